/*
 * Binds the child rows inside a notification row. Each child row shows a fixed group icon, a
 * title, a subtitle and a switch showing whether it is open. A tap on the row reports this row's
 * position within the inner list, together with its switch, to ItemOnAlertListener.
 * BabyNoticationAdapter sets that listener and adds the outer row's position before passing the
 * event on.
 */
package com.lornelio.malt.ui.baby.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.NoticationMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class ItemBabyNoticationAdapter extends BaseSimpleAdapter<NoticationMO, BaseViewHolder> {

    public interface ItemOnAlertListener {
        void onAlert(int childPosition, Switch alert);
    }

    private ItemOnAlertListener onAlertListener;

    public void setOnAlertListener(ItemOnAlertListener onAlertListener) {
        this.onAlertListener = onAlertListener;
    }

    public ItemBabyNoticationAdapter(Context context, int layoutResId, @Nullable List<NoticationMO> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder holder, NoticationMO item) {
        Switch alertSwitch = holder.getView(R.id.switch_alert);
        alertSwitch.setChecked(item.isOpen());
        // As in the outer row, the switch takes no direct taps, so only code changes its state.
        alertSwitch.setClickable(false);
        // Child rows always use the bundled group icon instead of loading an avatar.
        holder.setImageResource(R.id.iv_head_logo, R.mipmap.icon_item_group);
        holder.setText(R.id.tv_baby_name, item.getOrganizationInfo().getTitle())
                .setText(R.id.tv_context, item.getOrganizationInfo().getSubTitle());
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAlertListener != null) {
                    // This is the position within the child list only; the outer row's position is
                    // added by the parent adapter's listener.
                    onAlertListener.onAlert(holder.getAdapterPosition(), alertSwitch);
                }
            }
        });
    }
}
