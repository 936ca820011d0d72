/*
 * Checks an exchange code the user types and reacts to the status the server reports for it. The
 * click listener set up in initView reads the input field and passes the text to
 * queryExchangeCodeInfo, which sends it to LessonApi and hands the subscription to onLifecycle. On
 * a successful reply, the status "INIT" opens a chat at the returned jumpUrl through the IM client
 * service. "DISUSE" and "SUCCESS" each show their own toast, and any other status shows nothing.
 * mImClient is only read in that success callback, and onInit assigns it.
 */
package com.ixderia.module_dooby_ai.activity

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.dobby.ExchangeCodeInfo
import com.lornelio.malt.api.service.LessonApi
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.iprovider.ImClientService
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.module_dooby_ai.R

/**
 * The route path lets other modules open this screen through ARouter instead of an explicit
 * Intent.
 */
@Route(path = "/module_dooby_ai/exchangeCode")
class YAExchangeCodeActivity : BaseEnjoyActivity() {

    var tvNext: TextView? = null
    var etExchange: EditText? = null

    /**
     * Assigned at the end of onInit and read only when the server reports status "INIT".
     */
    lateinit var mImClient: ImClientService

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_exchange_code)

        initView()

        // The service is looked up by its interface type, so this screen only depends on the
        // ImClientService contract.
        mImClient = ARouter.getInstance().navigation(ImClientService::class.java)
    }

    private fun initView() {
        etExchange = findViewById(R.id.et_exchange)

        tvNext = findViewById(R.id.tv_next)
        tvNext?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Sends the field's current text each time the button is tapped.
                queryExchangeCodeInfo(etExchange?.text.toString())
            }
        });
    }

    private fun queryExchangeCodeInfo(exchangeCode: String) {
        // Empty input returns before any request is made; text made only of spaces is not empty
        // and is sent as is.
        if (TextUtils.isEmpty(exchangeCode)) {
            ToastUtils.showDeduped(this, "请输入兑换码")
            return
        }
        val reqParam = ArrayMap<String, Any>()
        reqParam["code"] = exchangeCode
        onLifecycle(RetrofitClient.getInstance()
                .create(LessonApi::class.java)
                .queryExchangeCodeInfo(reqParam)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<ExchangeCodeInfo>>() {
                    override fun onSuccess(result: CommonResult<ExchangeCodeInfo>) {
                        // A reply counts only if it has the success flag and a non-null model;
                        // otherwise the server's msgInfo is shown, or a generic retry message if
                        // msgInfo is empty.
                        if (result.success && result.model != null) {
                            // TextUtils.equals handles null, so a null status matches none of the
                            // branches and the tap has no visible effect.
                            if (TextUtils.equals(result.model.status, "DISUSE")) {
                                ToastUtils.showDeduped(this@YAExchangeCodeActivity, "输入的兑换码有误")
                            } else if (TextUtils.equals(result.model.status, "SUCCESS")) {
                                ToastUtils.showDeduped(this@YAExchangeCodeActivity, "该兑换码已被使用")
                            } else if (TextUtils.equals(result.model.status, "INIT")) {
                                // jumpUrl arrives percent-encoded and is decoded before it is
                                // handed to openChat.
                                var url = Uri.decode(result.model.jumpUrl)
                                mImClient!!.openChat(this@YAExchangeCodeActivity,url)
                            }
                        } else if (!TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(this@YAExchangeCodeActivity, result.msgInfo)
                        } else {
                            ToastUtils.showDeduped(this@YAExchangeCodeActivity, "失败，请重试~")
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Network and parsing failures surface only as a toast of the exception's
                        // localized message.
                        ToastUtils.showDeduped(context, e.localizedMessage)
                    }
                }))
    }



    override fun getToolbarTitle(): String {
        return "兑换码"
    }

}
