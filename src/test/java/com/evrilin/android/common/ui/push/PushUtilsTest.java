/*
 * Exercises PushUtils on push payload JSON strings. showNotify should post a notification whose id
 * comes from msg_no and whose title and text come from the payload, and a malformed payload should
 * post nothing. callActionByType should hand target_url to the MessageUtils.iMessageUtils hook.
 * That static hook is cleared after every test, so a callback set by one test cannot reach
 * another.
 */
package com.evrilin.android.common.ui.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        MessageUtils.iMessageUtils = null;
    }

    @Test
    public void payloadBecomesNotificationKeyedByMsgNo() {
        PushUtils.showNotify(context, "{\"msg_no\":\"42\",\"title\":\"作业提醒\",\"content\":\"请完成今天的作业\"}");

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 42, the numeric value of the payload's msg_no
        // string.
        Notification n = shadowOf(nm).getNotification(42);
        assertNotNull(n);
        assertEquals("作业提醒", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("请完成今天的作业", n.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void malformedPayloadPostsNothing() {
        PushUtils.showNotify(context, "{not json");

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
        // getPushJsonData also gives null for an empty string.
        assertNull(PushUtils.getPushJsonData(""));
    }

    @Test
    public void tappedWebLinkGoesToTheWebViewCallback() {
        final String[] opened = new String[1];
        // The lambda keeps the URL it receives so the test can read which link was passed on.
        MessageUtils.iMessageUtils = (ctx, url) -> opened[0] = url;

        PushUtils.callActionByType(context, "{\"msg_no\":\"7\",\"target_url\":\"https://school.example/notice/7\"}");

        assertEquals("https://school.example/notice/7", opened[0]);
    }
}
