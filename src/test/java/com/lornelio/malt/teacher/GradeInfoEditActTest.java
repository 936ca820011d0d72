/*
 * Drives the class info screen, and the screens it leads to, against served school data. Each test
 * opens the info screen for class 601 and waits until its member count has loaded before tapping.
 * The taps lead through the name row to the text input screen, through the emblem area to a sheet
 * and the emblem picker, through the picker's album entry with a cropped photo, and through the
 * class home's overflow menu. Results pass between screens by hand through Robolectric's
 * receiveResult, and every screen is closed after each test.
 */
package com.lornelio.malt.teacher;

import static com.lornelio.malt.ui.UserScreens.seen;
import static com.lornelio.malt.ui.UserScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.UserScreens;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solnorio.android.tabbar.TitleToolbar;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** A class admin opens the class's info from its feeds and renames it through the name row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class GradeInfoEditActTest {

    /**
     * A class rule, so it is set up once before the first test and torn down after the last.
     */
    @ClassRule
    public static final UserScreens.Served server = new UserScreens.Served("src/test/resources/server-school");
    @Rule
    public final UserScreens screens = new UserScreens();

    @Test
    public void theNameRowRenamesTheClass() throws Exception {
        // 601 is the class id the served data answers for, and the waits below look for its member
        // count text.
        Intent info = new Intent(RuntimeEnvironment.getApplication(), GradeInfoEditAct.class).putExtra("gradeId", 601L);
        GradeInfoEditAct edit = screens.open(info);
        // The info loads after the screen opens, so the test waits for the member count before
        // reading any other text.
        waitUntil(() -> seen(edit).contains("48人"));
        assertTrue(seen(edit), seen(edit).contains("Sunshine Class"));

        edit.findViewById(R.id.ll_grade_name).performClick();
        // Peeking leaves the intent queued for screens.next below, while this reference is kept so
        // the result can be delivered for the same request.
        Intent input = shadowOf(edit).peekNextStartedActivity();
        YAInputDataActivity name = screens.next(edit);
        assertEquals("Sunshine Class", ((EditText) name.findViewById(R.id.et_data)).getText().toString());
        ((EditText) name.findViewById(R.id.et_data)).setText("Sunflower Class");
        Screens.tap(name, "保存"); // the title bar's 保存
        // Robolectric does not pass results between activities on its own, so the input screen's
        // result is fed to the info screen here.
        shadowOf(edit).receiveResult(input, Activity.RESULT_OK, shadowOf(name).getResultIntent());

        TextView shown = edit.findViewById(R.id.tv_grade_name);
        // The new name shows only after a later update, hence the wait before asserting.
        waitUntil(() -> "Sunflower Class".contentEquals(shown.getText()));
        assertEquals("Sunflower Class", shown.getText().toString());
    }

    @Test
    public void theEmblemSheetOpensTheEmblemsAndATappedOneIsReturned() throws Exception {
        GradeInfoEditAct edit = screens.open(new Intent(RuntimeEnvironment.getApplication(), GradeInfoEditAct.class).putExtra("gradeId", 601L));
        waitUntil(() -> seen(edit).contains("48人"));
        edit.findViewById(R.id.logo_container).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet must hold exactly these three texts, in this order.
        assertEquals(Arrays.asList("查看大图", "更换班徽", "取消"), Screens.texts(sheet.getWindow().getDecorView()));

        tapIn(sheet.getWindow().getDecorView(), "更换班徽");
        YAClassEmblemActivity emblems = screens.next(edit);
        waitUntil(() -> seen(emblems).contains("植物"));
        assertTrue(seen(emblems), seen(emblems).contains("动物"));
        RecyclerView groups = emblems.findViewById(R.id.swipe_target);
        // The picker nests lists: the first group row holds its own RecyclerView with the same id,
        // and that list's first item is the one tapped.
        RecyclerView animals = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.swipe_target);
        View bear = animals.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_img);
        // performClick works even on a zero-size view, so the size is checked first to show a real
        // finger could land on it.
        assertTrue("the emblem has no size a finger can tap", bear.getWidth() > 0 && bear.getHeight() > 0);
        bear.performClick();
        // Tapping an emblem finishes the picker at once and puts the emblem's address in
        // IMAGE_URL.
        assertTrue(emblems.isFinishing());
        assertEquals("http://localhost/media/emblem-bear.png", shadowOf(emblems).getResultIntent().getStringExtra("IMAGE_URL"));
    }

    /** A photo the picker hands back cropped under a file: address is returned as it is. */
    @Test
    public void aCroppedPhotoAlreadyGivenAsAFileAddressIsReturned() throws Exception {
        GradeInfoEditAct edit = screens.open(new Intent(RuntimeEnvironment.getApplication(), GradeInfoEditAct.class).putExtra("gradeId", 601L));
        waitUntil(() -> seen(edit).contains("48人"));
        edit.findViewById(R.id.logo_container).performClick();
        Screens.tapInDialog("更换班徽");
        YAClassEmblemActivity emblems = screens.next(edit);
        Screens.tap(emblems, "从相册选择");
        // Taken off the queue so it can serve as the request when the album result is delivered.
        Intent picking = shadowOf(emblems).getNextStartedActivity();
        LocalMedia picked = new LocalMedia();
        picked.setPath("/sdcard/DCIM/bear.jpg");
        picked.setCut(true);
        picked.setCutPath("file:///sdcard/DCIM/crop/bear.jpg");
        // putIntentResult builds the result intent the album screen would return, holding the one
        // cropped item.
        shadowOf(emblems).receiveResult(picking, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        assertTrue(emblems.isFinishing());
        assertEquals("file:///sdcard/DCIM/crop/bear.jpg", shadowOf(emblems).getResultIntent().getStringExtra("IMAGE_PATH"));
    }

    @Test
    public void theClassHomesOverflowNamesItsItems() throws Exception {
        Bundle grade = new Bundle();
        grade.putLong("gradeId", 601L);
        // Opened through the route with a bundle carrying the class id, not through an explicit
        // intent.
        Activity home = Screens.open(Screens.route("/school/gradeManager", grade));
        Toolbar bar = ((TitleToolbar) home.findViewById(R.id.toolbar_main)).getToolbar();
        View overflow = null;
        // Scans the toolbar's children for an action menu and takes that menu's last child as the
        // overflow button. If there were several menus, the last one would win.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ActionMenuView) {
                ActionMenuView menu = (ActionMenuView) bar.getChildAt(i);
                overflow = menu.getChildAt(menu.getChildCount() - 1);
            }
        }
        // Laid out first, so the button has a size and position that reached can test.
        Screens.layout(home);
        assertTrue("no overflow button a finger reaches", overflow != null && Screens.reached(overflow));
        overflow.performClick();
        // Lets queued work run, so the popup is showing before it is looked up.
        Screens.idle();
        PopupWindow items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the overflow opened no list", items != null && items.isShowing());
        assertTrue(Screens.texts(items.getContentView()).toString(),
                Screens.texts(items.getContentView()).containsAll(Arrays.asList("取消关注", "退出班级")));
    }

    @After
    public void closeScreens() {
        // Closes every screen opened, so none carries into the next test.
        Screens.closeAll();
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals the given text,
     * without stopping at the first match. Views that are neither text nor groups are skipped.
     */
    private static void tapIn(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) tapIn(((android.view.ViewGroup) view).getChildAt(i), text);
        }
    }
}
