/*
 * Applies a built-in filter to one of several pictures and returns the list. onInit copies the
 * pictures from the intent into mMedias and records each one's starting path in mOriginalPaths at
 * the same index. The pager shows the pictures, and a strip below it lists one filter per asset
 * folder. A tap on a filter takes the page on screen and filters its recorded original file. It
 * saves the result as a JPEG in the cache folder, points the picture at that file and rebuilds the
 * pages. The menu item puts the list, with any new paths, into the result.
 */
package com.lornelio.record.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.record.R;
import com.lornelio.record.model.FilterInfo;
import com.lornelio.record.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;

/**
 * Puts a built-in filter on the pictures about to be published. In: media_list_key (the pictures),
 * position (the one shown first), feed_key (handed back unchanged), menu_is_save_key (the menu
 * reads 完成 instead of 下一步). Out: selectList (the pictures, a filtered one pointing at its new
 * file), feed_key and VIDEO_EDIT=false.
 */
public class ImageEditAct extends BaseEnjoyActivity {
    private static final String TAG = "ImageEditAct";

    /**
     * This list and mOriginalPaths are filled together in onInit, so index i of one matches index
     * i of the other.
     */
    private final List<MaltMediaMO> mMedias = new ArrayList<>();
    private final List<String> mOriginalPaths = new ArrayList<>();
    private ViewPager mPager;
    private boolean mIsMenuSave;

    @Override
    @SuppressWarnings("unchecked")
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_edit);
        Intent intent = getIntent();
        // A missing extra leaves both lists empty and the pager shows no pages.
        List<MaltMediaMO> list = (List<MaltMediaMO>) intent.getSerializableExtra("media_list_key");
        if (list != null) {
            for (MaltMediaMO media : list) {
                // Null entries and videos are dropped, so the pager and both lists hold pictures
                // only.
                if (media != null && !media.isVideo()) {
                    mMedias.add(media);
                    // The path is recorded before any filter changes media.path. Each filter
                    // therefore starts from the original file, and a second filter replaces the
                    // first instead of adding to it.
                    mOriginalPaths.add(media.path);
                }
            }
        }
        // Defaults to false, so the menu shows 下一步 unless the caller asks otherwise.
        mIsMenuSave = intent.getBooleanExtra("menu_is_save_key", false);
        mPager = findViewById(R.id.vp_images);
        mPager.setAdapter(new ImagesAdapter());
        int position = intent.getIntExtra("position", 0);
        // The position counts entries of the list already stripped of videos. An out-of-range
        // value, for example 5 with three pictures, leaves the pager on page 0.
        if (position >= 0 && position < mMedias.size()) {
            mPager.setCurrentItem(position, false);
        }
        initFilters((LinearLayout) findViewById(R.id.ly_filter));
    }

    private void initFilters(LinearLayout container) {
        List<FilterInfo> filters = MediaUtils.loadFilters(getApplicationContext());
        for (final FilterInfo filter : filters) {
            View item = LayoutInflater.from(this).inflate(R.layout.layout_edit_filter_item, container, false);
            TextView text = item.findViewById(R.id.text);
            text.setText(filter.name);
            ImageView image = item.findViewById(R.id.image);
            // Loads the filter's thumbnail straight from the app's assets through the
            // android_asset URL.
            Glide.with(this).load("file:///android_asset/filters/" + filter.dir + "/thumb.jpg").into(image);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyFilter(filter);
                }
            });
            container.addView(item);
        }
    }

    /** Filters the picture on screen and points it at the filtered copy. */
    private void applyFilter(FilterInfo filter) {
        // The filter always goes to the page showing now.
        int index = mPager.getCurrentItem();
        if (index < 0 || index >= mMedias.size()) {
            return;
        }
        MaltMediaMO media = mMedias.get(index);
        String original = mOriginalPaths.get(index);
        // An empty original path skips decoding and gives null, which leads to the toast below.
        Bitmap source = TextUtils.isEmpty(original) ? null : BitmapFactory.decodeFile(original);
        Bitmap lookup = MediaUtils.loadAssetBitmap(getApplicationContext(), "filters/" + filter.dir + "/filter.png");
        if (source == null || lookup == null) {
            ToastUtils.showDeduped(this, "图片加载失败");
            return;
        }
        GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
        // The PNG from the filter's folder serves as the colour lookup table.
        lookupFilter.setBitmap(lookup);
        GPUImage gpuImage = new GPUImage(this);
        gpuImage.setImage(source);
        gpuImage.setFilter(lookupFilter);
        // Renders the filtered picture and returns it as a new bitmap.
        Bitmap result = gpuImage.getBitmapWithFilterApplied();
        // The millisecond time stamp gives each save its own file, so earlier filtered copies are
        // not overwritten.
        File out = new File(getCacheDir(), "edit_" + System.currentTimeMillis() + ".jpg");
        // If rendering or saving fails, media.path keeps its old value and no message is shown.
        if (result != null && MediaUtils.saveBitmap(result, out.getAbsolutePath())) {
            media.path = out.getAbsolutePath();
            // Because getItemPosition returns POSITION_NONE, this rebuilds every page and the
            // filtered file is loaded.
            mPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);
        // Renames the first item of menu_next.
        menu.getItem(0).setTitle(mIsMenuSave ? "完成" : "下一步");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_next) {
            Intent data = new Intent();
            // mMedias is an ArrayList, so the cast holds. The list carries the filtered paths.
            data.putExtra("selectList", (Serializable) mMedias);
            // Passes feed_key through unchanged; it is null if the caller gave none.
            data.putExtra("feed_key", getIntent().getSerializableExtra("feed_key"));
            data.putExtra("VIDEO_EDIT", false);
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.image_edit_title);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mMedias.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            MaltMediaMO media = mMedias.get(position);
            // Prefers the local path, which points at the filtered copy after a filter; with no
            // path it falls back to the picture's URL.
            Glide.with(ImageEditAct.this).load(TextUtils.isEmpty(media.path) ? media.getUrl() : media.path).into(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the ImageView that instantiateItem returned for this page.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Rebuilds the pages, so a filtered picture shows its new file.
            return POSITION_NONE;
        }
    }
}
