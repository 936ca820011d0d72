/*
 * List item with no data that only supplies the comment info layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.solnorio.android.vm.BaseViewModel;

public class CommentViewModel extends BaseViewModel {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_comment_info;
    }
}
