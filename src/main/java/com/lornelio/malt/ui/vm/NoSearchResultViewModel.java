/*
 * Empty-result item whose message text is built once, from the search keyword, at construction.
 */
package com.lornelio.malt.ui.vm;

import android.text.TextUtils;

import com.lornelio.malt.R;
import com.solnorio.android.vm.BaseViewModel;

public class NoSearchResultViewModel extends BaseViewModel {

    public String message;

    public NoSearchResultViewModel(String keyword) {

        // TextUtils.isEmpty treats null and "" alike, so a missing keyword gets the fixed fallback
        // message; a keyword such as abc is instead quoted inside the message.
        if (!TextUtils.isEmpty(keyword)) {
            message = "没有搜到\"" + keyword + "\"的结果";
        } else {
            message = "暂无收录的商户";
        }

    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_no_result;
    }
}
