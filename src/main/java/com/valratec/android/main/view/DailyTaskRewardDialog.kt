/*
 * Shows the reward for a finished task. It hides both reward panels, then reveals at most one
 * based on reward_type. LESSON_COUNT, DOOBY_FLOWER and DOOBY_COIN show the generic panel with a
 * matching icon. COUPON shows the coupon panel only when coupon_vo is present. The count is
 * written for every type, the bottom button logs a click before dismissing, and a window-view
 * event is logged right before show().
 */
package com.valratec.android.main.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.valratec.android.common.utils.AnalyticsReporter
import com.valratec.android.common.view.RelayoutDialog
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.model.CouponVo
import com.valratec.android.main.model.MeDailyTaskCompleteModel

/**
 * 任务中心 完成任务奖励弹窗
 */

class DailyTaskRewardDialog(context: Context, style: Int = R.style.CustomDialog) : RelayoutDialog(context, style) {


    init {
        setContentView(R.layout.daily_task_reward_dialog_layout)

        setCancelable(true)
        // The back key cancels the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false)
    }

    /**
     * 绑定任务奖励数据，展示 dialog
     */
    fun showDailyTaskReward(dailyTaskCompleteModel:MeDailyTaskCompleteModel) {
        // Resetting both panels keeps a panel shown by an earlier call on the same instance from
        // staying visible; an unknown reward_type leaves both hidden.
        findViewById<LinearLayout>(R.id.taskRewardElsePanel).visibility = View.GONE
        findViewById<LinearLayout>(R.id.taskRewardCouponPanel).visibility = View.GONE

        findViewById<ImageView>(R.id.classRewardCloseBtn).setOnClickListener(DailyTaskRewardCloseListener {
            dismiss()
        })

        // The bottom button logs the click under the task-center window name before dismissing.
        findViewById<LinearLayout>(R.id.classRewardBottomBtnPanel).setOnClickListener(DailyTaskRewardBottomListener {
            AnalyticsReporter.trackWindowClick("任务中心_完成任务",  "继续完成任务")

            dismiss()
        })
        // For example, a count of 5 displays "+5"; this is set even for COUPON rewards.
        findViewById<YuantiTextView>(R.id.classRewardGoldNumCount).text = "+${dailyTaskCompleteModel.count}"
        when (dailyTaskCompleteModel.reward_type) {

            "LESSON_COUNT" -> {
                findViewById<LinearLayout>(R.id.taskRewardElsePanel).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.classRewardGoldTypeImg).setImageResource(R.drawable.task_reward_dialog_scene_class_icon)
            }
            "DOOBY_FLOWER" -> {
                findViewById<LinearLayout>(R.id.taskRewardElsePanel).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.classRewardGoldTypeImg).setImageResource(R.drawable.class_reward_dialog_flower_icon)
            }
            "DOOBY_COIN" -> {
                findViewById<LinearLayout>(R.id.taskRewardElsePanel).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.classRewardGoldTypeImg).setImageResource(R.drawable.class_reward_dialog_coin_icon)
            }
            "COUPON" -> {
                // When coupon_vo is null, both panels stay hidden and only the count shows.
                dailyTaskCompleteModel.coupon_vo?.let {
                    findViewById<LinearLayout>(R.id.taskRewardCouponPanel).visibility = View.VISIBLE
                    bindCouponPanel(it)
                }
            }
        }
        AnalyticsReporter.trackWindowView("任务中心_完成任务")
        show()
    }

    /**
     * Fills the coupon panel the same way CouponDialog.showCoupon fills its coupon fields, with no
     * image and no click handling; will_die picks red or half-transparent gray for the expiry
     * text.
     */
    private fun bindCouponPanel(couponInfo: CouponVo) {

        findViewById<TextView>(R.id.couponItemMoneyTv).setText(couponInfo.amount)
        findViewById<YuantiTextView>(R.id.couponDescTv).setText(couponInfo.detail)
        if (couponInfo.will_die) {
            findViewById<YuantiTextView>(R.id.couponExpireTimeTv).setTextColor(context.resources.getColor(R.color.dooby_ai_new_red))
        } else {
            findViewById<YuantiTextView>(R.id.couponExpireTimeTv).setTextColor(context.resources.getColor(R.color.dooby_gray_50alpha))
        }

        findViewById<YuantiTextView>(R.id.couponExpireTimeTv).setText(couponInfo.affect_time_desc)
    }

    /**
     * Debounces the close button and forwards the click to the nullable callback.
     */
    class DailyTaskRewardCloseListener(val callback: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            callback?.invoke(v)
        }
    }

    class DailyTaskRewardBottomListener(val callback: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            callback?.invoke(v)
        }
    }
}
