/*
 * Robolectric tests that drive an institution's screens against a stub server served from a
 * resource directory. Each test opens a screen by a deep link, a route or an explicit intent, taps
 * rows by their visible text, and then checks either the class of the next started activity or the
 * texts a screen shows. The class rule applies once around the whole class. The @After closes
 * every screen a test opened.
 */
package com.lornelio.malt.ui.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.UserScreens;
import com.lornelio.malt.ui.institutions.InstitutionInfoEditAct;
import com.lornelio.malt.ui.institutions.activity.AddInstitutionAct;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** An institution's admin opens its home from its route and its settings from the link: the info row, leave and delete; its staff from the home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YAInstitutionSettingActivityTest {

    /**
     * JUnit needs a class rule to be a public static field; every test in the class then reads the
     * same served directory.
     */
    @ClassRule
    public static final UserScreens.Served server = new UserScreens.Served("src/test/resources/server-school");

    @After
    public void closeScreens() {
        // Closes each screen opened through Screens, so that a test's activities do not stay open
        // into the next test.
        Screens.closeAll();
    }

    @Test
    public void theSettingsNameTheirRowsAndTheInfoRowOpensTheEditor() throws Exception {
        // The link's query names institution 801 and the ADMIN role, and the rows checked next are
        // the ones the settings show for them.
        Activity settings = Screens.link("maltbabyb://ixderia_b/institution/institutionSetting?institutionId=801&institutionRole=ADMIN");
        Screens.assertShows(settings, "退出机构", "删除机构", "机构信息");
        Screens.tap(settings, "机构信息");
        // The editor is not opened here; only the class of the intent the settings started is
        // compared.
        assertEquals(InstitutionInfoEditAct.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSideMenusCreateFormNamesItsFieldAndCreatesTheInstitution() throws Exception {
        // what the Mine page's side menu 创建机构 starts
        AddInstitutionAct form = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AddInstitutionAct.class));
        Screens.assertShows(form, "创建机构", "创建");
        EditText name = form.findViewById(R.id.et_grade);
        assertEquals("机构名称", name.getHint().toString());
        // The failure message carries the measured width, so a field laid out too narrow shows its
        // actual size.
        assertTrue("the name field is " + name.getWidth() + " px wide", name.getWidth() > 500);
        Screens.tap(form, "创建");
        // With the name still empty, tapping create stops at this toast.
        assertEquals("请填写机构名称", ShadowToast.getTextOfLatestToast());

        name.setText("Sunshine Education");
        View career = form.findViewById(R.id.ll_career);
        assertTrue(Screens.reached(career));
        career.performClick();
        Intent pick = Screens.nextStarted();
        Activity careers = Screens.open(pick);
        Screens.tap(careers, "机构负责人");
        // The career picker's result is handed back by hand: it was opened from the intent the
        // form started, and receiveResult delivers the picker's result intent to the form for that
        // same request.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(careers).getResultIntent());
        Screens.assertShows(form, "机构负责人");
        Screens.tap(form, "创建");
        // Creating goes through the server, so waitFor polls until the form finishes; assertTrue
        // fails if it never does.
        assertTrue(Screens.waitFor(form::isFinishing));
        assertEquals("添加成功~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHomeHoldsItsCountsAndItsInviteRowOpensTheInvitation() throws Exception {
        Bundle institution = new Bundle();
        // The id is put as a long, under the same key name the settings link uses.
        institution.putLong("institutionId", 801);
        Activity home = Screens.open(Screens.route("/school/institutionManager", institution));
        // The counts expected here come from the served data for institution 801.
        Screens.assertShows(home, "阳光教育集团", "学校 1", "老师 2", "创建学校");
        Screens.tap(home, "邀请成员");
        assertEquals(YAInvitationTeacherActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // its teachers' row lists the staff, each opening his own page: his name and mobile
        Screens.tap(home, "老师 2");
        Activity staff = Screens.open(Screens.nextStarted());
        Screens.assertShows(staff, "Wang Fang(Director)", "Chen Jing(Nurse)");
        Screens.tap(staff, "Wang Fang(Director)");
        Activity wang = Screens.open(Screens.nextStarted());
        Screens.assertShows(wang, "Wang Fang", "13800000011");
        // The staff list stays usable after one person's page is opened, so a second row can be
        // tapped from it.
        Screens.tap(staff, "Chen Jing(Nurse)");
        Activity chen = Screens.open(Screens.nextStarted());
        Screens.assertShows(chen, "Chen Jing", "13800000012");
        // The page opened for the second row must hold none of the first person's name or mobile,
        // so each row opens the person it names.
        assertFalse(Screens.texts(chen).toString(), Screens.texts(chen).contains("Wang Fang") || Screens.texts(chen).contains("13800000011"));
    }
}
