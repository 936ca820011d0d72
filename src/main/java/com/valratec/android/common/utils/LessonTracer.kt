/*
 * Collects timestamped trace lines into three in-memory buffers (preload, lesson download and
 * in-lesson) and uploads a buffer through a LogReporter as either success or failure. All state
 * lives in the companion object and is shared across the process. One start time and one extras
 * map serve all three buffers, so resetting any buffer restarts the cost timer for every upload.
 * start must run before any upload sets the uploader; until then, uploads are skipped by the safe
 * calls. In-lesson logging flushes itself every fiftieth line.
 */
package com.valratec.android.common.utils

import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.evrilin.android.common.utils.DebugConfig
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

class LessonTracer {

    companion object {

        // ==================== 状态 ====================
        private var isDebugEnabled = DebugConfig.isDebug()

        /**
         * Counts in-lesson log lines. It starts at 1, so the fiftieth call to logLessonIng is the
         * first to read a multiple of 50.
         */
        private val counter = AtomicInteger(1)

        // 上次重置日志的时间, 用于计算耗时
        private var startTime: Long = 0

        /**
         * 为 true 时不上传预加载日志
         */
        var isReady: Boolean = false
            private set
        /**
         * Builds a new reporter on every call and replaces any earlier one. Uploads made before
         * the first call send nothing because uploader is still null.
         */
        fun start(userId: String, context: Context) {
            this.userId = userId
            uploader = LogReporter(userId, context)
        }

        /**
         * One map is shared by all three upload kinds. Successful uploads put a "cost" key into
         * it, so a map passed to resetWithExtras is changed in place and keeps the last cost until
         * it is replaced.
         */
        private var extras: HashMap<String, String>? = null
        var userId: String? = null
        var uploader: LogReporter? = null

        private var context2: Context? = null

        fun getContext(): Context? {
            return context2
        }

        // ==================== 日志 ====================

        // 预加载日志
        val preloadLog = StringBuilder()

        // 下载日志
        val lessonDownloadLog = StringBuilder()

        // 上课日志
        val lessonIngLog = StringBuilder()

        /**
         * Extras are stored before the reset, so they go with whichever upload runs next, not only
         * uploads of the given type.
         */
        fun resetWithExtras(type: String?, extras: HashMap<String, String>?) {
            this.extras = extras
            resetLog(type)
        }

        /**
         * A null or unknown type clears no buffer but still restarts the shared timer. Each
         * cleared buffer begins with one blank line.
         */
        fun resetLog(type: String?) {
            if (type != null) {
                when (type) {
                    "PRELOAD" -> {
                        preloadLog.apply {
                            setLength(0)
                            appendLine()
                        }
                    }

                    "LESSON_DOWNLOAD" -> {
                        lessonDownloadLog.apply {
                            setLength(0)
                            appendLine()
                        }
                    }

                    "LESSON_ING" -> {
                        lessonIngLog.apply {
                            setLength(0)
                            appendLine()
                        }
                    }
                }
            }
            startTime = SystemClock.elapsedRealtime()
        }

        /**
         * On success, the seconds since the last reset go into extras: a reset at 10000 ms and an
         * upload at 12500 ms gives "2.5". A failure sends extras with no new cost. The buffer is
         * not cleared here, so callers must reset it. Exceptions are printed and swallowed.
         */
        fun uploadLessonIng(success: Boolean) {
            try {
                if (success) {
                    extras = extras ?: HashMap()
                    extras?.put(
                        "cost",
                        ((SystemClock.elapsedRealtime() - startTime) / 1000f).toString()
                    )
                    uploader?.reportLessonSuccess(
                        "LESSON_ING",
                        lessonIngLog.toString(),
                        extras
                    )
                } else {
                    uploader?.reportLessonFailure(
                        "LESSON_ING",
                        lessonIngLog.toString(),
                        extras
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Follows the same flow as uploadLessonIng for the download buffer. Lines are not cleared
         * after sending, so later uploads resend them until resetLog("LESSON_DOWNLOAD") runs.
         */
        fun uploadLessonDownload(success: Boolean) {
            try {
                if (success) {
                    extras = extras ?: HashMap()
                    extras?.put(
                        "cost",
                        ((SystemClock.elapsedRealtime() - startTime) / 1000f).toString()
                    )
                    uploader?.reportLessonSuccess(
                        "LESSON_DOWNLOAD",
                        lessonDownloadLog.toString(),
                        extras
                    )
                } else {
                    uploader?.reportLessonFailure(
                        "LESSON_DOWNLOAD",
                        lessonDownloadLog.toString(),
                        extras
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun uploadPreload(success: Boolean) {
            try {
                // When isReady is true, nothing is sent and the preload buffer keeps its lines.
                if (isReady) {
                    return
                }
                if (success) {
                    extras = extras ?: HashMap()
                    extras?.put(
                        "cost",
                        ((SystemClock.elapsedRealtime() - startTime) / 1000f).toString()
                    )
                    uploader?.reportLessonSuccess(
                        "PRELOAD",
                        preloadLog.toString(),
                        extras
                    )
                } else {
                    uploader?.reportLessonFailure(
                        "PRELOAD",
                        preloadLog.toString(),
                        extras
                    )
                }
                // Unlike the other two uploads, preload clears its own buffer after sending, which
                // also restarts the shared timer.
                resetLog("PRELOAD")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Produces lines such as "[LESSON_ING][<ms>][main] msg". The append and the count check
         * run under a lock on the buffer, so a flush cannot interleave with another thread's
         * append.
         */
        fun logLessonIng(message: String) {
            val timestamp = System.currentTimeMillis()
            val thread = Thread.currentThread().name
            val logLine = "[LESSON_ING][$timestamp][$thread] $message"
            if (isDebugEnabled) {
                Log.d("LessonTrace", logLine)
            }
            // 实时写日志
            synchronized(lessonIngLog) {
                lessonIngLog.appendLine(logLine)

                // Trace: the call that reads 50 appends "lessonLogCount=51", uploads as success
                // with a cost, then clears the buffer. The same happens at 100, 150 and so on.
                if (counter.getAndIncrement() % 50 == 0) {
                    lessonIngLog.append("lessonLogCount=${counter.get()}")
                    uploadLessonIng(true)
                    resetLog("LESSON_ING")
                }
            }
        }

        /**
         * Unlike logLessonIng, this appends without a lock and never flushes by count.
         */
        fun logLessonDownload(message: String) {
            val timestamp = System.currentTimeMillis()
            val thread = Thread.currentThread().name
            val logLine = "[LESSON_DOWNLOAD][$timestamp][$thread] $message"
            // 实时写日志
            lessonDownloadLog.appendLine(logLine)

            if (isDebugEnabled) {
                Log.d("LessonTrace", logLine)
            }
        }

        fun logPreload(message: String) {
            val timestamp = System.currentTimeMillis()
            // Preload lines carry only a timestamp, with no thread name.
            val logLine = "[PRELOAD][$timestamp] $message"
            // 实时写日志
            preloadLog.appendLine(logLine)

            if (isDebugEnabled) {
                Log.d("LessonTrace", logLine)
            }
        }

        /**
         * Logs the last message, then uploads the in-lesson buffer as a failure with no cost; the
         * buffer keeps its lines.
         */
        fun endLessonIng(message: String) {
            logLessonIng(message)
            uploadLessonIng(false)
        }

        fun endLessonIngWithUpload(message: String) {
            logLessonIng(message)
            uploadLessonIng(true)
        }

        /**
         * Always uploads the download buffer as a failure, so no cost is added.
         */
        fun logDownload(message: String) {
            logLessonDownload(message)
            uploadLessonDownload(false)
        }
    }
}
