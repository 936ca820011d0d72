package com.ixderia.notice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.ixderia.notice.activity.NoticeDetailActivity4C;
import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.testing.Screens;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Notices as a parent reaches them: the announcement route lists the notices to confirm and the
 * confirmed ones, a notice opens its detail with its attachments, and confirming it is accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeDetailActivity4CTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server();
    @Rule
    public final ExternalResource parent = StandIn.loggedIn();

    @Test
    public void theAnnouncementsListTheNoticesAndOneIsConfirmedFromItsDetail() throws Exception {
        Activity notices = Screens.open(Screens.route("/notice_api/announcement", new Bundle()));
        assertTrue(Screens.waitFor(() -> Screens.texts(notices).containsAll(Arrays.asList(
                "通知管理", "待确认的", "已确认的", "Sports day on Friday", "Parents' meeting", "去确认"))));

        Screens.tap(notices, "Sports day on Friday");
        NoticeDetailActivity4C detail = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(detail).containsAll(Arrays.asList(
                "Sports day on Friday", "Please wear sports shoes.", "Sports day plan", "Map to the field"))));
        // the text lies on the screen, under the title
        assertTrue(detail.findViewById(R.id.tv_desc).getWidth() > 0);
        Screens.tap(detail, "确认收到");
        assertTrue(Screens.waitFor(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK));
    }
}
