package com.lornelio.malt.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixderia.module_dooby_ai.activity.YAExchangeCodeActivity;
import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.tabs.mine.MyTabFollowAndFansAct;
import com.lornelio.malt.tabs.mine.ReportForAppealActivity;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.app.YASettingActivity;
import com.lornelio.malt.ui.feed.FeedReportActivity;
import com.lornelio.malt.ui.mine.MyCouponActivity;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.solnorio.android.utils.RepeatGuard;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The Mine tab (the main screen's fifth tab) for a logged-in user: the user, the counters, the 举报 row and the feeds; the
 * follows and fans counters open their lists; the 举报 row's ban and appeal; the header's menu, settings, share and
 * background controls; the drawer's coupons, evaluation centre (an evaluation's footer takes a comment, a comment's
 * words a reply, and the evaluation opened again lists the comment, the reply as none of its own) and exchange code;
 * energy records from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class MyTabNewActTest {

    private static StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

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
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    private <T extends android.app.Activity> T open(Class<T> page, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private MainTabAct main;

    /** The main screen's Mine tab, as its tab host starts it: a child of the main screen. */
    private MyTabNewAct openMine() throws InterruptedException {
        Screens.login(1001);
        Application app = RuntimeEnvironment.getApplication();
        main = open(MainTabAct.class, new Intent().setComponent(new ComponentName(app, MainTabAct.class)));
        ((com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx) main.findViewById(R.id.bottom_navigation))
                .setSelectedItemId(R.id.tab_05);
        ShadowTabHost tabs = Shadow.extract(main.getTabHost());
        Intent tab = ((org.robolectric.shadows.ShadowTabHost.ShadowTabSpec) Shadow.extract(
                tabs.getSpecByTag(main.getTabHost().getCurrentTabTag()))).getContentAsIntent();
        ActivityController<MyTabNewAct> mine = Robolectric.buildActivity(MyTabNewAct.class, tab);
        shadowOf(mine.get()).setParent(main);
        mine.setup();
        opened.add(mine);
        Screens.assertShows(mine.get(), "小雨妈妈");
        // what the main screen starts for itself (the permissions guide) is left aside
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return mine.get();
    }

    @Test
    public void mineShowsTheUserAndItsCountersOpenFollowsAndFans() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyTabNewAct act = openMine();
        Screens.assertShows(act, "多鹿号 880021", "  3", "  7", "321", "发布不实信息");
        // the user's feeds, in the pager that takes the height the header leaves
        Screens.assertShows(act, "周末一起读绘本", "宝宝第一次画画");
        assertTrue(act.findViewById(R.id.vp_my_tab_new).getHeight() > 0);

        act.findViewById(R.id.ll_follow).performClick();
        Intent follows = shadowOf(app).getNextStartedActivity();
        assertEquals(MyTabFollowAndFansAct.class.getName(), follows.getComponent().getClassName());
        Screens.assertShows(open(MyTabFollowAndFansAct.class, follows), "关注", "小米", "小一班", "绘本馆旗舰店", "亲子手工坊");

        while (shadowOf(app).getNextStartedActivity() != null) ;
        act.findViewById(R.id.ll_fans).performClick();
        Intent fans = shadowOf(app).getNextStartedActivity();
        assertEquals(5501L, fans.getLongExtra("dooluuId", 0));
        Screens.assertShows(open(MyTabFollowAndFansAct.class, fans), "粉丝", "豆豆爸爸", "乐乐妈妈");
    }

    @Test
    public void theHeadersControlsOpenTheDrawerSettingsSharingAndTheBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyTabNewAct mine = openMine();
        DrawerLayout drawer = main.binding.drawerLayout;
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        Screens.tap(mine, R.id.ll_my_menu);
        // the drawer slides in as the window draws its frames, each of which asks it to go on sliding
        assertTrue(Screens.waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.LEFT);
        }));
        // the drawer's 优惠券 opens the user's coupons
        Screens.tap(main, "优惠券");
        assertEquals(MyCouponActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        Screens.tap(mine, "设置");
        assertEquals(YASettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the share sheet shows the channels the server's share info names
        Screens.tap(mine, R.id.ll_my_share);
        android.widget.PopupWindow share = shadowOf(app).getLatestPopupWindow();
        assertTrue(Screens.waitFor(() -> share.isShowing()
                && Screens.texts(share.getContentView()).containsAll(java.util.Arrays.asList("微信", "朋友圈"))));
        share.dismiss();

        // the last tap the app's repeat guard saw is an earlier test's, on a clock that starts again for each test
        java.lang.reflect.Field lastTap = RepeatGuard.class.getDeclaredField("sLastClickTime");
        lastTap.setAccessible(true);
        lastTap.set(null, 0L);
        Screens.tap(mine, "更换背景");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void theDrawersEvaluationRowOpensOrdersToEvaluateAndEvaluations() throws Exception {
        MyTabNewAct mine = openMine();
        // the drawer's rows tell the main screen, which hands the tap to its current tab, the Mine tab
        android.view.View row = main.binding.menuTabMyNewLeft.rlLeftEvaluateCenter;
        assertEquals(main, shadowOf(row).getOnClickListener());
        mine.onClick(row);
        Intent centre = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EvaluateCenterActivity.class.getName(), centre.getComponent().getClassName());
        EvaluateCenterActivity evaluations = open(EvaluateCenterActivity.class, centre);
        Screens.assertShows(evaluations, "绘本馆旗舰店", "绘本年卡", "亲子手工坊", "周末手工课");
        ((androidx.viewpager.widget.ViewPager) evaluations.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        Screens.assertShows(evaluations, "老师很耐心，孩子很喜欢", "课程内容丰富", "亲子手工坊");

        // an evaluation's text opens its detail with the replies
        RecyclerView all = (RecyclerView) ((androidx.viewpager.widget.ViewPager) evaluations.findViewById(R.id.view_pager))
                .getChildAt(1).findViewById(R.id.service_recycler_view);
        // a user reads the evaluations before tapping one: the page's repeat guard lets the tap through
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.view.View first = all.getLayoutManager().findViewByPosition(0);
        // its words lie above its shop's row, which opens the shop
        android.view.View shop = first.findViewById(R.id.include_shop_or_dooluu);
        assertTrue(shop.isShown() && first.findViewById(R.id.include_content).getBottom() <= shop.getTop());
        Screens.tap(evaluations, "老师很耐心，孩子很喜欢");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EvaluateDetailActivity.class.getName(), detail.getComponent().getClassName());
        EvaluateDetailActivity page = open(EvaluateDetailActivity.class, detail);
        Screens.assertShows(page, "老师很耐心，孩子很喜欢", "谢谢您的认可", "欢迎再来");
        // 全部评论 is drawn below the evaluation's date, not across it
        android.view.View date = page.findViewById(R.id.tv_date), comments = page.findViewById(R.id.tv_all_evaluate);
        int[] at = new int[2], below = new int[2];
        date.getLocationInWindow(at);
        comments.getLocationInWindow(below);
        assertTrue(at[1] + date.getHeight() <= below[1]);

        // the footer's 说点什么吧 opens the comment sheet, and the comment sent joins 全部评论; its 点赞 praises the evaluation
        Screens.tap(page, "说点什么吧");
        android.view.View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) sheet.findViewById(R.id.et_comment)).setText("下次还来");
        Screens.texts(sheet);
        Screens.tap(sheet.findViewById(R.id.iv_send));
        Screens.assertShows(page, "下次还来", "谢谢您的认可");
        Screens.tap(page, "点赞");
        Screens.assertShows(page, "取消点赞");

        // a tap on the shop's comment opens the reply sheet (past the repeat guard), and the reply sent shows under it
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Screens.tap(page, "谢谢您的认可");
        android.view.View reply = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) reply.findViewById(R.id.et_comment)).setText("好的，谢谢");
        Screens.texts(reply);
        // a second after the comment's send (the sheet ignores a send within 800 ms of the last one)
        Thread.sleep(1000);
        Screens.tap(reply.findViewById(R.id.iv_send));
        Screens.assertShows(page, "好的，谢谢");
        assertTrue(Screens.texts(page).indexOf("谢谢您的认可") < Screens.texts(page).indexOf("好的，谢谢"));

        // back, and the same evaluation again: 全部评论 lists the comment and the shop's two; the reply is no comment of its own
        page.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Screens.tap(evaluations, "老师很耐心，孩子很喜欢");
        EvaluateDetailActivity again = open(EvaluateDetailActivity.class, Screens.nextStarted());
        Screens.assertShows(again, "下次还来", "谢谢您的认可", "欢迎再来");
        List<String> shown = Screens.texts(again);
        assertTrue(shown.toString(), shown.indexOf("下次还来") < shown.indexOf("谢谢您的认可") && !shown.contains("好的，谢谢"));
    }

    @Test
    public void theReportRowShowsTheBanAndLeadsToTheAppeal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyTabNewAct mine = openMine();
        Screens.assertShows(mine, "发布不实信息");
        mine.findViewById(R.id.ll_my_report).performClick();
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportForAppealActivity.class.getName(), report.getComponent().getClassName());
        ReportForAppealActivity result = open(ReportForAppealActivity.class, report);
        Screens.assertShows(result, "小雨妈妈", "举报单号：R-9001", "你的动态涉嫌发布不实信息：宝宝获奖照片经核实已被禁言处理。期间不可以使用任何发布、发表、聊天、回复等相关功能。\n"
                + "禁言时间：2026-12-01 至 2026-12-08\n如有疑问请联系示例客服：0000-00000000");

        result.findViewById(R.id.tv_report_appeal).performClick();
        Intent appeal = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedReportActivity.class.getName(), appeal.getComponent().getClassName());
        assertEquals("APPEAL", appeal.getStringExtra("type"));
        assertEquals("R-9001", appeal.getStringExtra("targetId"));
    }

    @Test
    public void theDrawersExchangeCodeRowAsksForACodeAndOpensItsPage() throws Exception {
        MyTabNewAct mine = openMine();
        mine.onClick(main.binding.menuTabMyNewLeft.rlLeftExchangeCode);
        Intent route = Screens.nextStarted();
        assertEquals(YAExchangeCodeActivity.class.getName(), route.getComponent().getClassName());
        YAExchangeCodeActivity exchange = open(YAExchangeCodeActivity.class, route);
        Screens.assertShows(exchange, "兑换码", "兑换");
        assertEquals("请输入兑换码", ((android.widget.EditText) exchange.findViewById(R.id.et_exchange)).getHint().toString());
        Screens.tap(exchange, "兑换");
        Screens.waitFor(() -> "请输入兑换码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((android.widget.EditText) exchange.findViewById(R.id.et_exchange)).setText("ABCD1234");
        Screens.tap(exchange, "兑换");
        Intent page = Screens.nextStarted();
        assertEquals(MaltWebToolbarAct.class.getName(), page.getComponent().getClassName());
        assertEquals("http://localhost/exchange?code=ABCD1234", page.getStringExtra("url_key"));
    }

    @Test
    public void energyShowsThePointsAndTheirRecords() throws Exception {
        Screens.login(1001);
        Application app = RuntimeEnvironment.getApplication();
        Screens.assertShows(open(YAEnergyActivity.class, new Intent().setComponent(new ComponentName(app, YAEnergyActivity.class))),
                "1234", "每日签到奖励", "+ 20", "兑换礼物", "- 15");
    }
}
