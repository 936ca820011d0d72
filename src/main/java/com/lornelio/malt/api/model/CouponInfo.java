/*
 * Splits coupons into available and unavailable lists; neither list is initialized here, so both
 * stay null until filled.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class CouponInfo extends BaseReqModel {

    private List<CouponBean> availableCouponList;
    private List<CouponBean> unavailableCouponList;

    public List<CouponBean> getAvailableCouponList() {
        return availableCouponList;
    }

    public List<CouponBean> getUnavailableCouponList() {
        return unavailableCouponList;
    }
}
