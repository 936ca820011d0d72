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

    @ClassRule
    public static final UserScreens.Served server = new UserScreens.Served("src/test/resources/server-g2");
    @Rule
    public final UserScreens screens = new UserScreens();

    @Test
    public void aChildsLeaveNotifiesTheClassTeachersPicked() throws Exception {
        LeaveBabyListAct babies = screens.open(UserScreens.link("maltbabyc://ixderia_c/leave/babyLeave"));
        waitUntil(() -> seen(babies).contains("Tom"));
        tapRow(babies, 0);
        LeaveGradeListAct grades = screens.next(babies);
        waitUntil(() -> seen(grades).contains("Sunshine Class"));
        tapRow(grades, 0);
        LeaveApplyAct4C form = screens.next(grades);
        waitUntil(() -> seen(form).contains("全班老师"));
        // the form's title bar leads to the child's leaves
        Screens.tap(form, "请假记录");
        Activity records = screens.open(Screens.nextStarted());
        assertTrue(Screens.texts(records).toString(), Screens.waitFor(() -> Screens.texts(records).stream().filter(t -> t.startsWith("开始时间：")).count() == 2));
        // the revoked 事假 opens its own record, which offers no 撤销
        Screens.tap(records, "已撤销");
        LeaveRecordInfo4CAct revoked = screens.open(Screens.nextStarted());
        Screens.assertShows(revoked, "We visit her grandparents.");
        assertFalse(Screens.texts(revoked).contains("撤销"));

        form.findViewById(R.id.ll_choose_notice).performClick();
        Intent pick = shadowOf(form).peekNextStartedActivity();
        LeaveGradeTeacherListAct teachers = screens.next(form);
        waitUntil(() -> seen(teachers).contains("Mr Zhang(Art teacher)"));
        assertTrue(seen(teachers), seen(teachers).contains("Ms Li(Head teacher)"));
        teachers.findViewById(R.id.btn_submit).performClick();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(teachers).getResultIntent());
        assertEquals("Ms Li(共2位)", ((TextView) form.findViewById(R.id.tv_choose_notice)).getText().toString());

        form.findViewById(R.id.tv_sick).performClick();
        for (int row : new int[]{R.id.ll_start_time, R.id.ll_end_time}) {
            form.findViewById(row).performClick();
            withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定").performClick();
        }
        Screens.tap(form, "提交");
        waitUntil(() -> kept().isJsonObject());
        JsonObject leave = kept().getAsJsonObject();
        assertEquals("301", leave.get("leaverId").getAsString());
        assertEquals("SICK", leave.get("type").getAsString());
        assertEquals("[\"8001\",\"8002\"]", leave.get("noticerList").toString());

        // the dialog that says it was sent leads to the leave, which can be revoked
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        tapIn(ShadowDialog.getLatestDialog(), "确定");
        LeaveRecordInfo4CAct record = Screens.open(Screens.nextStarted());
        Screens.assertShows(record, "She has a fever.", "撤销");
        Screens.tap(record, "撤销");
        Dialog asking = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(asking.getWindow().getDecorView()).toString(),
                Screens.texts(asking.getWindow().getDecorView()).containsAll(Arrays.asList("确定撤销该请假单吗？ 撤销后将通知审核人请假取消", "撤销", "取消")));
        tapIn(asking, "撤销");
        assertTrue(Screens.waitFor(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast())));

        // the revoke is kept: back on the child's leaves, reloaded, 病假 reads 已撤销 as 事假 does, and opens with no 撤销
        record.onBackPressed();
        screens.back(records);
        assertTrue(Screens.texts(records).toString(), Screens.waitFor(() -> Collections.frequency(Screens.texts(records), "已撤销") == 2));
        screens.back(form); // and opened again from the form
        Screens.tap(form, "请假记录");
        Activity again = screens.open(Screens.nextStarted());
        Screens.tap(again, "Lily(Lily Wang)的病假");
        LeaveRecordInfo4CAct reopened = screens.open(Screens.nextStarted());
        Screens.assertShows(reopened, "She has a fever.");
        assertFalse(Screens.texts(reopened).contains("撤销"));
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** Taps the dialog's word as a finger would: it lies on the screen. */
    private static void tapIn(Dialog dialog, String text) {
        Screens.texts(dialog.getWindow().getDecorView()); // laid out on the screen
        ArrayList<View> words = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(words, text, View.FIND_VIEWS_WITH_TEXT);
        View view = words.stream().filter(w -> text.contentEquals(((TextView) w).getText()) && Screens.reached(w)).findFirst().orElse(null);
        assertTrue("no \"" + text + "\" on the screen in " + Screens.texts(dialog.getWindow().getDecorView()),
                view != null);
        view.performClick();
        Screens.idle();
    }

    private static void tapRow(Activity list, int position) {
        UserScreens.tapRow(list.findViewById(R.id.service_recycler_view), position);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The leave the server keeps of the last 提交 (its resource's read: the list and the page read the revokes). */
    private static JsonElement kept() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/eapplication/babyleave/v1/queryBabyLeaveRecord").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write("{}".getBytes(StandardCharsets.UTF_8));
            }
            String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(answer).getAsJsonObject().get("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
