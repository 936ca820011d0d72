/*
 * Binds each product record into one list row: it loads the image with a placeholder, fills in the
 * name, title, price and struck-through original price, and sets the action button label. The
 * button and the whole row both report clicks through the same listener. Each click passes the
 * row's current adapter position and an action string: "PAY" for the button and an empty string
 * for the row, so the host tells them apart by that string.
 */
package com.lornelio.malt.live_biz.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.live_biz.R;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.GlideUtils;

import java.util.List;

public class ProductAdapter extends BaseSimpleAdapter<ProductMO, BaseViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * When true, every row's button shows one fixed label instead of the record's own button text.
     * It is set only in the constructor.
     */
    private boolean isPushflow;

    public ProductAdapter(Context context, int layoutResId, @Nullable List<ProductMO> data, boolean isPushflow) {
        super(context, layoutResId, data);
        this.isPushflow = isPushflow;
    }

    @Override
    protected void bindView(BaseViewHolder holder, ProductMO data) {
        ImageView iv = holder.getView(R.id.iv_product_img);
        String pic = data.getImageUrl();
        // A resize parameter of 300 is added to the URL before loading, and a solid colour
        // drawable fills the view until the image arrives.
        GlideUtils.loadImageWithDrawablePlaceholder(iv
                , GlideUtils.appendResizeParam(pic,300)
                , ContextCompat.getDrawable(iv.getContext(), com.solnorio.android.user.library.R.color.color_F7F7F7));
        holder.setText(R.id.tv_product_name, data.getName())
                .setText(R.id.tv_product_detail, data.getTitle())
                .setText(R.id.tv_price , TextUtils.isEmpty(data.getExtendSellTypeLabel()) ? " ¥" + data.getRealPriceMax() : data.getExtendSellTypeLabel())
                .setText(R.id.tv_original_price, data.getRealOriginalPriceMax());
        if (isPushflow) {
            holder.setText(R.id.tv_reservation, "发送");
        } else {
            holder.setText(R.id.tv_reservation, data.getButton());
        }
        TextView tvOriginalPrice = holder.getView(R.id.tv_original_price);
        // The strike-through bit is OR-ed into the existing flags so the other paint flags
        // survive; when a recycled row is rebound, the bit is already set and stays unchanged.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.getView(R.id.tv_reservation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    // The position is read when the click happens, not when the row is bound, so
                    // it follows rows that have moved; it can be RecyclerView.NO_POSITION (-1)
                    // while the row is being removed.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(),"PAY");
                }
            }
        });
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(holder.getAdapterPosition(),"");
                }
            }
        });
    }

    /**
     * The handlers read this field on every click, so replacing or clearing the listener also
     * affects rows that are already bound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int pos,String action);
    }
}
