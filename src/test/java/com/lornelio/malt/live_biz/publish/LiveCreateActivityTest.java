package com.lornelio.malt.live_biz.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.live_biz.MainActivity;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.play.LivePlayDataActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The live page's entries (the only ones this build has: the C build registers no create-live chat
 * action): the create page opens with its preview at the default resolution and creates the live
 * with the typed title, and a live's data page shows its title and figures from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class LiveCreateActivityTest {

    private static StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-listen-live"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
        System.setProperty("malt.live.appId", "1");
        System.setProperty("malt.live.appSign", "0102030405060708");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("malt.live.appId");
        System.clearProperty("malt.live.appSign");
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        Screens.closeAll();
    }

    @Test
    public void theCreatePageOpensWithTheDefaultResolution() throws Exception {
        Screens.login(1001);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> live = Robolectric.buildActivity(MainActivity.class,
                new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class))).setup();
        opened.add(live);
        live.get().findViewById(R.id.btn_publish_create).performClick();
        Intent intent = Screens.nextStarted();
        assertEquals(LiveCreateActivity.class.getName(), intent.getComponent().getClassName());
        LiveCreateActivity create = Screens.open(intent);
        Screens.assertShows(create, "高清");

        // the one title field on the screen takes the live's title
        Screens.layout(create);
        List<EditText> titles = new ArrayList<>();
        for (int content : new int[]{R.id.layout_content_h, R.id.layout_content_v}) {
            EditText title = create.findViewById(content).findViewById(R.id.et_title);
            if (Screens.reached(title)) titles.add(title);
        }
        assertEquals(1, titles.size());
        // it lies on the camera's picture, which fills the page's top: drawn after it, not hidden under it
        View content = (View) titles.get(0).getParent();
        ViewGroup page = (ViewGroup) content.getParent();
        assertTrue(page.indexOfChild(content) > page.indexOfChild((View) create.findViewById(R.id.preview).getParent()));
        titles.get(0).setText("周末亲子共读");

        // 开始直播 (on mobile data: 确定) puts the preview's snapshot in the object store and creates the live with it as cover
        Screens.tap(create, "开始直播");
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        Intent publish = Screens.nextStarted();
        assertEquals(LivePublishUIActivity.class.getName(), publish.getComponent().getClassName());
        LiveRoomMO created = (LiveRoomMO) publish.getSerializableExtra("live_room");
        assertEquals("周末亲子共读", created.getTitle());
        String cover = created.getCover();
        assertTrue(cover, cover.startsWith(AliyunOssUtils.mediaEndpoint));
        HttpURLConnection stored = (HttpURLConnection) new URL(server.url() + "/" + AliyunOssUtils.mediaBucket + "/"
                + cover.substring(AliyunOssUtils.mediaEndpoint.length())).openConnection();
        assertEquals(200, stored.getResponseCode());
        // and the create page hands the live back to the page that opened it for a result
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertEquals(created.getTitle(), ((LiveRoomMO) shadowOf(create).getResultIntent().getSerializableExtra("live_room")).getTitle());

        // on the live's page, the bottom bar's message icon hides the live's messages
        ActivityController<LivePublishUIActivity> living = Robolectric.buildActivity(LivePublishUIActivity.class, publish).setup();
        opened.add(living);
        Screens.tap(living.get(), R.id.iv_message);
        assertFalse(living.get().findViewById(R.id.ll_message).isShown());
    }

    @Test
    public void theLiveDataPageShowsTheLivesFigures() throws Exception {
        Screens.login(1001);
        ActivityController<MainActivity> live = Robolectric.buildActivity(MainActivity.class,
                new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class))).setup();
        opened.add(live);
        live.get().findViewById(R.id.btn_live_data).performClick();
        Intent intent = Screens.nextStarted();
        assertEquals(LivePlayDataActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LivePlayDataActivity> data = Robolectric.buildActivity(LivePlayDataActivity.class, intent).setup();
        opened.add(data);
        Screens.assertShows(data.get(), "亲子阅读课", "00:00:00", "12");
    }
}
