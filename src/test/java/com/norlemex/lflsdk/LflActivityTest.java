package com.norlemex.lflsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norlemex.lflsdk.activity.LflActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LflActivityTest {

    @Test
    public void pageOpensForTheUserAndClosesWhenThePageAsks() {
        LflSDK.appId = "lfl-app";
        boolean[] closed = {false};
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        LflSDK.show(host, "user-7", () -> closed[0] = true);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LflActivity.class.getName(), started.getComponent().getClassName());

        LflActivity page = Robolectric.buildActivity(LflActivity.class, started).setup().get();
        assertEquals("user-7", page.userId);

        boolean handled = new LflWebViewClient(page.lflLayout)
                .shouldOverrideUrlLoading(page.lflLayout.getWebView(), "lyh5xclosecuractivity:blank");

        assertTrue(handled);
        assertTrue(closed[0]);
        assertTrue(page.isFinishing());
    }
}
