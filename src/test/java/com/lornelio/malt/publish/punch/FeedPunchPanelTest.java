/*
 * Checks that a FeedPunchPanel can be built on a screen whose layout has none of the panel's own
 * views. The test passes as long as the constructor throws nothing.
 */
package com.lornelio.malt.publish.punch;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.solnorio.android.ui.BaseEnjoyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedPunchPanelTest {

    public static class PlainAct extends BaseEnjoyActivity {
        @Override
        public void onInit(Bundle arg) {
            // A bare LinearLayout as content means no punch row exists for the panel to find.
            setContentView(new LinearLayout(this));
        }
    }

    @Test
    public void aScreenWithoutThePunchRowStillGetsAPanel() {
        PlainAct act = Robolectric.buildActivity(PlainAct.class).setup().get();
        new FeedPunchPanel(act, null);
    }
}
