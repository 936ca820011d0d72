package com.lornelio.malt.ui.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.homework.activity.YAHomeWorkDetailActivity;
import com.lornelio.malt.ui.homework.activity.YAHomeWorkManagementActivity;
import com.lornelio.malt.utils.DateUtils2;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A parent hands in homework: the to-do tab's homework row (of two) opens its detail, whose submit
 * opens the composer; the composer refuses an empty answer
 * and sends a written one, which the homework then holds as the child's own (done, first, under 我的作业, with its edit
 * link, whose changed words it then holds), as the teacher's lists do, and the other homework's doesn't. The other row
 * opens its own homework, which the child had handed in. A teacher's homework management: a row opens the homework
 * with its submissions. Each page heads its own homework, with the day it was set (and the parent's, its pictures).
 */
@RunWith(RobolectricTestRunner.class)
public class PublishHomework4CActTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server();
    @Rule
    public final ExternalResource parent = StandIn.loggedIn();

    @Test
    public void aParentHandsInAWrittenAnswer() throws Exception {
        Activity tasks = Screens.link("maltbabyc://ixderia_c/message/taskList?tabIndex=1&source=TASK_ITEM_TASKBAR");
        Screens.assertShows(tasks, "Draw your family");
        assertTrue(Screens.texts(tasks).contains("Count the stairs"));
        Screens.tap(tasks, "去提交");
        Intent homework = Screens.nextStarted();
        assertEquals(YAHomeWorkDetailActivity.class.getName(), homework.getComponent().getClassName());
        assertEquals("32", homework.getStringExtra("homeworkId"));
        Activity detail = Screens.open(homework);
        assertHeadsItsHomework(detail, "Draw your family and tell us who is who.", 1690000000000L);
        Screens.assertShows(detail, "1/2"); // its picture pager's index
        ViewPager pictures = detail.findViewById(R.id.vp_image_list);
        assertTrue(pictures.isShown());
        assertEquals(2, pictures.getAdapter().getCount());

        // a second later (submit ignores a tap within 800 ms of the last guarded tap, which may be an earlier page's)
        Thread.sleep(1000);
        Screens.tap(detail, R.id.tv_submit);
        Intent handingIn = Screens.nextStarted();
        PublishHomework4CAct composer = Screens.open(handingIn);
        Screens.assertShows(composer, "发布");
        // a second later (the page ignores taps that come too fast after the last one)
        Thread.sleep(1000);
        Screens.tap(composer, "发布");
        assertEquals(composer.getString(R.string.empty_tip_for_homework), ShadowToast.getTextOfLatestToast());

        ((EditText) composer.findViewById(R.id.et_content)).setText("We drew Mum, Dad and the cat.");
        Thread.sleep(1000);
        Screens.tap(composer, "发布");
        assertTrue(Screens.waitFor(composer::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(composer).getResultCode());

        // back on the homework, which reads its submissions again; then opened again from the to-do row
        shadowOf(detail).receiveResult(handingIn, shadowOf(composer).getResultCode(), shadowOf(composer).getResultIntent());
        assertHandedIn(detail, DRAWN);
        Thread.sleep(1000);
        Screens.tap(tasks, "去提交");
        Activity again = Screens.open(Screens.nextStarted());
        assertHandedIn(again, DRAWN);

        // its edit link opens the composer holding its words; changed words stay the one hand-in
        edit(again, DRAWN, REDRAWN);
        assertHandedIn(again, REDRAWN);
        assertFalse(Screens.texts(again).contains(DRAWN));

        // the other to-do row opens its own homework, which the child had handed in: his hand-in first, then the others'
        Screens.tap(row(tasks, "Count the stairs").findViewById(R.id.tv_operation));
        Activity stairs = Screens.open(Screens.nextStarted());
        assertHeadsItsHomework(stairs, "Count the stairs at home.", 1700000000000L);
        assertHandedIn(stairs, "Fourteen stairs.");
        List<String> shown = Screens.texts(stairs);
        assertTrue(shown.toString(), shown.indexOf("Fourteen stairs.") < shown.indexOf(stairs.getString(R.string.other_homework))
                && shown.indexOf(stairs.getString(R.string.other_homework)) < shown.indexOf("We counted twenty."));
        // sent again from its edit link (today), it stays Tom's
        edit(stairs, "Fourteen stairs.", "Fourteen stairs.");
        assertTrue(Screens.waitFor(() -> DateUtils2.relativeDate(stairs, new Date()).equals(onRow(stairs, "Fourteen stairs.", R.id.tv_time_c))));
        assertHandedIn(stairs, "Fourteen stairs.");

        // the teacher's homework management: that homework's 待点评, and its 已点评
        Activity list = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YAHomeWorkManagementActivity.class));
        Screens.assertShows(list, "Draw your family.");
        Screens.tap(list, "Draw your family.");
        Activity submissions = Screens.open(Screens.nextStarted());
        assertHeadsItsHomework(submissions, "Draw your family and tell us who is who.", 1690000000000L);
        assertListsTheHandInOnce(submissions, REDRAWN);
        Screens.tap(submissions, "已点评");
        assertListsTheHandInOnce(submissions, REDRAWN);

        // the other homework's page lists its own hand-ins, not this one
        Thread.sleep(1000);
        Screens.tap(list, "Count the stairs at home.");
        Activity other = Screens.open(Screens.nextStarted());
        Screens.assertShows(other, "Count the stairs at home.", "Fourteen stairs.", "We counted twenty.");
        assertFalse(Screens.texts(other).contains(REDRAWN));
        assertEquals("Tommy(Tom)", onRow(other, "Fourteen stairs.", R.id.tv_name));
    }

    /**
     * Taps the edit link of the hand-in of those words: the composer opens holding them, and sends the words given; the
     * page then has its result.
     */
    private static void edit(Activity page, String words, String sent) throws Exception {
        Screens.tap(row(page, words).findViewById(R.id.tv_edit));
        Intent editing = Screens.nextStarted();
        PublishHomework4CAct editor = Screens.open(editing);
        EditText field = editor.findViewById(R.id.et_content);
        assertTrue(Screens.waitFor(() -> words.equals(field.getText().toString())));
        field.setText(sent);
        Thread.sleep(1000);
        Screens.tap(editor, "发布");
        assertTrue(Screens.waitFor(editor::isFinishing));
        shadowOf(page).receiveResult(editing, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    private static final String DRAWN = "We drew Mum, Dad and the cat.";
    private static final String REDRAWN = "We drew Mum, Dad, the cat and the dog.";

    /**
     * The child's own hand-in, on the parent's page of its homework: the page reads 亲子任务已完成 and its 交作业 takes no
     * tap, and the hand-in stands once, first, under 我的作业, with its edit link, and not under 其他同学的作业.
     */
    private static void assertHandedIn(Activity page, String words) throws InterruptedException {
        Screens.assertShows(page, "亲子任务已完成", page.getString(R.string.my_homework), words);
        assertFalse(page.findViewById(R.id.tv_submit).isClickable());
        List<String> shown = Screens.texts(page);
        assertEquals(shown.toString(), 1, Collections.frequency(shown, words));
        assertEquals(shown.toString(), page.getString(R.string.my_homework), onRow(page, words, R.id.tv_hint));
        assertFalse(shown.toString(), shown.subList(0, shown.indexOf(words)).contains(page.getString(R.string.other_homework)));
        assertTrue(row(page, words).findViewById(R.id.tv_edit).isShown());
        assertEquals("Tommy(Tom)", onRow(page, words, R.id.tv_name));
    }

    /** The hand-in is one row, with its words, its child (Tom, baby 11) and today's date; the other homework's hand-ins are no rows. */
    private static void assertListsTheHandInOnce(Activity page, String words) throws InterruptedException {
        Screens.assertShows(page, words);
        List<String> shown = Screens.texts(page);
        assertEquals(shown.toString(), 1, Collections.frequency(shown, words));
        assertFalse(shown.toString(), shown.contains("Fourteen stairs.") || shown.contains("We counted twenty."));
        assertEquals("Tommy(Tom)", onRow(page, words, R.id.tv_name));
        assertEquals(DateUtils2.relativeDate(page, new Date()), onRow(page, words, R.id.tv_time_c)); // not 1970
    }

    /** The homework's page heads its own words and the day it was set (not 1970), in the page's format. */
    private static void assertHeadsItsHomework(Activity page, String words, long set) throws InterruptedException {
        Screens.assertShows(page, words, com.lornelio.malt.biz.utils.DateUtils2.formatTime(page, set));
    }

    /** The text of the view (the child's name, the date) on the list's row that shows the words. */
    private static String onRow(Activity page, String words, int view) {
        return ((TextView) row(page, words).findViewById(view)).getText().toString();
    }

    /** The list's row that shows the words. */
    private static View row(Activity page, String words) {
        Screens.layout(page);
        ArrayList<View> shown = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(shown, words, View.FIND_VIEWS_WITH_TEXT);
        shown.removeIf(v -> !v.isShown() || !words.contentEquals(((TextView) v).getText()));
        View row = shown.get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    @Test
    public void aTeachersHomeworkRowOpensItWithItsSubmissions() throws Exception {
        Activity list = Screens.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), YAHomeWorkManagementActivity.class));
        Screens.assertShows(list, "Count the stairs at home.", "已提交(2/20)", "Draw your family.");
        Screens.tap(list, "Count the stairs at home.");
        Intent homework = Screens.nextStarted();
        assertEquals(YAHomeWorkDetailActivity.class.getName(), homework.getComponent().getClassName());
        assertEquals("31", homework.getStringExtra("homeworkId"));
        Activity detail = Screens.open(homework);
        assertHeadsItsHomework(detail, "Count the stairs at home.", 1700000000000L);
        Screens.assertShows(detail, "Fourteen stairs.", "We counted twenty.");
    }

    @Test
    public void aHomeworkWithoutItsTeachersInfoStillOpens() throws Exception {
        Activity detail = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YAHomeWorkDetailActivity.class)
                .putExtra("homeworkId", "33").putExtra("HOME_WORK_TYPE", "WAIT"));
        assertHeadsItsHomework(detail, "Read a story at bedtime.", 1710000000000L);
    }
}
