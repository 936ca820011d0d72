/*
 * Shows the lesson subject of a feed being published and marks such feeds with the CROSS business
 * type. applyIntent or setData must run before applyCrossBizType, because feedInfo is lateinit and
 * reading it earlier throws. The view is made visible only when the feed has a lesson.
 */
package com.lornelio.malt.publish.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.lornelio.malt.api.constants.FeedBizEnum
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.api.model.GradeMO
import com.lornelio.malt.biz.utils.setVisible
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.publish.R
import com.ixderia.publish.databinding.IncludePublishLessonBinding

class PublishLessonView @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet?) :
    LinearLayout(mContext, attrs) {

    private var activity: BaseEnjoyActivity? = null

    private var grade: GradeMO? = null
    private var lesson: FeedInfo.Lesson? = null

    private var binding: IncludePublishLessonBinding? = null
    private lateinit var feedInfo: FeedInfo

    init {
        initView()
    }

    private fun initView() {
        if (!isInEditMode) {
            activity = mContext as BaseEnjoyActivity
        }
        binding = DataBindingUtil
            .inflate(LayoutInflater.from(mContext), R.layout.include_publish_lesson,this, true)
    }

    fun applyIntent(feedInfo: FeedInfo, intent: Intent?) {
        this.feedInfo = feedInfo
        intent?.let { data ->
            grade = data.getSerializableExtra("grade_key") as? GradeMO
            lesson = data.getSerializableExtra("feed_lesson_key") as? FeedInfo.Lesson
            feedInfo.grade = grade
            feedInfo.lesson = lesson
        }
    }

    fun setData(feedInfo: FeedInfo) {
        // Without a lesson nothing changes: feedInfo is not stored and visibility stays as the
        // layout set it.
        if (feedInfo.hasLesson()) {
            this.feedInfo = feedInfo
            setVisible(true)
            showTopic(feedInfo)
        }
    }

    private fun showTopic(feedInfo: FeedInfo) {
        binding?.tvTopic?.text = feedInfo.getLessonSubjectName()
    }

    fun applyCrossBizType() {
        // Only feeds with a lesson get the CROSS code; other feeds keep their bizType.
        if (feedInfo.hasLesson()) {
            feedInfo.bizType = FeedBizEnum.CROSS.code
        }
    }

}
