package com.lornelio.malt.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.FeedTabAct;
import com.solnorio.android.utils.ClickThrottle;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.PlayerApplication;

/**
 * What the screen tests share: a logged-in user, home tabs, pages opened as their users reach them (a route, a link,
 * the intent another page starts) and closed after, the main looper run until the screen answers, its texts, taps.
 */
public final class Screens {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Screens() {
    }

    /**
     * ARouter starts its routes from the Application it was first given; in one test JVM that is an
     * earlier test's: point it at this test's, as a new process would have it.
     */
    public static void routeFromThisApp() throws ReflectiveOperationException {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    public static void login(long userId) {
        UserInfoMO login = new UserInfoMO();
        login.userId = userId;
        login.token = String.format("%064d", userId); // as long as the server's: the IM gate keys its cipher with the first 32
        PlayerApplication.saveUserInfo(new DUserInfo(login));
        // the babies the app keeps in memory are an earlier test's user's (a login there fills them): this user's
        // come from the server, as in a new process or after a logout (AppSdk.clearUserCache)
        com.lornelio.malt.ui.baby.BabyHolder.setBabies(new ArrayList<>());
    }

    /** The home tabs the server would give after login: one tab, selected. */
    public static void homeTab(String type, String name) {
        HomeTabData tabs = new HomeTabData();
        tabs.tabList = new ArrayList<>();
        HomeTabInfo tab = new HomeTabInfo();
        tab.tab = type;
        tab.tabName = name;
        tab.show = true;
        tab.selected = true;
        tabs.tabList.add(tab);
        AppSdk.setHomeTabData(tabs);
    }

    /** The home opened with that one tab, as a user who has just logged in sees it. */
    public static ActivityController<FeedTabAct> openHome(String type, String name) {
        homeTab(type, name);
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(FeedTabAct.class, new Intent().setComponent(new ComponentName(app, FeedTabAct.class))).setup();
    }

    /** Starts the intent's activity (resolved through the manifest when the intent names none); closeAll() closes it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        routeFromThisApp();
        // the last click the app's throttle saw is an earlier test's, moments ago on the wall clock it
        // reads: a new process would let this page's first tap through
        java.lang.reflect.Field lastClick = ClickThrottle.class.getDeclaredField("lastTimeMillis");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        freshPicturePicker(); // the same for the picture library's double-tap guard, which many pages' buttons share
        freshEventBusPoster();
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // the system starts the page in the orientation its manifest entry asks for (Robolectric leaves it unset)
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)) {
            controller.get().setRequestedOrientation(entry.activityInfo.screenOrientation);
        }
        controller.setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /**
     * The picture picker's double-tap guard (some pages' buttons share it) keeps the time of the last tap it let
     * through, an earlier test's on a clock that starts again for each test: a new process, or a finger coming back
     * after the guard's 800 ms, would let this opening of the album or camera through.
     */
    public static void freshPicturePicker() throws ReflectiveOperationException {
        java.lang.reflect.Field lastOpening = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpening.setAccessible(true);
        lastOpening.set(null, 0L);
    }

    /**
     * The event bus hands what worker threads post for the main thread to one message it puts on the main looper, and
     * sends no other while that one is on its way. Robolectric empties the main looper between tests: when an earlier
     * test's worker posted after its last idle (a reply or an upload ending late), its message went with the looper
     * and the bus would keep every later post from a worker to itself (a chat's incoming messages, a chat photo's
     * upload end). A new process has its posts delivered: the lost message is sent again.
     */
    private static void freshEventBusPoster() throws ReflectiveOperationException {
        java.lang.reflect.Field field = EventBus.class.getDeclaredField("mainThreadPoster");
        field.setAccessible(true);
        android.os.Handler poster = (android.os.Handler) field.get(EventBus.getDefault());
        java.lang.reflect.Field onItsWay = poster.getClass().getDeclaredField("handlerActive");
        onItsWay.setAccessible(true);
        synchronized (poster) {
            if (onItsWay.getBoolean(poster) && !poster.hasMessages(0)) {
                poster.sendEmptyMessage(0);
            }
        }
    }

    /** Opens a link the way RouteUtils.openUrl does (ACTION_VIEW). */
    public static <T extends Activity> T link(String url) throws Exception {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The intent that navigating to the route from a page starts. */
    public static Intent route(String path, Bundle extras) throws Exception {
        Activity from = open(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        ARouter.getInstance().build(path).with(extras).navigation(from);
        return nextStarted();
    }

    /** Closes every page open() opened, newest first. */
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = opened.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
        idle();
        // the app's event bus outlives a test: what a job left for later pages (the upload's end,
        // kept for a home that opens later) would reach the next test's pages
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The home's page of that class (or a page held by one of its pages) once it shows the texts, or null after about 10 s. */
    public static <T extends Fragment> T homePage(FeedTabAct home, Class<T> type, String... shown) throws InterruptedException {
        List<T> page = new ArrayList<>();
        waitFor(() -> {
            page.clear();
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) page.add(type.cast(f));
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child)) page.add(type.cast(child));
                }
            }
            return !page.isEmpty() && page.get(0).getView() != null
                    && texts(page.get(0).getView()).containsAll(java.util.Arrays.asList(shown));
        });
        return page.isEmpty() || page.get(0).getView() == null ? null : page.get(0);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper (and lets the server's answers come in) until the condition holds or about 10 s pass. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** Waits until the activity shows each text, and fails with what it shows otherwise. */
    public static void assertShows(Activity activity, String... expected) throws InterruptedException {
        waitFor(() -> texts(activity).containsAll(java.util.Arrays.asList(expected)));
        org.junit.Assert.assertTrue(texts(activity).toString(), texts(activity).containsAll(java.util.Arrays.asList(expected)));
    }

    /** The texts shown in the view, laid out on a 1080 x 1920 screen, in order. */
    public static List<String> texts(View root) {
        layout(root);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Lays the page out on a 1080 x 1920 screen, so its lists bind their rows. */
    public static void layout(Activity page) {
        layout(page.getWindow().getDecorView());
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The next activity the app starts (routes start theirs off the main thread), or null after about 10 s. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Taps the shown text as a finger would: the tap goes to the nearest view holding the text
     * that takes clicks. Where the text is shown more than once (a list's row on a pager's next page too), the
     * finger takes the one it reaches, and waits for it while only the others have come (their pages' answers may
     * come first). Fails when nothing there takes the tap, or a finger could not reach it (see reach).
     */
    public static void tap(Activity page, String text) {
        View decor = page.getWindow().getDecorView();
        java.util.function.Predicate<View> shows = v -> v instanceof TextView && text.contentEquals(((TextView) v).getText());
        View[] copy = new View[1];
        BooleanSupplier reachedCopy = () -> {
            layout(page);
            return (copy[0] = find(decor, shows.and(Screens::reached))) != null;
        };
        if (!reachedCopy.getAsBoolean() && find(decor, shows) != null) {
            try {
                waitFor(reachedCopy);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        View view = copy[0] != null ? copy[0] : find(decor, shows);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown in " + texts(page));
        }
        Rect word = reach(view, "\"" + text + "\"");
        while (!view.isClickable()) {
            if (!(view.getParent() instanceof View)) {
                throw new AssertionError("a tap on \"" + text + "\" lands on nothing that takes it");
            }
            view = (View) view.getParent();
        }
        if (!reach(view, "the view taking a tap on \"" + text + "\"").contains(word.centerX(), word.centerY())) {
            throw new AssertionError("\"" + text + "\" is drawn outside the view that takes its tap");
        }
        view.performClick();
        idle();
    }

    /**
     * Taps the shown view of that id as a finger would (an icon, a row): it must lie on the screen with a
     * size, inside the containers shown, and show a word or an image of its own or of its children's.
     */
    public static void tap(Activity page, int id) {
        layout(page);
        View view = find(page.getWindow().getDecorView(), v -> v.getId() == id);
        if (view == null) {
            throw new AssertionError("no view " + page.getResources().getResourceEntryName(id) + " shown in " + texts(page));
        }
        tap(view);
    }

    /** Taps the laid-out view as a finger would (one of a list's rows): on the screen, with a word or an image. */
    public static void tap(View view) {
        String name = view.getResources().getResourceEntryName(view.getId());
        reach(view, name);
        if (!showsSomething(view)) {
            throw new AssertionError(name + " shows no word and no image");
        }
        view.performClick();
        idle();
    }

    /** Taps the word where the dialog shown last shows it, as a finger would (see tap(View)). */
    public static void tapInDialog(String word) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        texts(dialog);
        ArrayList<View> shown = new ArrayList<>();
        dialog.findViewsWithText(shown, word, View.FIND_VIEWS_WITH_TEXT);
        shown.removeIf(v -> !word.contentEquals(((TextView) v).getText()));
        tap(shown.get(0));
    }

    /** The colour a one-colour placeholder (a shape, or a selector of shapes in its current state) shows. */
    public static int colourOf(Drawable placeholder) {
        return ((GradientDrawable) placeholder.getCurrent()).getColor().getDefaultColor();
    }

    /** Some of the laid-out view is seen on the 1080 x 1920 window, inside each of the views holding it. */
    public static boolean reached(View view) {
        return seen(view) != null;
    }

    /** Where the view is seen on the window; fails when nothing of it is seen there, where no finger reaches it. */
    private static Rect reach(View view, String what) {
        Rect seen = seen(view);
        if (seen == null) {
            throw new AssertionError(what + " is not on the screen where a finger reaches it ("
                    + view.getWidth() + "x" + view.getHeight() + ")");
        }
        return seen;
    }

    /** Where the laid-out view is seen on the 1080 x 1920 window, cut by each view holding it, or null. */
    private static Rect seen(View view) {
        Rect seen = new Rect(0, 0, view.getWidth(), view.getHeight());
        boolean shown = !seen.isEmpty();
        for (View v = view; shown && v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            seen.offset(v.getLeft() - parent.getScrollX(), v.getTop() - parent.getScrollY());
            shown = seen.intersect(0, 0, parent.getWidth(), parent.getHeight());
        }
        return shown && seen.intersect(0, 0, 1080, 1920) ? seen : null;
    }

    private static boolean showsSomething(View view) {
        return find(view, v -> v instanceof TextView && ((TextView) v).getText().length() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null) != null;
    }

    /** The first shown view (the view itself or one it holds, each visible) that matches. */
    private static View find(View view, java.util.function.Predicate<View> matches) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (matches.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
