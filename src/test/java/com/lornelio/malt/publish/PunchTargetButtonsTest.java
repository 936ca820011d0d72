package com.lornelio.malt.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.events.TargetStatusEvent;
import com.lornelio.malt.publish.view.PublishMediaView;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.smalltarget.SmallTargetDetailAct;
import com.lornelio.malt.utils.RouteNavigator;
import com.luck.picture.lib.PictureHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import server.StubServer;

/**
 * The small-target punch screen (as a goal's 去打卡 opens it): 详情 opens the goal's detail; 完成了 punches the day
 * and opens its record, whose 发布 wants a photo and 跳过 closes it; with a line and a photo 发布 uploads the photo,
 * publishes the record and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PunchTargetButtonsTest {
    private static StubServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-chat-punch"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @Before
    public void logIn() {
        Screens.login(1001);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    private static PunchTargetAct openPunch() throws Exception {
        // the publish page plays its guide sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Screens.routeFromThisApp();
        RouteNavigator.openSmallTargetPunch("i1", "1718000000000");
        PunchTargetAct punch = Screens.open(Screens.nextStarted());
        Screens.assertShows(punch, "每天读一本书");
        return punch;
    }

    /** 完成了: the day is punched and its record opens. */
    private static PublishTargetAct punchTheDay(PunchTargetAct punch) throws Exception {
        punch.findViewById(com.ixderia.small_target_punch.R.id.iv_yes).performClick();
        Intent record = Screens.nextStarted();
        assertEquals(PublishTargetAct.class.getName(), record.getComponent().getClassName());
        PublishTargetAct publish = Screens.open(record);
        Screens.assertShows(publish, "发布", "跳过");
        return publish;
    }

    @Test
    public void yesPunchesTheDayAndOpensItsRecord() throws Exception {
        PunchTargetAct punch = openPunch();
        Screens.tap(punch, "详情");
        Intent detail = Screens.nextStarted();
        assertEquals(SmallTargetDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("g1", detail.getStringExtra("GOAL_LIBRARY_ID"));
        Screens.assertShows(Screens.open(detail), "每天读一本书", "去打卡");

        PublishTargetAct publish = punchTheDay(punch);
        // 发布 checks the record first: it has no photo yet
        Screens.tap(publish, "发布");
        assertEquals("请选择要发布的图片视频", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        // the day is punched and the record not required: 跳过 closes the page
        Screens.tap(publish, "跳过");
        assertTrue(publish.isFinishing());
    }

    @Test
    public void aRecordWithALineAndAPhotoIsPublished() throws Exception {
        PublishTargetAct publish = punchTheDay(openPunch());
        ((EditText) publish.findViewById(com.ixderia.publish.R.id.et_content)).setText("今天读了小熊的故事");
        File file = folder.newFile("photo.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        MaltMediaMO photo = new MaltMediaMO(file.getAbsolutePath());
        photo.width = 64;
        photo.height = 48;
        photo.type = MediumTypeEnum.IMAGE.code;
        // the album picker hands back the photo
        ((PublishMediaView) publish.findViewById(com.ixderia.small_target_punch.R.id.publishMediaView)).onActivityResult3(188,
                Activity.RESULT_OK, PictureHelper.putIntentResult(Collections.singletonList(photo)));
        Screens.idle();

        Screens.tap(publish, "发布");
        // the photo goes up first, then the record is published and bound to the day, and the page closes
        assertTrue(Screens.waitFor(publish::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        // the goal's pages learn of the published record by the id the server gave it
        TargetStatusEvent published = EventBus.getDefault().getStickyEvent(TargetStatusEvent.class);
        assertTrue(published.isSharePublish() && !published.targetId.isEmpty());
    }
}
