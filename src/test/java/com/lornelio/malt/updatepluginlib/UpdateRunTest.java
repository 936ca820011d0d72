/*
 * Runs the update check end to end against a local HTTP server that answers whatever JSON a test
 * puts in answer. Each test builds a run with run(), calls check(), then pumps the main looper in
 * awaitEvents until the callback has logged the expected number of events. The server thread
 * writes the method and body it got into received, and callbacks append short strings to the
 * shared events list, so a test can check both the request and what the checker reported. The
 * second test also shows the update dialog through its own notifier, cancels it, and expects the
 * next check to report the same version as skipped.
 */
package com.lornelio.malt.updatepluginlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.lornelio.malt.updatepluginlib.base.CheckCallback;
import com.lornelio.malt.updatepluginlib.base.CheckNotifier;
import com.lornelio.malt.updatepluginlib.base.UpdateParser;
import com.lornelio.malt.updatepluginlib.model.CheckEntity;
import com.lornelio.malt.updatepluginlib.model.Update;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateRunTest {

    /**
     * A fresh server per test, bound to the loopback address; stopServer stops it after each test.
     */
    private HttpServer server;
    /**
     * Volatile because the test thread writes it and the server thread reads it. It must be set
     * before check(), since the handler calls getBytes on it.
     */
    private volatile String answer;
    /**
     * Written on the server thread and read by the test after awaitEvents, so it is volatile.
     */
    private volatile String received;
    /**
     * Callbacks may arrive from threads other than the test's, so the list is synchronized. Tests
     * compare its toString(), so the order of events matters, e.g. "[start, none]".
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startServer() throws Exception {
        // the platform creates the manifest's providers before the Application; Robolectric on demand
        Robolectric.setupContentProvider(com.lornelio.malt.updatepluginlib.util.ActivityStackInitProvider.class);
        // Port 0 lets the system pick a free port, which run() reads back through
        // getAddress().getPort(). A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/getVersion", exchange -> {
            // Joins the method and the raw body, so a POST of the single param gives "POST
            // {\"type\":\"ANDROID\"}".
            received = exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The exact length is sent, and closing the body stream in the try block ends the
            // exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Builds a fresh run for each check, with the same POST config and a parser that reads only
     * the "data" object. Passing null keeps the builder's own notifier.
     */
    private UpdateBuilder run(CheckNotifier notifier) {
        CheckEntity config = new CheckEntity();
        config.setMethod("POST");
        config.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/getVersion");
        config.setParams(Collections.singletonMap("type", "ANDROID"));
        UpdateBuilder run = UpdateBuilder.create(UpdateConfig.createConfig().setCheckEntity(config).setUpdateParser(new UpdateParser() {
            @Override
            public Update parse(String s) throws Exception {
                // getJSONObject throws when "data" is missing, and the parse then fails. The opt
                // reads below default to 0 and false, so {"isUpdate":false} gives version 0, not
                // forced, no update.
                JSONObject data = new JSONObject(s).getJSONObject("data");
                Update update = new Update();
                update.setVersionCode(data.optInt("newVersionCode"));
                update.setForced(data.optBoolean("forceUpdate"));
                update.setHasUpdate(data.optBoolean("isUpdate"));
                return update;
            }
        }));
        run.setCheckCallback(new CheckCallback() {
            public void onCheckStart() { events.add("start"); }
            public void hasUpdate(Update update) { events.add("update " + update.getVersionCode()); }
            public void noUpdate() { events.add("none"); }
            public void onUserCancel(Update update) { events.add("cancel"); }
            public void onCheckIgnore() { events.add("skipped"); }
            public void onFailed(Throwable error) { events.add("error"); }
        });
        if (notifier != null) {
            run.setCheckNotifier(notifier);
        }
        return run;
    }

    /**
     * Polls for up to 5 seconds, idling the main looper for 10 ms each round so posted callbacks
     * run. The assert fails on too few events or too many, and prints the list.
     */
    private void awaitEvents(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (events.size() < count && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(events.toString(), count, events.size());
    }

    @Test
    public void checkPostsItsParametersAndReportsNoUpdate() throws Exception {
        answer = "{\"data\":{\"isUpdate\":false}}";
        run(null).check();
        awaitEvents(2);
        assertEquals("[start, none]", events.toString());
        assertEquals("POST {\"type\":\"ANDROID\"}", received);
    }

    @Test
    public void updateIsOfferedInTheDialogAndASkippedOneIsNotOfferedAgain() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Dialog[] built = new Dialog[1];
        CheckNotifier notifier = new CheckNotifier() {
            @Override
            public Dialog create(Activity a) {
                // The dialog must be built for the activity set up above.
                assertSame(activity, a);
                built[0] = new Dialog(a);
                return built[0];
            }
        };
        answer = "{\"data\":{\"isUpdate\":true,\"newVersionCode\":321,\"forceUpdate\":false}}";
        run(notifier).check();
        awaitEvents(2);
        assertEquals("[start, update 321]", events.toString());
        assertNotNull(built[0]);
        assertSame(built[0], ShadowDialog.getLatestDialog());
        assertTrue(built[0].isShowing());

        notifier.sendUserCancel(); // the user closes the dialog of an update that is not forced
        // Cleared so that awaitEvents counts only the second check's events.
        events.clear();
        run(notifier).check();
        awaitEvents(2);
        assertEquals("[start, skipped]", events.toString());
    }
}
