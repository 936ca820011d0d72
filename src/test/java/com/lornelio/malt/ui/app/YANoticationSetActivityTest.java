package com.lornelio.malt.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.baby.YABabyNoticationActivity;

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

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

import server.StubServer;

/**
 * The notification settings, opened from the settings page: the server's two groups of switches
 * show in the page's list, and a tap on a switch's row turns it on once the server has taken it (its track
 * turning from grey to orange); its 关注宝宝 row opens the per-child settings, whose rows turn a child's or a class's
 * notifications on, and its switch turns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YANoticationSetActivityTest {

    private static StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-settings"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        Screens.closeAll();
    }

    private static void collect(View view, List<String> texts, List<Switch> switches) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof Switch) switches.add((Switch) view);
        else if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts, switches);
        }
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    @Test
    public void settingsRowOpensTheGroupsOfSwitches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<YASettingActivity> settingsPage = Robolectric.buildActivity(YASettingActivity.class,
                new Intent().setComponent(new ComponentName(app, YASettingActivity.class))).setup();
        opened.add(settingsPage);
        settingsPage.get().findViewById(R.id.ll_notice_set).performClick();
        Intent next = shadowOf(settingsPage.get()).getNextStartedActivity();
        ActivityController<YANoticationSetActivity> page = Robolectric.buildActivity(YANoticationSetActivity.class, next).setup();
        opened.add(page);

        View list = page.get().findViewById(R.id.swipe_target);
        List<String> texts = new ArrayList<>();
        List<Switch> switches = new ArrayList<>();
        for (int i = 0; i < 100 && switches.size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            layOut(page.get().getWindow().getDecorView());
            texts.clear();
            switches.clear();
            collect(list, texts, switches);
        }
        assertTrue(list.getHeight() > 0);
        for (String name : new String[]{"互动消息", "评论", "点赞", "班级通知", "学校通知", "作业提醒"}) {
            assertTrue(texts.toString(), texts.contains(name));
        }
        assertEquals(4, switches.size());

        Switch like = switches.get(1);
        assertFalse(like.isChecked());
        int offTrack = Screens.colourOf(like.getTrackDrawable());
        ((View) like.getParent()).performClick();
        for (int i = 0; i < 100 && !like.isChecked(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(like.isChecked());
        // the switch's track tells on from off: it turns the app's orange once the switch is on
        assertNotEquals(offTrack, Screens.colourOf(like.getTrackDrawable()));
        assertEquals(0xFFFF9600, Screens.colourOf(like.getTrackDrawable()));
    }

    /** A switch the server took stays as it turned when the page comes back from the phone's notification settings and binds its rows again. */
    @Test
    public void aTurnedSwitchKeepsItsStateWhenTheRowsBindAgain() throws Exception {
        YANoticationSetActivity page = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YANoticationSetActivity.class));
        List<Switch> switches = new ArrayList<>();
        assertTrue(Screens.waitFor(() -> switchesOf(page, switches).size() == 4));
        boolean before = switches.get(1).isChecked();
        ((View) switches.get(1).getParent()).performClick();
        assertTrue(Screens.waitFor(() -> switches.get(1).isChecked() != before));

        page.onActivityResult(600, Activity.RESULT_CANCELED, null);
        assertEquals(!before, switchesOf(page, switches).get(1).isChecked());
    }

    /** The page's switches, laid out, in order. */
    private static List<Switch> switchesOf(Activity page, List<Switch> switches) {
        layOut(page.getWindow().getDecorView());
        switches.clear();
        collect(page.findViewById(R.id.swipe_target), new ArrayList<>(), switches);
        return switches;
    }

    /** From the page's 关注宝宝 row, a tap on a child's row, or on one of its classes' rows, turns that one's notifications on, and its switch turns as the page reads the settings again. */
    @Test
    public void aChildsRowAndItsClassesRowTurnTheirNotificationsOn() throws Exception {
        YANoticationSetActivity settings = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YANoticationSetActivity.class));
        Screens.assertShows(settings, "关注宝宝");
        Screens.tap(settings, "关注宝宝");
        YABabyNoticationActivity children = Screens.open(Screens.nextStarted());
        Screens.assertShows(children, "豆豆", "豆豆的动态", "小一班", "班级的通知");

        RecyclerView list = children.findViewById(R.id.swipe_target);
        Screens.tap(list.getChildAt(0).findViewById(R.id.ll_item));
        assertTrue(Screens.waitFor(() -> sent("11")));
        // the page reads the settings again: the child's switch has turned on
        assertTrue(Screens.waitFor(() -> turnedOn(children, list)));
        RecyclerView classes = list.getChildAt(0).findViewById(R.id.swipe_target);
        Screens.tap(classes.getChildAt(0).findViewById(R.id.ll_item));
        assertTrue(Screens.waitFor(() -> sent("5")));
        assertTrue(Screens.waitFor(() -> turnedOn(children, list.getChildAt(0).findViewById(R.id.swipe_target))));
    }

    /** Whether the first row of the list, laid out on the page, shows its switch on. */
    private static boolean turnedOn(Activity page, RecyclerView list) {
        Screens.layout(page);
        return list.getChildCount() > 0 && ((Switch) list.getChildAt(0).findViewById(R.id.switch_alert)).isChecked();
    }

    /** Whether the server's last setPushConfig turned on the notifications of that id (its read of the same resource). */
    private static boolean sent(String objId) {
        try (java.io.InputStream in = new URL(server.url() + "/maltbaby/pushConfig/v2/getPushConfig").openStream()) {
            JsonElement last = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
            return last.isJsonObject() && objId.equals(last.getAsJsonObject().get("objId").getAsString())
                    && last.getAsJsonObject().get("open").getAsBoolean();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
