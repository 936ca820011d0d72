/*
 * Loads the age levels of the BOOK museum, then the book list for the current level, passing each
 * to a GalleryBookView. loadBookLevels chains into loadBookContent after showing the levels.
 * loadBookContent can also be called alone for another level. A successful content load stores
 * sks_param in MuseumNavigator before the list is shown.
 */
package com.valratec.android.main.presenter

import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.BaseScopePresenter
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.common.model.DoobyMuseumInfoModel
import com.valratec.android.main.lesson.MuseumNavigator
import com.valratec.android.main.model.DoobyMuseumContentListModel
import com.valratec.android.main.model.MuseumLevelInfoModel
import com.valratec.android.main.model.MuseumeLevelModel
import com.valratec.android.main.api.ApiService
import kotlinx.coroutines.CoroutineScope

class GalleryBookPresenter(private val coroutineScope: CoroutineScope, private val iGalleryBookView: GalleryBookPresenter.GalleryBookView):
    BaseScopePresenter(coroutineScope) {

    /**
     * The ApiService is created on first use, not at construction.
     */
    private val iMainApi by lazy {
        ApiClient.getInstance().create(ApiService::class.java)
    }

    fun loadBookLevels(){
        requestObj(false,iMainApi.getMuseumLevels("BOOK"),success = { _: String, result:MuseumeLevelModel? ->
            if (result?.ages != null){
                iGalleryBookView.showAgeLevels(result.ages,result.current_age_range_id)
                // A null current_age_range_id is still requested, as an empty string.
                loadBookContent(result.current_age_range_id?:"")
            }else{
                // Null ages and a failed request both end in showError. The first shows the busy
                // message, and the second toasts the server message.
                showNetworkBusyMessage()
                iGalleryBookView.showError()
            }
        }, failure = { _: String, msg:String ->
            ToastHelper.getInstance().showToast(msg)
            iGalleryBookView.showError()
        })
    }

    fun loadBookContent(ageLevelId:String){
        requestObj(false,iMainApi.getMuseumContentList(ageLevelId,"BOOK"),success = { _: String, model:DoobyMuseumContentListModel? ->
            if (model != null && model.content_list != null){
                MuseumNavigator.setSksParam(model.sks_param)
                // true marks a loaded list. The null and failure paths pass false with no content.
                iGalleryBookView.showContent(true,model.content_list)
            }else{
                iGalleryBookView.showContent(false,null)
                showNetworkBusyMessage()
            }
        }, failure = { _: String, msg:String ->
            iGalleryBookView.showContent(false,null)
            ToastHelper.getInstance().showToast(msg)
        })
    }

    interface GalleryBookView {
        fun showAgeLevels(ages: ArrayList<MuseumLevelInfoModel>, currentAgeRangeId: String?)
        fun showContent(result: Boolean, content: ArrayList<DoobyMuseumInfoModel>?)
        fun showError()
    }
}
