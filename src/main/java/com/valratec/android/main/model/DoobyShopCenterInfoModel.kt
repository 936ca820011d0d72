/*
 * Groups three goods lists: star goods, flower goods and recommended index goods.
 */
package com.valratec.android.main.model

data class DoobyShopCenterInfoModel(
    var star_goods_list: ArrayList<DoobyShopCenterGoodsModel>,
    var flower_goods_lists: ArrayList<DoobyShopCenterGoodsModel>,
    var recommend_goods_list: ArrayList<IndexInfoModel.IndexGoodsModel>,
)
