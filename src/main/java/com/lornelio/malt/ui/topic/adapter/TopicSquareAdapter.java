/*
 * A wrapper recycler adapter over BaseViewModel items that only stores a Context. View creation
 * and binding are left to BaseWrapperRecyclerAdapter.
 */
package com.lornelio.malt.ui.topic.adapter;

import android.content.Context;

import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.solnorio.android.vm.BaseViewModel;

public class TopicSquareAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {
    private static final String TAG = TopicSquareAdapter.class.getSimpleName();
    private Context mContext;

    public TopicSquareAdapter(Context context) {
        super();
        this.mContext = context;
    }


}
