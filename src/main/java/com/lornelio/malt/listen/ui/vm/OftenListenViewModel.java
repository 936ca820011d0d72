/*
 * One row carrying a list of ListenHistroryInfo records, rendered with rv_iv_often_listen.
 * PlayHistoryViewModel instead wraps a single record per row.
 */
package com.lornelio.malt.listen.ui.vm;

import com.lornelio.lib.app.db.ListenHistroryInfo;
import com.lornelio.malt.listen.R;

import java.util.List;

/**
 * 最近常听
 *
 */
public class OftenListenViewModel extends BaseListenViewModel {

    public List<ListenHistroryInfo> histories;

    public OftenListenViewModel(List<ListenHistroryInfo> histories) {
        this.histories = histories;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_often_listen;
    }
}
