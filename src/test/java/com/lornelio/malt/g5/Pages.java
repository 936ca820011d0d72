package com.lornelio.malt.g5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Opens pages as their users reach them (a route, a link, the intent another page starts), waits
 * for answers that come off the main thread, reads the texts a page shows, and closes what it
 * opened.
 */
public final class Pages {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Pages() {
    }

    /** Starts the intent's activity (resolved through the manifest when the intent names none). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        // ARouter keeps the Application it was first given; in one test JVM that is an earlier
        // test's, so point it at this one as a new process would have it
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // frames wait for the clock that idle() moves: loading animations that restart each other by
        // turns would otherwise move the clock for each other without end inside setup()
        ShadowChoreographer.setPaused(true);
        controller.setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** Opens a link the way RouteUtils.openUrl does (ACTION_VIEW). */
    public static <T extends Activity> T link(String url) throws Exception {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The intent that navigating to the route from a page starts. */
    public static Intent route(String path, Bundle extras) throws Exception {
        Activity from = open(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        ARouter.getInstance().build(path).with(extras).navigation(from);
        return next(from);
    }

    /**
     * The page the given page starts next, or the app for it (routes run their interceptors on
     * ARouter's threads and start the page on the main looper only then); null after 10 s.
     */
    public static Intent next(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            started[0] = shadowOf(from).getNextStartedActivity();
            if (started[0] == null) {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return started[0] != null;
        });
        return started[0];
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lets the main looper and the app's threads run until the condition holds (10 s at most). */
    public static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Waits until the page shows the text; fails naming what it shows instead. */
    public static void awaitShown(Activity page, String text) throws InterruptedException {
        if (!waitUntil(() -> shown(page).contains(text))) {
            throw new AssertionError("\"" + text + "\" not shown; shown: " + shown(page));
        }
    }

    /** Every text the page shows, laid out on a phone-sized screen. */
    public static List<String> shown(Activity page) {
        layout(page);
        return texts(page.getWindow().getDecorView());
    }

    /** Every text the view shows, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Taps the shown text as a finger would: the tap goes to the nearest view holding the text
     * that takes clicks. Fails when nothing there takes the tap.
     */
    public static void tap(Activity page, String text) {
        layout(page);
        View view = find(page.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown in " + texts(page.getWindow().getDecorView()));
        }
        while (!view.isClickable()) {
            if (!(view.getParent() instanceof View)) {
                throw new AssertionError("a tap on \"" + text + "\" lands on nothing that takes it");
            }
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the page out on a phone-sized screen, so its lists bind their rows. */
    public static void layout(Activity page) {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Closes every page opened here, newest first. */
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = opened.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
        idle();
    }
}
