package com.lornelio.malt.ui.globalsearch.adapter;

import android.content.Context;

import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.solnorio.android.vm.BaseViewModel;

/**
 * The list of system small-target library items (SmallTargetLibVM rows, with the no-more footer): each row is bound by the base adapter from its view model's own layout; the
 * fragment handles the taps through its click presenter.
 */
public class SmallTargetLibAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {

    private final Context context;

    public SmallTargetLibAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
