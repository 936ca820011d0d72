/*
 * Plays back a recorded live session with a seek bar, chat history, cover image, praise and
 * product controls. The live id comes from the "live_id" extra, or from the liveId query parameter
 * when the intent carries a data URI. onInit wires the views and player listeners, then
 * getLiveDataInfo fetches the room, and initData fills the screen, sets the replay URL and
 * requests the first chat page. A self-reposting runnable on handler samples the player position
 * every 100 ms into the seek bar and currentProgress; uploadLivePlayProgress reports that position
 * in seconds on pause and on completion. onBackPressed is the teardown path: it stops the player,
 * nulls the view and handler, and cancels pending posts and the cover request.
 */
package com.lornelio.malt.ui.im.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.LiveEnum;
import com.lornelio.malt.api.constants.LiveStatusEnum;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.constants.StatisticsTypeEnum;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LiveChatMessageBean;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.model.im.msgmodel.MsgModel;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.api.service.ActionCodeApi;
import com.lornelio.malt.api.service.LiveApi;
import com.lornelio.malt.databinding.ActLivePlayBack4playLayoutBinding;
import com.lornelio.malt.images.NetworkUtil;
import com.lornelio.malt.live_biz.cover.SafeToast;
import com.lornelio.malt.live_biz.view.LiveProductDialog;
import com.lornelio.malt.live_biz.view.LiveShowMsgListController;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.feed.FeedReportActivity;
import com.lornelio.malt.ui.im.widget.LoadingDialog;
import com.lornelio.malt.ui.video.manager.VideoCacheHelper;
import com.lornelio.malt.utils.DateUtils2;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.RepeatGuard;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.github.runly.circularprogressview.ProgressView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/live/play/back")
public class LivePlayBack4PlayAct extends BaseEnjoyActivity implements View.OnClickListener, LiveShowMsgListController.LoadMoreMessageCallback {
    private static final String TAG = "LivePlayBack4PlayAct";
    private String mLiveId;
    /**
     * Room detail from the last successful query. It is null until then, and loadMoreMessage,
     * report, product list and detail navigation all return early while it is null.
     */
    private LiveRoomMO mLiveRoomMO;
    /**
     * Set to null in onBackPressed after stopPlayback, which is why later uses check it for null.
     */
    private PLVideoTextureView mVideoTextureView;
    private Intent mIntent;
    private String mVideoUrl = "";
    private LiveProductDialog mDialogProductListUtil;
    private ImmersionBar mImmersionBar;
    /**
     * Only gates the first chat load in initData; the message request itself is keyed on the
     * room's liveId.
     */
    private String mChatId;
    /**
     * True while the chat list is visible; onClick flips it together with the list visibility and
     * the switch icon.
     */
    private boolean isMsgOpen = true;
    ActLivePlayBack4playLayoutBinding mBinding;
    private SeekBar mProgressBar;
    private TextView playTime, totalTime;
    private AVOptions options;
    private boolean isPlaying = false;
    /**
     * Start message id taken from the chat list before each request. When positive it is sent as
     * startMessageId, and the first returned item is dropped.
     */
    private long startId;
    /**
     * When true, onCompletion rewinds to 0 and starts again, so the replay loops.
     */
    public boolean onPlayComplete = true;
    /**
     * Only used to delay initData for landscape rooms; onBackPressed removes its pending posts.
     */
    private Handler mHandler = new Handler();
    /**
     * Fresco request for the cover, kept so onBackPressed can close it and the subscriber can
     * ignore results that arrive after closing.
     */
    private DataSource<CloseableReference<CloseableImage>> mDataSource;
    /**
     * Cover height after scaling the cover to screen width, computed in setCoverBitmap.
     */
    private int vHeight = 0;
    private LinearLayout mLlVideoCover;
    /**
     * Drives the progress runnable and the cover update. onBackPressed nulls it, which stops the
     * runnable from reposting and turns the cover post into a no-op; initVideo recreates it if
     * null.
     */
    public Handler handler = new Handler();
    /**
     * Last sampled playback position in milliseconds; it is not refreshed while isDrag is set.
     */
    private long currentProgress;//进度控制
    /**
     * Set by user moves of the seek bar so the runnable stops overwriting the thumb; cleared once
     * the seek has been issued.
     */
    private boolean isDrag;
    /**
     * Copies the player position into the seek bar and the elapsed-time label, then reposts itself
     * 100 ms later for as long as handler is non-null.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The repost sits inside the same try, so an exception thrown before postDelayed
            // silently ends the polling loop.
            try {
                if (mVideoTextureView != null && mProgressBar != null && playTime != null) {
                    if (!isDrag) {
                        currentProgress = mVideoTextureView.getCurrentPosition();
                        // The position in ms is narrowed to int to match the seek bar, whose max
                        // onPrepared sets from the duration in ms; a position of 95000 ms puts the
                        // thumb at 95000.
                        int progress = (int) currentProgress;
                        mProgressBar.setProgress(progress);
                        final String p = DateUtils2.formatMillis(progress);
                        playTime.setText(p);
                    }
                }
                //每隔100毫秒更新进度条
                if (handler != null) {
                    handler.postDelayed(runnable, 100);
                }
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * Order matters here: the content view must be set before the binding fields are read, options
     * must be built before initVideo binds them to the view, and the listeners are registered
     * before getLiveDataInfo leads to the video path being set.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        Logger2.info(TAG, "onInit……");
        //保持屏幕长亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // On API 19 and later the status bar is made translucent and the decor view fits system
        // windows; ImmersionBar then hides the navigation bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setFitsSystemWindows(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarColor(R.color.transparent)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
        mBinding = DataBindingUtil.setContentView(LivePlayBack4PlayAct.this, R.layout.act_live_play_back_4play_layout);

        // 基础loading动画
        LinearLayout container = findViewById(com.lornelio.record.R.id.ll_loading);
        initLoadingView(container);

        mLlVideoCover = mBinding.llPlayback4playCover;
        mVideoTextureView = mBinding.videoViewPlayback4play;
        mProgressBar = mBinding.myProgressBar4play;
        playTime = mBinding.tv4playPlayTime;
        totalTime = mBinding.tv4playTotalTime;
        //添加配置
        options = VideoCacheHelper.applyPlayerOptions(options);
        //注册加载更多消息回调
        mBinding.rv4playMsg.setOnLoadMoreMessageCallback(this);
        mBinding.includeViewUserInfoFollow.setData(this);
        //设置监听
        addViewListener();
        //初始化视频视图
        initVideo();
        // The data-URI check runs after the extra is read, so any data URI overrides the extra,
        // even one without a liveId parameter, which yields null.
        mIntent = getIntent();
        if (mIntent != null) {
            mLiveId = mIntent.getStringExtra("live_id");
            //外部跳转到直播回放
            onInitScheme();
        }
        // With no live id the screen closes through onBackPressed, which also tears down the
        // player and handler. Otherwise loading shows until the player is prepared or the detail
        // request fails.
        if (TextUtils.isEmpty(mLiveId)) {
            onBackPressed();
        } else {
            //接口数据初始化
            showLoading();
            getLiveDataInfo();
        }
        // The exposure report runs in both branches, with whatever mLiveId holds at that point.
        AppSdk.reportOrganizationDetailExposure(mLiveId, StatisticsTypeEnum.LIVE.code, 0L, StatisticsSourceEnum.LIVE_REPLAY.code);
    }

    //外部跳转到直播回放
    private void onInitScheme() {
        Uri uri = mIntent.getData();
        if (uri != null) {
            mLiveId = uri.getQueryParameter("liveId");
        }
    }

    /**
     * Every listed view routes to onClick, which dispatches on the view id.
     */
    private void addViewListener() {
        mBinding.llPalybackBack.setOnClickListener(this);
        mBinding.tvPlaybackReport.setOnClickListener(this);
        mBinding.ivLiveMsgSwitch.setOnClickListener(this);
        mBinding.iv4playVideoPlay.setOnClickListener(this);
        mBinding.ivLivePlaybackClose.setOnClickListener(this);
        mBinding.ivLivePlaybackShop.setOnClickListener(this);
        mBinding.tvLivePlaybackDetail.setOnClickListener(this);
        mBinding.rlPlaybackPraise.setOnClickListener(this);
    }

    /**
     * Runs once per successful detail query, either directly or 100 ms later for landscape rooms.
     * The avatar and nickname views are only made visible when the user has those values.
     */
    private void initData(LiveRoomMO liveData) {
        Logger2.info(TAG, "initData……");
        onLoadCover(liveData);
        mBinding.tvPlaybackLiveName.setText(liveData.getTitle());
        if (liveData.getUser() != null) {
            if (!TextUtils.isEmpty(liveData.getUser().avatar)) {
                mBinding.iv4playUserIcon.setVisibility(View.VISIBLE);
                GlideUtils.loadCircleImage(this, liveData.getUser().avatar, mBinding.iv4playUserIcon);
            }
            if (!TextUtils.isEmpty(liveData.getUser().chatNickName)) {
                mBinding.tv4playUserName.setVisibility(View.VISIBLE);
                mBinding.tv4playUserName.setText(liveData.getUser().chatNickName);
            }
        }
        //直播回放url
        if (TextUtils.isEmpty(liveData.getReplayUrl())) {
            //暂无回放
            showReplayToast();
        } else {
            // Storing the URL and calling onInitVideoUrl sets the source and starts playback. An
            // empty replay URL shows the replay toast instead and leaves the player without a
            // source.
            mVideoUrl = liveData.getReplayUrl();
            onInitVideoUrl();
        }
        //消息
        if (liveData != null && !TextUtils.isEmpty(liveData.getChatId())) {
            mChatId = liveData.getChatId();
            // Only the first page is requested here; the chat list asks for later pages through
            // the LoadMoreMessageCallback.
            loadMoreMessage();
        }

        // A missing or empty praise count is shown as "0".
        String praiseCount = "0";
        if (!TextUtils.isEmpty(liveData.getPraiseCount())) {
            praiseCount = liveData.getPraiseCount();
        }
        mBinding.tvPlaybackPraiseCount.setText(praiseCount);
        //切换屏幕方向
        if (liveData != null && liveData.isLandscape()) {
            // Landscape rooms request user landscape. Every other room is forced to portrait, as
            // is the back path.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Acts as a toggle through videoState, not as a plain play.
            case R.id.iv_4play_video_play:
                videoState();
                break;
            case R.id.iv_live_msg_switch:
                // Hides the chat list and swaps in the hidden-message icon, or the reverse when
                // the list is already hidden.
                if (isMsgOpen) {
                    isMsgOpen = false;
                    mBinding.rv4playMsg.setVisibility(View.GONE);
                    mBinding.ivLiveMsgSwitch.setBackground(getResources().getDrawable(R.drawable.icon_hide_msg));
                } else {
                    isMsgOpen = true;
                    mBinding.ivLiveMsgSwitch.setBackground(getResources().getDrawable(R.drawable.icon_live_message));
                    mBinding.rv4playMsg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_palyback_back:
                onBackPressed();
                break;
            case R.id.iv_live_playback_close:
                onBackPressed();
                break;
            case R.id.iv_live_playback_shop:
                showProductList(v);
                break;
            case R.id.rl_playback_praise:
                // A praise tap only runs the like view's addLike; no request is made here.
                mBinding.flowLike4play.addLike();
                break;
            case R.id.tv_live_playback_detail:
                goToLiveDetail();
                break;
            case R.id.tv_playback_report:
                if (mLiveRoomMO != null && !TextUtils.isEmpty(mLiveRoomMO.getLiveId())) {
                    // Reporting needs a loaded room with a live id, which is passed with the type
                    // "LIVE".
                    FeedReportActivity.Companion.start(this, "LIVE", mLiveRoomMO.getLiveId());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume……");
        videoState();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info(TAG, "onPause……");
        // Toggling only while playing keeps videoState from starting playback during pause. The
        // progress upload that follows runs either way.
        if (mVideoTextureView != null && mVideoTextureView.isPlaying()) {
            videoState();
        }
        //上传视频播放进度
        uploadLivePlayProgress();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger2.info(TAG, "onStop……");
    }


    @Override
    public void onBackPressed() {
        if (mVideoTextureView != null) {
            mVideoTextureView.stopPlayback();
            mVideoTextureView = null;
        }
        if (handler != null) {
            // Removing callbacks drops the pending runnable and cover post. Nulling the field
            // stops the runnable from reposting.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mDataSource != null) {
            // Closing the source makes the cover subscriber ignore any late result.
            mDataSource.close();
        }
        super.onBackPressed();
    }

    /**
     * Registers the player and seek-bar listeners and starts the polling runnable at once. It sets
     * no source, so it can run before the room detail arrives.
     */
    private void initVideo() {
        if (handler == null) {
            handler = new Handler();
        }
        if (mVideoTextureView != null) {
            // 注册监听动态
            mVideoTextureView.setOnErrorListener(new PLOnErrorListener() {
                @Override
                public boolean onError(int errorCode) {
                    Logger2.info(TAG, "Error happened, errorCode = " + errorCode);
                    // When connected, code -4 returns true with no message, -3 shows a throttled
                    // toast and returns false, and -2 or any other code shows a deduplicated
                    // unsupported-format toast and returns true. Without a network, every code
                    // gets the throttled poor-network toast and returns true.
                    if (NetworkUtil.isNetworkConnected()) {
                        switch (errorCode) {
                            case -4:
                                return true;
                            case -3:
                                //网络异常
                                ToastUtils.showThrottled(LivePlayBack4PlayAct.this, "网络异常");
                                return false;
                            case -2:
                                ToastUtils.showDeduped(LivePlayBack4PlayAct.this, "暂不支持，该视频类型播放");
                                break;
                            default:
                                ToastUtils.showDeduped(LivePlayBack4PlayAct.this, "暂不支持，该视频类型播放");
                                break;
                        }
                    } else {
                        //当前网络状态不佳
                        ToastUtils.showThrottled(LivePlayBack4PlayAct.this, "当前网络环境不佳");
                    }
                    return true;
                }
            });
            // 绑定配置
            mVideoTextureView.setAVOptions(options);
            mVideoTextureView.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    switch (what) {
                        // 视频旋转
                        case 10001:
                            // The display is set to the complement of the reported angle: an extra
                            // of 90 gives 270, and an extra of 0 gives 360.
                            mVideoTextureView.setDisplayOrientation(360 - extra);
                            break;
                        // 硬解错误
                        case 802:
                            ToastUtils.showDeduped(LivePlayBack4PlayAct.this, "硬解失败，切换软解");
                            break;
                        default:
                            break;
                    }
                }
            });
            //监听准备就绪回调
            mVideoTextureView.setOnPreparedListener(new PLOnPreparedListener() {
                @Override
                public void onPrepared(int prepareItem) {
                    disLoading();
                    if (mLiveRoomMO != null) {
                        mBinding.stickersLayout.showStickers(mLiveRoomMO.getStickers());
                    }
                    Logger2.info(TAG, "onPrepared……");
                    mProgressBar.setProgress((int) mVideoTextureView.getCurrentPosition());
                    mProgressBar.setMax((int) mVideoTextureView.getDuration());
                    Logger2.info(TAG, "onPrepared-duration=" + mVideoTextureView.getDuration() + "；currrent=" + mVideoTextureView.getCurrentPosition());
                    long duration = mVideoTextureView.getDuration();
                    // The total-time label is only written for a positive duration; otherwise it
                    // keeps its previous text.
                    if (duration > 0) {
                        totalTime.setText(DateUtils2.formatMillis(duration));
                    }
                }
            });
            //启动定时任务
            handler.post(runnable);
            //监听播放结束回调
            mVideoTextureView.setOnCompletionListener(new PLOnCompletionListener() {
                @Override
                public void onCompletion() {
                    Logger2.info(TAG, "onCompletion……");
                    //上传回放播放进度
                    uploadLivePlayProgress();
                    //循环播放
                    if (onPlayComplete) {
                        videoReplay();
                    }
                }
            });
            //显示比例参数Video_Scaling_Mode
            mVideoTextureView.setDisplayAspectRatio(2);
            //创建菊花图案
            View loadingView = LayoutInflater.from(this).inflate(com.lornelio.malt.R.layout.general_loading, null);
            // Builds a spinner with a 3.0 stroke in a single color and hands it to the player as
            // the view shown while buffering.
            ProgressView loadingProgress = loadingView.findViewById(com.lornelio.malt.R.id.loading_progress);
            loadingProgress.setStrokeWidth(this, 3.0F);
            int[] colors = new int []{ContextCompat.getColor(this, com.lornelio.malt.R.color.color_ccffffff)};
            loadingProgress.setStrokeColors(colors);
            //加载loading
            Logger2.info(TAG, "setBufferingIndicator4");
            mVideoTextureView.setBufferingIndicator(loadingView);

            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        isDrag = true;
                    }
                    Logger2.debug(TAG, "onProgressChanged，progress=" + progress + "；fromUser=" + fromUser);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    Logger2.debug(TAG, "onStartTrackingTouch ");
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isDrag = true;
                    Logger2.debug(TAG, "1-onStopTrackingTouch,isDrag=" + isDrag);
                    if (mVideoTextureView != null) {
                        Logger2.debug(TAG, "2-onStopTrackingTouch,seekBar.getProgress()=" + seekBar.getProgress());
                        mVideoTextureView.seekTo(seekBar.getProgress());
                        isDrag = false;
                    }
                    Logger2.debug(TAG, "2-onStopTrackingTouch,isDrag=" + isDrag);
                }
            });
        }
    }

    /**
     * Uses mVideoUrl as the source and calls start right away; the player's prepared listener
     * later sizes the seek bar.
     */
    private void onInitVideoUrl() {
        //播放Streaming
        String videoUrl = mVideoUrl;
        Logger2.info(TAG, "videoUrl=" + videoUrl);
        if (mVideoTextureView != null) {
            mVideoTextureView.setVideoPath(videoUrl);
            mVideoTextureView.start();
            Logger2.info(TAG, "mVideoTextureView.getDuration()=" + mVideoTextureView.getDuration());
        }
    }

    /**
     * The icon shows the action the next tap performs: the play icon while paused, the pause icon
     * while playing. isPlaying records the state from before the toggle.
     */
    public void videoState() {
        if (null != mVideoTextureView) {
            if (mVideoTextureView.isPlaying()) {
                isPlaying = true;
                videoPause();
                if (mBinding.iv4playVideoPlay != null) {
                    mBinding.iv4playVideoPlay.setImageResource(R.drawable.ic_play_video);
                }
            } else {
                isPlaying = false;
                videoPlay();
                if (mBinding.iv4playVideoPlay != null) {
                    mBinding.iv4playVideoPlay.setImageResource(R.drawable.ic_pause);
                }
            }
        }
    }

    private void videoPlay() {
        // There is no null check here; its only caller, videoState, guards the view.
        mVideoTextureView.start();
    }

    private void videoPause() {
        if (mVideoTextureView != null) {
            mVideoTextureView.pause();
        }
    }

    public void videoReplay() {
        // Rewinds to position 0 and restarts. onCompletion calls it when onPlayComplete is true.
        mVideoTextureView.seekTo(0L);
        mVideoTextureView.start();
    }

    /**
     * Launch helper that puts the id under "live_id", the key onInit reads.
     */
    public static void startActivity(Context context, String liveId) {
        Intent intent = new Intent(context, LivePlayBack4PlayAct.class);
        intent.putExtra("live_id", liveId);
        context.startActivity(intent);
    }

    // -----------------------comment message-----------------------
    @Override
    public void loadMoreMessage() {
        // Needs the loaded room, so calls made before getLiveDataInfo succeeds do nothing.
        if (mLiveRoomMO == null || TextUtils.isEmpty(mLiveRoomMO.getLiveId())) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("liveId", mLiveRoomMO.getLiveId());
        // Each page asks for up to 100 messages.
        params.put("limit", 100);
        startId = mBinding.rv4playMsg.getStartMessageId();
        if (startId > 0) {
            params.put("startMessageId", startId);
        }
        onLifecycle(RetrofitClient.getInstance().create(LiveApi.class)
                .getChatMessages(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<LiveChatMessageBean>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<LiveChatMessageBean>> response) {
                        if (response != null && response.isSuccessCode() && response.model != null) {
                            // 需要去掉第一条，因为最后一条是已经加载的存在，处理消息的数量
                            if (startId > 0) {
                                // When startId is set, the first returned item is treated as
                                // already shown and removed, so a full page of 100 adds at most 99
                                // messages.
                                response.model.remove(0);
                            }
                            List<MsgModel> list = new ArrayList<>();
                            // The page is reversed before filtering, so the list receives it in
                            // the opposite of server order and prepends it above the messages it
                            // already holds.
                            Collections.reverse(response.model);
                            for (LiveChatMessageBean bean : response.model) {
                                // Only text messages with non-empty text are kept; other types are
                                // dropped from the page.
                                if (TextUtils.equals(bean.getType(), ImMessageTypeConstants.TEXT_CODE) && bean.getContent() != null && !TextUtils.isEmpty(bean.getContent().text)) {
                                    MsgModel msgModel = new MsgModel();
                                    msgModel.type = ImMessageTypeConstants.TEXT_CODE;
                                    msgModel.messageId = bean.getMessageId();
                                    msgModel.operator = bean.getOperator();
                                    msgModel.content = bean.getContent();
                                    list.add(msgModel);
                                }
                            }
                            // 添加数据
                            mBinding.rv4playMsg.prependMessages(list);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed page only shows a short toast; the list is left unchanged.
                        Toast.makeText(LivePlayBack4PlayAct.this, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                })
        );
    }

    /**
     * 获取的直播数据
     */
    private void getLiveDataInfo() {
        // Fetches the room by mLiveId. On success it sets mLiveRoomMO, adjusts the system bars by
        // status, fills the screen through initData and switches between the public and private
        // layouts.
        final Map<String, Object> params = new ArrayMap<>();
        params.put("liveId", mLiveId);
        onLifecycle(RetrofitClient.getInstance().create(LiveApi.class)
                .queryLiveDetail(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<LiveRoomMO>>() {
                    @Override
                    public void onSuccess(CommonResult<LiveRoomMO> response) {
                        if (response != null && response.isSuccessCode() && response.model != null) {
                            mLiveRoomMO = response.model;
                            String status = mLiveRoomMO.getStatus();
                            Logger2.info("LivingStatusEnum", "status=" + status);
                            // FINISH or SUCCESS keep the full-screen bars, REPLAY shows the replay
                            // toast, and any other status shows the system bars plus a loading
                            // dialog with the generating-replay text.
                            if (TextUtils.equals(status, LiveStatusEnum.FINISH.status) || TextUtils.equals(status, LiveStatusEnum.SUCCESS.status)) {
                                //开启全屏模式，隐藏系统导航栏(专门用于视频播放)
                                mImmersionBar
                                        .navigationBarColor(R.color.transparent)
                                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                        .init();
                            } else if (TextUtils.equals(status, LiveStatusEnum.REPLAY.status)) {
                                showReplayToast();
                            } else {
                                //展示系统栏(直播回放生成中)
                                mImmersionBar
                                        .navigationBarColor(R.color.white)
                                        .hideBar(BarHide.FLAG_SHOW_BAR)
                                        .init();
                                LoadingDialog.showLoadingDialog(LivePlayBack4PlayAct.this, "直播回放生成中", null);
                            }
                            // Landscape rooms are filled 100 ms later through mHandler, and
                            // onBackPressed cancels that post if it has not run yet. Other rooms
                            // are filled at once.
                            if (mLiveRoomMO.isLandscape()) {
                                mHandler.postDelayed(() -> initData(mLiveRoomMO), 100);
                            } else {
                                initData(mLiveRoomMO);
                            }
                            // PUBLIC rooms show the public header with follow info and the shop
                            // button and hide the praise controls. Every other type shows the
                            // private header and praise controls and hides the shop button.
                            if (LiveEnum.PUBLIC.name.equals(mLiveRoomMO.getType())) {
                                mBinding.llLivePlaybackPrivate.setVisibility(View.GONE);
                                mBinding.llLivePlaybackPublic.setVisibility(View.VISIBLE);
                                mBinding.includeViewUserInfoFollow.bindData(mLiveRoomMO);
                                mBinding.tvLiveNamePublic.setText(mLiveRoomMO.getTitle());
                                mBinding.ivLivePlaybackShop.setVisibility(View.VISIBLE);

                                mBinding.rlPlaybackPraise.setVisibility(View.GONE);
                                mBinding.tvPlaybackPraiseCount.setVisibility(View.GONE);
                            } else {
                                mBinding.llLivePlaybackPrivate.setVisibility(View.VISIBLE);
                                mBinding.llLivePlaybackPublic.setVisibility(View.GONE);
                                mBinding.ivLivePlaybackShop.setVisibility(View.GONE);

                                mBinding.rlPlaybackPraise.setVisibility(View.VISIBLE);
                                mBinding.tvPlaybackPraiseCount.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Missing or unsuccessful responses end the loading state and show the
                            // server message only when it is non-empty.
                            disLoading();
                            if (response != null && !response.isSuccessCode() && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(LivePlayBack4PlayAct.this, response.msgInfo);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logger2.info(TAG, "onHandlerError=" + e.getMessage());
                        // A network failure ends the loading state without a message.
                        disLoading();
                    }

                }));
    }


    /**
     * 查看商品
     */
    public void showProductList(View v) {
        // Repeated taps are ignored through RepeatGuard. The dialog needs a room with a live id,
        // and it is kept in a field so the product callback can dismiss it.
        if (RepeatGuard.isRepeatedClick()) {
            return;
        }
        if (mLiveRoomMO != null) {
            if (TextUtils.isEmpty(mLiveRoomMO.getLiveId())) {
                return;
            }
            mDialogProductListUtil = new LiveProductDialog(LivePlayBack4PlayAct.this, mLiveRoomMO.getLiveId(), false,
                    productMO -> {
                        mDialogProductListUtil.dismiss();
                    });
        }
    }


    /**
     * Repeated taps are ignored. This opens the commodity route with the room's bizId and an empty
     * second argument.
     */
    private void goToLiveDetail() {
        if (RepeatGuard.isRepeatedClick()) {
            return;
        }
        if (mLiveRoomMO == null) {
            return;
        }
        RouteNavigator.openLiveCommodity(LivePlayBack4PlayAct.this, mLiveRoomMO.getBizId(), "");
    }

    private void showReplayToast() {
        // Shows a long, centered toast built from a custom layout, with empty text.
        View toastLayout = LayoutInflater.from(this).inflate(R.layout.toast_live_playback_replay_layout, null);
        SafeToast.showToast(LivePlayBack4PlayAct.this, "", Toast.LENGTH_LONG, Gravity.CENTER, toastLayout);
    }

    /**
     * 加载cover
     */
    private void onLoadCover(final LiveRoomMO liveRoom) {
        if (liveRoom == null || TextUtils.isEmpty(liveRoom.getCover())) {
            return;
        }
        ImageRequest imageRequest = ImageRequest.fromUri(liveRoom.getCover());
        mDataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
        mDataSource.subscribe((new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // A closed source means onBackPressed has run or the fetch failed, so the result
                // is ignored.
                if (mDataSource != null && !mDataSource.isClosed() && null != bitmap) {
                    if (!bitmap.isRecycled()) {
                        final int w = DensityUtils.screenWidth;

                        Glide.with(LivePlayBack4PlayAct.this)
                                .asBitmap()
                                .load(liveRoom.getCover())
                                .into(new SimpleTarget() {
                                    @Override
                                    public void onResourceReady(Object resource, Transition transition) {
                                        setCoverBitmap((Bitmap) resource, transition);
                                    }

                                    public void setCoverBitmap(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        int videoWidth = resource.getWidth();
                                        int videoHeight = resource.getHeight();
                                        Logger2.info("onResourceReady", "videoWidth--->" + videoWidth);
                                        Logger2.info("onResourceReady", "videoHeight--->" + videoHeight);
                                        // 按屏幕宽度等比缩放封面
                                        vHeight = (int) Math.ceil(((float) videoHeight * (float) w / (float) videoWidth));
                                        Drawable drawable = null;
                                        try {
                                            // A scaling failure is swallowed and leaves drawable
                                            // null, so the cover background is not changed.
                                            drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(resource, w, vHeight, false));
                                        } catch (Throwable e) {
                                        }
                                        // The background is set through a post on handler, which
                                        // is skipped once onBackPressed has nulled it.
                                        if (handler != null && drawable != null) {
                                            Drawable finalDrawable = drawable;
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        mLlVideoCover.setBackground(finalDrawable);
                                                    } catch (Throwable e) {
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });

                    }
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                // On failure the source is closed here, which also makes any later result ignored.
                if (null != dataSource) {
                    dataSource.close();
                }
            }
        }), CallerThreadExecutor.getInstance());
    }


    /**
     * 上传视频播放进度
     */
    private void uploadLivePlayProgress() {
        // Sends the live id and the last sampled position, which the runnable refreshes every 100
        // ms, to the play-progress endpoint; failures are only logged.
        final Map<String, Object> params = new ArrayMap<>();
        params.put("liveId", mLiveId);
        // Milliseconds become whole seconds by integer division: 125400 ms is sent as 125.
        params.put("duration", currentProgress / 1000L);
        onLifecycle(RetrofitClient.getInstance().create(ActionCodeApi.class)
                .uploadPlayProgress(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult response) {
                        // A success response also ends any loading state; the message is logged
                        // only for a success code.
                        disLoading();
                        if (response != null && response.isSuccessCode()) {
                            Logger2.info(TAG, "onHandlerData=" + response.msgInfo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logger2.info(TAG, "onHandlerError=" + e.getMessage());
                    }
                }));
    }
}
