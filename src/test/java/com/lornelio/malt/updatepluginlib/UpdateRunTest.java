package com.lornelio.malt.updatepluginlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.lornelio.malt.updatepluginlib.c.b;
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

    private HttpServer server;
    private volatile String answer;
    private volatile String received;
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startServer() throws Exception {
        // the platform creates the manifest's providers before the Application; Robolectric on demand
        Robolectric.setupContentProvider(com.lornelio.malt.updatepluginlib.util.ActivityStackInitProvider.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/getVersion", exchange -> {
            received = exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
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

    private a_2 run(com.lornelio.malt.updatepluginlib.a.b notifier) {
        com.lornelio.malt.updatepluginlib.c.a config = new com.lornelio.malt.updatepluginlib.c.a();
        config.a("POST");
        config.b("http://127.0.0.1:" + server.getAddress().getPort() + "/getVersion");
        config.a(Collections.singletonMap("type", "ANDROID"));
        a_2 run = a_2.a(b_2.a().a(config).a(new com.lornelio.malt.updatepluginlib.a.m() {
            @Override
            public b a(String s) throws Exception {
                JSONObject data = new JSONObject(s).getJSONObject("data");
                b update = new b();
                update.a(data.optInt("newVersionCode"));
                update.b(data.optBoolean("forceUpdate"));
                update.c(data.optBoolean("isUpdate"));
                return update;
            }
        }));
        run.a(new com.lornelio.malt.updatepluginlib.a.a() {
            public void j() { events.add("start"); }
            public void a(b update) { events.add("update " + update.d()); }
            public void k() { events.add("none"); }
            public void b(b update) { events.add("cancel"); }
            public void l() { events.add("skipped"); }
            public void a(Throwable error) { events.add("error"); }
        });
        if (notifier != null) {
            run.a(notifier);
        }
        return run;
    }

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
        run(null).a();
        awaitEvents(2);
        assertEquals("[start, none]", events.toString());
        assertEquals("POST {\"type\":\"ANDROID\"}", received);
    }

    @Test
    public void updateIsOfferedInTheDialogAndASkippedOneIsNotOfferedAgain() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Dialog[] built = new Dialog[1];
        com.lornelio.malt.updatepluginlib.a.b notifier = new com.lornelio.malt.updatepluginlib.a.b() {
            @Override
            public Dialog a(Activity a) {
                assertSame(activity, a);
                built[0] = new Dialog(a);
                return built[0];
            }
        };
        answer = "{\"data\":{\"isUpdate\":true,\"newVersionCode\":321,\"forceUpdate\":false}}";
        run(notifier).a();
        awaitEvents(2);
        assertEquals("[start, update 321]", events.toString());
        assertNotNull(built[0]);
        assertSame(built[0], ShadowDialog.getLatestDialog());
        assertTrue(built[0].isShowing());

        notifier.b(); // the user closes the dialog of an update that is not forced
        events.clear();
        run(notifier).a();
        awaitEvents(2);
        assertEquals("[start, skipped]", events.toString());
    }
}
