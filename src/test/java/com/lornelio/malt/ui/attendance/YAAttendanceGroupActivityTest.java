package com.lornelio.malt.ui.attendance;

import static com.lornelio.malt.ui.UserScreens.seen;
import static com.lornelio.malt.ui.UserScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.teacher.YAInputDataActivity;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.UserScreens;
import com.lornelio.malt.web.MaltWebToolbarTabAct;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * A school admin opens the attendance groups and the export from the attendance statistics' menu; a group renamed on
 * its page keeps its place in the groups list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YAAttendanceGroupActivityTest {

    @ClassRule
    public static final UserScreens.Served server = new UserScreens.Served("src/test/resources/server-school");
    @Rule
    public final UserScreens screens = new UserScreens();

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void theMenuOpensTheSchoolsGroups() throws Exception {
        Intent statistics = new Intent(RuntimeEnvironment.getApplication(), MaltWebToolbarTabAct.class)
                .putExtra("schoolId", "501").putExtra("SCHOOL_ADMIN_KEY", "ADMIN");
        MaltWebToolbarTabAct web = screens.open(statistics);
        web.findViewById(R.id.rl_arrow_more).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_open).performClick();

        YAAttendanceGroupActivity groups = screens.next(web);
        waitUntil(() -> seen(groups).contains("Late shift 10:00-19:00"));
        assertTrue(seen(groups), seen(groups).contains("Morning staff 08:00-17:00"));

        // the first group, renamed through its 考勤组名称 row, reads its new name in its place when the list reloads
        Screens.tap(groups, "Morning staff 08:00-17:00");
        YAAttendanceGroupDetailActivity group = screens.next(groups);
        View nameRow = group.findViewById(R.id.ll_edit_name);
        assertEquals("考勤组名称", ((TextView) group.findViewById(R.id.tv_attendance_name)).getHint().toString());
        assertTrue(Screens.reached(nameRow));
        nameRow.performClick();
        Intent input = Shadows.shadowOf(group).peekNextStartedActivity();
        YAInputDataActivity name = screens.next(group);
        ((EditText) name.findViewById(R.id.et_data)).setText("Early staff");
        Screens.tap(name, "保存"); // the title bar's 保存
        Shadows.shadowOf(group).receiveResult(input, Activity.RESULT_OK, Shadows.shadowOf(name).getResultIntent());
        assertTrue(seen(group), seen(group).contains("Early staff"));
        UserScreens.settle(); // the save reaches the server
        group.onBackPressed();
        screens.back(groups);
        waitUntil(() -> seen(groups).contains("Early staff"));
        assertEquals(Arrays.asList("Early staff", "Late shift 10:00-19:00"), Screens.texts(groups.findViewById(R.id.swipe_target)));

        // the renamed group, deleted on its page (删除考勤组, then the dialog's 确定), leaves the list when it reloads
        Screens.tap(groups, "Early staff");
        YAAttendanceGroupDetailActivity deleted = screens.next(groups);
        Screens.tap(deleted, "删除考勤组");
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("取消", "确定"), Screens.texts(confirm)); // its title and message are the first commit's hidden strings
        Screens.tap(confirm.findViewById(R.id.tv_right));
        assertTrue(Screens.waitFor(deleted::isFinishing));
        screens.back(groups);
        waitUntil(() -> !seen(groups).contains("Early staff"));
        assertEquals(Arrays.asList("Late shift 10:00-19:00"), Screens.texts(groups.findViewById(R.id.swipe_target)));

        // the new group's form names what is typed and tapped (saving then stops at the first commit's hidden strings)
        Screens.tap(groups, "新建考勤组");
        YAAddAttendanceGroupActivity form = screens.next(groups);
        Screens.assertShows(form, "保存");
        assertEquals("考勤组名称", ((TextView) form.findViewById(R.id.edt_attendance_name)).getHint().toString());
        assertEquals("考勤人员", ((TextView) form.findViewById(R.id.tv_select_group)).getHint().toString());
    }

    /** A group whose detail comes without its holiday setting (holidayAuto) opens on its name and times. */
    @Test
    public void aGroupWithoutItsHolidaySettingOpens() throws Exception {
        YAAttendanceGroupDetailActivity group = screens.open(new Intent(RuntimeEnvironment.getApplication(), YAAttendanceGroupDetailActivity.class)
                .putExtra("schoolId", "501").putExtra("MODEL_KEY", "73"));
        waitUntil(() -> seen(group).contains("Weekend duty"));
        String shown = seen(group);
        assertTrue(shown, shown.contains("Weekend duty") && shown.contains("09:00") && shown.contains("12:00"));
    }

    @Test
    public void theMenuOpensTheExportForm() throws Exception {
        MaltWebToolbarTabAct web = screens.open(new Intent(RuntimeEnvironment.getApplication(), MaltWebToolbarTabAct.class)
                .putExtra("schoolId", "501").putExtra("SCHOOL_ADMIN_KEY", "ADMIN"));
        web.findViewById(R.id.rl_arrow_more).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_export).performClick();

        // exporting then stops at the first commit's hidden strings
        YAAttendExportRecordActivity export = screens.next(web);
        Screens.assertShows(export, "学生", "老师", "请输入接收邮箱", "导出");
        assertEquals("开始时间", ((TextView) export.findViewById(R.id.tv_time_start)).getHint().toString());
        Screens.tap(export, "请输入接收邮箱");
        Intent input = Screens.nextStarted();
        YAInputDataActivity email = Screens.open(input);
        ((EditText) email.findViewById(R.id.et_data)).setText("office@sunflower.example");
        Screens.tap(email, "保存"); // the title bar's 保存
        Shadows.shadowOf(export).receiveResult(input, Activity.RESULT_OK, Shadows.shadowOf(email).getResultIntent());
        Screens.assertShows(export, "office@sunflower.example");
    }
}
