package com.ixderia.module_im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderia.module_im_api.value.TextValue;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.testing.Screens;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The IM module's screen, opened by its route (/module_im_api/main): it names the module,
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

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void opensFromItsRouteWithItsControls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String keyBefore = ApiUrls.appKey;
        EventBus.getDefault().register(this);
        try {
            ModuleImActivity act = Screens.open(Screens.route("/module_im_api/main", new Bundle()));

            assertEquals(app.getString(R.string.module_im_app_name), ((TextView) act.findViewById(R.id.tv_app_info)).getText().toString());
            ((EditText) act.findViewById(R.id.et_token)).setText("im-token-7");
            Screens.tap(act, "Token");
            assertEquals("im-token-7", ApiUrls.appKey);

            Screens.tap(act, "事件");
            assertNotNull(posted);
        } finally {
            EventBus.getDefault().unregister(this);
            ApiUrls.appKey = keyBefore;
        }
    }
}
