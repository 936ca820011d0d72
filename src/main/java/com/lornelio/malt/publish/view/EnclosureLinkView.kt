/*
 * Shows one link attachment and lets the user delete or open it. It follows the same pattern as
 * the file view. The model is bound into an inflated layout. A delete tap puts the current model
 * into linkDeleteResult on the EnclosureViewModel shared by the activity. A static binding adapter
 * routes a tap to a web-view screen using the model's resolved URL.
 */
package com.lornelio.malt.publish.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.biz.utils.setVisible
import com.lornelio.malt.biz.utils.showToast
import com.lornelio.malt.publish.vm.EnclosureViewModel
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.CommonUtils
import com.ixderia.publish.R
import com.ixderia.publish.databinding.LayoutEnclosureLinkBinding
import com.ixderia.publish_api.model.EnclosureLinkModel

/**
 * 简 述：附件链接
 */
class EnclosureLinkView : RelativeLayout {
    private val context: Context
    private var activity: BaseEnjoyActivity? = null

    private var binding: LayoutEnclosureLinkBinding? = null
    private var viewModel: EnclosureViewModel? = null
    private var model: EnclosureLinkModel? = null


    /**
     * The constructor calls initView at once, so the binding and the delete listener exist before
     * any setData call.
     */
    constructor(mContext: Context, set: AttributeSet?) : super(mContext, set) {
        context = mContext
        initView()
    }

    private fun initView() {
        if (!isInEditMode) {
            activity = CommonUtils.getActivity(context) as? BaseEnjoyActivity
            if (activity != null) {
                // Because the provider is scoped to the activity, this is the same
                // EnclosureViewModel instance the other enclosure views and the activity get.
                viewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(
                    EnclosureViewModel::class.java
                )
            }
        }

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_enclosure_link, this,true
        );

        setupDeleteListener()
    }

    fun setupDeleteListener() {
        binding?.flDelete?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The model field is read at tap time. If no BaseEnjoyActivity was found,
                // viewModel is null and the tap has no effect.
                viewModel?.linkDeleteResult?.value = model
            }
        })
    }

    /**
     * The stored model feeds the delete callback, and the binding variable drives the layout.
     */
    fun setData(model: EnclosureLinkModel?) {
        this.model = model
        binding?.apply {
            setModel(model)
        }
    }

    /**
     * 设置是否可编辑
     */
    fun setEditable(editable: Boolean) {
        // Editability controls only whether the delete button is shown. The link stays tappable
        // either way.
        binding?.flDelete?.setVisible(editable)
    }

    object LinkBindingAdapters {
        /**
         * The generated data-binding code calls this static method for the bindEnclosureLinkClick
         * attribute.
         */
        @BindingAdapter("bindEnclosureLinkClick")
        @JvmStatic
        fun bindLinkClick(view: View?, model: EnclosureLinkModel?) {
            view?.setOnClickListener {

                // A null or empty subTitle stops the tap with a toast before any navigation
                // happens.
                if (TextUtils.isEmpty(model?.subTitle)) {
                    showToast("url不能为空")
                    return@setOnClickListener
                }

                val postcard: Postcard = ARouter.getInstance().build("/ixderia/webView/")
                // The resolved URL is passed as a Serializable String under the key webUrl.
                postcard.withSerializable("webUrl", model?.resolveUrl()).navigation()
            }
        }
    }
}
