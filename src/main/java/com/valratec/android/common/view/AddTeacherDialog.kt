/*
 * Shows a dialog for one adviser. showAdviser loads the QR image and name, wires three debounced
 * buttons and then shows the dialog itself, so callers construct the dialog and call showAdviser
 * rather than show. The QR URL stored by showAdviser is the only state that downloadQrCode reads.
 * The save button calls downloadQrCode only after the storage permission check passes. Save
 * results come back through two private singleton callbacks that post toasts on the main thread,
 * and a thrown exception posts the same failure toast.
 */
package com.valratec.android.common.view

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.R
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.model.AdviserInfoModel
import com.valratec.android.common.utils.ImageDownloadUtil
import com.valratec.android.common.utils.PermissionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AddTeacherDialog(private val activity: Activity , themeResId: Int = R.style.CustomDialog) :
    Dialog(activity, themeResId) {

    /**
     * Stays empty until showAdviser runs, and a null wechat_qr_code also leaves it empty;
     * downloadQrCode passes it on as is.
     */
    private var qrCodeUrl:String=""
    init {
        // The content is inflated here, before any showAdviser call, so every findViewById there
        // resolves against this layout; the back key and touches outside both cancel the dialog.
        setCancelable(true)
        val editView = View.inflate(context, R.layout.add_teacher_dialog_layout, null)
        setContentView(editView)
        setCanceledOnTouchOutside(true)
    }

    fun showAdviser(adviser: AdviserInfoModel){

        ImageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.teacherQrCode), adviser.wechat_qr_code)
        qrCodeUrl=adviser.wechat_qr_code?:""

        val teacherNameTv = findViewById<TextView>(R.id.teacherNameTv)!!
        teacherNameTv.text="扫码添加：${adviser.nickname}"

        val saveQrCodeImg = findViewById<YuantiTextView>(R.id.saveQrCodeImg)!!
        saveQrCodeImg.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(v: View) {
                // The download starts only when the permission check returns true; otherwise this
                // click does nothing more.
                if (PermissionUtils.checkStoragePermission(activity, AppConfig.retryCode)) {
                    downloadQrCode()
                }

            }
        })

        val copyWechat = findViewById<YuantiTextView>(R.id.copyWechat)!!
        copyWechat.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(v: View) {
                val s = adviser.wechat_account
                // A null wechat_account skips both the clipboard copy and the toast.
                if(s!=null){
                    UiUtils.copyToClipboard(activity, s)
                    ToastHelper.getInstance().show("复制成功")

                }

            }
        })

        val addTeacherCloseBtn = findViewById<ImageView>(R.id.addTeacherCloseBtn)!!
        addTeacherCloseBtn.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(v: View) {
                dismiss()
            }
        })



        // Because show is called here, each call of showAdviser binds the views and listeners
        // again before the dialog is displayed.
        show()
    }

    fun downloadQrCode() {
        try {
            // The current time in milliseconds, as a string, is the third argument, so saves made
            // in different milliseconds pass different values.
            ImageDownloadUtil.downloadAndSaveImage(
                this.activity,
                qrCodeUrl ,
                System.currentTimeMillis().toString(),
                SaveSuccessHandler,
                SaveFailureHandler
            )
        }catch (e:Exception){
            // This is posted through Dispatchers.Main, like the two handlers below, so the toast
            // runs on the main thread whatever thread calls downloadQrCode.
            GlobalScope.launch(Dispatchers.Main) {
                ToastHelper.getInstance().show("二维码保存失败")
            }
        }
    }

   /**
    * This is the success callback, and its String argument is not read; launching on
    * Dispatchers.Main keeps the toast on the main thread whichever thread invokes it.
    */
   private object SaveSuccessHandler:(String)->Unit{
        override operator fun invoke(p1: String ) {
            GlobalScope.launch(Dispatchers.Main) {
                ToastHelper.getInstance().show("二维码保存成功")
            }
        }

    }

   /**
    * This is the failure callback and takes no arguments; it shows the same toast text as the
    * catch block in downloadQrCode.
    */
   private object SaveFailureHandler:()->Unit{
        override fun invoke() {
            showFailureToast()
        }
        private fun showFailureToast() {
            GlobalScope.launch(Dispatchers.Main) {
                ToastHelper.getInstance().show("二维码保存失败")
            }
        }
    }

}
