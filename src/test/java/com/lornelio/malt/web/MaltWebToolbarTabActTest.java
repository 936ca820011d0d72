/*
 * Opens the attendance tab screen with one or two statistics links and counts the pages in its
 * ViewPager. A null link must give no page, so the teachers-only case gives one page.
 */
package com.lornelio.malt.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.app.AndroidApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The attendance statistics screen: one web tab per statistics link it is given, students first,
 * then teachers; a link that is missing gives no tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class MaltWebToolbarTabActTest {

    @Test
    public void eachGivenLinkGetsItsTab() {
        ViewPager both = open("https://h5.example/attend/baby", "https://h5.example/attend/teacher");
        assertEquals(2, both.getAdapter().getCount());

        ViewPager teachersOnly = open(null, "https://h5.example/attend/teacher");
        assertEquals(1, teachersOnly.getAdapter().getCount());
    }

    private static ViewPager open(String studentsUrl, String teachersUrl) {
        // A null URL is still put as an extra, so the screen must treat a missing value like an
        // absent link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaltWebToolbarTabAct.class)
                .putExtra("ATTEND_BABY_URL", studentsUrl)
                .putExtra("ATTEND_TEACHER_URL", teachersUrl)
                .putExtra("schoolId", "9");
        MaltWebToolbarTabAct act = Robolectric.buildActivity(MaltWebToolbarTabAct.class, intent).setup().get();
        // Runs the work posted to the main looper during setup, so the adapter is filled before it
        // is counted.
        shadowOf(Looper.getMainLooper()).idle();
        // The view id comes from the com.lornelio.ttslecast R class, not the app's own.
        return act.findViewById(com.lornelio.ttslecast.R.id.mViewPager);
    }
}
