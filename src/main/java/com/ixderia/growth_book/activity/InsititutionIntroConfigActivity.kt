/*
 * Lets the user edit the school's introduction text, cover photo and logo on one screen, saving
 * each change through the inherited saveGrowthConfig with keyType "SCHOOL". onClick records the
 * tapped row in OPERATE_ID, and that value later chooses which field onUploadSuccessCallback sends
 * and which view onSaveSuccess refreshes. A save result is therefore shown against the last row
 * tapped. The text comes back from the editor on request code 100 and cover photos come through
 * the base picker and upload. Logos come from the emblem route on code 602, either as a ready URL
 * that is saved directly or as a local path that is uploaded first. The switch button passes the
 * same extras to the picture-based intro screen and closes this one.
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
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.live_biz.cover.ImageUploadTask
import com.solnorio.android.constants.DataKeys
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.utils.ImageLoadUtils
import com.luck.picture.lib.loader.PhotoUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.ixderia.growth_book.R
import com.ixderia.growth_book.placeholder.EmptyHolder
import org.greenrobot.eventbus.EventBus

class InsititutionIntroConfigActivity : GrowthConfigBaseActivity() ,View.OnClickListener{
    /**
     * Id of the last clicked view, or null if the click had no view; it is read after the
     * asynchronous result returns.
     */
    private var OPERATE_ID :Int? = 0
    /**
     * Text returned by the editor; onSaveSuccess shows it again when the last tapped row was
     * ll_intro.
     */
    private var intro :String? = ""
    private var isShowBigImag :Boolean = false

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setContentView(R.layout.activity_insititution_intro_config)
        setUI()
    }

    /**
     * The cover is loaded only when its URL is present and the cover type is "ASSEMBLE". The tip
     * frame depends only on whether that URL is null or empty, so a present URL of another type
     * hides the tip and loads no image. Click listeners are attached even when data is null.
     */
    private fun setUI() {
        data?.let {
            val coverImage = it.schoolPhoto?.url
            if(!coverImage.isNullOrEmpty()){
                if("ASSEMBLE" == it.schoolCoverType){
                    val ivPic = findViewById<ImageView>(R.id.iv_pic)
                    ImageLoadUtils.loadImageIntoView(ivPic,coverImage)
                }
            }
            if(it.schoolLogo!= null) {
                val ivLogo = findViewById<RoundedImageView>(R.id.iv_pic_logo)
                ImageLoadUtils.loadImageIntoView(ivLogo, it.schoolLogo)
            }

            val  tvIntro = findViewById<TextView>(R.id.tv_school_intro)
            tvIntro.text = it.schoolSummary

            if(coverImage.isNullOrEmpty()){
                val flT = findViewById<FrameLayout>(R.id.fl_tips)
                flT.visibility = View.VISIBLE
            }else{
                val flT = findViewById<FrameLayout>(R.id.fl_tips)
                flT.visibility = View.GONE
            }

        }

        findViewById<LinearLayout>(R.id.ll_intro).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_set_pic).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_logo).setOnClickListener(this)
        val  tvIntro = findViewById<TextView>(R.id.iv_switch)
        tvIntro.setOnClickListener(this)
    }
    /**
     * Passed to the text editor; it must stay equal to requestCode() so that the base
     * onActivityResult sends the result to onEditCallback.
     */
    var requestCode: Int = 100

    override fun onClick(v: View?) {
        OPERATE_ID = v?.id
        if(v?.id == R.id.ll_intro){
            val  tvIntro = findViewById<TextView>(R.id.tv_school_intro)
            EditGrowthTextActivity.start(this,termId,gradeId,"SCHOOL",
                "输入幼儿园介绍内容",400,"幼儿园介绍",requestCode,tvIntro.text.toString())
        }else if(v?.id == R.id.ll_set_pic){
            // The cover goes through the base dialog and picker with a 178 by 119 crop.
            setCropWH(178,119)
            moreOperation(false)
        }else if(v?.id == R.id.ll_logo){
            setCropWH(1,1)
            showLogoOperation()
        }else if(v?.id == R.id.iv_switch){
            // The same term, grade and detail are passed on, and this screen is finished so only
            // the new one stays.
            val b = GrowthConfigBaseActivity.buildArgs(termId,gradeId,data)
            RouteUtils.startActivity(this@InsititutionIntroConfigActivity, InstitutionIntroPicConfigActivity::class.java, b)
            finish()
        }
    }

    /**
     * Opens the emblem route with type "SCHOOL_EMBLEM"; onActivityResult below picks up its answer
     * under code 602.
     */
    private fun showLogoOperation() {
        val bundle = Bundle()
        bundle.putString("GRADE_OR_SCHOOL_EMBLEM_TYPE", "SCHOOL_EMBLEM")
        ARouter.getInstance()
            .build("/school/emblem")
            .with(bundle)
            .navigation(this, 602)
    }

    /**
     * super runs first, so codes 100 and 188 are handled by the base before code 602 is checked
     * here. When "IMAGE_PATH" is null or empty, "IMAGE_URL" is saved directly; otherwise the path
     * is uploaded first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (602 == requestCode) {
                val logoUrl : String? = data?.getStringExtra("IMAGE_PATH")
                if(TextUtils.isEmpty(logoUrl)){
                    val logoUrl : String?= data?.getStringExtra("IMAGE_URL")
                    val hashMap = HashMap<String, Any?>()
                    hashMap["keyType"] = "SCHOOL"
                    hashMap["schoolLogo"] = logoUrl
                    selectImagePath = logoUrl
                    saveGrowthConfig(hashMap as HashMap<String, Any>)
                }else{
                    logoUrl?.let { onUploadLogo(it) }
                }
            }
        }
    }

    /**
     * 上传选中的园所标志图片，成功后保存为学校 logo
     * @param logoUrl
     */
    private fun onUploadLogo(logoUrl: String) {
        // The value is parsed as a URI and resolved to a file path before upload; a failure shows
        // a toast and clears loading.
        val `object` = Uri.parse(logoUrl)
        val realPath = PhotoUtils.getRealPathFromUri(context, `object`)
        showLoading()
        ImageUploadTask(context)
            .setSourcePath(realPath).setCallback(object : ImageUploadTask.UploadCallback {
                override fun onError(msg: String?) {
                    ToastUtils.showDeduped(context, "上传失败，请重试")
                    runOnUiThread { this@InsititutionIntroConfigActivity!!.dismissLoading() }
                }

                // The uploaded URL is kept in selectImagePath so onSaveSuccess can show it in the
                // logo view once the save returns.
                override fun onSuccess(url: String?) {
                    runOnUiThread {
                        this@InsititutionIntroConfigActivity!!.dismissLoading()
                        selectImagePath = url
                        val hashMap = HashMap<String, Any?>()
                        hashMap["keyType"] = "SCHOOL"
                        hashMap["schoolLogo"] = url
                        saveGrowthConfig(hashMap as HashMap<String, Any>)
                    }
                }

                override fun onFinish() {

                }
            }).execute()
    }

    /**
     * Posts an EmptyHolder event whenever this screen is destroyed, including after the switch
     * button finishes it.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(EmptyHolder())
    }

    /**
     * The refresh follows OPERATE_ID. For ll_set_pic, selectImagePath is the local cropped path
     * set by the base, so the tip hides and the cover view shows that file. For ll_logo, it is the
     * uploaded or returned URL.
     */
    override fun onSaveSuccess() {
        super.onSaveSuccess()
        when(OPERATE_ID){
            R.id.ll_set_pic ->{
                if(TextUtils.isEmpty(selectImagePath)){
                    val flT = findViewById<FrameLayout>(R.id.fl_tips)
                    flT.visibility = View.VISIBLE
                }else{
                    val flT = findViewById<FrameLayout>(R.id.fl_tips)
                    flT.visibility = View.GONE
                }
                val ivPic = findViewById<ImageView>(R.id.iv_pic)
                ImageLoadUtils.loadImageIntoView(ivPic,selectImagePath)
            }
            R.id.ll_logo->{
                val ivLogo = findViewById<RoundedImageView>(R.id.iv_pic_logo)
                ImageLoadUtils.loadImageIntoView(ivLogo, selectImagePath)
            }
            R.id.ll_intro->{
                val  tvIntro = findViewById<TextView>(R.id.tv_school_intro)
                tvIntro.text = intro
            }
        }
    }

    override fun onSaveFailed() {
        super.onSaveFailed()
    }

    /**
     * The text is shown as soon as the editor returns; intro is kept so a later save success can
     * show it again.
     */
    override fun onEditCallback(data: Intent?) {
        intro =  data?.getStringExtra(DataKeys.editDataKey)
        val  tvIntro = findViewById<TextView>(R.id.tv_school_intro)
        tvIntro.text = intro
    }

    /**
     * schoolCoverType is always sent as "ASSEMBLE", the same value setUI checks before loading the
     * cover. The whole media object goes under schoolPhoto for the cover row, and only its URL
     * goes under schoolLogo for the logo row.
     */
    override fun onUploadSuccessCallback(image: MaltMediaMO) {
        runOnUiThread {
            val hashMap = HashMap<String, Any>()
            hashMap["keyType"] = "SCHOOL"
            hashMap["schoolCoverType"] = "ASSEMBLE"
            when(OPERATE_ID){
                R.id.ll_set_pic ->{
                    hashMap["schoolPhoto"] = image
                }
                R.id.ll_logo->{
                    hashMap["schoolLogo"] = image.url
                }
            }
            saveGrowthConfig(hashMap)
        }
    }

    /**
     * Must match the requestCode property passed to the editor; 100 is that shared value.
     */
    override fun requestCode(): Int {
        return 100
    }
}
