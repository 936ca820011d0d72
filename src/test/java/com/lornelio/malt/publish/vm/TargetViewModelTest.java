/*
 * Runs TargetViewModel against a stub server that answers from files in a temporary directory,
 * named by request path. A ".json" file holds just a data object, and an ".envelope.json" file
 * holds a whole response with code, success and info. Each test writes its answer, calls the view
 * model, then pumps the main looper until loading turns false before reading the LiveData it
 * exposes. Answers are deleted after each test so no file written for one test answers the next.
 */
package com.lornelio.malt.publish.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lornelio.malt.api.model.TargetPunchResultMO;
import com.lornelio.malt.biz.config.EnvConfigs;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.StubServer;

/** The small-target punch as the punch screen makes it: the server's answer becomes the screen's result, a refusal a toast. */
@RunWith(RobolectricTestRunner.class)
public class TargetViewModelTest {

    /**
     * Request paths that the stub maps to files under data; the suffix passed to write decides
     * which kind of answer it is.
     */
    private static final String PUNCH = "goalbff/v1/instance/punch";
    private static final String BIND = "goalbff/v1/instance/bindFeed";

    /**
     * Static because one server and one answer directory serve every test in the class, set up
     * once in startServer.
     */
    private static StubServer server;
    private static File data;

    @BeforeClass
    public static void startServer() throws Exception {
        // A fresh empty directory, so neither path has an answer until a test writes one.
        data = Files.createTempDirectory("server-data").toFile();
        server = StubServer.start(data, 0);
        // Points the app's server address at the stub, so the requests these tests make reach it.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void dropAnswers() {
        // Removes every file any test may have written; File.delete just returns false for a file
        // that is absent.
        new File(data, PUNCH + ".json").delete();
        new File(data, PUNCH + ".envelope.json").delete();
        new File(data, BIND + ".envelope.json").delete();
    }

    @Test
    public void finishedPunchWithMedalReachesTheScreen() throws Exception {
        // The data object alone, with a FINISH status and a medal, which the result exposes as
        // isFinished, hasMedal and getMedalObjectId.
        write(PUNCH + ".json", "{\"goalInstanceRecordId\":\"R-7\",\"status\":\"FINISH\","
                + "\"medalInfo\":{\"objectId\":\"M-1\",\"medalName\":\"坚持之星\"}}");
        TargetViewModel vm = new TargetViewModel();

        vm.punchTarget("G-1", "2026-12-15", true);
        awaitLoaded(vm);

        TargetPunchResultMO result = vm.getPunchResult().getValue();
        assertTrue(result.isFinished());
        assertTrue(result.hasMedal());
        assertEquals("M-1", result.getMedalObjectId());
        assertEquals("R-7", result.getGoalInstanceRecordId());
    }

    @Test
    public void refusedPunchLeavesNoResultAndSaysWhy() throws Exception {
        // A refusal envelope: success is false and info carries the message the view model is
        // expected to pass to toast.
        write(PUNCH + ".envelope.json", "{\"code\":\"999999999\",\"success\":false,\"info\":\"今天已经打过卡了\",\"data\":null}");
        TargetViewModel vm = new TargetViewModel();

        vm.punchTarget("G-1", null, false);
        awaitLoaded(vm);

        assertNull(vm.getPunchResult().getValue());
        assertEquals("今天已经打过卡了", vm.toast.getValue());
    }

    /** The server binds the feed but sends no result: the screen gets an empty result, not a failure. */
    @Test
    public void boundFeedWithoutResultReachesTheScreenEmpty() throws Exception {
        // A successful envelope whose data is null, the case the bind must treat as a result
        // rather than a failure.
        write(BIND + ".envelope.json", "{\"code\":\"00000000\",\"success\":true,\"info\":\"\",\"data\":null}");
        TargetViewModel vm = new TargetViewModel();
        List<TargetPunchResultMO> results = new ArrayList<>();
        // Observed rather than read with getValue, so a delivered null can be told apart from no
        // delivery at all.
        vm.getBindResult().observeForever(results::add);

        vm.bindTarget("R-7", "F-1");
        awaitLoaded(vm);

        // Exactly one delivery, and it carried null.
        assertEquals(Collections.singletonList(null), results);
        assertNull(vm.getBindFailResult().getValue());
    }

    /** Runs the main looper until the view model has taken its answer (loading back to false). */
    private static void awaitLoaded(TargetViewModel vm) throws InterruptedException {
        // Caps the wait at ten seconds, so a server that never answers fails with "no answer"
        // instead of hanging the run.
        long end = System.currentTimeMillis() + 10_000;
        do {
            // Each pass runs the main looper, so values posted to it while the request is in
            // flight get delivered. The sleep gives the request time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        } while (!Boolean.FALSE.equals(vm.loading.getValue()) && System.currentTimeMillis() < end);
        assertFalse("no answer", vm.loading.getValue());
    }

    private static void write(String name, String json) throws Exception {
        File f = new File(data, name);
        // PUNCH and BIND contain slashes, so the answer file sits several directories below data
        // and those directories must exist first.
        f.getParentFile().mkdirs();
        // Written as UTF-8 so the Chinese text in answers reaches the server unchanged.
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
