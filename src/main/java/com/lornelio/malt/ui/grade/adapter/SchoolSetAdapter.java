package com.lornelio.malt.ui.grade.adapter;

import android.content.Context;
import android.widget.Switch;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolSwitchListMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * The school's settings: title and explanation per row. A personal setting (open set) shows its
 * on/off switch; a school-wide visibility row (open null) shows none. Taps go to the screen, which
 * asks the server and then redraws the row.
 */
public class SchoolSetAdapter extends BaseSimpleAdapter<SchoolSwitchListMO, BaseViewHolder> {

    private OnItemClickListener onItemClick;

    public SchoolSetAdapter(Context context, int layoutResId, @Nullable List<SchoolSwitchListMO> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, SchoolSwitchListMO item) {
        holder.setText(R.id.tv_title, item.getTitle() == null ? "" : item.getTitle());
        holder.setText(R.id.tv_sub_title, item.getSubTitle() == null ? "" : item.getSubTitle());
        Switch switchView = holder.getView(R.id.sw_open);
        switchView.setClickable(false);
        holder.setGone(R.id.sw_open, item.getOpen() != null);
        switchView.setChecked(Boolean.TRUE.equals(item.getOpen()));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            if (onItemClick != null && position >= 0) {
                onItemClick.onItemClick(position, switchView);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Switch switchView);
    }
}
