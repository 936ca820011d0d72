// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, jcenter only, not served by the registry):
// one page's view holder: finds its views once, then shows an item.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Holder<T> extends RecyclerView.ViewHolder {
    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
