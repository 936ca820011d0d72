/*
 * Provides course helpers on one singleton. One group of reporters fills a JSONObject from a
 * RoomRegisterModel or from plain arguments and passes it to EventTracker under a fixed event
 * name. buildClassRes turns a ClassResUrlModel into a NewGameResModel download list. The volume
 * helpers map the music stream level onto the voice-call volume range. The reporters,
 * buildClassRes and the volume helpers do their work inside try/catch and log failures through
 * Logger2 instead of throwing them. The only shared state is lastVolume, which stepVolume writes
 * and syncVolumeIfChanged reads.
 */
package com.valratec.android.classroom.helper

import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import android.view.KeyEvent
import com.evrilin.android.common.api.json.JsonParser
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.analytics.EventTracker
import com.valratec.android.classroom.model.ClassResUrlModel
import com.valratec.android.classroom.model.GameThinkingDataModel
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.model.LessonResModel
import com.valratec.android.common.model.NewGameResModel
import com.valratec.android.common.model.RoomRegisterModel
import com.valratec.android.common.utils.AppHelper
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.common.utils.HeadsetManager
import com.valratec.android.common.utils.LessonTracer
import org.json.JSONObject

/**
 * 课程相关统计打点
 */
object CourseTracker {
    /**
     * Holds the music-stream level as it stood after the last stepVolume call. It is 0 until
     * stepVolume first runs, and nothing else in this object assigns it.
     */
    private var lastVolume = 0
    /**
     * 按媒体音量的比例同步通话音量
     */
    fun syncVolume() {
        try {
            // Uses the global application context. If that context is null, the !! throws, and the
            // catch below only logs the error.
            val audioManager = AppConfig.application!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            val maxCallVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
            // The division is done in Float so the ratio is not truncated to 0 or 1, and ceil
            // rounds the result up. For example, music 7 of 15 with a call maximum of 5 gives 5 ×
            // 0.467 = 2.33, which becomes 3. Any nonzero music level therefore maps to at least 1
            // whenever the call maximum is at least 1.
            val curCallVolume = Math.ceil(maxCallVolume.toDouble() * (curVolume / maxVolume.toFloat())).toInt()
            AppUtils2.setStreamVolume(AppConfig.application!!, curCallVolume)
        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }

    /**
     * 根据课程资源的实体model，构建课程资源的业务model
     */
    fun buildClassRes(classResUrlModel: ClassResUrlModel?, saveTeacherFilePath: ((teacherSourceUrl: String?) -> Unit)? = null): NewGameResModel? {
        // A null model is logged and returns null before any fetch is made.
        if (classResUrlModel == null) {
            LessonTracer.logDownload("getClassResByFileWithZip: classResUrlModel is null")
            return null
        }
        try {
            // Fetches the manifest text for archive_file_path. If the result is empty or null, the
            // else branch runs and the method returns null.
            val gameResJson = AppHelper.fetchUrl(classResUrlModel!!.archive_file_path)
            LessonTracer.logLessonDownload("getClassResByFileWithZip: archive_file_path=${classResUrlModel!!.archive_file_path}")
            if (!TextUtils.isEmpty(gameResJson)) {
                // 需要下载的资源列表，里面可能包含老师、学生的资源以及zip包
                val newGameResModel = NewGameResModel()
                // Parses the manifest into a LessonResModel list through the Gson type token. A
                // parse or copy error is caught below and also ends in null.
                newGameResModel.gameResList = JsonParser.fromJson<ArrayList<LessonResModel>>(gameResJson, LessonResTypeToken().type)
                // Builds the total list as a copy, so appending the teacher, student, zip and
                // common entries leaves gameResList holding only the manifest entries.
                val gameresList = ArrayList<LessonResModel>()
                gameresList.addAll(newGameResModel.gameResList)
                LessonTracer.logLessonDownload("getClassResByFileWithZip: 需要下载的gameRes.size=${gameresList.size}")
                if (classResUrlModel.archives != null && classResUrlModel.archives.isNotEmpty()) {
                    LessonTracer.logLessonDownload("getClassResByFileWithZip: 存在archives=${classResUrlModel.archives}")
                    // Tags each teacher archive in place, so the caller's ClassResUrlModel objects
                    // also carry the new mType.
                    for (gameRes in classResUrlModel.archives) {
                        gameRes.mType = LessonResModel.TYPE_TEACHER
                    }
                    gameresList.addAll(classResUrlModel.archives)
                    newGameResModel.teachers = classResUrlModel.archives
                }
                if (classResUrlModel.extends_archive != null) {
                    LessonTracer.logLessonDownload("getClassResByFileWithZip: 存在extends_archive=${classResUrlModel.extends_archive}")
                    classResUrlModel.extends_archive.mType = LessonResModel.TYPE_STUDENT
                    gameresList.add(classResUrlModel.extends_archive)
                    // The callback receives the assign_id of extends_archive. It is skipped when
                    // no callback was passed.
                    saveTeacherFilePath?.invoke(classResUrlModel.extends_archive.assign_id)
                    newGameResModel.extends_archive = classResUrlModel.extends_archive
                }
                if (classResUrlModel.zip != null) {
                    LessonTracer.logLessonDownload("getClassResByFileWithZip: 存在zip=${classResUrlModel.zip}")
                    classResUrlModel.zip.mType = LessonResModel.TYPE_ZIP
                    gameresList.add(classResUrlModel.zip)
                    newGameResModel.zip = classResUrlModel.zip
                    // Only a positive threshold is forwarded to ResPreloadManager, so 0 or a
                    // negative value leaves the current setting unchanged.
                    if (classResUrlModel.zip.threshold > 0) {
                        ResPreloadManager.setZipThreshold(classResUrlModel.zip.threshold)
                    }
                }
                if (classResUrlModel.common != null) {
                    LessonTracer.logLessonDownload("getClassResByFileWithZip: 存在common=${classResUrlModel.common}")
                    // common gets TYPE_ZIP just like zip, but it is stored in its own field and
                    // does not touch the threshold.
                    classResUrlModel.common.mType = LessonResModel.TYPE_ZIP
                    gameresList.add(classResUrlModel.common)
                    newGameResModel.common = classResUrlModel.common
                }
                LessonTracer.logLessonDownload("getClassResByFileWithZip: 需要下载的totalList.size=${gameresList.size}")
                // The final order is manifest entries, teacher archives, extends_archive, zip,
                // then common. For example, 10 manifest entries plus 2 archives and all three
                // optional parts give a totalList of 15.
                newGameResModel.totalList = gameresList
                return newGameResModel
            } else {
                LessonTracer.logDownload("getClassResByFileWithZip: archive_file_path fail=${classResUrlModel!!.archive_file_path}")
            }
        } catch (e: Exception) {
            Logger2.logError(e)
            LessonTracer.logDownload("getClassResByFileWithZip: Exception=${e.localizedMessage}")
        }
        return null
    }

    /**
     * Sends one res_file_error event. Android's JSONObject drops a key whose value is null, so a
     * null errorMessage leaves the res_file_error field out of the event.
     */
    fun reportResFileError(lessonId: String, systemId: String, courseType: String, fileUrl: String, errorMessage: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("res_file_url", fileUrl)
            jsonObject.put("res_file_error", errorMessage)
            jsonObject.put("lesson_id", lessonId)
            jsonObject.put("system_id", systemId)
            jsonObject.put("course_type", courseType)
            EventTracker.getInstance().track("res_file_error", jsonObject)
        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }

    /**
     * Either id may be null, and a null id is left out of the payload rather than sent as JSON
     * null.
     */
    fun reportPreloadWarning(courseId: String?, systemId: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("course_id", courseId)
            jsonObject.put("system_id", systemId)
            EventTracker.getInstance().track("preload_warning", jsonObject)
        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }

    /**
     * The course fields are added only when model is non-null, so a null model sends just
     * course_type. The room fields, the preload field and source_type (taken from pageSource) are
     * added only when courseType exactly equals 情景课.
     */
    fun reportGameConnectError(courseType: String?, model: RoomRegisterModel?, pageSource: String? = "") {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("course_type", courseType)
            if (model != null) {
                jsonObject.put("course_id", model.course_id)
                jsonObject.put("system_id", model.system_id)
                jsonObject.put("course_name", model.course_name)
                jsonObject.put("course_lesson", model.course_lesson)
                jsonObject.put("course_unit", model.course_unit)
                jsonObject.put("course_level", model.course_level)
                jsonObject.put("course_time", model.start_time)
                if ("情景课" == courseType) {
                    jsonObject.put("teacher_room", model.teacher_room_id)
                    jsonObject.put("student_room", model.room_id)
                    jsonObject.put("teacher_video_preload", model.teacher_video_preload)
                    jsonObject.put("source_type", pageSource)
                }
            }
            EventTracker.getInstance().track("game_connet_error", jsonObject)
        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }

    /**
     * Sends the same course fields as the other reporters except course_time. course_type is
     * written even when model is null.
     */
    fun reportCourseFinish(courseType: String?, model: RoomRegisterModel?) {
        try {
            val jsonObject = JSONObject()
            if (model != null) {
                jsonObject.put("course_level", model.course_level)
                jsonObject.put("course_unit", model.course_unit)
                jsonObject.put("course_lesson", model.course_lesson)
                jsonObject.put("course_id", model.course_id)
                jsonObject.put("system_id", model.system_id)
                jsonObject.put("course_name", model.course_name)
            }
            jsonObject.put("course_type", courseType)
            EventTracker.getInstance().track("course_finish", jsonObject)
        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }

    /**
     * is_headset_on is read from HeadsetManager at call time. Here page_source holds pageSource
     * and source_type holds the bookModeLabel text, whereas reportGameConnectError puts pageSource
     * into source_type.
     */
    fun reportStartCourse(courseType: String?, model: RoomRegisterModel?, pageSource: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("course_type", courseType)
            jsonObject.put("is_headset_on", HeadsetManager.isHeadsetConnected())
            if (model != null) {
                jsonObject.put("course_id", model.course_id)
                jsonObject.put("system_id", model.system_id)
                jsonObject.put("course_name", model.course_name)
                jsonObject.put("course_lesson", model.course_lesson)
                jsonObject.put("course_unit", model.course_unit)
                jsonObject.put("course_level", model.course_level)
                jsonObject.put("course_time", model.start_time)
                jsonObject.put("repeat_time", model.repeat_time)
                jsonObject.put("schedule_id", model.schedule_id)
                jsonObject.put("page_source", pageSource)
                jsonObject.put("once_start", model.once_start)
                jsonObject.put("once_complete", model.once_complete)
                // sks_param is optional. When it is absent, both class-hour counts are omitted
                // rather than sent as zero.
                if (model.sks_param != null) {
                    jsonObject.put("have_scene_course_amount", model.sks_param.scene_class_hour)
                    jsonObject.put("have_phonics_course_amount", model.sks_param.phonics_class_hour)
                }
                if ("情景课" == courseType) {
                    jsonObject.put("course_pattern", model.course_pattern)
                    jsonObject.put("teacher_room", model.teacher_room_id)
                    jsonObject.put("student_room", model.room_id)
                    jsonObject.put("teacher_video_preload", model.teacher_video_preload)
                    jsonObject.put("source_type", bookModeLabel(model))
                }
            }
            EventTracker.getInstance().track("start_course", jsonObject)
        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }

    /**
     * A true isBook always yields the immediate label. Otherwise a book_mode of IMMEDIATE or
     * NORMAL picks the matching label, and any other book_mode, a null book_mode or a null model
     * gives the fallback label. The report methods call this with isBook left false.
     */
    fun bookModeLabel(model: RoomRegisterModel?, isBook: Boolean = false): String {
        if (isBook) {
            return "立即上课"
        } else if (model != null) {
            if ("IMMEDIATE" == model.book_mode) {
                return "立即上课"
            } else if ("NORMAL" == model.book_mode) {
                return "预约上课"
            }
        }
        return "未知"
    }

    /**
     * Sends the same fields as reportStartCourse except repeat_time and page_source, and adds
     * is_end. exit_module_id is put outside the model check, so it is sent even when model is
     * null.
     */
    fun reportExitCourse(courseType: String?, model: RoomRegisterModel?, moduleNameNew: String?, isEnd: Boolean = false) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("course_type", courseType)
            jsonObject.put("is_headset_on", HeadsetManager.isHeadsetConnected())
            if (model != null) {
                jsonObject.put("course_id", model.course_id)
                jsonObject.put("system_id", model.system_id)
                jsonObject.put("course_name", model.course_name)
                jsonObject.put("course_lesson", model.course_lesson)
                jsonObject.put("course_unit", model.course_unit)
                jsonObject.put("course_level", model.course_level)
                jsonObject.put("course_time", model.start_time)
                jsonObject.put("schedule_id", model.schedule_id)
                jsonObject.put("once_start", model.once_start)
                jsonObject.put("once_complete", model.once_complete)
                jsonObject.put("is_end", isEnd)
                if (model.sks_param != null) {
                    jsonObject.put("have_scene_course_amount", model.sks_param.scene_class_hour)
                    jsonObject.put("have_phonics_course_amount", model.sks_param.phonics_class_hour)
                }
                if ("情景课" == courseType) {
                    jsonObject.put("teacher_room", model.teacher_room_id)
                    jsonObject.put("course_pattern", model.course_pattern)
                    jsonObject.put("student_room", model.room_id)
                    jsonObject.put("teacher_video_preload", model.teacher_video_preload)
                    jsonObject.put("source_type", bookModeLabel(model))
                }
            }
            jsonObject.put("exit_module_id", moduleNameNew)
            EventTracker.getInstance().track("exit_course", jsonObject)
        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }

    /**
     * course_type is fixed to 情景课 here instead of taken from a parameter.
     */
    fun reportTeacherInitError(model: RoomRegisterModel?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("course_type", "情景课")
            if (model != null) {
                jsonObject.put("course_id", model.course_id)
                jsonObject.put("system_id", model.system_id)
                jsonObject.put("course_name", model.course_name)
                jsonObject.put("course_lesson", model.course_lesson)
                jsonObject.put("course_unit", model.course_unit)
                jsonObject.put("course_level", model.course_level)
                jsonObject.put("course_time", model.start_time)
                jsonObject.put("teacher_room", model.teacher_room_id)
                jsonObject.put("student_room", model.room_id)
                jsonObject.put("teacher_video_preload", model.teacher_video_preload)
            }
            EventTracker.getInstance().track("game_teacher_init_error", jsonObject)
        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }

    /**
     * Kotlin's nullable string concatenation writes null as the text null. So joinKey(null, "3")
     * gives null_3, and joinKey("c1", "2") gives c1_2.
     */
    fun joinKey(courseId: String?, submitTimes: String?): String {
        return courseId + "_" + submitTimes
    }

    /**
     * 媒体音量有变化时，按比例同步通话音量
     */
    fun syncVolumeIfChanged(context: Context) {
        try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // lastVolume is read here but not written. The comparison is therefore against the
            // level stepVolume last stored, or against 0 before its first call.
            if (lastVolume != curVolume) {
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                val maxCallVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
                // Uses the same proportional mapping as syncVolume, rounded up by ceil.
                val curCallVolume = Math.ceil(maxCallVolume.toDouble() * (curVolume / maxVolume.toFloat())).toInt()
                AppUtils2.setStreamVolume(context.getApplicationContext(), curCallVolume)
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }

    /**
     * 调节媒体音量，并按比例同步通话音量
     */
    fun stepVolume(keyCode: Int, context: Context): Boolean {
        // Any key other than KEYCODE_VOLUME_UP lowers the volume. The values 1 and -1 match the
        // directions of AudioManager's ADJUST_RAISE and ADJUST_LOWER.
        var step = -1
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            step = 1
        }
        try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // FLAG_SHOW_UI shows the system volume panel. The music level is read back after the
            // adjustment, so the call volume follows the new value.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, step, AudioManager.FLAG_SHOW_UI)
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            val maxCallVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
            val curCallVolume = Math.ceil(maxCallVolume.toDouble() * (curVolume / maxVolume.toFloat())).toInt()
            AppUtils2.setStreamVolume(context.getApplicationContext(), curCallVolume)
            // Stores the post-adjustment music level, which syncVolumeIfChanged later compares
            // against.
            lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // Returns true when the key was handled. False is returned only after an exception was
            // caught.
            return true
        } catch (e: Exception) {
            Logger2.logError(e)
        }

        return false
    }

    /**
     * Sends a game-defined event: event_name becomes the event name, and event_data_json, if
     * non-empty, becomes its properties.
     */
    fun reportThinkingEvent(gameThinkingDataModel: GameThinkingDataModel) {
        try {
            if (!TextUtils.isEmpty(gameThinkingDataModel!!.event_name)) {
                var jsonObject: JSONObject? = null
                if (!TextUtils.isEmpty(gameThinkingDataModel.event_data_json)) {
                    // Malformed JSON throws here and lands in the catch, which logs it and reports
                    // unusual_state with that exception.
                    jsonObject = JSONObject(gameThinkingDataModel.event_data_json)
                }
                if (jsonObject != null) {
                    EventTracker.getInstance().track(gameThinkingDataModel.event_name, jsonObject)
                } else {
                    // With empty event data, the event is sent by name alone through trackEvent.
                    EventTracker.getInstance().trackEvent(gameThinkingDataModel.event_name)
                }
            } else {
                // An empty or null event_name is not tracked; the whole model is reported as an
                // unusual state instead.
                reportUnusualState(gameThinkingDataModel, null)
                return
            }
        } catch (e: Exception) {
            Logger2.logError(e)
            reportUnusualState(gameThinkingDataModel, e)
            return
        }

        return
    }

    /**
     * Reports a fixed state code with the whole model serialized into game_protocol. When e is
     * null, string concatenation appends the text null to state_des.
     */
    private fun reportUnusualState(gameThinkingDataModel: GameThinkingDataModel, e: java.lang.Exception?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("state_code", 11007)
            jsonObject.put("state_des", "游戏的埋点协议数据异常   " + e?.message)
            jsonObject.put("game_protocol", JsonParser.toJson(gameThinkingDataModel))
            EventTracker.getInstance().track("unusual_state", jsonObject)
        } catch (ex: java.lang.Exception) {
            Logger2.logError(ex)
        }

    }
}
