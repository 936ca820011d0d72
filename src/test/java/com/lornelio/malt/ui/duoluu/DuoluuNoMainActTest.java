package com.lornelio.malt.ui.duoluu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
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

import server.StubServer;

/**
 * A Duoluu account's pages (routes /duoluu/main/organization and /person, as an evaluation's shop or a feed's author opens them):
 * the account's name, number and counters; 关注 (and 私信) show their words, and 关注 follows it (已关注); the 优惠 tab
 * lists its products.
 */
@RunWith(RobolectricTestRunner.class)
public class DuoluuNoMainActTest {

    private static StubServer server;
    private ActivityController<?> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-study-island"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private android.app.Activity openRoute(String route, Class<? extends android.app.Activity> page) throws Exception {
        Screens.login(1001);
        Screens.routeFromThisApp();
        ARouter.getInstance().build(route).withString("dooluuId", "5502").navigation(RuntimeEnvironment.getApplication());
        Intent started = Screens.nextStarted();
        assertEquals(page.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(page, started).setup();
        return controller.get();
    }

    @Test
    public void theAccountsPageShowsItsNameAndCountersAndFollows() throws Exception {
        android.app.Activity account = openRoute("/duoluu/main/organization", DuoluuNoMainAct.class);
        Screens.assertShows(account, "绘本馆旗舰店", "多鹿号：880502", "120", " 40");
        assertEquals("关注", word(account, R.id.tv_duoluu_no_follow));

        Screens.tap(account, R.id.tv_duoluu_no_follow);
        Screens.waitFor(() -> account.findViewById(R.id.ll_duoluu_follow_yes).getVisibility() == android.view.View.VISIBLE);
        assertEquals("关注成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.GONE, account.findViewById(R.id.ll_duoluu_follow_no).getVisibility());
        assertEquals("已关注", word(account, R.id.ll_duoluu_no_chat_yes));
    }

    @Test
    public void theDiscountTabListsTheAccountsProducts() throws Exception {
        android.app.Activity account = openRoute("/duoluu/main/organization", DuoluuNoMainAct.class);
        Screens.assertShows(account, "优惠");
        Screens.tap(account, "优惠");
        Screens.assertShows(account, "亲子绘本套装", "绘本年卡");
    }

    @Test
    public void aPersonalAccountsPageShowsItsNameAndCountersAndFollows() throws Exception {
        android.app.Activity account = openRoute("/duoluu/main/person", DuoluuNoPersonAct.class);
        Screens.assertShows(account, "绘本馆旗舰店", "多鹿号：880502", "120", " 40", "私信");
        assertEquals("关注", word(account, R.id.ll_duoluu_person_follow_no));

        Screens.tap(account, R.id.ll_duoluu_person_follow_no);
        Screens.waitFor(() -> account.findViewById(R.id.ll_person_follow_had).getVisibility() == android.view.View.VISIBLE);
        assertEquals("已关注", word(account, R.id.ll_duoluu_person_follow_yes));
        assertEquals("发私信", word(account, R.id.ldbtn_chat_had_follow_send_btn));
    }

    /** The word a follow button (LoadingButton) shows. */
    private static String word(android.app.Activity page, int button) {
        return ((android.widget.TextView) page.findViewById(button).findViewById(R.id.tv)).getText().toString();
    }
}
