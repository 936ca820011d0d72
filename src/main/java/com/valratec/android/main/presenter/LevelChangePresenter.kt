/*
 * Loads the user's level info and changes the study level through an ApiService built from the
 * shared client, reporting results to LevelChangeView. After a successful change it starts a fresh
 * load so the view receives the new level. Any failed load falls back to onSpellBegin, and so does
 * an empty response.
 */
package com.valratec.android.main.presenter

import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.BaseScopePresenter
import com.valratec.android.main.api.ApiService
import com.valratec.android.main.model.LevelChangeModel
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap

class LevelChangePresenter(
    private val coroutineScope: CoroutineScope,
    private val view: LevelChangeView
) :
    BaseScopePresenter(coroutineScope) {

    interface LevelChangeView {
        fun onSpellBegin();
        fun showLevelInfo(model: LevelChangeModel);
        fun showChangeResult(isSuccess: Boolean, msg: String);
    }

    private val levelService = ApiClient.getInstance().create(ApiService::class.java)

    fun loadLevelInfo() {
        requestObj(true, levelService.adjustLevel(), { _, model ->
            if (null != model) {
                view.showLevelInfo(model)
            } else {
                view.onSpellBegin()
            }
        }, { _, msg ->
            view.onSpellBegin()
        })
    }

    fun changeLevel(targetLevelId: String) {
        // The request body is a single-entry map keyed level_id. The rest of the response model is
        // ignored on success.
        requestObj(true, levelService.setStudyLevel(HashMap<String, String>().apply {
            put("level_id", targetLevelId)
        }), { _, _ ->
            // reload the level info so the new level is shown
            loadLevelInfo()
            view.showChangeResult(true, "调级成功")
        }, { _, msg ->
            view.showChangeResult(false, msg)
        })
    }
}
