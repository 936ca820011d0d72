package com.lornelio.malt.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.db.dao.BabyDao;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.wxapi.InnerWXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.time.Duration;

import server.StubServer;

/**
 * The login screen as the manifest declares it: its agreement row and login controls are there,
 * a login tap before the agreement is ticked shows the agreement guide instead of signing in, and
 * the agreement link opens the user agreement page. Its hidden test login registers the number with
 * the stand-in server and opens the main screen for that user; a WeChat login of a new user goes
 * through the SMS check of a mobile, which the user then keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class LoginActTest {

    private static StubServer server;
    private ActivityController<LoginAct> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-start"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The screen is left as the user leaves it: it stops listening on the event bus. */
    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void opensFromTheManifestAndAsksForTheAgreementBeforeLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, LoginAct.class), 0);
        assertEquals(LoginAct.class.getName(), info.name);

        controller = Robolectric.buildActivity(LoginAct.class, new Intent().setComponent(new ComponentName(app, info.name)))
                .setup();
        LoginAct act = controller.get();
        View login = act.findViewById(R.id.tv_login);
        assertNotNull(act.findViewById(R.id.fl_protocol_agree));
        assertNotNull(act.findViewById(R.id.iv_protocol_agree));
        assertNotNull(login);

        // not agreed yet: the guide to the agreement shows, nothing is started
        login.performClick();
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_protocol_guide).getVisibility());
        assertNull(shadowOf(act).getNextStartedActivity());
        // ticking the agreement shows it ticked: the box takes the chosen colour
        ImageView tick = act.findViewById(R.id.iv_protocol_agree);
        int unticked = Screens.colourOf(tick.getDrawable());
        act.findViewById(R.id.fl_protocol_agree).performClick();
        assertNotEquals(unticked, Screens.colourOf(tick.getDrawable()));

        act.findViewById(R.id.tv_protocol).performClick();
        Intent web = shadowOf(act).getNextStartedActivity();
        assertEquals("https://app.example/rules/user.html", web.getStringExtra("url_key"));
    }

    /** The login answer comes off the main thread: the main looper runs until the page moves on. */
    private static Intent awaitStarted(LoginAct act) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(act).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void hiddenTestLoginRegistersTheNumberAndOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(LoginAct.class, new Intent(app, LoginAct.class)).setup();
        LoginAct act = controller.get();
        View logo = act.findViewById(R.id.v_l_l_l_v);
        logo.performLongClick();
        logo.performLongClick();
        assertNull(awaitStarted(act));
        logo.performLongClick();

        Intent next = awaitStarted(act);
        assertEquals(MainTabAct.class.getName(), next.getComponent().getClassName());
        DUserInfo user = AndroidApp.getUserInfo();
        assertEquals("10000000000", user.account);
        assertEquals("豆豆妈妈", user.nickname);
        assertTrue(user._id > 0);
        assertTrue(user.token.length() >= 32);
        assertEquals(user.token, ApiUrls.appKey);
        // the login's sync keeps the server's babies (own and followed), the oldest first
        List<BabyMO> babies = BabyDao.loadAll();
        for (int i = 0; i < 100 && babies.size() < 4; i++) {
            Thread.sleep(50);
            babies = BabyDao.loadAll();
        }
        assertEquals(4, babies.size());
        assertEquals("乐乐", babies.get(0).nickName);
        controller.pause().stop().destroy();

        // the eleven digits of the test field log the same number in again: the same user
        controller = Robolectric.buildActivity(LoginAct.class, new Intent(app, LoginAct.class)).setup();
        act = controller.get();
        View field = act.findViewById(R.id.tv_test_login);
        for (int i = 0; i < 3; i++) field.performLongClick();
        EditText number = act.findViewById(R.id.edt_input);
        number.setText("1000000000");
        assertNull(awaitStarted(act));
        number.setText("10000000000");
        assertEquals(MainTabAct.class.getName(), awaitStarted(act).getComponent().getClassName());
        assertEquals(user._id, AndroidApp.getUserInfo()._id);
        assertEquals(user.token, AndroidApp.getUserInfo().token);
    }

    /** WeChat's answer to the login request, as its SDK hands it to the app's entry screen. */
    private static void weChatAnswers(String code) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<InnerWXEntryActivity> entry = Robolectric.buildActivity(InnerWXEntryActivity.class,
                new Intent(app, InnerWXEntryActivity.class)).setup();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        entry.get().onResp(resp);
        entry.pause().stop().destroy();
    }

    @Test
    public void weChatLoginAsksANewUserForAMobileOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(LoginAct.class, new Intent(app, LoginAct.class)).setup();
        weChatAnswers("wx-code-1");
        Intent next = awaitStarted(controller.get());
        assertEquals(SmsVerifyAct.class.getName(), next.getComponent().getClassName());

        ActivityController<SmsVerifyAct> sms = Robolectric.buildActivity(SmsVerifyAct.class, next).setup();
        ((EditText) sms.get().findViewById(R.id.et_mobile)).setText("13800000000");
        ((EditText) sms.get().findViewById(R.id.et_verify_code)).setText("1234");
        sms.get().findViewById(R.id.tv_login).performClick();
        Intent main = null;
        for (int i = 0; i < 100 && main == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            main = shadowOf(sms.get()).getNextStartedActivity();
        }
        sms.pause().stop().destroy();
        assertEquals(MainTabAct.class.getName(), main.getComponent().getClassName());
        // the user is kept with the number just verified
        DUserInfo user = AndroidApp.getUserInfo();
        assertEquals("13800000000", user.account);
        controller.pause().stop().destroy();

        // the next WeChat login finds the user with its number: no verification
        controller = Robolectric.buildActivity(LoginAct.class, new Intent(app, LoginAct.class)).setup();
        weChatAnswers("wx-code-1");
        assertEquals(MainTabAct.class.getName(), awaitStarted(controller.get()).getComponent().getClassName());
        assertEquals(user._id, AndroidApp.getUserInfo()._id);
        assertEquals("13800000000", AndroidApp.getUserInfo().account);
    }

    @Test
    public void aLoginScreenOpenedOverAnOpenOneClosesAtOnceEvenAfterAnotherDid() {
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(LoginAct.class, new Intent(app, LoginAct.class)).setup();
        ActivityController<LoginAct> second = Robolectric.buildActivity(LoginAct.class, new Intent(app, LoginAct.class)).setup();
        assertTrue(second.get().isFinishing());
        second.pause().stop().destroy();
        // the first screen is still open, so the next one closes too
        ActivityController<LoginAct> third = Robolectric.buildActivity(LoginAct.class, new Intent(app, LoginAct.class)).setup();
        boolean closed = third.get().isFinishing();
        third.pause().stop().destroy();
        assertTrue(closed);
    }
}
