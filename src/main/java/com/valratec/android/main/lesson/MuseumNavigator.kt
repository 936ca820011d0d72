/*
 * Sends analytics events for the mini-school content screens, opens a museum item through the
 * router according to its type, and converts museum models into the video models used by a player
 * list. The scene parameters are stored through setSksParam and read by every content event to
 * fill have_scene_course_amount. handleContentClick ties the parts together: it tracks the click
 * first, then either routes to the item or, for a logged-out user on a locked item, may open the
 * login screen. The list helpers match videos by id, not by object identity.
 */
package com.valratec.android.main.lesson

import android.content.Context
import android.os.Bundle
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.utils.analytics.EventTracker
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.model.DoobyMuseumInfoModel
import com.valratec.android.common.model.SksParamModel
import com.valratec.android.main.model.DoobyVideoInfoModel
import org.json.JSONObject

object MuseumNavigator {

    /**
     * Kept for the life of the process; it is null until setSksParam runs, and passing null clears
     * it again.
     */
    private var sksParam: SksParamModel? = null
    fun setSksParam(param: SksParamModel?) {
        sksParam = param
    }
    // -99 when no params have been set yet
    private fun getSceneClassHour():Int{
        sksParam?.let {
            return it.scene_class_hour
        }
        return -99
    }
    /**
     * A null levelId or themeId is handed to JSONObject.put as null, which leaves that key out, so
     * the event carries only the ids that had values.
     */
    fun trackViewLists(page_title: String,levelId:String?=null,themeId: String?=null){
        val json = JSONObject()
        json.put("page_title", page_title)
        json.put("level_id", levelId)
        json.put("theme_id", themeId)
        EventTracker.getInstance().track("view_minischool_contents_lists", json)
    }

    /**
     * fragment_condition is one of two fixed labels chosen only by canWatch, and the scene count
     * comes from getSceneClassHour, so it is -99 until setSksParam has supplied a model.
     */
    fun trackClickContent(page_title: String,fragment_id: String?,theme_id:String?,themeLevel:String?,canWatch: Boolean){
        val json = JSONObject()
        json.put("page_title", page_title)
        json.put("have_scene_course_amount", getSceneClassHour())
        json.put("fragment_id", fragment_id)
        json.put("theme_id", theme_id)
        json.put("level_id", themeLevel)
        json.put("fragment_condition",if(canWatch) "可看" else "试看")
        EventTracker.getInstance().track("click_minischool_contents", json)
    }

    /**
     * Same keys as the click event except page_title; the start, exit and complete events all send
     * this same set.
     */
    fun trackStartContent(fragment_id: String?,theme_id:String?,themeLevel:String?,canWatch: Boolean){
        val json = JSONObject()
        json.put("have_scene_course_amount", getSceneClassHour())
        json.put("fragment_id", fragment_id)
        json.put("theme_id", theme_id)
        json.put("level_id", themeLevel)
        json.put("fragment_condition",if(canWatch) "可看" else "试看")
        EventTracker.getInstance().track("start_minischool_contents", json)
    }

    /**
     * Adds watched_time to the start payload; watchedTime is sent exactly as the caller passes it,
     * with no unit conversion.
     */
    fun trackExitContent(fragment_id: String?,theme_id:String?,themeLevel:String?,canWatch: Boolean,watchedTime: Int){
        val json = JSONObject()
        json.put("have_scene_course_amount", getSceneClassHour())
        json.put("fragment_id", fragment_id)
        json.put("theme_id", theme_id)
        json.put("level_id", themeLevel)
        json.put("fragment_condition",if(canWatch) "可看" else "试看")
        json.put("watched_time", watchedTime)
        EventTracker.getInstance().track("exit_minischool_contents", json)
    }

    fun trackCompleteContent(fragment_id: String?,theme_id:String?,themeLevel:String?,canWatch: Boolean){
        val json = JSONObject()
        json.put("have_scene_course_amount", getSceneClassHour())
        json.put("fragment_id", fragment_id)
        json.put("theme_id", theme_id)
        json.put("level_id", themeLevel)
        json.put("fragment_condition",if(canWatch) "可看" else "试看")
        EventTracker.getInstance().track("complete_minischool_contents", json)
    }

    fun handleContentClick(context: Context,
                           fragmentId: String?,
                           systemId: String?,
                           type: String?,
                           canWatch: Boolean,
                           activityName: String?,
                           loginSourceType: String,
                           page_title: String,
                           themeId: String?,
                           themeLevel: String?) {
        // Tracking runs before any routing or login check, so every click is counted even when
        // nothing opens.
        trackClickContent(page_title,fragmentId,themeId,themeLevel,canWatch)
        if (canWatch) {
            routeToMuseumItem(fragmentId, systemId, type, activityName)
        } else {
            // A locked item still opens for a logged-in user. A logged-out user sees the login
            // screen only while isTutorialShown is false; after that, until the login screen
            // closes, the click only tracks.
            if (!UiUtils.isLoggedIn()) {
                if (!AppConfig.isTutorialShown) {
                    AppConfig.isTutorialShown = true
                    val bundle = Bundle()
                    // The login route gets IS_BACK_TO_FROM as false and the caller's source type
                    // under the key spelled SOUCE_TYPE, the same spelling used in both item
                    // bundles below.
                    bundle.putBoolean("IS_BACK_TO_FROM", false)
                    bundle.putString("SOUCE_TYPE", loginSourceType)
                    RouterManager.getInstance().startActivity("/biz_account_ui/login", bundle)
                }
            } else {
                routeToMuseumItem(fragmentId, systemId, type, activityName)
            }
        }
    }

    /**
     * Picks the destination by the exact, case-sensitive type string: BOOK goes to the book
     * screen, and SONG and CARTOON share the video screen, which also receives the type. Any other
     * value, including null, opens nothing. activityName is forwarded as the source type.
     */
    private fun routeToMuseumItem(id: String?, systemId: String?, type: String?, activityName: String?) {
        when (type) {
            "BOOK" -> {
                val bookBundle = Bundle()
                bookBundle.putString("DOOBY_MUSEUM_RES_ID", id)
                bookBundle.putString("SYSTEM_ID", systemId)
                bookBundle.putString("SOUCE_TYPE", activityName)
                RouterManager.getInstance().startActivity("/biz_main/dooby_library_book", bookBundle)
            }
            "SONG", "CARTOON" -> {
                val videoBundle = Bundle()
                videoBundle.putString("DOOBY_MUSEUM_TYPE", type)
                videoBundle.putString("DOOBY_MUSEUM_RES_ID", id)
                videoBundle.putString("SYSTEM_ID", systemId)
                videoBundle.putString("SOUCE_TYPE", activityName)
                RouterManager.getInstance().startActivity("/biz_main/dooby_museum_video", videoBundle)
            }
        }
    }

    /**
     * Finds the first item with the same id and reports whether it sits at the end. An item that
     * is not in the list, or an empty list, also counts as last. Example: with ids [a, b, c], b
     * gives false, c gives true and d gives true.
     */
    fun isLastVideo(doobyVideoInfoModel: DoobyVideoInfoModel, list: ArrayList<DoobyVideoInfoModel>): Boolean {
        for (index in list.indices) {
            if (list[index].id == doobyVideoInfoModel.id) {
                return index == list.size - 1
            }
        }
        return true
    }

    /**
     * Returns the position of the first item whose id matches, or -1 if none does; when ids
     * repeat, the earlier index wins.
     */
    fun indexOfVideo(doobyVideoInfoModel: DoobyVideoInfoModel, list: ArrayList<DoobyVideoInfoModel>): Int {
        for (index in list.indices) {
            if (list[index].id == doobyVideoInfoModel.id) {
                return index
            }
        }
        return -1
    }

    /**
     * Maps the items in order, so each position in the result lines up with the same position in
     * the input.
     */
    fun toVideoInfoList(list: ArrayList<DoobyMuseumInfoModel>): ArrayList<DoobyVideoInfoModel> {
        val videos = ArrayList<DoobyVideoInfoModel>()
        for (item in list) {
            videos.add(toVideoInfo(item))
        }
        return videos
    }

    /**
     * Builds a new video model field by field. access_time comes from cartoon_access_time only for
     * CARTOON and from song_access_time for every other type, BOOK included.
     */
    fun toVideoInfo(model: DoobyMuseumInfoModel): DoobyVideoInfoModel {
        val video = DoobyVideoInfoModel()
        video.id = model.id
        video.name = model.lesson_subname
        video.video_time_length = model.video_time_length
        video.cover_url = model.cover_img
        video.access_time = if ("CARTOON" == model.type) model.cartoon_access_time else model.song_access_time
        video.access_permission = model.access_permission
        video.level_id = model.level_id
        video.age_range_id = model.age_range_id
        video.lesson_id = model.lesson_id
        video.level_cn_name = model.level_cn_name
        video.type = model.type
        video.type_name = model.type_name
        video.has_buy = model.has_buy
        video.is_light_up = model.is_light_up
        video.system_id = model.system_id
        video.theme_id = model.theme_id
        video.resource_type = model.resource_type
        video.account_enough = model.account_enough
        video.app_operate_pos_config_vo = model.app_operate_pos_config_vo
        // The playback url comes from the nested song or cartoon object that matches the type. A
        // missing nested object, or any other type, leaves url and cn_url at the new model's
        // defaults, and only cartoons get a cn_url.
        if ("SONG" == model.type) {
            if (model.song != null) {
                video.url = model.song.url
            }
        } else if ("CARTOON" == model.type) {
            if (model.cartoon != null) {
                video.url = model.cartoon.url
                video.cn_url = model.cartoon.cn_video_url
            }
        }
        return video
    }

    /**
     * Pads one-digit values with a leading zero for clock-style text; for example, 7 gives "07"
     * and 42 gives "42".
     */
    fun formatTwoDigits(value: Int): String {
        return if (value < 10) {
            "0$value"
        } else {
            value.toString()
        }
    }
}
