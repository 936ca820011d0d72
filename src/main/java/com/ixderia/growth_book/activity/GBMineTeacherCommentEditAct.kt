/*
 * An activity for editing one teacher-and-me comment: typed text up to COUNT_LIMIT characters, an
 * optional voice recording, a template chosen from a web page, and voice-to-text conversion. The
 * TeacherAndMeConfig passed in through the intent is changed in place. After a successful save it
 * is returned through setResult under KEY_COMMENT. Conversion submits an ASR task, then polls it
 * on mHandler until it finishes, fails or the text limit is hit. While that loop runs,
 * mIsConverting blocks saving, deleting the voice and starting another conversion. Both the back
 * key and the close button go through onTryToSave.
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
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelio.base.utils.TransitionUtils
import com.lornelio.malt.api.model.CommentTemplateModel
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.GBCommentDetailMO
import com.lornelio.malt.api.model.GBVoiceConvertResultMO
import com.lornelio.malt.api.model.growth.TeacherAndMeConfig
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
import com.ixderia.growth_book.databinding.ActGrowthMineTeacherCommentEditBinding
import com.ixderia.growth_book.view.GBVoiceView
import com.ixderia.growth_book.vm.GrowthBookViewModel
import java.util.concurrent.atomic.AtomicBoolean

class GBMineTeacherCommentEditAct: BaseEnjoyActivity() {
    companion object {
        private const val TAG = "GBMineTeacherCommentEditAct"
        /**
         * Delay in milliseconds (2000) between polls while the ASR task is still in progress.
         */
        private const val CHECK_VOICE_INTERVAL = 2 * 1000
        /**
         * Denominator of the counter, for example "12/200". Templates are enabled only below it,
         * conversion is refused at or above it, and the initial cursor position is clamped to it.
         */
        private const val COUNT_LIMIT = 200

        //KEY
        private const val KEY_COMMENT = "growth_mine_teacher_model"
        /**
         * The caller receives the edited model back in onActivityResult under the same KEY_COMMENT
         * key, along with the given requestCode.
         */
        fun start(from: Activity, model: TeacherAndMeConfig?, requestCode: Int) {
            val bundle = Bundle()
            bundle.putSerializable(KEY_COMMENT, model)
            RouteUtils.startActivityForResult(from, GBMineTeacherCommentEditAct::class.java, bundle, requestCode)
        }
    }
    var mBinding: ActGrowthMineTeacherCommentEditBinding? = null
    private var mGrowthBookViewModel: GrowthBookViewModel? = null
    private var mModel: TeacherAndMeConfig? = null
    /**
     * Set true only once an ASR task is being submitted. Every terminal path (failure, error,
     * finish, limit reached, task no longer in progress) sets it back to false.
     */
    private val mIsConverting = AtomicBoolean(false)
    /**
     * Runs the delayed poll calls. onDestroy clears all of its callbacks so no poll fires after
     * the activity is gone.
     */
    private var mHandler = Handler()
    /**
     * Snapshot of the editor text taken when the ASR task is accepted. Each poll's text is
     * appended to this snapshot, not to the current text. So with "Hi " in the editor, polls
     * returning "he" then "hello" give "Hi he" then "Hi hello", not a growing concatenation.
     */
    private var tempComment = ""
    private fun initData() {
        // If the extra is missing or of another type, mModel stays null. onUpdate then fills
        // nothing and onSaveContent does nothing.
        val serializable = intent?.getSerializableExtra(KEY_COMMENT)
        mModel = serializable as? TeacherAndMeConfig
    }
    override fun onInit(savedInstanceState: Bundle?) {
        // The binding must exist before initAction, which reads its views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_growth_mine_teacher_comment_edit)
        initData()
        initAction()
    }

    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun initAction() {
        initLoadingView(mBinding?.llLoading)
        mBinding?.etContent?.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                // Runs for every edit, including setText calls made by onUpdate and by template
                // selection, so the counter and template state follow programmatic changes too.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    mBinding?.tvCount?.text = String.format("%d/%d", mBinding?.etContent?.text.toString().length, COUNT_LIMIT)

                    // Emptying the editor re-enables the transfer button after a finished
                    // conversion disabled it, so the voice can be converted again.
                    if (mBinding?.etContent?.text.toString().isEmpty()) {
                        mBinding?.tvTransfer?.text = "转文字"
                        mBinding?.tvTransfer?.setTextColor(resources.getColor(R.color.color_ff9600))
                        mBinding?.tvTransfer?.isEnabled = true
                    }
                    // At exactly 200 characters templates become disabled, because the check is
                    // strictly less than.
                    enableTemplate(mBinding?.etContent?.text.toString().length < COUNT_LIMIT)
                }

                override fun afterTextChanged(s: Editable) {

                }

            })
            requestFocus()
            // The keyboard is shown half a second after focus is requested, rather than
            // immediately.
            postDelayed({
                showSoftInput(mBinding?.etContent)
            }, 500)
        }
        mBinding?.voiceView?.run {
            // Each new recording is stored on the model and shown, which also makes the transfer
            // button visible or hides it when the value is null.
            mDialogViewModel.voiceViewModel.observe(this@GBMineTeacherCommentEditAct, Observer {
                mModel?.voice = it
                onUpdateVoice(it)
            })
            // Returning false cancels the voice delete while a conversion is running, since the
            // task works from this recording.
            mOnVoiceClickListener = GBVoiceView.OnVoiceDeleteListener {
                if (mIsConverting.get()) {
                    ToastUtils.showDeduped(this@GBMineTeacherCommentEditAct, "语音识别中，请稍后操作")
                    false
                } else {
                    true
                }
            }
        }

        //viewmodel
        mGrowthBookViewModel = ViewModelProvider(this).get(GrowthBookViewModel::class.java)
        mGrowthBookViewModel?.run {
            initViewModel(this)
            // Any emission here returns the model and finishes, the same outcome as the success
            // path in onSaveContent.
            saveCommentOfTeacherAndMeResult.observe(this@GBMineTeacherCommentEditAct, Observer {
                val intent = Intent()
                intent.putExtra(KEY_COMMENT, mModel)
                setResult(Activity.RESULT_OK, intent)
                TransitionUtils.finishWithTransition(this@GBMineTeacherCommentEditAct)
            })
        }
        // Fills the views from the model that was passed in.
        onUpdate(mModel)
    }

    /**
     * A null text leaves the editor as it is. A 250-character text gets its cursor placed at 200,
     * otherwise at the end. The transfer button is shown only when a voice exists.
     */
    private fun onUpdate(model: TeacherAndMeConfig?) {
        if (model != null) {
            model.text?.run {
                mBinding?.etContent?.setText(this)
                mBinding?.etContent?.setSelection(if (this.length > COUNT_LIMIT) COUNT_LIMIT else this.length)
            }
            mBinding?.tvCount?.text = String.format("%d/%d", mBinding?.etContent?.text?.length, COUNT_LIMIT)
            mBinding?.voiceView?.setData(model.voice)
            if (model.voice != null) {
                mBinding?.tvTransfer?.visibility = View.VISIBLE
            } else {
                mBinding?.tvTransfer?.visibility = View.GONE
            }
        }
    }
    /**
     * Looks the views up by id instead of through the binding. A null voice only hides the
     * transfer button and leaves the voice view as it was.
     */
    private fun onUpdateVoice(voice: GBCommentDetailMO.GBCommentVoiceMO?) {
        if (voice != null) {
            findViewById<GBVoiceView>(R.id.voiceView).setData(voice)
            findViewById<TextView>(R.id.tv_transfer).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_transfer).visibility = View.GONE
        }
    }

    /**
     * The keyboard is hidden 100 ms later while the web template page opens for this album. The
     * chosen template comes back in onActivityResult.
     */
    fun onChooseTemplate(view: View?) {
        mBinding?.etContent?.postDelayed({
            hideSoftInput()
        }, 100)

        RouteUtils.startWebForResult(this, "${ApiUrls.getMobileUrl()}/bonus/template/wishes?albumId=${mModel?.growthAlbumId}", DataKeys.commentResultCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A chosen template replaces the whole editor text, records its id on the model and
        // re-enables the transfer button for a new conversion.
        if (Activity.RESULT_OK == resultCode && requestCode == DataKeys.commentResultCode) {
            val serializable = data?.getSerializableExtra(DataKeys.commentTemplateKey)
            (serializable as? CommentTemplateModel)?.run {
                mModel?.templateId = this.id
                mBinding?.etContent?.setText(this.content)
                mBinding?.tvTransfer?.text = "转文字"
                mBinding?.tvTransfer?.setTextColor(resources.getColor(R.color.color_ff9600))
                mBinding?.tvTransfer?.isEnabled = true
            }
        }
    }

    fun enableTemplate(enable: Boolean) {
        mBinding?.tvTemplate?.setTextColor(if (enable) resources.getColor(R.color.color_ff9600) else resources.getColor(R.color.color_ccc))
        mBinding?.tvTemplate?.isEnabled = enable
    }

    /**
     * Empty text is rejected even when a voice exists. The text is written into mModel before the
     * request, so the model returned to the caller carries it. The loading view is dismissed on
     * success, failure and error.
     */
    fun onSaveContent(view: View?) {
        if (mIsConverting.get()) {
            ToastUtils.showDeduped(this@GBMineTeacherCommentEditAct, "语音识别中，请稍后操作")
            return
        }
        val content = mBinding?.etContent?.text.toString()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showDeduped(this, "请输入寄语内容")
        } else {
            mModel?.run {
                showLoading()
                this.text = content
                onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2::class.java)
                    .saveTeacherAndMeNode(mModel?.buildCommentParam())
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(object : ResponseCallback<CommonResult<Any?>?>() {
                        override fun onSuccess(o: CommonResult<Any?>?) {
                            if (o != null && o.success) {
                                val intent = Intent()
                                intent.putExtra(KEY_COMMENT, mModel)
                                setResult(Activity.RESULT_OK, intent)
                                TransitionUtils.finishWithTransition(this@GBMineTeacherCommentEditAct)
                            } else {
                                showErrorMessage(o)
                            }
                            disLoading()
                        }

                        override fun onError(e: Throwable) {
                            ToastUtils.showDeduped(this@GBMineTeacherCommentEditAct, e.localizedMessage)
                            disLoading()
                        }

                    }))
            }
        }
    }

    /**
     * Same exit path as the back key: hide the keyboard, then finish or ask for confirmation.
     */
    fun onFinishActivity(view: View?) {
        hideSoftInput()
        onTryToSave()
    }

    fun onTransferVoiceToText(view: View?) {
        // Ignores rapid repeated taps so only one task submission starts per tap burst.
        if (RepeatGuard.isRepeatedClick()) return
        //开始转换声音
        convertVoiceToText()
    }

    /**
     * Checks run in a fixed order: a conversion already running, the text limit, then a recorded
     * voice. mIsConverting is raised only after all three pass. Null voice fields are sent as
     * empty strings.
     */
    private fun convertVoiceToText() {
        if (mIsConverting.get()) {
            ToastUtils.showDeduped(this@GBMineTeacherCommentEditAct, "语音识别中，请稍后操作")
            return
        }
        if (mBinding?.etContent?.text.toString().length >= COUNT_LIMIT) {
            ToastUtils.showDeduped(this@GBMineTeacherCommentEditAct, "寄语内容已达${COUNT_LIMIT}字")
            mIsConverting.set(false)
            return
        }
        if (mModel?.voice != null) {
            showLoading()
            mIsConverting.set(true)
            val param: MutableMap<String, Any> = ArrayMap()
            mModel?.voice?.run {
                param["bucketName"] = bucketName ?: ""
                param["objectKey"] = objectKey ?: ""
                param["duration"] = duration ?: ""
                param["voiceFile"] = url ?: ""
                onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2::class.java)
                    .submitVoiceAsrTask(RequestParams.toRequestBody(param))
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(object : ResponseCallback<CommonResult<String>?>() {
                        // On acceptance the loading view stays shown. The first poll with the
                        // returned task id runs one second later.
                        override fun onSuccess(b: CommonResult<String>?) {
                            if (b != null && b.success) {
                                tempComment = mBinding?.etContent?.text.toString()
                                mHandler.postDelayed({
                                    checkVoiceToText(b.model,false)
                                }, 1000)
                            } else {
                                disLoading()
                                mIsConverting.set(false)
                                showErrorMessage(b)
                            }
                        }

                        override fun onError(e: Throwable) {
                            disLoading()
                            mIsConverting.set(false)
                            ToastUtils.showDeduped(this@GBMineTeacherCommentEditAct, e.localizedMessage)

                        }
                    }))
            }

        } else {
            ToastUtils.showDeduped(this@GBMineTeacherCommentEditAct, "请先录制语音")
            mIsConverting.set(false)
        }
    }
    /**
     * One poll of the ASR task. stopNow true asks the server to end the task. Each response either
     * ends the loop or schedules the next poll on mHandler.
     */
    fun checkVoiceToText(id: String,stopNow:Boolean) {
        val paramMap: MutableMap<String, Any> = ArrayMap()
        paramMap["taskId"] = id
        paramMap["stopNow"] = stopNow
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2::class.java)
            .checkVoiceAsrResult(RequestParams.toRequestBody(paramMap))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ResponseCallback<CommonResult<GBVoiceConvertResultMO?>?>() {
                override fun onSuccess(myId: CommonResult<GBVoiceConvertResultMO?>?) {
                    if (myId != null && myId.model != null && myId.success) {
                        // An empty result or the literal string "null" leaves the model text
                        // unchanged.
                        if (!TextUtils.isEmpty(myId.model!!.text) && !TextUtils.equals(myId.model?.text,"null")) {
                            mModel?.text = tempComment + myId.model!!.text
                        }
                        // A finished task disables the transfer button until the editor is emptied
                        // or a template is chosen, then pushes the combined text into the editor.
                        if (myId.model!!.isFinish) {
                            disLoading()
                            mIsConverting.set(false)
                            mBinding?.tvTransfer?.text = "已转换文字"
                            mBinding?.tvTransfer?.setTextColor(resources.getColor(R.color.color_ccc))
                            mBinding?.tvTransfer?.isEnabled = false
                            onUpdate(mModel)
                        } else {
                            // This reads the editor before onUpdate below writes the new text, so
                            // it reflects the previous poll's result. Reaching the limit ends the
                            // loading state and sends one immediate stopNow request, whose
                            // response goes through this same handler.
                            if (mBinding?.etContent?.text.toString().length >= COUNT_LIMIT) {
                                disLoading()
                                mIsConverting.set(false)
                                onUpdate(mModel)
                                mHandler.post({
                                    checkVoiceToText(id,true)
                                })
                            } else {
                                // Still in progress: the partial text is shown and the next poll
                                // runs after CHECK_VOICE_INTERVAL.
                                if(myId.model?.isIng!!){
                                    onUpdate(mModel)
                                    mHandler.postDelayed({
                                        checkVoiceToText(id,false)
                                    }, CHECK_VOICE_INTERVAL.toLong())
                                }else{
                                    // Not finished and not in progress counts as a failure, and
                                    // the server's status is shown in the toast.
                                    disLoading()
                                    mIsConverting.set(false)
                                    ToastUtils.showDeduped(this@GBMineTeacherCommentEditAct, "语音转换失败: ${myId.model?.status}")
                                }
                            }

                        }

                    } else {
                        disLoading()
                        mIsConverting.set(false)
                        showErrorMessage(myId)
                    }
                }

                override fun onError(e: Throwable) {
                    disLoading()
                    mIsConverting.set(false)
                    ToastUtils.showDeduped(this@GBMineTeacherCommentEditAct, e.localizedMessage)

                }

            }))
    }

    /**
     * super is not called, so leaving happens only through onTryToSave's finish or its dialog.
     */
    override fun onBackPressed() {
        onTryToSave()
    }

    /**
     * Finishes at once only when both the text and the voice are empty. Any other content opens
     * the confirm dialog, even if nothing changed since loading. Index 1, the second listed
     * button, finishes, and any other index only dismisses the dialog.
     */
    private fun onTryToSave() {
        if (TextUtils.isEmpty(mBinding?.etContent?.text.toString())) {
            if (mBinding?.voiceView?.isVoiceEmpty == true) {
                TransitionUtils.finishWithTransition(this)
                return
            }
        }
        val dialog = CenterDialog(this).setTitleColor(resources.getColor(R.color.color_030303))
            .setRightButtonColor(resources.getColor(R.color.color_ff9600))
            .setBoldTitle(true)
        dialog.showTwoButtonNoContent("当前内容还未保存，退出后内容将丢失。确定要退出吗？", "取消", "退出")
        dialog.setCallback { buttonIndex ->
            dialog.dismiss()
            if (buttonIndex == 1) {
                TransitionUtils.finishWithTransition(this@GBMineTeacherCommentEditAct)
            }
        }
    }
}
