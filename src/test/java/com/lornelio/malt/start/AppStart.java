package com.lornelio.malt.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The README's start command: builds the Application named in the manifest, starts an activity
 * (-Dstart.activity=class name, default: the manifest's launcher) with the extras given as
 * -Dstart.extras=key=value,key=value, lets the main looper run, prints the window's texts and
 * writes target/screens/&lt;name&gt;.png. With -Dstart.login=&lt;mobile&gt; (eleven digits) the app first logs
 * that number in through the login screen's test field, as a user would. The test run leaves it
 * out; scripts/start.sh names it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080 x 1920 phone, as the tests lay pages out
public class AppStart {

    /**
     * The stand-in of the app's server (stubs/server), on a free loopback port, with the data
     * folder -Dserver.data (default stubs/server/data); the app's host setting points at it, and the
     * audio catalogue's (ximalaya.base.url) at its catalogue/. Robolectric's MediaPlayer plays the
     * sounds it is told of: the catalogue's (catalogue/tracks/get_batch), each as long as it says.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        File data = new File(System.getProperty("server.data", "stubs/server/data"));
        server.StubServer stub = server.StubServer.start(data, 0);
        System.setProperty(com.lornelio.malt.biz.config.EnvConfigs.SERVER_URL_PROPERTY, stub.url());
        System.setProperty("ximalaya.base.url", stub.url() + "/catalogue");
        System.out.println("Server: " + stub.url());
        File catalogue = new File(data, "catalogue/tracks/get_batch.envelope.json");
        for (JsonElement track : catalogue.isFile() ? JsonParser.parseString(new String(Files.readAllBytes(catalogue.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("tracks") : new JsonArray()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getAsJsonObject().get("play_url_64").getAsString()),
                    new ShadowMediaPlayer.MediaInfo(track.getAsJsonObject().get("duration").getAsInt() * 1000, 0));
        }
    }

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        String mobile = System.getProperty("start.login", "");
        if (!mobile.isEmpty()) logIn(app, mobile);
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL);
            if (found.isEmpty()) throw new IllegalStateException("no launcher in the manifest: name one with -Dstart.activity");
            name = found.get(0).activityInfo.name;
            if (!loads(name)) {
                // the launcher is not in the build yet: take the first activity of the manifest that is
                String launcher = name;
                name = null;
                for (android.content.pm.ActivityInfo a : app.getPackageManager()
                        .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                    if (loads(a.name)) { name = a.name; break; }
                }
                if (name == null) throw new IllegalStateException("no activity of the manifest is in the build");
                System.out.println("Launcher " + launcher + " is not in the build; starting " + name);
            }
        }
        intent = new Intent(app, Class.forName(name));
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        @SuppressWarnings("unchecked")
        ActivityController<Activity> controller =
                Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup();
        // a few seconds of the app's time: a splash moves on after its delay
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        Activity activity = controller.get();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            System.out.println(name + " started " + next.getComponent().getClassName());
            controller = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
            // a few seconds of the app's time with the real time beside it: the server's answers reach the screen
            for (int i = 0; i < 100; i++) {
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            activity = controller.get();
            name = next.getComponent().getClassName();
        }
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("Screen " + name + ":\n" + texts);
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name.substring(name.lastIndexOf('.') + 1) + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /**
     * Logs the number in on the login screen: three long presses on its test field show the number
     * field, and the eleventh digit sends the login; the screen then starts the main screen.
     */
    private static void logIn(android.content.Context app, String mobile) throws InterruptedException {
        ActivityController<com.lornelio.malt.ui.user.LoginAct> login = Robolectric.buildActivity(
                com.lornelio.malt.ui.user.LoginAct.class, new Intent(app, com.lornelio.malt.ui.user.LoginAct.class)).setup();
        View field = login.get().findViewById(com.lornelio.malt.R.id.tv_test_login);
        for (int i = 0; i < 3; i++) field.performLongClick();
        ((TextView) login.get().findViewById(com.lornelio.malt.R.id.edt_input)).setText(mobile);
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            next = Shadows.shadowOf(login.get()).getNextStartedActivity();
        }
        System.out.println("Login of " + mobile + ": " + (next == null ? "no answer" : "started " + next.getComponent().getClassName())
                + ", user " + com.lornelio.malt.app.AndroidApp.getUserInfo().getUserId());
        login.pause().stop().destroy();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.append("  ").append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    private static boolean loads(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
