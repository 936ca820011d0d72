package com.ixderia.plugin_other.teacher_manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixderia.plugin_other.R;
import com.lornelio.malt.api.model.SchoolTeacherMO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The teacher page of the plugin module, opened from the manifest for a school teacher: the school
 * rows replace the class rows, and a teacher with a valid role who is not the signed-in user can be
 * sent away ("将ta离职").
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherInfoActivityTest {

    @Test
    public void aSchoolTeacherShowsTheSchoolRowsAndCanBeDismissed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, TeacherInfoActivity.class), 0);
        SchoolTeacherMO teacher = new Gson().fromJson("{\"userId\":42,\"id\":7,\"role\":\"ADMIN\"}", SchoolTeacherMO.class);
        Intent intent = new Intent().setComponent(new ComponentName(app, info.name))
                .putExtra("SCHOOL_TEACHER_KEY", (java.io.Serializable) teacher).putExtra("schoolId", "s1");

        TeacherInfoActivity act = Robolectric.buildActivity(TeacherInfoActivity.class, intent).create().get();

        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_shool).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.ll_teacher_detail).getVisibility());
        TextView exit = act.findViewById(R.id.tv_teacher_exit);
        assertEquals(View.VISIBLE, exit.getVisibility());
        assertEquals("将ta离职", exit.getText().toString());
    }
}
