/*
 * Shows a swipeable full-screen pager of album photos and videos, with a panel for the feed each
 * item belongs to. start copies the caller's list into a static list that onInit, the adapter and
 * most handlers read, indexed by mIndex, the page now shown. Each page change fetches or reuses
 * the feed detail, and setData then rebuilds the like and comment managers and the caption. For
 * video pages it also runs progress polling against the page fragment's ExoPlayer. Near the end of
 * the list more items are paged in from one of three album queries and appended to both the
 * adapter and the static list.
 */
package com.lornelio.malt.ui.photos;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.ArrayMap;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommentId;
import com.lornelio.malt.api.model.CommentMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.GrowthAlbumBabyParam;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.api.model.album.FeedPhotoVO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.service.GrowthAlbumApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.listen.utils.CommonDialog;
import com.lornelio.malt.medias.ImageFullScreenDetailFrg;
import com.lornelio.malt.medias.VideoFullScreenDetailFrg;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.video.manager.CommentManager;
import com.lornelio.malt.ui.video.manager.LikeManager;
import com.lornelio.malt.ui.video.model.PhotoGroup;
import com.lornelio.malt.ui.video.view.PhilExpandableTextView;
import com.lornelio.malt.ui.video.view.ShareHelper;
import com.lornelio.malt.ui.video.view.YALikeAnimationView;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Player;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.luck.picture.lib.widget.PreviewViewPager;
import com.ixderia.callback.TextCallback;
import com.ixderia.growth_book.dialog.GrowthBookChooser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * description: 大图预览界面
 */
public class YAPhotoAlbumFullActivity extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "YAPhotoAlbumFullActivity";

    /**
     * Points at the most recently initialised instance, so start can reset its adapter and
     * onDestroy can tell whether the static list still belongs to it. It is weak so the static
     * field does not keep a finished activity alive.
     */
    private static WeakReference<YAPhotoAlbumFullActivity> sActRef;
    /**
     * Shared item list for the pager, set by start before launch and read in onInit, so an
     * activity opened without start finishes at once. Pages appended by assemblyData are added
     * here too, which keeps its indexes aligned with pager positions.
     */
    private static List<FeedPhotoMO> images;
    private PreviewViewPager viewPager;
    private ImageView ivRotate;

    /**
     * Start page read from the intent, used only to set up the pager and the counter; mIndex
     * follows later swipes.
     */
    private int position = 0;
    /**
     * Detail of the current page's feed, set by loadFeedDetail from feedInfoMap or a detail
     * response. It is null until the first detail arrives, and while it is null the fragment
     * getters return null.
     */
    public FeedInfo feedInfo;
    private InnerAdapter mAdapter;
    private LinearLayout llDetail;
    private String mFeedType;
    private String mFeedOwnerId;
    private PhilExpandableTextView tvBabyDetail;
    private TextView tvShowDetail;
    private ImageView ivGrowing;
    private ImageView ivLogo;
    private TextView tvAge;
    private TextView tvLikeNum;
    private ImageView imgBack;
    private LikeButton ivLike;
    private ImageView ivComments;
    private ImageView ivShare;
    private ImageView ivDownload;
    private ImageView ivPlay;
    private ImageView imgVideoPlay;
    private CommentManager commentsManager;
    private LikeManager likeManager;
    /**
     * True while the detail panel and title bar are hidden; flipped only by the delayed single-tap
     * runnable in onClickFullScreen.
     */
    public boolean isPureMode;
    private LinearLayout llPhotoDetail;
    private LinearLayout llTitle,llVideoProgress;
    /**
     * Paging state from the MODEL_KEY extra: album total for the counter, owner, album type, page
     * number and the isLoadData flag that guards loadData. It may be null, which turns off paging
     * and the growth-album action.
     */
    private FeedPhotoVO feedPhotoVO;
    /**
     * Album type tag sent with the PhotoGroup event, chosen in loadData from the feed type.
     */
    private String mType;
    /**
     * Player of the current video page, copied from its VideoFullScreenDetailFrg in setData and
     * again on each poll.
     */
    public SimpleExoPlayer exoPlayer;
    private SeekBar mProgressBar;
    private TextView playTime, totalTime;
    /**
     * Set while the user moves the seek bar so the polling runnable does not overwrite the thumb
     * position.
     */
    private boolean isDrag;
    /**
     * Index of the page now shown; lookups in images, the fragment keys and the share, download,
     * rotate and growth-album actions all use it.
     */
    private int mIndex;
    /**
     * Polls the current video every 100 ms: refreshes the player from the fragment, sets the seek
     * bar maximum to the duration and, unless a drag is in progress, moves the thumb and play-time
     * label to the current position. For a 65000 ms clip at 30000 ms the bar gets max 65000 and
     * progress 30000. It reposts itself only while the current item is a video, and an exception
     * also ends the loop because the repost sits inside the try.
     */
    public Runnable runnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (images.get(mIndex).isVideo()) {
                    if (feedInfo != null) {
                        if (getVideoFullScreenDetailFrg() != null) {
                            exoPlayer =getVideoFullScreenDetailFrg().exoPlayer;
                        }
                    }
                    // The player can still be null before the fragment has created it; polling
                    // goes on until it appears.
                    if (exoPlayer != null) {
                        mProgressBar.setMax((int) exoPlayer.getDuration());
                        if (mProgressBar != null && playTime != null && !isDrag) {
                            long playtime = exoPlayer.getCurrentPosition();
                            long totaltime = exoPlayer.getDuration();
                            int position = (int) exoPlayer.getCurrentPosition();
                            mProgressBar.setProgress(position);
                            playTime.setText(DateUtils2.formatWithPattern(new Date(position), ""));
                        }
                    }
                    if (handler != null) {
                        handler.postDelayed(runnable, 100);
                    }
                }
            } catch (Exception e) {

            }
        }
    };
    private LinearLayout llLike;
    /**
     * Main-thread handler shared by the polling loop and the tap timer.
     */
    public Handler handler = new Handler();

    /**
     * Feed details by feedId, so swiping back to a page whose detail was already fetched reuses it
     * without a request.
     */
    private Map<String, FeedInfo> feedInfoMap = new ArrayMap<>();

    /**
     * @param activity       .
     * @param imgs           .
     * @param options        activity options.
     * @param requestCode    requestCode.
     */
    public static void start(Activity activity, List<FeedPhotoMO> imgs,
                             Bundle options, int requestCode) {
        // A null or empty list only shows a toast and launches nothing. Otherwise the list is
        // copied into the static field, and a still-alive instance's adapter is handed null data
        // before the new screen opens.
        if (imgs != null && imgs.size() > 0) {
            images = new ArrayList<>();
            images.addAll(imgs);
            if (sActRef != null && sActRef.get() != null) {
                sActRef.get().mAdapter.setData(null);
            }

            RouteUtils.startActivityForResult(activity, YAPhotoAlbumFullActivity.class, options,
                    requestCode);
        } else {
            ToastUtils.showDedupedResId(activity, R.string.empty_tip_for_data);
        }
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Keeps the screen on for as long as this window is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // From API 19 the status bar is translucent and the decor view fits system windows so
        // content is laid out clear of it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setFitsSystemWindows(true);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The static list is null when the screen was not opened through start, or after the
        // owning instance cleared it in onDestroy; there is nothing to show then.
        if (images == null) {
            finish();
            return;
        }

        // Registered so start can reach this instance and onDestroy can confirm it still owns the
        // static list.
        sActRef = new WeakReference<>(this);
        setContentView(R.layout.act_photo_album_full);

        // Start index and feed keys come from intent extras; MODEL_KEY carries the paging state
        // and may be absent.
        position = getIntent().getIntExtra("position", 0);
        mFeedType = getIntent().getStringExtra("baby_feed_key");
        mFeedOwnerId = getIntent().getStringExtra("feed_owner_id_key");
        feedPhotoVO = getExtraValue(FeedPhotoVO.class, "MODEL_KEY");
        viewPager = findViewById(R.id.preview_pager);
        ivRotate = findViewById(R.id.iv_rotate);
        ivGrowing = findViewById(R.id.iv_growing);
        ivPlay = findViewById(R.id.iv_play);
        llVideoProgress = (LinearLayout) findViewById(R.id.ll_video_progress);
        imgVideoPlay = findViewById(R.id.iv_video_play);
        mProgressBar = findViewById(R.id.myProgressBar);
        playTime = findViewById(R.id.tv_play_time);
        totalTime = (TextView) findViewById(R.id.tv_total_time);
        ivLogo = findViewById(R.id.iv_logo);
        ivDownload = findViewById(R.id.iv_download);
        ivShare = findViewById(R.id.iv_share);
        ivComments = findViewById(R.id.iv_comments);
        ivLike = findViewById(R.id.iv_like);
        tvLikeNum = findViewById(R.id.tv_like_num);
        imgBack = findViewById(R.id.img_back);
        llDetail = findViewById(R.id.ll_detail);
        tvBabyDetail = findViewById(R.id.tv_baby_detail);
        tvShowDetail = findViewById(R.id.tv_show_detail);
        tvAge = findViewById(R.id.tv_age);
        yaLike = findViewById(R.id.ya_like);
        llTitle = findViewById(com.lornelio.malt.biz.R.id.ll_title);
        tvTitle = findViewById(com.luck.picture.lib.R.id.tv_title);
        llLike = findViewById(R.id.ll_like);
        tvShowDetail.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivComments.setOnClickListener(this);
        llLike.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgVideoPlay.setOnClickListener(this);
        ivGrowing.setOnClickListener(this);
        // Liking and unliking both go through likeManager.like; nothing is sent until setData has
        // created likeManager for the current feed.
        this.ivLike.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (likeManager != null) {
                    onLifecycle(likeManager.like(context, tvLikeNum));
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (likeManager != null) {
                    onLifecycle(likeManager.like(context, tvLikeNum));
                }
            }
        });
        llPhotoDetail = findViewById(R.id.ll_photo_detail);

        ivRotate.setOnClickListener(this);
        // On a fresh create mAdapter is still null, so this only acts if onInit runs again on the
        // same instance.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        initViewPageAdapterData();
    }

    @Override
    public String getToolbarTitle() {
        // One-based page over the list size, e.g. position 2 of 10 gives 3/10.
        return (position + 1) + "/" + images.size();
    }

    /**
     * 初始化
     */
    private void initViewPageAdapterData() {
        // A single item gets no page counter in the toolbar.
        if (images.size() == 1) {
            setEmptyToolbarTitle();
        } else {
            setToolbarTitle(position + 1 + "/" + images.size());
        }
        // The adapter hands these listeners to the page fragments: a double tap likes the feed, a
        // single tap goes through the tap timer in onClickFullScreen, and the title listener hides
        // the page counter while showTitle is true and shows it otherwise.
        mAdapter = new InnerAdapter(getSupportFragmentManager(), new FullScreenListener() {
            @Override
            public void onDoubleClick() {
                onDoubleLike();
            }

            @Override
            public void onFullScreenClick() {
                onClickFullScreen();
            }
        }, new OnTitleVisibilityListener() {
            @Override
            public void onTitleVisibilityChanged(boolean
                                                         showTitle) {
                if (showTitle) {
                    tvTitle.setVisibility(View.INVISIBLE);
                    Logger2.info("getImageFullScreenDetailFrgshowTitle", "true");
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    Logger2.info("getImageFullScreenDetailFrgshowTitle", "flase");
                }
            }
        });
        // The adapter keeps its own data list; assemblyData appends to it and to images together
        // so positions keep matching.
        mAdapter.addAll(images);
        viewPager.setAdapter(mAdapter);
        mIndex = position;
        // The counter uses the album total when one is known, so with 50 items loaded out of 120
        // the first page reads 1/120 rather than 1/50.
        if (feedPhotoVO == null || feedPhotoVO.getTotalNum()==0) {
            tvTitle.setText(position + 1 + "/" + images.size());
        } else {
            tvTitle.setText(position + 1 + "/" + feedPhotoVO.getTotalNum());
        }
        // Loaded directly because the page listener is added after setCurrentItem and does not
        // report the starting page.
        loadFeedDetail(images.get(position).feedId);
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // After the owning instance's onDestroy the static list is null, and page events
                // are ignored.
                if (images == null) {
                    return;
                }
                mIndex =  position;
                if (position >=0 && position < images.size()) {
                    loadFeedDetail(images.get(position).feedId);
                }
                // Paging starts when the third page from the end is selected; with 50 items that
                // is index 47. Whether a request is actually sent is decided by the isLoadData
                // flag in loadData.
                if (position + 3 == images.size()) {
                    loadData();
                }
                if (feedPhotoVO==null || feedPhotoVO.getTotalNum()==0) {
                    tvTitle.setText(position + 1 + "/" + images.size());
                } else {
                    tvTitle.setText(position + 1 + "/" + feedPhotoVO.getTotalNum());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

    }

    private void loadData() {
        // At most one page request runs at a time: the flag is cleared before the request and set
        // again only by assemblyData, for a page with items or a failed code.
        if ((feedPhotoVO == null || !feedPhotoVO.isLoadData())) {
            return;
        }
        feedPhotoVO.setLoadData(false);
        // A page number of 0 becomes 1, so the first request asks from offset 50; feed types other
        // than the three listed send nothing and leave the flag cleared.
        if (feedPhotoVO.getCurPageNum() == 0) {
            feedPhotoVO.setCurPageNum(1);
        }
        switch (feedPhotoVO.getTypeFeed()) {
            case "ALL_IMG":
                mType = "ALBUM_TYPE_ALL_IMG";
                loadImgeData();
                break;
            case "MONTH_TYPE":
                mType = "ALBUM_TYPE_IMG";
                loadMonthAlbum();
                break;
            case "ALL_VIDEO":
                mType = "ALBUM_TYPE_VIDEO";
                loadVideoData();
                break;
        }
    }

    /**
     * Requests 50 video items from offset curPageNum * 50, e.g. page 2 gives offset 100, anchored
     * to the taken time from getImgTime. On error isLoadData stays cleared, so loadData sends
     * nothing more on this screen.
     */
    private void loadVideoData() {
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .querySocialVideoAlbumImages(feedPhotoVO.getOwnerId(), feedPhotoVO.getType(), feedPhotoVO.getCurPageNum() * 50, getImgTime(), 50, 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<FeedPhotoMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<FeedPhotoMO>> models) {
                        assemblyData(models);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        disLoading();
                        ToastUtils.showDeduped(YAPhotoAlbumFullActivity.this, throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Handles a page from any of the three album queries. The page number advances even on
     * failure, and a PhotoGroup event with the album type, the items or null, and the new page
     * number is posted on the default EventBus before the result is checked.
     */
    private void assemblyData(CommonResult<List<FeedPhotoMO>> models) {
        feedPhotoVO.setCurPageNum(feedPhotoVO.getCurPageNum() + 1);
        org.greenrobot.eventbus.EventBus.getDefault().post(new PhotoGroup(mType, models == null ? null : models.model, feedPhotoVO.getCurPageNum()));
        if (models != null && models.isSuccessCode()) {
            // A successful page with items is appended to both lists and paging stays on; an empty
            // successful page marks the end by leaving isLoadData false, while a failed code sets
            // it true so the next trigger near the end retries.
            if (models.model != null && models.model.size() > 0) {
                mAdapter.addAll(models.model);
                images.addAll(models.model);
                mAdapter.notifyDataSetChanged();
                feedPhotoVO.setLoadData(true);
            } else {
                feedPhotoVO.setLoadData(false);
            }
        } else {
            feedPhotoVO.setLoadData(true);
            if (models != null && !TextUtils.isEmpty(models.msgInfo)) {
                ToastUtils.showDeduped(this, models.msgInfo);
            } else {
                ToastUtils.showDeduped(this, "");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static list is cleared only when no instance is registered or this one is, so when
        // start has already opened a newer screen, destroying the older one leaves the newer one's
        // items alone.
        if (sActRef == null || sActRef.get() == this) {
            images = null;
            if (sActRef != null) {
                sActRef.clear();
            }
        }
    }

    private TextView tvTitle;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:

                // The URL only decides whether the current fragment has media to share; the shared
                // media is built from the current item itself.
                String url = "";
                ShareHelper shareDialog = new ShareHelper(context, feedInfo);
                if (images!=null && mIndex<images.size() && images.get(mIndex).isVideo()) {
                    if(getVideoFullScreenDetailFrg()!=null){
                        url =getVideoFullScreenDetailFrg().getVideoUrl();
                    }
                }else {
                    if( getImageFullScreenDetailFrg()!=null){
                        url =getImageFullScreenDetailFrg().getImgUrl();
                    }
                }
                if (!TextUtils.isEmpty(url)) {
                    shareDialog.setMedia(FeedPhotoMO.toMedia(images.get(mIndex)));
                    shareDialog.showShareDialog("", "");
                } else {
                    ToastUtils.showDeduped(context, "");
                }
                break;
            case R.id.iv_download:
                // Saving is delegated to the current fragment's onLongClick, choosing the video or
                // image fragment by the item's type.
                if (images!=null && mIndex<images.size() && images.get(mIndex) != null && images.get(mIndex).isVideo()) {
                    if(getVideoFullScreenDetailFrg()!=null){
                        getVideoFullScreenDetailFrg().onLongClick();
                    }
                }else {
                    if(getImageFullScreenDetailFrg()!=null){
                        getImageFullScreenDetailFrg().onLongClick();
                    }
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_rotate:
                // Video pages rotate through the video fragment; image pages pass the item's cover
                // to the image fragment.
                if (images!=null && images.size()>mIndex && images.get(mIndex).isVideo() && getVideoFullScreenDetailFrg()!=null) {
                    getVideoFullScreenDetailFrg().setRotating();
                }else {
                    if(getImageFullScreenDetailFrg()!=null){
                        if (images!=null && images.size()>mIndex) {
                            getImageFullScreenDetailFrg().setRotating(images.get(mIndex).getCover());
                        }
                    }
                }
                break;
            case R.id.iv_comments:
                if (commentsManager != null) {
                    commentsManager.show();
                }

                break;
            case R.id.iv_video_play:
                // Toggles on the player's playWhenReady: a playing video is paused, a paused one
                // resumes.
                if (exoPlayer != null && images.get(mIndex).isVideo()) {
                    if (exoPlayer.getPlayWhenReady()) {
                        pauseMeidaplay();
                        Logger2.debug("YAVideoView---pause", "" + exoPlayer.getCurrentPosition());
                    } else {
                        videoPlay();
                        Logger2.debug("YAVideoView---start", "" + exoPlayer.getCurrentPosition());
                    }
                }
                break;
            case R.id.iv_growing:
                joinGrowing();
                break;
            case R.id.iv_play:
                videoPlay();
                break;
            case R.id.tv_show_detail:
                // Collapsing a caption of more than 2 lines restores wrap-content height without
                // scrolling. Expanding one of more than 9 lines caps it at 180 dp and makes it
                // scroll inside that height. The label swaps between the expand and collapse
                // texts, and the expandable state is flipped last.
                boolean isOpen = tvBabyDetail.getExpandableStatus();
                if (isOpen) {
                    tvShowDetail.setText(R.string.full_text);
                    if (tvBabyDetail.getLins() > 2) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        tvBabyDetail.setLayoutParams(layoutParams);
                        tvBabyDetail.setMovementMethod(null);
                    }
                } else {
                    tvShowDetail.setText(R.string.shrinkage_text);
                    if (tvBabyDetail.getLins() > 9) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                DensityUtils.dp2px(context, 180f));
                        tvBabyDetail.setLayoutParams(layoutParams);
                        tvBabyDetail.setMovementMethod(ScrollingMovementMethod.getInstance());
                        // While a finger is down or moving on the caption, ancestors are told not
                        // to intercept, so drags scroll the text instead of being taken by a
                        // parent. Returning false leaves the event to the text view's own
                        // handling.
                        tvBabyDetail.setOnTouchListener(new View.OnTouchListener() {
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
                tvBabyDetail.setExpandalbe(!isOpen);
                break;
            case R.id.ll_like:
                if (likeManager != null) {
                    onLifecycle(likeManager.like(context, tvLikeNum));
                }

                break;
        }
    }

    private void joinGrowing() {
        // Without paging state there is no owner id, so nothing happens.
        if (feedPhotoVO == null) {
            return;
        }
        // When the AppSdk check passes, a chooser is shown with type baby for album type 0 and
        // grade for any other, and its result decides the ids sent to
        // checkAddIntoMultiGrowthAlbum. Otherwise the publish screen opens for the current item,
        // with the owner id as grade id and no baby ids.
        if (AppSdk.isMalt4C()) {
            String type = feedPhotoVO.getType() == 0 ? "baby" : "grade";
            GrowthBookChooser ber = new GrowthBookChooser(this, feedPhotoVO.getOwnerId() + "", type);
            ber.setCallBack(new TextCallback() {
                @Override
                public void onMessage(String msg) {
                    // The chooser's message is parsed as the single baby id, and the owner id is
                    // sent as the grade id.
                    checkAddIntoMultiGrowthAlbum(new ArrayList<>(Collections.singleton(Long.valueOf(msg))),feedPhotoVO.getOwnerId() + "");
                }

                @Override
                public void onFailure(String failureMsg) {
                    // On failure the owner id becomes the only baby id and the failure message is
                    // sent as the grade id.
                    checkAddIntoMultiGrowthAlbum(new ArrayList<>(Collections.singleton(Long.valueOf(feedPhotoVO.getOwnerId()))),failureMsg);
                }

                @Override
                public void onMessagePair(String nickname, String avatarUrl) {

                }
            });
        } else {
            RouteNavigator.openGrowthAlbumPublish(this, getGrowthAlbumBabyParam(null,feedPhotoVO.getOwnerId()));
        }
    }

    public void checkAddIntoMultiGrowthAlbum(List<Long> babyIds, String gradeId){
        // Asks the server whether adding the current item needs confirmation. A true answer shows
        // a dialog whose button 0 runs the batch add, and any button closes it. False adds
        // directly, and a failed code or null answer does nothing.
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi.class)
                .checkAddIntoAlbum(getGrowthAlbumBabyParam(babyIds, gradeId))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> model) {
                        if (model==null || !model.isSuccessCode() || model.model==null) {
                            return;
                        }
                        if (model.model) {
                            CommonDialog dialog = new CommonDialog(context);
                            dialog.showCustomDialog("", "\u4f60\u6dfb\u52a0\u7684\u7167\u7247\u4e2d\u5b58\u5728\u975e\u5f53\u524d\u5b66\u671f\u7684\u5386\u53f2\u7167\u7247\uff0c\u4e0d\u4f1a\u5728\u5f53\u524d\u5b66\u671f\u7684\u6210\u957f\u518c\u91cc\u5c55\u793a\uff0c\u4f46\u4f1a\u81ea\u52a8\u5f52\u5165\u5bf9\u5e94\u5b66\u671f\u7684\u6210\u957f\u518c\u3002",
                                    "", "", "", R.color.color_333333, R.color.color_fc5855);
                            dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(int which) {
                                    if (which == 0) {
                                        batchAddPhotoIntoGrowthAlbum(babyIds, gradeId);
                                        dialog.dismissDialog();
                                    } else {
                                        dialog.dismissDialog();
                                    }
                                }
                            });
                        } else {
                            batchAddPhotoIntoGrowthAlbum(babyIds, gradeId);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showDeduped(context, throwable.getLocalizedMessage());
                    }
                }));
    }


    public void batchAddPhotoIntoGrowthAlbum(List<Long> babyIds, String gradeId) {
        // Sends the same parameters as the check and shows a toast on a successful code.
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi.class)
                .batchAddPhotoToAlbum(getGrowthAlbumBabyParam(babyIds, gradeId))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> model) {
                        if (model.isSuccessCode()) {
                            ToastUtils.showDeduped(context, "");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showDeduped(context, throwable.getLocalizedMessage());
                    }
                }));
    }

    private GrowthAlbumBabyParam getGrowthAlbumBabyParam(List<Long> babyIds, String gradeId) {
        // Builds the body for the current item only. Videos send their bucket, object key and
        // cover as URL, and images send their bucket, object key and URL. Each is tagged with its
        // feedId and sent with the given baby ids and grade id.
        GrowthAlbumBabyParam growthAlbumBabyParam = new GrowthAlbumBabyParam();
        GrowthAlbumBabyParam.GrowthAlbumBabyMediaParam baby = new GrowthAlbumBabyParam.GrowthAlbumBabyMediaParam();
        if (images.get(mIndex).isVideo()) {
            baby.bucketName = images.get(mIndex).video.bucketName;
            baby.objectKey = images.get(mIndex).video.objectKey;
            baby.url = images.get(mIndex).video.cover;
        } else {
            baby.bucketName = images.get(mIndex).image.bucketName;
            baby.objectKey = images.get(mIndex).image.objectKey;
            baby.url = images.get(mIndex).image.url;
        }
        baby.feedId = images.get(mIndex).feedId;
        growthAlbumBabyParam.feedMediaList.add(baby);
        growthAlbumBabyParam.babyIds = babyIds;
        growthAlbumBabyParam.gradeId = gradeId;
        return growthAlbumBabyParam;
    }


    private ImageFullScreenDetailFrg getImageFullScreenDetailFrg() {
        // Looks up the fragment under the key InnerAdapter.getItem stores, feedId and index joined
        // as text, e.g. feed f9 at index 3 gives f93. Returns null while feedInfo is null or is a
        // video feed. Since feedInfo changes only when loadFeedDetail applies a detail, a lookup
        // before then pairs the previous feed's id with the new index.
        if(feedInfo==null || feedInfo.isVideoType()){
            return null;
        }
        return (ImageFullScreenDetailFrg) mAdapter.getFragment(feedInfo.feedId +mIndex);
    }

    private VideoFullScreenDetailFrg getVideoFullScreenDetailFrg() {
        // Same key as the image getter, returning null unless feedInfo is a video feed.
        if(feedInfo==null || !feedInfo.isVideoType()){
            return null;
        }
        return (VideoFullScreenDetailFrg) mAdapter.getFragment(feedInfo.feedId +mIndex);
    }

    /**
     * Like animation played on every double tap, whether or not a like request follows.
     */
    private YALikeAnimationView yaLike;

    /**
     * Time of the first tap of a possible double tap, 0 when none is pending; cleared by the
     * delayed runnable in onClickFullScreen.
     */
    private long firstClickTime = 0;
    private long secondClickTime = 0;
    /**
     * Set when a second tap lands within 400 ms, telling the pending runnable to skip the
     * pure-mode toggle.
     */
    private boolean isDoubleClick;


    /**
     * 单击切换纯净模式，双击点赞
     */
    public void onClickFullScreen() {
        // A tap counts as a double tap when it comes under 400 ms after a pending first tap. Taps
        // at 1000 and 1250 ms differ by 250, so the like runs, and the runnable from the first tap
        // fires at 1400 ms and only clears the time. A lone tap waits the full 400 ms before
        // toggling, so a tap at 1500 ms starts a new pair.
        if (firstClickTime > 0) {
            secondClickTime = System.currentTimeMillis();
            Log.e("isDoubleClick=", "" + (secondClickTime - firstClickTime));

            long timeD = secondClickTime - firstClickTime;

            if (timeD < 400) {
                // The second tap becomes the new reference, so a quick third tap also counts as a
                // double tap until the first runnable clears it.
                firstClickTime = secondClickTime;
                isDoubleClick = true;
                onDoubleLike();
                return;
            }
        }

        isDoubleClick = false;
        firstClickTime = System.currentTimeMillis();
        if (handler == null)
            handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                firstClickTime = 0;
                if (!isDoubleClick) {
                    // Leaving pure mode shows the detail panel sliding up from 1000 px below and
                    // the title sliding down from 400 px above, over 400 ms. Entering it animates
                    // them away over the same distances and sets them GONE.
                    if (isPureMode) {
                        TranslateAnimation animUp = new TranslateAnimation(200, 0, 0, 0);
                        TranslateAnimation showTitleup = new TranslateAnimation(-800, 0, 0, 0);
                        TranslateAnimation animShow = new TranslateAnimation(0, 0, 1000, 0);
                        TranslateAnimation showTitle = new TranslateAnimation(0, 0, -400, 0);
                        animShow.setDuration(400);
                        showTitle.setDuration(400);
                        showTitleup.setDuration(400);
                        animUp.setDuration(400);
                        if (llPhotoDetail != null) {
                            llPhotoDetail.setVisibility(View.VISIBLE);
                            llPhotoDetail.startAnimation(animShow);
                        }

                        if (llTitle != null) {
                            llTitle.setVisibility(View.VISIBLE);
                            llTitle.startAnimation(showTitle);
                        }

                    } else {
                        TranslateAnimation animHide = new TranslateAnimation(0, 0, 1, 1000);
                        TranslateAnimation hideTitleDown = new TranslateAnimation(0, 0, 1, -400);
                        animHide.setDuration(400);
                        hideTitleDown.setDuration(400);
                        if (llPhotoDetail != null) {

                            llPhotoDetail.startAnimation(animHide);
                            llPhotoDetail.setVisibility(View.GONE);
                        }

                        if (llTitle != null) {
                            llTitle.startAnimation(hideTitleDown);
                            llTitle.setVisibility(View.GONE);
                        }

                    }

                    isPureMode = !isPureMode;
                }
            }
        }, 400);

    }

    private void onDoubleLike() {
        // A like is sent only when the detail is loaded, not yet praised, has isLike set and no
        // like request is in flight, so double taps on a praised feed only play the animation.
        yaLike.show();
        if (feedInfo != null && !feedInfo.praised && feedInfo.isLike && !feedInfo.isLikeing) {
            feedInfo.setLike(false);
            likeManager.setFeedInfo(feedInfo);
            onLifecycle(likeManager.toggleLike(context, tvLikeNum, true));
        }
    }

    @Override
    public void onPause() {
        // Leaving the screen pauses the current video by the same path as the pause control.
        super.onPause();
        pauseMeidaplay();
    }

    public long getImgTime() {
        // Scans the adapter data from the end for the last item with a taken time and returns it
        // in epoch milliseconds, or 0 when there is no data or no such item. If the last item has
        // none and the one before has 5000, the result is 5000.
        long time = 0;
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() != 0) {
            for (int i = mAdapter.getData().size() - 1; i >= 0; i--) {
                if (mAdapter.getData().get(i) != null && mAdapter.getData().get(i).takenTime != null) {
                    time = mAdapter.getData().get(i).takenTime.getTime();
                    return time;
                }
            }
        }
        return time;
    }


    private void loadMonthAlbum() {
        // Same paging as loadVideoData, limited to the album's year-month.
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryMonthSocialAlbum(feedPhotoVO.getOwnerId(), feedPhotoVO.getType(), feedPhotoVO.getYearMonth(), feedPhotoVO.getCurPageNum() * 50, getImgTime(), 50, 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<FeedPhotoMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<FeedPhotoMO>> models) {
                        assemblyData(models);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        disLoading();
                        ToastUtils.showDeduped(YAPhotoAlbumFullActivity.this, throwable.getLocalizedMessage());
                    }
                }));
    }

    private void loadImgeData() {
        // Same paging as loadVideoData, for the image album.
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .querySocialImageAlbum(feedPhotoVO.getOwnerId(), feedPhotoVO.getType(), feedPhotoVO.getCurPageNum() * 50, getImgTime(), 50, 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<FeedPhotoMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<FeedPhotoMO>> models) {
                        assemblyData(models);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        disLoading();
                        ToastUtils.showDeduped(YAPhotoAlbumFullActivity.this, throwable.getLocalizedMessage());
                    }
                }));
    }

    private void videoPlay() {
        // Acts only when a player exists and the current item is a video; the overlay play button
        // is hidden and the control shows the pause icon.
        if (exoPlayer != null && images!=null &&mIndex<images.size() && images.get(mIndex).isVideo()) {
            exoPlayer.setPlayWhenReady(true);
            ivPlay.setVisibility(View.GONE);
            imgVideoPlay.setImageResource(R.drawable.ic_pause);
        }
    }

    public void pauseMeidaplay() {
        // Mirror of videoPlay: shows the overlay play button and the play icon, then pauses.
        if (exoPlayer != null && images!=null &&mIndex<images.size() && images.get(mIndex).isVideo()) {
            ivPlay.setVisibility(View.VISIBLE);
            imgVideoPlay.setImageResource(R.drawable.ic_play_video);
            exoPlayer.setPlayWhenReady(false);

        }
    }

    private void setData() {
        // Rebinds the panel to feedInfo and expects it non-null, with mIndex on the page that
        // detail belongs to. New like and comment managers replace the previous page's, and
        // comment actions go back through sendComments and deteleComments.
        ivPlay.setVisibility(View.GONE);
        likeManager = new LikeManager(ivLike, feedInfo);
        imgVideoPlay.setImageResource(R.drawable.ic_pause);
        commentsManager = new CommentManager(context, feedInfo, new CommentManager.CommentActionListener() {
            @Override
            public void onCommentAction(CommentMO toComment, String content, String feedId, String fromOrganId, int position, TextView sendView) {
                sendComments(toComment, content, feedId, fromOrganId, position, sendView);
            }

            @Override
            public void onAction(String feedId, String commentId, int position) {
                deteleComments(feedId, commentId, position);
            }
        });
        // Video pages show the progress row and take the total time from the first media duration
        // in seconds, e.g. 65 gives 65000 ms. They then start the polling loop and fetch the
        // player from the page's fragment by feedId plus index.
        if (images!=null &&mIndex<images.size() && images.get(mIndex).isVideo()) {
            llVideoProgress.setVisibility(View.VISIBLE);
            if (feedInfo.getFirstVideoMedia() != null) {
                totalTime.setText(DateUtils2.formatWithPattern(new Date(feedInfo.getFirstMediaDuration() * 1000L), ""));
            }
            handler.post(runnable);
            exoPlayer = ((VideoFullScreenDetailFrg) mAdapter.getFragment(images.get(mIndex).feedId + mIndex)).exoPlayer;
            if (exoPlayer!=null) {
                exoPlayer.addListener(new Player.EventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        // 缓冲结束（状态 3 为就绪）
                        if (playbackState == 3 && playWhenReady) {
                            mProgressBar.setProgress((int) exoPlayer.getCurrentPosition());
                            mProgressBar.setMax((int) exoPlayer.getDuration());
                        }
                    }

                    @Override
                    public void onPlayerError(ExoPlaybackException error) {

                    }

                });
            }
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            // Image pages hide the progress row and stop the polling loop; the page counter is
            // hidden while the image fragment shows its original image.
            llVideoProgress.setVisibility(View.GONE);
            handler.removeCallbacks(runnable);
            if (images!=null &&mIndex<images.size() && !images.get(mIndex).isVideo() && getImageFullScreenDetailFrg()!=null && getImageFullScreenDetailFrg().getShowOriginalImage()) {
                tvTitle.setVisibility(View.INVISIBLE);
                Logger2.info("getImageFullScreenDetailFrg", "true");
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                Logger2.info("getImageFullScreenDetailFrg", "flase");
            }
        }


        // A user drag sets isDrag so polling stops moving the thumb, and releasing seeks the
        // player to the thumb's millisecond position and lets polling resume.
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser){
                    isDrag = true;
                }

                Logger2.debug("mVideoView", "onProgressChanged " + progress + fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger2.debug("mVideoView", "onStartTrackingTouch ");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isDrag = true;
                if (exoPlayer != null) {
                    exoPlayer.seekTo((long) seekBar.getProgress());
                    isDrag = false;

                }
                Logger2.debug("YAVideoView", "onStopTrackingTouch ");
            }
        });
        com.lornelio.malt.databinding.ImageBindingAdapter.setFeedAvatar(ivLogo, feedInfo);
        tvAge.setText(feedInfo.getOwnerSubtitle());
        // Like count is the size of praiseList, 0 when the list is null.
        tvLikeNum.setText(feedInfo.praiseList == null ? "0" : feedInfo.praiseList.size() + "");

        // The caption block is shown only when the feed has a description.
        if (TextUtils.isEmpty(feedInfo.description)) {
            llDetail.setVisibility(View.GONE);
        } else {
            llDetail.setVisibility(View.VISIBLE);
        }
        // Feeds with isLike set and a link show the link title instead of the description.
        if (feedInfo.isLike && feedInfo.link != null) {
            tvBabyDetail.setText(feedInfo.getLinkTitle());
        } else {
            tvBabyDetail.setText(feedInfo.description);
        }
        ivLike.setLiked(feedInfo.praised);
        // The full-text toggle appears only once the caption is measured at more than 2 lines.
        tvBabyDetail.setOnDrawListenerLine(new PhilExpandableTextView.OnDrawLineListener() {
            @Override
            public void onLineCountReady(int lineCount) {
                if (lineCount > 2) {
                    tvShowDetail.setVisibility(View.VISIBLE);
                } else {
                    tvShowDetail.setVisibility(View.GONE);
                }
            }
        });

    }

    private void loadFeedDetail(final String feedId) {
        // A cached detail is applied at once. Otherwise the detail is requested, any non-null
        // result is cached, and a failed code or network error finishes the activity.
        if (feedInfoMap.get(feedId) != null) {
            feedInfo = feedInfoMap.get(feedId);
            setData();
            return;
        }
        Map<String, Object> param = new ArrayMap<>();
        param.put("feedId", feedId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryFeedDetail(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<FeedInfo> model) {
                        dismissLoading();
                        if (model == null || !model.isSuccessCode()) {
                            ToastUtils.showDeduped(context, "");
                            finish();
                            if (model != null && !TextUtils.isEmpty(model.msgInfo)) {
                                ToastUtils.showDeduped(context, model.msgInfo);
                            } else {
                                ToastUtils.showDeduped(context, "");
                            }
                        } else {
                            if (model.model != null) {
                                feedInfoMap.put(feedId,model.model);
                                // Applied only if the feedId still matches the current page, so a
                                // late answer for a page already swiped past is stored but not
                                // shown.
                                if (images != null && mIndex < images.size() && TextUtils.equals(feedId, images.get(mIndex).feedId)) {
                                    feedInfo = model.model;
                                    setData();
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        finish();
                        ToastUtils.showDeduped(context, throwable.getLocalizedMessage());
                    }
                }));
    }

    public void sendComments(final CommentMO toComment, final String content, String feedId, final String fromOrganId, final int position, final TextView sendView) {
        // Posts a comment, or a reply when toComment is given, with its id as toCommentId and
        // optional organisation ids.
        Map<String, Object> param = new ArrayMap<>();
        param.put("feedId", feedId);
        param.put("content", content);
        if (!TextUtils.isEmpty(fromOrganId)) {
            param.put("", fromOrganId);
        }
        if (toComment != null) {
            param.put("toCommentId", toComment.id);
            if (!TextUtils.isEmpty(toComment.fromOrgId)) {
                param.put("", toComment.fromOrgId);
            }
        }

        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .sendComment(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<CommentId>>() {
                    @Override
                    public void onSuccess(CommonResult<CommentId> model) {
                        dismissLoading();
                        if (model != null && model.isSuccessCode()) {
                            // The manager inserts the comment at position with the returned id and
                            // relation name, flagged by whether fromOrganId was set.
                            commentsManager.addComment(model.model.getCommentId(), model.model.getRelationName(), content, !TextUtils.isEmpty(fromOrganId), position);
                        } else {
                            if (model != null && !TextUtils.isEmpty(model.msgInfo)) {
                                ToastUtils.showDeduped(context, model.msgInfo);
                            } else {
                                ToastUtils.showDeduped(context, "");
                            }

                        }
                        // Every outcome makes sendView clickable again.
                        sendView.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sendView.setClickable(true);
                        ToastUtils.showDeduped(context, "");
                    }
                }));
    }

    public void deteleComments(final String feedId, final String commentId, final int position) {
        // Removes the comment from the manager's list at position only when the response code
        // check passes; otherwise the server message or a generic toast is shown.
        Map<String, Object> param = new ArrayMap<>();
        param.put("feedId", feedId);
        param.put("", commentId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .deleteFeedComment(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse model) {
                        dismissLoading();
                        if (model != null && model.isCode00000000()) {
                            commentsManager.removeComment(position);
                        } else {
                            if (model != null && !TextUtils.isEmpty(model.msgInfo)) {
                                ToastUtils.showDeduped(context, model.msgInfo);
                            } else {
                                ToastUtils.showDeduped(context, "");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showDeduped(context, throwable.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public String getPageName() {
        return "YAPhotoAlbumFullActivity";
    }

    /**
     * Tap callbacks that page fragments report to the activity, passed to them through
     * InnerAdapter.
     */
    public interface FullScreenListener {
        void onDoubleClick();
        void onFullScreenClick();
    }

    /**
     * Lets an image fragment report whether the page counter should be hidden; true hides it.
     */
    public interface OnTitleVisibilityListener {
        void onTitleVisibilityChanged(boolean showTitle);
    }

    /**
     * Creates one fragment per page from its FeedPhotoMO and records it in frgMap under feedId
     * plus position. The activity's getters rebuild that key from feedInfo and mIndex, and an
     * entry is overwritten when a page's fragment is created again.
     */
    public class InnerAdapter extends BaseWeFragmentStatePagerAdapter<FeedPhotoMO> {
        private ImageFullScreenDetailFrg imageFullScreenDetailFrg;
        private VideoFullScreenDetailFrg videoFullScreenDetailFrg;
        private FullScreenListener onDoubleClick;
        private OnTitleVisibilityListener showOriginalImageListener;
        private Map<String,Fragment> frgMap = new ArrayMap<>();

        public InnerAdapter(FragmentManager fm, FullScreenListener onDoubleClick, OnTitleVisibilityListener showOriginalImageListener) {
            super(fm);
            this.onDoubleClick = onDoubleClick;
            this.showOriginalImageListener = showOriginalImageListener;
        }

        @Override
        public Fragment getItem(int position) {
            final FeedPhotoMO image = getItemData(position);

            Fragment frg;
            // Every page bundle carries the item under media_key. Video pages also get the
            // album-detail flag and only the tap listener, while image pages also get the title
            // listener.
            Bundle bundle = new Bundle();
            bundle.putSerializable("media_key", image);
            if (image.isVideo()) {
                bundle.putSerializable("ALBUM_FULL_DETAIL_KEY", "ALBUM_FULL_DETAIL");
                frg = VideoFullScreenDetailFrg.newInstance(VideoFullScreenDetailFrg.class, bundle);
                ((VideoFullScreenDetailFrg) frg).setOnDoubleClick(onDoubleClick);
            } else {
                frg = ImageFullScreenDetailFrg.newInstance(ImageFullScreenDetailFrg.class, bundle);
                ((ImageFullScreenDetailFrg) frg).setOnDoubleClick(onDoubleClick, showOriginalImageListener);
            }
            frgMap.put(image.feedId+position,frg);
            return frg;
        }

        public Fragment getFragment(String key){
            return frgMap.get(key);
        }
    }
}
