/*
 * Shows discounted products in a wrapped recycler list and lets a listener handle the "set top"
 * action for a product. The adapter inflates its own holder for the product layout and hands every
 * other view type to the base adapter. Each product row is filled from a DiscountGoodViewModel:
 * prices, sales and view counts, a recommend badge and a set-top control. The set-top control is
 * wired only when the page origin is not "my". On a click, the holder swaps the arrow icon and
 * then calls the listener.
 */
package com.lornelio.malt.ui.duoluu.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.databinding.ItemDoluProductBinding;
import com.lornelio.malt.ui.duoluu.viewmodel.DiscountGoodViewModel;
import com.solnorio.android.vm.BaseViewModel;

public class DiscountProductAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {
    /**
     * Used only to look up the arrow drawable in onSetTopClick.
     */
    private Context mContext;
    private OnShopSetTopListener mListener;
    /**
     * Compared with "my" in bindItem to decide whether rows get the set-top control.
     */
    private String mPageFrom;
    public interface OnShopSetTopListener{
        void shopSetTop(View view, ImageView ivShopSetTop, ProductMO doluu);
    }

    public DiscountProductAdapter(Context context, OnShopSetTopListener listener, String pageFrom){
        mContext = context;
        mListener = listener;
        mPageFrom = pageFrom;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout resource id doubles as the view type, so it can be passed straight to inflate
        // below.
        if(isContentViewType(viewType)){
            if(viewType == R.layout.item_dolu_product) {
                View ev = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new ProductViewHolder(ev);
            }

        }

        // Non-product types, and content types with other layouts, are built by the base adapter.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ProductViewHolder) {
            // Product rows assume the item at this position is a DiscountGoodViewModel; any other
            // item type would fail this cast.
            DiscountGoodViewModel entity = (DiscountGoodViewModel) getItem(position);
            ((ProductViewHolder)holder).bindItem(position, entity);
        }

        // Runs for every holder, after the product-specific binding.
        super.onBindViewHolder(holder, position);
    }

    private class ProductViewHolder extends UniqueViewHolder {
        private final ItemDoluProductBinding binding = (ItemDoluProductBinding) getBinding();

        ProductViewHolder(View itemView) {
            super(itemView);
        }

        public void bindItem(int position, DiscountGoodViewModel entity) {
            // Returns before any view is touched when the entity or its product is missing.
            if(entity == null || entity.product == null)return;
            // The divider above a row is hidden only for the first row.
            binding.vTopLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            // ORs in the strike-through flag so the paint's existing flags are kept, which marks
            // the original price as crossed out.
            binding.tvOriPrice.getPaint().setFlags(binding.tvOriPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.tvOriPrice.setText(String.format("￥%s", entity.product.getRealOriginalPriceMax()));
            binding.tvPrice.setText(String.format("￥%s", entity.product.getRealPriceMax()));
            binding.tvSales.setText(String.format("已售 %s |", entity.product.getTotalSales()));

            binding.tvViewCount.setText(String.format("浏览%s", ""+entity.product.getTotalViews()));
            binding.tvShowCount.setText(String.format("展示%s", ""+entity.product.getExposureCount()));

            // The view and exposure counts set above are shown only when the product asks for
            // them.
            binding.llPv.setVisibility(entity.product.isShowViews() ? View.VISIBLE : View.GONE);
            if (entity.product.hasSort()){
                binding.ivRecommend.setVisibility(View.VISIBLE);
            } else {
                binding.ivRecommend.setVisibility(View.GONE);
            }

            // The set-top action is not offered when the list is shown from "my" page
            if(!"my".equals(mPageFrom)) {
                // Only discounted entities show the control; the listener is still attached when
                // it is hidden.
                binding.llSetTop.setVisibility(entity.discounted?View.VISIBLE:View.GONE);
                binding.llSetTop.setOnClickListener(v -> {
                    onSetTopClick(entity, v);
                });
            }
            // The view model is bound last, after the manual view updates.
            binding.setViewModel(entity);
        }

        private void onSetTopClick(DiscountGoodViewModel entity, View v) {
            // The icon is switched to the up arrow before the listener runs, so the listener
            // receives the already-updated ImageView.
            binding.ivShopSetTop.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_arrow_set_top_up));
            mListener.shopSetTop(binding.llShopName, binding.ivShopSetTop, entity.product);
        }
    }
}
