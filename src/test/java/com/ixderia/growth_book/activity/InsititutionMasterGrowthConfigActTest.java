package com.ixderia.growth_book.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.Switch;

import com.ixderia.growth_book.R;
import com.lornelio.malt.api.model.growth.SchoolConfigDetail;
import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.testing.Screens;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The director's letter config as the growth book guide's third step opens it (its term, grade 0):
 * the switch that shows the letter in the growth book says so, and takes a tap: the save's answer reloads the page,
 * whose switch and letter then agree; a photo picked for 园长照片 is saved and shows in its row, as it does when the
 * page opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class InsititutionMasterGrowthConfigActTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("stubs/server/data");
    @Rule
    public final ExternalResource director = StandIn.loggedIn();

    @Test
    public void theShowInBookSwitchSaysWhatItDoes() throws Exception {
        InsititutionMasterGrowthConfigAct config = Screens.open(new Intent(RuntimeEnvironment.getApplication(),
                InsititutionMasterGrowthConfigAct.class).putExtras(GrowthConfigAct.Companion.buildArguments(1L, 0L, null)));
        assertTrue(Screens.waitFor(() -> Screens.texts(config).contains("李园长")));
        Switch shown = config.findViewById(R.id.switch_toggle);
        assertTrue(shown.isChecked());
        SchoolConfigDetail loaded = config.getSchoolConfig();
        Screens.tap(config, "在成长册中显示");
        assertFalse(shown.isChecked());
        assertTrue(Screens.waitFor(() -> config.getSchoolConfig() != loaded));
        assertEquals(shown.isChecked(), Screens.texts(config).contains("李园长"));
    }

    @Test
    public void aPickedPhotoShowsAfterItsSaveAndWhenThePageOpensAgain() throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), InsititutionMasterGrowthConfigAct.class)
                .putExtras(GrowthConfigAct.Companion.buildArguments(801L, 0L, null));
        InsititutionMasterGrowthConfigAct config = Screens.open(page);
        assertTrue(Screens.waitFor(() -> Screens.texts(config).contains("李园长")));
        Screens.tap(config, "园长照片");
        TeacherAndMeGrowthConfigActTest.pickFromAlbum(config);
        ImageView photo = config.findViewById(R.id.iv_pic);
        assertTrue(Screens.waitFor(() -> photo.getDrawable() != null));

        InsititutionMasterGrowthConfigAct again = Screens.open(page);
        ImageView reopened = again.findViewById(R.id.iv_pic);
        assertTrue(Screens.waitFor(() -> reopened.getDrawable() != null));
        assertTrue(Screens.texts(again).contains("李园长"));
    }
}
