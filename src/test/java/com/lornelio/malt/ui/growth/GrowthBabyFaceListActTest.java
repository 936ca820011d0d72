package com.lornelio.malt.ui.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.growth.ResultsubmitMO;
import com.lornelio.malt.biz.config.EnvConfigs;

import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.ui.albums.FeedAlbumsAct;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornelio.malt.testing.Screens;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Face collection from the class's baby list (its link names the class) and from the face tiles of
 * a baby's cloud album: a baby with a face opens its face photos, a baby without one opens the face
 * camera titled with its name, where a photo goes up, is compared and submitted.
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

    /** The face tiles of a baby's cloud album: a baby without a face opens the face camera with its name. */
    @Test
    public void aFaceTileOfTheCloudAlbumOpensTheFaceCameraWithItsName() throws Exception {
        BabyMO baby = new BabyMO();
        baby.id = 11;
        Activity babyPage = Screens.open(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        FeedAlbumsAct.openAct(babyPage, baby, null, false, 0, 11);
        Activity albums = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(albums).containsAll(Arrays.asList("Tom Li", "Amy Wu"))));
        Screens.tap(albums, "Amy Wu");
        // the first time, a guide comes before the camera
        View guide = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(guide).contains("去采集人脸"));
        Screens.tap(guide.findViewById(R.id.ll_guide));
        Activity camera = Screens.open(Screens.nextStarted());
        assertTrue(Screens.texts(camera).contains("Amy Wu人脸采样"));
    }

    /**
     * A face picked from the album goes up to the object store (the stand-in, through the host
     * setting), is compared with the old one (too unlike: the user removes the old photos), is
     * submitted and the result page shows it; the store serves the photo at the address the app gives it.
     */
    @Test
    public void aFaceFromTheAlbumIsUploadedComparedAndSubmitted() throws Exception {
        Activity babies = babies();
        Screens.tap(babies, "Amy Wu");
        Activity camera = Screens.open(Screens.nextStarted());
        // a second later (the album picker ignores a second open within 800 ms of the last)
        Thread.sleep(1000);
        Screens.tap(camera, "相册");
        Intent album = Screens.nextStarted();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "amy.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        shadowOf(camera).receiveResult(album, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));

        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("新的人脸和原人脸相似度过低")));
        View remove = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tapText(remove, "移出原照片");
        Intent result = Screens.nextStarted();
        ResultsubmitMO submitted = (ResultsubmitMO) result.getSerializableExtra("MODEL_KEY");
        Activity page = Screens.open(result);
        assertTrue(Screens.texts(page).containsAll(Arrays.asList("识别成功", "已为您找到宝宝的照片")));
        assertTrue(camera.isFinishing());

        HttpURLConnection stored = (HttpURLConnection) new URL(EnvConfigs.url(submitted.getAvatarUrl())).openConnection();
        assertEquals(200, stored.getResponseCode());
        assertTrue(stored.getContentLength() > 0);
    }

    private static void tapText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tapText(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
