package com.lornelio.malt.ui.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.common.InputTextAct;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import server.StubServer;

/**
 * A child's profile, opened by its route with the child's id: it shows the names, gender and
 * birthday of the server's detail of that child, each beside its label; the avatar row offers the
 * camera, the album and the photo itself, and the album opens the picture picker; its gender row
 * changes the gender through its chooser; its nickname row the nickname, which the profile opened again shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YABabyInformationActivityTest {

    private static StubServer server;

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
        Screens.closeAll();
    }

    @Test
    public void routeShowsTheChildsDetailItsAvatarChoicesAndTakesAGenderAndANickname() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("babyId", "11");
        YABabyInformationActivity page = Screens.open(Screens.route("/user/babyInformation", extras));
        Screens.assertShows(page, "小名", "豆豆", "真实姓名", "王豆豆", "性别", "女", "生日");
        String birthday = ((TextView) page.findViewById(R.id.tv_birthday)).getText().toString();
        assertTrue(birthday, birthday.contains("2022"));

        // the admin's avatar row says what its tap does
        Screens.tap(page, "更换头像");
        View chooser = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("拍照", "从相册选择", "查看大图", "取消"), Screens.texts(chooser));
        Screens.freshPicturePicker();
        Screens.tap(chooser.findViewById(R.id.tv_album));
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // the gender row opens a chooser whose choices say which they are; the one tapped is saved
        Screens.tap(page, R.id.ll_gender);
        Dialog genders = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("男孩", "女孩"), Screens.texts(genders.getWindow().getDecorView()));
        Screens.tap(genders.findViewById(R.id.tv_select_1));
        TextView gender = page.findViewById(R.id.tv_gender);
        Screens.waitFor(() -> "男".contentEquals(gender.getText()));
        assertEquals("男", gender.getText().toString());

        // the nickname row opens the input page; the name typed there is saved, and the profile opened again reads it
        Screens.tap(page, "小名");
        Intent input = Screens.nextStarted();
        InputTextAct nickname = Screens.open(input);
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("小豆豆");
        Screens.tap(nickname, "确定");
        shadowOf(page).receiveResult(input, Activity.RESULT_OK, shadowOf(nickname).getResultIntent());
        assertTrue(Screens.waitFor(() -> "更新成功~".equals(ShadowToast.getTextOfLatestToast())));
        Screens.assertShows(page, "小名", "小豆豆");
        page.finish();
        Screens.assertShows(Screens.open(Screens.route("/user/babyInformation", extras)), "小名", "小豆豆", "真实姓名", "王豆豆");
    }

    @Test
    public void thePhraseTypedAndThenCutShortNoLongerDeletesTheChild() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("babyId", "11");
        YABabyInformationActivity page = Screens.open(Screens.route("/user/babyInformation", extras));
        Screens.assertShows(page, "真实姓名", "王豆豆");

        // the delete button asks for the phrase; typed whole and then cut short, it no longer counts
        page.findViewById(R.id.tv_delete).performClick();
        Screens.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        EditText phrase = confirm.findViewById(com.solnorio.android.user.library.R.id.edt_input);
        phrase.setText("删除宝宝空间");
        phrase.setText("删除");
        Screens.tapInDialog("狠心删除");

        assertEquals(page.getString(R.string.input_erry_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isShowing());
        assertFalse(page.isFinishing());
    }

    @Test
    public void theShareSheetCancelledBeforeItsAnswerComesLeavesTheProfileOpen() throws Exception {
        // what the page's answers throw on the main thread ends up here
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            Bundle extras = new Bundle();
            extras.putString("babyId", "11");
            YABabyInformationActivity page = Screens.open(Screens.route("/user/babyInformation", extras));
            Screens.assertShows(page, "真实姓名", "王豆豆");

            // the menu opens the share sheet, which asks the server what it offers; the sheet is
            // cancelled before the answer comes, and this server has no share info for the child
            page.findViewById(R.id.tool_bar_right_menu).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
            String failed = page.getString(R.string.app_error_data_fail);
            assertTrue(Screens.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
            Screens.idle();

            assertEquals(new ArrayList<Throwable>(), errors);
            assertFalse(page.isFinishing());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
