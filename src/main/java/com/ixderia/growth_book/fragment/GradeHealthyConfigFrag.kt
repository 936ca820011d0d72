/*
 * Shows the health-record module as one picture and builds a tip from how many babies have a
 * health record out of the total. The button label depends on gradeRole alone. onCreateView runs
 * ARouter injection before inflating the layout, and that injection fills mPageRouterService.
 * renderUi must run after the view exists; it sets tips and switchBtnTxt for getDescSubTitle and
 * getBtnTxt.
 */
package com.ixderia.growth_book.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.api.model.growth.SchoolConfigDetail
import com.solnorio.android.iprovider.PageRouterService
import com.solnorio.android.utils.ImageLoadUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.ixderia.growth_book.R

class GradeHealthyConfigFrag : GbConfigBaseFragment() {
    /**
     * Stays null until inject runs in onCreateView, and also stays null if the lookup returns
     * nothing.
     */
    @Autowired(name = "/app/router")
    @JvmField
    var mPageRouterService: PageRouterService? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ARouter.getInstance().inject(this)
        return inflater.inflate(R.layout.fragment_grade_only_pic_config, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getDescSubTitle(): String {
        return tips
    }

    override fun goToConfigPage(detail: SchoolConfigDetail?) {
        // No page is opened from the health module.
        if (detail?.gradeRole == true){
        }else{
        }
    }

    override fun renderUi(schoolTermDetail: SchoolConfigDetail) {
        requireView().findViewById<FrameLayout>(R.id.content_root).setBackgroundResource(0)
        ImageLoadUtils.loadImageIntoView(requireView().findViewById<RoundedImageView>(R.id.single_image),schoolTermDetail.healthImage)
        // Uses the same tip rules as the other counted modules. Equal counts, including 0 of 0,
        // give the all-filled text, and for example 8 of 25 gives "8/25个宝宝已填写".
        if (schoolTermDetail.totalBabyNum == schoolTermDetail.healthRecordBabyNum ){
            tips =  "所有宝宝已填写"
        }else if (schoolTermDetail.healthRecordBabyNum > 0){
            tips =   schoolTermDetail.healthRecordBabyNum.toString() +"/" + schoolTermDetail.totalBabyNum.toString() +"个宝宝已填写"
        }else{
            tips = "所有宝宝均未填写"
        }

        // Unlike family messages, the counts play no part here: with gradeRole the fill-in label
        // shows even when every baby already has a record.
        if (!schoolTermDetail.gradeRole){
            switchBtnTxt = "去查看"
        }else {
            switchBtnTxt = "去填写"
        }
    }

    override fun getBtnTxt(): String {
        return switchBtnTxt
    }

    override fun getDescTitle(): String {
        return "健康档案模块"
    }
}
