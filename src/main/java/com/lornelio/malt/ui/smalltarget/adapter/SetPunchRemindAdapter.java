/*
 * Binds reminder-time rows. A row whose time is the literal "add" shows only the add-time area,
 * and every other row shows its time with a close control. Taps are forwarded with the row's
 * position and item to the PunchRemindClickListener set through setOnItemClick, which has to be
 * set before any row is tapped and decides how the list changes.
 */
package com.lornelio.malt.ui.smalltarget.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PunchRemindInfo;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class SetPunchRemindAdapter extends BaseSimpleAdapter<PunchRemindInfo, BaseViewHolder> {

    private SetPunchRemindAdapter.PunchRemindClickListener onItemClick;
    private Context mContext;
    private String mTargetId;
    private boolean mIsNormal = true;
    private List<PunchRemindInfo> mList;

    public SetPunchRemindAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        mContext = context;

    }

    public interface PunchRemindClickListener {
        /**
         * Also receives the tapped view.
         */
        void btnAddTime(View v, int posi, PunchRemindInfo item);

        void btnRemoveTime(int posi, PunchRemindInfo item);
    }

    public void setData(List<PunchRemindInfo> list) {
        mList = list;
    }

    public void setTargetId(String targetId) {
        mTargetId = targetId;
    }

    public void setOnItemClick(PunchRemindClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, PunchRemindInfo item) {
        LinearLayout llTargetPunchTime = holder.getView(R.id.ll_target_punch_time);
        LinearLayout llTargetPunch = holder.getView(R.id.ll_target_punch_date);
        TextView tvTargetTime = holder.getView(R.id.tv_target_date);
        LinearLayout llTargetDateClose = holder.getView(R.id.ll_target_date_colse);
        // The time text is set even on the "add" row, where its container is hidden.
        tvTargetTime.setText(item.getTime());
        // "add" marks the add-button row; calling equals on the literal means a null time just
        // counts as a normal row instead of throwing.
        if ("add".equals(item.getTime())) {
            llTargetPunchTime.setVisibility(View.VISIBLE);
            llTargetPunch.setVisibility(View.GONE);
        } else {
            llTargetPunchTime.setVisibility(View.GONE);
            llTargetPunch.setVisibility(View.VISIBLE);
        }
        // The listeners are set again on every bind, so a recycled holder reports the item it
        // currently shows.
        llTargetPunchTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.btnAddTime(view,holder.getPosition(),item);
            }
        });
        // The position is read from the holder at tap time, while the item is the one captured
        // when the row was bound.
        llTargetDateClose.setOnClickListener(view -> onItemClick.btnRemoveTime(holder.getPosition(), item));
    }

}
