/*
 * Checks that the publish module's page, reached through its ARouter route, sees the user the app
 * saved at login. A user is saved, a plain host activity navigates to "/publish_api/main", and the
 * intent it starts is opened as PublishActivity. A click on tv_offline_user must then toast that
 * user's nickname and id.
 */
package com.ixderia.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.Pages;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import api.PlayerApplication;

/** The publish module's own page, opened by its route: it knows the user the app is signed in with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class PublishActivityTest {

    @Rule
    public final Pages pages = new Pages();

    @Test
    public void thePageShowsTheSignedInUser() throws Exception {
        UserInfoMO login = new UserInfoMO();
        login.userId = 1001;
        login.token = "token-1001-0123456789abcdefghijklmnop";
        login.nickName = "小禾妈妈";
        // The user is saved before any page opens, so the login is already there when the publish
        // page is made.
        PlayerApplication.saveUserInfo(new DUserInfo(login));
        Activity app = pages.open(Activity.class, new Intent());
        // Navigating from the host leaves the page's intent as the host's next started activity,
        // which Robolectric records instead of launching.
        ARouter.getInstance().build("/publish_api/main").navigation(app);
        PublishActivity page = pages.open(PublishActivity.class, shadowOf(app).getNextStartedActivity());
        Pages.idle();

        page.findViewById(R.id.tv_offline_user).performClick();
        // The toast joins nickName and userId with "=", so 小禾妈妈 and 1001 read "小禾妈妈=1001".
        assertEquals("小禾妈妈=1001", ShadowToast.getTextOfLatestToast());
    }
}
