/*
 * Checks the upload states that FeedInfo and MaltMediaMO report: waiting, done and missing file
 * for a video, and which feed types are valid or carry a media list. Each test builds its feeds in
 * memory; only the file checks touch the disk, through a temporary folder.
 */
package com.lornelio.malt.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornelio.malt.api.constants.MediumTypeEnum;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

/** The upload states the publish tasks read off a feed and its media. */
@RunWith(RobolectricTestRunner.class)
public class FeedUploadStateTest {

    /**
     * Real files under a folder that JUnit deletes after each test, so file-existence checks see
     * only what the test made.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static FeedInfo videoFeed(MaltMediaMO video) {
        FeedInfo feed = new FeedInfo();
        feed.type = MediumTypeEnum.VIDEO.code;
        feed.mediaList = new ArrayList<>();
        feed.mediaList.add(video);
        return feed;
    }

    @Test
    public void videoIsDoneOnlyOnceUploadedAndItsFileCountsFromPathOrCache() throws Exception {
        MaltMediaMO video = new MaltMediaMO();
        video.status = 1;
        // This path points at a file that is never created, so the video counts as missing until a
        // cache file exists.
        video.path = new File(folder.getRoot(), "gone.mp4").getAbsolutePath();
        FeedInfo feed = videoFeed(video);

        assertTrue(video.isWaiting());
        assertFalse(feed.isVideoDone());
        assertTrue(feed.isVideoFileMissing());

        // newFile creates an empty file on disk; an existing cachePath clears the missing state
        // even though path still points nowhere.
        video.cachePath = folder.newFile("cached.mp4").getAbsolutePath();
        assertFalse(feed.isVideoFileMissing());

        // markUploaded moves the video out of waiting and makes the feed's isVideoDone true.
        video.markUploaded();
        assertTrue(feed.isVideoDone());
        assertFalse(video.isWaiting());
    }

    @Test
    public void onlyPictureSoundAndVideoFeedsAreUploadableAndVideoIsNotAMediaList() {
        FeedInfo feed = new FeedInfo();
        feed.type = MediumTypeEnum.IMAGE.code;
        assertTrue(feed.isTypeValid());
        assertTrue(feed.isMediaListType());

        FeedInfo video = videoFeed(new MaltMediaMO());
        assertTrue(video.isTypeValid());
        assertFalse(video.isMediaListType());
        // A video with no URL gives an empty string, not null, and hasVideoUrl is false.
        assertEquals("", video.getVideoUrl());
        assertFalse(video.hasVideoUrl());

        FeedInfo unknown = new FeedInfo();
        // A type string outside the known media codes makes isTypeValid false.
        unknown.type = "SOMETHING_ELSE";
        assertFalse(unknown.isTypeValid());
    }
}
