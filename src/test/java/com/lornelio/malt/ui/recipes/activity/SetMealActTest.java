/*
 * Opens SetMealAct for school 501, as the recipe composer does, against the data in
 * stubs/server/data; the list starts with the 早餐 and 午餐 rows. One test taps the first row's remove
 * button and waits for 早餐 to leave the page; the other blanks every row's name and saves, and
 * expects the page to stay open with the 请至少添加一个餐点 toast. Pages are closed after each test.
 */
package com.lornelio.malt.ui.recipes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

/** 餐点设置 as the recipe composer opens it (the school's id): each meal row's remove button takes it away. */
@RunWith(RobolectricTestRunner.class)
public class SetMealActTest {

    /**
     * Set up once for both tests, so each starts from the same server data.
     */
    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("stubs/server/data");

    /**
     * Closing all pages keeps one test's pages from being found by the next.
     */
    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void aMealRowsRemoveButtonTakesItAway() throws Exception {
        // as PublishRecipesAct.goToMealEdit starts it
        SetMealAct page = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SetMealAct.class)
                .putExtra("schoolId", 501L));
        // Both meal names must show before rows are read, since the list fills after the server
        // answers.
        Screens.assertShows(page, "早餐", "午餐");

        RecyclerView meals = page.findViewById(R.id.swipe_target);
        // The first laid-out row is the 早餐 row, which is what the wait below checks is gone.
        View firstRow = meals.getChildAt(0);
        Screens.tap(firstRow.findViewById(R.id.iv_meal_remove));
        // Removal may finish after the tap, so the texts are polled until 早餐 is absent.
        Screens.waitFor(() -> !Screens.texts(page).contains("早餐"));
        assertFalse(Screens.texts(page).toString(), Screens.texts(page).contains("早餐"));
    }

    @Test
    public void mealRowsLeftBlankAreNotSavedAsNoMeals() throws Exception {
        SetMealAct page = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SetMealAct.class)
                .putExtra("schoolId", 501L));
        Screens.assertShows(page, "早餐", "午餐");

        // every row's name is rubbed out: the rows are there, their names are not
        RecyclerView meals = page.findViewById(R.id.swipe_target);
        // Only rows laid out as children are blanked; here both rows are.
        for (int i = 0; i < meals.getChildCount(); i++) {
            ((EditText) meals.getChildAt(i).findViewById(R.id.tv_meal_name)).setText("");
        }
        Screens.tap(page, R.id.tv_save_meal);
        // The wait ends on either outcome, so a wrongly accepted save is caught by the assertion
        // below instead of a timeout.
        Screens.waitFor(() -> page.isFinishing() || "请至少添加一个餐点".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("an empty meal list was saved", page.isFinishing());
        assertEquals("请至少添加一个餐点", ShadowToast.getTextOfLatestToast());
    }
}
