package com.lornelio.malt.listen.ui.feed.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.malt.api.model.ListAlbumMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.feed.fragment.AlbumFragment;
import com.lornelio.malt.testing.Screens;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.StubServer;

/**
 * The album picker, opened from the manifest (nothing in the app starts it yet): it lists the
 * server's album categories and their albums, and a tapped album goes back to the caller under
 * MODEL_KEY; a page the server refuses is asked for again by the next pull.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YASelectAlbumActivityTest {

    private static StubServer server;
    private static File data;
    private ActivityController<YASelectAlbumActivity> controller;
    private ActivityController<YASelectVoiceActivity> voices;

    @BeforeClass
    public static void startServer() throws Exception {
        // server-listen-live's answers, in a folder whose album pages the test changes
        data = Files.createTempDirectory("server-listen").toFile();
        FileUtils.copyDirectory(new File("src/test/resources/server-listen-live"), data);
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
        if (voices != null) voices.pause().stop().destroy();
    }

    /** The text view on the screen showing the text (the page's lists are laid out side by side). */
    private static View shown(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aTappedAlbumGoesBackToTheCaller() throws Exception {
        Screens.login(1001);
        controller = Robolectric.buildActivity(YASelectAlbumActivity.class,
                new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), YASelectAlbumActivity.class))).setup();
        YASelectAlbumActivity picker = controller.get();
        Screens.assertShows(picker, "故事", "儿歌", "三只小猪", "小红帽");

        View album = shown(picker.getWindow().getDecorView(), "三只小猪");
        while (album.getId() != R.id.ll_item) album = (View) album.getParent();
        album.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ListAlbumMO.AlbumListBean chosen = (ListAlbumMO.AlbumListBean) shadowOf(picker).getResultIntent().getSerializableExtra("MODEL_KEY");
        assertEquals("三只小猪", chosen.getTitle());
    }

    private static void write(String path, String json) throws Exception {
        Files.write(new File(data, path).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aRefusedPageIsAskedForAgain() throws Exception {
        // each page is answered by its own entry: the first page's two albums, then the second's one
        write("feed/ting/v1/listAlbum.json", "[{\"page\": 0, \"count\": 3, \"albumList\": ["
                + "{\"id\": 1, \"albumId\": 9001, \"title\": \"三只小猪\", \"voiceCount\": 2},"
                + "{\"id\": 2, \"albumId\": 9002, \"title\": \"小红帽\", \"voiceCount\": 3}]},"
                + "{\"page\": 1, \"count\": 3, \"albumList\": [{\"id\": 3, \"albumId\": 9003, \"title\": \"龟兔赛跑\", \"voiceCount\": 4}]}]");
        write("feed/ting/v1/listAlbum.by.json", "[\"page\"]");
        File refusal = new File(data, "feed/ting/v1/listAlbum.envelope.json");
        try {
            Screens.login(1001);
            controller = Robolectric.buildActivity(YASelectAlbumActivity.class,
                    new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), YASelectAlbumActivity.class))).setup();
            YASelectAlbumActivity picker = controller.get();
            Screens.assertShows(picker, "三只小猪", "小红帽");
            AlbumFragment albums = (AlbumFragment) picker.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof AlbumFragment).findFirst().get();

            // the second page fails: the server answers an error
            write("feed/ting/v1/listAlbum.envelope.json", "{\"code\": \"500\", \"success\": false, \"info\": \"服务器开小差啦\", \"data\": null}");
            albums.onLoadMore(albums.getView().findViewById(R.id.refreshLayout));
            Screens.waitFor(() -> "服务器开小差啦".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("服务器开小差啦", ShadowToast.getTextOfLatestToast());

            // the next pull asks for the second page again, not a third
            refusal.delete();
            albums.onLoadMore(albums.getView().findViewById(R.id.refreshLayout));
            Screens.assertShows(picker, "三只小猪", "小红帽", "龟兔赛跑");
        } finally {
            refusal.delete();
            new File(data, "feed/ting/v1/listAlbum.by.json").delete();
            FileUtils.copyFile(new File("src/test/resources/server-listen-live/feed/ting/v1/listAlbum.json"), new File(data, "feed/ting/v1/listAlbum.json"));
        }
    }

    /** The row of the voice on the screen whose title is given. */
    private static View voiceRow(YASelectVoiceActivity picker, String title) {
        View row = shown(picker.getWindow().getDecorView(), title);
        while (row.getId() != R.id.ll_item) row = (View) row.getParent();
        return row;
    }

    @Test
    public void aVoiceTappedAgainLosesItsNumber() throws Exception {
        Screens.login(1001);
        voices = Robolectric.buildActivity(YASelectVoiceActivity.class,
                new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), YASelectVoiceActivity.class))).setup();
        YASelectVoiceActivity picker = voices.get();
        Screens.assertShows(picker, "故事", "晚安故事");

        // a tap picks the voice: its row shows its number in the picks
        voiceRow(picker, "晚安故事").performClick();
        Screens.assertShows(picker, "添加(1)");
        Screens.layout(picker);
        assertEquals("1", ((TextView) voiceRow(picker, "晚安故事").findViewById(R.id.tv_select_num)).getText().toString());

        // a second tap takes it back: the row shows no number
        voiceRow(picker, "晚安故事").performClick();
        Screens.layout(picker);
        assertEquals("", ((TextView) voiceRow(picker, "晚安故事").findViewById(R.id.tv_select_num)).getText().toString());
    }
}
