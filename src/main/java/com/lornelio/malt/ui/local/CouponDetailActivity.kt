/*
 * Shows the details of a reservation-product code passed in by the launching intent, and lets the
 * user redeem it. onInit reads a JSON extra, copies its code into mCode, and then queries the
 * detail endpoint. A successful reply fills the views; any other outcome shows a toast and closes
 * the page. Tapping use sends the same type and code to the write-off endpoint. Both requests are
 * bound through onLifecycle and deliver their results on the main thread.
 */
package com.lornelio.malt.ui.local

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.lornelio.malt.R
import com.lornelio.malt.api.model.ActionDetailMo
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.service.ActionCodeApi
import com.lornelio.malt.sdk.AppSdk
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity

import org.json.JSONException
import org.json.JSONObject

class CouponDetailActivity : BaseEnjoyActivity() {
    /**
     * Set only by parsingJson. If the extra is missing or cannot be parsed, it keeps its initial
     * value, and both requests still send it.
     */
    var mCode = ""
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_coupon_detail)

        val billInfo = intent.getStringExtra("action_params")
        // This must run before getCouponsDetail, because the request body reads mCode when it is
        // built.
        parsingJson(billInfo)
        getCouponsDetail()
        findViewById<TextView>(R.id.tv_use).setOnClickListener {   useCoupons() }
        findViewById<TextView>(R.id.tv_close).setOnClickListener {  finish() }
    }

    override fun getPageName(): String {
        return "确认使用该券吗?"
    }

    override fun getToolbarTitle(): String {
        return ""
    }

    private fun getCouponsDetail() {
        val bodyParams: MutableMap<String, Any> = ArrayMap()
        // The detail and write-off requests send identical bodies, so the two key sets must stay
        // in step.
        bodyParams["type"] = "RESERVATION_PRODUCT"
        bodyParams["code"] = mCode
        onLifecycle(RetrofitClient.getInstance().create(ActionCodeApi::class.java)
            .queryActionCodeDetail(RequestParams.toRequestBody(bodyParams))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ResponseCallback<CommonResult<ActionDetailMo>>() {
                override fun onSuccess(commonResult: CommonResult<ActionDetailMo>?) {
                    dismissLoading()
                    // A null reply or a non-success code goes to the else branch. The server's
                    // msgInfo is preferred, the fixed fallback text is used otherwise, and the
                    // page closes either way.
                    if (commonResult != null && commonResult.isSuccessCode) {
                        setCouponData(commonResult.model)
                    } else {
                        if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                            ToastUtils.showDeduped(this@CouponDetailActivity, commonResult.msgInfo)
                        } else {
                            ToastUtils.showDeduped(this@CouponDetailActivity, "网络异常，请重试~")
                        }
                        finish()
                    }
                }

                // A transport or parsing error also closes the page, since there is no detail to
                // show.
                override fun onFailure(e: Throwable) {
                    dismissLoading()
                    ToastUtils.showDeduped(this@CouponDetailActivity, e.localizedMessage)
                    finish()
                }
            })
        )
    }

    private fun setCouponData(mo: ActionDetailMo) {
        findViewById<TextView>(R.id.seller_name).text = mo?.shopName
        findViewById<TextView>(R.id.product_info).text = mo?.productInfo
        findViewById<TextView>(R.id.order_num).text = mo?.orderNo
        mo?.actioncode
        findViewById<TextView>(R.id.buyer_info).text = mo?.buyerInfo
        findViewById<TextView>(R.id.code).text = mCode
        // Any status other than CLOSED keeps the use button and only sets the title. For CLOSED,
        // the close button, used tips and divider appear, and the use button is removed, so the
        // code cannot be submitted again from this page.
        if (mo.orderStatus != "CLOSED") {
            setToolbarTitle("确认使用该券吗?")
        } else {
            findViewById<TextView>(R.id.tv_close).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.used_tips).visibility = View.VISIBLE
            findViewById<View>(R.id.v_lins).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_use).visibility = View.GONE
        }
    }

    /**
     * Unlike the detail request, failures here leave the page open, so the user can tap use again.
     */
    private fun useCoupons() {
        val bodyParams: MutableMap<String, Any> = ArrayMap()
        bodyParams["type"] = "RESERVATION_PRODUCT"
        bodyParams["code"] = mCode
        onLifecycle(RetrofitClient.getInstance().create(ActionCodeApi::class.java)
            .writeOffActionCode(RequestParams.toRequestBody(bodyParams))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ResponseCallback<CommonResult<Boolean>>() {
                override fun onSuccess(commonResult: CommonResult<Boolean>?) {
                    dismissLoading()
                    // All three checks must pass to count as redeemed. For example, a success code
                    // with model false falls through to the message branch and does not finish.
                    if (commonResult != null && commonResult.isSuccessCode && commonResult.model) {
                        ToastUtils.showDedupedResId(this@CouponDetailActivity, R.string.use_coupons_success_tips)
                        finish()
                    } else {
                        if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                            ToastUtils.showDeduped(this@CouponDetailActivity, commonResult.msgInfo)
                        } else {
                            ToastUtils.showDeduped(this@CouponDetailActivity, "网络异常，请重试~")
                        }
                    }
                }

                // Only a toast is shown here; the page stays open.
                override fun onFailure(e: Throwable) {
                    dismissLoading()
                    ToastUtils.showDeduped(this@CouponDetailActivity, e.localizedMessage)
                }
            })
        )
    }

    /**
     * 解析二维码信息
     */
    private fun parsingJson(billInfo: String?) {
        // A null or empty extra returns early, and mCode is left unchanged.
        if (TextUtils.isEmpty(billInfo)) return
        try {
            val jsonObject = JSONObject(billInfo)
            // optString returns an empty string when appQrCode is absent, rather than throwing.
            mCode = jsonObject.optString("appQrCode")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
