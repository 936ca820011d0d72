package com.lornelio.malt.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.malt.biz.config.EnvConfigs;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.time.Duration;

import server.StubServer;

/**
 * The screens a test opens as their user does: each one started from the intent its caller sends,
 * laid out on a phone-sized window, read for the texts a user can see, and closed at the end (a
 * JUnit rule).
 */
public class UserScreens extends ExternalResource {

    /** The stand-in server on the given data folder for a test class (a class rule); the app's hosts point at it. */
    public static class Served extends ExternalResource {
        private final String folder;
        private StubServer server;

        public Served(String folder) {
            this.folder = folder;
        }

        @Override
        protected void before() throws Throwable {
            server = StubServer.start(new File(folder), 0);
            System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
        }

        @Override
        protected void after() {
            server.stop();
        }

        public String url() {
            return server.url();
        }
    }

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Starts the screen an intent names (a link's or a caller's) and lets its first answers arrive. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** The intent a link opens: the screen the manifest's filters give it, as the system resolves it. */
    public static Intent link(String uri) {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ResolveInfo found = app.getPackageManager().resolveActivity(view, 0);
        if (found == null) throw new AssertionError("no screen takes " + uri);
        return view.setClassName(app, found.activityInfo.name);
    }

    /** Opens the screen that the given one started last, as the system would. */
    public <T extends Activity> T next(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        return open(next);
    }

    /** Comes back to the screen as the back key does: the screens over it close, and it, stopped under them, starts again. */
    public void back(Activity to) throws InterruptedException {
        while (opened.get(opened.size() - 1).get() != to) {
            ActivityController<? extends Activity> over = opened.remove(opened.size() - 1);
            if (!over.get().isDestroyed()) over.pause().stop().destroy();
        }
        opened.get(opened.size() - 1).pause().stop().restart().resume();
        settle();
    }

    /** Opens the screen the app started last (a route goes past its interceptors off the main thread first). */
    public <T extends Activity> T routed() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return open(shadowOf(app).getNextStartedActivity());
    }

    /** Runs the main looper until the condition holds (answers come off the main thread), for up to 10 s. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** Lets the screen's calls to the server come back. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** The texts a user sees on the screen: shown views with a size, inside the 1080x1920 window. */
    public static String seen(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder();
        collect(decor, 0, 0, new Rect(0, 0, 1080, 1920), out);
        return out.toString();
    }

    /** Collects the texts of the view and its children where they fall inside what their parents show. */
    private static void collect(View view, int x, int y, Rect shown, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        int left = x + view.getLeft();
        int top = y + view.getTop();
        Rect area = new Rect(left, top, left + view.getWidth(), top + view.getHeight());
        if (!area.intersect(shown)) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), left - view.getScrollX(), top - view.getScrollY(), area, out);
            }
        }
    }

    /** Taps a list's row where it takes the tap: the row, or the first of its views that listens for taps. */
    public static void tapRow(androidx.recyclerview.widget.RecyclerView rows, int position) {
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        View target = listening(row);
        (target != null ? target : row).performClick();
    }

    private static View listening(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = listening(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    protected void after() {
        closeAll();
    }

    /** Closes every screen opened, newest first, as the user leaving them. */
    public void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = opened.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        opened.clear();
    }
}
