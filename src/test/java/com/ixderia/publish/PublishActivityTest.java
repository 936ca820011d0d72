package com.ixderia.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.Screens;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import api.PlayerApplication;

/** The publish module's own page, opened by its route: it knows the user the app is signed in with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class PublishActivityTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    @Test
    public void thePageShowsTheSignedInUser() throws Exception {
        UserInfoMO login = new UserInfoMO();
        login.userId = 1001;
        login.token = "token-1001";
        login.nickName = "小禾妈妈";
        PlayerApplication.saveUserInfo(new DUserInfo(login));
        ActivityController<Activity> app = Robolectric.buildActivity(Activity.class).setup();
        opened.add(app);
        ARouter.getInstance().build("/publish_api/main").navigation(app.get());
        ActivityController<PublishActivity> page = Robolectric.buildActivity(PublishActivity.class,
                shadowOf(app.get()).getNextStartedActivity()).setup();
        opened.add(page);
        Screens.idle();

        page.get().findViewById(R.id.tv_offline_user).performClick();
        assertEquals("小禾妈妈=1001", ShadowToast.getTextOfLatestToast());
    }
}
