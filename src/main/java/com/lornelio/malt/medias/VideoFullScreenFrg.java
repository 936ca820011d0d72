/*
 * Shows one album video full screen in a lazily shown fragment, playing it through
 * PLVideoTextureView. onViewCreated reads the FeedPhotoMO under "media_key" and an optional type
 * string, then sets up the view's cache options, listeners, cover and buffering indicator, and
 * loads the cover. Playback starts when the lazy base reports the page visible and stops when it
 * is hidden. startMediaPlay picks the source. A public or unnamed bucket, or a missing object key,
 * plays the URL directly. Otherwise a local path wins, and failing that the request is signed on a
 * background task and its headers go to the player. The play icon and root taps resume and pause
 * playback, and a long press hands the URL to the app service.
 */
package com.lornelio.malt.medias;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.common.HttpMethod;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.internal.RequestMessage;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.ui.video.manager.VideoCacheHelper;
import com.lornelio.record.R;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.iprovider.AppService;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.WeLazyFragment;
import com.solnorio.android.utils.LibNetworkUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.runly.circularprogressview.ProgressView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class VideoFullScreenFrg extends WeLazyFragment implements View.OnClickListener, View.OnLongClickListener {

    private static final String TAG = "VideoFullScreenFrg";

    /**
     * True while the display is upright. setRotating reads it and flips it on every call.
     */
    private boolean mIsVertical = true;
    private RelativeLayout mRootLayout;
    private SimpleDraweeView mIvCover;
    private ImageView mIvPlay;
    public PLVideoTextureView mVideoView;
    /**
     * Starts null and is replaced by the result of VideoCacheHelper.applyCacheOptions before being
     * handed to the view.
     */
    private AVOptions options;
    com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> mDataSource;
    public Handler mHandler;
    private FeedPhotoMO mMedia;
    /**
     * When any type string is passed, the root layout gets no click or long-click handling, so
     * only the play icon reacts to taps.
     */
    private String strType;
    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_video_full_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mHandler = new Handler();
        mMedia = (FeedPhotoMO) getArgumentByKey("media_key");
        strType = (String) getArgumentByKey("ALBUM_FULL_DETAIL_KEY");
        mRootLayout = view.findViewById(R.id.root_layout);
        mIvCover = view.findViewById(R.id.iv_video_cover);
        mIvPlay = view.findViewById(R.id.iv_play);
        mVideoView =  view.findViewById(R.id.video_view);

        // onInitVideo must follow the findViewById calls, since it configures mVideoView and gives
        // it mIvCover as the cover view.
        onInitVideo();
        onLoadCover();

        if (TextUtils.isEmpty(strType)) {
            mRootLayout.setOnClickListener(this);
            mRootLayout.setOnLongClickListener(this);
        }
        mIvPlay.setOnClickListener(this);
    }

    private void onLoadCover() {
        // The cover is set up only for positive dimensions, with a spinning placeholder as the
        // progress image and fit-centre scaling for the loaded image.
        if (mMedia.video.width > 0 && mMedia.video.height > 0) {
            CircularProgressDrawable placeHolderDrawable = new CircularProgressDrawable(getActivity());
            placeHolderDrawable.setStrokeWidth(9.0f);
            placeHolderDrawable.setCenterRadius(30f);
            placeHolderDrawable.setStrokeCap(Paint.Cap.ROUND);
            placeHolderDrawable.setColorSchemeColors(getResources().getColor(R.color.color_ccffffff));
            placeHolderDrawable.start();
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                    .setProgressBarImage(placeHolderDrawable).setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .build();
            mIvCover.setHierarchy(hierarchy);
            mIvCover.setImageURI(mMedia.getCover());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }

        // The handler is nulled after its callbacks are removed, so nothing may post to it until
        // onViewCreated creates a new one.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

        if (this.mDataSource != null) {
            this.mDataSource.close();
        }
    }

    /**
     * The bundle should carry the media under "media_key" and may carry a type under
     * "ALBUM_FULL_DETAIL_KEY".
     */
    public static VideoFullScreenFrg newInstance(Bundle bundle) {
        VideoFullScreenFrg frg = new VideoFullScreenFrg();
        frg.setArguments(bundle);
        return frg;
    }

    public static VideoFullScreenFrg newInstance() {
        return new VideoFullScreenFrg();
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true in every branch. With a URL present, it looks up the app service by route
        // and opens it with the flag true and the URL; a null service is skipped silently.
        if (mMedia == null || TextUtils.isEmpty(mMedia.getVideoUrl())) {
            return true;
        }
        AppService sev = (AppService) ARouter.getInstance().build("/app/service/main").navigation();
        if (sev != null) {
            sev.openPageWithFlag(getContext(), true, mMedia.getVideoUrl());
        }
        return true;
    }

    @Override
    public void onVisibleFragment() {
        startMediaPlay();
        mIvPlay.setVisibility(View.GONE);
    }

    @Override
    public void onInvisibleFragment() {
        // Stops rather than pauses, so showing the page again goes through startMediaPlay and sets
        // the path anew.
        mVideoView.stopPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
            mIvPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean prepareVisibleFragment(boolean isVisibleToUser) {
        // Passes false to the base whatever isVisibleToUser is, resets the inherited
        // isDataInitiated flag on every call, and always returns false.
        super.prepareVisibleFragment(false);
        isDataInitiated = false;
        return false;
    }

    private void startMediaPlay() {

        // mMedia and its video are read without null checks. The direct branch covers three cases:
        // a bucket name not starting with "private-", no bucket name, or no object key. For
        // example, bucket "pub" with key "v.mp4" plays the URL as is, while bucket "private-a"
        // with the same key falls through.
        if ((!TextUtils.isEmpty(mMedia.video.bucketName) && !mMedia.video.bucketName.startsWith("private-")) || TextUtils.isEmpty(mMedia.video.bucketName) || TextUtils.isEmpty(mMedia.video.objectKey)) {
            String url = mMedia.getVideoUrl();
            if (isAdded() && mVideoView != null) {
                mVideoView.setVideoPath(url);
                mVideoView.start();
            }
            return;
        }

        // For a private bucket, a non-empty local path wins and plays without any signing.
        if (!TextUtils.isEmpty(mMedia.getVideoPath())) {
            if (isAdded() && mVideoView != null) {
                mVideoView.setVideoPath(mMedia.getVideoPath());
                mVideoView.start();
            }
            return;
        }

        // 私有 bucket 的视频需要先对请求签名
        final RequestMessage requestMessage = new RequestMessage();
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                AppService appService = (AppService) ARouter.getInstance().build("/app/service/main").navigation();
                // If the route yields no service, nothing is set or signed, and onDone still runs
                // with the message as it stands.
                if (appService != null) {
                    requestMessage.setMethod(HttpMethod.GET);
                    requestMessage.setEndpoint(appService.getServerUri());
                    requestMessage.setBucketName(mMedia.video.bucketName);
                    requestMessage.setObjectKey(mMedia.video.objectKey);
                    // The Date header is added before signRequest so it is part of what gets
                    // signed.
                    OSSUtils.addDateHeader(requestMessage.getHeaders(), "Date", new Date());
                    requestMessage.setCredentialProvider(appService.getCredentialProvider());
                    // A failed signature is printed and rethrown, so the unsigned headers are not
                    // handed to the player.
                    try {
                        OSSUtils.signRequest(requestMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }
                }
            }

            @Override
            public void onDone() {
                // onDone can arrive after the user has left the page, so it returns without
                // touching mVideoView.
                if (!isAdded() || getView() == null) {
                    return;
                }
                // The player receives a copy of the signed headers together with the path.
                HashMap<String, String> headMap = new HashMap<>(requestMessage.getHeaders());
                for (Map.Entry<String, String> entry : headMap.entrySet()) {
                    // 签名后的请求头含有鉴权信息，只输出头名称
                    Logger2.debug(TAG, entry.getKey());
                }
                // Here too the URL is preferred over the local path. When both are empty, only a
                // toast is shown and no path is set.
                if (!TextUtils.isEmpty(mMedia.getVideoUrl())) {
                    String url = mMedia.getVideoUrl();
                    mVideoView.setVideoPath(url, headMap);
                } else if (!TextUtils.isEmpty(mMedia.getVideoPath())) {
                    mVideoView.setVideoPath(mMedia.getVideoPath(), headMap);
                } else {
                    ToastUtils.showDeduped(getContext(), "视频不存在~");
                }

                // Nothing above runs once the fragment or its view is gone; start also depends on
                // isAdded.
                if (isAdded()) {
                    mVideoView.start();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    private void onInitVideo() {
        // The returned options are applied to the view later in this method, after the error
        // listener is registered.
        options = VideoCacheHelper.applyCacheOptions(options, getActivity());
        mVideoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                // With a connection, the toast names the error kind; without one, a poor-network
                // toast is shown. IO errors return false, and every other path returns true.
                if (LibNetworkUtil.isNetworkConnected(getContext())) {
                    switch (errorCode) {
                        case PLOnErrorListener.ERROR_CODE_IO_ERROR:
                            ToastUtils.showDeduped(getContext(), "暂不支持，该视频类型播放(IO)");
                            return false;
                        case PLOnErrorListener.ERROR_CODE_OPEN_FAILED:
                            ToastUtils.showDeduped(getContext(), "暂不支持，该视频类型播放(OPEN)");
                            break;
                        case PLOnErrorListener.ERROR_CODE_SEEK_FAILED:
                            ToastUtils.showDeduped(getContext(), "暂不支持，该视频类型播放(SEEK)");
                            break;
                        default:
                            ToastUtils.showDeduped(getContext(), "暂不支持，该视频类型播放");
                    }
                } else {
                    ToastUtils.showDeduped(getContext(), "当前网络环境不佳");
                }
                return true;
            }
        });
        mVideoView.setAVOptions(options);
        mVideoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // Only 10001 acts. Every other code, listed or not, falls through to break.
                switch (what) {
                    case 3:
                    case 200:
                    case 340:
                    case 701:
                    case 702:
                    case 802:
                    case 10002:
                    case 10003:
                    case 10004:
                    case 10005:
                        break;
                    // 视频旋转角度变化
                    case 10001:
                        // The display is turned by the complement of the reported angle: an extra
                        // of 90 gives 270, and an extra of 0 gives 360.
                        mVideoView.setDisplayOrientation(360 - extra);
                        break;
                    default:
                        break;
                }
            }
        });
        mVideoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                // The cover view is detached before seeking to zero and starting again, so later
                // loops run without it.
                mVideoView.setCoverView(null);
                mVideoView.seekTo(0L);
                mVideoView.start();
            }
        });
        // mIvCover is handed to the view here, before onLoadCover gives it an image.
        mVideoView.setCoverView(mIvCover);
        mVideoView.setDisplayAspectRatio(1);
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.general_loading, null);
        ProgressView progressView = loadingView.findViewById(R.id.loading_progress);
        progressView.setStrokeWidth(getContext(), 3.0f);
        progressView.setStrokeColors(new int[]{ContextCompat.getColor(getContext(), R.color.color_ccffffff)});
        Logger2.debug("setBufferingIndicator", "setBufferingIndicator1");
        // The styled loading view becomes the view's buffering indicator.
        mVideoView.setBufferingIndicator(loadingView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The root only pauses and the icon only resumes. Each checks isPlaying first, so a
        // repeated tap changes nothing.
        if (id == R.id.root_layout) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                mIvPlay.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.iv_play) {
            if (!mVideoView.isPlaying()) {
                mVideoView.start();
                mIvPlay.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Only the display orientation changes, not the layout size. It alternates between 270 and 0
     * degrees, starting with 270.
     */
    public void setRotating() {
        if (mIsVertical) {
            mVideoView.setDisplayOrientation(270);
        } else {
            mVideoView.setDisplayOrientation(0);
        }
        mIsVertical = !mIsVertical;
    }

    @Override
    public void onRetryLoad() {

    }
}
