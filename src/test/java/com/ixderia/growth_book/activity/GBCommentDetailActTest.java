package com.ixderia.growth_book.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.ixderia.growth_book.R;
import com.lornelio.malt.g4.StandIn;
import com.lornelio.malt.g5.Pages;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Home-school messages past their list: a baby's row opens its message with name, text, sign and
 * voice, whose editor saves the text; "teacher and me" (its route) opens a baby's page config.
 */
@RunWith(RobolectricTestRunner.class)
public class GBCommentDetailActTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server();
    @Rule
    public final ExternalResource parent = StandIn.loggedIn();

    @Test
    public void aBabysMessageShowsItsTextAndVoiceAndItsEditorSavesIt() throws Exception {
        Activity list = Pages.open(new Intent(RuntimeEnvironment.getApplication(), GBCommentListAct.class)
                .putExtra("grade_id", "g1").putExtra("term_id", "t1").putExtra("blessRole", "TEACHER"));
        assertTrue(Pages.waitUntil(() -> Pages.shown(list).containsAll(Arrays.asList("Tom", "Lily"))));
        Pages.tap(list, "Tom");
        GBCommentDetailAct detail = Pages.open(Pages.next(list));
        assertTrue(Pages.waitUntil(() -> Pages.shown(detail).containsAll(Arrays.asList(
                "老师寄语", "Tom", "Tom helps his friends every day.", "Ms. Wang", "01:05"))));

        Pages.tap(detail, "编辑评语");
        GBCommentEditAct editor = Pages.open(Pages.next(detail));
        EditText text = editor.findViewById(R.id.et_content);
        assertEquals("Tom helps his friends every day.", text.getText().toString());
        text.setText("Tom shares his toys.");
        Pages.tap(editor, "保存");
        assertTrue(Pages.waitUntil(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void teacherAndMeOpensABabysPageConfig() throws Exception {
        Bundle ids = new Bundle();
        ids.putString("grade_id", "g1");
        ids.putString("term_id", "t1");
        Activity list = Pages.open(Pages.route("/growth_book_api/mine_teacher/list", ids));
        assertTrue(Pages.waitUntil(() -> Pages.shown(list).containsAll(Arrays.asList("老师和我", "Tom", "Lily"))));
        Pages.tap(list, "Tom");
        Activity config = Pages.open(Pages.next(list));
        assertTrue(Pages.waitUntil(() -> Pages.shown(config).containsAll(Arrays.asList("Tom", "Ms. Wang", "Tom and I planted beans."))));
    }
}
