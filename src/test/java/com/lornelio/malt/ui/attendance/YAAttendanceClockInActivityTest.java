/*
 * Logs a teacher in by saving a user record, opens the punch link for school 501 against a server
 * serving one data folder to the whole class, and follows the school list as it finishes and hands
 * over to the clock-in screen. The header has to show the teacher's name, the group and today's
 * date; a tap on the clock-in area then has to turn the tag to the pickup text.
 */
package com.lornelio.malt.ui.attendance;

import static com.lornelio.malt.ui.UserScreens.seen;
import static com.lornelio.malt.ui.UserScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.ui.UserScreens;
import com.lornelio.malt.ui.leave.LeaveSchoolListAct;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

import api.PlayerApplication;

/** A teacher follows the clock-in link: the one school's punch screen opens, and the punch is kept for the day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YAAttendanceClockInActivityTest {

    @ClassRule
    public static final UserScreens.Served server = new UserScreens.Served("src/test/resources/server-school");
    @Rule
    public final UserScreens screens = new UserScreens();

    @Test
    public void theLinkOpensTheSchoolsClockInAndThePunchIsKept() throws Exception {
        UserInfoMO teacher = new UserInfoMO();
        teacher.userId = 8001;
        teacher.token = "token-8001-0123456789abcdefghijklmnop";
        teacher.nickName = "Ms Li";
        // The user is saved before the link opens, so the screens that follow find it as they
        // start and can show Ms Li in the header.
        PlayerApplication.saveUserInfo(new DUserInfo(teacher));
        LeaveSchoolListAct schools = screens.open(UserScreens.link("maltbabyb://ixderia_b/attend/teacherPunch?schoolId=501"));
        waitUntil(schools::isFinishing);
        YAAttendanceClockInActivity clockIn = screens.next(schools);
        String shown = seen(clockIn);
        // Today's date is formatted as yyyy.MM.dd here, so a run that crosses midnight between
        // loading the page and this line can fail.
        assertTrue(shown, shown.contains("Ms Li\n考勤组:Morning staff\n" + new SimpleDateFormat("yyyy.MM.dd").format(new Date())));

        // the punch's sound: a second of audio
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The media info is registered before the click, so the sound the punch plays finds a
        // length of 1000 ms.
        clockIn.findViewById(R.id.rl_clock_in).performClick();
        TextView tag = clockIn.findViewById(R.id.tv_tag);
        waitUntil(() -> clockIn.getString(R.string.down_work_pickup).contentEquals(tag.getText()));
        assertEquals(clockIn.getString(R.string.down_work_pickup), tag.getText().toString());
    }
}
