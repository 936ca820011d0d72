package com.evrilin.android.common.ui.activity;

import static org.junit.Assert.assertEquals;

import com.evrilin.android.common.utils.ActivityState;
import com.ixderia.module_dooby_ai.activity.LessonIslandActivity;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A link into the lesson module tapped in another app, before the study tab's main screen has been opened. */
@RunWith(RobolectricTestRunner.class)
public class ExternalActionActivityTest {

    @Test
    public void aLinkOpensItsPageBeforeTheMainScreenIsUp() throws Exception {
        ActivityState.getInstance().setFlag(false); // as in a new process: no main screen yet
        Screens.link("maltbabyc://module_dooby_ai/lessonIsland");
        assertEquals(LessonIslandActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @After
    public void close() {
        Screens.closeAll();
    }
}
