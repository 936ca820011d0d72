/*
 * Supplies the trade-detail row layout and holds no data of its own.
 */
package com.lornelio.malt.ui.paid_course;

import com.lornelio.malt.R;
import com.solnorio.android.vm.BaseViewModel;

public class TradeViewModel extends BaseViewModel {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_red_packet_trade_detail;
    }
}
