package com.lornelio.malt.teacher;

import static com.lornelio.malt.ui.UserScreens.seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.ui.UserScreens;
import com.lornelio.malt.ui.common.SelectCareerAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Creating a school asks the creator's career first: the one picked fills the form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YACreateSchoolActivityTest {

    @Rule
    public final UserScreens screens = new UserScreens();

    @Test
    public void thePickedCareerFillsTheForm() throws Exception {
        YACreateSchoolActivity form = screens.open(new Intent(RuntimeEnvironment.getApplication(), YACreateSchoolActivity.class));
        form.findViewById(R.id.ll_career).performClick();
        Intent pick = shadowOf(form).peekNextStartedActivity();
        SelectCareerAct careers = screens.next(form);
        assertTrue(seen(careers), seen(careers).contains("园长"));

        RecyclerView rows = careers.findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (text(rows.findViewHolderForAdapterPosition(i).itemView).equals("园长")) UserScreens.tapRow(rows, i);
        }
        assertTrue(careers.isFinishing());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(careers).getResultIntent());
        assertEquals("园长", ((TextView) form.findViewById(R.id.tv_career)).getText().toString());
    }

    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) return text(((ViewGroup) view).getChildAt(0));
        return "";
    }
}
