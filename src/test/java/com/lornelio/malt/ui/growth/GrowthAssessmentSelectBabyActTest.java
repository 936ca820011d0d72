package com.lornelio.malt.ui.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.web.MaltWebToolbarAct;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The development assessment: the parent picks a baby and its report page opens. */
@RunWith(RobolectricTestRunner.class)
public class GrowthAssessmentSelectBabyActTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server();
    @Rule
    public final ExternalResource parent = StandIn.loggedIn();

    @Test
    public void aBabyOpensItsAssessmentReport() throws Exception {
        Activity babies = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GrowthAssessmentSelectBabyAct.class));
        assertTrue(Screens.waitFor(() -> Screens.texts(babies).containsAll(Arrays.asList("Tomtom", "Mimi"))));
        // the row's tap target is its binding's container, which its layout gives no height
        RecyclerView rows = babies.findViewById(R.id.service_recycler_view);
        StandIn.tapTarget(rows.getChildAt(0)).performClick();
        Intent report = Screens.nextStarted();
        assertEquals(MaltWebToolbarAct.class.getName(), report.getComponent().getClassName());
        // Only the end of webUrl is checked, so the host in front of it does not matter; 11 is the
        // id in the first row's report path.
        assertTrue(report.getStringExtra("webUrl").endsWith("/article/report/BABY/11"));
    }
}
