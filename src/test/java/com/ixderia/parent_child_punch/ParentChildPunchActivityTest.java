package com.ixderia.parent_child_punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.malt.api.model.PunchTemplateModel;
import com.lornelio.malt.widgets.PunchContentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The punch module's screen opened from the manifest: its template button sends the sample template
 * to the preview route (/parent_child_punch_api/template/preview), and the preview it opens shows the
 * template's heading and its content items.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentChildPunchActivityTest {

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theSampleTemplateGoesToThePreviewWhichShowsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, ParentChildPunchActivity.class), 0);
        ParentChildPunchActivity act = Robolectric.buildActivity(ParentChildPunchActivity.class,
                new Intent().setComponent(new ComponentName(app, info.name))).create().get();
        assertEquals(app.getString(R.string.parent_child_punch_app_name), ((TextView) act.findViewById(R.id.tv_app_info)).getText().toString());

        // ARouter starts a route from the Application it was first given; in one test JVM that is an
        // earlier test's, so point it at this one as a new process would have it
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        act.findViewById(R.id.tv_test).performClick();

        // the route's interceptors (ShadowInterceptor) run on ARouter's own threads, which post the
        // start to the main looper only then: wait for it
        Intent preview = shadowOf(app).getNextStartedActivity();
        for (int i = 0; i < 200 && preview == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            preview = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(PunchTemplatePreviewActivity.class.getName(), preview.getComponent().getClassName());
        PunchTemplateModel template = (PunchTemplateModel) preview.getSerializableExtra("punch_template_key");
        assertEquals(Long.valueOf(1578067200002L), template.id);
        assertEquals("每天朗诵一首古诗", template.topic);

        PunchTemplatePreviewActivity shown = Robolectric.buildActivity(PunchTemplatePreviewActivity.class, preview).create().get();
        View root = shown.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        assertNotNull(find(root, TextView.class, "每天朗诵一首古诗"));
        PunchContentView content = find(root, PunchContentView.class, null);
        assertNotNull(content);
        assertTrue(((ViewGroup) content.findViewById(R.id.root)).getChildCount() > 0);
    }
}
