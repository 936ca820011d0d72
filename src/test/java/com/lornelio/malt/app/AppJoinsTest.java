/*
 * Runs three hand-offs inside the AndroidApp application. A posted push notification's saved
 * intent opens PushActionActivity, which must start the web page. A HostStatisticEvent sent by
 * HostEventSender must reach this test through the default EventBus. A WeChat auth answer
 * delivered by MMessageActV2 must resolve to WXEntryActivity and come back as a WeChatEvent. The
 * two event tests register this instance as a subscriber, the subscriber methods store what
 * arrives in fields, and tearDown unregisters it after each test.
 */
package com.lornelio.malt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.evrilin.android.common.ui.push.PushActionActivity;
import com.evrilin.android.common.ui.push.PushUtils;
import com.jalriza.shadow.HostEventSender;
import com.jalriza.shadow.HostStatisticEvent;
import com.lornelio.malt.events.WeChatEvent;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.lornelio.malt.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What the app hands on: a tapped Getui notification opens its page, an event the plug-in sends
 * reaches the host app's event bus, and WeChat's login answer reaches the app as its code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class AppJoinsTest {

    /**
     * Set only by the matching onEvent method; it stays null if the event never arrives, which the
     * asserts catch.
     */
    private HostStatisticEvent received;
    private WeChatEvent login;

    /**
     * EventBus dispatches by parameter type, so the two onEvent overloads each receive only their
     * own event class.
     */
    @Subscribe
    public void onEvent(HostStatisticEvent event) {
        received = event;
    }

    @Subscribe
    public void onEvent(WeChatEvent event) {
        login = event;
    }

    @After
    public void tearDown() {
        // The default bus is shared across the process, so unregistering keeps this instance from
        // receiving events in later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void tappedPushOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // msg_no "7" becomes the notification id, which is why the lookup below uses 7.
        PushUtils.showNotify(app, "{\"msg_no\":\"7\",\"title\":\"课程提醒\",\"content\":\"今晚7点上课\","
                + "\"target_url\":\"https://school.example/notice/7\"}");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getNotification(7);
        // The intent saved inside the notification's PendingIntent is what a tap would deliver.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();

        // Setting up PushActionActivity with the tap intent makes it start the web page, carrying
        // target_url under URL_KEY.
        Robolectric.buildActivity(PushActionActivity.class, tap).setup();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MaltWebToolbarAct.class.getName(), page.getComponent().getClassName());
        assertEquals("https://school.example/notice/7", page.getStringExtra(MaltWebToolbarAct.URL_KEY));
    }

    @Test
    public void pluginEventReachesTheHost() {
        EventBus.getDefault().register(this);
        HostEventSender.getInstance().post(new HostStatisticEvent("plugin", "/plugin_other_api/a", "open", 120L, ""));
        // Idling runs anything queued on the main looper, so delivery that goes through it has
        // finished before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(received);
        assertEquals("/plugin_other_api/a", received.path);
    }

    @Test
    public void weChatLoginAnswerReachesTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "wx-code-7";
        // The bundle is built the way WeChat builds its answer: the response written into it, and
        // the token key marking it as a message.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = new Bundle();
        answer.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // as WeChat answers: to <package>.wxapi.WXEntryActivity
        MMessageActV2.send(app, args);
        Intent entry = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(),
                app.getPackageManager().resolveActivity(entry, 0).activityInfo.name);

        // WXEntryActivity reads the response during setup and posts a WeChatEvent carrying the
        // code, so login is set before the assert.
        Robolectric.buildActivity(WXEntryActivity.class, entry).setup();
        assertEquals("wx-code-7", login.weChatToken);
    }
}
