package com.lornelio.malt.ui.growth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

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

import java.io.File;
import java.util.Arrays;

import api.PlayerApplication;
import server.StubServer;

/**
 * Face collection from the class's baby list (its link names the class): a baby with a face
 * opens its face photos, a baby without one opens the face camera titled with its name.
 */
@RunWith(RobolectricTestRunner.class)
public class GrowthBabyFaceListActTest {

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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void close() {
        Pages.closeAll();
    }

    private static Activity babies() throws Exception {
        Activity babies = Pages.open(new Intent(Intent.ACTION_VIEW, Uri.parse("maltbabyc://ixderia_c/growth/faceList?gradeId=7"))
                .setClass(RuntimeEnvironment.getApplication(), GrowthBabyFaceListAct.class));
        assertTrue(Pages.waitUntil(() -> Pages.shown(babies).containsAll(Arrays.asList("Tom Li", "Amy Wu"))));
        return babies;
    }

    @Test
    public void aBabyWithAFaceShowsItsFacePhotos() throws Exception {
        Activity babies = babies();
        Pages.tap(babies, "Tom Li");
        Activity photos = Pages.open(Pages.next(babies));
        assertTrue(Pages.waitUntil(() -> Pages.shown(photos).containsAll(Arrays.asList("Tom Li", "共2张照片", "2024-03-01"))));
    }

    @Test
    public void aBabyWithoutAFaceOpensTheFaceCameraWithItsName() throws Exception {
        Activity babies = babies();
        Pages.tap(babies, "Amy Wu");
        Activity camera = Pages.open(Pages.next(babies));
        assertTrue(Pages.shown(camera).containsAll(Arrays.asList("Amy Wu人脸采样", "请拍摄宝宝的清晰正脸照片")));
    }
}
