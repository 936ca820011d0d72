/*
 * Runs GBCommentListAct under Robolectric against one StubServer started for the whole class,
 * which serves JSON files from a temporary data directory. startServer seeds that directory with
 * the comment-list stub and points the server-URL system property at the server, so the activity
 * built by open() loads from it; stopServer undoes both. The tests poll with await, which also
 * advances the paused main looper so posted work can run between checks. The data directory is
 * shared, so a file one test writes into it stays there for the tests that run after it.
 */
package com.ixderia.growth_book.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The growth book's "家园寄语" list, opened from the manifest with the grade and term that
 * GrowthBookRouter.openCommentList passes: a row per baby from the server, the album switch as the
 * server has it, and a switch the server refuses to save turns back.
 */
@RunWith(RobolectricTestRunner.class)
public class GBCommentListActTest {

    private static final String LIST = "eapplication/b/album/v1/queryAlbumCommentList.json";
    private static StubServer server;
    private static File data;

    @BeforeClass
    public static void startServer() throws Exception {
        // A fresh temp directory keeps files the tests write, such as the refused-save envelope,
        // out of stubs/server/data.
        data = Files.createTempDirectory("growth-book-data").toFile();
        File list = new File(data, LIST);
        // mkdirs creates the nested eapplication/b/album/v1 folders so the copy keeps the stub's
        // relative path under data.
        list.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/data", LIST).toPath(), list.toPath());
        // The tests never hardcode a port: the property gets whatever URL server.url() reports for
        // port argument 0.
        server = StubServer.start(data, 0);
        // Set before any activity is built, so every request made by the activity goes to this
        // server.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so the property does not carry over into other test classes run in the same JVM.
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    private static GBCommentListAct open() {
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), GBCommentListAct.class))
                .putExtra("grade_id", "g1").putExtra("term_id", "t1").putExtra("blessRole", "TEACHER");
        // setup() drives the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(GBCommentListAct.class, intent).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 20 ms of real time and advances the main looper 20 ms, so it gives up
        // after 200 rounds, about 4 s. It returns quietly on timeout and leaves the failure to the
        // caller's assertion.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void eachBabysRowAndTheAlbumSwitchComeFromTheServer() throws Exception {
        GBCommentListAct act = open();

        RecyclerView rows = ((GBCommentListView) act.findViewById(R.id.comment_list_view)).getRecyclerView();
        // getChildCount counts only laid-out rows, so it stays 0 until the list reply is bound.
        await(() -> rows.getChildCount() >= 2);
        // Rows are data-bound, so getBinding reads each row's name view in the server's order.
        ItemGrowthCommentBinding first = DataBindingUtil.getBinding(rows.getChildAt(0));
        ItemGrowthCommentBinding second = DataBindingUtil.getBinding(rows.getChildAt(1));
        assertEquals("小明", first.tvName.getText().toString());
        assertEquals("小红", second.tvName.getText().toString());
        assertTrue(((Switch) act.findViewById(R.id.sw_show_in_album)).isChecked());
    }

    @Test
    public void aSwitchTheServerRefusesToSaveTurnsBack() throws Exception {
        // Gives the save endpoint an envelope with success false. Because the file sits in the
        // shared data directory, it stays for any later test.
        Files.write(new File(data, "eapplication/b/album/v1/saveAlbumConfigDetail.envelope.json").toPath(),
                "{\"code\":\"10001\",\"success\":false,\"info\":\"无权限\"}".getBytes(StandardCharsets.UTF_8));
        GBCommentListAct act = open();
        Switch inAlbum = act.findViewById(R.id.sw_show_in_album);
        // Waits for the server's checked state first, so the tap cannot race the initial load.
        await(inAlbum::isChecked);

        // performClick flips the switch at once, before any reply; the refused save then sets it
        // back to checked.
        inAlbum.performClick();
        assertFalse(inAlbum.isChecked());
        await(inAlbum::isChecked);
        assertTrue(inAlbum.isChecked());
    }
}
