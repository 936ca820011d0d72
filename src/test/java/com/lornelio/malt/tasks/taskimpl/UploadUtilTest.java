/*
 * Checks the copies UploadUtil makes of local media before an upload. resolveCacheFile copies a
 * video into the video player's cache folder under a name built from the id and the file name. It
 * returns a cache path it is handed instead of copying again, and returns null for a missing file.
 * Another test opens the player's cache on that folder afterwards to check the copy survives. A
 * third checks that cacheLocalFile keeps two same-named photos from different folders apart.
 */
package com.lornelio.malt.tasks.taskimpl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.lornelio.malt.ui.video.manager.VideoCacheHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The private copy a feed's video gets before its upload, so that the upload outlives the gallery file. */
@RunWith(RobolectricTestRunner.class)
public class UploadUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void videoIsCopiedOnceIntoTheCacheAndAMissingOneKeepsTheGivenCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UploadUtil util = new UploadUtil(new PublishTraceReporter());
        File video = folder.newFile("clip.mp4");
        Files.write(video.toPath(), "frames".getBytes(StandardCharsets.UTF_8));

        String cached = util.resolveCacheFile(context, video, "77", null);
        // For id 77 and clip.mp4, the expected name is cache_77_clip.mp4 inside the folder
        // VideoCacheHelper reports.
        assertEquals(new File(VideoCacheHelper.getVideoCacheDir(context), "cache_77_clip.mp4").getAbsolutePath(), cached);
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(cached).toPath()));

        Files.write(video.toPath(), "edited".getBytes(StandardCharsets.UTF_8));
        // The source now differs, but passing the earlier path as the last argument returns that
        // path unchanged, and its bytes stay those of the first copy.
        assertEquals(cached, util.resolveCacheFile(context, video, "77", cached));
        assertArrayEquals("frames".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(cached).toPath()));

        // With no file at the path and no cache given, nothing is copied and null comes back.
        assertNull(util.resolveCacheFile(context, new File(folder.getRoot(), "gone.mp4"), "78", null));
    }

    @Test
    public void theCopyOutlivesTheVideoPlayersCacheOpeningBesideIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File video = folder.newFile("walk.mp4");
        Files.write(video.toPath(), "frames".getBytes(StandardCharsets.UTF_8));
        String cached = new UploadUtil(new PublishTraceReporter()).resolveCacheFile(context, video, "79", null);

        // the player's cache is opened once per process: drop one an earlier test opened elsewhere
        Field opened = VideoCacheHelper.class.getDeclaredField("videoCache");
        opened.setAccessible(true);
        // The player's cache lives in a static field. If an earlier test opened one, it is
        // released and the field nulled, so that getVideoCache below opens a fresh cache over the
        // folder that holds the copy.
        if (opened.get(null) != null) {
            ((Cache) opened.get(null)).release();
            opened.set(null, null);
        }
        Cache cache = VideoCacheHelper.getVideoCache(context);
        // its start-up scan of its folder has finished once it answers
        cache.getKeys();
        try {
            assertTrue(new File(cached).exists());
        } finally {
            // Released and nulled in finally, so that later tests start without an open cache even
            // when the assertion fails.
            cache.release();
            opened.set(null, null);
        }
    }

    @Test
    public void twoPhotosOfOneNameFromTwoFoldersKeepTheirOwnCacheCopies() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File camera = new File(folder.newFolder("Camera"), "IMG_0001.jpg");
        File wechat = new File(folder.newFolder("WeChat"), "IMG_0001.jpg");
        Files.write(camera.toPath(), "camera".getBytes(StandardCharsets.UTF_8));
        Files.write(wechat.toPath(), "wechat".getBytes(StandardCharsets.UTF_8));

        // Null as the last argument means there is no earlier copy to reuse. Both photos are named
        // IMG_0001.jpg, so if the two calls shared one path, the second copy would overwrite the
        // first and the first check below would read wechat.
        String first = UploadUtil.cacheLocalFile(context, camera.getAbsolutePath(), null);
        String second = UploadUtil.cacheLocalFile(context, wechat.getAbsolutePath(), null);

        assertArrayEquals("camera".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(first).toPath()));
        assertArrayEquals("wechat".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(second).toPath()));
    }
}
