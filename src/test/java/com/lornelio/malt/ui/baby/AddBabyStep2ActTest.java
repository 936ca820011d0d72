package com.lornelio.malt.ui.baby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.time.Duration;

import server.StubServer;

/**
 * Adding a child from the route the app's "add baby" entries use: the gender page leads to the
 * details page, whose avatar row offers the camera and the album (the album opens the picture picker; a photo picked
 * there shows as the head, leaves the page's rows on the screen and goes up to the object store, which serves it back at
 * the child's saved address), which refuses a
 * child without a birthday, takes the birthday from its picker (取消 / 确定 under the wheel) and
 * sends the child to the stand-in server, then goes on to the last step with the new child's id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class AddBabyStep2ActTest {

    private static StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-start"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> page, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        Screens.idle(); // the first frame, as on a device
        opened.add(controller);
        return controller.get();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080 x 1920 phone: Glide sizes a picked photo to its screen
    public void addsAChildWithTheBirthdayPicked() throws Exception {
        Screens.login(10001);
        Application app = RuntimeEnvironment.getApplication();
        // the route passes ARouter's interceptors off the main thread, then starts the page on it
        ARouter.getInstance().build("/user/addBaby").navigation(app);
        Intent route = null;
        for (int i = 0; i < 100 && route == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            route = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(AddBabyStep1Act.class.getName(), route.getComponent().getClassName());
        // the app's link for adding a child opens the same gender page
        assertEquals(AddBabyStep1Act.class.getName(), app.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("maltbabyc://ixderia_c/user/babyCreate")), 0).activityInfo.name);
        AddBabyStep1Act gender = open(AddBabyStep1Act.class, route);
        Screens.tap(gender, "男孩");
        AddBabyStep2Act details = open(AddBabyStep2Act.class, shadowOf(gender).getNextStartedActivity());

        ((EditText) details.findViewById(R.id.et_pet_name)).setText("豆豆");
        Screens.tap(details, "妈妈");
        details.findViewById(R.id.tv_confirm).performClick();
        assertEquals(details.getString(R.string.add_baby_birthday_request), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());

        // the birthday row opens the picker (30 years back to today, today shown); its confirm
        // takes the date shown
        TextView birthdayRow = details.findViewById(R.id.tv_birthday);
        assertEquals("宝宝生日", birthdayRow.getHint().toString());
        Screens.layout(details); // on the 1080 x 1920 window
        assertEquals(1080, birthdayRow.getWidth());
        birthdayRow.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(picker.getWindow().getDecorView()).containsAll(Arrays.asList("取消", "确定")));
        Screens.tap(picker.findViewById(R.id.tv_confirm));
        assertFalse(picker.isShowing());
        String birthday = ((TextView) details.findViewById(R.id.tv_birthday)).getText().toString();
        assertTrue(birthday, birthday.startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())));

        // the avatar row offers the camera, the album and the avatar shown (the default one the
        // refused confirm set); the album opens the picture picker
        Screens.tap(details, "上传宝宝头像");
        View chooser = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("拍照", "从相册选择", "查看大图", "取消"), Screens.texts(chooser));
        Screens.freshPicturePicker();
        Screens.tap(chooser.findViewById(R.id.tv_album));
        Intent album = shadowOf(details).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), album.getComponent().getClassName());

        // a photo picked there shows as the head and goes up to the object store
        File photo = new File(details.getCacheDir(), "doudou.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(3024, 4032, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        shadowOf(details).receiveResult(album, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(picked))));
        ImageView head = details.findViewById(R.id.iv_avatar);
        assertTrue(Screens.waitFor(() -> head.getDrawable() != null && uploaded(details)));

        // past the double-tap guard, 确定 (still on the screen under the photo) sends the child
        Thread.sleep(1100);
        Screens.tap(details, "确定");
        Intent done = null;
        for (int i = 0; i < 100 && done == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            done = shadowOf(details).getNextStartedActivity();
        }
        assertEquals(AddBabyStep3Act.class.getName(), done.getComponent().getClassName());
        assertEquals("添加宝宝成功~", ShadowToast.getTextOfLatestToast());
        BabyMO baby = (BabyMO) done.getSerializableExtra("baby_key");
        assertEquals("豆豆", baby.nickName);
        assertEquals("MOM", baby.relation);
        assertEquals(1, baby.gender);
        assertTrue(baby.birthday.startsWith(birthday.substring(0, 10)));
        assertTrue(Long.parseLong(done.getStringExtra("babyId")) > 0);
        // the saved head is the photo, kept by the object store of the host setting (this machine's), which serves it
        // back (the port through EnvConfigs.url again: a class of the app keeps the setting it first read, in this JVM
        // perhaps an earlier test's server)
        assertEquals(new URL(server.url()).getHost(), new URL(baby.avatar).getHost());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), new URL(EnvConfigs.url(baby.avatar)).openStream().readAllBytes());
    }

    /** Whether the picked photo's upload has come back (the page keeps its address for the child). */
    private static boolean uploaded(AddBabyStep2Act page) {
        try {
            java.lang.reflect.Field child = AddBabyStep2Act.class.getDeclaredField("mBaby");
            child.setAccessible(true);
            return !TextUtils.isEmpty(((BabyMO) child.get(page)).avatar);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
