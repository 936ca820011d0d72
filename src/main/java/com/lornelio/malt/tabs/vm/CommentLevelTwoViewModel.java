/*
 * A reply row: all of its binding state comes from CommentViewModel, and this class only chooses
 * item_comment_level_two as its layout.
 */
package com.lornelio.malt.tabs.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommentV2MO;

/**
 * A reply row under a top-level comment.
 */
public class CommentLevelTwoViewModel extends CommentViewModel {

    public CommentLevelTwoViewModel(CommentV2MO comment) {
        super(comment);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_comment_level_two;
    }
}
