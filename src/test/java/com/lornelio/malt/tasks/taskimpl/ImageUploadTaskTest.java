/*
 * Checks that an image upload task sends a photo flagged as an original, after the upload helper
 * has emptied the folder the task writes into. The test first puts a leftover file in that folder
 * and has the helper clean it. It then builds an image feed with one photo and runs the task on
 * the test thread through call(). A server started once for the class from the feed resources
 * answers the upload, and the photo counts as uploaded once its object key is set.
 */
package com.lornelio.malt.tasks.taskimpl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishStatistics;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.tasks.BaseTask;

import com.lornelio.malt.Pages;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.StubServer;

/**
 * A photo the app must not compress (the text card's and the recorder's originals) is copied into
 * the upload's compress folder and sent, after the upload has emptied that folder of the last run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class ImageUploadTaskTest {

    /**
     * Shared by every test in the class: started once in startServer and stopped once in
     * stopServer, so a test must not stop it itself.
     */
    private static StubServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = Pages.startServer("src/test/resources/server-feed");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void anOriginalPhotoIsUploadedFromTheEmptiedCompressFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This task never reports itself stopped, so the upload is not cut short. Its other
        // members do nothing. It is used for its getImpl result and is also handed to the upload
        // task.
        BaseTask feedTask = new BaseTask() {
            public boolean isStopped() { return false; }
            public void execute(int step) { }
            public int getProgress() { return 0; }
            public int executeStep(int step) { return 0; }
        };
        // The same path goes to both the cleanup and the upload task, so the cleanup empties
        // exactly the folder the task later writes into.
        String compressDir = UploadUtil.getDirPath(context, "back_compress");
        File leftOver = new File(compressDir, "last_run.jpg");
        Files.write(leftOver.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        // The cleanup must run before the upload, and the assertion below fails if the leftover
        // file survives it.
        new UploadUtil(feedTask.getImpl()).cleanTempFiles(compressDir, "init_upload");
        assertFalse(leftOver.exists());

        File card = folder.newFile("text_card.jpg");
        Files.write(card.toPath(), "card".getBytes(StandardCharsets.UTF_8));
        MaltMediaMO photo = new MaltMediaMO(card.getAbsolutePath());
        // The original flag is what makes this the uncompressed-original case the class comment
        // describes.
        photo.setOrgSts(true);
        photo.status = 1;
        FeedInfo feed = new FeedInfo();
        feed.type = MediumTypeEnum.IMAGE.code;
        feed.status = 1;
        feed.mPublishStatistics = new PublishStatistics(feed, "1001");

        // call() runs on this thread, so the photo's fields can be checked as soon as it returns.
        new ImageUploadTask(feedTask, compressDir, feed, photo, 0).call();

        // A non-null object key is the only sign checked that this photo reached the server.
        assertNotNull("the photo did not go up", photo.objectKey);
    }
}
