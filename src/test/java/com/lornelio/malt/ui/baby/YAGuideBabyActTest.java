/*
 * Drives the first-login guide under Robolectric against a stub server that serves files from
 * DATA; the server's address reaches the app through the EnvConfigs system property before any
 * test runs. Each page is built through open(), which records its controller so close() can tear
 * every page down after the test. awaitStarted alternates looper time with real sleeps because the
 * server's answers arrive off the main thread. texts and collect walk a view tree depth-first to
 * gather the shown strings and the selectable options the survey checks rely on.
 */
package com.lornelio.malt.ui.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.MainTabAct;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The first-login guide as a logged-in user meets it at the app's start: the splash opens the
 * guide's first task (invite), which reminds the user that the guide is not finished; continuing
 * leads to the study survey, whose options show and can be chosen, and finishing it opens the main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YAGuideBabyActTest {

    /**
     * DATA is both the server's root and the source of the tab answer the first test reads, so the
     * two stay in step.
     */
    private static final File DATA = new File("src/test/resources/server-guide");
    private static StubServer server;
    /**
     * Controllers of every page opened during one test, in opening order; close() pauses, stops
     * and destroys each.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(DATA, 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> page, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Runs the main looper while the server's answers come in, until the page starts another. */
    private static Intent awaitStarted(Activity act) throws InterruptedException {
        // At most 100 rounds of 100 ms looper time plus 50 ms real sleep: about 10 s of looper
        // clock and 5 s of real waiting before giving up.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(act).getNextStartedActivity();
            if (next != null) return next;
            // Idling only advances the looper's clock; the real sleep gives the io threads time to
            // deliver the server's answer.
            Thread.sleep(50);
        }
        // Null when nothing started; the second test compares against it instead of dereferencing
        // it.
        return null;
    }

    /**
     * Pre-order: a parent's text comes before its children's, which the title-before-options
     * ordering check depends on.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void splashOpensTheGuideWhichRemindsAndLeadsThroughTheSurvey() throws Exception {
        Screens.login(10001);
        // the tab answer of the last login, with the guide's two open tasks
        String tabs = new String(Files.readAllBytes(new File(DATA, "usercenter/cside/v9/queryTabInfo.json").toPath()), StandardCharsets.UTF_8);
        // Stored tab data carries the guide's task list, which the splash reads to pick the page
        // it opens next.
        AppSdk.setHomeTabData(GsonUtils.fromJson(tabs, HomeTabData.class));
        Application app = RuntimeEnvironment.getApplication();

        SplashActivity splash = open(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(app, SplashActivity.class)));
        Intent guide = awaitStarted(splash);
        assertEquals(YAGuideBabyAct1.class.getName(), guide.getComponent().getClassName());

        YAGuideBabyAct1 invite = open(YAGuideBabyAct1.class, guide);
        List<String> reminder = new ArrayList<>();
        // The reminder dialog is already showing right after the invite page's setup, with no
        // extra idling.
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), reminder);
        assertTrue(reminder.toString(), reminder.contains("您的新手引导还未完成"));
        assertEquals("豆豆", ((TextView) invite.findViewById(R.id.tv_baby_name)).getText().toString());
        assertEquals("已有3位亲友关注", ((TextView) invite.findViewById(R.id.tv_baby_num)).getText().toString());
        // the user closes the reminder before going on
        ArrayList<View> close = new ArrayList<>();
        // More than one view in the dialog may hold 确定; the last one found by the pre-order search
        // is clicked.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(close, "确定", View.FIND_VIEWS_WITH_TEXT);
        close.get(close.size() - 1).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        invite.findViewById(R.id.ll_continue).performClick();
        Intent next = awaitStarted(invite);
        assertEquals(YAGuideBabyAct2.class.getName(), next.getComponent().getClassName());

        YAGuideBabyAct2 survey = open(YAGuideBabyAct2.class, next);
        View page = survey.getWindow().getDecorView();
        // Measured and laid out as a 1080 x 1920 screen so the survey's views have a real size
        // before their texts are gathered.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        texts(page, shown);
        for (String option : new String[]{"小班", "中班", "绘本", "儿歌"}) assertTrue(shown.toString(), shown.contains(option));
        // each question's title above its options
        assertTrue(shown.toString(), shown.indexOf("宝宝现在上几年级？") < shown.indexOf("小班") && shown.indexOf("宝宝喜欢哪些内容？") < shown.indexOf("绘本"));

        // not all answered: continue stays on the page
        survey.findViewById(R.id.tv_continue).performClick();
        // idle() runs only tasks already due, so a start posted by the click would show up in the
        // check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(survey).getNextStartedActivity());
        // one option of each question, then continue: the survey is done and the main screen opens
        List<View> options = new ArrayList<>();
        // Indices 0 and 2 give one option per question only while the first question shows exactly
        // two SelectStateViews (小班, 中班).
        collect(page, options);
        options.get(0).performClick();
        options.get(2).performClick();
        survey.findViewById(R.id.tv_continue).performClick();
        // With both questions answered, continue must now start the main screen, awaited through
        // the server's answer.
        assertEquals(MainTabAct.class.getName(), awaitStarted(survey).getComponent().getClassName());
    }

    @Test
    public void splashOpensTheMainScreenWhenTheGuidesFirstTaskHasNoPageHere() throws Exception {
        Screens.login(10001);
        // the tab answer of the last login, whose guide starts with a task this version has no page for
        AppSdk.setHomeTabData(GsonUtils.fromJson("{\"hasBaby\": true, \"tabList\": [{\"tab\": \"baby\", \"tabName\": \"宝贝\", \"show\": true, \"selected\": true}],"
                + " \"guideTask\": {\"guideFlowId\": 72, \"taskList\": [{\"taskCode\": \"FOLLOW_SCHOOL\"}]}}", HomeTabData.class));
        Application app = RuntimeEnvironment.getApplication();

        SplashActivity splash = open(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(app, SplashActivity.class)));
        Intent next = awaitStarted(splash);
        // Comparing components, with null when nothing started, makes a missing start fail the
        // assertion rather than throw a NullPointerException.
        assertEquals(new ComponentName(app, MainTabAct.class), next == null ? null : next.getComponent());
    }

    /**
     * Same depth-first walk as texts; a SelectStateView that is also a ViewGroup still has its
     * children searched.
     */
    private static void collect(View view, List<View> out) {
        if (view instanceof com.lornelio.malt.widgets.SelectStateView) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
