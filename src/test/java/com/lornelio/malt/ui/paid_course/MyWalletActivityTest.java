/*
 * Goes from the main screen's Mine tab to the wallet and its trade records, with data from the
 * server-wallet folder. Robolectric's TabHost starts no tab activity, so the test builds the Mine
 * page itself, parents it to the main screen and makes it the group's current activity before
 * clicking the wallet row. Every screen goes through open(), which builds it, lets its first frame
 * run and records it for teardown.
 */
package com.lornelio.malt.ui.paid_course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.tabs.MyTabNewAct;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

import server.StubServer;

/**
 * The wallet as the Mine drawer's wallet row opens it: the balances the server gives, and its trade
 * records, whose two pages each draw their records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class MyWalletActivityTest {

    private static StubServer server;
    /**
     * Every controller opened during a test, so close() can pause, stop and destroy each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-wallet"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        for (ActivityController<?> page : opened) page.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> page = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the first frame, as on a device
        opened.add(page);
        return page.get();
    }

    @Test
    public void walletShowsItsBalancesAndTradeRecords() throws Exception {
        Screens.login(3301);
        MainTabAct main = open(MainTabAct.class, new Intent(RuntimeEnvironment.getApplication(), MainTabAct.class));
        ((BottomNavigationViewEx) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_05);
        // the Mine tab's page, as the real TabHost starts it (Robolectric's starts none)
        ActivityController<MyTabNewAct> tab = Robolectric.buildActivity(MyTabNewAct.class, new Intent(main, MyTabNewAct.class));
        // The parent is set before setup, so the Mine page is created already as a child of the
        // main screen.
        shadowOf(tab.get()).setParent(main);
        opened.add(tab.setup());
        MyTabNewAct mine = tab.get();
        ((ShadowActivityGroup) Shadow.extract(main)).setCurrentActivity(mine);
        // what the main screen starts for itself (the permissions guide) is left aside
        while (shadowOf(mine).getNextStartedActivity() != null) ;
        // The wallet row sits in the main screen's left drawer binding, but the start it triggers
        // is read from the Mine page's shadow.
        main.binding.menuTabMyNewLeft.llLeftPacket.performClick();
        Intent walletPage = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyWalletActivity.class.getName(), walletPage.getComponent().getClassName());
        MyWalletActivity wallet = open(MyWalletActivity.class, walletPage);
        // The balance texts expected from the server-wallet data.
        Screens.assertShows(wallet, "12.35", "12.3", "苹果端余额：5.0鹿币");

        wallet.findViewById(R.id.ll_trade_detail).performClick();
        Intent records = shadowOf(wallet).getNextStartedActivity();
        assertEquals(TradeDetailActivity.class.getName(), records.getComponent().getClassName());
        TradeDetailActivity trade = open(TradeDetailActivity.class, records);
        // The first records page: its two tab titles, then two red packet records with their
        // amounts.
        Screens.assertShows(trade, "现金红包", "我的鹿币", "打卡红包", "+1.00", "邀请红包", "+2.50");

        ((ViewPager) trade.findViewById(R.id.mViewPager)).setCurrentItem(1, false);
        Screens.assertShows(trade, "购买绘本阅读课", "-10.0", "充值", "+12.3");
    }
}
