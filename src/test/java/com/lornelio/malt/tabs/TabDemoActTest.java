/*
 * Builds the photo demo tab by itself through an explicit component intent and checks that it
 * shows its scan and face-groups labels. It then clicks the face-groups button and reads the
 * shadow's next started activity to confirm that it targets MangerAvatarAct.
 */
package com.lornelio.malt.tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.face.MangerAvatarAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The photo demo tab, opened from the manifest: its face-groups button opens the avatar screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class TabDemoActTest {

    @Test
    public void facesButtonOpensTheAvatarScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume, so the views exist before the text checks.
        ActivityController<TabDemoAct> tab = Robolectric.buildActivity(TabDemoAct.class,
                new Intent().setComponent(new ComponentName(app, TabDemoAct.class))).setup();
        Screens.assertShows(tab.get(), app.getString(R.string.scan_photos), app.getString(R.string.face_groups));

        tab.get().findViewById(R.id.btn_faces).performClick();
        assertEquals(MangerAvatarAct.class.getName(), shadowOf(tab.get()).getNextStartedActivity().getComponent().getClassName());
        // Takes the activity back through pause, stop and destroy so it does not outlive the test.
        tab.pause().stop().destroy();
    }
}
