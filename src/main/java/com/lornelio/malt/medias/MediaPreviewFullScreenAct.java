/*
 * Full-screen pager that previews a list of images and videos, one fragment per item, with a
 * position counter in the toolbar, a delete menu, and an edit bar that sends the current item to
 * an image or video editor. The list arrives through a static field set by start, or through the
 * "selectList" intent extra, and onInit copies it into listDatas. Editor results under request
 * code 706, and deletions, change listDatas, set mIsEdit, and refresh or rebuild the pager. Back,
 * and deleting the last item, both go through onResultData, which returns the list only when
 * something changed.
 */
package com.lornelio.malt.medias;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.record.activity.ImageEditAct;
import com.lornelio.record.activity.VideoEditActivity;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.widget.PreviewViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 全屏预览图片和视频，可删除和编辑
 */
@Route(path = "/common/MediaPreview")
public class MediaPreviewFullScreenAct extends BaseEnjoyActivity {
    private static final String TAG = "MediaPreviewWithDeleteAct";
    private PreviewViewPager viewPager;
    /**
     * Working copy shown by the pager; deletes and edits change this list, not the list passed to
     * start.
     */
    private List<MaltMediaMO> listDatas = new ArrayList<>();
    private LinearLayout llPhotoFilter;
    private InnerAdapter mAdapter;
    private boolean mIsVideoEdit;
    protected int mMaxCropTime;
    private boolean mIsShowFilterEdit;
    private boolean mIsPure;
    private String mType;
    //由start传入的预览数据
    private static List<MaltMediaMO> images;

    /**
     * Each start overload stores the list first and launches only for a non-empty list; a null or
     * empty list shows a toast instead. This overload lets the caller receive the result set by
     * onResultData.
     */
    public static void start(Activity activity, List<MaltMediaMO> images, Bundle bundle,int requestCode){
        MediaPreviewFullScreenAct.images = images;
        if (MediaPreviewFullScreenAct.images != null && MediaPreviewFullScreenAct.images.size() > 0 ){
            RouteUtils.startActivityForResult(activity, MediaPreviewFullScreenAct.class, bundle, requestCode);
        }else {
            ToastUtils.showDedupedResId(activity, R.string.empty_tip_for_data);
        }
    }

    public static void start(Context context, List<MaltMediaMO> images, @NonNull Bundle bundle) {
        MediaPreviewFullScreenAct.images = images;
        if (MediaPreviewFullScreenAct.images != null && MediaPreviewFullScreenAct.images.size() > 0 ){
            RouteUtils.startActivity(context, MediaPreviewFullScreenAct.class, bundle);
        }else {
            ToastUtils.showDedupedResId(context, R.string.empty_tip_for_data);
        }
    }

    public static void start(Context context, List<MaltMediaMO> images) {
        MediaPreviewFullScreenAct.images = images;
        if (MediaPreviewFullScreenAct.images != null && MediaPreviewFullScreenAct.images.size() > 0 ){
            RouteUtils.startActivity(context, MediaPreviewFullScreenAct.class);
        }else {
            ToastUtils.showDedupedResId(context, R.string.empty_tip_for_data);
        }
    }

    /**
     * Zero-based index of the shown page; the toolbar shows it plus one.
     */
    private int mCurPosition = 0;
    /**
     * Set by any accepted edit or delete; onResultData returns data only when this is true.
     */
    boolean mIsEdit = false;
    @Override
    public void onInit(Bundle savedInstanceState) {
        // A list given to start takes priority over the selectList extra; with neither, the
        // activity finishes before setting any content.
        if (images == null){
            images = (List<MaltMediaMO>) getIntent().getSerializableExtra("selectList");
            if (images == null) {
                finish();
                return;
            }
        }
        mType = getIntent().getStringExtra("EXTRA_TYPE");
        listDatas.clear();
        listDatas.addAll(images);
        setContentView(R.layout.act_preview_picture_filter);
        // A missing or zero crop time falls back to 180, which is passed on to the video editor.
        mMaxCropTime = getIntent().getIntExtra("video_crop_max_time", 180);
        if (mMaxCropTime == 0) {
            mMaxCropTime = 180;
        }
        mCurPosition = getIntent().getIntExtra("position", 0);
        mIsShowFilterEdit = getIntent().getBooleanExtra("is_show_edit", true);
        mIsPure = getIntent().getBooleanExtra("is_preview_full_media_pure", false);
        viewPager = findViewById(R.id.preview_pager);
        llPhotoFilter = findViewById(R.id.ll_photo_filter);
        if (mIsShowFilterEdit){
            llPhotoFilter.setVisibility(View.VISIBLE);
        }else {
            llPhotoFilter.setVisibility(View.GONE);
        }
        llPhotoFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFeedMediaEditor();
            }
        });
        initViewPageAdapterData();
    }

    private void onFeedMediaEditor()  {
        // 编辑
        mCurPosition = viewPager.getCurrentItem();
        MaltMediaMO media = listDatas.get(mCurPosition);
        final Bundle bundle = new Bundle();
        bundle.putInt("feed_position_key", mCurPosition);
        bundle.putInt("jump_video_edit_key", 1);
        // A video sends the whole list and the position in a FeedInfo; an image sends a one-item
        // list and its position. Both use request 706, and media that is neither opens nothing.
        if (media.isVideo()) {
            FeedInfo info = new FeedInfo();
            info.type = MediumTypeEnum.VIDEO.code;
            info.mediaList = listDatas;
            bundle.putSerializable("feed_key", info);
            bundle.putBoolean("menu_is_save_key", true);
            bundle.putInt("video_crop_max_time", mMaxCropTime);
            RouteUtils.startActivityForResult(this, VideoEditActivity.class, bundle, 706);
        } else if (media.isImage()) {
            media = listDatas.get(viewPager.getCurrentItem());
            List<MaltMediaMO> list = new ArrayList<>();
            list.add(media);
            bundle.putSerializable("media_list_key", (Serializable) list);
            bundle.putInt("position", viewPager.getCurrentItem()); //记录编辑图片的位置
            RouteUtils.startActivityForResult(this, ImageEditAct.class, bundle, 706);
        }
    }

    @Override
    public String getToolbarTitle() {
        // For example, the third of five items gives "3/5".
        return (mCurPosition + 1) + "/" + listDatas.size();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 706 when it returns OK with data; a cancelled editor changes
        // nothing.
        if (requestCode != 706 || resultCode != RESULT_OK || data == null) {
            return;
        }
        FeedInfo info = (FeedInfo) data.getSerializableExtra("feed_key");
        List<MaltMediaMO> tempList = (List<MaltMediaMO>) data.getSerializableExtra("selectList");

        mIsVideoEdit = data.getBooleanExtra("VIDEO_EDIT", false);
        // A returned FeedInfo replaces the whole list. Without one, a non-empty selectList
        // replaces only the current page with its first item. A FeedInfo with no media list
        // changes nothing, even when selectList is present.
        if (info != null) {
            if (info.mediaList != null) {
                mIsEdit = true;
                listDatas.clear();
                listDatas.addAll(info.mediaList);
                // Because getItemPosition returns POSITION_NONE, this recreates the page fragments
                // with the new items.
                mAdapter.notifyDataSetChanged();
            }
        }else if (tempList != null && tempList.size() > 0 && viewPager.getCurrentItem() < listDatas.size()) {
            mIsEdit = true;
            listDatas.set(viewPager.getCurrentItem(), tempList.get(0));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called from onInit and after each delete that leaves items; each call sets a fresh adapter
     * and moves to mCurPosition.
     */
    private void initViewPageAdapterData() {
        setToolbarTitle((mCurPosition + 1) + "/" + listDatas.size());
        mAdapter = new InnerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Must follow setAdapter, otherwise there are no pages to move to.
        viewPager.setCurrentItem(mCurPosition);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Updates only the title; mCurPosition is left as it was.
                setToolbarTitle((position + 1) + "/" + listDatas.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared list so that a later launch without start reads the intent extra
        // instead.
        images = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // && binds tighter than ||, so the delete menu is hidden when the list holds a single
        // video, or whenever the pure flag is set.
        if (listDatas != null && listDatas.size() == 1 && listDatas.get(0).isVideo() || mIsPure) {
            // 只有视频的时候不显示删除功能
        } else {
            getMenuInflater().inflate(R.menu.menu_preview, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_delete) {
            final MaterialDialog.Builder builder = DialogHelper.createOkCancelDialog(this);
            builder.content("要删除这条内容吗?");
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Ignores a confirm that follows another click too quickly, so that one tap
                    // cannot delete two items.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        mIsEdit = true;
                        onDeleteCurrent();
                    }

                }
            });
            builder.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back always leaves through onResultData, so any edits are returned to the caller.
        onResultData();
    }

    /**
     * 删除当前预览的内容，删完最后一条时返回
     */
    private void onDeleteCurrent() {
        // Deleting the only item empties the list and closes the activity. Since mIsEdit is
        // already set, the caller receives an empty selectList.
        if (listDatas.size() == 1) {
            listDatas.clear();
            onResultData();
        } else {
            mCurPosition = viewPager.getCurrentItem();
            listDatas.remove(mCurPosition);
            // Keeps the index in range: deleting index 3 of four items leaves three items and
            // index 2.
            if (mCurPosition > listDatas.size() - 1) {
                mCurPosition = listDatas.size() - 1;
            }
            if (mCurPosition < 0) {
                mCurPosition = 0;
            }
            initViewPageAdapterData();
        }
    }

    /**
     * 有修改时把结果返回上个页面，然后关闭
     */
    public void onResultData() {
        // With no changes, no result is set, so the caller sees the default cancelled result.
        if (mIsEdit) {
            Intent intent = new Intent();
            intent.putExtra("VIDEO_EDIT", mIsVideoEdit);
            // Uses the same selectList key that onInit reads from the intent.
            intent.putExtra("selectList", (Serializable) listDatas);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    public class InnerAdapter extends BaseWeFragmentStatePagerAdapter<MaltMediaMO> {
        public InnerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return listDatas != null ? listDatas.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its media and, when set, the type as arguments; videos go to the
            // video fragment and everything else to the image fragment.
            MaltMediaMO media = listDatas.get(position);
            Bundle arguments = new Bundle();
            arguments.putSerializable("media_key", media);
            if (!TextUtils.isEmpty(mType)){
                arguments.putString("EXTRA_TYPE", mType);
            }
            if (media.isVideo()) {
                return VideoPreviewFullScreenFrg.newInstance(VideoPreviewFullScreenFrg.class, arguments);
            } else {
                return ImagePreviewFullScreenFrg.newInstance(ImagePreviewFullScreenFrg.class, arguments);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes every notifyDataSetChanged drop and rebuild the pages, so a replaced or
            // removed item gets a new fragment with its new arguments.
            return POSITION_NONE;
        }
    }

}
