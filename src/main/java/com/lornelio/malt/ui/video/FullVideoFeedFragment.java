/*
 * Shows one feed item as a full-screen page, with a sidebar of like, comment and share controls,
 * an owner and description panel, a scrolling music label, an optional review block and a follow
 * button. The base class runs the lifecycle: onInitBiz reads the item from the arguments, then
 * onInit calls initView to find and wire views and initData to fill them from mFeedInfo. An
 * OperateCallback lets the base class hide or restore the overlay, change the comment count,
 * handle a double-tap like and refresh the review. mFeedInfo is shared with LikeManager and the
 * follow request, and both change it in place. initView reads mFeedInfo, so the arguments must be
 * parsed first.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.FrgFullVideoFeedBinding;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.events.DooluuFollowedEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.homework.view.StarBar;
import com.lornelio.malt.ui.location.YAAddressActivity;
import com.lornelio.malt.ui.video.animation.ImagePulseAnimator;
import com.lornelio.malt.ui.video.manager.LikeManager;
import com.lornelio.malt.ui.video.view.PhilExpandableTextView;
import com.lornelio.malt.ui.video.view.ShareHelper;
import com.lornelio.malt.ui.video.view.YALikeAnimationView;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.views.LoadingButton;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.google.android.flexbox.FlexboxLayout;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Also acts as the data-binding click presenter, so clicks on bound items arrive in the
 * two-argument onClick near the end.
 */
public class FullVideoFeedFragment extends FullBaseVideoFeedFragment implements OnClickPresenter {


    /**
     * Like burst animation; onDoubleLike shows it on every double tap, even when no like request
     * is sent.
     */
    private YALikeAnimationView yaLike;

    protected TextView tvBabyName;
    private TextView mTvBabyBirthday;
    protected LinearLayout llBabyDetail;
    protected TextView tvEditor;

    /**
     * Created lazily by setZoomImage and reused afterwards, so stopMediaPlay and initImage must
     * check it for null.
     */
    protected ImagePulseAnimator animationUtil;

    protected CommonAvatarView ivHead;
    protected View ivHeadContainer;

    /**
     * Holds the inflated layout; initView needs it to set the click presenter, and initData uses
     * it to bind mFeedInfo.
     */
    private FrgFullVideoFeedBinding mBinding;

    // 老师点评相关变量
    private ImageView mIvPunchEdit;
    private TextView mTvPunchComment;
    private TextView mTvPunchRelationName;
    private TextView mTvReviewer;
    private StarBar mStarBarPunch;
    private LinearLayout mPunchReviewContainer;
    private LinearLayout mPunchedReviewContainer;
    private LinearLayout mLlPunchCommentRoot;


    protected TextView tvPunchTitle;
    private TextView tvGradeCircle;

    protected TextView mTvFeedPunchCnt;
    private FlexboxLayout mFbLabels;

    /**
     * Overlay that is shown only while the description is expanded; setDescShow switches it
     * together with the tvShow label.
     */
    private View mViewTextAll;

    protected LinearLayout llMusicDetail;

    protected TextView tvMusicName;

    protected View viewUp, viewBottom;


    protected PhilExpandableTextView babyDetail;
    protected TextView tvShow;

    /**
     * Built in initData from ivLike and mFeedInfo. Every like path goes through it: the sidebar
     * tap, the LikeButton listener and the double tap.
     */
    private LikeManager likeManager;

    /**
     * The "feedInfo" and "mImageIndex" keys must match the ones onInitBiz reads. The item goes in
     * as a Serializable, so the fragment gets its own copy after the arguments are restored.
     */
    public static FullVideoFeedFragment newInstance(FeedInfo mItem, int mImageIndex) {
        Bundle args = new Bundle();
        args.putSerializable("feedInfo", mItem);
        args.putInt("mImageIndex", mImageIndex);
        FullVideoFeedFragment fragment = new FullVideoFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onInitContentView(LayoutInflater inflater, ViewGroup container) {
        // Inflates with attachToRoot false and returns the root, which leaves attaching the view
        // to the fragment machinery.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.frg_full_video_feed, container, false);
        return mBinding.getRoot();
    }

    @Override
    public boolean onInitBiz() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFeedInfo = (FeedInfo) bundle.getSerializable("feedInfo");
            mPosition = bundle.getInt("mImageIndex");
            type = bundle.getInt("type");

        }
        return true;
    }

    @Override
    public void onInit() {
        initView();
        initData();
        setBaseOperateCallBack(new BaseFullFeedFragment.OperateCallback() {
            @Override
            public void onOpenPureMode() {
                // The pure-mode callbacks can come before the views exist; the null check then
                // turns them into no-ops.
                if (llSidebar == null || llBabyDetail == null || viewBottom == null || viewUp == null) {
                    return;
                }
                // Only the open path checks isAdded, so a detached fragment can still have its
                // overlay restored but never hidden.
                if (isAdded()) {
                    llSidebar.setVisibility(View.GONE);
                    llBabyDetail.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.GONE);
                    viewUp.setVisibility(View.GONE);
                    if (mflVideoProgressRoot != null) {
                        mflVideoProgressRoot.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onClosePureMode() {
                if (llSidebar == null || llBabyDetail == null || viewBottom == null || viewUp == null) {
                    return;
                }
                llSidebar.setVisibility(View.VISIBLE);
                llBabyDetail.setVisibility(View.VISIBLE);
                viewBottom.setVisibility(View.VISIBLE);
                viewUp.setVisibility(View.VISIBLE);
                if (mflVideoProgressRoot != null) {
                    mflVideoProgressRoot.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onShowAllContent() {
                // INVISIBLE hides the three actions but keeps their space in the layout, so the
                // rest of the sidebar does not move.
                llLike.setVisibility(View.INVISIBLE);
                llComments.setVisibility(View.INVISIBLE);
                llShare.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCommentAdded() {
                // Relies on the label holding a plain integer, which initData always writes. A
                // count of 4 becomes "5" here, and becomes "3" in onCommentDeleted.
                tvCommentsNum.setText("" + (Integer.valueOf(tvCommentsNum.getText().toString()) + 1));
            }

            @Override
            public void onCommentDeleted() {
                tvCommentsNum.setText("" + (Integer.valueOf(tvCommentsNum.getText().toString()) - 1));
            }


            @Override
            public void onDoubleLike() {
                // The burst plays on every double tap. A request is sent only when the item is not
                // yet praised, isLike is set and no like request is in flight (isLikeing), so
                // repeated double taps never unlike.
                yaLike.show();
                if (!mFeedInfo.praised && mFeedInfo.isLike && !mFeedInfo.isLikeing) {
                    // Clears the flag before calling toggleLike with true, so a second double tap
                    // arriving during the request skips this branch.
                    mFeedInfo.setLike(false);
                    onLifecycle(likeManager.toggleLike(mContext, tvLikeNum, true));

                }
            }

            @Override
            public void onReviewChanged() {
                // Re-runs the whole review layout, so an edited or new review shows without
                // rebuilding the fragment.
                setPunchComment();
            }

            @Override
            public void onDownloadDialogShown(boolean isDownloadDialogHasDismiss) {

            }
        });
    }

    /**
     * Only looks up views. setPunchComment decides their visibility, and initView uses the title
     * views just after this call.
     */
    private void initPunchComment() {
        mLlPunchCommentRoot  = v.findViewById(R.id.ll_punch_comment_root);
        mPunchReviewContainer = v.findViewById(R.id.punch_review_container);
        mPunchedReviewContainer = v.findViewById(R.id.punched_review_container);
        mTvReviewer = v.findViewById(R.id.tv_reviewer);
        mStarBarPunch = v.findViewById(R.id.star_bar_punch);
        mIvPunchEdit  = v.findViewById(R.id.iv_punch_edit);
        mTvPunchComment = v.findViewById(R.id.tv_punch_comment);
        mTvPunchRelationName  = v.findViewById(R.id.tv_punch_relation_name);
        mClPunchTitle = v.findViewById(R.id.cl_punch_title);
        mTvFeedPunchCnt = v.findViewById(R.id.tv_feed_punch_cnt);
        tvPunchTitle = v.findViewById(R.id.tv_punch_title);
    }

    /**
     * 设置老师点评
     */
    private void setPunchComment() {
        if (mFeedInfo == null) {
            return;
        }
        if (mFeedInfo.isPunchBiz()) {
            //满足下列条件显示点评栏
            mLlPunchCommentRoot.setVisibility(View.VISIBLE);
            if (!mFeedInfo.hasReviewComment()) {
                //还未点评,4C端显示没有点评，不显示点评按键
                if (!AppSdk.isMalt4C()  && mFeedInfo.isPunchReviewable()) {
                    mPunchReviewContainer.setVisibility(View.VISIBLE);
                    mPunchReviewContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showPunchCommentDialog();
                        }
                    });
                    mPunchedReviewContainer.setVisibility(View.GONE);
                } else {
                    mLlPunchCommentRoot.setVisibility(View.GONE);
                }
            } else {
                //已经点评，填充数据
                mPunchReviewContainer.setVisibility(View.GONE);
                mPunchedReviewContainer.setVisibility(View.VISIBLE);
                if (mFeedInfo.review != null) {
                    if (mFeedInfo.review.user != null) {
                        mTvReviewer.setText(mFeedInfo.review.user.name);
                        // The relation is set only when non-empty and is wrapped in brackets. For
                        // example, a reviewer with relation "Mum" shows "(Mum)" next to the name.
                        if (!TextUtils.isEmpty(mFeedInfo.review.user.relationName)) {
                            mTvPunchRelationName.setText("(" + mFeedInfo.review.user.relationName + ")");
                        }
                    }
                    // With no level the star bar is hidden, so the stars are never left at a
                    // default mark.
                    if (mFeedInfo.review.level != null) {
                        mStarBarPunch.setStarMark(mFeedInfo.review.level);
                        mStarBarPunch.setVisibility(View.VISIBLE);
                    } else {
                        mStarBarPunch.setVisibility(View.GONE);
                    }
                    mTvPunchComment.setText(mFeedInfo.review.comment);
                }

            }

            // The edit icon uses the same condition as the review button, so anyone who can add a
            // review can also edit one.
            if (!AppSdk.isMalt4C() && mFeedInfo.isPunchReviewable()) {
                mIvPunchEdit.setVisibility(View.VISIBLE);
                mIvPunchEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPunchCommentDialog();
                    }
                });
            } else {
                mIvPunchEdit.setVisibility(View.GONE);
            }

        } else {
            mLlPunchCommentRoot.setVisibility(View.GONE);
        }

    }

    @Override
    public void pureMode(boolean showmode) {
        if (showmode) {
            TranslateAnimation tranLeft = new TranslateAnimation(200, 0, 0, 0);
            TranslateAnimation tranLefts = new TranslateAnimation(-800, 0, 0, 0);

            TranslateAnimation tranButtom = new TranslateAnimation(0, 0, 1000, 0);
            TranslateAnimation tranUp = new TranslateAnimation(0, 0, -400, 0);
            tranButtom.setDuration(400);
            tranUp.setDuration(400);
            tranLefts.setDuration(400);
            tranLeft.setDuration(400);
            llSidebar.startAnimation(tranLeft);
            llBabyDetail.startAnimation(tranLefts);
            viewBottom.startAnimation(tranButtom);
            viewUp.startAnimation(tranUp);
            // Visibility is set just after the animations start. On show the views are visible
            // while they slide in; on hide, GONE takes effect while the out animation runs.
            llSidebar.setVisibility(View.VISIBLE);
            llBabyDetail.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
            viewUp.setVisibility(View.VISIBLE);
            if (mflVideoProgressRoot != null) {
                TranslateAnimation pSeekBarAlp = new TranslateAnimation(0, 0, 200, 0);
                pSeekBarAlp.setDuration(400);
                mflVideoProgressRoot.startAnimation(pSeekBarAlp);
                mflVideoProgressRoot.setVisibility(View.VISIBLE);
            }
        } else {
            // These hide animations start at an offset of 1 px and go to the same offsets as the
            // show branch, in the opposite direction.
            TranslateAnimation tranLeft = new TranslateAnimation(1f, 200, 0, 0);
            TranslateAnimation tranLefts = new TranslateAnimation(1f, -800, 0, 0);

            TranslateAnimation tranButtom = new TranslateAnimation(0, 0, 1f, 1000);
            TranslateAnimation tranUp = new TranslateAnimation(0, 0, 1f, -400);
            tranLefts.setDuration(400);
            tranLeft.setDuration(400);

            tranButtom.setDuration(400);
            tranUp.setDuration(400);
            llSidebar.startAnimation(tranLeft);
            llBabyDetail.startAnimation(tranLefts);
            viewBottom.startAnimation(tranButtom);
            viewUp.startAnimation(tranUp);
            llSidebar.setVisibility(View.GONE);
            llBabyDetail.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
            viewUp.setVisibility(View.GONE);
            if (mflVideoProgressRoot != null) {

                TranslateAnimation pSeekBarAlp = new TranslateAnimation(0, 0, 1f, 200);
                pSeekBarAlp.setDuration(400);
                mflVideoProgressRoot.startAnimation(pSeekBarAlp);
                mflVideoProgressRoot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setZoomImage() {
        // Both branches start the same animation; the only difference is that the first creates
        // the animator. The consultation icon gets the press animation when the author is an
        // announcer and that entry is visible, otherwise the share icon pulses.
        if (animationUtil == null) {
            animationUtil = new ImagePulseAnimator();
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
        // The base class stops playback first, then the pulse animation stops so no icon keeps
        // animating after the video stops.
        super.stopMediaPlay();
        if(animationUtil != null){
            animationUtil.stopAnimation();
        }
    }

    @Override
    public void initImage() {
        // Puts both icons back to their default images and stops any pulse, so a page that is
        // reused starts from a still state.
        if (ivShare != null) {
            ivShare.setImageResource(R.mipmap.share_solid_selected);
        }
        if (mIvConsultation != null) {
            mIvConsultation.setImageResource(R.mipmap.icon_full_feed_consultation);
        }

        if(animationUtil != null){
            animationUtil.stopAnimation();
        }

    }

    private void initView() {
        // Routes bound clicks to onClick(View, AdapterItem); the other views below are wired one
        // by one to onClick(View).
        mBinding.setOnClickPresenter(this);

        llHeadRoot = v.findViewById(R.id.ll_head_root);
        rlFullScreen = v.findViewById(R.id.rl_full_screen);
        rlFullScreen.setOnClickListener(this);

        babyDetail = v.findViewById(R.id.tv_baby_detail);
        tvShow = v.findViewById(R.id.tv_show);
        tvEditor = v.findViewById(R.id.tv_editor);
        // This id comes from the picture library's R class, not from the app's resources, so it
        // must exist in the inflated layout.
        tvBabyName = v.findViewById(com.luck.picture.lib.R.id.tv_title);
        mTvBabyBirthday = v.findViewById(R.id.tv_baby_birthday);
        tvAddress = v.findViewById(R.id.tv_address);

        tvMusicName = v.findViewById(R.id.tv_music_name);
        llMusicDetail = v.findViewById(R.id.ll_music_detail);

        tvFeedTitle = v.findViewById(R.id.tv_feed_title);

        tvEditor.setOnClickListener(this);
        tvShow.setOnClickListener(this);

        llMusicDetail.setOnClickListener(this);

        llSidebar = v.findViewById(R.id.ll_sidebar);

        // The cast requires llSidebar's parent to be a RelativeLayout. It lifts the sidebar 52 dp
        // above the bottom edge.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llSidebar.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtils.dip2px(mContext, 52);
        llSidebar.setLayoutParams(layoutParams);

        //底部
        llBabyDetail = v.findViewById(R.id.ll_baby_detail);

        ivHead = v.findViewById(R.id.comment_avatar_view);
        ivHeadContainer = v.findViewById(R.id.iv_head_container);

        //点赞
        llLike = v.findViewById(R.id.ll_like);
        ivLike = (LikeButton) v.findViewById(R.id.iv_like);
        tvLikeNum = (TextView) v.findViewById(R.id.tv_like);

        //评论
        llComments = (LinearLayout) v.findViewById(R.id.ll_comments);
        tvCommentsNum = v.findViewById(R.id.tv_comments);


        //分享
        llShare = v.findViewById(R.id.ll_share);

        ivShare = v.findViewById(R.id.iv_share);

        yaLike = v.findViewById(R.id.ya_like);
        mTvMediaDownload = v.findViewById(R.id.tv_media_download);


        ivHead.setOnClickListener(this);
        llLike.setOnClickListener(this);
        llComments.setOnClickListener(this);
        llShare.setOnClickListener(this);
        mTvMediaDownload.setOnClickListener(this);
        // Both directions make the same like call. LikeManager decides the new state from its own
        // data, not from which callback fired.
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
        // Ad items are skipped, so a long press opens the share sheet only for other items, using
        // their first video. Returning false lets other long-press handling continue.
        rlFullScreen.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!mFeedInfo.isAdBiz()) {
                    ShareHelper shareHelper = new ShareHelper(mContext, mFeedInfo);
                    shareHelper.setMedia(mFeedInfo.getFirstVideoMedia());
                    shareHelper.share();
                }
                return false;
            }
        });
        //老师点评
        initPunchComment();
        // The title row needs a punch item with a topic title. When mFeedTotalTypeKey is 100, the
        // title text is cleared and the row is shown only if punchCount is non-empty; in every
        // other case it is shown, clickable, with the topic title.
        if (mFeedInfo.isPunchBiz() &&  mFeedInfo.hasTopicTitle()) {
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


        tvGradeCircle = v.findViewById(R.id.tv_grade_circle);
        // The follow button gets its state in initData; until then it keeps the layout's default
        // visibility.
        mFlAttention = (LoadingButton)v.findViewById(R.id.fl_attention);
        mFlAttention.setOnClickListener(this);

        mViewTextAll = v.findViewById(R.id.view_text_all);

        mLlTitleDetail = v.findViewById(R.id.ll_title_detail);
        mLlTitleDetail.setOnClickListener(this);

        mFbLabels = v.findViewById(R.id.fbl_labels);

        mLlConsultation = v.findViewById(R.id.ll_consultation);
        mLlConsultation.setOnClickListener(this);
        mIvConsultation = v.findViewById(R.id.iv_consultation);

    }

    /**
     * Called right after initView; every view used here must already be assigned there.
     */
    private void initData() {
        likeManager = new LikeManager(ivLike, mFeedInfo);

        mBinding.setFeedInfo(mFeedInfo);
        ivLike.setLiked(mFeedInfo.praised);

        // A click opens the address page only when shouldHideFooter() is true, the same condition
        // that shows tvAddress further down.
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFeedInfo.shouldHideFooter()) {
                    YAAddressActivity.startAct(getActivity(), mFeedInfo.getNamedLocation());
                }
            }
        });
        // Repeats the earlier setLiked call with the same value.
        ivLike.setLiked(mFeedInfo.praised);
        setHeadRoot(llHeadRoot);
        if (mFeedInfo.isAnnouncerUnknown()) {
            ivHeadContainer.setVisibility(View.GONE);
        } else {
            ivHeadContainer.setVisibility(View.VISIBLE);
        }

        // The like count is the size of praiseList, and "0" when the list is null.
        tvLikeNum.setText(mFeedInfo.praiseList == null ? "0" : "" + mFeedInfo.praiseList.size());
        // Feedback items take the server count from feedStatics. All other items count the loaded
        // commentList, so a list of 3 comments shows "3".
        if (mFeedInfo.isFeedbackBiz() && mFeedInfo.feedStatics != null) {
            tvCommentsNum.setText(""+mFeedInfo.feedStatics.getCommentCount());
        } else {
            tvCommentsNum.setText(mFeedInfo.commentList == null ? "0" : "" + mFeedInfo.commentList.size());
        }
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

        // Fires once the text is laid out. More than two lines shows the "full text" toggle; two
        // or fewer hide it.
        babyDetail.setOnDrawListenerLine(new PhilExpandableTextView.OnDrawLineListener() {
            @Override
            public void onLineCountReady(int lineCount) {
                if (lineCount > 2) {
                    tvShow.setVisibility(View.VISIBLE);
                } else {
                    tvShow.setVisibility(View.GONE);
                }
            }
        });

        // Starts without scrolling; setDescShow only turns scrolling on for long expanded text.
        babyDetail.setMovementMethod(null);

        if (mFeedInfo != null && mFeedInfo.shouldHideFooter()) {
            tvAddress.setText(mFeedInfo.getLocationName());
            tvAddress.setVisibility(View.VISIBLE);
        } else {
            tvAddress.setVisibility(View.GONE);
        }

        // The label is hidden only when there is no music or both names are empty.
        if (mFeedInfo.music != null&&(!TextUtils.isEmpty(mFeedInfo.music.zhName) || !TextUtils.isEmpty(mFeedInfo.music.enName))) {
            // zhName wins whenever it is non-empty, otherwise enName is used. The chosen name is
            // written 21 times with three spaces after each, for example "Rain   Rain   Rain
            // ...".
            tvMusicName.setText(mFeedInfo.music.getDisplayName() + "   " +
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
                    mFeedInfo.music.getDisplayName() + "   " );
        } else {
            llMusicDetail.setVisibility(View.GONE);
        }
        // Must run after initPunchComment has found the review views, which initView does.
        setPunchComment();

        if (mFeedInfo.hasGradeNameNotPunch()) {
            tvGradeCircle.setText(mFeedInfo.getGradeName());
            tvGradeCircle.setVisibility(View.VISIBLE);
        } else {
            tvGradeCircle.setVisibility(View.GONE);
        }
        // The follow button shows only for items where isDooluuAny() is true, that have a dooluu
        // whose isFollowed() returns false.
        if (mFeedInfo.isDooluuAny() && mFeedInfo.dooluu != null && !mFeedInfo.dooluu.isFollowed()) {
            mFlAttention.setFollow(false);
            mFlAttention.setVisibility(View.VISIBLE);
        } else {
            mFlAttention.setVisibility(View.GONE);
        }

        MyBindingAdapter.setFeedLabels(mFbLabels, mFeedInfo);
        MyBindingAdapter.setLikeAnimationPraise(yaLike, mFeedInfo);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own ids first; ids it does not handle fall through to this
        // switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fl_attention:
                duoluuFollow();
                break;
            case R.id.ll_music_detail:
                musicDetailClick(tvMusicName);
                break;
            case R.id.ll_like:
                // A second tap inside the library's fast double-click window is dropped, so one
                // burst of taps sends one like request.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                } else {
                    onLifecycle(likeManager.like(mContext, tvLikeNum));
                }
                break;
            // The title area and the toggle label both call setDescShow, so either one expands or
            // collapses the text.
            case R.id.ll_title_detail:
                setDescShow();
                break;
            case R.id.tv_show:
                setDescShow();
                break;

        }
    }

    /**
     * Time of the last ACTION_DOWN on the expanded description; ACTION_UP uses it to tell a tap
     * from a scroll.
     */
    long mStartTime = 0;

    /**
     * getExpandableStatus gives the state before the toggle; the new state is stored at the end.
     * Collapsing restores a wrap-content height with a 12 dp top margin once the text has more
     * than two lines. Expanding text of more than 18 lines fixes the height at 320 dp and adds
     * scrolling; shorter text keeps its current size, so 10 lines show in full and 25 lines
     * scroll.
     */
    private void setDescShow() {
        boolean isExpand = babyDetail.getExpandableStatus();
        if (isExpand) {
            tvShow.setText(R.string.full_text);
            mViewTextAll.setVisibility(View.GONE);
            if (babyDetail.getLins() > 2) {
                LinearLayout.LayoutParams defaultParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                defaultParams.topMargin = ScreenUtils.dip2px(mContext, 12);
                babyDetail.setLayoutParams(defaultParams);
                babyDetail.setMovementMethod(null);
            }


        } else {
            tvShow.setText(R.string.shrinkage_text);
            mViewTextAll.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams defaultParams;
            if (babyDetail.getLins() > 18) {
                defaultParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(getContext(), 320));
                defaultParams.topMargin = ScreenUtils.dip2px(mContext, 12);
                babyDetail.setLayoutParams(defaultParams);
                babyDetail.setMovementMethod(ScrollingMovementMethod.getInstance());
                // While a finger is down or moving, the parent is asked not to intercept, so the
                // text scrolls instead of the feed. Returning false lets the TextView handle the
                // scroll itself.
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
                            long mEndTime = System.currentTimeMillis();
                            long delayTime = mEndTime - mStartTime;
                            // 短按时切换展开状态
                            if (delayTime > 0 && delayTime < 200) {
                                setDescShow();
                            }
                        }

                        return false;
                    }
                });
            }
        }
        // The flipped flag is written back, and getExpandableStatus reads it on the next toggle.
        isExpand = !isExpand;
        babyDetail.setExpandalbe(isExpand);
    }

    /**
     * Does nothing without a dooluu. Otherwise it shows the button's loading state, sends the id,
     * and runs the callbacks on the main thread through ioToMain. onLifecycle ties the
     * subscription to the fragment.
     */
    public void duoluuFollow() {
        if(mFeedInfo == null || mFeedInfo.dooluu == null) return;
        mFlAttention.startLoading();
        Map<String, Object> map = new ArrayMap<>();
        map.put("dooluuId", mFeedInfo.dooluu.getId());
        onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
                .addDooluuFollower(RequestParams.toRequestBody(map)).
                        compose(RxSchedulers.ioToMain()).
                        subscribeWith(new ResponseCallback<CommonResult>() {
                            @Override
                            public void onSuccess(CommonResult result) {
                                dismissLoading();
                                // A null result or a failure code ends loading with false and
                                // shows the failure toast; the button stays visible for a retry.
                                if (result == null || !result.isSuccessCode()) {
                                    mFlAttention.finishLoading(false);
                                    ToastUtils.showDeduped(getActivity(), "关注失败，请稍后再试~");
                                    return;
                                }
                                mFlAttention.finishLoading(true);
                                mFlAttention.setVisibility(View.GONE);
                                ToastUtils.showDeduped(getActivity(), "关注成功");
                                // The event carries the followed id so other subscribers can
                                // update. The local flag is set too, so this item matches the
                                // server afterwards.
                                EventBus.getDefault().post(new DooluuFollowedEvent(mFeedInfo.dooluu.getId(), true));
                                if(mFeedInfo.dooluu != null){
                                    mFeedInfo.dooluu.setFollowed(true);
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                mFlAttention.finishLoading(false);
                                // The toast shows the throwable's localized message, and the
                                // button resets to not-followed.
                                ToastUtils.showDeduped(getActivity(), throwable.getLocalizedMessage());
                                dismissLoading();
                            }
                        }));
    }

    @Override
    public void onClick(View view, AdapterItem item) {
        switch (view.getId()) {
            case R.id.ll_small_target:
                if (mFeedInfo.goal == null) {
                    return;
                }
                if (!TextUtils.isEmpty(mFeedInfo.goal.scheme)) {
                    RouteUtils.openUrl(mActivity, mFeedInfo.goal.scheme);
                } else  {
                    RouteNavigator.openSmallTargetDetail(mActivity, mFeedInfo.goal.goalLibraryId, -1L);
                }
                break;
            default:

        }
    }

    @Override
    public boolean onPlayComplete() {
        return true;
    }
}
