/*
 * Shows the my-teacher module: a names caption, the teacher photo or an empty placeholder, and a
 * background, inside a box sized to a 240:323 width-to-height ratio. Tapping the set-picture row
 * calls goToConfig on the hosting activity only when that activity is a GrowthConfigAct, and
 * goToConfigPage does nothing. renderUi sets tips from teacherModule but changes switchBtnTxt only
 * to the edit label, so in every other case getBtnTxt returns whatever value the field already
 * held.
 */
package com.ixderia.growth_book.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornelio.malt.api.model.growth.SchoolConfigDetail
import com.solnorio.android.utils.ImageLoadUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.ixderia.growth_book.R
import com.ixderia.growth_book.activity.GrowthConfigAct

class GradeTeacherConfigFrag : GbConfigBaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_grade_teacher_config, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.ll_set_pic).setOnClickListener {
            if (activity is GrowthConfigAct){
                (activity as GrowthConfigAct).goToConfig()
            }
        }

        // Uses the width stored in the layout params with integer division. A width of 360 gives
        // 116280 / 240 = 484.5, which truncates to 484.
        val containerLayoutParams = requireView().findViewById<ConstraintLayout>(R.id.root).layoutParams
        containerLayoutParams.height = containerLayoutParams.width * 323  / 240

    }

    override fun getDescSubTitle(): String {
        return tips
    }

    override fun goToConfigPage(detail: SchoolConfigDetail?) {}


    override fun renderUi(schoolTermDetail: SchoolConfigDetail) {
        val teacherName = schoolTermDetail.teacherName
        // A null or empty name leaves the caption untouched, so a name from an earlier render
        // stays on screen.
        if (teacherName != null && teacherName.isNotEmpty()){
            requireView().findViewById<TextView>(R.id.teacher_name).text = "从左往右：" + schoolTermDetail.teacherName
        }

        val photoUrl =  schoolTermDetail.teacherPhoto?.url
        // A null photo, or an empty url, swaps in the tip and the empty icon. All three
        // visibilities are set in each branch, so repeated renders can switch either way.
        if (!photoUrl.isNullOrEmpty()){
            requireView().findViewById<TextView>(R.id.tv_tips).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_empty).visibility = View.GONE
            requireView().findViewById<RoundedImageView>(R.id.iv_pic).visibility = View.VISIBLE
            ImageLoadUtils.loadImageIntoView(
                requireView().findViewById<RoundedImageView>(
                    R.id.iv_pic
                ), photoUrl)
        }else {
            requireView().findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_empty).visibility = View.VISIBLE
            requireView().findViewById<RoundedImageView>(R.id.iv_pic).visibility = View.GONE
        }

        requireView().findViewById<ConstraintLayout>(R.id.root).setBackgroundResource(0)
        ImageLoadUtils.loadImageIntoView(requireView().findViewById<RoundedImageView>(R.id.single_image), schoolTermDetail.teacherBackground)

        // Only teacherModule together with gradeRole sets the edit label. teacherModule without
        // gradeRole, or teacherModule false, leaves switchBtnTxt as it was, which starts as the
        // base-class default.
        if (schoolTermDetail.teacherModule){
            tips = "已配置"
            if (schoolTermDetail.gradeRole) {
                switchBtnTxt = "修改"
            }
        }else {
            tips = "未配置"
        }
    }

    override fun getBtnTxt(): String {
        return switchBtnTxt
    }

    override fun getDescTitle(): String {
        return  "我的老师模块"
    }
}
