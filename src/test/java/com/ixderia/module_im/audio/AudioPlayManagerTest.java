/*
 * Checks that the singleton AudioPlayManager plays one clip at a time and tells each clip's
 * listener when it starts, stops or completes. Clips are registered with Robolectric's
 * ShadowMediaPlayer under a file URI and a duration. Every listener call is appended as
 * "name:event" to one shared list, which each test compares in order. Because the manager is a
 * singleton, tearDown resets it and the shadow's static media table after every test.
 */
package com.ixderia.module_im.audio;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    private Uri clip(String name, int durationMs) {
        Uri uri = Uri.parse("file:///voice/" + name + ".aac");
        // ShadowMediaPlayer plays only data sources registered beforehand; MediaInfo gives the
        // clip's duration and a zero preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return uri;
    }

    private IAudioPlayListener recorder(String name) {
        return new IAudioPlayListener() {
            @Override
            public void onStart(Uri uri) {
                events.add(name + ":start");
            }

            @Override
            public void onStop(Uri uri) {
                events.add(name + ":stop");
            }

            @Override
            public void onComplete(Uri uri) {
                events.add(name + ":complete");
            }
        };
    }

    @After
    public void tearDown() {
        // The singleton outlives each test, so it is reset here; otherwise a clip left playing
        // could report into the next test's event list.
        AudioPlayManager.getInstance().reset(true);
        ShadowMediaPlayer.resetStaticState();
    }

    @Test
    public void startingAnotherClipStopsTheOneThatPlays() {
        AudioPlayManager.getInstance().startPlay(context, clip("a", 5000), recorder("a"));
        AudioPlayManager.getInstance().startPlay(context, clip("b", 5000), recorder("b"));

        // Starting b while a plays stops a first, so a's stop falls between a's start and b's
        // start.
        assertEquals(java.util.Arrays.asList("a:start", "a:stop", "b:start"), events);
    }

    @Test
    public void aClipPlayedToItsEndReportsCompletionNotStop() {
        AudioPlayManager.getInstance().startPlay(context, clip("c", 1000), recorder("c"));
        // Advancing the main looper 2000 ms runs past the 1000 ms clip's end, so completion fires;
        // the later stopPlay then adds no stop event.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        AudioPlayManager.getInstance().stopPlay();

        assertEquals(java.util.Arrays.asList("c:start", "c:complete"), events);
    }

    @Test
    public void aClipThatCannotBeOpenedIsReportedStoppedNotStarted() {
        Uri missing = Uri.parse("file:///voice/missing.aac");
        // With this exception registered, opening the URI throws an IOException, so playback never
        // begins and the listener hears only a stop.
        ShadowMediaPlayer.addException(DataSource.toDataSource(context, missing), new java.io.IOException("no file"));
        AudioPlayManager.getInstance().startPlay(context, missing, recorder("m"));

        assertEquals(java.util.Collections.singletonList("m:stop"), events);
    }
}
