package com.ixderia.growth_book.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixderia.growth_book.R;
import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.growth.GrowthGradeListAct;
import com.lornelio.malt.web.MaltWebToolbarAct;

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

/**
 * The class growth book: a teacher picks a class (the grade picker of the school's link) and sees
 * its babies' albums and its switch rows; an album opens its preview page and one not generated
 * yet says so. The school's book lists its classes by level, and a class opens its class book.
 */
@RunWith(RobolectricTestRunner.class)
public class GradeGrowthBookIndexActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server();
    /**
     * Applied around each test rather than once for the class.
     */
    @Rule
    public final ExternalResource parent = StandIn.loggedIn();

    @Test
    public void aClassBookListsItsAlbumsAndOpensAGeneratedOne() throws Exception {
        // The school id travels in the URI's query string, and setClass pins the intent to
        // GrowthGradeListAct instead of resolving the scheme.
        Activity grades = Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse("maltbabyc://ixderia_c/growth/gradeList?schoolId=3"))
                .setClass(RuntimeEnvironment.getApplication(), GrowthGradeListAct.class));
        assertTrue(Screens.waitFor(() -> Screens.texts(grades).containsAll(Arrays.asList("Middle class 1", "Middle class 2"))));
        // the row's tap target is its binding's container, which its layout gives no height
        RecyclerView rows = grades.findViewById(com.lornelio.malt.R.id.service_recycler_view);
        StandIn.tapTarget(rows.getChildAt(0)).performClick();
        GradeGrowthBookIndexActivity book = Screens.open(Screens.nextStarted());
        // The class book fills in only after its request returns, so this waits for both albums
        // and the switch rows' titles.
        assertTrue(Screens.waitFor(() -> Screens.texts(book).containsAll(Arrays.asList("Tomtom", "Mimi", "家园寄语", "老师寄语"))));

        Screens.tap(book, "Mimi");
        // Mimi's album has not been generated on the server, so the tap raises this toast instead
        // of opening a page.
        assertEquals("抱歉，成长册还未生成，请晚点再来", ShadowToast.getTextOfLatestToast());
        Screens.tap(book, "Tomtom");
        Intent preview = Screens.nextStarted();
        assertEquals(MaltWebToolbarAct.class.getName(), preview.getComponent().getClassName());
        // The extras serve as the failure message, so a wrong URL shows what was passed. The URL
        // must carry album 9001 and grade 7.
        assertTrue(String.valueOf(preview.getExtras()), preview.getStringExtra("webUrl").contains("/album/preview?albumId=9001&gradeId=7"));
    }

    @Test
    public void theSchoolBookListsItsClassesByLevelAndOpensAClassBook() throws Exception {
        InstitutionGrowthBookIndexAct school = Screens.open(new Intent(RuntimeEnvironment.getApplication(), InstitutionGrowthBookIndexAct.class)
                .putExtra("schoolId", 3L).putExtra("termId", 302L));
        RecyclerView classes = school.findViewById(R.id.recyclerView);
        // Requires both an adapter holding exactly 3 items and all the texts, so a half-loaded
        // list cannot pass.
        assertTrue(Screens.waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() == 3
                && Screens.texts(school).containsAll(Arrays.asList("中班", "Middle class 1", "Middle class 2", "园所介绍", "园长寄语"))));

        Screens.tap(school, "打印");
        // The termId 302 from the launch extras is what ends the FAQ URL.
        assertTrue(Screens.nextStarted().getStringExtra("webUrl").endsWith("/homepage/albumCollection/faq?termId=302"));
        Screens.tap(school, "Middle class 2");
        Intent classBook = Screens.nextStarted();
        assertEquals(GradeGrowthBookIndexActivity.class.getName(), classBook.getComponent().getClassName());
        // Middle class 2 maps to grade 8. The default of 0 makes a missing extra fail this check.
        assertEquals(8L, classBook.getLongExtra("gradeId", 0));
    }

    @Test
    public void theSchoolBooksMenuOpensTheClassInfoEditor() throws Exception {
        InstitutionGrowthBookIndexAct school = Screens.open(new Intent(RuntimeEnvironment.getApplication(), InstitutionGrowthBookIndexAct.class)
                .putExtra("schoolId", 3L).putExtra("termId", 302L));
        Screens.tap(school, R.id.iv_help);
        ArrayList<View> item = new ArrayList<>();
        // The menu items live in the dialog's own window, so the search runs over its decor view
        // and not the activity's.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(item, "修改班级信息", View.FIND_VIEWS_WITH_TEXT);
        item.get(0).performClick();
        ModifyGradeInfo classes = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(classes).containsAll(Arrays.asList("Middle class 1", "中班", "2022级", "保存"))));
    }
}
