/*
 * Fetches an image by URL through Fresco's image pipeline and saves the decoded bitmap as a JPEG
 * in an "example_app" folder under external storage. downloadAndSaveImage builds the request and
 * subscribes a SaveBitmapSubscriber. The subscriber either reports onFail, or writes the file,
 * asks the media scanner to index it and passes the saved path to onSuccess.
 */
package com.valratec.android.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.evrilin.android.common.utils.logError
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageDownloadUtil {

    fun downloadAndSaveImage(context: Context, url: String, desc: String, onSuccess: (path: String) -> Unit, onFail: () -> Unit) {
        try {
            val uri = Uri.parse(url)
            val imageRequest =
                ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled(true).build()
            val imagePipeline = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline()
            val dataSource = imagePipeline.fetchDecodedImage(imageRequest, context)
            // CallerThreadExecutor runs the subscriber on whichever thread delivers the result, so
            // the file write and both callbacks happen on that thread.
            dataSource.subscribe(
                SaveBitmapSubscriber(onFail, desc, context, onSuccess),
                com.facebook.common.executors.CallerThreadExecutor.getInstance()
            )
        } catch (e: Exception) {
            // Only errors raised while building or subscribing the request land here; fetch and
            // decode failures arrive later through onFailureImpl.
            e.logError()
            onFail()
        }
    }

    class SaveBitmapSubscriber(
        private val onFail: () -> Unit,
        private val desc: String,
        private val context: Context,
        private val onSuccess: (path: String) -> Unit
    ) : com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
        override fun onFailureImpl(dataSource: com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>) {
            onFail()
        }

        override fun onNewResultImpl(bitmap: Bitmap?) {
            if (bitmap == null) {
                onFail()
                return
            }

            val appDir =
                File(Environment.getExternalStorageDirectory(), "example_app")
            if (!appDir.exists()) {
                // The result of mkdir is not checked; if the folder is still missing, opening the
                // stream throws an IOException and the caller gets onFail.
                appDir.mkdir()
            }

            // desc becomes the file name as given, so saving twice with desc "cover" overwrites
            // the same cover.jpg.
            val fileName = "$desc.jpg"
            val file = File(appDir, fileName)
            try {
                // use closes the stream even when compress or flush throws.
                FileOutputStream(file).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                onFail()
                return
            }

            val uri = Uri.fromFile(file)
            // Without this broadcast, gallery apps may not list the new file until a later media
            // scan.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
            context.sendBroadcast(intent)
            onSuccess(appDir.absolutePath + File.separator + fileName)
        }
    }

}
