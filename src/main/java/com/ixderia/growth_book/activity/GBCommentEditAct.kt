/*
 * Runs an editing screen for a growth-book message that combines typed text with an optional
 * recorded voice clip. The detail model comes in through the launching intent and is drawn by
 * onUpdate. It is kept in step as a voice is recorded, a template is picked from a web page, or
 * speech recognition fills in text. Speech recognition submits a task and then polls for its
 * result through a Handler, with mIsConverting blocking saves, voice deletion and new conversions
 * until polling ends. Saving posts the fields to the server and hands the updated model back to
 * the caller as the activity result; leaving with unsaved input asks for confirmation first.
 */
package com.ixderia.growth_book.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.View
import androidx.lifecycle.Observer
import com.lornelio.base.utils.TransitionUtils
import com.lornelio.malt.api.model.CommentTemplateModel
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.GBCommentDetailMO
import com.lornelio.malt.api.model.GBVoiceConvertResultMO
import com.lornelio.malt.api.service.GrowthAlbumApi2
import com.lornelio.malt.biz.config.ApiUrls
import com.lornelio.malt.biz.navigation.RouteUtils
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.constants.DataKeys
import com.solnorio.android.dialog.CenterDialog
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.RepeatGuard
import com.ixderia.growth_book.R
import com.ixderia.growth_book.view.GBVoiceView
import kotlinx.android.synthetic.main.act_growth_comment_edit.*
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 成长之书-寄语编辑页面
 */
open class GBCommentEditAct : BaseEnjoyActivity() {
    /**
     * Only compared with "PARENT" to hide the template button; initData overwrites this default,
     * with null if the extra is missing.
     */
    private var mType: String? = "TEACHER"
    /**
     * Shared state for the whole screen: the voice observer, the template result and recognition
     * polling write into it, and onUpdate and onSaveContent read from it. When null, nothing is
     * loaded and saving sends no request.
     */
    private var mModel: GBCommentDetailMO? = null
    /**
     * Set while a recognition task is submitted or being polled; every path that ends polling
     * (finished, limit reached, failed status, error result, request failure) clears it.
     */
    private val mIsConverting = AtomicBoolean(false)

    /**
     * Reads the same "growth_comment_model" key that onSaveContent later uses to return the edited
     * model.
     */
    private fun initData() {
        mType = intent?.getStringExtra("blessRole")
        mModel = intent?.getSerializableExtra("growth_comment_model") as? GBCommentDetailMO
    }

    override fun getPageName(): String {
        return "GBCommentEditAct"
    }

    /**
     * initData must run after the layout is set and before onUpdate, since onUpdate reads both the
     * views and mModel.
     */
    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.act_growth_comment_edit)

        initLoadingView(ll_loading)

        initData()

        mModel?.let {
            onUpdate(it)
        }

        et_content.requestFocus()
        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Recomputes from the whole text on each change: 37 chars shows "37/200". Clearing the
            // field resets the convert button so the voice can be converted again. The template
            // button stays enabled only while fewer than 200 chars are entered.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                tv_count.text = String.format("%d/%d", et_content.text.toString().length, COUNT_LIMIT)
                if (et_content.text.toString().isEmpty()) {
                    tv_transfer.text = "转文字"
                    tv_transfer.setTextColor(resources.getColor(R.color.color_ff9600))
                    tv_transfer.isEnabled = true
                }
                enableTemplate(et_content.text.toString().length < COUNT_LIMIT)
            }
        })

        // When the voice view reports a new or removed recording, the model is updated first so
        // later saves and conversions use the current voice, then the convert button is shown or
        // hidden.
        voiceView.mDialogViewModel.voiceViewModel.observe(this, Observer {
            val voiceMO = it as GBCommentDetailMO.GBCommentVoiceMO?
            mModel?.setVoice(voiceMO)
            onUpdateVoice(voiceMO)
        })

        voiceView.mOnVoiceClickListener = (object : GBVoiceView.OnVoiceDeleteListener {
            // Refuses deletion while mIsConverting is set, showing a toast instead.
            override fun canDelete(): Boolean {
                return if (mIsConverting.get()) {
                    ToastUtils.showDeduped(this@GBCommentEditAct, "语音识别中，请稍后操作")
                    false
                } else {
                    true
                }
            }
        })

        et_content.postDelayed({ showSoftInput(et_content) }, 500)
    }

    /**
     * Redraws the form from a model: text, counter, voice and button visibility. It is called at
     * start and after each recognition poll, so it replaces whatever is in the field with
     * model.comment when that is non-null.
     */
    private fun onUpdate(model: GBCommentDetailMO?) {
        if (model != null) {
            model.comment?.let {
                et_content.setText(it)
                // The cursor goes to the end of the text but never past index 200: a 150-char
                // comment puts it at 150, a 230-char one at 200.
                et_content.setSelection(if (it.length > COUNT_LIMIT) COUNT_LIMIT else it.length)
            }
            tv_count.text = String.format("%d/%d", et_content.text.length, COUNT_LIMIT)

            // The convert button is visible only when buildVoice returns a voice.
            voiceView.setData(model.buildVoice())
            if (model.buildVoice() != null) {
                tv_transfer.visibility = View.VISIBLE
            } else {
                tv_transfer.visibility = View.GONE
            }
            // Hidden for the parent role only; any other role, including null, shows it.
            tv_template.visibility = if (mType == "PARENT") View.GONE else View.VISIBLE
        }
    }

    /**
     * Unlike onUpdate, a null voice leaves voiceView's data untouched and only hides the convert
     * button.
     */
    private fun onUpdateVoice(voiceMO: GBCommentDetailMO.GBCommentVoiceMO?) {
        if (voiceMO != null) {
            voiceView.setData(voiceMO)
            tv_transfer.visibility = View.VISIBLE
        } else {
            tv_transfer.visibility = View.GONE
        }
    }

    /**
     * Hides the keyboard after 100 ms and opens the template web page for this album; the choice
     * comes back through onActivityResult with DataKeys.commentResultCode.
     */
    fun onChooseTemplate(view: View) {
        et_content.postDelayed({ hideSoftInput() }, 100)
        RouteUtils.startWebForResult(this,
            "${ApiUrls.getMobileUrl()}/bonus/template/wishes?albumId=${mModel?.albumId}",
            DataKeys.commentResultCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            // A picked template replaces the whole text and its id is stored for saving. The
            // convert button is re-enabled so the voice can be converted into the new text.
            if (requestCode == DataKeys.commentResultCode) {
                (data?.getSerializableExtra(DataKeys.commentTemplateKey) as? CommentTemplateModel)?.let {
                    mModel?.templateId = it.id
                    et_content.setText(it.content)
                    tv_transfer.text = "转文字"
                    tv_transfer.setTextColor(resources.getColor(R.color.color_ff9600))
                    tv_transfer.isEnabled = true
                }
            }
        }
    }

    /**
     * False greys out and disables the template button; true restores the active colour.
     */
    private fun enableTemplate(state: Boolean) {
        tv_template.setTextColor(resources.getColor(if (state) R.color.color_ff9600 else R.color.color_ccc))
        tv_template.isEnabled = state
    }

    /**
     * Rejected while recognition runs or when the text is empty. Missing model fields are sent as
     * empty strings. On success the text is written into mModel and returned to the caller under
     * "growth_comment_model" before the activity closes. The loading view is dismissed on every
     * outcome.
     */
    fun onSaveContent(view: View) {
        if (mIsConverting.get()) {
            ToastUtils.showDeduped(this, "语音识别中，请稍后操作")
            return
        }
        val content = et_content.text.toString()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showDeduped(this, "请输入寄语内容")
            return
        }
        if (mModel != null) {
            showLoading()
            val params = ArrayMap<String, Any>()
            params["albumId"] = mModel?.albumId ?: ""
            params["commentId"] = mModel?.commentId ?: ""
            params["templateId"] = mModel?.templateId ?: ""
            params["comment"] = content
            params["voiceFile"] = mModel?.buildVoice()?.url ?: ""
            params["voiceDuration"] = mModel?.buildVoice()?.duration ?: ""
            params["bucketName"] = mModel?.buildVoice()?.bucketName ?: ""
            params["objectKey"] = mModel?.buildVoice()?.objectKey ?: ""
            onLifecycle(RetrofitClient.getInstance().create<GrowthAlbumApi2>(GrowthAlbumApi2::class.java)
                .saveAlbumComment(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<*>>() {
                    override fun onSuccess(result: CommonResult<*>?) {
                        if (result != null && result.success) {
                            ToastUtils.showDeduped(this@GBCommentEditAct, "更新成功")

                            mModel?.comment = content

                            val intent: Intent = Intent()
                            intent.putExtra("growth_comment_model", mModel)
                            setResult(Activity.RESULT_OK, intent)
                            TransitionUtils.finishWithTransition(this@GBCommentEditAct)

                        } else {
                            showErrorMessage(result)
                        }
                        disLoading()
                    }

                    override fun onFailure(t: Throwable) {
                        ToastUtils.showDeduped(this@GBCommentEditAct, t.localizedMessage)
                        disLoading()
                    }
                })
            )
        }
    }

    /**
     * Goes through the same unsaved-changes check as the back key.
     */
    fun onFinishActivity(view: View) {
        hideSoftInput()
        onTryToSave()
    }

    fun onTransferVoiceToText(view: View) {
        // Ignores rapid repeated taps.
        if (RepeatGuard.isFastClick()) return
        convertVoiceToText()
    }

    /**
     * voice to text
     */
    private fun convertVoiceToText() {
        // Guards, in order: one task at a time, no conversion once the text has reached 200 chars,
        // and a recorded voice is required.
        if (mIsConverting.get()) {
            ToastUtils.showDeduped(this, "语音识别中，请稍后操作")
            return
        }
        if (et_content.text.toString().length >= COUNT_LIMIT) {
            ToastUtils.showDeduped(this, "寄语内容已达200字")
            mIsConverting.set(false)
            return
        }
        val voiceModel = mModel?.buildVoice()
        if (voiceModel != null) {
            showLoading()

            // Set before the request goes out, so a second tap during the network call is
            // rejected.
            mIsConverting.set(true)
            val params = ArrayMap<String, Any>()
            params["bucketName"] = voiceModel.bucketName ?: ""
            params["objectKey"] = voiceModel.objectKey ?: ""
            params["duration"] = voiceModel.duration ?: ""
            params["voiceFile"] = voiceModel.url ?: ""
            onLifecycle(RetrofitClient.getInstance().create<GrowthAlbumApi2>(GrowthAlbumApi2::class.java)
                .submitVoiceAsrTask(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<String>>() {
                    override fun onSuccess(result: CommonResult<String>?) {
                        if (result != null && result.success) {
                            // Snapshot of the text before conversion. Each poll rebuilds
                            // mModel.comment as this snapshot plus the latest returned text, so a
                            // newer result replaces the older one instead of being added after it.
                            tempComment = et_content.text.toString()
                            // result.model is the task id. The first poll runs after
                            // CHECK_VOICE_INTERVAL / 2 = 2000 / 2 = 1000 ms; later polls wait the
                            // full 2000 ms.
                            mHandler.postDelayed({
                                checkVoiceToText(result.model as String, false)
                            }, GBCommentEditAct.CHECK_VOICE_INTERVAL / 2.toLong())
                        } else {
                            disLoading()
                            mIsConverting.set(false)
                            showErrorMessage(result)
                        }
                    }

                    override fun onFailure(t: Throwable) {
                        disLoading()
                        mIsConverting.set(false)
                        ToastUtils.showDeduped(this@GBCommentEditAct, t.localizedMessage)
                    }
                })
            )
        } else {
            ToastUtils.showDeduped(this, "请先录制语音")
            mIsConverting.set(false)
        }
    }

    /**
     * Holds the delayed poll callbacks; onDestroy clears it so no poll runs after the screen is
     * gone.
     */
    private var mHandler = Handler()
    private var tempComment: String = ""

    /**
     * One poll of the recognition task; with stopNow true, the request carries the stopNow flag.
     * The response picks the next step: finished, text limit reached, still running, or failed.
     */
    fun checkVoiceToText(id: String, stopNow: Boolean) {
        val params = ArrayMap<String, Any>()
        params["taskId"] = id
        params["stopNow"] = stopNow
        onLifecycle(RetrofitClient.getInstance().create<GrowthAlbumApi2>(GrowthAlbumApi2::class.java)
            .checkVoiceAsrResult(RequestParams.toRequestBody(params))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ResponseCallback<CommonResult<GBVoiceConvertResultMO>>() {
                override fun onSuccess(result: CommonResult<GBVoiceConvertResultMO>?) {
                    if (result != null && result.model != null && result.success) {

                        // Skips an empty text and the literal string "null".
                        if (!TextUtils.isEmpty(result.model?.text) && !TextUtils.equals(result.model?.text, "null")) {
                            mModel?.comment = tempComment + result.model?.text
                        }
                        // Finished: loading stops and the button is marked converted and disabled,
                        // so the same voice is not converted again until the text is cleared or a
                        // template is picked.
                        if (result.model?.isFinish == true) {
                            disLoading()
                            mIsConverting.set(false)
                            tv_transfer.text = "已转换文字"
                            tv_transfer.setTextColor(resources.getColor(R.color.color_ccc))
                            tv_transfer.isEnabled = false
                            onUpdate(mModel)
                        } else {
                            // The field already holds 200 chars: local state is reset and one
                            // immediate request is sent with stopNow = true.
                            if (et_content.text.toString().length >= COUNT_LIMIT) {
                                disLoading()
                                mIsConverting.set(false)
                                onUpdate(mModel)
                                mHandler.post { checkVoiceToText(id, true) }
                            } else {
                                // Still running: the partial text is shown and the next poll runs
                                // in 2000 ms.
                                if (result.model?.isIng == true) {
                                    onUpdate(mModel)
                                    mHandler.postDelayed(
                                        { checkVoiceToText(id, false) },
                                        CHECK_VOICE_INTERVAL.toLong()
                                    )
                                } else {
                                    // Neither finished nor running: treated as failed, with the
                                    // returned status shown in the toast.
                                    disLoading()
                                    mIsConverting.set(false)
                                    ToastUtils.showDeduped(
                                        this@GBCommentEditAct,
                                        "语音转换失败: " + result.model?.status
                                    )
                                }
                            }
                        }
                    } else {
                        disLoading()
                        mIsConverting.set(false)
                        showErrorMessage(result)
                    }
                }

                override fun onFailure(t: Throwable) {
                    disLoading()
                    mIsConverting.set(false)
                    ToastUtils.showDeduped(this@GBCommentEditAct, t.localizedMessage)
                }
            }))
    }

    companion object {
        private const val TAG = "GBCommentEditAct"
        private const val COUNT_LIMIT = 200 //字数限制
        /**
         * 2000 ms between polls; the first poll after submitting waits half of this.
         */
        private const val CHECK_VOICE_INTERVAL = 2 * 1000 //查询文字转换间隔时长

    }

    /**
     * super is not called, so the back key never closes the screen directly; onTryToSave decides.
     */
    override fun onBackPressed() {
        onTryToSave()
    }

    override fun onDestroy() {
        // Drops pending polls so no callback touches the views after destruction.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Closes at once when there is no text and no voice. Otherwise it shows a two-button dialog
     * where only callback index 1 closes the screen and any other index just dismisses the dialog.
     */
    private fun onTryToSave() {
        if (TextUtils.isEmpty(et_content.text.toString()) && voiceView.isVoiceEmpty) {
            TransitionUtils.finishWithTransition(this)
        } else {
            val fgDialog = CenterDialog(this)
                .setTitleColor(resources.getColor(R.color.color_030303))
                .setRightButtonColor(resources.getColor(R.color.color_ff9600))
                .setBoldTitle(true)
            fgDialog.showTwoButtonNoContent("当前内容还未保存，退出后内容将丢失。确定要退出吗？", "取消", "退出")
            fgDialog.setCallback(object : CenterDialog.ClickCallback {
                override fun onClick(which: Int) {
                    fgDialog.dismiss()
                    if (which == 1) {
                        TransitionUtils.finishWithTransition(this@GBCommentEditAct)
                    }
                }
            })
        }
    }
}
