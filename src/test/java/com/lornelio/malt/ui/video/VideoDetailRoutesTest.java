package com.lornelio.malt.ui.video;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two feed-detail fragments on their own routes (they once shared /feed/full/detail). */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailRoutesTest {

    @Test
    public void eachDetailRouteGivesItsOwnFragment() {
        // the app (AndroidApp, from the manifest) has set ARouter up with the build's route tables
        assertTrue(ARouter.getInstance().build("/feed/full/detail").navigation() instanceof YAVideoDetailFragment);
        assertTrue(ARouter.getInstance().build("/feed/full/single_detail").navigation() instanceof YASingleVideoDetailFragment);
    }
}
