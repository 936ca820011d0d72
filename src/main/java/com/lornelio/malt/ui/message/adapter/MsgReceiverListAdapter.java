/*
 * Binds MsgReceiverMO receivers into rows whose name format, arrow and role label depend on the
 * receiver type: "K", "B", or anything else. Each row also shows an optional top spacer and hides
 * its bottom divider when it is the last row. No click handling is set up here.
 */
package com.lornelio.malt.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MsgReceiverMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class MsgReceiverListAdapter extends BaseSimpleAdapter<MsgReceiverMO, BaseViewHolder> {
    public MsgReceiverListAdapter(Context context, int layoutResId, @Nullable List<MsgReceiverMO> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder holder, MsgReceiverMO msgRuleMO) {
        // The avatar is loaded straight from the receiver's avatar field, with no fallback key or
        // type.
        ImageBindingUtils.loadImage((ImageView) holder.getView(R.id.iv_avatar), msgRuleMO.avatar);
        // For type "K" the arrow shows and the name reads name(nickName). For example, name "Ann"
        // and nickName "Mia" give "Ann(Mia)". With an empty nickName the name alone is shown.
        if ("K".equals(msgRuleMO.type)) {
            holder.setVisible(R.id.iv_arrow, true);
            if (TextUtils.isEmpty(msgRuleMO.nickName)) {
                holder.setText(R.id.tv_name, msgRuleMO.name);
            } else {
                holder.setText(R.id.tv_name, String.format("%s(%s)", msgRuleMO.name, msgRuleMO.nickName));
            }
            holder.getView(R.id.tv_rule).setVisibility(View.GONE);
        } else if ("B".equals(msgRuleMO.type)) {
            holder.setVisible(R.id.iv_arrow, false);
            if (TextUtils.isEmpty(msgRuleMO.relationName)) {
                holder.setText(R.id.tv_name, msgRuleMO.nickName);
            } else {
                holder.setText(R.id.tv_name, String.format("%s(%s)", msgRuleMO.nickName, msgRuleMO.relationName));
            }
            holder.getView(R.id.tv_rule).setVisibility(View.GONE);
        } else {
            // Other types use the same name format as "B". They add the fixed admin role label
            // only when role is exactly "ADMIN".
            if (TextUtils.isEmpty(msgRuleMO.relationName)) {
                holder.setText(R.id.tv_name, msgRuleMO.nickName);
            } else {
                holder.setText(R.id.tv_name, String.format("%s(%s)", msgRuleMO.nickName, msgRuleMO.relationName));
            }
            if ("ADMIN".equals(msgRuleMO.role)) {
                holder.setText(R.id.tv_rule, "宝宝管理员");
                holder.getView(R.id.tv_rule).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_rule).setVisibility(View.GONE);
            }
            // setVisible(false) makes the arrow INVISIBLE, so it keeps its space, while the role
            // label uses GONE.
            holder.setVisible(R.id.iv_arrow, false);
        }

        // needMarginTop switches the spacer between VISIBLE and GONE, so no gap is kept when it is
        // off.
        if (msgRuleMO.needMarginTop) {
            holder.getView(R.id.space).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.space).setVisibility(View.GONE);
        }

        // Hide the divider below the last row
        if (mData != null && holder.getAdapterPosition() != mData.size() - 1) {
            // Only rows before the last get a divider. With three receivers, positions 0 and 1
            // show it and position 2 hides it. A null mData hides the divider.
            holder.setVisible(R.id.divider, true);
        } else {
            holder.setVisible(R.id.divider, false);
        }
    }
}
