/*
 * Sends the broadcast the push SDK emits when a notification is opened and lets the main looper
 * deliver it to the app's receiver. It then finds the JpushActivity launch among the activities
 * the application started and runs that activity with the same intent. The activity is expected to
 * start the jumpurl from the extras as its data and then finish.
 */
package com.lornelio.malt.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lornelio.malt.app.AndroidApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cn.jpush.android.api.JPushInterface;

/**
 * A JPush notification the user opens, as the push SDK hands it to the app: the app's receiver
 * opens JpushActivity in a task of its own, which opens the notification's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class MyJPushMessageReceiverTest {

    @Test
    public void openedNotificationOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MSG_ID, "m7")
                .putExtra(JPushInterface.EXTRA_TITLE, "老师发布了新通知")
                .putExtra(JPushInterface.EXTRA_ALERT, "明天春游")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"jumpurl\":\"maltbabyc://ixderia_c/homeTab?tabIndex=MINE\",\"pushId\":\"p7\"}"));
        // Broadcasts reach receivers through the main looper, so without idling nothing would have
        // been started yet.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        // Other launches may be recorded before JpushActivity's, so they are skipped; if none
        // matches, started ends null and the flag check below throws.
        while (started != null && !JpushActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ActivityController<JpushActivity> jpush = Robolectric.buildActivity(JpushActivity.class, started).setup();
        Intent page = shadowOf(jpush.get()).getNextStartedActivity();
        assertEquals("maltbabyc://ixderia_c/homeTab?tabIndex=MINE", page.getDataString());
        assertTrue(jpush.get().isFinishing());
        // Drives the activity through the rest of its lifecycle so it does not outlive the test.
        jpush.pause().stop().destroy();
    }
}
