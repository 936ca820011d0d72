/*
 * Keeps a saved page position for each book and the most recently read book in memory, and mirrors
 * both to two JSON files in the app cache directory. init creates the files and sets the file
 * fields on an IO coroutine. loadFileCache reads the files into memory, and it reads nothing
 * unless that coroutine has already finished. The lookups and setters change only memory, so edits
 * persist only after saveFileCache. Books are matched by resource id first and by lesson id
 * second.
 */
package com.valratec.android.common.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evrilin.android.common.utils.logError
import com.valratec.android.common.model.LibraryBookFlipCacheInfo
import com.valratec.android.common.model.LibraryBookRecentReadInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LibraryBookProgressCacheUtil {

    /**
     * Stays null until init's coroutine sets it; every read and write below skips a null file.
     */
    private var cacheFile: File? = null
    private var recentReadFile: File? = null
    private var recentReadInfo: LibraryBookRecentReadInfo? = null
    private var cacheList = arrayListOf<LibraryBookFlipCacheInfo>()

    fun init(context: Context) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val path = "${context.cacheDir.path}${File.separator}MuseumBookProgress"
                val dir = File(path)
                if (!dir.exists() || !dir.isDirectory) {
                    dir.mkdir()
                }
                val cache = File("$path${File.separator}cache.json")
                if (!cache.exists()) {
                    cache.createNewFile()
                }
                cacheFile = cache

                val recent = File("$path${File.separator}recent.json")
                if (!recent.exists()) {
                    recent.createNewFile()
                }
                recentReadFile = recent

            } catch (e: Exception) {
                e.logError()
            }
        }
    }

    fun loadFileCache() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                cacheFile?.let { file ->
                    cacheList = Gson().fromJson(file.readText(), object : TypeToken<ArrayList<LibraryBookFlipCacheInfo>>() {}.type)
                }
                recentReadFile?.let {
                    recentReadInfo = Gson().fromJson(it.readText(), object : TypeToken<LibraryBookRecentReadInfo>() {}.type)
                }
            } catch (e: Exception) {
                e.logError()
            }
        }
    }

    /**
     * Writes the emptied state to disk right away, unlike the other setters.
     */
    fun clearCache() {
        cacheList.clear()
        recentReadInfo?.clear()
        saveFileCache()
    }

    fun saveFileCache() {
        // The list is copied on the caller's thread, so later edits to cacheList do not change
        // what the background write serializes. recentReadInfo is not copied and is written as it
        // stands when the coroutine runs.
        val listSnapshot = ArrayList(cacheList)
        GlobalScope.launch(Dispatchers.IO) {
            try {
                cacheFile?.let {
                    it.writeText(Gson().toJson(listSnapshot))
                }
                recentReadFile?.let {
                    it.writeText(Gson().toJson(recentReadInfo))
                }
            } catch (e: Exception) {
                e.logError()
            }
        }
    }

    fun isRecentlyRead(resourceId: String, lessonId: String): Boolean {
        // This returns false when recentReadInfo is null or both ids are empty. For example, with
        // a stored resourceId "r1", isRecentlyRead("r1", "x") is true and isRecentlyRead("", "x")
        // compares only the lesson id.
        var isRecently = false
        if (resourceId.isNotEmpty()) {
            isRecently = recentReadInfo?.resourceId == resourceId
        }
        if (!isRecently && lessonId.isNotEmpty()) {
            isRecently = recentReadInfo?.lessonId == lessonId
        }
        return isRecently
    }

    /**
     * Example: getPosition("r1", "l1") returns the entry for resource r1 if there is one,
     * otherwise the entry for lesson l1, and otherwise 0.
     */
    fun getPosition(resourceId: String = "", lessonId: String = ""): Int {
        var flipCacheInfo: LibraryBookFlipCacheInfo? = null
        if (resourceId.isNotEmpty()) {
            flipCacheInfo = cacheList.firstOrNull { it.resourceId == resourceId }
        }
        if (flipCacheInfo == null && lessonId.isNotEmpty()) {
            flipCacheInfo = cacheList.firstOrNull { it.lessonId == lessonId }
        }
        return flipCacheInfo?.position ?: 0
    }

    /**
     * Removes the entries that match either id, while the lookups stop at the first match.
     */
    fun removeFlipCache(resourceId: String = "", lessonId: String = "") {
        if (resourceId.isNotEmpty()) {
            cacheList.removeAll { it.resourceId == resourceId }
        }
        if (lessonId.isNotEmpty()) {
            cacheList.removeAll { it.lessonId == lessonId }
        }
    }

    fun setPosition(resourceId: String = "", lessonId: String = "", position: Int) {
        // Entries are looked up by resource id when given, otherwise by lesson id
        var flipCache = cacheList.firstOrNull {
            // When resourceId is empty, the lesson id alone decides the match. setPosition("",
            // "l1", 5) updates the entry with lessonId "l1"; with both ids empty, it updates the
            // first entry whose lessonId is empty.
            if (resourceId.isNotEmpty()) it.resourceId == resourceId else it.lessonId == lessonId
        }
        if (flipCache == null) {
            flipCache = LibraryBookFlipCacheInfo(resourceId, lessonId, position)
            cacheList.add(flipCache)
        }
        flipCache.position = position
    }

    /**
     * Only one id is stored at a time, and lessonId wins when both are given: setRecentRead("r1",
     * "l1") leaves resourceId "" and lessonId "l1". With both ids empty, any existing values stay
     * as they are.
     */
    fun setRecentRead(resourceId: String = "", lessonId: String = "") {
        if (recentReadInfo == null) {
            recentReadInfo = LibraryBookRecentReadInfo()
        }
        recentReadInfo?.let { read ->
            if (resourceId.isNotEmpty()) {
                read.lessonId = ""
                read.resourceId = resourceId
            }
            if (lessonId.isNotEmpty()) {
                read.resourceId = ""
                read.lessonId = lessonId
            }
        }
    }

}
