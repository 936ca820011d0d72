/*
 * Drives one feed item's inline video card: it shows the cover, play and mute controls and a
 * countdown of remaining time, and sends taps to a full-screen feed page, a web page or an
 * external browser depending on the kind of feed. bind() must run before taps or playback, because
 * it sets feedInfo and queryInfo, which later code reads without null checks. The shared
 * FeedController plays the video and calls back through onPrepared, onStart, onProgress and
 * onComplete. Watch time is counted in segments: startPlayback opens a segment, and pause,
 * pauseVideoView, stopReporting and switchFeed close it and report totals against feedId.
 */
package com.lornelio.malt.medias;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.listen.player.manager.AudioFocusManager;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.FeedsAdapter;
import com.lornelio.malt.ui.smalltarget.adapter.SmallTargetFeedsAdapter;
import com.lornelio.malt.ui.video.ad.VideoMusicPlayer;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.ui.vm.AdFeedInfoViewModel;
import com.lornelio.malt.ui.vm.AdImageFeedInfoViewModel;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.listener.DoubleClickListener;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.vm.BaseViewModel;
import com.google.android.exoplayer2.ExoPlayer;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Feed媒体控件
 */
public class FeedVideoControllerView extends RelativeLayout implements View.OnClickListener, FeedPlaybackListener, DoubleClickListener {
    /**
     * Default 350; set through setMinVisibleHeight and read through getMinVisibleHeight by
     * callers.
     */
    protected int                   minVisibleHeight = 350;
    private ViewGroup               rootContainer;
    private ViewGroup               playContainer;
    private ViewGroup               voiceContainer;
    private ImageView               coverImage;
    /**
     * bind checks this for null before loading the blurred backdrop into it.
     */
    public ImageView                blurImage;
    private ViewGroup               mediaControl;
    private ImageView               bigPlayButton;
    private ImageView               bgmPlayButton;
    private ImageView               voiceButton;
    private TextView                durationText;
    private RelativeLayout          videoAttachView;
    /**
     * The mute icon and the background music read FeedController's shared mute state, not this
     * field.
     */
    private boolean                 mute;
    private CardView cardRoot;

    /**
     * Null until bind or setFeedInfo runs; onClick returns early while it or its feedInfo is null.
     */
    private FeedInfoViewModel feedInfo;
    /**
     * Set to true only when startPlayback finds the feed enabled, and cleared by pause,
     * pauseVideoView and release; release uses it to decide whether to free the shared player.
     */
    private boolean playing     = false;
    private boolean outOfScreen = false;

    private FeedsAdapter adapter;
    private SmallTargetFeedsAdapter targetAdapter;
    /**
     * Set when a tap opens the full-screen page in the baby/grade, punch and default branches.
     * While it is true, pause and pauseVideoView leave the play button, controls and cover as they
     * are. bind and startPlayback reset it.
     */
    private boolean navigatedToDetail = false;

    /**
     * Navigation builds a new FeedQueryInfo from this one instead of editing it.
     */
    private FeedQueryInfo queryInfo;

    /**
     * Total watched time for feedId. switchFeed resets it to -1, so the first segment lands one
     * below its length: a 4000 ms segment gives 3999, which passes the 3 s threshold but not the 5
     * s one.
     */
    private long watchedMillis = -1;
    /**
     * Wall-clock start of the open segment, or -1 when none is open; reportWatchTime only counts
     * time when it is positive.
     */
    private long playStartMillis = -1;
    /**
     * These two flags make each threshold report go out once per feed; only switchFeed clears
     * them.
     */
    private boolean reported3s = false;
    private boolean reported5s = false;
    /**
     * Id the watch time is charged to; while it is empty, reportWatchTime closes segments but
     * sends nothing.
     */
    private String feedId = "";

    /**
     * Each constructor inflates and wires the layout through initViews, so child views exist
     * before any setter or bind call.
     */
    public FeedVideoControllerView(Context context) {
        super(context);
        initViews(context);
    }

    public FeedVideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FeedVideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The four-argument View constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FeedVideoControllerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * List position sent in click reports through AppSdk.buildFeedExt.
     */
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Read only for its page number when a subject feed is opened.
     */
    public void setAdapter(FeedsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Supplies the feed list that openTargetFeedList passes to the full-screen page.
     */
    public void setTargetAdapter(SmallTargetFeedsAdapter adapter) {
        this.targetAdapter = adapter;
    }

    /**
     * Registers this view as click listener on four children, then installs gestures. Because the
     * touch listeners in setupGestures return true, taps on rootContainer and coverImage reach
     * onClick through the gesture detector, not through these click listeners.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.video_control_layout, this);
        rootContainer = findViewById(R.id.root_container);
        cardRoot = findViewById(R.id.cv_video_root);
        rootContainer.setOnClickListener(this);

        videoAttachView = findViewById(R.id.video_attach_view);
        coverImage = findViewById(R.id.iv_video_cover);
        // The cover stays visible until onStart hides it once the video has begun.
        coverImage.setVisibility(View.VISIBLE);
        bigPlayButton = findViewById(R.id.iv_video_big_play);
        bgmPlayButton = findViewById(R.id.iv_bgm_play);
        voiceButton = findViewById(R.id.iv_video_voice);
        voiceContainer = findViewById(R.id.ll_video_voice);
        playContainer = findViewById(R.id.rl_play_container);
        mediaControl = findViewById(R.id.media_control);
        blurImage = findViewById(R.id.iv_blur);
        durationText = findViewById(R.id.tv_duration);

        coverImage.setOnClickListener(this);
        bigPlayButton.setOnClickListener(this);
        voiceContainer.setOnClickListener(this);
        playContainer.setOnClickListener(this);
        setupGestures();
    }

    public RelativeLayout getVideoAttachView() {
        return videoAttachView;
    }

    public ImageView getIvCover() {
        return coverImage;
    }

    /**
     * Rejects taps while no model is bound or the feed is not in normal status. Otherwise it
     * records the click and dispatches on the view id: open the feed, toggle mute, or toggle
     * playback.
     */
    @Override
    public void onClick(View v) {

        if (!(feedInfo != null && feedInfo.feedInfo != null)) {
            return;
        }

        // A feed that is not in normal status cannot be opened or played; a video feed gets its
        // own toast text.
        if (!feedInfo.feedInfo.isNormalStatus()) {

            if (feedInfo.feedInfo.isVideoType()) {
                ToastUtils.showDedupedResId(getContext(), R.string.uploading_not_watch_video_tip);
            } else {
                ToastUtils.showDedupedResId(getContext(), R.string.uploading_not_watch_tip);
            }
            return;
        }

        TrackDataManager.getInstance().trackClickView(v);
        switch (v.getId()) {
            case R.id.root_container:
            case R.id.iv_video_cover:
            case R.id.singleton_video_view:
                openFeedDetail(v);
                break;

            case R.id.ll_video_voice:
                // attachVideoController binds this view to the shared controller before mute is
                // toggled. When the toggle leaves sound on, audio focus is requested.
                FeedController.attachVideoController(this).toggleMute();

                if (!FeedController.getInstance().getMuteState().get()) {
                    AudioFocusManager audioFocusManager = new AudioFocusManager(AndroidApp.getAppContext());
                    audioFocusManager.requestFocus();
                }

                // The icon is refreshed from the shared state after the toggle, so it shows the
                // new value.
                MyBindingAdapter.setVideoVoiceIcon(voiceButton, FeedController.getInstance().getMuteState().get());
                break;

            case R.id.iv_video_big_play:
                openFeedDetail(v);
                break;

            case R.id.rl_play_container:
                // Flips the per-feed enabled flag. When enabled, the controller starts a delayed
                // play; when disabled, the video pauses and the control bar stays visible so it
                // can be switched back on.
                feedInfo.enabled.set(!feedInfo.enabled.get());
                MyBindingAdapter.setMediaPlayIcon(bgmPlayButton, feedInfo.enabled.get());
                if (feedInfo.enabled.get()) {
                    FeedController.attachVideoController(this).playFeedDelayed(feedInfo.feedInfo);
                } else {
                    FeedController.attachVideoController(this).pauseVideo();
                    mediaControl.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Records the click and then picks one destination, checked in this order: the target feed
     * list, an ad (browser or in-app web page), then a route chosen by feed kind. Kind routing
     * needs a non-empty feedId; with an empty id nothing happens after the track call.
     */
    private void openFeedDetail(View v) {
        TrackDataManager.getInstance().trackClick(feedInfo.feedInfo.getFirstMainItemTrack());
        // Target mode is tested first, so it wins over both the ad checks and the kind checks.
        if (feedInfo.canShowTarget()) {
            openTargetFeedList(feedInfo);
        } else if (feedInfo instanceof AdFeedInfoViewModel && ((AdFeedInfoViewModel) feedInfo).feedInfo.isAdBiz()) {
            AdFeedInfoViewModel adFeedInfoViewModel = (AdFeedInfoViewModel) feedInfo;
            // Browser ads leave the app through an ACTION_VIEW intent and send no AD_CLICK
            // statistic; in-app ads send AD_CLICK and then open the jump URL in a web page.
            if (adFeedInfoViewModel.feedInfo.renderAdInBrowser) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(adFeedInfoViewModel.feedInfo.jumpUrl));
                intent.setAction(Intent.ACTION_VIEW);
                v.getContext().startActivity(intent);
            } else {
                AppSdk.reportStatistic(adFeedInfoViewModel.feedInfo.feedId, "AD_CLICK", "");
                RouteUtils.openWebPage(v.getContext(), adFeedInfoViewModel.feedInfo.jumpUrl);
            }
        } else if (feedInfo instanceof com.lornelio.malt.ui.vm.AdImageFeedInfoViewModel && ((com.lornelio.malt.ui.vm.AdImageFeedInfoViewModel) feedInfo).feedInfo.isAdBiz()) {
            com.lornelio.malt.ui.vm.AdImageFeedInfoViewModel adFeedInfoViewModel = (com.lornelio.malt.ui.vm.AdImageFeedInfoViewModel) feedInfo;
            if (adFeedInfoViewModel.feedInfo.renderAdInBrowser) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(adFeedInfoViewModel.feedInfo.jumpUrl));
                intent.setAction(Intent.ACTION_VIEW);
                v.getContext().startActivity(intent);
            } else {
                AppSdk.reportStatistic(adFeedInfoViewModel.feedInfo.feedId, "AD_CLICK", "");
                RouteUtils.openWebPage(v.getContext(), adFeedInfoViewModel.feedInfo.jumpUrl);
            }
        } else if (!TextUtils.isEmpty(feedInfo.feedInfo.feedId)) {

            // Baby and grade feeds share one route; only the origin key tells them apart.
            if (feedInfo.isBabyOrGrade()) {

                navigatedToDetail = true;

                FeedQueryInfo queryInfo = new FeedQueryInfo(this.queryInfo);
                queryInfo.mOpenFeedFrom = feedInfo.isBabyType() ? "open_feed_from_baby_zone" : "open_feed_from_grade_zone";
                queryInfo.mTargetFeedId = feedInfo.feedInfo.feedId;
                ARouter.getInstance().build("/lib/feed/full/index")
                        .withSerializable("feed_query_info", queryInfo)
                        .navigation();
                AppSdk.reportFeedClick(feedInfo.feedInfo.feedId,
                        feedInfo.feedInfo.getBizTypeOrDefault(),
                        AppSdk.buildFeedExt(position, feedInfo, this.queryInfo.getFeedTargetId()));
            }  else if (feedInfo.isPunchType()){

                navigatedToDetail = true;

                FeedQueryInfo queryInfo = new FeedQueryInfo(this.queryInfo);
                queryInfo.mOpenFeedFrom = "open_feed_from_punch";
                queryInfo.mTargetFeedId = feedInfo.feedInfo.feedId;
                ARouter.getInstance().build("/lib/feed/full/index")
                        .withSerializable("feed_query_info", queryInfo)
                        .navigation();
                AppSdk.reportFeedClick(feedInfo.feedInfo.feedId,
                        feedInfo.feedInfo.getBizTypeOrDefault(),
                        AppSdk.buildFeedExt(position, feedInfo, this.queryInfo.getFeedTargetId()));
            }
            else if (feedInfo.feedInfo.isDiaryBiz() || feedInfo.feedInfo.isArticleBiz() || feedInfo.feedInfo.isNoticeBiz()) {
                RouteUtils.openWebPage(v.getContext(), ApiUrls.getArticleUrl(feedInfo.feedInfo.feedId));
                AppSdk.reportFeedClick(feedInfo.feedInfo.feedId,
                        feedInfo.feedInfo.getBizTypeOrDefault(),
                        AppSdk.buildFeedExt(position, feedInfo, queryInfo.getFeedTargetId()));
            } else if (feedInfo.feedInfo.isFeedbackBiz()) {
                // Feedback feeds open the comment list and send no click report.
                RouteNavigator.openFeedComments(v.getContext(), feedInfo.feedInfo.feedId);
            } else if(feedInfo.isSubjectNewType()){
                //放行, 路由打开
                FeedQueryInfo queryInfo = new FeedQueryInfo(this.queryInfo);

                // A subject type of 0 gives the topic origin key; any other value gives the punch
                // key.
                if(this.queryInfo.mSubjectType == 0){
                    queryInfo.mOpenFeedFrom = "open_feed_from_c_topic_type_new";
                } else {
                    queryInfo.mOpenFeedFrom = "open_feed_from_c_punch_type_new";
                }
                if(this.adapter != null){
                    queryInfo.mPageNum = this.adapter.getPagerNum();
                }
                queryInfo.mTargetFeedId = feedInfo.feedInfo.feedId;
                queryInfo.mFeedTab = this.queryInfo.mFeedTab;
                // Concatenating an empty string turns the owner id into a String.
                queryInfo.mFeedOwnerId = this.queryInfo.mFeedOwnerId + "";
                queryInfo.mFeedOwnerType = this.queryInfo.mFeedOwnerType;

                ARouter.getInstance().build("/lib/feed/full/index")
                        .withSerializable("feed_query_info", queryInfo)
                        .navigation();
                AppSdk.reportFeedClick(feedInfo.feedInfo.feedId,
                        feedInfo.feedInfo.getBizTypeOrDefault(),
                        AppSdk.buildFeedExt(position, feedInfo, this.queryInfo.getFeedTargetId()));
            } else if(feedInfo.isSubjectHotType()){
                //放行, 路由打开
                FeedQueryInfo queryInfo = new FeedQueryInfo(this.queryInfo);

                if(this.queryInfo.mSubjectType == 0){
                    queryInfo.mOpenFeedFrom = "open_feed_from_c_topic_type_hot";
                } else {
                    queryInfo.mOpenFeedFrom = "open_feed_from_c_punch_type_hot";
                }

                queryInfo.mTargetFeedId = feedInfo.feedInfo.feedId;
                queryInfo.mFeedTab = this.queryInfo.mFeedTab;
                queryInfo.mFeedOwnerId = this.queryInfo.mFeedOwnerId + "";
                queryInfo.mFeedOwnerType = this.queryInfo.mFeedOwnerType;
                if(this.adapter != null){
                    queryInfo.mPageNum = this.adapter.getPagerNum();
                }
                ARouter.getInstance().build("/lib/feed/full/index")
                        .withSerializable("feed_query_info", queryInfo)
                        .navigation();
                AppSdk.reportFeedClick(feedInfo.feedInfo.feedId,
                        feedInfo.feedInfo.getBizTypeOrDefault(),
                        AppSdk.buildFeedExt(position, feedInfo, this.queryInfo.getFeedTargetId()));
            } else if(feedInfo.isParentChildType()){

                // Unlike the other branches, this one starts from an empty FeedQueryInfo and
                // copies only tab, baby and owner fields. It sends no click report and does not
                // set navigatedToDetail.
                FeedQueryInfo queryInfo = new FeedQueryInfo();
                queryInfo.mOpenFeedFrom = "open_feed_parent_child_interaction";
                queryInfo.mTargetFeedId = feedInfo.feedInfo.feedId;
                queryInfo.mFeedTab = this.queryInfo.mFeedTab;
                queryInfo.targetBabyId = this.queryInfo.targetBabyId;
                queryInfo.mFeedOwnerId = this.queryInfo.mFeedOwnerId + "";
                queryInfo.mFeedOwnerType = this.queryInfo.mFeedOwnerType;
                ARouter.getInstance().build("/lib/feed/full/index")
                        .withSerializable("feed_query_info", queryInfo)
                        .navigation();
            } else {

                navigatedToDetail = true;

                FeedQueryInfo queryInfo = new FeedQueryInfo(this.queryInfo);
                queryInfo.mOpenFeedFrom = "open_feed_from_home";
                queryInfo.mTargetFeedId = feedInfo.feedInfo.feedId;
                ARouter.getInstance().build("/lib/feed/full/index")
                        .withSerializable("feed_query_info", queryInfo)
                        .navigation();
                AppSdk.reportFeedClick(feedInfo.feedInfo.feedId,
                        feedInfo.feedInfo.getBizTypeOrDefault(),
                        AppSdk.buildFeedExt(position, feedInfo, this.queryInfo.getFeedTargetId()));
            }
        }
    }

    /**
     * Collects every FeedInfo from targetAdapter's FeedInfoViewModels and passes them as the list
     * for the full-screen page. Nothing happens when there is no adapter or the list comes out
     * empty. The owner id becomes the tapped feed's id and the owner type is fixed at 101.
     */
    private void openTargetFeedList(FeedInfoViewModel infoViewModel) {
        FeedQueryInfo queryInfo = new FeedQueryInfo();
        queryInfo.mOpenFeedFrom = this.queryInfo.mOpenFeedFrom ;
        if(targetAdapter != null){
            queryInfo.mPageNum = this.targetAdapter.getPagerNum();
            List<BaseViewModel> list = this.targetAdapter.getList();
            queryInfo.mTargetFeedList = new ArrayList<>();
            if(list != null){
                for(BaseViewModel viewModel : list){
                    if(viewModel instanceof FeedInfoViewModel){
                        FeedInfoViewModel vm = ((FeedInfoViewModel) viewModel);
                        if(vm.feedInfo != null){
                            // Writes the view model's punch target and record onto the FeedInfo
                            // objects the adapter holds, so the same objects carry them into the
                            // list.
                            vm.feedInfo.localTargetPunch = ((FeedInfoViewModel) viewModel).punchTarget;
                            vm.feedInfo.localTargetRecord = ((FeedInfoViewModel) viewModel).targetRecord;
                            queryInfo.mTargetFeedList.add(vm.feedInfo);
                        }
                    }
                }
            }

        }
        // Without targetAdapter the list is never assigned in this method, so this check also
        // covers that case.
        if(queryInfo.mTargetFeedList == null || queryInfo.mTargetFeedList.size() == 0){
            return;
        }
        queryInfo.mFeedTab = this.queryInfo.mFeedTab;
        queryInfo.mFeedOwnerId = infoViewModel.feedInfo.feedId;
        queryInfo.mTargetBabyId = this.queryInfo.mTargetBabyId;
        queryInfo.mTargetFeedId = feedInfo.feedInfo.feedId;
        queryInfo.mTargetGoalLibraryId = this.queryInfo.mTargetGoalLibraryId;
        queryInfo.mTargetTAbType =  this.queryInfo.mTargetTAbType;
        queryInfo.mFeedOwnerType = 101;
        ARouter.getInstance().build("/lib/feed/full/index")
                .withSerializable("feed_query_info", queryInfo)
                .navigation();


    }

    /**
     * Attaches the model and query context, resets navigatedToDetail, refreshes both icons and
     * loads the cover. For portrait media (height greater than width), the attach view and cover
     * are narrowed to the scaled width, with a blurred copy behind them. For example,
     * listViewWidth 1080 and media 720x1280 give 1080*720/1280 = 607 px. Multiplying before
     * dividing keeps integer precision.
     */
    public void bind(FeedInfoViewModel feedInfo, FeedQueryInfo queryInfo, int listViewWidth) {
        this.feedInfo = feedInfo;
        this.queryInfo = queryInfo;
        navigatedToDetail = false;
        MyBindingAdapter.setVideoVoiceIcon(voiceButton, FeedController.getInstance().getMuteState().get());
        MyBindingAdapter.setMediaPlayIcon(bgmPlayButton, feedInfo.enabled.get());

        coverImage.setVisibility(View.VISIBLE);
        // Ad covers sit on black; other covers sit on light gray.
        if (feedInfo.feedInfo.isAdBiz()) {
            coverImage.setBackgroundResource(R.color.black);
            MyBindingAdapter.setListAdVideoCover(coverImage, feedInfo.feedInfo.getFirstVideoMedia());
        } else {
            coverImage.setBackgroundResource(R.color.color_f4f4f4);
            MyBindingAdapter.setListVideoCover(coverImage, feedInfo.feedInfo.getFirstVideoMedia());
        }

        // A square or landscape video takes the else branch and uses the full width.
        if (blurImage != null && feedInfo.feedInfo.getFirstVideoMedia() != null && feedInfo.feedInfo.getFirstVideoMedia().height > feedInfo.feedInfo.getFirstVideoMedia().width) {
            ViewGroup.LayoutParams layoutParams = videoAttachView.getLayoutParams();
            int videoW = listViewWidth * feedInfo.feedInfo.getFirstVideoMedia().width / feedInfo.feedInfo.getFirstVideoMedia().height;
            // Very tall videos would come out too thin, so the width is kept at 50 dp or more.
            if (videoW < ScreenUtils.dip2px(getContext(), 50)) {
                videoW = ScreenUtils.dip2px(getContext(), 50);
            }
            layoutParams.width = videoW;
            videoAttachView.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = coverImage.getLayoutParams();
            layoutParams2.width = videoW;
            coverImage.setLayoutParams(layoutParams2);

            // The backdrop source falls back from cover URL to video cover URL to the media URL
            // itself.
            String coverUrl = feedInfo.feedInfo.getFirstVideoMedia().getCoverUrl();
            if (TextUtils.isEmpty(coverUrl)) {
                coverUrl = feedInfo.feedInfo.getFirstVideoMedia().getVideoCoverUrl();
            }
            if (TextUtils.isEmpty(coverUrl)) {
                coverUrl = feedInfo.feedInfo.getFirstVideoMedia().getUrl();
            }
            // The image is loaded at screen width in both dimensions and blurred with radius 30
            // and sampling 3. A 10% thumbnail shows first, then a 500 ms crossfade.
            RequestOptions options = new RequestOptions().override(ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenWidth(getContext())).transform(new BlurTransformation(30, 3));
            Glide.with(getContext()).load(coverUrl).apply(options).transition(new DrawableTransitionOptions().crossFade(500)).thumbnail(0.1f).into(blurImage);
        } else {
            // Widths are set back to match parent, since an earlier bind of this reused view may
            // have narrowed them.
            ViewGroup.LayoutParams layoutParams = videoAttachView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoAttachView.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = coverImage.getLayoutParams();
            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            coverImage.setLayoutParams(layoutParams2);
        }
    }

    public FeedInfoViewModel getFeedInfo() {
        return feedInfo;
    }

    /**
     * Expects a non-null model, since its feedInfo is read at once. The mute and play containers
     * get track payloads, which are stored under TAG_STAT_KEY. Unlike bind, this leaves queryInfo,
     * the cover and the icons untouched.
     */
    public void setFeedInfo(FeedInfoViewModel feedInfo) {
        this.feedInfo = feedInfo;
        if (this.feedInfo.feedInfo != null) {
            voiceContainer.setTag(TrackDataManager.TAG_STAT_KEY, this.feedInfo.feedInfo.getMuteButtonTrack());
            playContainer.setTag(TrackDataManager.TAG_STAT_KEY, this.feedInfo.feedInfo.getPlayButtonTrack());
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    public int getMinVisibleHeight() {
        return minVisibleHeight;
    }

    public void setMinVisibleHeight(int minVisibleHeight) {
        this.minVisibleHeight = minVisibleHeight;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        startPlayback(false);
    }

    /**
     * Only an enabled feed starts: it starts or pauses background music, shows the controls and
     * opens a watch segment. Either way, enabled is then set to true. So on a disabled feed the
     * first call only enables it and refreshes the icons, and a second call actually starts. test
     * suppresses the duration text.
     */
    public void startPlayback(boolean test) {
        navigatedToDetail = false;
        if(feedInfo.enabled.get()){
            playing = true;
            if (Logger2.isEnabled()) Logger2.info("FeedVideoControllerView", "video start");
            final String bgMusicUrl = getBgMusic();
            // Background music plays only when the feed has a URL for it and the shared state is
            // not muted; otherwise any current music is paused.
            if (!TextUtils.isEmpty(bgMusicUrl) && !FeedController.getInstance().getMuteState().get()) {
                VideoMusicPlayer.getInstance().play(bgMusicUrl, 20);
            } else {
                VideoMusicPlayer.getInstance().pause();
            }
            if (!test && feedInfo.feedInfo.getFirstMediaDuration() > 0) {
                // The duration is in seconds. It is cast to long before multiplying by 1000, so
                // the millisecond value cannot overflow int.
                durationText.setText(DateUtils2.formatWithPattern(new Date(((long) feedInfo.feedInfo.getFirstMediaDuration()) * 1000), ""));
            }
            bigPlayButton.setVisibility(GONE);
            mediaControl.setVisibility(VISIBLE);

            startTimer();
        }
        feedInfo.enabled.set(true);
        MyBindingAdapter.setMediaPlayIcon(bgmPlayButton, feedInfo.enabled.get());
        MyBindingAdapter.setVideoVoiceIcon(voiceButton, FeedController.getInstance().getMuteState().get());

    }

    public boolean isPlayable(){
        // With no model bound, the view counts as playable.
        return feedInfo != null ? feedInfo.enabled.get() : true;
    }

    /**
     * Closes the watch segment before changing any state, so the segment ends at the moment of
     * pausing. Unlike pauseVideoView, it also pauses background music.
     */
    public void pause() {

        reportWatchTime(false);
        playing = false;

        if(!navigatedToDetail){
            bigPlayButton.setVisibility(VISIBLE);
            mediaControl.setVisibility(GONE);
            coverImage.setVisibility(VISIBLE);
        }

        VideoMusicPlayer.getInstance().pause();
        if (Logger2.isEnabled()) Logger2.debug("FeedVideoControllerView", "video pause()");
    }

    /**
     * Same UI and timing steps as pause, but background music keeps playing.
     */
    public void pauseVideoView() {
        playing = false;

        if(!navigatedToDetail){
            bigPlayButton.setVisibility(VISIBLE);
            mediaControl.setVisibility(GONE);
            coverImage.setVisibility(VISIBLE);
        }


        reportWatchTime(false);

        if (Logger2.isEnabled()) Logger2.debug("FeedVideoControllerView", "video pause()");
    }

    /**
     * Touches the UI and the shared player only when this view is the controller's current view.
     * The player is released only while playing. The playing flag is cleared in every case.
     */
    public void release() {

        if (this == FeedController.getInstance().getVideoController()) {
            bigPlayButton.setVisibility(VISIBLE);
            mediaControl.setVisibility(GONE);
            coverImage.setVisibility(VISIBLE);

            FeedController.getInstance().setPlaybackListener(null);
            if (isPlaying()) {
                FeedController.getInstance().releasePlayer();
                FeedController.getInstance().setPlaybackListener(null);

                if (!TextUtils.isEmpty(getBgMusic())) {
                    VideoMusicPlayer.getInstance().pause();
                }
            }
        }
        playing = false;
    }

    public String getBgMusic() {
        // Returns an empty string unless the feed has a first video media and a music object.
        return feedInfo.feedInfo.getFirstVideoMedia() != null && feedInfo.feedInfo.music != null ? feedInfo.feedInfo.music.url : "";
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }


    // single tap opens the feed, double tap goes to the double click listener
    private void setupGestures() {
        // onSingleTapConfirmed fires only after the double-tap timeout has passed, so a double tap
        // never also opens the feed.
        final GestureDetector gd = new GestureDetector(AppSdk.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                FeedVideoControllerView.this.onClick(rootContainer);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                FeedVideoControllerView.this.onDoubleClick(rootContainer, e);

                if (DoubleUtils.isFastDoubleClick()) {
                    return true;
                }

                return true;
            }
        });

        // Returning true claims the whole touch stream, which the detector needs to see the down
        // event; the view's own click handling therefore never runs.
        rootContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                gd.onTouchEvent(motionEvent);

                return true;
            }
        });
        coverImage.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                gd.onTouchEvent(motionEvent);

                return true;
            }
        });
    }

    /**
     * Maps null or empty to an empty string. Unlike switchFeed, it leaves the counters and
     * reported flags alone.
     */
    public void setFeedId(String feedId){
        if(TextUtils.isEmpty(feedId)){
            this.feedId = "";
        } else{
            this.feedId = feedId;
        }
    }

    /**
     * Does nothing when both ids are empty or the id is unchanged. Otherwise it sends the final
     * report for the old id, then resets the counters and flags for the new one. newFeedId must be
     * non-null, because equals is called on it.
     */
    public void switchFeed(@NonNull String newFeedId){

        if(TextUtils.isEmpty(feedId) && TextUtils.isEmpty(newFeedId)){
            return;
        }

        if(newFeedId.equals(feedId)){
            return;
        }
        if(!TextUtils.isEmpty(feedId)){
            reportWatchTime(true);
        }

        feedId = newFeedId;
        reported3s = false;
        reported5s = false;
        watchedMillis = -1;
        playStartMillis = -1;
    }


    /**
     * Calling this again before the segment is closed moves the start, and the time before it is
     * not counted.
     */
    public void startTimer(){
        this.playStartMillis = System.currentTimeMillis();
    }

    /**
     * Sends the final total and clears feedId. Later closes report nothing until setFeedId or
     * switchFeed gives a new id.
     */
    public void stopReporting(){
        reportWatchTime(true);
    }

    /**
     * Adds the open segment to watchedMillis. If feedId is set, it sends the 3 s and 5 s reports
     * once each, the final total when stopAll is true, and the segment's own length. Example: the
     * total is -1 and a 6001 ms segment closes, so the total becomes 6000 and both threshold
     * reports go out in this one call.
     */
    private void reportWatchTime(boolean stopAll){
        long segmentMillis = 0;
        if(playStartMillis > 0){
            segmentMillis = System.currentTimeMillis() - playStartMillis;
            watchedMillis += segmentMillis;
            playStartMillis = -1;
        }
        if(!TextUtils.isEmpty(feedId)){

            if(watchedMillis >= 3000L && !reported3s){
                reported3s = true;
                //上报3s
                AppSdk.reportAdOrFeedPlayTime(feedId, feedInfo.feedInfo.getBizTypeOrDefault(), watchedMillis, true);
            }
            if(watchedMillis >= 5000L && !reported5s){
                reported5s = true;
                //上报5s
                AppSdk.reportAdOrFeedPlayTime(feedId, feedInfo.feedInfo.getBizTypeOrDefault(), watchedMillis, true);
            }
            // feedId is cleared before reportPlayTime, which is fine because that call takes its
            // id from the model.
            if(stopAll){
                if(watchedMillis >= 0){
                    AppSdk.reportAdOrFeedPlayTime(feedId, feedInfo.feedInfo.getBizTypeOrDefault(), watchedMillis, false);
                }
                feedId = "";
            }
            reportPlayTime(feedInfo.feedInfo, segmentMillis);
            // Resets to 0 rather than -1. Because setFeedId keeps the reported flags set,
            // thresholds fire again only after switchFeed.
            if(stopAll){
                watchedMillis = 0;
            }
        }
    }

    /**
     * Receives forwarded double taps; while it is null, double taps are ignored.
     */
    private DoubleClickListener doubleClickListener;

    public void setOnDoubleClickListener(DoubleClickListener listener){
        this.doubleClickListener = listener;
    }

    @Override
    public void onDoubleClick(View view, MotionEvent event){
        if(doubleClickListener != null){
            doubleClickListener.onDoubleClick(view, event);
        }
    }

    /**
     * Shows remaining time from the Pili texture view when present, otherwise from the holder's
     * ExoPlayer. It then reveals the controls and reports play start. The remaining milliseconds
     * are wrapped in a Date to be formatted as a clock.
     */
    @Override
    public void onPrepared(PLVideoTextureView videoTextureView, PlayerHolder playerHolder) {

        if(videoTextureView != null){
            durationText.setText(DateUtils2.formatWithPattern(new Date(getRemainingTime(videoTextureView)), ""));
        } else {
            if(playerHolder != null && playerHolder.exoPlayer != null){
                durationText.setText(DateUtils2.formatWithPattern(new Date(getExoRemainingTime(playerHolder.exoPlayer)), ""));
            }
        }
        mediaControl.setVisibility(VISIBLE);
        bigPlayButton.setVisibility(GONE);

        reportPlayStart(feedInfo.feedInfo);
    }

    @Override
    public void onStart(PLVideoTextureView videoTextureView, PlayerHolder playerHolder) {
        // Hides the cover once frames play, so the video surface shows through.
        coverImage.setVisibility(GONE);
    }

    /**
     * Writes the current position into the model's progress and refreshes the countdown; either
     * player source works, as in onPrepared.
     */
    @Override
    public void onProgress(PLVideoTextureView videoTextureView, PlayerHolder exoPlayer) {
        if(videoTextureView != null){
            feedInfo.feedInfo.progress = videoTextureView.getCurrentPosition();
            durationText.setText(DateUtils2.formatWithPattern(new Date(getRemainingTime(videoTextureView)), ""));
        } else {
            if(exoPlayer != null && exoPlayer.exoPlayer != null){
                feedInfo.feedInfo.progress = exoPlayer.exoPlayer.getCurrentPosition();
                durationText.setText(DateUtils2.formatWithPattern(new Date(getExoRemainingTime(exoPlayer.exoPlayer)), ""));
            }
        }

    }

    @Override
    public void onComplete(PLVideoTextureView videoTextureView, PlayerHolder exoPlayer) {
        // Reports the finish only; the open watch segment stays open until a pause or switch
        // closes it.
        reportPlayFinish(feedInfo.feedInfo);
    }

    /**
     * For example, duration 60000 and position 15000 give 45000. When the position has reached or
     * passed the duration, the full duration is shown instead of zero.
     */
    public long getRemainingTime(PLVideoTextureView playerView) {

        long totalDuration = playerView.getDuration();
        long currentPosition = playerView.getCurrentPosition();

        return (currentPosition < totalDuration) ? (totalDuration - currentPosition) : totalDuration;
    }

    /**
     * Same rule as getRemainingTime, applied to an ExoPlayer.
     */
    public long getExoRemainingTime(ExoPlayer player){
        long totalDuration = player.getDuration();
        long currentPosition = player.getCurrentPosition();
        return (currentPosition < totalDuration) ? (totalDuration - currentPosition) : totalDuration;
    }

    public void setOutOfScree(boolean outOfScreen) {
        this.outOfScreen = outOfScreen;
    }

    public void reportPlayFinish(FeedInfo vm){
        if(vm != null){
            AppSdk.reportFeedClick(vm.feedId, "NEW_FEED_LIST_VIDEO_PLAY_FINISH", "");
        }
    }

    /**
     * A zero or negative segment sends no duration report.
     */
    public void reportPlayTime(FeedInfo vm, long time){
        if(vm != null && time > 0){
            AppSdk.reportFeedDuration(vm.feedId, "NEW_FEED_LIST_VIDEO_PLAY_TIME", time, "");
        }
    }

    public void reportPlayStart(FeedInfo vm){
        if(vm != null){
            AppSdk.reportFeedClick(vm.feedId, "NEW_FEED_LIST_VIDEO_PLAY_START", "");
        }
    }
}
