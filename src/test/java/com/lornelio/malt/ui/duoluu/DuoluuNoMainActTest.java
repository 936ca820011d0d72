package com.lornelio.malt.ui.duoluu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParser;
import com.ixderia.module_data_statistics.report.StatisticsBuffer;
import com.lornelio.malt.api.model.statistics.StatisticsInfo;
import com.lornelio.malt.R;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.solnorio.android.retrofit.RetrofitClient;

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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okio.Buffer;
import retrofit2.Retrofit;

import server.StubServer;

/**
 * A Duoluu account's pages (routes /duoluu/main/organization and /person, as an evaluation's shop or a feed's author opens them):
 * the account's name, number and counters; 关注 (and 私信) show their words, and 关注 follows it (已关注); the 优惠 tab
 * lists its products (a pull to refresh counts their shown time anew), and 门店 its shops, a page at a time.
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

    /** A pull to refresh of 优惠 ends the exposure of the products it replaces: those shown after it count their time from it. */
    @Test
    @Config(qualifiers = "w800dp-h1280dp") // a tablet's screen, on which a whole product row shows under the account's header
    public void theProductsOfARefreshedDiscountListCountTheirTimeFromTheRefresh() throws Exception {
        android.app.Activity account = openRoute("/duoluu/main/organization", DuoluuNoMainAct.class);
        Screens.tap(account, "优惠");
        Screens.assertShows(account, "亲子绘本套装", "绘本年卡");
        RefreshLayout pull = account.findViewById(R.id.smrfl_duoluu_discount);
        pullDown(pull); // the products shown are counted from here
        Thread.sleep(500);

        long refreshed = System.currentTimeMillis();
        pullDown(pull);
        StatisticsBuffer.takeAll(); // the replaced products' time
        Thread.sleep(500);
        controller.pause();
        long left = System.currentTimeMillis();

        List<Long> counted = new ArrayList<>();
        for (StatisticsInfo sent : StatisticsBuffer.takeAll()) {
            if ("ORGANIZATION_EXPOSURE".equals(sent.action)) counted.add(Long.parseLong(sent.duration));
        }
        assertFalse(counted.isEmpty());
        for (long time : counted) {
            assertTrue(time + " ms counted in " + (left - refreshed) + " ms", time <= left - refreshed);
        }
    }

    /** The user pulls the list down and its new first page comes in. */
    private static void pullDown(RefreshLayout pull) throws InterruptedException {
        pull.autoRefresh();
        assertTrue(Screens.waitFor(() -> pull.getState() == RefreshState.Refreshing));
        assertTrue(Screens.waitFor(() -> pull.getState() == RefreshState.None));
    }

    /** A page of 优惠 that fails to come (the server out of reach) is asked for again at the next pull up, not skipped. */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void aPageOfProductsThatFailedIsAskedForAgain() throws Exception {
        android.app.Activity account = openRoute("/duoluu/main/organization", DuoluuNoMainAct.class);
        Screens.tap(account, "优惠");
        Screens.assertShows(account, "亲子绘本套装");
        List<String> asked = pagesAsked("getDooluuProducts", 1);
        RecyclerView products = account.findViewById(R.id.rv_duoluu_discount);
        RefreshLayout pull = account.findViewById(R.id.smrfl_duoluu_discount);
        pullUpAtTheEnd(products, pull, () -> asked.size() == 1);
        pullUpAtTheEnd(products, pull, () -> products.getAdapter().getItemCount() > 20);
        assertEquals(Arrays.asList("1", "1"), asked);
    }

    /** 门店 lists the account's shops a page at a time: each pull up at the list's end asks for the page after the last. */
    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen, on which the list shows under the account's header
    public void theShopsTabAsksForTheNextPageAtEachEndOfTheList() throws Exception {
        android.app.Activity account = openRoute("/duoluu/main/organization", DuoluuNoMainAct.class);
        Screens.tap(account, "门店");
        Screens.assertShows(account, "绘本馆1号店");
        List<String> asked = pagesAsked("getShopList", 0);
        RecyclerView shops = account.findViewById(R.id.rv_duoluu_shop);
        RefreshLayout pull = account.findViewById(R.id.smrfl_duoluu_shop);
        pullUpAtTheEnd(shops, pull, () -> shops.getAdapter().getItemCount() > 20);
        pullUpAtTheEnd(shops, pull, () -> shops.getAdapter().getItemCount() > 40);
        assertEquals(Arrays.asList("1", "2"), asked);
    }

    /** From now on, the page number (pageNo) of each call of the app's to the path named; the first ones failing find the server out of reach. */
    private static List<String> pagesAsked(String path, int failing) {
        List<String> asked = new CopyOnWriteArrayList<>();
        Retrofit served = RetrofitClient.getInstance().getRetrofit();
        RetrofitClient.init(served.newBuilder().client(((OkHttpClient) served.callFactory()).newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith(path)) {
                Buffer body = new Buffer();
                chain.request().body().writeTo(body);
                asked.add(JsonParser.parseString(body.readUtf8()).getAsJsonObject().get("pageNo").getAsString());
                if (asked.size() <= failing) throw new IOException("out of reach");
            }
            return chain.proceed(chain.request());
        }).build()).build());
        return asked;
    }

    /** The list scrolled to its end and pulled up there; the page asked for comes in, or fails. */
    private static void pullUpAtTheEnd(RecyclerView list, RefreshLayout pull, BooleanSupplier answered) throws InterruptedException {
        while (list.canScrollVertically(1)) list.scrollBy(0, 10000);
        pullUp(pull.getLayout());
        Screens.waitFor(() -> answered.getAsBoolean() && pull.getState() == RefreshState.None);
    }

    /** A finger on the list pushed up past its footer and lifted, as a user pulls up for more. */
    private static void pullUp(android.view.View list) {
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int moved = 50; moved <= 500; moved += 50) list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y - moved, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y - 500, 0));
    }

    /** The word a follow button (LoadingButton) shows. */
    private static String word(android.app.Activity page, int button) {
        return ((android.widget.TextView) page.findViewById(button).findViewById(R.id.tv)).getText().toString();
    }
}
