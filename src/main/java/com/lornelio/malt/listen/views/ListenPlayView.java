/*
 * Shows a small round player widget: a spinning cover image, a play icon and a circular progress
 * ring, all driven by the shared ListenPlayerManager. On construction it takes the manager's
 * current album, or, when there is none, rebuilds a track list from the last saved listen data and
 * hands it to the manager. It then registers itself as a playback callback under its own string
 * form, and each callback posts its view changes to the view's message queue. Visibility depends
 * on the pauseShow flag, on whether anything is loaded, and on play state. The owner must call
 * release to stop the animator and unregister.
 */
package com.lornelio.malt.listen.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.listen.AnnouncerModel;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.listen.player.manager.PlayerStateEnum;
import com.lornelio.malt.listen.player.manager.SPListenDataMO;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.GlideUtils;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.List;

public class ListenPlayView extends FrameLayout implements ListenPlayerManager.PlaybackCallback {

    private ListenAlbumModel album;

    private ListenProgressView progressView;
    private ImageView coverView;
    private ImageView playView;
    private ValueAnimator rotateAnimator;

    /**
     * When true the widget stays visible while paused or stopped; when false it hides then.
     */
    private boolean pauseShow = true;

    /**
     * Only applies visibility while nothing is playing; during playback the widget is left as it
     * is. It becomes visible only if pauseShow is on and there is an album or saved data to show.
     */
    public void setPauseShow(boolean pauseShow) {
        this.pauseShow = pauseShow;
        if (!ListenPlayerManager.getInstance().isPlaying()) {
            if (pauseShow && (album != null || listenData != null)) {
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
        }
    }

    /**
     * Last saved listen data, loaded only when the manager had no usable album at construction.
     */
    private SPListenDataMO listenData;


    public ListenPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_listen_play, this);

        // An album with an id of zero or less counts as no album, which sends refreshState down
        // the saved-data path.
        album = ListenPlayerManager.getInstance().getAlbum();
        if (album != null && album.getAlbumId() <= 0) {
            album = null;
        }

        // Views and animator must exist before refreshState, which loads the cover into coverView,
        // toggles playView and may start the animator.
        initViews();

        initAnimator();

        refreshState();
    }

    private void initViews() {
        progressView = findViewById(R.id.view_progress);
        coverView = findViewById(R.id.iv_cover);
        playView = findViewById(R.id.iv_play);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until the manager holds an album. The route then depends on
                // the player state and on the manager flag, which refreshState copies from the
                // saved data's isOffline value.
                if (ListenPlayerManager.getInstance().getAlbum() != null) {
                    if (TextUtils.equals(ListenPlayerManager.getInstance().getPlayerState(), PlayerStateEnum.PLAYER_LISTEN.key)) {
                        ListenRouter.openGratifiedActivity(getContext(), "悬浮");
                    } else {
                        if (!ListenPlayerManager.getInstance().flag) {
                            ListenRouter.openPlayer(getContext(), "悬浮");
                        } else {
                            ListenRouter.openPlayerFrom(getContext(), "悬浮", "download");
                        }
                    }
                }
            }
        });
    }

    private void refreshState() {

        // The key is this view's toString, and release unregisters with the same expression, so
        // both must stay identical.
        ListenPlayerManager.getInstance().registerCallback("" + this, this);

        if (album == null) {
            listenData = SPListenDataMO.loadLatest();
            if (listenData != null) {
                String cover = "";
                List<ListenTracksModel> tracksList = new ArrayList<>();
                // This local shadows the field, so on this path the field album stays null and
                // only the manager receives the restored album.
                ListenAlbumModel album = null;
                String PlayerState = PlayerStateEnum.PLAYER_DETAIL.key;
                // Restores the offline flag that onClick later reads to choose between the two
                // player routes.
                ListenPlayerManager.getInstance().flag = listenData.isOffline;

                // Type 1 restores a whole track list; the cover comes from the first track,
                // falling back to that track's album cover.
                if (listenData.type == 1) {
                    PlayerState = PlayerStateEnum.PLAYER_LISTEN.key;
                    if (listenData.mTrackList != null && listenData.mTrackList.size() > 0) {
                        cover = listenData.mTrackList.get(0).getCoverUrlLarge();
                        tracksList = listenData.mTrackList;
                        if (TextUtils.isEmpty(cover) && listenData.mTrackList.get(0).getSubordinatedAlbum() != null) {
                            cover = listenData.mTrackList.get(0).getSubordinatedAlbum().getCoverUrl();
                        }
                        if (listenData.mTrackList.get(0).getSubordinatedAlbum() != null) {
                            album = listenData.mTrackList.get(0).getSubordinatedAlbum();
                        }
                    }
                    // Called even when the saved list is empty, in which case an empty list is
                    // passed.
                    ListenPlayerManager.getInstance().setPageInfo(listenData.index, listenData.age, tracksList, listenData.randomMoList);
                } else if (listenData.type == 2) {
                    if (listenData.track != null) {
                        cover = listenData.track.coverUrlLarge;
                        tracksList.clear();

                        ListenTracksModel tracksModel = new ListenTracksModel();
                        tracksModel.setTrackId(listenData.track.trackId);
                        tracksModel.setCoverUrlLarge(listenData.track.coverUrlLarge);
                        tracksModel.setCoverUrlMiddle(listenData.track.coverUrlLarge);
                        tracksModel.setTrackTitle(listenData.track.trackTitle);
                        tracksModel.setSubordinatedAlbum(listenData.listenAlbumModel);
                        AnnouncerModel announcer = new AnnouncerModel();
                        announcer.setNickname(listenData.track.nickname);
                        tracksModel.setAnnouncer(announcer);

                        album = listenData.listenAlbumModel;
                        tracksList.add(tracksModel);
                    }

                    // Falls back to the album cover when the track is missing or its cover is
                    // empty.
                    if (TextUtils.isEmpty(cover) && listenData.listenAlbumModel != null) {
                        cover = listenData.listenAlbumModel.getCoverUrl();
                    }
                }

                // With no cover at all the widget hides and returns before any tracks are
                // prepared.
                if (TextUtils.isEmpty(cover)) {
                    setVisibility(GONE);
                    return;
                } else {
                    setVisibility(VISIBLE);
                }
                GlideUtils.loadPlayViewImage(coverView, cover);
                // Both branches prepare the same list starting at index 0; only the not-playing
                // branch shows the play icon.
                if (ListenPlayerManager.getInstance().isPlaying()) {
                    if (tracksList != null) {
                        ListenPlayerManager.getInstance().prepareTracks(ListenPlayerManager.getInstance().toTracks(tracksList), 0, PlayerState, album);
                    }
                } else {
                    playView.setVisibility(View.VISIBLE);
                    if (tracksList != null) {
                        ListenPlayerManager.getInstance().prepareTracks(ListenPlayerManager.getInstance().toTracks(tracksList), 0, PlayerState, album);
                    }
                }
            } else {
                setVisibility(GONE);
            }
        } else {
            setVisibility(VISIBLE);
            // The album's large cover is the default, replaced by the current track's large cover
            // when that is a Track with a non-empty URL.
            String cover = album.getCoverUrlLarge();

            PlayableModel playableModel = ListenPlayerManager.getInstance().getCurrentSound();
            if (playableModel != null) {
                if (playableModel instanceof Track) {
                    Track track = (Track) playableModel;

                    if (!TextUtils.isEmpty(track.getCoverUrlLarge())) {
                        cover = track.getCoverUrlLarge();
                    }
                }
            }

            GlideUtils.loadPlayViewImage(coverView, cover);
            if (ListenPlayerManager.getInstance().isPlaying()) {
                playView.setVisibility(View.GONE);
                if (rotateAnimator != null)
                    rotateAnimator.start();
            } else {
                playView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initAnimator() {
        // Animates 0 to 360 degrees linearly over 25000 ms, repeating forever: one full turn every
        // 25 s, so at 6250 ms the cover sits at 90 degrees.
        rotateAnimator = ValueAnimator.ofFloat(0, 360f);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The pivot is reset on every frame so the cover turns about its centre even if
                // its size changed after layout.
                coverView.setPivotX(coverView.getWidth() / 2);
                coverView.setPivotY(coverView.getHeight() / 2);
                if (rotateAnimator != null)
                    coverView.setRotation((float) rotateAnimator.getAnimatedValue());
            }
        });
        rotateAnimator.setDuration(25000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public void onPlayStart() {
        // Refreshes the album, with the same non-positive-id rule as the constructor, so that
        // onSoundSwitch later reads the current album.
        album = ListenPlayerManager.getInstance().getAlbum();
        if (album != null && album.getAlbumId() <= 0) {
            album = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (rotateAnimator != null) {
                    // Resuming keeps the angle reached before a pause; start would jump back to 0
                    // degrees.
                    if (rotateAnimator.isPaused()) {
                        rotateAnimator.resume();
                    } else {
                        rotateAnimator.start();
                    }
                }
                if (playView != null)
                    playView.setVisibility(View.GONE);
                setVisibility(VISIBLE);
            }
        });
    }


    @Override
    public void onPlayPause() {
        post(new Runnable() {
            @Override
            public void run() {
                // Pausing instead of cancelling leaves the cover at its current angle for
                // onPlayStart to resume.
                if (rotateAnimator != null)
                    rotateAnimator.pause();
                if (playView != null)
                    playView.setVisibility(View.VISIBLE);
                if (pauseShow) {
                    setVisibility(View.VISIBLE);
                } else {
                    setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onPlayStop() {
        Logger2.log("onPlayStop", "onPlayStop");
        post(new Runnable() {
            @Override
            public void run() {
                if (rotateAnimator != null)
                    rotateAnimator.pause();
                if (playView != null)
                    playView.setVisibility(View.VISIBLE);
                if (pauseShow) {
                    setVisibility(View.VISIBLE);
                } else {
                    setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onSoundPlayComplete() {
        post(new Runnable() {
            @Override
            public void run() {
                // Unlike pause and stop, this does not show the play icon again.
                if (rotateAnimator != null)
                    rotateAnimator.pause();

                if (pauseShow) {
                    setVisibility(View.VISIBLE);
                } else {
                    setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onSoundPrepared() {
        // Keeps the album field current so onSoundSwitch picks the right fallback cover.
        album = ListenPlayerManager.getInstance().getAlbum();
        if (album != null && album.getAlbumId() <= 0) {
            album = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (playView != null)
                    playView.setVisibility(View.GONE);
                setVisibility(VISIBLE);
            }
        });
    }

    @Override
    public void onSoundSwitch(PlayableModel oldModel, PlayableModel newModel) {
        post(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, so it reads the album field as it stands then and prefers
                // the current track's own large cover.
                String cover = "";
                if (album != null) {
                    cover = album.getCoverUrlLarge();
                }

                PlayableModel playableModel = XmPlayerManager.getInstance(getContext()).getCurrSound();
                if (playableModel != null) {
                    if (playableModel instanceof Track) {
                        Track track = (Track) playableModel;

                        if (!TextUtils.isEmpty(track.getCoverUrlLarge())) {
                            cover = track.getCoverUrlLarge();
                        }
                    }
                }

                if (coverView != null)
                    GlideUtils.loadPlayViewImage(coverView, cover);
            }
        });
    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBufferProgress(int progress) {

    }

    @Override
    public void onPlayProgress(final int currPos, final int duration) {
        post(new Runnable() {
            @Override
            public void run() {
                if (progressView != null)
                    progressView.setProgress(currPos * 1.0f / duration);
            }
        });
    }

    @Override
    public boolean onError(XmPlayerException exception) {
        // Only logs the message; the return value is false.
        Logger2.log("ListenPlayView", exception.getMessage());
        return false;
    }

    @Override
    public void onUpdateNotification(Class<?> cls) {

    }

    /**
     * After this the posted callbacks skip all animator work through their null checks, and the
     * manager stops calling this view.
     */
    public void release() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        ListenPlayerManager.getInstance().unregisterCallback("" + this);
    }
}
