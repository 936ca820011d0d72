/*
 * Handles a JS bridge message that closes the current screen and then opens another page. The page
 * is chosen from the first part of page_path in the parsed model. The index and lesson-list pages
 * open through AppHelper. The adjust-level page either opens login for logged-out users or opens
 * the level-change route.
 */
package com.valratec.android.main.h5

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.gson.reflect.TypeToken
import com.evrilin.android.common.api.json.JsonParser
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.utils.UiUtils
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.h5.JsHandler
import com.valratec.android.common.model.BaseJsResponse
import com.valratec.android.common.utils.AppHelper
import com.valratec.android.main.model.H5FinishAndJumpPageModel

class H5Handler3000014 : JsHandler() {

    /**
     * These names are compared only with the part of page_path before any "?".
     */
    private val indexPage = "index_page"
    private val lessonListPage = "lesson_list_page"
    private val adjustLevelPage = "adjust_level_page"

    override fun handle(context: Context?, jsonStr: String?) {
        if (context != null) {
            val finishObj = (JsonParser.fromJson(jsonStr, FinishJumpType().type) as BaseJsResponse<H5FinishAndJumpPageModel>).data
            // The activity is finished before routing and whether or not any page matches, so an
            // unknown or null page_path still closes the screen.
            finishActivity(context)
            // Splitting on "?" drops any query. For "lesson_list_page?id=3" the parts are
            // "lesson_list_page" and "id=3", and only the first is compared. An empty path gives
            // one empty part that matches no page.
            val pagePath = finishObj.page_path?.split("?")

            if (pagePath != null) {
                if (indexPage == pagePath[0]) {
                    AppHelper.openMain(context)
                } else if (lessonListPage == pagePath[0]) {
                    AppHelper.openLesson(context)
                } else if (adjustLevelPage == pagePath[0]) {
                    // When logged out, login opens only while the tutorial flag is unset. The flag
                    // is set first, so later calls open nothing until the login page closes.
                    if (!UiUtils.isLoggedIn()) {
                        if (!AppConfig.isTutorialShown) {
                            AppConfig.isTutorialShown = true
                            val parameters = Bundle()
                            // These two extras are passed to the login route under the keys
                            // exactly as spelled here.
                            parameters.putBoolean("IS_BACK_TO_FROM",false)
                            parameters.putString("SOUCE_TYPE", "APP_OTHERS")
                            RouterManager.getInstance().startActivity(
                                "/biz_account_ui/login",
                                parameters
                            )
                        }
                    } else {
                        // Logged-in users go straight to the level-change route with
                        // IS_LOCATE_TO_STUDY_LEVEL set to false.
                        val parameters = Bundle()
                        parameters.putBoolean("IS_LOCATE_TO_STUDY_LEVEL",false)
                        RouterManager.getInstance().startActivity(
                            "/biz_main/dooby_ai_scene_level_change_url",
                            parameters
                        )
                    }
                }
            }
        }
    }

    /**
     * Only Activity contexts can be finished, so any other context leaves its screen open.
     */
    private fun finishActivity(context: Context?) {
        if (context != null && context is Activity) {
            context.finish()
        }
    }

    private class FinishJumpType : TypeToken<BaseJsResponse<H5FinishAndJumpPageModel>>()


}
