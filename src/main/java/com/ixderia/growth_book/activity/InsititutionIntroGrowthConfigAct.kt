/*
 * Configures the school introduction page of a growth book, with either a full-page custom photo
 * or a template section holding a cover picture, a logo and a summary. The inherited schoolConfig
 * drives rendering, validation, the mode-switch menu and the blurred background. Each edit ends in
 * saveGrowthConfig with keyType "SCHOOL", and a successful save reloads the config. Clicks record
 * the tapped view in OPERATE_ID and set a crop size before picking, and onUploadSuccessCallback
 * later reads OPERATE_ID to pick the field the uploaded image fills. Logos come back under request
 * 602, either as a ready URL or as a local path that is uploaded first.
 */
package com.ixderia.growth_book.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.api.model.MaltMediaMoV2
import com.lornelio.malt.api.model.growth.SchoolConfigDetail
import com.lornelio.malt.live_biz.cover.ImageUploadTask
import com.solnorio.android.bottomdialog.BottomDialog2
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.utils.GlideUtils
import com.solnorio.android.utils.ImageLoadUtils
import com.luck.picture.lib.loader.PhotoUtils
import com.ixderia.growth_book.R
import com.ixderia.growth_book.fragment.GbConfigBaseFragment
import com.ixderia.growth_book.fragment.InstitutionIntroConfigFrg

class InsititutionIntroGrowthConfigAct : GrowthConfigAct(), View.OnClickListener {

    private lateinit var iv_pic_logo: ImageView
    /**
     * Id of the last clicked view, set on every click including ll_intro; onUploadSuccessCallback
     * reads it after the asynchronous upload to route the image to schoolPhoto or schoolLogo.
     */
    private var OPERATE_ID: Int? = 0
    /**
     * Passed to EditGrowthTextActivity; this class's onActivityResult only reacts to 602, so a
     * result for 100 reaches only the super call.
     */
    var requestCode = 100
    lateinit var ll_intro: LinearLayout
    lateinit var ll_logo: LinearLayout
    lateinit var tv_school_intro: TextView

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        findViewById<TextView>(R.id.upload_btn).setOnClickListener(this)
        // iv_pic and ll_set_pic are inherited fields filled here; they are looked up in
        // configItemView, while upload_btn lives in the activity layout.
        iv_pic = configItemView.findViewById(R.id.iv_pic)
        iv_pic_logo = configItemView.findViewById(R.id.iv_pic_logo)
        tv_school_intro = configItemView.findViewById(R.id.tv_school_intro)
        ll_intro = configItemView.findViewById(R.id.ll_intro)
        ll_set_pic = configItemView.findViewById(R.id.ll_set_pic)
        ll_logo = configItemView.findViewById(R.id.ll_logo)
        ll_intro.setOnClickListener(this)
        ll_set_pic.setOnClickListener(this)
        ll_logo.setOnClickListener(this)
    }

    override fun getGrowthConfigPage(): GbConfigBaseFragment {
        return InstitutionIntroConfigFrg()
    }

    override fun renderGrowthConfigItemView(data: SchoolConfigDetail) {
        // "ONLY_PHOTO" is the custom full-page mode: the template view is hidden and custom_upload
        // shows only while the show switch is on. In template mode the template view follows the
        // switch and custom_upload stays hidden.
        if (TextUtils.equals(data.schoolCoverType, "ONLY_PHOTO")) {  //自定义上传
            findViewById<TextView>(R.id.tv_album_title).text = "园所介绍自定义:" + data.schoolTitle
            configItemView.visibility = View.GONE
            findViewById<LinearLayout>(R.id.custom_upload).setVisibility(if (data.isSchoolShowSwitch()) View.VISIBLE else View.GONE)
        } else { //拼图
            findViewById<TextView>(R.id.tv_album_title).text = "园所介绍:" + data.schoolTitle
            configItemView.visibility = if (data.isSchoolShowSwitch()) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.custom_upload).setVisibility(View.GONE)
        }
        // The label needs only a non-null URL, while the load below needs a non-empty one, so an
        // empty URL shows "更换图片" but loads no image.
        if (data.schoolPhoto != null && data.schoolPhoto!!.url != null) {
            findViewById<TextView>(R.id.upload_btn).text = "更换图片"
        } else {
            findViewById<TextView>(R.id.upload_btn).text = "上传图片"
        }
        if (!data.schoolPhoto?.url.isNullOrEmpty()) {
            ImageLoadUtils.loadImageIntoView(iv_pic, data.schoolPhoto?.url)
        }

        // A null or empty logo leaves iv_pic_logo showing whatever it already had.
        if (data.schoolLogo != null && data.schoolLogo!!.isNotEmpty()) {
            ImageLoadUtils.loadImageIntoView(iv_pic_logo, data.schoolLogo)

        }

        tv_school_intro.text = data.schoolSummary
        findViewById<Switch>(R.id.switch_toggle).setChecked(data.isSchoolShowSwitch)


    }

    override fun getGrowthConfigItemView(): View {
        // With a non-null root, View.inflate attaches the layout and returns the root, so
        // configItemView is the config_item_container FrameLayout itself, and the visibility
        // changes in renderGrowthConfigItemView apply to the whole container.
        return View.inflate(this, R.layout.layout_insititution_intro_config, findViewById<FrameLayout>(R.id.config_item_container))
    }

    override fun vertifyData(): Boolean {
        val schoolConfig = schoolConfig
        // Valid when a photo is set or the section is switched off, so switch on with no
        // schoolPhoto gives false; with no config loaded the base check decides.
        return if (schoolConfig != null) schoolConfig.schoolPhoto != null || !schoolConfig.schoolShowSwitch else super.vertifyData()
    }

    override fun rightMenuAction() {
        val dialog = BottomDialog2(this)
        dialog.setOnItemClickListener(object : BottomDialog2.OnItemClickListener {
            override fun onClick(id: Int) {
                // Item 0 flips the mode and saves at once: "ONLY_PHOTO" becomes "ASSEMBLE", and
                // any other value, null included, becomes "ONLY_PHOTO". The dialog is dismissed
                // whichever item is tapped.
                if (id == 0) {
                    val params: MutableMap<String, Any?> = HashMap()
                    val schoolConfig = schoolConfig
                    if (TextUtils.equals(schoolConfig?.schoolCoverType, "ONLY_PHOTO")) {
                        params["schoolCoverType"] = "ASSEMBLE"
                    } else {
                        params["schoolCoverType"] = "ONLY_PHOTO"
                    }
                    params["keyType"] = "SCHOOL"
                    saveGrowthConfig(params)
                }
                dialog.dismiss()
            }
        })
        val schoolConfig = schoolConfig
        // The label names the mode the tap switches to, matching the flip in the listener above.
        if (TextUtils.equals(schoolConfig?.schoolCoverType, "ONLY_PHOTO")) {
            dialog.addItem("使用园所介绍页模版", 0)
        } else {
            dialog.addItem("自主上传整页图片", 0)
        }
        dialog.show()
    }

    override fun getPageType(): GrowthConfigAct.PAGE_TYPE {
        return GrowthConfigAct.PAGE_TYPE.SCHOOL

    }

    override fun loadBlurBackgroundImage() {
        // Photo mode blurs the school photo's playUrl; template mode uses schoolBackground.
        if (TextUtils.equals(schoolConfig?.schoolCoverType, "ONLY_PHOTO")) {
            GlideUtils.loadHeaderImage(
                findViewById<ImageView>(R.id.iv_bg_image),
                schoolConfig?.let { schoolConfig?.schoolPhoto?.playUrl },
                R.drawable.img_placeholder_default
            )
        } else {
            GlideUtils.loadHeaderImage(
                findViewById<ImageView>(R.id.iv_bg_image),
                schoolConfig?.schoolBackground,
                R.drawable.img_placeholder_default
            )
        }
    }

    override fun onSaveSuccess() {
        super.onSaveSuccess()
        // Reloading makes the view show the saved state instead of the local edit.
        loadGrowthConfig(termId, gradeId)
    }

    override fun onClick(v: View?) {
        val id = v?.id

        OPERATE_ID = v?.id
        if (id == R.id.ll_intro) {
            EditGrowthTextActivity.start(
                this,
                termId,
                gradeId,
                "SCHOOL",
                "输入幼儿园介绍内容",
                400,
                "幼儿园介绍",
                requestCode,
                tv_school_intro.text.toString()
            )
        } else if (id == R.id.upload_btn) {
            // The crop size must be set before moreOperation so the picked image uses it:
            // 2551x3437 for a full page, 178x119 for the template picture.
            setCropWH(2551, 3437)
            moreOperation(false)
        } else if (id == R.id.ll_set_pic) {
            setCropWH(178, 119)
            moreOperation(false)
        } else if (id == R.id.ll_logo) {
            // Logos use a square crop, but are picked through the emblem route below, whose result
            // comes back under 602.
            setCropWH(1, 1)
            val bundle = Bundle()
            bundle.putString("GRADE_OR_SCHOOL_EMBLEM_TYPE", "SCHOOL_EMBLEM")
            ARouter.getInstance().build("/school/emblem").with(bundle).navigation(this, 602)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // The emblem screen returns either a local IMAGE_PATH or a ready IMAGE_URL; an empty
            // path means the URL is saved directly, and that URL may be null. Every logo save
            // forces "ASSEMBLE", because the logo belongs to the template layout.
            if (requestCode == 602) { //校徽
                val imagePath = data?.getStringExtra("IMAGE_PATH")
                if (TextUtils.isEmpty(imagePath)){
                    val url = data?.getStringExtra("IMAGE_URL")
                    val params: MutableMap<String, Any?> = HashMap()
                    params["keyType"] = "SCHOOL"
                    params["schoolCoverType"] = "ASSEMBLE"
                    params["schoolLogo"] = url
                    selectImagePath = url
                    saveGrowthConfig(params)
                } else {
                    onUploadLogo(imagePath!!)
                }
            }
        }
    }

    private fun onUploadLogo(imagePath: String) {
        // The returned path is parsed as a URI and turned into a file path before uploading.
        val sourcePath = PhotoUtils.getRealPathFromUri(context, Uri.parse(imagePath))
        showLoading()
        ImageUploadTask(context)
            .setSourcePath(sourcePath)
            .setCallback(object : ImageUploadTask.UploadCallback {
                override fun onSuccess(ossUrl: String) {
                    // Upload callbacks switch to the UI thread before dismissing the loading view
                    // and saving.
                    runOnUiThread {
                        dismissLoading()
                        selectImagePath = ossUrl
                        val params: MutableMap<String, Any?> = HashMap()
                        params["keyType"] = "SCHOOL"
                        params["schoolCoverType"] = "ASSEMBLE"
                        params["schoolLogo"] = ossUrl
                        saveGrowthConfig(params)
                    }
                }

                override fun onError(error: String?) {
                    // The toast is shown from the callback's own thread, while only the dismiss is
                    // posted to the UI thread.
                    ToastUtils.showDeduped(context, "上传失败，请重试")
                    runOnUiThread { dismissLoading() }
                }

                override fun onFinish() {}
            })
            .execute()
    }

    override fun onUploadSuccessCallback(image: MaltMediaMO) {
        super.onUploadSuccessCallback(image)
        runOnUiThread(Runnable {
            val params: MutableMap<String, Any?> = HashMap()
            params["keyType"] = "SCHOOL"
            val schoolConfig = schoolConfig
            if (schoolConfig != null) {
                // The current cover type is kept, with "ASSEMBLE" as the default when no config is
                // loaded or the type is empty. Both photo buttons write schoolPhoto, the logo
                // writes only its URL, and any other OPERATE_ID, such as ll_intro, saves just
                // keyType and the cover type.
                if (TextUtils.isEmpty(schoolConfig.schoolCoverType)) {
                    params["schoolCoverType"] = "ASSEMBLE"
                } else {
                    params["schoolCoverType"] = schoolConfig.schoolCoverType
                }
            } else {
                params["schoolCoverType"] = "ASSEMBLE"
            }
            if (OPERATE_ID == R.id.upload_btn) {
                params["schoolPhoto"] = image
            } else if (OPERATE_ID == R.id.ll_set_pic) {
                params["schoolPhoto"] = image
            } else if (OPERATE_ID == R.id.ll_logo) {
                params["schoolLogo"] = image.url
            }
            saveGrowthConfig(params)
        })
    }

    /**
     * Nothing needs resetting on this page.
     */
    override fun reset() {}
}
