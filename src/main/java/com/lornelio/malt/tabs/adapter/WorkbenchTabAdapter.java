/*
 * Lists workbench categories, each row showing a title and a nested five-column grid of that
 * category's applications. Taps are reported as a pair: the category's position and the
 * application's position within it. Every bind creates a new inner adapter and layout manager, and
 * shows or hides the top and bottom spacer views based on the row's position.
 */
package com.lornelio.malt.tabs.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.workbench.WorkbenchMO;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class WorkbenchTabAdapter extends BaseSimpleAdapter<WorkbenchMO, BaseViewHolder> {
    private OnWorkbenchItemClickListener onItemClick;

    public WorkbenchTabAdapter(Context context, int layoutResId, @Nullable List<WorkbenchMO> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemClick(OnWorkbenchItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder helper, WorkbenchMO item) {
        RecyclerView recyclerView;
        helper.setText(R.id.tv_sub_title,item.getCategoryName());

        // Only the first row shows the top spacer; setGone with true hides the view.
        if(helper.getAdapterPosition()==0){
            helper.setGone(R.id.v_height,false);
        }else{
            helper.setGone(R.id.v_height,true);
        }
        // The last row hides the bottom spacer, e.g. with three categories row 2 hides it; a
        // one-item list shows the top spacer and hides the bottom one.
        if(helper.getAdapterPosition()==getData().size()-1){
            helper.setGone(R.id.v_height_botton, true);
        }else{
            helper.setGone(R.id.v_height_botton, false);
        }

        recyclerView = helper.getView(R.id.recyclerView);
        // The inner grid neither takes focus in touch mode nor scrolls on its own, so the outer
        // list handles scrolling.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setLayoutManager(LayoutManagerFactory.grid(5).build(recyclerView.getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // Stores the inner list's view id on the row under the tracking library's child-list key.
        helper.itemView.setTag(TrackDataManager.TAG_CHILD_LIST_ID,R.id.recyclerView);

        ItemWorkbenchTabAdapter itemWorkbenchTabAdapter = new ItemWorkbenchTabAdapter(recyclerView.getContext(),R.layout.item_item_workbench,item.getApplicationList());
        itemWorkbenchTabAdapter.setOnItemOnClick(new ItemWorkbenchTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                if(onItemClick!=null){
                    // Both positions are read when the tap happens; the outer one comes from the
                    // row's holder at that time.
                    onItemClick.onItemClicked(helper.getAdapterPosition(),position);
                }
            }
        });
        recyclerView.setAdapter(itemWorkbenchTabAdapter);
    }


    public interface OnWorkbenchItemClickListener{
        void onItemClicked(int iposition,int jposition);
    }
}
