package com.ixderia.module_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.lornelio.base.BaseTitleFragmentActivity;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.template.TemplateVerticalListFragment;
import com.solnorio.android.user.UserStore;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The test module's screens opened from the manifest: the entry screen shows who is signed in
 * (nickname=userId) and leads to the template demos, whose vertical-list button opens that
 * template's page in the titled fragment screen, which holds the template; the vertical and horizontal list
 * templates list the server's feeds by their keys, and a vertical row's 修改 rewrites its text.
 */
@RunWith(RobolectricTestRunner.class)
public class TestAppActTest {
    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("stubs/server/data");

    @After
    public void close() {
        Screens.closeAll();
    }

    private static Intent manifestIntent(Class<?> screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager resolves the screen's manifest entry, so the intent names the class
        // the manifest declares; getActivityInfo throws if the screen is not declared there.
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0);
        return new Intent().setComponent(new ComponentName(app, info.name));
    }

    @Test
    public void theEntryShowsTheUserAndLeadsToTheTemplateDemos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserStore.init(app);
        // The signed-in user with userId 42 and nickname Ann is what gives the entry screen its
        // expected Ann=42 text.
        UserInfoMO login = new UserInfoMO();
        login.userId = 42;
        login.token = "token-42-0123456789abcdefghijklmnop";
        login.nickName = "Ann";
        new DUserInfo(login);

        // Only create() runs, because the user line and the button are ready after onCreate.
        TestAppAct entry = Robolectric.buildActivity(TestAppAct.class, manifestIntent(TestAppAct.class)).create().get();
        assertEquals("Ann=42", ((TextView) entry.findViewById(R.id.tv_info)).getText().toString());
        entry.findViewById(R.id.tv_demo).performClick();
        // The click only records the start on the shadow, so the demo screen is built separately
        // below from its own manifest intent.
        assertEquals(TestDemoAct.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

        TestDemoAct demo = Robolectric.buildActivity(TestDemoAct.class, manifestIntent(TestDemoAct.class)).create().get();
        demo.findViewById(R.id.tv_template_v_list).performClick();
        Intent page = shadowOf(demo).getNextStartedActivity();
        assertEquals(BaseTitleFragmentActivity.class.getName(), page.getComponent().getClassName());
        // The fragment to host travels as its class name in the EXTRA_FRAGMENT string extra.
        assertEquals(TemplateVerticalListFragment.class.getName(), page.getStringExtra("EXTRA_FRAGMENT"));

        // setup() takes the screen to resumed so the fragment gets added; the controller then
        // walks it down to destroyed.
        ActivityController<BaseTitleFragmentActivity> template = Robolectric.buildActivity(BaseTitleFragmentActivity.class, page).setup();
        assertTrue(template.get().getFragment().isAdded());
        template.pause().stop().destroy();
    }

    @Test
    public void theListTemplatesListTheServersFeedsByTheirKeys() throws Exception {
        Screens.login(1001);
        TestDemoAct demo = Screens.open(manifestIntent(TestDemoAct.class));
        android.app.Activity vertical = null;
        // Horizontal runs first and vertical last, so vertical ends up holding the vertical list
        // screen; both templates must list the same two feeds.
        for (String template : new String[]{"横向列表模板", "纵向列表模板"}) {
            Screens.tap(demo, template);
            Screens.assertShows(vertical = Screens.open(Screens.nextStarted()), "FEED:今天去公园放风筝", "FEED:午饭吃了两碗饭");
        }
        // a vertical row's 修改 rewrites its text in place; a tap elsewhere on a row toasts its description
        Screens.tap(vertical, "修改");
        // After the edit the new text shows, and the second row still shows its own feed text.
        Screens.assertShows(vertical, "修改后的文案", "FEED:午饭吃了两碗饭");
        Screens.tap(vertical, "FEED:午饭吃了两碗饭");
        // The toast carries the row's description without the FEED: prefix that the list shows.
        assertEquals("click: 午饭吃了两碗饭", ShadowToast.getTextOfLatestToast());
    }
}
