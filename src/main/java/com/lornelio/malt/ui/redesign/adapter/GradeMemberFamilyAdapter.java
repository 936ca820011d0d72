/*
 * Base adapter for the family-member rows nested under one class member. It wires a click on each
 * row's content area to an optional listener that receives the row's index in the data list, then
 * hands the rest of the binding to the subclass's onBindView.
 */
package com.lornelio.malt.ui.redesign.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.circle.MembersListV2MO.GradeMemberFamilyListV2DTO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

abstract class GradeMemberFamilyAdapter extends BaseSimpleAdapter<GradeMemberFamilyListV2DTO, BaseViewHolder> {
    protected Context mContext;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private ItemClickListener onItemClick;

    public GradeMemberFamilyAdapter(Context context, int layoutResId, @Nullable List<GradeMemberFamilyListV2DTO> data) {
        super(context, layoutResId, data);
        mContext = context;
    }

    public void setOnItemClick(ItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * The listener is reattached on every bind, and the position is read when the click happens,
     * not at bind time, so it stays correct after rows move.
     */
    @Override protected void bindView(BaseViewHolder helper, GradeMemberFamilyListV2DTO item) {
        helper.getView(R.id.ll_item_content).setOnClickListener(v->{
            if(onItemClick!=null){
                onItemClick.onItemClick(getPosition(helper));
            }
        });
        onBindView(helper, item);
    }

    protected String getString(int resId) {
        return mContext.getString(resId);
    }


    protected abstract void onBindView(BaseViewHolder helper, GradeMemberFamilyListV2DTO item);

    /**
     * Turns the view holder's adapter position into a data-list index by removing header rows; for
     * example, a header layout with 2 children and adapter position 5 gives index 3.
     */
    protected int getPosition(BaseViewHolder helper){
        if(getHeaderLayout()==null){
            return helper.getAdapterPosition();
        }else {
            return helper.getAdapterPosition()- getHeaderLayout().getChildCount();
        }
    }
}
