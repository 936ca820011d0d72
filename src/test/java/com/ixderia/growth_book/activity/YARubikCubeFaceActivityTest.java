package com.ixderia.growth_book.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * A class's face collection as the class picker opens it (the class id as a string): the babies
 * with an avatar and, under 未采集, those without; a baby with an avatar opens its face photos, whose
 * title bar's 编辑 turns on the delete mode.
 */
@RunWith(RobolectricTestRunner.class)
public class YARubikCubeFaceActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server();
    @Rule
    public final ExternalResource teacher = StandIn.loggedIn();

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void aClassListsItsBabiesByFaceAndABabyOpensItsPhotos() throws Exception {
        Activity faces = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YARubikCubeFaceActivity.class)
                .putExtra("grade_id", "601"));
        assertTrue(Screens.waitFor(() -> Screens.texts(faces).containsAll(Arrays.asList("Lily", "12张", "未采集", "豆豆"))));
        Screens.tap(faces, "Lily");
        Intent photos = Screens.nextStarted();
        assertEquals(YABabyPhotoActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("301", photos.getStringExtra("babyId"));

        // the bar's 编辑 (it said item edit) shows the delete row, 取消 / 删除
        Activity album = Screens.open(photos);
        Screens.assertShows(album, "Lily", "共12张照片");
        Screens.tap(album, "编辑");
        Screens.assertShows(album, "删除");

        // the next baby's row opens its own photos
        Screens.tap(faces, "Tom");
        Screens.assertShows(Screens.open(Screens.nextStarted()), "Tom", "共5张照片");
    }
}
