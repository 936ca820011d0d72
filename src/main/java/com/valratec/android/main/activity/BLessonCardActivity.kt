/*
 * Shows a lesson's picture cards as flip pages. initViews and reloadCards both ask the presenter
 * for "CARD" content for the current lesson, system and baby ids. The result arrives through
 * onLessonLoaded, which replaces the local card list and calls initData; loadFlipDataModels then
 * turns each card into a FlipDataModel for PictureCardFlipAdapter. Scores and recordings live on
 * those flip models: onPrevious wipes them for a replay, onNext finishes the screen, and
 * getScoredCount counts the models marked isGetScore.
 */
package com.valratec.android.main.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.valratec.android.common.model.LessonFragmentInfoModel
import com.valratec.android.common.model.LessonFragmentInfoModelDolu
import com.valratec.android.main.adapter.BaseFlipAdapter
import com.valratec.android.main.adapter.PictureCardFlipAdapter
import com.valratec.android.main.model.FlipDataModel
import com.valratec.android.main.presenter.LessonCardPresenter

@Route(path = "/biz_main/b_lesson_card")
class BLessonCardActivity : FlipActivity(), LessonCardPresenter.LessonCardView {

    /**
     * The activity passes itself as the LessonCardView, so onLessonLoaded and onLoadFailed below
     * are the presenter's result callbacks.
     */
    private val controller = LessonCardPresenter(this, this)
    private val cards = ArrayList<LessonFragmentInfoModel.Card>()

    override fun initViews(bundle: Bundle?) {
        super.initViews(bundle)
        controller.loadLessonCard("CARD", lessonId, systemId, babyId)
    }

    override fun getCardType(): String {
        return "CARD"
    }

    override fun onSpellBegin(): Boolean {
        return false
    }

    override fun loadFlipDataModels(): ArrayList<FlipDataModel> {
        val models = ArrayList<FlipDataModel>()
        if (cards.isNotEmpty()) {
            val lessonCardPictures = ArrayList<String>()
            // Each card gets the pictures from its own position to the end; with cards whose
            // images are A, B and C, card 0 gets [A,B,C], card 1 gets [B,C] and card 2 gets [C].
            cards.forEach { lessonCardPictures.add(it.img_url) }
            cards.forEachIndexed { index, card ->
                val flipDataModel = FlipDataModel(
                    card.voice_url,
                    card.card,
                    card.chi,
                    "",
                    ArrayList(lessonCardPictures.drop(index)),
                    card.card,
                    card.ask_model,
                    card.answer_model,
                    card.is_dialogue == "true")
                flipDataModel.max_record_len = card.max_record_len
                flipDataModel.pass_score = card.pass_score
                models.add(flipDataModel)
            }
        }
        return models
    }

    override fun createAdapter(): BaseFlipAdapter {
        return PictureCardFlipAdapter(this, flipDataModels, this)
    }

    override fun getBookType(): String? {
        return null
    }

    override fun reloadCards() {
        controller.loadLessonCard("CARD", lessonId, systemId, babyId)
    }

    override fun onLoadFailed() {
        showErrorPage()
    }

    override fun onLessonLoaded(lessonFragmentModel: LessonFragmentInfoModelDolu) {
        // The progress-cache check runs with the loaded version before the cards are replaced, so
        // a resume dialog can appear while the new deck is built.
        checkProgressCache(lessonFragmentModel.version)
        hideErrorPage()
        // Clearing first keeps a reload from appending a second copy of the deck.
        cards.clear()
        cards.addAll(lessonFragmentModel.card_content)
        initData()
    }

    override fun uploadFlowerScore(extraInfo: String?) {
        clearCacheRecords()
        super.uploadFlowerScore(extraInfo)
    }

    override fun onPrevious() {
        super.resetFinishPanel()
        // Every per-card score, recording path and flower field goes back to its empty value, so
        // the replay that initData(true) starts counts zero scored cards.
        flipDataModels.forEach {
            it.score = 0
            it.highestScore = 0
            it.tempRecordPath = ""
            it.recordUrl = ""
            it.recordPath = ""
            it.flowerType = 0
            it.isGetScore = false
        }
        showBackButton()
        initData(true)
    }

    override fun onNext() {
        onFinish()
    }

    override fun getScoredCount(): Int {
        var scoredCount = 0
        flipDataModels.forEach {
            if(it.isGetScore)scoredCount++
        }
        return scoredCount
    }

    override fun getCurrentText(): String {
        val model = flipDataModels[currentPageIndex]
        //优先使用需要朗读的问题或回答中的文字
        val askModel = model.askModel
        // Text to read comes from the ask part first, then the answer part, and only when that
        // part is flagged is_read; otherwise the base class decides.
        if (askModel != null && askModel.is_read) {
            return askModel.text
        }
        val answerModel = model.answerModel
        if (answerModel != null && answerModel.is_read) {
            return answerModel.text
        }

        return super.getCurrentText()
    }

}
