/*
 * Saves each lesson report as its own text file in the app's private storage. Both public methods
 * go through write, which differs only in the result word put into the file name. Any failure
 * while writing is passed to Logger2.logError and never reaches the caller.
 */
package com.valratec.android.common.utils

import android.content.Context
import com.evrilin.android.common.utils.Logger2
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keeps lesson trace reports of one user as files under files/lesson_logs, one file per report,
 * named <userId>_<type>_<result>_<time>.log, with the extras as key=value lines before the log.
 */
class LogReporter(private val userId: String, context: Context) {

    private val dir = File(context.applicationContext.filesDir, "lesson_logs")

    fun reportLessonSuccess(type: String, log: String, extras: Map<String, String>?) {
        write(type, "success", log, extras)
    }

    fun reportLessonFailure(type: String, log: String, extras: Map<String, String>?) {
        write(type, "failure", log, extras)
    }

    private fun write(type: String, result: String, log: String, extras: Map<String, String>?) {
        try {
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The time down to the millisecond keeps two reports with the same type and result,
            // written within one second, in separate files.
            val time = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
            val text = StringBuilder()
            // Null extras leave only the log in the file.
            extras?.forEach { (k, v) -> text.append(k).append('=').append(v).append('\n') }
            text.append(log)
            File(dir, "${userId}_${type}_${result}_$time.log").writeText(text.toString())
        } catch (e: Exception) {
            Logger2.logError(LogReporter::class.java, e)
        }
    }
}
