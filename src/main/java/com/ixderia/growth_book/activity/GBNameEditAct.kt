/*
 * Collects a signature name for a growth album and returns it to the caller as an activity result.
 * launch puts the album id, current sign, title and hint into extras and starts this screen for a
 * result. onInit binds the layout and then calls initData, which copies the extras into fields
 * that initAction reads, so that order must hold. onSaveName passes a non-empty name to
 * GrowthBookViewModel. Only its saveNameOfTeacherAndMeResult observer stores the name, sets
 * RESULT_OK with it and finishes.
 */
package com.ixderia.growth_book.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelio.base.TextWatcherAdapter
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.biz.utils.setVisible
import com.solnorio.android.common.SpHelper
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.growth_book.R
import com.ixderia.growth_book.databinding.ActGrowthNameEditBinding
import com.ixderia.growth_book.util.LengthLimitFilter
import com.ixderia.growth_book.vm.GrowthBookViewModel

class GBNameEditAct : BaseEnjoyActivity() {

    private var mBinding: ActGrowthNameEditBinding? = null

    private var mAlbumId: String? = null
    private var mSign: String? = null
    private var mTitle: String? = null
    private var mHint: String? = null

    private var mGrowthBookViewModel: GrowthBookViewModel? = null

    companion object {
        private const val TAG = "GBNameEditAct"
        /**
         * The extra keys written here are the ones initData reads back. A null requestCode is sent
         * as 0, and the hint falls back to a fixed Chinese prompt when omitted.
         */
        fun launch(
            from: Activity,
            growthAlbumId: String?,
            sign: String?,
            signTitle: String?,
            signHint: String = "请输入署名，比如：亲爱的老师…",
            requestCode: Int?
        ) {
            val bundle = Bundle()
            bundle.putString("growthAlbumId", growthAlbumId)
            bundle.putString("sign", sign)
            bundle.putString("sign_title", signTitle)
            bundle.putString("sign_hint", signHint)
            val iRequestCode: Int = requestCode ?: 0
            RouteUtils.startActivityForResult(
                from,
                GBNameEditAct::class.java,
                bundle,
                iRequestCode
            )
        }
    }

    override fun onInit(bundle: Bundle?) {
        mBinding =
            DataBindingUtil.setContentView<ActGrowthNameEditBinding>(this, R.layout.act_growth_name_edit)
        initLoadingView(mBinding?.llLoading)
        initData()
        initAction()
    }

    private fun initData() {
        mAlbumId = intent?.getStringExtra("growthAlbumId")
        mSign = intent?.getStringExtra("sign")
        mTitle = intent?.getStringExtra("sign_title")
        mHint = intent?.getStringExtra("sign_hint")
    }

    internal fun initAction() {
        mBinding?.etContent?.apply {
            filters = arrayOf(LengthLimitFilter(40))
            hint = mHint
            // This listener also fires for the setText in onUpdate, so a prefilled name shows the
            // clear button from the start. Clearing the text hides the button.
            addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    mBinding?.ivClose?.setVisible(s.isNotEmpty())
                }
            })
            // Opens the keyboard 500 ms later rather than at once, after onUpdate has already
            // requested focus.
            postDelayed({
                showSoftInput(mBinding?.etContent)
            }, 500)
        }

        mTitle?.let { text ->
            mBinding?.tvToolbarCenterTitle?.text = text
        }

        mGrowthBookViewModel = ViewModelProvider(this).get(GrowthBookViewModel::class.java)
        mGrowthBookViewModel?.apply {

            loading.observe(this@GBNameEditAct, Observer { loading ->
                if (loading) {
                    showLoading()
                } else {
                    disLoading()
                }
            })

            toast.observe(this@GBNameEditAct, Observer { toast ->
                ToastUtils.showDeduped(this@GBNameEditAct, toast)
            })

            // Saves the name under last_grow_sign_name, which onUpdate reads as its fallback next
            // time. The name is returned under the same sign key that launch used for input.
            saveNameOfTeacherAndMeResult.observe(this@GBNameEditAct, Observer{
                val intent = Intent()
                SpHelper.put("last_grow_sign_name", it)
                intent.putExtra("sign", it)
                setResult(Activity.RESULT_OK, intent)
                onFinishActivity(null)
            })

        }

        onUpdate(mSign)


    }

    private fun onUpdate(sign: String?) {
        // With no sign passed (null or empty), the field gets the last saved name, or stays empty
        // if there is none. Only a passed sign also moves the cursor to its end; for example, a
        // sign of length 3 puts the cursor after the third character.
        if (TextUtils.isEmpty(sign)) {
            mBinding?.etContent?.setText(SpHelper.getString("last_grow_sign_name", ""))
        } else {
            sign?.let {
                mBinding?.etContent?.setText(it)
                mBinding?.etContent?.setSelection(it.length)
            }
        }
        mBinding?.etContent?.requestFocus()
    }

    fun onClearEditText(v: View?) {
        mBinding?.etContent?.text?.clear()
        mBinding?.etContent?.requestFocus()
    }

    fun onSaveName(v: View?) {
        val sign = mBinding?.etContent?.text.toString()
        // Empty input only shows a toast. No request is sent and the screen stays open.
        if (sign.isEmpty()) {
            ToastUtils.showDeduped(this, "请输入署名")
            return
        } else {

            mGrowthBookViewModel?.saveNameOfTeacherAndMe(mAlbumId, sign)

        }
    }

    /**
     * Called by the toolbar with a view and by the save observer with null. The keyboard is hidden
     * before finish.
     */
    fun onFinishActivity(v: View?) {
        hideSoftInput()
        finish();
    }

}
