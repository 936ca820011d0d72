/*
 * Shows one audio feed item full screen and plays its audio through the shared AudioPlayer
 * singleton. onCreateView reads the FeedInfo from the arguments, then onInit binds views, fills
 * them from the feed, builds the cover rotation, and registers callbacks that the base fragment
 * calls for comments, double likes and review changes. startMediaPlay, pauseMediaPlay,
 * stopMediaPlay and the play button share the isPagePause and isManualPause flags, which decide
 * whether a start resumes or reloads. A runnable posted on handler every 50 ms copies the player
 * position into the seek bar and elapsed-time text until its callbacks are removed.
 */
package com.lornelio.malt.ui.video;

import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.FrgFullVocieFeedBinding;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.events.DooluuFollowedEvent;
import com.lornelio.malt.music.AudioPlayer;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.homework.view.StarBar;
import com.lornelio.malt.ui.location.YAAddressActivity;
import com.lornelio.malt.ui.recipes.activity.ViewRecipesActivity;
import com.lornelio.malt.ui.video.animation.ImagePulseAnimator;
import com.lornelio.malt.ui.video.manager.LikeManager;
import com.lornelio.malt.ui.video.view.PhilExpandableTextView;
import com.lornelio.malt.ui.video.view.YALikeAnimationView;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.google.android.flexbox.FlexboxLayout;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.Map;

/**
 * Implements OnClickPresenter so the data-binding layout can send item clicks to onClick(View,
 * AdapterItem); initView registers the fragment with mBinding for that.
 */
public class FullVoiceFeedFragment extends BaseFullFeedFragment implements OnClickPresenter {
    private FrgFullVocieFeedBinding mBinding;
    private ImageView ivLogo;
    private ImageView ivPlayBg;
    private ImageView imgVoicePlay;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * runnable runs on that thread and can update views.
     */
    public Handler handler = new Handler();
    // 每50ms刷新一次播放进度
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Example: a position of 65000 ms sets progress 65000 on a bar whose max initData
                // set to the duration in ms, then formats the same value as a Date for playTime.
                if (mProgressBar != null && playTime != null) {
                    int progress = AudioPlayer.getInstance().getPosition();
                    mProgressBar.setProgress(progress);
                    playTime.setText(DateUtils2.formatWithPattern(new Date(progress), ""));
                }
                // Every postDelayed from a start path adds another loop, so callbacks must be
                // removed before a new start for only one loop to run.
                if (handler != null) {
                    handler.postDelayed(runnable, 50);
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Progress and max are both in milliseconds; onStopTrackingTouch turns the final position into
     * AudioPlayer.seekTo.
     */
    private SeekBar mProgressBar;
    private TextView playTime;
    private TextView totalTime;
    private LinearLayout mPunchReviewContainer;
    private LinearLayout mPunchedReviewContainer;
    private TextView mTvReviewer;
    private StarBar mStarBarPunch;
    private ImageView mIvPunchEdit;
    private TextView mTvPunchComment;
    private TextView mTvPunchRelationName;
    private LinearLayout mLlPunchCommentRoot;
    private View viewUp;
    private View viewBottom;
    private PhilExpandableTextView babyDetail;
    private CommonAvatarView ivHead;
    private LinearLayout llMusicDetail;
    private TextView tvBabyName;
    private TextView tvEditor;
    private TextView tvMusicName;
    private LinearLayout llBabyDetail;
    private TextView tvGradeCircle;
    private TextView tvPunchTitle;
    private YALikeAnimationView yaLike;
    int size;
    private View ivHeadContainer;
    private FlexboxLayout mFbLabels;
    private TextView mTvRecipesFlag;
    private TextView tvShow;
    /**
     * Rotates ivLogo; created in initAnimator, started only from onPrepared, and paused on pause,
     * stop and error.
     */
    private ObjectAnimator mAnimator;
    private TextView mTvFeedPunchCnt;
    private SeekBar mImgProgress;
    private TextView mTvBabyBirthday;
    private ImageView mIvplay;
    private TextView tvNumHint;
    private View mViewTextAll;

    /**
     * Chooses resume or reload from isPagePause, which only pauseMediaPlay sets after pausing a
     * playing track. The resume branch restarts the progress loop and shows the pause icon. The
     * reload branch loads the feed's audio by name and leaves the progress loop and rotation to
     * the prepared listener.
     */
    @Override
    public void startMediaPlay() {
        if (isPagePause) {
            handler.postDelayed(runnable, 50);
            AudioPlayer.getInstance().resume();
            imgVoicePlay.setImageResource(R.drawable.ic_pause);
        } else {
            AudioPlayer.getInstance().load(mFeedInfo.getAudioMediaName(), true);
            // The loop and rotation start only once the player reports it is prepared, so the bar
            // stays still while loading.
            AudioPlayer.getInstance().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mAnimator != null) {
                        mAnimator.start();
                    }
                    handler.postDelayed(runnable, 50);
                }
            });
            // On a player error the rotation pauses and the handler drops all pending posts, which
            // stops the progress loop.
            AudioPlayer.getInstance().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (mAnimator != null) {
                        mAnimator.pause();
                    }
                    // Passing null removes every callback and message on this handler, not only
                    // runnable.
                    handler.removeCallbacksAndMessages(null);
                    // Returning false reports the error as not handled to MediaPlayer.
                    return false;
                }
            });
        }
        // Clearing both flags means the next tap on the play button takes the pause branch of
        // setVoicePlay.
        isManualPause = false;
        isPagePause = false;
    }

    /**
     * isPagePause is set only when audio was actually playing; otherwise the next startMediaPlay
     * reloads instead of resuming. The icon and rotation change either way, and the progress loop
     * keeps running, reading the unchanged paused position.
     */
    @Override
    public void pauseMediaPlay() {
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().pause();
            isPagePause = true;
        }
        imgVoicePlay.setImageResource(R.drawable.ic_play_video);
        if (mAnimator != null) {
            mAnimator.pause();
        }
    }

    /**
     * Releases the shared player and resets both flags, so the next startMediaPlay takes the load
     * path.
     */
    @Override
    public void stopMediaPlay() {
        if (animationUtil != null) {
            animationUtil.stopAnimation();
        }
        if (mAnimator != null) {
            mAnimator.pause();
        }
        AudioPlayer.getInstance().release();
        // Removes only pending posts of runnable, unlike the error listener, which clears the
        // whole handler.
        handler.removeCallbacks(runnable);
        isPagePause = false;
        isManualPause = false;
    }

    private ImagePulseAnimator animationUtil;
    /**
     * True between a pauseMediaPlay that paused playing audio and the next startMediaPlay or
     * stopMediaPlay.
     */
    private boolean isPagePause;
    /**
     * Set by startTrackOnResume and consumed once by onResume.
     */
    private boolean playOnResume;

    private LikeManager likeManager;

    @Override
    public void setRotating() {

    }
    /**
     * Time of the last ACTION_DOWN on the expanded description; the touch listener compares it on
     * ACTION_UP to detect a short tap.
     */
    long mStartTime = 0;
    /**
     * Needs mBinding and v, which onCreateView sets first. Several fields assigned here, such as
     * llHeadRoot, rlFullScreen, tvAddress, ivLike and mFlAttention, are inherited from
     * BaseFullFeedFragment. Views given this fragment as click listener are dispatched through
     * onClick(View).
     */
    private void initView() {

        mBinding.setOnClickPresenter(this);

        ivLogo = v.findViewById(R.id.iv_logo);

        ivPlayBg = v.findViewById(R.id.iv_play_bg);

        imgVoicePlay = v.findViewById(R.id.iv_voice_play);
        imgVoicePlay.setOnClickListener(this);

        mProgressBar = v.findViewById(R.id.my_progress_bar);
        playTime = v.findViewById(R.id.tv_play_time);
        totalTime = v.findViewById(R.id.tv_total_time);

        llHeadRoot = v.findViewById(R.id.ll_head_root);
        rlFullScreen = v.findViewById(R.id.rl_full_screen);
        rlFullScreen.setOnClickListener(this);

        babyDetail = v.findViewById(R.id.tv_baby_detail);
        tvShow = v.findViewById(R.id.tv_show);
        tvEditor = v.findViewById(R.id.tv_editor);
        // This id comes from the picture library's resource class, so the layout must declare its
        // view with that id.
        tvBabyName = v.findViewById(com.luck.picture.lib.R.id.tv_title);
        tvAddress = v.findViewById(R.id.tv_address);
        tvMusicName = v.findViewById(R.id.tv_music_name);
        llMusicDetail = v.findViewById(R.id.ll_music_detail);
        tvNumHint = v.findViewById(R.id.tv_num_hint);
        mTvBabyBirthday = v.findViewById(R.id.tv_baby_birthday);
        tvFeedTitle = v.findViewById(R.id.tv_feed_title);

        tvEditor.setOnClickListener(this);
        tvShow.setOnClickListener(this);
        llMusicDetail.setOnClickListener(this);


        llSidebar = v.findViewById(R.id.ll_sidebar);
        llBabyDetail = v.findViewById(R.id.ll_baby_detail);
        ivHead = v.findViewById(R.id.comment_avatar_view);
        ivHeadContainer = v.findViewById(R.id.iv_head_container);
        llLike = v.findViewById(R.id.ll_like);
        ivLike = v.findViewById(R.id.iv_like);
        tvLikeNum = v.findViewById(R.id.tv_like);
        llComments = v.findViewById(R.id.ll_comments);
        tvCommentsNum = v.findViewById(R.id.tv_comments);
        llShare = v.findViewById(R.id.ll_share);
        ivShare = v.findViewById(R.id.iv_share);
        yaLike = v.findViewById(R.id.ya_like);
        mTvMediaDownload = v.findViewById(R.id.tv_media_download);
        ivHead.setOnClickListener(this);
        llLike.setOnClickListener(this);
        llComments.setOnClickListener(this);
        llShare.setOnClickListener(this);
        mTvMediaDownload.setOnClickListener(this);
        babyDetail.setOnClickListener(this);
        // Both liked and unliked call likeManager.like with the count view. They skip when the
        // feed is missing or isLikeing shows a like request in flight, which prevents overlapping
        // requests from rapid taps.
        ivLike.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (likeManager.getFeedInfo() == null || likeManager.getFeedInfo().isLikeing) {
                    return;
                }
                onLifecycle(likeManager.like(mContext,tvLikeNum));
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (likeManager.getFeedInfo() == null || likeManager.getFeedInfo().isLikeing) {
                    return;
                }
                onLifecycle(likeManager.like(mContext,tvLikeNum));

            }
        });

        viewUp = v.findViewById(R.id.view_up);
        viewBottom = v.findViewById(R.id.view_bottom);
        // Looks up the punch review views, including mClPunchTitle, which initData uses later.
        initPunchComment();
        tvGradeCircle = v.findViewById(R.id.tv_grade_circle);
        mFlAttention = v.findViewById(R.id.fl_attention);
        mFlAttention.setOnClickListener(this);
        mViewTextAll = v.findViewById(R.id.view_text_all);
        mLlTitleDetail = v.findViewById(R.id.ll_title_detail);
        mLlTitleDetail.setOnClickListener(this);
        mLlConsultation = v.findViewById(R.id.ll_consultation);
        mLlConsultation.setOnClickListener(this);
        mIvConsultation = v.findViewById(R.id.iv_consultation);
        mFbLabels = v.findViewById(R.id.fbl_labels);
        mImgProgress = v.findViewById(R.id.myProgressBar);
        mIvplay = v.findViewById(R.id.iv_play);
        mTvRecipesFlag = v.findViewById(R.id.tv_recipes_flag);
    }

    /**
     * Only caches view references; content and visibility are set in setPunchComment.
     */
    private void initPunchComment() {
        mLlPunchCommentRoot = v.findViewById(R.id.ll_punch_comment_root);
        mPunchReviewContainer = v.findViewById(R.id.punch_review_container);
        mPunchedReviewContainer = v.findViewById(R.id.punched_review_container);
        mTvReviewer = v.findViewById(R.id.tv_reviewer);
        mStarBarPunch = v.findViewById(R.id.star_bar_punch);
        mIvPunchEdit = v.findViewById(R.id.iv_punch_edit);
        mTvPunchComment = v.findViewById(R.id.tv_punch_comment);
        mTvPunchRelationName = v.findViewById(R.id.tv_punch_relation_name);
        mClPunchTitle = v.findViewById(R.id.cl_punch_title);
        mTvFeedPunchCnt = v.findViewById(R.id.tv_feed_punch_cnt);
        tvPunchTitle = v.findViewById(R.id.tv_punch_title);
    }

    /**
     * Re-runnable: initData calls it, and so does onReviewChanged after a review edit. Cases: not
     * a punch feed hides the whole block. With a review, the reviewed container is shown. Without
     * one, the entry container appears only on the non-4C side when the feed is reviewable;
     * otherwise the block is hidden.
     */
    private void setPunchComment() {
        if (mFeedInfo == null) {
            return;
        }
        if (mFeedInfo.isPunchBiz()) { // 只有打卡评论才显示

            mLlPunchCommentRoot.setVisibility(View.VISIBLE);

            if (mFeedInfo.hasReviewComment()) { // 已评论了
                mPunchReviewContainer.setVisibility(View.GONE);
                mPunchedReviewContainer.setVisibility(View.VISIBLE);
                if (mFeedInfo.review != null) {
                    if (mFeedInfo.review.user != null) {
                        mTvReviewer.setText(mFeedInfo.review.user.name);
                        if (!TextUtils.isEmpty(mFeedInfo.review.user.relationName)) {
                            // Example: relationName "Mum" shows "(Mum)"; an empty relation leaves
                            // whatever text the view already had.
                            mTvPunchRelationName.setText("(" + mFeedInfo.review.user.relationName + ")");
                        }
                    }
                    // A null level hides the star bar instead of showing zero stars.
                    if (mFeedInfo.review.level != null) {
                        mStarBarPunch.setStarMark(mFeedInfo.review.level);
                        mStarBarPunch.setVisibility(View.VISIBLE);
                    } else {
                        mStarBarPunch.setVisibility(View.GONE);
                    }
                    mTvPunchComment.setText(mFeedInfo.review.comment);
                }
            } else { // 还没评论
                // 老师端才显示评论入口
                if (!AppSdk.isMalt4C() && mFeedInfo.isPunchReviewable()) {
                    mPunchReviewContainer.setVisibility(View.VISIBLE);
                    mPunchReviewContainer.setOnClickListener(v -> showPunchCommentDialog());
                    mPunchedReviewContainer.setVisibility(View.GONE);
                } else {
                    mLlPunchCommentRoot.setVisibility(View.GONE);
                }
            }

            // The edit icon is decided separately from whether a review exists, using the same
            // side and reviewable checks as the entry container.
            if (!AppSdk.isMalt4C() && mFeedInfo.isPunchReviewable()) {
                mIvPunchEdit.setVisibility(View.VISIBLE);
                mIvPunchEdit.setOnClickListener(v -> showPunchCommentDialog());
            } else {
                mIvPunchEdit.setVisibility(View.GONE);
            }


        } else {
            mLlPunchCommentRoot.setVisibility(View.GONE);
        }
    }

    /**
     * One full turn every 25 seconds with a linear interpolator and infinite restart gives a
     * constant rotation speed. Must run after initView because it targets ivLogo.
     */
    private void initAnimator() {
        mAnimator = ObjectAnimator.ofFloat(ivLogo, "rotation", 0, 360);
        mAnimator.setDuration(25000L);
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mAnimator.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Arguments must carry "feedInfo", because initData dereferences mFeedInfo without checking
     * it; without arguments, neither field is assigned here.
     */
    private void onInitBiz() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            mFeedInfo = (FeedInfo) bundle.getSerializable("feedInfo");
            type = bundle.getInt("type");
        }
    }

    /**
     * Order matters: v and mBinding are set before onInit uses them, onInitBiz fills mFeedInfo
     * before initData reads it, and initBaseData receives the finished root.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.frg_full_vocie_feed, container, false);
        v = mBinding.getRoot();
        mContext = getContext();
        onInitBiz();
        onInit();
        initBaseData(v);
        return v;
    }

    /**
     * initData uses the views from initView, and initAnimator needs ivLogo. The callback object
     * links base-fragment events to this page's views.
     */
    private void onInit() {
        initView();
        initData();
        initAnimator();
        setBaseOperateCallBack(new OperateCallback() {
            @Override
            public void onShowAllContent() {
                // INVISIBLE keeps the space of the like, comment and share actions, so the sidebar
                // layout does not shift.
                llLike.setVisibility(View.INVISIBLE);
                llComments.setVisibility(View.INVISIBLE);
                llShare.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCommentAdded() {
                try {
                    // Adjusts the displayed count: "12" becomes "13". Text that is not a number
                    // makes Integer.valueOf throw, which is caught and leaves the text unchanged.
                    tvCommentsNum.setText((Integer.valueOf(tvCommentsNum.getText().toString()) + 1) + "");
                } catch (Exception e) {

                }
            }

            @Override
            public void onCommentDeleted() {
                try {
                    // Same parsing as onCommentAdded but subtracting one; nothing stops the count
                    // from going below zero.
                    tvCommentsNum.setText((Integer.valueOf(tvCommentsNum.getText().toString()) - 1) + "");
                } catch (Exception e) {

                }

            }

            // The animation always plays. The like request goes out only when the feed is not yet
            // praised, isLike is true and no request is in flight, so a double tap never removes a
            // like.
            @Override
            public void onDoubleLike() {
                yaLike.show();
                if (!mFeedInfo.praised && mFeedInfo.isLike && !mFeedInfo.isLikeing) {
                    mFeedInfo.setLike(false);
                    onLifecycle(likeManager.toggleLike(mContext,tvLikeNum, true));

                }
            }

            @Override
            public void onReviewChanged() {
                setPunchComment();
            }

            @Override
            public void onDownloadDialogShown(boolean isShowing) {

            }

            @Override
            public void onOpenPureMode() {

            }

            @Override
            public void onClosePureMode() {

            }
        });
    }

    /**
     * Clearing playOnResume after use means only the first resume after startTrackOnResume(true)
     * starts playback.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (playOnResume) {
            startMediaPlay();
            playOnResume = false;
        }
    }

    public void startTrackOnResume(boolean isResume) {
        this.playOnResume = isResume;
    }

    /**
     * Removes the loop before the view goes away, so runnable does not keep re-posting itself and
     * touching the destroyed widgets.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    /**
     * Needs imgVoicePlay and ivLogo from initView and a non-null mFeedInfo to read the track tags.
     */
    @Override
    protected void initReportSetTag() {
        super.initReportSetTag();
        MyBindingAdapter.setViewTrackTag(imgVoicePlay, mFeedInfo.getPlayButtonTrack());
        MyBindingAdapter.setViewTrackTag(ivLogo, mFeedInfo.getFirstMainItemTrack());
    }

    /**
     * The feed goes in as a Serializable under "feedInfo", which onInitBiz reads back; the index
     * is stored under "mImageIndex".
     */
    public static FullVoiceFeedFragment newInstance(FeedInfo feedInfo, int index) {
        FullVoiceFeedFragment fullVocieFeedFragment = new FullVoiceFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("feedInfo", feedInfo);
        bundle.putInt("mImageIndex", index);
        fullVocieFeedFragment.setArguments(bundle);
        return fullVocieFeedFragment;
    }


    /**
     * Builds LikeManager around ivLike and this feed, so like requests share the feed's isLikeing
     * and praised state. The rest decides text and visibility for each view from the feed.
     */
    private void initData() {
        likeManager = new LikeManager(ivLike,mFeedInfo);
        mBinding.setFeedInfo(mFeedInfo);
        ivLike.setLiked(mFeedInfo.praised);
        // A tap opens the address page only when shouldHideFooter is true, the same condition that
        // shows the address below.
        tvAddress.setOnClickListener(v -> {
            if (mFeedInfo.shouldHideFooter()) {
                YAAddressActivity.startAct(getActivity(), mFeedInfo.getNamedLocation());
            }

        });

        // The title is hidden here, and the title branch further down only sets text, so recipe
        // feeds never show tvFeedTitle.
        if (mFeedInfo.isRecipesBiz()){
            mTvRecipesFlag.setVisibility(View.VISIBLE);
            tvFeedTitle.setVisibility(View.GONE);
            tvShow.setText("");
        }

        // The duration is in milliseconds: 185000 sets the bar max to 185000 and formats the same
        // value for totalTime, matching the units runnable writes.
        if (mFeedInfo.getFirstAudioMedia() != null) {
            totalTime.setText(DateUtils2.formatWithPattern(new Date(mFeedInfo.getFirstAudioMedia().getDuration()), ""));
            mProgressBar.setMax((int) mFeedInfo.getFirstAudioMedia().getDuration());
        }

        setHeadRoot(llHeadRoot);

        ivLike.setLiked(mFeedInfo.praised);

        if (mFeedInfo.isAnnouncerUnknown()) {
            ivHeadContainer.setVisibility(View.GONE);
        } else {
            ivHeadContainer.setVisibility(View.VISIBLE);
        }

        // Likes come from the praise list size. Feedback feeds with statistics use the server
        // comment count; other feeds count the loaded comment list, and a null list shows "0".
        tvLikeNum.setText(mFeedInfo.praiseList == null ? "0" : mFeedInfo.praiseList.size() + "");
        if (mFeedInfo.isFeedbackBiz() && mFeedInfo.feedStatics != null) {
            tvCommentsNum.setText(mFeedInfo.feedStatics.getCommentCount() + "");
        } else {
            tvCommentsNum.setText(mFeedInfo.commentList == null ? "0" : mFeedInfo.commentList.size() + "");
        }
        if (TextUtils.isEmpty(mFeedInfo.getOwnerName())) {
            tvBabyName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mFeedInfo.getOrganizationDescription())) {
            mTvBabyBirthday.setText(mFeedInfo.getOrganizationDescription());
        } else {
            mTvBabyBirthday.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(mFeedInfo.title)){
            tvFeedTitle.setText(mFeedInfo.title);
        }else {
            tvFeedTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mFeedInfo.description)) {
            babyDetail.setText(mFeedInfo.description);
            babyDetail.setVisibility(View.VISIBLE);
        } else {
            babyDetail.setVisibility(View.GONE);
        }
        // Recipe feeds always show tvShow, whose tap opens the recipe page. Other feeds show it
        // only when the description measures more than two lines, and the collapsed text gets no
        // movement method, so it does not scroll.
        if (mFeedInfo.isRecipesBiz()){
            tvShow.setVisibility(View.VISIBLE);
        }else{
            tvShow.setVisibility(View.GONE);

            babyDetail.setOnDrawListenerLine(new PhilExpandableTextView.OnDrawLineListener() {
                @Override
                public void onLineCountReady(int lineCount) {
                    // 超过两行才显示
                    if(lineCount>2){
                        tvShow.setVisibility(View.VISIBLE);
                    }else {
                        tvShow.setVisibility(View.GONE);
                    }
                }
            });
            babyDetail.setMovementMethod(null);

        }


        if (mFeedInfo != null && mFeedInfo.shouldHideFooter()) {
            tvAddress.setText(mFeedInfo.getLocationName());
            tvAddress.setVisibility(View.VISIBLE);
        } else {
            tvAddress.setVisibility(View.GONE);
        }

        // Hidden when both the Chinese and English names are empty. Otherwise the text is 21
        // copies of the display name, each followed by three spaces.
        if (mFeedInfo.music == null || (TextUtils.isEmpty(mFeedInfo.music.zhName) && TextUtils.isEmpty(mFeedInfo.music.enName))) {
            llMusicDetail.setVisibility(View.GONE);
        } else {
            tvMusicName.setText(
                    mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   " +
                            mFeedInfo.music.getDisplayName() + "   ");
        }

        setPunchComment();
        // When mFeedTotalTypeKey is 100, the topic title text is cleared, the bar shows only if
        // punchCount is non-empty, and it gets no click listener. Otherwise it always shows the
        // topic title, becomes clickable and uses the true variant of the count text.
        if (mFeedInfo.isPunchBiz() && mFeedInfo.hasTopicTitle()) {
            if (mFeedTotalTypeKey == 100) {
                if (!TextUtils.isEmpty(mFeedInfo.punchCount)) {
                    tvPunchTitle.setText("");
                    mClPunchTitle.setVisibility(View.VISIBLE);
                } else {
                    mClPunchTitle.setVisibility(View.GONE);
                }
                MyBindingAdapter.setPunchCountText(mTvFeedPunchCnt, mFeedInfo, false);
            } else {
                mClPunchTitle.setVisibility(View.VISIBLE);
                mClPunchTitle.setOnClickListener(this);
                tvPunchTitle.setText(mFeedInfo.topic.title);
                MyBindingAdapter.setPunchCountText(mTvFeedPunchCnt, mFeedInfo, true);
            }

        } else {
            mClPunchTitle.setVisibility(View.GONE);
        }
        if (mFeedInfo.hasGradeNameNotPunch()) {
            tvGradeCircle.setText(mFeedInfo.getGradeName());
            tvGradeCircle.setVisibility(View.VISIBLE);
        } else {
            tvGradeCircle.setVisibility(View.GONE);
        }

        // The follow button appears only for a dooluu feed whose dooluu is present and not yet
        // followed; duoluuFollow hides it after success.
        if (mFeedInfo.isDooluuAny() && mFeedInfo.dooluu != null && !mFeedInfo.dooluu.isFollowed()) {
            mFlAttention.setFollow(false);
            mFlAttention.setVisibility(View.VISIBLE);
        } else {
            mFlAttention.setVisibility(View.GONE);
        }

        MyBindingAdapter.setFullFeedLabels(mFbLabels, mFeedInfo);

        MyBindingAdapter.setLikeAnimationPraise(yaLike, mFeedInfo);
        // The logo shows the avatar as is. The background loads the same image resized to a
        // screen-width square and blurred with radius 30 and sampling 3.
        if (mFeedInfo.baby != null) {
            ImageBindingUtils.loadImage(ivLogo, mFeedInfo.baby.avatar);
            int screenWidth = ScreenUtils.getScreenWidth(mActivity);
            RequestOptions requestOptions = new RequestOptions();
            RequestOptions sizedOptions = requestOptions.override(screenWidth, screenWidth);
            requestOptions = sizedOptions.transform(new jp.wasabeef.glide.transformations.BlurTransformation(30, 3));
            Glide.with(mActivity).load(mFeedInfo.baby.avatar).apply(requestOptions).into(ivPlayBg);
        }
        // Only onStopTrackingTouch seeks, so the player jumps once when the finger lifts, not on
        // every move.
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AudioPlayer.getInstance().seekTo(seekBar.getProgress());

            }
        });
    }



    /**
     * 展开/收起描述
     */
    private void setDescShow() {
        // A true status runs the collapse branch and false runs the expand branch; the last line
        // stores the opposite status for the next toggle.
        boolean expandalbe = babyDetail.getExpandableStatus();
        if (expandalbe) {
            tvShow.setText(R.string.full_text);
            mViewTextAll.setVisibility(View.GONE);
            //如果行数过多
            if (babyDetail.getLins() > 2) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = ScreenUtils.dip2px(mContext, 12);
                babyDetail.setLayoutParams(params);
                babyDetail.setMovementMethod(null);
            }

        } else {
            tvShow.setText(R.string.shrinkage_text);
            mViewTextAll.setVisibility(View.VISIBLE);
            // 超过18行时限定高度并允许滚动
            if (babyDetail.getLins() > 18) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 320));
                params.topMargin = ScreenUtils.dip2px(mContext, 12);
                babyDetail.setLayoutParams(params);
                babyDetail.setMovementMethod(ScrollingMovementMethod.getInstance());

                // Down and move stop parents from intercepting, so a vertical scroll in the text
                // is not taken by the enclosing pager; up releases them. A press of 120 ms counts
                // as a tap and toggles the description again, while 250 ms does not. Returning
                // false lets the movement method still receive the event. The listener stays
                // attached after collapse.
                babyDetail.setOnTouchListener((view1, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mStartTime = System.currentTimeMillis();
                        //让父容器不要干扰 view触摸时间，防止父容器的手势影响
                        view1.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        view1.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view1.getParent().requestDisallowInterceptTouchEvent(false);
                        long endTime = System.currentTimeMillis();
                        long contiuTime = endTime - mStartTime;
                        if (contiuTime > 0 && contiuTime < 200) {
                            setDescShow();
                        }
                    }
                    return false;
                });

            }
        }
        // 切换展开状态
        babyDetail.setExpandalbe(!expandalbe);
    }
    /**
     * Base handling runs first; this switch then covers the ids this page registered.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fl_attention:
                duoluuFollow();
                break;
            // setVoicePlay reads the flag before it flips. After a start both flags are false, so
            // the first tap pauses and sets isManualPause to true, and the next tap resumes.
            case R.id.iv_voice_play:
                setVoicePlay();
                isManualPause = !isManualPause;
                break;
            case R.id.ll_like:
                // A fast repeat tap returns early, so only one like request is sent.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                onLifecycle(likeManager.like(mContext,tvLikeNum));
                break;
            case R.id.ll_music_detail:
                musicDetailClick(tvMusicName);
                break;
            // For recipe feeds both views open the recipe page, dated from recipesDate or the
            // current time, and only when a school is present. Either way the method returns
            // without touching the description.
            case R.id.tv_show:
            case R.id.ll_title_detail:
                if (mFeedInfo.isRecipesBiz()){
                    long ts = System.currentTimeMillis();
                    if (mFeedInfo.recipesDate != null){
                        ts = mFeedInfo.recipesDate.getTime();
                    }
                    if (mFeedInfo.school != null){
                        ViewRecipesActivity.start(getContext(),mFeedInfo.school.id,ts,mFeedInfo.recipesId,mFeedInfo.getSchoolName());
                    }
                    return;
                }
               setDescShow();
                break;
        }
    }

    /**
     * Switches the icon and the player state only; the rotation and progress loop are left as they
     * are.
     */
    private void setVoicePlay() {
        if (!isManualPause) {
            imgVoicePlay.setImageResource(R.drawable.ic_play_video);
            AudioPlayer.getInstance().pause();
        } else {
            imgVoicePlay.setImageResource(R.drawable.ic_pause);
            AudioPlayer.getInstance().resume();
        }
    }


    /**
     * 关注
     */
    public void duoluuFollow() {
        if (mFeedInfo == null || mFeedInfo.dooluu == null) {
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("", mFeedInfo.dooluu.getId());
        mFlAttention.startLoading();
        onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
                .follow(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        mFlAttention.finishLoading(true);
                        mFlAttention.setVisibility(View.GONE);
                        ToastUtils.showDeduped(getActivity(), "");
                        EventBus.getDefault().post(new DooluuFollowedEvent(mFeedInfo.dooluu.getId(), true));
                        if (mFeedInfo.dooluu != null){
                            mFeedInfo.dooluu.setFollowed(true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        mFlAttention.finishLoading(false);
                        ToastUtils.showDeduped(getActivity(), throwable.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    /**
     * Handles the small-target item: its scheme is opened as a route when non-empty; otherwise the
     * detail page opens by goalLibraryId with -1L as the second id. Nothing happens when the feed
     * has no goal.
     */
    @Override
    public void onClick(View v, AdapterItem item) {
        if (v.getId() == R.id.ll_small_target) {
            if (mFeedInfo.goal != null) {
                if (!TextUtils.isEmpty(mFeedInfo.goal.scheme)) {
                    RouteUtils.openUrl(mActivity, mFeedInfo.goal.scheme);
                } else {
                    RouteNavigator.openSmallTargetDetail(mActivity, mFeedInfo.goal.goalLibraryId, -1L);
                }
            }
        }
    }

}
