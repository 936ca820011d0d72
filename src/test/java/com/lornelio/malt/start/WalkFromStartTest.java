package com.lornelio.malt.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.ui.baby.SplashActivity;
import com.lornelio.malt.ui.user.LoginAct;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.StubServer;

/**
 * The app walked from its start by touch on a phone of 360 x 740 dp, against the start data of the stand-in server:
 * the launcher leads to the login screen, a login to the main screen, and each of its bottom tabs is touched in turn.
 * On each screen every control a user sees (a view that takes taps, a text) has a size, lies on the screen (or in a
 * list or page that scrolls to it), and is the view that a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class WalkFromStartTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private static StubServer server;
    private static String hostsBefore;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("stubs/server/data"), 0);
        hostsBefore = System.getProperty(EnvConfigs.SERVER_URL_PROPERTY);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        if (hostsBefore == null) System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
        else System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, hostsBefore);
    }

    @After
    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    @Test
    public void eachScreenFromTheStartCanBeTouched() throws Exception {
        List<String> faults = new ArrayList<>();
        Activity splash = open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        Activity login = open(next);
        check(login.getWindow().getDecorView(), "login", faults);

        View testField = login.findViewById(R.id.tv_test_login);
        for (int i = 0; i < 3; i++) testField.performLongClick();
        ((TextView) login.findViewById(R.id.edt_input)).setText("10000000000");
        for (int i = 0; i < 200 && next.getComponent().getClassName().equals(LoginAct.class.getName()); i++) {
            settle(1);
            Intent started = shadowOf(login).getNextStartedActivity();
            if (started != null) next = started;
        }
        assertEquals(MainTabAct.class.getName(), next.getComponent().getClassName());
        MainTabAct main = open(next);
        View decor = main.getWindow().getDecorView();
        for (int tab : new int[]{R.id.tab_01, R.id.tab_02, R.id.tab_03, R.id.tab_04, R.id.tab_05}) {
            String name = main.getResources().getResourceEntryName(tab);
            Dialog before = ShadowDialog.getLatestDialog();
            View item = main.findViewById(tab);
            assertNotNull(name, item);
            touch(decor, item, name, faults);
            settle(40);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != before && dialog.isShowing()) {
                check(dialog.getWindow().getDecorView(), name + "'s dialog", faults);
                dialog.dismiss();
                settle(1);
            } else {
                check(decor, name, faults);
            }
        }
        assertEquals(String.join("\n", faults), 0, faults.size());
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(
                (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        opened.add(controller);
        settle(100); // five seconds of the app's time, and the server's answers
        return controller.get();
    }

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** A finger on the middle of the view; a fault when the view is not on the screen or the touch lands elsewhere. */
    private static void touch(View decor, View view, String name, List<String> faults) {
        Rect seen = seen(view);
        if (seen == null) {
            faults.add(name + ": not on the screen (" + view.getWidth() + "x" + view.getHeight() + ")");
            return;
        }
        View reached = reached(decor, seen.exactCenterX(), seen.exactCenterY());
        if (reached == null || !holds(view, reached) && !holds(reached, view)) {
            faults.add(name + ": a touch on it reaches " + describe(reached));
            return;
        }
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, seen.exactCenterX(), seen.exactCenterY(), 0);
            decor.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Each shown control on the screen: a size, a place on the screen and a touch that reaches it. */
    private static void check(View view, String screen, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) return;
        boolean control = view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (control) {
            String name = screen + ": " + describe(view);
            Rect seen = seen(view);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                // where what holds it is shown: a page of a pager that is not in sight fills itself when it comes
                if (!(view.getParent() instanceof View) || seen((View) view.getParent()) != null) {
                    faults.add(name + " is " + view.getWidth() + "x" + view.getHeight() + " px");
                }
            } else if (seen == null) {
                if (!scrolls(view)) faults.add(name + " is off the screen");
            } else if (view.isClickable()) {
                View reached = reached(view.getRootView(), seen.exactCenterX(), seen.exactCenterY());
                if (reached == null || !holds(view, reached) && !holds(reached, view)) {
                    faults.add(name + " is covered: a touch on it reaches " + describe(reached));
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) check(((ViewGroup) view).getChildAt(i), screen, faults);
        }
    }

    /** Where the view is seen in its window, cut by each view holding it, or null. */
    private static Rect seen(View view) {
        Rect seen = new Rect(0, 0, view.getWidth(), view.getHeight());
        boolean shown = !seen.isEmpty();
        for (View v = view; shown && v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            seen.offset(v.getLeft() + (int) v.getTranslationX() - parent.getScrollX(),
                    v.getTop() + (int) v.getTranslationY() - parent.getScrollY());
            shown = seen.intersect(0, 0, parent.getWidth(), parent.getHeight());
        }
        return shown ? seen : null;
    }

    /** The view that takes a touch at the point (as the window hands it down: topmost child first), or null. */
    private static View reached(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) children.add(group.getChildAt(i));
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View child = children.get(i);
                View reached = reached(child, x + group.getScrollX() - child.getLeft() - child.getTranslationX(),
                        y + group.getScrollY() - child.getTop() - child.getTranslationY());
                if (reached != null) return reached;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean holds(View outer, View inner) {
        for (Object v = inner; v instanceof View; v = ((View) v).getParent()) {
            if (v == outer) return true;
        }
        return false;
    }

    /** Held by a list, page or scroll view, which brings it onto the screen. */
    private static boolean scrolls(View view) {
        for (Object v = view.getParent(); v instanceof View; v = ((View) v).getParent()) {
            if (v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof NestedScrollView
                    || v instanceof AbsListView || v instanceof RecyclerView || v instanceof androidx.viewpager.widget.ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        if (view == null) return "nothing that takes it";
        String name = view.getClass().getSimpleName();
        if (view.getId() > 0) {
            try {
                name += "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                name += "#" + view.getId();
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) name += " \"" + ((TextView) view).getText() + "\"";
        return name;
    }
}
