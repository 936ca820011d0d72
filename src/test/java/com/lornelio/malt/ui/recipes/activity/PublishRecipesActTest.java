package com.lornelio.malt.ui.recipes.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.lornelio.malt.R;
import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The recipe composer as the school's recipes page opens it for a new recipe (school, day, not editing):
 * its date row opens the calendar, and a tap on the calendar's container below the days closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishRecipesActTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("stubs/server/data");

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void theCalendarsContainerClosesTheCalendar() throws Exception {
        // as ViewRecipesFragment starts it: PublishRecipesAct.start(activity, schoolId, day, 706, false, null)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishRecipesAct.class)
                .putExtra("schoolId", 501L).putExtra("date", System.currentTimeMillis())
                .putExtra("edit", false).putExtra("recipes", (java.io.Serializable) null);
        PublishRecipesAct page = Screens.open(intent);
        Screens.tap(page, "请选择日期");
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_calendar_view).getVisibility());

        Screens.tap(page, R.id.dayPickerView_container);
        assertEquals(View.GONE, page.findViewById(R.id.ll_calendar_view).getVisibility());
    }
}
