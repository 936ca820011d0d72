/*
 * Shows one image of a feed in a zoomable Fresco view and can swap it for its full-resolution
 * original on request. onCreateView reads the image and feed from the arguments, then initView
 * asks the pipeline whether the screen-width resized variant is in disk cache; only when that
 * answer arrives are the view hierarchy, touch listeners and image controller set up, on the UI
 * thread. loadOriginImage fetches the original's encoded bytes, reports progress through
 * ShowViewOriginEvent posts, and installs a controller for the original unless
 * cancelLoadOriginImage has set cancelLoad, in which case the fetched URI is evicted. The
 * listeners and public methods share the loadOrigin, isDown and cancelLoad flags, and imgView is
 * null until the cache check has finished.
 */
package com.lornelio.malt.ui.video.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.events.ShowViewOriginEvent;
import com.lornelio.malt.ui.vm.BGMusicViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.samples.zoomable.ZoomableDraweeView;
import com.facebook.samples.zoomable.ZoomableDraweeViewSupport;

import org.greenrobot.eventbus.EventBus;

public class YAImageDetailFrament extends BaseEnjoyListFragment<BGMusicViewModel> implements OnClickPresenter<BGMusicViewModel> {

    /**
     * Image read from the "image" argument; its url, width, height and fileSize drive every load
     * and the view-original offer.
     */
    private MaltMediaMO image;
    private FeedInfo feedInfo;
    /**
     * URL actually shown: the raw image URL, or that URL with the resize query appended in
     * initView; rotate reloads whatever this holds.
     */
    private String imgUrl;
    private Context mContext;
    private Activity activity;
    private ZoomableDraweeViewSupport imgView;
    /**
     * Fetch started by loadOriginImage; kept so onDestroyView can close it.
     */
    private DataSource<CloseableReference<PooledByteBuffer>> mDataSource;
    private ImagePipeline mImagePipeline;
    /**
     * True once the original is shown, or when the resized variant was found in disk cache; while
     * true, releasing a zoom never offers the view-original button.
     */
    private boolean loadOrigin;
    /**
     * True while a finger is down on the image (also settable through setDown); getZoom reports
     * zoomed while it holds.
     */
    private boolean isDown;
    /**
     * Set by cancelLoadOriginImage and cleared by loadOriginImage; a fetch that completes while it
     * is set neither replaces the shown image nor stays in cache.
     */
    private boolean cancelLoad;
    private int imageWidth;
    private int imageHeight;

    private DoubleClickListener onDoubleClick;

    /**
     * Forwards CLEAN_PHOOT messages to the listener's onCleanPhoto; the long-press handler hands
     * this Handler to ShareHelper.
     */
    protected final Handler cleanPhootHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CLEAN_PHOOT) {
                onDoubleClick.onCleanPhoto();
            }
        }
    };

    public final static int CLEAN_PHOOT = 1120;
    private boolean mIsInCache;

    /**
     * Tracks the orientation for setRotating; initView resets it to true each time the view is set
     * up.
     */
    private boolean isVertical = true;

    private boolean isZoom;

    public YAImageDetailFrament() {
    }

    public boolean isVertical() {
        return isVertical;
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }

    public void setDown(boolean down) {
        isDown = down;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When arguments are present, the "image" entry is expected to be non-null, since its URL
        // and size are read right away.
        View rootView = inflater.inflate(R.layout.act_image_detail, container, false);
        mContext = getContext();
        Bundle data = getArguments();
        if (data != null) {
            image = (MaltMediaMO) data.getSerializable("image");
            feedInfo = (FeedInfo) data.getSerializable("feedInfo");
            imgUrl = image.getUrl();
            imageWidth = image.width;
            imageHeight = image.height;
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    /**
     * No-op: this page shows a single image, so the list paging and retry hooks have nothing to
     * do.
     */
    @Override
    public void loadMoreData(int loadPage) {
    }

    @Override
    public void reLoadData() {
    }

    @Override
    public void onVisibleFragment() {
    }

    @Override
    public void onRetryLoad() {
    }

    /**
     * Set only by the listener on the controller built in initView; the controllers from
     * loadOriginImage and rotate carry no listener and leave it unchanged.
     */
    private boolean isLoadSuccess;
    public boolean getIsLoadSuccess() {
        return isLoadSuccess;
    }

    /**
     * Puts both objects in the arguments under the keys onCreateView reads back, so the fragment
     * can be recreated with them.
     */
    public static YAImageDetailFrament newInstance(MaltMediaMO image, FeedInfo feedInfo) {
        Bundle data = new Bundle();
        data.putSerializable("image", image);
        data.putSerializable("feedInfo", feedInfo);
        YAImageDetailFrament fragment = new YAImageDetailFrament();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * The cache query answers on CallerThreadExecutor, that is on whatever thread completes the
     * data source, so all view work inside it is posted through runOnUiThread; if no activity is
     * attached yet, the view is not set up.
     */
    private void initView(View rootView) {
        // Example: with a screen width of 1080 the checked URI is the image URL followed by
        // ?x-oss-process=image/resize,s_1080.
        Fresco.getImagePipeline().isInDiskCache(Uri.parse(imgUrl + "?x-oss-process=image/resize,s_" + ImageBindingUtils.getScreenWidth())).subscribe(new BaseDataSubscriber<Boolean>() {
            @Override
            protected void onFailureImpl(DataSource<Boolean> dataSource) {
            }

            @Override
            protected void onNewResultImpl(DataSource<Boolean> dataSource) {
                // Nothing happens unless the data source is finished. A null result counts as not cached.
                if (!dataSource.isFinished()) {
                    return;
                }
                Boolean result = dataSource.getResult();
                mIsInCache = result == null ? false : result;
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imgView = rootView.findViewById(R.id.img_view);
                            CircularProgressDrawable circularProgressDrawable;
                            // The progress ring is the hierarchy's progress-bar image, shown while
                            // the controller loads, with the image scaled with FIT_CENTER.
                            circularProgressDrawable = new CircularProgressDrawable(activity);
                            circularProgressDrawable.setStrokeWidth(9.0f);
                            circularProgressDrawable.setCenterRadius(30f);
                            circularProgressDrawable.setStrokeCap(Paint.Cap.ROUND); // 设置线帽
                            circularProgressDrawable.setColorSchemeColors(activity.getResources().getColor(R.color.color_ccffffff));
                            circularProgressDrawable.start();
                            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(activity.getResources()).setProgressBarImage(circularProgressDrawable).setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER).build();
                            imgView.setHierarchy(hierarchy);
                            if (mIsInCache) {
                                loadOrigin = true;
                            }
                            // The resized variant is requested only for images under 4096 pixels
                            // tall that were not found cached; e.g. height 3000 and not cached
                            // gives the s_ screen-width URL, while height 5000 keeps the raw URL.
                            if (image.height < 4096 && !mIsInCache) {
                                imgUrl = imgUrl + "?x-oss-process=image/resize,s_" + ImageBindingUtils.getScreenWidth();
                            }
                            // onPressed() marks a finger down and onReleased() clears it. On release, the
                            // view-original button is offered only when scale is above 1.1 (the
                            // same threshold as getZoom), the original is not yet loaded, and the
                            // image is wider than the screen.
                            imgView.setOnClick(new ZoomableDraweeView.OnPressListener() {
                                @Override
                                public void onPressed() {
                                    isDown = true;
                                }

                                @Override
                                public void onReleased() {
                                    isDown = false;
                                    boolean isWide = image.width > ImageBindingUtils.getScreenWidth();
                                    if (imgView.getZoomableController().getScaleFactor() > 1.1 && !loadOrigin && isWide) {
                                        // A positive fileSize is formatted by
                                        // Formatter.formatFileSize and wrapped in parentheses
                                        // after the button label; zero or a negative size adds
                                        // nothing.
                                        String title = image.fileSize > 0 ? String.format("(%s)", Formatter.formatFileSize(getContext(), image.fileSize)) : "";
                                        EventBus.getDefault().post(new ShowViewOriginEvent(true, false, 0, "查看原图" + title));
                                    } else {
                                        EventBus.getDefault().post(new ShowViewOriginEvent(false, false, 0));
                                    }
                                }
                            });
                            imgView.setAllowTouchInterceptionWhileZoomed(true);
                            imgView.setIsLongpressEnabled(true);
                            // Single tap, double tap and long press are all forwarded to the
                            // DoubleClickListener when one is set; each handler returns true to
                            // consume the gesture.
                            imgView.setTapListener(new com.facebook.samples.zoomable.DoubleTapGestureListener(imgView) {
                                @Override
                                public boolean onSingleTapConfirmed(MotionEvent event) {
                                    if (onDoubleClick != null) {
                                        onDoubleClick.onSingleTap();
                                    }
                                    return true;
                                }

                                @Override
                                public boolean onDoubleTap(MotionEvent event) {
                                    if (onDoubleClick != null) {
                                        onDoubleClick.onDoubleTap();
                                    }
                                    return true;
                                }

                                @Override
                                public boolean onDoubleTapEvent(MotionEvent event) {
                                    return false;
                                }

                                @Override
                                public void onLongPress(MotionEvent e) {
                                    if (onDoubleClick != null) {
                                        onDoubleClick.onLongPress();
                                    }
                                    // A fresh ShareHelper is built for each long press from the
                                    // feed and this image.
                                    ShareHelper shareHelper = new ShareHelper(mContext, feedInfo);
                                    shareHelper.setMedia(image);
                                    shareHelper.share();
                                    shareHelper.setHandler(cleanPhootHandler);
                                }
                            });
                            isVertical = true;
                            // Built only after the hierarchy is set, so the progress ring applies
                            // to this load.
                            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                    .setUri(imgUrl).setCallerContext(BaseEnjoyListFragment.class.getSimpleName())
                                    .setControllerListener(new ControllerListener<ImageInfo>() {

                                        @Override
                                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                                            isLoadSuccess = true;
                                        }

                                        @Override
                                        public void onFailure(String id, Throwable throwable) {
                                            isLoadSuccess = false;
                                        }

                                        @Override
                                        public void onRelease(String id) {

                                        }

                                        @Override
                                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                                        }

                                        @Override
                                        public void onSubmit(String id, Object o) {

                                        }

                                        @Override
                                        public void onIntermediateImageFailed(String id, Throwable throwable) {

                                        }
                                    })
                                    .build();

                            imgView.setController(controller);
                            // Example: 1080 by 1920 gives an aspect ratio of 0.5625; the float
                            // multiply keeps integer division from truncating it to 0.
                            imgView.setAspectRatio((image.width * 1f) / image.height);
                        }
                    });
                }
            }
        }, com.facebook.common.executors.CallerThreadExecutor.getInstance());
    }

    /**
     * Only raises the flag and hides the button; the fetch keeps running and the flag is checked
     * when its result arrives.
     */
    public void cancelLoadOriginImage() {
        cancelLoad = true;
        EventBus.getDefault().post(new ShowViewOriginEvent(false, false, 0));
    }

    public void loadOriginImage() {
        cancelLoad = false;
        // Requests the raw URL, never the resized imgUrl, and fetchEncodedImage only brings the
        // bytes into the cache without decoding them.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(image.getUrl())).build();
        mImagePipeline = Fresco.getImagePipeline();
        // The fragment is the caller context of this fetch.
        mDataSource = mImagePipeline.fetchEncodedImage(imageRequest, this);
        mDataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            @Override
            public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                ToastUtils.showDeduped(getContext(), "加载失败");
                image.localResourceReady = false;
            }

            @Override
            public void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                if (activity != null) {
                    // The flag is set before the UI step runs, whether or not the view is later
                    // swapped.
                    image.localResourceReady = true;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (imgView != null && !cancelLoad) {
                                EventBus.getDefault().post(new ShowViewOriginEvent(false, false, 0));
                                // This controller has the same URI as the fetch just completed, so
                                // Fresco can serve it from its cache.
                                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                        .setUri(image.getUrl()).setCallerContext(BaseEnjoyListFragment.class.getSimpleName())
                                        .build();
                                imgView.setController(controller);
                                imgView.setAspectRatio((image.width * 1f) / image.height);
                                loadOrigin = true;
                            }
                            // A cancelled load that still finished passes its original URI to the
                            // pipeline's evictFromCache().
                            if (cancelLoad) {
                                Fresco.getImagePipeline().evictFromCache(Uri.parse(image.getUrl()));
                            }
                        }
                    });
                }
            }

            @Override
            public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                // Progress is a fraction from 0 to 1 turned into a whole percent with truncation:
                // 0.427 becomes 42 and 0.999 becomes 99.
                final int p = (int) (dataSource.getProgress() * 100);
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new ShowViewOriginEvent(false, true, p));
                        }
                    });
                }
            }
        }, com.facebook.common.executors.CallerThreadExecutor.getInstance());
        // Announces progress 0 as soon as the fetch is started.
        EventBus.getDefault().post(new ShowViewOriginEvent(false, true, 0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (imgView != null) {
            // Detaching the controller lets Fresco release the image held for this view.
            imgView.setController(null);
        }
        // The original URI goes to evictFromCache() only when a cancelled original load exists for this image.
        if (image != null && cancelLoad && !TextUtils.isEmpty(image.getUrl())) {
            Fresco.getImagePipeline().evictFromCache(Uri.parse(image.getUrl()));
        }
        if (mDataSource != null) {
            // Closing the data source ends a pending original fetch and releases any result it
            // holds.
            mDataSource.close();
        }
    }

    /**
     * Reads imgView without a null check, so it expects initView's setup to have run; zoomed means
     * a scale above 1.1 or a finger currently down.
     */
    public boolean getZoom() {
        return imgView.getZoomableController().getScaleFactor() > 1.1 || isDown;
    }

    /**
     * Alternates between a forced 90 degree rotation and none: starting upright it rotates to 90
     * and clears isVertical, and the next call goes back to 0.
     */
    public void setRotating() {
        if (isVertical) {
            rotate(90);
        } else {
            rotate(0);
        }
        isVertical = !isVertical;
    }

    /**
     * An empty or null imgUrl returns without changing anything; otherwise a new controller loads
     * imgUrl with the forced rotation, replacing the current one.
     */
    private void rotate(int value) {
        RotationOptions rotator = RotationOptions.forceRotation(value);
        Uri i = null;
        if (!TextUtils.isEmpty(imgUrl)) {
            i = Uri.parse(imgUrl);
        }
        if (i == null) {
            return;
        }
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(i).setRotationOptions(rotator).build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest).build();
        if (imgView != null) {
            imgView.setController(controller);
        }
    }

    /**
     * 双击回调
     */
    public void setOnDoubleClick(DoubleClickListener onDoubleClick) {
        // May be null: the tap handlers check for it before calling, but the CLEAN_PHOOT handler
        // calls it without a check.
        this.onDoubleClick = onDoubleClick;
    }

    @Override
    public void onClick(View view, BGMusicViewModel data) {
    }

    public interface DoubleClickListener {

        //单击
        void onSingleTap();

        //双击
        void onDoubleTap();

        //长按
        void onLongPress();

        //清理
        void onCleanPhoto();
    }
}
