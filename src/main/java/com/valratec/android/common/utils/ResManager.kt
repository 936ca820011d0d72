/*
 * Maps lesson resource URLs to cached files named by their MD5 under the classroom resource
 * directory. The MD5 is looked up first in the in-memory lessonList and then in LessonResManager's
 * database. checkAndDownload compares lessonList against the stored MD5s and passes new or changed
 * entries to LessonResManager.saveAll on the IO dispatcher. Files that cannot be found are
 * reported through EventTracker once per URL, and sentRecords keeps that memory across calls until
 * clearSentRecords empties it.
 */
package com.valratec.android.common.utils

import android.content.Context
import android.text.TextUtils
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.analytics.EventTracker
import com.valratec.android.common.model.LessonResData
import com.valratec.android.common.model.LessonResModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

class ResManager {

    companion object {
        /**
         * For example "a.png" becomes "game/a.png", and a null path becomes "game/null" through
         * string concatenation.
         */
        fun getGameResPath(path: String?) = "game/" + path

        /**
         * Maps each reported URL to a non-empty marker; a present, non-empty value means that URL
         * is not reported again.
         */
        private val sentRecords = HashMap<String, String>()

        private fun onAssetsInitDone(context: Context) {

        }

        fun initAssetsRes(context: Context) {
            GlobalScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    onAssetsInitDone(context)
                }
            }
        }

        private val pendingNames = ArrayList<String>()

        /**
         * 将本地缺失或MD5不一致的课程资源交给LessonResManager保存
         */
        fun checkAndDownload() {
            // The database reads and saveAll run on the IO dispatcher, off the main thread. Any
            // exception is logged, and the whole batch is dropped.
            GlobalScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    try {
                        val list = ArrayList<LessonResData>()
                        val s = System.currentTimeMillis()

                        lessonList?.forEach {
                            val md5 = LessonResManager.getInstance().getFileMd5ByUrl(it.url)
                            // An entry is queued when the database has no MD5 for its URL or holds
                            // a different one. Its md5, url, size and id are copied into a new
                            // LessonResData.
                            if (TextUtils.isEmpty(md5) || md5 != it.file_md5) {
                                val d = LessonResData()
                                d.file_md5 = it.file_md5
                                d.url = it.url
                                d.total_size = it.total_size
                                d.res_id = it.res_id
                                list.add(d)
                            }
                        }
                        if (list.isNotEmpty()) {
                            LessonResManager.getInstance().saveAll(list)
                            // Elapsed milliseconds cover the comparison loop and the save, and are
                            // logged only when something was saved.
                            Logger2.logWarn("download_res_test:数据库操作耗时：   ${System.currentTimeMillis() - s}")
                        }
                    } catch (e: Exception) {
                        Logger2.logError(e)
                    }
                }
            }
        }

        /**
         * Stays null until it is assigned; while null, checkAndDownload saves nothing and lookups
         * go straight to the database.
         */
        var lessonList: ArrayList<LessonResModel>? = null

        /**
         * 查找课程资源的MD5，先查内存列表，再查数据库
         * @return res md5 ，返回空时代表没有找到这个资源
         */
        fun getResMd5(
            url: String?,
            find: ((Boolean, Boolean, Exception?) -> Unit)?
        ): String? {
            try {
                //根据url在内存列表中查找
                val bean = lessonList?.find { it.url == url }
                // The callback gets (memory hit, db hit, exception). It receives (true,false) from
                // memory, (false,true) from the database, and (false,false) when neither has the
                // MD5. A memory hit skips the database, so the db flag stays false in that case.
                return if (TextUtils.isEmpty(bean?.file_md5)) {
                    //内存中没有MD5时查数据库
                    val md5 = LessonResManager.getInstance().getFileMd5ByUrl(url)
                    if (TextUtils.isEmpty(md5)) {//查询都没有找到
                        find?.invoke(false,false,null)
                        ""
                    } else {//文件在db有记录MD5，未在内存中
                        find?.invoke(false,true,null)
                        md5
                    }
                } else {
                    find?.invoke(true,false,null)//文件在内存找到了MD5
                    bean?.file_md5
                }
            } catch (e: Exception) {
                Logger2.logError(e)
                find?.invoke(false,false,e)
                return ""
            }
        }

        /**
         * 判断资源是否已准备好，当前总是返回false
         */
        fun isResReady(url: String?, context: Context): Boolean {
            return false
        }

        /**
         * 获取可用资源路径，当前总是返回空字符串
         */
        fun resolveResPath(url: String?, context: Context): String {
            return ""
        }

        /**
         * 课程资源文件获取方法，未找到时返回空字符串并上报
         * @return file path
         */
        fun getResFilePath(
            context: Context,
            url: String?
        ): String {
            try {
                var inMemory = false
                var inDb = false
                var ex1:Exception? = null

                // The lambda runs synchronously inside getResMd5, so the three flags are set
                // before md5 is checked.
                var md5 = getResMd5(url){ memory, db,e ->
                    inMemory = memory
                    inDb = db
                    ex1 = e
                }

                if (md5.isNullOrBlank()) {
                    reportResNotFound(url, md5, "", inMemory, inDb, ex1, null)
                } else {
                    // For MD5 "abc123" the path is the resource directory plus separator plus
                    // "abc123". A directory with that name counts as missing and is reported with
                    // the path.
                    val path = AppUtils2.getClassroomResDir(context) + File.separator + md5
                    val file = File(path)
                    if (file.exists() && !file.isDirectory) {
                        return path
                    } else {
                        reportResNotFound(url, md5, path, inMemory, inDb, ex1, null)
                    }
                }
            } catch (e: Exception) {
                Logger2.logError(e)
                // Unexpected failures are reported with an empty file name and path, and the
                // exception goes in the second exception slot.
                reportResNotFound(url, "", "", false, false, null, e)
            }
            return ""
        }

        /**
         * 清空已上报记录
         */
        fun clearSentRecords() {
            try {
                sentRecords.clear()
            } catch (e: Exception) {
                Logger2.logError(e)
            }
        }

        /**
         * 上报课中资源未找到，每个url只上报一次
         */
        private fun reportResNotFound(
            url: String?, fileName: String?, diskPath: String?,
            inMemory: Boolean, inDb: Boolean, ex1:Exception?, ex2: Exception?
        ) {
            try {
                // A null URL is never reported, and a URL already in sentRecords is skipped.
                if (url == null || !TextUtils.isEmpty(sentRecords[url])) return
                // The URL is marked before the payload is built, so if tracking throws, the URL
                // still counts as sent.
                sentRecords[url] = "sended"
                val dic = JSONObject()
                dic.put("res_url", url)
                dic.put("res_file_name", fileName)
                dic.put("res_file_disk_path", diskPath)
                dic.put("res_file_name_find_in_memory", inMemory)
                dic.put("res_file_name_find_in_database", inDb)
                dic.put("res_file_find_exception", ex1?.toString()?:"")
                dic.put("res_file_file_exception", ex2?.toString()?:"")
                EventTracker.getInstance().track("res_not_found_error", dic)
            } catch (e: Exception) {
                Logger2.logError(e)
            }
        }

        /**
         * 清空课程资源列表
         */
        fun resetLessonList() {
            // Clearing before dropping the reference also empties the list for any other holder of
            // the same list object.
            lessonList?.clear()
            lessonList = null
        }
    }
}
