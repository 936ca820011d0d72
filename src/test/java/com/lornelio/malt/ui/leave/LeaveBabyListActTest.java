/*
 * Runs the parent's leave flow against a fixture server that serves
 * src/test/resources/server-school for the whole class; UserScreens opens pages and waits on them.
 * The first test goes from the deep link through child, class and form, picks the teachers to
 * notify and sends a sick leave. It then checks the record list, revokes the new record and an
 * earlier one, and reopens the list after each step to see the server's state. The second test
 * checks how the form counts days across half-days. Helpers find text in view trees, tap dialog
 * words only where Screens.reached holds, and read the kept leave back from the server over HTTP.
 */
package com.lornelio.malt.ui.leave;

import static com.lornelio.malt.ui.UserScreens.seen;
import static com.lornelio.malt.ui.UserScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.UserScreens;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** A parent asks leave for a child from the link: child, class, the class's teachers to notify, the times, and it is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class LeaveBabyListActTest {

    /**
     * One fixture server for the class, loaded from the school fixture folder.
     */
    @ClassRule
    public static final UserScreens.Served server = new UserScreens.Served("src/test/resources/server-school");
    /**
     * Per-test screens, so each test opens its pages afresh.
     */
    @Rule
    public final UserScreens screens = new UserScreens();

    @Test
    public void aChildsLeaveNotifiesTheClassTeachersPicked() throws Exception {
        // Opened by the deep link, as an outside link would open it.
        LeaveBabyListAct babies = screens.open(UserScreens.link("maltbabyc://ixderia_c/leave/babyLeave"));
        waitUntil(() -> seen(babies).contains("Tom"));
        // Row 0 is the first child listed, Tom.
        tapRow(babies, 0);
        LeaveGradeListAct grades = screens.next(babies);
        waitUntil(() -> seen(grades).contains("Sunshine Class"));
        tapRow(grades, 0);
        LeaveApplyAct4C form = screens.next(grades);
        // Waits until the form's notice row reads 全班老师, so the form has loaded before it is used.
        waitUntil(() -> seen(form).contains("全班老师"));
        // the form's title bar leads to the child's leaves
        Screens.tap(form, "请假记录");
        Activity records = screens.open(Screens.nextStarted());
        // The fixture holds two records for the child, each listed with a 开始时间： line.
        assertTrue(Screens.texts(records).toString(), Screens.waitFor(() -> Screens.texts(records).stream().filter(t -> t.startsWith("开始时间：")).count() == 2));
        // the revoked 事假 opens its own record, which offers no 撤销
        Screens.tap(records, "已撤销");
        LeaveRecordInfo4CAct revoked = screens.open(Screens.nextStarted());
        Screens.assertShows(revoked, "We visit her grandparents.");
        assertFalse(Screens.texts(revoked).contains("撤销"));

        form.findViewById(R.id.ll_choose_notice).performClick();
        // peek leaves the intent queued so screens.next can still open the teacher page from it;
        // pick is kept to send the result back.
        Intent pick = shadowOf(form).peekNextStartedActivity();
        LeaveGradeTeacherListAct teachers = screens.next(form);
        waitUntil(() -> seen(teachers).contains("Mr Zhang(Art teacher)"));
        assertTrue(seen(teachers), seen(teachers).contains("Ms Li(Head teacher)"));
        // Submitting without changing the picks returns both teachers listed.
        teachers.findViewById(R.id.btn_submit).performClick();
        // Results are not routed between pages here, so the teachers' result goes to the form's
        // onActivityResult with the intent that asked for it.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(teachers).getResultIntent());
        // The row shows the first teacher's name and the count, Ms Li(共2位).
        assertEquals("Ms Li(共2位)", ((TextView) form.findViewById(R.id.tv_choose_notice)).getText().toString());

        // Tapping tv_sick makes the leave's type SICK.
        form.findViewById(R.id.tv_sick).performClick();
        for (int row : new int[]{R.id.ll_start_time, R.id.ll_end_time}) {
            // Each time row's popup is confirmed with its wheels left at their defaults.
            form.findViewById(row).performClick();
            withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定").performClick();
        }
        ((EditText) form.findViewById(R.id.et_remark)).setText("A cough since last night.");
        String[] from = text(form, R.id.tv_start_time).split(" "); // the day and half the form shows: 2026-12-19 上午
        // Both defaults land on the same half-day, which counts as 0.5天.
        assertEquals("0.5天", text(form, R.id.tv_leave_time));
        Screens.tap(form, "提交");
        // The server's data stays something other than a JSON object until a leave has been kept,
        // so this waits for the submit to land.
        waitUntil(() -> kept().isJsonObject());
        JsonObject leave = kept().getAsJsonObject();
        // The kept leave names the child as leaverId 301.
        assertEquals("301", leave.get("leaverId").getAsString());
        assertEquals("SICK", leave.get("type").getAsString());
        // Both teachers' ids are kept, in the order listed.
        assertEquals("[\"8001\",\"8002\"]", leave.get("noticerList").toString());

        // the dialog that says it was sent leads to the leave just sent, 已提交, which can be revoked: not to L-301
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // The dialog word is tapped only if Screens.reached holds for it.
        tapIn(ShadowDialog.getLatestDialog(), "确定");
        LeaveRecordInfo4CAct sent = Screens.open(Screens.nextStarted());
        Screens.assertShows(sent, "A cough since last night.", "0.5天", "撤销");
        assertFalse(Screens.texts(sent).toString(), Screens.texts(sent).contains("She has a fever."));
        String day = text(sent, R.id.tv_start_time);
        // Starts with the form's day and ends with its half-day word: for "2026-12-19 上午" the
        // record reads 2026-12-19 …… 上午.
        assertTrue(day, day.startsWith(from[0]) && day.endsWith(" " + from[1]));
        // Start and end were picked alike, so they read the same.
        assertEquals(day, text(sent, R.id.tv_end_time));
        assertTrue(text(sent, R.id.tv_type), text(sent, R.id.tv_type).contains("Fever"));
        // The drawable must come from the submitted-leave icon.
        assertEquals(R.mipmap.icon_leave_commit, shadowOf(((ImageView) sent.findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());

        // back on the child's leaves, reloaded, it is listed, 已提交, with L-301 (已提交) and L-300 (已撤销) as before
        sent.onBackPressed();
        // Back on the list, which reloads from the server.
        screens.back(records);
        assertTrue(Screens.texts(records).toString(), Screens.waitFor(() -> Screens.texts(records).contains("开始时间：" + day)));
        // Two fixture records plus the new one make three.
        assertEquals(Screens.texts(records).toString(), 3, Screens.texts(records).stream().filter(t -> t.startsWith("开始时间：")).count());
        // The new leave and L-301 are both 已提交.
        assertEquals(Screens.texts(records).toString(), 2, Collections.frequency(Screens.texts(records), "已提交"));
        assertTrue(Screens.texts(records).toString(), Screens.texts(records).containsAll(Arrays.asList("Lily(Lily Wang)的病假", "Lily(Lily Wang)的事假")));

        // opened again from the form, it opens, and its 撤销 revokes it
        screens.back(form);
        // A fresh list page from the form, which loads anew.
        Screens.tap(form, "请假记录");
        Activity again = screens.open(Screens.nextStarted());
        assertTrue(Screens.texts(again).toString(), Screens.waitFor(() -> Screens.texts(again).stream().filter(t -> t.startsWith("开始时间：")).count() == 3));
        Screens.tap(again, "开始时间：" + day);
        LeaveRecordInfo4CAct opened = Screens.open(Screens.nextStarted());
        Screens.assertShows(opened, "A cough since last night.", "0.5天", day, "撤销");
        // Revokes the new leave through both dialogs.
        revoke(opened);
        opened.onBackPressed();
        screens.back(again);
        // The new leave joins L-300 as revoked.
        assertTrue(Screens.texts(again).toString(), Screens.waitFor(() -> Collections.frequency(Screens.texts(again), "已撤销") == 2));
        // Only L-301 is still submitted.
        assertEquals(Screens.texts(again).toString(), 1, Collections.frequency(Screens.texts(again), "已提交"));

        // L-301 is revoked as before: the list reloaded reads 已撤销 three times
        Screens.tap(again, "Lily(Lily Wang)的病假");
        LeaveRecordInfo4CAct record = Screens.open(Screens.nextStarted());
        Screens.assertShows(record, "She has a fever.", "撤销");
        revoke(record);
        record.onBackPressed();
        screens.back(again);
        // L-301 revoked as well: all three now read 已撤销.
        assertTrue(Screens.texts(again).toString(), Screens.waitFor(() -> Collections.frequency(Screens.texts(again), "已撤销") == 3));

        // and opened again from the form, each opens revoked, with no 撤销
        screens.back(form);
        Screens.tap(form, "请假记录");
        Activity last = screens.open(Screens.nextStarted());
        Screens.tap(last, "Lily(Lily Wang)的病假");
        // Each record opened again shows its revoked state with no 撤销.
        LeaveRecordInfo4CAct reopened = screens.open(Screens.nextStarted());
        Screens.assertShows(reopened, "She has a fever.");
        assertFalse(Screens.texts(reopened).contains("撤销"));
        screens.back(last);
        Screens.tap(last, "开始时间：" + day);
        LeaveRecordInfo4CAct revoked2 = screens.open(Screens.nextStarted());
        Screens.assertShows(revoked2, "A cough since last night.", day);
        assertFalse(Screens.texts(revoked2).contains("撤销"));
        // The drawable must come from the revoked-leave icon.
        assertEquals(R.mipmap.icon_leave_revoke, shadowOf(((ImageView) revoked2.findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anAfternoonToAMorningTwoDaysLaterIsTwoDays() throws Exception {
        LeaveBabyListAct babies = screens.open(UserScreens.link("maltbabyc://ixderia_c/leave/babyLeave"));
        waitUntil(() -> seen(babies).contains("Tom"));
        tapRow(babies, 0);
        LeaveGradeListAct grades = screens.next(babies);
        waitUntil(() -> seen(grades).contains("Sunshine Class"));
        tapRow(grades, 0);
        LeaveApplyAct4C form = screens.next(grades);
        // today 下午 to the day after tomorrow 上午: half, one whole day, half
        int[][] picks = {{R.id.ll_start_time, 0, 1}, {R.id.ll_end_time, 2, 0}};
        // In each row the first wheel is the day offset (0 today, 2 the day after tomorrow) and
        // the second is the half (0 上午, 1 下午).
        for (int[] pick : picks) {
            form.findViewById(pick[0]).performClick();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ArrayList<NumberPicker> wheels = new ArrayList<>();
            wheels(popup, wheels);
            wheels.get(0).setValue(pick[1]);
            wheels.get(1).setValue(pick[2]);
            withText(popup, "确定").performClick();
        }
        // Half of today, all of tomorrow and half of the day after: 0.5 + 1 + 0.5 = 2天.
        assertEquals("2天", text(form, R.id.tv_leave_time));
    }

    private static void wheels(View view, ArrayList<NumberPicker> found) {
        // A NumberPicker's own children are not searched, so inner views that are pickers are not
        // counted twice.
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** Taps the page's 撤销 and the dialog's 撤销: the page says 撤销成功 and offers 撤销 no more. */
    private static void revoke(LeaveRecordInfo4CAct page) throws InterruptedException {
        // Clears toasts, so an earlier 撤销成功 cannot satisfy the wait below.
        ShadowToast.reset();
        Screens.tap(page, "撤销");
        Dialog asking = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(asking.getWindow().getDecorView()).toString(),
                Screens.texts(asking.getWindow().getDecorView()).containsAll(Arrays.asList("确定撤销该请假单吗？ 撤销后将通知审核人请假取消", "撤销", "取消")));
        // Taps the dialog's 撤销, not the page's, which sits behind it.
        tapIn(asking, "撤销");
        assertTrue(Screens.waitFor(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast())));
        // Once revoked, the page no longer offers 撤销.
        assertFalse(Screens.texts(page).contains("撤销"));
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** Taps the dialog's word as a finger would: it lies on the screen. */
    private static void tapIn(Dialog dialog, String text) {
        Screens.texts(dialog.getWindow().getDecorView()); // laid out on the screen
        ArrayList<View> words = new ArrayList<>();
        // findViewsWithText matches contained text regardless of case, so the filter keeps only
        // exact matches that Screens.reached accepts.
        dialog.getWindow().getDecorView().findViewsWithText(words, text, View.FIND_VIEWS_WITH_TEXT);
        View view = words.stream().filter(w -> text.contentEquals(((TextView) w).getText()) && Screens.reached(w)).findFirst().orElse(null);
        assertTrue("no \"" + text + "\" on the screen in " + Screens.texts(dialog.getWindow().getDecorView()),
                view != null);
        view.performClick();
        // Runs the click's posted work before the caller goes on.
        Screens.idle();
    }

    private static void tapRow(Activity list, int position) {
        // The list's rows live in service_recycler_view; UserScreens.tapRow taps the row at that
        // position.
        UserScreens.tapRow(list.findViewById(R.id.service_recycler_view), position);
    }

    private static View withText(View view, String text) {
        // The first match depth-first, a view before its children; null when none matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The leave the server keeps of the last 提交, as sent (its resource's read, the last one kept). */
    private static JsonElement kept() {
        try {
            // Posts an empty JSON object to the fixture's read path and returns the data member of
            // the answer.
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/eapplication/babyleave/v1/queryBabyLeaveRecord").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write("{}".getBytes(StandardCharsets.UTF_8));
            }
            String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(answer).getAsJsonObject().get("data");
        } catch (Exception e) {
            // Any connection or parse failure becomes an assertion error, failing the test that
            // called it.
            throw new AssertionError(e);
        }
    }
}
