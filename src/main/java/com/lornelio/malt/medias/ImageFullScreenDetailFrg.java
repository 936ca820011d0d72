/*
 * Shows one album photo full screen in a zoomable Fresco view, first as a screen-sized OSS-resized
 * copy and then, on request, as the original. onViewCreated reads the FeedPhotoMO from the
 * arguments, builds imgUrl and wires the tap listeners. loadImag then asks Fresco's disk cache
 * whether the cover is stored, and only after that answer arrives does it switch to the UI thread,
 * through the activity captured in onAttach, to set the hierarchy, the controller and the
 * view-original button. That button fetches the encoded bytes of image.resolveUrl() on a
 * single-thread executor and reports percent progress. When the result arrives it swaps the
 * controller, unless cancelLoad was raised, in which case the original is evicted from Fresco's
 * caches. The loadOrigin flag, together with the zoom level and the image width, decides through
 * getShowOriginalImage whether the button is offered.
 */
package com.lornelio.malt.medias;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.oss.UploadCallback;
import com.lornelio.malt.ui.photos.YAPhotoAlbumFullActivity;
import com.lornelio.malt.ui.update.DownloadManager;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.support.library.BaseWeFragment;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.samples.zoomable.ZoomableDraweeView;
import com.facebook.samples.zoomable.ZoomableDraweeViewSupport;
import com.facebook.samples.zoomable.DoubleTapGestureListener;

import java.util.concurrent.Executors;

public class ImageFullScreenDetailFrg extends BaseWeFragment implements GestureDetector.OnDoubleTapListener {
    private static final String TAG = "ImageFullScreenDetailFrg";
    private ZoomableDraweeViewSupport mIvImage;
    private FeedPhotoMO mMedia;

    /**
     * Becomes true once the original counts as loaded or not worth offering: when fileSize <= 0,
     * when the cover is in the disk cache, or after an original-download result. While it is true,
     * getShowOriginalImage returns false.
     */
    private boolean loadOrigin;
    /**
     * Finished result of the disk-cache query for the cover URL; it is written on the subscriber's
     * executor before the UI work is posted.
     */
    private boolean mIsInCache;

    private TextView mTvViewOrigin, mTvProgress;
    /**
     * Data source of the latest original-image fetch; each button click replaces it.
     */
    private DataSource<CloseableReference<PooledByteBuffer>> mDataSource;
    private RelativeLayout mLlProgress, mRlCancelLoad;
    private ImagePipeline mImagePipeline;
    /**
     * Raised by the cancel area and cleared by each new fetch. While it is true, an arriving
     * result does not replace the image, and the original URI is evicted instead.
     */
    private boolean cancelLoad;
    /**
     * Both listeners come from setOnDoubleClick and may be null; every use checks for null first.
     */
    private YAPhotoAlbumFullActivity.FullScreenListener onDoubleClick;
    private YAPhotoAlbumFullActivity.OnTitleVisibilityListener showOriginalImageListener;//是否展示查看原图按钮
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Resized or plain cover URL built in onViewCreated; it stays "" when the cover is empty.
     */
    private String imgUrl;
    /**
     * Captured in onAttach; background callbacks post through it to the UI thread and skip their
     * work when it is null.
     */
    private Activity activity;
    /**
     * True between the press and the release reported by the zoomable view.
     */
    private boolean isDown = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_image_full_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The media argument is required, because mMedia.image is dereferenced just below without
        // a null check.
        mMedia = (FeedPhotoMO) getArgumentByKey("media_key");
        mIvImage = view.findViewById(R.id.iv_feed_image);
        mTvProgress = (TextView) view.findViewById(R.id.tv_progress);
        mTvViewOrigin = view.findViewById(R.id.tv_view_origin);
        mLlProgress = view.findViewById(R.id.rl_progress_root);
        mRlCancelLoad = (RelativeLayout) view.findViewById(R.id.cancel_load);
        mTvViewOrigin = view.findViewById(R.id.tv_view_origin);
        // A size of 0 or less marks the original as already loaded, so the view-original button is
        // never offered. For example, fileSize 0 sets loadOrigin to true, and getShowOriginalImage
        // then returns false at any zoom.
        if (mMedia.image.fileSize <= 0) {
            loadOrigin = true;
        }

        imgUrl = "";
        if (!TextUtils.isEmpty(mMedia.getCover())) {
            // Images 4096 px tall or more, and URLs that already carry a query string, use the plain
            // URL. Shorter ones get the OSS resize query on the shorter side, e.g. a 1080 px screen
            // gives "?x-oss-process=image/resize,s_1080". An empty URL leaves imgUrl as "".
            if (mMedia.image.height >= 4096 || mMedia.getCover().contains("?")) {
                imgUrl = mMedia.getCover();
            } else {
                imgUrl = mMedia.getCover() + "?x-oss-process=image/resize,s_" + ImageBindingUtils.getScreenWidth();
            }
        }
        // On release, both the visibility listener and the button follow getShowOriginalImage. The
        // button therefore appears only after the user zooms past 1.1x on an image wider than the
        // screen.
        mIvImage.setOnClick(new ZoomableDraweeView.OnPressListener() {
            @Override
            public void onPressed() {
                isDown = true;
            }

            @Override
            public void onReleased() {
                isDown = false;
                if(showOriginalImageListener!=null){
                    showOriginalImageListener.onTitleVisibilityChanged(getShowOriginalImage());
                }
                if (getShowOriginalImage()) {
                    mTvViewOrigin.setVisibility(View.VISIBLE);
                }else {
                    mTvViewOrigin.setVisibility(View.GONE);
                }
            }
        });
        mIvImage.setAllowTouchInterceptionWhileZoomed(true);
        mIvImage.setIsLongpressEnabled(true);
        // Double tap and single tap are forwarded to onDoubleClick as onDoubleClick and
        // onFullScreenClick, and both return true to consume the event. Long press does nothing
        // here.
        mIvImage.setTapListener(new DoubleTapGestureListener(mIvImage) {
            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                if(onDoubleClick!=null)
                    onDoubleClick.onDoubleClick();
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if(onDoubleClick!=null)
                    onDoubleClick.onFullScreenClick();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent event) {

            }
        });
        // Reset so that the first setRotating call turns the image to 90 degrees.
        isVertical = true;
        // The controller is set asynchronously inside loadImag, so the view has no image source
        // until the cache query completes.
        loadImag();
    }

    /**
     * Runs the disk-cache query and, from its result, builds the whole display on the UI thread:
     * the hierarchy, the controller for imgUrl, the press handling, and the view-original and
     * cancel buttons.
     */
    private void loadImag() {
        String imgThumUrl = mMedia.getCover();
        // Queries the raw cover URL, not imgUrl. A cached unresized cover therefore counts as the
        // original being present, even when the view shows the resized URL.
        DataSource<Boolean> mDataSourceIsCahce = Fresco.getImagePipeline().isInDiskCache(Uri.parse(imgThumUrl));

        mDataSourceIsCahce.subscribe(new BaseDataSubscriber<Boolean>() {
            @Override
            protected void onNewResultImpl(DataSource<Boolean> dataSource) {
                // Intermediate results are ignored; only the finished Boolean is used.
                if (!dataSource.isFinished()) {
                    return;
                }
                mIsInCache = dataSource.getResult();

                // When activity is null, none of the view setup below runs.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Spinner shown in Fresco's progress-bar slot while the image loads: 5
                            // px stroke, 30 px radius and rounded caps.
                            CircularProgressDrawable drawable = new CircularProgressDrawable(activity);
                            drawable.setStrokeWidth(5f);
                            drawable.setCenterRadius(30f);
                            drawable.setStrokeCap(Paint.Cap.ROUND);
                            drawable.setColorSchemeColors(activity.getResources().getColor(R.color.c_malt_brand_progress));
                            drawable.start();
                            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                                    .newInstance(getResources())
                                    .setProgressBarImage(drawable)
                                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                                    .build();
                            mIvImage.setHierarchy(hierarchy);
                            // With the cover already cached, loadOrigin is raised, and the
                            // view-original button is never offered for this photo.
                            if (mIsInCache) {
                                loadOrigin = true;
                            }

                            mIvImage.setOnClick(new ZoomableDraweeView.OnPressListener() {
                                @Override
                                public void onPressed() {
                                    isDown = true;
                                }

                                @Override
                                public void onReleased() {
                                    isDown = false;
                                    if(showOriginalImageListener!=null){
                                        showOriginalImageListener.onTitleVisibilityChanged(getShowOriginalImage());
                                    }
                                    if (getShowOriginalImage()) {
                                        mTvViewOrigin.setVisibility(View.VISIBLE);
                                    }else {
                                        mTvViewOrigin.setVisibility(View.GONE);
                                    }
                                }
                            });
                            mIvImage.setAllowTouchInterceptionWhileZoomed(true);
                            mIvImage.setIsLongpressEnabled(true);
                            isVertical = true;
                            // The display loads imgUrl. The aspect ratio comes from the image
                            // metadata; for example, 3000 x 4000 gives 0.75.
                            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                    .setUri(imgUrl)
                                    .setCallerContext("ImageFullScreenDetailFrg")
                                    .build();
                            mIvImage.setController(controller);
                            mIvImage.setAspectRatio(1.f * mMedia.image.width / mMedia.image.height);
                            // Appends the formatted file size in parentheses when fileSize > 0;
                            // otherwise the label stands alone.
                            mTvViewOrigin.setText("查看原图" + (mMedia.image.fileSize > 0 ? String.format("(%s)", Formatter.formatFileSize(activity, mMedia.image.fileSize)) : ""));

                            mTvViewOrigin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each click clears cancelLoad and starts a new encoded-bytes
                                    // fetch of resolveUrl(). This reports progress before the view
                                    // is pointed at the same URI.
                                    cancelLoad = false;
                                    ImageRequest imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mMedia.image.resolveUrl())).build();
                                    mImagePipeline = Fresco.getImagePipeline();
                                    // The click listener itself is passed as the caller context.
                                    mDataSource = mImagePipeline.fetchEncodedImage(imageRequestBuilder, this);
                                    mDataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
                                                      @Override
                                                      public void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                                                          // This callback runs on the single-thread executor,
                                                          // so all view changes are posted to the UI thread.
                                                          if (activity != null) {
                                                              activity.runOnUiThread(new Runnable() {
                                                                  @Override
                                                                  public void run() {
                                                                      // Once cancelled, the view keeps the resized image,
                                                                      // and the branch below evicts the original URI
                                                                      // instead.
                                                                      if (mIvImage != null && !cancelLoad) {
                                                                          mLlProgress.setVisibility(View.GONE);
                                                                          AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                                                                  .setUri(mMedia.image.resolveUrl())
                                                                                  .setCallerContext("ImageFullScreenDetailFrg")
                                                                                  .build();
                                                                          mIvImage.setController(controller);
                                                                          mIvImage.setAspectRatio(1.f * mMedia.image.width / mMedia.image.height);
                                                                          loadOrigin = true;
                                                                      }
                                                                      if (cancelLoad) {
                                                                          Fresco.getImagePipeline().evictFromCache(Uri.parse(mMedia.image.resolveUrl()));
                                                                      }
                                                                  }
                                                              });
                                                          }
                                                      }

                                                      @Override
                                                      public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                                                          // getProgress is a fraction from 0 to 1, scaled to a
                                                          // whole percent by truncation; for example, 0.437
                                                          // becomes 43.
                                                          int progress = (int) (dataSource.getProgress() * 100);
                                                          if (activity != null && mTvProgress != null) {
                                                              activity.runOnUiThread(new Runnable() {
                                                                  @Override
                                                                  public void run() {
                                                                      mTvProgress.setText(progress + "%");
                                                                  }
                                                              });
                                                          }
                                                      }

                                                      @Override
                                                      public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                                                          // On failure the progress area is hidden and the
                                                          // button is shown again so the user can retry, with
                                                          // a deduplicated toast.
                                                          if (activity != null) {
                                                              activity.runOnUiThread(new Runnable() {
                                                                  @Override
                                                                  public void run() {
                                                                      mLlProgress.setVisibility(View.GONE);
                                                                      mTvViewOrigin.setVisibility(View.VISIBLE);
                                                                      ToastUtils.showDeduped(activity,"加载失败");
                                                                  }
                                                              });
                                                          }

                                                      }
                                                  }

                                            , Executors.newSingleThreadExecutor());
                                    // Runs right after subscribing, on the click's thread: the
                                    // button is hidden and the progress area shown until a result,
                                    // a failure or a cancel.
                                    mTvViewOrigin.setVisibility(View.GONE);
                                    mLlProgress.setVisibility(View.VISIBLE);
                                }
                            });
                            // Cancel only hides the progress area and raises cancelLoad; eviction
                            // happens when a result arrives or in onDestroyView.
                            mRlCancelLoad.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mLlProgress.setVisibility(View.GONE);
                                    cancelLoad = true;
                                }
                            });


                        }
                    });
                }
            }

            // A failed cache query does nothing, so the view setup in onNewResultImpl does not
            // run.
            @Override
            protected void onFailureImpl(DataSource<Boolean> dataSource) {
            }
        }, com.facebook.common.executors.CallerThreadExecutor.getInstance());

    }

    /**
     * True only when the zoom scale is above 1.1, the original is not loaded, and the image is
     * wider than the screen. For example, a 4000 px wide photo on a 1080 px screen at 2x with
     * loadOrigin false gives true; at 1.0x, or with loadOrigin true, it gives false.
     */
    public boolean getShowOriginalImage() {
        boolean isWiderThanScreen = mMedia.image.width > ImageBindingUtils.getScreenWidth();
        return mIvImage.getZoomableController().getScaleFactor() > 1.1 && !loadOrigin && isWiderThanScreen;
    }


    /**
     * Stores both callbacks used by the tap and release handlers; either may be null.
     */
    public void setOnDoubleClick(YAPhotoAlbumFullActivity.FullScreenListener onDoubleClick,
            YAPhotoAlbumFullActivity.OnTitleVisibilityListener showOriginalImageListener) {
        this.onDoubleClick = onDoubleClick;
        this.showOriginalImageListener = showOriginalImageListener;
    }


    /**
     * When true, the next setRotating call rotates to 90 degrees; when false, it rotates back to
     * 0.
     */
    private boolean isVertical = true;

    /**
     * Alternates forced rotations on the given URL: successive calls give 90, 0, 90 and so on. The
     * flag flips even when rotate returns early on an empty URL.
     */
    public void setRotating(String imgUrl) {
        if (isVertical) {
            rotate(90, imgUrl);
        } else {
            rotate(0, imgUrl);
        }
        isVertical = !isVertical;
    }

    /**
     * These are the fragment's own listener results: single tap is not consumed, double tap is
     * consumed, and double-tap events are not consumed.
     */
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


    /**
     * Keeps the host activity so the Fresco callbacks can post to the UI thread.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    /**
     * Builds a request with a forced rotation of angle degrees and replaces the controller. An
     * empty URL leaves the view unchanged, and a null mIvImage skips the swap.
     */
    private void rotate(int angle, String imgUrl) {
        RotationOptions resizeOptions = RotationOptions.forceRotation(angle);
        Uri uri = null;
        if (!TextUtils.isEmpty(imgUrl)) {
            uri = Uri.parse(imgUrl);
        }
        if (uri == null) {
            return;
        }
        ImageRequest imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri).setRotationOptions(resizeOptions).build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequestBuilder)
                .build();
        if (mIvImage != null) {
            mIvImage.setController(controller);
        }
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onDestroyView() {
        // Detaching the controller releases the displayed image. If a download was cancelled, the
        // original URI is also evicted from Fresco's caches.
        super.onDestroyView();
        if (mIvImage != null) {
            mIvImage.setController(null);
        }
        if (mIvImage != null && cancelLoad) {
            Fresco.getImagePipeline().evictFromCache(Uri.parse(mMedia.image.resolveUrl()));
        }
    }


    /**
     * The bundle must hold a FeedPhotoMO under "media_key", because onViewCreated casts and
     * dereferences it.
     */
    public static ImageFullScreenDetailFrg newInstance(Bundle bundle) {
        ImageFullScreenDetailFrg frg = new ImageFullScreenDetailFrg();
        frg.setArguments(bundle);
        return frg;
    }

    /**
     * Creates the fragment without arguments; onViewCreated still reads "media_key".
     */
    public static ImageFullScreenDetailFrg newInstance() {
        return new ImageFullScreenDetailFrg();
    }

    /**
     * Resolves the cover URL through AppSdk and passes the resolved URL to DownloadManager. It
     * does nothing for an empty cover or when the cache directories cannot be initialized, and a
     * failure message is shown as a toast.
     */
    public void onLongClick() {

            String mediaUrl = mMedia.getCover() ;
            if (TextUtils.isEmpty(mediaUrl)) {
                return;
            }

            if (MediaUtils.initCacheDirs(this.getContext())) {
                AppSdk.resolveMediaUrl(mediaUrl, new UploadCallback() {
                    @Override
                    public void onSuccess(String result) {
                        DownloadManager.getInstance(AndroidApp.getInstance()).download(result);
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.showDeduped(getContext(),msg);
                    }
                });
            }

    }
}
