/*
 * Edits the signature on a growth album comment and hands the updated comment back to the caller.
 * onInit reads the role and the comment from the intent, sets the input's length filter and a
 * role-based hint, prefills the input and opens the keyboard after a delay. onSaveName posts
 * albumId, commentId and the new sign. On a success code it stores the sign as the last one used,
 * writes it into the comment, sets RESULT_OK with the comment under "growth_comment_model" and
 * closes the screen.
 */
package com.ixderia.growth_book.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.lornelio.base.utils.TransitionUtils
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.GBCommentDetailMO
import com.lornelio.malt.api.service.GrowthAlbumApi2
import com.solnorio.android.common.SpHelper
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.growth_book.R
import com.ixderia.growth_book.util.LengthLimitFilter

class GBCommentNameEditAct : BaseEnjoyActivity() {

    companion object {
        private const val TAG = "GBCommentNameEditAct"
    }

    override fun getPageName(): String {
        return TAG
    }

    /**
     * initData replaces the "TEACHER" default with the "blessRole" extra, which can leave it null;
     * any value other than "PARENT" gets the teacher hint.
     */
    private var mType: String? = "TEACHER"
    private var mModel: GBCommentDetailMO? = null
    private val mNameLengthFilter = LengthLimitFilter(40)

    private fun initData() {
        mType = intent?.getStringExtra("blessRole")
        mModel = intent?.getSerializableExtra("growth_comment_model") as? GBCommentDetailMO
    }

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_growth_comment_name_edit)
        initLoadingView(findViewById<LinearLayout>(R.id.ll_loading))
        // Must run before the hint and onUpdate below, because they read mType and mModel.
        initData()
        findViewById<EditText>(R.id.et_content).filters = arrayOf(mNameLengthFilter)
        findViewById<EditText>(R.id.et_content).hint = if ("PARENT" == mType) "请输入署名，比如：亲爱的妈妈…" else "请输入署名，比如：亲爱的老师…"
        // The keyboard is requested 500 ms later, through the input's own postDelayed, not during
        // onInit.
        findViewById<EditText>(R.id.et_content).postDelayed({ showSoftInput(findViewById<EditText>(R.id.et_content)) }, 500)
        onUpdate(mModel?.sign)
        TransitionUtils.setTransitionName(findViewById<EditText>(R.id.et_content), "share_teacher_name")
    }

    /**
     * A null or empty sign falls back to the last sign saved after a successful request, or to
     * empty text if none was stored. Otherwise the sign is shown with the cursor at its end: a
     * 5-character sign gets selection 5. Returns whether the input took focus, which onInit
     * ignores.
     */
    private fun onUpdate(name: String?): Boolean {
        if (TextUtils.isEmpty(name)) {
            findViewById<EditText>(R.id.et_content).setText(SpHelper.getString(
                "last_grow_comment_sign_name",
                ""
            ))
        } else {
            findViewById<EditText>(R.id.et_content).setText(name)
            findViewById<EditText>(R.id.et_content).setSelection(name?.length ?: 0)
        }
        return findViewById<EditText>(R.id.et_content).requestFocus()
    }

    fun onClearEditText(view: View) {
        findViewById<EditText>(R.id.et_content).text.clear()
        findViewById<EditText>(R.id.et_content).requestFocus()
    }

    fun onSaveName(view: View) {
        val name = findViewById<EditText>(R.id.et_content).text.toString()
        // Only a completely empty string is rejected; whitespace-only text still goes to the
        // request.
        if (name.isEmpty()) {
            ToastUtils.showDeduped(this, "请输入署名")
            return
        }

        // Without a comment model nothing is sent, and the screen stays open with no message.
        if (null != mModel) {
            showLoading()
            val params = ArrayMap<String, Any>()
            params["albumId"] = mModel?.albumId ?: ""
            params["commentId"] = mModel?.commentId ?: ""
            params["sign"] = name
            onLifecycle(
                    RetrofitClient.getInstance()
                            .create(GrowthAlbumApi2::class.java)
                            .saveAlbumComment(RequestParams.toRequestBody(params))
                            .compose(RxSchedulers.ioToMain())
                            .subscribeWith(object : ResponseCallback<CommonResult<*>>() {
                                override fun onSuccess(result: CommonResult<*>?) {
                                    // A null result or a non-success code shows the error message
                                    // and leaves the screen open; both branches dismiss the
                                    // loading view afterwards.
                                    if (null != result && result.isSuccessCode) {
                                        val intent = Intent()
                                        // Written only after a successful save, so onUpdate
                                        // prefills with the last sign the server accepted.
                                        SpHelper.put(
                                                "last_grow_comment_sign_name",
                                                name
                                        )
                                        mModel?.sign = name
                                        intent.putExtra("growth_comment_model", mModel)
                                        setResult(Activity.RESULT_OK, intent)
                                        onFinishActivity(null)
                                    } else {
                                        showErrorMessage(result)
                                    }
                                    disLoading()
                                }

                                // Network or parsing failures show the throwable's localized
                                // message and dismiss the loader; the screen stays open.
                                override fun onError(e: Throwable) {
                                    ToastUtils.showDeduped(this@GBCommentNameEditAct, e.localizedMessage)
                                    disLoading()
                                }
                            })
            )
        }
    }

    /**
     * The view parameter is unused and nullable, so code can call this with null, as onSuccess
     * does; the keyboard is hidden before finish.
     */
    fun onFinishActivity(view: View?) {
        hideSoftInput()
        finish()
    }
}
