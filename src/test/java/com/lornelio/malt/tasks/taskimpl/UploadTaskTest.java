/*
 * Runs UploadTask against a server started on a temporary data folder, whose address is published
 * through a system property read by the app's config. The success case expects the media to get
 * the media bucket, a key ending in the file's extension, and a listener call with the local path.
 * The failure case places an error envelope for the upload path in the data folder and then tries
 * a file that does not exist. In both failures call() must return false and leave no key.
 */
package com.lornelio.malt.tasks.taskimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.tasks.BaseTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.StubServer;

/** A feed's media file sent by UploadTask to the stand-in server, as the feed upload runs it. */
@RunWith(RobolectricTestRunner.class)
public class UploadTaskTest {

    /**
     * Relative path of the upload endpoint, used to name the envelope file that the refusal test
     * writes under the data folder.
     */
    private static final String UPLOAD = "feed/feeds/v1/uploadOssFile";

    private static StubServer server;
    /**
     * Root folder the server runs on; tests drop files under it to shape the server's answers.
     */
    private static File data;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        data = Files.createTempDirectory("server-data").toFile();
        server = StubServer.start(data, 0);
        // The address is read back from url() after start instead of being fixed, and must be set
        // before any task builds a request.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so that later test classes in the same JVM do not keep pointing at a stopped
        // server.
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    /**
     * Every task built here reports itself stopped, yet the success test still expects call() to
     * return true, so this flag alone does not abort an upload.
     */
    private static BaseTask feedTask() {
        return new BaseTask() {
            public boolean isStopped() { return true; }
            public void execute(int step) { }
            public int getProgress() { return 0; }
            public int executeStep(int step) { return 0; }
        };
    }

    @Test
    public void uploadedFileBecomesTheMediaOssObjectWithItsExtension() throws Exception {
        File photo = folder.newFile("photo.jpg");
        MaltMediaMO media = new MaltMediaMO(photo.getAbsolutePath());
        final String[] reported = new String[1];

        // A lambda may only write through an effectively final holder, so the listener stores the
        // path it receives in a one-element array.
        boolean done = new UploadTask(feedTask(), media).setLocalPath(photo.getAbsolutePath())
                .setListener((m, localPath, file) -> reported[0] = localPath).call();

        assertTrue(done);
        assertEquals(AliyunOssUtils.mediaBucket, media.bucketName);
        // The key is also the assertion message, so a failure shows the key that was built. Here
        // photo.jpg must give a key ending in .jpg.
        assertTrue(media.objectKey, media.objectKey.endsWith(".jpg"));
        assertEquals(photo.getAbsolutePath(), reported[0]);
    }

    @Test
    public void refusedOrMissingFileLeavesTheMediaWithoutOssObject() throws Exception {
        File photo = folder.newFile("photo.png");
        MaltMediaMO media = new MaltMediaMO(photo.getAbsolutePath());
        File refusal = new File(data, UPLOAD + ".envelope.json");
        refusal.getParentFile().mkdirs();
        // The envelope has success false and code 500. The finally block below deletes it so that
        // the refusal does not leak into the other test.
        Files.write(refusal.toPath(), "{\"code\":\"500\",\"success\":false,\"info\":\"full\"}".getBytes(StandardCharsets.UTF_8));
        try {
            assertFalse(new UploadTask(feedTask(), media).setLocalPath(photo.getAbsolutePath()).call());
        } finally {
            refusal.delete();
        }
        assertNull(media.objectKey);

        // This path under the temp folder is never created, so the task meets a missing file.
        MaltMediaMO gone = new MaltMediaMO(new File(folder.getRoot(), "gone.jpg").getAbsolutePath());
        assertFalse(new UploadTask(feedTask(), gone).setLocalPath(gone.path).call());
        assertNull(gone.objectKey);
    }
}
