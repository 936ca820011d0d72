package com.lornelio.malt.ui.globalsearch;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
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

import server.StubServer;

/**
 * The evaluation search, opened as a link opens it (its Duoluu account in the link's dooluuId): a
 * searched word lists the evaluations the server found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class EvaluateSearchActTest {

    private static StubServer server;
    private ActivityController<EvaluateSearchAct> controller;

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
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void aSearchedWordListsTheEvaluations() throws Exception {
        Screens.login(1001);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("maltbabyc://ixderia_c/evaluate/search?dooluuId=d9"))
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), EvaluateSearchAct.class));
        controller = Robolectric.buildActivity(EvaluateSearchAct.class, link).setup();
        EditText box = controller.get().findViewById(com.ixderia.search.R.id.et_search);
        box.setText("绘本");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.assertShows(controller.get(), "绘本很好看", "绘本讲解清楚");
    }

    @Test
    public void aWordWithABracketIsMatchedAsTyped() throws Exception {
        // the rows colour the searched word where it occurs; a bracket in it is a plain character
        Screens.login(1001);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("maltbabyc://ixderia_c/evaluate/search?dooluuId=d9"))
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), EvaluateSearchAct.class));
        controller = Robolectric.buildActivity(EvaluateSearchAct.class, link).setup();
        EditText box = controller.get().findViewById(com.ixderia.search.R.id.et_search);
        box.setText("绘本(");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.assertShows(controller.get(), "绘本很好看", "绘本讲解清楚");
    }
}
