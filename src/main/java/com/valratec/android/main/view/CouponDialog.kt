/*
 * Shows a coupon popup and reports how it was closed. The constructor inflates the layout and
 * makes the close button only dismiss. showCoupon then swaps in its own handlers and fills the
 * background image, amount, description and expiry text. It logs a view event and shows the dialog
 * last. Every click goes through a debounced listener subclass that forwards the click to a
 * nullable lambda.
 */
package com.valratec.android.main.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.analytics.EventTracker
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.activity.CommonFullH5PortraitActivity
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.common.view.RelayoutDialog
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.model.MainCouponInfoModel
import org.json.JSONObject

/**
 * 优惠券弹窗
 */
class CouponDialog(context: Context, style: Int = R.style.CustomDialog) : RelayoutDialog(context, style) {


    init {
        setContentView(R.layout.coupon_dialog_layout)

        // This plain dismiss only applies if the dialog is shown without showCoupon, which
        // replaces it.
        findViewById<ImageView>(R.id.couponDialogCloseBtn).setOnClickListener(CouponDialogCloseListener {
            dismiss()
        })

        setCancelable(true)
        // The back key still cancels the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false)
    }

    class CouponDialogCloseListener(val callback: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            callback?.invoke(v)
        }
    }

    /**
     * Sends a view_coupon event with the platform label and the coupon number; showCoupon calls it
     * just before show().
     */
    private fun trackCouponView(couponInfo: MainCouponInfoModel) {
        val properties = JSONObject()
        properties.put("platform", "app弹窗")
        properties.put("coupon_no", couponInfo.coupon_no)

        val eventTracker = EventTracker.getInstance()
        eventTracker.trackEvent("view_coupon", properties)
    }

    /**
     * 绑定优惠券数据，展示 dialog
     */
    fun showCoupon(coupon: MainCouponInfoModel, onClickCloseBtn: (Boolean) -> Unit) {
        // This replaces the handler set in init; the caller gets true to mean the close button was
        // pressed.
        findViewById<ImageView>(R.id.couponDialogCloseBtn).setOnClickListener(CouponDialogCloseCallbackListener {
            onClickCloseBtn.invoke(true)
            dismiss()
        })

        // A null or empty popup_img falls back to the bundled default background; otherwise the
        // image is loaded from the given source.
        if (TextUtils.isEmpty(coupon.popup_img)) {
            AppUtils2.loadResImage(findViewById<SimpleDraweeView>(R.id.couponDialogBgImg), R.drawable.main_coupon_default_bg)
        } else {
            ImageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.couponDialogBgImg), coupon.popup_img)
        }

        findViewById<TextView>(R.id.couponItemMoneyTv).setText(coupon.amount)
        findViewById<YuantiTextView>(R.id.couponDescTv).setText(coupon.detail)
        // When will_die is true the expiry text is red; otherwise it is half-transparent gray.
        if (coupon.will_die) {
            findViewById<YuantiTextView>(R.id.couponExpireTimeTv).setTextColor(context.resources.getColor(R.color.dooby_ai_new_red))
        } else {
            findViewById<YuantiTextView>(R.id.couponExpireTimeTv).setTextColor(context.resources.getColor(R.color.dooby_gray_50alpha))
        }

        findViewById<YuantiTextView>(R.id.couponExpireTimeTv).setText(coupon.affect_time_desc)

        // A tap on the background opens the coupon page and passes false to the caller, so the
        // caller can tell this apart from the close button.
        findViewById<SimpleDraweeView>(R.id.couponDialogBgImg).setOnClickListener(CouponDialogDetailListener {
            // 打开优惠券的 H5 页面
            CommonFullH5PortraitActivity.start(context, coupon.url, title = "优惠券弹窗")
            onClickCloseBtn.invoke(false)
            dismiss()
        })
        trackCouponView(coupon)

        // show() comes last so every view is bound before the dialog appears.
        show()
    }

    class CouponDialogCloseCallbackListener(val callback: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            callback?.invoke(v)
        }
    }

    class CouponDialogDetailListener(val callback: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            callback?.invoke(v)
        }
    }
}
