/*
 * Shows the graduation-photo module: a caption, the class photo or an empty placeholder, and a
 * background image, inside a box sized to a 240:323 width-to-height ratio. Tapping the set-picture
 * row asks the hosting activity to open its config, but only when that activity is a
 * GrowthBookConfigVp. goToConfigPage instead starts GraduatePicGrowthConfigAct with arguments
 * built from termId, gradeId and the detail. renderUi here changes neither tips nor switchBtnTxt,
 * so both keep the values they already hold.
 */
package com.ixderia.growth_book.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lornelio.malt.api.model.growth.SchoolConfigDetail
import com.lornelio.malt.biz.navigation.RouteUtils
import com.solnorio.android.utils.ImageLoadUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.ixderia.growth_book.R
import com.ixderia.growth_book.activity.GraduatePicGrowthConfigAct
import com.ixderia.growth_book.activity.GrowthBookConfigVp
import com.ixderia.growth_book.activity.GrowthConfigAct

class GradeGraduationPicConfigFrag : GbConfigBaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_grade_graduation_pic_config, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.ll_set_pic).setOnClickListener {
            if (activity is GrowthBookConfigVp){
                (activity as GrowthBookConfigVp).goToConfig()
            }
        }

        // The height comes from the width stored in the layout params, not the measured width, and
        // integer division truncates it: 240 gives 323, and 480 gives 646.
        val containerLayoutParams = requireView().findViewById<FrameLayout>(R.id.gradution_root).layoutParams
        containerLayoutParams.height = containerLayoutParams.width * 323  / 240

    }

    override fun getDescSubTitle(): String {
        return tips
    }

    override fun goToConfigPage(detail: SchoolConfigDetail?) {
        RouteUtils.startActivity(context,GraduatePicGrowthConfigAct::class.java,GrowthConfigAct.buildArguments(termId, gradeId, detail))
    }

    override fun renderUi(schoolTermDetail: SchoolConfigDetail) {
        requireView().findViewById<TextView>(R.id.tv_gradution_word).text = schoolTermDetail.graduationWord
        val photoUrl =  schoolTermDetail.graduationPhoto?.url
        // A null photo, or a null or empty url, shows the tip and the empty icon and hides the
        // picture. All three visibilities are set in both branches, so a later renderUi call can
        // switch either way.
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

        // The container background is cleared and the graduation background loads into
        // single_image whatever the photo state is.
        requireView().findViewById<FrameLayout>(R.id.gradution_root).setBackgroundResource(0)
        ImageLoadUtils.loadImageIntoView(requireView().findViewById<RoundedImageView>(R.id.single_image), schoolTermDetail.graduationBackground)

    }

    override fun getBtnTxt(): String {
        return switchBtnTxt
    }

    override fun getDescTitle(): String {
        return  "毕业照模块"
    }
}
