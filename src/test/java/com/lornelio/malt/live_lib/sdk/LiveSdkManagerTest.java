/*
 * The test passes if setUser does not throw for a name containing a percent sign; it asserts
 * nothing.
 */
package com.lornelio.malt.live_lib.sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveSdkManagerTest {

    @Test
    public void aUserNameWithAPercentSignIsSet() {
        LiveSdkManager.getInstance().setUser("42", "Tom 100%");
    }
}
