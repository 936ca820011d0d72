/*
 * Renders notification settings as groups, each with a title and a nested list of item switches
 * built by ItemNoticationSetAdapter. Every bind creates a fresh inner adapter from the current
 * overall on/off flag, so setNotication must be called before rows are bound or rebound for the
 * new value to show. Groups whose catalog type is PUBLISH also show a focus-on entry. Taps on that
 * entry and on item rows go to one OnNoticationListener, and only while the overall flag is on.
 */
package com.lornelio.malt.ui.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GeneralSetMO;
import com.lornelio.malt.sdk.AppSdk;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class NoticationSetAdapter extends BaseSimpleAdapter<GeneralSetMO, BaseViewHolder> {
    /**
     * Defaults to false, so until setNotication is called every row is drawn greyed out and
     * ignores taps.
     */
    private boolean isOpenNotication;
    private OnNoticationListener onNoticationListens;

    public void setOnNoticationListens(OnNoticationListener onFocusOnListens) {
        this.onNoticationListens = onFocusOnListens;
    }

    public NoticationSetAdapter(Context context, int layoutResId, @Nullable List<GeneralSetMO> data) {
        super(context, layoutResId, data);
    }

    public void setNotication(boolean isOpenNotication) {
        this.isOpenNotication = isOpenNotication;
    }

    @Override
    protected void bindView(BaseViewHolder holder, GeneralSetMO generalSetMO) {
        RecyclerView swipeTarget = holder.getView(R.id.swipe_target);
        holder.setText(R.id.tv_notication_type, generalSetMO.getName());
        // The focus-on label text depends on which app variant AppSdk reports.
        if (AppSdk.isMalt4C()) {
            holder.setText(R.id.tv_notication_focus_on, R.string.baby_tab_attention_baby);
        } else {
            holder.setText(R.id.tv_notication_focus_on, R.string.notication_focus_on_hint);
        }
        if (TextUtils.equals(generalSetMO.getCatalogType(), "PUBLISH")) {
            if (isOpenNotication) {
                holder.setTextColor(R.id.tv_notication_focus_on, ContextCompat.getColor(swipeTarget.getContext(), R.color.color_333333));
            } else {
                holder.setTextColor(R.id.tv_notication_focus_on, ContextCompat.getColor(swipeTarget.getContext(), R.color.color_ccc));
            }
            // For this holder the flag means visible: true shows the entry and false hides it.
            holder.setGone(R.id.ll_notication_focus_on, true);
            holder.getView(R.id.ll_notication_focus_on).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time, not at bind time, so this follows
                    // setNotication calls made after binding.
                    if (!isOpenNotication) {
                        return;
                    }
                    if (onNoticationListens != null) {
                        onNoticationListens.onFocusOnClick();
                    }
                }
            });
        } else {
            holder.setGone(R.id.ll_notication_focus_on, false);
        }
        swipeTarget.setVisibility(View.VISIBLE);
        // A new layout manager and inner adapter are made on each bind, replacing whatever a
        // recycled row held before.
        swipeTarget.setLayoutManager(new LinearLayoutManager(swipeTarget.getContext()));
        // Nested scrolling is off so the inner list does not scroll on its own inside the outer
        // list.
        swipeTarget.setNestedScrollingEnabled(false);
        ItemNoticationSetAdapter itemNoticationSetAdapter = new ItemNoticationSetAdapter(swipeTarget.getContext(), R.layout.item_item_notication_set, generalSetMO.getItem(), isOpenNotication);
        itemNoticationSetAdapter.setOnItemClick(new ItemNoticationSetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Switch itemSwitch) {
                if (!isOpenNotication) {
                    return;
                }
                if (onNoticationListens != null) {
                    // The group index is the holder's adapter position minus one, so a group at
                    // adapter position 3 is reported as type 2.
                    onNoticationListens.onItemSwitchChanged(holder.getAdapterPosition() - 1, position, itemSwitch);
                }
            }
        });
        swipeTarget.setAdapter(itemNoticationSetAdapter);
    }

    public interface OnNoticationListener {
        void onFocusOnClick();

        void onItemSwitchChanged(int type, int position, Switch itemSwitch);
    }
}
