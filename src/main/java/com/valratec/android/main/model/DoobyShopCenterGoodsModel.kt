/*
 * Data model of one shop goods entry, with its text and price fields as strings.
 */
package com.valratec.android.main.model

/**
 * Only the two flags have defaults, making a new entry single-priced and in stock.
 */
data class DoobyShopCenterGoodsModel(
    var exchange_type: String,
    var goods_cover: String,
    var goods_name: String,
    var goods_no: String,
    var price: String,
    var reference_price: String,
    var sales: String,
    var has_multi_price: Boolean = false,
    var in_stock: Boolean = true//是否有库存
)
