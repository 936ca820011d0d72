/*
 * Turns a lesson's review items into pages in three steps, each keyed by the item's type string.
 * expandItems splits GUAGUAKA and TINGYINGENDU card lists so that each resulting item holds one
 * card, and it renumbers all items in sequence. getResources then parses each expanded item's JSON
 * data and gathers image and audio URLs. createView parses the same data again and builds the
 * matching BaseReviewView subclass. Both later steps read GUAGUAKA and TINGYINGENDU data as a
 * single card, so they expect items that have already passed through expandItems. The object has
 * no fields, and each branch parses item.data again through JsonParser with a type token for its
 * kind.
 */
package com.valratec.android.main.lesson

import android.content.Context
import com.evrilin.android.common.api.json.JsonParser
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.main.model.ReviewCardItemModel
import com.valratec.android.main.model.ReviewItemModel
import com.valratec.android.main.model.ReviewListenAndChooseCardModel
import com.valratec.android.main.model.ReviewListenAndChoosePicModel
import com.valratec.android.main.model.ReviewListenAndChooseTextModel
import com.valratec.android.main.model.ReviewListenAndFillWordModel
import com.valratec.android.main.model.ReviewListenAndWriteModel
import com.valratec.android.main.model.ReviewListenCardModel
import com.valratec.android.main.model.ReviewListenDialogRepeatModel
import com.valratec.android.main.model.ReviewNew1Model
import com.valratec.android.main.view.BaseReviewView
import com.valratec.android.main.view.ReviewClickCardView
import com.valratec.android.main.view.ReviewListenAndChooseCardView
import com.valratec.android.main.view.ReviewListenAndChooseTextView
import com.valratec.android.main.view.ReviewListenAndChooseView
import com.valratec.android.main.view.ReviewListenAndClickView
import com.valratec.android.main.view.ReviewListenAndFillWordView
import com.valratec.android.main.view.ReviewListenAndRepeatView
import com.valratec.android.main.view.ReviewListenAndWatchView
import com.valratec.android.main.view.ReviewListenAndWriteView
import com.valratec.android.main.view.ReviewListenCardView
import com.valratec.android.main.view.ReviewListenDialogAndRepeatView
import com.valratec.android.main.view.ReviewLookAndListenDialogView
import com.valratec.android.main.view.ReviewLookAndMatchView
import com.valratec.android.main.view.ReviewScratchCardView
import com.valratec.android.main.view.ReviewTapAndListenView
import com.valratec.android.main.view.ReviewTrueOrFalseView

/**
 * Stateless. The three functions share only the type strings and the JSON shape that each type
 * stores in data, so adding a type means adding matching branches in each function that should
 * handle it.
 */
object ReviewItemHelper {

    // GUAGUAKA 与 TINGYINGENDU 的卡片列表拆分为单独的题目，所有题目按顺序重新编号
    fun expandItems(source_items: ArrayList<ReviewItemModel>): ArrayList<ReviewItemModel> {
        // The index counts output items, not source items. For example, a GUAGUAKA item with 3
        // cards followed by one plain item yields indices 0, 1, 2 and 3.
        val target_items = ArrayList<ReviewItemModel>()
        var index = 0
        for (item in source_items) {
            when (item.type) {
                "GUAGUAKA" -> {
                    // Each card is serialized back to JSON and becomes the data of a copy of the
                    // parent item. An empty card list adds nothing, so the item disappears from
                    // the output. Nothing here catches exceptions, so card-list JSON that fails to
                    // parse aborts the whole expansion.
                    val card_list = JsonParser.fromJson(item.data, GuaguakaCardListToken().type) as ArrayList<ReviewCardItemModel>
                    for (card in card_list) {
                        val new_item = item.copyObject(index, JsonParser.toJson(card))
                        target_items.add(new_item)
                        index++
                    }
                }
                "TINGYINGENDU" -> {
                    // The split is the same as for GUAGUAKA but uses its own token. Later steps
                    // parse each resulting item as one ReviewCardItemModel.
                    val card_list = JsonParser.fromJson(item.data, TingyinGenduCardListToken().type) as ArrayList<ReviewCardItemModel>
                    for (card in card_list) {
                        val new_item = item.copyObject(index, JsonParser.toJson(card))
                        target_items.add(new_item)
                        index++
                    }
                }
                else -> {
                    // Every other type is copied with only the new index, giving one output item
                    // per input item.
                    val new_item = item.copyObject(index)
                    target_items.add(new_item)
                    index++
                }
            }
        }
        return target_items
    }

    /*
     * 资源列表
     * 0: 图片
     * 1: 音频
     */
    fun getResources(new_items: ArrayList<ReviewItemModel>): Array<ArrayList<String>> {
        // Entries are only ever appended, so both lists keep item order and repeated URLs.
        val int_contents = arrayOf(
                ArrayList<String>(),
                ArrayList<String>()
        )

        // Types with no branch here add nothing. There is no try/catch, unlike in createView, so
        // one item whose data fails to parse aborts the whole collection.
        for (new_item in new_items) {
            when (new_item.type) {
                "FLYCARDLISTENPICTURE", "FLYCARDLISTENPICTURETESTMEMORY" ->{
                    // These model types supply their own URL lists through getImageResources and
                    // getAudioResources. Other branches read pic_url and audio_url directly.
                    val temp_item = JsonParser.fromJson(new_item.data, NewReviewToken().type) as ReviewNew1Model
                    int_contents[0].addAll(temp_item.getImageResources())
                    int_contents[1].addAll(temp_item.getAudioResources())
                }
                "TINGYINXUANTU" -> {
                    val temp_item = JsonParser.fromJson(new_item.data, ListenChoosePicToken().type) as ReviewListenAndChoosePicModel
                    // The question audio goes in first, then each card adds its picture and audio.
                    // With 2 cards the lists grow by 2 images and 3 audio URLs.
                    int_contents[1].add(temp_item.audio_url)
                    for (card in temp_item.card_items) {
                        int_contents[0].add(card.pic_url)
                        int_contents[1].add(card.audio_url)
                    }
                }
                "TINGYINKANTUXUANZI" -> {
                    val temp_item = JsonParser.fromJson(new_item.data, ListenChooseTextToken().type) as ReviewListenAndChooseTextModel
                    // The question here has its own picture as well as its audio. With 2 cards the
                    // lists grow by 3 images and 3 audio URLs.
                    int_contents[0].add(temp_item.pic_url)
                    int_contents[1].add(temp_item.audio_url)
                    for (card in temp_item.card_items) {
                        int_contents[0].add(card.pic_url)
                        int_contents[1].add(card.audio_url)
                    }
                }
                "LISTENCHOOSEPICTURE" -> {
                    val temp_item = JsonParser.fromJson(new_item.data, ListenChooseCardToken().type) as ReviewListenAndChooseCardModel
                    int_contents[0].addAll(temp_item.getImageResources())
                    int_contents[1].addAll(temp_item.getAudioResources())
                }
                "LOOKASKLISTENTALK" -> {
                    val temp_item = JsonParser.fromJson(new_item.data, LookAskListenTalkToken().type) as ReviewListenAndChooseCardModel
                    int_contents[0].addAll(temp_item.getImageResources())
                    int_contents[1].addAll(temp_item.getAudioResources())
                }
                "TINGYINGENDU" -> {
                    // Parsed as a single card, which holds only for items produced by expandItems.
                    val temp_item = JsonParser.fromJson(new_item.data, TingyinGenduCardToken().type) as ReviewCardItemModel
                    int_contents[0].add(temp_item.pic_url)
                    int_contents[1].add(temp_item.audio_url)
                }
                "LISTENAKSCLICKPICTURE" -> {
                    val temp_item = JsonParser.fromJson(new_item.data, ListenCardToken().type) as ReviewListenCardModel
                    int_contents[0].addAll(temp_item.getImageResources())
                    int_contents[1].addAll(temp_item.getAudioResources())
                }
                "WORDSBECOMESENTENCES" -> {
                    val temp_item = JsonParser.fromJson(new_item.data, FillWordToken().type) as ReviewListenAndFillWordModel
                    int_contents[0].addAll(temp_item.getImageResources())
                    int_contents[1].addAll(temp_item.getAudioResources())
                }
                "PIPEIDANCI" -> {
                    // Every card is gathered here, although createView keeps only the first four.
                    val card_list = JsonParser.fromJson(new_item.data, PipeidanciCardListToken().type) as ArrayList<ReviewCardItemModel>
                    for (card in card_list) {
                        int_contents[0].add(card.pic_url)
                        int_contents[1].add(card.audio_url)
                    }
                }
                "RANGKAPIANFEI" -> {
                    // All cards are gathered, matching createView, which passes the whole
                    // RANGKAPIANFEI list on.
                    val card_list = JsonParser.fromJson(new_item.data, RangkapianfeiCardListToken().type) as ArrayList<ReviewCardItemModel>
                    for (card in card_list) {
                        int_contents[0].add(card.pic_url)
                        int_contents[1].add(card.audio_url)
                    }
                }
                "LOOKPICLISENDIALOGUE" -> {
                    val temp_item = JsonParser.fromJson(new_item.data, LookListenDialogToken().type) as ReviewListenDialogRepeatModel
                    int_contents[0].addAll(temp_item.getImageResources())
                    int_contents[1].addAll(temp_item.getAudioResources())
                }
                "LISTENFLLOWSENTENCES" -> {
                    val temp_item = JsonParser.fromJson(new_item.data, ListenFollowSentenceToken().type) as ReviewListenDialogRepeatModel
                    int_contents[0].addAll(temp_item.getImageResources())
                    int_contents[1].addAll(temp_item.getAudioResources())
                }
                "GUAGUAKA" -> {
                    // Parsed as a single card, like TINGYINGENDU, which relies on expandItems
                    // having run first.
                    val temp_item = JsonParser.fromJson(new_item.data, GuaguakaCardToken().type) as ReviewCardItemModel
                    int_contents[0].add(temp_item.pic_url)
                    int_contents[1].add(temp_item.audio_url)
                }
                "FANZHUANKAPIAN" -> {
                    // As with PIPEIDANCI, every card is gathered even though createView keeps at
                    // most four.
                    val card_list = JsonParser.fromJson(new_item.data, FanzhuanCardListToken().type) as ArrayList<ReviewCardItemModel>
                    for (card in card_list) {
                        int_contents[0].add(card.pic_url)
                        int_contents[1].add(card.audio_url)
                    }
                }
                "SHOUXIEZIMU" -> {
                    val temp_item = JsonParser.fromJson(new_item.data, ListenWriteToken().type) as ReviewListenAndWriteModel
                    // Only the audio URL is taken; this type adds no image.
                    int_contents[1].add(temp_item.audio_url)
                }
                "PANDUANDUICUO" -> {
                    // The data is one card as stored; expandItems leaves PANDUANDUICUO items
                    // unsplit.
                    val temp_item = JsonParser.fromJson(new_item.data, TrueOrFalseCardToken().type) as ReviewCardItemModel
                    int_contents[0].add(temp_item.pic_url)
                    int_contents[1].add(temp_item.audio_url)
                }
            }
        }
        return int_contents
    }

    // 类型未知、卡片为空或数据解析失败时返回 null
    fun createView(new_item: ReviewItemModel, context: Context, baseReviewListener: BaseReviewView.BaseReviewListener, reviewType:String): BaseReviewView? {
        // Each branch follows the same order: create the view, attach the listener, set the title,
        // subtitle and reviewType, then bind the parsed model last.
        var reviewView: BaseReviewView? = null

        // The catch covers both parsing and the view setup calls, so an exception thrown while
        // binding also yields null.
        try {
            when (new_item.type) {
                "FLYCARDLISTENPICTURE","FLYCARDLISTENPICTURETESTMEMORY" -> {
                    val temp_item = JsonParser.fromJson(new_item.data, NewReviewViewToken().type) as ReviewNew1Model
                    // A view is built only when card_items has entries; otherwise the result stays
                    // null.
                    if (!temp_item.card_items.isEmpty()) {
                        reviewView = ReviewListenAndWatchView(context)
                        reviewView.setiBaseReview(baseReviewListener)
                        reviewView.setTitleInfo(new_item.title, new_item.sub_title, reviewType)
                        reviewView.bindModel(temp_item)
                    }
                }
                "TINGYINXUANTU" -> {
                    val temp_item = JsonParser.fromJson(new_item.data, ListenChoosePicViewToken().type) as ReviewListenAndChoosePicModel
                    // TINGYINXUANTU and TINGYINKANTUXUANZI have no emptiness check, so a view is
                    // built whatever the card list holds.
                    reviewView = ReviewListenAndClickView(context)
                    reviewView.setiBaseReview(baseReviewListener)
                    reviewView.setTitleInfo(new_item.title, new_item.sub_title, reviewType)
                    reviewView.bindData(temp_item)
                }
                "TINGYINKANTUXUANZI" -> {
                    val temp_item = JsonParser.fromJson(new_item.data, ListenChooseTextViewToken().type) as ReviewListenAndChooseTextModel
                    reviewView = ReviewListenAndChooseView(context)
                    reviewView.setiBaseReview(baseReviewListener)
                    reviewView.setTitleInfo(new_item.title, new_item.sub_title, reviewType)
                    reviewView.bindData(temp_item)
                }
                "LISTENCHOOSEPICTURE" -> {
                    val temp_item = JsonParser.fromJson(new_item.data, ListenChooseCardViewToken().type) as ReviewListenAndChooseCardModel
                    // The emptiness check is on word_items; an empty list leaves the result null.
                    if (!temp_item.word_items.isEmpty()) {
                        reviewView = ReviewListenAndChooseCardView(context)
                        reviewView.setiBaseReview(baseReviewListener)
                        reviewView.setTitleInfo(new_item.title, new_item.sub_title, reviewType)
                        reviewView.bindModel(temp_item)
                    }
                }
                "LOOKASKLISTENTALK" -> {
                    // This uses the same model type as LISTENCHOOSEPICTURE but a different view
                    // class and bindCard instead of bindModel.
                    val temp_item = JsonParser.fromJson(new_item.data, LookAskViewToken().type) as ReviewListenAndChooseCardModel
                    if (!temp_item.word_items.isEmpty()) {
                        reviewView = ReviewListenAndChooseTextView(context)
                        reviewView.setiBaseReview(baseReviewListener)
                        reviewView.setTitleInfo(new_item.title, new_item.sub_title, reviewType)
                        reviewView.bindCard(temp_item)
                    }
                }
                "TINGYINGENDU" -> {
                    // Expects the single card that expandItems put into data.
                    val temp_item = JsonParser.fromJson(new_item.data, TingyinGenduViewCardToken().type) as ReviewCardItemModel
                    reviewView = ReviewListenAndRepeatView(context)
                    reviewView.setiBaseReview(baseReviewListener)
                    reviewView.setTitleInfo(new_item.title, new_item.sub_title, reviewType)
                    reviewView.bindData(temp_item)
                }
                "LISTENAKSCLICKPICTURE" -> {
                    val temp_item = JsonParser.fromJson(new_item.data, ListenCardViewToken().type) as ReviewListenCardModel
                    // No view is built when word_items is empty.
                    if (!temp_item.word_items.isEmpty()) {
                        reviewView = ReviewListenCardView(context)
                        reviewView.setiBaseReview(baseReviewListener)
                        reviewView.setTitleInfo(new_item.title, new_item.sub_title, reviewType)
                        reviewView.setCardInfoList(temp_item)
                    }
                }
                "WORDSBECOMESENTENCES" -> {
                    val temp_item = JsonParser.fromJson(new_item.data, FillWordViewToken().type) as ReviewListenAndFillWordModel
                    // No view is built when word_items is empty.
                    if (!temp_item.word_items.isEmpty()) {
                        reviewView = ReviewListenAndFillWordView(context)
                        reviewView.setiBaseReview(baseReviewListener)
                        reviewView.setTitleInfo(new_item.title, new_item.sub_title, reviewType)
                        reviewView.bindModel(temp_item)
                    }
                }
                "PANDUANDUICUO"->{
                    // There is no emptiness check, so any parsed card produces a view.
                    val temp_item = JsonParser.fromJson(new_item.data, TrueOrFalseViewCardToken().type) as ReviewCardItemModel
                    reviewView = ReviewTrueOrFalseView(context)
                    reviewView.setiBaseReview(baseReviewListener)
                    reviewView.setTitleInfo(new_item.title, new_item.sub_title, reviewType)
                    reviewView.bind(temp_item)
                }
                "PIPEIDANCI" -> {
                    val card_list = JsonParser.fromJson(new_item.data, PipeidanciViewCardListToken().type) as ArrayList<ReviewCardItemModel>
                    // At most the first four cards are shown. A list of 6 passes cards 0 to 3, and
                    // a list of 3 passes all three.
                    val temp_list = ArrayList<ReviewCardItemModel>()
                    if (!card_list.isEmpty()) {
                        if (card_list.size > 4) {
                            temp_list.addAll(card_list.subList(0, 4))
                        } else {
                            temp_list.addAll(card_list)
                        }
                        reviewView = ReviewLookAndMatchView(context)
                        reviewView.setiBaseReview(baseReviewListener)
                        reviewView.setTitleInfo(new_item.title, new_item.sub_title, reviewType)
                        reviewView.setCardInfoList(temp_list)
                    }
                }
                "RANGKAPIANFEI" -> {
                    // Unlike PIPEIDANCI and FANZHUANKAPIAN, all cards are passed on with no limit
                    // of four.
                    val card_list = JsonParser.fromJson(new_item.data, RangkapianfeiViewCardListToken().type) as ArrayList<ReviewCardItemModel>
                    if (!card_list.isEmpty()) {
                        reviewView = ReviewClickCardView(context)
                        reviewView.setiBaseReview(baseReviewListener)
                        reviewView.setTitleInfo(new_item.title, new_item.sub_title, reviewType)
                        reviewView.setCardInfoList(card_list)
                    }
                }
                "LOOKPICLISENDIALOGUE" -> {
                    // There is no emptiness check for this type or for LISTENFLLOWSENTENCES.
                    val temp_item = JsonParser.fromJson(new_item.data, LookListenDialogViewToken().type) as ReviewListenDialogRepeatModel
                    reviewView = ReviewLookAndListenDialogView(context)
                    reviewView.setiBaseReview(baseReviewListener)
                    reviewView.setTitleInfo(new_item.title, new_item.sub_title, reviewType)
                    reviewView.setRepeatModel(temp_item)
                }

                "LISTENFLLOWSENTENCES" -> {
                    val temp_item = JsonParser.fromJson(new_item.data, ListenFollowViewToken().type) as ReviewListenDialogRepeatModel
                    reviewView = ReviewListenDialogAndRepeatView(context)
                    reviewView.setiBaseReview(baseReviewListener)
                    reviewView.setTitleInfo(new_item.title, new_item.sub_title, reviewType)
                    reviewView.bind(temp_item)
                }
                "GUAGUAKA" -> {
                    // Expects the single card that expandItems put into data.
                    val temp_item = JsonParser.fromJson(new_item.data, GuaguakaViewCardToken().type) as ReviewCardItemModel
                    reviewView = ReviewScratchCardView(context)
                    reviewView.setiBaseReview(baseReviewListener)
                    reviewView.setTitleInfo(new_item.title, new_item.sub_title, reviewType)
                    reviewView.setCardInfo(temp_item)
                }
                "FANZHUANKAPIAN" -> {
                    // The same cap of four cards as PIPEIDANCI applies. A list of 5 shows cards 0
                    // to 3.
                    val card_list = JsonParser.fromJson(new_item.data, FanzhuanViewCardListToken().type) as ArrayList<ReviewCardItemModel>
                    val temp_list = ArrayList<ReviewCardItemModel>()
                    if (!card_list.isEmpty()) {
                        if (card_list.size > 4) {
                            temp_list.addAll(card_list.subList(0, 4))
                        } else {
                            temp_list.addAll(card_list)
                        }
                        reviewView = ReviewTapAndListenView(context)
                        reviewView.setiBaseReview(baseReviewListener)
                        reviewView.setTitleInfo(new_item.title, new_item.sub_title, reviewType)
                        reviewView.setCardInfoList(temp_list)
                    }
                }
                "SHOUXIEZIMU" -> {
                    val temp_item = JsonParser.fromJson(new_item.data, ListenWriteViewToken().type) as ReviewListenAndWriteModel
                    // letter_items is tested for null before emptiness, and either case leaves the
                    // result null.
                    if (temp_item.letter_items != null && !temp_item.letter_items.isEmpty()) {
                        reviewView = ReviewListenAndWriteView(context)
                        reviewView.setiBaseReview(baseReviewListener)
                        reviewView.setTitleInfo(new_item.title, new_item.sub_title, reviewType)
                        reviewView.bindModel(temp_item)
                    }
                }
            }
        }catch (e:Exception){
            // Any exception is logged and turned into a null result instead of being passed up.
            Logger2.logError("复习预习数据解析", e)
            reviewView = null
        }



        return reviewView
    }
}
