/*
 * Opens the select screen in school mode for a transfer, takes the school list it starts and opens
 * it. It then checks that both served schools are listed and that the first school's name appears
 * exactly once among the screen's texts.
 */
package com.lornelio.malt.teacher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.UserScreens;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The pick-up school picker that the select page opens lists each school by its name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class TransferSchoolListActTest {

    @ClassRule
    public static final UserScreens.Served server = new UserScreens.Served("src/test/resources/server-school");

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void eachSchoolShowsItsNameOnce() throws Exception {
        // The type and detail extras choose the transfer school list. The select screen starts
        // that list itself, which is why the next started intent is opened below.
        Screens.open(new Intent(RuntimeEnvironment.getApplication(), YASelectActivity.class)
                .putExtra(YASelectActivity.TYPE, YASelectActivity.SCHOOL_TYPE)
                .putExtra(YASelectActivity.TYPE_DETAIL, YASelectActivity.TRANSFER_MANAGER));
        Activity schools = Screens.open(Screens.nextStarted());
        Screens.assertShows(schools, "Sunflower Kindergarten", "Maple Tree School");
        // frequency counts exact text matches, so a duplicate row or a second label with the same
        // name gives 2 and fails. The full text list serves as the message.
        assertEquals(Screens.texts(schools).toString(), 1, Collections.frequency(Screens.texts(schools), "Sunflower Kindergarten"));
    }
}
