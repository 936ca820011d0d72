package com.lornelio.malt.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.publish.EditFeedAct;
import com.lornelio.malt.publish.PublishStep1NewAct;
import com.lornelio.malt.publish.PublishStep2Act;
import com.lornelio.malt.publish.PublishStep2ActTest;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.photos.SelectPhotosActTest;
import com.lornelio.malt.ui.user.MangerIntroductionAct;
import com.lornelio.malt.ui.user.MangerNickAct;
import com.lornelio.malt.ui.user.UserInfoAct;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.StubServer;

/** The main screen's tabs on the start command's data (stubs/server/data), for the user its login registers first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class StartDataTabsTest {

    private static StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private MainTabAct main;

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

    @After
    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        Screens.closeAll();
        SelectPhotosActTest.Gallery.rows.clear();
    }

    /** The tab the bottom bar's item selects, as the tab host starts it: a child of the main screen. */
    private Activity tab(int item) throws Exception {
        ((BottomNavigationViewEx) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        ShadowTabHost tabs = Shadow.extract(main.getTabHost());
        Intent intent = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(
                tabs.getSpecByTag(main.getTabHost().getCurrentTabTag()))).getContentAsIntent();
        ActivityController<? extends Activity> tab = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        shadowOf(tab.get()).setParent(main);
        opened.add(tab.setup());
        return tab.get();
    }

    private void openMain() {
        Screens.login(10001);
        ActivityController<MainTabAct> controller = Robolectric.buildActivity(MainTabAct.class,
                new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), MainTabAct.class))).setup();
        opened.add(controller);
        main = controller.get();
    }

    @Test
    public void studyMessagesAndMineShowTheUsersContent() throws Exception {
        openMain();
        Screens.assertShows(tab(R.id.tab_02), "豆豆", "3岁9个月");
        Screens.assertShows(tab(R.id.tab_04), "小一班家长群", "王老师");
        Screens.assertShows(tab(R.id.tab_05), "豆豆妈妈", "多鹿号 D10001", "  简介：爱画画的妈妈", "  3", " 12");
    }

    /** The centre button: the publisher list offers the user's classes and babies; a post as 阳光班 reaches the server with its id. */
    @Test
    public void theCentreButtonPostsAsTheUsersClass() throws Exception {
        for (int i = 1; i <= 3; i++) SelectPhotosActTest.galleryPhoto(folder, i, "photo" + i + ".jpg");
        MainTabAct home = PublishStep2ActTest.openMain();
        PublishStep2Act page = PublishStep2ActTest.centrePage(home);
        PublishStep1NewAct publishers = Screens.open(shadowOf(page).getNextStartedActivityForResult().intent);
        Screens.assertShows(publishers, "阳光班", "彩虹班", "豆豆", "朵朵");
        Screens.tap(publishers, "阳光班");
        Screens.tap(publishers, "关闭");
        Screens.tap(page, "关闭");

        PublishStep2Act again = PublishStep2ActTest.centrePage(home);
        Screens.assertShows(again, "阳光班", "本地相册");
        PublishStep2ActTest.pickTwoPhotos(again);
        Intent edit = shadowOf(again).getNextStartedActivity();
        EditFeedAct editor = Screens.open(edit);
        Screens.assertShows(editor, "已同步到班级圈：阳光班");
        ((EditText) editor.findViewById(R.id.et_content)).setText("阳光班的风筝");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // 保存's double-tap guard holds the picker's tap time
        SelectPhotosActTest.resetDoubleTap();
        Screens.tap(editor, ((TextView) editor.findViewById(com.lornelio.malt.biz.R.id.tv_save)).getText().toString());
        shadowOf(again).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        boolean published = false;
        for (int i = 0; i < 6 && !published; i++) {
            published = Screens.waitFor(() -> FeedInfoDao.listByStatus(0).stream().anyMatch(f -> f.gradeId == 601));
        }
        assertTrue("the post is not published", published);
        try (InputStream in = new URL(server.url() + "/feed/feeds/v1/queryFeed").openStream()) {
            assertEquals(601, JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").get("gradeId").getAsLong());
        }
    }

    /**
     * Mine's 编辑资料: the user's values in their rows; the hide-mobile switch stays where the finger left it; a nickname
     * saved by the bar's 保存 and an introduction saved by 完成 show; the avatar's 从手机相册选择 opens the picture picker, and
     * the photo it gives back is uploaded and saved as the avatar.
     */
    @Test
    public void theProfileShowsTheUserAndTakesANewNickname() throws Exception {
        openMain();
        Activity mine = tab(R.id.tab_05);
        Screens.assertShows(mine, "豆豆妈妈");
        Screens.tap(mine, "编辑资料");
        Intent intent = Screens.nextStarted();
        while (!UserInfoAct.class.getName().equals(intent.getComponent().getClassName())) intent = Screens.nextStarted();
        ActivityController<UserInfoAct> page = Robolectric.buildActivity(UserInfoAct.class, intent);
        opened.add(page.setup());
        Screens.idle(); // the first frame, as on a device
        UserInfoAct profile = page.get();
        Screens.assertShows(profile, "手机号", "10000000000", "昵称", "豆豆妈妈");

        Screens.tap(profile, "隐藏手机号");
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            Screens.idle();
        }
        assertTrue(((CompoundButton) profile.findViewById(R.id.mobile_hide_switch)).isChecked());
        assertNotEquals("更改失败，请重试~", ShadowToast.getTextOfLatestToast());

        // 保存 is the nickname page's menu item, in its title bar; 完成 is the introduction page's LoadingButton
        edit(profile, "昵称", MangerNickAct.class, R.id.et_nickname, "豆豆的妈妈", "保存");
        edit(profile, "个人简介", MangerIntroductionAct.class, R.id.et_introduction, "爱画画也爱唱歌", "完成");

        Screens.tap(profile, "头像");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(sheet).containsAll(Arrays.asList("拍摄", "从手机相册选择", "查看大图")));
        ArrayList<View> album = new ArrayList<>();
        sheet.findViewsWithText(album, "从手机相册选择", View.FIND_VIEWS_WITH_TEXT);
        Screens.freshPicturePicker();
        // as on a device, a page the manifest doesn't declare can't be started
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Screens.tap(album.get(0));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false); // the system's permission page isn't here
        Intent picking = shadowOf(profile).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), picking.getComponent().getClassName());
        ActivityController<PictureSelectorActivity> picker = Robolectric.buildActivity(PictureSelectorActivity.class, picking);
        opened.add(picker.setup());
        Screens.idle(); // the first frame, as on a device
        Screens.assertShows(picker.get(), picker.get().getString(com.luck.picture.lib.R.string.picture_camera_roll),
                picker.get().getString(com.luck.picture.lib.R.string.picture_cancel));

        // the photo picked and cropped goes up to the object store (the stand-in server) and becomes the user's avatar
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setCut(true);
        picked.setCutPath(photo.getPath());
        shadowOf(profile).receiveResult(picking, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        assertTrue(Screens.waitFor(() -> "更新成功~".equals(ShadowToast.getTextOfLatestToast())));
        HttpURLConnection stored = (HttpURLConnection) new URL(EnvConfigs.url(AndroidApp.getUserInfo().avatar)).openConnection();
        assertEquals(photo.length(), stored.getInputStream().readAllBytes().length);
    }

    /** A nickname pasted over the whole old one counts without the text it replaces: all of it fits the 40 units and stays. */
    @Test
    public void aNicknamePastedOverTheOldOneStaysWhole() throws Exception {
        Screens.login(10001);
        ActivityController<MangerNickAct> page = Robolectric.buildActivity(MangerNickAct.class);
        opened.add(page.setup());
        Screens.idle(); // the first frame, as on a device
        EditText field = page.get().findViewById(R.id.et_nickname);
        field.setText("豆豆妈妈");
        String name = "爱画画也爱唱歌的豆豆和朵朵的好妈妈"; // 17 characters: 34 of the 40 units
        field.getText().replace(0, field.getText().length(), name); // select all, paste
        assertEquals(name, field.getText().toString());
    }

    /** An introduction pasted over the whole old one counts without the text it replaces: it fits the 100 characters and stays. */
    @Test
    public void anIntroductionPastedOverTheOldOneStays() throws Exception {
        Screens.login(10001);
        ActivityController<MangerIntroductionAct> page = Robolectric.buildActivity(MangerIntroductionAct.class);
        opened.add(page.setup());
        Screens.idle(); // the first frame, as on a device
        EditText field = page.get().findViewById(R.id.et_introduction);
        field.setText("我是豆豆和朵朵的妈妈，平时喜欢带孩子们去公园画画、唱歌，也喜欢一起读绘本。"
                + "周末我们常常一起做手工、烤饼干，希望在这里认识更多的爸爸妈妈，多多交流育儿心得！"); // 77 characters
        String text = "爱画画也爱唱歌的豆豆妈妈，喜欢和孩子们一起读绘本、做手工。";
        field.getText().replace(0, field.getText().length(), text); // select all, paste
        assertEquals(text, field.getText().toString());
    }

    /** Taps the profile's row, types the text into its editor's field and taps the word that saves it; the profile shows the text. */
    private <T extends Activity> void edit(UserInfoAct profile, String row, Class<T> editor, int field, String text, String save) throws Exception {
        Screens.tap(profile, row);
        Intent intent = shadowOf(profile).getNextStartedActivity();
        ActivityController<T> page = Robolectric.buildActivity(editor, intent);
        opened.add(page.setup());
        Screens.idle(); // the first frame, as on a device
        ((EditText) page.get().findViewById(field)).setText(text);
        Screens.tap(page.get(), save);
        Screens.waitFor(() -> page.get().isFinishing());
        shadowOf(profile).receiveResult(intent, Activity.RESULT_OK, null);
        Screens.assertShows(profile, text);
    }
}
