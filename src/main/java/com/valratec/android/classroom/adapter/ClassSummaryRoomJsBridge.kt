/*
 * Connects the summary classroom to the game protocol by forwarding a subset of
 * GameProtocolHandler events to a ClassSummaryRoomJsCallback. Each override is a single direct
 * call that holds no state. Models such as GamePlayAudioModel pass through as received. Of these
 * bridges, this is the only one that overrides onPlayAudio.
 */
package com.valratec.android.classroom.adapter

import com.valratec.android.classroom.model.GameAudioModel
import com.valratec.android.classroom.model.GameInitModel
import com.valratec.android.classroom.model.GamePlayAudioModel
import com.valratec.android.classroom.model.GameProcessModel
import com.valratec.android.classroom.model.GameStartModel

/**
 * Forwards the game protocol events to the summary classroom callback.
 */
class ClassSummaryRoomJsBridge(private val iClassSummaryRoomJsApi: ClassSummaryRoomJsCallback) : GameProtocolHandler() {
    override fun onInit(gameInitModel: GameInitModel) {
        iClassSummaryRoomJsApi.onInit(gameInitModel)
    }

    override fun onStart(gameStartModel: GameStartModel) {
        iClassSummaryRoomJsApi.onStart(gameStartModel)
    }

    override fun onKickedOut() {
        iClassSummaryRoomJsApi.onSummaryPause()
    }

    override fun onNetworkError() {
        iClassSummaryRoomJsApi.onSpellPause()
    }

    override fun onExit() {
        iClassSummaryRoomJsApi.onSpellBegin()
    }

    override fun onProcess(gameProcessModel: GameProcessModel) {
        iClassSummaryRoomJsApi.onProcess(gameProcessModel)
    }

    override fun onAudioRecord(gameAudioModel: GameAudioModel) {
        iClassSummaryRoomJsApi.onAudio(gameAudioModel)
    }

    /**
     * Playback is kept apart from onAudioRecord above: the two events reach the callback as
     * onPlayAudio and onAudio respectively.
     */
    override fun onPlayAudio(gamePlayAudioModel: GamePlayAudioModel) {
        iClassSummaryRoomJsApi.onPlayAudio(gamePlayAudioModel)
    }

    /**
     * There is no unit conversion, so a delay of 300 ms becomes step 300.
     */
    override fun onDelayMs(delayMs: Int) {
        iClassSummaryRoomJsApi.onStepChanged(delayMs)
    }

    /**
     * Declares nine methods, and each is called by exactly one override above. None has a default
     * body.
     */
    interface ClassSummaryRoomJsCallback {

        fun onInit(gameInitModel: GameInitModel)

        fun onAudio(gameAudioModel: GameAudioModel)

        fun onProcess(gameProcessModel: GameProcessModel)

        fun onPlayAudio(gamePlayAudioModel: GamePlayAudioModel)

        fun onStart(gameStartModel: GameStartModel)

        fun onStepChanged(step: Int)

        fun onSpellBegin()

        fun onSpellPause()

        fun onSummaryPause()
    }
}
