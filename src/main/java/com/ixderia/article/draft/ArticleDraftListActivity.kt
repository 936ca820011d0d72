/*
 * Hosts the draft list screen. It inflates the layout and wires the ArticleViewModel's loading,
 * toast and count LiveData to the spinner, toasts and toolbar title. It also reloads the embedded
 * list view every time the activity resumes, with filters read from the launching intent.
 */
package com.ixderia.article.draft

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornelio.malt.biz.utils.getIntentParam
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.article.ArticleViewModel
import com.ixderia.article.R
import com.ixderia.article.databinding.ArticleDraftListActivityBinding

@Route(path = "/article_api/draft/list")
class ArticleDraftListActivity : BaseEnjoyActivity() {
    private var mBinding: ArticleDraftListActivityBinding? = null
    private var mArticleViewModel: ArticleViewModel? = null

    override fun onInit(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.article_draft_list_activity)
        initViewModel()
        initAction()
    }

    @SuppressLint("SetTextI18n")
    private fun initViewModel() {
        // Activity-scoped instance: any view that asks ViewModelProvider with this same activity
        // gets this object back, which is how the list view's count updates reach the title.
        mArticleViewModel = ViewModelProvider(this)[ArticleViewModel::class.java]
        mArticleViewModel?.let { viewModel ->

            viewModel.loading.observe(this) { isLoading ->
                if (isLoading) {
                    showLoading()
                } else {
                    disLoading()
                }
            }
            viewModel.toast.observe(this) { message ->
                ToastUtils.showDeduped(this@ArticleDraftListActivity, message)
            }
            viewModel.draftListCount.observe(this) { count ->
                count?.let {
                    // Zero shows the bare title, and any other count is appended in full-width
                    // brackets, e.g. 3 gives 草稿箱（3）.
                    if (it == 0) mBinding?.tvToolbarCenterTitle?.text = "草稿箱" else mBinding?.tvToolbarCenterTitle?.text =
                        "草稿箱（$it）"
                }
            }
        }
    }

    private fun initAction() {
        // Must run after setContentView so that the binding's loading container already exists.
        initLoadingView(mBinding?.llLoading)
        mBinding?.ivNavBack?.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Running here rather than in onInit reloads the list each time the screen comes back to
        // the front, e.g. after a draft's web page is closed.
        refreshData()
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        mBinding?.articleDraftListView?.let { form ->
            form.orgId = getIntentParam(intent, "orgId")
            form.orgType = getIntentParam(intent, "orgType")
            form.draftType = getIntentParam(intent, "draftType")
            form.showLoading() //显示加载动画
            form.refresh() //重新获取草稿箱列表
        }
    }

    companion object {
        const val TAG = "ArticleDraftListActivity"
    }


}
