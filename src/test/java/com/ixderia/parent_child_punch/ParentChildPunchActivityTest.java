/*
 * Opens the punch module's main screen by route, taps 测试, and checks the intent it starts: the
 * target class and the serialized template extra. It then opens that intent and looks through the
 * laid-out preview. The recursive find helper locates the heading and the content view by type and
 * text, so the preview is checked by what it shows rather than by id.
 */
package com.ixderia.parent_child_punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.malt.api.model.PunchTemplateModel;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.widgets.PunchContentView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The punch module's screen (route /parent_child_punch_api/main): its 测试 button sends the sample template
 * to the preview route (/parent_child_punch_api/template/preview), and the preview it opens shows the
 * template's heading and its content items.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentChildPunchActivityTest {

    /**
     * Searches depth-first from view and returns the first view of the given type whose text
     * equals text, or any view of that type when text is null; it returns null when nothing
     * matches. A non-null text requires a TextView type, else the cast throws.
     */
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

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void theSampleTemplateGoesToThePreviewWhichShowsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ParentChildPunchActivity act = Screens.open(Screens.route("/parent_child_punch_api/main", new Bundle()));
        // The info line shows the module's app name string resource.
        assertEquals(app.getString(R.string.parent_child_punch_app_name), ((TextView) act.findViewById(R.id.tv_app_info)).getText().toString());

        // the preview route's interceptors (ShadowInterceptor) run on ARouter's own threads, which post
        // the start to the main looper only then: nextStarted waits for it
        Screens.tap(act, "测试");
        // nextStarted waits for the start, which arrives on the main looper after the route's
        // interceptors have run.
        Intent preview = Screens.nextStarted();
        assertEquals(PunchTemplatePreviewActivity.class.getName(), preview.getComponent().getClassName());
        PunchTemplateModel template = (PunchTemplateModel) preview.getSerializableExtra("punch_template_key");
        // The sample template's id is compared as a Long because the field is boxed.
        assertEquals(Long.valueOf(1578067200002L), template.id);
        assertEquals("每天朗诵一首古诗", template.topic);

        PunchTemplatePreviewActivity shown = Screens.open(preview);
        View root = shown.getWindow().getDecorView();
        Screens.layout(shown);

        assertNotNull(find(root, TextView.class, "每天朗诵一首古诗"));
        PunchContentView content = find(root, PunchContentView.class, null);
        assertNotNull(content);
        // The content view's root container has children, so the template's items were rendered
        // into it.
        assertTrue(((ViewGroup) content.findViewById(R.id.root)).getChildCount() > 0);
    }
}
