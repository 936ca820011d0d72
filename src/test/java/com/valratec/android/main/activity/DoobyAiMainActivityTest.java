/*
 * Drives the study tab's main activity under Robolectric in three ways: built straight from its
 * manifest entry, built and then followed by an ExternalActionActivity for a deep link, or reached
 * through the app's route and a tap on 我的. Every path inits PreferenceStore under the name "test"
 * before building the screen. Where a test later checks started activities, it first drains the
 * queue of activities the main screen started itself, so nextStarted() sees only the page under
 * test. The After method closes screens and clears UserSession, so a login saved in one test does
 * not carry into the next.
 */
package com.valratec.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.evrilin.android.common.api.session.UserSession;
import com.evrilin.android.common.ui.activity.ExternalActionActivity;
import com.evrilin.android.common.utils.PreferenceStore;
import com.ixderia.module_dooby_ai.activity.LessonIslandActivity;
import com.ixderia.module_dooby_ai.activity.YAExchangeCodeActivity;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.app.YASettingActivity;
import com.lornelio.malt.ui.mine.MyCouponActivity;
import com.lornelio.malt.ui.user.LoginAct;
import com.valratec.android.common.config.AppConfig;
import com.valratec.android.common.utils.AppUtils2;
import com.valratec.android.common.view.PrivacyProtocolDialog;
import com.valratec.android.main.R;
import com.valratec.android.main.view.DoobyAiMainLessonPhonicsView;
import com.valratec.android.main.view.DoobyAiMainLessonSceneView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The study tab's main screen (route /biz_main/dooby_ai_main_url) opened through the manifest: its four pages
 * sit in the pager, and the lesson page shows the scene lessons with the phonics list hidden. Once it is up, an
 * external link into the lesson module (ExternalActionActivity) opens its page. 我的 in the bottom bar brings up
 * the 我的 page: 登录 opens the login page and, logged in, 兑换, 优惠券 and 设置 open their pages. The tapped tab's
 * icon shows in the app's orange while the others stay grey. Before the protocols are agreed, the protocol dialog's
 * privacy link opens the privacy policy's page.
 */
@RunWith(RobolectricTestRunner.class)
public class DoobyAiMainActivityTest {

    @Test
    public void opensWithItsPagesAndTheSceneLessonsShowing() throws Exception {
        PreferenceStore.getInstance().init(RuntimeEnvironment.getApplication(), "test");
        Application app = RuntimeEnvironment.getApplication();
        // Looking the activity up in the package manager makes the test fail if the manifest loses
        // its entry; the Intent is then built from the name the manifest gives.
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, DoobyAiMainActivity.class), 0);
        DoobyAiMainActivity activity = Robolectric.buildActivity(DoobyAiMainActivity.class,
                new Intent().setComponent(new ComponentName(app, info.name))).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the first frame, as on a device

        ViewPager pager = activity.findViewById(R.id.doobyMainViewPanel);
        // The adapter must report exactly four pages; adding or removing a page fails here.
        assertEquals(4, pager.getAdapter().getCount());
        // a measure pass lets the pager add the shown page and its neighbour, the lesson page
        int spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        pager.measure(spec, spec);
        assertNotNull(activity.findViewById(R.id.doobyMainLessonBtn));
        // Both lesson views can only be found after the measure pass has added the lesson page;
        // the scene view must be visible, while the phonics view is GONE and takes no space.
        DoobyAiMainLessonSceneView scene = activity.findViewById(R.id.scene_view);
        DoobyAiMainLessonPhonicsView phonics = activity.findViewById(R.id.phonics_view);
        assertEquals(View.VISIBLE, scene.getVisibility());
        assertEquals(View.GONE, phonics.getVisibility());
    }

    @Test
    public void anExternalLinkOpensItsLessonPageOnceTheMainScreenIsUp() throws Exception {
        PreferenceStore.getInstance().init(RuntimeEnvironment.getApplication(), "test");
        Application app = RuntimeEnvironment.getApplication();
        // Built by explicit component rather than by route; the loop below drains what it starts,
        // so the island start is the next one read.
        ActivityController<DoobyAiMainActivity> main = Robolectric.buildActivity(DoobyAiMainActivity.class,
                new Intent().setComponent(new ComponentName(app, DoobyAiMainActivity.class))).setup();
        while (shadowOf(app).getNextStartedActivity() != null) ;

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("maltbabyc://module_dooby_ai/lessonIsland"));
        // Checks that the manifest sends this link to ExternalActionActivity, the activity that
        // must then start the module's page.
        assertEquals(ExternalActionActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Screens.routeFromThisApp();
        // The link is this activity's intent, and setup runs it, so its start of the island page
        // is queued for nextStarted().
        ActivityController<ExternalActionActivity> external = Robolectric.buildActivity(ExternalActionActivity.class, link).setup();
        Intent island = Screens.nextStarted();
        assertEquals(LessonIslandActivity.class.getName(), island.getComponent().getClassName());
        // Torn down in reverse order of opening: the external activity first, then the main
        // screen.
        external.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void theProtocolDialogsPrivacyLinkOpensThePrivacyPolicy() throws Exception {
        PreferenceStore.getInstance().init(RuntimeEnvironment.getApplication(), "test");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<DoobyAiMainActivity> main = Robolectric.buildActivity(DoobyAiMainActivity.class,
                new Intent().setComponent(new ComponentName(app, DoobyAiMainActivity.class))).setup();
        while (shadowOf(app).getNextStartedActivity() != null) ;

        // Picks the protocol dialog out of every dialog shown so far; get() throws
        // NoSuchElementException when none was shown, which fails the test.
        Dialog protocol = ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown instanceof PrivacyProtocolDialog).findFirst().get();
        TextView tips = protocol.findViewById(com.valratec.android.common.R.id.tipsContent);
        // The cast requires the tips text to be Spanned, carrying its links as ClickableSpans;
        // plain text would fail here.
        ClickableSpan[] links = ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class);
        links[links.length - 1].onClick(tips); // 隐私政策, the last link
        assertEquals("https://h5.example/user_privacy.html", Screens.nextStarted().getStringExtra("COMMON_H5_URL"));
        main.pause().stop().destroy();
    }

    @After
    public void close() {
        Screens.closeAll();
        // Runs after every test whatever the order, so a session saved by the 我的 test cannot
        // change another test's start.
        UserSession.getInstance().clear(RuntimeEnvironment.getApplication());
    }

    /** The 我的 page as its user reaches it: the main screen's route, then 我的 in the bottom bar. */
    private static DoobyAiMainActivity openMe() throws Exception {
        PreferenceStore.getInstance().init(RuntimeEnvironment.getApplication(), "test");
        // Agreed before the route opens the screen, so the screen starts in the agreed state.
        AppUtils2.markProtocolAgreed();
        // Opened through its route string, not by class, so the route's mapping to this activity
        // is exercised too.
        DoobyAiMainActivity main = Screens.open(Screens.route("/biz_main/dooby_ai_main_url", null));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        Screens.tap(main, "我的");
        return main;
    }

    @Test
    public void theMePagesRowsOpenTheirPages() throws Exception {
        // Both reset so the first half starts logged out, whatever earlier tests left in AppConfig
        // or the session.
        AppConfig.INSTANCE.setTutorialShown(false);
        UserSession.getInstance().clear(RuntimeEnvironment.getApplication());
        Screens.tap(openMe(), "登录");
        assertEquals(LoginAct.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // Closes the logged-out screen, so the second openMe builds a fresh one that starts with
        // the session saved below.
        Screens.closeAll();

        // A saved session whose four strings all end in 1001; with it, the 我的 page offers 兑换, 优惠券
        // and 设置.
        UserSession.getInstance().save(RuntimeEnvironment.getApplication(), "token-1001", "secret-1001", "open-1001", "1001");
        DoobyAiMainActivity me = openMe();
        // Each tap is checked against the next started intent before the next tap, so the three
        // pages are matched one to one and in order.
        Screens.tap(me, "兑换");
        assertEquals(YAExchangeCodeActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Screens.tap(me, "优惠券");
        assertEquals(MyCouponActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Screens.tap(me, "设置");
        assertEquals(YASettingActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theTappedTabsIconTurnsOrangeWhileTheOthersStayGrey() throws Exception {
        DoobyAiMainActivity main = openMe();
        int me = iconColour(main, R.id.doobyMainMeBtn);
        // The orange as an ARGB int: alpha FF, red FF, green 96, blue 00.
        assertEquals(0xFFFF9600, me);
        // For the lesson tab only a different colour is required, not a specific grey.
        assertNotEquals(me, iconColour(main, R.id.doobyMainLessonBtn));
    }

    /**
     * Finds the tab's button, reads the icon ImageView inside it, and returns the colour
     * Screens.colourOf reports for its drawable.
     */
    private static int iconColour(Activity page, int tab) {
        return Screens.colourOf(((ImageView) page.findViewById(tab).findViewById(R.id.btnImageView)).getDrawable());
    }
}
