/*
 * Binds one baby entry per row: name, avatar and an attention button that is always visible, while
 * the waiting label is always hidden. Each row is tagged with a TrackBusinessBean holding its
 * bind-time position and its baby id. A button tap reports the current adapter position to the
 * registered listener. A separate map from position to selected flag is built by setArrayMap and
 * updated by setSelectPosition.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyListMO;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class AddBabyListAdapter extends BaseSimpleAdapter<BabyListMO.MybabyBean, BaseViewHolder> {

    private AddBabyClickListener onItemClick;

    private ArrayMap<Integer, Boolean> mArrayMap;

    /**
     * Rebuilds the map from scratch with keys 0 to size-1, all false; for example, size 3 gives
     * {0:false, 1:false, 2:false}, and earlier selections are discarded.
     */
    public void setArrayMap(int size) {
        mArrayMap = new ArrayMap<>();
        for (int i = 0; i < size; i++) {
            mArrayMap.put(i, false);
        }
    }

    public AddBabyListAdapter(Context context, int layoutResId, @Nullable List<BabyListMO.MybabyBean> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemClick(AddBabyClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(final BaseViewHolder holder, final BabyListMO.MybabyBean item) {
        TextView tvAttentionBaby = holder.getView(R.id.tv_attention_baby);
        TextView tvWait = holder.getView(R.id.tv_wait);
        View v = holder.getView(R.id.v);

        // This is the reverse of the remind list: the divider view shows only on the last row.
        if (holder.getAdapterPosition() == mData.size() - 1) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }

        holder.itemView.setTag(TrackDataManager.TAG_STAT_KEY,
                new TrackBusinessBean(holder.getAdapterPosition(), item.getBabyId() + "", "BABY", "c1newbabyattbtn"));

        tvWait.setVisibility(View.GONE);
        tvAttentionBaby.setVisibility(View.VISIBLE);


        holder.setText(R.id.tv_name, item.getNickName());
        ImageBindingUtils.loadAvatar(holder.getView(R.id.iv_avatar), item.getAvatar());

        tvAttentionBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.OnClick(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * setArrayMap must have run first, since the map is created only there; a position beyond the
     * first size simply adds a new key.
     */
    public void setSelectPosition(int adapterPosition) {
        mArrayMap.put(adapterPosition, true);
    }

    public interface AddBabyClickListener {
        void OnClick(int position);
    }
}
