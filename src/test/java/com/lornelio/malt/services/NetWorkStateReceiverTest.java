/*
 * Switches Robolectric's active network between mobile and Wi-Fi, broadcasting CONNECTIVITY_ACTION
 * after each change and idling the main looper so the app's receiver runs. It checks that AppSdk's
 * Wi-Fi video flag changes only once the broadcast is heard, not when the network changes. The app
 * under test is AndroidApp, so the app's own startup runs before the test.
 */
package com.lornelio.malt.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.sdk.AppSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The app hears network changes as the system broadcasts them: Wi-Fi-only video follows the
 * network it last heard of, not the one it has not yet heard of.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class NetWorkStateReceiverTest {

    @Test
    public void wifiOnlyVideoFollowsTheNetworkTheAppLastHeardOf() {
        Application app = RuntimeEnvironment.getApplication();
        // Starts on mobile and lets the app hear it, so the flag begins from a known mobile state.
        connect(ConnectivityManager.TYPE_MOBILE);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        connect(ConnectivityManager.TYPE_WIFI);
        // The network is now Wi-Fi but nothing has been broadcast yet, so the flag must still
        // reflect mobile.
        assertFalse(AppSdk.isWifiVideoAllowed());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to the receiver on the main looper, after which the flag
        // follows Wi-Fi.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppSdk.isWifiVideoAllowed());
    }

    private static void connect(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected, available network of the given type with subtype 0, set as the one the
        // connectivity service reports.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }
}
