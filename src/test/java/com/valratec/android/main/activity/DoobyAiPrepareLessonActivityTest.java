package com.valratec.android.main.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evrilin.android.common.api.client.ApiClient;
import com.google.gson.Gson;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.g4.StandIn;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.web.MaltWebToolbarAct;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import retrofit2.Retrofit;
import com.lornelio.malt.api.convert.GsonConverterFactory;

/**
 * A lesson's preparation opened from its course link (maltbabyc://ixderia_c/course/prepare, as a study island element
 * links it): its tasks from the server, one below the other, each opening its page under a finger.
 */
@RunWith(RobolectricTestRunner.class)
public class DoobyAiPrepareLessonActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("src/test/resources/server-g7");

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void theSecondTaskOpensItsPageUnderAFinger() throws Exception {
        // the lesson module's API client on this stand-in server (other tests may have pointed it elsewhere)
        ApiClient.Companion.getInstance().setApiRetrofit(new Retrofit.Builder().baseUrl(System.getProperty(EnvConfigs.SERVER_URL_PROPERTY) + "/")
                .addConverterFactory(GsonConverterFactory.create(new Gson())).build());
        DoobyAiPrepareLessonActivity prepare = Screens.link("maltbabyc://ixderia_c/course/prepare?babyId=11&lessonId=1632&lessonSystemId=23");
        Screens.assertShows(prepare, "开课准备", "课前须知", "常见问题");

        // a finger on the middle of 常见问题, the second task's title
        ArrayList<View> found = new ArrayList<>();
        prepare.getWindow().getDecorView().findViewsWithText(found, "常见问题", View.FIND_VIEWS_WITH_TEXT);
        TextView title = (TextView) found.get(0);
        int[] at = new int[2];
        title.getLocationInWindow(at);
        float x = at[0] + title.getWidth() / 2f, y = at[1] + title.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            prepare.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        Screens.idle();

        Intent faq = Screens.nextStarted();
        assertEquals("maltbabyc://ixderia_c/webview?webUrl=https://lesson.example/prepare/faq", faq.getDataString());
        assertEquals(MaltWebToolbarAct.class.getName(), prepare.getPackageManager().resolveActivity(faq, 0).activityInfo.name);
    }
}
