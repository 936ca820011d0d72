/*
 * Shows the family-message module as one picture and builds a tip from how many babies have a
 * message out of the total. It also picks a fill-in or a view button label. renderUi sets tips and
 * switchBtnTxt for getDescSubTitle and getBtnTxt. goToConfigPage ignores its detail and opens the
 * comment list for the gradeId and termId set through setId.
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

class GradeFamilyBlessingConfigFrag : GbConfigBaseFragment() {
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
        // A null id reaches the router as the string "null", because toString on a null Long
        // returns that text.
        GrowthBookRouter.openCommentList(context,gradeId.toString(),termId.toString())

    }

    override fun renderUi(schoolTermDetail: SchoolConfigDetail) {
        requireView().findViewById<FrameLayout>(com.ixderia.growth_book.R.id.content_root).setBackgroundResource(0)
        ImageLoadUtils.loadImageIntoView(requireView().findViewById<RoundedImageView>(R.id.single_image), schoolTermDetail.familyBlessingImage)
        if (schoolTermDetail.totalBabyNum == schoolTermDetail.familyBlessingNum ){
            tips =  "所有宝宝已填写"
        }else if (schoolTermDetail.familyBlessingNum > 0){
            tips =   schoolTermDetail.familyBlessingNum.toString() +"/" + schoolTermDetail.totalBabyNum.toString() +"个宝宝已填写"
        }else{
            tips = "所有宝宝均未填写"
        }
        // Unlike the assessment module, only gradeRole unlocks filling in. For example, 5 of 20
        // filled with gradeRole false still gives the view label.
        if (schoolTermDetail.totalBabyNum != schoolTermDetail.familyBlessingNum && schoolTermDetail.gradeRole) {
            switchBtnTxt = "去填写"
        }else {
            switchBtnTxt = "去查看"
        }
    }

    override fun getBtnTxt(): String {
        return switchBtnTxt
    }

    override fun getDescTitle(): String {
        return "家园寄语模块"
    }
}
