package com.lornelio.malt.biz.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.web.MaltWebToolbarAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.List;

/**
 * A link the app opens reaches the one screen the manifest gives its path, with the link's
 * parameters; the web container is also the target of the modules' route /ixderia/webView/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class RouteUtilsTest {

    private static final String PAGE = "https://app.example/read?from=chat";

    private ActivityController<MaltWebToolbarAct> page;

    @After
    public void close() {
        if (page != null) page.pause().stop().destroy();
    }

    @Test
    public void chatLinkOpensTheWebPageItNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a chat template's web link, in the old scheme the app rewrites to its own
        RouteUtils.openUrl(app, "ixderia://ixderia/webview?webUrl=" + URLEncoder.encode(PAGE, "UTF-8"));
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals("maltbabyc", link.getData().getScheme());
        List<ResolveInfo> targets = app.getPackageManager().queryIntentActivities(link, 0);
        assertEquals(1, targets.size());
        assertEquals(MaltWebToolbarAct.class.getName(), targets.get(0).activityInfo.name);

        assertEquals(PAGE, loadedUrl(link.setClassName(app, targets.get(0).activityInfo.name)));
    }

    @Test
    public void webViewRouteOpensTheWebContainer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/ixderia/webView/").withSerializable("webUrl", PAGE).navigation(app);
        // the route passes the app's interceptors off the main thread first
        Intent route = null;
        for (int i = 0; i < 200 && route == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            route = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MaltWebToolbarAct.class.getName(), route.getComponent().getClassName());

        assertEquals(PAGE, loadedUrl(route));
    }

    private String loadedUrl(Intent intent) {
        page = Robolectric.buildActivity(MaltWebToolbarAct.class, intent).setup();
        return shadowOf((WebView) page.get().findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}
