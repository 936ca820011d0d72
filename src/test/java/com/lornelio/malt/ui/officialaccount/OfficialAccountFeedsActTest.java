/*
 * Opens a school's official-account screen by its deep link and checks the two feeds a stub server
 * returns. The server reads a temporary folder into which startServer writes the feed list JSON,
 * so the test controls the data exactly. The screen's feeds fragment is then found, and both its
 * adapter count and its drawn rows are checked.
 */
package com.lornelio.malt.ui.officialaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.lornelio.malt.Pages;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.tabs.OfficialAccountFeedsFragment;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import server.StubServer;

/** A school's official account, opened by its link: the account's feeds from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class OfficialAccountFeedsActTest {

    private static StubServer server;
    private ActivityController<OfficialAccountFeedsAct> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        File data = Files.createTempDirectory("server-data").toFile();
        // The file's path under the folder mirrors the feed query's request path, with .json
        // appended.
        File feeds = new File(data, "feed/feeds/v10/queryFeeds.json");
        feeds.getParentFile().mkdirs();
        // Two ARTICLE entries of type long-image-text, whose titles the end of the test looks for
        // among the drawn rows.
        Files.write(feeds.toPath(), ("{\"feedList\":["
                + "{\"id\":\"a1\",\"bizType\":\"ARTICLE\",\"type\":\"long-image-text\",\"title\":\"秋季运动会报名开始了\"},"
                + "{\"id\":\"a2\",\"bizType\":\"ARTICLE\",\"type\":\"long-image-text\",\"title\":\"下周一校园开放日\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(data, 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void theAccountsFeedsAreListed() throws Exception {
        Screens.login(1001);
        Application app = RuntimeEnvironment.getApplication();
        // A VIEW intent with the app's own scheme and schoolId=31 in its query, pinned to the
        // activity by an explicit component.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("maltbabyc://ixderia_c/officialAccountFeeds?schoolId=31"))
                .setComponent(new ComponentName(app, OfficialAccountFeedsAct.class));
        controller = Robolectric.buildActivity(OfficialAccountFeedsAct.class, link).setup();
        OfficialAccountFeedsAct act = controller.get();
        // Idled twice, so main-thread work queued while the first pass runs is also done before
        // the checks.
        Pages.idle();
        Pages.idle();

        // The activity takes the school id from the link's query, as the string "31".
        assertEquals("31", act.mSchoolId);
        OfficialAccountFeedsFragment feeds = null;
        // The fragment is found by type among those the activity added; if several matched, the
        // last one would be used.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof OfficialAccountFeedsFragment) feeds = (OfficialAccountFeedsFragment) f;
        }
        assertNotNull(feeds);
        // The adapter must hold exactly the two feeds written above, checked before any layout.
        assertEquals(2, feeds.mAdapter.getBasicItemCount());
        Pages.layOut(act);
        // The texts are read only after layout, and texts.toString() is the failure message, so a
        // mismatch prints what the list did draw.
        List<String> texts = Screens.texts(feeds.mRecyclerView);
        assertTrue(texts.toString(), texts.contains("秋季运动会报名开始了") && texts.contains("下周一校园开放日"));
    }
}
