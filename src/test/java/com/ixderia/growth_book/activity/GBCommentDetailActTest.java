package com.ixderia.growth_book.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixderia.growth_book.R;
import com.ixderia.growth_book.fragment.GBCommentListView;
import com.ixderia.growth_book.vm.GBCommentDetailViewModel;
import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.testing.Screens;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * Home-school messages past their list: a baby's row opens its message with name, text, sign and
 * voice, whose editors save the text and the sign and whose back closes it for the list to refresh (after a baby's
 * first words the list opened again holds its two rows only, hers one with a message, each opening its own words);
 * "teacher and me" (its route) opens a baby's page config, whose message and sign editors save them.
 */
@RunWith(RobolectricTestRunner.class)
public class GBCommentDetailActTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server();
    @Rule
    public final ExternalResource parent = StandIn.loggedIn();

    @Test
    public void aBabysMessageShowsItsTextAndVoiceAndItsEditorsSaveThem() throws Exception {
        Intent listing = new Intent(RuntimeEnvironment.getApplication(), GBCommentListAct.class)
                .putExtra("grade_id", "g1").putExtra("term_id", "t1").putExtra("blessRole", "TEACHER");
        Activity list = Screens.open(listing);
        assertTrue(Screens.waitFor(() -> Screens.texts(list).containsAll(Arrays.asList("Tom", "Lily"))));
        Screens.tap(list, "Tom");
        GBCommentDetailAct detail = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(detail).containsAll(Arrays.asList(
                "老师寄语", "Tom", "Tom helps his friends every day.", "Ms. Wang", "01:05"))));

        Screens.tap(detail, "编辑评语");
        GBCommentEditAct editor = Screens.open(Screens.nextStarted());
        EditText text = editor.findViewById(R.id.et_content);
        assertEquals("Tom helps his friends every day.", text.getText().toString());
        text.setText("Tom shares his toys.");
        Screens.tap(editor, "保存");
        assertTrue(Screens.waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast())));

        Screens.tap(detail, "编辑署名");
        GBCommentNameEditAct sign = Screens.open(Screens.nextStarted());
        Screens.assertShows(sign, "Ms. Wang");
        ((EditText) sign.findViewById(R.id.et_content)).setText("Ms. Li");
        Screens.tap(sign, "保存");
        assertTrue(Screens.waitFor(() -> shadowOf(sign).getResultCode() == Activity.RESULT_OK));

        // back hands the list its cue to show the new words
        Screens.tap(detail, R.id.iv_nav_back);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // the next baby's row opens its own message
        Screens.tap(list, "Lily");
        GBCommentDetailAct lily = Screens.open(Screens.nextStarted());
        Screens.assertShows(lily, "Lily");
        assertFalse(Screens.texts(lily).contains("Tom"));

        // her first words: the list opened again holds the two rows, hers one with a message, each opening its words;
        // 编辑评语 opens the editor once her page's answer gives her the right to comment (her row's extras don't)
        GBCommentDetailViewModel lilysPage = new ViewModelProvider(lily).get(GBCommentDetailViewModel.class);
        assertTrue(Screens.waitFor(() -> lilysPage.getModel().getValue().canComment()));
        Screens.tap(lily, "编辑评语");
        GBCommentEditAct lilysEditor = Screens.open(Screens.nextStarted());
        ((EditText) lilysEditor.findViewById(R.id.et_content)).setText("Lily sings every morning.");
        ShadowToast.reset();
        Screens.tap(lilysEditor, "保存");
        assertTrue(Screens.waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast())));
        Activity again = Screens.open(listing);
        assertTrue(Screens.waitFor(() -> Screens.texts(again).containsAll(Arrays.asList("Tom", "Lily"))));
        RecyclerView rows = ((GBCommentListView) again.findViewById(R.id.comment_list_view)).getRecyclerView();
        assertEquals(2, rows.getChildCount());
        TextView lilysRow = rows.getChildAt(1).findViewById(R.id.tv_teacher_comment);
        assertEquals(again.getColor(R.color.color_ff9600), lilysRow.getCurrentTextColor());
        Screens.tap(again, "Lily");
        Screens.assertShows(Screens.open(Screens.nextStarted()), "Lily sings every morning.");
        Screens.tap(again, "Tom");
        Screens.assertShows(Screens.open(Screens.nextStarted()), "Tom shares his toys.");
    }

    @Test
    public void teacherAndMeOpensABabysPageConfig() throws Exception {
        Bundle ids = new Bundle();
        ids.putString("grade_id", "g1");
        ids.putString("term_id", "t1");
        Activity list = Screens.open(Screens.route("/growth_book_api/mine_teacher/list", ids));
        assertTrue(Screens.waitFor(() -> Screens.texts(list).containsAll(Arrays.asList("老师和我", "Tom", "Lily"))));
        Screens.tap(list, "Tom");
        Activity config = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(config).containsAll(Arrays.asList("Tom", "Ms. Wang", "Tom and I planted beans."))));

        Screens.tap(config, "留言");
        GBMineTeacherCommentEditAct message = Screens.open(Screens.nextStarted());
        Screens.assertShows(message, "Tom and I planted beans.");
        assertEquals(1, Collections.frequency(Screens.texts(message), "添加语音"));
        EditText text = message.findViewById(R.id.et_content);
        text.setText("");
        Screens.tap(message, "保存");
        assertEquals("请输入寄语内容", ShadowToast.getTextOfLatestToast());
        text.setText("We planted beans and they grew.");
        Screens.tap(message, "保存");
        assertTrue(Screens.waitFor(() -> shadowOf(message).getResultCode() == Activity.RESULT_OK));

        Screens.tap(config, "署名");
        GBNameEditAct sign = Screens.open(Screens.nextStarted());
        Screens.assertShows(sign, "Ms. Wang");
        ((EditText) sign.findViewById(R.id.et_content)).setText("Ms. Li");
        Screens.tap(sign, "保存");
        assertTrue(Screens.waitFor(() -> shadowOf(sign).getResultCode() == Activity.RESULT_OK));
    }
}
