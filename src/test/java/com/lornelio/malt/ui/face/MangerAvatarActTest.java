package com.lornelio.malt.ui.face;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lornelio.malt.db.dao.FaceCatalogDao;
import com.lornelio.malt.db.model.FaceCatalog;
import com.lornelio.malt.g5.Pages;
import com.lornelio.malt.tabs.TabDemoAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The face groups found on the phone's photos, opened from the photo tab's "人脸分组": one tile
 * per group with the group's age.
 */
@RunWith(RobolectricTestRunner.class)
public class MangerAvatarActTest {

    @After
    public void close() {
        Pages.closeAll();
    }

    private static void group(int groupId, int age) {
        FaceCatalog catalog = new FaceCatalog();
        catalog.groupId = groupId;
        catalog.age = age;
        catalog.faceFile = "/sdcard/faces/" + groupId + ".jpg";
        FaceCatalogDao.upsertCatalog(catalog);
    }

    @Test
    public void thePhotoTabOpensTheFaceGroups() throws Exception {
        group(1, 3);
        group(2, 4);
        Activity tab = Pages.open(new Intent(RuntimeEnvironment.getApplication(), TabDemoAct.class));
        Pages.tap(tab, "人脸分组");
        Activity groups = Pages.open(Pages.next(tab));
        assertTrue(Pages.waitUntil(() -> Pages.shown(groups).containsAll(Arrays.asList("3岁", "4岁"))));
    }
}
