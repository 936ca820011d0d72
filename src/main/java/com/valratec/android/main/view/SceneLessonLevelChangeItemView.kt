/*
 * Renders one level's card in a level-change list and sends taps back through LevelChangeCallback.
 * The layout is inflated once in init, and bind then copies the model's text fields into it. bind
 * picks one of three status styles: completed levels, the level whose level_id equals
 * currentLevelId, and every other level. Only that last case shows the adjust button, which calls
 * onAdjust or shows a toast depending on can_adjust. The view-classes link calls onViewClasses
 * whatever the status.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.common.utils.AnalyticsReporter
import com.valratec.android.main.R
import com.valratec.android.main.model.SceneLevelInfoModel
import kotlinx.android.synthetic.main.scene_lesson_level_change_item_view.view.*
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource

class SceneLessonLevelChangeItemView @JvmOverloads constructor(context: Context,
                                                               attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    init {
        // Attaches the inflated layout to this FrameLayout, so the synthetic ids used in bind
        // resolve to its children; bind must only run after construction.
        LayoutInflater.from(context).inflate(R.layout.scene_lesson_level_change_item_view, this)
    }

    /**
     * Call on every display; each call replaces the click listeners set by the previous call, so a
     * reused card never keeps an old model or callback.
     */
    fun bind(sceneLevelInfoModel: SceneLevelInfoModel, currentLevelId: String, iChangeCallback: LevelChangeCallback) {
        tv_level_goal.text = sceneLevelInfoModel.level_goal
        levelTv.text = sceneLevelInfoModel.levelNum
        tv_word_count.text = sceneLevelInfoModel.vocabulary_count
        tv_sentence_count.text = sceneLevelInfoModel.sentence_count
        tv_level_advise.text = sceneLevelInfoModel.adjust_level_advice
        tv_level_abstract.text = sceneLevelInfoModel.level_abstract

        // complete is checked first, so a completed level gets the completed style even when its
        // level_id equals currentLevelId.
        when (sceneLevelInfoModel.complete) {
            true -> {
                tv_status.text = "已学习"
                tv_status.textColor = Color.WHITE
                tv_status.backgroundResource = R.drawable.level_change_item_study_status_bg_2
                // Completed and current levels both hide the adjust button, so only unstudied
                // levels can be adjusted to.
                tv_change_commit.visibility = View.GONE
            }
            false -> {
                // This branch compares level_id with currentLevelId by string equality, not
                // identity.
                when (sceneLevelInfoModel.level_id) {
                    currentLevelId -> {
                        tv_status.text = "学习中"
                        tv_status.textColor = Color.WHITE
                        tv_status.backgroundResource = R.drawable.level_change_item_study_status_bg_1
                        tv_change_commit.visibility = View.GONE
                    }
                    else -> {
                        tv_status.text = "未学习"
                        tv_status.textColor = Color.parseColor("#5C5F81")
                        tv_status.backgroundResource = R.drawable.level_change_item_study_status_bg_3
                        tv_change_commit.visibility = View.VISIBLE
                        tv_change_commit.text = "调级到 " + sceneLevelInfoModel.level_cn_name
                        // The button stays visible either way; can_adjust only changes its colours
                        // and what a tap does.
                        if (sceneLevelInfoModel.can_adjust) {
                            //可调级
                            tv_change_commit.textColorResource = R.color.white
                            tv_change_commit.setBackgroundResource(R.drawable.common_red_super_big_btn_bg)
                            tv_change_commit.setOnClickListener(object : DebouncedClickListener() {
                                override fun onDebouncedClick(v: View) {
                                    // The click is recorded before the callback runs, so it is
                                    // logged even if onAdjust changes the screen.
                                    AnalyticsReporter.trackClick("调整级别页", "调整到${sceneLevelInfoModel.level_cn_name}")
                                    iChangeCallback.onAdjust(sceneLevelInfoModel)
                                }
                            })
                        } else {
                            tv_change_commit.textColorResource = R.color.dooby_gray_50alpha
                            tv_change_commit.setBackgroundResource(R.drawable.common_grey_super_big_btn)
                            // When adjusting isn't allowed, a tap only shows a toast and onAdjust
                            // is never reached.
                            tv_change_commit.setOnClickListener(object : DebouncedClickListener() {
                                override fun onDebouncedClick(v: View) {
                                    ToastHelper.getInstance().show("暂不支持调级，按顺序学习，收获更大哦！")
                                }
                            })
                        }
                    }
                }
            }
        }

        // This listener is set in every status case, so any card can open its classes.
        tv_look_classes.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                iChangeCallback.onViewClasses()
                AnalyticsReporter.trackClick("调整级别页", "查看课程")
            }
        })

    }

    interface LevelChangeCallback {
        fun onAdjust(model: SceneLevelInfoModel)
        fun onViewClasses()
    }
}
