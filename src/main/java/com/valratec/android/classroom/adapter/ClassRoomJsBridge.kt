/*
 * Adapts the game protocol to the classroom screen. GameProtocolHandler invokes the overridden
 * event methods, and each override hands its event straight to the ClassRoomJsCallback given at
 * construction. The bridge keeps no state and transforms nothing, so events reach the callback in
 * the order, and on the thread, that the handler produces them. Events not overridden here, such
 * as onExit, onGesture or onCover, stay with GameProtocolHandler's own behaviour.
 */
package com.valratec.android.classroom.adapter

import com.valratec.android.classroom.model.GameAudioModel
import com.valratec.android.classroom.model.GameCameraMoveModel
import com.valratec.android.classroom.model.GameCartoonVideoModel
import com.valratec.android.classroom.model.GameInitModel
import com.valratec.android.classroom.model.GameProcessModel
import com.valratec.android.classroom.model.GameStarModel
import com.valratec.android.classroom.model.GameStartModel

/**
 * Forwards the game protocol events to the classroom callback.
 */
class ClassRoomJsBridge(private val iClassRoomJsApi: ClassRoomJsCallback) : GameProtocolHandler() {
    override fun onInit(gameInitModel: GameInitModel) {
        iClassRoomJsApi.onInit(gameInitModel)
    }

    override fun onNetworkError() {
        iClassRoomJsApi.onRoomStart()
    }

    override fun onStart(gameStartModel: GameStartModel) {
        iClassRoomJsApi.onStart(gameStartModel)
    }

    override fun onCourseEnd() {
        iClassRoomJsApi.onRoomPause()
    }

    override fun onKickedOut() {
        iClassRoomJsApi.onRoomResume()
    }

    override fun onProcess(gameProcessModel: GameProcessModel) {
        iClassRoomJsApi.onProcess(gameProcessModel)
    }

    /**
     * The recording event is renamed on the way: it reaches the callback as onAudio, with the same
     * model instance.
     */
    override fun onAudioRecord(gameAudioModel: GameAudioModel) {
        iClassRoomJsApi.onAudio(gameAudioModel)
    }

    override fun onCartoonVideo(gameCartoonVideoModel: GameCartoonVideoModel) {
        iClassRoomJsApi.onCartoonVideo(gameCartoonVideoModel)
    }

    override fun onHideCover() {
        iClassRoomJsApi.onGameEnd()
    }

    override fun onCameraMove(gameCameraMoveModel: GameCameraMoveModel) {
        iClassRoomJsApi.onCameraMove(gameCameraMoveModel)
    }

    /**
     * The same list instance is passed on, so any change the callback makes to it is visible to
     * whoever built the list.
     */
    override fun onStars(arrayList: ArrayList<GameStarModel>) {
        iClassRoomJsApi.onStars(arrayList)
    }

    /**
     * delayMs reaches the callback as its step argument without conversion, so a delay of 1500
     * arrives as onStepChanged(1500).
     */
    override fun onDelayMs(delayMs: Int) {
        iClassRoomJsApi.onStepChanged(delayMs)
    }

    /**
     * Declares twelve methods, and each is called by exactly one override above. None has a
     * default body, so adding an event here forces every implementer to change as well.
     */
    interface ClassRoomJsCallback {

        fun onInit(gameInitModel: GameInitModel)

        fun onStart(gameStartModel: GameStartModel)

        fun onRoomStart()

        fun onRoomPause()

        fun onRoomResume()

        fun onProcess(gameProcessModel: GameProcessModel)

        fun onAudio(gameAudioModel: GameAudioModel)

        fun onCartoonVideo(gameCartoonVideoModel: GameCartoonVideoModel)

        fun onGameEnd()

        fun onCameraMove(gameCameraMoveModel: GameCameraMoveModel)

        fun onStars(stars: ArrayList<GameStarModel>)

        fun onStepChanged(step: Int)
    }
}
