/*
 * Shows an organisation's article drafts in a two-column staggered grid and lets the user delete
 * one or open its web page. The overrides supply the query (createRequest) and pass results
 * through unchanged (parseItems). bindData adds one ArticleDraftItemViewModel per draft and posts
 * the count to the shared ArticleViewModel. A delete goes through a confirm dialog to
 * ArticleViewModel.deleteDraft, and the returned id is observed in init, where the matching item
 * is removed and the count lowered. Once no drafts remain, the empty page is shown and the count
 * is reset to 0.
 */
package com.ixderia.article.draft

import android.content.Context
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter
import com.lornelio.base.RefreshDataView
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.biz.config.ApiUrls
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.dialog.CenterDialog
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.vm.BaseViewModel
import com.ixderia.article.ArticleViewModel
import com.ixderia.article.R
import com.ixderia.article.databinding.ArticleEmptyPageBinding
import com.ixderia.article_api.model.ArticleDraftModel
import com.ixderia.article_api.service.ArticleDraftApi
import io.reactivex.Flowable

class ArticleDraftListView(context: Context, attrs: AttributeSet?) :
    RefreshDataView<List<ArticleDraftModel>, ArticleDraftModel, BaseViewModel>(context, attrs) {
    /**
     * Set by the hosting activity before each refresh and sent as request filters.
     */
    var orgId: String? = null //主体id
    var orgType: String? = null //主体类型
    var draftType: String? = null //草稿类型

    /**
     * Obtained through ViewModelProvider(mActivity), so it is shared with anything else that asks
     * the same activity, such as the screen that observes draftListCount for its title.
     */
    private var articleViewModel = ViewModelProvider(mActivity)[ArticleViewModel::class.java]
    override fun createLayoutManager(): RecyclerView.LayoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
    /**
     * Identity mapping: drafts come back exactly as received, including null.
     */
    protected fun toDraftList(list: List<ArticleDraftModel>?): List<ArticleDraftModel>? {
        return list
    }

    /**
     * 处理删除请求的返回结果
     */
    init {
        // Only ids published by a successful delete arrive here, and the first adapter item whose
        // draftModel.draftId equals that id is the one removed.
        articleViewModel.deleteDraftResult.observe(mActivity, Observer {
            item ->
            if(item != null) {
                mAdapter.remove(mAdapter?.list?.firstOrNull {
                    ((it as ArticleDraftItemViewModel?)?.draftModel?.draftId == item)
                } as ArticleDraftItemViewModel?)
                // A missing count is treated as 0 before subtracting; e.g. a count of 3 becomes 2,
                // and the title then reads 草稿箱（2）.
                articleViewModel.draftListCount.value = (articleViewModel.draftListCount.value?: 0) - 1 //草稿条数减1

                ToastUtils.showDeduped(mActivity, "删除成功")

                if(mAdapter?.list?.size == 1) { //删除完截止后，因为现在只有空布局
                    // Also clears itemList, and showEmptyState then sets draftListCount to 0, so
                    // the title drops its bracketed number.
                    itemList?.clear()
                    showEmptyState()
                }
            }

        })
    }

    override fun onItemClick(view: View?, model: BaseViewModel?) {
        super.onItemClick(view, model)
        // Both click paths end in handleItemClick, which branches on the clicked view's id.
        handleItemClick(view, model as ArticleDraftItemViewModel?)
    }
    
    /**
     * 如果点击删除按钮就删除，其他点击打开文章网页
     */
    override fun onClick(v: View?, item: AdapterItem?) {
        super.onItemClick(v, item as ArticleDraftItemViewModel?)
        handleItemClick(v, item)
    }

    /**
     * 发起网络请求
     */
    override fun createRequest(): Flowable<CommonResult<List<ArticleDraftModel>>> {
        val params = ArrayMap<String, Any>()
        // Unset filters are sent as empty strings, so all three keys are always present in the
        // request body.
        params["draftType"] = draftType ?: ""
        params["orgType"] = orgType ?: ""
        params["orgId"] = orgId ?: ""

        return RetrofitClient.getInstance().create(ArticleDraftApi::class.java)
            .queryDrafts(RequestParams.toRequestBody(params))
    }

    /**
     * 添加数据
     */
    override fun bindData(webContent: List<ArticleDraftModel>?) {
        // A null result adds no items and leaves the count unchanged.
        addDrafts(webContent)
    }

    protected fun addDrafts(list: List<ArticleDraftModel>?) {
        list?.let {
            it.forEach { model ->
                mAdapter.add(ArticleDraftItemViewModel(model), false)
            }
        }
        // The count is posted only for a non-empty list; an empty result leaves draftListCount as
        // it was.
        if(list != null && list.size > 0) {
            articleViewModel.draftListCount.value = list.size
        }

    }

    override fun parseItems(resultContent: List<ArticleDraftModel>?): List<ArticleDraftModel>? {
        return toDraftList(resultContent)
    }

    fun handleItemClick(v: View?, item: ArticleDraftItemViewModel?) {
        // Only the delete icon's id opens the confirm dialog. Any other view, including a null
        // one, opens the draft's article page, whose URL is the mobile base plus
        // /article?target=<orgId>&type=<orgTypeLabel>&bizType=ARTICLE.
        when (v?.id) {
            //删除草稿
            R.id.iv_delete -> {
                val dialog = CenterDialog(mActivity)
                    .setTitleColor(ContextCompat.getColor(mActivity, R.color.color_030303))
                    .setRightButtonColor(
                        ContextCompat.getColor(mActivity, R.color.color_ff9600)
                    )
                    .setContentColor(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.color_FF999999
                        )
                    )
                    .setBoldTitle(true)
                dialog.showTwoButtonDialog(
                    "删除文章",
                    "确认删除文章？删除后不可恢复",
                    "取消",
                    "确定"
                )
                // The dialog is dismissed whichever button is pressed; only index 1 sends the
                // delete request, and other indices just close it.
                dialog.setCallback { index: Int ->
                    dialog.dismiss()
                    if (index == 1) {
                        articleViewModel.deleteDraft(item?.draftModel?.draftId)
                    }

                }
            }

            else -> {

                //打开文章网页
                ARouter.getInstance()
                    .build("/ixderia/webView/")
                    .withSerializable("webUrl", String.format(
                        ApiUrls.getMobileUrl() + "/article" + "?target="
                                + item?.draftModel?.orgId + "&type="
                                + item?.draftModel?.orgTypeLabel + "&bizType=ARTICLE"
                    ))
                    .navigation(mActivity)
            }
        }
    }

    /**
     * 改页面显示草稿条数
     */
    override fun showEmptyState() {
        super.showEmptyState()
        // Set after super, so the title loses its count whenever the empty page is shown, whether
        // after a delete or an empty load.
        articleViewModel.draftListCount.value = 0
    }

    override fun addEmptyView(root: FrameLayout?) {
        val binding = DataBindingUtil.inflate<ArticleEmptyPageBinding>(
            LayoutInflater.from(context),
            R.layout.article_empty_page, null, false
        )
        // The hint is made visible and filled with getEmptyHint(), and the page is then added to
        // the given root using createEmptyLayoutParams().
        binding.root.findViewById<TextView>(R.id.tv_empty_hint).visibility = VISIBLE
        binding.root.findViewById<TextView>(R.id.tv_empty_hint).text = getEmptyHint()
        root?.addView(binding.root, createEmptyLayoutParams())
    }
}
