/*
 * Tests the teacher leave form against an in-process HTTP server on loopback. The server logs
 * every request's path and body in a queue and answers known paths with canned data inside one
 * success envelope. Answers arrive on other threads and reach the views only when the main looper
 * runs, so the helpers idle the looper while they poll that queue, the latest popup or a view's
 * text. The test walks the form from its refusals to the submit, checks the duration request and
 * the submitted body, then follows the sent dialog to the record page and revokes the leave there.
 * The queue is cleared before each test so waits see only that test's traffic.
 */
package com.lornelio.malt.ui.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.AttendanceGroup;
import com.lornelio.malt.api.model.LeaveSchoolMO;
import com.lornelio.malt.app.AndroidApp;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.time.Duration;

/**
 * A teacher's leave request (LeaveApplyAct): the type comes from the server's list, the times from the
 * time picker, the approver from the attendance group; what is missing is refused in order, and the
 * request carries all of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class LeaveApplyActTest {

    /**
     * Paths the handler answers specially and the test waits for; each must equal the request
     * URI's path exactly.
     */
    private static final String SUBMIT = "/eapplication/teacherleave/v1/submitTeacherLeaveRecord";
    private static final String DURATION = "/eapplication/teacherleave/v1/queryTeacherLeaveDuration";
    private static final String DETAIL = "/eapplication/teacherleave/v1/teacherLeaveRecordDetail";
    private static final String REVOKE = "/eapplication/teacherleave/v1/revokeTeacherLeaveRecord";
    /**
     * Filled on the server's thread and drained on the test thread, hence a thread-safe blocking
     * queue; each entry is {path, body}.
     */
    private static final LinkedBlockingQueue<String[]> requests = new LinkedBlockingQueue<>();
    private static HttpServer server;
    /**
     * Kept so close can destroy the form; null until open has run.
     */
    private ActivityController<LeaveApplyAct> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        // Bound to loopback on a free port (0); a backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // One context at "/" catches every path, so every request is logged, even one whose data
        // is just null.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Logged before the answer is written, so a request is already in the queue by the
            // time the app sees its reply.
            requests.add(new String[]{path, body});
            // Paths not listed below still succeed, with null data.
            String data = "null";
            if (path.equals("/commonservice/eAppService/getLeaveTypeList")) {
                // The type list the popup shows; picking 病假 must send its code, SICK.
                data = "[{\"code\":\"SICK\",\"name\":\"病假\"},{\"code\":\"AFFAIR\",\"name\":\"事假\"}]";
            } else if (path.equals(DURATION)) {
                data = "{\"duration\":\"1\",\"durationUnit\":\"天\"}";
            } else if (path.equals(SUBMIT)) {
                // The new record's id as a JSON string; the record page later sends it back to
                // DETAIL.
                data = "\"L-9\"";
            } else if (path.equals(DETAIL)) {
                // REVOKE in operateAuth is what lets the record page offer 撤销.
                data = "{\"recordId\":\"L-9\",\"status\":\"C_SUBMIT\",\"operateAuth\":[\"REVOKE\"],\"applicant\":\"李老师\","
                        + "\"gmtCreate\":\"2026-11-30T08:00:00.000+0800\",\"type\":\"SICK\",\"typeName\":\"病假\",\"reason\":\"发烧\","
                        + "\"startTime\":\"2026-12-01T08:30:00.000+0800\",\"startTimeAp\":\"AM\",\"endTime\":\"2026-12-01T17:00:00.000+0800\","
                        + "\"endTimeAp\":\"PM\",\"duration\":\"1\",\"durationUnit\":\"天\",\"remark\":\"发烧去医院\"}";
            } else if (path.equals(REVOKE)) {
                data = "true";
            }
            // Every answer has the same envelope and differs only in data.
            byte[] answer = ("{\"code\":\"00000000\",\"success\":true,\"info\":\"\",\"total\":0,\"data\":" + data + "}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is known in advance, so the body goes out with a fixed content length.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Set before any page opens; localhost resolves to the loopback address the server is
        // bound to.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, "http://localhost:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        // Stops at once, without waiting for exchanges in progress.
        server.stop(0);
    }

    @Before
    public void forgetRequests() {
        // Drops requests left over from an earlier test so awaits cannot match them.
        requests.clear();
    }

    /** The form is left as the user leaves it: its list stops listening on the event bus. */
    @After
    public void close() {
        // Pages opened through Screens, such as the record page, are closed there; the form was
        // built directly, so it is destroyed on its own.
        Screens.closeAll();
        if (controller != null) controller.pause().stop().destroy();
    }

    private static String[] awaitRequest(String path, long millis) throws InterruptedException {
        // A real-time deadline; each round idles the looper and then waits for a logged request.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Idling 20 ms of looper time runs posted replies, which may send the next request.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            String[] r = requests.poll(50, TimeUnit.MILLISECONDS);
            // Requests for other paths are taken off and dropped, so one wait consumes any earlier
            // traffic; after the deadline the result is null, which lets a short wait prove a path
            // was not called.
            if (r != null && r[0].equals(path)) {
                return r;
            }
        }
        return null;
    }

    private LeaveApplyAct open() {
        LeaveSchoolMO school = new LeaveSchoolMO();
        school.schoolId = "7";
        school.name = "阳光幼儿园";
        school.atGroup = new AttendanceGroup();
        school.atGroup.groupId = "G-3";
        school.atGroup.groupName = "教师组";
        school.atGroup.checkerId = "2002";
        school.atGroup.checkerName = "王园长";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaveApplyAct.class)
                .putExtra("MODEL_KEY", school);
        // setup runs create, start and resume with the school in "MODEL_KEY", whose attendance
        // group supplies the checker and the group id.
        controller = Robolectric.buildActivity(LeaveApplyAct.class, intent).setup();
        Screens.idle(); // the first frame, as on a device
        LeaveApplyAct act = controller.get();
        // Runs the next 20 ms of posted work before the test reads the form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return act;
    }

    /**
     * Depth first, a view before its children; the view itself counts when it matches.
     */
    private static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static View withText(View root, String text) {
        List<View> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (View v : texts) {
            // contentEquals compares with any CharSequence, so styled text still matches; the
            // first match in tree order wins.
            if (text.contentEquals(((TextView) v).getText())) return v;
        }
        return null;
    }

    private static PopupWindow latestPopup() {
        // The last popup window the application saw, which may be an old one; awaitPopup compares
        // it with the one seen before.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The popup shown after the server's answer has reached the main thread. */
    private static PopupWindow awaitPopup(PopupWindow before) throws InterruptedException {
        // At most 500 rounds of 20 ms looper time and 10 ms sleep; returns null on timeout, and
        // the caller then fails on the null.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            PopupWindow popup = latestPopup();
            if (popup != null && popup != before && popup.isShowing()) return popup;
            Thread.sleep(10);
        }
        return null;
    }

    /** Runs the main looper until the view shows the text the server's answer puts there. */
    private static void awaitText(TextView view, String text) throws InterruptedException {
        // Returns quietly on timeout; callers assert the text afterwards.
        for (int i = 0; i < 500 && !text.contentEquals(view.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Picks tomorrow at the given time in the time popup the row opens. */
    private static Date pickTomorrowAt(LeaveApplyAct act, int row, int hour, int minute) {
        act.findViewById(row).performClick();
        View content = latestPopup().getContentView();
        List<View> pickers = new ArrayList<>();
        // Wheels in tree order: day, hour, minute; a day value of 1 gives tomorrow, the date built
        // below.
        collect(content, NumberPicker.class, pickers);
        ((NumberPicker) pickers.get(0)).setValue(1);
        ((NumberPicker) pickers.get(1)).setValue(hour);
        ((NumberPicker) pickers.get(2)).setValue(minute);
        withText(content, "确定").performClick();
        // The same moment on the test side: for 8, 30 it gives tomorrow at 08:30:00.000, which
        // must equal the time the form sends.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static void tapCommit(LeaveApplyAct act) {
        Screens.tap(act, "提交");
        // Runs the click's posted work so its toast is the latest when read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Test
    public void aLeaveCarriesItsTypeTimesReasonAndTheGroupsChecker() throws Exception {
        LeaveApplyAct act = open();
        Screens.assertShows(act, "请假申请", "请假记录");
        assertEquals("王园长", ((TextView) act.findViewById(R.id.tv_checker)).getText().toString());

        // the type first, then the reason, then the times: each missing one is refused in turn
        tapCommit(act);
        // The type is checked first, before anything else.
        assertEquals("请选择器请假类型", ShadowToast.getTextOfLatestToast());

        // Kept so the wait below accepts only a popup that appears after this click.
        PopupWindow before = latestPopup();
        act.findViewById(R.id.tv_leave_type).performClick();
        // The type list is fetched from the server on the click; its popup opens only after the
        // answer arrives.
        assertNotNull(awaitRequest("/commonservice/eAppService/getLeaveTypeList", 10_000));
        withText(awaitPopup(before).getContentView(), "病假").performClick();
        assertEquals("病假", ((TextView) act.findViewById(R.id.tv_type_name)).getText().toString());

        tapCommit(act);
        assertEquals("请输入请假说明", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.et_remark)).setText("发烧去医院");
        tapCommit(act);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        // Times are still missing, so a short wait must see no submit.
        assertNull(awaitRequest(SUBMIT, 300));

        Date start = pickTomorrowAt(act, R.id.ll_start_time, 8, 30);
        Date end = pickTomorrowAt(act, R.id.ll_end_time, 17, 0);
        // both ends set: the server is asked how long the leave is, for the group's rules
        JsonObject asked = JsonParser.parseString(awaitRequest(DURATION, 10_000)[1]).getAsJsonObject();
        // The duration request names the attendance group passed in with the school.
        assertEquals("G-3", asked.get("groupId").getAsString());
        // Same pattern as the dates sent; Z reads offsets such as +0800, and parsing compares
        // moments rather than strings.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        assertEquals(start, iso.parse(asked.get("startTime").getAsString()));
        TextView leaveTime = act.findViewById(R.id.tv_leave_time);
        // The duration "1" and the unit "天" are shown joined as 1天.
        awaitText(leaveTime, "1天");
        assertEquals("1天", leaveTime.getText().toString());

        tapCommit(act);
        String[] submit = awaitRequest(SUBMIT, 10_000);
        assertNotNull(submit);
        JsonObject leave = JsonParser.parseString(submit[1]).getAsJsonObject();
        assertEquals("7", leave.get("schoolId").getAsString());
        assertEquals("G-3", leave.get("groupId").getAsString());
        assertEquals("2002", leave.get("approver").getAsString());
        assertEquals("SICK", leave.get("type").getAsString());
        assertEquals("发烧去医院", leave.get("remark").getAsString());
        assertEquals(start, iso.parse(leave.get("startTime").getAsString()));
        assertEquals(end, iso.parse(leave.get("endTime").getAsString()));
        // Nothing was attached, so the media list is sent empty.
        assertEquals(0, leave.getAsJsonArray("mediaItems").size());
        // Sending leaves the form open until the dialog is handled.
        assertFalse(act.isFinishing());
        // the dialog that says it was sent has its button's word, which a finger taps
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View sent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(sent).toString(), Screens.texts(sent).contains("确定"));
        View ok = sent.findViewById(R.id.tv_singer);
        // The button must pass Screens.reached before it is clicked.
        assertTrue(Screens.reached(ok));
        ok.performClick();
        // The button's click dismisses the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // it opens the teacher's record, read by the id the server gave; 撤销 takes it back
        android.app.Activity record = Screens.open(shadowOf(act).getNextStartedActivity());
        // The record page asks for its details with the id the submit returned, L-9.
        assertEquals("L-9", JsonParser.parseString(awaitRequest(DETAIL, 10_000)[1]).getAsJsonObject().get("recordId").getAsString());
        Screens.assertShows(record, "李老师", "1天", "发烧去医院", "撤销");
        Screens.tap(record, "撤销");
        // Tapping 撤销 opens a confirmation dialog; its tv_right button confirms.
        View revoke = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.tap(revoke.findViewById(R.id.tv_right));
        assertEquals("L-9", JsonParser.parseString(awaitRequest(REVOKE, 10_000)[1]).getAsJsonObject().get("recordId").getAsString());
        // Polls until the revoke's answer turns into the success toast.
        assertTrue(Screens.waitFor(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast())));
    }
}
