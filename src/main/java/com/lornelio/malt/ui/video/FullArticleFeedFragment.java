/*
 * Shows one full-screen article-style feed item: a cover image, a title, an optional description,
 * a like/comment/share sidebar and author details, all drawn from a FeedInfo. onCreateView reads
 * the FeedInfo from the arguments, looks up views in initView, runs the base-class setup, then
 * fills the views in initData and registers an OperateCallback through setBaseOperateCallBack.
 * Taps on the cover and on the full-screen area share firstClickTime and isDoubleClick. A second
 * tap within 400 ms counts as a double tap and triggers a like. A lone tap opens a page or toggles
 * pure mode once the window has passed.
 */
package com.lornelio.malt.ui.video;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.ui.location.YAAddressActivity;
import com.lornelio.malt.ui.recipes.activity.ViewRecipesActivity;
import com.lornelio.malt.ui.video.animation.ImagePulseAnimator;
import com.lornelio.malt.ui.video.manager.LikeManager;
import com.lornelio.malt.ui.video.view.MyRelativeLayout;
import com.lornelio.malt.ui.video.view.ShareHelper;
import com.lornelio.malt.ui.video.view.YALikeAnimationView;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.ScreenUtils;

/**
 * As a MyRelativeLayout.SlidingListener it receives sliding and double-click events from
 * rlFullScreen; only onDoubleClick acts, and it sends the event into the same tap-timing logic as
 * a single tap.
 */
public class FullArticleFeedFragment extends BaseFullFeedFragment implements MyRelativeLayout.SlidingListener {
    protected LinearLayout llBabyDetail;
    protected View viewBottom;
    protected View viewUp;
    protected TextView tvBabyName;
    protected CommonAvatarView ivHead;
    /**
     * Created lazily by setZoomImage on first use, then reused for every later pulse of ivShare.
     */
    protected ImagePulseAnimator animationUtil;
    protected View ivHeadContainer;
    private ImageView mIvAvatarCover;
    private TextView mTvArticleTitle;
    private TextView mTvArticleDesc;
    private View mVCopyCover;
    private TextView mTvArticleAll;
    private LikeManager likeManager;
    private YALikeAnimationView yaLike;
    private TextView mTvBabyBirthday;
    private TextView mTvRecipesFlag;

    /**
     * One-shot flag set by startTrackOnResume; onResume consumes it and resets it to false.
     */
    private boolean playOnResume;
    /**
     * Time in ms of the last tap still waiting for a possible second tap, or 0 when none is
     * waiting. Both tap handlers write it, and their delayed runnables clear it.
     */
    private long firstClickTime = 0;
    protected long secondClickTime = 0;

    /**
     * Only the "feedInfo" key is stored, so onCreateView reads "mImageIndex" and "type" as 0, the
     * Bundle.getInt default for missing keys.
     */
    public static FullArticleFeedFragment newInstance(FeedInfo feedInfo){
        Bundle bundle = new Bundle();
        bundle.putSerializable("feedInfo", feedInfo);

        FullArticleFeedFragment videoPlayFragment = new FullArticleFeedFragment();
        videoPlayFragment.setArguments(bundle);
        return videoPlayFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order below matters: initView looks up the views, and initData then writes into them
        // and reads mFeedInfo without a null check, so the arguments must carry a FeedInfo.
        v = inflater.inflate(R.layout.frg_full_article_feed, container, false);
        mContext = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFeedInfo = (FeedInfo) bundle.getSerializable("feedInfo");
            // Bundle.getInt returns 0 when the key is absent, as it is for fragments built by
            // newInstance.
            mPosition = bundle.getInt("mImageIndex");
            type = bundle.getInt("type");
        }

        // initView must run before initData, which sets text and listeners on the views it looks
        // up.
        initView();

        //初始化父界面的ui
        initBaseData(v);

        initData();

        setBaseOperateCallBack(new OperateCallback() {
            @Override
            public void onOpenPureMode() {
                // Returns without effect until all four views have been looked up.
                if (llSidebar == null || llBabyDetail == null || viewBottom == null || viewUp == null) {
                    return;
                }
                // Hides the controls only while the fragment is attached; onClosePureMode shows
                // them again without this check.
                if (isAdded()) {
                    llSidebar.setVisibility(GONE);
                    llBabyDetail.setVisibility(GONE);
                    viewBottom.setVisibility(GONE);
                    viewUp.setVisibility(GONE);
                }
            }

            @Override
            public void onClosePureMode() {
                if (llSidebar == null || llBabyDetail == null || viewBottom == null || viewUp == null) {
                    return;
                }

                llSidebar.setVisibility(VISIBLE);
                llBabyDetail.setVisibility(VISIBLE);
                viewBottom.setVisibility(VISIBLE);
                viewUp.setVisibility(VISIBLE);
            }

            @Override
            public void onShowAllContent() {
                // INVISIBLE hides the three sidebar items but keeps their layout space, so the
                // other views do not shift.
                llLike.setVisibility(INVISIBLE);
                llComments.setVisibility(INVISIBLE);
                llShare.setVisibility(INVISIBLE);
            }

            @Override
            public void onReviewChanged() {
            }

            @Override
            public void onCommentAdded() {
                // Integer.valueOf needs the label to hold a plain integer; initData seeds it with
                // the comment list size, or "0" when the list is null. For example, "4" becomes
                // "5".
                tvCommentsNum.setText((Integer.valueOf(tvCommentsNum.getText().toString()) + 1) + "");
            }

            @Override
            public void onCommentDeleted() {
                tvCommentsNum.setText((Integer.valueOf(tvCommentsNum.getText().toString()) - 1) + "");
            }

            @Override
            public void onDoubleLike() {
                yaLike.show();
                // The heart animation always plays. The like request is sent only when the feed is
                // not yet praised, isLike is set and no like is in progress, and setLike(false) is
                // called just before the toggle.
                if (!mFeedInfo.praised && mFeedInfo.isLike && !mFeedInfo.isLikeing) {
                    mFeedInfo.setLike(false);
                    onLifecycle(likeManager.toggleLike(mContext, tvLikeNum, true));
                }
            }

            @Override
            public void onDownloadDialogShown(boolean isShowing) {
            }
        });
        return v;
    }

    @Override
    protected void initReportSetTag() {
        // Adds tracking tags for the title, description and cover on top of those the base class
        // sets.
        super.initReportSetTag();
        MyBindingAdapter.setViewTrackTag(mTvArticleTitle, mFeedInfo.getTitleAreaTrack());
        MyBindingAdapter.setViewTrackTag(mTvArticleDesc, mFeedInfo.getDescriptionAreaTrack());
        MyBindingAdapter.setViewTrackTag(mIvAvatarCover, mFeedInfo.getFirstMainItemTrack());
    }

    private void initView() {
        llHeadRoot = v.findViewById(R.id.ll_head_root);
        rlFullScreen = v.findViewById(R.id.rl_full_screen);
        rlFullScreen.setOnClickListener(this);

        // This id is taken from the picture library's R class, not from the app's own resources.
        tvBabyName = v.findViewById(com.luck.picture.lib.R.id.tv_title);
        tvAddress = v.findViewById(R.id.tv_address);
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
        // The download entry is always hidden for article feeds.
        mTvMediaDownload.setVisibility(GONE);
        ivHead.setOnClickListener(this);
        llLike.setOnClickListener(this);
        llComments.setOnClickListener(this);
        llShare.setOnClickListener(this);

        // Both the liked and unliked states go through likeManager.like with the count label.
        // likeManager is only created later in initData, before any user tap can reach this
        // listener.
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

        // The listener returns false in both branches, so it never consumes the long press. Ad
        // feeds skip sharing; other feeds share their first video media.
        rlFullScreen.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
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
        mTvArticleTitle = v.findViewById(R.id.tv_article_title);
        mTvArticleTitle.setOnClickListener(this);
        mTvArticleDesc = v.findViewById(R.id.tv_article_desc);//简讯描述
        mTvArticleAll = v.findViewById(R.id.tv_article_all);//阅读全文
        mVCopyCover = v.findViewById(R.id.v_copy_cover);

        mTvArticleAll.setOnClickListener(this);
        mIvAvatarCover.setOnClickListener(this);
        mTvArticleDesc.setOnClickListener(this);

        mTvRecipesFlag = v.findViewById(R.id.tv_recipes_flag);
        mTvRecipesFlag.setOnClickListener(this);
    }

    private void initData() {
        // The title source depends on the feed kind: a recipe shows its description, a link share
        // shows the link title, and any other kind shows its title plus a description line when
        // the description is not empty.
        if (mFeedInfo.isRecipesBiz()) {
            mTvArticleTitle.setText(mFeedInfo.description);
        } else if (mFeedInfo.isLinkShareBiz()) {
            mTvArticleTitle.setText(mFeedInfo.getLinkTitle());
        } else {
            mTvArticleTitle.setText(mFeedInfo.title);
            if (!TextUtils.isEmpty(mFeedInfo.description)){
                mTvArticleDesc.setVisibility(VISIBLE);
                mTvArticleDesc.setText(mFeedInfo.description);
            }
        }
        // A link share loads its cover only when the cover URL is non-empty. Every other kind
        // loads its first media URL.
        if (mFeedInfo.isLinkShareBiz()) {
            if (!TextUtils.isEmpty(mFeedInfo.getLinkCoverUrl()))
                ImageBindingUtils.loadImage(mIvAvatarCover, mFeedInfo.getLinkCoverUrl());
        } else {
            ImageBindingUtils.loadImage(mIvAvatarCover, mFeedInfo.getFirstMediaUrl());
        }

        // LikeManager holds the like button and the feed; the like listeners, onClick and
        // onDoubleLike all use it.
        likeManager = new LikeManager(ivLike, mFeedInfo);
        ivLike.setLiked(mFeedInfo.praised);
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click opens the address screen only under the same shouldHideFooter
                // condition that makes tvAddress visible further down.
                if(mFeedInfo.shouldHideFooter()) {
                    YAAddressActivity.startAct(getActivity(), mFeedInfo.getNamedLocation());
                }
            }
        });

        ivLike.setLiked(mFeedInfo.praised);

        setHeadRoot(llHeadRoot);

        if (mFeedInfo.isAnnouncerUnknown()) {
            ivHeadContainer.setVisibility(View.GONE);
        } else {
            ivHeadContainer.setVisibility(View.VISIBLE);
        }
        // The counts are the list sizes, so a praiseList of 3 items shows "3" and a null list
        // shows "0". The comment callbacks later adjust the comment label from this starting
        // value.
        tvLikeNum.setText(mFeedInfo.praiseList == null ? "0" : "" + mFeedInfo.praiseList.size());
        tvCommentsNum.setText(mFeedInfo.commentList == null ? "0" : "" + mFeedInfo.commentList.size());

        // The name label is hidden when the owner name is empty and left as laid out otherwise.
        if(TextUtils.isEmpty(mFeedInfo.getOwnerName())) tvBabyName.setVisibility(GONE);
        if(!TextUtils.isEmpty(mFeedInfo.getOrganizationDescription())){
            mTvBabyBirthday.setText(mFeedInfo.getOrganizationDescription());
        } else {
            mTvBabyBirthday.setVisibility(View.GONE);
        }
        if(mFeedInfo!=null&&mFeedInfo.shouldHideFooter()){
            tvAddress.setText(mFeedInfo.getLocationName());
            tvAddress.setVisibility(VISIBLE);
        }else{
            tvAddress.setVisibility(GONE);
        }
        ViewGroup.LayoutParams layoutParams = mIvAvatarCover.getLayoutParams();
        // The cover and its overlay get a height equal to the screen width, for example 1080 px on
        // a 1080 px wide screen.
        layoutParams.height = ScreenUtils.getScreenWidth(getContext());
        mIvAvatarCover.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = mVCopyCover.getLayoutParams();
        layoutParams1.height = ScreenUtils.getScreenWidth(getContext());
        mVCopyCover.setLayoutParams(layoutParams1);
        // The recipes flag is shown only for recipe feeds, and tapping it opens the recipes screen
        // in onClick.
        if (mFeedInfo.isRecipesBiz()) {
            mTvRecipesFlag.setVisibility(VISIBLE);
        } else {
            mTvRecipesFlag.setVisibility(GONE);
        }
    }

    @Override
    public void setRotating() {

    }

    public void setZoomImage(){
        // Both branches start the pulse on ivShare; the first call also creates the animator.
        if (animationUtil == null) {
            animationUtil = new ImagePulseAnimator();
            animationUtil.startAnimation(ivShare);
        } else {
            animationUtil.startAnimation(ivShare);
        }
    }

    public void pureMode(boolean boo) {
        // true slides the four control groups back in and shows them. TranslateAnimation takes
        // fromX, toX, fromY, toY in pixels, so the sidebar enters from 200 px right, details from
        // 800 px left, the bottom from 1000 px below and the top from 400 px above, each over 400
        // ms.
        if (boo) {
            TranslateAnimation animationRight = new TranslateAnimation(200, 0, 0, 0);
            TranslateAnimation animationLeft = new TranslateAnimation(-800, 0, 0, 0);
            TranslateAnimation animationDown = new TranslateAnimation(0, 0, 1000, 0);
            TranslateAnimation animationUp = new TranslateAnimation(0, 0, -400, 0);

            animationDown.setDuration(400);
            animationUp.setDuration(400);
            animationLeft.setDuration(400);
            animationRight.setDuration(400);

            llSidebar.startAnimation(animationRight);
            llBabyDetail.startAnimation(animationLeft);
            viewBottom.startAnimation(animationDown);
            viewUp.startAnimation(animationUp);

            llSidebar.setVisibility(VISIBLE);
            llBabyDetail.setVisibility(VISIBLE);
            viewBottom.setVisibility(VISIBLE);
            viewUp.setVisibility(VISIBLE);
        } else {
            // false plays the reverse slides out to the same offsets. The views become GONE right
            // after the animations start; the animations still run on them.
            TranslateAnimation animationRight = new TranslateAnimation(1, 200, 0, 0);
            TranslateAnimation animationLeft = new TranslateAnimation(1, -800, 0, 0);
            TranslateAnimation animationDown = new TranslateAnimation(0, 0, 1, 1000);//1--普通上边是0
            TranslateAnimation animationUp = new TranslateAnimation(0, 0, 1, -400);//1--普通上边是0
            animationLeft.setDuration(400);
            animationRight.setDuration(400);
            animationDown.setDuration(400);
            animationUp.setDuration(400);
            llSidebar.startAnimation(animationRight);
            llBabyDetail.startAnimation(animationLeft);
            viewBottom.startAnimation(animationDown);
            viewUp.startAnimation(animationUp);

            //隐藏控件
            llSidebar.setVisibility(GONE);
            llBabyDetail.setVisibility(GONE);
            viewBottom.setVisibility(GONE);
            viewUp.setVisibility(GONE);
        }
    }

    @Override
    public void startMediaPlay() {
        // The share icon pulses 2000 ms after play starts; mTvArticleTitle is used only to post
        // the delay.
        mTvArticleTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                setZoomImage();
            }
        }, 2 * 1000);
        // startGiftAnim here is matched by stopGiftAnim in stopMediaPlay.
        startGiftAnim();
    }

    @Override
    public void pauseMediaPlay() {
    }

    @Override
    public void stopMediaPlay() {
        stopGiftAnim();
    }

    @Override
    public void onStartSliding() {

    }

    @Override
    public void onDoubleClick() {
        // A double click from the layout counts as one tap into onClickFullScreen's timing, so two
        // of them within 400 ms are needed for a like.
        onClickFullScreen();
    }

    private void toArticleFull() {
        // A recipe feed opens the recipes screen with recipesDate, or the current time when
        // recipesDate is null. It opens nothing when school is null. A link share opens its link,
        // and any other kind opens the article URL built from feedId.
        if (mFeedInfo.isRecipesBiz()) {//跳转到菜谱列表
            long date = System.currentTimeMillis();
            if (mFeedInfo.recipesDate != null) {
                date = mFeedInfo.recipesDate.getTime();
            }
            if (mFeedInfo.school != null) {
                ViewRecipesActivity.start(getContext(), mFeedInfo.school.id, date, mFeedInfo.recipesId, mFeedInfo.getSchoolName());
            }
        } else if (mFeedInfo.isLinkShareBiz()) {
            RouteUtils.openWebPage(getContext(), mFeedInfo.getLinkUrl());
        } else {
            RouteUtils.openWebPage(getContext(), ApiUrls.getArticleUrl(mFeedInfo.feedId));//跳转网页简讯
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own view ids first; this switch only adds the ids this
        // fragment owns.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_avatar_cover://跳转网页简讯
                // Double-tap trace: a tap at t=1000 stores 1000 and schedules the runnable for
                // 1401. A second tap at t=1300 gives 300 < 400, so it sets isDoubleClick, likes,
                // and returns without scheduling another runnable. The first runnable then sees
                // isDoubleClick and does nothing.
                if (firstClickTime > 0) {
                    secondClickTime = System.currentTimeMillis();
                    if (secondClickTime - firstClickTime < 400) {
                        // Storing the second tap's time lets a third quick tap pair with it and
                        // like again.
                        firstClickTime = secondClickTime;
                        isDoubleClick = true;
                        onDoubleLike();
                        return;
                    }
                }
                isDoubleClick = false;
                firstClickTime = System.currentTimeMillis();
                // Single tap opens the page once the double-tap window has passed
                mIvAvatarCover.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the time ends the waiting window, so the next tap starts a
                        // fresh pair.
                        firstClickTime = 0;
                        if (isDoubleClick || !isAdded()) {
                            return;
                        }
                        // Only article, diary, notice and link-share feeds open a page on a single
                        // cover tap; other kinds, recipes among them, do nothing.
                        if (mFeedInfo.isArticleBiz() || mFeedInfo.isDiaryBiz() || mFeedInfo.isNoticeBiz()) {
                            RouteUtils.openWebPage(getContext(), ApiUrls.getArticleUrl(mFeedInfo.feedId));
                        } else if (mFeedInfo.isLinkShareBiz()) {
                            RouteUtils.openWebPage(getContext(), mFeedInfo.getLinkUrl());
                        }
                    }
                }, 401);
                break;
            case R.id.tv_article_all://阅读全文
            case R.id.tv_article_title:
            case R.id.tv_article_desc:
                toArticleFull();
                break;
            case R.id.ll_like:
                // Rapid repeat taps on the like area are dropped so that only one like request is
                // sent.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                onLifecycle(likeManager.like(mContext, tvLikeNum));
                break;
            case R.id.tv_recipes_flag:
                // Unlike toArticleFull, the flag always passes the current time, not recipesDate.
                long date = System.currentTimeMillis();
                if (mFeedInfo.school != null) {
                    ViewRecipesActivity.start(getContext(), mFeedInfo.school.id, date, mFeedInfo.recipesId,mFeedInfo.getSchoolName());
                }
                break;
        }
    }


    @Override
    public void onSlidingClosed() {

    }

    public void onClickFullScreen() {
        // Uses the same 400 ms double-tap test and shared fields as the cover tap. A double tap
        // likes; a single tap toggles pure mode after the window.
        if (firstClickTime > 0) {
            secondClickTime = System.currentTimeMillis();
            if (secondClickTime - firstClickTime < 400) {
                firstClickTime = secondClickTime;
                isDoubleClick = true;
                onDoubleLike();
                return;
            }
        }
        isDoubleClick = false;
        firstClickTime = System.currentTimeMillis();
        ivHeadContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                firstClickTime = 0;
                // 双击
                if (isDoubleClick) {
                    return;
                }

                // Ad feeds never toggle pure mode.
                if (!mFeedInfo.isAdBiz()) {
                    // pureMode receives the current flag, and the flag is flipped afterwards. When
                    // isPureMode is true the controls slide back in and the flag becomes false;
                    // when it is false they slide out and the flag becomes true. Both branches
                    // then notify onHideTitle with state 3 and a reset.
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
                    isPureMode = !isPureMode;
                }
            }
        }, 400);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts play once when startTrackOnResume(true) was called earlier, then clears the flag
        // so later resumes do not restart it.
        if (playOnResume) {
            startMediaPlay();
            playOnResume = false;
        }
    }

    /**
     * Only records the request; startMediaPlay runs on the next onResume, not here.
     */
    public void startTrackOnResume(boolean onResume){
        playOnResume = onResume;
    }
}
