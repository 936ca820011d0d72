/*
 * Opens TransferRecordsAct for Tom (id 302) in grade 602 of school 501 on today's date, then taps
 * add-record to reach PublishTransferAct. The class picker, then the child picker, each return
 * their result to the form by hand with receiveResult, and the form shows the chosen child's
 * nickname. The time dialog is then confirmed without change and must give today's date.
 */
package com.lornelio.malt.ui.pickup.records;

import static com.lornelio.malt.ui.UserScreens.seen;
import static com.lornelio.malt.ui.UserScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.teacher.TransferBabyListAct;
import com.lornelio.malt.teacher.TransferGradeOfBabyListAct;
import com.lornelio.malt.ui.UserScreens;
import com.lornelio.malt.ui.pickup.publish.PublishTransferAct;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** A teacher adds a handover from a child's records: the class and child pickers, and a time of today. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class TransferRecordsPickersTest {

    /**
     * One server for the whole class, built on the resources folder named here; as a ClassRule it
     * is set up once before the test and taken down after it.
     */
    @ClassRule
    public static final UserScreens.Served server = new UserScreens.Served("src/test/resources/server-school");
    @Rule
    public final UserScreens screens = new UserScreens();

    /**
     * The picking is done in order: the child list is only started after the class result reaches
     * the form.
     */
    @Test
    public void theClassAndChildArePickedAndTheTimeIsToday() throws Exception {
        BabyMO tom = new BabyMO();
        tom.id = 302;
        tom.nickName = "Tom";
        // The extras' keys must be the ones TransferRecordsAct reads; Tom carries only an id and a
        // nickname.
        Intent day = new Intent(RuntimeEnvironment.getApplication(), TransferRecordsAct.class)
                .putExtra("baby_key", tom).putExtra("gradeId", 602L).putExtra("schoolId", 501L).putExtra("date_key", new Date());
        TransferRecordsAct records = screens.open(day);
        records.findViewById(R.id.tv_add_record).performClick();
        PublishTransferAct form = screens.next(records);

        form.findViewById(R.id.transfer_baby).performClick();
        // peekNextStartedActivity leaves the intent queued for screens.next and keeps it as the
        // request that receiveResult answers.
        Intent classPick = shadowOf(form).peekNextStartedActivity();
        TransferGradeOfBabyListAct classes = screens.next(form);
        // The list fills after a server answer, so the test polls until the class name appears
        // before tapping.
        waitUntil(() -> seen(classes).contains("Rainbow Class"));
        tapRow(classes, 0);
        shadowOf(form).receiveResult(classPick, Activity.RESULT_OK, shadowOf(classes).getResultIntent());
        // Handing back the class result makes the form start the child list, which is peeked here
        // the same way.
        Intent childPick = shadowOf(form).peekNextStartedActivity();
        TransferBabyListAct children = screens.next(form);
        waitUntil(() -> seen(children).contains("Lily Wang"));
        tapRow(children, 0);
        shadowOf(form).receiveResult(childPick, Activity.RESULT_OK, shadowOf(children).getResultIntent());
        // The row read "Lily Wang", but the form shows only the nickname "Lily".
        assertEquals("Lily", ((TextView) form.findViewById(R.id.tv_transfer_baby)).getText().toString());

        form.findViewById(R.id.transfer_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.tv_confirm).performClick();
        // Only the yyyy-MM-dd prefix is compared, because the confirmed time of day follows the
        // clock.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String picked = ((TextView) form.findViewById(R.id.tv_transfer_time)).getText().toString();
        assertTrue(picked, picked.startsWith(today));
    }

    /**
     * Both picker lists use the recycler with id service_recycler_view, so one helper taps rows in
     * either.
     */
    private static void tapRow(Activity list, int position) {
        UserScreens.tapRow(list.findViewById(R.id.service_recycler_view), position);
    }
}
