/*
 * Builds the list item for a grade that can be joined. It keeps the grade record and prepares a
 * "babies | parents" count label for the join layout. The label is filled only once, in the
 * constructor, from the counts in the record.
 */
package com.lornelio.malt.punch.vm;

import android.text.TextUtils;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradePunchMO;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.publish.vm.BaseSelectViewModel;
import com.lornelio.malt.sdk.AppSdk;

public class PunchGradeJoinViewModel extends BaseSelectViewModel{
    public GradePunchMO gradePunch;

    /**
     * Stays null when the grade is null or has no id, or when AppSdk.isMalt4C() is true.
     */
    public String gradeText;

    public PunchGradeJoinViewModel(GradePunchMO gradePunchMO){
        this.gradePunch = gradePunchMO;
        if (!AppSdk.isMalt4C() && gradePunchMO != null && !TextUtils.isEmpty(gradePunchMO.getGradeId())){
            // If both counts are empty the label is set to the empty string, not left null.
            // Otherwise each count falls back to "0", so babyCount "12" with an empty familyCount
            // gives "12位宝宝 | 0位家长".
            if (TextUtils.isEmpty(gradePunchMO.getBabyCount()) && TextUtils.isEmpty(gradePunchMO.getFamilyCount())){
                gradeText = "";
            }else{
                gradeText = String.format("%s位宝宝 | %s位家长",
                        NameFormatter.firstNonEmpty(gradePunchMO.getBabyCount(), "0"),
                        NameFormatter.firstNonEmpty(gradePunchMO.getFamilyCount(), "0"));
            }
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_punch_grade_join;
    }
}
