/*
 * Builds a CustomTaskBridge on a real Robolectric activity, registers a listener with LflSDK that
 * records the task type, and calls the bridge with code 6 and a fake page callback. It checks that
 * the listener hears SHARE. It then checks that triggering success and then failure for SHARE
 * reaches the page as two JSON objects, in that order.
 */
package com.norlemex.lflsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.github.wendux.dsbridge.CompletionHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomTaskBridgeTest {

    /** the page's callback as DSBridge hands it in */
    static class PageCallback implements CompletionHandler<Object>, JsCallback<JSONObject> {
        /**
         * Every value the page receives, in arrival order, whether it comes through
         * complete(Object) or setProgressData.
         */
        final List<Object> values = new ArrayList<>();

        @Override
        public void complete(Object value) {
            values.add(value);
        }

        @Override
        public void complete() {
        }

        @Override
        public void setProgressData(Object value) {
            values.add(value);
        }
    }

    @After
    public void tearDown() {
        // LflSDK's listener field is static, so it is cleared after each test to keep this test's
        // lambda from hearing later calls.
        LflSDK.customTaskListener = null;
    }

    @Test
    public void pageAsksForATaskAndHearsTheHostsResult() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array, because a lambda can capture only effectively final locals but may
        // still write into an array slot.
        CustomTaskType[] asked = new CustomTaskType[1];
        LflSDK.addListener(type -> asked[0] = type);
        CustomTaskBridge bridge = new CustomTaskBridge(activity);
        PageCallback page = new PageCallback();

        bridge.call(6, page);
        assertSame(CustomTaskType.SHARE, asked[0]);

        LflSDK.triggerSuccess(CustomTaskType.SHARE);
        LflSDK.triggerFail(CustomTaskType.SHARE);

        // Two values: the success first and the failure second, each arriving exactly once.
        assertEquals(2, page.values.size());
        JSONObject success = (JSONObject) page.values.get(0);
        assertEquals("onSuccess", success.getString("event"));
        // customtask carries back the 6 the page asked with.
        assertEquals(6, success.getInt("customtask"));
        assertEquals("onError", ((JSONObject) page.values.get(1)).getString("event"));
    }
}
