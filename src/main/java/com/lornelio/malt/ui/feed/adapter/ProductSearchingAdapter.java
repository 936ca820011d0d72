/*
 * Builds list rows for product selection and leaves every other view type to the wrapper base
 * class. The view type is used as a layout id. Content types equal to the product-select layout
 * get a ProductViewHolder, and binding a position hands that row's SelectProductViewModel to its
 * data binding.
 */
package com.lornelio.malt.ui.feed.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.databinding.ItemProductSelectBinding;
import com.lornelio.malt.ui.feed.vm.SelectProductViewModel;

public class ProductSearchingAdapter extends BaseWrapperRecyclerAdapter<SelectProductViewModel> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (isContentViewType(i)) {
            // The view type is compared with a layout resource id, the same id that
            // SelectProductViewModel.getItemViewLayoutId returns.
            if (i == R.layout.item_product_select) {
                return new ProductViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_select, viewGroup, false));
            }
        }

        // Non-content types, and content types with any other layout, fall through to the base
        // adapter.
        return super.onCreateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ProductViewHolder) {
            SelectProductViewModel viewModel = getItem(i);
            ((ProductViewHolder) viewHolder).bind(i, viewModel);
        }
        // The base binding runs for every holder, including product rows that were already bound
        // above.
        super.onBindViewHolder(viewHolder, i);
    }


    private class ProductViewHolder extends UniqueViewHolder {
        private final ItemProductSelectBinding binding;

        public ProductViewHolder(View view) {
            super(view);
            // DataBindingUtil.bind gives the generated binding for the inflated
            // item_product_select view; the position passed to bind is not used.
            binding = DataBindingUtil.bind(view);

        }

        public void bind(int position, SelectProductViewModel viewModel) {
            binding.setViewModel(viewModel);
        }

    }

}
