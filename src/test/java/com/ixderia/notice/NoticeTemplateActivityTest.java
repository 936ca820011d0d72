package com.ixderia.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.ixderia.notice_api.model.NoticeTemplateMo;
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
 * The notice templates as the publish page's template button opens them (its route, no publisher):
 * the template types stand in a row above the templates, a type takes a tap, and a picked template
 * goes back to the publish page.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTemplateActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("stubs/server/data");
    @Rule
    public final ExternalResource teacher = StandIn.loggedIn();

    @Test
    public void aTypeAndATemplateTakeTapsAndThePickedTemplateGoesBack() throws Exception {
        Activity templates = Screens.open(Screens.route("/notice_api/templateList", new Bundle()));
        assertTrue(Screens.waitFor(() -> Screens.texts(templates).containsAll(Arrays.asList("放假通知", "活动通知", "元旦放假通知"))));
        Screens.tap(templates, "活动通知");
        assertTrue(Screens.waitFor(() -> Screens.texts(templates).contains("元旦放假通知")));
        Screens.tap(templates, "元旦放假通知");
        assertEquals(Activity.RESULT_OK, shadowOf(templates).getResultCode());
        assertEquals("9001", ((NoticeTemplateMo) shadowOf(templates).getResultIntent()
                .getSerializableExtra("selected_notice_template")).templateId);
    }
}
