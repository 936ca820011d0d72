/*
 * Shows one feed item full screen, either as a looping video or as a looping image pager, with
 * like, comment, share, punch-review and advertising overlays drawn over the media. onCreateView
 * reads the FeedInfo and media type from the arguments, binds views in initView, fills them in
 * initData and starts the cover download. Playback starts later, through startMeidaplay or through
 * onResume after startVideoOnResume(true). The handler field drives the 100 ms progress refresh,
 * the 2 s image slideshow and the 400 ms tap delay, and onDestroyView clears it so those loops
 * end. Single taps toggle a static pure mode that hides the overlays, double taps trigger a like,
 * and comment and review requests are bound to the fragment lifecycle through onLifecycle.
 */
package com.lornelio.malt.ui.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.model.CommentId;
import com.lornelio.malt.api.model.CommentMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublisherMO;
import com.lornelio.malt.api.model.punch.PunchReviewInfo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.FeedDateFormatter;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.images.NetworkUtil;
import com.lornelio.malt.punch.PunchReviewPopup;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.ui.homework.view.StarBar;
import com.lornelio.malt.ui.location.YAAddressActivity;
import com.lornelio.malt.ui.parenting.activity.ParentingThemeInfoAct;
import com.lornelio.malt.ui.video.ad.VideoMusicPlayer;
import com.lornelio.malt.ui.video.animation.ImagePulseAnimator;
import com.lornelio.malt.ui.video.manager.CommentManager;
import com.lornelio.malt.ui.video.manager.LikeManager;
import com.lornelio.malt.ui.video.manager.VideoCacheHelper;
import com.lornelio.malt.ui.video.view.MyRelativeLayout;
import com.lornelio.malt.ui.video.view.PhilExpandableTextView;
import com.lornelio.malt.ui.video.view.ShareHelper;
import com.lornelio.malt.ui.video.view.YAImageDetailFrament;
import com.lornelio.malt.ui.video.view.YALikeAnimationView;
import com.lornelio.malt.ui.video.view.viewpager.FragmentPagerAdapter2;
import com.lornelio.malt.ui.video.view.viewpager.YViewPager;
import com.lornelio.malt.ui.vm.BGMusicViewModel;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.github.runly.circularprogressview.ProgressView;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 视频/图片详情
 * 视频播放fragment
 */
@SuppressLint("ValidFragment")
@Route(path = "/feed/full/detail")
public class YAVideoDetailFragment extends BaseEnjoyListFragment<BGMusicViewModel> implements View.OnClickListener, OnClickPresenter<BGMusicViewModel>, MyRelativeLayout.SlidingListener {
    /**
     * Values of type read from the arguments: 1 plays the feed's first video, 2 builds the image
     * pager, and any other value shows only the upgrade prompt (llTypeUpgrade) instead of media.
     */
    public static final int VIDEO_TYPE = 1;
    public static final int IMG_TYPE = 2;
    public static final int OTHER_TYPE = 3;
    private View v;
    /**
     * Carries the progress refresh, the slideshow steps, the delayed tap handling and the cover
     * drawing. onDestroyView removes all its callbacks and sets it to null, and several methods
     * create a new one when it is null.
     */
    public Handler handler = new Handler();
    private VideoTitleListener onHideTitle;
    //视频控制按钮
    private ImageView imgVideoPlay;
    private LinearLayout ivCoverimg;
    private SeekBar mProgressBar;
    private TextView playTime;
    private TextView totalTime;
    /**
     * Looked up and configured once in initVideo. stopMeidaplay and onDestroyView set it back to
     * null, so the next initVideo call configures a player again.
     */
    private PLVideoTextureView YAVideoView;

    private Context mContext;
    /**
     * True while the user moves the seek bar; the progress runnable skips its update so it does
     * not move the thumb under the finger.
     */
    private boolean isDrag;
    public TextView tvNumHint;

    private LinearLayout llSidebar;
  private LinearLayout mLlPunchCommentRoot;
  private LinearLayout mPunchReviewContainer;
  private LinearLayout mPunchedReviewContainer;
  private TextView mTvFeedPunchCnt;
  private TextView mTvReviewer;
  private StarBar mStarBarPunch;
  private ImageView mIvPunchEdit;
  private TextView mTvPunchComment;
  private TextView mTvPunchRelationName;

    private LinearLayout llBabyDetail;
  private RelativeLayout llImgHint;
    private LinearLayout llMusicDetail;
    private LinearLayout llAdvertisingTitle;
    private ImageView ivAdvertisingLogo;
    private TextView tvAdvertisingName;
    private TextView tvAdvertisingContent;
    private TextView tvLockDetail;
    private TextView tvAppUpgrade;
    private LinearLayout llTypeUpgrade;

    private LinearLayout llAdvertisingBottom;
    private TextView tvAddress;
    private TextView tvCommentsNum;
    private TextView tvLikeNum;
    private ImageView ivHead;
     private View ivHeadContainer;

    private LikeButton ivLike;
    private LinearLayout llVideoProgress;
    private LinearLayout llComments;

    private TextView tvEditor;
    private TextView tvShow;
    private TextView tvBabyName;
    private PhilExpandableTextView babyDetail;
    private TextView tvMusicName;

    /**
     * Pages of the image pager, built once in initView for type 2 only; stays null for video
     * feeds.
     */
    private List<YAImageDetailFrament> mFragments;

    private MyRelativeLayout rlFullScreen;

    private ImageView ivComments;
    private LinearLayout llShare;
    private ImageView ivShare;
  private ConstraintLayout mClPunchTitle;
  private TextView tvPunchTitle;
    private View viewUp;
    private View viewBottom;
    private LinearLayout llLike;
    /**
     * Path of the first media item, forced to an empty string when missing. initVideo receives it,
     * but onInitVideoUrl reads the URL from mFeedInfo again.
     */
    private String videoPath = "";
    /**
     * Time in ms of the last single tap, 0 when no tap is pending; onClickFullScreen compares the
     * next tap against it with a 400 ms window.
     */
    private long firstClickTime = 0;
    private long secondClickTime = 0;
    /**
     * Guards stopMeidaplay so the player is torn down once; startMeidaplay sets it back to true
     * for video.
     */
    private boolean isRelease = true;
    private TextView tvTitle;
    private boolean isDoubleClick;
    private CommentManager commentsManager;
    private LikeManager likeManager;
    private YALikeAnimationView yaLike;
    private FeedInfo mFeedInfo;
    private AVOptions options;
    private YViewPager imgViewPager;
    /**
     * For image feeds, the current index into mFragments, which includes the two wrap-around
     * copies, so real images sit at 1..n when there is more than one. The default of 1 is
     * overwritten by the mImageIndex argument in onCreateView.
     */
    private int mPosition = 1;
    /**
     * True while a slideshow step is queued on handler; it keeps startPhootPlay from posting a
     * second copy of playPhootRunnable.
     */
    private boolean isClean = false;
    /**
     * 0 shows the punch title bar with empty text and no click handling; any other value shows the
     * topic title and makes the bar open the topic page. initData reads it inside onCreateView, so
     * it must be set before that runs.
     */
    private int mFeedOwnerType;

  /**
   * Static, so the hidden or shown state of the overlays is shared by every detail fragment in the
   * process; each tap toggle flips it after animating.
   */
  public static boolean isPureMode;
    /**
     * Set from mFeedInfo.isAdBiz() in initData; when true, taps do not toggle the overlays and
     * double taps do not like.
     */
    public boolean isAdvertising;
    private int type; //1视频,2图片,其他为不支持的类型

    private ImageView imgBack;
    private ImagePulseAnimator animationUtil;
    private boolean isSet;
    /**
     * Video orientation state for setRotating: true means the next call turns the display to 270,
     * false means it turns back to 0.
     */
    private boolean mIsVertical = true;
    //浏览时长统计时间
    private long visitTime = 0;

    //视频播放时长统计
    private long playDuration = 0, playStartTime = 0;  // ms
    /**
     * Set by startVideoOnResume; onResume starts playback once and then clears it.
     */
    private boolean playOnResume;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the feed, starting image index and type under the same keys newInstance writes.
        // initView must bind the views before initData fills them, and onLoadCover runs last
        // because it writes into ivCoverimg.
        v = inflater.inflate(R.layout.act_video_detail, container, false);
        mContext = getContext();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mFeedInfo = (FeedInfo) arguments.getSerializable("feedInfo");
            mPosition = arguments.getInt("mImageIndex");
            videoPath = mFeedInfo.getFirstMediaName();
            type = arguments.getInt("type");
        }

        if (TextUtils.isEmpty(videoPath)) {
            videoPath = "";
        }
        // Builds the player options with caching applied; initVideo later passes them to the
        // player.
        options = VideoCacheHelper.applyCacheOptions(options, mContext);

        initView();
        initData();
        onLoadCover();
        return v;
    }

    /**
     * 页面种类区分
     *
     * @param mFeedOwnerType
     */
    public void setFeedTotalTypeKey(int mFeedOwnerType) {
        this.mFeedOwnerType = mFeedOwnerType;
    }

    //获得Fragment的工厂方法
    public static YAVideoDetailFragment newInstance(FeedInfo feedInfo, int type, int mImageIndex) {
        // Both factories store the feed, type and starting image index in the arguments Bundle, so
        // the values survive fragment recreation; the two-argument overload fixes the index at 0.
        Bundle arguments = new Bundle();
        arguments.putSerializable("feedInfo", feedInfo);
        arguments.putInt("mImageIndex", mImageIndex);
        arguments.putInt("type", type);
        YAVideoDetailFragment fragment = new YAVideoDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static YAVideoDetailFragment newInstance(FeedInfo feedInfo, int type) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("feedInfo", feedInfo);
        arguments.putInt("mImageIndex", 0);
        arguments.putInt("type", type);
        YAVideoDetailFragment fragment = new YAVideoDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Fills every overlay from mFeedInfo, so it needs the views bound by initView and a non-null
     * feed. The comment manager forwards send and delete actions to sendComments and
     * deteleComments, which make the network calls and then call back into the manager to update
     * its list.
     */
    private void initData() {
        setPunchComment();

        likeManager = new LikeManager(ivLike, mFeedInfo);
        commentsManager = new CommentManager(mContext, mFeedInfo, new CommentManager.CommentActionListener() {
            @Override
            public void onCommentAction(CommentMO bean, String content, String feedId, String replyTo, int publishitem, TextView sendVie) {
                sendComments(content, feedId, replyTo, publishitem, sendVie);
            }

            @Override
            public void onAction(String feedId, String commentId, int publishitem) {
                deteleComments(feedId, commentId, publishitem);
            }
        });

      // Feeds without a known announcer hide like, comment and share as INVISIBLE, which keeps the
      // sidebar layout; the avatar container further down is removed with GONE instead.
      if (mFeedInfo.isAnnouncerUnknown()) {
          llLike.setVisibility(View.INVISIBLE);
          llComments.setVisibility(View.INVISIBLE);
          llShare.setVisibility(View.INVISIBLE);
      }


      tvAddress.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mFeedInfo.shouldHideFooter()) {
              YAAddressActivity.startAct(getActivity(), mFeedInfo.getNamedLocation());
          }
        }
      });

      ivLike.setLiked(mFeedInfo.praised);
      com.lornelio.malt.databinding.ImageBindingAdapter.setFeedAvatar(ivHead, mFeedInfo);
      if (mFeedInfo.isAnnouncerUnknown()) {
          this.ivHeadContainer.setVisibility(View.GONE);
      } else {
          this.ivHeadContainer.setVisibility(View.VISIBLE);
      }
      // Counts come from the list sizes in the feed, with a null list shown as 0. sendComments and
      // deteleComments later parse this text and add or subtract 1.
      tvLikeNum.setText(mFeedInfo.praiseList == null ? "0" : mFeedInfo.praiseList.size() + "");

      tvCommentsNum.setText(mFeedInfo.commentList == null ? "0" : mFeedInfo.commentList.size() + "");

      if (!TextUtils.isEmpty(mFeedInfo.getOwnerName())) {
          tvBabyName.setText("@" + mFeedInfo.getOwnerName());
      } else {
          tvBabyName.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(mFeedInfo.description)) {
          babyDetail.setText(mFeedInfo.description);
          babyDetail.setVisibility(View.VISIBLE);
      } else {
          babyDetail.setVisibility(View.GONE);
      }

      // The expand toggle appears only once the text has measured more than two lines: three lines
      // show it, two hide it.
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
      isAdvertising = mFeedInfo.isAdBiz();

      // Punch feeds with a topic show the title bar. With mFeedOwnerType 0 the bar appears only
      // when punchCount is non-empty, its title is cleared and no click listener is attached;
      // other owner types always show the topic title and open the topic page on click.
      if (mFeedInfo.isPunchBiz() && mFeedInfo.hasTopicTitle()) {
          if (mFeedOwnerType == 0) {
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
      // Advertising feeds swap the sidebar and description for the brand header and bottom bar,
      // and also hide the video progress bar.
      if (isAdvertising) {
            llSidebar.setVisibility(View.GONE);
            llBabyDetail.setVisibility(View.GONE);
            llAdvertisingTitle.setVisibility(View.VISIBLE);
            if (mFeedInfo.isAdBiz()) {
                Glide.with(this).load(mFeedInfo.brand.logo).into(ivAdvertisingLogo);
                tvAdvertisingName.setText(mFeedInfo.brand.name);
                if (!TextUtils.isEmpty(mFeedInfo.description)) {
                    // The drawable resource id is written into the img src; the ImageGetter below
                    // parses it back to an int and loads that drawable, and returns null for a
                    // non-numeric source so no image is drawn.
                    String mString = "<img src='%1$s'>";
                    String ContentString = mFeedInfo.description + " " + String.format(mString, R.mipmap.icon_add_tag);
                    tvAdvertisingContent.setText(Html.fromHtml(ContentString, new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            int id;
                            try {
                                id = Integer.valueOf(source);
                            } catch (NumberFormatException e) {
                                return null;
                            }
                            Drawable d = getResources().getDrawable(id);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            return d;
                        }
                    }, null));
                }

              // The detail link shows only when the ad has a jump URL.
              if (TextUtils.isEmpty(mFeedInfo.jumpUrl)) {
                  tvLockDetail.setVisibility(View.GONE);
              } else {
                  tvLockDetail.setVisibility(View.VISIBLE);
              }
                tvLockDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mFeedInfo != null) {
                            // With renderAdInBrowser set, the URL goes to an external ACTION_VIEW
                            // handler. Otherwise the click is reported first and the URL opens in
                            // the app's own web page.
                            if (mFeedInfo.renderAdInBrowser) {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(mFeedInfo.jumpUrl));
                                intent.setAction(Intent.ACTION_VIEW);
                                startActivity(intent);
                            } else {
                                AppSdk.reportAdEvent("AD_DETAIL_CLICK", mFeedInfo.feedId);
                                RouteUtils.openWebPage(getActivity(), mFeedInfo.jumpUrl);
                            }
                        }
                    }
                });
            }

            llAdvertisingBottom.setVisibility(View.VISIBLE);
            if (type == VIDEO_TYPE) {
                llVideoProgress.setVisibility(View.GONE);
            }
        } else {
            if (mFeedInfo != null && mFeedInfo.publisher != null) {
                // Shows NameFormatter.firstNonEmpty of the relation name and name, a space, the
                // formatted create time, and then the location name when present, appended with no
                // separator.
                tvAddress.setText(NameFormatter.firstNonEmpty(mFeedInfo.publisher.relationName, mFeedInfo.publisher.name) + " " +
                        FeedDateFormatter.formatTime(mContext, mFeedInfo.createTime) +
                        ((mFeedInfo.getNamedLocation() == null || TextUtils.isEmpty(mFeedInfo.getNamedLocation().name)) ? "" : (mFeedInfo.getNamedLocation().name))
                );
            }
            // The music row shows only when zhName or enName is non-empty; its text is twenty
            // copies of the display name, each followed by three spaces.
            if (mFeedInfo.music != null && (!TextUtils.isEmpty(mFeedInfo.music.zhName) || !TextUtils.isEmpty(mFeedInfo.music.enName))) {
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
                                mFeedInfo.music.getDisplayName() + "   "
                );
            } else {
                llMusicDetail.setVisibility(View.GONE);
            }
            if (mFeedInfo.getFirstVideoMedia() != null) {
                // The media duration is in seconds and is scaled to ms before formatting, so 75
                // becomes 75000 ms.
                totalTime.setText(DateUtils2.formatWithPattern(new Date(mFeedInfo.getFirstMediaDuration() * 1000L), ""));
            }

        }
        if (mFeedInfo.owner) {
            tvEditor.setVisibility(View.GONE);
        } else {
            tvEditor.setVisibility(View.GONE);
        }


    }

    /**
     * Call this before the fragment resumes. onResume then starts video or slideshow and music
     * once, and clears the flag.
     */
    public void startVideoOnResume(boolean playOnResume) {
    this.playOnResume = playOnResume;
  }

  /**
   * Binds the punch-review views; initView calls it first so that setPunchComment, called from
   * initData, finds them bound.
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
    }

  /**
     * 设置评论
     */
    private void setPunchComment() {
      // Punch feeds have three states. An existing review shows the reviewer, the relation name in
      // parentheses when present, the stars and the comment. Without a review, the add container
      // shows only when the build allows it and the feed is reviewable; otherwise the whole block
      // is hidden. Non-punch feeds hide the block, and posting or deleting a review calls this
      // again to redraw.
      if (mFeedInfo != null) {
            if (mFeedInfo.isPunchBiz()) {
            mLlPunchCommentRoot.setVisibility(View.VISIBLE);
            if (mFeedInfo.hasReviewComment()) {
                mPunchReviewContainer.setVisibility(View.GONE);
                mPunchedReviewContainer.setVisibility(View.VISIBLE);
                if (mFeedInfo.review != null) {
                    if (mFeedInfo.review.user != null) {
                        mTvReviewer.setText(mFeedInfo.review.user.name);
                        if (!TextUtils.isEmpty(mFeedInfo.review.user.relationName)) {
                            mTvPunchRelationName.setText("(" + mFeedInfo.review.user.relationName + ")");
                        }
                    }
                    // A null level hides the stars instead of showing zero.
                    if (mFeedInfo.review.level != null) {
                        mStarBarPunch.setStarMark(mFeedInfo.review.level);
                        mStarBarPunch.setVisibility(View.VISIBLE);
                    } else {
                        mStarBarPunch.setVisibility(View.GONE);
                    }
                    mTvPunchComment.setText(mFeedInfo.review.comment);
                    }
              } else {
              if (AppSdk.isMalt4C() || !mFeedInfo.isPunchReviewable()) {
                  mLlPunchCommentRoot.setVisibility(View.GONE);
              } else {
                  mPunchReviewContainer.setVisibility(View.VISIBLE);
                  mPunchReviewContainer.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          showPunchCommentDialog();
                      }
                  });
                  mPunchedReviewContainer.setVisibility(View.GONE);
              }
            }

          // The edit pencil follows the same build and reviewable rule as the add container,
          // whether or not a review exists.
          if (AppSdk.isMalt4C() || !mFeedInfo.isPunchReviewable()) {
              mIvPunchEdit.setVisibility(View.GONE);
          } else {
              mIvPunchEdit.setVisibility(View.VISIBLE);
              mIvPunchEdit.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      showPunchCommentDialog();
                    }
                });
            }
          } else {
            mLlPunchCommentRoot.setVisibility(View.GONE);
        }
      }
    }

  private void hintSoftWindow() {
      /**
         * 去掉软键盘弹出
         */
        IBinder iBinder = rlFullScreen.getWindowToken();
        // Hides the keyboard using the window token of the full-screen layout, then sets the
        // activity window so the keyboard stays hidden afterwards.
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);

        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    private void showPunchCommentDialog() {
      // Does nothing in the build where AppSdk.isMalt4C() is true, which matches the entry points
      // setPunchComment hides there.
      if (AppSdk.isMalt4C()) {
            return;
        }
        final PunchReviewPopup popup = new PunchReviewPopup(getActivity(), new PunchReviewPopup.PunchReviewListener() {
            @Override
            public void onSubmit(int level, String comment, String cdateISO8601) {
              hintSoftWindow();
                onPunchComment(comment, level);
            }

            @Override
            public void onFeedbackConfirmed() {
              hintSoftWindow();
                onDeletePunchComment();
            }

            @Override
            public void onClose() {
              hintSoftWindow();
            }
        });
        // Prefills the popup with any existing review, so editing starts from the current text and
        // stars.
        popup.setStarAndComment(mFeedInfo.getReviewComment(), mFeedInfo.getReviewLevel());
        // Dims the host window to 0.6 alpha while the popup is open. The dismiss listener restores
        // 1 and looks up the window again, because the fragment may have been detached in the
        // meantime.
        Window curWindow = getCurActWindow();
        if (curWindow != null) {
            popup.setBackgroundAlpha(curWindow, 0.6f);
        }

        popup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Window curWindow = getCurActWindow();
                if (curWindow != null) {
                    popup.setBackgroundAlpha(curWindow, 1f);
                }
            }
        });
        // The second argument is true only when a review exists and the feed is still reviewable.
        popup.showWithTitle(getString(R.string.review), mFeedInfo.hasReviewComment() && mFeedInfo.isPunchReviewable());
    }

    /**
     * Posts the review and sends level only when it is positive, so null or 0 submits a comment
     * without stars. On success it builds the review locally from the logged-in user's info, takes
     * the relation name from the response model, stores it in mFeedInfo.review and redraws with
     * setPunchComment, with no refetch of the feed.
     */
    public void onPunchComment(final String comment, final Integer level) {
      showLoading();

        Map<String, Object> paramsMap = new ArrayMap<>();
      paramsMap.put("feedId", mFeedInfo.feedId);
        paramsMap.put("comment", comment);
        if (level != null && level > 0) {
            paramsMap.put("level", level);
        }

      this.onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .publishReview(RequestParams.toRequestBody(paramsMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
            @Override
            public void onSuccess(CommonResult<String> stringCommonResult) {
                if (stringCommonResult != null && stringCommonResult.isSuccessCode()) {
                    PunchReviewInfo reviewInfo = new PunchReviewInfo();
                    reviewInfo.level = level;
                    reviewInfo.comment = comment;
                    reviewInfo.owner = true;
                    reviewInfo.user = new PublisherMO();
                    DUserInfo userInfo = AndroidApp.getUserInfo();
                    reviewInfo.user.uid = userInfo.getUserId();
                    reviewInfo.user.name = userInfo.nickname;
                    reviewInfo.user.relationName = stringCommonResult.model;
                    reviewInfo.user.avatar = userInfo.avatar;
                mFeedInfo.review = reviewInfo;
                setPunchComment();
                } else {
                  showErrorMessage(stringCommonResult);
                }
              // Loading is dismissed after both success outcomes and in onError.
              disLoading();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showDeduped(getActivity(), e.getLocalizedMessage());
                disLoading();
            }
        }));
    }

    /**
     * Deletes this feed's review. On success it clears mFeedInfo.review, so setPunchComment falls
     * back to the add-review or hidden state.
     */
    public void onDeletePunchComment() {
      showLoading();

        Map<String, Object> paramsMap = new ArrayMap<>();
      paramsMap.put("feedId", mFeedInfo.feedId);

      this.onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .deleteReview(RequestParams.toRequestBody(paramsMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
              disLoading();
                if (response != null && response.isCode00000000()) {
                    mFeedInfo.review = null;
                    setPunchComment();
                } else {
                  showErrorMessage(response);
                }
              disLoading();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showDeduped(getActivity(), e.getLocalizedMessage());
                disLoading();
            }
        }));
    }

    /**
     * When the activity is embedded as a child of MainTabAct, the parent's window is returned so
     * the dim covers the whole screen; after detach it returns null.
     */
    public Window getCurActWindow() {
        Activity activity = getActivity();
        if (activity != null && activity.getParent() instanceof MainTabAct) {
            activity = activity.getParent();
        }

        return (activity != null) ? activity.getWindow() : null;
    }

  /**
   * Binds all views and wires their listeners, then sets up the screen by type: the video
   * long-press share, the wrap-around image pager, or the upgrade prompt for unsupported types.
   */
  private void initView() {
        initPunchComment();
        mClPunchTitle = v.findViewById(R.id.cl_punch_title);
        mTvFeedPunchCnt = v.findViewById(R.id.tv_feed_punch_cnt);
        tvPunchTitle = v.findViewById(R.id.tv_punch_title);
        rlFullScreen = v.findViewById(R.id.rl_full_screen);
        llTypeUpgrade = v.findViewById(R.id.ll_type_upgrade);
        tvAppUpgrade = v.findViewById(R.id.tv_app_upgrade);
        tvAppUpgrade.setOnClickListener(this);

        llAdvertisingTitle = v.findViewById(R.id.ll_advertising_title);
        tvTitle = v.findViewById(com.luck.picture.lib.R.id.tv_title);
        imgBack = v.findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
        llAdvertisingBottom = v.findViewById(R.id.ll_advertising_bottom);
        ivAdvertisingLogo = v.findViewById(R.id.iv_advertising_logo);
        tvAdvertisingName = v.findViewById(R.id.tv_advertising_name);
        tvAdvertisingContent = v.findViewById(R.id.tv_advertising_content);
        tvLockDetail = v.findViewById(R.id.tv_lock_detail);

        rlFullScreen.setOnSlidingListener(this);
        viewUp = v.findViewById(R.id.view_up);
        viewBottom = v.findViewById(R.id.view_bottom);
        imgVideoPlay = v.findViewById(R.id.iv_video_play);
        ivCoverimg = v.findViewById(R.id.iv_coverimg);
        mProgressBar = v.findViewById(R.id.myProgressBar);
        playTime = v.findViewById(R.id.tv_play_time);
        totalTime = v.findViewById(R.id.tv_total_time);
        llSidebar = v.findViewById(R.id.ll_sidebar);
        llBabyDetail = v.findViewById(R.id.ll_baby_detail);
        llVideoProgress = v.findViewById(R.id.ll_video_progress);
        ivHead = v.findViewById(R.id.iv_head_portrait);
        ivHeadContainer = v.findViewById(R.id.iv_head_container);
        llLike = v.findViewById(R.id.ll_like);
        ivLike = v.findViewById(R.id.iv_like);
        tvLikeNum = v.findViewById(R.id.tv_like);
        llComments = v.findViewById(R.id.ll_comments);
        ivComments = v.findViewById(R.id.iv_comments);
        tvCommentsNum = v.findViewById(R.id.tv_comments);
        llShare = v.findViewById(R.id.ll_share);
        ivShare = v.findViewById(R.id.iv_share);
        yaLike = v.findViewById(R.id.ya_like);

        ivHead.setOnClickListener(this);
        rlFullScreen.setOnClickListener(this);
        llLike.setOnClickListener(this);
        llComments.setOnClickListener(this);
        llShare.setOnClickListener(this);
        // Liking and unliking make the same likeManager.like call with the count label, and the
        // returned subscription is bound to the lifecycle.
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

        babyDetail = v.findViewById(R.id.tv_baby_detail);
        tvShow = v.findViewById(R.id.tv_show);
        tvEditor = v.findViewById(R.id.tv_editor);
        tvBabyName = v.findViewById(R.id.tv_baby_name);
        tvAddress = v.findViewById(R.id.tv_address);
        tvMusicName = v.findViewById(R.id.tv_music_name);
        llMusicDetail = v.findViewById(R.id.ll_music_detail);
        imgViewPager = v.findViewById(R.id.img_viewpager);
        tvNumHint = v.findViewById(R.id.tv_num_hint);
        tvEditor.setOnClickListener(this);
        tvShow.setOnClickListener(this);
        llMusicDetail.setOnClickListener(this);
        imgVideoPlay.setOnClickListener(this);
        if (type == 1) {//视频
            rlFullScreen.setVisibility(View.VISIBLE);
            llTypeUpgrade.setVisibility(View.GONE);
            llVideoProgress.setVisibility(View.VISIBLE);

            // A long press on a video shares the first video media. Returning false leaves the
            // long press unconsumed, so the view's click can still fire.
            rlFullScreen.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ShareHelper shareHelper = new ShareHelper(mContext, mFeedInfo);
                    if (type == VIDEO_TYPE) {
                        shareHelper.setMedia(mFeedInfo.getFirstVideoMedia());
                    } else {
                        shareHelper.setMedia(mFeedInfo.mediaList.get(mPosition));
                    }

                    shareHelper.share();
                    return false;
                }
            });
        } else if (type == 2) {//图文
            rlFullScreen.setVisibility(View.VISIBLE);
            llTypeUpgrade.setVisibility(View.GONE);
            // With n > 1 images the list is [copy of last, image 0 .. image n-1, copy of first],
            // size n + 2, so the pager can slide past either end and then jump silently to the
            // real page. With 3 images, index 0 is a copy of image 2, indexes 1..3 are images
            // 0..2, and index 4 is a copy of image 0. A single image gets no copies.
            mFragments = new ArrayList<YAImageDetailFrament>();
            if (mFeedInfo.mediaList.size() > 1) {
                YAImageDetailFrament mDetailFrament = YAImageDetailFrament.newInstance(mFeedInfo.mediaList.get(mFeedInfo.mediaList.size() - 1), mFeedInfo);
                mDetailFrament.setOnDoubleClick(mDoubleClick);
                mFragments.add(mDetailFrament);
            }

            for (MaltMediaMO item : mFeedInfo.mediaList) {
                YAImageDetailFrament mDetailFrament = YAImageDetailFrament.newInstance(item, mFeedInfo);
                mDetailFrament.setOnDoubleClick(mDoubleClick);
                mFragments.add(mDetailFrament);
            }
            if (mFeedInfo.mediaList.size() > 1) {
                YAImageDetailFrament mDetailFrament = YAImageDetailFrament.newInstance(mFeedInfo.mediaList.get(0), mFeedInfo);
                mDetailFrament.setOnDoubleClick(mDoubleClick);
                mFragments.add(mDetailFrament);
            }
            llImgHint = v.findViewById(R.id.ll_img_hint);
            llImgHint.setVisibility(View.VISIBLE);

            // An offscreen limit of 5 keeps neighbouring image fragments alive while swiping.
            imgViewPager.setAdapter(new ImagePagerAdapter(getChildFragmentManager()));
            imgViewPager.setOffscreenPageLimit(5);
            // mPosition arrives as a zero-based image index and is shifted by one for the leading
            // copy. With 3 images and index 2, the pager opens at item 3, mPosition becomes 3 and
            // the hint reads "3/3". An index past the image count leaves the pager at its default
            // item.
            if (mFeedInfo.mediaList.size() > 1) {
                Logger2.debug("BaseEnjoyListFragment", "onPageSelected()" + (mPosition + 1));
                Logger2.debug("BaseEnjoyListFragment", "onPageSelected()size" + mFeedInfo.mediaList.size());
                if ((mPosition + 1) <= mFeedInfo.mediaList.size()) {
                    imgViewPager.setCurrentItem((mPosition + 1), false);
                    mPosition++;
                    imgHint(mPosition);
                }
            } else if (mFeedInfo.mediaList.size() == 1) {
                tvNumHint.setVisibility(View.GONE);
                imgViewPager.setCurrentItem(0);
            }

            imgViewPager.addOnPageChangeListener(new YViewPager.PageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    Logger2.info("state", "onPageScrolled");
                }

                @Override
                public void onPageSelected(int position) {
                    Logger2.debug("BaseEnjoyListFragment", "onPageSelected() position=>" + position);
                    // Reports exposure finish when the last entry of mFragments is reached (the
                    // trailing copy in the wrap layout) and pulses the share icon there; every
                    // selection reports a media exposure.
                    mPosition = position;
                    imgHint(mPosition);
                    if (position > 0 && position + 1 == mFragments.size()) {
                        AppSdk.reportFeedDetailExposureFinish(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault());
                    }

                    if (position == mFragments.size() - 1) {
                        setZoomImage();
                    }
                    AppSdk.reportFeedDetailMediaExposure(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault(), false);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    Logger2.info("state", "onPageScrollStateChanged");
                    switch (state) {
                        case 1:// 1=>拖曳视图
                            Logger2.debug("onPageScrollStateChanged", "SCROLL_STATE_DRAGGING" + state);
                            // Dragging stops the slideshow; it restarts when the pager settles.
                            cleanPhootPlay();
                            break;
                        case 2:// 2=>自动滑动中
                            Logger2.debug("onPageScrollStateChanged", "SCROLL_STATE_SETTLING" + state);
                            break;
                        case 0:// 0=>静止状态
                            // After settling with more than one image, the slideshow resumes and
                            // the current page is reset through setDown. A wrap copy jumps without
                            // animation to its real page: index 0 goes to size - 2, the real last
                            // image, and index size - 1 goes to 1, the real first.
                            if (mFeedInfo.mediaList.size() > 1) {
                                startPhootPlay();
                                setDown();
                                Logger2.debug("onPageScrollStateChanged", "SCROLL_STATE_IDLE" + state);
                                if (mPosition == 0) {
                                    imgViewPager.setCurrentItem(mFragments.size() - 2, false);
                                } else if (mPosition == mFragments.size() - 1) {
                                    imgViewPager.setCurrentItem(1, false);
                                }
                            }
                            break;
                    }
                }
            });

            // Image feeds never show the video progress bar.
            llVideoProgress.setVisibility(View.GONE);
        } else {//其他
            rlFullScreen.setVisibility(View.GONE);
            llTypeUpgrade.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows "k/n" for real pages only; the copies at 0 and size - 1 keep the previous text. With 5
     * fragments (3 images), position 2 shows "2/3". For a single image size - 2 is -1, so every
     * position returns early and the hint stays as it was.
     */
    private void imgHint(int position) {
        if (position == 0 || position > mFragments.size() - 2) {
            return;
        }
        tvNumHint.setVisibility(View.VISIBLE);
        tvNumHint.setText((position) + "/" + (mFragments.size() - 2));
    }

    /**
     * 视频监听
     *
     * @param feedUrl
     */
    private void initVideo(String feedUrl) {
        // Configures the player once: the null check on YAVideoView makes repeat calls do nothing
        // until stopMeidaplay or onDestroyView clears the view. The progress runnable is posted
        // here and then reschedules itself, and onInitVideoUrl sets the URL and starts playback
        // last, after all listeners are attached.
        if (handler == null) {
            handler = new Handler();
        }
        if (YAVideoView == null) {
            YAVideoView = v.findViewById(R.id.video_view);
            YAVideoView.setOnErrorListener(new PLOnErrorListener() {
                @Override
                public boolean onError(int errorCode) {
                    // With a connection, each listed code shows a toast and only -3 returns false;
                    // without a connection a poor-network toast is shown and true is returned.
                    if (NetworkUtil.isNetworkConnected()) {
                        switch (errorCode) {
                            case -4:
                                ToastUtils.showDeduped(mContext, "");
                                return true;
                            case -3:
                                ToastUtils.showDeduped(mContext, "");
                                return false;
                            case -2:
                                ToastUtils.showDeduped(mContext, "");
                                break;
                            default:
                                ToastUtils.showDeduped(mContext, "");
                                break;
                        }
                    } else {

                        ToastUtils.showDeduped(mContext, "当前网络环境不佳");
                    }

                    return true;
                }
            });
            YAVideoView.setAVOptions(options);
            YAVideoView.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    switch (what) {
                        case 10001:// 视频旋转角度变化
                            // Counter-rotates by the reported angle: an extra of 90 gives a
                            // display orientation of 270.
                            YAVideoView.setDisplayOrientation(360 - extra);
                            break;
                        default:
                            break;
                    }
                }
            });
            YAVideoView.setOnPreparedListener(new PLOnPreparedListener() {
                @Override
                public void onPrepared(int preparedTime) {
                    // The seek bar works in ms directly, with max set to the duration and progress
                    // to the current position, so seekTo can take the bar value unchanged.
                    mProgressBar.setProgress((int) (YAVideoView.getCurrentPosition()));
                    mProgressBar.setMax((int) YAVideoView.getDuration());
                }
            });

            handler.post(runnable);

            YAVideoView.setOnCompletionListener(new PLOnCompletionListener() {
                @Override
                public void onCompletion() {
                    // Loops the video. The cover view is dropped so it does not come back,
                    // playback restarts from 0, a finish is reported for each loop, and the share
                    // icon pulses.
                    YAVideoView.setCoverView(null);
                    YAVideoView.seekTo(0);
                    AppSdk.reportFeedDetailVideoPlayFinish(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault());
                  YAVideoView.start();
                    setZoomImage();
                }
            });
            // The cover layout shows until playback starts, and a loading ring with a 3f stroke in
            // a single colour serves as the buffering indicator.
            YAVideoView.setCoverView(ivCoverimg);
            View buffer = LayoutInflater.from(getContext()).inflate(R.layout.general_loading, null);
            ProgressView mLoadingProgress = buffer.findViewById(R.id.loading_progress);
            mLoadingProgress.setStrokeWidth(getContext(), 3f);
            mLoadingProgress.setStrokeColors(new int[]{ContextCompat.getColor(getContext(), R.color.color_ccffffff)});
            Logger2.info("setBufferingIndicator", "setBufferingIndicator5");
            YAVideoView.setBufferingIndicator(buffer);
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar playProgressBar, int progress, boolean fromUser) {
                    // A change made by the user marks a drag, so the 100 ms refresh stops moving
                    // the thumb. onStopTrackingTouch seeks and clears the flag only while the
                    // player still exists.
                    if (fromUser) {
                        isDrag = true;
                    }
                    Logger2.debug("YAVideoView", "onProgressChanged " + progress + fromUser);
                }

                @Override
                public void onStartTrackingTouch(SeekBar playProgressBar) {
                    Logger2.debug("YAVideoView", "onStartTrackingTouch ");
                }

                @Override
                public void onStopTrackingTouch(SeekBar playProgressBar) {
                    isDrag = true;
                    if (YAVideoView != null) {
                        YAVideoView.seekTo(playProgressBar.getProgress());
                        isDrag = false;
                    }
                    Logger2.debug("YAVideoView", "onStopTrackingTouch ");
                }
            });
          onInitVideoUrl();
      }
    }

    private void onInitVideoUrl() {
      String mediaName = mFeedInfo.getFirstMediaName();
      // isAdded keeps playback from starting after the fragment has left its host.
      if (isAdded() && YAVideoView != null) {
        YAVideoView.setVideoPath(mediaName);
        YAVideoView.start();
      }
    }

    /**
     * 刷新播放进度
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Every 100 ms, copies the player position into the seek bar and the elapsed-time
                // label unless the user is dragging. It keeps rescheduling while handler exists,
                // so nulling handler in onDestroyView ends the loop. An exception in the body is
                // swallowed and also skips the reschedule, which stops the refresh.
                if (YAVideoView != null && mProgressBar != null && playTime != null && !isDrag) {
                    int nowPositon = (int) YAVideoView.getCurrentPosition();
                    mProgressBar.setProgress(nowPositon);
                    playTime.setText(DateUtils2.formatWithPattern(new Date(nowPositon), ""));
                }
                if (handler != null) {
                    handler.postDelayed(runnable, 100L);
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * 播放图片
     */
    public Runnable playPhootRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Advances the image pager every 2 s when there are at least two images (more than
                // 3 fragments) and the current image is not zoomed. From the last index it goes to
                // 0; otherwise index 0 is first treated as 1 and the pager moves one ahead. With 3
                // images, index 3 moves to 4, the trailing copy, which the settle handling turns
                // into 1. The runnable reposts itself after every run, skipped steps included.
                if (imgViewPager != null && mFragments != null && mFragments.size() > 3&&!mFragments.get(mPosition).getZoom()) {
                    if (mPosition == mFragments.size() - 1) {
                        imgViewPager.setCurrentItem(0);
                    } else {
                        if (mPosition == 0) {
                            mPosition = 1;
                        }
                        imgViewPager.setCurrentItem(mPosition + 1);
                    }
                }
                if (handler != null && playPhootRunnable != null) {
                    handler.postDelayed(playPhootRunnable, 2000);
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * 图片页手势回调
     */
    YAImageDetailFrament.DoubleClickListener mDoubleClick = new YAImageDetailFrament.DoubleClickListener() {
        @Override
        public void onDoubleTap() {
            onDoubleLike();
        }

        // Single taps from an image page are delayed 400 ms like onClickFullScreen, and they
        // restart the slideshow timer before toggling pure mode; this path has no double-tap check
        // of its own.
        @Override
        public void onSingleTap() {
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cleanPhootPlay();
                    startPhootPlay();
                    if (isAdvertising) {
                        return;
                    }

                    if (isPureMode) {
                        // Show path: each overlay slides back from its offset over 400 ms, with
                        // the sidebar starting 200 px right, the description 800 px left, the
                        // bottom bar 1000 px below and the top bar 400 px above.
                        TranslateAnimation translateAnimation = new TranslateAnimation(200, 0, 0, 0);
                        TranslateAnimation translateAnimationleft = new TranslateAnimation(-800, 0, 0, 0);
                        TranslateAnimation translateAnimationBottom = new TranslateAnimation(0, 0, 1000, 0);
                        TranslateAnimation translateAnimationTop = new TranslateAnimation(0, 0, -400, 0);
                        translateAnimationBottom.setDuration(400);
                        translateAnimationTop.setDuration(400);
                        translateAnimationleft.setDuration(400);
                        translateAnimation.setDuration(400);
                        llSidebar.startAnimation(translateAnimation);
                        llBabyDetail.startAnimation(translateAnimationleft);
                        viewBottom.startAnimation(translateAnimationBottom);
                        viewUp.startAnimation(translateAnimationTop);
                        llSidebar.setVisibility(View.VISIBLE);
                        llBabyDetail.setVisibility(View.VISIBLE);
                        viewBottom.setVisibility(View.VISIBLE);
                        viewUp.setVisibility(View.VISIBLE);
                        if (type == 1) {
                            TranslateAnimation translateAnimationV = new TranslateAnimation(0, 0, 200, 0);
                            translateAnimationV.setDuration(400);
                            llVideoProgress.startAnimation(translateAnimationV);
                            llVideoProgress.setVisibility(View.VISIBLE);
                        }
                        if (onHideTitle != null) {
                            onHideTitle.toggleTitle();
                        }
                    } else {
                        // Hide path: the views slide outwards by the same amounts from a 1 px
                        // start and are set GONE right after their animation starts.
                        TranslateAnimation translateAnimation = new TranslateAnimation(1, 200, 0, 0);
                        TranslateAnimation translateAnimationright = new TranslateAnimation(1, -800, 0, 0);
                        TranslateAnimation translateAnimationhight = new TranslateAnimation(0, 0, 1, 1000);
                        TranslateAnimation translateAnimationlow = new TranslateAnimation(0, 0, 1, -400);
                        translateAnimationright.setDuration(400);
                        translateAnimation.setDuration(400);
                        translateAnimationhight.setDuration(400);
                        translateAnimationlow.setDuration(400);
                        llSidebar.startAnimation(translateAnimation);
                        llBabyDetail.startAnimation(translateAnimationright);
                        viewBottom.startAnimation(translateAnimationhight);
                        viewUp.startAnimation(translateAnimationlow);
                        llSidebar.setVisibility(View.GONE);
                        llBabyDetail.setVisibility(View.GONE);
                        viewBottom.setVisibility(View.GONE);
                        viewUp.setVisibility(View.GONE);
                        if (type == 1) {
                            TranslateAnimation translateAnimationV = new TranslateAnimation(0, 0, 1, 200);
                            translateAnimationV.setDuration(400);
                            llVideoProgress.startAnimation(translateAnimationV);
                            llVideoProgress.setVisibility(View.GONE);
                        }
                        if (onHideTitle != null) {
                            onHideTitle.toggleTitle();
                        }
                    }
                    // The static flag flips last, so the next tap takes the opposite branch in
                    // every fragment instance.
                    isPureMode = !isPureMode;
                }
            }, 400L);
        }

        @Override
        public void onLongPress() {
            // A long press pauses the slideshow; onCleanPhoto restarts it.
            cleanPhootPlay();
        }

        @Override
        public void onCleanPhoto() {
            startPhootPlay();
        }
    };


    @Override
    public void onResume() {
        // Only the first resume after startVideoOnResume(true) starts playback, and the flag is
        // cleared so later resumes leave playback to callers. startMeidaplay starts music at a
        // fixed level, and the block after it restarts the music from the beginning with the
        // feed's own volume.
        super.onResume();
        if (playOnResume) {
          startMeidaplay(mFeedInfo.getMusicUrl());
          playOnResume = false;
          if (mFeedInfo != null && !TextUtils.isEmpty(mFeedInfo.getMusicUrl())) {
            if (type == 2) {
              VideoMusicPlayer.getInstance().playFromStart(mFeedInfo.getMusicUrl(), mFeedInfo.getVolumeOrDefault());
            } else {
              VideoMusicPlayer.getInstance().playFromStart(mFeedInfo.getMusicUrl(), mFeedInfo.getVolumeOrDefault());
            }
          }
      }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also closes the current play-time interval and cancels the queued slideshow
        // step.
        pauseMeidaplay();
        cleanPhootPlay();
    }

    /**
     * 播放视频
     */
    public void startMeidaplay(String musicUrl) {
        // Pauses any music first, then starts the video (configuring the player if needed and
        // re-arming isRelease) or the slideshow. Finally it plays the music URL with 100 for image
        // feeds and 20 for all others; an empty URL leaves the music paused.
        VideoMusicPlayer.getInstance().pause();

        if (type == 1) {
            initVideo(videoPath);
            isRelease = true;
            videoPlay();
            imgVideoPlay.setImageResource(R.drawable.ic_pause);
        } else {
            startPhootPlay();
        }
      if (!TextUtils.isEmpty(musicUrl)) {
        if (type == 2) {
          VideoMusicPlayer.getInstance().play(musicUrl, 100);
        } else {
          VideoMusicPlayer.getInstance().play(musicUrl, 20);
        }
      }
    }
    /**
     * 控制视频状态
     */
    public void videoState() {
        // Toggles play and pause for video only. The button icon, the marquee on the music name
        // and the music follow the video state, and resuming restarts the music from the beginning
        // at 20.
        if (YAVideoView == null || type != 1) return;
        if (YAVideoView.isPlaying()) {
            pauseMeidaplay();
            Logger2.debug("YAVideoView---pause", "" + YAVideoView.getCurrentPosition());
            VideoMusicPlayer.getInstance().pause();
            imgVideoPlay.setImageResource(R.drawable.ic_play_video);
            tvMusicName.setEllipsize(null);
        } else {
            videoPlay();
            tvMusicName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            Logger2.debug("YAVideoView---start", "" + YAVideoView.getCurrentPosition());
            VideoMusicPlayer.getInstance().playFromStart(mFeedInfo.getMusicUrl(), 20);

            imgVideoPlay.setImageResource(R.drawable.ic_pause);
        }
    }


    /**
     * 暂停播放
     */
    public void pauseMeidaplay() {
        // Closes the timing interval before pausing, so paused time is not counted as play time.
        if (YAVideoView == null || type != 1) return;
        onRecordingVideoTimeStop();
        YAVideoView.pause();
    }

    @Override
  public void onDestroyView() {
    // Stops playback and records the last interval, removes every pending runnable and nulls the
    // handler so the refresh and slideshow loops end, then closes the cover download.
    if (YAVideoView != null) {
      YAVideoView.stopPlayback();
      onRecordingVideoTimeStop();
      YAVideoView = null;
    }

    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }

    if (mDataSource != null) {
      mDataSource.close();
    }
    super.onDestroyView();
  }

  //停止播放
    public void stopMeidaplay() {
      // Music is paused for image feeds too. The player teardown runs once per startMeidaplay,
      // because isRelease is cleared here and set again there.
      VideoMusicPlayer.getInstance().pause();

      if (YAVideoView == null || type != 1) return;
        if (isRelease) {
            isRelease = false;
            YAVideoView.stopPlayback();
            onRecordingVideoTimeStop();
            YAVideoView = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_portrait:
                RouteNavigator.openFeedTarget(mFeedInfo, mContext);
                break;
            case R.id.ll_like:
                onLifecycle(likeManager.like(mContext, tvLikeNum));
                break;
            case R.id.ll_comments:
                commentsManager.show();
                break;
            case R.id.ll_share:
                ShareHelper shareHelper = new ShareHelper(mContext, mFeedInfo);
                if (type == VIDEO_TYPE) {
                    shareHelper.setMedia(mFeedInfo.getFirstVideoMedia());
                } else {
                    // Maps the pager index back to a media index by subtracting the leading copy:
                    // with 3 images, index 2 shares image 1 and index 0 shares image 0. Indexes
                    // above the image count share the last image.
                    if (mPosition > mFeedInfo.mediaList.size()) {
                        shareHelper.setMedia(mFeedInfo.mediaList.get(mFeedInfo.mediaList.size() - 1));
                    } else if (mPosition >= 1) {
                        shareHelper.setMedia(mFeedInfo.mediaList.get(mPosition - 1));
                    } else {
                        shareHelper.setMedia(mFeedInfo.mediaList.get(0));
                    }
                }

                shareHelper.share();
                break;
            case R.id.iv_video_play:
              videoState();
                break;
            case R.id.tv_show:
                // Expanded text collapses to wrap_content with no scrolling. Collapsed text
                // expands, and above nine lines it is capped at 180 dp and made scrollable; the
                // touch listener stops parents from taking the scroll gesture until the finger
                // lifts.
                boolean e = babyDetail.getExpandableStatus();
                if (e) {
                    tvShow.setText(R.string.full_text);
                    if (babyDetail.getLins() > 2) {
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        babyDetail.setLayoutParams(linearParams);
                        babyDetail.setMovementMethod(null);
                    }
                } else {
                    tvShow.setText(R.string.shrinkage_text);
                    if (babyDetail.getLins() > 9) {
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 180f));
                        babyDetail.setLayoutParams(linearParams);
                        babyDetail.setMovementMethod(ScrollingMovementMethod.getInstance());
                        babyDetail.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                }
                                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                }
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                                return false;
                            }
                        });
                    }
                }

                babyDetail.setExpandalbe(!e);

                break;
            case R.id.ll_music_detail:
                if (onHideTitle != null) {
                    // Tapping the music row toggles only the music, not the video; resuming
                    // restarts from the beginning with the feed volume.
                    onHideTitle.toggleTitle(3);
                }
                if (VideoMusicPlayer.getInstance().isPlaying()) {//停止音乐播放
                    VideoMusicPlayer.getInstance().pause();
                    tvMusicName.setEllipsize(null);
                } else {//恢复音乐播放
                    VideoMusicPlayer.getInstance().playFromStart(mFeedInfo.getMusicUrl(), mFeedInfo.getVolumeOrDefault());
                    tvMusicName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }

                break;
            // Opens the topic page; initData attaches this listener only when mFeedOwnerType is
            // not 0.
            case R.id.cl_punch_title:
                if (mFeedInfo != null && mFeedInfo.topic != null) {
                    Bundle b = new Bundle();
                    b.putString("punch_id_key", mFeedInfo.topic.punchId);
                    RouteUtils.startActivity(getActivity(), ParentingThemeInfoAct.class, b);
                }
                break;
            case R.id.img_view:
              onClickFullScreen();
                break;
            case R.id.tv_app_upgrade:
                RouteUtils.openBrowserChooser(mContext, AppSdk.isMalt4C());
                break;
            default:
                break;
        }
    }

    /**
     * 点击全屏幕事件
     */
    public void onClickFullScreen() {
        // A second tap within 400 ms of the first likes immediately and sets isDoubleClick, so the
        // pending single-tap runnable does nothing. With taps at 1000 and 1250 ms, 250 < 400 and a
        // like fires; at 1400 the runnable from the first tap sees isDoubleClick, returns, and
        // resets firstClickTime to 0.
        if (firstClickTime > 0) {
            secondClickTime = System.currentTimeMillis();
            if (secondClickTime - firstClickTime < 400) {
                firstClickTime = secondClickTime;
                isDoubleClick = true;
              onDoubleLike();
                return;
            }
        }
        // First tap: record its time and delay the overlay toggle by 400 ms so a second tap can
        // cancel it.
        isDoubleClick = false;
        firstClickTime = System.currentTimeMillis();
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                firstClickTime = 0;
                if (isDoubleClick || isAdvertising) {
                    return;
                }

                if (isPureMode) {
                    TranslateAnimation translateAnimation = new TranslateAnimation(200, 0, 0, 0);
                    TranslateAnimation translateAnimationleft = new TranslateAnimation(-800, 0, 0, 0);
                    TranslateAnimation translateAnimationBottom = new TranslateAnimation(0, 0, 1000, 0);
                    TranslateAnimation translateAnimationTop = new TranslateAnimation(0, 0, -400, 0);
                    translateAnimationBottom.setDuration(400);
                    translateAnimationTop.setDuration(400);
                    translateAnimationleft.setDuration(400);
                    translateAnimation.setDuration(400);

                    if (llSidebar != null) {
                        llSidebar.setVisibility(View.VISIBLE);
                        llSidebar.startAnimation(translateAnimation);
                    }
                    if (llBabyDetail != null) {
                        llBabyDetail.setVisibility(View.VISIBLE);
                        llBabyDetail.startAnimation(translateAnimationleft);
                    }
                    if (viewBottom != null) {
                        viewBottom.setVisibility(View.VISIBLE);
                        viewBottom.startAnimation(translateAnimationBottom);
                    }

                    if (viewUp != null) {
                        viewUp.setVisibility(View.VISIBLE);
                        viewUp.startAnimation(translateAnimationTop);
                    }

                    if (type == 1 && llVideoProgress != null) {
                        TranslateAnimation translateAnimationV = new TranslateAnimation(0, 0, 200, 0);
                        translateAnimationV.setDuration(400);
                        llVideoProgress.startAnimation(translateAnimationV);
                        llVideoProgress.setVisibility(View.VISIBLE);
                    }
                    if (onHideTitle != null) {
                        onHideTitle.toggleTitle();
                    }
                } else {
                    TranslateAnimation translateAnimation = new TranslateAnimation(1, 200, 0, 0);
                    TranslateAnimation translateAnimationright = new TranslateAnimation(1, -800, 0, 0);
                    TranslateAnimation translateAnimationhight = new TranslateAnimation(0, 0, 1, 1000);
                    TranslateAnimation translateAnimationlow = new TranslateAnimation(0, 0, 1, -400);
                    translateAnimationright.setDuration(400);
                    translateAnimation.setDuration(400);
                    translateAnimationhight.setDuration(400);
                    translateAnimationlow.setDuration(400);

                    if (llSidebar != null) {
                        llSidebar.startAnimation(translateAnimation);
                        llSidebar.setVisibility(View.GONE);
                    }
                    if (llBabyDetail != null) {
                        llBabyDetail.startAnimation(translateAnimationright);
                        llBabyDetail.setVisibility(View.GONE);
                    }
                    if (viewBottom != null) {
                        viewBottom.startAnimation(translateAnimationhight);
                        viewBottom.setVisibility(View.GONE);
                    }
                    if (viewUp != null) {
                        viewUp.startAnimation(translateAnimationlow);
                        viewUp.setVisibility(View.GONE);
                    }

                    if (type == 1 && llVideoProgress != null) {
                        TranslateAnimation translateAnimationV = new TranslateAnimation(0, 0, 1, 200);
                        translateAnimationV.setDuration(400);
                        llVideoProgress.startAnimation(translateAnimationV);
                        llVideoProgress.setVisibility(View.GONE);
                    }

                    if (onHideTitle != null) {
                        onHideTitle.toggleTitle();
                    }
                }
                isPureMode = !isPureMode;
            }
        }, 400L);
    }

  /**
   * Ads never like. Every double tap shows the like animation, but a like is sent only when the
   * feed is not yet praised, isLike is set and isLikeing is false; setLike(false) runs before the
   * toggle request.
   */
  private void onDoubleLike() {
    if (isAdvertising) {
      return;
    }

      if (onHideTitle != null) {
          Logger2.info("guide", "onDoubleLike");
          onHideTitle.toggleTitle(1);
      }
      yaLike.show();
      if (!mFeedInfo.praised && mFeedInfo.isLike && !mFeedInfo.isLikeing) {
          mFeedInfo.setLike(false);
        onLifecycle(likeManager.toggleLike(mContext, tvLikeNum, true));
      }
    }

    /**
     * Hides the overlays without animation and leaves isPureMode unchanged; ads keep the top and
     * bottom bars. It returns early while views are unbound or after detach.
     */
    public void openPureMode() {
        if (llSidebar == null || llBabyDetail == null || viewBottom == null || viewUp == null || !isAdded()) {
            return;
        }
        llSidebar.setVisibility(View.GONE);
        llBabyDetail.setVisibility(View.GONE);
        if (!isAdvertising) {
            viewBottom.setVisibility(View.GONE);
            viewUp.setVisibility(View.GONE);
        }

        if (type == 1 && llVideoProgress != null) {
            llVideoProgress.setVisibility(View.GONE);
        }

    }

    /**
     * Restores all overlays without animation and also leaves isPureMode unchanged.
     */
    public void closePureMode() {
        if (!isAdded()) {
            return;
        }
        if (llSidebar != null && llBabyDetail != null && viewBottom != null && viewUp != null) {
            llSidebar.setVisibility(View.VISIBLE);
            llBabyDetail.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
            viewUp.setVisibility(View.VISIBLE);
        }
        if (type == 1 && llVideoProgress != null) {
            llVideoProgress.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Cover image request started in onLoadCover and closed in onDestroyView.
     */
    DataSource<CloseableReference<CloseableImage>> mDataSource;
    /**
     * 评论
     *
     * @param content
     * @param feedId
     */
    public void sendComments(String content, final String feedId, String replyTo, final int publishitem, final TextView sendView) {
      // Posts a comment, optionally as a reply. On success it raises the displayed count by
      // parsing the label, so "4" becomes "5", and inserts the comment into the manager with the
      // returned id and relation name. sendView is made clickable again on every outcome so the
      // user can retry.
      Map<String, Object> params = new ArrayMap<>();
      params.put("feedId", feedId);
        params.put("content", content);
        if (!TextUtils.isEmpty(replyTo)) {
            params.put("", replyTo);
        }

        this.onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .publishComment(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<CommentId>>() {
            @Override
            public void onSuccess(CommonResult<CommentId> response) {
                disLoading();
                if (response != null && response.isSuccessCode()) {
                    tvCommentsNum.setText(Integer.valueOf(tvCommentsNum.getText().toString()) + 1 + "");
                    commentsManager.addComment(response.model.getCommentId(), response.model.getRelationName(), content, !TextUtils.isEmpty(replyTo), publishitem);
                } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                    ToastUtils.showDeduped(mContext, response.msgInfo);
                } else {
                    ToastUtils.showDeduped(mContext, "");
                }
                sendView.setClickable(true);
            }

            @Override
            public void onError(Throwable e) {
                sendView.setClickable(true);
                ToastUtils.showDeduped(mContext, "");
            }
        }));
    }

    /**
     * 图片旋转
     */
    public void setRotating() {
        // For images, rotates the current fragment and also its wrap copy, so both match after the
        // silent jump: at the real last image (size - 2) index 0 also rotates, and at the real
        // first (1) the last index also rotates. The slideshow timer then restarts. For video, the
        // display orientation alternates between 270 and 0.
        if (type == 2) {
            if (mPosition == mFragments.size() - 2) {
                mFragments.get(0).setRotating();
            } else if (mPosition == 1) {
                mFragments.get(mFragments.size() - 1).setRotating();
            }
            mFragments.get(mPosition).setRotating();
            cleanPhootPlay();
            startPhootPlay();
        } else {
            if (mIsVertical) {
                YAVideoView.setDisplayOrientation(270);
            } else {
                YAVideoView.setDisplayOrientation(0);
            }
            mIsVertical = !mIsVertical;
        }
    }

    /**
     * 删除评论
     *
     * @param feedId
     * @param commentId
     */
    public void deteleComments(final String feedId, final String commentId, final int publishitem) {
      // Deletes a comment. On success the label drops by one, so "5" becomes "4", and the manager
      // removes the item at publishitem.
      Map<String, Object> params = new ArrayMap<>();
      params.put("feedId", feedId);
        params.put("", commentId);
      this.onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .deleteFeedComment(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                disLoading();
                if (response != null && response.isCode00000000()) {
                    tvCommentsNum.setText(Integer.valueOf(tvCommentsNum.getText().toString()) - 1 + "");
                    commentsManager.removeComment(publishitem);
                } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                    ToastUtils.showDeduped(mContext, response.msgInfo);
                } else {
                    ToastUtils.showDeduped(mContext, "");

                }

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
            }
        }));
    }

    @Override
    public void onClick(View view, BGMusicViewModel vm) {

    }

    @Override
    public void onDoubleClick() {
        onClickFullScreen();
    }

    @Override
    public void onStartSliding() {
    }

    @Override
    public void onSlidingClosed() {
    }

    /**
     * Only stores the index and sets isSet; the pager does not move.
     */
    public void setImgageCurrentItem(int position) {
        mPosition = position;
        isSet = true;
    }

    /**
     * Video starts from startMeidaplay and videoState come through here, so the play-time interval
     * opens together with playback.
     */
    private void videoPlay() {
        YAVideoView.start();
        onRecordingVideoTimeStart();
    }

    public void setOnHideTitle(VideoTitleListener onHideTitle) {
        this.onHideTitle = onHideTitle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void loadMoreData(int ret) {

    }

    //重新加载数据
    @Override
    public void reLoadData() {

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onVisibleFragment() {

    }

    /**
     * Only makes sure the player is configured; the adaptive flag is not read.
     */
    public void videoAdaptive(boolean adaptive) {
        initVideo(videoPath);
    }

    /**
     * Implemented by the host to toggle its title bar. toggleTitle() runs on each pure-mode flip,
     * and the int overload is called with 1 on a double-tap like and with 3 when the music row is
     * tapped.
     */
    public interface VideoTitleListener {
        void toggleTitle();

        void toggleTitle(int type);
    }

    @Override
    public void onRegister() {
        super.onRegister();
        // On registration, reports the detail exposure and a media exposure flagged as video for
        // video feeds, then starts the visit timer.
        AppSdk.reportFeedDetailExposure(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault());
        AppSdk.reportFeedDetailMediaExposure(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault(), mFeedInfo.isVideoType());
        visitTime = System.currentTimeMillis();
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        // Reports time on screen: registered at 20000 and unregistered at 26500 gives 6500 ms.
        // Accumulated video play time is reported when present, and both counters are reset so the
        // next visit starts from zero.
        if (visitTime > 0) {
            long leaveTime = System.currentTimeMillis();
            AppSdk.reportFeedDetailExposureTime(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault(), leaveTime - visitTime);
        }
        visitTime = 0;
        if (playDuration > 0) {
            AppSdk.reportFeedDetailVideoPlayTime(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault(), playDuration);
            playDuration = 0;
        }
    }

    // record the start time for reporting
    public void onRecordingVideoTimeStart() {
        playStartTime = System.currentTimeMillis();
    }

    /**
     * Adds the open interval to playDuration, so a start at 10000 and a stop at 13500 add 3500 ms,
     * then sets -1 so a second stop without a start adds nothing.
     */
    public void onRecordingVideoTimeStop() {
        if (playStartTime > 0) {
            playDuration += System.currentTimeMillis() - playStartTime;
        }
        playStartTime = -1;
    }

    private void setZoomImage() {
        // Creates the pulse animator on first use and restarts the share-icon pulse each time;
        // initImage stops it and resets the icon.
        if (animationUtil == null) {
            animationUtil = new ImagePulseAnimator();
            animationUtil.startAnimation(ivShare);
        } else {
            animationUtil.startAnimation(ivShare);

        }
    }

    public void initImage() {
        if (ivShare != null) {
            ivShare.setImageResource(R.mipmap.share_solid_selected);
        }
        if (animationUtil != null) {
            animationUtil.stopAnimation();
        }
    }

    /**
     * 加载视频封面
     */
    private void onLoadCover() {
        // Downloads the first video's cover, decoded at the media's size when both dimensions are
        // known, and draws it at screen width as ivCoverimg's background while the video loads.
        final MaltMediaMO media = mFeedInfo.getFirstVideoMedia();
        if (media == null || TextUtils.isEmpty(media.cover)) {
            return;
        }
        ImageRequest request;
        if (media.width > 0 && media.height > 0) {
            request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(media.cover)).setResizeOptions(new ResizeOptions(media.width, media.height)).build();
        } else {
            request = ImageRequest.fromUri(media.cover);
        }
        mDataSource = Fresco.getImagePipeline().fetchDecodedImage(request, getContext());
        mDataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // Results that arrive after close or detach, or with a missing or recycled bitmap,
                // are dropped.
                if (mDataSource == null || mDataSource.isClosed() || bitmap == null || bitmap.isRecycled() || !isAdded()) {
                    return;
                }

                int width = DensityUtils.screenWidth;
                // The height keeps the media aspect ratio at screen width, rounded up: a 1080 px
                // screen with 720x1280 media gives 1080 * 1280 / 720 = 1920. Scaling failures are
                // swallowed and leave no background.
                int height = (int) Math.ceil(1f * width * media.height / media.width);
                Bitmap scaledImage = null;
                Drawable backgroundDrawable = null;
                try {
                    scaledImage = Bitmap.createScaledBitmap(bitmap, width, height, false);
                    backgroundDrawable = new BitmapDrawable(getResources(), scaledImage);
                } catch (Throwable t) {

                }

                if (handler == null || backgroundDrawable == null) {
                    return;
                }

                final Drawable finalBackgroundDrawable = backgroundDrawable;
                // The subscriber runs on the delivering thread because of CallerThreadExecutor, so
                // the view update is posted through handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ivCoverimg.setBackground(finalBackgroundDrawable);
                        } catch (Throwable ignored) {

                        }
                    }
                });
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // A failed request closes its data source to release it.
                if (dataSource != null) {
                    dataSource.close();
                }
            }
        }, CallerThreadExecutor.getInstance());
    }


    /**
     * Queues one slideshow step 2 s later. isClean stays true until cleanPhootPlay cancels, so
     * repeated calls do not stack runnables; later steps are reposted by the runnable itself.
     */
    public void startPhootPlay() {
        if (handler == null) {
            handler = new Handler();
        }
        if (!isClean) {
            if (handler != null && playPhootRunnable != null) {
                handler.postDelayed(playPhootRunnable, 2000L);
                isClean = true;
            }
        }
    }


    /**
     * Cancels pending slideshow steps and re-arms startPhootPlay.
     */
    public void cleanPhootPlay() {
        if (handler == null) {
            handler = new Handler();
        }
        if (handler != null && playPhootRunnable != null) {
            handler.removeCallbacks(playPhootRunnable);
            isClean = false;
        }
    }


    /**
     * Resets the current image fragment with setDown(false), and uses index 1 when mPosition is
     * past the real images, that is on the trailing copy.
     */
    public void setDown() {
        if (mFragments != null && mFragments.size() > mPosition) {
            if (mPosition > mFeedInfo.mediaList.size()) {
                mFragments.get(1).setDown(false);
            } else {
                mFragments.get(mPosition).setDown(false);
            }
        }
    }

    /**
     * Serves mFragments in order; the list is fully built before the adapter is set because
     * getCount reads its size.
     */
    class ImagePagerAdapter extends FragmentPagerAdapter2 {


        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }


}
