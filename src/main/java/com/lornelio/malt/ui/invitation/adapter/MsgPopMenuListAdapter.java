/*
 * Binds a popup menu of string entries and reports the tapped row's adapter position to a
 * listener. Each entry shows a title and a label by default. An entry containing the
 * family-and-teachers visibility hint is shown as a reply option, with a description in place of
 * the label.
 */
package com.lornelio.malt.ui.invitation.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class MsgPopMenuListAdapter extends BaseSimpleAdapter<String, BaseViewHolder> {
    private Context mContext;
    /**
     * Receives taps; it must be set before any row is tapped, because the click handler calls it
     * without a null check.
     */
    private OnItemClickListener onItemClick;

    public interface OnItemClickListener{
        void onItemClick(int postion);//点击事件
    }

    public MsgPopMenuListAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(context, layoutResId, data);
        mContext = context;
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, String data) {
        // A new listener is attached on every bind, and it reads the holder's current position
        // when clicked, not the position it had when bound.
        holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(holder.getAdapterPosition());
            }
        });
        // The title view id comes from the picture library's R class, not this app's.
        holder.setText(com.luck.picture.lib.R.id.tv_title,data);
        // Label and description are reset on every bind because recycled holders keep the
        // visibility from their last item.
        holder.getView(R.id.tv_label).setVisibility(View.VISIBLE);
        holder.setVisible(R.id.tv_desc,false);
        if (data.contains("(仅ta的家庭和其他老师可见)")) {
            holder.setText(com.luck.picture.lib.R.id.tv_title,"回复");
            holder.getView(R.id.tv_label).setVisibility(View.GONE);
            holder.setVisible(R.id.tv_desc,true);
        } else if(data.contains("回复")){
            holder.setVisible(R.id.tv_desc,false);
        }
    }

}
