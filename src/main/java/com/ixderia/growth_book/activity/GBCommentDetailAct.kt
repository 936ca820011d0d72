/*
 * Shows one growth-book comment for an album and lets the user open editors for its signature name
 * and its text. The comment model and album id come from intent extras, or from the launching
 * URI's query when no album_id extra is given. Any model passed in is given to the view model
 * first, and then loading by album id is requested. Observers on the view model's model, loading
 * and toast LiveData refresh the binding, the voice view, the loading view and toasts. Both
 * editors are started for result with the current model, and the model they return replaces
 * mDetail and is pushed back into the view model.
 */
package com.ixderia.growth_book.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelio.base.utils.TransitionUtils
import com.lornelio.malt.api.model.GBCommentDetailMO
import com.lornelio.malt.biz.config.ApiUrls
import com.lornelio.malt.biz.navigation.RouteUtils
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.growth_book.R
import com.ixderia.growth_book.databinding.ActGrowthCommentDetailBinding
import com.ixderia.growth_book.view.GBVoiceView
import com.ixderia.growth_book.vm.GBCommentDetailViewModel
import de.hdodenhof.circleimageview.CircleImageView

class GBCommentDetailAct : BaseEnjoyActivity() {
    companion object {
        /**
         * Request codes that tell the two editors apart in onActivityResult, where both results
         * are handled the same way.
         */
        const val REQUEST_FOR_TEACHER_NAME = 1001
        const val REQUEST_FOR_COMMENT_EDIT = 1002
        /**
         * 记录上次编辑的成长评语里的姓名签名
         */
        const val LAST_GROW_SIGN_NAME = "last_grow_sign_name"
        /**
         * 记录上次编辑的成长评语里的评语签名
         */
        const val LAST_GROW_COMMENT_SIGN_NAME = "last_grow_comment_sign_name"
    }

    /**
     * Taken from the album_id extra or, when that is empty, the albumId URI query parameter; it
     * can stay null.
     */
    private var mAlbumId: String? = null
    /**
     * Local copy of the current model, replaced on each observed change and on each editor result;
     * it gates editing and preview.
     */
    private var mDetail: GBCommentDetailMO? = null


    private lateinit var mBinding: ActGrowthCommentDetailBinding
    private lateinit var mViewModel: GBCommentDetailViewModel


    override fun onInit(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_growth_comment_detail)
        initLoadingView(findViewById<View>(R.id.ll_loading) as LinearLayout?)
        // initData must run first, because it creates mViewModel and fills mDetail and mAlbumId
        // used below.
        initData()
        if (mDetail != null) {
            mViewModel.setModel(mDetail)
        }
        mViewModel.loadData(mAlbumId)
        // Each emitted model refreshes mDetail and reassigns the binding's viewModel, and it feeds
        // the voice view with deleting turned off, because this screen only displays.
        mViewModel.model.observe(this, object : Observer<GBCommentDetailMO?>{
            override fun onChanged(mo: GBCommentDetailMO?) {
                mDetail = mo
                mBinding.viewModel = mViewModel
                val voiceView = findViewById<GBVoiceView>(R.id.voiceView)
                voiceView.mCanDelete = false
                voiceView.setData(mo?.buildVoice())
            }
        })
        // True shows the loading view set up by initLoadingView, and false hides it.
        mViewModel.loading.observe(this, Observer {
            if (it) {
                runOnUiThread { showLoading() }
            } else {
                runOnUiThread { disLoading() }
            }
        })
        mViewModel.toast.observe(this, Observer {
            ToastUtils.showDeduped(this, it)
        })
    }

    private fun initData() {
        mViewModel = ViewModelProvider(this).get(GBCommentDetailViewModel::class.java)
        // A missing extra, or one of another type, yields null through as?, which leaves the
        // screen to rely on loadData.
        mDetail = intent?.getSerializableExtra("growth_comment_model") as? GBCommentDetailMO
        mAlbumId = intent?.getStringExtra("album_id")

        // blessRole sets the view model's type, which is later forwarded to both editors.
        intent?.getStringExtra("blessRole")?.let {
            mViewModel.mType = it
        }

        // Shared-element names for the avatar and name views, which finishAfterTransition can
        // animate back on API 21 and above.
        TransitionUtils.setTransitionName(findViewById<CircleImageView>(R.id.iv_avatar), "share_avatar")
        TransitionUtils.setTransitionName(findViewById<TextView>(R.id.tv_baby_name), "share_name")
        onInitScheme()
    }

    private fun onInitScheme() {
        // URI fallback: the query is read only when no album_id extra was given, so an extra
        // always takes precedence.
        if (TextUtils.isEmpty(mAlbumId)) {
            mAlbumId = intent?.data?.getQueryParameter("albumId")
            intent?.data?.getQueryParameter("blessRole")?.let {
                mViewModel.mType = it
            }
        }
    }

    /**
     * Always returns RESULT_OK with an empty Intent, whatever happened on this screen.
     */
    fun onFinishActivity(view: View?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setResult(Activity.RESULT_OK, Intent());
            finishAfterTransition()
        } else {
            setResult(Activity.RESULT_OK, Intent());
            finish()
        }
    }
    /**
     * 预览成长评语
     */
    fun onPreviewComment(view: View?) {
        // When mDetail is null the content check is skipped and preview still opens.
        mDetail?.let {
            if (it.hasNoContent()) {
                showToast("请填全内容后，再点击预览");
                return
            }
        }
        RouteUtils.openWebPageInNewTask(this, ApiUrls.getMobileUrl() + "/album/preview?albumId=" + mAlbumId + "&contentId=MESSAGE")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with data updates the model, so a cancelled editor changes nothing. An
        // extra that is missing or of another type sets mDetail to null.
        if (requestCode == REQUEST_FOR_TEACHER_NAME && resultCode == Activity.RESULT_OK && data != null) {
            mDetail = data.getSerializableExtra("growth_comment_model") as? GBCommentDetailMO
            mViewModel.setModel(mDetail)
        } else if (requestCode == REQUEST_FOR_COMMENT_EDIT && resultCode == Activity.RESULT_OK && data != null) {
            mDetail = data.getSerializableExtra("growth_comment_model") as? GBCommentDetailMO
            mViewModel.setModel(mDetail)
        }
    }
    /**
     * 姓名编辑
     */
    fun intentToNameEdit(view: View?) {
        var model = mDetail
        // Opens the editor only when a model exists and canComment() allows it; otherwise the tap
        // is ignored. It sends the view model's current value, which the observer keeps equal to
        // mDetail.
        if (model != null && model.canComment()) {
            var bundle =Bundle()
            bundle.putSerializable("growth_comment_model", mViewModel.model.value)
            bundle.putString("blessRole", mViewModel.mType)
            RouteUtils.startActivityForResult(this,
                    GBCommentNameEditAct::class.java, bundle,
                    REQUEST_FOR_TEACHER_NAME)
        }
    }

    fun intentToCommentEdit(view: View?) {
        var model = mDetail
        // Same gate as the name editor, but opens the comment text editor under
        // REQUEST_FOR_COMMENT_EDIT.
        if (model != null && model.canComment()) {
            var bundle =Bundle()
            bundle.putSerializable("growth_comment_model", mViewModel.model.value)
            bundle.putString("blessRole", mViewModel.mType)
            RouteUtils.startActivityForResult(this,
                    GBCommentEditAct::class.java, bundle,
                    REQUEST_FOR_COMMENT_EDIT)
        }
    }


}
