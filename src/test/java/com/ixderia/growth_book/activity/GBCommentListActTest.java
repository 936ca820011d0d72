package com.ixderia.growth_book.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixderia.growth_book.R;
import com.ixderia.growth_book.databinding.ItemGrowthCommentBinding;
import com.ixderia.growth_book.fragment.GBCommentListView;
import com.lornelio.malt.biz.config.EnvConfigs;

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
 * The growth book's "家园寄语" list, opened from the manifest with the grade and term that
 * GrowthBookRouter.openCommentList passes: a row per baby from the server, and the album switch
 * as the server has it.
 */
@RunWith(RobolectricTestRunner.class)
public class GBCommentListActTest {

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
    public void eachBabysRowAndTheAlbumSwitchComeFromTheServer() throws Exception {
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), GBCommentListAct.class))
                .putExtra("grade_id", "g1").putExtra("term_id", "t1").putExtra("blessRole", "TEACHER");
        GBCommentListAct act = Robolectric.buildActivity(GBCommentListAct.class, intent).setup().get();

        RecyclerView rows = ((GBCommentListView) act.findViewById(R.id.comment_list_view)).getRecyclerView();
        for (int i = 0; i < 200 && rows.getChildCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        ItemGrowthCommentBinding first = DataBindingUtil.getBinding(rows.getChildAt(0));
        ItemGrowthCommentBinding second = DataBindingUtil.getBinding(rows.getChildAt(1));
        assertEquals("小明", first.tvName.getText().toString());
        assertEquals("小红", second.tvName.getText().toString());
        assertTrue(((Switch) act.findViewById(R.id.sw_show_in_album)).isChecked());
    }
}
