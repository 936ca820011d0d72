/*
 * Serves the in-progress search list, building a plain holder for the rv_iv_listen_searching
 * layout and leaving every other view type to BaseWrapperRecyclerAdapter. Binding fetches the
 * row's item and then defers to the base adapter.
 */
package com.lornelio.malt.listen.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;

public class SearchingAdapter extends BaseWrapperRecyclerAdapter<BaseListenViewModel> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // @LayoutRes
        if (isContentViewType(viewType)) {
            // View types are layout ids; content types other than rv_iv_listen_searching fall
            // through to the base adapter.
            switch (viewType) {
                case R.layout.rv_iv_listen_searching:
                    View viewSearching = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_listen_searching, parent, false);
                    return new SearchingViewHolder(viewSearching);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchingViewHolder) {
            BaseListenViewModel model = getItem(position);
        }
        // Every holder, this adapter's own included, is passed on to the base adapter's bind.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Keeps no view references, so the row shows only what its layout and the base adapter set.
     */
    private class SearchingViewHolder extends UniqueViewHolder {
        public SearchingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
