/*
 * Drives LiveCountDownView on Robolectric's paused main looper, where each idleMainLooper call
 * moves the view's clock by an exact amount. A single test covers the first display, the
 * per-second ticks, a restart mid-way, and a single onFinish.
 */
package com.lornelio.malt.live_biz.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.lornelio.malt.live_biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LiveCountDownViewTest {

    @Test
    public void aCountdownShowsTheTimeLeftTakesASecondEachSecondAndFinishesOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveCountDownView view = new LiveCountDownView(activity, null);
        activity.setContentView(view);
        TextView seconds = view.findViewById(R.id.tv_seconds);
        // The one-element array lets the anonymous callback count onFinish calls, since it cannot
        // assign a local.
        int[] finished = {0};
        view.setCountDownCallBack(new LiveCountDownView.CountDownCallback() {
            @Override
            public void onTick() {
            }

            @Override
            public void onFinish() {
                finished[0]++;
            }
        });

        view.startCountDown(3000);
        // Running only tasks already due shows 3000 ms as "03" before any time passes.
        ShadowLooper.idleMainLooper();
        assertEquals("03", seconds.getText().toString());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("02", seconds.getText().toString());

        // started again with the same time left, it still takes one second a second
        view.startCountDown(2000);
        // One second after the restart at 2000 ms the display reads 01, because 2000 − 1000 leaves
        // one second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("01", seconds.getText().toString());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("00", seconds.getText().toString());
        // Five seconds past zero still show 00, and the count of 1 proves the countdown finished
        // exactly once.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("00", seconds.getText().toString());
        assertEquals(1, finished[0]);
    }
}
