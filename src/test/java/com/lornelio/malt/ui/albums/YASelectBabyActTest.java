/*
 * Opens the child picker with class id 601 and the model_bool_key flag set, logged in as user
 * 1001. It checks that two children and one child's photo and video counts are shown, then taps a
 * child and checks that the screen started next is the photo list for that child's id, 301.
 */
package com.lornelio.malt.ui.albums;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lornelio.malt.StandInScreenTest;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.photos.FeedPhotoListAct;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The class album's child picker, as the class album opens it: each child with its counts, a tap opens its photos. */
public class YASelectBabyActTest extends StandInScreenTest {

    /**
     * Every screen the test opened through Screens is closed, so the next test starts with none
     * left open.
     */
    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void aChildOfTheClassIsPickedAndItsPhotosOpen() throws Exception {
        Screens.login(1001L);
        YASelectBabyAct act = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YASelectBabyAct.class)
                .putExtra("gradeId", "601").putExtra("model_bool_key", true));
        Screens.assertShows(act, "Lily Wang", "12张照片 2个视频", "Tom Chen");
        Screens.tap(act, "Lily Wang");
        Intent next = Screens.nextStarted();
        assertEquals(FeedPhotoListAct.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("babyId"));
    }
}
