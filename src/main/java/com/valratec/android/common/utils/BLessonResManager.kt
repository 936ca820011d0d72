/*
 * Caches lesson audio as files under the app cache directory and prefetches images into Fresco's
 * disk cache. init must run first, since every other method reads the lateinit client, pipeline or
 * path it sets. preloadAudioFiles skips URLs that already have a finished file, downloads the rest
 * with OkHttp inside a flow, and hands each body to saveAudioToCache. That method writes under an
 * md5-based name and renames to a "_success" name only after the whole stream is read, which is
 * the only name findCachedAudio and getLocalAudioPath accept.
 */
package com.valratec.android.common.utils

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipeline
import com.facebook.imagepipeline.request.ImageRequest
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.Md5Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.FilenameFilter

object BLessonResManager {
    private lateinit var path: String

    private lateinit var okHttpClient: OkHttpClient

    private lateinit var imagePipeline: ImagePipeline

    /**
     * Calling any other method before this throws UninitializedPropertyAccessException from the
     * unset lateinit fields.
     */
    fun init(context: Context) {
        okHttpClient = OkHttpClient()
        imagePipeline = Fresco.getImagePipeline()
        path =
            context.cacheDir.path + File.separator + "bLessonAudios"
        ensureCacheDir()
    }

    private fun ensureCacheDir() {
        val file = File(path)
        if (!file.exists() || !file.isDirectory) {
            file.mkdir()
        }
    }

    fun preloadImageFiles(coroutineScope: CoroutineScope, imageUrls: List<String>) {
        coroutineScope.launch(Dispatchers.IO) {
            imageUrls.filter { !it.isNullOrEmpty() }.forEach {
                // The scope is passed only as Fresco's caller-context object; Fresco runs the
                // prefetch itself.
                imagePipeline.prefetchToDiskCache(ImageRequest.fromUri(it), coroutineScope)
            }
        }
    }

    fun preloadAudioFiles(coroutineScope: CoroutineScope, audioUrls: List<String>) {
        coroutineScope.launch(Dispatchers.IO) {
            // Recreates the folder in case it has been removed since init.
            ensureCacheDir()
            // Only files with the success marker count as cached, so a partial download from an
            // earlier try is fetched again.
            audioUrls.filter { !it.isNullOrEmpty() && findCachedAudio(it) == null }.forEach { audioUrl ->
                flow {
                    val request: Request = Request.Builder()
                        .url(audioUrl)
                        .build()
                    val response = okHttpClient.newCall(request).execute()
                    // A non-2xx response closes the body and ends the flow without emitting, so
                    // collect and saveAudioToCache are never reached.
                    if (!response.isSuccessful) {
                        response.close()
                        Logger2.logInfo("缓存音频: $audioUrl 失败")
                        return@flow
                    }
                    emit(response.body())
                }.flowOn(Dispatchers.IO)
                    .catch {
                        Logger2.logInfo("缓存音频: $audioUrl 失败")
                    }
                    .collect {
                        saveAudioToCache(audioUrl, it)
                    }
            }
        }
    }

    fun getLocalAudioPath(url: String): String {
        // Falls back to the remote URL, so callers get a usable source either way.
        return findCachedAudio(url)?.absolutePath ?: url
    }

    fun findCachedAudio(url: String): File? {
        val directory = File(path)
        if (directory.isDirectory) {
            val files = directory.listFiles(AudioFileFilter(url))
            return if (files.isNotEmpty()) {
                // If several files match, the first from listFiles is used, and listFiles gives no
                // ordering.
                files[0]
            } else {
                null
            }
        }
        return null
    }

    private fun saveAudioToCache(url: String, response: ResponseBody?) {
         if (response == null) return
        val inputStream = response.byteStream()
        if(inputStream == null)  return

        val suffix = url.split(".").last()
        if (suffix != "mp3") {
            response.close()
            return
        }

        val key = md5Key(url)
        // Writes to "<md5>.mp3" first; only a complete write becomes "<md5>_success.mp3".
        val filePath = path + File.separator + key + "." + suffix

          val targetFile =File(filePath)
        // An existing file left by a failed earlier attempt is truncated when FileOutputStream
        // opens it.
        if (!targetFile.exists()) {
            targetFile.createNewFile()
        }

        var success = false
        var outputStream : FileOutputStream? = null

        try {
            outputStream = FileOutputStream(targetFile)
            var len: Int
              val buffer = ByteArray(1024)
            while (true) {
                len = inputStream.read(buffer)
                if(len == -1) break

                outputStream.write(buffer, 0, len)
            }
            outputStream.flush()
            outputStream.close()
            success = true
        }catch (e: Exception) {
            e.printStackTrace()
            Logger2.logInfo("缓存音频: $url 失败")
        }finally {
            try {
                inputStream.close()
                outputStream?.close()
                // Registers only the unmarked path; after the rename below, the data sits under
                // the _success name, which this does not touch.
                targetFile.deleteOnExit()
            }catch (e: Exception) {
                e.printStackTrace()
                Logger2.logInfo("缓存音频: $url 失败")
            }
        }

        // The rename is the commit step that makes the file visible to AudioFileFilter.
        if (success) {
               val successFilePath = path + File.separator + key + "_success."+suffix
            targetFile.renameTo(File(successFilePath))
        } else {
            targetFile.deleteOnExit()
            Logger2.logInfo("缓存音频: $url 失败")
        }
    }

    private fun md5Key(url: String?): String {
        return Md5Utils.md5(url)
    }

    private class AudioFileFilter(private val url: String) : FilenameFilter {
        /**
         * Matches by substring, recomputing the md5 of the URL for every name checked.
         */
        override fun accept(dir: File?, name: String): Boolean {
            //默认success为下载成功,非success文件为下载失败或不完整,需要重新下载
            return name.contains(md5Key(url)) && name.contains("_success")
        }
    }
}
