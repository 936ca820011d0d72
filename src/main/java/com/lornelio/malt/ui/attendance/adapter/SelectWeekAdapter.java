/*
 * Binds a weekday option row: the week label, plus a checkbox image that follows the item's select
 * flag. Taps report the row's current adapter position. The adapter never changes the flag itself,
 * so the caller updates the WeekMO and rebinds the row.
 */
package com.lornelio.malt.ui.attendance.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.attendance.model.WeekMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class SelectWeekAdapter extends BaseSimpleAdapter<WeekMO, BaseViewHolder> {

    public SelectWeekAdapter(Context context, int layoutResId, @Nullable List<WeekMO> data) {
        super(context, layoutResId, data);

    }

    private OnItemClickListener onItemClick;

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, WeekMO item) {
        // Reattached on every bind so that the reported position is the one current at tap time.
        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(holder.getAdapterPosition());
                }
            }
        });

        // Both states set an image, so a recycled row never keeps the previous day's check mark.
        if(item.isSelect()){
            holder.setImageResource(R.id.iv_choose,R.mipmap.check_box);
        }else{
            holder.setImageResource(R.id.iv_choose,R.mipmap.check_box_normal);
        }
        holder.setText(R.id.tv_week, item.getWeek());
    }
    public interface OnItemClickListener {

        void onItemClick(int position);
    }

}
