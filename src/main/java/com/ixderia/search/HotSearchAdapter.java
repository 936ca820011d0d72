/*
 * Recycler adapter for the list shown before searching. It creates its own holder only for content
 * rows whose view type is the hot-search item layout. Every other view type, and all binding, is
 * left to the base wrapper adapter.
 */
package com.ixderia.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.solnorio.android.vm.BaseViewModel;

public class HotSearchAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Non-content view types go straight to the base adapter without being inflated here.
        if (!isContentViewType(viewType)) {
            return super.onCreateViewHolder(viewGroup, viewType);
        }
        // Matches the same layout id that HotSearchViewModel reports as its item layout.
        if (viewType == R.layout.rv_iv_listen_hot_search) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.rv_iv_listen_hot_search, viewGroup, false);
            return new HotSearchViewHolder(itemView);
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotSearchViewHolder) {
            BaseViewModel item = getItem(position);
        }
        // The base class binds every holder, including HotSearchViewHolder.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Adds nothing to UniqueViewHolder beyond its own type.
     */
    private class HotSearchViewHolder extends UniqueViewHolder {

        public HotSearchViewHolder(View itemView) {
            super(itemView);
        }
    }
}
