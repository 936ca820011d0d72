/*
 * Binds one goods card in the shop list for models of type 1. Each card is sized to the width and
 * height given to the constructor. convert reads the model's goods data and fills in the name,
 * price, cover image, exchange-type icon and sales count. Stock state switches several views
 * together: the button background, the price versus tips visibility, and a grayscale cover. Both
 * branches set every one of these, so a reused card never keeps the previous item's state.
 */
package com.valratec.android.main.view

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.adapter.recyclerview.base.ItemViewDelegate
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyShopCenterListModel

class ShopCenterGoodsDelegate(private val itemWidth: Int, private val itemHeight: Int) : ItemViewDelegate<DoobyShopCenterListModel> {
    /**
     * One grayscale filter is built once here and applied to the cover of each out-of-stock card.
     */
    private val saturationMatrix: ColorMatrix = ColorMatrix()
    private val grayFilter: ColorMatrixColorFilter

    init {
        // A saturation of 0 removes all colour, so the filter turns the cover gray.
        saturationMatrix.setSaturation(0f)
        grayFilter = ColorMatrixColorFilter(saturationMatrix)
    }


    override fun getItemLayoutId(): Int = R.layout.dooby_shop_center_goods_item_view_layout

    override fun convert(holder: ViewHolder, model: DoobyShopCenterListModel, i: Int) {
        val goodsModel = model.doobyShopCenterGoodsModel
        val goodsItemPanel = holder.convertView.findViewById<View>(R.id.shopCenterGoodsItemViewPanel)
        val topPanel = holder.convertView.findViewById<View>(R.id.doobyShopCenterTopItemPanel)
        val coverView = holder.convertView.findViewById<SimpleDraweeView>(R.id.goodsCoverImg)
        val contentTips = holder.convertView.findViewById<YuantiTextView>(R.id.doobyShopBottomBtnTipsTv)
        val bottomBtn = holder.convertView.findViewById<View>(R.id.doobyShopCenterGoodItemBottomBtn)
        val priceLayout = holder.convertView.findViewById<View>(R.id.doobyShopGoodMoneyPanel)
        val exchangePeopleTv = holder.convertView.findViewById<YuantiTextView>(R.id.doobyGoodExchangeNumTv)
        val goodNameTv = holder.convertView.findViewById<YuantiTextView>(R.id.doobyGoodsNameTv)
        val typeImg = holder.convertView.findViewById<ImageView>(R.id.goodsTypeImg)
        val goodsPriceTv = holder.convertView.findViewById<YuantiTextView>(R.id.goodsPriceTv)

        // Every card takes the fixed size from the constructor, whatever its content.
        goodsItemPanel.layoutParams.width = itemWidth
        goodsItemPanel.layoutParams.height = itemHeight
        // The top panel takes 134/240 of the card height. For example, itemHeight 480 gives 268,
        // and toInt drops any fraction.
        topPanel.layoutParams.height = (itemHeight * 134f / 240f).toInt()
        // The sales label is hidden when sales is null, empty or exactly "0". Any other text, such
        // as "00", is shown after the prefix.
        if (TextUtils.isEmpty(goodsModel.sales) || "0" == goodsModel.sales) {
            exchangePeopleTv.visibility = View.GONE
        } else {
            exchangePeopleTv.visibility = View.VISIBLE
            exchangePeopleTv.text = "已兑" + goodsModel.sales
        }
        goodNameTv.text = goodsModel.goods_name
        goodsPriceTv.text = goodsModel.price
        ImageLoader.loadImage(coverView, goodsModel.goods_cover)
        // An exchange_type of "STAR" shows the gold coin icon. Any other value, null included,
        // shows the flower icon.
        val tipsImageId = if ("STAR" == goodsModel.exchange_type) R.drawable.dooby_gold_coin else R.drawable.icon_bonus_flower
        typeImg.setImageResource(tipsImageId)
        // When out of stock, the card gets a grey button, hides the price, shows the tips text and
        // grays the cover. The else branch undoes each of these.
        if (!goodsModel.in_stock) {
            bottomBtn.setBackgroundResource(R.drawable.common_grey_super_big_btn)
            priceLayout.visibility = View.GONE
            contentTips.visibility = View.VISIBLE
            coverView.colorFilter = grayFilter
        } else {
            bottomBtn.setBackgroundResource(R.drawable.common_red_super_big_btn_bg)
            priceLayout.visibility = View.VISIBLE
            contentTips.visibility = View.GONE
            coverView.clearColorFilter()
        }
    }

    /**
     * A null model is never matched. Only type 1 selects this row.
     */
    override fun isForViewType(model: DoobyShopCenterListModel?, i: Int): Boolean {
        return model != null && model.type == 1
    }
}
