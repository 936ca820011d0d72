/*
 * A pager over a working copy of the picked pictures that allows deleting the one shown. onInit
 * copies the list, clamps the start position and attaches the pager. The page listener keeps
 * mPosition and the title in step, and deleteCurrent removes the item at mPosition and re-syncs
 * pager and title. The finish override attaches the result, so every finish call, including the
 * early one for an empty list, returns mSelectList.
 */
package com.lornelio.malt.ui.photos;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;

/**
 * Pages through the pictures picked for a form ("selectList", opening at "position") and lets the
 * user delete the one shown. Whatever is left goes back to the caller as "selectList" with
 * RESULT_OK when the screen closes; deleting the last picture closes it.
 */
public class PreviewWithDeleteActivity extends BaseEnjoyActivity {

    private static final String TAG = "PreviewWithDelete";

    /**
     * The only copy the adapter, title and result read; the caller's list is not changed.
     */
    private ArrayList<MaltMediaMO> mSelectList = new ArrayList<>();
    private int mPosition;
    private ViewPager mViewPager;
    private PreviewAdapter mAdapter;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_preview_with_delete);
        ArrayList<MaltMediaMO> list = (ArrayList<MaltMediaMO>) getIntent().getSerializableExtra("selectList");
        if (list != null) {
            mSelectList.addAll(list);
        }
        // Nothing to show: closes at once, and finish still returns an empty list.
        if (mSelectList.isEmpty()) {
            finish();
            return;
        }
        // Clamped into range, e.g. position 7 with 3 pictures opens at 2 and a negative position
        // opens at 0.
        mPosition = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), mSelectList.size() - 1));
        mViewPager = findViewById(R.id.preview_pager);
        mAdapter = new PreviewAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps mPosition on the visible page so a delete removes the picture the user
                // sees.
                mPosition = position;
                updateTitle();
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(v -> deleteCurrent());
    }

    @Override
    public String getToolbarTitle() {
        // One-based, e.g. the second of four pictures shows "2/4".
        return mSelectList.isEmpty() ? "" : (mPosition + 1) + "/" + mSelectList.size();
    }

    private void updateTitle() {
        setToolbarTitle(getToolbarTitle());
    }

    private void deleteCurrent() {
        if (mPosition < 0 || mPosition >= mSelectList.size()) {
            return;
        }
        mSelectList.remove(mPosition);
        if (mSelectList.isEmpty()) {
            finish();
            return;
        }
        // Deleting the last page moves to the new last one; otherwise the same index now shows the
        // next picture, e.g. deleting index 0 of 3 stays at 0.
        mPosition = Math.min(mPosition, mSelectList.size() - 1);
        mAdapter.notifyDataSetChanged();
        // Jumps without animation to the page now at mPosition.
        mViewPager.setCurrentItem(mPosition, false);
        updateTitle();
    }

    @Override
    public void finish() {
        // The result is set here rather than at each exit, so any path that calls finish reports
        // what is left.
        setResult(RESULT_OK, new Intent().putExtra("selectList", mSelectList));
        super.finish();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mSelectList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            MaltMediaMO media = mSelectList.get(position);
            // The compressed file is shown when there is one, otherwise the original path.
            String path = !TextUtils.isEmpty(media.compressPath) ? media.compressPath : media.path;
            Glide.with(PreviewWithDeleteActivity.this).load(path).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Without POSITION_NONE the pager would keep the old ImageView at an index whose picture
         * was removed.
         */
        @Override
        public int getItemPosition(Object object) {
            // pages are rebuilt after a deletion
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the ImageView itself, as returned by instantiateItem.
            return view == object;
        }
    }
}
