/*
 * Hosts one page of the music picker in a bare FragmentActivity and checks only its layout: the
 * music list is a RecyclerView that has an adapter and sits directly inside the SmartRefreshLayout
 * with the refreshLayout id. The stub server serves an empty temporary folder, so no track data is
 * involved.
 */
package com.lornelio.malt.ui.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

import server.StubServer;

/** A page of the background-music picker: its music list sits in the pull-to-refresh layout the page drives. */
@RunWith(RobolectricTestRunner.class)
public class YAMusicFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Files.createTempDirectory("server-data").toFile(), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // The URL property is cleared after the class, so later classes do not reach this stopped
        // server.
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @Test
    public void pageShowsItsMusicListInTheRefreshLayout() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YAMusicFragment page = YAMusicFragment.newInstance(0, "");
        // commitNow attaches the page synchronously, so its view exists for the lookups that
        // follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        View list = page.getView().findViewById(R.id.service_recycler_view);
        assertTrue(list instanceof RecyclerView);
        assertTrue(((RecyclerView) list).getAdapter() != null);
        // The list must be the refresh layout's direct child, not nested deeper.
        assertTrue(list.getParent() instanceof SmartRefreshLayout);
        assertEquals(R.id.refreshLayout, ((View) list.getParent()).getId());
    }
}
