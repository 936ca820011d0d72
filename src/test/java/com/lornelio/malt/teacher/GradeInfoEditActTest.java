package com.lornelio.malt.teacher;

import static com.lornelio.malt.ui.UserScreens.seen;
import static com.lornelio.malt.ui.UserScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.ui.UserScreens;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A class admin opens the class's info from its feeds and renames it through the name row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class GradeInfoEditActTest {

    @ClassRule
    public static final UserScreens.Served server = new UserScreens.Served("src/test/resources/server-g2");
    @Rule
    public final UserScreens screens = new UserScreens();

    @Test
    public void theNameRowRenamesTheClass() throws Exception {
        Intent info = new Intent(RuntimeEnvironment.getApplication(), GradeInfoEditAct.class).putExtra("gradeId", 601L);
        GradeInfoEditAct edit = screens.open(info);
        waitUntil(() -> seen(edit).contains("48人"));
        assertTrue(seen(edit), seen(edit).contains("Sunshine Class"));

        edit.findViewById(R.id.ll_grade_name).performClick();
        Intent input = shadowOf(edit).peekNextStartedActivity();
        YAInputDataActivity name = screens.next(edit);
        assertEquals("Sunshine Class", ((EditText) name.findViewById(R.id.et_data)).getText().toString());
        ((EditText) name.findViewById(R.id.et_data)).setText("Sunflower Class");
        shadowOf(name).clickMenuItem(R.id.menu_save);
        shadowOf(edit).receiveResult(input, Activity.RESULT_OK, shadowOf(name).getResultIntent());

        TextView shown = edit.findViewById(R.id.tv_grade_name);
        waitUntil(() -> "Sunflower Class".contentEquals(shown.getText()));
        assertEquals("Sunflower Class", shown.getText().toString());
    }
}
