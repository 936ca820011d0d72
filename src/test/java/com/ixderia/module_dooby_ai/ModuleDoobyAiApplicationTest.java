package com.ixderia.module_dooby_ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrilin.android.common.api.session.UserSession;
import com.lornelio.base.ModuleAiService;
import com.lornelio.base.ModuleServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (AndroidApp) starts the Dooby AI module through its ARouter service; the module
 * registers itself as the AI service that login calls, and keeps the signed-in user's key as its
 * own session.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleDoobyAiApplicationTest {

    @Test
    public void theStartedModuleTakesTheKeyOfTheUserWhoSignsIn() {
        ModuleAiService service = ModuleServiceProvider.getInstance().getAiService();
        assertTrue(service instanceof DoobyAiStatisticsTracker);

        service.onUserLogin("key-1", "42");

        assertEquals("key-1", UserSession.getInstance().getToken());
    }
}
