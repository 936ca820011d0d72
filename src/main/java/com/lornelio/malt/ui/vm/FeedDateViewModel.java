/*
 * Date row for rv_iv_date_time_info that holds a FeedDateInfo, a plain selected flag and an
 * observable expanded flag, so bound views update when expanded changes.
 */
package com.lornelio.malt.ui.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedDateInfo;
import com.solnorio.android.vm.BaseViewModel;

public class FeedDateViewModel extends BaseViewModel {
    public FeedDateInfo dateInfo;
    public boolean selected = false;
    public ObservableBoolean expanded = new ObservableBoolean(false);

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_date_time_info;
    }
}
