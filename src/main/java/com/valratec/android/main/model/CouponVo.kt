package com.valratec.android.main.model

/**
 * All fields are non-null, and amount is a String, so it needs parsing before any arithmetic.
 */
data class CouponVo(
    val amount: String,//金额
    val detail: String,//优惠券描述
    val will_die: Boolean,//是否即将到期
    val affect_time_desc: String,//生效时间


)
