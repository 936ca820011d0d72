/*
 * Drives the lesson detail bottom panel as a logged-out user. The test clears the session, hosts
 * the panel in a plain Activity, taps it and expects a LoginAct start. It then runs that LoginAct
 * through setup and teardown as a user backing out would, waits, and taps again, expecting a
 * second LoginAct start rather than nothing.
 */
package com.valratec.android.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evrilin.android.common.api.session.UserSession;
import com.evrilin.android.common.utils.PreferenceStore;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.user.LoginAct;
import com.valratec.android.common.config.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The lesson panel as a logged-out user taps it: each tap after the login page was left opens it again. */
@RunWith(RobolectricTestRunner.class)
public class DoobyAiLessonDetailBottomPanelViewTest {

    @After
    public void close() {
        // Closes every page the test opened so that none carries over into the next test.
        Screens.closeAll();
    }

    @Test
    public void aLoggedOutTapOpensTheLoginPageAgainAfterTheUserLeftIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.getInstance().init(app, "test");
        AppConfig.INSTANCE.setTutorialShown(false);
        // Clearing the stored user is what makes each tap a logged-out one that leads to the login
        // page.
        UserSession.getInstance().clear(app);
        Activity host = Screens.open(new Intent(app, Activity.class));
        DoobyAiLessonDetailBottomPanelView panel = new DoobyAiLessonDetailBottomPanelView(host);

        panel.performClick();
        Intent login = Screens.nextStarted();
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        // the user backs out of the login page
        ActivityController<LoginAct> page = Robolectric.buildActivity(LoginAct.class, login).setup();
        // Taking the page through pause, stop and destroy runs LoginAct's own teardown as a real
        // back press would, which is the state the second tap must cope with.
        page.pause().stop().destroy();

        Thread.sleep(600); // past the panel's double-tap guard
        panel.performClick();
        Intent again = Screens.nextStarted();
        assertNotNull(again);
        assertEquals(LoginAct.class.getName(), again.getComponent().getClassName());
    }
}
