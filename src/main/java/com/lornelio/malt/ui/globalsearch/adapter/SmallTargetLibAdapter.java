package com.lornelio.malt.ui.globalsearch.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.SmallTargetLibVM;
import com.solnorio.android.vm.BaseViewModel;

/**
 * The list of system small-target library items (SmallTargetLibVM rows, with the no-more footer): each row is bound by the base adapter from its view model's own layout, whose
 * binding sets only the click listeners, so the goal's title and description are set here; the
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

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BaseViewModel item = getItem(position);
        if (item instanceof SmallTargetLibVM) {
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(((SmallTargetLibVM) item).targetLib.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.tv_num)).setText(((SmallTargetLibVM) item).targetLib.getSubTitleDesc());
        }
    }
}
