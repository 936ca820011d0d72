/*
 * Checks AppRouter's ARouter setup under Robolectric. listRouteTables finds the generated route
 * classes on the class loader. After AppRouter.init, each test resolves one path through ARouter:
 * ARouter's own service, a module's service provider, and a Kotlin activity.
 */
package com.lornelio.lib.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixderia.module_data_statistics.ModuleDataStatisticsServiceImpl;
import com.ixderia.module_data_statistics_api.service.ModuleDataStatisticsApiService;
import com.lornelio.malt.ui.message.YAAnnouncementManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppRouterTest {

    @Test
    public void routeTablesOfTheBuildAreLoadedAndAPathResolvesToItsClass() throws Exception {
        // Finding ARouter's own root table shows the tables are looked up on this test's class
        // loader.
        assertTrue(AppRouter.listRouteTables(getClass().getClassLoader())
                .contains("com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi"));

        AppRouter.init(RuntimeEnvironment.getApplication(), false);

        Postcard postcard = ARouter.getInstance().build("/arouter/service/autowired");
        // completion fills the postcard's destination from the loaded tables without navigating,
        // so the class can be checked directly.
        LogisticsCenter.completion(postcard);
        assertEquals("com.alibaba.android.arouter.core.AutowiredServiceImpl", postcard.getDestination().getName());
    }

    @Test
    public void aModuleServicePathOfTheAppResolvesToItsProvider() {
        AppRouter.init(RuntimeEnvironment.getApplication(), false);

        Object byPath = ARouter.getInstance().build("/module_data_statistics_api/service").navigation();
        assertTrue(byPath instanceof ModuleDataStatisticsServiceImpl);
        // Asking by interface returns the same instance as asking by path, so the provider is made
        // once and shared.
        assertSame(byPath, ARouter.getInstance().navigation(ModuleDataStatisticsApiService.class));
    }

    @Test
    public void aRouteOfAKotlinClassResolvesToItsClass() {
        AppRouter.init(RuntimeEnvironment.getApplication(), false);

        Postcard postcard = ARouter.getInstance().build("/notice_api/announcement");
        LogisticsCenter.completion(postcard);
        // The route of the Kotlin activity resolves to the class itself, checked by identity.
        assertSame(YAAnnouncementManagerActivity.class, postcard.getDestination());
    }
}
