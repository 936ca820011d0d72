/*
 * Checks that a DebouncedClickListener passes the first of two back-to-back clicks to
 * onDebouncedClick and drops the second, counting calls in a one-element array.
 */
package com.evrilin.android.common.ui.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evrilin.android.common.utils.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebouncedClickListenerTest {

    @Test
    public void secondTapWithinHalfASecondIsDropped() {
        // PreferenceStore must be initialised before putBoolean, and the sound-effect key is
        // switched off before any click is made.
        PreferenceStore.getInstance().init(RuntimeEnvironment.getApplication(), "test");
        PreferenceStore.getInstance().putBoolean("IS_OPEN_BTN_SOUND_EFFECT", false);
        final int[] clicks = new int[1];
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                clicks[0]++;
            }
        });

        // The two performClick calls run with no delay between them, well inside the half-second
        // window the test name refers to.
        button.performClick();
        button.performClick();

        assertEquals(1, clicks[0]);
    }
}
