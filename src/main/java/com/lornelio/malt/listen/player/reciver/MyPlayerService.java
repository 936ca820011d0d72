/*
 * Keeps a foreground notification in step with the audio player and turns taps on its buttons into
 * player commands. onCreate restores the last saved listening snapshot, registers with EventBus
 * and as a ListenPlayerManager playback callback, creates the notification channel and starts the
 * foreground notification, whose small and big RemoteViews are built once and then cached. Each
 * button holds a service PendingIntent carrying one action string, and onStartCommand dispatches
 * on that string to close, play or pause, skip, or seek. Player callbacks and StateHolder events
 * change the cached views (title, cover, play/pause and prev/next icons), and each change ends by
 * posting updateNotification on the main thread, which re-posts notification id 1 unless the
 * manager's closed flag is set. Outside the detail state, next can fetch a fresh channel playlist
 * over Retrofit and start it.
 */
package com.lornelio.malt.listen.player.reciver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import api.PlayerApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.malt.api.common.AppUtils;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.event.StateHolder;
import com.lornelio.malt.listen.event.ToggleHolder;
import com.lornelio.malt.listen.event.TracksHolder;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.listen.player.manager.PlayerStateEnum;
import com.lornelio.malt.listen.player.manager.SPListenDataMO;
import com.lornelio.malt.listen.player.manager.TrackMO;
import com.lornelio.malt.listen.ui.MoreListenAct;
import com.lornelio.malt.listen.ui.gratified.GratifiedListenAct;
import com.lornelio.malt.listen.ui.player.YAPlayerActivity;
import com.lornelio.malt.listen.utils.ActivityStack;
import com.lornelio.malt.listen.utils.MainThreadHelper;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.LibAppUtil;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 前台播放服务，在通知栏显示播放状态并响应通知栏上的播放控制。
 */
public class MyPlayerService extends Service implements ListenPlayerManager.PlaybackCallback {

    /**
     * Placeholder id. onCreate replaces it and channelName in both branches before the channel is
     * created and before any builder reads them, so the id passed to setChannelId matches the
     * created channel.
     */
    private String channelId = "YAnotificationId";
    private String channelName = "示例通知栏";

    /**
     * This key and the action strings below take a suffix chosen by LibAppUtil.isMalt4C(), so
     * builds that differ in that flag use different strings; the value is fixed once, when the
     * class loads.
     */
    private static final String groupKey = "com.duolu.notification_duoting" + (LibAppUtil.isMalt4C() ? "ixderia_c" : "ixderia_b");

    /**
     * Each action stands for one notification button. createActionIntent wraps it in a service
     * PendingIntent, and onStartCommand matches incoming actions against these exact strings.
     */
    private static final String closeAction = "ya.atongmu.player.ACTION.PLAY_CLOSE_" + (LibAppUtil.isMalt4C() ? "ixderia_c" : "ixderia_b");
    private static final String prevAction = "ya.atongmu.player.ACTION.PLAY_PRE_" + (LibAppUtil.isMalt4C() ? "ixderia_c" : "ixderia_b");
    private static final String nextAction = "ya.atongmu.player.ACTION.PLAY_NEXT_" + (LibAppUtil.isMalt4C() ? "ixderia_c" : "ixderia_b");
    private static final String playAction = "ya.atongmu.player.ACTION.PLAY_PLAY_" + (LibAppUtil.isMalt4C() ? "ixderia_c" : "ixderia_b");
    private static final String rewindAction = "ya.atongmu.player.ACTION.PLAY_RETREAT_15_" + (LibAppUtil.isMalt4C() ? "ixderia_c" : "ixderia_b");
    private static final String forwardAction = "ya.atongmu.player.ACTION.PLAY_FORWARD_15_" + (LibAppUtil.isMalt4C() ? "ixderia_c" : "ixderia_b");


    /**
     * Built lazily by getRemoteViews and reused by every later notification. Text, cover and icon
     * changes are made on this cached object and only show once a notification is rebuilt from it.
     */
    private RemoteViews remoteViews;
    /**
     * Expanded-layout counterpart of remoteViews, built by getBigRemoteViews; only this layout
     * shows the announcer nickname.
     */
    private RemoteViews bigRemoteViews;

    /**
     * Activity opened by a tap on the notification body. onCreate seeds it from the saved
     * snapshot's type, and updateNotification resets it from the live player state.
     */
    private Class<?> targetActivity = GratifiedListenAct.class;
    /**
     * Sent as the "source" extra in every content intent.
     */
    private String sourceName = "通知栏";

    private NotificationManager notificationManager;
    /**
     * Set true in onCreate whenever a snapshot exists, whatever its isOffline value. While it is
     * true, the first play tap starts the saved track instead of resuming. Any play tap and
     * onPlayPause clear it.
     */
    private boolean offlineMode;
    /**
     * Last saved listening session, read once in onCreate. When it is null the views start with no
     * track text and the play tap can only call play().
     */
    private SPListenDataMO listenData;

    @Override
    public void onCreate() {
        super.onCreate();
        if (LibAppUtil.isMalt4C()) {
            channelId = "YAnotificationIdC";
            channelName = "示例通知栏";
        } else {
            channelId = "YAnotificationIdB";
            channelName = "示例老师通知栏";
        }

        // Loaded before the first notification is built, so that notification can already show the
        // saved track's title and cover.
        listenData = SPListenDataMO.loadLatest();
        if (listenData != null) {
            // The manager's flag mirrors the saved isOffline; buildNotification reads it to add
            // page_from=download to the content intent.
            ListenPlayerManager.getInstance().flag = listenData.isOffline;
            offlineMode = true;
            // Type 1 opens GratifiedListenAct and type 2 opens YAPlayerActivity; any other type
            // keeps the GratifiedListenAct default.
            if (listenData.type == 1) {
                targetActivity = GratifiedListenAct.class;
            } else if (listenData.type == 2) {
                targetActivity = YAPlayerActivity.class;
            }

        }

        // Both listeners are registered before the first notification is posted;
        // "notificationName" is the key this service registers its callback under.
        EventBus.getDefault().register(this);
        ListenPlayerManager.getInstance().registerCallback("notificationName", this);
        // createNotificationChannel
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. IMPORTANCE_LOW shows the notification
        // without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        // Every startForeground call here and below uses id 1, so each call replaces the shown
        // notification instead of adding another.
        startForeground(1, buildNotification());
    }


    /**
     * Builds the ongoing notification and creates the cached views on first use. getRemoteViews
     * runs before getBigRemoteViews, so the first track fill happens while bigRemoteViews is still
     * null and sets text on the small layout only; getBigRemoteViews then fills both layouts.
     */
    private Notification buildNotification() {
        Intent intent0 = new Intent(this, targetActivity);
        Bundle bundle0 = new Bundle();
        bundle0.putString("source", sourceName);
        bundle0.putString("PLAY_TYPE", "PLAY_GENERAL");
        // The download marker is added only on this path; updateNotification builds its intent
        // without it.
        if (ListenPlayerManager.getInstance().flag) {
            bundle0.putString("page_from", "download");
        }
        intent0.putExtras(bundle0);
        // Request code 0 with no flags returns any existing matching PendingIntent, and that one
        // keeps its old extras. updateNotification passes FLAG_CANCEL_CURRENT so its new extras
        // take effect.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent0, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.icon_notification) //设置状态栏小图标
                .setWhen(System.currentTimeMillis()) //设置通知时间
                .setContentIntent(pendingIntent)// 设置点击事件
                .setCustomContentView(getRemoteViews()) // 设置自定义视图
                .setGroup(groupKey)
                .setCustomBigContentView(getBigRemoteViews())
                .setPriority(Notification.PRIORITY_MAX)
                .setOngoing(true); //是否允许手动关闭
        // On API 26+ the builder must name the channel created in onCreate, or the notification is
        // not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        return builder.build();
    }


    /**
     * 获取通知布局
     */
    private RemoteViews getRemoteViews() {
        // Built only once. Click wiring and the initial fill from the snapshot happen at creation,
        // and later calls return the same object.
        if (remoteViews == null) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.view_notify_play);

            bindViewActions(remoteViews);
            // Types 1 and 2 take the same path: rebuild a Track from the snapshot and fill the
            // views. Any other type leaves the layout without text.
            if (listenData != null) {
                if (listenData.type == 1) { // 感恩聆听
                    Track track = buildCurrentTrack();
                    updateTrackViews(track);
                } else if (listenData.type == 2) {
                    Track track = buildCurrentTrack();
                    updateTrackViews(track);
                }

            }

        }
        return remoteViews;
    }

    /**
     * Expanded-layout twin of getRemoteViews, with the same one-time build, click wiring and fill
     * from the saved track.
     */
    private RemoteViews getBigRemoteViews() {
        if (bigRemoteViews == null) {
            bigRemoteViews = new RemoteViews(getPackageName(), R.layout.view_notify_play_big);
            bindViewActions(bigRemoteViews);
            Track track;
            if (listenData != null) {
                if (listenData.type == 1) { // 感恩聆听
                    track = buildCurrentTrack();
                    updateTrackViews(track);
                } else if (listenData.type == 2) {
                    track = buildCurrentTrack();
                    updateTrackViews(track);
                }

            }
        }
        return bigRemoteViews;
    }

    /**
     * Both layouts share these six view ids and get identical click actions, so a button behaves
     * the same whether the notification is collapsed or expanded.
     */
    private void bindViewActions(RemoteViews views) {
        views.setOnClickPendingIntent(R.id.img_notifyClose, createActionIntent(closeAction));
        views.setOnClickPendingIntent(R.id.img_notifyPre, createActionIntent(prevAction));
        views.setOnClickPendingIntent(R.id.img_notifyNext, createActionIntent(nextAction));
        views.setOnClickPendingIntent(R.id.img_notifyPlayOrPause, createActionIntent(playAction));
        views.setOnClickPendingIntent(R.id.ivRetreat15, createActionIntent(rewindAction));
        views.setOnClickPendingIntent(R.id.ivForward15, createActionIntent(forwardAction));
    }

    /**
     * 更新通知
     */
    public void updateNotification() {
        // Once the close action has set closed, every refresh path (controls, play state, cover
        // arrival) stops here. onStartCommand, however, still posts through buildNotification.
        if (ListenPlayerManager.getInstance().closed) {
            return;
        }
        Logger2.log("UpdateUIEvent", "showNotification");
        // The tap target follows the live state: PLAYER_LISTEN opens GratifiedListenAct, and any
        // other state opens YAPlayerActivity.
        if (TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_LISTEN.key)) {
            targetActivity = GratifiedListenAct.class;
        } else {
            targetActivity = YAPlayerActivity.class;
        }
        Intent intent = new Intent(MyPlayerService.this, targetActivity);

        Bundle bundle = new Bundle();
        bundle.putString("source", sourceName);
        bundle.putString("PLAY_TYPE", "PLAY_GENERAL");
        intent.putExtras(bundle);
        // FLAG_CANCEL_CURRENT drops the earlier PendingIntent for the same target, so a tap
        // delivers the extras built here.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                MyPlayerService.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MyPlayerService.this)
                .setSmallIcon(R.mipmap.icon_notification) //设置状态栏小图标
                .setWhen(System.currentTimeMillis()) //设置通知时间
                .setContentIntent(pendingIntent)// 设置点击事件
                .setGroup(groupKey)
                .setCustomContentView(remoteViews)  // 设置自定义视图
                .setCustomBigContentView(bigRemoteViews)
                .setPriority(Notification.PRIORITY_MAX)
                .setOngoing(true); //是否允许手动关闭
        Logger2.log("onUpdateNotificatio=Intent=", "" + targetActivity.toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        Notification notification = builder.build();
        // Compares Class.toString() results ("class " plus the full name); only these two
        // activities lead to startForeground.
        if (targetActivity.toString().equals("class com.lornelio.malt.listen.ui.gratified.GratifiedListenAct") || targetActivity.toString().equals("class com.lornelio.malt.listen.ui.player.YAPlayerActivity")) {
            startForeground(1, notification);
        } else {
            Logger2.log("数据异常~", "数据异常");
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Re-posts the notification from the cached views on every start, before the action is
        // handled, whether or not closed is set.
        startForeground(1, buildNotification());
        if (intent != null) {
            String action = intent.getAction();
            // Close, next, prev and play are throttled through ClickThrottle; a rapid repeat
            // returns at once without acting.
            if (TextUtils.equals(closeAction, action)) { // 退出
                //防止通知栏快速点击，多次启动
                if (ClickThrottle.isRapidClick()) return super.onStartCommand(intent, flags, startId);
                // Pauses first, then sets closed so that refreshes running after this point return
                // early, then removes the notification.
                ListenPlayerManager.getInstance().pause();
                ListenPlayerManager.getInstance().closed = true;
                stopForeground(true);
            } else if (TextUtils.equals(nextAction, action)) {
                //防止通知栏快速点击，多次启动
                if (ClickThrottle.isRapidClick()) return super.onStartCommand(intent, flags, startId);
                // In the detail state, next moves within the current list. Otherwise, in the
                // isMalt4C variant with no MoreListenAct on the stack, it loads a new channel
                // batch; in all other cases it posts ToggleHolder(true) for subscribers.
                if (TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_DETAIL.key)) {
                    ListenPlayerManager.getInstance().next();
                } else {
                    // 如果不在更多听课页面，则如同刷新,直接在列表里刷新
                    if (AppUtils.isMalt4C() && ActivityStack.getInstance().getActivity(MoreListenAct.class) == null) {
                        loadRecommendedTracks();
                    } else {
                        EventBus.getDefault().post(new ToggleHolder(true));
                    }
                }
            } else if (TextUtils.equals(prevAction, action)) {
                //防止通知栏快速点击，多次启动
                if (ClickThrottle.isRapidClick()) return super.onStartCommand(intent, flags, startId);
                // Outside the detail state, prev pops the saved heart list, replaces the listen
                // tracks and plays from its first item in the listen state under that item's
                // album. Subscribers get a TracksHolder holding only that first model. A null or
                // empty pop does nothing.
                if (TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_DETAIL.key)) {
                    ListenPlayerManager.getInstance().previous();
                } else {
                    List<ListenTracksModel> list = ListenPlayerManager.getInstance().popHeartList();
                    if (list != null && list.size() > 0) {
                        List<Track> tracks = ListenPlayerManager.getInstance().toTracks(list);
                        ListenPlayerManager.getInstance().resetListenTracks(tracks);
                        ListenPlayerManager.getInstance().playTracks(tracks, 0, PlayerStateEnum.PLAYER_LISTEN.key, list.get(0).getSubordinatedAlbum());
                        List<ListenTracksModel> ts = new ArrayList<>();
                        ts.add(list.get(0));
                        EventBus.getDefault().post(new TracksHolder(ts));
                    }
                }

            } else if (TextUtils.equals(playAction, action)) {
                //防止通知栏快速点击，多次启动
                if (ClickThrottle.isRapidClick()) return super.onStartCommand(intent, flags, startId);
                // Toggles playback. On the first tap after a restore, it plays a one-track list
                // rebuilt from the snapshot, typed as listen for type 1 and detail for any other
                // type. Later taps resume with play().
                if (ListenPlayerManager.getInstance().isPlaying()) {
                    ListenPlayerManager.getInstance().pause();
                } else {
                    if (offlineMode) {
                        if (listenData != null) {
                            List<Track> tracks = new ArrayList<>();
                            Track track = buildCurrentTrack();
                            tracks.add(track);
                            String playType = listenData.type == 1 ? PlayerStateEnum.PLAYER_LISTEN.key : PlayerStateEnum.PLAYER_DETAIL.key;
                            ListenPlayerManager.getInstance().playTracks(tracks, 0, playType, listenData.listenAlbumModel);
                        }
                    } else {
                        ListenPlayerManager.getInstance().play();
                    }
                }
                // Cleared after any play tap, so later taps resume through play instead of
                // rebuilding the saved track.
                offlineMode = false;
                // The icon follows isPlaying() right after the command; player callbacks set it
                // again when the state actually changes.
                updatePlayState(ListenPlayerManager.getInstance().isPlaying());
            } else if (TextUtils.equals(forwardAction, action)) {
                // Seek actions skip the throttle, so every tap reaches the player.
                ListenPlayerManager.getInstance().forward15s();
            } else if (TextUtils.equals(rewindAction, action)) {
                ListenPlayerManager.getInstance().rewind15s();
            }

        }
        // Returns Service's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Maps the saved TrackMO to an SDK Track: id, kind "track", title, large cover, and an
     * Announcer holding only the nickname. Returns null when there is no snapshot or it has no
     * track, which updateTrackViews treats as nothing to show.
     */
    private Track buildCurrentTrack() {
        if (listenData == null) {
            return null;
        }
        TrackMO t = listenData.track;
        Track track = null;
        if (t != null) {
            track = new Track();
            track.setDataId(t.trackId);
            track.setKind("track");
            track.setTrackTitle(t.trackTitle);
            track.setCoverUrlLarge(t.coverUrlLarge);
            Announcer ac = new Announcer();
            ac.setNickname(t.nickname);
            track.setAnnouncer(ac);
        }
        return track;
    }


    /**
     * Fills whichever cached layouts exist. Text is set right away; covers load asynchronously
     * through Glide at 100dp for the big layout and 80dp for the small one, and each arrival sets
     * its bitmap and posts a notification refresh. A null track changes nothing.
     */
    private void updateTrackViews(Track track) {
        if (track == null) {
            return;
        }
        if (bigRemoteViews != null) {

            //给通知设置专辑的封面图
            if (!TextUtils.isEmpty(track.getCoverUrlLarge())) {
                // SimpleTarget is used without a type argument, so the callback gets an Object; it
                // is cast to Bitmap because the request is asBitmap().
                Glide.with(this).asBitmap().load(track.getCoverUrlLarge()).into(new SimpleTarget(DensityUtils.dp2px(getContext(), 100.0F), DensityUtils.dp2px(getContext(), 100.0F)) {
                    @Override
                    public void onResourceReady(Object resource, @Nullable Transition transition) {
                        onBitmapReady((Bitmap) resource, transition);
                    }

                    public void onBitmapReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The bitmap is stored in the RemoteViews and goes out again with every
                        // later notification built from it.
                        bigRemoteViews.setImageViewBitmap(R.id.img_notifyIcon, resource);
                        MainThreadHelper.runOnMainThread(this::refreshNotification);
                    }

                    private void refreshNotification() {
                        updateNotification();
                    }

                    @Override
                    public void onLoadFailed(@androidx.annotation.Nullable Drawable errorDrawable) {
                    }
                });
            }
            bigRemoteViews.setTextViewText(R.id.txt_notifyMusicName, track.getTrackTitle());
            // Expects the track to carry an Announcer. buildCurrentTrack always sets one; tracks
            // from the player in onPlayStart are used as given.
            bigRemoteViews.setTextViewText(R.id.txt_notifyNickName, track.getAnnouncer().getNickname());
        }
        if (remoteViews != null) {
            if (!TextUtils.isEmpty(track.getCoverUrlLarge())) {
                //给通知设置专辑的封面图
                Glide.with(this).asBitmap().load(track.getCoverUrlLarge()).into(new SimpleTarget(DensityUtils.dp2px(getContext(), 80.0F), DensityUtils.dp2px(getContext(), 80.0F)) {
                    @Override
                    public void onResourceReady(Object resource, @Nullable Transition transition) {
                        onBitmapReady((Bitmap) resource, transition);
                    }

                    public void onBitmapReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        remoteViews.setImageViewBitmap(R.id.img_notifyIcon, resource);
                        MainThreadHelper.runOnMainThread(this::refreshNotification);
                    }

                    private void refreshNotification() {
                        updateNotification();
                    }

                    @Override
                    public void onLoadFailed(@androidx.annotation.Nullable Drawable errorDrawable) {
                    }
                });
            }
            // The small layout gets only the title; the nickname appears only in the expanded
            // layout.
            remoteViews.setTextViewText(R.id.txt_notifyMusicName, track.getTrackTitle());
        }

        // Refreshing the controls also posts updateNotification, which publishes the new text
        // before any cover arrives.
        refreshControls();
    }

    private Context getContext() {
        // Application-wide context, used only to convert the cover target sizes from dp to pixels.
        return PlayerApplication.getAppContext();
    }


    /**
     * Greys prev and next on both layouts from the manager's state, then posts updateNotification.
     * Example: in the listen state with no previous track but more heart-list entries, prev stays
     * dark; in the detail state with no previous track, it turns grey. Next turns grey only in the
     * detail state at the end of the list. Only the icon changes; the click actions stay bound.
     */
    public void refreshControls() {
        if (remoteViews != null) {
            if (!ListenPlayerManager.getInstance().hasPrevious() && (TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_DETAIL.key) || !ListenPlayerManager.getInstance().hasHeartListMore())) {
                remoteViews.setImageViewResource(R.id.img_notifyPre, R.mipmap.icon_player_music_per_gray);
            } else {
                remoteViews.setImageViewResource(R.id.img_notifyPre, R.mipmap.icon_player_music_per_dark);
            }

            if (!ListenPlayerManager.getInstance().hasNext() && TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_DETAIL.key)) {
                remoteViews.setImageViewResource(R.id.img_notifyNext, R.mipmap.icon_player_music_next_gray);
            } else {
                remoteViews.setImageViewResource(R.id.img_notifyNext, R.mipmap.icon_player_music_next_dark);
            }
        }

        if (bigRemoteViews != null) {
            if (!ListenPlayerManager.getInstance().hasPrevious() && (TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_DETAIL.key) || !ListenPlayerManager.getInstance().hasHeartListMore())) {
                bigRemoteViews.setImageViewResource(R.id.img_notifyPre, R.mipmap.icon_player_music_per_gray);
            } else {
                bigRemoteViews.setImageViewResource(R.id.img_notifyPre, R.mipmap.icon_player_music_per_dark);
            }

            if (!ListenPlayerManager.getInstance().hasNext() && TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_DETAIL.key)) {
                bigRemoteViews.setImageViewResource(R.id.img_notifyNext, R.mipmap.icon_player_music_next_gray);
            } else {
                bigRemoteViews.setImageViewResource(R.id.img_notifyNext, R.mipmap.icon_player_music_next_dark);

            }
        }
        // Every view change ends by publishing through updateNotification on the main thread.
        MainThreadHelper.runOnMainThread(this::refreshAfterControls);

    }

    private void refreshAfterControls() {
        // Posted from refreshControls so the notification is rebuilt after the icon changes.
        updateNotification();
    }

    /**
     * 更新播放状态给Notification
     */
    private void updatePlayState(boolean playState) {

        //修改开始播放 结束播放样式
        if (playState) {
            //正在播放
            if (bigRemoteViews != null) {
                // Playing shows the pause icon and paused shows the play icon, on whichever
                // layouts have been built.
                bigRemoteViews.setImageViewResource(R.id.img_notifyPlayOrPause, R.mipmap.icon_player_state_pause_gray);
            }
            if (remoteViews != null) {
                remoteViews.setImageViewResource(R.id.img_notifyPlayOrPause, R.mipmap.icon_player_state_pause_gray);
            }
        } else {
            //暂停状态
            if (bigRemoteViews != null) {
                bigRemoteViews.setImageViewResource(R.id.img_notifyPlayOrPause, R.mipmap.icon_player_music_play_gray);
            }
            if (remoteViews != null) {
                remoteViews.setImageViewResource(R.id.img_notifyPlayOrPause, R.mipmap.icon_player_music_play_gray);
            }
        }
        // Publishes through updateNotification on the main thread, like the other view changes.
        MainThreadHelper.runOnMainThread(this::refreshAfterPlayState);

    }

    private void refreshAfterPlayState() {

        updateNotification();
    }

    private PendingIntent createActionIntent(String action) {
        // The intent carries only the action. Because each action differs, the six PendingIntents
        // stay distinct despite sharing request code 0 and no flags.
        Intent intent = new Intent(action);
        return PendingIntent.getService(this, 0, intent, 0);
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is used by starting it only; no binder is offered.
        return null;
    }

    // Player callbacks
    @Override
    public void onSoundPlayComplete() {
       // Completion, stop, pause and error all switch back to the play icon.
       updatePlayState(false);
    }

    @Override
    public void onSoundPrepared() {

    }

    @Override
    public void onSoundSwitch(PlayableModel model, PlayableModel model1) {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBufferProgress(int i) {

    }

    @Override
    public void onPlayProgress(int i, int i1) {

    }

    @Override
    public void onUpdateNotification(Class<?> targetActivity) {
        // Only logs. The tap target is chosen by updateNotification from the player state, not
        // from this argument.
        Logger2.log("onUpdateNotificatio=", targetActivity.toString());
    }

    @Override
    public void onPlayStop() {
        updatePlayState(false);
    }

    @Override
    public void onPlayStart() {
        // Asks the manager to start the play service, shows the current sound when it is an SDK
        // Track, then switches to the pause icon.
        ListenPlayerManager.getInstance().startPlayService();
        PlayableModel playableModel = ListenPlayerManager.getInstance().getPlayer().getCurrSound();
        if (playableModel != null && playableModel instanceof Track) {
            Track track = (Track) playableModel;
            updateTrackViews(track);
            Logger2.log("onPlayStart =", "" + track.getTrackTitle());
        }
        updatePlayState(true);
    }

    @Override
    public void onPlayPause() {
        // Clearing the flag here means a pause from anywhere makes the next play tap resume with
        // play() instead of rebuilding the saved track.
        offlineMode = false;
        updatePlayState(false);
    }

    @Override
    public boolean onError(XmPlayerException exception) {
        // Errors only reset the icon to play; the return value goes back to the player SDK.
        updatePlayState(false);
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and removes the foreground notification.
        EventBus.getDefault().unregister(this);
        stopForeground(true);
    }

    /**
     * Delivered on the main thread; only a StateHolder whose flag is true refreshes the controls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StateHolder event) {
        if (event.flag) {
            refreshControls();
        }
    }


    @SuppressLint("CheckResult")
    private void loadRecommendedTracks() {
        // Picks a channel from the manager's random list at the current index, clamped to the last
        // entry (size 5, index 7 gives 4). It then fetches pageSize tracks for that channel and,
        // on success, plays them in the listen state from the first one.
        int index = ListenPlayerManager.getInstance().getCurrentIndex();
        int pageSize = ListenPlayerManager.getInstance().getPageSize();
        if (index >= ListenPlayerManager.getInstance().getRandomList().size()) {
            index = ListenPlayerManager.getInstance().getRandomList().size() - 1;
        }
        // This local channelName shadows the notification-channel field inside this method and its
        // callback.
        final String channelName = ListenPlayerManager.getInstance().getRandomList().get(index).channelName;

        RetrofitClient.getInstance()
                .create(ListenContentApi.class)
                .listTracksByChannelAndAge(channelName, pageSize)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenTracksModel>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ListenTracksModel>> result) {
                        if (result.isSuccessCode()) {

                            // A failed or empty result changes nothing, and onFailure ignores
                            // errors.
                            if (result.model != null && result.model.size() > 0) {
                                List<ListenTracksModel> nodes = result.model;
                                ListenAlbumModel albumModel = nodes.get(0).getSubordinatedAlbum();
                                // Playback starts only when the first track has an album, but
                                // TracksHolder is posted for any non-empty result.
                                if (albumModel != null) {
                                    ListenPlayerManager.getInstance().playListenTracks(nodes, 0, PlayerStateEnum.PLAYER_LISTEN.key, albumModel, channelName);
                                    ListenPlayerManager.getInstance().setListenTracks(nodes);
                                }
                                EventBus.getDefault().post(new TracksHolder(result.model));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }
}
