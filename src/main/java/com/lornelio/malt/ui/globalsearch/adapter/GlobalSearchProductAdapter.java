package com.lornelio.malt.ui.globalsearch.adapter;

import android.content.Context;

import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.solnorio.android.vm.BaseViewModel;

/**
 * The list of products (GlobalSearchProductViewModel rows): each row is bound by the base adapter from its view model's own layout; the
 * fragment handles the taps through its click presenter.
 */
public class GlobalSearchProductAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {

    private final Context context;

    public GlobalSearchProductAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
