/*
 * Shows a live-stream feed item full screen: a cover image, a live status badge, owner details, an
 * expandable description and a like/comment/share sidebar. onCreateView reads the FeedInfo from
 * its arguments. initView then binds views and listeners, and initData fills them from that
 * FeedInfo, so the feed must be loaded before either runs. Taps on the full-screen layout go
 * through onClickFullScreen, which uses a 400 ms window shared through firstClickTime and
 * isDoubleClick to tell a double tap (like) from a single tap (toggle pure mode). Every like path
 * hands its result from the one LikeManager created in initData to onLifecycle.
 */
package com.lornelio.malt.ui.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.ui.video.manager.LikeManager;
import com.lornelio.malt.ui.video.view.MyRelativeLayout;
import com.lornelio.malt.ui.video.view.PhilExpandableTextView;
import com.lornelio.malt.ui.video.view.ShareHelper;
import com.lornelio.malt.ui.video.view.YALikeAnimationView;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.utils.ApngLoader;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.ScreenUtils;

public class FullLiveFeedFragment extends BaseFullFeedFragment implements MyRelativeLayout.SlidingListener {

    private TextView tvLiveTitle;
    private LinearLayout llHeadRoot; //头部包含
    private FrameLayout flAvatarCover;
    private LinearLayout llLiveStatus;
    private ImageView mIvAvatarCover;
    private TextView tvLiveStatus;
    private TextView mTvMediaDownload;
    protected TextView tvBabyName;
    private TextView mTvBabyBirthday;
    private PhilExpandableTextView babyDetail;
    private TextView tvShow;
    private View mViewTextAll;
    private ImageView mIvLiveLoading;
    private TextView mTvLiveTips;
    /**
     * When true, onResume starts playback once and then clears the flag.
     */
    private boolean playOnResume;


    protected LinearLayout llSidebar;
    protected CommonAvatarView ivHead;
    protected View ivHeadContainer;
    protected LinearLayout llLike;
    protected LikeButton ivLike;
    protected TextView tvLikeNum;
    protected LinearLayout llComments;
    protected TextView tvCommentsNum;
    protected LinearLayout llShare;
    protected ImageView ivShare;
    protected LinearLayout llBabyDetail; //艺术家信息
    protected View viewUp;
    protected View viewBottom;


    private YALikeAnimationView yaLike;


    private LikeManager likeManager;

    /**
     * Time in ms of a pending first tap, or 0 when no tap is waiting; the delayed runnable in
     * onClickFullScreen resets it to 0 after 400 ms.
     */
    private long firstClickTime = 0L;
    protected long secondClickTime = 0L;
    /**
     * Time of the last ACTION_DOWN on the scrolling description, used on ACTION_UP to detect a
     * short tap.
     */
    long mStartTime = 0L;

    /**
     * Stores only the feed under "feedInfo"; onCreateView also reads "mImageIndex" and "type" from
     * this bundle, and Bundle.getInt returns 0 for both because they are absent.
     */
    public static FullLiveFeedFragment newInstance(FeedInfo feedInfo) {
        Bundle args = new Bundle();
        args.putSerializable("feedInfo", feedInfo);

        FullLiveFeedFragment fragment = new FullLiveFeedFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.frg_full_live_feed, container, false);
        mContext = getContext();

        // Arguments must be read before initView and initData, because both dereference mFeedInfo.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFeedInfo = (FeedInfo) bundle.getSerializable("feedInfo");
            mPosition = bundle.getInt("mImageIndex");
            type = bundle.getInt("type");
        }

        initView();

        initBaseData(v);

        initData();


        setBaseOperateCallBack(new OperateCallback() {
            @Override
            public void onOpenPureMode() {
                // Hides the overlay views at once, without the slide animation that pureMode uses;
                // the null check covers a call made before initView has bound them.
                if (llSidebar == null || llBabyDetail == null || viewBottom == null||viewUp == null) {
                    return;
                }
                if(isAdded()){
                    llSidebar.setVisibility(View.GONE);
                    llBabyDetail.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.GONE);
                    viewUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClosePureMode() {
                if (llSidebar == null || llBabyDetail == null || viewBottom == null||viewUp == null) {
                    return;
                }
                llSidebar.setVisibility(View.VISIBLE);
                llBabyDetail.setVisibility(View.VISIBLE);
                viewBottom.setVisibility(View.VISIBLE);
                viewUp.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownloadDialogShown(boolean isShow) {

            }

            @Override
            public void onShowAllContent() {
                // INVISIBLE rather than GONE keeps the space of the sidebar items, so the views
                // around them do not shift.
                llLike.setVisibility(View.INVISIBLE);
                llComments.setVisibility(View.INVISIBLE);
                llShare.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCommentAdded() {
                // The comment count lives only in this TextView: the shown number is parsed,
                // changed by one and written back, so the text must stay a plain integer, e.g.
                // "12" becomes "13".
                tvCommentsNum.setText(Integer.valueOf(tvCommentsNum.getText().toString()) + 1 + "");
            }

            @Override
            public void onCommentDeleted() {
                tvCommentsNum.setText(Integer.valueOf(tvCommentsNum.getText().toString()) - 1 + "");
            }

            @Override
            public void onDoubleLike() {
                // The heart animation plays on every double tap, but the like request is sent only
                // when the feed is not praised, isLike is set and no like is already in progress.
                yaLike.show();
                if (mFeedInfo.praised || !mFeedInfo.isLike || mFeedInfo.isLikeing) {
                    return;
                }
                mFeedInfo.setLike(false);
                onLifecycle(likeManager.toggleLike(mContext, tvLikeNum, true));
            }

            @Override
            public void onReviewChanged() {
            }
        });

        return v;
    }


    private void initView() {
        llHeadRoot = v.findViewById(R.id.ll_head_root);
        tvLiveTitle = v.findViewById(R.id.tv_live_title);
        rlFullScreen = v.findViewById(R.id.rl_full_screen);
        // Plain taps on the full-screen layout go to onClick; the same layout also reports sliding
        // and long presses below.
        rlFullScreen.setOnClickListener(this);
        // The owner-name view is looked up with an id from the picture library's R class rather
        // than the app's.
        tvBabyName = v.findViewById(com.luck.picture.lib.R.id.tv_title);
        mTvBabyBirthday = v.findViewById(R.id.tv_baby_birthday);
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

        // The download entry is hidden on every live feed page.
        mTvMediaDownload.setVisibility(View.GONE);


        ivHead.setOnClickListener(this);

        llLike.setOnClickListener(this);

        llComments.setOnClickListener(this);

        llShare.setOnClickListener(this);


        // Both callbacks call the same likeManager.like, so which way the like goes is left to
        // LikeManager.
        ivLike.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                onLifecycle(likeManager.like(mContext, tvLikeNum));
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                onLifecycle(likeManager.like(mContext, tvLikeNum));
            }
        });

        viewUp = v.findViewById(R.id.view_up);
        viewBottom = v.findViewById(R.id.view_bottom);


        rlFullScreen.setOnSlidingListener(this);

        // A long press opens sharing for the feed's first video media, and ad feeds skip it; both
        // paths return false, leaving the long press unconsumed.
        rlFullScreen.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mFeedInfo.isAdBiz()) {
                    return false;
                }
                ShareHelper shareHelper = new ShareHelper(mContext, mFeedInfo);
                shareHelper.setMedia(mFeedInfo.getFirstVideoMedia());
                shareHelper.share();
                return false;
            }
        });

        mIvAvatarCover = v.findViewById(R.id.iv_avatar_cover);

        // Sharing is offered only while mFeedInfo.live reports isLiving.
        if (mFeedInfo.live != null && mFeedInfo.live.isLiving()) {
            llShare.setVisibility(View.VISIBLE);
        } else {
            llShare.setVisibility(View.GONE);
        }

        llLiveStatus = v.findViewById(R.id.ll_live_status);
        tvLiveStatus = v.findViewById(R.id.tv_live_status);

        flAvatarCover = v.findViewById(R.id.fl_avatar_cover);
        flAvatarCover.setOnClickListener(this);

        babyDetail = v.findViewById(R.id.tv_baby_detail);
        tvShow = v.findViewById(R.id.tv_show);

        babyDetail.setOnClickListener(this);

        mViewTextAll = v.findViewById(R.id.view_text_all);

        mIvLiveLoading = v.findViewById(R.id.iv_live_loading);
        mTvLiveTips = v.findViewById(R.id.tv_live_tips);
    }

    private void initData() {
        // The cover URL is resized to the screen width before it is loaded.
        ImageBindingUtils.loadImage(mIvAvatarCover, ImageBindingUtils.getResizedUrl(mFeedInfo.getMediaUrlForDisplay(), ImageBindingUtils.getScreenWidth()));
        // likeManager must exist before any like listener fires, since each of them dereferences
        // it.
        likeManager = new LikeManager(ivLike, mFeedInfo);
        ivLike.setLiked(mFeedInfo.praised);

        ivLike.setLiked(mFeedInfo.praised);
        setHeadRoot(llHeadRoot);
        if (mFeedInfo.isAnnouncerUnknown()) {
            ivHeadContainer.setVisibility(View.GONE);
        } else {
            ivHeadContainer.setVisibility(View.VISIBLE);
        }

        // Counts come from list sizes, and a null list shows "0"; later comment additions and
        // deletions edit this text in place.
        tvLikeNum.setText(mFeedInfo.praiseList == null ? "0" : mFeedInfo.praiseList.size() + "");
        tvCommentsNum.setText(mFeedInfo.commentList == null ? "0" : mFeedInfo.commentList.size() + "");

        //显示艺术家姓名
        if (TextUtils.isEmpty(mFeedInfo.getOwnerName())) {
            tvBabyName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mFeedInfo.getOrganizationDescription())) {
            mTvBabyBirthday.setText(mFeedInfo.getOrganizationDescription());
        } else {
            mTvBabyBirthday.setVisibility(View.GONE);
        }

        // The cover's height is set to the screen width.
        ViewGroup.LayoutParams params = mIvAvatarCover.getLayoutParams();
        params.height = ScreenUtils.getScreenWidth(getContext());
        mIvAvatarCover.setLayoutParams(params);

        //直播信息
        if (mFeedInfo.live != null) {
            tvLiveTitle.setText(mFeedInfo.live.getTitle());
            // Status checks run in this order: live.isLiving first, then the feed-level
            // isLiveStreaming, then playback or recording; any other state, or a null live, hides
            // the badge.
            if (mFeedInfo.live.isLiving()) {
                //直播中
                tvLiveStatus.setText(mFeedInfo.live.getStatusText());
                // If the server status text contains the same live literal that the
                // isLiveStreaming branch writes, the badge gets the pressed background and the
                // enter-live tip; otherwise the tip depends on the replay state.
                if (!TextUtils.isEmpty(mFeedInfo.live.getStatusText()) && mFeedInfo.live.getStatusText().contains("直播中")) {
                    mTvLiveTips.setText("点击进入直播");
                    llLiveStatus.setBackgroundResource(R.drawable.bg_feed_live_press);
                } else if ((mFeedInfo.live.isCreateStatus() || mFeedInfo.live.isCreated()) && mFeedInfo.live.isNeedReplay()) {
                    //提醒中 可回放
                    mTvLiveTips.setText("点击进入回放");
                    llLiveStatus.setBackgroundResource(R.drawable.bg_feed_live_normal);
                } else {
                    mTvLiveTips.setText("点击查看详情");
                    llLiveStatus.setBackgroundResource(R.drawable.bg_feed_live_normal);
                }
            } else if (mFeedInfo.isLiveStreaming()) {
                //直播中
                mTvLiveTips.setText("点击进入直播");
                tvLiveStatus.setText("直播中");
                llLiveStatus.setBackgroundResource(R.drawable.bg_feed_live_press);
            } else if (mFeedInfo.isLivePlayback() || mFeedInfo.isLiveRecording()) {
                //直播可回放
                tvLiveStatus.setText("回放");
                mTvLiveTips.setText("点击进入回放");
                llLiveStatus.setBackgroundResource(R.drawable.bg_feed_live_normal);
            } else {
                llLiveStatus.setVisibility(View.GONE);
            }
        } else {
            llLiveStatus.setVisibility(View.GONE);
        }

        //描述
        if (!TextUtils.isEmpty(mFeedInfo.description)) {
            babyDetail.setText(mFeedInfo.description);
            babyDetail.setVisibility(View.VISIBLE);
        } else {
            babyDetail.setVisibility(View.GONE);
        }
        // Shows the expand toggle tvShow only for descriptions longer than two lines, e.g. 3 lines
        // shows it and 2 hides it.
        babyDetail.setOnDrawListenerLine(new PhilExpandableTextView.OnDrawLineListener() {
            @Override
            public void onLineCountReady(int line) {
                if (line > 2) {
                    tvShow.setVisibility(View.VISIBLE);
                } else {
                    tvShow.setVisibility(View.GONE);
                }
            }
        });
        // Collapsed text does not scroll; setDescShow turns on ScrollingMovementMethod only for
        // long expanded text.
        babyDetail.setMovementMethod(null);
    }

    /**
     * 纯净模式切换
     * 带动画地显示或隐藏侧边栏、详情栏和上下遮罩
     */
    public void pureMode(boolean isPureMode) {
        // true shows the overlays and false hides them; onClickFullScreen passes the current
        // isPureMode before flipping it, so true means leaving pure mode.
        if (isPureMode) {
            // TranslateAnimation takes fromX, toX, fromY, toY in pixels: the sidebar enters from
            // 200 px right, the details from 800 px left, the bottom shade from 1000 px below and
            // the top shade from 400 px above, each over 400 ms.
            TranslateAnimation taBottomin = new TranslateAnimation(200, 0, 0, 0);
            TranslateAnimation taTopin = new TranslateAnimation(-800, 0, 0, 0);
            TranslateAnimation viewDownin = new TranslateAnimation(0, 0, 1000, 0);
            TranslateAnimation viewUpin = new TranslateAnimation(0, 0, -400, 0);
            viewDownin.setDuration(400);
            viewUpin.setDuration(400);
            taTopin.setDuration(400);
            taBottomin.setDuration(400);
            llSidebar.startAnimation(taBottomin);
            llBabyDetail.startAnimation(taTopin);
            viewBottom.startAnimation(viewDownin);
            viewUp.startAnimation(viewUpin);
            llSidebar.setVisibility(View.VISIBLE);
            llBabyDetail.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
            viewUp.setVisibility(View.VISIBLE);
        } else {
            // The exit animations mirror the entry ones, starting at 1 px and moving to the same
            // offsets; visibility becomes GONE right after they start.
            TranslateAnimation taBottomout = new TranslateAnimation(1.0f, 200, 0.0f, 0);
            TranslateAnimation taTopout = new TranslateAnimation(1.0f, -800, 0.0f, 0);
            TranslateAnimation viewDownOut = new TranslateAnimation(0, 0, 1.0f, 1000);
            TranslateAnimation viewUpOut = new TranslateAnimation(0, 0, 1.0f, -400);
            taTopout.setDuration(400);
            taBottomout.setDuration(400);
            viewDownOut.setDuration(400);
            viewUpOut.setDuration(400);
            llSidebar.startAnimation(taBottomout);
            llBabyDetail.startAnimation(taTopout);
            viewBottom.startAnimation(viewDownOut);
            viewUp.startAnimation(viewUpOut);
            llSidebar.setVisibility(View.GONE);
            llBabyDetail.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
            viewUp.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRotating() {

    }

    @Override
    public void onSlidingClosed() {

    }

    @Override
    public void onStartSliding() {

    }

    @Override
    public void startMediaPlay() {
        // Without live data there is no loading indicator to update.
        if (mFeedInfo.live == null) {
            return;
        }
        //直播中
        if (mFeedInfo.live.isLiving()) {
            //直播中
            tvLiveStatus.setText(mFeedInfo.live.getStatusText());
            // The animated APNG loading icon appears only when the status text contains the live
            // literal, or when the feed itself is streaming, and only when mContext is set, since
            // the loader needs it.
            if (!TextUtils.isEmpty(mFeedInfo.live.getStatusText()) && mFeedInfo.live.getStatusText().contains("直播中") && mContext != null) {
                mIvLiveLoading.setVisibility(View.VISIBLE);
                mIvLiveLoading.setImageDrawable(ApngLoader.createApngDrawable(mContext, "apng/feed_live_loading_white.png"));
            } else {
                mIvLiveLoading.setVisibility(View.GONE);
            }
        } else if (mFeedInfo.isLiveStreaming() && mContext != null) {
            //直播中
            mIvLiveLoading.setVisibility(View.VISIBLE);
            mIvLiveLoading.setImageDrawable(ApngLoader.createApngDrawable(mContext, "apng/feed_live_loading_white.png"));
        } else {
            mIvLiveLoading.setVisibility(View.GONE);
        }

    }

    @Override
    public void pauseMediaPlay() {

    }

    @Override
    public void stopMediaPlay() {

    }

    @Override
    public void onDoubleClick() {
        onClickFullScreen();
    }


    /**
     * Example: taps at 1000 ms and 1300 ms are 300 ms apart, which is under 400, so the second tap
     * sets isDoubleClick and likes, and the runnable posted by the first tap fires at 1400 and
     * returns. A second tap at 1450 comes after that runnable has reset firstClickTime to 0, so it
     * counts as a new single tap.
     */
    public void onClickFullScreen() {
        if (firstClickTime > 0) {
            secondClickTime = System.currentTimeMillis();
            if (secondClickTime - firstClickTime < 400) {//双击事件
                firstClickTime = secondClickTime;
                isDoubleClick = true;
                onDoubleLike();
                return;
            }
        }
        isDoubleClick = false;
        firstClickTime = System.currentTimeMillis();
        // ivHeadContainer only supplies a handler for the 400 ms delay; the runnable toggles pure
        // mode for single taps on non-ad feeds.
        ivHeadContainer.postDelayed(new Runnable() {
            public void run() {
                firstClickTime = 0;
                if (isDoubleClick) {
                    return;
                }
                if (mFeedInfo.isAdBiz()) {
                    return;
                }
                if (isPureMode) {
                    pureMode(isPureMode);
                    if (onHideTitle != null) {
                        onHideTitle.onTitleStateChanged(3);
                    }
                    if (onHideTitle != null) {
                        onHideTitle.onTitleReset();
                    }
                } else {
                    pureMode(isPureMode);
                    if (onHideTitle != null) {
                        onHideTitle.onTitleStateChanged(3);
                    }
                    if (onHideTitle != null) {
                        onHideTitle.onTitleReset();
                    }
                }
                // The flag is flipped after pureMode runs, so the next single tap reverses the
                // change.
                isPureMode = !isPureMode;
            }
        }, 400);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_like:
                // Debounces rapid taps so that a burst of taps starts only one like request.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                onLifecycle(likeManager.like(mContext, tvLikeNum));
                break;
            case R.id.fl_avatar_cover:
                //直播信息
                if (mFeedInfo.live != null && mFeedInfo.live.isLiving()) {
                    RouteNavigator.openUrlOrScheme(mContext, mFeedInfo.live.getScheme());
                } else if (mFeedInfo.isLiveStreaming()) {
                    RouteNavigator.openLivePlay(getActivity(), mFeedInfo.live.getLiveId());
                } else if (mFeedInfo.isLiveRecording()) {
                    if (mFeedInfo.live == null) {
                        return;
                    }
                    RouteNavigator.openLivePlayBack(getActivity(), mFeedInfo.live.getLiveId());
                } else if (mFeedInfo.isLivePlayback()) {
                    if (mFeedInfo.live == null) {
                        return;
                    }
                    RouteNavigator.openLivePlayBack(getActivity(), mFeedInfo.live.getLiveId());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag after starting keeps later resumes from restarting playback.
        if (playOnResume) {
            startMediaPlay();
            playOnResume = false;
        }
    }

    /**
     * Collapses or expands the description according to the view's expandable flag, then stores
     * the opposite flag for the next call.
     */
    private void setDescShow() {
        boolean isExpandable = babyDetail.getExpandableStatus();
        if (isExpandable) {
            tvShow.setText(R.string.full_text);
            mViewTextAll.setVisibility(View.GONE);
            // Collapsing text longer than two lines resets it to wrap-content height and turns off
            // scrolling.
            if (babyDetail.getLins() > 2) {
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params3.topMargin = ScreenUtils.dip2px(mContext, 12);
                babyDetail.setLayoutParams(params3);
                babyDetail.setMovementMethod(null);
            }
        } else {
            tvShow.setText(R.string.shrinkage_text);
            mViewTextAll.setVisibility(View.VISIBLE);
            // Expanded text longer than 18 lines is capped at 320 dp and made to scroll inside the
            // view.
            if (babyDetail.getLins() > 18) {
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 320));
                params2.topMargin = ScreenUtils.dip2px(mContext, 12);
                babyDetail.setLayoutParams(params2);
                babyDetail.setMovementMethod(ScrollingMovementMethod.getInstance());
                // Keeps the parent from intercepting touches from DOWN through MOVE, so scrolling
                // stays in the text. On UP, a press shorter than 200 ms (e.g. 150 ms) counts as a
                // tap and collapses the text; returning false lets the view still handle the
                // event.
                babyDetail.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            mStartTime = System.currentTimeMillis();
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            long clickTime = System.currentTimeMillis() - mStartTime;
                            if (clickTime > 0 && clickTime < 200) {
                                setDescShow();
                            }
                        }
                        return false;
                    }
                });
            }
        }
        isExpandable = !isExpandable;
        babyDetail.setExpandalbe(isExpandable);
    }

}
