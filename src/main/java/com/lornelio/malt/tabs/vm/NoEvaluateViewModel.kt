/*
 * Wraps one order awaiting evaluation as a list row bound to item_no_evaluate; the order can be
 * read but only set internally.
 */
package com.lornelio.malt.tabs.vm

import com.lornelio.malt.R
import com.lornelio.malt.api.model.OrderMO
import com.solnorio.android.vm.BaseViewModel

/**
 * desc   : 待评价列表项ViewModel
 */
class NoEvaluateViewModel(order: OrderMO) : BaseViewModel() {

    var order: OrderMO? = order
    private set;

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_no_evaluate
    }
}
