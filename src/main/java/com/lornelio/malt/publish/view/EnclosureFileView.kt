/*
 * Shows one file attachment and lets the user delete or open it. The view binds an
 * EnclosureFileModel into an inflated layout. A delete tap puts the current model into the
 * fileDeleteResult of the EnclosureViewModel that belongs to the activity. The static binding
 * adapter below handles a tap on the file: it builds a Bundle from the model and hands it to an
 * AppService obtained from ARouter. initView runs in the constructor, so the binding exists before
 * setData or setEditable is called.
 */
package com.lornelio.malt.publish.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.biz.utils.setVisible
import com.lornelio.malt.publish.vm.EnclosureViewModel
import com.solnorio.android.iprovider.AppService
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.CommonUtils
import com.ixderia.publish.R
import com.ixderia.publish.databinding.LayoutEnclosureFileBinding
import com.ixderia.publish_api.model.EnclosureFileModel

/**
 * 简 述：附件文件
 */
class EnclosureFileView : RelativeLayout {
    private val context: Context
    private var activity: BaseEnjoyActivity? = null

    private var binding: LayoutEnclosureFileBinding? = null
    private var viewModel: EnclosureViewModel? = null
    private var model: EnclosureFileModel? = null

    private var appService: AppService? = null

    /**
     * This is the only constructor, the two-argument form used when the view is inflated from XML.
     */
    constructor(mContext: Context, set: AttributeSet?) : super(mContext, set) {
        context = mContext
        initView()
    }

    private fun initView() {
        // In layout-editor edit mode, the router and activity lookups are skipped. viewModel
        // therefore stays null, and delete taps do nothing there.
        if (!isInEditMode) {
            appService = ARouter.getInstance()
                .build("/app/service/main")
                .navigation() as? AppService
        }

        if (!isInEditMode) {
            activity = CommonUtils.getActivity(context) as? BaseEnjoyActivity
            if (activity != null) {
                // Scoping the ViewModelProvider to the activity gives every enclosure view in that
                // activity the same EnclosureViewModel instance, so their delete results reach one
                // shared object.
                viewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(
                    EnclosureViewModel::class.java
                )
            }
        }

        // Passing attachToParent true adds the layout's root as a child of this RelativeLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_enclosure_file,this, true
        )

        setupDeleteListener()
    }

    fun setupDeleteListener() {
        // The listener reads the model field only when the tap happens, so a later setData is
        // still reflected without setting the listener again.
        binding?.flDelete?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // If the context did not resolve to a BaseEnjoyActivity, viewModel is null and the
                // tap is dropped.
                viewModel?.fileDeleteResult?.value = model
            }

        })
    }

    /**
     * Keeps the model for the delete callback and passes it to the binding's model variable.
     */
    fun setData(model: EnclosureFileModel?) {
        this.model = model
        binding?.apply {
            setModel(model)
        }
    }

    /**
     * 设置是否可编辑
     */
    fun setEditable(editable: Boolean) {
        binding?.flDelete?.setVisible(editable)
    }

    object FileBindingAdapters {
        @BindingAdapter("bindEnclosureFileClick")
        @JvmStatic
        fun bindFileClick(view: View?, model: EnclosureFileModel?) {

            // The activity is resolved when the binding runs, not when the tap happens. If it is
            // not an Activity, taps do nothing.
            val activity = CommonUtils.getActivity(view?.context) as? Activity
            view?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    activity?.let {
                        val bundle = Bundle()
                        // Any of these values is null when the model is null, and the Bundle
                        // stores those nulls as they are.
                        bundle.putString("file_url", model?.resolveUrl())
                        bundle.putString("file_buckName", model?.bucketName);
                        bundle.putString("file_objectKey", model?.objectKey);
                        bundle.putString("file_name", model?.title);
                        // The AppService is looked up again on each tap. If the route does not
                        // yield one, the tap opens nothing.
                        val appService: AppService? =
                            ARouter.getInstance().build("/app/service/main")
                                .navigation() as? AppService
                        appService?.openFollowList(it, bundle, 1013)

                    }

                }
            })
        }
    }
}
