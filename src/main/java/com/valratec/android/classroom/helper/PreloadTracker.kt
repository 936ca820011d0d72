/*
 * Sends preload-stage analytics events to EventTracker. Each event is a fresh JSONObject built
 * from download counters, timings, and a RoomRegisterModel or a NewLessonInfoModel. Where both
 * models are accepted, the RoomRegisterModel is used and the lesson is read only when the model is
 * null. With neither model, the event is still sent with only its non-course fields.
 * getCourseTypeText produces the course_type label for the begin and leave events. All reporters
 * except reportBeginPreload catch and log exceptions.
 */
package com.valratec.android.classroom.helper

import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.analytics.EventTracker
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.common.model.RoomRegisterModel
import org.json.JSONObject

object PreloadTracker {

    /**
     * average_download_speed is the integer mean, so a sum of 950 over 4 downloads gives 237.
     */
    fun reportPreloadRetry(hasDownloadCount: Int, totalDownloadCount: Int, downloadSpeedSum: Int) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("has_download_count", hasDownloadCount)
            jsonObject.put("total_download_count", totalDownloadCount)
            if (hasDownloadCount > 0) {
                jsonObject.put("average_download_speed", downloadSpeedSum / hasDownloadCount)
            } else {
                // A zero or negative count sends 0, so the division above never sees a zero
                // divisor.
                jsonObject.put("average_download_speed", 0)
            }
            EventTracker.getInstance().track("preload_retry", jsonObject)
        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }

    /**
     * When both models are null, complete_preload is still sent, with an empty payload.
     */
    fun reportPreloadComplete(model: RoomRegisterModel?, lesson: NewLessonInfoModel? = null) {
        try {
            val jsonObject = JSONObject()
            if (model != null) {
                jsonObject.put("course_id", model.course_id)
                jsonObject.put("once_start", model.once_start)
                jsonObject.put("once_complete", model.once_complete)
                if (model.sks_param != null) {
                    jsonObject.put("have_scene_course_amount", model.sks_param.scene_class_hour)
                    jsonObject.put("have_phonics_course_amount", model.sks_param.phonics_class_hour)
                }
            } else if (lesson != null) {
                // The lesson fallback maps lesson_id onto course_id, so both sources fill the same
                // keys.
                jsonObject.put("course_id", lesson.lesson_id)
                jsonObject.put("once_start", lesson.once_start)
                jsonObject.put("once_complete", lesson.once_complete)
                if (lesson.sks_param != null) {
                    jsonObject.put("have_scene_course_amount", lesson.sks_param.scene_class_hour)
                    jsonObject.put("have_phonics_course_amount", lesson.sks_param.phonics_class_hour)
                }
            }
            EventTracker.getInstance().track("complete_preload", jsonObject)
        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }

    fun reportLeavePreload(
        model: RoomRegisterModel?,
        curSpeed: Int,
        lessonType: String,
        startTime: Long,
        goToClassroom: Boolean,
        hasDownloadCount: Int,
        totalDownloadCount: Int,
        lowestDownloadSpeed: Int,
        downloadSpeedSum: Int,
        sourceType: String?,
        use_zip: Boolean = false,
        zip_check_url_count: Int = -1,
        is_zip_switch_to_url: Boolean = false,
        lesson: NewLessonInfoModel? = null,
        totalSize: Int = 0,
        currentSize: Int = 0
    ) {
        try {
            val currentTime = System.currentTimeMillis()
            // costTime is the wall-clock milliseconds since startTime. It is sent below as whole
            // seconds, so 2500 ms becomes 2.
            val costTime = currentTime - startTime
            val jsonObject = JSONObject()
            jsonObject.put("course_type", getCourseTypeText(lessonType))
            jsonObject.put("cost_time", costTime / 1000)
            jsonObject.put("go_to_classroom", goToClassroom)
            jsonObject.put("has_download_count", hasDownloadCount)
            jsonObject.put("total_download_count", totalDownloadCount)
            jsonObject.put("lowest_download_speed", lowestDownloadSpeed)
            jsonObject.put("cur_real_speed", curSpeed)
            jsonObject.put("source_type", sourceType)
            jsonObject.put("use_zip", use_zip)
            // zip_check_url_count is sent as -1 when the caller does not pass it.
            jsonObject.put("zip_check_url_count", zip_check_url_count)
            jsonObject.put("is_zip_switch_to_url", is_zip_switch_to_url)
            // totalSize and currentSize are sent as 0 when not passed.
            jsonObject.put("totalDownloadSize", totalSize)
            jsonObject.put("curDownloadSize", currentSize)
            if (hasDownloadCount > 0) {
                jsonObject.put("average_download_speed", downloadSpeedSum / hasDownloadCount)
            } else {
                jsonObject.put("average_download_speed", 0)
            }
            if (model != null) {
                jsonObject.put("course_id", model.course_id)
                jsonObject.put("system_id", model.system_id)
                jsonObject.put("course_name", model.course_name)
                jsonObject.put("course_lesson", model.course_lesson)
                jsonObject.put("course_unit", model.course_unit)
                jsonObject.put("course_level", model.course_level)
                jsonObject.put("course_time", model.start_time)
                jsonObject.put("course_pattern", model.course_pattern)
                jsonObject.put("teacher_video_preload", model.teacher_video_preload)
            } else if (lesson != null) {
                // The lesson fallback sends no course_time or teacher_video_preload. It maps
                // lesson_subname to course_name and lesson_name to course_lesson.
                jsonObject.put("course_id", lesson.lesson_id)
                jsonObject.put("system_id", lesson.system_id)
                jsonObject.put("course_name", lesson.lesson_subname)
                jsonObject.put("course_lesson", lesson.lesson_name)
                jsonObject.put("course_unit", lesson.unit_name)
                jsonObject.put("course_level", lesson.level_name)
                jsonObject.put("course_pattern", lesson.course_pattern)
            }
            EventTracker.getInstance().track("leave_preload", jsonObject)
            // The log line keeps the raw millisecond value rather than seconds.
            Logger2.logWarn("alex 停留在资源加载环节的耗时：$costTime")
        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }

    fun reportBeginPreload(
        model: RoomRegisterModel?,
        lessonType: String,
        sourceType: String? = null,
        lesson: NewLessonInfoModel? = null
    ) {
        // There is no try/catch here, so an exception from building or tracking the event reaches
        // the caller.
        val jsonObject = JSONObject()
        jsonObject.put("course_type", getCourseTypeText(lessonType))
        jsonObject.put("source_type", sourceType)
        if (model != null) {
            jsonObject.put("course_id", model.course_id)
            jsonObject.put("once_start", model.once_start)
            jsonObject.put("once_complete", model.once_complete)
            jsonObject.put("system_id", model.system_id)
            jsonObject.put("course_name", model.course_name)
            jsonObject.put("course_lesson", model.course_lesson)
            jsonObject.put("course_unit", model.course_unit)
            jsonObject.put("course_level", model.course_level)
            jsonObject.put("course_time", model.start_time)
            jsonObject.put("teacher_video_preload", model.teacher_video_preload)
            jsonObject.put("course_pattern", model.course_pattern)
            if (model.sks_param != null) {
                jsonObject.put("have_scene_course_amount", model.sks_param.scene_class_hour)
                jsonObject.put("have_phonics_course_amount", model.sks_param.phonics_class_hour)
            }
        } else if (lesson != null) {
            // Unlike the model branch, this branch sends no course_time or teacher_video_preload.
            jsonObject.put("once_start", lesson.once_start)
            jsonObject.put("once_complete", lesson.once_complete)
            jsonObject.put("course_id", lesson.lesson_id)
            jsonObject.put("system_id", lesson.system_id)
            jsonObject.put("course_name", lesson.lesson_subname)
            jsonObject.put("course_lesson", lesson.lesson_name)
            jsonObject.put("course_unit", lesson.unit_name)
            jsonObject.put("course_level", lesson.level_name)
            jsonObject.put("course_pattern", lesson.course_pattern)
            if (lesson.sks_param != null) {
                jsonObject.put("have_scene_course_amount", lesson.sks_param.scene_class_hour)
                jsonObject.put("have_phonics_course_amount", lesson.sks_param.phonics_class_hour)
            }
        }
        EventTracker.getInstance().track("begin_preload", jsonObject)

    }

    fun getCourseTypeText(lessonType: String): String {
        // Matches are exact and case-sensitive. Any other code, for example lowercase scene,
        // returns an empty label.
        if ("SCENE" == lessonType) {
            return "情景互动"
        } else if ("SUMMARY" == lessonType) {
            return "小结"
        } else if ("PHONICS" == lessonType) {
            return "拼读互动"
        }
        return ""
    }

    /**
     * Sends app_book_now_error with the ids as course_id and system_id; a null errMsg is left out.
     */
    fun reportBookNowError(lessonId: String, SystemId: String, errMsg: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("course_id", lessonId)
            jsonObject.put("system_id", SystemId)
            jsonObject.put("err_msg", errMsg)
            EventTracker.getInstance().track("app_book_now_error", jsonObject)
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /**
     * Sends app_zip_unknown with lesson and system ids; null ids are omitted from the payload.
     */
    fun reportZipUnknown(lessonId: String?, systemId: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("lesson_id", lessonId)
            jsonObject.put("system_id", systemId)
            EventTracker.getInstance().track("app_zip_unknown", jsonObject)
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }
}
