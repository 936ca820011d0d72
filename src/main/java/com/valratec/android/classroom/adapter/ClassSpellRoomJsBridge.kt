/*
 * Routes game protocol events to a ClassSpellRoomJsCallback supplied at construction. Each
 * overridden event becomes one callback call, with the event's model passed through unchanged.
 * GameProtocolHandler decides when each override runs, and the bridge keeps no state of its own.
 * Compared with the classroom bridge, it also forwards camera position, gesture, cover and exit
 * events. It does not override camera moves or stars, so those stay with the base handler.
 */
package com.valratec.android.classroom.adapter

import com.valratec.android.classroom.model.GameAudioModel
import com.valratec.android.classroom.model.GameCameraPositionModel
import com.valratec.android.classroom.model.GameCartoonVideoModel
import com.valratec.android.classroom.model.GameCoverModel
import com.valratec.android.classroom.model.GameGestureModel
import com.valratec.android.classroom.model.GameInitModel
import com.valratec.android.classroom.model.GameProcessModel
import com.valratec.android.classroom.model.GameStartModel

/**
 * Forwards the game protocol events to the spelling classroom callback.
 */
class ClassSpellRoomJsBridge(private val iClassSpellRoomJsApi: ClassSpellRoomJsCallback) : GameProtocolHandler() {
    override fun onInit(gameInitModel: GameInitModel) {
        iClassSpellRoomJsApi.onInit(gameInitModel)
    }

    override fun onStart(gameStartModel: GameStartModel) {
        iClassSpellRoomJsApi.onStart(gameStartModel)
    }

    override fun onNetworkError() {
        iClassSpellRoomJsApi.onSpellFinish()
    }

    override fun onCourseEnd() {
        iClassSpellRoomJsApi.onSpellResume()
    }

    override fun onKickedOut() {
        iClassSpellRoomJsApi.onSpellBegin()
    }

    override fun onProcess(gameProcessModel: GameProcessModel) {
        iClassSpellRoomJsApi.onProcess(gameProcessModel)
    }

    override fun onAudioRecord(gameAudioModel: GameAudioModel) {
        iClassSpellRoomJsApi.onAudio(gameAudioModel)
    }

    /**
     * Of the three bridges, only this one overrides the camera position event; the others leave it
     * to GameProtocolHandler.
     */
    override fun onCameraPosition(gameCameraPositionModel: GameCameraPositionModel) {
        iClassSpellRoomJsApi.onCameraPosition(gameCameraPositionModel)
    }

    override fun onExit() {
        iClassSpellRoomJsApi.onSpellPause()
    }

    override fun onCartoonVideo(gameCartoonVideoModel: GameCartoonVideoModel) {
        iClassSpellRoomJsApi.onCartoonVideo(gameCartoonVideoModel)
    }

    /**
     * Gesture events are forwarded only by this bridge, and the model is passed as received.
     */
    override fun onGesture(gameGestureModel: GameGestureModel) {
        iClassSpellRoomJsApi.onGesture(gameGestureModel)
    }

    override fun onCover(gameCoverModel: GameCoverModel) {
        iClassSpellRoomJsApi.onCover(gameCoverModel)
    }

    /**
     * delayMs is handed on as the step value with no unit conversion, so a delay of 1500 arrives
     * as onStepChanged(1500).
     */
    override fun onDelayMs(delayMs: Int) {
        iClassSpellRoomJsApi.onStepChanged(delayMs)
    }

    /**
     * Declares thirteen methods, and each is called by exactly one override above. None has a
     * default body, so every implementer must provide all of them.
     */
    interface ClassSpellRoomJsCallback {

        fun onInit(gameInitModel: GameInitModel)

        fun onAudio(gameAudioModel: GameAudioModel)

        fun onGesture(gameGestureModel: GameGestureModel)

        fun onProcess(gameProcessModel: GameProcessModel)

        fun onCartoonVideo(gameCartoonVideoModel: GameCartoonVideoModel)

        fun onCameraPosition(gameCameraPositionModel: GameCameraPositionModel)

        fun onStart(gameStartModel: GameStartModel)

        fun onStepChanged(step: Int)

        fun onSpellBegin()

        fun onSpellPause()

        fun onSpellResume()

        fun onSpellFinish()

        /**
         * Receives the cover model that onCover forwards, as the same instance the handler
         * supplied.
         */
        fun onCover(model: GameCoverModel)

    }
}
