package com.ixderia.module_im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderia.module_im_api.value.TextValue;
import com.lornelio.malt.biz.config.ApiUrls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The IM module's screen (route /module_im_api/main) as the manifest declares it: it names the module,
 * a token typed in and confirmed becomes the key the app's requests carry, and the event button posts
 * the module's text value on the app's event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleImActivityTest {

    private TextValue posted;

    @Subscribe
    public void onText(TextValue value) {
        posted = value;
    }

    @Test
    public void opensFromTheManifestWithItsControls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, ModuleImActivity.class), 0);
        String keyBefore = ApiUrls.appKey;
        EventBus.getDefault().register(this);
        try {
            ModuleImActivity act = Robolectric.buildActivity(ModuleImActivity.class,
                    new Intent().setComponent(new ComponentName(app, info.name))).create().get();

            assertEquals(app.getString(R.string.module_im_app_name), ((TextView) act.findViewById(R.id.tv_app_info)).getText().toString());
            ((EditText) act.findViewById(R.id.et_token)).setText("im-token-7");
            act.findViewById(R.id.tv_token).performClick();
            assertEquals("im-token-7", ApiUrls.appKey);

            act.findViewById(R.id.tv_event).performClick();
            assertNotNull(posted);
        } finally {
            EventBus.getDefault().unregister(this);
            ApiUrls.appKey = keyBefore;
        }
    }
}
