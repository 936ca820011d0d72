/*
 * Opens ArticleActivity through the component name the package manager reports for it and checks
 * the app-info text. It then types a token, clicks tv_token and expects ApiUrls.appKey to hold
 * that token. The static appKey is saved first and restored in finally, so the change cannot leak
 * into later tests.
 */
package com.ixderia.article;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.malt.biz.config.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The article module's screen as the manifest declares it: it names the module, and a token typed
 * in and confirmed becomes the key the app's requests carry.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    @Test
    public void opensFromTheManifestAndUsesTheTokenGiven() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getActivityInfo throws NameNotFoundException if the manifest does not declare the
        // activity, so this line also checks the declaration.
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, ArticleActivity.class), 0);
        String keyBefore = ApiUrls.appKey;
        try {
            ArticleActivity act = Robolectric.buildActivity(ArticleActivity.class,
                    new Intent().setComponent(new ComponentName(app, info.name))).create().get();

            assertEquals(app.getString(R.string.article_app_name), ((TextView) act.findViewById(R.id.tv_app_info)).getText().toString());
            ((EditText) act.findViewById(R.id.et_token)).setText("token-42");
            act.findViewById(R.id.tv_token).performClick();

            assertEquals("token-42", ApiUrls.appKey);
        } finally {
            ApiUrls.appKey = keyBefore;
        }
    }
}
