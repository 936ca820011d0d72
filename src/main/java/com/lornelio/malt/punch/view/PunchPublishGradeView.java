/*
 * Shows the grade or grades a punch will be published to, fed by a GradeDataModel shared at
 * activity scope. The constructor finds the hosting activity, inflates the binding and subscribes
 * to the model's loading flag, toast messages and grade detail result. Each grade detail that
 * arrives is turned into an organization entry, added to a list that grows across emissions,
 * stored on the view's PunchInfo and shown as a comma-separated line of names.
 */
package com.lornelio.malt.punch.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.GradePunchMO;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.databinding.IncludePublishPunchGradeBinding;
import com.lornelio.malt.punch.vm.GradeDataModel;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.List;

public class PunchPublishGradeView extends LinearLayout {

    private BaseEnjoyActivity activity;
    private IncludePublishPunchGradeBinding binding;
    private GradeDataModel dataModel;
    private List<GradePunchMO> gradeList = new ArrayList<>();

    private PunchInfo punchInfo = new PunchInfo();

    public PunchPublishGradeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            activity = (BaseEnjoyActivity) MediaUtils.getActivity(context);
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.include_publish_punch_grade, this, true);
        // The ViewModelProvider is keyed on the activity, so every view in that activity shares
        // one GradeDataModel, and observers follow the activity lifecycle.
        dataModel = new ViewModelProvider(activity).get(GradeDataModel.class);
        dataModel.loading.observe(activity, this::setLoading);
        dataModel.toast.observe(activity, this::showToast);
        dataModel.getGradeDetailResult().observe(activity, this::addGrade);
    }

    private void setLoading(Boolean loading) {
        if (loading) {
            activity.showLoading();
        } else {
            activity.disLoading();
        }
    }

    private void showToast(String msg) {
        ToastUtils.showDeduped(activity, msg);
    }

    private void addGrade(GradeMO gradeMO) {
        // The detail id is copied into id before the grade is wrapped, so the organization entry
        // and list item carry it.
        gradeMO.id = gradeMO.gradeIdForDetail;
        punchInfo.grade = gradeMO;
        punchInfo.org = new OrganizationDTO(gradeMO);
        // Entries are appended and never cleared, so each new result adds another grade to the
        // display.
        gradeList.add(new GradePunchMO(punchInfo.org));
        punchInfo.gradeList = gradeList;
        showGrades(punchInfo.gradeList);
    }

    private void showGrades(List<GradePunchMO> gradeList) {
        // An empty list blanks the label rather than leaving old text.
        if (MediaUtils.isListEmpty(gradeList)) {
            binding.tvPublishGrade.setText("");
            return;
        }

        StringBuilder gradeName = new StringBuilder();

        for (int i = 0; i < gradeList.size(); i++) {
            GradePunchMO gradePunchMO = gradeList.get(i);
            // The loop stops at the first entry with an empty grade id and keeps the names before
            // it. Example: names A and B where B has no id give "A , ", since the separator was
            // added after A before B was checked.
            if (TextUtils.isEmpty(gradePunchMO.getGradeId())) {
                gradeName.append("");
                break;
            }
            gradeName.append(gradePunchMO.getName());
            if (i != gradeList.size() - 1) {
                gradeName.append(" , ");
            }
        }

        binding.tvPublishGrade.setText(gradeName.toString());
    }
}
