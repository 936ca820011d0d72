/*
 * Starts CommonH5Activity from an Intent carrying URL and title extras. It checks the layout the
 * screen opens with, and that the title bar's back button finishes it. Each test first initialises
 * PreferenceStore the way the module's Application does at start.
 */
package com.valratec.android.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.valratec.android.common.R;
import com.valratec.android.common.h5.CommonH5Webview;
import com.valratec.android.common.view.DoobyErrorPageView;

import com.evrilin.android.common.utils.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommonH5ActivityTest {

    @Before
    public void initStores() {
        // as the module's Application does at start
        PreferenceStore.getInstance().init(RuntimeEnvironment.getApplication(), "test");
    }

    private ActivityController<CommonH5Activity> start(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonH5Activity.class);
        // about:blank gives the webview a page that needs no network; the title extra is what the
        // title bar is expected to show.
        intent.putExtra("COMMON_H5_URL", "about:blank");
        intent.putExtra("COMMON_H5_TITLE", title);
        return Robolectric.buildActivity(CommonH5Activity.class, intent).setup();
    }

    @Test
    public void opensWithTitleWebViewAndHiddenErrorPage() {
        CommonH5Activity activity = start("成长记录").get();

        TextView title = activity.findViewById(R.id.commonTopTitleTv);
        assertEquals("成长记录", title.getText().toString());
        assertTrue(activity.findViewById(R.id.commonH5Webview) instanceof CommonH5Webview);
        DoobyErrorPageView errorPage = activity.findViewById(R.id.errorPageView);
        // The error page starts out hidden, and protectEyesView only has to be present in the
        // layout.
        assertEquals(View.GONE, errorPage.getVisibility());
        assertTrue(activity.findViewById(R.id.protectEyesView) != null);
    }

    @Test
    public void backButtonInTitleBarFinishesTheScreen() {
        // The title does not matter here, so it is left empty.
        CommonH5Activity activity = start("").get();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.commonTopTitleBackBtn).performClick();
        // Runs anything the click posted to the main looper before isFinishing is read.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
    }
}
