/*
 * Shows the development-assessment module as one picture and turns the term's assessed and total
 * baby counts into a tip and a button label. renderUi has to run first, because it fills tips and
 * switchBtnTxt, which getDescSubTitle and getBtnTxt return. goToConfigPage then opens a web report
 * whose path depends on isGrade and on the ids from setId.
 */
package com.ixderia.growth_book.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lornelio.malt.api.model.growth.SchoolConfigDetail
import com.solnorio.android.utils.ImageLoadUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.ixderia.growth_book.R
import com.ixderia.growth_book.util.GrowthBookRouter

class GradeAssessmentConfigFrag : GbConfigBaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.ixderia.growth_book.R.layout.fragment_grade_only_pic_config, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun getDescSubTitle(): String {
        return tips
    }

    override fun goToConfigPage(detail: SchoolConfigDetail?) {
        // Only isGrade == true picks the grade report, so false or null opens the school-wide one.
        // Null ids or a null detail are joined in as the text "null". For example, schoolId 7 and
        // gradeId 3 give /article/report/GRADE/7?schoolYear=…&schoolTerm=…&gradeId=3.
        if (isGrade == true){
            GrowthBookRouter.openWebUrl(activity,  "/article/report/GRADE/" + schoolId +"?schoolYear=" + detail?.schoolYear + "&schoolTerm=" + detail?.schoolTerm + "&gradeId=" +gradeId)
        }else {
            GrowthBookRouter.openWebUrl(activity,  "/article/report/SCHOOL/" + schoolId +"?schoolYear=" + detail?.schoolYear + "&schoolTerm=" + detail?.schoolTerm)
        }
    }

    override fun renderUi(schoolTermDetail: SchoolConfigDetail) {
        requireView().findViewById<FrameLayout>(com.ixderia.growth_book.R.id.content_root).setBackgroundResource(0)
        ImageLoadUtils.loadImageIntoView(requireView().findViewById<RoundedImageView>(R.id.single_image), schoolTermDetail.assessmentImage)
        // Equal counts are checked first, so a term with 0 of 0 babies still shows the
        // all-assessed tip. For example, 12 of 30 gives "12/30个宝宝已评估", and 0 of 30 gives the
        // none-assessed text.
        if (schoolTermDetail.totalBabyNum == schoolTermDetail.assessmentBabyNum ){
            tips =  "所有宝宝已评估"
        }else if (schoolTermDetail.assessmentBabyNum > 0){
            tips =   schoolTermDetail.assessmentBabyNum.toString() +"/" + schoolTermDetail.totalBabyNum.toString() +"个宝宝已评估"
        }else{
            tips = "所有宝宝均未评估"
        }

        // The assess label needs some babies still unassessed plus either gradeRole or schoolRole;
        // every other case gets the view label.
        if (schoolTermDetail.totalBabyNum != schoolTermDetail.assessmentBabyNum){
            if (schoolTermDetail.gradeRole || schoolTermDetail.schoolRole){
                switchBtnTxt = "去评估"
            }else {
                switchBtnTxt = "去查看"
            }
        }else {
            switchBtnTxt = "去查看"
        }

    }

    override fun getBtnTxt(): String {
        return switchBtnTxt
    }

    override fun getDescTitle(): String {
        return "发展评估模块"
    }
}
