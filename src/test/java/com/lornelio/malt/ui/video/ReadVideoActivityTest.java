/*
 * Opens the reading video activity with the same extras a chat's video message passes, against a
 * stub server serving server-read-video. It then waits until the album title from the server
 * replaces the one passed in. One test checks the player fragment, the video title, the server's
 * album title and the video view. The other fakes a mobile-data connection and checks that a
 * dialog shows while the video stays paused. It also checks that back in landscape only returns
 * the page to portrait without finishing it.
 */
package com.lornelio.malt.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;

import server.StubServer;

/** The reading video page, opened from the manifest with the extras a chat's video message gives it. */
@RunWith(RobolectricTestRunner.class)
public class ReadVideoActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-read-video"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    private static ReadVideoActivity open() throws Exception {
        // Built with an explicit component, so the activity is resolved as the manifest declares
        // it.
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), ReadVideoActivity.class))
                .putExtra("videoPath", "http://127.0.0.1/video/42.mp4")
                .putExtra("albumTitle", "专辑")
                .putExtra("videoTitle", "水的旅行")
                .putExtra("albumId", 7L)
                .putExtra("videoId", 42L)
                .putExtra("coverPath", "");
        ReadVideoActivity act = Robolectric.buildActivity(ReadVideoActivity.class, intent).setup().get();
        TextView album = act.findViewById(R.id.tv_album_title);
        // Polls for at most 200 rounds. Each round sleeps 20 ms of real time so the server's reply
        // can arrive off the main thread, then advances the paused main looper by 20 ms so the
        // posted UI update runs. It stops once the album reads 神奇校车, the server's title, in place
        // of 专辑 from the extras. After 200 rounds it returns anyway, leaving the caller's
        // assertions to fail.
        for (int i = 0; i < 200 && !"神奇校车".contentEquals(album.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return act;
    }

    @Test
    public void thePlayerShowsTheVideoAndItsAlbumReadFromTheServer() throws Exception {
        ReadVideoActivity act = open();
        assertTrue(act.getSupportFragmentManager().findFragmentById(R.id.frg_container) instanceof ReadVideoPlayFragment);
        assertEquals("水的旅行", ((TextView) act.findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals("神奇校车", ((TextView) act.findViewById(R.id.tv_album_title)).getText().toString());
        assertNotNull((PLVideoTextureView) act.findViewById(R.id.video_view));
    }

    @Test
    public void onMobileDataItAsksFirstAndBackInLandscapeTurnsThePageInsteadOfClosingIt() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Set before open(), so the activity sees mobile data from its first start; the fake
        // network is TYPE_MOBILE, subtype 0, available and connected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        ReadVideoActivity act = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        PLVideoTextureView video = act.findViewById(R.id.video_view);
        // Nothing plays while the dialog is up.
        assertFalse(video.isPlaying());

        act.findViewById(R.id.iv_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, act.getRequestedOrientation());
        // Back is sent straight to onKeyDown; in landscape it only asks for portrait again, and
        // the activity keeps running.
        act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, act.getRequestedOrientation());
        assertFalse(act.isFinishing());
    }
}
