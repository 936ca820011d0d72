package com.lornelio.malt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lornelio.malt.biz.config.EnvConfigs;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

import server.StubServer;

/**
 * The pages a test opens, started as the app starts them and left as the user leaves them after the
 * test, with the stand-in server they talk to and the time they take.
 */
public class Pages extends ExternalResource {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The stand-in server on a free port with the data folder given, the app's hosts pointed at it. */
    public static StubServer startServer(String data) throws IOException {
        StubServer server = StubServer.start(new File(data), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
        return server;
    }

    /** A second of the app's main thread, with time for the answers the page waits for off it. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The page measured and laid out on the screen. */
    public static void layOut(Activity page) {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The page started with the intent and shown, a second after. */
    public <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        ActivityController<T> page = Robolectric.buildActivity(type, intent).setup();
        opened.add(page);
        idle();
        return page.get();
    }

    @Override
    protected void after() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }
}
