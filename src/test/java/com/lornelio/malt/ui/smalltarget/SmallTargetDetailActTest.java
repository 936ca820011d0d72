package com.lornelio.malt.ui.smalltarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.publish.PublishTargetAct;
import com.lornelio.malt.publish.PunchTargetAct;
import com.lornelio.malt.publish.view.PublishMediaView;
import com.lornelio.malt.tabs.SmallTargetDetailRankListFragment;
import com.lornelio.malt.testing.Screens;
import com.luck.picture.lib.PictureHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import javax.imageio.ImageIO;

import server.StubServer;

/**
 * A small target's detail, opened from the manifest as SmallTargetDetailAct.startActivity gives it: the title and tabs from the server;
 * the goal under way (past its start date) offers 去打卡, which opens the punch page of its instance; 完成了 there punches
 * the day and opens its record, which 发布 (a line and a photo) publishes and closes with the punch page; the goal's
 * page, back on top and opened again, then shows the day punched at the punch's time (the start data).
 */
@RunWith(RobolectricTestRunner.class)
public class SmallTargetDetailActTest {

    private static StubServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("stubs/server/data"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @Before
    public void logIn() {
        Screens.login(1001);
    }

    /** The pages are left as the user leaves them: they and the detail's feed tabs stop listening on the event bus. */
    @After
    public void close() {
        Screens.closeAll();
    }

    private static SmallTargetDetailAct openGoal(String goalLibraryId) throws Exception {
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SmallTargetDetailAct.class))
                .putExtra("GOAL_LIBRARY_ID", goalLibraryId).putExtra("babyId", 11L);
        return Screens.open(intent);
    }

    /** g1's page shows the day punched at one of the times (HH:mm) and offers no 去打卡 (also PunchTargetActTest's). */
    public static void showsThePunch(SmallTargetDetailAct goal, long from, long to) throws Exception {
        Screens.assertShows(goal, "每天读一本书", "今日打卡时间");
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
        String shown = ((TextView) goal.findViewById(R.id.tv_target_punch_text)).getText().toString();
        assertTrue(shown, Arrays.asList(hhmm.format(new Date(from)), hhmm.format(new Date(to))).contains(shown));
        assertTrue(Screens.texts(goal).contains(shown));
        assertFalse(Screens.texts(goal).toString(), Screens.texts(goal).contains("去打卡"));
        assertFalse(Screens.texts(goal).contains("今日未打卡"));
    }

    @Test
    public void theTargetsTitleAndTabsComeFromTheServer() throws Exception {
        SmallTargetDetailAct act = openGoal("g1");
        TextView title = act.findViewById(R.id.tv_target_detail_title);
        ViewPager tabs = act.findViewById(R.id.viewpager_target);
        for (int i = 0; i < 200 && tabs.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("每天读一本书", title.getText().toString());
        assertEquals(3, tabs.getAdapter().getCount());

        // 3 of 21 days punched, none today: 去打卡 opens the punch page of g1's instance
        Screens.assertShows(act, "今日未打卡", "去打卡");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the page's click throttle
        Screens.tap(act, "去打卡");
        Intent opened = Screens.nextStarted();
        assertEquals(PunchTargetAct.class.getName(), opened.getComponent().getClassName());
        assertEquals("g1", opened.getStringExtra("small_target_baby_id"));
        PunchTargetAct punch = Screens.open(opened);
        Screens.assertShows(punch, "每天读一本书");

        // 完成了: the day is punched and its record opens (its guide sound plays)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        long before = System.currentTimeMillis();
        Screens.tap(punch, com.ixderia.small_target_punch.R.id.iv_yes);
        Intent record = Screens.nextStarted();
        long after = System.currentTimeMillis();
        assertEquals(PublishTargetAct.class.getName(), record.getComponent().getClassName());
        PublishTargetAct publish = Screens.open(record);
        Screens.assertShows(publish, "发布", "跳过");
        // a line and a photo (the album picker hands it back), then 发布: the record is published and bound, and it
        // closes with the punch page
        ((EditText) publish.findViewById(com.ixderia.publish.R.id.et_content)).setText("今天读了小熊的故事");
        File file = folder.newFile("photo.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        MaltMediaMO photo = new MaltMediaMO(file.getAbsolutePath());
        photo.width = 64;
        photo.height = 48;
        photo.type = MediumTypeEnum.IMAGE.code;
        ((PublishMediaView) publish.findViewById(com.ixderia.small_target_punch.R.id.publishMediaView)).onActivityResult3(188,
                Activity.RESULT_OK, PictureHelper.putIntentResult(Collections.singletonList(photo)));
        Screens.idle();
        Screens.tap(publish, "发布");
        assertTrue(Screens.waitFor(publish::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        shadowOf(punch).receiveResult(record, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        assertTrue(punch.isFinishing());

        // g1's page, back on top and opened again: punched today, at the punch's time
        showsThePunch(act, before, after);
        showsThePunch(openGoal("g1"), before, after);
        // g2 as before: not begun, nothing to punch
        SmallTargetDetailAct g2 = openGoal("g2");
        Screens.assertShows(g2, "每天跳绳100下", "小目标暂未开始");
        assertFalse(Screens.texts(g2).contains("去打卡"));
        assertFalse(Screens.texts(g2).contains("今日打卡时间"));
    }

    /** g3's 排行 tab: its first page is full (20 of 20), so pulling past the list's end loads the next 20 below it; 全部 then starts again from the first page. */
    @Test
    public void theRankingsNextPageLoadsBelowAFullFirstPage() throws Exception {
        SmallTargetDetailAct act = openGoal("g3");
        Screens.assertShows(act, "每天喝八杯水", "排行");
        // where the pager settles after a tap on 排行 (its smooth scroll moves only as the page is drawn)
        ((ViewPager) act.findViewById(R.id.viewpager_target)).setCurrentItem(3, false);
        SmallTargetDetailRankListFragment rank = null;
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof SmallTargetDetailRankListFragment) rank = (SmallTargetDetailRankListFragment) f;
        }
        RecyclerView rows = rank.getView().findViewById(R.id.recyclerView);
        assertTrue(Screens.waitFor(() -> rows.getAdapter().getItemCount() == 20));
        // the list scrolled to its end, then a finger pulling it further up
        rows.scrollToPosition(19);
        Screens.layout(act);
        int[] at = new int[2];
        rows.getLocationInWindow(at);
        float x = at[0] + rows.getWidth() / 2f, y = at[1] + rows.getHeight() / 2f;
        View window = act.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int moved = 50; moved <= 600; moved += 50) window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y - moved, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y - 600, 0));
        assertTrue(String.valueOf(rows.getAdapter().getItemCount()), Screens.waitFor(() -> rows.getAdapter().getItemCount() == 40));
        // 全部 lists the whole ranking from its first page, in place of the friends'
        Screens.tap(rank.getView().findViewById(R.id.tv_all));
        assertTrue(Screens.waitFor(() -> rows.getAdapter().getItemCount() != 40));
        assertEquals(20, rows.getAdapter().getItemCount());
    }
}
