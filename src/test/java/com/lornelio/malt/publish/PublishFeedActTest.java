package com.lornelio.malt.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.FeedBizEnum;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.music.AudioPlayer;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.testing.Screens;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import api.PlayerApplication;

/**
 * The composer of a child's post (the publish screen the centre tab leads to), opened from the
 * manifest with a picked photo: what it refuses, and the post it keeps for the upload task with
 * what that sends to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class PublishFeedActTest {

    private static final String PUBLISH = "/feed/feeds/v1/publishFeed";
    private static final LinkedBlockingQueue<String[]> requests = new LinkedBlockingQueue<>();
    private static HttpServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(new String[]{path, body});
            // the new post's id is the server's answer to the publish; the rest is a plain success
            String data = path.equals(PUBLISH) ? "\"F-1\"" : "null";
            byte[] answer = ("{\"code\":\"00000000\",\"success\":true,\"info\":\"\",\"total\":0,\"data\":" + data + "}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, "http://localhost:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @After
    public void dropKeptEvents() {
        // the composer and the upload keep their word for a home that opens later (a refresh, the
        // bar's end); no home opens here, and the event bus outlives the test
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Before
    public void logIn() {
        // as on a device, the composer's background-music player started before it has a track only
        // reports an error
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // that player is the app's shared AudioPlayer's, which an earlier test (a feed page it closed)
        // may have made before this listener was set: it is let go, as the composer lets it go when it
        // is left
        AudioPlayer.getInstance().release();
        requests.clear();
        UserInfoMO login = new UserInfoMO();
        login.userId = 1001;
        login.token = "token-1001-0123456789abcdefghijklmnop";
        login.nickName = "小禾妈妈";
        PlayerApplication.saveUserInfo(new DUserInfo(login));
    }

    private static String[] awaitRequest(String path, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // the app's clock moves on too: the upload starts a second after the progress dialog
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            String[] r = requests.poll(50, TimeUnit.MILLISECONDS);
            if (r != null && r[0].equals(path)) {
                return r;
            }
        }
        return null;
    }

    private static PublishFeedAct open(List<MaltMediaMO> picked, boolean inBackground) {
        BabyMO baby = new BabyMO();
        baby.id = 11;
        baby.nickName = "小禾";
        baby.relationName = "妈妈";
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setComponent(new ComponentName(app, PublishFeedAct.class))
                .putExtra("baby_key", baby)
                .putExtra("image_list_key", (Serializable) picked)
                .putExtra("is_resource_empty_key", true)
                .putExtra("is_upload_background_key", inBackground);
        PublishFeedAct act = Robolectric.buildActivity(PublishFeedAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return act;
    }

    private MaltMediaMO photo() throws Exception {
        File file = folder.newFile("photo.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        MaltMediaMO media = new MaltMediaMO(file.getAbsolutePath());
        media.width = 64;
        media.height = 48;
        return media;
    }

    @Test
    public void aPostWithoutAPhotoIsRefusedAndNothingIsSent() throws Exception {
        PublishFeedAct act = open(new ArrayList<>(), true);

        act.findViewById(com.lornelio.malt.biz.R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        assertEquals(act.getString(R.string.feed_no_media), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        assertNull(awaitRequest(PUBLISH, 500));
    }

    @Test
    public void aPhotoPostIsKeptForUploadWithTheChildTheTextAndThePhoto() throws Exception {
        List<MaltMediaMO> picked = new ArrayList<>();
        MaltMediaMO photo = photo();
        picked.add(photo);
        PublishFeedAct act = open(picked, true);

        // without a title or a text the first tap only suggests one
        act.findViewById(com.lornelio.malt.biz.R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals("带有标题和文字的动态，更有纪念意义哦～", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());

        ((EditText) act.findViewById(R.id.et_content)).setText("第一次自己吃饭");
        // the text takes a moment to type: the second tap is no double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        act.findViewById(com.lornelio.malt.biz.R.id.tv_save).performClick();

        // the post is kept on the device for the upload task, and the composer closes
        for (int i = 0; i < 500 && !act.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        List<FeedInfo> pending = FeedInfoDao.listByStatus(1);
        assertEquals(1, pending.size());
        FeedInfo feed = pending.get(0);
        assertEquals("1001", feed.publisher.uid);
        assertEquals(1, feed.mediaList.size());
        assertEquals(photo.path, feed.mediaList.get(0).path);

        // what the upload sends to the server for it
        JsonObject post = JsonParser.parseString(GsonUtils.toJson(new FeedMO(feed))).getAsJsonObject();
        assertEquals(11, post.get("babyId").getAsLong());
        assertEquals("第一次自己吃饭", post.get("description").getAsString());
        assertEquals(MaltClientEnum.C.code, post.get("announcer").getAsInt());
        JsonArray media = post.getAsJsonArray("medias");
        assertEquals(1, media.size());
    }

    @Test
    public void onWiFiAWaitingPostWhosePhotoIsUploadedIsPublished() throws Exception {
        // the upload waits for Wi-Fi unless the user allows mobile data
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        FeedInfo feed = new FeedInfo();
        feed.bizType = FeedBizEnum.FEED.code;
        feed.type = MediumTypeEnum.IMAGE.code;
        feed.babyId = 11;
        feed.description = "公园里放风筝";
        feed.recordTime = new Date();
        feed.status = 1;
        MaltMediaMO photo = photo();
        photo.status = 1;
        photo.setUrl("http://localhost/media/kite.jpg");
        feed.mediaList = new ArrayList<>();
        feed.mediaList.add(photo);
        assertTrue(FeedInfoDao.saveOrUpdateWithMedia(feed));
        EventBus.getDefault().removeStickyEvent(FeedBarEvent.class);

        TaskStarter.startDefault();

        String[] publish = awaitRequest(PUBLISH, 20000);
        assertNotNull(publish);
        JsonObject post = JsonParser.parseString(publish[1]).getAsJsonObject();
        assertEquals(11, post.get("babyId").getAsLong());
        assertEquals("公园里放风筝", post.get("description").getAsString());
        assertEquals(1, post.getAsJsonArray("medias").size());
        // the task then tells the home's bar that all is out (kept for a home that opens later)
        assertTrue(Screens.waitFor(() -> {
            FeedBarEvent bar = EventBus.getDefault().getStickyEvent(FeedBarEvent.class);
            return bar != null && bar.progress == 100;
        }));
    }
}
