package com.lornelio.malt.ui.baby;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.UserScreens;
import com.lornelio.malt.ui.institutions.InstitutionInfoEditAct;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An institution's admin opens its home from its route and its settings from the link: the info row, leave and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YAInstitutionSettingActivityTest {

    @ClassRule
    public static final UserScreens.Served server = new UserScreens.Served("src/test/resources/server-g2");

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void theSettingsNameTheirRowsAndTheInfoRowOpensTheEditor() throws Exception {
        Activity settings = Screens.link("maltbabyb://ixderia_b/institution/institutionSetting?institutionId=801&institutionRole=ADMIN");
        Screens.assertShows(settings, "退出机构", "删除机构", "机构信息");
        Screens.tap(settings, "机构信息");
        assertEquals(InstitutionInfoEditAct.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHomeHoldsItsCountsAndItsInviteRowOpensTheInvitation() throws Exception {
        Bundle institution = new Bundle();
        institution.putLong("institutionId", 801);
        Activity home = Screens.open(Screens.route("/school/institutionManager", institution));
        Screens.assertShows(home, "阳光教育集团", "学校 1", "老师 2", "创建学校");
        Screens.tap(home, "邀请成员");
        assertEquals(YAInvitationTeacherActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
