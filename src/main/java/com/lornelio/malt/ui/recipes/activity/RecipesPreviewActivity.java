/*
 * Shows a full-screen, swipeable gallery of image URLs passed to startActivity, loading each
 * page's picture into a zoomable photo view with Glide and closing on a tap. The starting index
 * travels through a static field rather than the intent, and onInit reads it to choose the first
 * page. Each inflated page is stored in a three-slot sparse array keyed by position modulo 3,
 * which onPageSelected uses to find the view to load. A page's image loads either when the page
 * becomes selected or, once pendingPreviewInitialMedia is set, as soon as the page is
 * instantiated.
 */
package com.lornelio.malt.ui.recipes.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.im.widget.ViewPagerFixed;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class RecipesPreviewActivity extends BaseEnjoyActivity {

    /**
     * Image URLs read from the launch extras. onDestroy sets this to null, after which getCount
     * reports zero pages.
     */
    private List<String> images;

    /**
     * Page views keyed by position % 3. With an offscreen limit of 1, at most three neighbouring
     * pages are alive, and neighbours never share a remainder: pages 3, 4 and 5 land in slots 0, 1
     * and 2, and moving on to page 6 reuses slot 0.
     */
    private SparseArray<View> views;

    /**
     * Set only when the start index is not 0. From then on, every page loads its image as soon as
     * it is instantiated instead of waiting for onPageSelected.
     */
    private boolean pendingPreviewInitialMedia;

    private View currentVideoView;

    /**
     * Start index handed from startActivity to onInit. It is static, so all instances share it and
     * it keeps the last value passed.
     */
    private static int currentPosition = -1;

    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            String item = images.get(position);
            View view = LayoutInflater.from(RecipesPreviewActivity.this).inflate(R.layout.preview_photo, null);
            // 图片
            view.findViewById(R.id.photoView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(view);
            // Overwrites the page that previously held this slot, so onPageSelected always finds
            // the newest view for a given remainder.
            views.put(position % 3, view);

            if (pendingPreviewInitialMedia) {
                preview(view, item);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Return the size of your dataset
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    };

    final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The slot is empty if the page has not been instantiated yet. In that case nothing is
            // loaded for this selection.
            View view = views.get(position % 3);
            if (view == null) {
                return;
            }

            if (currentVideoView != null) {
                resetVideoView(currentVideoView);
                currentVideoView = null;
            }

            String item = images.get(position);
            preview(view, item);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void preview(View view, String item) {
        previewImage(view, item);
        // Lets a tap anywhere on the page, not only on the photo, close the preview.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void resetVideoView(View videoView) {
        PhotoView photoView = videoView.findViewById(R.id.photoView);
        ProgressBar loading = videoView.findViewById(R.id.loading);
        ImageView playView = videoView.findViewById(R.id.btnVideo);
        VideoView videoView1 = videoView.findViewById(R.id.videoView);

        photoView.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        playView.setVisibility(View.VISIBLE);
        videoView1.stopPlayback();
        videoView1.setVisibility(View.INVISIBLE);
    }


    private void previewImage(View view, String item) {
        PhotoView photoView = view.findViewById(R.id.photoView);
        // The placeholder drawable is shown in the photo view while the URL loads.
        Glide.with(RecipesPreviewActivity.this).load(item).placeholder(R.drawable.dooluu_default_avatar).into(photoView);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        images = null;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    public static void startActivity(Context context, ArrayList<String> images, int position) {
        currentPosition = position;
        Bundle bundle = new Bundle();
        bundle.putSerializable("images", images);
        RouteUtils.startActivity(context, RecipesPreviewActivity.class, bundle);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mm_preview);
        // Passing ArrayList's runtime class lets the helper return the list that startActivity
        // stored under "images".
        images = getExtraValue(new ArrayList<String>().getClass(), "images");
        views = new SparseArray<>(3);
        ViewPagerFixed viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page alive on each side of the current one, which is why three modulo slots
        // are enough.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // On a fresh ViewPager, setCurrentItem(0) selects no new page, so the first selection is
        // fired by hand. post defers it until the pager has instantiated page 0; run immediately,
        // it would find slot 0 empty.
        if (RecipesPreviewActivity.currentPosition == 0) {
            viewPager.post(() -> pageChangeListener.onPageSelected(0));
        } else {
            // For any other index, the pager reports the selection before any page exists, so
            // onPageSelected finds no view. The flag set next makes pages load as they are
            // instantiated instead.
            viewPager.setCurrentItem(currentPosition);
            pendingPreviewInitialMedia = true;
        }
    }
}
