package com.ixderia.growth_book.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixderia.growth_book.R;
import com.ixderia.growth_book.adapter.GrowthBookRootAdapter;
import com.ixderia.growth_book.util.GrowthBookRouter;
import com.ixderia.growth_book.vm.ContentPageViewModel;
import com.lornelio.malt.api.model.GrowthBookNodeMO;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The growth book's root editor, opened as the cloud album opens it (GrowthBookRouter.openRootEdit),
 * lists the book's pages with their edit and delete actions (a page deleted and saved offers 恢复 in the book opened
 * again, and 删除 once restored and saved); a page's edit opens the page editor,
 * which saves the page with its chosen photos and refuses a page with none; the 家长寄语 page's edit opens
 * the message, whose new words the reloaded list and the message opened again show.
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

    private static GrowthBookPageEdit openFirstPagesEditor() throws Exception {
        GrowthBookRootEditAct root = openRootEdit();
        List<String> shown = Screens.texts(root);
        assertEquals(2, Collections.frequency(shown, "删除"));
        assertEquals(3, Collections.frequency(shown, "编辑")); // the 家长寄语 page's too

        Screens.tap(root, "编辑");
        GrowthBookPageEdit page = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(page).contains("Tomtom ran the relay")));
        return page;
    }

    /** Taps 编辑 in the 家长寄语 page's row: the message page the app starts for it. */
    private static Intent editMessage(GrowthBookRootEditAct root) throws Exception {
        Screens.layout(root);
        ViewGroup rows = root.findViewById(R.id.swipe_target);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ArrayList<View> title = new ArrayList<>();
            rows.getChildAt(i).findViewsWithText(title, "家长寄语", View.FIND_VIEWS_WITH_TEXT);
            if (!title.isEmpty()) Screens.tap(rows.getChildAt(i).findViewById(R.id.tv_edit));
        }
        return Screens.nextStarted();
    }

    @Test
    public void aNewParentMessageShowsOnTheReloadedPagesAndItsPage() throws Exception {
        GrowthBookRootEditAct root = openRootEdit();
        Screens.assertShows(root, "家长寄语", "Tom helps his friends every day.");
        Intent opening = editMessage(root);
        GBCommentDetailAct message = Screens.open(opening);
        Screens.assertShows(message, "家长寄语", "Tom helps his friends every day.");

        Screens.tap(message, "编辑评语");
        Intent editing = Screens.nextStarted();
        GBCommentEditAct editor = Screens.open(editing);
        ((EditText) editor.findViewById(R.id.et_content)).setText("Tom learnt to swim this spring.");
        Screens.tap(editor, "保存");
        assertTrue(Screens.waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast())));
        shadowOf(message).receiveResult(editing, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Screens.tap(message, R.id.iv_nav_back);
        shadowOf(root).receiveResult(opening, shadowOf(message).getResultCode(), shadowOf(message).getResultIntent());

        // the page list reloaded from the server: the message's page reads the new words
        assertTrue(Screens.waitFor(() -> Screens.texts(root).contains("Tom learnt to swim this spring.")));
        assertFalse(Screens.texts(root).contains("Tom helps his friends every day."));
        GBCommentDetailAct again = Screens.open(editMessage(root));
        assertTrue(Screens.waitFor(() -> Screens.texts(again).contains("Tom learnt to swim this spring.")));
    }

    @Test
    public void aPageDeletedInItsDialogIsSavedAsRemoved() throws Exception {
        GrowthBookRootEditAct root = openRootEdit();
        Screens.tap(root, "删除");
        Screens.tapInDialog("删除");
        Screens.assertShows(root, "恢复");
        save(root);
        // the book opened again: the removed first page offers 恢复, the other 删除; restored and saved, 删除 again
        GrowthBookRootEditAct again = openRootEdit();
        assertEquals(Arrays.asList("恢复", "删除"), removals(again));
        Screens.tap(again, "恢复");
        save(again);
        assertEquals(Arrays.asList("删除", "删除"), removals(openRootEdit()));
    }

    @Test
    public void aPageDeletedForGoodWhileTheListReloadsStaysGone() throws Exception {
        GrowthBookRootEditAct root = openRootEdit();
        Intent message = editMessage(root);
        // 彻底删除 on the Painting page, from its row's long press
        Screens.layout(root);
        ViewGroup rows = root.findViewById(R.id.swipe_target);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ArrayList<View> title = new ArrayList<>();
            rows.getChildAt(i).findViewsWithText(title, "Painting", View.FIND_VIEWS_WITH_TEXT);
            if (!title.isEmpty()) rows.getChildAt(i).findViewById(R.id.ll_root).performLongClick();
        }
        Screens.tapInDialog("彻底删除");
        // the message page comes back while the confirmation is open: the list reloads under it
        reload(root, message);
        Screens.tapInDialog("删除");
        assertTrue(Screens.waitFor(() -> !Screens.texts(root).contains("Painting")));

        // the next reload (the message page once more) does not bring the page back before the save
        reload(root, editMessage(root));
        assertFalse(Screens.texts(root).contains("Painting"));
        assertTrue(Screens.texts(root).contains("Sports day"));
    }

    @Test
    public void aRowBoundAgainToAPageWithoutPhotosShowsNone() throws Exception {
        RecyclerView rows = openRootEdit().findViewById(R.id.swipe_target);
        GrowthBookRootAdapter adapter = (GrowthBookRootAdapter) rows.getAdapter();
        GrowthBookNodeMO noPhotos = new GrowthBookNodeMO(((ContentPageViewModel) adapter.getList().get(0)).page);
        noPhotos.medias = null;
        adapter.add(new ContentPageViewModel(noPhotos), false);
        GrowthBookRootAdapter.ContentViewHolder row =
                (GrowthBookRootAdapter.ContentViewHolder) adapter.onCreateViewHolder(rows, R.layout.rv_iv_content_page);
        adapter.onBindViewHolder(row, adapter.getHeaderSize()); // Sports day, one photo
        assertEquals(1, row.llImages.getChildCount());
        adapter.onBindViewHolder(row, adapter.getHeaderSize() + adapter.getList().size() - 1);
        assertEquals(0, row.llImages.getChildCount());
    }

    /** The page started for a result comes back OK, and the root editor has reloaded its rows. */
    private static void reload(GrowthBookRootEditAct root, Intent started) throws InterruptedException {
        RecyclerView rows = root.findViewById(R.id.swipe_target);
        List<?> shown = new ArrayList<>(((GrowthBookRootAdapter) rows.getAdapter()).getList());
        shadowOf(root).receiveResult(started, Activity.RESULT_OK, new Intent());
        assertTrue(Screens.waitFor(() -> !((GrowthBookRootAdapter) rows.getAdapter()).getList().contains(shown.get(0))));
    }

    private static void save(GrowthBookRootEditAct root) throws InterruptedException {
        ShadowToast.reset();
        Screens.tap(root, "保存");
        assertTrue(Screens.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The 删除 and 恢复 the book's rows show, in their order. */
    private static List<String> removals(GrowthBookRootEditAct root) {
        List<String> shown = new ArrayList<>(Screens.texts(root));
        shown.retainAll(Arrays.asList("删除", "恢复"));
        return shown;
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
