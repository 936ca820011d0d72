/*
 * Turns Logger2 off and checks that only the warn and error calls reach the log for tag T, and
 * that isDebug then reports false. The enabled flag is restored after the test, since it outlives
 * the test.
 */
package com.solnorio.android.common;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Logger2Test {

    @After
    public void restore() {
        Logger2.setEnabled(true);
    }

    @Test
    public void releaseBuildKeepsOnlyWarningsAndErrors() {
        Logger2.setEnabled(false);
        Logger2.debug("T", "d");
        Logger2.info("T", "i");
        Logger2.warn("T", "w");
        Logger2.error("T", "e", new IllegalStateException("boom"));
        assertEquals(2, ShadowLog.getLogsForTag("T").size());
        assertEquals(false, Logger2.isDebug());
    }
}
