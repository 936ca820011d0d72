package com.lornelio.malt.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixderia.parent_child_punch_c.ParentChildPunchListActivityC;
import com.lornelio.malt.R;
import com.lornelio.malt.Pages;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.parenting.activity.ParentingThemeInfoAct;
import com.lornelio.malt.utils.HomeTabLoader;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import server.StubServer;

/** The class channel of the home tab: the class's feeds and its applications from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class GradeFeedsFragmentTest {

    private static StubServer server;
    private ActivityController<FeedTabAct> controller;

    private static void write(File data, String path, String json) throws Exception {
        File f = new File(data, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @BeforeClass
    public static void startServer() throws Exception {
        File data = Files.createTempDirectory("server-data").toFile();
        write(data, "feed/feeds/v10/queryFeeds.json", "{\"feedList\":["
                + "{\"id\":\"f1\",\"bizType\":\"FEED\",\"type\":\"image-text\",\"description\":\"今天学会了折纸飞机\"},"
                + "{\"id\":\"f2\",\"bizType\":\"FEED\",\"type\":\"image-text\",\"description\":\"午睡前听了两个故事\"}]}");
        // the home's tabs, the class, its applications and its punch topics as the start command's data answers them
        for (String path : new String[]{"usercenter/cside/v9/queryTabInfo.json", "usercenter/cgrade/v3/queryIndexGradeAdminInfo.json",
                "eapplication/v7/newApplicationList.json", "feed/punch/v2/list.json", "feed/punch/v2/list.where.json",
                "feed/punch/v2/detail.json", "feed/punch/v2/detail.by.json"}) {
            write(data, path, new String(Files.readAllBytes(new File("stubs/server/data", path).toPath()), StandardCharsets.UTF_8));
        }
        server = StubServer.start(data, 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        Screens.closeAll();
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The home with the class's channel chosen, as the user reaches the class page: its page. */
    private GradeFeedsFragment openClassPage() throws Exception {
        Screens.login(1001);
        Screens.routeFromThisApp();
        // the home's tabs from the server, as the app loads them when it starts with a user logged in (before its splash moves on)
        HomeTabLoader.loadHomeTabs();
        assertTrue(Screens.waitFor(() -> AppSdk.getHomeTabList().stream().anyMatch(HomeTabInfo::isGradeTab)));
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(FeedTabAct.class,
                new Intent().setComponent(new ComponentName(app, FeedTabAct.class))).setup();
        FeedTabAct act = controller.get();
        Screens.assertShows(act, "关注", "宝贝", "阳光班");

        // where the pager settles after a tap on the class's title (its smooth scroll moves only as the page is drawn)
        ((ViewPager) act.findViewById(R.id.vp_feed)).setCurrentItem(2, false);
        Pages.idle();
        Pages.idle();
        GradeFeedsFragment grade = null;
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof GradeFeedsFragment) grade = (GradeFeedsFragment) f;
        }
        assertNotNull(grade);
        return grade;
    }

    /** Two classes' channels: back on the first after the second's, a tap on the first's name opens the first class. */
    @Test
    public void theFirstOfTwoClassPagesOpensItsOwnClass() throws Exception {
        Screens.login(1001);
        HomeTabData tabs = new HomeTabData();
        tabs.tabList = new ArrayList<>();
        for (String[] t : new String[][]{{HomeTabInfo.TAB_ATTENTION, "关注", "0"}, {HomeTabInfo.TAB_GRADE, "阳光班", "601"}, {HomeTabInfo.TAB_GRADE, "彩虹班", "602"}}) {
            HomeTabInfo tab = new HomeTabInfo();
            tab.tab = t[0];
            tab.tabName = t[1];
            tab.defaultSelectId = Long.parseLong(t[2]);
            tab.show = true;
            tab.selected = tabs.tabList.isEmpty();
            tabs.tabList.add(tab);
        }
        AppSdk.setHomeTabData(tabs);
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(FeedTabAct.class,
                new Intent().setComponent(new ComponentName(app, FeedTabAct.class))).setup();
        FeedTabAct act = controller.get();
        ViewPager pager = act.findViewById(R.id.vp_feed);
        for (int page : new int[]{1, 2, 1}) {
            pager.setCurrentItem(page, false);
            Pages.idle();
            Pages.idle();
        }
        View sunny = act.getCurFragment().getView();
        assertTrue(Screens.waitFor(() -> Screens.texts(sunny).contains("向日葵幼儿园")));
        Screens.tap(sunny.findViewById(R.id.tv_name));
        Intent opened = Screens.nextStarted();
        assertNotNull("the class's name opened nothing", opened);
        assertEquals(601L, opened.getLongExtra("gradeId", 0));
    }

    @Test
    public void theClassPageListsTheClassFeeds() throws Exception {
        GradeFeedsFragment grade = openClassPage();
        FeedTabAct act = controller.get();
        assertEquals(2, grade.mAdapter.getBasicItemCount());
        Pages.layOut(act);
        List<String> texts = Screens.texts(grade.mRecyclerView);
        assertTrue(texts.toString(), texts.contains("今天学会了折纸飞机"));
        Screens.assertShows(act, "宝贝请假", "班级打卡");
        assertNotEquals("获取失败，请重试~", ShadowToast.getTextOfLatestToast());
    }

    /** The class page's 全部打卡 opens the class's punch topics: the ongoing list those under way, the finished one those finished, each once. */
    @Test
    public void allPunchesOpensTheClassPunchList() throws Exception {
        openClassPage();
        Screens.assertShows(controller.get(), "阳光班", "全部打卡");
        Screens.tap(controller.get(), "全部打卡");
        Intent list = Screens.nextStarted();
        assertNotNull("全部打卡 opened nothing", list);
        assertEquals("601", list.getStringExtra("gradeId"));
        ParentChildPunchListActivityC topics = Screens.open(list);
        Screens.assertShows(topics, "阳光班的打卡主题", "亲子阅读", "早睡早起");
        // 亲子阅读 is under way, 早睡早起 finished, 户外运动 not yet begun (neither list's)
        List<String> names = List.of("亲子阅读", "早睡早起", "户外运动");
        List<String> doing = Screens.texts(topics.findViewById(com.ixderia.parent_child_punch_c.R.id.punchListDoing));
        List<String> done = Screens.texts(topics.findViewById(com.ixderia.parent_child_punch_c.R.id.punchListDone));
        assertEquals(doing.toString(), List.of("亲子阅读"), doing.stream().filter(names::contains).collect(Collectors.toList()));
        assertEquals(done.toString(), List.of("早睡早起"), done.stream().filter(names::contains).collect(Collectors.toList()));
        // the finished 早睡早起 opens its own page, not 亲子阅读's
        Screens.tap(topics, "早睡早起");
        ParentingThemeInfoAct page = Screens.open(Screens.nextStarted());
        Screens.assertShows(page, "早睡早起");
        assertFalse(Screens.texts(page).contains("亲子阅读"));
    }
}
