/*
 * Wraps one CouponBean for the coupon item layout. The coupon is fixed at construction and read
 * only through getCoupon, since the class has no setter.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CouponBean;
import com.solnorio.android.vm.BaseViewModel;

public class MyCouponViewModel extends BaseViewModel {
    private CouponBean coupon;

    public MyCouponViewModel(CouponBean coupon) {
        this.coupon = coupon;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_coupon;
    }
}
