package com.valratec.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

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
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import com.lornelio.malt.api.convert.GsonConverterFactory;

/**
 * A B lesson opened from its course link (maltbabyc://ixderia_c/course/expandList, as a study island element links
 * it): its parts from the server, one below the other, each opening its page when a finger taps it, and the picture
 * book's entry to the baby's work opening that work.
 */
@RunWith(RobolectricTestRunner.class)
public class DoobyAiLessonBActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("src/test/resources/server-study-island");

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void eachPartOpensItsPageByFinger() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the lesson module's API client on this stand-in server (other tests may have pointed it elsewhere)
        ApiClient.Companion.getInstance().setApiRetrofit(new Retrofit.Builder().baseUrl(System.getProperty(EnvConfigs.SERVER_URL_PROPERTY) + "/")
                .addConverterFactory(GsonConverterFactory.create(new Gson())).build());
        DoobyAiLessonBActivity lesson = Screens.link("maltbabyc://ixderia_c/course/expandList?babyId=11&lessonId=301&lessonSystemId=s3");
        Screens.assertShows(lesson, "My Family", "我的家", "动画", "3/3", "词句卡", "0/3");

        Screens.tap(lesson, "词句卡");
        assertEquals(BLessonCardActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Screens.tap(lesson, "动画");
        assertEquals(LessonMvActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // the picture book's row with the baby's work: its entry opens the work's page
        Screens.tap(lesson, "宝宝配音绘本");
        Intent work = Screens.nextStarted();
        assertEquals(MaltWebToolbarAct.class.getName(), work.getComponent().getClassName());
        assertEquals("https://lesson.example/production/301", work.getSerializableExtra("webUrl"));
    }
}
