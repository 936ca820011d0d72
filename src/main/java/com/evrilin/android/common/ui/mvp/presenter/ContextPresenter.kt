/*
 * Runs Retrofit calls off the main thread and hands each parsed response to success or failure
 * lambdas on the main thread. It also drives the base presenter's progress view around the
 * request. The Context passed in becomes the view, so progress and error display appear only when
 * it is a BaseActivity. requestObj and requestList share one flow and differ only in their
 * response model and result type.
 */
package com.evrilin.android.common.ui.mvp.presenter

import android.app.Activity
import android.content.Context
import com.evrilin.android.common.api.model.ApiResponseList
import com.evrilin.android.common.api.model.ApiResponseObj
import com.evrilin.android.common.utils.Logger2
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

open class ContextPresenter(androidContext: Context): BasePresenter() {

    private val context: Context = androidContext

    init {
        setView(context)
    }

    protected fun getContext(): Context = context

    private fun isActivityFinishing(): Boolean {
        // A non-Activity context never counts as finishing, so its results are always delivered.
        return if (context is Activity) (context as Activity).isFinishing else false
    }

    /**
     * retry defaults to true, so a network failure reissues the request once; the inner call
     * passes false, which caps each request at two attempts.
     */
    fun <T> requestObj(
            showProgress: Boolean,
            call: Call<ApiResponseObj<T>>,
            success: (code: String, result: T?) -> Unit,
            failure: ((String, String) -> Unit)?,
            retry: Boolean = true) {

        // A Retrofit Call can execute only once, so each attempt runs a clone, and a retry clones
        // the untouched original again.
        val requestCall = call.clone()

        // The view and callbacks are touched on the main thread, and only the blocking execute
        // moves to IO. GlobalScope is not tied to the Activity, which is why the finishing checks
        // exist.
        GlobalScope.launch(Dispatchers.Main) {

            showProcessingView(showProgress)

            try {

                val response = withContext(Dispatchers.IO) {
                    requestCall.execute().body()
                }

                // If the Activity finished during the request, no view update and no callback
                // follows.
                if(isActivityFinishing()) {
                    return@launch
                }

                hideProcessingView(showProgress)

                if (response != null) {
                    hideProcessingView(showProgress)

                    // This flag comes from the response body, not from the HTTP status, so a
                    // successful HTTP reply can still reach failure with the server's code and
                    // info.
                    if (response.success) {
                        success(response.code, response.data)
                    } else {
                        failure?.invoke(response.code, response.info)
                        onRequestError(requestCall.request().url().toString(), null, response.code, response.info)
                    }
                    return@launch
                } else {
                    // A null body reaches the caller with the same busy-network message as a
                    // thrown error.
                    failure?.invoke(getTag(), getNetworkBusyMessage())
                    onRequestError(requestCall.request().url().toString(), null, getTag(), "数据结构解析异常")
                }

            } catch (e: Exception) {
                e.printStackTrace()
                if(isActivityFinishing()) {
                    return@launch
                }

                // Example: a first attempt fails with UnknownHostException while retry is true, so
                // this relaunches with false. If that attempt fails too, it falls to the else
                // branch and failure runs once.
                if (isNetworkError(e) && retry) {
                    requestObj(showProgress, call, success, failure, false)
                } else {
                    hideProcessingView(showProgress)
                    failure?.invoke(getTag(), getNetworkBusyMessage())
                    onRequestError(requestCall.request().url().toString(), e, "", "")
                    Logger2.logError(e)
                }

            }
        }
    }

    fun <T> requestList(
            showProgress: Boolean,
            call: Call<ApiResponseList<T>>,
            success: (code: String, result: ArrayList<T>) -> Unit,
            failure: ((String, String) -> Unit)?,
            retry: Boolean = true) {

        val requestCall = call.clone()

        GlobalScope.launch(Dispatchers.Main) {

            showProcessingView(showProgress)

            try {

                val response = withContext(Dispatchers.IO) {
                    requestCall.execute().body()
                }

                if(isActivityFinishing()) {
                    return@launch
                }

                hideProcessingView(showProgress)


                if (response != null) {
                    hideProcessingView(showProgress)

                    if (response.success) {
                        success(response.code, response.data)
                    } else {
                        failure?.invoke(response.code, response.info)
                        onRequestError(requestCall.request().url().toString(), null, response.code, response.info)
                    }

                    return@launch
                } else {
                    failure?.invoke(getTag(), getNetworkBusyMessage())
                    onRequestError(requestCall.request().url().toString(), null, getTag(), "数据结构解析异常")
                }

            } catch (e: Exception) {
                e.printStackTrace()
                if(isActivityFinishing()) {
                    return@launch
                }

                if (isNetworkError(e) && retry) {
                    // This retry calls requestList, so the list result type is kept.
                    requestList(showProgress, call, success, failure, false)
                } else {
                    hideProcessingView(showProgress)
                    failure?.invoke(getTag(), getNetworkBusyMessage())
                    onRequestError(requestCall.request().url().toString(), e, "", "")
                    Logger2.logError(e)
                }

            }
        }
    }
}
