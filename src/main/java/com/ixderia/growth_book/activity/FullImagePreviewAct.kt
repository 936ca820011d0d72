/*
 * Displays one MaltMediaMO full-screen with a tap-to-rotate control, and returns either the edited
 * rotation or a delete request to the caller. initView reads the object from the "MODEL" extra,
 * picks a remote or local URI and draws it through rotate. rotate rebuilds the Fresco request with
 * a forced rotation on every call. Leaving via back writes the current rotation into the object
 * and returns it with RESULT_OK, while the delete button returns only a delete_key flag.
 */
package com.ixderia.growth_book.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.lornelio.malt.api.model.MaltMediaMO
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.GlideUtils
import com.solnorio.android.utils.ScreenUtils2
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.gyf.immersionbar.ImmersionBar
import com.ixderia.growth_book.R
import kotlinx.android.synthetic.main.activity_full_image_preview.*

class FullImagePreviewAct : BaseEnjoyActivity(), View.OnClickListener {
    // Degrees passed to RotationOptions.forceRotation; the value starts from the media object's
    // stored rotation.
    private var rotation: Int = 0
    private var imgUrl = ""
    private var image: MaltMediaMO? = null

    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.activity_full_image_preview)
        initView()
    }

    private fun initView() {
        ImmersionBar.with(this).fullScreen(true).navigationBarEnable(false).statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .init()
        iv_spin.setOnClickListener(this)
        img_back.setOnClickListener(this)
        tv_delete.setOnClickListener(this)
        val params = rl_top.layoutParams as RelativeLayout.LayoutParams
        // Pushes the top bar below the status bar, since the screen is laid out full-screen.
        params.topMargin = ScreenUtils2.getStatusBarHeight(context)
        rl_top.layoutParams = params
        val extras = intent.extras
        if (null != extras) {
            image = extras.get(model) as MaltMediaMO?
            if (!TextUtils.isEmpty(image!!.url)) {
                imgUrl = image!!.url
                // Only images shorter than 4096 pixels get the resize parameter; taller ones load
                // the stored URL as it is.
                if (image!!.height < 4096) {
                    imgUrl += "?x-oss-process=image/resize,s_${GlideUtils.getImageTargetWidth()}"
                }
            } else {
                imgUrl = "file://${image!!.path}"
            }
            rotation = image!!.rotation
            // The delete button is offered only for custom-source media.
            if (image!!.isCustomSource) {
                tv_delete.visibility = View.VISIBLE
            } else {
                tv_delete.visibility = View.GONE
            }
            rotate(rotation)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.img_back -> {
                onBackPressed()
            }
            R.id.iv_spin -> {
                setRotating()
            }
            R.id.tv_delete -> {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putBoolean("delete_key", true)
                intent.putExtras(bundle)
                // This path finishes without going through onBackPressed, so the rotation edit is
                // not returned.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    companion object {
        const val model = "MODEL"
    }

    fun setRotating() {
        // Each tap steps 90 degrees: 0 -> 270 -> 180 -> 90 -> 0.
        rotation = if (rotation == 0) 270 else rotation - 90
        rotate(rotation)
    }

    override fun onBackPressed() {
        // Without an image, as when there are no extras, no result is set and the caller gets the
        // default canceled result.
        if (image != null) {
            val intent = Intent()
            val bundle = Bundle()
            image!!.rotation = rotation
            bundle.putSerializable(model, image)
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    // Builds a new controller on every call, so each rotation reloads the image from its URI; an
    // empty imgUrl makes the call do nothing.
    private fun rotate(rotation: Int) {
        //以控制图片方向
        val rotationOptions = RotationOptions.forceRotation(rotation)
        val uri = if (TextUtils.isEmpty(imgUrl)) null else {
            Uri.parse(imgUrl)
        }
        if (null == uri) return
        // 创建图片请求
        val imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setRotationOptions(rotationOptions)
                .build()
        val controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .build() as PipelineDraweeController
        if (img_view != null) {
            img_view.controller = controller
        }
    }
}
