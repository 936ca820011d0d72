/*
 * Shows either a still image in a Fresco drawee or an SVGA animation in an SVGAImageView, both
 * inflated into this frame. loadAuto chooses between them by file extension. loadSource sets the
 * placeholder and failure images, installs an HTTP disk cache once, shows the still image, then
 * decodes the animation URL. If the URL is malformed or decoding fails, it falls back to loadAuto
 * on the image URL. The last requested sources are remembered and loaded again each time the view
 * is attached to a window.
 */
package com.valratec.android.common.view

import android.content.Context
import android.net.http.HttpResponseCache
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.utils.ImageLoader
import com.evrilin.android.common.utils.Logger2
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.valratec.android.common.R
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

/**
 * @description: 支持加载.svga动画的控件
 */
class DoobySvgaImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These hold the last requested sources, and onAttachedToWindow reloads from them. A fallback
     * through loadAuto clears svgaUrl, which also stops the animation from being retried on
     * reattach.
     */
    private var imageUrl: String? = null
    private var svgaUrl: String? = null
    private var svgaName: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.dooby_svage_image_view_layout, this)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only animation loads are replayed here, with default zero placeholder arguments, so the
        // drawee keeps its earlier images. An image-only request is not reloaded. If both a URL
        // and an asset name are stored, both loads run.
        if (svgaUrl.isNullOrEmpty().not()) {
            /** 加载的是动画 */
            loadSource(imageUrl, svgaUrl)
        }

        if (svgaName.isNullOrEmpty().not()) {
            /** 加载assets目录的 */
            loadSvgaFromAssets(svgaName!!)
        }
    }

    /**
     * 自动根据资源类型识别是图片还是动画
     */
    fun loadAuto(
        source: String?, placeRes: Int = 0, errorRes: Int = 0
    ) {
        if (source != null && source.contains(".")) {
            val isSvgaPractice = source.split(".").last()
                .lowercase(Locale.getDefault()) == "svga"
            if (isSvgaPractice) {
                loadSource(null, source, placeRes, errorRes)
            } else {
                loadSource(source, null, placeRes, errorRes)
            }
        } else {
            loadSource(null, null, placeRes, errorRes)
        }
    }

    /** 加载Assets下的.svga文件 */
    fun loadSvgaFromAssets(svgaName: String) {
        // The name is stored so that reattaching decodes it again. On error only a log line is
        // written and the view stays as it is.
        this.svgaName = svgaName
        SVGAParser.shareParser().decodeFromAssets(svgaName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                showSvgaDrawable(SVGADrawable(videoItem))
                Logger2.logInfo("loadSvgaFromAssets onComplete !!!!!!")
            }

            override fun onError() {
                Logger2.logInfo("loadSvgaFromAssets onError !!!!!!")
            }
        })
    }

    fun loadSource(
        imageUrl: String? = null, source: String? = null, errorRes: Int = 0,
        placeRes: Int = 0
    ) {
        this.imageUrl = imageUrl
        this.svgaUrl = source
        val fresco = findViewById<SimpleDraweeView>(R.id.sdvImg)!!.hierarchy
        if (errorRes != 0) {
            fresco.setFailureImage(errorRes)
        }
        if (placeRes != 0) {
            fresco.setPlaceholderImage(placeRes)
        }

        if (source.isNullOrEmpty().not()) {
            // The response cache is process-wide, so it is installed only when none exists. If
            // installing throws, the error is logged and loading continues without a cache.
            if (HttpResponseCache.getInstalled() == null) {
                try {
                    val httpCacheDir = File(context.cacheDir, "dooby_svga")
                    val httpCacheSize = (128 * 1024 * 1024).toLong() // 128 MiB
                    HttpResponseCache.install(httpCacheDir, httpCacheSize)
                } catch (e: Exception) {
                    Logger2.logError(e)
                }
            }

            // The still image is shown while the animation decodes; the animation view is not
            // hidden first.
            findViewById<SimpleDraweeView>(R.id.sdvImg)!!.visibility = View.VISIBLE
            ImageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.sdvImg), imageUrl)

            /** 加载svga动画 */
            val svgaSource = try {
                URL(source)
            } catch (e: MalformedURLException) {
                Logger2.logError(e)
                loadAuto(imageUrl)
                return
            }
            SVGAParser.shareParser().decodeFromURL(
                svgaSource, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        showSvgaDrawable(SVGADrawable(videoItem))
                    }

                    override fun onError() {
                        loadAuto(imageUrl)
                    }
                }
            )
        } else if (imageUrl.isNullOrEmpty().not()) {
            /** 加载图片 */
            findViewById<SVGAImageView>(R.id.svgaImg)!!.visibility = View.GONE
            findViewById<SimpleDraweeView>(R.id.sdvImg)!!.visibility = View.VISIBLE
            ImageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.sdvImg), imageUrl)
        } else {
            findViewById<SVGAImageView>(R.id.svgaImg)!!.visibility = View.GONE
            findViewById<SimpleDraweeView>(R.id.sdvImg)!!.visibility = View.VISIBLE
            ImageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.sdvImg), "")
        }
    }

    /**
     * Called when either decode completes; it hides the still image, then sets and starts the
     * drawable.
     */
    private fun showSvgaDrawable(drawable: SVGADrawable) {

        findViewById<SVGAImageView>(R.id.svgaImg)!!.visibility = View.VISIBLE
        findViewById<SimpleDraweeView>(R.id.sdvImg)!!.visibility = View.GONE
        findViewById<SVGAImageView>(R.id.svgaImg)!!.setImageDrawable(drawable)
        findViewById<SVGAImageView>(R.id.svgaImg)!!.startAnimation()
    }
}
