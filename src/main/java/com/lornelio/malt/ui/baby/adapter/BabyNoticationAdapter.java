/*
 * Binds each notification row: an avatar, a title, an optional subtitle, a switch showing whether
 * the row is open, and a nested list that shows the row's child items through
 * ItemBabyNoticationAdapter. Taps are reported through OnAlertListener. A tap on the row itself
 * goes to onAlert with the outer position. A tap on a child row arrives as the child adapter's
 * onAlert and is forwarded as onChildAlert with both positions. The listener is read at tap time,
 * so it can be set after binding.
 */
package com.lornelio.malt.ui.baby.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.NoticationMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class BabyNoticationAdapter extends BaseSimpleAdapter<NoticationMO, BaseViewHolder> {

    public interface OnAlertListener {
        void onChildAlert(int position, int childPosition, Switch alert);
        void onAlert(int position, Switch alert);
    }

    private OnAlertListener onAlertListener;

    public void setOnAlertListener(OnAlertListener onAlertListener) {
        this.onAlertListener = onAlertListener;
    }


    public BabyNoticationAdapter(Context context, int layoutResId, @Nullable List<NoticationMO> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder holder, NoticationMO item) {
        Switch alertSwitch = holder.getView(R.id.switch_alert);
        alertSwitch.setChecked(item.isOpen());
        // The switch ignores direct taps, so its checked state changes only through code; the
        // switch is passed to the listener together with the position.
        alertSwitch.setClickable(false);
        // Each row needs organization info, because the avatar, title and subtitle are all read
        // from it.
        ImageBindingUtils.loadAvatar(holder.getView(R.id.iv_head_logo), item.getOrganizationInfo().getAvatar());
        holder.setText(R.id.tv_baby_name, item.getOrganizationInfo().getTitle())
                .setText(R.id.tv_context, item.getOrganizationInfo().getSubTitle());
        // In this holder, setGone's second argument means visible: false hides an empty subtitle
        // and true shows a non-empty one.
        if(TextUtils.isEmpty(item.getOrganizationInfo().getSubTitle())){
            holder.setGone(R.id.tv_context,false);
        }else {
            holder.setGone(R.id.tv_context,true);
        }

        RecyclerView recyclerView = holder.getView(R.id.swipe_target);
        recyclerView.setVisibility(View.VISIBLE);
        // A new layout manager and child adapter are built on every bind, so a recycled row never
        // keeps the previous item's children.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // With nested scrolling turned off, the inner list scrolls together with the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        ItemBabyNoticationAdapter adapter = new ItemBabyNoticationAdapter(recyclerView.getContext(), R.layout.item_item_baby_notication, item.getItem());
        adapter.setOnAlertListener(new ItemBabyNoticationAdapter.ItemOnAlertListener() {
            @Override
            public void onAlert(int childPosition, Switch alert) {
                if (onAlertListener != null) {
                    // The outer position is read when the tap happens, not when the row is bound,
                    // so it follows moves in the list; it can be RecyclerView.NO_POSITION (-1)
                    // while the row is being removed.
                    onAlertListener.onChildAlert(holder.getAdapterPosition(), childPosition, alert);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAlertListener != null) {
                    onAlertListener.onAlert(holder.getAdapterPosition(), alertSwitch);
                }
            }
        });
    }
}
