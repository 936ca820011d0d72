package com.lornelio.malt.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The login screen as the manifest declares it: its agreement row and login controls are there,
 * a login tap before the agreement is ticked shows the agreement guide instead of signing in, and
 * the agreement link opens the user agreement page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class LoginActTest {

    private ActivityController<LoginAct> controller;

    /** The screen is left as the user leaves it: it stops listening on the event bus. */
    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void opensFromTheManifestAndAsksForTheAgreementBeforeLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, LoginAct.class), 0);
        assertEquals(LoginAct.class.getName(), info.name);

        controller = Robolectric.buildActivity(LoginAct.class, new Intent().setComponent(new ComponentName(app, info.name)))
                .setup();
        LoginAct act = controller.get();
        View login = act.findViewById(R.id.tv_login);
        assertNotNull(act.findViewById(R.id.fl_protocol_agree));
        assertNotNull(act.findViewById(R.id.iv_protocol_agree));
        assertNotNull(login);

        // not agreed yet: the guide to the agreement shows, nothing is started
        login.performClick();
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_protocol_guide).getVisibility());
        assertNull(shadowOf(act).getNextStartedActivity());

        act.findViewById(R.id.tv_protocol).performClick();
        Intent web = shadowOf(act).getNextStartedActivity();
        assertEquals("https://app.example/rules/user.html", web.getStringExtra("url_key"));
    }
}
