/*
 * Aggregates index data: banner, goods, coupon and activity lists, park info and a register image
 * URL.
 */
package com.valratec.android.main.model;

import java.util.ArrayList;

public class IndexInfoModel {

    public ArrayList<IndexBannerModel> banner_list;
    public ArrayList<IndexGoodsModel> recommend_goods_list;
    public ArrayList<MainCouponInfoModel> coupons;
    public DoobyParkInfoModel dooby_park_info;
    public String register_img_url;
    public ArrayList<SalesPromotionModel> activity_list;

    /**
     * A non-static inner class, so creating one needs an enclosing instance, as in outer.new
     * IndexGoodsModel().
     */
    public class IndexGoodsModel {
        public String img_url;
        public String jump_url;
    }

}
