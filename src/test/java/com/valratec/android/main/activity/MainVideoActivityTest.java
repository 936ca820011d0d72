package com.valratec.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrilin.android.common.utils.PreferenceStore;
import com.lornelio.malt.testing.Screens;
import com.valratec.android.common.view.CommonMediaplayer;
import com.valratec.android.common.view.DoobyErrorPageView;
import com.valratec.android.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/**
 * The study island's video screen (route /biz_main/main_video, opened by VideoLauncher with VIDEO_URL and
 * VIDEO_NAME): its panel shows the name and closes the screen when playback completes, unless an error
 * page is up. While the video plays, its play button shows the pause icon in orange, not the grey play icon.
 * A video the player cannot open shows the error page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainVideoActivityTest {

    private MainVideoActivity open() {
        // the player can open the song, as a device opens it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:1/song.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return open("http://localhost:1/song.mp4");
    }

    private MainVideoActivity open(String url) {
        // the study island's settings store, set up as its module does at start
        PreferenceStore.getInstance().init(RuntimeEnvironment.getApplication(), "test");
        Intent start = new Intent();
        start.putExtra("VIDEO_URL", url);
        start.putExtra("VIDEO_NAME", "Dooby song");
        return Robolectric.buildActivity(MainVideoActivity.class, start).setup().get();
    }

    @Test
    public void showsTheVideoNameAndClosesWhenPlaybackCompletes() {
        MainVideoActivity activity = open();
        assertEquals("Dooby song", ((TextView) activity.findViewById(R.id.videoName)).getText().toString());
        assertNotNull((SeekBar) activity.findViewById(R.id.seekBar));
        CommonMediaplayer player = activity.findViewById(R.id.player);

        player.listener.onCompleted();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCompletionAfterAnErrorKeepsTheScreenWithItsErrorPage() {
        MainVideoActivity activity = open();
        CommonMediaplayer player = activity.findViewById(R.id.player);

        int playing = playButtonColour(activity);
        player.listener.onError();
        assertNotEquals(playing, playButtonColour(activity));
        player.listener.onCompleted();

        assertTrue(((DoobyErrorPageView) activity.findViewById(R.id.errorPageView)).isPageShown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aVideoThePlayerCannotOpenShowsTheErrorPage() {
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://localhost:1/gone.mp4"), new IOException("cannot open"));
        MainVideoActivity activity = open("http://localhost:1/gone.mp4");

        assertTrue(((DoobyErrorPageView) activity.findViewById(R.id.errorPageView)).isPageShown());
    }

    private static int playButtonColour(MainVideoActivity activity) {
        return Screens.colourOf(((ImageView) activity.findViewById(R.id.playBtn)).getDrawable());
    }
}
