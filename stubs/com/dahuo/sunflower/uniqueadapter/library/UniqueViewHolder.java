// Stand-in for the company-internal "sunflower" UniqueAdapter library: a RecyclerView holder around an item
// view, carrying the data binding of that view when the view comes from a data-binding layout.
package com.dahuo.sunflower.uniqueadapter.library;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class UniqueViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    private final ViewDataBinding mBinding;

    public UniqueViewHolder(View itemView) {
        super(itemView);
        mBinding = bindingOf(itemView);
    }

    /** The binding of the item view, or null when the view is not a data-binding layout. */
    @Nullable
    public ViewDataBinding getBinding() {
        return mBinding;
    }

    @Nullable
    private static ViewDataBinding bindingOf(View view) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding != null) {
            return binding;
        }
        Object tag = view.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            // a plain layout (header, footer, hand-made holder view): nothing to bind
            return null;
        }
        return DataBindingUtil.bind(view);
    }
}
