// Stand-in for the company-internal "sunflower" view library: the load-more footer with the library's own look,
// a small spinner beside a label.
package com.dahuo.sunflower.view.common;

import android.content.Context;

public class DefaultLoadMoreFooterView extends BaseLoadMoreFooterView {

    public DefaultLoadMoreFooterView(Context context) {
        super(context);
    }

    @Override
    public int getLoadMoreLayoutResource() {
        return 0;
    }
}
