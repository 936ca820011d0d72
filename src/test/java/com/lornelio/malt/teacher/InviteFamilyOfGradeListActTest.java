/*
 * Opens the family invite class list on the served school data and waits for its classes to load.
 * It then taps the second row and checks that the started screen is the teacher invitation screen,
 * carrying that row's child id and class id.
 */
package com.lornelio.malt.teacher;

import static com.lornelio.malt.ui.UserScreens.seen;
import static com.lornelio.malt.ui.UserScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.ui.UserScreens;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** A parent invites family from the home "+" action: the class picked leads to the invitation for that child. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class InviteFamilyOfGradeListActTest {

    @ClassRule
    public static final UserScreens.Served server = new UserScreens.Served("src/test/resources/server-school");
    @Rule
    public final UserScreens screens = new UserScreens();

    @Test
    public void thePickedClassIsInvitedTo() throws Exception {
        InviteFamilyOfGradeListAct classes = screens.open(new Intent(RuntimeEnvironment.getApplication(), InviteFamilyOfGradeListAct.class));
        waitUntil(() -> seen(classes).contains("Rainbow Class"));
        assertTrue(seen(classes), seen(classes).contains("Sunshine Class"));

        // Row index 1 is the second class. In the served data it leads to child 302 and class 602,
        // which the extras below must carry.
        UserScreens.tapRow(classes.findViewById(R.id.service_recycler_view), 1);
        Intent invite = Shadows.shadowOf(classes).getNextStartedActivity();
        assertEquals(YAInvitationTeacherActivity.class.getName(), invite.getComponent().getClassName());
        // With a default of 0, a missing extra fails the equality check instead of throwing.
        assertEquals(302L, invite.getLongExtra("babyId", 0));
        assertEquals(602L, invite.getLongExtra("gradeId", 0));
    }
}
