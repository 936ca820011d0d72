/*
 * Runs the lock-screen player page. onCreate lets the window show over the keyguard, installs
 * swipe-back, wires the previous, play-pause and next buttons to the ListenPlayerManager singleton
 * and registers a playback callback under a fixed key. refresh fills every displayed field; it
 * runs on resume, after a play-pause tap, and on the callback's switch, start, pause and stop
 * events. onDestroy removes the callback and the activity from LockScreenStore.activities, undoing
 * what onCreate added.
 */
package com.lornelio.malt.listen.ui.player;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.listen.ui.player.view.SwipeBackLayout;
import com.lornelio.malt.listen.utils.LockScreenStore;
import com.lornelio.malt.listen.utils.SwipeBackHelper;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The player shown over the lock screen while a track plays (started by LockScreenReceiver when
 * the screen goes off): the time, the track and its cover, previous / play-pause / next. A swipe
 * to the right closes it.
 */
public class YALockScreenActivity extends AppCompatActivity {

    /**
     * The same key is used to register and unregister, so the callback added in onCreate is the
     * one removed in onDestroy.
     */
    private static final String CALLBACK = "YALockScreenActivity";

    private SwipeBackHelper mHelper;
    private TextView tvTime;
    private TextView tvDate;
    private TextView tvTitle;
    private TextView tvAlbum;
    private ImageView ivCover;
    private ImageView ivPlay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setShowWhenLocked exists from API 27; older releases get the same effect through the
        // window flag.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        mHelper = new SwipeBackHelper(this);
        mHelper.setupSwipeBack(false);
        setContentView(R.layout.act_lock_screen_listen);
        mHelper.enableSwipeBack();
        LockScreenStore.activities.add(this);

        tvTime = findViewById(R.id.tv_time);
        tvDate = findViewById(R.id.tv_date);
        tvTitle = findViewById(R.id.tv_title);
        tvAlbum = findViewById(R.id.tv_album);
        ivCover = findViewById(R.id.iv_cover);
        ivPlay = findViewById(R.id.iv_play);

        findViewById(R.id.iv_pre).setOnClickListener(v -> ListenPlayerManager.getInstance().previous());
        findViewById(R.id.iv_next).setOnClickListener(v -> ListenPlayerManager.getInstance().next());
        // Chooses pause or play from the player's current state, then calls refresh at once so the
        // icon flips without waiting for the onPlayStart or onPlayPause callback.
        ivPlay.setOnClickListener(v -> {
            if (ListenPlayerManager.getInstance().isPlaying()) {
                ListenPlayerManager.getInstance().pause();
            } else {
                ListenPlayerManager.getInstance().play();
            }
            refresh();
        });
        ListenPlayerManager.getInstance().registerCallback(CALLBACK, new ListenPlayerManager.PlaybackCallback() {
            @Override public void onBufferProgress(int position) { }
            @Override public void onSoundPlayComplete() { }
            @Override public void onBufferingStop() { }
            @Override public void onSoundSwitch(PlayableModel lastModel, PlayableModel currentModel) { refresh(); }
            @Override public void onPlayStop() { refresh(); }
            @Override public boolean onError(com.ximalaya.ting.android.opensdk.player.service.XmPlayerException exception) { return false; }
            @Override public void onSoundPrepared() { }
            @Override public void onPlayPause() { refresh(); }
            @Override public void onPlayStart() { refresh(); }
            @Override public void onBufferingStart() { }
            @Override public void onPlayProgress(int currPos, int duration) { }
            @Override public void onUpdateNotification(Class<?> activity) { }
        });
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // activeCount counts resumed instances. It is raised here and lowered in onPause, so it
        // returns to its prior value when this activity leaves the foreground.
        LockScreenStore.activeCount++;
        // The clock text changes only when refresh runs, so it is brought up to date each time the
        // page returns.
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LockScreenStore.activeCount--;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the callback registered in onCreate, which refers to this activity and its views.
        ListenPlayerManager.getInstance().unregisterCallback(CALLBACK);
        LockScreenStore.activities.remove(this);
    }

    private void refresh() {
        Date now = new Date();
        tvTime.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(now));
        tvDate.setText(new SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(now));
        PlayableModel sound = ListenPlayerManager.getInstance().getCurrentSound();
        // Only a Track fills the title, album and cover; for any other PlayableModel, or null, the
        // previous values stay on screen.
        if (sound instanceof Track) {
            Track track = (Track) sound;
            tvTitle.setText(track.getTrackTitle());
            // A track without an album shows an empty album line instead of calling getAlbumTitle
            // on null.
            tvAlbum.setText(track.getAlbum() != null ? track.getAlbum().getAlbumTitle() : "");
            Glide.with(this).load(track.getCoverUrlLarge()).into(ivCover);
        }
        // Shows the pause icon while playing and the start icon otherwise, reading the player
        // state fresh each time.
        ivPlay.setImageResource(ListenPlayerManager.getInstance().isPlaying()
                ? R.mipmap.icon_listen_pause : R.mipmap.icon_listen_start);
        ivPlay.setVisibility(View.VISIBLE);
    }
}
