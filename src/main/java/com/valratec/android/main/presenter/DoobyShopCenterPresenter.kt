/*
 * Loads the shop center screen by optionally fetching the user first and then always requesting
 * the shop center info, reporting both results to IDoobyShopCenterView. loadUserThenShopCenter
 * chains the two calls, so the shop request starts only after the user request's success or
 * failure callback, or at once when logged out. isActivityFinishing performs the shop request
 * itself.
 */
package com.valratec.android.main.presenter

import android.content.Context
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.common.model.UserInfoModel
import com.valratec.android.main.api.ApiService
import com.valratec.android.main.model.DoobyShopCenterInfoModel

class DoobyShopCenterPresenter(private val context: Context,
                               val mIDoobyShopCenterPresenter: IDoobyShopCenterView) :
    ContextPresenter(context) {

    /**
     * This is created when the presenter is constructed, not lazily.
     */
    private val mainApi = ApiClient.getInstance().create(ApiService::class.java)

    /**
     * 获取商店首页数据
     */
    fun isActivityFinishing() {
        // Requests the shop center info. A null body shows the network-busy message without
        // calling onShopCenterInfoFailed, which only the failure path calls, after toasting the
        // server message.
        requestObj(true, mainApi.getShopCenterInfo(), {
            _: String, data: DoobyShopCenterInfoModel? ->
            if (data != null) {
                mIDoobyShopCenterPresenter.onShopCenterInfoLoaded(data)
            } else {
                showNetworkBusyMessage()
            }
        }, {
            _: String, msg: String ->
            ToastHelper.getInstance().show(msg)
            mIDoobyShopCenterPresenter.onShopCenterInfoFailed()
        })
    }

    fun loadUserThenShopCenter() {
        // Logged-out users skip the user request and go straight to the shop request.
        if (UiUtils.isLoggedIn()) {
            requestObj(false, mainApi.getUserInfo(), {
                _: String, data: UserInfoModel? ->
                if (data != null) {
                    mIDoobyShopCenterPresenter.onUserInfoLoaded(data)
                    // Shop info is requested in every user branch (success, null body or failure),
                    // so a failed user load never prevents the shop request.
                    isActivityFinishing()
                } else {
                    mIDoobyShopCenterPresenter.onUserInfoFailed()
                    isActivityFinishing()
                }
            }, {
                _: String, msg: String ->
                mIDoobyShopCenterPresenter.onUserInfoFailed()
                isActivityFinishing()
            })
        } else {
            isActivityFinishing()
        }

    }


    interface IDoobyShopCenterView {
        fun onUserInfoLoaded(model: UserInfoModel)
        fun onUserInfoFailed()
        fun onShopCenterInfoLoaded(model: DoobyShopCenterInfoModel)
        fun onShopCenterInfoFailed()

    }
}
