/*
 * Displays a photo full screen in a zoomable Fresco view, choosing one of three sources.
 * onViewCreated reads the FeedPhotoMO and a type string from the arguments, installs a spinner
 * hierarchy and computes a cover URL. That URL is resized through OSS unless the image is at least
 * 4096 px tall or the URL carries an OSSAccessKeyId. The "H5" type loads that URL through
 * ImageLoadUtils; otherwise a non-empty local image path is loaded as a file, and failing that the
 * URL goes through Fresco. A long press opens the cover through an AppService found by an ARouter
 * path.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.record.R;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.iprovider.AppService;
import com.solnorio.android.support.library.BaseWeFragment;
import com.solnorio.android.utils.ImageLoadUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.samples.zoomable.ZoomableDraweeViewSupport;
import com.facebook.samples.zoomable.DoubleTapGestureListener;

import java.io.File;

public class ImageFullScreenFrg extends BaseWeFragment implements GestureDetector.OnDoubleTapListener {
    private static final String TAG = "ImageFullScreenFrg";
    private ZoomableDraweeViewSupport mIvImage;
    private FeedPhotoMO mMedia;
    /**
     * "H5" selects the ImageLoadUtils path; any other value, null or "" falls through to the
     * Fresco paths.
     */
    private String mType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_image_full_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMedia = (FeedPhotoMO) getArgumentByKey("media_key");
        mType = (String) getArgumentByKey("EXTRA_TYPE");
        mIvImage = view.findViewById(R.id.iv_feed_image);
        // Spinner in Fresco's progress slot: 9 px stroke and 30 px radius, coloured from a
        // resource.
        final CircularProgressDrawable drawable = new CircularProgressDrawable(getActivity());
        drawable.setStrokeWidth(9f);
        drawable.setCenterRadius(30f);
        drawable.setStrokeCap(Paint.Cap.ROUND);
        drawable.setColorSchemeColors(getResources().getColor(R.color.color_ccffffff));
        drawable.start();
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                .newInstance(getResources())
                .setProgressBarImage(drawable)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build();
        mIvImage.setHierarchy(hierarchy);

        String imgUrl = "";
        if (!TextUtils.isEmpty(mMedia.getCover())) {
            // For example, on a 1080 px wide screen, an unsigned cover 2000 px tall becomes
            // "<cover>?x-oss-process=image/resize,s_1080", while one 5000 px tall is used
            // unchanged.
            if (mMedia.image.height >= 4096) {
                imgUrl = mMedia.getCover();
            } else {
                if (mMedia.getCover().contains("OSSAccessKeyId")) {//判断是否是私有图片 是就不需要拼缩略
                    imgUrl = mMedia.getCover();
                } else {
                    imgUrl = mMedia.getCover() + "?x-oss-process=image/resize,s_" + DensityUtils.width;
                }
            }
        }
        mIvImage.setAllowTouchInterceptionWhileZoomed(true);
        mIvImage.setIsLongpressEnabled(true);
        // Only long press is overridden; taps keep the DoubleTapGestureListener behaviour.
        mIvImage.setTapListener(new DoubleTapGestureListener(mIvImage) {
            @Override
            public void onLongPress(MotionEvent e) {
                ImageFullScreenFrg.this.onLongClick();
            }
        });
        // The order of checks matters: the H5 type wins even when a local path exists, and a local
        // path wins over the remote URL.
        if (!TextUtils.isEmpty(mType) && mType.equals("H5")) {
            ImageLoadUtils.loadImageIntoView(mIvImage, imgUrl);
        } else if (!TextUtils.isEmpty(mMedia.getImagePath())) {
            // Uri.fromFile turns the local path into a file URI. The old controller is handed to
            // the builder so it can be reused.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(mMedia.getImagePath()))).build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(mIvImage.getController())
                    .setImageRequest(request)
                    .build();
            mIvImage.setController(controller);
        } else {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(imgUrl)
                    .setCallerContext("ImageFullScreenFrg")
                    .build();
            mIvImage.setController(controller);
        }
        // Without image metadata the view is square; otherwise the ratio is width over height, for
        // example 1200 x 800 gives 1.5.
        if (mMedia.image != null) {
            mIvImage.setAspectRatio(1.f * mMedia.image.width / mMedia.image.height);
        } else {
            mIvImage.setAspectRatio(1);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return false;
    }


    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }


    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the controller releases the displayed image when the view goes away.
        if (mIvImage != null) {
            mIvImage.setController(null);
        }
    }


    public static ImageFullScreenFrg newInstance(Bundle bundle) {
        ImageFullScreenFrg frg = new ImageFullScreenFrg();
        frg.setArguments(bundle);
        return frg;
    }

    public static ImageFullScreenFrg newInstance() {
        return new ImageFullScreenFrg();
    }

    /**
     * Needs a media object with a non-empty cover. The AppService comes from the ARouter path
     * "/app/service/main", and nothing happens if that lookup returns null.
     */
    public void onLongClick() {
        if (mMedia != null && !TextUtils.isEmpty(mMedia.getCover())) {
            AppService appService = (AppService) ARouter.getInstance().build("/app/service/main").navigation();
            if (appService != null) {
                appService.openPageWithFlag(getContext(), false, mMedia.getCover());
            }
        }
    }
}
