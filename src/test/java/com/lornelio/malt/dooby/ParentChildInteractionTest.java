/*
 * Starts a stub server over one resource folder shared by the whole class and points the app's
 * server URL property at it. The test then signs in, opens the page by its route with baby, class,
 * system and lesson ids, and checks the posts and the submit label it shows. It also checks that
 * the title bar's view can be reached after layout. Each test closes every screen it opened.
 */
package com.lornelio.malt.dooby;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.StubServer;

/** A lesson's parent-child interaction page (route /app/parentchildinteraction): the class's posts under its title bar. */
@RunWith(RobolectricTestRunner.class)
public class ParentChildInteractionTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-chat-punch"), 0);
        // Set before any screen opens, so the page's requests go to the stub.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so later test classes do not inherit the stub's address.
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void theLessonsPostsAreListed() throws Exception {
        Screens.login(1001);
        Bundle extras = new Bundle();
        extras.putLong("babyId", 11);
        extras.putLong("gradeId", 5);
        extras.putString("SYSTEM_ID", "23");
        extras.putString("LESSON_ID", "1632");
        ParentChildInteractionActivity page = Screens.open(Screens.route("/app/parentchildinteraction", extras));

        Screens.assertShows(page, "一起读了三本绘本");
        assertTrue(Screens.texts(page).contains("我们一起做了手工"));
        assertTrue(Screens.texts(page).contains("我要提交"));
        // the title bar lies over the top of the posts, where a finger reaches its back button
        Screens.layout(page);
        assertTrue(Screens.reached(page.findViewById(com.lornelio.malt.R.id.toolbar_main)));
    }
}
