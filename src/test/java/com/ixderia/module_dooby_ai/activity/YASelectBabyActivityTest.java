package com.ixderia.module_dooby_ai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixderia.module_dooby_ai.R;
import com.lornelio.malt.api.model.dobby.BindBabyLessonResultMo;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

/**
 * Binding a bought course to a baby (order O-77; no link or screen of the app starts it yet, so it is started with
 * the order extra it reads): the order's babies, a confirm without a pick is refused, and 小米 confirmed is bound and
 * handed to the success page.
 */
@RunWith(RobolectricTestRunner.class)
public class YASelectBabyActivityTest {

    private static StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-study-island"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    @Test
    public void thePickedBabyIsBoundToTheOrder() throws Exception {
        Screens.login(1001);
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<YASelectBabyActivity> select = Robolectric.buildActivity(YASelectBabyActivity.class,
                new Intent(app, YASelectBabyActivity.class).putExtra("orderNo", "O-77")).setup();
        opened.add(select);
        Screens.assertShows(select.get(), "请选择你要开通天赋英语的宝宝", "小米", "小麦", "已开通过天赋英语", "添加宝宝", "确定");

        select.get().findViewById(R.id.tv_confirm).performClick();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择一个要绑定的宝宝", ShadowToast.getTextOfLatestToast());

        RecyclerView babies = select.get().findViewById(R.id.rv_baby);
        babies.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_root).performClick();
        select.get().findViewById(R.id.tv_confirm).performClick();
        // the confirm dialog asks with 取消 / 确定; a finger taps 确定
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(confirm).containsAll(Arrays.asList("小米", "取消", "确定")));
        Screens.tap(confirm.findViewById(R.id.tv_right));

        Intent bound = Screens.nextStarted();
        assertEquals(ConfirmBabySulActivity.class.getName(), bound.getComponent().getClassName());
        // the success page plays the server's animation (a file the stand-in server does not serve): its words are checked
        BindBabyLessonResultMo result = (BindBabyLessonResultMo) bound.getSerializableExtra("MODEL_KEY");
        assertEquals("小米", result.getBabyDisplayName());
        assertEquals("绑定成功", result.getToast());
    }

    @Test
    public void aListReadAgainAfterAddingABabyAsksForAPickAgain() throws Exception {
        Screens.login(1001);
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<YASelectBabyActivity> select = Robolectric.buildActivity(YASelectBabyActivity.class,
                new Intent(app, YASelectBabyActivity.class).putExtra("orderNo", "O-77")).setup();
        opened.add(select);
        Screens.assertShows(select.get(), "小米", "小麦", "添加宝宝");

        RecyclerView babies = select.get().findViewById(R.id.rv_baby);
        babies.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_root).performClick();
        // 添加宝宝 opens the add-baby page; back with the new baby, the list is read again and shows no pick
        Object shown = select.get().getAdapter().getData();
        Screens.tap(select.get(), "添加宝宝");
        Intent addBaby = Screens.nextStarted();
        shadowOf(select.get()).receiveResult(addBaby, Activity.RESULT_OK, new Intent().putExtra("babyId", "1099"));
        assertTrue(Screens.waitFor(() -> select.get().getAdapter().getData() != shown));

        select.get().findViewById(R.id.tv_confirm).performClick();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择一个要绑定的宝宝", ShadowToast.getTextOfLatestToast());
    }
}
