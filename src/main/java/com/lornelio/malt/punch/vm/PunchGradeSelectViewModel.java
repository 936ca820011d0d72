/*
 * Builds the list item for a grade chosen as a publish target. It keeps the grade record, a
 * babies/parents count label and a check for the "all grades" entry.
 */
package com.lornelio.malt.punch.vm;

import android.text.TextUtils;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradePunchMO;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.publish.vm.BaseSelectViewModel;

public class PunchGradeSelectViewModel extends BaseSelectViewModel{
    public GradePunchMO gradePunch;

    /**
     * Null when the grade is null or has no id.
     */
    public String gradeText;

    public PunchGradeSelectViewModel(GradePunchMO gradePunch){
        this.gradePunch = gradePunch;
        // Unlike the join item, the label is built even when both counts are empty, so that case
        // shows "0位宝宝 | 0位家长".
        if (gradePunch != null && !TextUtils.isEmpty(gradePunch.getGradeId())){
            gradeText = String.format("%s位宝宝 | %s位家长",
                    NameFormatter.firstNonEmpty(gradePunch.getBabyCount(), "0"),
                    NameFormatter.firstNonEmpty(gradePunch.getFamilyCount(), "0"));
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_punch_grade_publish;
    }

    /**
     * Recognises the all-grades entry only by an exact match on its display name, not by id.
     */
    public boolean isAllGrades(){
        return gradePunch != null && TextUtils.equals(gradePunch.getName(), "所有班级");
    }
}
