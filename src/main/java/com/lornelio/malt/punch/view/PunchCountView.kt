/*
 * Shows the punch count for a day or week schedule and lets the user change it with a wheel
 * picker. A tap on the root row passes the guards in initClickListener. showPickerDialog then
 * builds one picker if none exists, fills it with count rows from 1 up to dayMaxCount or
 * weekMaxCount, preselects the current value and shows it. Picking a row writes the one-based
 * count back into punchInfo and redraws the label through updateCountText. The editable flag, the
 * two limits and punchInfo are the state these steps share.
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
import com.lornelio.malt.databinding.IncludePublishPunchCountsBinding
import com.lornelio.malt.ui.video.view.pickerview.OptionsPickerView
import com.lornelio.malt.ui.video.view.pickerview.builder.OptionsPickerBuilder
import com.lornelio.malt.ui.video.view.pickerview.listener.OptionsSelectListener
import com.lornelio.malt.ui.video.view.pickerview.listener.OptionsViewSelectListener
import com.lornelio.malt.utils.MediaUtils
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.RepeatGuard

class PunchCountView(private val mContext: Context, set: AttributeSet?) : LinearLayout(mContext, set) {

    private var binding: IncludePublishPunchCountsBinding? = null
    private var editable: Boolean = true
    private var pickerView: OptionsPickerView<String>? = null
    private lateinit var mActivity: BaseEnjoyActivity

    /**
     * Upper ends of the week and day picker lists. They start at 52 and 100 and change only in
     * updateCountText when isEdit is false.
     */
    private var weekMaxCount = 52
    private var dayMaxCount = 100

    private var punchInfo: PunchInfo? = null

    init {
        initView()
    }

    /**
     * Outside edit mode the context is cast to BaseEnjoyActivity, so any other context throws
     * ClassCastException. The toasts, keyboard hiding and picker colors all need mActivity.
     * Inflating with attachToRoot true makes ll_root a child of this view, which initClickListener
     * needs because it looks the row up right after.
     */
    private fun initView() {
        if (!isInEditMode) {
            mActivity = mContext as BaseEnjoyActivity
        }
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.include_publish_punch_counts,
            this,
            true
        )

        initClickListener()
    }

    /**
     * The checks run in order. Repeated taps are dropped. A missing, non-editable or locked
     * template shows a toast. An empty type asks the user to pick a frequency first. Only after
     * all of these is the keyboard hidden and the picker opened.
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
     * With isEdit false, the limit grows to the stored count but never goes below the default or
     * above its cap. For days, 150 gives 150, 400 gives 365 and 50 keeps 100; for weeks, 80 gives
     * 80 and 120 gives 100. The label is then built from whichever count matches the type, and it
     * stays unchanged when punchInfo is neither type.
     */
    private fun updateCountText(punchInfoParam: PunchInfo?, isEdit: Boolean) {
        if (!isEdit) {
            punchInfo?.updateDayCounts()
            if (punchInfoParam?.isDayType() == true) { // 每天
                dayMaxCount = if (punchInfoParam.punchDayCount?.toInt() ?: 0 > 100) punchInfoParam.punchDayCount?.toInt() ?: 100 else 100
                if (dayMaxCount>365) dayMaxCount = 365
            } else if (punchInfoParam?.isWeekType() == true) { // 每周
                weekMaxCount = if (punchInfoParam.punchWeekCount?.toInt()?:0 > 52) punchInfoParam.punchWeekCount?.toInt() ?: 52 else 52
                if (weekMaxCount>100) weekMaxCount = 100
            }
        }

        if (punchInfoParam?.isDayType() == true){
            val tvContent: TextView = findViewById(R.id.tv_content)
            tvContent.text = String.format("%s次（%s）",punchInfoParam.punchDayCount,punchInfoParam.getEndDateText(isEdit))
        } else if (punchInfoParam?.isWeekType() == true) {
            val tvContent: TextView = findViewById(R.id.tv_content)
            tvContent.text = String.format("%s次（%s）",punchInfoParam.punchWeekCount,punchInfoParam.getEndDateText(isEdit))
        }
    }

    fun setEdit(newEditable: Boolean) {
        this.editable = newEditable
        binding?.ivArrow?.setVisible(newEditable)
    }

    /**
     * The picker is built once and reused, but its rows are rebuilt on every call, so a changed
     * type or limit shows up. When the type matches neither case, the list stays empty.
     */
    private fun showPickerDialog() {
        val column1List = arrayListOf<String>()

        // 防止重复创建选择器
        if (pickerView == null) {
            val pvOptions: OptionsPickerBuilder = OptionsPickerBuilder(mContext, OptionsViewSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
                Log.d(
                    "PunchCountView",
                    "OnOptionsSelectListener: $options1, $option2, $options3"
                )
                // options1 is the zero-based row, so picking the third row "3次" stores "3". The
                // punchInfo field is read at pick time, not when the picker was built.
                if (punchInfo?.isDayType() == true){
                    punchInfo?.punchDayCount = (options1+1).toString()
                }else if (punchInfo?.isWeekType() == true){
                    punchInfo?.punchWeekCount = (options1+1).toString()
                }
                updateCountText(punchInfo, isEdit = true)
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
                    .setOptionsSelectQuietlyListener(CountPickerChangeLogger)

            pickerView = pvOptions.build()
        }

        if (punchInfo?.isDayType() == true){ //每天
            for (i in 1..dayMaxCount step 1){
                column1List.add("${i}次")
            }
        }else if (punchInfo?.isWeekType() == true){ //每周
            for (i in 1..weekMaxCount step 1){
                column1List.add("${i}次")
            }
        }
        // A current count of 5 preselects index 4. A count that does not parse above zero falls
        // back to index 20.
        if (MediaUtils.parseInt(punchInfo?.getCurrentCountText())>0) {
            pickerView?.setSelectOptions(MediaUtils.parseInt(punchInfo?.getCurrentCountText())-1)
        }else {
            pickerView?.setSelectOptions(20)
        }
        pickerView?.setPicker(column1List)
        pickerView?.show()
    }

    /**
     * One listener shared by every instance. It only logs wheel movement and changes no state.
     */
    companion object {
        private val CountPickerChangeLogger = OptionsSelectListener { options1, option2, options3 ->
            Log.d(
                "PunchCountView",
                "onOptionsSelectChanged: $options1, $option2, $options3"
            )
        }
    }

}
