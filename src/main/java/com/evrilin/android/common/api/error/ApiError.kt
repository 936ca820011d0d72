/*
 * Carries an error code and message from an API result, open for subclassing.
 */
package com.evrilin.android.common.api.error

/**
 * 接口返回异常结果
 */
open class ApiError (val errorCode: String, val errorMsg: String) {
    companion object
}
