/*
 * Receives JSON commands that a web game sends through a WebView JavaScript bridge and turns each
 * one into a typed callback. syncDispatchCommandToNative first parses a message generically to
 * read its protocol code, then parses it again with the model type for that code and calls the
 * matching open hook. Subclasses override only the hooks they need, since the defaults do nothing.
 * Each recognized code returns right after its hook, so only unmatched codes reach the warning at
 * the end. Any exception from parsing or from an overriding hook is caught, ends the lesson trace
 * and is sent as an unusual_state analytics event.
 */
package com.valratec.android.classroom.adapter

import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.google.gson.reflect.TypeToken
import com.evrilin.android.common.api.json.JsonParser
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.analytics.EventTracker
import com.valratec.android.classroom.helper.CourseTracker
import com.valratec.android.classroom.model.GameAudioModel
import com.valratec.android.classroom.model.GameCameraMoveModel
import com.valratec.android.classroom.model.GameCameraPositionModel
import com.valratec.android.classroom.model.GameCartoonVideoModel
import com.valratec.android.classroom.model.GameCoverModel
import com.valratec.android.classroom.model.GameDelayMsModel
import com.valratec.android.classroom.model.GameGestureModel
import com.valratec.android.classroom.model.GameInitModel
import com.valratec.android.classroom.model.GamePlayAudioModel
import com.valratec.android.classroom.model.GameProcessModel
import com.valratec.android.classroom.model.GameStarModel
import com.valratec.android.classroom.model.GameStartModel
import com.valratec.android.classroom.model.GameThinkingDataModel
import com.valratec.android.common.model.BaseJsResponse
import com.valratec.android.common.utils.LessonTracer
import org.json.JSONObject

open class GameProtocolHandler {
    /**
     * The annotation exposes this method to page JavaScript. The WebView calls it on its own
     * bridge thread, not the main thread, so overriding hooks that touch views must switch to the
     * main thread.
     */
    @JavascriptInterface
    fun syncDispatchCommandToNative(args: String) {
        val json = args.toString()
        Logger2.logInfo("收到游戏的协议原始数据:     $json")
        try {
            // This first pass types data only as Any, just to read the protocol. The anonymous
            // TypeToken subclass carries the full generic type, which erasure would otherwise
            // drop, to the parser. Any exception the parser raises lands in the catch below.
            val response = JsonParser.fromJson<BaseJsResponse<Any>>(json, object : TypeToken<BaseJsResponse<Any>>() {}.type)
            when (response.protocol) {
                "2000001" -> {
                    LessonTracer.logLessonIng(" <<<<< init (2000001): $json")
                    // The same json is parsed a second time with the concrete model, so the hook
                    // receives typed data.
                    val response1 = JsonParser.fromJson<BaseJsResponse<GameInitModel>>(json, object : TypeToken<BaseJsResponse<GameInitModel>>() {}.type)
                    onInit(response1.data)
                    return
                }
                "2000002" -> {
                    // Network error, kick-out and exit end the lesson trace through endLessonIng.
                    // Course end (2000005) uses endLessonIngWithUpload instead.
                    LessonTracer.endLessonIng(" <<<<< 网络错误 (2000002)")
                    onNetworkError()
                    return
                }
                "2000003" -> {
                    LessonTracer.logLessonIng(" <<<<< 开始上课 (2000003): $json")
                    val response1 = JsonParser.fromJson<BaseJsResponse<GameStartModel>>(json, object : TypeToken<BaseJsResponse<GameStartModel>>() {}.type)
                    onStart(response1.data)
                    return
                }
                "2000005" -> {
                    LessonTracer.endLessonIngWithUpload(" <<<<< 课程结束 (2000005)")
                    onCourseEnd()
                    return
                }
                "2000006" -> {
                    LessonTracer.endLessonIng(" <<<<< 被踢出 (2000006)")
                    onKickedOut()
                    return
                }
                "2000007" -> {
                    LessonTracer.endLessonIng(" <<<<< 触发退出 (2000007)")
                    onExit()
                    return
                }
                "2000010" -> {
                    // Process (2000010) and delay (2000013) messages skip LessonTracer, so they
                    // show up only in the raw-data log line above.
                    val response1 = JsonParser.fromJson<BaseJsResponse<GameProcessModel>>(json, object : TypeToken<BaseJsResponse<GameProcessModel>>() {}.type)
                    onProcess(response1.data)
                    return
                }
                "2000012" -> {
                    LessonTracer.logLessonIng(" <<<<< 隐藏封面 (2000012): $json")
                    onHideCover()
                    return
                }
                "2000013" -> {
                    val response1 = JsonParser.fromJson<BaseJsResponse<GameDelayMsModel>>(json, object : TypeToken<BaseJsResponse<GameDelayMsModel>>() {}.type)
                    // Only delay_ms is passed on, as an Int; the rest of the model is dropped.
                    onDelayMs(response1.data.delay_ms)
                    return
                }
                "2010003" -> {
                    LessonTracer.logLessonIng(" <<<<< 录音 (2010003): $json")
                    val response1 = JsonParser.fromJson<BaseJsResponse<GameAudioModel>>(json, object : TypeToken<BaseJsResponse<GameAudioModel>>() {}.type)
                    onAudioRecord(response1.data)
                    return
                }
                "2010005" -> {
                    LessonTracer.logLessonIng(" <<<<< 播放音频 (2010005): $json")
                    val response1 = JsonParser.fromJson<BaseJsResponse<GamePlayAudioModel>>(json, object : TypeToken<BaseJsResponse<GamePlayAudioModel>>() {}.type)
                    onPlayAudio(response1.data)
                    return
                }
                "2010007" -> {
                    LessonTracer.logLessonIng(" <<<<< 埋点上报 (2010007): $json")
                    val response1 = JsonParser.fromJson<BaseJsResponse<GameThinkingDataModel>>(json, object : TypeToken<BaseJsResponse<GameThinkingDataModel>>() {}.type)
                    // Tracking data goes straight to CourseTracker, and there is no overridable
                    // hook for it.
                    CourseTracker.reportThinkingEvent(response1.data)
                    return
                }
                "2020001" -> {
                    LessonTracer.logLessonIng(" <<<<< 加星星 (2020001): $json")
                    // Here data is a JSON array, parsed as an ArrayList<GameStarModel>, and
                    // onStars receives the whole list.
                    val response1 = JsonParser.fromJson<BaseJsResponse<ArrayList<GameStarModel>>>(json, object : TypeToken<BaseJsResponse<ArrayList<GameStarModel>>>() {}.type)
                    onStars(response1.data)
                    return
                }
                "2020003" -> {
                    LessonTracer.logLessonIng(" <<<<< move camera (2020003): $json")
                    val response1 = JsonParser.fromJson<BaseJsResponse<GameCameraMoveModel>>(json, object : TypeToken<BaseJsResponse<GameCameraMoveModel>>() {}.type)
                    onCameraMove(response1.data)
                    return
                }
                "2020006" -> {
                    LessonTracer.logLessonIng(" <<<<< 播放视频 (2020006): $json")
                    val response1 = JsonParser.fromJson<BaseJsResponse<GameCartoonVideoModel>>(json, object : TypeToken<BaseJsResponse<GameCartoonVideoModel>>() {}.type)
                    onCartoonVideo(response1.data)
                    return
                }
                "2020007" -> {
                    LessonTracer.logLessonIng(" <<<<< 摄像头摆放 (2020007): $json")
                    val response1 = JsonParser.fromJson<BaseJsResponse<GameCameraPositionModel>>(json, object : TypeToken<BaseJsResponse<GameCameraPositionModel>>() {}.type)
                    onCameraPosition(response1.data)
                    return
                }
                "2020008" -> {
                    LessonTracer.logLessonIng(" <<<<< 手势识别 (2020008): $json")
                    val response1 = JsonParser.fromJson<BaseJsResponse<GameGestureModel>>(json, object : TypeToken<BaseJsResponse<GameGestureModel>>() {}.type)
                    onGesture(response1.data)
                    return
                }
                "2020009" -> {
                    LessonTracer.logLessonIng(" <<<<< 手势识别 (2020009): $json")
                    val response1 = JsonParser.fromJson<BaseJsResponse<GameCoverModel>>(json, object : TypeToken<BaseJsResponse<GameCoverModel>>() {}.type)
                    onCover(response1.data)
                    return
                }
            }
            // 2000009 has no handler here but is not reported as unknown
            if (!TextUtils.equals("2000009", response.protocol)) {
                // Unmatched codes are logged to LessonTracer and Logger2, but they neither end the
                // lesson trace nor trigger the unusual-state report.
                LessonTracer.logLessonIng(" <<<<< 未知协议 (${response.protocol}): $json")
                Logger2.logWarn("匹配不到相关的协议！  ${response.protocol}")
            }
        }
        catch (e: Exception) {
            // The lesson trace ends first, then the error is logged and reported, so a message
            // that fails to parse or to be handled closes the trace in the same way an exit does.
            LessonTracer.endLessonIng(" <<<<< 解析出异常 ${e.localizedMessage}")
            Logger2.logError("解析出异常！", e)
            reportUnusualState(json, e)
        }
    }

    /**
     * Sends a fixed state code, the exception message and the raw protocol text as one
     * unusual_state event. Its own try keeps a failure here from escaping, because the bridge
     * method is already inside its catch block when it calls this.
     */
    private fun reportUnusualState(json: String, e: Exception) {
        try {
            val data = JSONObject()
            data.put("state_code", 11007)
            data.put("state_des", "游戏协议解析或处理异常:${e.message}")
            data.put("game_protocol", json)
            EventTracker.getInstance().track("unusual_state", data)
        }
        catch (e2: Exception) {
            Logger2.logError(e2)
        }
    }

    /**
     * Every hook is empty by default. Each is called inside the dispatcher's try, so an exception
     * thrown by an override is reported the same way as a malformed message.
     */
    open fun onInit(gameInitModel: GameInitModel) {}
    open fun onNetworkError() {}
    open fun onStart(gameStartModel: GameStartModel) {}
    open fun onCourseEnd() {}
    open fun onKickedOut() {}
    open fun onExit() {}
    open fun onProcess(gameProcessModel: GameProcessModel) {}
    open fun onHideCover() {}
    open fun onDelayMs(ms: Int) {}
    open fun onAudioRecord(gameAudioModel: GameAudioModel) {}
    open fun onPlayAudio(gamePlayAudioModel: GamePlayAudioModel) {}
    open fun onStars(arrayList: ArrayList<GameStarModel>) {}
    open fun onCameraMove(gameCameraMoveModel: GameCameraMoveModel) {}
    open fun onCartoonVideo(gameCartoonVideoModel: GameCartoonVideoModel) {}
    open fun onCameraPosition(gameCameraPositionModel: GameCameraPositionModel) {}
    open fun onGesture(gameGestureModel: GameGestureModel) {}
    open fun onCover(gameCoverModel: GameCoverModel) {}
}
