/*
 * Fills a lesson header with the title, teacher avatar, name and flag, learning goal, grade and
 * unlock time, a completion statistics strip, and a grid of lesson images laid out two per row.
 * bindLesson is the single entry point: it reads every value from a nullable lesson, so missing
 * fields leave views empty or hidden, and it rebuilds the image rows on each call. Clicking the
 * avatar strip opens the statistics page through StatisticsClickListener with the given lesson,
 * grade and system ids.
 */
package com.lornelio.malt.dooby

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import androidx.databinding.DataBindingUtil
import com.lornelio.malt.R
import com.lornelio.malt.api.model.dobby.InteractLessonDetailMo
import com.lornelio.malt.databinding.ParentChildInteractiveHeadviewBinding
import com.solnorio.android.common.DateUtils2
import com.solnorio.android.utils.GlideUtils
import com.solnorio.android.utils.ScreenUtils2
import java.util.Date

/**
 * 顶部View
 */
@SuppressLint("SetTextI18n")
class InteractiveHeadView @JvmOverloads constructor(
    context: Context,  attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(
    context, attrs, defStyleAttr
) {
    private var binding: ParentChildInteractiveHeadviewBinding? = null

    init {
        initViews()
    }

    private fun initViews() {
        val inflate = LayoutInflater.from(context)
        // attachToParent is true, so the inflated layout becomes this view's child and the binding
        // reaches it for the view's whole life.
        binding = DataBindingUtil.inflate(inflate, R.layout.parent_child_interactive_headview, this, true)
    }

    fun bindLesson(lesson: InteractLessonDetailMo?, gradeId: Long, lessonSystemId: String?, lessonId: String?) {
        binding?.tvTitle?.text = "今日小任务：" + lesson?.lessonSubCnName
        val teacherMO = lesson?.teacherInfo
        GlideUtils.loadImage(context, teacherMO?.avatar ?: "", binding?.ivTecAvatar)
        // The substitute suffix is added only when isInstead is exactly true; null or false shows
        // the plain nickname.
        if (teacherMO?.isInstead == true){
            binding?.tvTecName?.text = teacherMO.nickName + "(代课)"
        }else{
            binding?.tvTecName?.text = teacherMO?.nickName
        }
        // An empty or null flag, and likewise an empty learning goal below, hides its view instead
        // of leaving blank space.
        if (TextUtils.isEmpty(teacherMO?.teacherFlag)) {
            binding?.tvTecFlag?.visibility = GONE
        } else {
            binding?.tvTecFlag?.visibility = VISIBLE
            binding?.tvTecFlag?.text = teacherMO?.teacherFlag
        }
        if (TextUtils.isEmpty(lesson?.learningGoal)) {
            binding?.tvDesc?.visibility = GONE
        } else {
            binding?.tvDesc?.visibility = VISIBLE
            binding?.tvDesc?.text = lesson?.learningGoal
        }
        val subName = lesson?.gradeInfo?.name
        // Combines the grade name, a separator and the unlock time; a missing unlock time formats
        // the instant 0.
        val time = "$subName | " + DateUtils2.formatWithPattern(Date(lesson?.unlockTime ?: 0L), "yyyy/MM/dd  HH:mm")
        binding?.tvTecTime?.text = time

        val notEnglishImages = lesson?.learningImages
        val notEnglishImageCount = notEnglishImages?.size ?: 0
        // Only a finishCount equal to 0 hides the strip; a null count compares unequal to 0 and
        // takes the visible branch.
        if (lesson?.finishCount == 0) {
            binding?.rlStatistics?.visibility = GONE
        } else {
            binding?.rlStatistics?.visibility = VISIBLE
            binding?.commonAvatar?.showAvatars(lesson?.latestBabyList, lesson?.finishCount)
            binding?.commonAvatar?.setOnClickListener(StatisticsClickListener(lessonId, gradeId, lessonSystemId))
        }
        var index = 0
        // Old rows are removed so a rebind does not append a second copy of the images.
        binding?.llIv?.removeAllViews()
        val zoomToFullImgView: ZoomToFullImgView
        val layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // This one params object is shared by every row, giving each full width and a 12dp gap
        // below.
        layoutParams.bottomMargin = ScreenUtils2.dp2px(context, (12).toFloat())
        zoomToFullImgView = ZoomToFullImgView(context)
        // two images per row, separated by a flexible space
        while (index < notEnglishImageCount) {
            val rowLayout = LinearLayout(context)
            rowLayout.orientation = LinearLayout.HORIZONTAL
            val left = ZoomToFullImgView(context)
            // Each image view receives the whole list plus the index of its own image.
            left.bind(index, notEnglishImages)
            rowLayout.addView(left)
            index++
            if (index < notEnglishImageCount) {
                val space = Space(context)
                // The zero-width, weight-1 space takes all leftover width, pushing the right image
                // to the row's far edge.
                space.layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                rowLayout.addView(space)
                val right = ZoomToFullImgView(context)
                right.bind(index, notEnglishImages)
                rowLayout.addView(right)
                index++
            }
            rowLayout.layoutParams = layoutParams
            binding?.llIv?.addView(rowLayout)
        }
    }
}
