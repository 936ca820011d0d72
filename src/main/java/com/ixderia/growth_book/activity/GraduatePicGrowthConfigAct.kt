/*
 * Runs the graduation-photo settings page for one term and grade. It extends the shared
 * growth-config activity and inflates a photo-and-caption item into the config container. That
 * item is filled from the loaded SchoolConfigDetail, and tapping it either calls
 * moreOperation(false) or opens the text editor. An uploaded photo is saved as a GRADUATE-keyed
 * map, and each successful save reloads the config for the same term and grade so the item is
 * rendered again.
 */
package com.ixderia.growth_book.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.api.model.MaltMediaMoV2
import com.lornelio.malt.api.model.growth.SchoolConfigDetail
import com.solnorio.android.constants.DataKeys
import com.solnorio.android.utils.GlideUtils
import com.solnorio.android.utils.ImageLoadUtils
import com.ixderia.growth_book.R
import com.ixderia.growth_book.fragment.GbConfigBaseFragment
import com.ixderia.growth_book.fragment.GradeGraduationPicConfigFrag

class GraduatePicGrowthConfigAct : GrowthConfigAct(), View.OnClickListener {

    lateinit var tv_intro : TextView
    lateinit var ll_intro : LinearLayout

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        val iv_arrow = findViewById<ImageView> (R.id.iv_arrow)
        iv_arrow.visibility = View.GONE

        // These lookups search configItemView, so they must run after super.onInit has set it up.
        ll_set_pic = configItemView.findViewById(R.id.ll_set_pic)
        iv_pic = configItemView.findViewById(R.id.iv_pic)
        ll_intro = configItemView.findViewById(R.id.ll_intro)
        tv_intro = configItemView.findViewById(R.id.tv_intro)

        ll_set_pic.setOnClickListener(this)
        ll_intro.setOnClickListener(this)
    }

    override fun loadBlurBackgroundImage() {
        val bgImageView: ImageView = findViewById(R.id.iv_bg_image)
        GlideUtils.loadHeaderImage(bgImageView, schoolConfig?.graduationBackground, R.drawable.img_placeholder_default)
    }

    override fun getGrowthConfigPage(): GbConfigBaseFragment {
        return GradeGraduationPicConfigFrag()
    }

    override fun reset() {

    }


    override fun renderGrowthConfigItemView(data: SchoolConfigDetail) {
        val graduationPhoto: MaltMediaMoV2? = data.graduationPhoto
        // With a null or empty URL nothing is loaded, and iv_pic keeps whatever image it already
        // showed.
        if (!graduationPhoto?.url.isNullOrEmpty()) {
            ImageLoadUtils.loadImageIntoView(iv_pic, graduationPhoto?.url)
        }

        tv_intro.text = data.graduationWord
        val switch : Switch= findViewById(R.id.switch_toggle)

        switch.isChecked = data.graduationShowSwitch
        // The item is hidden whenever the show switch is off, so it only appears for an enabled
        // graduation photo.
        configItemView.visibility = if(!data.graduationShowSwitch) View.GONE else View.VISIBLE
    }

    override fun getGrowthConfigItemView(): View {
        // Passing the container as root attaches the inflated layout to it, and View.inflate then
        // returns the container rather than the layout itself.
        return View.inflate(this, R.layout.layout_graduate_pic_config, findViewById<FrameLayout>(R.id.config_item_container))
    }

    override fun vertifyData(): Boolean {
        val schoolConfig = this.schoolConfig
        if (schoolConfig == null) {
            return super.vertifyData()
        }
        // Passes when the switch is off, or when both a photo and a non-empty caption exist. For
        // example, a photo with an empty caption and the switch on fails.
        return (schoolConfig.graduationPhoto != null && !TextUtils.isEmpty(schoolConfig.graduationWord))
                || !schoolConfig.graduationShowSwitch
    }

    override fun getPageType(): PAGE_TYPE {
        return PAGE_TYPE.GRADUATE
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.ll_set_pic -> {
                moreOperation(false)
            }
            R.id.ll_intro -> {
                // The last argument, 200, is the request code that onActivityResult checks, so the
                // two must stay equal.
                EditGrowthTextActivity.start(
                        this,
                        termId,
                        gradeId,
                        TYPE_GRADUATE,
                        "输入照片文字",
                        400,
                        "照片文字",
                        200,
                        tv_intro.text.toString())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The edited caption only updates the text view here and nothing is saved at this point.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            val newName = data?.getStringExtra(DataKeys.editDataKey)
            tv_intro.text = newName
        }
    }

    override fun onUploadSuccessCallback(image: MaltMediaMO) {
        super.onUploadSuccessCallback(image)
        // The save is posted to the UI thread, so it runs there whatever thread the callback
        // arrives on.
        runOnUiThread {
            val map = HashMap<String, Any>()
            map["keyType"] = "GRADUATE"
            map["graduationPhoto"] = image
            saveGrowthConfig(map)
        }
    }

    override fun onSaveSuccess() {
        super.onSaveSuccess()
        // Reloading triggers renderGrowthConfigItemView again with the saved values.
        loadGrowthConfig(termId, gradeId)
    }

    override fun getToolbarTitle(): String {
        return "毕业照片"
    }
}
