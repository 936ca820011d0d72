/*
 * Tests the report flow, using the pages and server fields of the StandInScreenTest base. A plain
 * activity starts FeedReportActivity with type FEED and id f1, and the report page at once starts
 * the reason chooser for a result. The test lays out the chooser's list, clicks its second row,
 * hands the result back, enters a text and commits. It then reads the report that the server kept
 * and checks each field.
 */
package com.lornelio.malt.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornelio.malt.R;
import com.lornelio.malt.Pages;
import com.lornelio.malt.StandInScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Flagging a feed: the page opens the reason chooser, the picked reason and a text go to the server. */
public class FeedReportActivityTest extends StandInScreenTest {

    @Test
    public void aReasonPickedFromTheListAndATextAreReported() throws Exception {
        // as a feed's menu starts it
        Activity feedPage = pages.open(Activity.class, new Intent());
        // The Kotlin companion's start is reached from Java through Companion.
        FeedReportActivity.Companion.start(feedPage, "FEED", "f1");
        FeedReportActivity report = pages.open(FeedReportActivity.class, shadowOf(feedPage).getNextStartedActivity());

        // the chooser opens at once and lists every reason of both types
        Intent choose = shadowOf(report).getNextStartedActivityForResult().intent;
        ChooseReportTypeAct chooser = pages.open(ChooseReportTypeAct.class, choose);
        Pages.idle();
        RecyclerView list = chooser.findViewById(R.id.list);
        // A RecyclerView creates its rows only during layout, so the list is measured and laid out
        // by hand at 1080 by 1920; without this it would have no children to count or click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("令人不适", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        row.performClick();
        assertTrue(chooser.isFinishing());
        shadowOf(report).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        FeedReportActivity page = report;
        assertEquals("令人不适", ((TextView) page.findViewById(R.id.tv_reason)).getText().toString());
        ((EditText) page.findViewById(R.id.et_description)).setText("图片让孩子害怕");
        page.findViewById(R.id.tv_commit).performClick();
        // The commit goes through the server; up to 100 idle passes run until the page finishes.
        for (int i = 0; i < 100 && !page.isFinishing(); i++) Pages.idle();

        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        JsonObject kept;
        // The server's query endpoint returns the stored report under data.
        try (InputStream in = new URL(server.url() + "/report/reports/v1/queryReport").openStream()) {
            kept = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
        }
        assertEquals("f1", kept.get("target").getAsString());
        assertEquals("FEED", kept.get("targetType").getAsString());
        // The picked reason reaches the server twice: as a type code and as the label text shown
        // in the chooser.
        assertEquals("PORN", kept.get("reportType").getAsString());
        assertEquals("令人不适", kept.get("reportContent").getAsString());
        assertEquals("图片让孩子害怕", kept.get("reason").getAsString());
    }
}
