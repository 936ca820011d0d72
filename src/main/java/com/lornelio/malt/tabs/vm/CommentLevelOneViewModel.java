/*
 * A top-level comment row: all of its binding state comes from CommentViewModel, and this class
 * only chooses item_comment_level_one as its layout.
 */
package com.lornelio.malt.tabs.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommentV2MO;

/**
 * A top-level comment row.
 */
public class CommentLevelOneViewModel extends CommentViewModel {

    public CommentLevelOneViewModel(CommentV2MO comment) {
        super(comment);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_comment_level_one;
    }
}
