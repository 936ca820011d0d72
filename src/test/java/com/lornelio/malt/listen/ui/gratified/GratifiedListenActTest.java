package com.lornelio.malt.listen.ui.gratified;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.ui.fragment.GratifiedListenFragment;
import com.lornelio.malt.listen.ui.fragment.MoreListenCFragment;
import com.lornelio.malt.tabs.FeedTabAct;
import com.lornelio.malt.testing.Screens;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * Random listen ("随心听"), opened by tapping a channel of the listen home: the page shows the
 * home's channels and the channel's sounds from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class GratifiedListenActTest {

    private static StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-g6"), 0);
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
    public void aTappedChannelShowsItsSounds() throws Exception {
        Screens.login(1001);
        // a user who has heard nothing yet (the listen store is the process's, shared with earlier tests)
        ListenDataManager.getInstance().clearAllAsync();
        Screens.waitFor(() -> ListenDataManager.getInstance().getRecentHistory().isEmpty());
        Screens.homeTab(HomeTabInfo.TAB_LISTEN, HomeTabInfo.LISTEN);
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<FeedTabAct> home = Robolectric.buildActivity(FeedTabAct.class,
                new Intent().setComponent(new ComponentName(app, FeedTabAct.class))).setup();
        opened.add(home);
        GratifiedListenFragment[] channel = new GratifiedListenFragment[1];
        assertTrue(Screens.waitFor(() -> {
            for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
                if (!(f instanceof MoreListenCFragment) || f.getChildFragmentManager().getFragments().isEmpty()) continue;
                Fragment first = f.getChildFragmentManager().getFragments().get(0);
                // the card is tapped once it shows its channel's first sound (the home has its tracks then)
                if (first instanceof GratifiedListenFragment && first.getView() != null
                        && ((TextView) first.getView().findViewById(R.id.tv_title)).getText().length() > 0) channel[0] = (GratifiedListenFragment) first;
            }
            return channel[0] != null;
        }));
        channel[0].getView().findViewById(R.id.root).performClick();
        Intent intent = Screens.nextStarted();
        assertEquals(GratifiedListenAct.class.getName(), intent.getComponent().getClassName());
        ActivityController<GratifiedListenAct> random = Robolectric.buildActivity(GratifiedListenAct.class, intent).setup();
        opened.add(random);
        Screens.assertShows(random.get(), "睡前故事", "儿歌", "第1集 盖草房");
    }
}
