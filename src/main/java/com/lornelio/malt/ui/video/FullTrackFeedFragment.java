/*
 * Shows one audio track from a feed item full screen, with its cover, a blurred backdrop, the
 * title, album, anchor and a seek bar, and plays it through the shared ListenPlayerManager
 * singleton. Starting playback copies the feed's track, album and anchor into player models and
 * registers the fragment as both the ads and the playback callback. Player events then drive the
 * play icon, the rotating cover animator and the progress text. Every playback callback that
 * changes the UI, except onPlayStart, first checks isNotCurTrack, so events for another track
 * leave this page alone. The isInVisiable flag, set when the album page is opened, changes how a
 * play click and startMediaPlay restart the track, and playOnResume defers a start to the next
 * onResume.
 */
package com.lornelio.malt.ui.video;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.listen.AnnouncerModel;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.listen.player.manager.PlayerStateEnum;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.lornelio.malt.listen.utils.ListenUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.advertis.Advertis;
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class FullTrackFeedFragment extends BaseFullFeedFragment implements ListenPlayerManager.AdsCallback, ListenPlayerManager.PlaybackCallback {

    @BindView(R.id.ic_author_avatar)
    ImageView icAuthorAvatar;
    @BindView(R.id.tv_track_title)
    TextView tvTitle;
    @BindView(R.id.tv_album_title)
    TextView tvAlbumTitle;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_author_attention)
    TextView tvAuthorAttention;
    @BindView(R.id.tv_play_time)
    TextView tvPlayTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R.id.iv_player_play)
    ImageView ivPlayerPlay;
    @BindView(R.id.iv_play_bg)
    ImageView ivPlayBg;
    @BindView(R.id.ll_play_bg)
    RelativeLayout llPlayBg;
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.myProgressBar)
    SeekBar myProgressBar;
    @BindView(R.id.ll_music_progress)
    LinearLayout llMusicProgress;

    /**
     * Set true when the title or album text opens the album page, and cleared by the next play
     * click. While it is true, a play click rebuilds the queue from this feed item instead of
     * toggling, and onPlayStart ignores events.
     */
    private boolean isInVisiable;
    /**
     * Spins the cover. It is built in initAnimator before any playback method uses it, and it is
     * paused rather than ended, so a resume continues from the current angle.
     */
    private ObjectAnimator mAnimator;
    /**
     * One-shot request set by startTrackOnResume. onResume consumes it and resets it to false, so
     * later resumes do not restart playback.
     */
    private boolean playOnResume;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frg_full_track_feed, container, false);
        mContext = getContext();
        // Arguments must be read before setUIData, which dereferences mFeedInfo.track, anchor and
        // subordinatedAlbum. newInstance only puts feedInfo, so mImageIndex and type read as 0
        // unless another caller adds them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFeedInfo = (FeedInfo) bundle.getSerializable("feedInfo");
            mPosition = bundle.getInt("mImageIndex");
            type = bundle.getInt("type");
        }
        // Views must be bound before setUIData writes to them, and before initAnimator targets
        // ivLogo.
        ButterKnife.bind(this, v);
        setUIData();
        return v;
    }

    private void setUIData() {
        initAnimator();
        Glide.with(getActivity())
                .load(mFeedInfo.track.coverUrlLarge)
                .into(ivLogo);
        // The backdrop is decoded as a square, screen width by screen width, then blurred with
        // radius 30 at sampling 3, so the bitmap is shrunk before the blur runs.
        RequestOptions requestOptions = new RequestOptions()
                .override(ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenWidth(getContext()))
                .transform(new BlurTransformation(30, 3));
        Glide.with(getActivity())
                .load(mFeedInfo.track.coverUrlLarge)
                .apply(requestOptions)
                .into(ivPlayBg);
        tvTitle.setText(mFeedInfo.track.trackTitle);
        Glide.with(getActivity())
                .load(mFeedInfo.anchor.avatarUrl)
                .into(icAuthorAvatar);
        tvAlbumTitle.setText("专辑名称: " + mFeedInfo.subordinatedAlbum.albumTitle);
        tvAuthorName.setText(mFeedInfo.anchor.nickname);
        // track.duration is multiplied by 1000 to reach the same unit that onPlayProgress passes
        // to formatDuration; for example, a duration of 95 becomes 95000.
        tvTotalTime.setText(ListenUtils.formatDuration((long) (mFeedInfo.track.duration * 1000)));

        myProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The seek happens only when the drag ends, not on every progress change, and it
            // passes a fraction of the bar's maximum; progress 25 on a max of 100 seeks to 0.25 of
            // the track.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ListenPlayerManager.getInstance().seekToProgress(
                        (float) seekBar.getProgress() / (float) seekBar.getMax());
            }
        });
    }


    /**
     * Only feedInfo is stored. setUIData needs it to be non-null, so the fragment must be built
     * here or with the same key.
     */
    public static FullTrackFeedFragment newInstance(FeedInfo feedInfo) {

        Bundle args = new Bundle();
        args.putSerializable("feedInfo", feedInfo);
        FullTrackFeedFragment fragment = new FullTrackFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initAnimator() {
        // One full turn every 25 seconds at constant speed, repeating without end until it is
        // paused.
        mAnimator = ObjectAnimator.ofFloat(ivLogo, "rotation", 0.0f, 360.0f);
        mAnimator.setDuration(25000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ObjectAnimator.RESTART);//无限循环
        mAnimator.setInterpolator(new LinearInterpolator());// LinearInterpolator 为匀速效果，Accelerate 为加速效果、Decelerate 为减速效果
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen pauses playback, but stopMediaPlay acts only when this feed's track
        // is the one the player has loaded.
        stopMediaPlay();
    }

    @Override
    public void onRegister() {
        super.onRegister();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag after the start makes the deferred start happen once.
        if (playOnResume) {
            startMediaPlay();
            playOnResume = false;
        }
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        stopMediaPlay();
    }

    public void startPalyTracky() {
        // Registers this fragment for both callback types before playing, so progress and state
        // events reach it.
        ListenPlayerManager.getInstance().setCallbacks(this, this);
        // The album, track and anchor are copied into player models; the track carries its album
        // and announcer, and the album is also passed to playTracks.
        ListenAlbumModel listenAlbumModel = new ListenAlbumModel();
        listenAlbumModel.setAlbumId(mFeedInfo.subordinatedAlbum.albumId);
        listenAlbumModel.setAlbumTitle(mFeedInfo.subordinatedAlbum.albumTitle);
        listenAlbumModel.setCoverUrlMiddle(mFeedInfo.subordinatedAlbum.coverUrlMiddle);
        listenAlbumModel.setCoverUrlLarge(mFeedInfo.subordinatedAlbum.coverUrlLarge);
        listenAlbumModel.setCoverUrlSmall(mFeedInfo.subordinatedAlbum.coverUrlSmall);

        ListenTracksModel listenTracksModel = new ListenTracksModel();
        listenTracksModel.setCoverUrlLarge(mFeedInfo.track.coverUrlLarge);
        listenTracksModel.setCoverUrlMiddle(mFeedInfo.track.coverUrlMiddle);
        listenTracksModel.setCoverUrlSmall(mFeedInfo.track.coverUrlSmall);
        listenTracksModel.setTrackId(mFeedInfo.track.trackId);
        // The duration is truncated to an int for the player model.
        listenTracksModel.setDuration((int) mFeedInfo.track.duration);
        listenTracksModel.setSubordinatedAlbum(listenAlbumModel);

        AnnouncerModel announcerModel = new AnnouncerModel();
        announcerModel.setAnnouncerId(mFeedInfo.anchor.anchorId);
        announcerModel.setAvatarUrl(mFeedInfo.anchor.avatarUrl);
        announcerModel.setNickname(mFeedInfo.anchor.nickname);
        listenTracksModel.setAnnouncer(announcerModel);
        ArrayList<ListenTracksModel> tracks = new ArrayList<>();
        tracks.add(listenTracksModel);
        // A one-element list played from index 0, so the player is handed a queue of just this
        // track.
        ListenPlayerManager.getInstance().playTracks(ListenPlayerManager.getInstance().toTracks(tracks), 0,
                PlayerStateEnum.PLAYER_DETAIL.key, listenAlbumModel);
        // The icon and the animator switch to the playing state right away rather than waiting for
        // onPlayStart.
        ivPlayerPlay.setImageResource(R.mipmap.icon_player_state_pause_white);
        mAnimator.start();
    }


    @Override
    public void startMediaPlay() {
        netWorkWifi();
        System.out.println("startMediaPlay");
        // unbind sets these views to null, so time and progress are reset to zero only when the
        // views are present.
        if (tvPlayTime != null) {
            tvPlayTime.setText("00:00");
        }
        if (myProgressBar != null) {
            myProgressBar.setProgress(0);
        }

        // After the album page was opened from here, the track restarts only if it is still the
        // player's current track and is playing; otherwise it is always started.
        if (isInVisiable) {
            if (!isNotCurTrack()) {
                if (ListenPlayerManager.getInstance().isPlaying()) {
                    startPalyTracky();
                }
            }
        } else {
            startPalyTracky();
        }
    }

    @Override
    public void pauseMediaPlay() {

    }

    @Override
    public void setRotating() {

    }

    @Override
    public void stopMediaPlay() {
        // Returns early when the feed has no track or the player holds a different track, so
        // hiding this page does not pause audio that belongs to another item.
        if (mFeedInfo.track == null || mFeedInfo.track.trackId != ListenPlayerManager.getInstance().getCurrentTrackId()) {
            return;
        }
        stopPalyTrack();
    }

    public void stopPalyTrack() {
        // Acts only while something is playing; it then resets the progress bar to 0 and shows the
        // play icon.
        if (ListenPlayerManager.getInstance().isPlaying()) {
            ListenPlayerManager.getInstance().pause();
            mAnimator.pause();
            myProgressBar.setProgress(0);
            ivPlayerPlay.setImageResource(R.mipmap.icon_player_music_play_white);
        }
    }


    @OnClick({R.id.tv_track_title, R.id.ic_author_avatar, R.id.tv_author_attention, R.id.iv_player_play,
            R.id.tv_album_title, R.id.fl_player_play})

    public void onViewClicked(View view) {
        // Avatar and attention clicks reach this method, but no case matches them, so they do
        // nothing.
        switch (view.getId()) {
            case R.id.fl_player_play:
            case R.id.iv_player_play:
                // Returning from the album page makes a play click rebuild and start this track
                // rather than toggle whatever the player holds.
                if (isInVisiable) {
                    startPalyTracky();
                } else {
                    if (ListenPlayerManager.getInstance().isPlaying()) {
                        ListenPlayerManager.getInstance().pause();
                        mAnimator.pause();
                        ivPlayerPlay.setImageResource(R.mipmap.icon_player_music_play_white);
                    } else {
                        ListenPlayerManager.getInstance().play();
                        ivPlayerPlay.setImageResource(R.mipmap.icon_player_state_pause_white);
                        // resume keeps the current rotation angle; start is used only for an
                        // animator that was never started.
                        if (mAnimator.isPaused()) {
                            mAnimator.resume();
                        } else if (!mAnimator.isStarted()) {
                            mAnimator.start();
                        }
                    }
                }
                // Every play click clears the flag, so the next click toggles normally.
                isInVisiable = false;

                break;
            case R.id.tv_track_title:
            case R.id.tv_album_title:
                // Marks that the album page was opened from here; the next play click will restart
                // this track.
                isInVisiable = true;
                if (ListenPlayerManager.getInstance().isPlaying()) {
                    ListenPlayerManager.getInstance().pause();
                    mAnimator.pause();
                    ivPlayerPlay.setImageResource(R.mipmap.icon_player_music_play_white);
                }
                // The fixed string is passed to ListenRouter as the source label.
                ListenRouter.openAlbumDetail(mFeedInfo.subordinatedAlbum.albumId, mFeedInfo.subordinatedAlbum.isPaid, "feed全屏页");
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAdsStartBuffering() {

    }

    @Override
    public void onAdsStopBuffering() {

    }

    @Override
    public void onStartGetAdsInfo() {

    }

    @Override
    public void onGetAdsInfo(AdvertisList advertisList) {

    }

    @Override
    public void onStartPlayAds(Advertis advertis, int index) {

    }

    @Override
    public void onCompletePlayAds() {

    }

    @Override
    public void onError(int what, int extra) {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBufferProgress(int percent) {
        // Events for other tracks are ignored; the percent goes straight into the secondary,
        // buffered, progress.
        if (isNotCurTrack()) {
            return;
        }
        myProgressBar.setSecondaryProgress(percent);
    }

    @Override
    public void onPlayProgress(int currPos, int duration) {
        if (isNotCurTrack()) {
            return;
        }
        tvPlayTime.setText(ListenUtils.formatDuration(currPos));
        tvTotalTime.setText(ListenUtils.formatDuration(duration));
        // Progress is a percentage of the duration; currPos 30000 with duration 120000 gives 25. A
        // zero position leaves the bar as it is.
        if (currPos > 0) {
            myProgressBar.setProgress((int) ((float) (currPos * 100) / duration));
        }

    }

    @Override
    public void onPlayStart() {
        // Unlike the other handlers, this checks isInVisiable rather than the current track, so a
        // start event does not spin the cover while the album page is open from here.
        if (isInVisiable) {
            return;
        }
        if (mAnimator != null) {
            if (mAnimator.isPaused()) {
                mAnimator.resume();
            } else if (!mAnimator.isStarted()) {
                mAnimator.start();
            }
        }
        // A start hides the loading spinner and shows the pause icon.
        loadingProgress.setVisibility(View.GONE);
        ivPlayerPlay.setImageResource(R.mipmap.icon_player_state_pause_white);
    }

    @Override
    public void onPlayPause() {
        // Pause, stop, completion and error all pause the cover at its angle and show the play
        // icon, and only for this feed's track.
        if (isNotCurTrack()) {
            return;
        }
        if (mAnimator != null) {
            mAnimator.pause();
        }
        ivPlayerPlay.setImageResource(R.mipmap.icon_player_music_play_white);
    }

    @Override
    public void onPlayStop() {
        if (isNotCurTrack()) {
            return;
        }
        if (mAnimator != null) {
            mAnimator.pause();
        }
        ivPlayerPlay.setImageResource(R.mipmap.icon_player_music_play_white);
    }

    @Override
    public void onSoundPlayComplete() {

        if (isNotCurTrack()) {
            return;
        }
        if (mAnimator != null) {
            mAnimator.pause();
        }
        ivPlayerPlay.setImageResource(R.mipmap.icon_player_music_play_white);
    }

    @Override
    public boolean onError(XmPlayerException e) {
        if (isNotCurTrack()) {
            return false;
        }
        if (mAnimator != null) {
            mAnimator.pause();
        }
        ivPlayerPlay.setImageResource(R.mipmap.icon_player_music_play_white);

        // Returns false in every case.
        return false;
    }

    @Override
    public void onSoundPrepared() {

    }

    @Override
    public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {

    }

    @Override
    public void onUpdateNotification(Class<?> aClass) {

    }

    private boolean isNotCurTrack() {
        // True when the feed has no track or the player's current track id differs; the callbacks
        // use it to filter shared player events.
        return mFeedInfo.track == null || mFeedInfo.track.trackId != ListenPlayerManager.getInstance().getCurrentTrackId();
    }

    public void startTrackOnResume(boolean playOnResume) {
        // Only stores the flag; playback begins in the next onResume.
        this.playOnResume = playOnResume;
    }
}
