/*
 * Keeps per-lesson playback progress in memory, keyed by lessonId plus lessonType, and can write
 * it as JSON to cache.json under the app cache directory. init creates the directory and the file
 * on an IO coroutine and only then sets cacheFile, so saveFileCache writes nothing until that work
 * finishes. Only clear writes to disk by itself. saveLesson and removeProgress change the list and
 * need a later saveFileCache call to reach disk.
 */
package com.valratec.android.main.lesson

import android.content.Context
import com.google.gson.Gson
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.main.model.BLessonCacheInfo
import com.valratec.android.main.model.BProgressCacheInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LessonProgressCache {

    /**
     * Holds at most one entry per lessonId/lessonType pair, as long as entries are added only
     * through saveLesson.
     */
    private val progressList = arrayListOf<BProgressCacheInfo>()

    private var cacheFile: File? = null

    private lateinit var dirPath: String

    fun init(context: Context) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                dirPath = context.cacheDir.path + File.separator + "bLessonProgress"
                createStorage()
            } catch (e: Exception) {
                Logger2.logError(e)
            }
        }
    }

    fun clear() {
        progressList.clear()
        saveFileCache()
    }

    fun saveFileCache() {
        // Serialized on the calling thread before the launch, so the file gets the list as it was
        // at call time even if the list changes afterwards.
        val json = Gson().toJson(progressList)
        GlobalScope.launch(Dispatchers.IO) {
            try {
                cacheFile?.apply {
                    writeText(json)
                }
            } catch (e: Exception) {
                Logger2.logError(e)
            }
        }
    }

    fun getLessons(lessonId: String, lessonType: Int): ArrayList<BLessonCacheInfo> {
        val lesson = progressList.firstOrNull {
            it.lessonId == lessonId && it.lessonType == lessonType
        }
        // Returns the stored list itself when the lesson is found, so changes made by the caller
        // alter the cache; an unknown lesson gets a new empty list.
        return lesson?.bLessonCacheInfos ?: arrayListOf()
    }

    fun getPosition(lessonId: String, lessonType: Int): Int {
        val lesson = progressList.firstOrNull {
            it.lessonId == lessonId && it.lessonType == lessonType
        }
        // Unknown lessons start at position 0.
        return lesson?.position ?: 0
    }

    fun removeProgress(lessonId: String, lessonType: Int) {
        progressList.removeAll {
            it.lessonId == lessonId && it.lessonType == lessonType
        }
    }

    fun saveLesson(
        lessonId: String,
        lessonType: Int,
        position: Int,
        bLessonCacheInfo: BLessonCacheInfo
    ) {
        var lesson = progressList.firstOrNull {
            it.lessonId == lessonId && it.lessonType == lessonType
        }
        if (lesson == null) {
            lesson = BProgressCacheInfo(lessonId, lessonType, position, arrayListOf())
            progressList.add(lesson)
        }
        lesson.position = position
        // An item with a non-zero id replaces earlier items with that id; an item with id 0
        // replaces items with the same audioUrl instead. Example: saving id 5 twice leaves one
        // id-5 item, moved to the end of the list.
        if (lesson.bLessonCacheInfos.isNotEmpty()) {
            if (bLessonCacheInfo.id != 0) {
                lesson.bLessonCacheInfos.removeAll {
                    it.id == bLessonCacheInfo.id
                }
            } else {
                lesson.bLessonCacheInfos.removeAll {
                    it.audioUrl == bLessonCacheInfo.audioUrl
                }
            }
        }
        lesson.bLessonCacheInfos.add(bLessonCacheInfo)
    }

    private fun createStorage() {
        createDirectory()
        createCacheFile()
    }

    private fun createDirectory() {
        val dir = File(dirPath)
        // mkdir creates only the last path segment, so the app cache directory above it must
        // already exist.
        if (!dir.exists() || !dir.isDirectory) dir.mkdir()
    }

    private fun createCacheFile() {
        val file = File(dirPath + File.separator + "cache.json")
        if (!file.exists()) file.createNewFile()
        cacheFile = file
    }
}
