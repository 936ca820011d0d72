package com.lornelio.malt.listen.ui.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.databinding.RvIvListenHistoryBinding;
import com.lornelio.malt.listen.ui.history.adapter.HistoryAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import server.StubServer;

/**
 * The play history screen from the manifest: after login the listening history comes down from the
 * server into the local store, and the screen's rows show each album with the track last heard.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayHistoryActTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("stubs/server/data"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @Test
    public void theHistoryFetchedAtLoginIsListed() throws Exception {
        ListenDataManager.getInstance().reset();
        for (int i = 0; i < 200 && ListenDataManager.getInstance().getHistoryPage(1, 20).isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), PlayHistoryAct.class));
        PlayHistoryAct act = Robolectric.buildActivity(PlayHistoryAct.class, intent).setup().get();
        RecyclerView rows = act.findViewById(R.id.rv);
        for (int i = 0; i < 50 && rows.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        assertEquals(1, ((HistoryAdapter) rows.getAdapter()).getList().size());
        RvIvListenHistoryBinding row = DataBindingUtil.getBinding(rows.getChildAt(0));
        assertEquals("小猪佩奇的故事", row.tvAlbumName.getText().toString());
        assertEquals("上次听到：第1集 泥坑", row.tvLastHear.getText().toString());
    }
}
