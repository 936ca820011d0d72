package com.lornelio.malt.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.app.Activity;
import android.content.Intent;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.api.model.VisibleDoluMO;
import com.lornelio.malt.api.model.VisibleMO;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.music.AudioPlayer;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.feed.SelectProductTabAct;
import com.lornelio.malt.ui.feed.SelectShopScopeAct;
import com.luck.picture.lib.PictureHelper;
import com.solnorio.android.utils.RepeatGuard;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import server.StubServer;

/**
 * Publishing as a Duoluu account, as publish step 1 opens it: for an organisation (PublishDoluShopFeedAct) the shop
 * scope row with the account's shops, its picker listing them, the check that refuses a post without a photo, and a
 * post with a photo kept for upload as the account's; for a brand (PublishDoluBrandFeedAct) the product row, which opens
 * the product picker and names what was picked; for a
 * personal account (PublishDoluNmFeedAct) the hot topics.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishDoluShopFeedActTest {

    private static StubServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ActivityController<? extends BasePublishFeedAct> publish;
    private ActivityController<SelectShopScopeAct> scope;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-study-island"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        if (scope != null) scope.pause().stop().destroy();
        if (publish != null) publish.pause().stop().destroy();
    }

    /** The feed publish step 1 hands on for an account. */
    private static FeedInfo feedOf(long dooluuId) {
        DoluNmMO account = new DoluNmMO();
        account.setId(dooluuId);
        account.setName("绘本馆旗舰店");
        FeedInfo feed = new FeedInfo();
        feed.dooluu = account;
        feed.dooluuId = dooluuId;
        feed.type = "IMAGE";
        feed.mediaList = new ArrayList<>();
        return feed;
    }

    private <T extends BasePublishFeedAct> T openComposer(Class<T> page, FeedInfo feed) {
        Screens.login(1001);
        // as on a device, the composer's background-music player started before it has a track only reports an
        // error; the app's shared player an earlier test made is let go, as the composer lets it go when left
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        AudioPlayer.getInstance().release();
        ActivityController<T> composer = Robolectric.buildActivity(page,
                new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), page)).putExtra("feed_key", feed)).setup();
        publish = composer;
        return composer.get();
    }

    @Test
    public void theScopeRowListsTheAccountsShopsAndAPostNeedsAPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.assertShows(openComposer(PublishDoluShopFeedAct.class, feedOf(5502)), "主页及2个门店展示");

        publish.get().findViewById(R.id.feed_shop_scope).performClick();
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectShopScopeAct.class.getName(), picker.getComponent().getClassName());
        scope = Robolectric.buildActivity(SelectShopScopeAct.class, picker).setup();
        Screens.assertShows(scope.get(), "绘本馆朝阳店", "绘本馆海淀店");

        publish.get().findViewById(com.lornelio.malt.biz.R.id.tv_save).performClick();
        assertEquals(publish.get().getString(R.string.feed_no_media), ShadowToast.getTextOfLatestToast());

        // with a photo from the album picker the post is kept for upload and the composer closes
        File file = folder.newFile("photo.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        MaltMediaMO photo = new MaltMediaMO(file.getAbsolutePath());
        photo.width = 64;
        photo.height = 48;
        publish.get().onActivityResult(188, Activity.RESULT_OK, PictureHelper.putIntentResult(Collections.singletonList(photo)));
        // no tap just before, as in a new process (the guard against double taps keeps the last tap's time in a static
        // field, which an earlier test's clock may have left ahead of this one's)
        java.lang.reflect.Field lastTap = RepeatGuard.class.getDeclaredField("sLastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
        publish.get().findViewById(com.lornelio.malt.biz.R.id.tv_save).performClick();
        assertTrue(publish.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(publish.get()).getResultCode());
        assertTrue(FeedInfoDao.listByStatus(1).stream().anyMatch(kept -> kept.dooluuId == 5502
                && kept.mediaList.size() == 1 && file.getAbsolutePath().equals(kept.mediaList.get(0).path)));
    }

    @Test
    public void aScopeWithNeitherTheHomePageNorAShopCannotBeSaved() throws Exception {
        // a post whose stored scope shows it nowhere
        FeedInfo feed = feedOf(5502);
        feed.visible = new VisibleMO();
        feed.visible.dooluuVisible = new VisibleDoluMO();
        feed.visible.dooluuVisible.shopShow = new ArrayList<>();
        openComposer(PublishDoluShopFeedAct.class, feed).findViewById(R.id.feed_shop_scope).performClick();
        scope = Robolectric.buildActivity(SelectShopScopeAct.class, Screens.nextStarted()).setup();
        Screens.assertShows(scope.get(), "绘本馆朝阳店", "绘本馆海淀店");
        assertFalse(scope.get().findViewById(com.lornelio.malt.biz.R.id.tv_save).isEnabled());
    }

    @Test
    public void theBrandComposersProductRowOpensThePickerAndShowsThePickedProducts() throws Exception {
        PublishDoluBrandFeedAct composer = openComposer(PublishDoluBrandFeedAct.class, feedOf(5502));
        Screens.assertShows(composer, "添加商品");
        Screens.tap(composer, "添加商品");
        Intent picker = Screens.nextStarted();
        assertEquals(SelectProductTabAct.class.getName(), picker.getComponent().getClassName());

        // the picker hands back what was ticked
        com.google.gson.Gson gson = new com.google.gson.Gson();
        ArrayList<ProductMO> picked = new ArrayList<>();
        picked.add(gson.fromJson("{\"id\": 701, \"name\": \"亲子绘本套装\"}", ProductMO.class));
        shadowOf(composer).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("feed_selected_product", picked));
        Screens.assertShows(composer, "亲子绘本套装");
        picked.add(gson.fromJson("{\"id\": 702, \"name\": \"绘本年卡\"}", ProductMO.class));
        shadowOf(composer).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("feed_selected_product", picked));
        Screens.assertShows(composer, "亲子绘本套装", "2个商品");
    }

    @Test
    public void aPersonalAccountsComposerOffersTheHotTopics() throws Exception {
        Screens.assertShows(openComposer(PublishDoluNmFeedAct.class, feedOf(5501)), "亲子阅读", "周末去哪儿");
    }

    @Test
    public void aPersonalAccountsPostWithoutAPlaceNamesNoCity() throws Exception {
        FeedInfo feed = feedOf(5501);
        feed.recordTime = new java.util.Date();
        PublishDoluNmFeedAct composer = openComposer(PublishDoluNmFeedAct.class, feed);
        // no place is known on the phone: the post goes out with a photo and no city, place or address
        File file = folder.newFile("walk.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        MaltMediaMO photo = new MaltMediaMO(file.getAbsolutePath());
        photo.width = 64;
        photo.height = 48;
        composer.onActivityResult(188, Activity.RESULT_OK, PictureHelper.putIntentResult(Collections.singletonList(photo)));
        java.lang.reflect.Field lastTap = RepeatGuard.class.getDeclaredField("sLastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
        composer.findViewById(com.lornelio.malt.biz.R.id.tv_save).performClick();
        assertTrue(composer.isFinishing());
        FeedInfo kept = FeedInfoDao.listByStatus(1).stream().filter(f -> f.dooluuId == 5501
                && f.mediaList.size() == 1 && file.getAbsolutePath().equals(f.mediaList.get(0).path)).findFirst().get();
        assertEquals(null, kept.publisherLocation.city);
        assertEquals(null, kept.publisherLocation.name);
        assertEquals(null, kept.publisherLocation.address);
    }
}
