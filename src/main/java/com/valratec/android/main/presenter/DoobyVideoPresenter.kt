/*
 * Fetches a museum entry's detail and, when asked, the content list for its age range, then hands
 * the outcome to a DoobyVideoView. loadVideoInfo opens the processing view and converts the detail
 * through MuseumNavigator. When needContent is set, loadContentList takes over and closes the
 * processing view. Otherwise showVideo is called directly. Every finished path in both methods
 * calls hideProcessingView, so the view opened at the start is closed whether the requests
 * succeed, fail or return null.
 */
package com.valratec.android.main.presenter

import android.content.Context
import android.text.TextUtils
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.common.model.DoobyMuseumInfoModel
import com.valratec.android.main.lesson.MuseumNavigator
import com.valratec.android.main.model.DoobyMuseumContentListModel
import com.valratec.android.main.model.DoobyVideoInfoModel
import com.valratec.android.main.api.ApiService

class DoobyVideoPresenter(context: Context, private val mIDoobyVideoPresenter: DoobyVideoPresenter.DoobyVideoView): ContextPresenter(context) {
    private val mainApi = ApiClient.getInstance().create(ApiService::class.java)
    /**
     * Null museum and content ids are sent as empty strings. A null detail and a failed request
     * both end in onSpellBegin. The null case shows the busy message, and the failure case toasts
     * the server message.
     */
    fun loadVideoInfo(museumId:String?,contentId:String?,lessonId:String?,needContent:Boolean){
        showProcessingView()
        requestObj(false,mainApi.getMuseumDetail(museumId?:"",contentId?:""),success = { _: String, model:DoobyMuseumInfoModel? ->
            if (model != null){
                val videoInfo = MuseumNavigator.toVideoInfo(model)
                if (needContent){
                    // The processing view is left open on this path, because loadContentList hides
                    // it on each of its own outcomes.
                    loadContentList(videoInfo,videoInfo.age_range_id,lessonId)
                }else{
                    mIDoobyVideoPresenter.showVideo(videoInfo)
                    hideProcessingView()
                }
            }else{
                showNetworkBusyMessage()
                mIDoobyVideoPresenter.onSpellBegin()
                hideProcessingView()
            }
        }, failure = { _: String, msg:String ->
            hideProcessingView()
            ToastHelper.getInstance().showToast(msg)
            mIDoobyVideoPresenter.onSpellBegin()
        })
    }

    /**
     * A null or empty age range skips the request and passes a null list. The current video is
     * passed to showVideoList on every outcome, so the view gets it even when there is no list.
     */
    private fun loadContentList(videoInfo:DoobyVideoInfoModel,ageRangeId:String?,lessonId:String?){
        if (TextUtils.isEmpty(ageRangeId)){
            hideProcessingView()
            mIDoobyVideoPresenter.showVideoList(videoInfo,null)
            return
        }
        requestObj(false,mainApi.getMuseumContentList(ageRangeId?:"",lessonId?:""),success = { _: String, result:DoobyMuseumContentListModel? ->
            if (result != null && result.content_list != null){
                hideProcessingView()
                // The response's sks_param is stored in MuseumNavigator before the content list is
                // converted.
                MuseumNavigator.setSksParam(result.sks_param)
                mIDoobyVideoPresenter.showVideoList(videoInfo,MuseumNavigator.toVideoInfoList(result.content_list))
            }else{
                hideProcessingView()
                mIDoobyVideoPresenter.showVideoList(videoInfo,null)
            }
        }, failure = { _: String, msg:String ->
            hideProcessingView()
            mIDoobyVideoPresenter.showVideoList(videoInfo,null)
        })
    }

    interface DoobyVideoView {
        fun showVideo(videoInfo: DoobyVideoInfoModel)
        fun showVideoList(current: DoobyVideoInfoModel, videos: ArrayList<DoobyVideoInfoModel>?)
        fun onSpellBegin()
    }
}
