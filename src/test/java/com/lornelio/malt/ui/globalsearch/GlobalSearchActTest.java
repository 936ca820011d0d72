/*
 * Starts a stub server for the whole class, logs in and opens the home tabs. It then clicks the
 * search box and builds the search page from the intent that click started. A word is typed and
 * submitted with the search action. The course results, the feeds tab and the users tab are
 * checked in turn. tab() reaches each tab by climbing from a view showing the tab's name up to the
 * enclosing pager title.
 */
package com.lornelio.malt.ui.globalsearch;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.tabs.FeedTabAct;
import com.lornelio.malt.testing.Screens;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The global search from the home tabs' search box: a searched word lists what the server found,
 * tab by tab (courses first, then the feeds tab tapped).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class GlobalSearchActTest {

    private static StubServer server;
    /**
     * Every controller opened in a test is kept here, the home page's included, so close() can
     * take each one down in lifecycle order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-listen-live"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void aSearchedWordListsWhatTheServerFound() throws Exception {
        Screens.login(1001);
        ActivityController<FeedTabAct> home = Screens.openHome(HomeTabInfo.TAB_ATTENTION, HomeTabInfo.ATTENTION);
        opened.add(home);
        home.get().findViewById(R.id.ll_search).performClick();
        Intent intent = Screens.nextStarted();
        // The started intent has to name GlobalSearchAct before the page is built from it, so a
        // search box that opens some other page fails here.
        assertEquals(GlobalSearchAct.class.getName(), intent.getComponent().getClassName());
        ActivityController<GlobalSearchAct> c = Robolectric.buildActivity(GlobalSearchAct.class, intent).setup();
        opened.add(c);
        GlobalSearchAct search = c.get();

        EditText box = search.findViewById(com.ixderia.search.R.id.et_search);
        box.setText("绘本");
        // The search runs through the editor action with IME_ACTION_SEARCH, the same path as the
        // keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.assertShows(search, "绘本精读课", "绘本创作课");
        tab(search, "动态");
        Screens.assertShows(search, "今天读了绘本", "绘本推荐给大家");
        // the users found, each with the summary and follow state the server gave
        tab(search, "用户");
        Screens.assertShows(search, "绘本妈妈", "每天陪孩子读绘本", "关注", "绘本馆长", "绘本馆的馆长", "已关注");
    }

    private static void tab(GlobalSearchAct search, String name) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches by case-insensitive containment, so found may hold more than
        // one view. The first match is the one used.
        search.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        View tab = found.get(0);
        while (!(tab instanceof CommonPagerTitleView)) tab = (View) tab.getParent();
        tab.performClick();
    }
}
