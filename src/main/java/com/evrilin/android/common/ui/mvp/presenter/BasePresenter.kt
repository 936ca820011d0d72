/*
 * Holds a presenter's view as an untyped reference. It forwards progress and error display to that
 * view only when it is a BaseActivity; for any other view those helpers do nothing. Subclasses set
 * the view first and then call the show and hide helpers around their requests.
 */
package com.evrilin.android.common.ui.mvp.presenter

import com.evrilin.android.common.ui.activity.BaseActivity
import java.net.ConnectException
import java.net.UnknownHostException

open class BasePresenter {

    private var view: Any? = null

    private val tag = ""
    private val networkBusyMessage = "网络繁忙，请稍后重试"

    protected fun getView(): Any? = view

    protected fun setView(view: Any?) {
        this.view = view
    }

    protected fun getTag(): String = tag

    protected fun getNetworkBusyMessage(): String = networkBusyMessage

    /**
     * isShow lets callers pass their own show-progress flag straight through, and false skips the
     * call.
     */
    protected fun showProcessingView(isShow: Boolean = true) {
        if (isShow && view is BaseActivity) {
            (view as BaseActivity).showProcessingView()
        }
    }

    protected fun hideProcessingView(isShow: Boolean = true) {
        if (isShow && view is BaseActivity) {
            (view as BaseActivity).hideProcessingView()
        }
    }

    protected fun showNetworkBusyMessage() {
        if (view is BaseActivity) {
            (view as BaseActivity).showErrorMessage(networkBusyMessage)
        }
    }

    /**
     * Only an UnknownHostException or a ConnectException counts as a network error, and null gives
     * false.
     */
    protected fun isNetworkError(e: Throwable?): Boolean {
        return e != null && (e is UnknownHostException || e is ConnectException)
    }

    // 请求失败时调用，当前为空实现
    protected fun onRequestError(url: String?, throwable: Throwable?, code: String?, info: String?) {

    }

    interface Callback2<T> {

    }

    companion object {

        private var callback: Callback2<Any>? = null

        /**
         * The unchecked cast widens any Callback2 to Callback2<Any>, so this one companion slot
         * can hold callbacks of every type argument.
         */
        @Suppress("UNCHECKED_CAST")
        fun setCallback(cb: Callback2<*>?) {
            callback = cb as Callback2<Any>?
        }

    }

}
