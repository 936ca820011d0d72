/*
 * Parses two age segments from JSON, shows the popup at the activity's content view, dismisses it
 * at once and shows it again with the other selection, then counts the decorations on its list. A
 * count of one means the second showing added none.
 */
package com.lornelio.malt.dialogs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.TargetAgeSegmentAndCategoryMo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The small-target library's age chooser: a popup shown again keeps the same item spacing. */
@RunWith(RobolectricTestRunner.class)
public class AgeSelectPopupTest {

    /**
     * The names match the labels passed as the current choice to show.
     */
    private static final String AGES = "{\"ageSegmentList\":["
            + "{\"code\":\"A1\",\"name\":\"0-1岁\",\"desc\":\"0-1岁\"},"
            + "{\"code\":\"A2\",\"name\":\"1-2岁\",\"desc\":\"1-2岁\"}]}";

    @Test
    public void showingThePopupAgainKeepsOneSpacing() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The AppCompat theme is set before any popup view is inflated from this activity.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        List<TargetAgeSegmentAndCategoryMo.AgeSegment> ages =
                new Gson().fromJson(AGES, TargetAgeSegmentAndCategoryMo.class).getAgeSegments();
        View anchor = activity.findViewById(android.R.id.content);
        AgeSelectPopup popup = new AgeSelectPopup(activity, null);

        popup.show(ages, anchor, "0-1岁");
        // The second show runs on the same popup object, which is where a second decoration could
        // be added.
        popup.dismissImmediately();
        popup.show(ages, anchor, "1-2岁");

        RecyclerView list = popup.getPopupWindow().getContentView().findViewById(R.id.novel_type_chooser_list);
        assertEquals(1, list.getItemDecorationCount());
    }
}
