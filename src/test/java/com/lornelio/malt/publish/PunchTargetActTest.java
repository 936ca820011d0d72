package com.lornelio.malt.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;
import com.ixderia.small_target_punch.databinding.StActTargetPunchBinding;
import com.lornelio.malt.api.model.SmallTargetMO;
import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.smalltarget.SmallTargetDetailAct;
import com.lornelio.malt.ui.smalltarget.SmallTargetDetailActTest;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The small-target punch screen (route /small_target_punch_api/punch, the small_target_punch module's
 * layout) opened from the manifest with the target its caller hands over: a running target is shown
 * under its title; a target the family deleted closes the screen with a note instead. Opened by its route
 * (the id and day its callers hand over), it shows the target the server gives, with its more button; its 完成了
 * punches the day and opens the day's record, whose 跳过 closes it and the screen, and the goal's page shows the punch.
 */
@RunWith(RobolectricTestRunner.class)
public class PunchTargetActTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("stubs/server/data");

    @After
    public void close() {
        Screens.closeAll();
    }

    private static PunchTargetAct open(String status) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, PunchTargetAct.class), 0);
        SmallTargetMO target = new Gson().fromJson("{\"title\":\"每天读一本书\",\"goalInstanceId\":\"g1\",\"bgStartColor\":\"#FFB15C\",\"bgEndColor\":\"#FF7A45\",\"babyTarget\":{\"status\":\""
                + status + "\"}}", SmallTargetMO.class);
        Intent intent = new Intent().setComponent(new ComponentName(app, info.name)).putExtra("small_target_model", target);
        // shown, as its caller shows it: the buttons fade in once the page is on the window
        PunchTargetAct act = Robolectric.buildActivity(PunchTargetAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return act;
    }

    private static ViewDataBinding bindingIn(View view) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding == null && view instanceof ViewGroup) {
            for (int i = 0; binding == null && i < ((ViewGroup) view).getChildCount(); i++) {
                binding = bindingIn(((ViewGroup) view).getChildAt(i));
            }
        }
        return binding;
    }

    @Test
    public void aRunningTargetIsShownUnderItsTitle() throws Exception {
        PunchTargetAct act = open("PROCESS");
        StActTargetPunchBinding binding = (StActTargetPunchBinding) bindingIn(act.getWindow().getDecorView());
        binding.executePendingBindings();

        assertFalse(act.isFinishing());
        assertEquals("每天读一本书", binding.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(com.ixderia.small_target_punch.R.id.include_target_punch_footer).getVisibility());
    }

    @Test
    public void aDeletedTargetClosesTheScreen() throws Exception {
        PunchTargetAct act = open("DELETED");

        assertTrue(act.isFinishing());
        assertEquals("该小目标已被删除。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRouteShowsTheTargetWithItsMoreButton() throws Exception {
        Bundle day = new Bundle();
        day.putString("small_target_baby_id", "g1");
        day.putString("small_target_punch_date", "1765900800000");
        PunchTargetAct act = Screens.open(Screens.route("/small_target_punch_api/punch", day));
        Screens.assertShows(act, "每天读一本书");
        Screens.tap(act, com.ixderia.small_target_punch.R.id.iv_more);
        assertFalse(act.isFinishing());
    }

    /**
     * 完成了 on the page the goal's 去打卡 opens punches the day and opens its record; 跳过 closes it, and the punch page
     * with it; g1's page then shows the day punched, at the punch's time.
     */
    @Test
    public void yesPunchesTheDayAndSkipClosesItsRecordAndThePunchPage() throws Exception {
        Bundle day = new Bundle();
        day.putString("small_target_baby_id", "g1");
        day.putString("small_target_punch_date", String.valueOf(System.currentTimeMillis()));
        PunchTargetAct punch = Screens.open(Screens.route("/small_target_punch_api/punch", day));
        Screens.assertShows(punch, "每天读一本书");

        // the record page plays its guide sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        long before = System.currentTimeMillis();
        Screens.tap(punch, com.ixderia.small_target_punch.R.id.iv_yes);
        Intent record = Screens.nextStarted();
        long after = System.currentTimeMillis();
        assertEquals(PublishTargetAct.class.getName(), record.getComponent().getClassName());
        PublishTargetAct publish = Screens.open(record);
        Screens.assertShows(publish, "发布", "跳过");
        Screens.tap(publish, "跳过");
        assertTrue(publish.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        shadowOf(punch).receiveResult(record, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        assertTrue(punch.isFinishing());

        SmallTargetDetailAct goal = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SmallTargetDetailAct.class)
                .putExtra("GOAL_LIBRARY_ID", "g1").putExtra("babyId", 11L));
        SmallTargetDetailActTest.showsThePunch(goal, before, after);
    }
}
