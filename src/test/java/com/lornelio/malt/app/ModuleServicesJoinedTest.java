/*
 * Signs in a user, builds one module's entry activity from the intent the manifest resolves for
 * it, taps its offline-user view and reads the toast it raises, then repeats with a second user
 * and the other module. The sign-ins share the process's user state, so the second check also
 * shows that a module reads the user current at its launch and not an earlier one.
 */
package com.lornelio.malt.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.ixderia.qiyu_service.QiyuServiceActivity;
import com.ixderia.search.SearchActivity;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.biz.common.DUserInfo;
import com.solnorio.android.user.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start joins each module through its ARouter service, so a module's screen knows it
 * runs inside the app: the customer-service and search modules' entry screens show the signed-in
 * user when asked for the local user.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleServicesJoinedTest {

    /**
     * Looks the screen up in the package manager, which throws NameNotFoundException when the
     * manifest does not declare it, and aims the intent at the class name the manifest gives.
     */
    private static Intent manifestIntent(Class<?> screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0);
        return new Intent().setComponent(new ComponentName(app, info.name));
    }

    private static void signIn(long userId, String nickName) {
        UserInfoMO login = new UserInfoMO();
        login.userId = userId;
        // The token is the id zero-padded to 64 digits, so 42 gives 62 zeros followed by 42.
        login.token = String.format("%064d", userId);
        login.nickName = nickName;
        // The instance is dropped, so only what its constructor does with login takes effect.
        new DUserInfo(login);
    }

    @Test
    public void moduleEntryScreensShowTheAppsUser() throws Exception {
        UserStore.init(RuntimeEnvironment.getApplication());

        signIn(42, "Ann");
        QiyuServiceActivity qiyu = Robolectric.buildActivity(QiyuServiceActivity.class, manifestIntent(QiyuServiceActivity.class)).setup().get();
        qiyu.findViewById(com.ixderia.qiyu_service.R.id.tv_offline_user).performClick();
        assertEquals("Ann=42", ShadowToast.getTextOfLatestToast());

        signIn(7, "Bob");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, manifestIntent(SearchActivity.class)).setup().get();
        search.findViewById(com.ixderia.search.R.id.tv_offline_user).performClick();
        assertEquals("Bob=7", ShadowToast.getTextOfLatestToast());
    }
}
