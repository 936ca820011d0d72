/*
 * Shows a selectable list of schools, each row with an avatar, a name and a choose icon. On every
 * bind the choose icon is made visible, the button and state views are hidden, and the icon is
 * picked from the item's isChoose value. A tap on a row reports the holder's current adapter
 * position to the listener. Nothing here changes the choose flag, so the icon changes only when
 * the row is bound again with updated data.
 */
package com.lornelio.malt.ui.pickup.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PickUpSchoolListMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class SchoolListAdapter extends BaseSimpleAdapter<PickUpSchoolListMO, BaseViewHolder> {

    /**
     * Keeps the context passed to the constructor; Glide uses it to load avatars.
     */
    private Context mContext;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private OnItemClickListener onItemClick;

    public SchoolListAdapter(Context context, int layoutResId, @Nullable List<PickUpSchoolListMO> data) {
        super(context, layoutResId, data);
        mContext = context;
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(final BaseViewHolder holder, final PickUpSchoolListMO item) {

        Glide.with(mContext).load(item.getAvatar()).into((ImageView) holder.getView(R.id.iv_head_logo));

        holder.setText(R.id.tv_name, item.getName());
        holder.getView(R.id.item_baby).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows any moves since the bind;
                // RecyclerView returns NO_POSITION (-1) for a holder that is no longer in the
                // adapter.
                onItemClick.onItemClick(holder.getAdapterPosition());
            }
        });
        //显示选择框，隐藏按钮和状态
        holder.setGone(R.id.iv_choose, true);
        holder.setGone(R.id.tv_btn, false);
        holder.setGone(R.id.tv_state, false);
        // A checked icon is drawn for a chosen item and an unchecked box otherwise. Both cases set
        // the image, so a recycled row never keeps the old state.
        if (item.isChoose()) {
            ((ImageView) holder.getView(R.id.iv_choose)).setImageResource(R.drawable.ic_ic_check_enable);
        } else {
            ((ImageView) holder.getView(R.id.iv_choose)).setImageResource(R.drawable.ic_check_box_normal);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
