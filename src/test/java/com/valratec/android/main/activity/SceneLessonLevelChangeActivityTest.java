package com.valratec.android.main.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.evrilin.android.common.api.client.ApiClient;
import com.evrilin.android.common.utils.PreferenceStore;
import com.lornelio.malt.g4.StandIn;
import com.lornelio.malt.testing.Screens;
import com.solnorio.android.retrofit.RetrofitClient;
import com.valratec.android.main.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The level page (级别调整, route /biz_main/dooby_ai_scene_level_change_url, as the 我的 page and a lesson open it):
 * the grades from the server in a row under the title bar, each a finger picks to bring its first level's card.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneLessonLevelChangeActivityTest {
    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("stubs/server/data");

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void aGradePickedBringsItsFirstLevel() throws Exception {
        Screens.login(1001);
        PreferenceStore.getInstance().init(RuntimeEnvironment.getApplication(), "test");
        // the level API goes through ApiClient, which keeps the Retrofit of the run's first app: this test's app
        // points it at its own server, as the app's start does
        ApiClient.Companion.getInstance().setApiRetrofit(RetrofitClient.getInstance().getRetrofit());
        Activity page = Screens.open(Screens.route("/biz_main/dooby_ai_scene_level_change_url", null));
        Screens.assertShows(page, "级别调整", "启蒙", "进阶");

        Screens.tap(page, "进阶");

        assertEquals(2, ((ViewPager) page.findViewById(R.id.vpager_four)).getCurrentItem());
    }
}
