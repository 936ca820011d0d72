/*
 * Shows a single feed entry full screen: as a video played through PLVideoTextureView, as a
 * looping pager of image pages that advances on its own, or, for any other type, as a prompt to
 * upgrade the app. onCreateView reads the feed, type and image index from the arguments. initView
 * then binds views and builds the type-specific player or pager, initData fills the text, like,
 * comment, music and advert panels, and onLoadCover fetches the video cover. The video player is
 * set up lazily by initVideo, reached through startMeidaplay or videoAdaptive, and videos in
 * private buckets are played with signed request headers. One shared Handler carries the 100 ms
 * progress tick, the 2000 ms image carousel, the 400 ms delayed tap decisions and the cover post,
 * and onDestroyView clears it; onRegister and onUnregister bracket each visit and report exposure,
 * visit length and accumulated play time.
 */
package com.lornelio.malt.ui.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.common.HttpMethod;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.internal.RequestMessage;
import com.bumptech.glide.Glide;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommentId;
import com.lornelio.malt.api.model.CommentMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.FeedDateFormatter;
import com.lornelio.malt.images.NetworkUtil;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.ui.location.YAAddressActivity;
import com.lornelio.malt.ui.video.animation.ImagePulseAnimator;
import com.lornelio.malt.ui.video.ad.VideoMusicPlayer;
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
import com.solnorio.android.retrofit.BackgroundTask;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Playback is begun from outside through the public startVideoOnResume or startMeidaplay and
 * released through stopMeidaplay, and setOnHideTitle registers for overlay changes. The
 * implemented interfaces make this fragment the click target of its own views and the sliding
 * listener of the full-screen layout.
 */
@SuppressLint("ValidFragment")
@Route(path = "/feed/full/single_detail")
public class YASingleVideoDetailFragment extends BaseEnjoyListFragment<BGMusicViewModel> implements View.OnClickListener,
        OnClickPresenter<BGMusicViewModel>, MyRelativeLayout.SlidingListener {
    /**
     * 视频
     */
    public static final int VIDEO_TYPE = 1;
    /**
     * 纯图片
     */
    public static final int IMG_TYPE = 2;
    /**
     * This type and any value other than VIDEO_TYPE or IMG_TYPE take the final branch of initView,
     * which hides the full-screen area and shows the upgrade prompt.
     */
    public static final int OTHER_TYPE = 3;
    /**
     * 视频播放
     */
    private PLVideoTextureView YAVideoView;
    /**
     * Pulse animator for the share icon. It is created on the first setZoomImage call, reused
     * afterwards, and stopped by initImage.
     */
    private ImagePulseAnimator animationUtil;
    private ImageView imgBack;
    private TextView tvAppUpgrade;
    private LinearLayout llTypeUpgrade, llAdvertisingTitle, llAdvertisingBottom;
    private TextView tvTitle;
    private ImageView ivAdvertisingLogo;
    private TextView tvAdvertisingName;
    private TextView tvAdvertisingContent;
    private TextView tvLockDetail;
    /**
     * Shows the current image as "index/count" through imgHint, and is set to "1/1" when there is
     * a single image.
     */
    public TextView tvNumHint;
    /**
     * Shared by the progress tick, the image carousel, the delayed tap handlers and the cover
     * post. onDestroyView clears and nulls it and several methods recreate it lazily, so every
     * user checks it for null first.
     */
    public Handler handler = new Handler();
    /**
     * Progress tick: every 100 ms it copies the player position in milliseconds into the seek bar
     * and the elapsed-time label, then reposts itself. It is posted during player set-up in
     * initVideo, and the chain ends once onDestroyView nulls the handler, because the repost needs
     * a non-null handler.
     */
    public Runnable runnable = new Runnable() {
        public void run() {
            try {
                if (YAVideoView != null && mProgressBar != null && playTime != null) {
                    // While the user drags the seek bar, isDrag keeps the tick from overwriting
                    // the thumb position.
                    if (isDrag == false) {
                        int position = (int) YAVideoView.getCurrentPosition();
                        mProgressBar.setProgress(position);
                        playTime.setText(DateUtils2.formatWithPattern(new Date(position), ""));
                    }
                }
                if (handler != null) {
                    handler.postDelayed(runnable, 100);
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Image carousel step, reposted every 2000 ms. It needs more than three pages, which means at
     * least two real images plus the two padding pages, and it holds still while the current page
     * is zoomed. From the last padding page it returns to page 0; otherwise it moves one page on,
     * treating position 0 as 1. With three images the pages are 0 to 4, so from page 3 it goes to
     * page 4, and the idle-state listener then jumps back to page 1.
     */
    public Runnable playPhootRunnable = new Runnable() {
        public void run() {
            try {
                if (imgViewPager != null && mFragments != null && mFragments.size() > 3
                        && !mFragments.get(mPosition).getZoom()) {
                    if (mPosition == mFragments.size() - 1) {
                        imgViewPager.setCurrentItem(0);
                    } else {
                        if (mPosition == 0) {
                            mPosition = 1;
                        }
                        imgViewPager.setCurrentItem(mPosition + 1);
                    }
                }
                // The repost happens whether or not a page was advanced, so the carousel keeps
                // polling while a page is zoomed.
                if (handler != null && playPhootRunnable != null) {
                    handler.postDelayed(playPhootRunnable, 2000);
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * First media name of the feed, kept as an empty string when the feed has none.
     */
    private String videoPath = "";
    private ImageView imgVideoPlay;
    /**
     * firstClickTime, secondClickTime and isDoubleClick carry the 400 ms double-tap test in
     * onClickFullScreen; firstClickTime is 0 when no tap is pending.
     */
    private long firstClickTime = 0;
    private long secondClickTime = 0;
    private boolean isDoubleClick = false;
    private LinearLayout llVideoProgress;
    private LinearLayout ivCoverimg;
    private SeekBar mProgressBar;
    private TextView playTime;
    private TextView totalTime;

    private MyRelativeLayout rlFullScreen;
    /**
     * Lets stopMeidaplay release the player once. startMeidaplay sets it back to true, so two stop
     * calls in a row stop playback only once.
     */
    private boolean isRelease = true;
    private LinearLayout llSidebar;
    private LinearLayout llBabyDetail;
    /**
     * 判断布局隐藏开关
     */
    public static boolean isPureMode;
    /**
     * Taken from the feed in initData. When it is true, taps do not toggle pure mode and double
     * taps do not like.
     */
    public boolean isAdvertising;
    private View viewUp, viewBottom;
    private ImageView ivHead;
    private View ivHeadContainer;
    private LinearLayout llLike;
    private LikeButton ivLike;
    private TextView tvLikeNum;
    private LinearLayout llComments;
    private TextView tvCommentsNum;
    private PhilExpandableTextView babyDetail;
    private TextView tvShow;
    private TextView tvEditor;
    private TextView tvBabyName;
    private TextView tvAddress;
    private LinearLayout llMusicDetail;
    private TextView tvMusicName;
    private ImageView ivComments;
    private LinearLayout llShare;
    private RelativeLayout llImgHint;
    private ImageView ivShare;
    /**
     * 图片模式下的Viewpage
     */
    private YViewPager imgViewPager;
    /**
     * Pages for the image pager. With more than one image the list is padded for looping: a copy
     * of the last image, then every image in order, then a copy of the first, so n images give n +
     * 2 pages. For example, images A, B, C give [C, A, B, C, A], while a single image gives a
     * one-page list.
     */
    private List<YAImageDetailFrament> mFragments;
    // 默认从1开始
    private int mPosition = 1;
    private HideTitleListener onHideTitle;
    private boolean isSet;
    /**
     * True while a carousel step is pending, so startPhootPlay does not queue a second chain.
     * cleanPhootPlay clears it after removing the step.
     */
    private boolean isClean = false;
    private YALikeAnimationView yaLike;

    private LikeManager likeManager;

    /**
     * Toggled by setRotating so that the video alternates between a display orientation of 270 and
     * 0.
     */
    private boolean mIsVertical = true;

    /**
     * Cover image fetch started in onLoadCover. It is closed in onDestroyView, and the callback
     * checks it so that a late result is dropped.
     */
    DataSource<CloseableReference<CloseableImage>> mDataSource;

    /**
     * Shared by every image page. A double tap likes. A single tap waits 400 ms, restarts the
     * carousel and, outside adverts, toggles pure mode with the same slide animations that
     * onClickFullScreen uses. A long press stops the carousel, and onCleanPhoto starts it again.
     */
    YAImageDetailFrament.DoubleClickListener mDoubleClick = new YAImageDetailFrament.DoubleClickListener() {
        @Override
        public void onDoubleTap() {
            onDoubleLike();
        }

        @Override
        public void onSingleTap() {
            // The handler may have been nulled by onDestroyView, so it is recreated before
            // posting.
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cleanPhootPlay();
                    startPhootPlay();
                    if (!isAdvertising) {
                        if (isPureMode) {
                            // Show animations start off-screen and slide into place over 400 ms:
                            // the sidebar comes from 200 px to the right, the detail block from
                            // 800 px to the left, the bottom bar from 1000 px below and the top
                            // bar from 400 px above.
                            TranslateAnimation mShowAction = new TranslateAnimation(200.0F, 0.0F, 0.0F, 0.0F);
                            TranslateAnimation mShowActionBaby = new TranslateAnimation(-800.0F, 0.0F, 0.0F, 0.0F);
                            TranslateAnimation mShowActionBottom = new TranslateAnimation(0.0F, 0.0F, 1000.0F, 0.0F);
                            TranslateAnimation mShowActionUp = new TranslateAnimation(0.0F, 0.0F, -400.0F, 0.0F);
                            mShowActionBottom.setDuration(400);
                            mShowActionUp.setDuration(400);
                            mShowActionBaby.setDuration(400);
                            mShowAction.setDuration(400);
                            llSidebar.startAnimation(mShowAction);
                            llBabyDetail.startAnimation(mShowActionBaby);
                            viewBottom.startAnimation(mShowActionBottom);
                            viewUp.startAnimation(mShowActionUp);
                            llSidebar.setVisibility(View.VISIBLE);
                            llBabyDetail.setVisibility(View.VISIBLE);
                            viewBottom.setVisibility(View.VISIBLE);
                            viewUp.setVisibility(View.VISIBLE);
                            if (type == VIDEO_TYPE) {
                                TranslateAnimation mShowAction4 = new TranslateAnimation(0.0F, 0.0F, 200.0F, 0.0F);
                                mShowAction4.setDuration(400);
                                llVideoProgress.startAnimation(mShowAction4);
                                llVideoProgress.setVisibility(View.VISIBLE);
                            }
                            if (null != onHideTitle) {
                                onHideTitle.onTitleHidden();
                            }
                        } else {
                            // Hide animations run the reverse path, from 1 px to the same
                            // off-screen offsets, and the views are set GONE right after the
                            // animations start.
                            TranslateAnimation mHiddenActionLeft = new TranslateAnimation(1.0F, 200.0F, 0.0F, 0.0F);
                            TranslateAnimation mHiddenActionRight = new TranslateAnimation(1.0F, -800.0F, 0.0F, 0.0F);
                            TranslateAnimation mHiddenActionBottom = new TranslateAnimation(0.0F, 0.0F, 1.0F, 1000.0F);
                            TranslateAnimation mHiddenActionUp = new TranslateAnimation(0.0F, 0.0F, 1.0F, -400.0F);
                            mHiddenActionRight.setDuration(400);
                            mHiddenActionLeft.setDuration(400);
                            mHiddenActionBottom.setDuration(400);
                            mHiddenActionUp.setDuration(400);
                            llSidebar.startAnimation(mHiddenActionLeft);
                            llBabyDetail.startAnimation(mHiddenActionRight);
                            viewBottom.startAnimation(mHiddenActionBottom);
                            viewUp.startAnimation(mHiddenActionUp);
                            llSidebar.setVisibility(View.GONE);
                            llBabyDetail.setVisibility(View.GONE);
                            viewBottom.setVisibility(View.GONE);
                            viewUp.setVisibility(View.GONE);
                            if (type == VIDEO_TYPE) {
                                TranslateAnimation mHiddenAction4 = new TranslateAnimation(0.0F, 0.0F, 1.0F, 200.0F);
                                mHiddenAction4.setDuration(400);
                                llVideoProgress.startAnimation(mHiddenAction4);
                                llVideoProgress.setVisibility(View.GONE);
                            }
                            if (null != onHideTitle) {
                                onHideTitle.onTitleHidden();
                            }
                        }
                        // Flipped after animating, so the next tap takes the opposite branch.
                        isPureMode = !isPureMode;
                    }
                }
            }, 400);
        }

        // A long press stops the carousel so the page stays put; onCleanPhoto restarts it.
        @Override
        public void onLongPress() {
            cleanPhootPlay();
        }

        @Override
        public void onCleanPhoto() {
            startPhootPlay();
        }
    };

    /**
     * Packs the feed, the type and the starting image index into the arguments that onCreateView
     * reads. The index is a position in the media list, and initView shifts it by one to skip the
     * leading padding page.
     */
    public static YASingleVideoDetailFragment newInstance(FeedInfo feedInfo,
                                                          int type, int imageIndex) {
        Bundle args = new Bundle();
        args.putSerializable("feedInfo", feedInfo);
        args.putInt("mImageIndex", imageIndex);
        args.putInt("type", type);
        YASingleVideoDetailFragment fragment = new YASingleVideoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the three-argument form, with the image index fixed at 0.
     */
    public static YASingleVideoDetailFragment newInstance(FeedInfo feedInfo, int type) {
        Bundle args = new Bundle();
        args.putSerializable("feedInfo", feedInfo);
        args.putInt("mImageIndex", 0);
        args.putInt("type", type);
        YASingleVideoDetailFragment fragment = new YASingleVideoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private FeedInfo mFeedInfo;
    private AVOptions options;
    private Context mContext;
    /**
     * VIDEO_TYPE, IMG_TYPE or another value, read from the arguments. It picks the layout in
     * initView and gates the video methods.
     */
    private int type;

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must be read before initView runs, because initView branches on type and
        // builds the image pages from mFeedInfo.
        rootView = inflater.inflate(R.layout.act_single_video_detail, container, false);
        mContext = getContext();
        Bundle extras = getArguments();
        if (null != extras) {
            mFeedInfo = (FeedInfo) extras.getSerializable("feedInfo");
            mPosition = extras.getInt("mImageIndex");
            videoPath = mFeedInfo.getFirstMediaName();
            type = extras.getInt("type");
        }

        // Keeps videoPath non-null when the feed has no media name.
        if (TextUtils.isEmpty(videoPath)) {
            videoPath = "";
        }
        // 创建播放options
        options = VideoCacheHelper.applyCacheOptions(options, mContext);

        // initView binds the view fields that initData fills, and onLoadCover draws into
        // ivCoverimg, so these three calls must stay in this order.
        initView();
        initData();
        onLoadCover();
        return rootView;
    }

    /**
     * Fills the panels from mFeedInfo and creates the like and comment managers. Comment send and
     * delete requests raised by CommentManager come back through sendComments and deteleComments.
     */
    private void initData() {
        likeManager = new LikeManager(ivLike, mFeedInfo);
      commentsManager = new CommentManager(mContext, mFeedInfo,
              new CommentManager.CommentActionListener() {
          @Override
          public void onCommentAction(CommentMO reply, String content, String feedId, String replyTarget, int subCommentCount, TextView sendBtn) {
              sendComments(content, feedId, replyTarget, subCommentCount, sendBtn);
          }

          @Override
          public void onAction(String feedId, String commentId, int subCommentCount) {
              deteleComments(feedId, commentId, subCommentCount);
          }
      });
        // INVISIBLE rather than GONE keeps the sidebar layout unchanged while it hides like,
        // comment and share for unknown announcers.
        if (mFeedInfo.isAnnouncerUnknown()) {
            llLike.setVisibility(View.INVISIBLE);
            llComments.setVisibility(View.INVISIBLE);
            llShare.setVisibility(View.INVISIBLE);
        }

        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The location screen opens only when shouldHideFooter returns true.
                if (mFeedInfo.shouldHideFooter()) {
                    YAAddressActivity.startAct(getActivity(), mFeedInfo.getNamedLocation());
                }
            }
        });
        ivLike.setLiked(mFeedInfo.praised);
        com.lornelio.malt.databinding.ImageBindingAdapter.setFeedAvatar(ivHead, mFeedInfo);
        if (mFeedInfo.isAnnouncerUnknown()) {
            ivHeadContainer.setVisibility(View.GONE);
        } else {
            ivHeadContainer.setVisibility(View.VISIBLE);
        }
        // The counters start from the list sizes, or "0" when a list is null. sendComments and
        // deteleComments later parse this text as an integer, so it must stay a plain number.
        tvLikeNum.setText(mFeedInfo.praiseList == null ? "0" : ("" + mFeedInfo.praiseList.size()));
        tvCommentsNum.setText(mFeedInfo.commentList == null ? "0" : ("" + mFeedInfo.commentList.size()));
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
        // The expand control appears only when the description runs past two lines.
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
        // Advert feeds swap the sidebar and detail block for the advert title and bottom panels,
        // and hide the video progress bar.
        isAdvertising = mFeedInfo.isAdBiz();
        if (isAdvertising) {
            llSidebar.setVisibility(View.GONE);
            llBabyDetail.setVisibility(View.GONE);

            llAdvertisingTitle.setVisibility(View.VISIBLE);
            if (null != mFeedInfo) {
                tvTitle.setText(mFeedInfo.brand.adTag);
                Glide.with(this).load(mFeedInfo.brand.logo).into(ivAdvertisingLogo);
                tvAdvertisingName.setText(mFeedInfo.brand.name);
                tvAdvertisingContent.setText(mFeedInfo.description);
                tvLockDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mFeedInfo) {
                            // When renderAdInBrowser is set, the jump URL opens through an
                            // ACTION_VIEW intent in whatever app handles it. Otherwise an advert
                            // click is reported and the URL opens in the app's own web page.
                            if (mFeedInfo.renderAdInBrowser) {
                                Intent it = new Intent();
                                it.setData(Uri.parse(mFeedInfo.jumpUrl));
                                it.setAction(Intent.ACTION_VIEW);
                                v.getContext().startActivity(it);
                            } else {
                                AppSdk.reportAdEvent("AD_DETAIL_CLICK", mFeedInfo.feedId);
                                RouteUtils.openWebPage(getActivity(), mFeedInfo.jumpUrl);
                            }
                        }

                    }
                });
            }
            llAdvertisingBottom.setVisibility(View.VISIBLE);
            if(type == VIDEO_TYPE) {
                llVideoProgress.setVisibility(View.GONE);
            }
        } else {

            // The address line is the publisher's relationName, or its name when that is empty,
            // then a space and the formatted creation time, then the location name when one
            // exists.
            if (null != mFeedInfo && null != mFeedInfo.publisher) {
                tvAddress.setText(NameFormatter.firstNonEmpty(mFeedInfo.publisher.relationName, mFeedInfo.publisher.name)
                        + " " + FeedDateFormatter.formatTime(mContext, mFeedInfo.createTime) + (null != mFeedInfo.getNamedLocation() && !TextUtils.isEmpty(mFeedInfo.getNamedLocation().name)? mFeedInfo.getNamedLocation().name : ""));
            }
            // The music row is hidden when there is no music or when both zhName and enName are
            // empty.
            if (null == mFeedInfo.music
                    || (TextUtils.isEmpty(mFeedInfo.music.zhName) && TextUtils.isEmpty(mFeedInfo.music.enName))) {
                llMusicDetail.setVisibility(View.GONE);
            } else {
                // The display name is repeated many times, each copy followed by three spaces,
                // which gives the marquee turned on in videoState a long run of text to scroll.
                tvMusicName
                        .setText(mFeedInfo.music.getDisplayName() + "   "
                                + mFeedInfo.music.getDisplayName()
                                + "   "
                                + mFeedInfo.music.getDisplayName()
                                + "   "
                                + mFeedInfo.music.getDisplayName()
                                + "   "
                                + mFeedInfo.music.getDisplayName()
                                + "   "
                                + mFeedInfo.music.getDisplayName()
                                + "   "
                                + mFeedInfo.music.getDisplayName()
                                + "   "
                                + mFeedInfo.music.getDisplayName()
                                + "   "
                                + mFeedInfo.music.getDisplayName()
                                + "   "
                                + mFeedInfo.music.getDisplayName()
                                + "   "
                                + mFeedInfo.music.getDisplayName()
                                + "   "
                                + mFeedInfo.music.getDisplayName()
                                + "   "
                                + mFeedInfo.music.getDisplayName()
                                + "   "
                                + mFeedInfo.music.getDisplayName()
                                + "   "
                                + mFeedInfo.music.getDisplayName()
                                + "   "
                                + mFeedInfo.music.getDisplayName()
                                + "   "
                                + mFeedInfo.music.getDisplayName()
                                + "   "
                                + mFeedInfo.music.getDisplayName()
                                + "   "
                                + mFeedInfo.music.getDisplayName()
                                + "   "
                                + mFeedInfo.music.getDisplayName()
                                + "   ");

            }
            // The media duration is multiplied by 1000L, so the arithmetic is done in long before
            // the value becomes milliseconds; 90 gives 90000 ms, with no int overflow for long
            // durations.
            if(mFeedInfo.getFirstVideoMedia()!=null) {
                totalTime.setText(DateUtils2.formatWithPattern(new Date(mFeedInfo.getFirstMediaDuration() * 1000L), ""));
            }
        }

        if(mFeedInfo.owner){
            tvEditor.setVisibility(View.GONE);
        }else{
            tvEditor.setVisibility(View.GONE);
        }
    }

    /**
     * Arms a one-shot start: the next onResume starts the media and music, then clears the flag.
     */
    public void startVideoOnResume(boolean bool) {
        playOnResume = bool;
    }


    /**
     * Binds every view, sends clicks to this fragment, and builds the type-specific content: the
     * video area with a long-press share, the padded image pager with its loop handling, or the
     * upgrade prompt.
     */
    private void initView() {
        rlFullScreen = rootView.findViewById(R.id.rl_full_screen);
        llTypeUpgrade = rootView.findViewById(R.id.ll_type_upgrade);
        tvAppUpgrade = rootView.findViewById(R.id.tv_app_upgrade);
        tvAppUpgrade.setOnClickListener(this);


        llAdvertisingTitle = (LinearLayout) rootView.findViewById(R.id.ll_advertising_title);
        tvTitle = rootView.findViewById(com.luck.picture.lib.R.id.tv_title);

        imgBack = rootView.findViewById(R.id.img_back);
        // Back finishes the whole host activity, not just this fragment.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        llAdvertisingBottom = (LinearLayout) rootView.findViewById(R.id.ll_advertising_bottom);
        ivAdvertisingLogo = rootView.findViewById(R.id.iv_advertising_logo);
        tvAdvertisingName = rootView.findViewById(R.id.tv_advertising_name);
        tvAdvertisingContent = rootView.findViewById(R.id.tv_advertising_content);
        tvLockDetail = rootView.findViewById(R.id.tv_lock_detail);
        rlFullScreen.setOnSlidingListener(this);
        viewUp = rootView.findViewById(R.id.view_up);
        viewBottom = rootView.findViewById(R.id.view_bottom);
        imgVideoPlay = rootView.findViewById(R.id.iv_video_play);
        ivCoverimg = rootView.findViewById(R.id.iv_coverimg);
        mProgressBar = rootView.findViewById(R.id.myProgressBar);
        playTime = rootView.findViewById(R.id.tv_play_time);
        totalTime = rootView.findViewById(R.id.tv_total_time);
        llSidebar = rootView.findViewById(R.id.ll_sidebar);
        llBabyDetail = rootView.findViewById(R.id.ll_baby_detail);
        llVideoProgress = rootView.findViewById(R.id.ll_video_progress);
        ivHead = rootView.findViewById(R.id.iv_head_portrait);
        ivHeadContainer = rootView.findViewById(R.id.iv_head_container);
        llLike = rootView.findViewById(R.id.ll_like);
        ivLike = rootView.findViewById(R.id.iv_like);
        tvLikeNum = rootView.findViewById(R.id.tv_like);
        llComments = rootView.findViewById(R.id.ll_comments);
        ivComments = rootView.findViewById(R.id.iv_comments);
        tvCommentsNum = rootView.findViewById(R.id.tv_comments);
        llShare = rootView.findViewById(R.id.ll_share);
        ivShare = rootView.findViewById(R.id.iv_share);
        yaLike = rootView.findViewById(R.id.ya_like);

        ivHead.setOnClickListener(this);
        rlFullScreen.setOnClickListener(this);
        llLike.setOnClickListener(this);
        llComments.setOnClickListener(this);
        llShare.setOnClickListener(this);
        // Both callbacks make the same likeManager.like call, so the like direction is not passed
        // in; the returned value is handed to onLifecycle.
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

        babyDetail = rootView.findViewById(R.id.tv_baby_detail);
        tvShow = rootView.findViewById(R.id.tv_show);
        tvEditor = rootView.findViewById(R.id.tv_editor);
        tvBabyName = rootView.findViewById(R.id.tv_baby_name);
        tvAddress = rootView.findViewById(R.id.tv_address);
        tvMusicName = rootView.findViewById(R.id.tv_music_name);
        llMusicDetail = rootView.findViewById(R.id.ll_music_detail);


        imgViewPager = rootView.findViewById(R.id.img_viewpager);

        tvNumHint = rootView.findViewById(R.id.tv_num_hint);

        tvEditor.setOnClickListener(this);
        tvShow.setOnClickListener(this);
        llMusicDetail.setOnClickListener(this);
        imgVideoPlay.setOnClickListener(this);

        if (type == VIDEO_TYPE) {
            rlFullScreen.setVisibility(View.VISIBLE);
            llTypeUpgrade.setVisibility(View.GONE);
            llVideoProgress.setVisibility(View.VISIBLE);
            // A long press on the video area opens sharing for the first video. Returning false
            // leaves the event unconsumed.
            rlFullScreen.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    ShareHelper share = new ShareHelper(mContext, mFeedInfo);
                    if(type== VIDEO_TYPE){
                        share.setMedia(mFeedInfo.getFirstVideoMedia());
                    }else{
                        share.setMedia(mFeedInfo.mediaList.get(mPosition));
                    }
                    share.share();
                    return false;
                }
            });
        } else if (type == IMG_TYPE) {
            rlFullScreen.setVisibility(View.VISIBLE);
            llTypeUpgrade.setVisibility(View.GONE);
            // The padding order matters: the idle handler, imgHint, setRotating and setDown all
            // assume that page 0 holds the last image and the final page holds the first image.
            mFragments = new ArrayList<>();
            if (mFeedInfo.mediaList.size() > 1) {
                YAImageDetailFrament frament = YAImageDetailFrament.newInstance(
                        mFeedInfo.mediaList.get(mFeedInfo.mediaList.size() - 1), mFeedInfo);
                frament.setOnDoubleClick(mDoubleClick);
                mFragments.add(frament);
            }
            for (MaltMediaMO source : mFeedInfo.mediaList) {
                YAImageDetailFrament frament = YAImageDetailFrament.newInstance(source, mFeedInfo);
                frament.setOnDoubleClick(mDoubleClick);
                mFragments.add(frament);
            }
            if (mFeedInfo.mediaList.size() > 1) {
                YAImageDetailFrament frament = YAImageDetailFrament.newInstance(mFeedInfo.mediaList.get(0), mFeedInfo);
                frament.setOnDoubleClick(mDoubleClick);
                mFragments.add(frament);
            }
            llImgHint = rootView.findViewById(R.id.ll_img_hint);
            llImgHint.setVisibility(View.VISIBLE);
            // The adapter reads mFragments directly, so the list must be filled before this call.
            // Up to five pages on each side stay alive off-screen.
            imgViewPager.setAdapter(new ImagePagerAdapter(getChildFragmentManager()));
            imgViewPager.setOffscreenPageLimit(5);
            // The argument index becomes a page by adding one for the leading padding page. With
            // three images, index 2 becomes page 3 and the hint reads "3/3"; an index past the
            // last image leaves the pager unmoved.
            if (mFeedInfo.mediaList.size() > 1) {
                Logger2.debug("BaseEnjoyListFragment", "onPageSelected()" + (mPosition + 1));
                Logger2.debug("BaseEnjoyListFragment", "onPageSelected()size" + mFeedInfo.mediaList.size());
                if ((mPosition + 1) <= mFeedInfo.mediaList.size()) {
                    imgViewPager.setCurrentItem(mPosition + 1, false);
                    mPosition++;
                    imgHint(mPosition);
                }
            } else if (mFeedInfo.mediaList.size() == 1) {
                tvNumHint.setText("1/1");
                imgViewPager.setCurrentItem(0);
            }


            // Each selection updates mPosition and the hint and reports a media exposure. Reaching
            // the final page also pulses the share icon and reports that exposure has finished;
            // the check position > 0 keeps a single image from sending that finish report.
            imgViewPager.addOnPageChangeListener(new YViewPager.PageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    Logger2.info("state", "onPageScrolled");
                }

                @Override
                public void onPageSelected(int position) {
                    Logger2.debug("BaseEnjoyListFragment", "onPageSelected() position=>" + position);
                    mPosition = position;
                    imgHint(mPosition);
                    if (position > 0 && (position + 1) == mFragments.size()) {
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
                    // Case 0 is the idle state. With several images it restarts the carousel,
                    // calls setDown and, when a padding page is showing, jumps without animation
                    // to its real twin. With five pages, page 0 jumps to page 3 and page 4 jumps
                    // to page 1, which keeps the loop endless.
                    switch (state) {
                        case 0:
                            // 闲置状态
                            if (mFeedInfo.mediaList.size() > 1) {
                                startPhootPlay();
                                setDown();
                                Logger2.debug("onPageScrollStateChanged", "SCROLL_STATE_IDLE" + state);

                                if (mPosition == 0) {// 第一张时，切换到倒数第二页
                                    imgViewPager.setCurrentItem(mFragments.size() - 2, false);
                                } else if (mPosition == mFragments.size() - 1) {// 最后一张时，切换到第二页
                                    imgViewPager.setCurrentItem(1, false);
                                }
                            }
                            break;
                        // Case 1 is the dragging state: the carousel stops so it does not move the
                        // page under the user's finger.
                        case 1:
                            Logger2.debug("onPageScrollStateChanged", "SCROLL_STATE_DRAGGING" + state);
                            // 拖动状态
                            cleanPhootPlay();
                            break;
                        case 2:
                            // 惯性滑动状态
                            Logger2.debug("onPageScrollStateChanged", "SCROLL_STATE_SETTLING" + state);
                            break;
                        default:
                            break;
                    }

                }
            });

            // The video progress bar is not used for images.
            llVideoProgress.setVisibility(View.GONE);
        } else {
            rlFullScreen.setVisibility(View.GONE);
            llTypeUpgrade.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Writes "position/count", where count leaves out the two padding pages, and leaves the text
     * unchanged on padding positions. With five pages, positions 1 to 3 show "1/3" to "3/3", and
     * positions 0 and 4 are skipped.
     */
    private void imgHint(int position) {
        if (position == 0 || position > mFragments.size() - 2) {
        } else {
            tvNumHint.setText(position + "/" + (mFragments.size() - 2));
        }
    }

    /**
     * 视频播放初始化
     */
    private void initVideo(String path) {
        if (handler == null) {
            handler = new Handler();
        }
        if (YAVideoView == null) {
            YAVideoView = rootView.findViewById(R.id.video_view);
            YAVideoView.setOnErrorListener(new PLOnErrorListener() {
                @Override
                public boolean onError(int i) {
                    // Error messages depend on connectivity. When offline, a poor-network toast is
                    // shown; when online, each error code picks its own toast and return value.
                    if (NetworkUtil.isNetworkConnected()) {
                        switch (i) {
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
                        // extra carries the rotation in degrees, and 360 minus that value is
                        // applied as the display orientation, so 90 becomes 270.
                        case 10001:
                            // 根据旋转角度调整显示方向
                            YAVideoView.setDisplayOrientation(360 - extra);
                            break;
                        default:
                            break;
                    }
                }
            });
            YAVideoView.setOnPreparedListener(new PLOnPreparedListener() {
                @Override
                public void onPrepared(int time) {
                    // Setting the maximum to the duration in milliseconds lets the tick write
                    // getCurrentPosition straight into the seek bar.
                    mProgressBar.setProgress(((int) YAVideoView.getCurrentPosition()));
                    mProgressBar.setMax((int) YAVideoView.getDuration());
                }
            });
            // The progress tick is posted during set-up, before playback begins.
            handler.post(runnable);
            YAVideoView.setOnCompletionListener(new PLOnCompletionListener() {

                @Override
                public void onCompletion() {
                    // On completion the cover is detached, playback restarts from 0 so the video
                    // loops, a finish is reported for each pass, and the share icon pulses.
                    YAVideoView.setCoverView(null);
                    YAVideoView.seekTo(0);// 设置播放时长从0开始
                    AppSdk.reportFeedDetailVideoPlayFinish(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault());
                    YAVideoView.start();
                    setZoomImage();
                }
            });
            // The cover view and a buffering spinner inflated from general_loading, with a stroke
            // width of 3, are attached to the player.
            YAVideoView.setCoverView(ivCoverimg);
            View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.general_loading, null);
            ProgressView progressView = loadingView.findViewById(R.id.loading_progress);
            progressView.setStrokeWidth(getContext(), 3f);
            progressView.setStrokeColors(new int[]{
                    ContextCompat.getColor(getContext(), R.color.color_ccffffff)
            });
            Logger2.info("setBufferingIndicator", "setBufferingIndicator6");
            YAVideoView.setBufferingIndicator(loadingView);
            // Any move by the user sets isDrag, so the tick stops updating the bar. Releasing the
            // bar seeks to the chosen millisecond and clears isDrag, but isDrag stays set if the
            // player has been released in the meantime.
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        isDrag = true;
                    }
                    Logger2.debug("YAVideoView", "onProgressChanged " + progress + fromUser);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    Logger2.debug("YAVideoView", "onStartTrackingTouch ");
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isDrag = true;
                    if (YAVideoView != null) {
                        YAVideoView.seekTo(seekBar.getProgress());
                        isDrag = false;
                    }
                    Logger2.debug("YAVideoView", "onStopTrackingTouch ");
                }
            });
            onInitVideoUrl();

        }
    }

    /**
     * 视频播放路径
     */

    private void onInitVideoUrl() {
        if (mFeedInfo.getFirstVideoMedia() == null) {
            String name = mFeedInfo.getFirstMediaName();
            if (isAdded() && YAVideoView != null) {
                YAVideoView.setVideoPath(name);
                onRecordingVideoTimeStart();
                YAVideoView.start();
            }
        }else {
            final MaltMediaMO media = mFeedInfo.getFirstVideoMedia();
            // The double negative reduces to: bucketName is non-empty and starts with "private-",
            // and objectKey is non-empty.
            if (!(!TextUtils.isEmpty(media.bucketName) && !media.bucketName.startsWith("private-"))
                    && !TextUtils.isEmpty(media.bucketName) && !TextUtils.isEmpty(media.objectKey)) {
                // 私有 bucket 需要签名后带请求头播放
                final RequestMessage request = new RequestMessage();
                RxSchedulers.execute(new BackgroundTask() {
                    @Override
                    public void onTask() throws Exception {
                        request.setMethod(HttpMethod.GET);
                        request.setEndpoint(OssUploader.ossEndpoint);
                        request.setBucketName(media.bucketName);
                        request.setObjectKey(media.objectKey);
                        // The Date header is added before signing, because the signature is
                        // computed over the request headers.
                        OSSUtils.addDateHeader(request.getHeaders(), "Date", new Date());
                        request.setCredentialProvider(OssUploader.getUserCredentialProvider());
                        try {
                            OSSUtils.signRequest(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Rethrowing sends the failure to onError, which does nothing, so the
                            // video is not started.
                            throw e;
                        }
                    }

                    @Override
                    public void onDone() {
                        // By the time signing finishes, the fragment may be detached or the player
                        // released by stopMeidaplay, so both are checked again before playing.
                        if (!TextUtils.isEmpty(mFeedInfo.getFirstMediaName())) {
                            if (isAdded()) {
                                if (YAVideoView != null) {
                                    // A copy of the signed headers, including the authorization
                                    // value, is passed to the player along with the path.
                                    final Map<String, String> headers = new HashMap<>(request.getHeaders());
                                    Set<Map.Entry<String, String>> headEntrySet = headers.entrySet();

                                    for (Map.Entry<String, String> e : headEntrySet) {
                                        // 签名信息不写入日志
                                        String value = "Authorization".equalsIgnoreCase(e.getKey()) ? "***" : e.getValue();
                                        Logger2.debug("BaseEnjoyListFragment", e.getKey() + ":" + value);
                                    }
                                    String name = mFeedInfo.getFirstMediaName();
                                    YAVideoView.setVideoPath(name, headers);
                                    // Each start of playback stamps playStartTime, so the time
                                    // until the next stop is counted.
                                    onRecordingVideoTimeStart();
                                    YAVideoView.start();
                                }
                            }
                        } else {
                            ToastUtils.showDeduped(getContext(), "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            } else {
                String name = mFeedInfo.getFirstMediaName();
                if (isAdded() && YAVideoView != null) {
                    YAVideoView.setVideoPath(name);
                    onRecordingVideoTimeStart();
                    YAVideoView.start();
                }
            }
        }
    }

    // 后台返回播放
    private boolean playOnResume;

    /**
     * Consumes the flag set by startVideoOnResume. Media start through startMeidaplay, the music
     * is then played again from the start, and the flag is cleared so that later resumes do not
     * restart playback.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (playOnResume) {
            startMeidaplay(mFeedInfo.getMusicUrl());
            playOnResume = false;
            if (null != mFeedInfo && !TextUtils.isEmpty(mFeedInfo.getMusicUrl())) {
                VideoMusicPlayer.getInstance().playFromStart(mFeedInfo.getMusicUrl(), mFeedInfo.getVolumeOrDefault());
            }
        }
    }

    /**
     * Only the image carousel is stopped here; video pausing and play-time accounting happen in
     * onUnregister.
     */
    @Override
    public void onPause() {
        super.onPause();
        cleanPhootPlay();
    }

    /**
     * Background music is paused first. For video, it sets up the player if needed, re-arms
     * isRelease and starts playback; for other types, it starts the carousel. mp3Url only decides
     * whether music plays; the URL that actually plays comes from mFeedInfo.
     */
    public void startMeidaplay(String mp3Url) {
        VideoMusicPlayer.getInstance().pause();
        if (type == VIDEO_TYPE) {
            initVideo(videoPath);
            isRelease = true;
            videoPlay();
            imgVideoPlay.setImageResource(R.drawable.ic_pause);
        } else {
            startPhootPlay();
        }
        if (!TextUtils.isEmpty(mp3Url) && null != mFeedInfo) {
            VideoMusicPlayer.getInstance().play(mFeedInfo.getMusicUrl(), mFeedInfo.getVolumeOrDefault());
        }
    }

    /**
     * Toggles video playback from the play button and keeps the music, the play icon and the music
     * marquee in step. Resuming restarts the music from its beginning rather than from where it
     * paused.
     */
    public void videoState() {
        if (null != YAVideoView && (type == VIDEO_TYPE)) {
            if (YAVideoView.isPlaying()) {
                pauseMeidaplay();
                Logger2.debug("YAVideoView---pause", YAVideoView.getCurrentPosition() + "");
                VideoMusicPlayer.getInstance().pause();
                imgVideoPlay.setImageResource(R.drawable.ic_play_video);
                tvMusicName.setEllipsize(null);
            } else {
                videoPlay();
                tvMusicName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                Logger2.debug("YAVideoView---start", YAVideoView.getCurrentPosition() + "");
                VideoMusicPlayer.getInstance().playFromStart(mFeedInfo.getMusicUrl(), mFeedInfo.getVolumeOrDefault());
                imgVideoPlay.setImageResource(R.drawable.ic_pause);

            }
        }
    }

    /**
     * Play time is closed off before pausing, so the paused interval is not counted.
     */
    public void pauseMeidaplay() {
        if (null != YAVideoView && (type == VIDEO_TYPE)) {
            onRecordingVideoTimeStop();
            YAVideoView.pause();

        }

    }

    /**
     * Stops the player and closes play-time accounting. It then removes every pending handler post
     * (tick, carousel, delayed taps, cover) and nulls the handler so the self-reposting runnables
     * stop. Finally it closes the cover fetch.
     */
    @Override
    public void onDestroyView() {
        if (null != YAVideoView) {
            YAVideoView.stopPlayback();
            onRecordingVideoTimeStop();
            YAVideoView = null;
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (null != mDataSource) {
            mDataSource.close();
        }
        super.onDestroyView();
    }

    /**
     * Music is paused on every call. The player is released only for video and only while
     * isRelease is set, and nulling YAVideoView makes the next initVideo build it afresh.
     */
    public void stopMeidaplay() {
        VideoMusicPlayer.getInstance().pause();
        if (null != YAVideoView && (type == VIDEO_TYPE) && isRelease) {
            isRelease = false;
            YAVideoView.stopPlayback();
            onRecordingVideoTimeStop();
            YAVideoView = null;
        }

    }

    /**
     * True while the user is moving the seek bar.
     */
    private boolean isDrag;
    /**
     * Wall-clock start of the visit, set in onRegister; it is 0 when no visit is open.
     */
    private long visitTime = 0;
    /**
     * Played milliseconds accumulated across segments until onUnregister reports them.
     */
    private long playDuration = 0;
    /**
     * Start of the current play segment; it is -1 after a stop.
     */
    private long playStartTime = 0;

    /**
     * Dispatches clicks from the views bound in initView by their id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_head_portrait:
                RouteNavigator.openFeedTarget(mFeedInfo, mContext);
                break;
            // The same like call that the LikeButton callbacks make.
            case R.id.ll_like:
                onLifecycle(likeManager.like(mContext, tvLikeNum));
                break;
            case R.id.ll_comments:
                commentsManager.show();
                break;
            // For images, the pager index is mapped back to a media index: past the media count it
            // uses the last item, from 1 upward it uses mPosition - 1, and at 0 it uses the first
            // item. With three images, page 2 shares media index 1.
            case R.id.ll_share:
                ShareHelper share = new ShareHelper(mContext, mFeedInfo);
				if(type== VIDEO_TYPE){
                    share.setMedia(mFeedInfo.getFirstVideoMedia());
                }else{
					if (mPosition > mFeedInfo.mediaList.size()) {
						share.setMedia(mFeedInfo.mediaList.get(mFeedInfo.mediaList.size() - 1));
					} else if (mPosition >= 1) {
						share.setMedia(mFeedInfo.mediaList.get(mPosition - 1));
					}else{
						share.setMedia(mFeedInfo.mediaList.get(0));
					}
                }
                share.share();
                break;
            case R.id.iv_video_play:
                videoState();
                break;
            // Toggles the background music independently of the video; the marquee runs only while
            // the music plays.
            case R.id.ll_music_detail:
                if (null != onHideTitle) {
                    onHideTitle.onTitleHiddenBy(3);
                }
                if (VideoMusicPlayer.getInstance().isPlaying()) {
                    VideoMusicPlayer.getInstance().pause();
                    tvMusicName.setEllipsize(null);
                } else {
                    VideoMusicPlayer.getInstance().playFromStart(mFeedInfo.getMusicUrl(), mFeedInfo.getVolumeOrDefault());
                    tvMusicName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }
                break;

            case R.id.tv_app_upgrade:
                // 更新APP
                RouteUtils.openBrowserChooser(mContext, AppSdk.isMalt4C());
                break;
            // Expands or collapses the description. Going from expanded to collapsed restores
            // wrap-content height; expanding text longer than nine lines caps its height at 180 dp
            // and makes it scroll on its own. The status is then inverted and stored back on the
            // view.
            case R.id.tv_show:
                boolean expandableStatus = babyDetail.getExpandableStatus();
                if (expandableStatus) {
                    tvShow.setText(R.string.full_text);
                    if (babyDetail.getLins() > 9) {
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        babyDetail.setLayoutParams(linearParams);
                        babyDetail.setMovementMethod(null);
                    }
                } else {
                    tvShow.setText(R.string.shrinkage_text);
                    if (babyDetail.getLins() > 9) {
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                DensityUtils.dp2px(getContext(), 180.0F));
                        babyDetail.setLayoutParams(linearParams);
                        babyDetail.setMovementMethod(ScrollingMovementMethod.getInstance());
                        // While the finger is down or moving, the parent is told not to intercept,
                        // so the text can scroll; lifting the finger hands control back. Returning
                        // false lets the text view handle the event as well.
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
                expandableStatus = !expandableStatus;
                babyDetail.setExpandalbe(expandableStatus);
                break;
            case R.id.img_view:
                onClickFullScreen();
                break;
            default:
                break;
        }
    }

    /**
     * Tells a single tap from a double tap using a 400 ms window. A second tap within 400 ms of
     * the first likes at once and marks isDoubleClick. Otherwise the tap is stamped and a check is
     * posted for 400 ms later; that check clears the stamp and, when no double tap happened and
     * the feed is not an advert, toggles pure mode with the slide animations. For example, taps at
     * 0 and 250 ms give a like and no toggle, while a lone tap at 600 ms toggles at 1000 ms.
     */
    public void onClickFullScreen() {
        if (firstClickTime > 0) {
            secondClickTime = System.currentTimeMillis();
            if (secondClickTime - firstClickTime < 400) {
                // Keeping the second tap's time lets a quick third tap count as another double
                // tap.
                firstClickTime = secondClickTime;
                isDoubleClick = true;
                onDoubleLike();
                return;
            }
        }
        isDoubleClick = false;
        firstClickTime = System.currentTimeMillis();
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                firstClickTime = 0;
                if (!isDoubleClick) {
                    if (!isAdvertising) {
                        if (isPureMode) {
                            TranslateAnimation mShowAction = new TranslateAnimation(200.0F, 0.0F, 0.0F, 0.0F);
                            TranslateAnimation mShowActionBaby = new TranslateAnimation(-800.0F, 0.0F, 0.0F, 0.0F);

                            TranslateAnimation mShowActionBottom = new TranslateAnimation(0.0F, 0.0F, 1000.0F, 0.0F);

                            TranslateAnimation mShowActionUp = new TranslateAnimation(0.0F, 0.0F, -400.0F, 0.0F);

                            mShowActionBottom.setDuration(400);
                            mShowActionUp.setDuration(400);
                            mShowActionBaby.setDuration(400);
                            mShowAction.setDuration(400);
                            if (llSidebar != null) {
                                llSidebar.setVisibility(View.VISIBLE);
                                llSidebar.startAnimation(mShowAction);
                            }
                            if (llBabyDetail != null) {
                                llBabyDetail.setVisibility(View.VISIBLE);
                                llBabyDetail.startAnimation(mShowActionBaby);
                            }

                            if (viewBottom != null) {
                                viewBottom.setVisibility(View.VISIBLE);
                                viewBottom.startAnimation(mShowActionBottom);
                            }

                            if (viewUp != null) {
                                viewUp.setVisibility(View.VISIBLE);
                                viewUp.startAnimation(mShowActionUp);
                            }

                            if (type == VIDEO_TYPE && llVideoProgress != null) {
                                TranslateAnimation mShowAction4 = new TranslateAnimation(0.0F, 0.0F, 200.0F, 0.0F);
                                mShowAction4.setDuration(400);
                                llVideoProgress.startAnimation(mShowAction4);
                                llVideoProgress.setVisibility(View.VISIBLE);
                            }
                            if (null != onHideTitle) {
                                onHideTitle.onTitleHidden();
                            }

                        } else {
                            TranslateAnimation mHiddenActionLeft = new TranslateAnimation(1.0F, 200.0F, 0.0F, 0.0F);
                            TranslateAnimation mHiddenActionRight = new TranslateAnimation(1.0F, -800.0F, 0.0F, 0.0F);
                            TranslateAnimation mHiddenActionBottom = new TranslateAnimation(0.0F, 0.0F, 1.0F, 1000.0F);
                            TranslateAnimation mHiddenActionUp = new TranslateAnimation(0.0F, 0.0F, 1.0F, -400.0F);

                            mHiddenActionRight.setDuration(400);
                            mHiddenActionLeft.setDuration(400);
                            mHiddenActionBottom.setDuration(400);
                            mHiddenActionUp.setDuration(400);

                            if (llSidebar != null) {
                                llSidebar.startAnimation(mHiddenActionLeft);
                                llSidebar.setVisibility(View.GONE);
                            }
                            if (llBabyDetail != null) {
                                llBabyDetail.startAnimation(mHiddenActionRight);
                                llBabyDetail.setVisibility(View.GONE);
                            }
                            if (viewBottom != null) {
                                viewBottom.startAnimation(mHiddenActionBottom);
                                viewBottom.setVisibility(View.GONE);
                            }
                            if (viewUp != null) {
                                viewUp.startAnimation(mHiddenActionUp);
                                viewUp.setVisibility(View.GONE);
                            }
                            if (type == VIDEO_TYPE && llVideoProgress != null) {
                                TranslateAnimation mHiddenAction4 = new TranslateAnimation(0.0F, 0.0F, 1.0F, 200.0F);

                                mHiddenAction4.setDuration(400);

                                llVideoProgress.startAnimation(mHiddenAction4);
                                llVideoProgress.setVisibility(View.GONE);
                            }

                            if (null != onHideTitle) {
                                onHideTitle.onTitleHidden();
                            }

                        }
                        isPureMode = !isPureMode;
                    }
                }
            }
        }, 400);
    }

    /**
     * For non-adverts the heart animation plays on every call. A like request goes out only when
     * praised is false, isLike is true and isLikeing is false, and setLike(false) is applied
     * before toggleLike.
     */
    private void onDoubleLike() {
        if (!isAdvertising) {
            if (null != onHideTitle) {
                Logger2.info("guide", "onDoubleLike");
                onHideTitle.onTitleHiddenBy(1);
            }
            // 双击点赞动画
            yaLike.show();
            if (!mFeedInfo.praised && (mFeedInfo.isLike) && !mFeedInfo.isLikeing) {
                mFeedInfo.setLike(false);
                onLifecycle(likeManager.toggleLike(mContext, tvLikeNum, true));
            }
        }
    }

    /**
     * Hides the overlay at once, without animation and without changing isPureMode; adverts keep
     * the top and bottom bars. Nothing happens until all four overlay views are bound.
     */
    public void openPureMode() {
        if (llSidebar == null || llBabyDetail == null || viewBottom == null || viewUp == null) {
            return;
        }
        if (isAdded()) {
            llSidebar.setVisibility(View.GONE);
            llBabyDetail.setVisibility(View.GONE);
            if(!isAdvertising) {
                viewBottom.setVisibility(View.GONE);
                viewUp.setVisibility(View.GONE);
            }
            if (type == VIDEO_TYPE && llVideoProgress != null) {
                llVideoProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the overlay again, without animation and without changing isPureMode. Unlike
     * openPureMode, it makes no exception for adverts.
     */
    public void closePureMode() {
        if (isAdded()) {
            if (llSidebar != null && llBabyDetail != null && viewBottom != null && viewUp != null) {
                llSidebar.setVisibility(View.VISIBLE);
                llBabyDetail.setVisibility(View.VISIBLE);
                viewBottom.setVisibility(View.VISIBLE);
                viewUp.setVisibility(View.VISIBLE);
            }
            if (type == VIDEO_TYPE && llVideoProgress != null) {
                llVideoProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    private CommentManager commentsManager;

    /**
     * 发表评论
     */
    public void sendComments(String content, String feedId, String replyTarget, final int subCommentCount, final TextView sendBtn) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", feedId);
        params.put("content", content);

        if (!TextUtils.isEmpty(replyTarget)) {
            params.put("", replyTarget);
        }

        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).publishComment(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<CommentId>>() {
                    @Override
                    public void onSuccess(CommonResult<CommentId> result) {
                        dismissLoading();
                        if (null != result) {
                            if (result.isSuccessCode()) {
                                tvCommentsNum.setText((Integer.valueOf(tvCommentsNum.getText().toString()) + 1) + "");
                                commentsManager.addComment(result.model.getCommentId(), result.model.getRelationName(), content,!TextUtils.isEmpty(replyTarget),subCommentCount);
                            } else if (!TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "");
                            }
                        } else {
                            ToastUtils.showDeduped(mContext, "");
                        }
                        sendBtn.setClickable(true);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        sendBtn.setClickable(true);
                        ToastUtils.showDeduped(mContext, "");

                    }
                }));

    }

    /**
     * For images, rotates the current page and, when that page sits at either real end, its
     * padding twin as well. With five pages, page 3 also rotates page 0 and page 1 also rotates
     * page 4; the carousel is then restarted. For video, it alternates the display orientation
     * between 270 and 0.
     */
    public void setRotating() {
        if (type == IMG_TYPE) {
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
     */
    public void deteleComments(String feedId, String commentId, final int subCommentCount) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", feedId);
        params.put("", commentId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).deleteFeedComment(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {

                    @Override
                    public void onSuccess(CommonResponse response) {
                        dismissLoading();
                        if (null != response) {
                            if (response.isCode00000000()) {
                                tvCommentsNum.setText((Integer.valueOf(tvCommentsNum.getText().toString()) - 1) + "");
                                commentsManager.removeComment( subCommentCount);
                            } else if (!TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(mContext, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "");
                            }
                        } else {
                            ToastUtils.showDeduped(mContext, "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());

                    }
                }));
    }

    @Override
    public void onClick(View v, BGMusicViewModel data) {

    }

    /**
     * Forwards to onClickFullScreen, which runs its own single- or double-tap test.
     */
    @Override
    public void onDoubleClick() {
        onClickFullScreen();
    }

    /**
     * Only records the page and sets isSet; the pager itself is not moved.
     */
    public void setImgageCurrentItem(int position) {
        this.mPosition = position;
        isSet = true;
    }

    @Override
    public void onVisibleFragment() {

    }

    @Override
    public void onSlidingClosed() {

    }

    @Override
    public void onStartSliding() {

    }

    @Override
    public void loadMoreData(int page) {

    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void onRetryLoad() {

    }

    /**
     * Serves mFragments as it is, so pager positions are indices into the padded list.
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

    /**
     * Requires YAVideoView to be set; play-time recording starts together with playback.
     */
    private void videoPlay() {
        YAVideoView.start();
        onRecordingVideoTimeStart();
    }

    /**
     * The listener is told about each pure-mode toggle, and through onTitleHiddenBy about
     * double-tap likes and music taps.
     */
    public void setOnHideTitle(HideTitleListener onHideTitle) {
        this.onHideTitle = onHideTitle;
    }

    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
    }

    /**
     * onTitleHidden fires both when the overlay is shown and when it is hidden. onTitleHiddenBy
     * receives 1 from onDoubleLike and 3 from the music row.
     */
    public interface HideTitleListener {
        void onTitleHidden();

        void onTitleHiddenBy(int type);
    }

    /**
     * Sets up the player if needed; on first set-up, onInitVideoUrl also starts playback.
     */
    public void videoAdaptive(boolean bool) {
        initVideo(videoPath);
    }

    /**
     * Opens a visit: reports feed and media exposure and stamps visitTime.
     */
    @Override
    public void onRegister() {
        super.onRegister();
        AppSdk.reportFeedDetailExposure(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault());
        AppSdk.reportFeedDetailMediaExposure(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault(), mFeedInfo.isVideoType());
        visitTime = System.currentTimeMillis();
    }

    /**
     * Closes a visit. Pausing first adds the current play segment to playDuration. Visit length is
     * reported as end minus start, so a visit from 10000 to 25000 ms gives 15000; play time is
     * reported and reset only when some was recorded.
     */
    @Override
    public void onUnregister() {
        super.onUnregister();
        pauseMeidaplay();
        if (visitTime > 0) {
            long visitEndTime = System.currentTimeMillis();
            AppSdk.reportFeedDetailExposureTime(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault(), visitEndTime - visitTime);
        }
        visitTime = 0;
        if(playDuration > 0) {
            AppSdk.reportFeedDetailVideoPlayTime(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault(), playDuration);
            playDuration = 0;
        }
    }

    public void onRecordingVideoTimeStart() {
        playStartTime = System.currentTimeMillis();
    }

    /**
     * Adds elapsed time only when a segment is open, then marks the segment closed with -1, so a
     * second stop adds nothing. A start at 5000 and a stop at 12000 add 7000.
     */
    public void onRecordingVideoTimeStop() {
        if(playStartTime > 0) {
            playDuration += System.currentTimeMillis() - playStartTime;
        }
        playStartTime = -1;
    }

    /**
     * 分享缩放动画
     */
    private void setZoomImage() {
        if(animationUtil == null) {
            animationUtil = new ImagePulseAnimator();
            animationUtil.startAnimation(ivShare);
        } else {
            animationUtil.startAnimation(ivShare);
        }
    }

    /**
     * Resets the share icon image and stops any running pulse.
     */
    public void initImage(){
        if(ivShare != null) {
            ivShare.setImageResource(R.mipmap.share_solid_selected);
        }
        if(animationUtil != null) {
            animationUtil.stopAnimation();
        }
    }

    /**
     * Loads the cover of the first video, if it has one, through the image pipeline, resized to
     * the media size when both dimensions are known, and sets it as the background of ivCoverimg.
     */
    private void onLoadCover() {
        final MaltMediaMO firstMedia = mFeedInfo.getFirstVideoMedia();
        if (firstMedia != null && !TextUtils.isEmpty(firstMedia.cover)) {
            ImageRequest imageRequest;
            if (firstMedia.width > 0 && firstMedia.height > 0) {
                ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(firstMedia.cover));
                imageRequest = imageRequestBuilder.setResizeOptions(new ResizeOptions(firstMedia.width, firstMedia.height)).build();
            } else {
                imageRequest = ImageRequest.fromUri(firstMedia.cover);
            }

            mDataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, getContext());
            mDataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(@Nullable Bitmap bitmap) {
                    // The result is ignored when the fetch has been closed, the bitmap is missing
                    // or recycled, or the fragment is detached.
                    if (mDataSource != null && !mDataSource.isClosed() && bitmap != null && !bitmap.isRecycled() && isAdded()) {
                        int displayWidth = DensityUtils.screenWidth;
                        int mediaWidth = firstMedia.width;
                        // Scales the cover to the screen width, keeps the aspect ratio and rounds
                        // the height up: a 720 by 1280 media on a 1080-wide screen gives a height
                        // of 1920.
                        int displayHeight = (int) Math.ceil((float) firstMedia.height * displayWidth / mediaWidth);
                        Drawable drawable = null;
                        try {
                            // The scaled copy is made inside the callback, so the drawable does
                            // not depend on the pipeline's bitmap after the callback returns. A
                            // scaling error leaves the cover unset.
                            drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, displayWidth, displayHeight, false));
                        } catch (Throwable e) {

                        }
                        if (handler != null && drawable != null) {
                            final Drawable coverDrawable = drawable;
                            // The view is updated through a handler post; after onDestroyView the
                            // handler is null and nothing is posted.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ivCoverimg.setBackground(coverDrawable);
                                    } catch (Throwable e) {

                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    // A failed fetch closes its own data source.
                    if (dataSource != null) {
                        dataSource.close();
                    }
                }
            }, CallerThreadExecutor.getInstance());
        }
    }

    /**
     * Starts the carousel with its first step 2000 ms away, unless isClean shows that a step is
     * already pending, so repeated calls do not stack chains.
     */
    public void startPhootPlay() {
        if (handler == null) {
            handler = new Handler();
        }
        if (isClean == false) {
            if (null != handler && null != playPhootRunnable) {
                handler.postDelayed(playPhootRunnable, 2000);
                isClean = true;
            }
        }

    }

    /**
     * Removes the pending carousel step and clears isClean, so startPhootPlay can start a new
     * chain.
     */
    public void cleanPhootPlay() {
        if (handler == null) {
            handler = new Handler();
        }
        if (null != handler) {
            if (null != playPhootRunnable) {
                handler.removeCallbacks(playPhootRunnable);
                isClean = false;
            }
        }

    }

    /**
     * Calls setDown(false) on the current page. On the trailing padding page, where mPosition
     * exceeds the media count, it targets page 1, which shows the same image; with three images,
     * page 4 maps to page 1.
     */
    public void setDown() {
        if (null != mFragments) {
            if (mFragments.size() > mPosition) {
                if (mPosition > mFeedInfo.mediaList.size()) {
                    mFragments.get(1).setDown(false);
                } else {
                    mFragments.get(mPosition).setDown(false);
                }
            }
        }
    }

}
