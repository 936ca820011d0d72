package com.lornelio.malt.listen.player.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lornelio.lib.app.db.ListenHistroryInfo;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The listen player's queue as the player screen, the notification and the lock screen drive it:
 * next/previous through the app's manager, the play modes the mode button cycles through, and the
 * history the manager records while a track plays.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenPlayerManagerTest {

    private final ListenPlayerManager manager = ListenPlayerManager.getInstance();

    @Before
    public void freshHistory() {
        // what the app does on login: the history database follows the signed-in user
        ListenDataManager.getInstance().reset();
    }

    /** The app's player outlives the test: it is stopped, so no later test finds a track playing. */
    @After
    public void stopPlaying() {
        manager.stop();
    }

    private List<Track> album(long albumId, int count) {
        List<ListenTracksModel> models = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            ListenTracksModel model = new ListenTracksModel();
            model.setTrackId(albumId * 10 + i);
            model.setTrackTitle("第" + i + "集");
            model.setDuration(300);
            ListenAlbumModel owner = new ListenAlbumModel();
            owner.setAlbumId(albumId);
            owner.setAlbumTitle("睡前故事");
            model.setSubordinatedAlbum(owner);
            models.add(model);
        }
        List<Track> tracks = manager.toTracks(models);
        for (Track track : tracks) {
            // the catalogue's play address; the test's media player knows it as a 300 s sound
            String url = "http://catalogue.test/" + track.getDataId() + ".m4a";
            track.setPlayUrl64M4a(url);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(300_000, 0));
        }
        return tracks;
    }

    @Test
    public void nextAndPreviousFollowThePlayMode() {
        manager.setPlayMode(3);
        assertEquals(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP, manager.getPlayer().getPlayMode());
        assertEquals(20, manager.maxPlaylistSize);

        manager.playTracks(album(7, 3), 1, PlayerStateEnum.PLAYER_DETAIL.key, null);
        assertEquals(72, manager.getCurrentTrackId());
        manager.next();
        assertEquals(73, manager.getCurrentTrackId());
        manager.next();
        assertEquals(71, manager.getCurrentTrackId()); // list loop: after the last comes the first
        manager.previous();
        assertEquals(73, manager.getCurrentTrackId());

        manager.setPlayMode(1);
        assertTrue(manager.randomMode);
        assertEquals(100, manager.maxPlaylistSize);
        assertEquals(XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM, manager.getPlayer().getPlayMode());

        manager.setPlayMode(2);
        assertFalse(manager.randomMode);
        assertEquals(20, manager.maxPlaylistSize);
        assertEquals(XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP, manager.getPlayer().getPlayMode());
    }

    @Test
    public void aTrackThatPlayedIsInTheHistoryWithWhereItStopped() throws Exception {
        manager.setPlayMode(3);
        manager.playTracks(album(8, 2), 0, PlayerStateEnum.PLAYER_DETAIL.key, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertTrue(manager.isPlaying());

        // leaving the track for the next one records how far it was heard
        manager.next();

        ListenHistroryInfo heard = awaitHistory();
        assertEquals(8, heard.getAlbumId());
        assertEquals(81, heard.getTrackId());
        assertEquals("睡前故事", heard.getAlbumTitle());
        assertEquals("第1集", heard.getTrackTitle());
        assertEquals(12, heard.getPlayedSecs());
        assertEquals(300, heard.getAllAuration());
    }

    private static ListenHistroryInfo awaitHistory() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            List<ListenHistroryInfo> page = ListenDataManager.getInstance().getHistoryPage(1, 20);
            if (!page.isEmpty() && page.get(0).getPlayedSecs() > 0) return page.get(0);
            Thread.sleep(20);
        }
        throw new AssertionError("nothing recorded in the listen history");
    }
}
