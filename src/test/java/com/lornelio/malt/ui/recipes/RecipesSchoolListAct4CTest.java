/*
 * Follows the recipes tile's deep link as a parent: the link's screen starts PublishStep1Act,
 * which lists the children (Tom, Lily); the first child's row opens RecipesSchoolListAct4C with
 * that child's schools. Tapping a school is checked only through the intent it starts for
 * ViewRecipesActivity, which carries the school's id and name and is not opened.
 */
package com.lornelio.malt.ui.recipes;

import static com.lornelio.malt.ui.UserScreens.seen;
import static com.lornelio.malt.ui.UserScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.publish.PublishStep1Act;
import com.lornelio.malt.ui.UserScreens;
import com.lornelio.malt.ui.recipes.activity.RecipesSchoolListAct4C;
import com.lornelio.malt.ui.recipes.activity.ViewRecipesActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** A parent looks up the recipes of a child's school from the recipes tile's link: the child, then the school by its name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class RecipesSchoolListAct4CTest {

    @ClassRule
    public static final UserScreens.Served server = new UserScreens.Served("src/test/resources/server-school");
    @Rule
    public final UserScreens screens = new UserScreens();

    @Test
    public void theChildsSchoolsAreListedByName() throws Exception {
        // screens.open resolves the link to its activity; screens.next then takes the activity
        // that one starts.
        Activity tile = screens.open(UserScreens.link("maltbabyc://ixderia_c/cookbookManager/schoolList"));
        PublishStep1Act babies = screens.next(tile);
        // The first name is waited for; once it shows, the list is loaded, so the second is
        // asserted directly.
        waitUntil(() -> seen(babies).contains("Tom"));
        assertTrue(seen(babies), seen(babies).contains("Lily"));
        tapRow(babies, R.id.service_recycler_view, 0);

        RecipesSchoolListAct4C schools = screens.next(babies);
        waitUntil(() -> seen(schools).contains("Little Oak Nursery"));
        assertTrue(seen(schools), seen(schools).contains("Sunflower Kindergarten"));
        // Row 1 is Little Oak Nursery: the intent below must carry schoolId 502 and that name.
        tapRow(schools, R.id.service_recycler_view, 1);

        // the recipes screen itself stops at its week header's colours, hidden strings of the first commit
        Intent week = Shadows.shadowOf(schools).getNextStartedActivity();
        assertEquals(ViewRecipesActivity.class.getName(), week.getComponent().getClassName());
        // The default of 0 makes a missing schoolId extra fail rather than pass.
        assertEquals(502L, week.getLongExtra("schoolId", 0));
        assertEquals("Little Oak Nursery", week.getStringExtra("schoolName"));
    }

    /**
     * The list's view id is a parameter, though both lists here use service_recycler_view.
     */
    private static void tapRow(Activity list, int id, int position) {
        UserScreens.tapRow(list.findViewById(id), position);
    }
}
