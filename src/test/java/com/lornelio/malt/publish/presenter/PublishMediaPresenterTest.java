/*
 * Checks that a short video's GIF cover spans the whole video. The video's length comes from
 * Robolectric's metadata-retriever shadow, keyed by path, so the file's contents never matter.
 */
package com.lornelio.malt.publish.presenter;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;

import com.lornelio.malt.StandInScreenTest;
import com.lornelio.malt.api.model.MaltMediaMO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

public class PublishMediaPresenterTest extends StandInScreenTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void gifCoverOfAVideoUnderTwoSecondsSpansTheVideo() throws Exception {
        MaltMediaMO video = new MaltMediaMO();
        // The file only has to exist: the shadow answers metadata by this path and never reads the
        // empty file.
        video.path = folder.newFile("short.mp4").getAbsolutePath();
        // Durations are given in milliseconds as text, so "1500" should come back as a cover span
        // of 1.5 seconds.
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1500");
        PublishMediaPresenter.prepareGifSurface(video);
        assertEquals(1.5f, video.gifSurface.timeSpan, 0f);
    }
}
