/*
 * Shows a punch template received in the intent extra "punch_template_key" and, on confirm,
 * returns the same model as the activity result under that key. onInit reads the model, hides the
 * button row when the "hideConfirm" param is "1", and hands the model to the preview view. If the
 * model is missing, it shows a toast and finishes instead. initStatistics tags the shared
 * statistics builder with the id of whatever model has been loaded at that moment.
 */
package com.ixderia.parent_child_punch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornelio.malt.api.model.PunchTemplateModel
import com.lornelio.malt.biz.utils.getIntentParam
import com.lornelio.malt.biz.utils.setVisible
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer
import com.ixderia.module_data_statistics_api.service.TrackingParams

/**
 * 打卡模板预览界面
 */
@Route(path = "/parent_child_punch_api/template/preview")
class PunchTemplatePreviewActivity : BaseEnjoyActivity(), StatisticsInitializer {

    private var mPunchTemplateModel: PunchTemplateModel? = null

    /**
     * Fixed to one spm; initStatistics adds the biz type and id on top of this same instance each
     * time it is called.
     */
    private var mCommonStatistics: BizStatisticsBuilder = BizStatisticsBuilder(this).setSpm("b1punchtemplatedetail")


    companion object {
        const val TAG = "PunchTemplatePreviewActivity"
    }

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_punch_template_preview)
        mPunchTemplateModel = getExtraValue(PunchTemplateModel::class.java, "punch_template_key")
        mPunchTemplateModel?.let {
            val linearLayout: LinearLayout = findViewById(R.id.ll_button)
            // The button row stays visible unless the param is exactly "1"; an absent param
            // compares as null and keeps it shown.
            linearLayout.setVisible(intent?.getIntentParam("hideConfirm") != "1")
            val punchTemplatePreviewView = findViewById<PunchTemplatePreviewView>(R.id.punchTemplatePreviewView)
            punchTemplatePreviewView.addTemplate(it)
        } ?: let {
            showToast("模板数据获取失败~")
            finish()
        }
    }

    /**
     * 确认
     */
    fun onConfirm(view: View) {
        val intent = Intent()
        // Uses the same key as the incoming extra, so the caller reads the result back with the
        // key it sent.
        intent.putExtra("punch_template_key", mPunchTemplateModel)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun initStatistics(): TrackingParams {
        val mBizStatisticsBuilder = mCommonStatistics.setBizType("PUNCH_TEMPLATE")
        // A model or id that is still null gives a null bizId rather than failing.
        mBizStatisticsBuilder.setBizId(mPunchTemplateModel?.id?.toString())
        return mCommonStatistics
    }

}
