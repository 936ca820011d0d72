/*
 * Coordinates media playback and per-feed actions for a feed list shown in a RecyclerView inside a
 * BaseEnjoyListFragment. On each scroll pass, playVisibleFeeds scans the visible rows and picks at
 * most one image banner or video to be active. It hands that item to FeedController through
 * playBanner or playVideoView, which remember it in weak references so that pauseAll and
 * resumeVisible can later stop or restart it. The remaining methods handle comments, likes, gifts,
 * share, download, edit and delete: network calls go through FeedApi and are bound to the
 * fragment's lifecycle, and on success the FeedInfoViewModel is changed in place and only that row
 * is refreshed through refreshFeedItem. commentDialog, commentEdit, sendButton and hasToUser
 * belong to the comment flow, so only the most recently opened comment dialog is tracked.
 */
package com.lornelio.malt.ui.smalltarget.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dalong.dialoglib.BottomDialog;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.CommentId;
import com.lornelio.malt.api.model.CommentMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedGiftMo;
import com.lornelio.malt.api.model.GiftListMO;
import com.lornelio.malt.api.model.PersonMO;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.events.FeedDeleteEvent;
import com.lornelio.malt.feeds.vh.BaseImageViewHolder;
import com.lornelio.malt.feeds.vh.BaseVideoViewHolder;
import com.lornelio.malt.feeds.vh.ImageFeedViewHolder;
import com.lornelio.malt.feeds.vh.VideoFeedViewHolder;
import com.lornelio.malt.medias.FeedVideoControllerView;
import com.lornelio.malt.medias.FeedController;
import com.lornelio.malt.publish.PublishFeedAct;
import com.lornelio.malt.publish.PublishTextFeedAct;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.FeedsAdapter;
import com.lornelio.malt.ui.institutions.PublishSingleFeedAct;
import com.lornelio.malt.ui.invitation.YAGradeUserInfoActivity;
import com.lornelio.malt.ui.smalltarget.adapter.SmallTargetFeedsAdapter;
import com.lornelio.malt.ui.video.ad.VideoMusicPlayer;
import com.lornelio.malt.ui.video.view.GiftDialog;
import com.lornelio.malt.ui.video.view.ShareHelper;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.widgets.ShareDialog3;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.vm.BaseViewModel;
import com.like.LikeButton;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ms.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FeedListHelper {

    private Context context;
    private BaseWrapperRecyclerAdapter<BaseViewModel> adapter;
    private BaseEnjoyListFragment fragment;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Assigned in bindCommentView each time a comment dialog binds its view, so it always points
     * at the latest dialog's send button.
     */
    private TextView sendButton;
    /**
     * The latest dialog created by showCommentDialog or showCommentDialogWithText; onCommentSent
     * dismisses it after a successful send.
     */
    BottomDialog commentDialog;
    private EditText commentEdit;
    /**
     * Weak reference to the video view last handed to FeedController, so a recycled or detached
     * row can still be collected; an empty reference means no video is remembered.
     */
    WeakReference<FeedVideoControllerView> playingVideo = new WeakReference<>(null);
    /**
     * Weak reference to the image banner last started, kept the same way as playingVideo; cleared
     * by playVisibleFeeds when no banner row is visible.
     */
    WeakReference<Banner> playingBanner = new WeakReference<>(null);
    /**
     * The layoutManager must be the one attached to recyclerView, because its visible positions
     * are used directly as adapter indexes.
     */
    public FeedListHelper(Context context, RecyclerView recyclerView, BaseEnjoyListFragment fragment, LinearLayoutManager layoutManager, BaseWrapperRecyclerAdapter<BaseViewModel> adapter) {
        this.layoutManager = layoutManager;
        this.adapter = adapter;
        this.context = context;
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    /**
     * Walks the visible adapter positions in order and selects the first banner or video that is
     * visible enough; after the first pick, every later banner has autoplay stopped and every
     * later video is left unselected. The winner is then started, and the other kind of media is
     * paused. The loading flag is passed on as the start flag of playBanner and playVideoView.
     */
    public void playVisibleFeeds(RecyclerView recyclerView, boolean loading) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // This is a count offset, not a position: with first visible 3 and last visible 6 it is 3,
        // so the loop runs i = 0..3 over adapter indexes 3..6.
        int lastVisibleItemPosition0 = lastVisibleItemPosition - firstVisibleItemPosition;
        boolean weHaveVideo = false, weHaveBanner = false;
        Banner liveBanner = null;
        FeedVideoControllerView liveVideoController = null;

        for (int i = 0; i <= lastVisibleItemPosition0; i++) {
            // The child index i is used only as a presence check; the view holder itself is looked
            // up by adapter position below.
            if (recyclerView == null || recyclerView.getChildAt(i) == null) {
                continue;
            }
            int index = i + firstVisibleItemPosition;
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(index);
            // Header rows and other non-feed items are skipped, so only FeedInfoViewModel rows can
            // take part in playback.
            boolean isFeedModul = adapter.getItem(index) instanceof FeedInfoViewModel;
            if (!isFeedModul) {
                continue;
            }
            FeedInfoViewModel container = (FeedInfoViewModel) adapter.getItem(index);
            if (viewHolder instanceof BaseImageViewHolder) {//图片
                if (viewHolder instanceof ImageFeedViewHolder) {
                    // Only FeedsAdapter gets a payload refresh for a visible image row here; other
                    // adapter types are left untouched.
                    if (adapter instanceof FeedsAdapter)
                        ((FeedsAdapter) adapter).onUpdatePayload((ImageFeedViewHolder) viewHolder, container);
                }
                Banner banner = ((BaseImageViewHolder) viewHolder).viewPager;
                if (banner != null) {
                    // only one banner or video may be active at a time
                    if (liveBanner != null || liveVideoController != null) {
                        banner.stopAutoPlay();
                        banner.setAutoPlay(false);
                    } else {
                        Rect rect = new Rect();
                        banner.getLocalVisibleRect(rect);
                        // A banner only qualifies for playback when at least 350 px of it are
                        // inside its local visible rect.
                        boolean bigPic = rect.bottom - rect.top >= 350;
                        // A banner that is fully above the viewport, or less than 350 px tall on
                        // screen, is not a candidate. Its autoplay is stopped only when it is
                        // partly on screen and under 175 px; for example, top 0 and bottom 200
                        // gives 200 px, which is not a candidate but is not stopped either.
                        if ((rect.top < 0 && rect.bottom <= 0) || !bigPic) {
                            if ((rect.top >= 0 || rect.bottom > 0) && rect.bottom - rect.top < 175) {
                                banner.stopAutoPlay();
                                banner.setAutoPlay(false);
                            }
                        } else {
                            liveBanner = banner;
                        }
                    }
                    // Set for every visible banner, whether or not it was selected, so the
                    // clean-up at the end knows a banner row is still on screen.
                    weHaveBanner = true;
                }
            } else if (viewHolder instanceof BaseVideoViewHolder) {//视频
                BaseVideoViewHolder baseVideoViewHolder = (BaseVideoViewHolder) viewHolder;
                if (viewHolder instanceof VideoFeedViewHolder) {
                    if (adapter instanceof FeedsAdapter)
                        ((FeedsAdapter) adapter).onUpdatePayload((VideoFeedViewHolder) viewHolder, container);
                }
                FeedVideoControllerView videoViewContainer = baseVideoViewHolder.feedVideoView;
                // Once a banner or a video has been selected, later videos are neither started nor
                // paused here.
                if (liveBanner == null && liveVideoController == null) {
                    Rect rect = new Rect();
                    videoViewContainer.getLocalVisibleRect(rect);
                    int minHeight = videoViewContainer.getMinVisibleHeight();
                    // Uses the view's own minimum height: with a minimum of 400, a 150 px slice
                    // pauses a playing video (150 < 200), a 300 px slice is left as is, and 400 px
                    // or more selects it.
                    if ((rect.top < 0 && rect.bottom <= 0) || rect.bottom - rect.top < minHeight) {
                        if ((rect.top >= 0 || rect.bottom > 0) && rect.bottom - rect.top < minHeight / 2) {
                            if (videoViewContainer.isPlaying()) {
                                // The pause goes through the shared FeedController instance, not
                                // through this particular view.
                                FeedController.getInstance().pauseVideo();
                            }
                        }
                    } else {
                        liveVideoController = videoViewContainer;
                        // Binds the row's model to the view so that playVideoView can read
                        // getFeedInfo() from it.
                        if (container != null) videoViewContainer.setFeedInfo(container);
                    }
                }
                weHaveVideo = true;
            }
        }
        // At most one of liveBanner and liveVideoController is non-null. Starting a banner marks
        // the remembered video as out of screen and suspends video playback first.
        if (liveBanner != null) {
            if (playingVideo.get() != null)
                playingVideo.get().setOutOfScree(true);
            FeedController.getInstance().suspendVideo();
            playBanner(liveBanner, loading);
        } else if (liveVideoController != null) {
            // Starting a video pauses any image banner and the separate music player before
            // playback begins.
            FeedController.getInstance().pauseImageBanner();
            VideoMusicPlayer.getInstance().pause();
            playVideoView(liveVideoController, loading);
        }
        // When no video row is visible at all, only the reference is dropped; the view is not
        // paused here.
        if (liveVideoController == null && !weHaveVideo&&playingVideo.get() != null) {
            playingVideo = new WeakReference<>(null);
        }
        // When no banner row is visible, the remembered banner has its autoplay stopped before the
        // reference is dropped.
        if (liveBanner == null && !weHaveBanner&&playingBanner.get() != null) {
            playingBanner.get().stopAutoPlay();
            playingBanner = new WeakReference<>(null);
        }
        // With no media rows on screen, music, video and banner playback are all paused.
        if ((!weHaveVideo && !weHaveBanner)) {
            VideoMusicPlayer.getInstance().pause();
            FeedController.getInstance().pauseVideo();
            FeedController.getInstance().pauseImageBanner();
        }
    }

    /**
     * When the view differs from the remembered one, the old view is paused and the new one is
     * remembered and played. When it is the same view, playback is only requested again if it is
     * not already playing. In both cases start=true sets the feed's enabled flag first.
     */
    private void playVideoView(FeedVideoControllerView videoViewContainer, boolean start) {
        if (videoViewContainer != playingVideo.get()) {
            if (playingVideo.get() != null)
                playingVideo.get().pause();
            if (videoViewContainer != null) {
                playingVideo = new WeakReference<>(videoViewContainer);
                if (start)
                    videoViewContainer.getFeedInfo().enabled.set(true);
                // Plays through the controller returned for this view, using the feed model that
                // playVisibleFeeds stored on it.
                FeedController.attachVideoController(videoViewContainer).playFeedDelayed(videoViewContainer.getFeedInfo().feedInfo);

            }
        } else {
            if (!videoViewContainer.isPlaying()) {
                if (start)
                    videoViewContainer.getFeedInfo().enabled.set(true);
                // Uses the remembered reference, which equals videoViewContainer in this branch.
                FeedController.attachVideoController(playingVideo.get()).playFeedDelayed(playingVideo.get().getFeedInfo().feedInfo);

            }

        }
    }

    /**
     * Works like playVideoView for banners, but a banner that is already remembered gets
     * startImageBanner again on every call, because no playing check is made.
     */
    private void playBanner(Banner videoViewContainer, boolean start) {
        if (videoViewContainer != playingBanner.get()) {
            if (playingBanner.get() != null)
                FeedController.attachBanner(playingBanner.get()).pauseImageBanner();
            if (videoViewContainer != null) {
                playingBanner = new WeakReference<>(videoViewContainer);
                if (start)
                    FeedController.attachBanner(videoViewContainer).setBannerActive(true);
                FeedController.attachBanner(videoViewContainer).startImageBanner(start);
            }
        } else {
            if (start)
                FeedController.attachBanner(videoViewContainer).setBannerActive(true);
            FeedController.attachBanner(videoViewContainer).startImageBanner(start);
        }
    }

    /**
     * 暂停视频
     */
    public void pauseAll() {
        // Both references are kept after pausing, so resumeVisible can restart the same items.
        if (playingVideo.get() != null) {
            FeedController.attachVideoController(playingVideo.get()).pauseVideo();
            VideoMusicPlayer.getInstance().pause();

        }
        if (playingBanner.get() != null) {
            FeedController.attachBanner(playingBanner.get()).pauseImageBanner();
            VideoMusicPlayer.getInstance().pause();
        }
    }

    /**
     * Resumes the remembered video if it is still visible enough; only when no video was resumed
     * does it try the remembered banner. Visibility means not fully above the viewport and at
     * least the minimum height on screen; for example, a rect from 0 to 360 with a minimum of 350
     * counts as visible.
     */
    public void resumeVisible() {
        boolean isplaying = false;
        if (playingVideo.get() != null) {
            Rect rect = new Rect();
            FeedVideoControllerView videoViewContainer = playingVideo.get();
            videoViewContainer.getLocalVisibleRect(rect);
            int minHeight = videoViewContainer.getMinVisibleHeight();
            boolean visible = (rect.top >= 0 || rect.bottom > 0) && rect.bottom - rect.top >= minHeight;
            if (visible) {
                isplaying = true;
                FeedController.getInstance().pauseImageBanner();
                FeedController.attachVideoController(videoViewContainer).playFeedDelayed(videoViewContainer.getFeedInfo().feedInfo);
            }
        }
        if (!isplaying) {
            if (playingBanner.get() != null) {
                Rect rect = new Rect();
                Banner videoViewContainer = playingBanner.get();
                videoViewContainer.getLocalVisibleRect(rect);
                // The same 350 px threshold that playVisibleFeeds uses for banners.
                int minHeight = 350;
                boolean visible = (rect.top >= 0 || rect.bottom > 0) && rect.bottom - rect.top >= minHeight;
                if (visible) {
                    FeedController.getInstance().suspendVideo();
                    // Passes false, so the banner is restarted without setBannerActive being
                    // called, unlike playBanner with start=true.
                    FeedController.attachBanner(videoViewContainer).startImageBanner(false);
                }
            }

        }
    }

    public void openUserInfo(String uid) {
        Bundle bundle = new Bundle();
        // The target screen reads the user id under this key.
        bundle.putString("user_id_key", uid);
        RouteUtils.startActivity(context, YAGradeUserInfoActivity.class, bundle);
    }

    /**
     * Builds a feed share query for the model and shows it as a bottom popup anchored to the list.
     * A delete chosen from inside the popup is broadcast as a FeedDeleteEvent on the default
     * EventBus rather than going through deleteFeed.
     */
    public void showShareDialog(FeedInfoViewModel model, RecyclerView recyclerView) {
        QueryShareInfo queryShareInfo = new QueryShareInfo();
        queryShareInfo.type = ShareQueryEnum.FEED.code;
        queryShareInfo.targetId = model.feedInfo.feedId;
        queryShareInfo.scene = "NORMAL";
        queryShareInfo.feedInfo = model.feedInfo;

        // Inflated with no parent, because the popup supplies its own window.
        View dialog = LayoutInflater.from(context).inflate(R.layout.popup_share_common, null);

        ShareDialog3 shareDialog3 = new ShareDialog3(context, dialog, queryShareInfo);
        shareDialog3.setDeleteListener(new ShareDialog3.DeleteListener() {
            @Override
            public void onDelete(String feedID) {
                EventBus.getDefault().post(new FeedDeleteEvent(feedID));
            }
        });
        // ADJUST_RESIZE lets the popup resize when the soft keyboard opens.
        shareDialog3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        shareDialog3.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Chooses the editor by feed type, in this order: text feed, then single image or single
     * video, then the isDooluuAnnouncer route (only when the fragment has an activity), and
     * otherwise the general publish screen. Every branch uses request code 706, so the fragment's
     * result handling sees one code for all edits.
     */
    public void editFeed(Fragment fragment, FeedInfoViewModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("feed_key", model.feedInfo);
        if (model.feedInfo.isTextFeed()) {
            RouteUtils.startFragmentActivityForResult(fragment, PublishTextFeedAct.class, bundle, 706);
        } else if (model.feedInfo.isSingleImageFeed() || model.feedInfo.isSingleVideoFeed()) {
            RouteUtils.startFragmentActivityForResult(fragment, PublishSingleFeedAct.class, bundle, 706);
        } else if (model.feedInfo.isDooluuAnnouncer() && fragment.getActivity() != null) {
            // Routed by path through ARouter with the activity, because this target is not opened
            // through RouteUtils.
            ARouter.getInstance().build("/publish/dolu/shop").with(bundle).navigation(fragment.getActivity(), 706);
        } else {
            RouteUtils.startFragmentActivityForResult(fragment, PublishFeedAct.class, bundle, 706);
        }
    }

    /**
     * 展示评论dialog
     */
    public void showCommentDialog(FeedInfoViewModel model, CommentMO toComment) {
        // Replaces commentDialog with a new bottom dialog; setCancelOutside(false) keeps it open
        // when the user taps outside, and bindView wires the inputs once its view exists.
        commentDialog = BottomDialog.create(fragment.getFragmentManager())
                .setLayoutRes(R.layout.fragment_comment_dialog)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        bindCommentView(model, v, toComment);
                    }
                })
                .setDimAmount(0.6f)
                .setCancelOutside(false)
                .setTag("comment")
                .show();

    }

    /**
     * 展示评论dialog并带有默认text
     */
    public void showCommentDialogWithText(FeedInfoViewModel model, CommentMO toComment, final String text) {
        commentDialog = BottomDialog.create(fragment.getFragmentManager())
                .setLayoutRes(R.layout.fragment_comment_dialog)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        // The text is filled in before bindCommentView runs, so that method's
                        // empty check highlights the send button right away.
                        commentEdit = v.findViewById(R.id.et_comment);

                        if (!TextUtils.isEmpty(text)) {
                            commentEdit.setText(text);

                        }
                        bindCommentView(model, v, toComment);

                    }
                })
                .setDimAmount(0.6f)
                .setCancelOutside(false)
                .setTag("comment")
                .show();
    }

    /**
     * Binds the dialog's input: the hint shows whom the reply is to, the send button colour
     * follows whether there is text, the keyboard is opened, and a click sends the text. When
     * toComment is given, its fromUser must be non-null here, because the hint reads its name.
     */
    private void bindCommentView(FeedInfoViewModel model, View v, CommentMO toComment) {
        commentEdit = v.findViewById(R.id.et_comment);
        sendButton = v.findViewById(R.id.iv_send);

        if (toComment != null) {
            commentEdit.setHint("回复" + toComment.fromUser.name + ":");
        } else {
            commentEdit.setHint(R.string.say_something);
        }
        // Covers text that was already present, which no TextWatcher call would report.
        if (!TextUtils.isEmpty(commentEdit.getText().toString())) {
            sendButton.setBackgroundResource(R.drawable.bg_btn_geberal_ffbd29);
        }

        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Highlighted background when there is text, grey when it is empty.
                if (s.length() > 0) {
                    sendButton.setBackgroundResource(R.drawable.bg_btn_geberal_ffbd29);
                } else {
                    sendButton.setBackgroundResource(R.drawable.bg_btn_geberal_dddddd);
                }
            }
        });
        commentEdit.requestFocus();
        // Posted so the keyboard request runs after the dialog view is attached; it is skipped
        // once the fragment has no activity.
        commentEdit.post(new Runnable() {

            @Override
            public void run() {
                if (fragment.getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(commentEdit, 0);
                }
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A second click within the debounce window only shows a toast and sends nothing.
                if (DoubleUtils.isFastDoubleClick()) {
                    ToastUtils.showDedupedResId(fragment.getActivity(), R.string.app_click_fast);
                } else {
                    final String msg = commentEdit.getText().toString();
                    // Empty input is ignored without any message.
                    if (!TextUtils.isEmpty(msg)) {
                        sendComment(model, toComment, msg);
                    }
                }
            }
        });
    }


    /**
     * Posts a comment, or a reply when toComment is given: the reply adds toUserId only when the
     * replied user has a non-empty uid, and always adds toCommentId. The owner of an
     * isDooluuAnnouncer feed also sends fromOrgId. hasToUser is recomputed on every call and
     * passed to onCommentSent.
     */
    public void sendComment(FeedInfoViewModel model, CommentMO toComment, String content) {
        fragment.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", model.feedInfo.feedId);
        params.put("content", content);
        hasToUser = false;
        if (toComment != null) {
            if (toComment.fromUser != null)
                if (!TextUtils.isEmpty(toComment.fromUser.uid)) {
                    params.put("toUserId", toComment.fromUser.uid);
                    hasToUser = true;
                }
            params.put("toCommentId", toComment.toCommentId);
        }
        if (model.feedInfo != null) {
            if (model.feedInfo.owner && model.feedInfo.isDooluuAnnouncer() && null != model.feedInfo.dooluu)
                params.put("fromOrgId", model.feedInfo.dooluu.getId());
        }

        // onLifecycle binds the subscription to the fragment, and ioToMain delivers both callbacks
        // on the main thread, so they can touch views.
        fragment.onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .publishComment(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<CommentId>>() {
                    @Override
                    public void onSuccess(CommonResult<CommentId> result) {
                        fragment.disLoading();
                        onCommentSent(result, model, toComment, content, hasToUser);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The loading indicator is hidden on both success and failure.
                        fragment.disLoading();
                        ToastUtils.showDeduped(fragment.getActivity(), "评论失败，请重试~");
                    }
                }));

    }

    protected int currentIndex = -1;

    /**
     * On a successful result, adds a local copy of the comment to the feed instead of reloading
     * it: the copy is marked isJustComment, uses the returned commentId, is authored by the
     * current user, is appended to commentList, and then the row is refreshed and the dialog
     * closed. On failure the server's msgInfo is shown when present, otherwise a generic message.
     */
    public void onCommentSent(CommonResult<CommentId> result, FeedInfoViewModel model, CommentMO toComment, String content, boolean hasToUser) {
        if (result != null && result.isSuccessCode()) {

            boolean isPunchType = model.isPunchType();

            String punchId = "";
            if (isPunchType && model.feedInfo.topic != null) {
                punchId = model.feedInfo.topic.punchId;

            }

            // A feed with no comments yet gets a new list, so the add below always has one.
            if (model.feedInfo.commentList == null) {
                model.feedInfo.commentList = new ArrayList<>();
            }

            CommentMO newComment = new CommentMO();
            newComment.isJustComment = true;
            newComment.id = result.model.commentId;
            newComment.content = content;
            // The relation name returned by the server is shown only when the feed does not hide
            // relation names; otherwise it stays empty.
            String credit = "";
            if (!model.feedInfo.hidesRelationName()) {
                credit = result.model.relationName;
            }
            newComment.fromUser = new PersonMO(AndroidApp.getUserInfo().getUserId(), AndroidApp.getUserInfo().nickname, AndroidApp.getUserInfo().avatar, credit);
            if (toComment != null) {
                // A reply copies both the person and the organisation identity of the comment it
                // answers.
                newComment.toUser = toComment.fromUser;
                newComment.toOrgUser = toComment.fromOrgUser;
            }

            if (model.feedInfo != null) {
                // The same condition sendComment uses for fromOrgId, so the local copy shows the
                // organisation exactly when the request posted as one.
                if (model.feedInfo.owner && model.feedInfo.isDooluuAnnouncer() && null != model.feedInfo.dooluu) {
                    newComment.fromOrgUser = new PersonMO(model.feedInfo.dooluu.getId() + "", model.feedInfo.dooluu.getSafeName(), model.feedInfo.dooluu.getIcon(), "");
                }
            }

            model.feedInfo.commentList.add(newComment);

            refreshFeedItem(model);

            // Closes the most recent comment dialog, since commentDialog is replaced each time one
            // is shown.
            commentDialog.dismiss();
        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
            ToastUtils.showDeduped(context, result.msgInfo);
        } else {
            ToastUtils.showDeduped(context, "评论失败，请重试~");
        }
    }

    /**
     * Converts the model's list index to an adapter position by adding the header count: with 2
     * headers and the model at index 5, row 7 is refreshed. A model missing from the list gives -1
     * plus the header count.
     */
    private void refreshFeedItem(FeedInfoViewModel model) {
        int headerSize = adapter.getHeaderSize();
        int itemIndex = adapter.getList().indexOf(model);
        itemIndex += headerSize;

        // Only FeedsAdapter and SmallTargetFeedsAdapter receive the payload update; any other
        // adapter type is not refreshed.
        if (adapter instanceof FeedsAdapter)
            ((FeedsAdapter) adapter).onUpdatePayload(recyclerView, itemIndex, model);
        else if (adapter instanceof SmallTargetFeedsAdapter) {
            ((SmallTargetFeedsAdapter) adapter).onUpdatePayload(recyclerView, itemIndex, model);
        }
    }

    /**
     * Set by sendComment when the reply has a target user id, and passed on to onCommentSent.
     */
    private boolean hasToUser = false;

    /**
     * Builds a gift dialog for the feed's recipient. On a successful send, it prepends the gift,
     * credited to the current user, to giftList and refreshes the row; nothing is recorded when no
     * user info is available.
     */
    public void showGiftDialog(final FeedInfoViewModel model) {
        GiftDialog giftDialog = new GiftDialog(fragment.getActivity(), model.feedInfo.buildSendUser(), new GiftDialog.GiftSendListener() {
            @Override
            public void onSendGiftSuccess(GiftListMO.DataBean gift) {
                FeedGiftMo feedGiftMo = new FeedGiftMo();
                feedGiftMo.icon = gift.getDisplayImage();
                DUserInfo userInfo = AndroidApp.getUserInfo();
                if (userInfo != null) {
                    feedGiftMo.fromUser = new PersonMO(userInfo.getUserId(), userInfo.getNickname(), userInfo.getAvatar(), "");
                    if (model.feedInfo.giftList == null) {
                        model.feedInfo.giftList = new ArrayList<>();
                    }
                    // Inserted at index 0, so the newest gift comes first.
                    model.feedInfo.giftList.add(0, feedGiftMo);
                    refreshFeedItem(model);
                }
            }
        });
    }

    /**
     * 点赞/取消点赞
     *
     * @param button button
     * @param model  feed model
     */
    public void toggleLike(final LikeButton button, final FeedInfoViewModel model) {
        // isLikeing blocks a second request for the same feed while one is in flight. The delete
        // flag is the negation of praised, so praised must already hold the state just chosen:
        // praised=true sends delete=false, which is a like.
        if (model != null && model.feedInfo != null && model.feedInfo.isLikeing) {
            return;
        }
        // Set before the request and cleared in both callbacks, so the guard above releases
        // whichever way the call ends.
        model.feedInfo.isLikeing = true;
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", model.feedInfo.feedId);
        params.put("delete", !model.feedInfo.praised);//点赞传false,取消点赞传true

        fragment.onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .publishPraise(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> data) {
                        onLikeResult(data, model, button);
                        model.feedInfo.isLikeing = false;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On a network failure the optimistic state is reverted on both the model
                        // and the button.
                        model.feedInfo.praised = !model.feedInfo.praised;
                        button.setLiked(model.feedInfo.praised);
                        ToastUtils.showDeduped(context, "点赞失败，请重试~");
                        model.feedInfo.isLikeing = false;
                    }
                }));
    }

    /**
     * On success, brings praiseList in line with praised for the current user. A like adds the
     * user only if no entry already matches, so there are no duplicates, and stores the server's
     * returned string as the relation name. An unlike removes the first match. A non-success
     * result reverts praised and the button instead.
     */
    private void onLikeResult(CommonResult<String> data, FeedInfoViewModel model, LikeButton button) {
        if (data != null && data.isSuccessCode()) {
            boolean isPunchType = model.isPunchType();

            String punchId = "";
            if (isPunchType && model.feedInfo.topic != null) {
                punchId = model.feedInfo.topic.punchId;

            }

            if (model.feedInfo.praiseList == null) {
                model.feedInfo.praiseList = new ArrayList<>();
            }
            DUserInfo userInfo = AndroidApp.getUserInfo();
            if (model.feedInfo.praised) {//点赞
                PersonMO praiseModel = null;
                for (PersonMO personMO : model.feedInfo.praiseList) {
                    // Users are matched by comparing uid with the string form of the current
                    // user's _id.
                    if (personMO.uid.equals(userInfo._id + "")) {
                        praiseModel = personMO;
                        break;
                    }
                }
                if (praiseModel == null) {//之前并没没有点过赞
                    praiseModel = new PersonMO();
                    praiseModel.uid = userInfo._id + "";
                    praiseModel.name = userInfo.nickname;
                    praiseModel.avatar = userInfo.avatar;
                    praiseModel.relationName = data.model;
                    model.feedInfo.praiseList.add(praiseModel);
                }
            } else {//取消点赞
                PersonMO praiseModel = null;
                for (PersonMO personMO : model.feedInfo.praiseList) {
                    if (personMO.uid.equals(userInfo._id + "")) {
                        praiseModel = personMO;
                        break;
                    }
                }
                if (praiseModel != null) {
                    model.feedInfo.praiseList.remove(praiseModel);
                }
            }

            refreshFeedItem(model);

        } else {
            // Same revert as a network failure, so the button and model go back to the state
            // before the tap.
            model.feedInfo.praised = !model.feedInfo.praised;
            button.setLiked(model.feedInfo.praised);
        }
    }

    /**
     * Video feeds offer their first video media for saving, and other feeds offer the media
     * currently shown; the share dialog is opened in DOWNLOAD mode.
     */
    public void showDownloadDialog(FeedInfoViewModel model) {
        if (model.feedInfo == null) return;
        ShareHelper shareHelper = new ShareHelper(context, model.feedInfo);
        if (model.feedInfo.isVideoType()) {
            shareHelper.setMedia(model.feedInfo.getFirstVideoMedia());
        } else {
            shareHelper.setMedia(model.getCurrentMedia());
        }
        shareHelper.showShareDialog("DOWNLOAD", context.getString(R.string.save_to_the));
    }

    /**
     * Grows the row's ll_comment_bottom from 0 to 32 dp over 300 ms after a 3 s delay, at most
     * once per row, when the anchor view view_comment_anim_tips is visible. The variable named
     * duration holds that target height in pixels; at a density of 3 it is 96 px.
     */
    public void showCommentAnimTips(int position) {
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            View commentAnimView = view.findViewById(R.id.view_comment_anim_tips);
            if (commentAnimView != null) {
                LinearLayout bottomLayout = view.findViewById(R.id.ll_comment_bottom);
                int duration = ScreenUtils.dip2px(view.getContext(), 32);
                Rect rect = new Rect();
                commentAnimView.getLocalVisibleRect(rect);
                int animViewHeight = commentAnimView.getHeight();
                // A view not yet laid out reports 0 height; 2 dp is used instead so the visibility
                // check below has a real minimum.
                if (animViewHeight == 0) animViewHeight = ScreenUtils.dip2px(view.getContext(), 2);
                boolean top0 = rect.top >= 0 || rect.bottom > 0;
                // A layout that is already exactly 32 dp tall is treated as already shown, and
                // nothing is done.
                boolean hasShowed = bottomLayout != null && bottomLayout.getHeight() == duration;
                if (hasShowed) return;
                // The anchor must be on screen with its full height visible. The case where it has
                // a real height, starts below the top of its rect and extends past its own height
                // is excluded.
                if ((top0) && rect.bottom - rect.top >= animViewHeight && !(commentAnimView.getHeight() > 0 && rect.top > 0 && rect.bottom > animViewHeight)) {
                    if (bottomLayout != null) {
                        // The "start" tag means an animation is already pending or running, so a
                        // second call during the 3 s delay returns here.
                        if (bottomLayout.getTag() instanceof String
                                && TextUtils.equals((String) bottomLayout.getTag(), "start")) {
                            return;
                        }
                        final ValueAnimator animator = ValueAnimator.ofInt(0, duration);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {//更新
                                int animValue = (int) animation.getAnimatedValue();

                                // The first frame's value of 0 is skipped, leaving the layout's
                                // existing height in place for that frame.
                                if (animValue > 0) {
                                    bottomLayout.getLayoutParams().height = animValue;
                                    bottomLayout.requestLayout();

                                }
                            }
                        });

                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationCancel(Animator animation) {//取消
                                super.onAnimationCancel(animation);
                                // A cancel snaps straight to the full height; the platform also
                                // calls onAnimationEnd after onAnimationCancel, so the tag then
                                // becomes "end".
                                bottomLayout.getLayoutParams().height = duration;
                                bottomLayout.requestLayout();
                                bottomLayout.setTag("cancel");
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {//结束
                                super.onAnimationEnd(animation);
                                bottomLayout.getLayoutParams().height = duration;
                                bottomLayout.requestLayout();
                                bottomLayout.setTag("end");
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {//开始
                                super.onAnimationStart(animation);
                                bottomLayout.setTag("start");

                            }
                        });
                        animator.setDuration(300);
                        // The tag is set before start(), so the guard above applies right away
                        // during the start delay.
                        bottomLayout.setTag("start");
                        animator.setStartDelay(3000);
                        animator.start();

                    }
                }
            }
        }
    }

    /**
     * Asks for confirmation, using text that depends on whether the user owns the feed. Button
     * index 0 runs deleteFeed, and any click closes the dialog. A toast is shown if the dialog is
     * not showing after the call.
     */
    public void showDeleteDialog(FeedInfoViewModel model) {
        String content = model.feedInfo.getDeleteConfirmText(model.feedInfo.owner);
        CenterCommDialog centerCommDialog = new CenterCommDialog(context);
        centerCommDialog.showDoubleButton("", content, "删除", "取消", "", ContextCompat.getColor(context, R.color.color_ffbd29), 0);
        centerCommDialog.setListener(new CenterCommDialog.CenterCommListener() {
            @Override
            public void onClick(int index) {
                switch (index) {
                    case 0:
                        deleteFeed(model);
                        break;
                }
                centerCommDialog.dismiss();
            }
        });
        if (!centerCommDialog.isShowing()) {
            ToastUtils.showDeduped(context, "请反馈给开发者~");
        }
    }


    /**
     * Notified only after the server confirms a delete; this class does not remove the row itself.
     */
    private FeedDeleteListener deleteListener;

    /**
     * Sends the delete request with a loading indicator. Success only notifies deleteListener; a
     * server error shows its msgInfo or a generic message, and a network error shows the
     * exception's localized message.
     */
    public void deleteFeed(FeedInfoViewModel model) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", model.feedInfo.feedId);

        fragment.showLoading();

        fragment.onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .deleteFeed(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult data) {
                        fragment.disLoading();
                        if (data != null && data.isSuccessCode()) {
                            if (deleteListener != null) {
                                deleteListener.onDeleteSuccess();
                            }
                        } else if (data != null && !TextUtils.isEmpty(data.msgInfo)) {
                            ToastUtils.showDeduped(context, data.msgInfo);
                        } else {
                            ToastUtils.showDeduped(context, "删除失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        fragment.disLoading();
                    }
                }));
    }

    /**
     * Replaces any earlier listener; null turns notification off.
     */
    public void setDeleteListener(FeedDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Implemented by the list screen to react to a feed deleted through deleteFeed.
     */
    public interface FeedDeleteListener {
        void onDeleteSuccess();
    }

}
