/*
 * Flip-page item of voice, texts, image, cards, HTML and an optional ask/answer pair, listing its
 * media URLs and taking cached score state.
 */
package com.valratec.android.main.model

import com.valratec.android.common.model.QuestionModel
import com.valratec.android.common.model.VoiceContent

data class FlipDataModel(
    val originVoiceUrl: String = "",
    val englishText: String = "",
    val chineseText: String = "",
    val imgUrl: String = "",
    val cards: ArrayList<String>? = null,
    val htmlStr: String = "",
    val askModel: QuestionModel? = null,
    val answerModel: QuestionModel? = null,
    val isDialogue: Boolean = false
) : VoiceContent() {

    /**
     * Overwrites the inherited score fields from the cache; isGetScore is derived, not copied.
     */
    fun loadCache(bLessonCacheInfo: BLessonCacheInfo) {
        this.flowerType = bLessonCacheInfo.flowerType
        this.recordUrl = bLessonCacheInfo.recordUrl
        // Only flowerType 2 counts as scored, so 1 gives false.
        this.isGetScore =
            bLessonCacheInfo.flowerType == 2
        this.highestScore = bLessonCacheInfo.highestScore
    }

    /**
     * Order is imgUrl, each card, then ask and answer pictures; empty defaults are still added.
     */
    fun getImageResources(): ArrayList<String> {
        val images = ArrayList<String>()
        images.add(imgUrl)
        cards?.forEach {
            images.add(it)
        }
        askModel?.let {
            images.add(it.pic_url)
        }
        answerModel?.let {
            images.add(it.pic_url)
        }
        return images
    }

    /**
     * Like images but without cards, with originVoiceUrl always first.
     */
    fun getAudioResources(): ArrayList<String> {
        val audios = ArrayList<String>()
        audios.add(originVoiceUrl)
        askModel?.let {
            audios.add(it.audio_url)
        }
        answerModel?.let {
            audios.add(it.audio_url)
        }
        return audios
    }
}
