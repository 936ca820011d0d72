/*
 * Row without data that only shows the listen_load_more_view layout.
 */
package com.lornelio.malt.listen.ui.vm;

import com.lornelio.malt.listen.R;

public class FlagViewModel extends BaseListenViewModel {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.listen_load_more_view;
    }
}
