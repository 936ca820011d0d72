/*
 * Checks that UserStore keeps the logged-in user when init runs again on the same application.
 * Also checks how getUser handles a logged-out record and a stored value that is not JSON.
 */
package com.solnorio.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.biz.common.DUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserStoreTest {

    @Test
    public void loginIsKeptAcrossARestartOfTheStore() {
        UserStore.init(RuntimeEnvironment.getApplication());
        UserInfoMO login = new UserInfoMO();
        login.userId = 42;
        login.token = "token-42";
        login.nickName = "Ann";
        // Constructing DUserInfo from the login is expected to store it and set
        // AppGlobalConfig.sCurrentUserId to "42", without any explicit save call.
        new DUserInfo(login);
        assertEquals("42", AppGlobalConfig.sCurrentUserId);

        UserStore.init(RuntimeEnvironment.getApplication());
        DUserInfo restored = UserStore.getUser(DUserInfo.class);
        assertEquals("42", restored.getUserId());
        assertEquals("token-42", restored.token);
        assertEquals("Ann", restored.nickname);
        assertTrue(restored.isLoggedIn());
    }

    @Test
    public void loggedOutUserAndUnreadableRecord() {
        UserStore.init(RuntimeEnvironment.getApplication());
        UserStore.saveUser(new DUserInfo());
        UserStore.init(RuntimeEnvironment.getApplication());
        assertFalse(UserStore.getUser(DUserInfo.class).isLoggedIn());

        // Overwrites the stored "user_info" value with broken JSON; getUser is expected to return
        // null rather than throw.
        UserStore.putValue("user_info", "{not json");
        assertNull(UserStore.getUser(DUserInfo.class));
    }
}
