/*
 * View model for the expand/collapse row beneath a comment's replies. The constructor picks the
 * label and the collapse visibility once, from the model's isExpand and hasMore flags. Reply
 * visibility starts hidden and changes only through showReplies and hideReplies.
 */
package com.lornelio.malt.tabs.vm

import androidx.databinding.ObservableBoolean
import com.lornelio.lib.app.api.ApiApplication
import com.lornelio.malt.R
import com.lornelio.malt.api.model.CommentV2MO

/**
 * 评论回复的展开/收起项
 */
class CommentExpandViewModel (model: CommentV2MO) : CommentViewModel(model) {
    /**
     * Not touched by init; only showReplies and hideReplies change it.
     */
    private val replyVisible: ObservableBoolean = ObservableBoolean(false)
    private val collapseVisible: ObservableBoolean = ObservableBoolean(false)
    private var expandText: String? = null
    /**
     * Three cases. Not expanded with replyCount 5 gives "展开5条回复". Expanded with hasMore gives
     * "展开更多回复" and the collapse hidden. Expanded without more gives "收起" and the collapse shown.
     */
    init {
        if (model.isExpand) {
            if (model.hasMore) {
                collapseVisible.set(false)
                expandText = "展开更多回复"
                if (ApiApplication.getInstance().isDebug) {
                    // Debug builds append the raw count, e.g. 12 gives "展开更多回复12".
                    expandText += model.replyCount
                }
            } else {
                collapseVisible.set(true)
                expandText = "收起"
            }
        } else {
            collapseVisible.set(false)
            expandText = "展开" + model.replyCount + "条回复"
        }
    }


    fun getExpandText(): String? {
        return expandText
    }

    fun getReplyVisible(): ObservableBoolean {
        return replyVisible
    }

    fun getCollapseVisible(): ObservableBoolean {
        return collapseVisible
    }

    fun showReplies() {
        replyVisible.set(true)
    }

    fun hideReplies() {
        replyVisible.set(false)
    }


    override fun getItemViewLayoutId(): Int {
        return R.layout.item_comment_expand
    }
}
