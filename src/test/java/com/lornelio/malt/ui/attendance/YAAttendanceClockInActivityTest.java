package com.lornelio.malt.ui.attendance;

import static com.lornelio.malt.ui.UserScreens.seen;
import static com.lornelio.malt.ui.UserScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.ui.UserScreens;
import com.lornelio.malt.ui.leave.LeaveSchoolListAct;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import api.PlayerApplication;
import server.StubServer;

/** A teacher follows the clock-in link: the one school's punch screen opens, and the punch is kept for the day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YAAttendanceClockInActivityTest {

    private static StubServer server;
    private final UserScreens screens = new UserScreens();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-g2"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void theLinkOpensTheSchoolsClockInAndThePunchIsKept() throws Exception {
        UserInfoMO teacher = new UserInfoMO();
        teacher.userId = 8001;
        teacher.token = "token-8001";
        teacher.nickName = "Ms Li";
        PlayerApplication.saveUserInfo(new DUserInfo(teacher));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("maltbabyb://ixderia_b/attend/teacherPunch?schoolId=501"))
                .setClass(RuntimeEnvironment.getApplication(), LeaveSchoolListAct.class);
        LeaveSchoolListAct schools = screens.open(link);
        waitUntil(schools::isFinishing);
        YAAttendanceClockInActivity clockIn = screens.next(schools);
        String shown = seen(clockIn);
        assertTrue(shown, shown.contains("Ms Li\n考勤组:Morning staff\n" + new SimpleDateFormat("yyyy.MM.dd").format(new Date())));

        // the punch's sound: a second of audio
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        clockIn.findViewById(R.id.rl_clock_in).performClick();
        TextView tag = clockIn.findViewById(R.id.tv_tag);
        waitUntil(() -> clockIn.getString(R.string.down_work_pickup).contentEquals(tag.getText()));
        assertEquals(clockIn.getString(R.string.down_work_pickup), tag.getText().toString());
    }
}
