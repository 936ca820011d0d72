/*
 * Seeds two face groups in the local face catalog and opens the tab activity. It then taps 人脸分组
 * and waits until the started groups page shows each group's age as 3岁 and 4岁.
 */
package com.lornelio.malt.ui.face;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lornelio.malt.db.dao.FaceCatalogDao;
import com.lornelio.malt.db.model.FaceCatalog;
import com.lornelio.malt.tabs.TabDemoAct;
import com.lornelio.malt.testing.Screens;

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
        // Closes the screens opened during the test.
        Screens.closeAll();
    }

    /**
     * Stores one catalog row with the given group id and age, and a face file path built from that
     * id.
     */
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
        Activity tab = Screens.open(new Intent(RuntimeEnvironment.getApplication(), TabDemoAct.class));
        Screens.tap(tab, "人脸分组");
        Activity groups = Screens.open(Screens.nextStarted());
        // The groups show only after the page loads them, so the test polls for both ages; their
        // order does not matter.
        assertTrue(Screens.waitFor(() -> Screens.texts(groups).containsAll(Arrays.asList("3岁", "4岁"))));
    }
}
