/*
 * Shows one image from a list in a rounded image view and opens a full preview when tapped. bind
 * loads the image at the given position through GlideUtils, then sets a click listener that passes
 * that same position and list to ImagePreviewAct in a Bundle, so the view has no picture or tap
 * action until bind runs.
 */
package com.lornelio.malt.dooby

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.lornelio.malt.R
import com.lornelio.malt.api.model.SupportImageMo
import com.solnorio.android.utils.GlideUtils
import com.makeramen.roundedimageview.RoundedImageView
import java.io.Serializable

class ZoomToFullImgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {

    private lateinit var imageView: RoundedImageView
    private var index: Int = 0
    private var images: List<SupportImageMo>? = null

    init {
        initView()
    }

    private fun initView() {
        // Passing this as the root attaches the inflated layout to this view, so iv_dooby is found
        // among its new children.
        imageView = LayoutInflater.from(context).inflate(R.layout.zoom_to_full, this).findViewById(R.id.iv_dooby)
    }

    fun bind(index: Int, images: List<SupportImageMo>?) {
        this.index = index
        this.images = images
        // A null list gives a null URL, but an index outside a non-null list throws from get
        // instead of yielding null.
        val imageUrl = images?.get(index)?.imageUrl
        GlideUtils.loadImageWithoutTransform(imageView, imageUrl)
        setOnClickListener {
            val intent = Intent(context, ImagePreviewAct::class.java)
            val bundle = Bundle()
            bundle.putInt("index", index)
            // The listener uses the parameters captured at bind time; the started screen gets the
            // position under "index" and the list under "images".
            bundle.putSerializable("images", images as Serializable)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }


}
