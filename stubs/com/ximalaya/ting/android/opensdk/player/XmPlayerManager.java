// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android, vendor download, not served by the registry):
// the audio player. It keeps a play list, the current index, a play mode and the play state, plays each
// track's url (a downloaded file first) with MediaPlayer, tells its listeners, and remembers where each
// track stopped when breakpoint resume is on. A track without a url is looked up by id in the catalogue
// (CommonRequest.getBatchTracks) before it plays.
package com.ximalaya.ting.android.opensdk.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class XmPlayerManager {
    private static XmPlayerManager sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SharedPreferences mBreakpoints;
    private final List<IXmPlayerStatusListener> mPlayerListeners = new CopyOnWriteArrayList<>();
    private final List<IXmAdsStatusListener> mAdsListeners = new CopyOnWriteArrayList<>();
    private final List<Track> mPlayList = new ArrayList<>();
    private final Random mRandom = new Random();
    private XmPlayListControl.PlayMode mPlayMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST;
    private int mCurrentIndex = -1;
    private MediaPlayer mPlayer;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mPlayWhenPrepared;
    private boolean mBreakpointResume;
    private boolean mPauseOnComplete;
    private float mTempo = 1.0f;
    private int mPendingSeek = -1;
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mPrepared && mPlaying) {
                int pos = getPlayCurrPositon();
                int duration = getDuration();
                for (IXmPlayerStatusListener l : mPlayerListeners) l.onPlayProgress(pos, duration);
                saveBreakpoint();
                mHandler.postDelayed(this, 1000);
            }
        }
    };
    private final Runnable mPauseTask = this::pause;

    private XmPlayerManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mBreakpoints = mContext.getSharedPreferences("ximalaya_player_breakpoints", Context.MODE_PRIVATE);
    }

    public static synchronized XmPlayerManager getInstance(Context context) {
        if (sInstance == null) sInstance = new XmPlayerManager(context);
        return sInstance;
    }

    /**
     * The body is empty in this stub, unlike the Ximalaya SDK, whose init() connects the manager
     * to its separate player service. This stub plays in-process with MediaPlayer, so playback
     * does not wait for init().
     */
    public void init() {
    }

    public void release() {
        stop();
        releasePlayer();
        mPlayList.clear();
        mCurrentIndex = -1;
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (listener != null && !mPlayerListeners.contains(listener)) mPlayerListeners.add(listener);
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        mPlayerListeners.remove(listener);
    }

    public void addAdsStatusListener(IXmAdsStatusListener listener) {
        if (listener != null && !mAdsListeners.contains(listener)) mAdsListeners.add(listener);
    }

    public void removeAdsStatusListener(IXmAdsStatusListener listener) {
        mAdsListeners.remove(listener);
    }

    public void setBreakpointResume(boolean resume) {
        mBreakpointResume = resume;
    }

    public void setPauseOnComplete(boolean pauseOnComplete) {
        mPauseOnComplete = pauseOnComplete;
    }

    public void setPlayMode(XmPlayListControl.PlayMode mode) {
        if (mode != null) mPlayMode = mode;
    }

    public XmPlayListControl.PlayMode getPlayMode() {
        return mPlayMode;
    }

    public List<Track> getPlayList() {
        return Collections.unmodifiableList(mPlayList);
    }

    public int getPlayListSize() {
        return mPlayList.size();
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public PlayableModel getCurrSound() {
        return mCurrentIndex >= 0 && mCurrentIndex < mPlayList.size() ? mPlayList.get(mCurrentIndex) : null;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public boolean hasPreSound() {
        if (mPlayList.isEmpty()) return false;
        return mPlayMode == XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP
                || mPlayMode == XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM || mCurrentIndex > 0;
    }

    public boolean hasNextSound() {
        if (mPlayList.isEmpty()) return false;
        return mPlayMode == XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP
                || mPlayMode == XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM || mCurrentIndex < mPlayList.size() - 1;
    }

    /** replaces the play list and plays the track at index */
    public void playList(List<Track> list, int index) {
        PlayableModel last = getCurrSound(); // the sound playing, before the new list takes its index
        saveBreakpoint();
        mPlayList.clear();
        if (list != null) mPlayList.addAll(list);
        if (mPlayList.isEmpty()) {
            stop();
            mCurrentIndex = -1;
            return;
        }
        play(Math.max(0, Math.min(index, mPlayList.size() - 1)), last);
    }

    /** plays the track at index of the play list */
    public void play(int index) {
        if (index < 0 || index >= mPlayList.size()) return;
        PlayableModel last = getCurrSound();
        saveBreakpoint();
        play(index, last);
    }

    /** plays the track at index after last, the sound played before (its breakpoint saved) */
    private void play(int index, PlayableModel last) {
        releasePlayer(); // the sound left stops here: its position is not noted under the next one while that is looked up
        mCurrentIndex = index;
        PlayableModel current = getCurrSound();
        for (IXmPlayerStatusListener l : mPlayerListeners) l.onSoundSwitch(last, current);
        prepareCurrent(true);
    }

    /** plays (or resumes) the current track */
    public void play() {
        if (mPlayer != null && mPrepared) {
            startPlayer();
        } else if (getCurrSound() != null) {
            prepareCurrent(true);
        }
    }

    public void start() {
        play();
    }

    public void pause() {
        mHandler.removeCallbacks(mPauseTask);
        if (mPlayer != null && mPrepared && mPlaying) {
            mPlayer.pause();
            mPlaying = false;
            saveBreakpoint();
            mHandler.removeCallbacks(mProgressTask);
            for (IXmPlayerStatusListener l : mPlayerListeners) l.onPlayPause();
        }
        mPlayWhenPrepared = false;
    }

    /** pauses after the given number of milliseconds (a sleep timer); 0 or less cancels it */
    public void pausePlayInMillis(long millis) {
        mHandler.removeCallbacks(mPauseTask);
        if (millis > 0) mHandler.postDelayed(mPauseTask, millis);
    }

    public void stop() {
        mHandler.removeCallbacks(mPauseTask);
        mHandler.removeCallbacks(mProgressTask);
        boolean wasActive = mPlayer != null;
        saveBreakpoint();
        if (mPlayer != null && mPrepared) {
            mPlayer.stop();
        }
        mPlaying = false;
        mPrepared = false;
        mPlayWhenPrepared = false;
        releasePlayer();
        if (wasActive) {
            for (IXmPlayerStatusListener l : mPlayerListeners) l.onPlayStop();
        }
    }

    public void playNext() {
        int next = nextIndex(false);
        if (next >= 0) play(next);
    }

    public void playPre() {
        if (mPlayList.isEmpty()) return;
        int pre;
        if (mPlayMode == XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM) {
            pre = mRandom.nextInt(mPlayList.size());
        } else if (mCurrentIndex > 0) {
            pre = mCurrentIndex - 1;
        } else if (mPlayMode == XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP) {
            pre = mPlayList.size() - 1;
        } else {
            return;
        }
        play(pre);
    }

    public void seekTo(int position) {
        if (mPlayer != null && mPrepared) {
            mPlayer.seekTo(Math.max(0, position));
        } else {
            mPendingSeek = position;
        }
    }

    public int getPlayCurrPositon() {
        if (mPlayer != null && mPrepared) return mPlayer.getCurrentPosition();
        return Math.max(mPendingSeek, 0);
    }

    public int getDuration() {
        if (mPlayer != null && mPrepared) return mPlayer.getDuration();
        PlayableModel sound = getCurrSound();
        return sound instanceof Track ? ((Track) sound).getDuration() * 1000 : 0;
    }

    /** playback speed, 1.0 = normal */
    public void setTempo(float tempo) {
        mTempo = tempo;
        applyTempo();
    }

    public float getTempo() {
        return mTempo;
    }

    /** forgets the remembered stop positions */
    public void clearPlayCache() {
        mBreakpoints.edit().clear().apply();
    }

    private int nextIndex(boolean fromCompletion) {
        if (mPlayList.isEmpty()) return -1;
        switch (mPlayMode) {
            case PLAY_MODEL_SINGLE_LOOP:
                return fromCompletion ? mCurrentIndex : Math.min(mCurrentIndex + 1, mPlayList.size() - 1);
            case PLAY_MODEL_RANDOM:
                return mRandom.nextInt(mPlayList.size());
            case PLAY_MODEL_LIST_LOOP:
                return (mCurrentIndex + 1) % mPlayList.size();
            case PLAY_MODEL_SINGLE:
                return fromCompletion ? -1 : (mCurrentIndex + 1 < mPlayList.size() ? mCurrentIndex + 1 : -1);
            case PLAY_MODEL_LIST:
            default:
                return mCurrentIndex + 1 < mPlayList.size() ? mCurrentIndex + 1 : -1;
        }
    }

    private void prepareCurrent(final boolean playWhenReady) {
        final PlayableModel sound = getCurrSound();
        if (!(sound instanceof Track)) return;
        final Track track = (Track) sound;
        String url = track.getPlayUrl();
        if (TextUtils.isEmpty(url)) {
            lookUpAndPrepare(track, playWhenReady);
            return;
        }
        releasePlayer();
        mPrepared = false;
        mPlaying = false;
        mPlayWhenPrepared = playWhenReady;
        if (mBreakpointResume && mPendingSeek < 0) {
            int saved = mBreakpoints.getInt(String.valueOf(track.getDataId()), 0);
            if (saved > 0) mPendingSeek = saved;
        }
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        player.setOnPreparedListener(mp -> {
            if (mp != mPlayer) return;
            mPrepared = true;
            for (IXmPlayerStatusListener l : mPlayerListeners) l.onBufferingStop();
            if (mPendingSeek > 0) mp.seekTo(mPendingSeek);
            mPendingSeek = -1;
            for (IXmPlayerStatusListener l : mPlayerListeners) l.onSoundPrepared();
            if (mPlayWhenPrepared) startPlayer();
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            for (IXmPlayerStatusListener l : mPlayerListeners) l.onBufferProgress(percent);
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mPlayer) return;
            mPlaying = false;
            mHandler.removeCallbacks(mProgressTask);
            mBreakpoints.edit().remove(String.valueOf(track.getDataId())).apply();
            for (IXmPlayerStatusListener l : mPlayerListeners) l.onSoundPlayComplete();
            if (mPauseOnComplete) return;
            int next = nextIndex(true);
            if (next >= 0) play(next);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            mPlaying = false;
            mPrepared = false;
            mHandler.removeCallbacks(mProgressTask);
            XmPlayerException e = new XmPlayerException(what, extra);
            for (IXmPlayerStatusListener l : mPlayerListeners) l.onError(e);
            return true;
        });
        try {
            player.setDataSource(url);
            for (IXmPlayerStatusListener l : mPlayerListeners) l.onBufferingStart();
            player.prepareAsync();
        } catch (Exception e) {
            XmPlayerException error = new XmPlayerException(String.valueOf(e.getMessage()));
            for (IXmPlayerStatusListener l : mPlayerListeners) l.onError(error);
        }
    }

    private void lookUpAndPrepare(final Track track, final boolean playWhenReady) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("ids", String.valueOf(track.getDataId()));
        CommonRequest.getBatchTracks(params, new IDataCallBack<BatchTrackList>() {
            @Override
            public void onSuccess(BatchTrackList list) {
                if (getCurrSound() != track) return;
                if (list != null && list.getTracks() != null) {
                    for (Track found : list.getTracks()) {
                        if (found.getDataId() == track.getDataId() && !TextUtils.isEmpty(found.getPlayUrl())) {
                            track.setPlayUrl32(found.getPlayUrl32());
                            track.setPlayUrl64(found.getPlayUrl64());
                            track.setPlayUrl24M4a(found.getPlayUrl24M4a());
                            track.setPlayUrl64M4a(found.getPlayUrl64M4a());
                            track.setDownloadUrl(found.getDownloadUrl());
                            prepareCurrent(playWhenReady);
                            return;
                        }
                    }
                }
                onError(0, "no play url for track " + track.getDataId());
            }

            @Override
            public void onError(int code, String message) {
                XmPlayerException e = new XmPlayerException(message);
                for (IXmPlayerStatusListener l : mPlayerListeners) l.onError(e);
            }
        });
    }

    private void startPlayer() {
        if (mPlayer == null || !mPrepared) return;
        applyTempo();
        mPlayer.start();
        mPlaying = true;
        mPlayWhenPrepared = false;
        for (IXmPlayerStatusListener l : mPlayerListeners) l.onPlayStart();
        mHandler.removeCallbacks(mProgressTask);
        mHandler.post(mProgressTask);
    }

    private void applyTempo() {
        if (mPlayer == null || !mPrepared || Build.VERSION.SDK_INT < 23) return;
        try {
            PlaybackParams params = mPlayer.getPlaybackParams().setSpeed(mTempo);
            boolean wasPlaying = mPlaying;
            mPlayer.setPlaybackParams(params);
            if (!wasPlaying && mPlayer.isPlaying()) mPlayer.pause();
        } catch (RuntimeException ignored) {
            // speed not supported by this stream
        }
    }

    private void saveBreakpoint() {
        PlayableModel sound = getCurrSound();
        if (!mBreakpointResume || sound == null || mPlayer == null || !mPrepared) return;
        mBreakpoints.edit().putInt(String.valueOf(sound.getDataId()), mPlayer.getCurrentPosition()).apply();
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }
}
