/*
 * Holds the result of completing a daily task: the reward count, lesson type, reward type and an
 * optional coupon, plus the string codes that identify reward and lesson types.
 */
package com.valratec.android.main.model

data class MeDailyTaskCompleteModel(
    val count: Int,
    val lesson_type: String,
    val reward_type: String,
    val coupon_vo: CouponVo?
){
    companion object {
        // 奖励类型
        const val TYPE_REWARD_COIN = "DOOBY_COIN" // 嘟币
        const val TYPE_REWARD_FLOWER = "DOOBY_FLOWER" // 鲜花
        const val TYPE_REWARD_LESSON = "LESSON_COUNT" // 课时奖励
        const val TYPE_REWARD_COUPON = "COUPON" // 优惠券
        /**
         * Unlike the reward constants above, these lesson types are mutable vars rather than
         * compile-time constants.
         */
        var MAIN_LESSON = "MAIN_LESSON"
        var PHONICS_LESSON = "PHONICS_LESSON"
    }
}
