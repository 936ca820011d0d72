/*
 * Shows one image feed, with optional voice, full screen: it reads a FeedInfo from the fragment
 * arguments, binds it into the inflated layout, and drives the side bar, description, punch review
 * panel, follow button and a seek bar over the image pager. onInit calls initView to find views
 * and attach listeners, then initData to fill them from the mFeedInfo read in onInitBiz, and
 * registers the callbacks the base class fires for pure mode, comments, double-tap likes and the
 * download dialog. The seek bar, imgHint and imgViewPagerScrolled share curPagePosition, size and
 * singlePercent, so dragging the bar fake-drags the pager and paging moves the bar. Likes go
 * through a LikeManager, and following goes through a Retrofit request.
 */
package com.lornelio.malt.ui.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.FrgFullImageFeedBinding;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.events.DooluuFollowedEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.homework.view.StarBar;
import com.lornelio.malt.ui.location.YAAddressActivity;
import com.lornelio.malt.ui.recipes.activity.ViewRecipesActivity;
import com.lornelio.malt.ui.video.animation.ImagePulseAnimator;
import com.lornelio.malt.ui.video.manager.LikeManager;
import com.lornelio.malt.ui.video.view.PhilExpandableTextView;
import com.lornelio.malt.ui.video.view.YALikeAnimationView;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.widgets.FeedSmallVoiceControllerView;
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

import java.util.Map;

/**
 * 全屏图文播放详情
 */
public class FullImageFeedFragment extends FullBaseImageFeedFragment implements OnClickPresenter {

    protected TextView tvEditor, tvShow;
    protected View ivHeadContainer;
    protected TextView tvBabyName;
    protected CommonAvatarView ivHead;
    public TextView tvNumHint;
    protected LinearLayout llBabyDetail;
    protected View viewUp, viewBottom;
    protected PhilExpandableTextView babyDetail;
    protected LinearLayout llMusicDetail;
    protected TextView mTvFeedPunchCnt;
    protected TextView tvPunchTitle;

    protected ImagePulseAnimator animationUtil;

    private SeekBar mImgProgress;
    private ImageView mIvplay, mIvPunchEdit;
    private TextView mTvPunchRelationName;

    private YALikeAnimationView yaLike;
    private TextView mTvBabyBirthday;

    protected LinearLayout llImgProgress;

    private LinearLayout mPunchReviewContainer;
    private LinearLayout mLlPunchCommentRoot;

    private TextView tvGradeCircle, mTvPunchComment, mTvReviewer;
    private StarBar mStarBarPunch;

    private FlexboxLayout mFbLabels;
    private LikeManager likeManager;

    private LinearLayout mPunchedReviewContainer;

    private TextView mTvRecipesFlag;

    private FeedSmallVoiceControllerView voiceView;

    private FrgFullImageFeedBinding mBinding;

    private View mViewTextAll;

    /**
     * 1-based page last reported by imgHint. The seek bar turns it into a starting percentage, and
     * imgViewPagerScrolled moves the bar only while the scrolled position equals it.
     */
    private int curPagePosition;
    /**
     * Percent per page step, 100 / (size - 1) in integer division: 4 images give 33, 7 give 16. It
     * stays 0 unless the feed has more than one image.
     */
    private long singlePercent;
    /**
     * Set when the seek bar is grabbed, and read on release to decide whether autoplay is
     * restarted.
     */
    private boolean viewPagerScrolling;
    /**
     * Pixel position last passed to the fake drag, computed the same way as offset in
     * onProgressChanged. It is reset to 0 on release.
     */
    int currentOffset;
    /**
     * Scroll width in pixels across every page after the first: pager width times (size - 1).
     */
    int maxOffset;
    /**
     * Image count. It stays 0 unless the feed has more than one image, so the progress row is only
     * brought back for multi-image feeds.
     */
    int size;

    @Override
    protected View onInitContentView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching; the root is returned for the caller to place.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.frg_full_image_feed, container, false);
        return mBinding.getRoot();
    }

    @Override
    public boolean onInitBiz() {
        // Keys match newInstance, which never writes "type", so Bundle.getInt yields 0 for
        // instances made there.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFeedInfo = (FeedInfo) bundle.getSerializable("feedInfo");
            mPosition = bundle.getInt("mImageIndex");
            type = bundle.getInt("type");

            // Derived only for two or more images, because size - 1 would otherwise be zero or
            // negative. For example, 3 images give size 3 and singlePercent 50.
            if (mFeedInfo != null && mFeedInfo.getAudioImageMediaList() != null && mFeedInfo.getAudioImageMediaList().size() > 1) {
                size = mFeedInfo.getAudioImageMediaList().size();
                singlePercent = 100 / (size - 1);
            }
        }
        return true;
    }

    @Override
    public void onInit() {
        // initView must run first, because initData writes into the views it finds and builds the
        // LikeManager around ivLike.
        initView();
        initData();

        setBaseOperateCallBack(new BaseFullFeedFragment.OperateCallback() {
            @Override
            public void onOpenPureMode() {
                // Hides the controls at once, with no slide, unlike pureMode. It is skipped while
                // any view is unbound or the fragment is not added.
                if (null != llSidebar && null != llBabyDetail && null != viewBottom && null != viewUp && null != llImgProgress) {
                    if (isAdded()) {
                        //隐藏控件
                        llSidebar.setVisibility(View.GONE);
                        llBabyDetail.setVisibility(View.GONE);
                        viewBottom.setVisibility(View.GONE);
                        viewUp.setVisibility(View.GONE);
                        llImgProgress.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onClosePureMode() {
                if (null != llSidebar && null != llBabyDetail && null != viewBottom && null != viewUp && null != llImgProgress) {
                    //恢复默认模式
                    llSidebar.setVisibility(View.VISIBLE);
                    llBabyDetail.setVisibility(View.VISIBLE);
                    viewBottom.setVisibility(View.VISIBLE);
                    viewUp.setVisibility(View.VISIBLE);
                    // The progress row returns only for feeds with more than one image.
                    if (size > 1) {
                        llImgProgress.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onShowAllContent() {
                // INVISIBLE rather than GONE, so these buttons keep their space and the layout
                // does not shift.
                llLike.setVisibility(View.INVISIBLE);
                llComments.setVisibility(View.INVISIBLE);
                llShare.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCommentAdded() {
                // The counter is parsed back from its own text, so "12" becomes "13". Text that is
                // not a plain integer throws, and the count is left unchanged.
                try {
                    tvCommentsNum.setText((Integer.valueOf(tvCommentsNum.getText().toString()) + 1) + "");
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onCommentDeleted() {
                try {
                    tvCommentsNum.setText((Integer.valueOf(tvCommentsNum.getText().toString()) - 1) + "");
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onDoubleLike() {

                // The heart animation plays on every double tap, even when no request follows.
                yaLike.show();

                // A double tap only ever adds a like. It returns when the feed is already praised,
                // when isLike is false, or while a like request is in flight.
                if (mFeedInfo.praised || !mFeedInfo.isLike || mFeedInfo.isLikeing) {
                    return;
                }
                mFeedInfo.setLike(false);

                onLifecycle(likeManager.toggleLike(mContext, tvLikeNum, true));
            }

            @Override
            public void onReviewChanged() {
                // Rebuilds the punch review panel from the current mFeedInfo.
                setPunchComment();
            }

            @Override
            public void onDownloadDialogShown(boolean isDialogShow) {
                // Autoplay stops while the download dialog is open and starts again when it
                // closes.
                if (isDialogShow) {
                    cleanPhootPlay();
                } else {
                    startPhootPlay();
                }
            }
        });
    }

    /**
     * Looks up the punch review views. setPunchComment uses them without null checks, so this must
     * run before it.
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
     * For punch feeds there are three outcomes. With no review yet and AppSdk.isMalt4C() false
     * plus a reviewable punch, the invite row shows and opens the review dialog. With no review
     * and no such right, the whole panel hides. With a review, the reviewer, relation, stars and
     * text are shown. Non-punch feeds always hide the panel.
     */
    private void setPunchComment() {

        if (mFeedInfo != null) {
            if (mFeedInfo.isPunchBiz()) {
                mLlPunchCommentRoot.setVisibility(View.VISIBLE);
                if (!mFeedInfo.hasReviewComment()) {
                    if (!AppSdk.isMalt4C() && mFeedInfo.isPunchReviewable()) {
                        mPunchReviewContainer.setVisibility(View.VISIBLE);
                        mPunchReviewContainer.setOnClickListener(v -> showPunchCommentDialog());
                        mPunchedReviewContainer.setVisibility(View.GONE);
                    } else {
                        mLlPunchCommentRoot.setVisibility(View.GONE);
                    }
                } else {
                    mPunchReviewContainer.setVisibility(View.GONE);
                    mPunchedReviewContainer.setVisibility(View.VISIBLE);
                    // Only the fields present are written, and the relation name is wrapped in
                    // parentheses after the reviewer name.
                    if (mFeedInfo.review != null) {
                        if (mFeedInfo.review.user != null) {
                            mTvReviewer.setText(mFeedInfo.review.user.name);
                            if (!TextUtils.isEmpty(mFeedInfo.review.user.relationName)) {
                                mTvPunchRelationName.setText("(" + mFeedInfo.review.user.relationName + ")");
                            }
                        }

                        // The star bar shows only when a level is set.
                        if (mFeedInfo.review.level != null) {
                            mStarBarPunch.setStarMark(mFeedInfo.review.level);
                            mStarBarPunch.setVisibility(View.VISIBLE);
                        } else {
                            mStarBarPunch.setVisibility(View.GONE);
                        }
                        mTvPunchComment.setText(mFeedInfo.review.comment);
                    }
                }

                // The edit icon follows the same rule as the invite row, whether or not a review
                // already exists.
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
    }

    @Override
    public void pureMode(boolean pureMode) {
        if (pureMode) {
            TranslateAnimation animation = new TranslateAnimation(
                    200.0f, 0.0f, 0.0f, 0.0f);
            TranslateAnimation animation1 = new TranslateAnimation(
                    -800.0f, 0.0f, 0.0f, 0.0f);

            TranslateAnimation animation2 = new TranslateAnimation(
                    0.0f, 0.0f, 1000.0f, 0.0f);//底部显示
            TranslateAnimation animation3 = new TranslateAnimation(
                    0.0f, 0.0f, -400.0f, 0.0f); //顶部显示
            animation2.setDuration(400L);
            animation3.setDuration(400L);
            animation1.setDuration(400L);
            animation.setDuration(400L);
            llSidebar.startAnimation(animation);
            llBabyDetail.startAnimation(animation1);
            viewBottom.startAnimation(animation2);
            viewUp.startAnimation(animation3);

            // Visibility is set right away. The TranslateAnimation only moves where each view is
            // drawn while it runs.
            llSidebar.setVisibility(View.VISIBLE);
            llBabyDetail.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
            viewUp.setVisibility(View.VISIBLE);
            if (size > 1) {
                llImgProgress.setVisibility(View.VISIBLE);
            }
        } else {
            // The slide-out starts each view 1 px from its place and ends at the same offsets used
            // for sliding in.
            TranslateAnimation animation = new TranslateAnimation(
                    1.0f, 200.0f, 0.0f, 0.0f);

            TranslateAnimation animation1 = new TranslateAnimation(
                    1.0f, -800.0f, 0.0f, 0.0f);

            TranslateAnimation animation2 = new TranslateAnimation(
                    0.0f, 0.0f, 1.0f, 1000.0f);// 往下掉不显示
            TranslateAnimation animation3 = new TranslateAnimation(
                    0.0f, 0.0f, 1.0f, -400.0f);// 往上掉不显示
            animation1.setDuration(400L);
            animation.setDuration(400L);
            animation2.setDuration(400L);
            animation3.setDuration(400L);
            llSidebar.startAnimation(animation);
            llBabyDetail.startAnimation(animation1);
            viewBottom.startAnimation(animation2);
            viewUp.startAnimation(animation3);

            llSidebar.setVisibility(View.GONE);
            llBabyDetail.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
            viewUp.setVisibility(View.GONE);
            // Pure mode hides the progress row whatever the image count.
            llImgProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void imgHint(int position) {
        if (position == 0 || position > mFeedInfo.getAudioImageMediaList().size()) {
            return;
        }
        curPagePosition = position;
        mIvplay.setImageResource(R.mipmap.icon_player_state_pause_white);
        tvNumHint.setVisibility(View.VISIBLE);
        tvNumHint.setText(position + "/" + mFeedInfo.getAudioImageMediaList().size());
        // During a seek-bar fake drag the bar already holds the user's value, so it is not
        // overwritten here.
        if (!imgViewPager.isFakeDragging()) {
            if (position == 1) {
                mImgProgress.setProgress(0);
            } else if (position == size) {
                mImgProgress.setProgress(100);
            } else {
                mImgProgress.setProgress((int) (Math.ceil(singlePercent * (position - 1))));
            }
        }
    }

    @Override
    public void imgViewPagerScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Nothing changes while the seek bar is fake-dragging or while isClean is set.
        if (imgViewPager.isFakeDragging() || isClean) {
            return;
        }

        if (position == 1) {
            mImgProgress.setProgress(0);
        } else if (position == size) {
            mImgProgress.setProgress(100);
        } else {
            // Math.ceil rounds the fractional page index up before scaling. With 4 images,
            // position 2 and offset 0.4, ceil(1.4) = 2 and the bar reads 2 * 33 = 66.
            if (curPagePosition == position) {
                mImgProgress.setProgress((int) (Math.ceil(position - 1 + positionOffset) * singlePercent));
            }
        }
    }

    @Override
    public void setZoomImage() {
        if (animationUtil == null) {
            animationUtil = new ImagePulseAnimator();
            //设置动画
            if (mFeedInfo.isDooluuAnnouncer() && mLlConsultation.getVisibility() == View.VISIBLE) {
                animationUtil.startPressAnimation(mIvConsultation);
            } else {
                animationUtil.startAnimation(ivShare);
            }

        } else {
            if (mFeedInfo.isDooluuAnnouncer() && mLlConsultation.getVisibility() == View.VISIBLE) {
                animationUtil.startPressAnimation(mIvConsultation);
            } else {
                animationUtil.startAnimation(ivShare);
            }
        }
    }

    @Override
    public void stopMediaPlay() {
        // The base stop runs first, then the pulse animation and voice playback stop.
        super.stopMediaPlay();
        if (animationUtil != null) {
            animationUtil.stopAnimation();
        }

        if (voiceView != null) {
            voiceView.stopPlayback();
        }
    }

    @Override
    public void pauseMediaPlay() {
        super.pauseMediaPlay();
        if (voiceView != null) {
            // Only voice playback pauses here. The pulse animation is stopped only by
            // stopMediaPlay and initImage.
            voiceView.pausePlayback();
        }
    }

    @Override
    public void startMediaPlay() {
        super.startMediaPlay();

        // Voice playback starts only for audio-image feeds that have a voice view.
        if (mFeedInfo != null && mFeedInfo.isAudioImageType()) {
            if (voiceView != null) {
                voiceView.startPlayback();
            }
        }
    }

    @Override
    public void initImage() {
        // Resets the share and consultation icons to their resting images and stops any pulse.
        if (ivShare != null)
            ivShare.setImageResource(R.mipmap.share_solid_selected);

        if (mIvConsultation != null) {
            mIvConsultation.setImageResource(R.mipmap.icon_full_feed_consultation);
        }

        if (animationUtil != null) {
            animationUtil.stopAnimation();
        }
    }

    private void initView() {
        // Registers this fragment as the binding's click presenter; the two-argument onClick at
        // the end handles clicks from it.
        mBinding.setOnClickPresenter(this);

        llHeadRoot = v.findViewById(R.id.ll_head_root);
        rlFullScreen = v.findViewById(R.id.rl_full_screen);
        // Most views send clicks to this fragment. onClick passes each click to the base class
        // first, then handles the ids it knows.
        rlFullScreen.setOnClickListener(this);

        babyDetail = v.findViewById(R.id.tv_baby_detail);
        tvShow = v.findViewById(R.id.tv_show);
        tvEditor = v.findViewById(R.id.tv_editor);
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

        // Both callbacks make the same like() call, and both skip it while the feed's isLikeing
        // flag shows a request in flight.
        ivLike.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (likeManager.getFeedInfo() != null && !likeManager.getFeedInfo().isLikeing) {
                    onLifecycle(likeManager.like(mContext, tvLikeNum));
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (likeManager.getFeedInfo() != null && !likeManager.getFeedInfo().isLikeing) {
                    onLifecycle(likeManager.like(mContext, tvLikeNum));
                }
            }
        });

        viewUp = v.findViewById(R.id.view_up);
        viewBottom = v.findViewById(R.id.view_bottom);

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
        //进度
        mImgProgress = v.findViewById(R.id.myProgressBar);
        // The bar's 0 to 100 range is mapped onto a fake drag of the image pager, using the
        // offsets set up when the bar is grabbed.
        mImgProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Ends the fake drag. Any exception from ending it is swallowed so the release
                // still completes.
                if (imgViewPager.isFakeDragging()) {
                    try {
                        imgViewPager.endFakeDrag();
                    } catch (Exception ignored) {

                    }
                }

                // After 700 ms, autoplay resumes only if it was running when the bar was grabbed.
                imgViewPager.postDelayed(this::restorePlayback, 700);

                // Cleared so the next grab recomputes the start from the current page.
                currentOffset = 0;
            }

            private void restorePlayback() {
                if (viewPagerScrolling) {
                    startPhootPlay();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (isClean) {
                    // Remembers that autoplay was running when the user grabbed the bar. It is
                    // cleared otherwise, so a stopped player is not restarted on release.
                    viewPagerScrolling = isClean;
                } else {
                    viewPagerScrolling = false;
                }

                // Autoplay is stopped for the whole seek.
                cleanPhootPlay();

                // With a 1080 px pager and 4 images, maxOffset is 3240.
                maxOffset = (imgViewPager.getWidth()) * (size - 1);
                imgViewPager.beginFakeDrag();

                // The current page becomes a percentage, and the last page is clamped to 100. With
                // the numbers above, page 2 gives 33 and (int)(32.4 * 33) + 1080 = 2149. Page 4
                // gives 99, which is over 67, so it becomes 100 and the offset is 4320.
                int position = (int) ((curPagePosition - 1) * singlePercent);
                position = (position > 100 - singlePercent) ? 100 : position;
                currentOffset = (int) (maxOffset / 100D * position) + imgViewPager.getWidth();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Acts only during the fake drag begun in onStartTrackingTouch.
                if (imgViewPager.isFakeDragging()) {
                    if (isClean) {
                        cleanPhootPlay();
                    }

                    imgViewPager.beginFakeDrag();

                    // Same formula as the start offset. Only the change since the last call is
                    // dragged, negated, so moving the bar right scrolls toward later pages.
                    // Progress 50 gives 2700, a change of 551, and fakeDragBy(-551).
                    int offset = (int) (maxOffset / 100D * progress) + imgViewPager.getWidth();

                    int realOffset = offset - currentOffset;
                    imgViewPager.fakeDragBy(-realOffset);

                    // Stored so the next change drags by the difference only.
                    currentOffset = offset;
                }
            }
        });
        llImgProgress = v.findViewById(R.id.ll_viewpager_progress);
        mIvplay = v.findViewById(R.id.iv_play);
        v.findViewById(R.id.fl_viewpager_play).setOnClickListener(this);
        mTvRecipesFlag = v.findViewById(R.id.tv_recipes_flag);
        voiceView = v.findViewById(R.id.voice_view);
    }

    @Override
    protected void initReportSetTag() {
        super.initReportSetTag();

        // After the base tags, the play button is tagged with the feed's play-button tracking
        // value.
        MyBindingAdapter.setViewTrackTag(v.findViewById(R.id.fl_viewpager_play),
                mFeedInfo.getPlayButtonTrack());
    }

    private void initData() {
        // The LikeManager keeps the like button and the feed, and each like call also gets
        // tvLikeNum to update.
        likeManager = new LikeManager(ivLike, mFeedInfo);
        mBinding.setFeedInfo(mFeedInfo);
        ivLike.setLiked(mFeedInfo.praised);
        // The address opens the location page only when shouldHideFooter() is true, the same
        // condition that makes the address visible further down.
        tvAddress.setOnClickListener(view -> {
            if (mFeedInfo.shouldHideFooter()) {
                YAAddressActivity.startAct(getActivity(), mFeedInfo.getNamedLocation());
            }
        });

        // Recipe feeds show a recipe flag, hide the title and label tvShow "阅读全文". The title stays
        // hidden, because the later setText does not restore visibility.
        if (mFeedInfo.isRecipesBiz()) {
            mTvRecipesFlag.setVisibility(View.VISIBLE);
            tvFeedTitle.setVisibility(View.GONE);
            tvShow.setText("阅读全文");
        }

        setHeadRoot(llHeadRoot);

        // Set again after setHeadRoot, with the same praised value.
        ivLike.setLiked(mFeedInfo.praised);

        if (mFeedInfo.isAnnouncerUnknown()) {
            ivHeadContainer.setVisibility(View.GONE);
        } else {
            ivHeadContainer.setVisibility(View.VISIBLE);
        }

        // A null list shows "0". Feedback feeds take the comment count from feedStatics when it
        // exists, and the comment callbacks later adjust whichever value is shown.
        tvLikeNum.setText(mFeedInfo.praiseList == null ? "0" : "" + mFeedInfo.praiseList.size());
        if (mFeedInfo.isFeedbackBiz() && mFeedInfo.feedStatics != null) {
            tvCommentsNum.setText("" + mFeedInfo.feedStatics.getCommentCount());
        } else {
            tvCommentsNum.setText(mFeedInfo.commentList == null ? "0" : "" + mFeedInfo.commentList.size());
        }

        // Hidden when there is no owner name; nothing here makes it visible again.
        if (TextUtils.isEmpty(mFeedInfo.getOwnerName())) {
            tvBabyName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mFeedInfo.getOrganizationDescription())) {
            mTvBabyBirthday.setText(mFeedInfo.getOrganizationDescription());
        } else {
            mTvBabyBirthday.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mFeedInfo.title)) {
            tvFeedTitle.setText(mFeedInfo.title);
        } else {
            tvFeedTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mFeedInfo.description)) {
            babyDetail.setText(mFeedInfo.description);
            babyDetail.setVisibility(View.VISIBLE);
        } else {
            babyDetail.setVisibility(View.GONE);
        }

        // For recipes, tvShow always shows and opens the recipe page. For other feeds it shows
        // only when the description needs more than 2 lines, which the line-count listener
        // reports, and scrolling stays off while the text is collapsed.
        if (mFeedInfo.isRecipesBiz()) {
            tvShow.setVisibility(View.VISIBLE);
        } else {
            tvShow.setVisibility(View.GONE);
            babyDetail.setOnDrawListenerLine(new PhilExpandableTextView.OnDrawLineListener() {
                @Override
                public void onLineCountReady(int lines) {
                    if (lines > 2) {
                        tvShow.setVisibility(View.VISIBLE);
                    } else {
                        tvShow.setVisibility(View.GONE);
                    }
                }
            });
            babyDetail.setMovementMethod(null);
        }

        // Follows the same more-than-one-image rule that sets size, so pure mode and this start
        // state agree.
        if (mFeedInfo.getAudioImageMediaList() != null && mFeedInfo.getAudioImageMediaList().size() > 1) {
            llImgProgress.setVisibility(View.VISIBLE);
        } else {
            llImgProgress.setVisibility(View.GONE);
        }

        // 位置是否展示
        if (mFeedInfo != null && mFeedInfo.shouldHideFooter()) {
            // The address row uses the same shouldHideFooter() test as its click handler.
            tvAddress.setText(mFeedInfo.getLocationName());
            tvAddress.setVisibility(View.VISIBLE);
        } else {
            tvAddress.setVisibility(View.GONE);
        }

        // The music row shows when the track has a Chinese or an English name; otherwise the whole
        // row hides.
        if (mFeedInfo.music != null && !(TextUtils.isEmpty(mFeedInfo.music.zhName) && TextUtils.isEmpty(mFeedInfo.music.enName))) {
            // 音乐名重复多次，用于滚动显示
            String musicName = mFeedInfo.music.getDisplayName();
            // 21 copies joined by three spaces.
            tvMusicName.setText(musicName + "   " + musicName + "   " + musicName + "   " + musicName + "   "
                    + musicName + "   " + musicName + "   " + musicName + "   " + musicName + "   "
                    + musicName + "   " + musicName + "   " + musicName + "   " + musicName + "   "
                    + musicName + "   " + musicName + "   " + musicName + "   " + musicName + "   "
                    + musicName + "   " + musicName + "   " + musicName + "   " + musicName + "   "
                    + musicName + "   ");
        } else {
            llMusicDetail.setVisibility(View.GONE);
        }
        // Needs the views looked up by initPunchComment inside initView.
        setPunchComment();


        // For punch feeds with a topic title: when mFeedTotalTypeKey is 100, the title text is
        // cleared, the header shows only if punchCount is non-empty, and the count is drawn with
        // false. Otherwise the header is clickable, shows the topic title and draws the count with
        // true.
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

        // The follow button shows only for dooluu feeds whose dooluu is not yet followed.
        if (mFeedInfo.isDooluuAny() && mFeedInfo.dooluu != null && !mFeedInfo.dooluu.isFollowed()) {
            mFlAttention.setFollow(false);
            mFlAttention.setVisibility(View.VISIBLE);
        } else {
            mFlAttention.setVisibility(View.GONE);
        }

        MyBindingAdapter.setFeedLabels(mFbLabels, mFeedInfo);

        MyBindingAdapter.setLikeAnimationPraise(yaLike, mFeedInfo);
        MyBindingAdapter.setFeedSmallVoiceController(voiceView, mFeedInfo);

    }

    /**
     * Writes only the feed and the image index, so onInitBiz reads "type" as 0.
     */
    public static FullImageFeedFragment newInstance(final FeedInfo feedInfo, final int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("feedInfo", feedInfo);
        bundle.putInt("mImageIndex", position);
        FullImageFeedFragment fragment = new FullImageFeedFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Time of the last press on the expanded description, used to tell a tap from a scroll.
     */
    long mStartTime = 0;

    /**
     * Toggles the description between collapsed and expanded, using the view's own expandable
     * status as the current state.
     */
    private void setDescShow() {

        boolean flag = babyDetail.getExpandableStatus();
        if (flag) {  //true为缩回
            tvShow.setText(R.string.full_text);
            mViewTextAll.setVisibility(View.GONE);
            // Longer text is reset to wrap-content height with a 12 dp top margin, and its
            // scrolling is turned off.
            if (babyDetail.getLins() > 2) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = ScreenUtils.dip2px(mContext, 12);
                babyDetail.setLayoutParams(params);
                babyDetail.setMovementMethod(null);
            }


        } else {
            tvShow.setText(R.string.shrinkage_text);
            mViewTextAll.setVisibility(View.VISIBLE);
            // Text over 18 lines is capped at 320 dp and made scrollable inside the view.
            if (babyDetail.getLins() > 18) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 320));
                params.topMargin = ScreenUtils.dip2px(mContext, 12);
                babyDetail.setLayoutParams(params);

                babyDetail.setMovementMethod(ScrollingMovementMethod.getInstance());
                // Keeps the parent from taking the gesture while the finger is down or moving, so
                // the text scrolls, then hands it back on release.
                babyDetail.setOnTouchListener((view, motionEvent) -> {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        mStartTime = System.currentTimeMillis();
                        //当手指按下的时候
                        //何时会执行这段代码，就是说，当手指在textView上按下的时候
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    //然后再判断手指的动作
                    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {//移动的时候
                        //requestDisallowInterceptTouchEvent请求不允许拦截，true为不允许拦截
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {//手指抬起的时候
                        //false为允许拦截
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        long currentTime = System.currentTimeMillis();
                        long time = currentTime - mStartTime;
                        // A press under 200 ms counts as a tap and collapses the text again, for
                        // example 150 ms. A 400 ms drag only scrolls.
                        if (time > 0 && time < 200) {
                            setDescShow();
                        }
                    }
                    //让事件继续传播
                    return false;
                });

            }
        }
        // The new state is stored on the view, so the next call takes the other branch.
        babyDetail.setExpandalbe(!flag);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.fl_attention:
                duoluuFollow();
                break;
            case R.id.fl_viewpager_play:
                // When isClean is set, autoplay is taken as running: the play icon shows and
                // playback stops. Otherwise the pause icon shows and playback starts.
                if (isClean) {
                    mIvplay.setImageResource(R.mipmap.icon_player_music_play_white);
                    cleanPhootPlay();
                } else {
                    mIvplay.setImageResource(R.mipmap.icon_player_state_pause_white);
                    startPhootPlay();
                }
                break;
            case R.id.ll_like:
                // Repeated quick taps are ignored.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                onLifecycle(likeManager.like(mContext, tvLikeNum));
                break;
            case R.id.ll_music_detail:
                musicDetailClick(tvMusicName);
                break;
            case R.id.ll_title_detail:
                // Recipe feeds open the recipe view with the school id, the recipe date or the
                // current time when none is set, and the recipe id. Nothing happens when no school
                // is set. Other feeds toggle the description.
                if (mFeedInfo.isRecipesBiz()) {
                    long date = System.currentTimeMillis();
                    if (mFeedInfo.recipesDate != null) {
                        date = mFeedInfo.recipesDate.getTime();
                    }
                    if (mFeedInfo.school != null) {
                        ViewRecipesActivity.start(getContext(), mFeedInfo.school.id, date, mFeedInfo.recipesId, mFeedInfo.getSchoolName());
                    }
                } else {
                    setDescShow();
                }
                break;
            case R.id.tv_show:
                if (mFeedInfo.isRecipesBiz()) {
                    long date = System.currentTimeMillis();
                    if (mFeedInfo.recipesDate != null) {
                        date = mFeedInfo.recipesDate.getTime();
                    }
                    if (mFeedInfo.school != null) {
                        ViewRecipesActivity.start(getContext(), mFeedInfo.school.id, date, mFeedInfo.recipesId, mFeedInfo.getSchoolName());
                    }
                } else {
                    setDescShow();
                }
                break;
        }
    }

    /**
     * Follows the feed's dooluu. It returns at once when there is no dooluu to follow.
     */
    public void duoluuFollow() {
        if (mFeedInfo == null || mFeedInfo.dooluu == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("dooluuId", mFeedInfo.dooluu.getId());
        // The button shows loading until finishLoading runs in either outcome.
        mFlAttention.startLoading();

        // The request runs on the io scheduler and reports back on the main thread, and the
        // subscription is passed to onLifecycle.
        onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
                .followDooluu(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        mFlAttention.finishLoading(true);
                        mFlAttention.setVisibility(View.GONE);
                        ToastUtils.showDeduped(getActivity(), "关注成功");
                        // On success the event is posted on the default EventBus with the dooluu
                        // id and true, and the cached dooluu is marked followed.
                        EventBus.getDefault().post(new DooluuFollowedEvent(mFeedInfo.dooluu.getId(), true));
                        if (mFeedInfo.dooluu != null) {
                            mFeedInfo.dooluu.setFollowed(true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mFlAttention.finishLoading(false);
                        // On failure the error's localized message is shown, and the button stays
                        // visible for another try.
                        ToastUtils.showDeduped(getActivity(), e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    @Override
    public void onClick(View view, AdapterItem adapterItem) {
        // Handles the small-target item: it opens the goal's scheme URL when one is set, and
        // otherwise opens the goal detail by library id with -1L.
        if (view.getId() == R.id.ll_small_target && mFeedInfo.goal != null) {
            if (!TextUtils.isEmpty(mFeedInfo.goal.scheme)) {
                RouteUtils.openUrl(mActivity, mFeedInfo.goal.scheme);
            } else {
                RouteNavigator.openSmallTargetDetail(mActivity, mFeedInfo.goal.goalLibraryId, -1L);
            }
        }
    }
}
