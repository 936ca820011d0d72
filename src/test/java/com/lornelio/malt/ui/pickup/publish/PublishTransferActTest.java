/*
 * Checks the manual pickup record screen: what it must hold before it sends, and what the request
 * body carries. A loopback HttpServer on a free port records each request's path and body in a
 * shared queue and answers every path with the same success envelope. The server URL property
 * points the app at this server. Each test builds the screen through open() or directly, fills in
 * fields, taps the title bar's publish action and uses awaitRequest to find the recording request
 * or prove it never went out. The @Before and @After methods clear the queue and tear down the
 * resumed screen so that no test sees another's requests or screen.
 */
package com.lornelio.malt.ui.pickup.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.PublishTransferMO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.time.Duration;

/** A hand-kept pickup record: what it must hold before it goes out, and what the request carries. */
@RunWith(RobolectricTestRunner.class)
public class PublishTransferActTest {

    /**
     * Written by the server's handler threads and read by the test thread, so a blocking queue
     * carries each request's path and body between them.
     */
    private static final LinkedBlockingQueue<String[]> requests = new LinkedBlockingQueue<>();
    private static HttpServer server;
    private ActivityController<PublishTransferAct> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, read back below for the URL; the server is
        // bound to the loopback address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(new String[]{exchange.getRequestURI().getPath(), body});
            // Data is null and success true, so every request the app sends, start-up calls
            // included, gets a successful answer.
            byte[] answer = "{\"code\":\"00000000\",\"success\":true,\"info\":\"\",\"total\":0,\"data\":null}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Set once for the class, before any test opens a screen, with the chosen port.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, "http://localhost:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void forgetRequests() {
        // Without this, awaitRequest could match a request left over from an earlier test.
        requests.clear();
    }

    /** A screen that was resumed is left as the user leaves it: it stops listening on the event bus. */
    @After
    public void close() {
        // Pausing, stopping and destroying the screen in order takes it through a normal exit;
        // controller stays null only if a test fails before building a screen.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * The first request to the given path, skipping the app's own start-up calls; null when none comes
     * within the wait after the last one seen.
     */
    private static String[] awaitRequest(String path, long millis) throws InterruptedException {
        // the page sends from the main thread's work, which runs while the test waits
        for (long waited = 0; waited < millis; waited += 50) {
            // Each round waits up to 50 ms for a request and then advances the main looper 50 ms
            // so posted work can send; 10_000 gives 200 rounds and 300 gives 6.
            String[] r = requests.poll(50, TimeUnit.MILLISECONDS);
            // Requests to other paths are dropped from the queue and not put back.
            if (r != null && r[0].equals(path)) {
                return r;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return null;
    }

    private static Date at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the seconds, the milliseconds and every field not set below, so the Date
        // equals one parsed back from the body's millisecond format; month takes Calendar's
        // zero-based constants.
        c.clear();
        c.set(year, month, day, hour, minute);
        return c.getTime();
    }

    private PublishTransferAct open(Date transferTime) {
        BabyMO baby = new BabyMO();
        baby.id = 11;
        baby.nickName = "小禾";
        SchoolVO school = new SchoolVO();
        // Baby id 11 and school id 7 are the values the request body must carry.
        school.schoolId = 7;
        PublishTransferMO record = new PublishTransferMO();
        record.transferTime = transferTime;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishTransferAct.class)
                .putExtra("school_model_key", school)
                .putExtra("baby_key", baby)
                .putExtra("MODEL_KEY", record);
        // shown as its user sees it: the title bar's 发布 comes with the page's options menu
        controller = Robolectric.buildActivity(PublishTransferAct.class, intent).setup();
        Screens.idle(); // the first frame, as on a device
        return controller.get();
    }

    @Test
    public void aTakenChildIsRecordedWithItsSchoolTimeAndRemark() throws Exception {
        Date time = at(2024, Calendar.MAY, 6, 16, 30);
        PublishTransferAct act = open(time);
        assertEquals("小禾", ((TextView) act.findViewById(R.id.tv_transfer_baby)).getText().toString());
        // The record's time is shown to the minute, as year-month-day hours:minutes.
        assertEquals("2024-05-06 16:30", ((TextView) act.findViewById(R.id.tv_transfer_time)).getText().toString());

        ((EditText) act.findViewById(R.id.et_content)).setText("奶奶接走");
        ((RadioGroup) act.findViewById(R.id.rg_transfer)).check(R.id.rb_exit);
        Screens.freshPicturePicker(); // 发布 shares the picker's double-tap guard, last set on an earlier test's clock
        Screens.tap(act, "发布"); // the title bar's 发布

        String[] request = awaitRequest("/eapplication/transfer/v1/manualRecording", 10_000);
        assertNotNull(request);
        JsonObject body = JsonParser.parseString(request[1]).getAsJsonObject();
        assertEquals(11, body.get("babyId").getAsLong());
        assertEquals(7, body.get("schoolId").getAsLong());
        // Checking rb_exit above is what makes the body carry TAKE.
        assertEquals("TAKE", body.get("transferType").getAsString());
        assertEquals("奶奶接走", body.get("remark").getAsString());
        assertEquals(0, body.getAsJsonArray("pictures").size());
        // The time goes out as text with milliseconds and a zone offset, and it must parse back to
        // the exact Date passed to open().
        assertEquals(time, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(body.get("transferTime").getAsString()));

        assertTrue(Screens.waitFor(act::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
    }

    @Test
    public void withoutASchoolTheScreenClosesWithAHint() {
        // No school, baby or record extras at all.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishTransferAct.class);
        controller = Robolectric.buildActivity(PublishTransferAct.class, intent).setup();
        Screens.idle(); // the first frame, as on a device
        PublishTransferAct act = controller.get();
        // Runs work that the screen posted while starting, which is where the finish and the toast
        // are checked to have happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        assertTrue(act.isFinishing());
        assertEquals("学校信息缺失~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecordWithoutSendOrTakeIsRefusedAndNotSent() throws Exception {
        PublishTransferAct act = open(at(2024, Calendar.MAY, 6, 8, 0));
        ((EditText) act.findViewById(R.id.et_content)).setText("送入园");

        // onPublish is called directly, which skips the title bar tap and its double-tap guard.
        act.onPublish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        assertEquals(act.getString(R.string.empty_tip_for_transfer_type), ShadowToast.getTextOfLatestToast());
        // 300 ms gives awaitRequest six rounds, and null means no recording request went out in
        // that time.
        assertNull(awaitRequest("/eapplication/transfer/v1/manualRecording", 300));
        assertFalse(act.isFinishing());
    }

    @Test
    public void aRecordWithoutATimeIsRefused() throws Exception {
        PublishTransferAct act = open(null);
        // A null transferTime leaves the time row empty.
        assertEquals("", ((TextView) act.findViewById(R.id.tv_transfer_time)).getText().toString());
        ((EditText) act.findViewById(R.id.et_content)).setText("送入园");
        ((RadioGroup) act.findViewById(R.id.rg_transfer)).check(R.id.rb_enter);

        Screens.freshPicturePicker(); // 发布 shares the picker's double-tap guard, last set on an earlier test's clock
        Screens.tap(act, "发布"); // the title bar's 发布
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        assertEquals(act.getString(R.string.empty_tip_for_transfer_time), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());

        // the time row's picker gives one, confirmed by its 确定
        View row = act.findViewById(R.id.transfer_time);
        assertTrue(Screens.reached(row)); // it shows its hint, 接送时间
        row.performClick();
        // The time picker is the latest dialog, and its buttons are found by their text within its
        // window.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(picker).toString(), Screens.texts(picker).containsAll(Arrays.asList("取消", "确定")));
        ArrayList<View> confirm = new ArrayList<>();
        picker.findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(Screens.reached(confirm.get(0)));
        confirm.get(0).performClick();
        // Confirming the picker writes a time into the row, which was empty before.
        assertFalse(((TextView) act.findViewById(R.id.tv_transfer_time)).getText().toString().isEmpty());
    }
}
