/*
 * Fills the placeholder row for shop list models of type 0 by setting a fixed no-goods message on
 * the empty-data view in its layout.
 */
package com.valratec.android.main.view

import com.evrilin.android.common.ui.adapter.recyclerview.base.ItemViewDelegate
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.valratec.android.common.view.DoobyEmptyDataView
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyShopCenterListModel

/*
商品为空展示
 */
class ShopCenterEmptyGoodsDelegate : ItemViewDelegate<DoobyShopCenterListModel> {
    override fun getItemLayoutId(): Int = R.layout.dooby_shop_center_empty_goods_layout

    override fun convert(holder: ViewHolder, model: DoobyShopCenterListModel, i: Int) {
        val emptyView = holder.convertView.findViewById<DoobyEmptyDataView>(R.id.doobyShopCenterEmptyView)
        emptyView.setEmptyContent("这里还没有商品上架喔～")
    }

    /**
     * Only type 0 selects this row. Type 1 models are bound by ShopCenterGoodsDelegate.
     */
    override fun isForViewType(model: DoobyShopCenterListModel, i: Int): Boolean {
        return model.type == 0
    }

}
