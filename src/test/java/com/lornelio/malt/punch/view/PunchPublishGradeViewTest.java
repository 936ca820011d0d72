/*
 * Hosts the grade row in a PunchTemplatePreviewActivity and sets a grade straight on the host's
 * GradeDataModel, then reads the name the row shows. The value reaches the row only if the row
 * watches the GradeDataModel that ViewModelProvider returns for this same host, and is attached
 * before the value is set.
 */
package com.lornelio.malt.punch.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ixderia.parent_child_punch.PunchTemplatePreviewActivity;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.PunchTemplateModel;
import com.lornelio.malt.punch.vm.GradeDataModel;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The grade row of the punch composer: a grade the view model delivers is shown by its name. */
@RunWith(RobolectricTestRunner.class)
public class PunchPublishGradeViewTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void aDeliveredGradeIsShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PunchTemplatePreviewActivity.class);
        PunchTemplateModel template = new PunchTemplateModel();
        // The preview host is opened with a template whose repeat is set, handed over under
        // punch_template_key.
        template.repeat = "DAY";
        intent.putExtra("punch_template_key", template);
        PunchTemplatePreviewActivity host = Screens.open(intent);
        // Built after the host is open and before the grade is set, so it is already watching when
        // the value arrives.
        PunchPublishGradeView view = new PunchPublishGradeView(host, null);
        GradeMO grade = new GradeMO();
        grade.gradeIdForDetail = 12L;
        grade.name = "大一班";
        // setValue on the main thread reaches active observers at once, so the row can be read on
        // the next line without idling.
        new ViewModelProvider(host).get(GradeDataModel.class).getGradeDetailResult().setValue(grade);
        assertEquals("大一班", ((TextView) view.findViewById(R.id.tv_publish_grade)).getText().toString());
    }
}
