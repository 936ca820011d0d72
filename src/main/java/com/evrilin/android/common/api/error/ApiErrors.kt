package com.evrilin.android.common.api.error

/** 连接失败 */
class ConnectError : ApiError("CONNECT_ERROR", "网络连接失败，请检查网络")

/** 返回数据解析失败 */
class JsonError : ApiError("JSON_ERROR", "数据解析异常")

/** 返回数据为空 */
class NullError : ApiError("NULL_ERROR", "数据为空")

/** 状态异常 */
class StateError : ApiError("STATE_ERROR", "状态异常")

/** 其他错误 */
class UnknownError : ApiError("UNKNOWN_ERROR", "网络繁忙，请稍后重试")
