package com.ixderia.article.draft

import com.ixderia.article.R
import com.ixderia.article_api.model.ArticleDraftModel
import com.solnorio.android.vm.BaseViewModel

/**
 * One draft card of the draft list, drawn with article_draft_item; a click on its delete icon
 * (iv_delete) deletes the draft, any other click opens the article page.
 */
class ArticleDraftItemViewModel(@JvmField val draftModel: ArticleDraftModel?) : BaseViewModel() {
    override fun getItemViewLayoutId(): Int = R.layout.article_draft_item
}
