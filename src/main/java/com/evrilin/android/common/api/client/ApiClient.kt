/*
 * Keeps one lazily created client that builds API service proxies from a Retrofit instance and can
 * parse bundled asset files into objects. The Retrofit instance is not built here: it must be
 * assigned to apiRetrofit before create is called. loadFromAssets opens the asset, reads it to a
 * string with JsonParser, closes the stream, and then parses that string into the requested type.
 */
package com.evrilin.android.common.api.client

import android.content.Context
import com.evrilin.android.common.api.json.JsonParser
import retrofit2.Retrofit
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type

/**
 * 网络请求客户端
 */
class ApiClient private constructor() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so create
     * fails until a Retrofit is set.
     */
    lateinit var apiRetrofit: Retrofit

    /**
     * 通过按需动态生成代理类实现 Java 接口
     */
    fun <T> create(service: Class<T>): T {
        return apiRetrofit.create(service)
    }

    /**
     * 读取 assets 文件并解析为指定类型
     */
    fun <T> loadFromAssets(context: Context, fileName: String, t: Type): T? {
        var `is`: InputStream? = null
        // Stays null if opening or reading throws, and that null is still handed to the parser
        // below.
        var json: String? = null
        try {
            // 打开文件
            `is` = context.assets.open(fileName)
            // 文件内容
            json = JsonParser.readString(`is`)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // Closed in finally so the stream is released whether reading succeeded or threw;
                // the null check covers an open that failed.
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return JsonParser.fromJson(json, t)
    }

    /**
     * The holder is initialized on first access to client, so the single instance is created
     * lazily by JVM class initialization.
     */
    private object InstanceHolder {
        val client = ApiClient()
    }

    companion object {
        /** 连接超时时长 */
        private const val CONNECT_TIMEOUT_MS = 20 * 1000L
        /** 读取超时时长 */
        private const val READ_TIMEOUT_MS = 40 * 1000L

        fun getInstance() = InstanceHolder.client
    }
}
