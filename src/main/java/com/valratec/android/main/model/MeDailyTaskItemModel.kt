/*
 * Describes one daily task row, with its reward, remaining times and share content. It builds
 * display text from these fields. The reward-type codes come from MeDailyTaskCompleteModel, so
 * both files must agree on those strings. scene, template_id and coupon_info are mutable and have
 * defaults, so they can be filled in after construction.
 */
package com.valratec.android.main.model

import android.text.Html
import android.text.Spanned

data class MeDailyTaskItemModel(
    val id: String,
    val icon_url: String,
    val task_name: String,
    val is_comlete: Boolean,
    val daily_times: Int,
    val reward_count: String,
    val left_reward_times: Int,
    val task_type: String,
    val reward_desc: String,
    val reward_type: String,
    val complete_type: String,
    val share_content: String,
    val share_img: String,
    val share_title: String,
    val share_url: String,
    var scene: Int = 0,
    var template_id:String="",
    var coupon_info: MainCouponInfoModel?=null
) {
    // 每次奖励及今日剩余次数
    fun getTaskDesc(): Spanned {
        // An unfinished task shows the reward and the remaining count in #FA5B40. A finished task
        // shows the same sentence as plain text.
        return if (!is_comlete)
            Html.fromHtml("每次奖励<font color=\"#FA5B40\">$reward_desc</font>，今日剩<font color=\"#FA5B40\">${left_reward_times}次</font>")
        else
            Html.fromHtml("每次奖励${reward_desc}，今日剩${left_reward_times}次")
    }

    /**
     * Any reward_type that matches none of the four codes is labelled "实物", including an empty
     * string.
     */
    fun getRewardTypeDesc()=when(reward_type){
        MeDailyTaskCompleteModel.TYPE_REWARD_COUPON->"优惠券"
        MeDailyTaskCompleteModel.TYPE_REWARD_COIN->"嘟币"
        MeDailyTaskCompleteModel.TYPE_REWARD_LESSON->"课时"
        MeDailyTaskCompleteModel.TYPE_REWARD_FLOWER->"鲜花"
        else-> "实物"
    }

    companion object{
        // 分享类型
        const val TYPE_WX_SHARE = "share_friends" // 微信好友
        const val TYPE_WX_QUAN = "share_moments"  // 朋友圈
        const val TYPE_GONGZHONGHAO = "subscribe_wechat"
        // 任务类型
        const val TYPE_COMPLETE_SHARE = "SHARE"       // 分享
        const val TYPE_COMPLETE_SUBSCRIBE = "SUBSCRIBE"  // 关注公众号
        const val TYPE_COMPLETE_ONCLASS = "ONCLASS"      // 上课
    }
}
