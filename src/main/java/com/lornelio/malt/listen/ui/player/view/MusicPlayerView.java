/*
 * Builds the player screen's header from item_player_head: cover art, a blurred background, track
 * and album details, a seek bar, time labels, a description and playback buttons that drive the
 * ListenPlayerManager singleton. The host constructs the view and then calls bindData with album
 * and track, which loads images, reads tempo and play mode from the manager and installs the seek
 * listener. After that, the host pushes playback updates through setProgress,
 * setSecondaryProgress, setTimeLabels, showPlaying, showPaused and updateTrackInfo. Clicks reach
 * onClick, which either calls the manager directly or opens the speed, track-list or sleep-timer
 * dialog, and some actions are reported back through PlayerActionListener. A Handler re-reads the
 * stored sleep schedule once a second to show a countdown until stopTimer clears it, and the
 * cover's rotation animator exists only after the first bindData.
 */
package com.lornelio.malt.listen.ui.player.view;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.constants.SortEnum;
import com.lornelio.malt.listen.event.PageState;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.listen.player.manager.PlayerStateEnum;
import com.lornelio.malt.listen.ui.player.YAPlayerActivity;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.lornelio.malt.listen.utils.NetworkUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.GlideUtils;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the tracks dialog's callback: DialogTracksUtil receives this view and reports
 * play-mode changes through onStateChanged.
 */
public class MusicPlayerView extends RelativeLayout implements View.OnClickListener, DialogTracksUtil.OnTracksListener {
    private static final String TAG = MusicPlayerView.class.getSimpleName();

    private TextView playTimeText;//播放时间
    private TextView totalTimeText;//总时间
    private TextView contentText;
    private LinearLayout playBgLayout;//播放背景
    private RelativeLayout tipsLayout;
    private SeekBar seekBar;
    private ImageView logoImage;//播放专辑图片
    private LinearLayout subscribeLayout;
    private TextView subscribeText;
    private ImageView subscribeIcon;
    private LinearLayout userLayout;
    private TextView titleText;//标题
    private TextView subtitleText;//节目标题
    private ImageView coverImage;//播放按钮
    private ImageView playIcon;//暂停或者是播放图片
    private ProgressBar loadingBar;
    private TextView playNumText;
    private ImageView userLogoIcon;
    private ImageView playRulesIcon;//播放规则
    private ImageView retreatIcon;//后退15秒
    private ImageView speedIcon;//倍数播放
    private ImageView forwardIcon;//快进15秒
    private ImageView bluetoothIcon;
    private ImageView prevIcon;
    private ImageView nextIcon;
    private TextView timingCloseText;//定时关闭
    private LinearLayout timingCloseLayout;
    private LinearLayout playerListLayout;
    /**
     * Album and track from the last bindData; a null argument there keeps the previous value, and
     * until an album is bound the click handlers answer with a loading toast.
     */
    private ListenAlbumModel album;
    private ListenTracksModel track;
    private BaseEnjoyListActivity activity;
    private PlayerActionListener listener;
    /**
     * Passed through to DialogTracksUtil; a sourceType of "download" also makes the track-list
     * click use the bound track's own id. pageId is only stored.
     */
    private String sourceType, sourcePage, pageId;
    /**
     * The list last given to playTrackList, handed on to the tracks dialog; null until then.
     */
    private List<Track> tracks;
    private ObjectAnimator rotateAnimator;//专辑封面旋转动画
    /**
     * False while the user drags the seek bar, so positions pushed by the host do not move the
     * thumb under the finger.
     */
    private boolean progressUpdatable = true;//是否允许更新进 度
    /**
     * Mirrors the manager's tempo; it is read from the manager in bindData and written back by
     * applySpeed.
     */
    private float playbackSpeed = 1.0F;//当前播放速度
    /**
     * Bound to the looper of the constructing thread, so refreshTimer runs there; it carries only
     * sleep-timer ticks, which is why clearing all of its callbacks is how they are stopped.
     */
    private Handler handler = new Handler();
    /**
     * 0 is list cycle, 1 is random and 2 is single, matching the icons that cyclePlayMode sets;
     * loaded from the manager in bindData.
     */
    private int playMode = 0;

    public MusicPlayerView(BaseEnjoyListActivity activity, String pageId, String sourceType, String sourcePage) {
        super(activity);
        this.activity = activity;
        this.pageId = pageId;
        this.sourceType = sourceType;
        this.sourcePage = sourcePage;
        // initViews also posts the first sleep-timer refresh, so the countdown label is filled
        // right after construction, before any bindData.
        initViews();
    }

    /**
     * Can be called more than once; each call re-reads tempo and play mode from the manager and
     * replaces the seek listener.
     */
    public void bindData(ListenAlbumModel album, ListenTracksModel track, PlayerActionListener listener) {
        if (listener != null) {
            this.listener = listener;
        }

        // Tempo is taken from the manager rather than kept locally, so a speed set elsewhere is
        // shown on the icon.
        playbackSpeed = ListenPlayerManager.getInstance().getTempo();
        applySpeed();

        if (track != null) {
            this.track = track;
            // Artwork falls back in order: the track's middle cover, then its large cover, then
            // the album covers; when all are missing and album is null, the previous images stay.
            // In the first two cases the blurred background uses the track's small cover.
            if (!TextUtils.isEmpty(track.getCoverUrlMiddle())) {
                GlideUtils.loadBlurredBackground(activity, track.getCoverUrlSmall(), playBgLayout, R.drawable.img_placeholder_default,activity);
                GlideUtils.loadImageWithError(activity, track.getCoverUrlMiddle(), logoImage, R.mipmap.icon_placeholder);
            } else if (!TextUtils.isEmpty(track.getCoverUrlLarge())) {//声音自己有图片
                GlideUtils.loadBlurredBackground(activity, track.getCoverUrlSmall(), playBgLayout, R.drawable.img_placeholder_default,activity);
                GlideUtils.loadImageWithError(activity, track.getCoverUrlLarge(), logoImage, R.mipmap.icon_placeholder);
            } else if (album != null) {//声音没有图片，则使用专辑图片
                GlideUtils.loadBlurredBackground(activity, album.getCoverUrlSmall(), playBgLayout, R.drawable.img_placeholder_default,activity);
                GlideUtils.loadImageWithError(activity, album.getCoverUrlMiddle(), logoImage, R.mipmap.icon_placeholder);
            }
            titleText.setText(track.getTrackTitle());
        }

        // setSubStatus runs after this.album is assigned, so its null check passes here and no
        // toast is shown.
        if (album != null) {
            this.album = album;
            setSubStatus(album.getSubscribe());
            GlideUtils.loadImageWithError(activity, album.getCoverUrlMiddle(), userLogoIcon, R.mipmap.icon_placeholder);
            subtitleText.setText(album.getAlbumTitle());
            playNumText.setText(album.getPlayCountString());
        }
        // Runs after both fields are updated, so a track intro takes precedence over the album
        // intro.
        updateDescription();
        // The first bind creates the animator; later binds keep the same one.
        initRotateAnimator();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progressUpdatable = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the thumb position to a fraction: progress 250 of max 1000 seeks to
                // 0.25 of the track. Pushed updates resume only after the seek has been requested.
                ListenPlayerManager.getInstance().seekToProgress(((float) seekBar.getProgress()) / seekBar.getMax());
                progressUpdatable = true;
            }
        });

        playMode = ListenPlayerManager.getInstance().getPlayMode();
        // With notify false, the counter is not advanced and no listener is called; only the icon,
        // and the manager for modes 1 and 2, are refreshed. Mode 0 matches no branch, so the icon
        // keeps whatever it showed.
        cyclePlayMode(false);
    }

    /**
     * Prefers the track intro, rendered as HTML after CRLF breaks become <br/>, so "a\r\nb"
     * becomes "a<br/>b". Otherwise the album intro is shown as plain text, and with neither, the
     * old text stays.
     */
    private void updateDescription() {
        if (track != null && !TextUtils.isEmpty(track.getTrackIntro())) {
            String intro = track.getTrackIntro().replaceAll("\r\n", "<br/>");
            contentText.setText(Html.fromHtml(intro));
        } else if (album != null) {
            contentText.setText(album.getIntro());
        }
    }

    /**
     * Only changes visuals and does not touch the manager; before the first bindData the animator
     * is null and only the icon changes.
     */
    public void showPlaying() {
        startRotation();
        playIcon.setImageResource(R.drawable.icon_pause_big);
    }

    public void showPaused() {
        pauseRotation();
        playIcon.setImageResource(R.drawable.icon_play_big);
    }

    /**
     * Skipped once the activity is finishing, so no views are updated for a closing screen; null
     * or empty text keeps the current description.
     */
    public void setDescriptionHtml(String text) {
        if (activity.isFinishing()) {
            return;
        }

        if (!TextUtils.isEmpty(text)) {
            contentText.setText(Html.fromHtml(text));
        }
    }

    /**
     * A non-empty logo is used for both the blurred background and the cover; without one, the
     * album covers are used, and with neither, the images stay. Previous and next buttons are then
     * refreshed, since a new track changes the position in the queue.
     */
    public void updateTrackInfo(String logo, String title) {
        if (activity.isFinishing()) {
            return;
        }

        if (!TextUtils.isEmpty(logo)) {
            GlideUtils.loadBlurredBackground(activity, logo, playBgLayout, R.drawable.img_placeholder_default,activity);
            GlideUtils.loadImageWithError(activity, logo, logoImage, R.mipmap.icon_placeholder);
        } else if (album != null) {
            GlideUtils.loadBlurredBackground(activity, album.getCoverUrlSmall(), playBgLayout, R.drawable.img_placeholder_default,activity);
            GlideUtils.loadImageWithError(activity, album.getCoverUrlMiddle(), logoImage, R.mipmap.icon_placeholder);
        }
        titleText.setText(title);

        updatePlayControls();
    }

    /**
     * True swaps the play cover for the loading spinner and false swaps back; the int overload
     * below sets the seek position.
     */
    public void setProgress(boolean progress) {
        if (progress) {
            coverImage.setVisibility(View.GONE);
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            coverImage.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
        }

    }

    /**
     * Ignored while the user drags and for values of 0 or below, so a value of 0 never resets the
     * thumb.
     */
    public void setProgress(int progress) {
        if (progressUpdatable && progress > 0) {
            seekBar.setProgress(progress);
        }
    }

    /**
     * Not gated by the drag flag, so it keeps updating during a drag.
     */
    public void setSecondaryProgress(int progress) {
        seekBar.setSecondaryProgress(progress);
    }

    /**
     * Each button is enabled with a white icon when the manager has a neighbour in that direction;
     * otherwise it is disabled with a dark icon, so it cannot be clicked at either end of the
     * queue.
     */
    public void updatePlayControls() {

        // 上一首
        if (ListenPlayerManager.getInstance().hasPrevious()) {
            prevIcon.setEnabled(true);
            prevIcon.setImageResource(R.mipmap.icon_player_music_per_white);
        } else {
            prevIcon.setEnabled(false);
            prevIcon.setImageResource(R.mipmap.icon_player_music_per_dark);
        }

        // 下一首
        if (ListenPlayerManager.getInstance().hasNext()) {
            nextIcon.setEnabled(true);
            nextIcon.setImageResource(R.mipmap.icon_player_music_next_white);
        } else {
            nextIcon.setEnabled(false);
            nextIcon.setImageResource(R.mipmap.icon_player_music_next_dark);
        }

    }


    private void initViews() {
        // Inflates the layout with this view as parent, so every child looked up below belongs to
        // this view.
        View headView = inflate(getContext(), R.layout.item_player_head, this);
        playBgLayout = headView.findViewById(R.id.ll_play_bg);
        userLayout = headView.findViewById(R.id.ll_user);
        tipsLayout = headView.findViewById(R.id.rl_tips);
        seekBar = headView.findViewById(R.id.myProgressBar);
        playTimeText = headView.findViewById(R.id.tv_play_time);
        totalTimeText = headView.findViewById(R.id.tv_total_time);
        logoImage = headView.findViewById(R.id.iv_logo);
        titleText = headView.findViewById(R.id.tv_title);
        playRulesIcon = headView.findViewById(R.id.iv_play_rules);
        retreatIcon = headView.findViewById(R.id.iv_retreat_15);
        speedIcon = headView.findViewById(R.id.iv_times);
        forwardIcon = headView.findViewById(R.id.iv_forward_15);
        bluetoothIcon = headView.findViewById(R.id.iv_bluetooth);
        playerListLayout = headView.findViewById(R.id.ll_player_list);
        timingCloseLayout = headView.findViewById(R.id.ll_timing_closse);
        prevIcon = headView.findViewById(R.id.iv_player_per);
        playIcon = headView.findViewById(R.id.iv_player_play);
        loadingBar = headView.findViewById(R.id.loading_progress);
        nextIcon = headView.findViewById(R.id.iv_player_next);
        coverImage = headView.findViewById(R.id.iv_player);
        userLogoIcon = headView.findViewById(R.id.iv_user_logo);
        subtitleText = headView.findViewById(R.id.tv_subtitle);
        playNumText = headView.findViewById(R.id.tv_play_num);
        subscribeLayout = headView.findViewById(R.id.ll_subscribe);
        subscribeText = headView.findViewById(R.id.tv_subscribe);
        subscribeIcon = headView.findViewById(R.id.iv_subscribe);
        contentText = headView.findViewById(R.id.tv_content);
        timingCloseText = headView.findViewById(R.id.tv_timing_closse);

        // Each listed control routes to onClick, which tells them apart by view id.
        userLayout.setOnClickListener(this);
        playRulesIcon.setOnClickListener(this);
        retreatIcon.setOnClickListener(this);
        speedIcon.setOnClickListener(this);
        forwardIcon.setOnClickListener(this);
        bluetoothIcon.setOnClickListener(this);
        playerListLayout.setOnClickListener(this);
        timingCloseLayout.setOnClickListener(this);
        subscribeLayout.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        playIcon.setOnClickListener(this);
        prevIcon.setOnClickListener(this);

        // Clears any earlier tick before posting the first refresh; a delay of 0 runs it on a
        // later loop pass rather than inside the constructor.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(()->refreshTimer(), 0);
    }

    /**
     * Reads the schedule from preferences: type 0 means no schedule, and otherwise timeMillis is
     * the end instant. While that instant lies ahead, the label shows the remaining whole seconds
     * and a new tick is posted a second later; for example, 90,500 ms left shows 90 seconds. Once
     * the instant has passed, or with type 0, the label returns to the default text and pending
     * ticks are dropped.
     */
    private void refreshTimer() {
        int timeType = SpHelper.getInt("play_schedule_type ", 0);
        long timeMillis = SpHelper.getLong("play_schedule_time ", 0L);
        if (timeType == 0) {
            timingCloseText.setText(R.string.string_timing_closse);
            handler.removeCallbacksAndMessages(null);
        } else {
            if (System.currentTimeMillis() < timeMillis) {
                handler.postDelayed(()->refreshTimer(), 1000);
                timingCloseText.setText(DateUtils2.formatSeconds((timeMillis - System.currentTimeMillis()) / 1000));
            } else {
                handler.removeCallbacksAndMessages(null);
                timingCloseText.setText(R.string.string_timing_closse);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_player_per) {
            ListenPlayerManager.getInstance().previous();

        } else if (id == R.id.iv_player_play) {
            // The icon and rotation change at once, based on the manager's current state, without
            // waiting for any callback.
            if (ListenPlayerManager.getInstance().isPlaying()) {
                ListenPlayerManager.getInstance().pause();
                pauseRotation();
                playIcon.setImageResource(R.drawable.icon_play_big);
            } else {
                ListenPlayerManager.getInstance().play();
                playIcon.setImageResource(R.drawable.icon_pause_big);
                startRotation();
            }
        } else if (id == R.id.iv_player_next) {
            ListenPlayerManager.getInstance().next();

        } else if (id == R.id.ll_user) {//进入用户专辑页
            if (album != null) {
                // Opens the album page; until an album is bound, only a toast is shown.
                ListenRouter.openAlbumDetail(album.getAlbumId(), false, "听了本节目的人也在听");
            } else {
                ToastUtils.showDeduped(activity, "数据加载中~");
            }

        } else if (id == R.id.iv_play_rules) {
            cyclePlayMode(true);

        } else if (id == R.id.iv_retreat_15) {
            ListenPlayerManager.getInstance().rewind15s();

        } else if (id == R.id.iv_times) {
            // The dialog opens on the current speed, and a choice goes through applySpeed, which
            // updates both the manager and the icon.
            new SpeedDialog(activity, new SpeedDialog.OnSpeedSelectedListener() {
                @Override
                public void onSpeedSelected(float speed) {
                    playbackSpeed = speed;
                    applySpeed();
                }
            }).show(playbackSpeed);

        } else if (id == R.id.iv_forward_15) {
            //快进15秒
            ListenPlayerManager.getInstance().forward15s();

        } else if (id == R.id.ll_subscribe) {
            toggleSubscribe();

        } else if (id == R.id.iv_closse_black) {
            // The close action is forwarded to the host; nothing happens without a listener.
            if (listener != null) {
                listener.onFinish();
            }

        } else if (id == R.id.iv_bluetooth) {
            if (listener != null) {
                listener.onBluetooth();
            }
        } else if (id == R.id.ll_player_list) {//列表全屏展开
            if (album == null) {
                ToastUtils.showDeduped(activity, "数据加载中~");
                return;
            }

            try {
                // The id is chosen before the dialog is built so the dialog can mark the current
                // track. Any exception in this block, such as having no bound track on the
                // download path, is logged and the list does not open.
                boolean isNetWorkState = NetworkUtils.isNetworkAvailable();

                long trackId;
                //播放下载的音频或无网络时用本地的id获取下一集，其他情况均使用ximalaya的id
                if ("download".equals(sourceType) || !isNetWorkState) {
                    trackId = this.track.getTrackId();
                } else {//非下载的需要用当前sdk的id处理
                    trackId = ListenPlayerManager.getInstance().getCurrentSound().getDataId();
                }
                DialogTracksUtil tracksUtil = new DialogTracksUtil(activity, album.getIncludeTrackCount(), trackId, album.getAlbumId(), this, playMode,
                        album.isTracksNaturalOrdered(), sourceType, sourcePage, tracks);
                tracksUtil.show(activity.getSupportFragmentManager(), "track");
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error(TAG, "" + e.getMessage());
            }

        } else if (id == R.id.ll_timing_closse) {
            SleepTimerDialog dialog = new SleepTimerDialog(activity);
            dialog.show();
            // The chosen values are not used here; the callback clears pending ticks and re-reads
            // the stored schedule through refreshTimer, which starts a fresh countdown.
            dialog.setTimeSelectedListener(new SleepTimerDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(int timeType, long timeMillis) {
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(()->refreshTimerOf(MusicPlayerView.this), 0);
                }

                private void refreshTimerOf(MusicPlayerView musicPlayerView) {
                    musicPlayerView.refreshTimer();
                }
            });
        }
    }

    /**
     * Converts the models to SDK tracks and starts at the one whose data id equals listenId. It
     * then posts a PageState with listenPosition as both page values and ascending sort. The icon
     * and rotation switch to playing at once.
     */
    public void playTracks(List<ListenTracksModel> list, long listenId, int listenPosition) {
        List<Track> trackList = ListenPlayerManager.getInstance().toTracks(list);
        int index = findTrackIndex(trackList, listenId);
        ListenPlayerManager.getInstance().playTracks(trackList, index, PlayerStateEnum.PLAYER_DETAIL.key, album);
        EventBus.getDefault().post(new PageState(listenPosition, listenPosition, SortEnum.ASC.sort));
        playIcon.setImageResource(R.drawable.icon_pause_big);
        startRotation();
    }

    /**
     * Uses listenPosition directly as the start index and keeps the list for the tracks dialog;
     * continuous play is turned off for this list.
     */
    public void playTrackList(List<Track> trackList, int listenPosition) {
        tracks = trackList;
        ListenPlayerManager.getInstance().playTracks(trackList, listenPosition, PlayerStateEnum.PLAYER_DETAIL.key, album);
        ListenPlayerManager.getInstance().setContinuous(false);
        EventBus.getDefault().post(new PageState(listenPosition, listenPosition, SortEnum.ASC.sort));
        playIcon.setImageResource(R.drawable.icon_pause_big);
        startRotation();
    }


    /**
     * Same as playTracks, for a list that is already in SDK form; this list is not stored.
     */
    public void playTracksFrom(List<Track> tracks, long listenId, int listenPosition) {
        int index = findTrackIndex(tracks, listenId);
        ListenPlayerManager.getInstance().playTracks(tracks, index, PlayerStateEnum.PLAYER_DETAIL.key, album);
        EventBus.getDefault().post(new PageState(listenPosition, listenPosition, SortEnum.ASC.sort));
        playIcon.setImageResource(R.drawable.icon_pause_big);
        startRotation();
    }

    /**
     * Linear search for the first track whose data id matches; ids [7, 9, 9] searched for 9 give
     * 1. A null list, an empty list or no match gives -1, which callers pass to the manager
     * unchanged.
     */
    private int findTrackIndex(List<Track> tracks, long trackId) {
        if (tracks != null && tracks.size() != 0) {
            int i = 0;
            for (Track track : tracks) {
                if (trackId == track.getDataId()) {
                    return i;
                }
                i++;
            }
        }

        return -1;
    }

    /**
     * The five listed speeds are exact binary fractions, so the == tests match the values that are
     * set. Any other speed is still sent to the manager but leaves the icon as it was.
     */
    private void applySpeed() {
        ListenPlayerManager.getInstance().setTempo(playbackSpeed);

        if (playbackSpeed == 0.5F) {
            speedIcon.setImageResource(R.mipmap.icon_times_white_05);
        } else if (playbackSpeed == 1.0F) {
            speedIcon.setImageResource(R.mipmap.icon_times_white_10);
        } else if (playbackSpeed == 1.25F) {
            speedIcon.setImageResource(R.mipmap.icon_times_white_125);
        } else if (playbackSpeed == 1.5F) {
            speedIcon.setImageResource(R.mipmap.icon_times_white_15);
        } else if (playbackSpeed == 2.0F) {
            speedIcon.setImageResource(R.mipmap.icon_times_white_20);
        }

    }

    /**
     * With notify true, the mode advances one step. 0 to 1 sets random and calls onRandom. 1 to 2
     * sets single and calls onNormal if the manager is in random mode. 2 to 3 hands 3 to the
     * manager and calls onNormal under the same condition, then resets the field to 0 and shows
     * the cycle icon.
     */
    private void cyclePlayMode(boolean notify) {
        if (notify) {
            playMode++;
        }

        if (playMode > 2) {
            if (notify) {
                ListenPlayerManager.getInstance().setPlayMode(playMode);
                if (listener != null) {
                    if (ListenPlayerManager.getInstance().randomMode) {
                        listener.onNormal();
                    }
                }
            }
            playMode = 0;
            playRulesIcon.setImageResource(R.mipmap.icon_player_state_cycle);
        } else if (playMode == 1) {
            playRulesIcon.setImageResource(R.mipmap.icon_player_state_random);

            ListenPlayerManager.getInstance().setPlayMode(playMode);
            if (notify) {
                if (listener != null) {
                    listener.onRandom();
                }
            }
        } else if (playMode == 2) {
            playRulesIcon.setImageResource(R.mipmap.icon_player_state_single);

            ListenPlayerManager.getInstance().setPlayMode(playMode);
            if (notify) {
                if (listener != null) {
                    if (ListenPlayerManager.getInstance().randomMode) {
                        listener.onNormal();
                    }
                }
            }
        }
    }

    private void initRotateAnimator() {
        if (rotateAnimator != null) {
            return;
        }
        // One full turn every 25 seconds at constant speed, restarting from 0 degrees without end.
        rotateAnimator = ObjectAnimator.ofFloat(logoImage, "rotation", 0f, 360f);
        rotateAnimator.setDuration(25000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * The null guards cover calls made before the first bindData, such as playTracks right after
     * construction.
     */
    private void startRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.start();
        }
    }

    private void pauseRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.pause();
        }
    }

    private void toggleSubscribe() {
        // Rapid repeated taps are dropped, so a burst of taps sends a single subscribe request.
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        if (album == null) {
            ToastUtils.showDeduped(activity, "数据加载中~");
            return;
        }

        // Requires the host to be a YAPlayerActivity, or the cast fails. The request is built from
        // the current status and album id and handed to the activity's lifecycle handling.
        activity.onLifecycle(((YAPlayerActivity) activity).mCommonLifeVM.filterSubscribe(album.getSubscribe(), album.getAlbumId()));
    }

    /**
     * Stores the status on the album before styling, so isSubscribed reflects it. Subscribed shows
     * yellow text with the icon hidden; otherwise, white text with the icon shown.
     */
    public void setSubStatus(int subStatus) {
        if (album == null) {
            ToastUtils.showDeduped(activity, "数据加载中~");
            return;
        }
        album.setSubscribe(subStatus);
        if (album.isSubscribed()) {
            subscribeText.setText(R.string.listen_has_sub);
            subscribeText.setTextColor(ContextCompat.getColor(activity, R.color.color_ffbd29));
            subscribeIcon.setVisibility(View.GONE);

            subscribeIcon.setImageResource(R.mipmap.icon_subscribe);
            subscribeLayout.setBackgroundResource(R.drawable.bg_fff_ffbd29);

        } else {
            subscribeIcon.setVisibility(View.VISIBLE);
            subscribeText.setText(R.string.listen_subscribe);
            subscribeLayout.setBackgroundResource(R.mipmap.icon_bg_subscribe);

            subscribeIcon.setImageResource(R.drawable.icon_subsceibe_white);
            subscribeText.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }

    }

    /**
     * Both labels are shown as given, so the caller does the formatting.
     */
    public void setTimeLabels(String playTime, String totalTime) {
        playTimeText.setText(playTime);
        totalTimeText.setText(totalTime);
    }

    /**
     * Drops pending sleep-timer ticks; without this, an active schedule keeps reposting a tick
     * each second that holds a reference to this view.
     */
    public void stopTimer() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }


    public void setImgageEnabled(boolean enabeled) {
    }

    /**
     * The reported state is advanced one step by cyclePlayMode, just as a tap on the rules icon
     * would advance it, and listeners are notified.
     */
    @Override
    public void onStateChanged(int state) {
        playMode = state;
        cyclePlayMode(true);
    }
    public void showTips() {
        tipsLayout.setVisibility(VISIBLE);
    }
    public void hideTips() {
        tipsLayout.setVisibility(GONE);
    }

    /**
     * Callbacks to the host: onRandom when random mode is entered, onNormal when leaving it while
     * the manager is still in random mode, and onBluetooth and onFinish for their buttons.
     */
    public interface PlayerActionListener {
        void onNormal();

        void onBluetooth();

        void onFinish();

        void onRandom();
    }

}
