/*
 * Runs the product picker against a stub server that serves files from a resource folder. The app
 * finds the server through a system property, set before any test in the class and cleared after
 * all of them. The test logs in and opens the picker with a feed whose shop id is 5502. It waits
 * for the tab and product names, then clicks the check mark on the first row of the first laid-out
 * pager page. Next it clicks the save view that is a direct child of the pager's parent, and
 * finally reads the picked products back from the result intent.
 */
package com.lornelio.malt.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

import server.StubServer;

/** The composer's product picker (SelectProductTabAct): the account's products listed, one picked and saved back. */
@RunWith(RobolectricTestRunner.class)
public class SelectProductTabActTest {

    private static StubServer server;
    private ActivityController<SelectProductTabAct> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-study-island"), 0);
        // The property is set from server.url() only after the server has started, so the app's
        // requests go to this stub for the whole class.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property stops later test classes from reaching a server that has already
        // stopped.
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        // controller stays null if building the activity failed before it was assigned, so only an
        // activity that was created is taken down, in lifecycle order.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theAccountsProductsAreListedAndThePickedOneSavedBack() throws Exception {
        Screens.login(1001);
        Application app = RuntimeEnvironment.getApplication();
        DoluNmMO shop = new DoluNmMO();
        shop.setId(5502);
        FeedInfo feed = new FeedInfo();
        feed.dooluu = shop;
        feed.dooluuId = 5502;
        // The component is set explicitly, and the feed travels under feed_key with both its shop
        // object and dooluuId set to 5502.
        controller = Robolectric.buildActivity(SelectProductTabAct.class,
                new Intent().setComponent(new ComponentName(app, SelectProductTabAct.class)).putExtra("feed_key", feed)).setup();
        SelectProductTabAct act = controller.get();
        Screens.assertShows(act, "全部", "绘本年卡", "周末手工课");

        // a product row: the first of the pager's pages that has one laid out (it holds the shown page and its neighbour)
        Screens.texts(act);
        androidx.viewpager.widget.ViewPager pager = act.findViewById(R.id.viewPager);
        android.view.View first = null;
        // The loop stops at the first pager child whose recycler holds a view at adapter position
        // 0. A child without the recycler, or with no row laid out, is skipped. If none has a row,
        // first stays null and the click below throws a NullPointerException.
        for (int i = 0; first == null && i < pager.getChildCount(); i++) {
            RecyclerView rows = pager.getChildAt(i).findViewById(R.id.service_recycler_view);
            if (rows != null) first = rows.getLayoutManager().findViewByPosition(0);
        }
        first.findViewById(R.id.iv_check).performClick();
        // the page's own save word (the toolbar above and the lists in the pager have one too)
        android.view.ViewGroup page = (android.view.ViewGroup) act.findViewById(R.id.viewPager).getParent();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.tv_save) page.getChildAt(i).performClick();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // The extra is cast unchecked to List<ProductMO>, which the method's suppression covers.
        // One checked row gives exactly one saved product, named like the first listed one.
        List<ProductMO> saved = (List<ProductMO>) shadowOf(act).getResultIntent().getSerializableExtra("feed_selected_product");
        assertEquals(1, saved.size());
        assertEquals("绘本年卡", saved.get(0).getName());
    }
}
