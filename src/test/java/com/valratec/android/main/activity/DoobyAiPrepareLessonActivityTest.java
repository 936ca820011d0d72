package com.valratec.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evrilin.android.common.api.client.ApiClient;
import com.google.gson.Gson;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.StandIn;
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
 * links it): its tasks from the server, one below the other, each with its title, subtitle and state apart, each
 * opening its page under a finger.
 */
@RunWith(RobolectricTestRunner.class)
public class DoobyAiPrepareLessonActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("src/test/resources/server-study-island");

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
        Screens.assertShows(prepare, "开课准备", "课前须知", "常见问题", "上课前看一看", "未查看");
        // the second task's title, subtitle and 未查看 each drawn apart, where they can be read
        Rect title = onWindow(prepare, "常见问题"), subTitle = onWindow(prepare, "上课前看一看"), state = onWindow(prepare, "未查看");
        assertFalse(title + " " + subTitle + " " + state,
                Rect.intersects(title, subTitle) || Rect.intersects(title, state) || Rect.intersects(subTitle, state));

        // a finger on the middle of 常见问题, the second task's title
        float x = title.exactCenterX(), y = title.exactCenterY();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            prepare.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        Screens.idle();

        Intent faq = Screens.nextStarted();
        assertEquals("maltbabyc://ixderia_c/webview?webUrl=https://lesson.example/prepare/faq", faq.getDataString());
        assertEquals(MaltWebToolbarAct.class.getName(), prepare.getPackageManager().resolveActivity(faq, 0).activityInfo.name);
    }

    /** Where the page's view holding the text is drawn on its window. */
    private static Rect onWindow(DoobyAiPrepareLessonActivity page, String text) {
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        TextView view = (TextView) found.get(0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
