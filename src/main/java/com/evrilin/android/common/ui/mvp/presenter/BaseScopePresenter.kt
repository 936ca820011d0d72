/*
 * Runs Retrofit calls on the coroutine scope passed in and delivers each parsed response to a
 * success or failure callback. Each request builds a cold flow that clones the call, executes it
 * on the IO dispatcher and retries when isNetworkError says so. The processing view is shown and
 * hidden around the request. A non-success body, a null body or a thrown exception all reach the
 * failure callback and onRequestError; exceptions are first mapped to an ApiError code and message
 * by handleError.
 */
package com.evrilin.android.common.ui.mvp.presenter

import com.google.gson.JsonParseException
import com.evrilin.android.common.api.error.ApiError
import com.evrilin.android.common.api.error.ConnectError
import com.evrilin.android.common.api.error.JsonError
import com.evrilin.android.common.api.error.NullError
import com.evrilin.android.common.api.error.StateError
import com.evrilin.android.common.api.error.UnknownError
import com.evrilin.android.common.api.model.ApiResponseList
import com.evrilin.android.common.api.model.ApiResponseObj
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import retrofit2.Call
import java.net.ConnectException

/**
 * Presenter 基类
 */
open class BaseScopePresenter(private val coroutineScope: CoroutineScope) : BasePresenter() {

    init {
        setView(coroutineScope)
    }

    /**
     * 单一数据请求
     */
    fun <T> requestObj(
        showProcessing: Boolean,
        call: Call<ApiResponseObj<T>>,
        success: (code: String, data: T) -> Unit,
        failure: ((code: String, msg: String) -> Unit)?,
        retryOnNetworkError: Boolean = true, maxRetries: Int = 1
    ) {
        // Gives the URL lookups in catch and collect a call to read before the flow body has run
        // once.
        var currentCall = call.clone()

        coroutineScope.launch {
            flow {
                // A Retrofit Call can be executed only once, so each attempt clones a fresh one;
                // reassigning currentCall makes error reports carry the latest attempt's request.
                currentCall = call.clone()
                // execute() blocks, hence flowOn(Dispatchers.IO); body() is null for non-2xx
                // responses, which ends in the null branch below.
                emit(currentCall.execute().body())
            }.flowOn(Dispatchers.IO)
                .onStart {
                    // onStart sits upstream of retryWhen, so every retry collects it again and
                    // calls showProcessingView once per attempt.
                    showProcessingView(showProcessing)
                }.retryWhen { cause, attempt ->
                    isNetworkError(cause) && retryOnNetworkError && attempt < maxRetries
                }.catch {
                    // catch only sees upstream exceptions, such as a failed execute or retries
                    // running out with attempt starting at 0, so maxRetries = 1 allows two
                    // executions; errors thrown inside collect need the try below.
                    handleError(currentCall.request().url().toString(), it, failure)
                }.onCompletion {
                    // Sits after catch, so it also runs once an upstream error has been handled,
                    // and the view is hidden either way.
                    hideProcessingView(showProcessing)
                }.collect { apiResult ->
                    try {
                        // A null body falls through the elvis to handleError with a plain
                        // Exception, which maps to UnknownError.
                        apiResult?.let {
                            if (it.success) {
                                success.invoke(it.code, it.data)
                            } else {
                                // For a non-success result the server's own code and info go to
                                // the callback, and onRequestError gets a null throwable.
                                failure?.invoke(it.code, it.info)
                                onRequestError(
                                    currentCall.request().url().toString(),
                                    null, it.code, it.info
                                )
                            }
                        } ?: handleError(currentCall.request().url().toString(), Exception(), failure)

                    } catch (e: Exception) {
                        // Exceptions thrown by the success or failure callbacks themselves also
                        // land here and are reported as request errors.
                        handleError(currentCall.request().url().toString(), e, failure)
                    }
                }
        }
    }

    /**
     * 列表数据请求
     */
    fun <T> requestList(
        showProcessing: Boolean, call: Call<ApiResponseList<T>>,
        success: (code: String, data: ArrayList<T>) -> Unit,
        failure: ((code: String, msg: String) -> Unit)?,
        retryOnNetworkError: Boolean = true, maxRetries: Int = 1
    ) {
        // Same pipeline as requestObj, differing only in the response model and the ArrayList
        // payload.
        var currentCall = call.clone()

        coroutineScope.launch {
            flow {
                currentCall = call.clone()
                emit(currentCall.execute().body())
            }.flowOn(Dispatchers.IO)
                .onStart {
                    showProcessingView(showProcessing)
                }.retryWhen { cause, attempt ->
                    isNetworkError(cause) && retryOnNetworkError && attempt < maxRetries
                }.catch {
                    handleError(currentCall.request().url().toString(), it, failure)
                }.onCompletion {
                    hideProcessingView(showProcessing)
                }.collect { apiResult ->
                    try {
                        apiResult?.let {
                            if (it.success) {
                                success.invoke(it.code, it.data)
                            } else {
                                failure?.invoke(it.code, it.info)
                                onRequestError(
                                    currentCall.request().url().toString(),
                                    null, it.code, it.info
                                )
                            }
                        } ?: handleError(currentCall.request().url().toString(), Exception(), failure)

                    } catch (e: Exception) {
                        handleError(currentCall.request().url().toString(), e, failure)
                    }
                }
        }
    }


    private fun handleError(
        url: String, throwable: Throwable,
        onError: ((String, String) -> Unit)?
    ) {
        throwable.printStackTrace()
        // Branches are tested in order, so a subclass of one of these types gets that type's
        // error, and anything else becomes UnknownError.
        val apiError: ApiError = when (throwable) {
            is ConnectException -> ConnectError()
            is JsonParseException -> JsonError()
            is NullPointerException -> NullError()
            is IllegalStateException -> StateError()
            else -> UnknownError()
        }
        onError?.invoke(apiError.errorCode, apiError.errorMsg)
        // The throwable is passed with an empty code and message, unlike the server-failure path,
        // which passes a null throwable.
        onRequestError(url, throwable, "", "")
    }
}
