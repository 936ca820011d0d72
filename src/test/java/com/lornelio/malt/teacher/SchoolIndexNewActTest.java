/*
 * Walks a school admin through the home of school 501 on served school data. The first test
 * reaches the home by route and checks its counts. It then opens the teacher list, changes one
 * teacher's in-school nickname through the text input screen, and makes him leave, checking after
 * each step that the list and the other teacher's page reflect it. The other tests open the class
 * and settings lists directly, follow the class tile to a class's home, and rename the school
 * through the editor its name opens. Screens are closed after each test.
 */
package com.lornelio.malt.teacher;

import static com.lornelio.malt.ui.UserScreens.seen;
import static com.lornelio.malt.ui.UserScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.UserScreens;
import com.lornelio.malt.ui.baby.YASchoolSettingActivity;
import com.lornelio.malt.ui.baby.YAShoolClassActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A school admin's school home, and the school's teachers, classes and settings it leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class SchoolIndexNewActTest {

    @ClassRule
    public static final UserScreens.Served server = new UserScreens.Served("src/test/resources/server-school");
    @Rule
    public final UserScreens screens = new UserScreens();

    @Test
    public void theSchoolHomeShowsItsCountsAndListsItsTeachers() throws Exception {
        // Navigation goes through the route table, so the screen is taken from what the router
        // started rather than built from an intent.
        ARouter.getInstance().build("/school/schoolManager").withLong("schoolId", 501L)
                .navigation(RuntimeEnvironment.getApplication());
        Activity home = screens.routed();
        waitUntil(() -> seen(home).contains("Sunflower Kindergarten"));
        String shown = seen(home);
        // seen puts a line break after each text, so checking 6 and 12 with the break avoids
        // matching them inside a longer number such as 16.
        assertTrue(shown, shown.contains("6\n"));
        assertTrue(shown, shown.contains("12\n"));

        Screens.routeFromThisApp();
        home.findViewById(R.id.teache_container).performClick();
        Activity teachers = screens.routed();
        waitUntil(() -> seen(teachers).contains("Zhang Hua(Mr Zhang)"));
        assertTrue(seen(teachers), seen(teachers).contains("Li Mei(Ms Li)"));
        // the second teacher opens his own page
        Screens.tap(teachers, "Zhang Hua(Mr Zhang)");
        Activity teacher = screens.routed();
        // The phone number shows which teacher's page opened, and the next check rules out the
        // other teacher's nickname.
        waitUntil(() -> seen(teacher).contains("13800008002"));
        assertTrue(seen(teacher), seen(teacher).contains("Mr Zhang") && !seen(teacher).contains("Ms Li"));
        // his 校内昵称 saved, the list shows it, and his page opened again reads it
        assertEquals("Zhang Hua", ((TextView) teacher.findViewById(R.id.tv_school_nickname)).getText().toString());
        Screens.tap(teacher, "校内昵称");
        // The started intent is kept so that the input screen's result can be delivered to the
        // teacher page for this request.
        Intent input = Screens.nextStarted();
        YAInputDataActivity nickName = Screens.open(input);
        ((EditText) nickName.findViewById(R.id.et_data)).setText("Hua Z");
        Screens.tap(nickName, "保存");
        shadowOf(teacher).receiveResult(input, Activity.RESULT_OK, shadowOf(nickName).getResultIntent());
        // The confirmation toast appears only after the change is answered, hence the wait.
        waitUntil(() -> "修改成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改成功~", ShadowToast.getTextOfLatestToast());
        // After going back, the list is awaited until it shows the new nickname beside the
        // unchanged one.
        screens.back(teachers);
        waitUntil(() -> seen(teachers).contains("Zhang Hua(Hua Z)"));
        assertTrue(seen(teachers), seen(teachers).contains("Zhang Hua(Hua Z)") && seen(teachers).contains("Li Mei(Ms Li)"));
        Screens.tap(teachers, "Zhang Hua(Hua Z)");
        Activity again = screens.routed();
        waitUntil(() -> seen(again).contains("13800008002"));
        assertEquals("Hua Z", ((TextView) again.findViewById(R.id.tv_school_nickname)).getText().toString());
        // made to leave, he is listed no more, and the teacher left opens her own page
        Screens.tap(again, "将ta离职");
        Screens.tapInDialog("确定离职");
        // Confirming the leave finishes the teacher page some time later, so the test waits for
        // that.
        waitUntil(again::isFinishing);
        assertEquals("退出成功~", ShadowToast.getTextOfLatestToast());
        screens.back(teachers);
        // Matching the name followed by an opening bracket catches his row whatever nickname it
        // shows.
        waitUntil(() -> !seen(teachers).contains("Zhang Hua("));
        assertTrue(seen(teachers), seen(teachers).contains("Li Mei(Ms Li)") && !seen(teachers).contains("Zhang Hua("));
        Screens.tap(teachers, "Li Mei(Ms Li)");
        Activity her = screens.routed();
        waitUntil(() -> seen(her).contains("13800008001"));
        assertTrue(seen(her), seen(her).contains("Ms Li") && !seen(her).contains("Mr Zhang"));
        assertEquals("Li Mei", ((TextView) her.findViewById(R.id.tv_school_nickname)).getText().toString());
    }

    @Test
    public void theClassesAndSettingsTheSchoolOpensAreListed() throws Exception {
        // The class list takes the school id as a string extra plus a boolean flag, while the
        // settings screen below takes a whole SchoolVO.
        Intent classes = new Intent(RuntimeEnvironment.getApplication(), YAShoolClassActivity.class)
                .putExtra("schoolId", "501").putExtra("model_bool_key", true);
        YAShoolClassActivity classList = screens.open(classes);
        waitUntil(() -> seen(classList).contains("Rainbow Class"));
        assertTrue(seen(classList), seen(classList).contains("Sunshine Class"));

        SchoolVO school = new SchoolVO();
        school.id = 501;
        school.schoolId = 501;
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), YASchoolSettingActivity.class)
                .putExtra("school_model_key", school);
        YASchoolSettingActivity settingList = screens.open(settings);
        waitUntil(() -> seen(settingList).contains("Notice messages"));
        assertTrue(seen(settingList), seen(settingList).contains("Class feeds"));
    }

    @Test
    public void theClassTileShowsTheAdminEveryClassAndTheCreateButton() throws Exception {
        Activity home = openSchoolHome();
        home.findViewById(R.id.grade_container).performClick();
        // The class tile starts its screen with a plain intent, which is taken from the queue here
        // and opened by hand.
        Activity classes = Screens.open(Screens.nextStarted());
        Screens.assertShows(classes, "Sunshine Class", "Rainbow Class", "创建班级");
        // the second class opens its own home
        Screens.tap(classes, "Rainbow Class");
        Activity rainbow = Screens.open(Screens.nextStarted());
        Screens.assertShows(rainbow, "Rainbow Class");
        // Guards against the second class's home also showing the first class's name.
        assertFalse(Screens.texts(rainbow).contains("Sunshine Class"));
    }

    @Test
    public void theSchoolsNameOpensItsEditorWhereTheNameRowRenamesIt() throws Exception {
        Activity home = openSchoolHome();
        // the admin's pencil beside the name opens the editor too, at a size a finger finds
        View pencil = home.findViewById(R.id.iv_editor);
        // This tap only starts the editor. The intent is checked by class name below and taken off
        // the queue without being opened.
        Screens.tap(home, R.id.iv_editor);
        // The pencil must be at least 16 dp tall, converted with the display density (32 px at
        // density 2). The message shows the measured size.
        assertTrue(pencil.getWidth() + "x" + pencil.getHeight(), pencil.getHeight() >= 16 * pencil.getResources().getDisplayMetrics().density);
        assertEquals(SchoolInfoEditAct.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // Tapping the school's name starts the same editor, and this time it is opened.
        Screens.tap(home, "Sunflower Kindergarten");
        SchoolInfoEditAct edit = Screens.open(Screens.nextStarted());
        Screens.tap(edit, "Sunflower Kindergarten");
        Intent input = Screens.nextStarted();
        YAInputDataActivity name = Screens.open(input);
        ((EditText) name.findViewById(R.id.et_data)).setText("Sunflower Kindergarten East");
        Screens.tap(name, "保存"); // the title bar's 保存
        // The input result is handed to the editor for this request, and the editor must then show
        // the new name.
        shadowOf(edit).receiveResult(input, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        Screens.assertShows(edit, "Sunflower Kindergarten East");
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** The school's home as its route opens it, showing the school. */
    private static Activity openSchoolHome() throws Exception {
        // The route gets the school id as a long, and the home must show the school's name before
        // it is returned, so callers start from a loaded home.
        Bundle school = new Bundle();
        school.putLong("schoolId", 501L);
        Activity home = Screens.open(Screens.route("/school/schoolManager", school));
        Screens.assertShows(home, "Sunflower Kindergarten");
        return home;
    }
}
