/*
 * Shows how many days a punch stays valid and lets the user change it with a wheel picker of day
 * rows. A tap on the root row passes the same guards as the count view. showPickerDialog then
 * builds one picker if none exists, lists 1 up to dayMaxCount days, preselects the current value
 * and shows it. A pick stores the one-based day count in punchInfo.validDate and redraws the label
 * through updateDayText. The editable flag, dayMaxCount and punchInfo are shared between these
 * steps.
 */
package com.lornelio.malt.punch.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.lornelio.malt.R
import com.lornelio.malt.api.model.punch.PunchInfo
import com.lornelio.malt.biz.utils.setVisible
import com.lornelio.malt.databinding.IncludePublishPunchValidDateBinding
import com.lornelio.malt.ui.video.view.pickerview.OptionsPickerView
import com.lornelio.malt.ui.video.view.pickerview.builder.OptionsPickerBuilder
import com.lornelio.malt.ui.video.view.pickerview.listener.OptionsSelectListener
import com.lornelio.malt.ui.video.view.pickerview.listener.OptionsViewSelectListener
import com.lornelio.malt.utils.MediaUtils
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.RepeatGuard

class PunchValidDateView(private val mContext: Context, set: AttributeSet?) : LinearLayout(mContext, set) {

    private var binding: IncludePublishPunchValidDateBinding? = null
    private var editable: Boolean = true
    private var pickerView: OptionsPickerView<String>? = null
    private lateinit var mActivity: BaseEnjoyActivity

    /**
     * Length of the day list. It starts at 31 and changes only in updateDayText when isEdit is
     * false.
     */
    private var dayMaxCount = 31

    private var punchInfo: PunchInfo? = null

    init {
        initView()
    }

    /**
     * Outside edit mode the context is cast to BaseEnjoyActivity, so any other context throws
     * ClassCastException. Inflating with attachToRoot true lets initClickListener find ll_root
     * right after.
     */
    private fun initView() {
        if (!isInEditMode) {
            mActivity = mContext as BaseEnjoyActivity
        }
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext),
                R.layout.include_publish_punch_valid_date,
                this,
                true
        )

        initClickListener()
    }

    /**
     * Order matters: repeated taps are dropped first. Then a missing or locked template, or an
     * empty type, shows a toast instead of opening the picker.
     */
    fun initClickListener() {
        val rootView = findViewById<LinearLayout>(R.id.ll_root)
        rootView.setOnClickListener {
            if (RepeatGuard.isRepeatedClick()) return@setOnClickListener
            if (!editable || punchInfo==null || punchInfo?.isTemplateEditable() != true) {
                ToastUtils.showDeduped(mActivity,"无法修改该选项")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(punchInfo?.type)){
                ToastUtils.showDeduped(mActivity,"请选择打卡频次~")
                return@setOnClickListener
            }
            mActivity.hideSoftInput()
            showPickerDialog()
        }
    }

    /**
     * With isEdit false, the limit becomes the stored valid days when they are above 31, capped at
     * 365: 60 gives 60, 500 gives 365 and 10 keeps 31. Unlike the count view, the label is always
     * rewritten, as the stored days followed by the valid end date text.
     */
    private fun updateDayText(punchInfoParam: PunchInfo?, isEdit: Boolean) {
        if (!isEdit) {
            punchInfo?.updateDayCounts()
            dayMaxCount = if (MediaUtils.parseInt(punchInfoParam?.getOneDayValidDate()) > 31) punchInfoParam?.getOneDayValidDate()?.toInt() ?: 31 else 31
            if (dayMaxCount>365) dayMaxCount = 365
        }

        val tvContent: TextView = findViewById(R.id.tv_content)
        tvContent.text = String.format("%s天（%s）",punchInfoParam?.getOneDayValidDate(),punchInfoParam?.getValidEndDateText(isEdit))
    }

    fun setEdit(newEditable: Boolean) {
        this.editable = newEditable
        binding?.ivArrow?.setVisible(newEditable)
    }

    private fun showPickerDialog() {
        val column1List = arrayListOf<String>()

        // 防止重复创建选择器
        if (pickerView == null) {
            val pvOptions: OptionsPickerBuilder = OptionsPickerBuilder(mContext, OptionsViewSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
                Log.d(
                        "PunchValidDateView",
                        "OnOptionsSelectListener: $options1, $option2, $options3"
                )
                // Maps the zero-based row to a day count: the tenth row "10天" stores "10",
                // whatever the punch type.
                punchInfo?.validDate = (options1+1).toString()
                updateDayText(punchInfo, isEdit = true)
            })
                    .setTitleText("")
                    .setContentTextSize(20)
                    .setDividerColor(ContextCompat.getColor(mActivity, R.color.color_eeeeee))
                    .setTitleBgColor(Color.WHITE)
                    .setBgColor(Color.WHITE)
                    .setTextColorOut(Color.LTGRAY)
                    .setTitleColor(ContextCompat.getColor(mActivity, R.color.color_999999))
                    .setSubmitColor(ContextCompat.getColor(mActivity, R.color.color_ffbd29))
                    .setCancelColor(ContextCompat.getColor(mActivity, R.color.color_333333))
                    .setOutSideCancelable(true) //点击外部dismiss
                    .isDialog(false) //是否显示为对话框样式
                    .setLabels("", "", "")
                    .setOutSideColor(ContextCompat.getColor(mActivity, R.color.color_80000000))
                    .setOptionsSelectQuietlyListener(ValidDatePickerChangeLogger)

            pickerView = pvOptions.build()
        }

        // Rows are rebuilt on each show, so a raised limit takes effect on the reused picker.
        for (i in 1..dayMaxCount step 1){
            column1List.add("${i}天")
        }

        // Valid days of 7 preselect index 6. With no positive value, the picker falls back to
        // index 20.
        if (MediaUtils.parseInt(punchInfo?.getOneDayValidDate())>0) {
            pickerView?.setSelectOptions(MediaUtils.parseInt(punchInfo?.getOneDayValidDate())-1)
        }else {
            pickerView?.setSelectOptions(20)
        }
        pickerView?.setPicker(column1List)
        pickerView?.show()
    }

    companion object {
        /**
         * One listener shared by every instance. It only logs wheel movement and changes no state.
         */
        private val ValidDatePickerChangeLogger = OptionsSelectListener { options1, option2, options3 ->
            Log.d(
                    "PunchValidDateView",
                    "onOptionsSelectChanged: $options1, $option2, $options3"
            )
        }
    }

}
