package com.ixderia.notice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.ixderia.notice.activity.NoticeDetailActivity4C;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.g5.Pages;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import api.PlayerApplication;
import server.StubServer;

/**
 * Notices as a parent reaches them: the announcement route lists the notices to confirm and the
 * confirmed ones, a notice opens its detail with its attachments, and confirming it is accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeDetailActivity4CTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-g4"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @Before
    public void logIn() {
        UserInfoMO user = new UserInfoMO();
        user.userId = 1001;
        user.token = "token-1001";
        PlayerApplication.saveUserInfo(new DUserInfo(user));
    }

    @After
    public void close() {
        Pages.closeAll();
    }

    @Test
    public void theAnnouncementsListTheNoticesAndOneIsConfirmedFromItsDetail() throws Exception {
        Activity notices = Pages.open(Pages.route("/notice_api/announcement", new Bundle()));
        assertTrue(Pages.waitUntil(() -> Pages.shown(notices).containsAll(Arrays.asList(
                "待确认的", "已确认的", "Sports day on Friday", "Parents' meeting", "去确认"))));

        Pages.tap(notices, "Sports day on Friday");
        NoticeDetailActivity4C detail = Pages.open(Pages.next(notices));
        assertTrue(Pages.waitUntil(() -> Pages.shown(detail).containsAll(Arrays.asList(
                "Sports day on Friday", "Please wear sports shoes.", "Sports day plan", "Map to the field"))));
        Pages.tap(detail, "确认收到");
        assertTrue(Pages.waitUntil(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK));
    }
}
