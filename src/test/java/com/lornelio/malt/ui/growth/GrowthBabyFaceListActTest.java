package com.lornelio.malt.ui.growth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.malt.g4.StandIn;
import com.lornelio.malt.testing.Screens;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Face collection from the class's baby list (its link names the class): a baby with a face
 * opens its face photos, a baby without one opens the face camera titled with its name.
 */
@RunWith(RobolectricTestRunner.class)
public class GrowthBabyFaceListActTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server();
    @Rule
    public final ExternalResource parent = StandIn.loggedIn();

    @Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Activity babies() throws Exception {
        Activity babies = Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse("maltbabyc://ixderia_c/growth/faceList?gradeId=7"))
                .setClass(RuntimeEnvironment.getApplication(), GrowthBabyFaceListAct.class));
        assertTrue(Screens.waitFor(() -> Screens.texts(babies).containsAll(Arrays.asList("Tom Li", "Amy Wu"))));
        return babies;
    }

    @Test
    public void aBabyWithAFaceShowsItsFacePhotos() throws Exception {
        Activity babies = babies();
        Screens.tap(babies, "Tom Li");
        Activity photos = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(photos).containsAll(Arrays.asList("Tom Li", "共2张照片", "2024-03-01"))));
    }

    @Test
    public void aBabyWithoutAFaceOpensTheFaceCameraWithItsName() throws Exception {
        Activity babies = babies();
        Screens.tap(babies, "Amy Wu");
        Activity camera = Screens.open(Screens.nextStarted());
        assertTrue(Screens.texts(camera).containsAll(Arrays.asList("Amy Wu人脸采样", "请拍摄宝宝的清晰正脸照片")));
    }
}
