package com.valratec.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evrilin.android.common.ui.activity.ExternalActionActivity;
import com.evrilin.android.common.utils.PreferenceStore;
import com.ixderia.module_dooby_ai.activity.LessonIslandActivity;
import com.lornelio.malt.testing.Screens;
import com.valratec.android.main.R;
import com.valratec.android.main.view.DoobyAiMainLessonPhonicsView;
import com.valratec.android.main.view.DoobyAiMainLessonSceneView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The study tab's main screen (route /biz_main/dooby_ai_main_url) opened through the manifest: its four pages
 * sit in the pager, and the lesson page shows the scene lessons with the phonics list hidden. Once it is up, an
 * external link into the lesson module (ExternalActionActivity) opens its page.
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

    @Test
    public void anExternalLinkOpensItsLessonPageOnceTheMainScreenIsUp() throws Exception {
        PreferenceStore.getInstance().init(RuntimeEnvironment.getApplication(), "test");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<DoobyAiMainActivity> main = Robolectric.buildActivity(DoobyAiMainActivity.class,
                new Intent().setComponent(new ComponentName(app, DoobyAiMainActivity.class))).setup();
        while (shadowOf(app).getNextStartedActivity() != null) ;

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("maltbabyc://module_dooby_ai/lessonIsland"));
        assertEquals(ExternalActionActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Screens.routeFromThisApp();
        ActivityController<ExternalActionActivity> external = Robolectric.buildActivity(ExternalActionActivity.class, link).setup();
        Intent island = Screens.nextStarted();
        assertEquals(LessonIslandActivity.class.getName(), island.getComponent().getClassName());
        external.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
