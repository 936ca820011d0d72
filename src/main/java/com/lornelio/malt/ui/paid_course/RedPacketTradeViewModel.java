/*
 * Wraps one red-packet trade record as a list row drawn with the trade-detail item layout.
 */
package com.lornelio.malt.ui.paid_course;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.RedPacketTradeDetailMo;
import com.solnorio.android.vm.BaseViewModel;

public class RedPacketTradeViewModel extends BaseViewModel {


    /**
     * Read directly by the list fragments for the paging cursor and month comparisons.
     */
    public RedPacketTradeDetailMo detail;

    public RedPacketTradeViewModel(RedPacketTradeDetailMo mo) {
        detail = mo;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_red_packet_trade_detail;
    }
}
