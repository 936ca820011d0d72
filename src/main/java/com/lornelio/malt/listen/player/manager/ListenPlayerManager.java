/*
 * Wraps the player SDK's XmPlayerManager in a single app-wide object that owns the current play
 * queue, album, player state and playback speed. Screens hand it app models (ListenTracksModel,
 * ListVoiceMO beans, directory view models), which it converts to SDK Track lists before asking
 * the SDK to play them; the first play also starts the background player service. Player and ad
 * events from the SDK are relayed to one primary callback pair and then to every callback
 * registered by name. On start, progress, completion and track changes it records history and
 * listening time through ListenDataManager and UpLoadListenManager. init() must run before
 * playback, since that is where the manager registers itself as the SDK status listener.
 */
package com.lornelio.malt.listen.player.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import api.PlayerApplication;

import com.lornelio.malt.api.model.ListVoiceMO;
import com.lornelio.malt.api.model.ListenRandomMo;
import com.lornelio.malt.api.model.listen.AnnouncerModel;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.player.reciver.MyPlayerService;
import com.lornelio.malt.listen.ui.gratified.GratifiedListenAct;
import com.lornelio.malt.listen.ui.player.YAPlayerActivity;
import com.lornelio.malt.listen.ui.player.service.LockScreenService;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.lornelio.malt.listen.ui.vm.DirectoryViewModel;
import com.lornelio.malt.listen.utils.UpLoadListenManager;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.utils.ClickThrottle;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.advertis.Advertis;
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerConfig;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.ximalaya.ting.android.player.PlayCacheByLRU;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 听吧播放器的Manager类
 * 播放列表的管理权 在这里
 * continuous 是否续播
 */
public class ListenPlayerManager implements IXmAdsStatusListener, IXmPlayerStatusListener {
    /**
     * Private so that getInstance() is the only way to obtain the shared manager.
     */
    private ListenPlayerManager() {
    }

    /**
     * Set to true by playTracks; playListenTracks and prepareTracks leave it unchanged, so only
     * callers using setContinuous can mark list playback as not continuing.
     */
    private boolean continuous = true;  //续播与新节目播放的标识

    public boolean getContinuous() {
        return continuous;
    }

    public void setContinuous(boolean flag) {
        continuous = flag;
    }


    /**
     * The Track list last passed to playTracks or prepareTracks, or built by playListenTracks; the
     * caller's list is stored as is, not copied.
     */
    private List<Track> tracks;

    public List<Track> getTracks() {
        return tracks;
    }

    /**
     * Starts as an empty model rather than null and is replaced only by non-null arguments, but
     * playVoice overwrites its album id in place.
     */
    private ListenAlbumModel album = new ListenAlbumModel();
    /**
     * Compared against PlayerStateEnum keys in setPlayerState and playListenTracks; only the
     * detail and listen keys trigger extra behaviour.
     */
    private String playerState;

    private int currentPage;  // 当前专辑或者精选分页到第几页
    private int pageSize;     // 分页大小
    private List<ListenTracksModel> listenTracks = new ArrayList<>();  //当前列表
    private List<ListenRandomMo> randomList = new ArrayList<>();
    /**
     * Remembered separately from the SDK so the detail state can restore the user's speed after
     * the listen state has forced 1.0.
     */
    private float tempo = 1.0f;
    /**
     * One primary callback, notified before the named callbacks in every player event; it may be
     * null.
     */
    private PlaybackCallback playerCallback;
    private AdsCallback adsCallback;
    /**
     * 服务最开始没有启动
     */
    public boolean serviceNotStarted = true;

    public boolean flag;

    /**
     * Set when the user closes the player from the notification, so later updates do not show
     * the notification again.
     */
    public boolean closed;

    /**
     * 1 is random, 2 is single loop and anything above 2 is list loop; see setPlayMode.
     */
    public int playMode = 0;   // 播放模式

    /**
     * 100 in random mode and 20 in the loop modes, kept in step by setPlayMode.
     */
    public int maxPlaylistSize = 20;

    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread never sees a
     * partly constructed instance.
     */
    private static volatile ListenPlayerManager instance = null;
    private HashMap<String, PlaybackCallback> callbacks = new HashMap<>();//注册对象，用这些对象来实现控件对播放器的响应
    /**
     * Kept so stopService can stop the same service it started; it stays null until
     * startPlayService first runs.
     */
    public Intent serviceIntent;
    private Intent serviceIntentLock;
    /**
     * Cached lazily by getPlayer(); use getPlayer() rather than this field directly, since it is
     * null until that first call.
     */
    XmPlayerManager xmPlayer = null;
    /**
     * 开始播放的时间，用于统计
     */
    public long playStartTime;

    /**
     * Queue of listen-mode models, newest first, fed by playListenTracks and consumed by
     * popHeartList.
     */
    private List<ListenTracksModel> heartList = new ArrayList<>();

    /**
     * Key of the last listen-mode list played; a repeated key makes playListenTracks add to the
     * heart list instead of replacing it.
     */
    private String currentStateKey;

    /**
     * Double-checked locking: the unsynchronized check avoids locking once the instance exists,
     * and the second check inside the lock stops two racing threads from each creating one.
     */
    public static ListenPlayerManager getInstance() {
        if (instance == null) {
            synchronized (ListenPlayerManager.class) {
                if (instance == null) {
                    instance = new ListenPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化播放器
     */
    public void init() {
        //初始化请求类
        getPlayer().init();
        //处理音频焦点
        XmPlayerConfig.getInstance(getContext()).setSDKHandleAudioFocus(true);
        //设置播放器缓存的歌曲数量
        PlayCacheByLRU.PLAY_CACHE_NUM = 5;
        //设置播放器是否开启断点续播功能
        getPlayer().setBreakpointResume(true);
        //当有来电，耳机插入移除时，SDK内部处理音频焦点
        XmPlayerConfig.getInstance(getContext()).setSDKHandlePhoneComeAudioFocus(true);
        XmPlayerConfig.getInstance(getContext()).setSDKHandleHeadsetPlugAudioFocus(true);
        // Turns off the SDK's automatic retry when the network changes, so playback resumes only
        // through explicit calls.
        XmPlayerConfig.monitorNetWorkChangeAndTryPlay = false;

        // Without this registration none of the IXmPlayerStatusListener methods below would be
        // called, so history, timing and callbacks would all stay silent.
        getPlayer().addPlayerStatusListener(this);

    }

    /**
     * 获取当前音频播放倍速
     *
     * @return
     */
    public float getTempo() {
        return tempo;
    }

    /**
     * 设置当前音频播放倍速
     *
     * @param tempo 播放速度
     */
    public void setTempo(float tempo) {
        // Stored before it is applied so setPlayerState can reapply this speed when returning to
        // the detail state.
        this.tempo = tempo;
        getPlayer().setTempo(tempo);
    }

    /**
     * 暂停多长时间
     *
     * @param costTime 暂停时间
     */
    public void pauseInMillis(long costTime) {
        getPlayer().pausePlayInMillis(costTime);
    }

    /**
     * 开始播放
     */
    public void play() {
        getPlayer().play();
    }

    /**
     * 暂停播放
     */
    public void pause() {
        getPlayer().pause();
    }

    public void stop() {
        getPlayer().stop();
    }

    /**
     * Order matters: reportProgress runs before playList, so the position of the sound that is
     * about to be replaced is saved while it is still the current sound.
     */
    public void playTracks(List<Track> tracks, int index, String playerState, ListenAlbumModel albumModel) {
        this.tracks = tracks;
        continuous = true;
        startPlayService();
        reportProgress();
        if (albumModel != null) {
            this.album = albumModel;
        }
        getPlayer().playList(tracks, index);
        setPlayerState(playerState);


    }

    /**
     * Builds a one-item queue from a single voice bean; unlike the other play methods it leaves
     * tracks, playerState and the service untouched and does not report the previous sound's
     * progress.
     */
    public void playVoice(ListVoiceMO.VoiceListBean voiceBean) {
        if (voiceBean == null) return;
        if (album != null) {
            album.setAlbumId(voiceBean.getAlbumId());
        }
        final List<Track> listVoice = new ArrayList<>();
        Track track = new Track();
        track.setKind("track"); //单集声音
        track.setTrackTitle(voiceBean.getTitle());
        track.setDataId(voiceBean.getVoiceId());
        track.setDuration(voiceBean.getDuration());
        Announcer announcer = new Announcer();
        if (voiceBean.getNickName() != null) {
            announcer.setNickname(voiceBean.getNickName());
        }
        track.setAnnouncer(announcer);
        SubordinatedAlbum subordinatedAlbum = new SubordinatedAlbum();
        subordinatedAlbum.setAlbumId(voiceBean.getAlbumId());
        subordinatedAlbum.setAlbumTitle(voiceBean.getAlbumTitle());
        subordinatedAlbum.setCoverUrlMiddle(voiceBean.getAlbumCover());
        track.setAlbum(subordinatedAlbum);
        track.setCoverUrlSmall(voiceBean.getShowImage());
        track.setCoverUrlMiddle(voiceBean.getShowImage());
        track.setCoverUrlLarge(voiceBean.getShowImage());
        track.setTrackIntro(voiceBean.getSummary());

        listVoice.add(track);
        getPlayer().playList(listVoice, 0);
    }

    /**
     * Same flow as playTracks for app models, plus the heart list: in the listen state with a
     * non-empty key, the same key as last time adds the first model to the heart list, while a new
     * key replaces the heart list with this list. For example, key "a" then "a" adds, but "a" then
     * "b" replaces.
     */
    public void playListenTracks(List<ListenTracksModel> listenTracks, int index, String playerState, ListenAlbumModel albumModel, String key) {
        tracks = toTracks(listenTracks);
        reportProgress();
        startPlayService();

        if (albumModel != null) {
            this.album = albumModel;
        }
        getPlayer().playList(tracks, index);
        setPlayerState(playerState);
        if (!TextUtils.isEmpty(key) && TextUtils.equals(playerState, PlayerStateEnum.PLAYER_LISTEN.key)) {
            if (TextUtils.equals(currentStateKey, key)) {
                addToHeartList(listenTracks);
            } else {
                setHeartList(listenTracks);
            }
            currentStateKey = key;
        }

    }

    /**
     * Records queue, album and state without telling the SDK to play or starting the service, so
     * the player keeps whatever queue it already has.
     */
    public void prepareTracks(List<Track> tracks, int index, String playerState, ListenAlbumModel albumModel) {
        this.tracks = tracks;
        reportProgress();
        if (albumModel != null) {
            this.album = albumModel;
        }
        setPlayerState(playerState);


    }

    /**
     * Starts the service only once; later calls do nothing until stopService resets
     * serviceNotStarted. From Android O on, a service started this way must call startForeground
     * soon after starting.
     */
    public void startPlayService() {
        // 第一次使用开启后台服务
        if (serviceNotStarted) {
            serviceNotStarted = false;
            serviceIntent = new Intent(getContext(), MyPlayerService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getContext().startForegroundService(serviceIntent);
            } else {
                getContext().startService(serviceIntent);
            }
        }

    }

    /**
     * Runs on every setPlayerState call. A missing or empty preference starts the lock-screen
     * service; any non-empty value stops it, but only if this manager started it earlier and so
     * holds its Intent.
     */
    public void updateLockScreen() {
        if (TextUtils.isEmpty(SpHelper.getString("MORE_LISTEN_LOCK", ""))) {
            //开启
            if (serviceIntentLock == null) {
                serviceIntentLock = new Intent(getContext(), LockScreenService.class);
            }
            getContext().startService(serviceIntentLock);
        } else {
            //停止
            if (serviceIntentLock != null) {
                getContext().stopService(serviceIntentLock);
            }
        }
    }


    /**
     * Does nothing if the service was never started. Resetting the flag lets the next play start
     * the service again, and the player is only paused, so its queue and position remain.
     */
    public void stopService() {
        if (serviceIntent != null) {
            getContext().stopService(serviceIntent);
            serviceNotStarted = true;
            getPlayer().pause();

        }
    }

    /**
     * 播放器状态 列表播放   专辑播放   精选播放
     *
     * @param playerState
     */
    public void setPlayerState(String playerState) {
        this.playerState = playerState;
        updateLockScreen();
        if (TextUtils.equals(playerState, PlayerStateEnum.PLAYER_DETAIL.key)) {
            if (callbacks != null && callbacks.size() > 0) {
                Set<String> keys = callbacks.keySet();
                for (String key : keys) {
                    callbacks.get(key).onUpdateNotification(YAPlayerActivity.class);
                }
            }
            setTempo(tempo);
        } else if (TextUtils.equals(playerState, PlayerStateEnum.PLAYER_LISTEN.key)) {
            getPlayer().setTempo(1.0f);
            if (callbacks != null && callbacks.size() > 0) {
                Set<String> keys = callbacks.keySet();
                for (String key : keys) {
                    callbacks.get(key).onUpdateNotification(GratifiedListenAct.class);
                }
            }
        }

    }

    /**
     * 返回播放器状态
     *
     * @return
     */
    public String getPlayerState() {
        return playerState;
    }

    public void seekTo(int duration) {
        getPlayer().seekTo(duration);
    }

    /**
     * 底部的seek 调节播放进度
     * 用百分比的方式调节播放进度
     *
     * @param progress
     */
    public void seekToProgress(float progress) {
        // progress is a fraction of the duration: with a duration of 200000 and progress 0.25 the
        // target is 50000. The cast drops any fraction.
        int duration = getDuration();
        float sec = duration * progress;
        int seekTo = (int) sec;
        getPlayer().seekTo(seekTo);
    }

    public int getDuration() {
        return getPlayer().getDuration();
    }

    /**
     * Rapid repeated taps are ignored. The target is clamped at 0, so at position 10000 the result
     * is 0, not -5000.
     */
    public void rewind15s() {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        int currentPosition = getPlayer().getPlayCurrPositon();
        currentPosition -= (15 * 1000);
        seekTo(currentPosition < 0 ? 0 : currentPosition);
    }

    /**
     * Clamped to the duration: at 50000 of 60000 the target would be 65000, so it seeks to 60000.
     */
    public void forward15s() {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        int currentPosition = getPlayer().getPlayCurrPositon();
        currentPosition += (15 * 1000);
        int totalProgress = getPlayer().getDuration();
        seekTo(currentPosition > totalProgress ? totalProgress : currentPosition);
    }

    public boolean hasPrevious() {
        return getPlayer().hasPreSound();
    }

    public boolean hasNext() {
        return getPlayer().hasNextSound();
    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * Kept in step with playMode by setPlayMode; true only for mode 1.
     */
    public boolean randomMode;

    /**
     * Values of 0 or below match no branch, so only the field changes, while the SDK mode,
     * randomMode and maxPlaylistSize keep their previous values.
     */
    public void setPlayMode(int playMode) {
        this.playMode = playMode;
        if (playMode > 2) {
            getPlayer().setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP);
            randomMode = false;
            maxPlaylistSize = 20;
        } else if (playMode == 1) {
            getPlayer().setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM);
            randomMode = true;
            maxPlaylistSize = 100;
        } else if (playMode == 2) {
            getPlayer().setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP);
            randomMode = false;
            maxPlaylistSize = 20;
        }
    }

    /**
     * Reports the outgoing sound before switching, the same as playTracks does.
     */
    public void next() {
        reportProgress();
        getPlayer().playNext();
    }

    public void previous() {
        reportProgress();
        getPlayer().playPre();
    }

    public boolean isPlaying() {
        return getPlayer().isPlaying();
    }

    public void clearCache() {
        getPlayer().clearPlayCache();
    }


    /**
     * @return app appliction的上下文
     */
    public static Context getContext() {
        return PlayerApplication.getInstance2();
    }

    /**
     * A negative SDK index is turned into 0, so callers can index a list safely but cannot tell
     * "no current item" from "first item".
     */
    public int getCurrentIndex() {
        int currentIndex = getPlayer().getCurrentIndex();
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        return currentIndex;
    }

    /**
     * 精选 推荐  转换成 ximalaya的track类型，进行播放 列表播放
     *
     * @param listenTracks
     * @return
     */
    public List<Track> toTracks(List<ListenTracksModel> listenTracks) {
        if (listenTracks == null || listenTracks.size() == 0) {
            return new ArrayList<>();
        }
        final List<Track> tracks = new ArrayList<>();
        for (ListenTracksModel tracksModel : listenTracks) {
            Track track = new Track();
            track.setKind("track"); //单集声音
            track.setTrackTitle(tracksModel.getTrackTitle());
            track.setDataId(tracksModel.getTrackId());
            track.setDuration(tracksModel.getDuration());
            Announcer announcer = new Announcer();
            if (tracksModel.getAnnouncer() != null) {
                announcer.setNickname(tracksModel.getAnnouncer().getNickname());
            }
            track.setAnnouncer(announcer);
            if (tracksModel.getSubordinatedAlbum() != null) {
                SubordinatedAlbum subordinatedAlbum = new SubordinatedAlbum();
                subordinatedAlbum.setAlbumId(tracksModel.getSubordinatedAlbum().getAlbumId());
                subordinatedAlbum.setAlbumTitle(tracksModel.getSubordinatedAlbum().getAlbumTitle());
                subordinatedAlbum.setCoverUrlMiddle(tracksModel.getSubordinatedAlbum().getCoverUrlMiddle());
                track.setAlbum(subordinatedAlbum);
            }
            track.setCoverUrlSmall(tracksModel.getCoverUrlSmall());
            track.setCoverUrlMiddle(tracksModel.getCoverUrlMiddle());
            track.setCoverUrlLarge(tracksModel.getCoverUrlLarge());
            track.setTrackIntro(tracksModel.getTrackIntro());
            tracks.add(track);
        }
        return tracks;
    }

    /**
     * 单听 转化为 ximalaya的track类型，进行播放
     *
     * @param voiceMO
     * @return
     */
    public List<Track> toTracks(ListVoiceMO voiceMO) {
        if (voiceMO == null || voiceMO.getVoiceList().size() == 0) {
            return new ArrayList<>();
        }
        final List<Track> tracks = new ArrayList<>();
        for (ListVoiceMO.VoiceListBean listBean : voiceMO.getVoiceList()) {
            Track track = new Track();
            track.setKind("track"); //单集声音
            track.setTrackTitle(listBean.getTitle());
            track.setDataId(listBean.getVoiceId());
            track.setDuration(listBean.getDuration());
            Announcer announcer = new Announcer();
            if (listBean.getNickName() != null) {
                announcer.setNickname(listBean.getNickName());
            }
            track.setAnnouncer(announcer);
            SubordinatedAlbum subordinatedAlbum = new SubordinatedAlbum();
            subordinatedAlbum.setAlbumId(listBean.getAlbumId());
            subordinatedAlbum.setAlbumTitle(listBean.getAlbumTitle());
            subordinatedAlbum.setCoverUrlMiddle(listBean.getAlbumCover());
            track.setAlbum(subordinatedAlbum);
            track.setCoverUrlSmall(listBean.getShowImage());
            track.setCoverUrlMiddle(listBean.getShowImage());
            track.setCoverUrlLarge(listBean.getShowImage());
            track.setTrackIntro(listBean.getSummary());
            tracks.add(track);
        }
        return tracks;
    }

    /**
     * 把播放器里面取得播放的 track 转换成 ListenTracksModel
     *
     * @param tracksListen
     * @return
     */
    public List<ListenTracksModel> toListenTracks(Track tracksListen) {
        List<ListenTracksModel> tracksModels = new ArrayList<>();
        ListenTracksModel listenTracksModel = new ListenTracksModel();
        listenTracksModel.setTrackTitle(tracksListen.getTrackTitle());
        listenTracksModel.setTrackId(tracksListen.getDataId());
        listenTracksModel.setDuration(tracksListen.getDuration());
        AnnouncerModel anchor = new AnnouncerModel();
        if (tracksListen.getAnnouncer() != null) {
            anchor.setNickname(tracksListen.getAnnouncer().getNickname());
        }
        listenTracksModel.setAnnouncer(anchor);
        if (tracksListen.getAlbum() != null) {
            ListenAlbumModel albumModel = new ListenAlbumModel();
            albumModel.setAlbumId(tracksListen.getAlbum().getAlbumId());
            albumModel.setAlbumTitle(tracksListen.getAlbum().getAlbumTitle());
            albumModel.setCoverUrlMiddle(tracksListen.getAlbum().getCoverUrlMiddle());
            listenTracksModel.setSubordinatedAlbum(albumModel);
        }
        listenTracksModel.setCoverUrlSmall(tracksListen.getCoverUrlSmall());
        listenTracksModel.setCoverUrlMiddle(tracksListen.getCoverUrlMiddle());
        listenTracksModel.setCoverUrlLarge(tracksListen.getCoverUrlLarge());
        listenTracksModel.setTrackIntro(tracksListen.getTrackIntro());
        tracksModels.add(listenTracksModel);
        return tracksModels;
    }

    /**
     * 找 当前的track 播放的index
     *
     * @param tracks
     * @return
     */
    public int indexOfTrack(List<Track> tracks) {
        if (tracks == null || tracks.size() == 0) {
            return -1;
        } else {
            int index = 0;
            for (Track track : tracks) {
                if (getCurrentSound().getDataId() == track.getDataId()) {
                    return index;
                }
                index++;
            }
        }
        return -1;
    }

    /**
     * A null album is ignored so that the field is never cleared.
     */
    public void setAlbum(ListenAlbumModel album) {
        if (album != null) {
            this.album = album;
        }
    }

    /**
     * 从目录 列表转换为播放器的数据
     *
     * @param tracksListen
     * @return
     */
    public List<Track> toTracksFromDirectory(List<BaseListenViewModel> tracksListen) {
        if (tracksListen == null || tracksListen.size() == 0) {
            return new ArrayList<>();
        }
        List<Track> tracks = new ArrayList<>();

        for (BaseListenViewModel viewModel : tracksListen) {
            if (viewModel instanceof DirectoryViewModel) {
                ListenTracksModel tracksModel = ((DirectoryViewModel) viewModel).getTracks();
                Track track = new Track();
                track.setKind("track"); //单集声音
                track.setTrackTitle(tracksModel.getTrackTitle());
                track.setDataId(tracksModel.getTrackId());
                track.setDuration(tracksModel.getDuration());
                Announcer anchor = new Announcer();
                anchor.setNickname(tracksModel.getAnnouncer().getNickname());
                track.setAnnouncer(anchor);
                if (tracksModel.getSubordinatedAlbum() != null) {
                    SubordinatedAlbum subordinatedAlbum = new SubordinatedAlbum();
                    subordinatedAlbum.setAlbumId(tracksModel.getSubordinatedAlbum().getAlbumId());
                    subordinatedAlbum.setAlbumTitle(tracksModel.getSubordinatedAlbum().getAlbumTitle());
                    subordinatedAlbum.setCoverUrlMiddle(tracksModel.getSubordinatedAlbum().getCoverUrlMiddle());
                    track.setAlbum(subordinatedAlbum);
                }
                track.setCoverUrlSmall(tracksModel.getCoverUrlSmall());
                track.setCoverUrlMiddle(tracksModel.getCoverUrlMiddle());
                track.setCoverUrlLarge(tracksModel.getCoverUrlLarge());
                track.setTrackIntro(tracksModel.getTrackIntro());
                tracks.add(track);
            }
        }
        return tracks;
    }

    /**
     * Stores paging and list state for other screens to read back through the getters; the lists
     * are kept by reference.
     */
    public void setPageInfo(int currentPage, int pageSize, List<ListenTracksModel> tracksModels,
                            List<ListenRandomMo> randomMos) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.listenTracks = tracksModels;
        this.randomList = randomMos;
    }

    public void setListenTracks(List<ListenTracksModel> listenTracks) {
        this.listenTracks = listenTracks;
    }

    /**
     * 列表播放的时候重置一下原数据
     *
     * @param tracks
     */
    public void resetListenTracks(List<Track> tracks) {
        if (tracks.size() > 0) {
            listenTracks = toListenTracks(tracks.get(0));
        }
    }

    /**
     * 注册 playerCallback 管理
     *
     * @param serviceName
     * @param callback
     */
    public void registerCallback(String serviceName, PlaybackCallback callback) {
        if (callbacks == null) {
            callbacks = new HashMap<>();
        }
        if (callback != null) callbacks.put(serviceName, callback);
    }

    /**
     * Removing a name that is not registered does nothing.
     */
    public void unregisterCallback(String serviceName) {
        Iterator<String> iterator = callbacks.keySet().iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next(), serviceName)) {
                iterator.remove();
            }
        }
    }

    /**
     * The primary player and ad callbacks are replaced on every call and are kept separate from
     * the named map; either may be null.
     */
    public void setCallbacks(PlaybackCallback playerCallback, AdsCallback advertisCallback) {
        this.adsCallback = advertisCallback;
        this.playerCallback = playerCallback;
    }

    /**
     * Each ad event is passed only to the primary ad callback, and only when one is set.
     */
    @Override
    public void onStartGetAdsInfo() {
        if (adsCallback != null) adsCallback.onStartGetAdsInfo();
    }

    @Override
    public void onGetAdsInfo(AdvertisList advertisList) {
        if (adsCallback != null) adsCallback.onGetAdsInfo(advertisList);
    }

    @Override
    public void onAdsStartBuffering() {
        if (adsCallback != null) adsCallback.onAdsStartBuffering();
    }

    @Override
    public void onAdsStopBuffering() {
        if (adsCallback != null) adsCallback.onAdsStopBuffering();
    }

    @Override
    public void onStartPlayAds(Advertis advertis, int position) {
        if (adsCallback != null) adsCallback.onStartPlayAds(advertis, position);
    }

    @Override
    public void onCompletePlayAds() {
        if (adsCallback != null) adsCallback.onCompletePlayAds();
    }

    @Override
    public void onError(int what, int extra) {
        if (adsCallback != null) adsCallback.onError(what, extra);
    }

    /**
     * Starts the listening timer, stamps playStartTime, notifies the primary callback and then
     * each named callback, and then saves a history entry at position 0 for a track that has an
     * album. The finished flag comes from the current album model, or is false when there is none.
     */
    @Override
    public void onPlayStart() {
        UpLoadListenManager.INSTANCE.startTiming();

        playStartTime = System.currentTimeMillis();
        if (playerCallback != null) {
            playerCallback.onPlayStart();
        }
        if (callbacks != null && callbacks.size() > 0) {
            Set<String> keys = callbacks.keySet();
            for (String key : keys) {
                callbacks.get(key).onPlayStart();
            }
        }
        //存入播放记录 也就是历史播放
        PlayableModel currentSound = XmPlayerManager.getInstance(ListenPlayerManager.getContext()).getCurrSound();
        if (currentSound == null) return;
        if (currentSound.getKind().equals("track")) { // PlayableModel.KIND_TRACK
            Track track = (Track) currentSound;
            if (track.getAlbum() == null) {
                return;
            }
            if (album == null) {
                ListenDataManager.getInstance().saveHistoryAsync(false, false, track.getAlbum().getAlbumId(), currentSound.getDataId(),
                        track.getAlbum().getCoverUrlMiddle(),
                        track.getAlbum().getAlbumTitle(), track.getTrackTitle(), track.getDuration(), 0, playStartTime);
            } else {
                ListenDataManager.getInstance().saveHistoryAsync(false, album.isFinished(), track.getAlbum().getAlbumId(), currentSound.getDataId(),
                        track.getAlbum().getCoverUrlMiddle(), track.getAlbum().getAlbumTitle(), track.getTrackTitle(), track.getDuration(), 0, playStartTime);
            }
        }
    }

    @Override
    public void onPlayPause() {
        // Stops the listening timer as soon as playback pauses.
        UpLoadListenManager.INSTANCE.stopTiming();

        if (playerCallback != null) {
            playerCallback.onPlayPause();
        }
        if (callbacks != null && callbacks.size() > 0) {
            Set<String> keys = callbacks.keySet();
            for (String key : keys) {
                callbacks.get(key).onPlayPause();
            }
        }
    }

    @Override
    public void onPlayStop() {
        if (playerCallback != null) {
            playerCallback.onPlayStop();
        }
        if (callbacks != null && callbacks.size() > 0) {
            Set<String> keys = callbacks.keySet();
            for (String key : keys) {
                callbacks.get(key).onPlayStop();
            }
        }
    }

    /**
     * Progress is reported before the callbacks run, so the record is taken while the completed
     * sound is still current.
     */
    @Override
    public void onSoundPlayComplete() {
        reportProgress();
        if (playerCallback != null) {
            playerCallback.onSoundPlayComplete();
        }
        if (callbacks != null && callbacks.size() > 0) {
            Set<String> keys = callbacks.keySet();
            for (String key : keys) {
                callbacks.get(key).onSoundPlayComplete();
            }
        }

    }

    @Override
    public void onSoundPrepared() {
        if (playerCallback != null) {
            playerCallback.onSoundPrepared();
        }
        if (callbacks != null && callbacks.size() > 0) {
            Set<String> keys = callbacks.keySet();
            for (String key : keys) {
                callbacks.get(key).onSoundPrepared();
            }
        }
    }

    @Override
    public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {
        if (playerCallback != null) {
            playerCallback.onSoundSwitch(playableModel, playableModel1);
        }
        if (callbacks != null && callbacks.size() > 0) {
            Set<String> keys = callbacks.keySet();
            for (String key : keys) {
                callbacks.get(key).onSoundSwitch(playableModel, playableModel1);
            }
        }
    }

    @Override
    public void onBufferingStart() {
        if (playerCallback != null) {
            playerCallback.onBufferingStart();
        }
        if (callbacks != null && callbacks.size() > 0) {
            Set<String> keys = callbacks.keySet();
            for (String key : keys) {
                callbacks.get(key).onBufferingStart();
            }
        }
        // 缓冲时停止计时
        UpLoadListenManager.INSTANCE.stopTiming();

    }

    @Override
    public void onBufferingStop() {
        if (playerCallback != null) {
            playerCallback.onBufferingStop();
        }
        if (callbacks != null && callbacks.size() > 0) {
            Set<String> keys = callbacks.keySet();
            for (String key : keys) {
                callbacks.get(key).onBufferingStop();
            }
        }
    }

    @Override
    public void onBufferProgress(int position) {
        if (playerCallback != null) {
            playerCallback.onBufferProgress(position);
        }
        if (callbacks != null && callbacks.size() > 0) {
            Set<String> keys = callbacks.keySet();
            for (String key : keys) {
                callbacks.get(key).onBufferProgress(position);
            }
        }
    }

    @Override
    public void onPlayProgress(int currPos, int total) {
        if (playerCallback != null) {
            playerCallback.onPlayProgress(currPos, total);
        }
        if (callbacks != null && callbacks.size() > 0) {
            Set<String> keys = callbacks.keySet();
            for (String key : keys) {
                callbacks.get(key).onPlayProgress(currPos, total);
            }
        }
        //  处理历史播放
        PlayableModel currentSound = XmPlayerManager.getInstance(ListenPlayerManager.getContext()).getCurrSound();
        if (currentSound == null) return;
        if (currentSound.getKind().equals("track")) { // PlayableModel.KIND_TRACK
            Track track = (Track) currentSound;
            int currentPosition = XmPlayerManager.getInstance(ListenPlayerManager.getContext()).getPlayCurrPositon();
            if (track.getAlbum() == null) {
                return;
            }
            ListenDataManager.getInstance().saveTrackInfoAsync(currentSound.getDataId(), currentPosition / 1000, track.getAlbum().getAlbumId());
        }
    }

    @Override
    public boolean onError(XmPlayerException what) {
        if (playerCallback != null) {
            playerCallback.onError(what);
        }
        if (callbacks != null && callbacks.size() > 0) {
            Set<String> keys = callbacks.keySet();
            for (String key : keys) {
                callbacks.get(key).onError(what);
            }
        }
        return false;
    }

    /**
     * Fetches the SDK singleton for the application context once and caches it.
     */
    public XmPlayerManager getPlayer() {
        if (xmPlayer == null) {
            xmPlayer = XmPlayerManager.getInstance(getContext());
        }
        return xmPlayer;
    }

    /**
     * With no current sound, or when position or playStartTime is 0, it only resets the uploaded
     * play time to 0. Otherwise, for a track with an album, it records the position in seconds
     * together with the time accumulated by UpLoadListenManager. Tracks without an album and
     * non-track sounds change nothing, not even the play time.
     */
    public void reportProgress() {
        PlayableModel currentSound = XmPlayerManager.getInstance(ListenPlayerManager.getContext()).getCurrSound();
        if (currentSound == null) {
            UpLoadListenManager.INSTANCE.setPlayTime(0);

            return;
        }

        if (currentSound.getKind().equals("track")) { // PlayableModel.KIND_TRACK
            Track track = (Track) currentSound;
            int currentPosition = XmPlayerManager.getInstance(ListenPlayerManager.getContext()).getPlayCurrPositon();
            if (currentPosition == 0 || playStartTime == 0) {


                UpLoadListenManager.INSTANCE.setPlayTime(0);
                return;
            }
            long trackDataId = track.getDataId();
            if (track.getAlbum() != null) {
                if (album == null) {
                    ListenDataManager.getInstance().recordPlayAsync(false, false, track.getAlbum().getAlbumId(), trackDataId,
                            track.getAlbum().getCoverUrlMiddle(),
                            track.getAlbum().getAlbumTitle(), track.getTrackTitle(), track.getDuration(), currentPosition / 1000, playStartTime,UpLoadListenManager.INSTANCE.getPlayTime());
                } else {
                    ListenDataManager.getInstance().recordPlayAsync(false, album.isFinished(), track.getAlbum().getAlbumId(), trackDataId,
                            track.getAlbum().getCoverUrlMiddle(), track.getAlbum().getAlbumTitle(), track.getTrackTitle(), track.getDuration(), currentPosition / 1000, playStartTime,UpLoadListenManager.INSTANCE.getPlayTime());
                }
            }
        }


    }


    public ListenAlbumModel getAlbum() {
        return album;
    }


    public PlayableModel getCurrentSound() {
        return getPlayer().getCurrSound();
    }

    public List<ListenTracksModel> getListenTracks() {
        return listenTracks;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ListenRandomMo> getRandomList() {
        return randomList;
    }

    /**
     * 获取当前播放列表的里面的track的id
     *
     * @return
     */
    public long getCurrentTrackId() {
        PlayableModel currentSound = XmPlayerManager.getInstance(ListenPlayerManager.getContext()).getCurrSound();
        if (currentSound == null) {
            return -1;
        }
        if (currentSound.getKind().equals("track")) { // PlayableModel.KIND_TRACK
            Track track = (Track) currentSound;
            return track.getDataId();
        } else {
            return -1;
        }
    }

    /**
     * Only the first model of the argument is added, at the front, and only if no entry already
     * has its id; the ids are compared as strings. Example: heart list [B, C] with [A, ...]
     * becomes [A, B, C], and with [B] it stays the same. The log line joins all the titles in the
     * argument.
     */
    public void addToHeartList(List<ListenTracksModel> tracksListenList) {
        if (tracksListenList != null && tracksListenList.size() > 0) {
            String temp = "";
            for (int i = 0; i < tracksListenList.size(); i++) {
                temp += tracksListenList.get(i).getTrackTitle();
            }
            Logger2.log("HeartListen_Add", temp + playerState + heartList.size());
            boolean add = true;
            for (ListenTracksModel model : heartList) {
                if (TextUtils.equals(model.getTrackId() + "", tracksListenList.get(0).getTrackId() + "")) {
                    add = false;
                }
            }
            if (add) {
                heartList.add(0, tracksListenList.get(0));
            }
        }
    }

    /**
     * Stores the caller's list by reference, so later pops and adds change that list; null is
     * ignored.
     */
    public void setHeartList(List<ListenTracksModel> tracksListenList) {
        if (tracksListenList != null) {
            heartList = tracksListenList;
        }
    }

    /**
     * 移除第一个元素后返回列表，保持心动列表
     *
     * @return
     */
    public List<ListenTracksModel> popHeartList() {
        if (heartList != null && heartList.size() > 1) {
            Logger2.log("HeartListen_remove", heartList.get(0).getTrackTitle() + playerState + heartList.size());
            heartList.remove(0);
        }
        return heartList;
    }

    /**
     * 判断心动列表还有没有元素
     *
     * @return
     */
    public boolean hasHeartListMore() {
        // True exactly when popHeartList would remove something.
        return heartList.size() > 1;
    }

    /**
     * 播放器的状态回调
     */
    public interface PlaybackCallback {
        /**
         * Mirrors the SDK status events relayed by this manager, plus onUpdateNotification, which
         * exists only for setPlayerState.
         */
        void onBufferProgress(int position);

        void onSoundPlayComplete();

        void onBufferingStop();

        void onSoundSwitch(PlayableModel lastModel, PlayableModel currentModel);

        void onPlayStop();

        /**
         * The manager ignores the returned value.
         */
        boolean onError(XmPlayerException exception);

        void onSoundPrepared();

        void onPlayPause();

        void onPlayStart();

        void onBufferingStart();

        void onPlayProgress(int currPos, int duration);

        /**
         * Receives YAPlayerActivity in the detail state and GratifiedListenAct in the listen
         * state.
         */
        void onUpdateNotification(Class<?> activity);

    }

    /**
     * 广告的状态回调
     */
    public interface AdsCallback {

        /**
         * 开始获取广告数据
         */
        void onStartGetAdsInfo();

        /**
         * 获取到广告数据之后的回调
         *
         * @param advertis 获取回来的广告数据
         */
        void onGetAdsInfo(AdvertisList advertis);


        /**
         * 广告开始缓冲
         */
        void onAdsStartBuffering();

        /**
         * 广告缓冲完成
         */
        void onAdsStopBuffering();

        /**
         * 开始播放广告
         *
         * @param advertis      广告数据
         * @param position 当前是第几条广告
         */
        void onStartPlayAds(Advertis advertis, int position);

        /**
         * 完成播放广告
         */
        void onCompletePlayAds();

        /**
         * 遇到错误时回调
         *
         * @param what
         * @param extra
         */
        void onError(int what, int extra);

    }

    /**
     * Changed only through setReady; nothing else in this class reads or writes it.
     */
    private boolean ready = false;

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
