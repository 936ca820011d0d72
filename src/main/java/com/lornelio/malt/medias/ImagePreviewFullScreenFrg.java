/*
 * Shows one media item full screen in a zoomable Fresco view, using the media and an optional type
 * passed as fragment arguments. onViewCreated reads those arguments and builds a drawee hierarchy
 * with a spinning progress drawable and fit-center scaling. It then picks the image source. When
 * the type is "H5" it hands a source string to ImageLoadUtils; otherwise it attaches a Fresco
 * controller built from a parsed Uri. A long press opens a save dialog for the cover URL, and the
 * drawable is cleared when the view is destroyed.
 */
package com.lornelio.malt.medias;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.ui.video.view.SaveFileDialog;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.support.library.BaseWeFragment;
import com.solnorio.android.utils.ImageLoadUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.samples.zoomable.ZoomableDraweeViewSupport;
import com.facebook.samples.zoomable.DoubleTapGestureListener;

import java.io.File;

/**
 * Implements the double-tap callbacks, which only report results here; the zoomable view gets its
 * own DoubleTapGestureListener in onViewCreated.
 */
public class ImagePreviewFullScreenFrg extends BaseWeFragment implements GestureDetector.OnDoubleTapListener {
    private static final String TAG = "ImageFullScreenFrg";
    private ZoomableDraweeViewSupport mIvImage;
    private MaltMediaMO mMedia;
    private String mType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_image_full_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The code below calls getCoverUrl on this value, so the media_key argument must be
        // present.
        mMedia = (MaltMediaMO) getArgumentByKey("media_key");
        mIvImage = view.findViewById(R.id.iv_feed_image);
        mType = (String) getArgumentByKey("EXTRA_TYPE");
        // The spinner is shown by Fresco while the image loads; start() makes it animate instead
        // of being drawn as a still arc.
        final CircularProgressDrawable circularProgressDrawable =
                new CircularProgressDrawable(getActivity());
        circularProgressDrawable.setStrokeWidth(9f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.setStrokeCap(Paint.Cap.ROUND);
        circularProgressDrawable.setColorSchemeColors(getResources().getColor(R.color.color_ccffffff));
        circularProgressDrawable.start();
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                .setProgressBarImage(circularProgressDrawable)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER).build();
        mIvImage.setHierarchy(hierarchy);
        // Stays null when the media has neither a cover URL nor a path.
        Uri mImageUri = null;

        if (!TextUtils.isEmpty(mMedia.getCoverUrl())){
            // Images 4096 or more tall, and cover URLs that already carry a query string, load
            // the cover URL as is; other ones get a server-side
            // resize suffix sized by DensityUtils.RESIZE_SIZE. A local file is used only when
            // there is no cover URL.
            if (mMedia.height >= 4096 || mMedia.getCoverUrl().contains("?")) {
                mImageUri = Uri.parse(mMedia.getCoverUrl());
            } else {
                // For example, a cover URL with no query and a height of 1080 becomes that URL
                // followed by ?x-oss-process=image/resize,s_ and the value of RESIZE_SIZE.
                mImageUri = Uri.parse(mMedia.getCoverUrl() + "?x-oss-process=image/resize,s_"
                        + DensityUtils.RESIZE_SIZE);
            }
        } else if (!TextUtils.isEmpty(mMedia.path)) {
            mImageUri = Uri.fromFile(new File(mMedia.path));
        }

        // Lets a parent view, such as a pager, intercept touch events even while the image is
        // zoomed in.
        mIvImage.setAllowTouchInterceptionWhileZoomed(true);
        mIvImage.setIsLongpressEnabled(true);
        // The subclass keeps the listener's double-tap zoom and adds only the long press, which
        // opens the save dialog.
        mIvImage.setTapListener(new DoubleTapGestureListener(mIvImage) {
            @Override
            public void onLongPress(MotionEvent event) {
                onLongClick();
            }
        });

        // The "H5" type uses the same source choice as above, but passes a string instead of a
        // Uri, and a local file goes in as a bare path rather than a file Uri.
        if (!TextUtils.isEmpty(mType) && mType.equals("H5")){
            String uri = "";
            if (!TextUtils.isEmpty(mMedia.getCoverUrl())){
                if (mMedia.height >= 4096 || mMedia.getCoverUrl().contains("?")) {
                    uri = mMedia.getCoverUrl();
                } else {
                    uri = mMedia.getCoverUrl() + "?x-oss-process=image/resize,s_"
                            + DensityUtils.RESIZE_SIZE;
                }
            } else if (!TextUtils.isEmpty(mMedia.path)) {
                uri = mMedia.path;
            }
            ImageLoadUtils.loadImageIntoView(mIvImage, uri);
        }else{
            com.facebook.drawee.controller.AbstractDraweeController controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                    .setUri(mImageUri).setCallerContext("ImageFullScreenFrg").build();
            mIvImage.setController(controller);
        }

        if (mMedia != null) {
            // Width over height as a float; for example, 1080 by 1920 gives 0.5625. The 1f factor
            // avoids integer division, which would give 0.
            mIvImage.setAspectRatio(1f * mMedia.width / mMedia.height);
        } else {
            mIvImage.setAspectRatio(1.0f);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mIvImage != null) {
            // Drops the image from the view once its view hierarchy is gone.
            mIvImage.setImageDrawable(null);
        }
    }

    /**
     * The bundle should carry media_key and, optionally, EXTRA_TYPE, which onViewCreated reads.
     */
    public static ImagePreviewFullScreenFrg newInstance(Bundle bundle) {
        ImagePreviewFullScreenFrg frg = new ImagePreviewFullScreenFrg();
        frg.setArguments(bundle);
        return frg;
    }

    public static ImagePreviewFullScreenFrg newInstance() {
        return new ImagePreviewFullScreenFrg();
    }

    public void onLongClick(){
        // Passes the plain cover URL, without the resize suffix that was added for display.
        new SaveFileDialog(getContext(), false, mMedia.getCoverUrl()).show();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Reports the double tap as handled; the other two callbacks return false.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }


    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public void onRetryLoad() {

    }
}
