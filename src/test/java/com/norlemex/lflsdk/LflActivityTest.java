/*
 * Covers LflActivity as LflSDK opens it: show() starts the page with the user id, and the page's
 * WebView client is called directly with URLs to see which ones it handles itself. The static
 * LflSDK.appId is set at the start of every test, before any page is built.
 */
package com.norlemex.lflsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norlemex.lflsdk.activity.LflActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LflActivityTest {

    @Test
    public void pageOpensForTheUserAndClosesWhenThePageAsks() {
        LflSDK.appId = "lfl-app";
        // A one-slot array, so the close callback lambda can record that it ran.
        boolean[] closed = {false};
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        LflSDK.show(host, "user-7", () -> closed[0] = true);
        // Robolectric records the started intent without launching it, so the page is then built
        // from that intent by hand.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LflActivity.class.getName(), started.getComponent().getClassName());

        LflActivity page = Robolectric.buildActivity(LflActivity.class, started).setup().get();
        assertEquals("user-7", page.userId);

        // A fresh LflWebViewClient over the page's layout, called directly rather than through a
        // WebView load.
        boolean handled = new LflWebViewClient(page.lflLayout)
                .shouldOverrideUrlLoading(page.lflLayout.getWebView(), "lyh5xclosecuractivity:blank");

        // true means the client consumed the URL: the close callback has run and the page is
        // finishing.
        assertTrue(handled);
        assertTrue(closed[0]);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLinkToAnotherLocalPageOpensInThePage() {
        LflSDK.appId = "lfl-app";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LflActivity.class).putExtra("userId", "user-7");
        ActivityController<LflActivity> controller = Robolectric.buildActivity(LflActivity.class, intent).setup();
        LflActivity page = controller.get();

        boolean handled = new LflWebViewClient(page.lflLayout)
                .shouldOverrideUrlLoading(page.lflLayout.getWebView(), "file:///android_asset/www/rules.html");

        // false leaves the asset URL for the WebView to load, and no new activity is started for
        // it.
        assertFalse(handled);
        assertNull(shadowOf(page).getNextStartedActivity());
        controller.destroy();
    }

    @Test
    public void thePageHearsThatAnUnlockedPhoneIsUnlocked() {
        LflSDK.appId = "lfl-app";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LflActivity.class).putExtra("userId", "user-7");
        ActivityController<LflActivity> controller = Robolectric.buildActivity(LflActivity.class, intent).setup();

        // isUnlock answers with a string; the test sets up no lock, and the answer must be "true".
        assertEquals("true", new DeviceInfoBridge(controller.get(), null).isUnlock(null));
        controller.destroy();
    }
}
