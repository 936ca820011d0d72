/*
 * Provides the shared flow for growth album config screens: it reads the term, grade and config
 * detail from the launch extras, lets the user shoot or pick a cropped image, uploads it and posts
 * changed fields to the album config save call. Subclasses build their UI in initData, claim the
 * text-edit result through requestCode(), and react through onEditCallback,
 * onUploadSuccessCallback, onSaveSuccess and onSaveFailed. An image goes from moreOperation
 * through the bottom dialog to the crop picker, comes back in onActivityResult, is sent by
 * ImageUploadTask2 and ends in onUploadSuccessCallback. cropW and cropH are shared state that must
 * be set before the dialog item is clicked.
 */
package com.ixderia.growth_book.activity

import android.content.Intent
import android.os.Bundle
import com.lornelio.malt.api.convert.CommonResultCallback
import com.lornelio.malt.api.convert.RequestBodies
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.api.model.growth.SchoolConfigDetail
import com.lornelio.malt.api.service.GrowthAlbumApi
import com.lornelio.malt.live_biz.cover.ImageUploadTask2
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.constants.DataKeys
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.bottomdialog.BottomDialog2
import com.luck.picture.lib.PictureHelper
import com.luck.picture.lib.PictureSelector

open class GrowthConfigBaseActivity : BaseEnjoyActivity() {
    var data: SchoolConfigDetail? = null
    // 底部弹窗选项 id
    val SHOOTING_ID: Int =
        -2147483636
    /**
     * These item ids only need to differ from each other; moreClickListener compares the clicked
     * id with SHOOTING_ID and SELECT_ID.
     */
    val SELECT_ID: Int =
        -2147483635
    val SHOW_BIG_IMG_ID: Int =
        -2147483634
    val SHOW_BIG_LOGO_ID: Int =
        -2147483633
    val REPLACE_GRADE_LOGO =
        -2147483637


    /**
     * Kept in a field so moreClickListener can dismiss it; moreOperation replaces it with a new
     * dialog on every call.
     */
    var dialogBottomUtil: BottomDialog2? = null
    /**
     * Overwritten in onInit from the "termId" extra; saveGrowthConfig sends 0 when it is null.
     */
    var termId: Long? = 0
    var gradeId: Long? = 0

    var TYPE_DIRECTOR_NAME = "DIRECTOR_NAME"
    var TYPE_DIRECTOR_COMMENT = "DIRECTOR_COMMENT "
    var TYPE_SCHOOL_INTRO = "SCHO0L_INTRO "
    var TYPE_TEACHER_NAME = "TEACHER_NAME"
    var TYPE_GRADUATE = "GRADUATE"

    var config =  HashMap<String,Any>()
    /**
     * Set to the cropped file path when a picked image comes back, so a subclass can show it after
     * the save succeeds.
     */
    var selectImagePath: String? = null
    var resultBundle: Bundle = Bundle()
    var title: String = ""
    /**
     * The crop size is read when a dialog item is clicked, not when the dialog opens, so setCropWH
     * must run first; the default is 178 by 119.
     */
    var cropW: Int= 178
    var cropH: Int= 119


    companion object {
        /**
         * Stores the values under the keys onInit reads back; a null termId or gradeId is left out
         * of the bundle rather than stored.
         */
        fun buildArgs(termId: Long?, gradeId: Long?, data: SchoolConfigDetail?): Bundle {
            val bundle = Bundle()
            if (termId != null) bundle.putLong("termId", termId)
            if (gradeId != null) bundle.putLong("gradeId", gradeId)
            bundle.putSerializable(DataKeys.intentDataKey, data)
            return bundle
        }
    }

    /**
     * The extras are read before initData runs, so subclasses can use data, termId and gradeId
     * while building their views.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        data = getExtraValue(SchoolConfigDetail::class.java, DataKeys.intentDataKey)
        termId = getExtraValue(Long::class.java, "termId")
        gradeId = getExtraValue(Long::class.java, "gradeId")
        initData(savedInstanceState)
    }

    /**
     * An OK result with this code goes to onEditCallback instead of the picker handling; with the
     * default 0, only a result returned with code 0 matches.
     */
    open fun requestCode():Int{
            return 0
    }
    open fun initData(savedInstanceState: Bundle?) {

    }

     fun setCropWH(w: Int,h:Int): Unit {
        cropW = w
         cropH = h
    }



    /**
     * Changes the caller's map in place by adding termId (0 when null) and gradeId (only when not
     * null), then posts it as the request body, bound to the lifecycle and delivered on the main
     * thread. Both outcomes call disLoading before the hook, and on error the exception's
     * localized message is shown as a toast.
     */
    fun saveGrowthConfig(params: HashMap<String, Any>) {
        params["termId"] = termId ?: 0
        if (gradeId != null) params["gradeId"] = gradeId!!
        onLifecycle(
            RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
                .saveAlbumConfigDetail(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(object : CommonResultCallback<Any?>() {
                    override fun onSuccess(o: Any?) {
                        disLoading()
                        onSaveSuccess()
                    }

                    override fun onError(e: Throwable?) {
                        disLoading()
                        onSaveFailed()
                        ToastUtils.showDeduped(this@GrowthConfigBaseActivity, e?.localizedMessage)
                    }
                })
        )
    }


    open fun onSaveSuccess() {

    }

    open fun onSaveFailed() {

    }


    open fun keyType():String{
        return  ""
    }


    fun moreOperation(hasImage: Boolean) {
        dialogBottomUtil = BottomDialog2(this)
        dialogBottomUtil?.setOnItemClickListener(moreClickListener)
        dialogBottomUtil?.addItem("拍摄", SHOOTING_ID)
        dialogBottomUtil?.addItem("从手机相册选择", SELECT_ID)
        dialogBottomUtil?.show()
    }


    /**
     * Opens the camera or album crop with the current cropW and cropH; any other id only dismisses
     * the dialog.
     */
    val moreClickListener: BottomDialog2.OnItemClickListener =
        BottomDialog2.OnItemClickListener { id ->
            if (id == SHOOTING_ID) {
                PictureHelper.openCameraCrop(
                    this@GrowthConfigBaseActivity,
                    cropW, cropH

                )
            } else if (id == SELECT_ID) {
                PictureHelper.openAlbumCrop(
                    this@GrowthConfigBaseActivity,
                    cropW,cropH
                )
            }
            dialogBottomUtil!!.dismiss()
        }

    open fun onEditCallback(data: Intent?){

    }

    open fun onUploadSuccessCallback(image:MaltMediaMO){

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results, such as a cancelled picker, are ignored here.
        if (resultCode == RESULT_OK) {
            if(requestCode() == requestCode) {
                 onEditCallback(data)
                return
            }else  {
                when (requestCode) {
                    // 图片选择返回
                    188 -> {
                        // Only the first picked item is used, and an empty or null list does
                        // nothing.
                        val mediaList = PictureHelper.obtainMultipleResult(data)
                        if (mediaList != null && mediaList.size > 0) {
                            val img = mediaList[0]
                            selectImagePath = img.getCutPath()
                            // The path is replaced with the cropped path so the upload sends the
                            // cropped file.
                            img.path = img.getCutPath()
                            showLoading()
                            ImageUploadTask2(this@GrowthConfigBaseActivity).setMedia(img)
                                .setCallback(object : ImageUploadTask2.UploadCallback {
                                    override fun onFailure(message: String?) {
                                        this@GrowthConfigBaseActivity.runOnUiThread { dismissLoading();ToastUtils.showDeduped(this@GrowthConfigBaseActivity,"上传失败，请重试") }

                                    }

                                    override fun onSuccess(mediaMO: MaltMediaMO) {
                                        this@GrowthConfigBaseActivity.runOnUiThread { onUploadSuccessCallback(mediaMO) }

                                    }

                                    override fun onFinish() {
                                        this@GrowthConfigBaseActivity.runOnUiThread { dismissLoading() }

                                    }
                                }).execute()
                        }
                    }
                }

            }

        }

    }
}
