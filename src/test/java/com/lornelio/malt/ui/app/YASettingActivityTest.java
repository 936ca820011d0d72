/*
 * Drives the settings screen and the pages its rows open under Robolectric, against a local
 * StubServer whose URL reaches the app through a system property set before any test runs. The
 * long test walks the rows in order on one settings activity, opening each child page from the
 * intent the last tap started, so its checks lean on the server's data and on the user logged in
 * as 10001. The second test reaches the feedback page by its route. Open screens are closed after
 * each test, and the server and its property are dropped once at the end.
 */
package com.lornelio.malt.ui.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.user.LoginAct;
import com.solnorio.android.common.SpHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import server.StubServer;

/**
 * The settings screen on the start command's data, its rows tapped by their labels: home autoplay, account
 * security and its account cancelling, the notification switches, clearing the cache, about (its logo uploads the logs, the email row copies the address)
 * and logging out; feedback from its route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YASettingActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port; the property has to be set here, before an
        // activity builds its client, so that every request in both tests reaches this server.
        server = StubServer.start(new File("stubs/server/data"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps later test classes in the same JVM from aiming at a stopped
        // server.
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        // Runs even after a failed assertion, so pages left open by one test don't carry into the
        // next.
        Screens.closeAll();
    }

    @Test
    public void theRowsOpenTheirPagesAndLogOut() throws Exception {
        // Login comes first: the log zip checked further down is looked for under the same id,
        // 10001_log.zip.
        Screens.login(10001);
        Context app = RuntimeEnvironment.getApplication();
        YASettingActivity act = Screens.open(new Intent(app, YASettingActivity.class));
        Screens.assertShows(act, "设置", "账号与安全", "消息通知", "私信设置", "黑名单", "个性化推荐", "清除缓存", "关于我们", "退出登录");

        Screens.tap(act, "首页视频自动播放");
        assertTrue(((CompoundButton) act.findViewById(R.id.switch_4g)).isChecked());
        // The tap has to both tick the switch and store the setting; reading with a default of
        // false means a missing key fails the check.
        assertTrue(SpHelper.getBoolean("auto_play_of_home_key", false));

        Screens.tap(act, "账号与安全");
        YASecurityActivity security = Screens.open(Screens.nextStarted());
        Screens.assertShows(security, "账号与安全", "手机号", "10000000000", "注销账号");
        Screens.tap(security, "注销账号");
        android.os.Bundle logoff = Screens.nextStarted().getExtras();
        // keySet forces the Bundle to unparcel its extras; before that its toString shows only the
        // parcel's size, and the logoff path could not be found in it.
        logoff.keySet();
        assertTrue(logoff.toString(), logoff.toString().contains("/bonus/logoff"));

        Screens.tap(act, "消息通知");
        YANoticationSetActivity notices = Screens.open(Screens.nextStarted());
        Screens.assertShows(notices, "互动消息", "评论", "点赞", "班级消息", "通知", "作业");
        ArrayList<View> named = new ArrayList<>();
        notices.getWindow().getDecorView().findViewsWithText(named, "通知", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any text containing 通知, such as 班级通知, so only views whose
        // whole text is 通知 are kept, and the switch is then looked up in that label's parent row.
        named.removeIf(v -> !"通知".contentEquals(((TextView) v).getText()));
        CompoundButton notice = ((View) named.get(0).getParent()).findViewById(R.id.switch_notication);
        assertTrue(notice.isChecked());
        Screens.tap(notices, "通知");
        // waitFor polls because the switch is not expected to flip within the tap itself; it
        // starts on and has to end off.
        assertTrue(Screens.waitFor(() -> !notice.isChecked()));

        Screens.tap(act, "清除缓存");
        assertTrue(Screens.waitFor(() -> "缓存清理成功".equals(ShadowToast.getTextOfLatestToast())));

        // the IM logs the app has written, which About zips as it opens
        File logs = new File(app.getFilesDir(), "imlogs/cside");
        // mkdirs has to come first, because Files.write does not create missing parent folders.
        logs.mkdirs();
        Files.write(new File(logs, "im.log").toPath(), "connected".getBytes());
        Screens.tap(act, "关于我们");
        AboutAct about = Screens.open(Screens.nextStarted());
        Screens.assertShows(about, "版本号 2.3.600", "邮箱");
        // the logo shows at a size that can be seen, not as a dot
        View logo = about.findViewById(R.id.img_logo);
        // The bound is 16 dp in pixels: 16 at density 1.0, 32 at density 2.0; on failure the
        // message gives the width x height that was laid out.
        assertTrue(logo.getWidth() + "x" + logo.getHeight(), logo.getHeight() >= 16 * logo.getResources().getDisplayMetrics().density);
        // tapping it uploads the zipped logs to the object store (the stand-in server)
        Screens.freshPicturePicker();
        Screens.tap(logo);
        assertTrue(Screens.waitFor(() -> "让童年更美好，让老师更快乐".equals(ShadowToast.getTextOfLatestToast())));
        File zip = new File(app.getFilesDir(), "imlogs/10001_log.zip");
        HttpURLConnection stored = (HttpURLConnection) new URL(server.url() + "/logs/" + zip.getName()).openConnection();
        // The bytes the server serves under /logs/ have to equal the zip in the app's files folder
        // byte for byte, so a partial or different upload fails.
        assertArrayEquals(Files.readAllBytes(zip.toPath()), stored.getInputStream().readAllBytes());
        Screens.tap(about, "邮箱");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@company.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Screens.tap(act, "退出登录");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // AlertDialog has no getter for its message, so the message is read through the dialog's
        // Robolectric shadow.
        assertEquals("确定要退出登录吗?", ((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(dialog)).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the positive button is tried; it has to start LoginAct.
        assertEquals(LoginAct.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void feedbackAsksForItsTwoFieldsAndIsSubmitted() throws Exception {
        Screens.login(10001);
        // The page is opened through its route with an empty Bundle, so it starts with no extras
        // of its own.
        YAFeedbackActivity act = Screens.open(Screens.route("/user/feedback", new android.os.Bundle()));
        assertEquals("请填写反馈内容", ((TextView) act.findViewById(R.id.edt_input_message)).getHint().toString());
        assertEquals("请填写联系方式", ((TextView) act.findViewById(R.id.edit_phone)).getHint().toString());
        ((TextView) act.findViewById(R.id.edt_input_message)).setText("希望加上夜间模式");
        ((TextView) act.findViewById(R.id.edit_phone)).setText("10000000000");
        Screens.tap(act, "提交");
        assertTrue(Screens.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
    }
}
