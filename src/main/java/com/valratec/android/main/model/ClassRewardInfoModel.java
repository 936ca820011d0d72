/*
 * Adds one coupon description, held in coupon_info, to the inherited lesson reward fields.
 */
package com.valratec.android.main.model;

import com.valratec.android.common.model.LessonRewardInfoModel;

public class ClassRewardInfoModel extends LessonRewardInfoModel {

    public MainCouponInfoModel coupon_info;

}
