/*
 * Sends the user to a classroom screen after checking device storage, and resets a set of
 * lesson-related preference flags. The two entry methods send "SCENE" lessons to the live booking
 * route and every other type to the resource loading route. The booking methods can also be called
 * directly. Each navigation method first calls AppUtils2.hasEnoughSpace. When that fails it
 * reports total and free space to EventTracker, starts clearing caches on the IO dispatcher, and
 * shows a toast instead of navigating. Parameters reach the target screen only through Bundle
 * string keys, so the receiving screens must read the same keys.
 */
package com.valratec.android.main.lesson

import android.content.Context
import android.os.Bundle
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.PreferenceStore
import com.evrilin.android.common.utils.analytics.EventTracker
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.common.model.RoomRegisterModel
import com.valratec.android.common.utils.AppUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

object LessonUtils {

    /**
     * Writes fixed defaults to eight preference keys: 0L, 0, two empty strings and four false
     * values; each key keeps the value type it is written with here.
     */
    fun resetLessonPreferences(context: Context) {
        // A failure inside the store is logged and ends the remaining writes, so keys written
        // before the failure keep their reset values while later ones are left unchanged.
        try {
            PreferenceStore.getInstance().put("IS_AUTO_SHOW_LESSON_DETAIL_DIALOG_TIME", 0L)
            PreferenceStore.getInstance()
                .put("IS_AUTO_SHOW_LESSON_DETAIL_DIALOG_PLAY_GUIDE_SOUND", 0)
            PreferenceStore.getInstance().put("IS_NEED_SHOW_MODIFY_LIST", "")
            PreferenceStore.getInstance().put("IS_SHOW_SALES_ACITIVTY_DIALOG", "")
            PreferenceStore.getInstance().put("IS_EVER_SHOW_NO_LOGIN_TIPS_DIALOG", false)
            PreferenceStore.getInstance().put("IS_EVER_CLICK_LESSON_LIST_TAB", false)
            PreferenceStore.getInstance().put("IS_SHOW_SCENE_LESSON_LIST_TIPS", false)
            PreferenceStore.getInstance().put("IS_PLAY_LESSON_B_GUIDE_SOUND", false)
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /**
     * 检查执行跳转
     *
     * @param context :上下文对象
     */
    fun goToClassRoom(
        context: Context, lessonId: String?, systemId: String?,
        lessonType: String?, model: RoomRegisterModel?, sourceType: String?
    ) {
        if (AppUtils2.hasEnoughSpace(context.applicationContext)) {
            // The literal sits on the left, so a null lessonType is not an error; it falls through
            // to the resource loading route, as does any type other than "SCENE".
            if ("SCENE" == lessonType) {
                // Passes isFromBookPage as false and leaves pageSource at "" and lessonInfoModel
                // at null. sourceType is passed explicitly, so a null here replaces the "其他"
                // default.
                goToClassLiveBookNowRoom(context, lessonId, systemId, lessonType, model, false, sourceType = sourceType)
            } else {
                val bundle = Bundle()
                bundle.putString("LESSON_ID", lessonId)
                bundle.putString("SYSTEM_ID", systemId)
                bundle.putString("LESSON_TYPE", lessonType)
                bundle.putString("SOUCE_TYPE", sourceType)
                // A null model is stored as a null entry under CLASS_INFO_MODEL rather than being
                // left out.
                bundle.putSerializable("CLASS_INFO_MODEL", model)
                RouterManager.getInstance()
                    .startActivity("/biz_classroom/class_res_loading", bundle)
            }
        } else {
            reportLowStorage(context)

            //清理缓存
            GlobalScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    AppUtils2.clearAllCaches(context.applicationContext)
                }
            }
            ToastHelper.getInstance().show("手机存储空间不足！")
        }
    }

    /**
     * 检查执行跳转
     *
     * @param context :上下文对象
     */
    fun goToClassRoomDolu(
        context: Context, lessonId: String?, systemId: String?, babyId: String?,
        extra: String?, lessonType: String?, model: RoomRegisterModel?, sourceType: String?
    ) {
        if (AppUtils2.hasEnoughSpace(context.applicationContext)) {
            if ("SCENE" == lessonType) {
                // The extra argument is passed as the toptics parameter.
                goToClassLiveBookNowRoomDolu(context, lessonId, systemId, babyId, extra, lessonType, model, false, sourceType = sourceType)
            } else {
                val bundle = Bundle()
                bundle.putString("LESSON_ID", lessonId)
                bundle.putString("SYSTEM_ID", systemId)
                // BABY_ID is the only key that this path adds beyond goToClassRoom.
                bundle.putString("BABY_ID", babyId)
                bundle.putString("LESSON_TYPE", lessonType)
                bundle.putString("SOUCE_TYPE", sourceType)
                bundle.putSerializable("CLASS_INFO_MODEL", model)
                RouterManager.getInstance()
                    .startActivity("/biz_classroom/class_res_loading", bundle)
            }
        } else {
            reportLowStorage(context)
            GlobalScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    AppUtils2.clearAllCaches(context.applicationContext)
                }
            }
            ToastHelper.getInstance().show("手机存储空间不足！")
        }
    }

    /**
     * 立即预订跳转智能课
     *
     * @param context :上下文对象
     */
    fun goToClassLiveBookNowRoomDolu(context: Context, lessonId: String?, systemId: String?, babyId: String?, toptics: String?, lessonType: String?, model: RoomRegisterModel?, isFromBookPage: Boolean = false, pageSource: String = "", lessonInfoModel: NewLessonInfoModel? = null, sourceType: String? = "其他") {
        if (AppUtils2.hasEnoughSpace(context.applicationContext)) {
            val bundle = Bundle()
            // Copies babyId into the caller's model before it is serialized, so the model and the
            // BABY_ID key agree. This changes the caller's object, and it does nothing when model
            // is null.
            model?.babyId = babyId
            bundle.putString("LESSON_ID", lessonId)
            bundle.putString("SYSTEM_ID", systemId)
            bundle.putString("BABY_ID", babyId)
            bundle.putString("LESSON_TYPE", lessonType)
            bundle.putString("PAGE_SOURCE", pageSource)
            bundle.putBoolean("IS_FROM_BOOK_PAGE", isFromBookPage)
            bundle.putSerializable("CLASS_INFO_MODEL", model)
            bundle.putSerializable("LESSON_INFO_MODEL", lessonInfoModel)
            bundle.putString("SOUCE_TYPE", sourceType)
            // Unlike the non-SCENE branch of the entry methods, this path goes straight to the
            // live classroom route and skips the resource loading screen.
            RouterManager.getInstance().startActivity("/biz_classroom/class_room_temp_live", bundle)
        } else {
            reportLowStorage(context)
            GlobalScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    AppUtils2.clearAllCaches(context.applicationContext)
                }
            }
            ToastHelper.getInstance().show("手机存储空间不足！")
        }
    }

    /**
     * 立即预订跳转智能课
     *
     * @param context :上下文对象
     */
    fun goToClassLiveBookNowRoom(context: Context, lessonId: String?, systemId: String?, lessonType: String?, model: RoomRegisterModel?, isFromBookPage: Boolean = false, pageSource: String = "", lessonInfoModel: NewLessonInfoModel? = null, sourceType: String? = "其他") {
        if (AppUtils2.hasEnoughSpace(context.applicationContext)) {
            val bundle = Bundle()
            bundle.putString("LESSON_ID", lessonId)
            bundle.putString("SYSTEM_ID", systemId)
            bundle.putString("LESSON_TYPE", lessonType)
            bundle.putString("PAGE_SOURCE", pageSource)
            bundle.putBoolean("IS_FROM_BOOK_PAGE", isFromBookPage)
            bundle.putSerializable("CLASS_INFO_MODEL", model)
            bundle.putSerializable("LESSON_INFO_MODEL", lessonInfoModel)
            bundle.putString("SOUCE_TYPE", sourceType)
            // Sends the same keys as the Dolu booking method except BABY_ID, and it leaves the
            // model's babyId as it is.
            RouterManager.getInstance().startActivity("/biz_classroom/class_room_temp_live", bundle)
        } else {
            reportLowStorage(context)
            GlobalScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    AppUtils2.clearAllCaches(context.applicationContext)
                }
            }
            ToastHelper.getInstance().show("手机存储空间不足！")
        }
    }

    /**
     * @param context
     * 上报进入教室空间不足
     */
    private fun reportLowStorage(context: Context) {
        // Both sizes are sent as the text that AppUtils2 formats, not as numbers, under the
        // check_storage_space_not_enough event.
        val storageInfo = JSONObject()
        storageInfo.put("total_space", AppUtils2.getTotalSpaceText(context))
        storageInfo.put("free_space", AppUtils2.getFreeSpaceText(context))
        EventTracker.getInstance().track("check_storage_space_not_enough", storageInfo)
    }
}
