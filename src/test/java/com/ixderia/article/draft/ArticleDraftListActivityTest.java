/*
 * Runs the article draft list against a StubServer whose data folder holds a two-draft list file.
 * The EnvConfigs.SERVER_URL_PROPERTY system property points the app at that server for the whole
 * class. The test logs in, opens the draft list route for a school, checks the count heading and
 * both titles, and deletes the first row through its confirm dialog. It expects the count to drop
 * to one and a success toast. Opening the route again must show only the remaining draft, so a
 * fresh screen confirms the deletion.
 */
package com.ixderia.article.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** A school's article drafts from their route: the two drafts under the count, one deleted through its dialog, gone when they are opened again. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDraftListActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        File data = Files.createTempDirectory("server-data").toFile();
        File list = new File(data, "content/MOBILE/article/v1/draft/list.json");
        // Files.write does not create missing folders, so the parent path is made first.
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), ("[{\"draftId\":\"d1\",\"orgId\":\"5\",\"title\":\"春游通知草稿\"},"
                + "{\"draftId\":\"d2\",\"orgId\":\"5\",\"title\":\"家长会草稿\"}]").getBytes(StandardCharsets.UTF_8));
        // Port 0 asks for any free port, so the address to use comes from server.url().
        server = StubServer.start(data, 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property after the class keeps later test classes from pointing at a
        // stopped server.
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void theDraftsAreListedAndOneIsDeleted() throws Exception {
        Screens.login(1001);
        Bundle extras = new Bundle();
        extras.putString("orgId", "5");
        extras.putString("orgType", "SCHOOL");
        ArticleDraftListActivity act = Screens.open(Screens.route("/article_api/draft/list", extras));
        Screens.assertShows(act, "草稿箱（2）", "春游通知草稿", "家长会草稿");

        List<View> deletes = new ArrayList<>();
        // getTouchables collects the window's touchable views, and iv_delete marks the delete icon
        // on a row, so two drafts must give two icons.
        for (View v : act.getWindow().getDecorView().getTouchables()) {
            if (v.getId() == com.ixderia.article.R.id.iv_delete) deletes.add(v);
        }
        assertEquals(2, deletes.size());
        deletes.get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("删除文章"));
        for (View v : dialog.getWindow().getDecorView().getTouchables()) {
            // Every touchable TextView whose text equals the confirm label is clicked.
            // contentEquals compares the CharSequence without converting it to a String first.
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
        Screens.assertShows(act, "草稿箱（1）");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // one of the two rows is left once the removal has run
        assertTrue(Screens.waitFor(() -> Screens.texts(act).contains("春游通知草稿") != Screens.texts(act).contains("家长会草稿")));
        // The remaining title is read from the screen instead of assumed, and the reopened list
        // must match it.
        String left = Screens.texts(act).contains("春游通知草稿") ? "春游通知草稿" : "家长会草稿";

        // the drafts opened again: the one left only
        ArticleDraftListActivity again = Screens.open(Screens.route("/article_api/draft/list", extras));
        Screens.assertShows(again, "草稿箱（1）", left);
    }
}
