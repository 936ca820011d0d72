package com.ixderia.growth_book.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderia.growth_book.R;
import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.testing.Screens;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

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
import java.util.ArrayList;
import java.util.Collections;

/**
 * A teacher-and-me page of the growth book: 合影照片 → 从手机相册选择, the photo picked goes up to the object store,
 * is saved with the page and shows back in its row as the object store serves it.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherAndMeGrowthConfigActTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("stubs/server/data");
    /**
     * An instance rule, so a parent is logged in afresh before each test.
     */
    @Rule
    public final ExternalResource parent = StandIn.loggedIn();

    @Test
    public void thePickedPhotoIsSavedAndShowsBack() throws Exception {
        TeacherAndMeGrowthConfigAct config = openConfig();
        Screens.tap(config, "合影照片");
        // Needs the sheet opened by the tap above, because pickFromAlbum reads the latest dialog.
        pickFromAlbum(config);
        ImageView shown = config.findViewById(R.id.iv_pic);
        // The condition goes to waitFor instead of being asserted at once, because the drawable
        // need not be set when the picker result comes back.
        assertTrue(Screens.waitFor(() -> shown.getDrawable() != null));
    }

    @Test
    public void aNameEditedBeforeThePhotoIsSavedWithIt() throws Exception {
        TeacherAndMeGrowthConfigAct config = openConfig();
        Screens.tap(config, R.id.ll_name);
        // receiveResult needs the same intent the name-row tap started, so that the result is
        // routed back to that request.
        Intent naming = shadowOf(config).getNextStartedActivity();
        // The name comes back under the "sign" extra.
        shadowOf(config).receiveResult(naming, Activity.RESULT_OK, new Intent().putExtra("sign", "李老师"));
        Screens.tap(config, "合影照片");
        pickFromAlbum(config);
        ImageView shown = config.findViewById(R.id.iv_pic);
        assertTrue(Screens.waitFor(() -> shown.getDrawable() != null));
        // The name set before the photo must still show after the photo row is filled.
        assertEquals("李老师", ((TextView) config.findViewById(R.id.tv_master_name)).getText().toString());
    }

    /** The config page of album 7, opened by its route. */
    private static TeacherAndMeGrowthConfigAct openConfig() throws Exception {
        Bundle extras = new Bundle();
        extras.putLong("growthAlbumId", 7L);
        extras.putString("babyName", "豆豆");
        // The album id and baby name go in as route extras.
        return Screens.open(Screens.route("/growth_book_api/mine_teacher/config", extras));
    }

    /** 从手机相册选择 in the sheet a config page's photo row opened, and a photo picked and cropped there. */
    static void pickFromAlbum(Activity config) throws Exception {
        ArrayList<View> album = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects every view whose text contains the label, and get(0) below
        // throws if the sheet has none.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(album, "从手机相册选择", View.FIND_VIEWS_WITH_TEXT);
        Screens.tap(album.get(0));
        Intent picking = shadowOf(config).getNextStartedActivity();
        // Makes sure the result delivered below answers a PictureSelectorActivity request.
        assertEquals(PictureSelectorActivity.class.getName(), picking.getComponent().getClassName());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "together.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 178×119 bitmap saved as a JPEG at quality 90, so a decodable image exists at
            // the path.
            Bitmap.createBitmap(178, 119, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setCut(true);
        // The path and the cut path are the same file, so either one points at the real image.
        picked.setCutPath(photo.getPath());
        // putIntentResult wraps the one-item list into the result intent, which is delivered with
        // RESULT_OK as the picker's answer.
        shadowOf(config).receiveResult(picking, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
    }
}
