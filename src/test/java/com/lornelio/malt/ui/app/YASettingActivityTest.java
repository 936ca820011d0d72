package com.lornelio.malt.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.ui.im.ui.ChatBlankListActivity;
import com.solnorio.android.common.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen, its rows bound by ButterKnife: the home autoplay row turns the switch and the
 * setting together, and the black-list row opens the black list, which the manifest declares and
 * which opens with its empty hint; the about row opens the about page, whose rows copy the contacts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YASettingActivityTest {

    @Test
    public void autoplayRowTogglesTheSettingAndTheBlackListOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        YASettingActivity act = Robolectric.buildActivity(YASettingActivity.class,
                new Intent().setComponent(new ComponentName(app, YASettingActivity.class))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        CompoundButton autoplay = act.findViewById(R.id.switch_4g);
        assertFalse(autoplay.isChecked());
        act.findViewById(R.id.ll_4g_auto).performClick();
        assertTrue(autoplay.isChecked());
        assertTrue(SpHelper.getBoolean("auto_play_of_home_key", false));
        // ButterKnife's click debouncing lets the next click through once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();

        act.findViewById(R.id.ll_black_list).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ChatBlankListActivity.class.getName(), next.getComponent().getClassName());
        ActivityInfo declared = app.getPackageManager().getActivityInfo(next.getComponent(), 0);
        assertNotNull(declared);

        ChatBlankListActivity blackList = Robolectric.buildActivity(ChatBlankListActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你还没有拉黑任何人", ((TextView) blackList.findViewById(R.id.tv_empty)).getText().toString());
        assertNotNull(blackList.findViewById(R.id.empty_view));
    }

    @Test
    public void aboutRowOpensAboutWhoseRowsCopyTheContacts() {
        Application app = RuntimeEnvironment.getApplication();
        YASettingActivity act = Robolectric.buildActivity(YASettingActivity.class,
                new Intent().setComponent(new ComponentName(app, YASettingActivity.class))).setup().get();
        act.findViewById(R.id.about).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        AboutAct about = Robolectric.buildActivity(AboutAct.class, next).setup().get();
        assertEquals("版本号 2.3.600", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.ll_website).performClick();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.site.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
