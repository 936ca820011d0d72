/*
 * Renders one row per notification item with a name and a switch, and shades the row and the
 * switch track by whether notifications as a whole are on. The switch only shows the item's stored
 * state. A tap on the row is passed, with the row's adapter position and the switch, to the
 * listener set through setOnItemClick, which decides what to change.
 */
package com.lornelio.malt.ui.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GeneralSetMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class ItemNoticationSetAdapter extends BaseSimpleAdapter<GeneralSetMO.ItemBean, BaseViewHolder> {
    /**
     * Fixed at construction with no setter, so a change to the overall setting takes a new adapter
     * to show.
     */
    private boolean isOpenNotication;
    private OnItemClickListener onItemClick;

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public ItemNoticationSetAdapter(Context context, int layoutResId, @Nullable List<GeneralSetMO.ItemBean> data, boolean isOpenNotication) {
        super(context, layoutResId, data);
        this.isOpenNotication = isOpenNotication;
    }

    @Override
    protected void bindView(BaseViewHolder holder, GeneralSetMO.ItemBean itemBean) {
        Switch switchNotication = holder.getView(R.id.switch_notication);
        if (isOpenNotication) {
            holder.setTextColor(R.id.tv_notication_name, ContextCompat.getColor(switchNotication.getContext(), R.color.color_333333));
            switchNotication.setTrackResource(R.drawable.switch_track);
        } else {
            holder.setTextColor(R.id.tv_notication_name, ContextCompat.getColor(switchNotication.getContext(), R.color.color_ccc));
            switchNotication.setTrackResource(R.drawable.switch_track_66);
        }
        // Shows the stored value only; nothing here or in the row click toggles the switch.
        switchNotication.setChecked(itemBean.isOpen());
        // The whole row handles clicks, not the switch itself
        switchNotication.setClickable(false);
        holder.setText(R.id.tv_notication_name, itemBean.getName());

        holder.getView(R.id.ll_item_notication).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while no listener is set.
                if (onItemClick != null) {
                    // The position is read at tap time, so it follows later moves of the row;
                    // RecyclerView gives NO_POSITION (-1) if the row is no longer attached.
                    onItemClick.onItemClick(holder.getAdapterPosition(), switchNotication);
                }
            }
        });

    }

    public interface OnItemClickListener {
        void onItemClick(int position, Switch itemSwitch);
    }
}
