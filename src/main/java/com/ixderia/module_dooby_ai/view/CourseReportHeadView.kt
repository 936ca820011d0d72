/*
 * Inflates the lesson report header through data binding and fills it from an
 * OfflineLessonReportMo: unit and lesson names, the lesson image, the teacher's avatar, name, flag
 * and label, and the unlock time. The binding exists from construction, so bindReport can be
 * called any time afterwards.
 */
package com.ixderia.module_dooby_ai.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.lornelio.malt.api.model.dobby.OfflineLessonReportMo
import com.solnorio.android.common.DateUtils2
import com.solnorio.android.utils.GlideUtils
import com.solnorio.android.utils.ScreenUtils2
import com.ixderia.module_dooby_ai.R
import com.ixderia.module_dooby_ai.databinding.CourseReportHeadviewBinding
import java.util.Date

class CourseReportHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private var binding: CourseReportHeadviewBinding? = null

    init {
        initView()
    }

    private fun initView() {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.course_report_headview,
            this,
            true
        )
        // Top padding is the status bar height plus 48 dp in pixels; with a 72 px status bar and
        // 144 px for 48 dp, the padding is 216 px.
        setPadding(
            0, ScreenUtils2.getStatusBarHeight(context) +
                    ScreenUtils2.dp2px(context, (48).toFloat()), 0, 0)
    }

    fun bindReport(mo: OfflineLessonReportMo?) {
        binding?.tvUnit?.text = mo?.unitDisplayName
        binding?.tvEng?.text = mo?.unitSubName
        binding?.tvLesson?.text = mo?.lessonCnName
        binding?.tvSubLesson?.text = mo?.lessonSubCnName
        // Missing image URLs are passed on as empty strings rather than null.
        GlideUtils.loadImageWithoutTransform(binding?.ivLessonImage, mo?.lessonDetailImg ?: "")
        val teacherInfo = mo?.teacherInfo
        GlideUtils.loadCircleImage(
            context,
            teacherInfo?.avatar ?: "",
            binding?.ivTecAvatar
        )
        // The label is set only when isInstead is true and cleared otherwise, so a rebound view
        // does not keep an old label.
        if(teacherInfo?.isInstead == true){
            binding?.tvTecInstead?.text="代课"
        }else{
            binding?.tvTecInstead?.text=""
        }
        binding?.tvTecName?.text = teacherInfo?.nickName
        if (TextUtils.isEmpty(teacherInfo?.teacherFlag)) {
            binding?.tvTecFlag?.visibility = GONE
        } else {
            binding?.tvTecFlag?.visibility = VISIBLE
            binding?.tvTecFlag?.text = teacherInfo?.teacherFlag
        }
        //unlockTime
        val date = DateUtils2.formatWithPattern(Date(mo?.unlockTime ?: 0L), "yyyy/MM/dd  HH:mm")
        // A missing report or unlockTime formats Date(0L), the epoch, with the pattern above.
        binding?.tvTecTime?.text = date
    }
}
