/*
 * Builds one Feed4BInfo per selected PublishData and shows each on its own ViewPager page, where a
 * PhotoVisibleFragment sets who can see that photo. The selection list comes from the static
 * PublishListAct.mFeedDataList. The shared static PublishListAct.mFeedList is emptied and refilled
 * here, so the publish screen sees these same entries. Leaving a page, by swiping or by tapping
 * save, is allowed only when that page's feed is marked visible to the whole class or has at least
 * one student. mPrePosition remembers the last page that passed this check.
 */
package com.lornelio.malt.ui.photos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.PublishData;
import com.lornelio.malt.cache.SchoolCache;
import com.lornelio.malt.publish.PublishListAct;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.widget.PreviewViewPager;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

/**
 * 图片预览页面
 */

public class PhotoVisible4BAct extends BaseEnjoyActivity implements View.OnClickListener{

    private final static  String TAG ="PhotoVisible4BAct";

    private MenuItem mMenuItem;

    private PreviewViewPager viewPager;

    private InnerAdapter mAdapter;

    private int mPrePosition = 0;

    private GradeMO mGrade;

    private List<PublishData> mSelectImages;

    private List<Feed4BInfo> mFeedList;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.teacher_publish_step_0_visible_title);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {

        // Clears the student cache, so each grade's student list is fetched again the first time a
        // page's fragment asks for it.
        SchoolCache.clearStudents();

        mGrade = getExtraValue(GradeMO.class, "grade_key");
        mSelectImages = PublishListAct.mFeedDataList;

        // With nothing selected the screen closes before any layout is set. The early return keeps
        // the loop below from running on a null list.
        if(mSelectImages == null || mSelectImages.size() == 0){
            finish();
            return;
        }

        mFeedList = PublishListAct.mFeedList;
        // Emptying the shared list first keeps a second opening of this screen from appending
        // duplicate entries.
        mFeedList.clear();
        for (PublishData image : mSelectImages) {
            // A takeTime of 0 is treated as unset and filled with the current time, so every entry
            // carries a time.
            if(image.takeTime == 0)
                image.takeTime = System.currentTimeMillis();
            mFeedList.add(new Feed4BInfo(mGrade, image));
        }

        setContentView(R.layout.act_photo_visible);

        viewPager = findViewById(R.id.preview_pager);

        initViewPageAdapterData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_photo, menu);
        // The first menu item is the save item, whose title is used as the page counter.
        mMenuItem = menu.getItem(0);
        // The menu may be built after the pager has already moved, so the counter is set from the
        // pager's current position rather than assumed to be page one.
        onUpdateMenu(viewPager.getCurrentItem());
        return  true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_save){
            if(mFeedList != null && mFeedList.size() > 0){
                // Only the page on screen is checked here. Pages already left were checked in
                // onPageSelected, and pages never reached are not checked.
                Feed4BInfo feed4BInfo = mFeedList.get(viewPager.getCurrentItem());
                if(feed4BInfo.allVisible || (feed4BInfo.students != null && feed4BInfo.students.size() > 0)) {
                    setResult(Activity.RESULT_OK, new Intent());
                    closeActivity();
                }else{
                    ToastUtils.showDeduped(this, "请选择可见对象~");
                }
            }else{
                ToastUtils.showDeduped(this, "数据为空~");
            }
        }
        // Every item still goes to the superclass, including menu_save after the screen has been
        // closed.
        return super.onOptionsItemSelected(item);
    }

    private void onUpdateMenu(int position){
        if(mMenuItem != null){
            // For example, position 0 with 3 feeds gives the title 完成(1/3).
            mMenuItem.setTitle("完成(" + (position + 1) + "/" + mFeedList.size() +")");
        }
    }

    private void initViewPageAdapterData(){
        // The toolbar counter is set once to 1/N and is not updated on page changes; only the menu
        // title follows the page.
        setToolbarTitle("1/" + mFeedList.size());

        mAdapter = new InnerAdapter(getSupportFragmentManager());

        mAdapter.addAll(mFeedList);

        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The check uses the page being left (mPrePosition), not the newly selected one.
                // If that page has no visible target, the pager snaps back to it, so the user
                // cannot move on without choosing.
                Feed4BInfo feed4BInfo = mAdapter.getItemData(mPrePosition);
                if(feed4BInfo.allVisible || (feed4BInfo.students != null && feed4BInfo.students.size() > 0)) {
                    onUpdateMenu(position);
                    mPrePosition = position;
                }else{
                    ToastUtils.showDeduped(PhotoVisible4BAct.this, "请选择可见对象~");
                    viewPager.setCurrentItem(mPrePosition);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Closes with the a3 exit animation, while closeActivity uses fade_out.
        finish();
        overridePendingTransition(0, R.anim.a3);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    protected void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * 显示长图IOS效果加载
     *
     */
    private void displayLongPic(Bitmap bit, SubsamplingScaleImageView imageView) {
        imageView.setQuickScaleEnabled(true);

        imageView.setZoomEnabled(true);
        imageView.setPanEnabled(true);
        imageView.setDoubleTapZoomDuration(100);
        imageView.setMinimumScaleType(2);
        imageView.setDoubleTapZoomDpi(2);
        // Enables zoom, pan and quick scale, then shows the bitmap with an initial state of scale
        // 0, center at (0,0) and orientation 0.
        imageView.setImage(ImageSource.cachedBitmap(bit), new ImageViewState(0.0F, new PointF(0.0F, 0.0F), 0));
    }


    /**
     * Each page gets a fresh fragment whose arguments hold that page's Feed4BInfo under
     * feed_info_4b, the key PhotoVisibleFragment reads in onCreate. Page titles are empty.
     */
    private class InnerAdapter extends BaseWeFragmentStatePagerAdapter<Feed4BInfo> {

        InnerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("feed_info_4b", getItemData(position));
            return PhotoVisibleFragment.newInstance(bundle);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

    }
}
