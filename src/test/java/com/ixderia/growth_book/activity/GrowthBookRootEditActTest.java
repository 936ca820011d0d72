package com.ixderia.growth_book.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixderia.growth_book.R;
import com.ixderia.growth_book.util.GrowthBookRouter;
import com.lornelio.malt.g4.StandIn;
import com.lornelio.malt.testing.Screens;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The growth book's root editor, opened as the cloud album opens it (GrowthBookRouter.openRootEdit),
 * lists the book's pages with their edit and delete actions; a page's edit opens the page editor,
 * which saves the page with its chosen photos and refuses a page with none.
 */
@RunWith(RobolectricTestRunner.class)
public class GrowthBookRootEditActTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server();
    @Rule
    public final ExternalResource parent = StandIn.loggedIn();

    private static GrowthBookRootEditAct openRootEdit() throws Exception {
        Activity album = Screens.open(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        GrowthBookRouter.openRootEdit(album, "501");
        GrowthBookRootEditAct root = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(root).containsAll(Arrays.asList("Sports day", "Painting"))));
        return root;
    }

    /** Taps the button of the shown dialog that holds the word. */
    private static void tapInDialog(String word) {
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.texts(decor);
        ArrayList<View> found = new ArrayList<>();
        decor.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.stream().filter(v -> word.contentEquals(((TextView) v).getText())).findFirst().get().performClick();
        Screens.idle();
    }

    private static GrowthBookPageEdit openFirstPagesEditor() throws Exception {
        GrowthBookRootEditAct root = openRootEdit();
        List<String> shown = Screens.texts(root);
        assertEquals(2, Collections.frequency(shown, "删除"));
        assertEquals(2, Collections.frequency(shown, "编辑"));

        Screens.tap(root, "编辑");
        GrowthBookPageEdit page = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(page).contains("Tomtom ran the relay")));
        return page;
    }

    @Test
    public void aPageDeletedInItsDialogIsSavedAsRemoved() throws Exception {
        GrowthBookRootEditAct root = openRootEdit();
        Screens.tap(root, "删除");
        tapInDialog("删除");
        Screens.assertShows(root, "恢复");
        Screens.tap(root, "保存");
        assertTrue(Screens.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aPagesEditorSavesThePageWithItsPhotos() throws Exception {
        GrowthBookPageEdit page = openFirstPagesEditor();
        page.findViewById(R.id.tv_save).performClick();
        assertTrue(Screens.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aPageWithNoPhotoChosenIsNotSaved() throws Exception {
        GrowthBookPageEdit page = openFirstPagesEditor();
        // both photos come chosen: the select-all box clears them
        page.findViewById(R.id.ll_all).performClick();
        page.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择加入成长册的照片", ShadowToast.getTextOfLatestToast());
    }
}
