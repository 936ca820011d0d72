package com.ixderia.growth_book.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixderia.growth_book.R;
import com.ixderia.growth_book.util.GrowthBookRouter;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.g5.Pages;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import api.PlayerApplication;
import server.StubServer;

/**
 * The growth book's root editor, opened as the cloud album opens it (GrowthBookRouter.openRootEdit),
 * lists the book's pages with their edit and delete actions; a page's edit opens the page editor,
 * which saves the page with its chosen photos and refuses a page with none.
 */
@RunWith(RobolectricTestRunner.class)
public class GrowthBookRootEditActTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-g4"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @Before
    public void logIn() {
        UserInfoMO user = new UserInfoMO();
        user.userId = 1001;
        user.token = "token-1001";
        PlayerApplication.saveUserInfo(new DUserInfo(user));
    }

    @After
    public void close() {
        Pages.closeAll();
    }

    private static GrowthBookPageEdit openFirstPagesEditor() throws Exception {
        Activity album = Pages.open(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        GrowthBookRouter.openRootEdit(album, "501");
        GrowthBookRootEditAct root = Pages.open(Pages.next(album));
        assertTrue(Pages.waitUntil(() -> Pages.shown(root).containsAll(Arrays.asList("Sports day", "Painting"))));
        List<String> shown = Pages.shown(root);
        assertEquals(2, Collections.frequency(shown, "删除"));
        assertEquals(2, Collections.frequency(shown, "Edit"));

        Pages.tap(root, "Edit");
        GrowthBookPageEdit page = Pages.open(Pages.next(root));
        assertTrue(Pages.waitUntil(() -> Pages.shown(page).contains("Tomtom ran the relay")));
        return page;
    }

    @Test
    public void aPagesEditorSavesThePageWithItsPhotos() throws Exception {
        GrowthBookPageEdit page = openFirstPagesEditor();
        page.findViewById(R.id.tv_save).performClick();
        assertTrue(Pages.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aPageWithNoPhotoChosenIsNotSaved() throws Exception {
        GrowthBookPageEdit page = openFirstPagesEditor();
        // both photos come chosen: the select-all box clears them
        page.findViewById(R.id.ll_all).performClick();
        page.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择加入成长册的照片", ShadowToast.getTextOfLatestToast());
    }
}
