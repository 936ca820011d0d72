/*
 * Lists live rooms by organization name in a selection list and reports taps to the caller as
 * adapter positions. setData replaces the selected room and the list together and redraws every
 * row. getItemCount and binding read the list directly, so setData has to run before the
 * RecyclerView asks for items.
 */
package com.lornelio.malt.tabs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.live_biz.databinding.ItemResolutionDialogBinding;

import java.util.List;

public class SelectGradeLiveAdapter extends RecyclerView.Adapter<SelectGradeLiveAdapter.ViewHolder> {
    private List<LiveRoomMO> mDataList;
    private Context mContext;
    private LiveRoomMO mCurrent;
    private OnItemClickListener mOnItemClickListener;

    public SelectGradeLiveAdapter(Context context, OnItemClickListener itemClickListener) {
        mContext = context;
        mOnItemClickListener = itemClickListener;
    }

    /**
     * Passing a list redraws everything at once via notifyDataSetChanged; the selected room is
     * stored alongside it.
     */
    public void setData(LiveRoomMO selectLiveRoom, List<LiveRoomMO> list) {
        this.mCurrent = selectLiveRoom;
        this.mDataList = list;
        notifyDataSetChanged();
    }
    /**
     * Lets the click receiver turn a reported position back into its room.
     */
    public LiveRoomMO getItem(int pos){
        return mDataList.get(pos);
    }

    @NonNull
    @Override
    public SelectGradeLiveAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_resolution_dialog, parent, false);
        return new SelectGradeLiveAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectGradeLiveAdapter.ViewHolder holder, final int position) {
        holder.binding.tvName.setText(mDataList.get(position).getOrganizationName());
        // The divider line is hidden only on the last row.
        holder.binding.vLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.binding.llItem.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is the one captured at bind time; with no listener set, taps do
                // nothing.
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemResolutionDialogBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the already inflated row view so rows reach their name, divider and click area
            // through the generated binding.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
