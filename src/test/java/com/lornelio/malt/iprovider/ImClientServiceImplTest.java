/*
 * Checks that the ARouter path "/im/client" resolves to ImClientServiceImpl, and that its
 * sendProduct, given a product parsed from JSON and a mode string, starts MaltWebToolbarAct from
 * the calling screen with the product's detail address in the "url_key" extra.
 */
package com.lornelio.malt.iprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.solnorio.android.iprovider.ImClientService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The IM client provider the chat and live screens get from "/im/client". */
@RunWith(RobolectricTestRunner.class)
public class ImClientServiceImplTest {

    @Test
    public void routeGivesTheProviderWhichOpensAProductPageWithItsMode() {
        ImClientService service = (ImClientService) ARouter.getInstance().build("/im/client").navigation();
        assertTrue(service instanceof ImClientServiceImpl);

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson fills only productId here; the 42 reappears in the expected address's path, and "x"
        // reappears as its mode query.
        service.sendProduct(screen, new Gson().fromJson("{\"productId\":42}", ProductMO.class), "x");

        // Robolectric records activities started from the screen instead of launching them, and
        // getNextStartedActivity takes the first one recorded.
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(MaltWebToolbarAct.class.getName(), page.getComponent().getClassName());
        assertEquals(ApiUrls.getMobileUrl() + "/homepage/commodity/SHOP/42/detail?mode=x", page.getStringExtra("url_key"));
    }
}
