/*
 * Shows a list of feed photos and videos full screen in a swipeable pager. A caller hands the list
 * over through start, which stores it in a static field and opens the screen only if the list is
 * non-empty; the screen reads that field until onDestroy sets it back to null. Each page loads its
 * cover with Glide into a zoomable view, shows a play button for videos that opens a video player,
 * and offers a save dialog on long press. The toolbar title follows the current page as a
 * one-based "n/total" count.
 */
package com.lornelio.malt.ui.photos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.video.view.SaveFileDialog;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.PreviewViewPager;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

public class PicturePreviewActivity extends BaseEnjoyActivity {

    private static final String TAG = "PreviewWithDelete";
    /**
     * Static so start can pass the list without putting it in the intent; shared by every instance
     * and set to null in onDestroy.
     */
    private static List<FeedPhotoMO> images;
    private int position = 0;
    private PreviewViewPager viewPager;
    private SimpleFragmentAdapter mAdapter;
    private Context mContext;
    private LayoutInflater inflater;

    public static void start(Activity activity, List<FeedPhotoMO> localMedias, Bundle bundle, int requestCode) {
        PicturePreviewActivity.images = localMedias;
        // A null or empty list never opens the screen; a toast is shown instead.
        if(PicturePreviewActivity.images != null && PicturePreviewActivity.images.size() > 0){
            RouteUtils.startActivityForResult(activity, PicturePreviewActivity.class, bundle, requestCode);
        }else{
            ToastUtils.showDedupedResId(activity, R.string.empty_tip_for_data);
        }
    }


    @Override
    public void onInit(Bundle savedInstanceState) {
        // Without a list from start there is nothing to show, so the screen finishes at once.
        if(images == null){
            finish();
            return;
        }
        mContext = this;
        setContentView(R.layout.act_preview_picture);
        // Starting page from the "position" extra, 0 if absent; the title shows it one-based, so
        // position 2 of 5 items reads "3/5".
        position = getIntent().getIntExtra("position", 0);
        inflater = LayoutInflater.from(this);
        viewPager = findViewById(R.id.preview_pager);
        initViewPageAdapterData();
    }

    @Override
    public String getToolbarTitle() {
        return (position + 1) + "/" + images.size();
    }

    private void initViewPageAdapterData() {
        setToolbarTitle((position + 1) + "/" + images.size());
        mAdapter = new SimpleFragmentAdapter();
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This parameter shadows the field, so the field keeps the start page while the
                // title follows the selected page.
                setToolbarTitle((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        images = null;
    }

    /**
     * Builds one inflated page per item; pages are plain views, so isViewFromObject compares by
     * identity and destroyItem removes the same view that instantiateItem returned.
     */
    public class SimpleFragmentAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View contentView = inflater.inflate(R.layout.picture_image_preview, container, false);
            final PhotoView imageView = contentView.findViewById(R.id.preview_image);
            // Zoom is capped at twice the fitted size.
            imageView.setMaximumScale(2f);
            SubsamplingScaleImageView longImg = contentView.findViewById(R.id.longImg);
            ImageView playImg = contentView.findViewById(R.id.iv_play);
            final FeedPhotoMO media = images.get(position);

            if (media != null) {
                boolean isVideo = media.isVideo();
                playImg.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                String path = media.getCover();
                // videos load their cover as is, images are resized to the screen width
                String url = path + (isVideo ? "" : "?x-oss-process=image/resize,s_" + DensityUtils.screenWidth);
                // Spinning placeholder shown until Glide delivers the bitmap.
                CircularProgressDrawable progressDrawable = new CircularProgressDrawable(PicturePreviewActivity.this);
                progressDrawable.setStrokeWidth(9f);
                progressDrawable.setCenterRadius(30f);
                progressDrawable.setStrokeCap(Paint.Cap.ROUND);
                progressDrawable.setColorSchemeColors(getResources().getColor(R.color.color_ccffffff));
                progressDrawable.start();
                imageView.setVisibility(View.VISIBLE);
                // Every page uses the PhotoView, and the long-image view stays hidden.
                longImg.setVisibility(View.GONE);
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(progressDrawable);
                // asBitmap makes the raw SimpleTarget receive a Bitmap, which is why
                // onResourceReady casts it; the target requests a bitmap sized to the screen.
                Glide.with(mContext)
                        .asBitmap()
                        .load(url)
                        .apply(requestOptions)
                        .into(new SimpleTarget(DensityUtils.screenWidth, DensityUtils.screenHeight) {
                            @Override
                            public void onResourceReady(Object resource, Transition transition) {
                                showBitmap((Bitmap) resource, transition);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // Failure also ends the loading state, just as showBitmap does on
                                // success.
                                dismissLoading();
                            }

                            public void showBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                dismissLoading();
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                playImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The video URL is passed to the player under the "video_path" extra.
                        bundle.putString("video_path", media.getVideoUrl());
                        intent.putExtras(bundle);
                        intent.setClass(mContext, PictureVideoPlayActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Long press saves the video URL for videos and the cover otherwise;
                        // returning true consumes the event.
                        boolean isVideo = media.isVideo();
                        String path = isVideo ? media.getVideoUrl() : media.getCover();
                        SaveFileDialog dialog = new SaveFileDialog(PicturePreviewActivity.this, isVideo, path);
                        dialog.show();
                        return true;
                    }
                });
            }
            // The inflated view is both added to the container and returned as the page key.
            container.addView(contentView, 0);
            return contentView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Sets the subsampling view up for pan, zoom and quick scale with center-crop as the minimum
     * scale, then shows the bitmap from its top-left corner with no rotation.
     */
    private void displayLongPic(Bitmap bmp, SubsamplingScaleImageView longImg) {
        longImg.setQuickScaleEnabled(true);
        longImg.setZoomEnabled(true);
        longImg.setPanEnabled(true);
        longImg.setDoubleTapZoomDuration(100);
        longImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        longImg.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
        longImg.setImage(ImageSource.cachedBitmap(bmp),
                new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
    }


    @Override
    public String getPageName() {
        return TAG;
    }
}
