// Stand-in for PhotoViewer (com.wanglu.photoviewerlibrary, wanglu1209, JitPack only, not served by the registry):
// shows a list of photo urls full screen, one page each (zoomable), starting at a page; the app loads each picture
// into its view; a tap closes it; a long press goes to the long-click listener, else to the save listener.
package com.wanglu.photoviewerlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photos as pages of a ViewPager in a full-screen dialog. start copies the urls, the
 * loader and both listeners at the moment it runs, so setters called afterwards do not change an
 * open viewer. It does nothing when there are no urls, and it throws when no loader is set. It
 * clamps the start page into the list. setData clears the page and both listeners, so they must be
 * set after it.
 */
public final class PhotoViewer {
    public static final PhotoViewer INSTANCE = new PhotoViewer();

    private final List<String> urls = new ArrayList<>();
    private int currentPage;
    private View clickView;
    private ShowImageViewInterface showImageViewInterface;
    private OnPhotoSaveListener onPhotoSaveListener;
    private OnLongClickListener onLongClickListener;

    private PhotoViewer() {
    }

    public PhotoViewer setData(List<String> data) {
        urls.clear();
        if (data != null) urls.addAll(data);
        currentPage = 0;
        onPhotoSaveListener = null;
        onLongClickListener = null;
        return this;
    }

    public PhotoViewer setCurrentPage(int page) {
        currentPage = page;
        return this;
    }

    /** the view the viewer was opened from */
    public PhotoViewer setClickView(View view) {
        clickView = view;
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface i) {
        showImageViewInterface = i;
        return this;
    }

    public PhotoViewer setOnPhotoSaveListener(OnPhotoSaveListener listener) {
        onPhotoSaveListener = listener;
        return this;
    }

    public PhotoViewer setOnLongClickListener(OnLongClickListener listener) {
        onLongClickListener = listener;
        return this;
    }

    public void start(Activity activity) {
        if (urls.isEmpty()) return;
        if (showImageViewInterface == null) throw new IllegalStateException("set a ShowImageViewInterface to load the pictures");
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewPager pager = new ViewPager(activity);
        pager.setBackgroundColor(Color.BLACK);
        final List<String> pages = new ArrayList<>(urls);
        final ShowImageViewInterface loader = showImageViewInterface;
        final OnPhotoSaveListener save = onPhotoSaveListener;
        final OnLongClickListener longClick = onLongClickListener;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photo = new PhotoView(container.getContext());
                photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                final String url = pages.get(position);
                photo.setOnClickListener(v -> dialog.dismiss());
                photo.setOnLongClickListener(v -> {
                    if (longClick != null) longClick.onLongClick(v);
                    else if (save != null) save.onSave(url);
                    return true;
                });
                container.addView(photo, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loader.show(photo, url);
                return photo;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(currentPage, pages.size() - 1)), false);
        dialog.setContentView(pager);
        dialog.show();
    }

    public interface ShowImageViewInterface {
        void show(ImageView imageView, String url);
    }

    public interface OnPhotoSaveListener {
        void onSave(String url);
    }
}
