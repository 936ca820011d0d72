package com.valratec.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evrilin.android.common.utils.PreferenceStore;
import com.valratec.android.main.R;
import com.valratec.android.main.view.DoobyAiMainLessonPhonicsView;
import com.valratec.android.main.view.DoobyAiMainLessonSceneView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The study tab's main screen (route /biz_main/dooby_ai_main_url) opened through the manifest: its four pages
 * sit in the pager, and the lesson page shows the scene lessons with the phonics list hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class DoobyAiMainActivityTest {

    @Test
    public void opensWithItsPagesAndTheSceneLessonsShowing() throws Exception {
        PreferenceStore.getInstance().init(RuntimeEnvironment.getApplication(), "test");
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, DoobyAiMainActivity.class), 0);
        DoobyAiMainActivity activity = Robolectric.buildActivity(DoobyAiMainActivity.class,
                new Intent().setComponent(new ComponentName(app, info.name))).setup().get();

        ViewPager pager = activity.findViewById(R.id.doobyMainViewPanel);
        assertEquals(4, pager.getAdapter().getCount());
        // a measure pass lets the pager add the shown page and its neighbour, the lesson page
        int spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        pager.measure(spec, spec);
        assertNotNull(activity.findViewById(R.id.doobyMainLessonBtn));
        DoobyAiMainLessonSceneView scene = activity.findViewById(R.id.scene_view);
        DoobyAiMainLessonPhonicsView phonics = activity.findViewById(R.id.phonics_view);
        assertEquals(View.VISIBLE, scene.getVisibility());
        assertEquals(View.GONE, phonics.getVisibility());
    }
}
