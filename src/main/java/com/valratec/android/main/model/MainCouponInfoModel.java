/*
 * Describes one coupon with number, id, URL, amount and detail strings, a will_die flag and
 * descriptive text.
 */
package com.valratec.android.main.model;

public class MainCouponInfoModel {

    public String coupon_no;
    public String id;
    public String url;
    public String amount;
    public boolean will_die;
    public String affect_time_desc;
    public String detail;
    /**弹窗图片**/
    public String popup_img;
}
