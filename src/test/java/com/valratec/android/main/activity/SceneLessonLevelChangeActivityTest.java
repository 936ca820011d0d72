package com.valratec.android.main.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.evrilin.android.common.api.client.ApiClient;
import com.evrilin.android.common.utils.PreferenceStore;
import com.google.gson.Gson;
import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.testing.Screens;
import com.solnorio.android.retrofit.RetrofitClient;
import com.valratec.android.main.R;
import com.valratec.android.main.model.LevelChangeModel;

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

    @Test
    public void aGradePickedAfterAReloadWhoseFirstGradeHasNoLevelsBringsItsOwnFirstLevel() throws Exception {
        Screens.login(1001);
        PreferenceStore.getInstance().init(RuntimeEnvironment.getApplication(), "test");
        ApiClient.Companion.getInstance().setApiRetrofit(RetrofitClient.getInstance().getRetrofit());
        SceneLessonLevelChangeActivity page = Screens.open(Screens.route("/biz_main/dooby_ai_scene_level_change_url", null));
        Screens.assertShows(page, "级别调整", "启蒙", "进阶");

        // the levels come again (as the error page's refresh brings them), now with a first grade that has none,
        // which the row leaves out: 启蒙 holds page 0, 进阶 pages 1 and 2
        page.showLevelInfo(new Gson().fromJson("{\"grades\": [{\"name\": \"预备\", \"id\": \"g0\", \"levels\": []}, "
                + "{\"name\": \"启蒙\", \"id\": \"g1\", \"levels\": [" + level("101", "启蒙一级") + "]}, "
                + "{\"name\": \"进阶\", \"id\": \"g2\", \"levels\": [" + level("201", "进阶一级") + ", " + level("202", "进阶二级") + "]}], "
                + "\"user_study_level\": \"101\", \"user_evaluation_level\": \"101\", \"url\": \"\"}", LevelChangeModel.class));
        Screens.tap(page, "进阶");

        assertEquals(1, ((ViewPager) page.findViewById(R.id.vpager_four)).getCurrentItem());
    }

    private static String level(String id, String name) {
        return "{\"level_id\": \"" + id + "\", \"level_name\": \"Level " + id + "\", \"level_cn_name\": \"" + name
                + "\", \"level_simple_name\": \"L" + id + "\", \"level_subname\": \"\", \"level_abstract\": \"\", \"complete\": false, "
                + "\"sentence_count\": \"60\", \"vocabulary_count\": \"150\", \"level_goal\": \"\", \"adjust_level_advice\": \"\", "
                + "\"system_id\": \"s1\", \"can_adjust\": true}";
    }
}
