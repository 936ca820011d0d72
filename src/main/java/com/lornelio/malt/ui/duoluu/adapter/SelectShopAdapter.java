/*
 * Lists nearby shops in a dialog, one row each with icon, name, distance and address, and reports
 * a row tap back by position. Data arrives through setData, which replaces the whole list and
 * rebinds every row. Call setData before the list is shown, since the item count reads the list
 * directly.
 */
package com.lornelio.malt.ui.duoluu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.DoluNmShopMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.utils.MediaUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SelectShopAdapter extends RecyclerView.Adapter<SelectShopAdapter.ViewHolder> {
    private List<DoluNmShopMO> mDataList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public SelectShopAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        mOnItemClickListener = listener;
    }

    public void setData(List<DoluNmShopMO> dataList) {
        mDataList = dataList;
        // A full refresh means each row rebinds, which also refreshes the position captured by its
        // click handler.
        notifyDataSetChanged();
    }

    /**
     * Lets the click listener turn the reported position back into a shop.
     */
    public DoluNmShopMO getItem(int position) {
        return mDataList.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_shop_dialog, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageBindingUtils.loadAvatar(holder.ivIcon, mDataList.get(position).getIcon());
        holder.tvName.setText(mDataList.get(position).getName());
        String distance;
        // Distances above 1000 m are shown in km, dropping a trailing ".0"
        if(mDataList.get(position).getDistance() > 1000){
           String dis =  MediaUtils.formatFloat(mDataList.get(position).getDistance()/1000.0f);
           if(dis.endsWith(".0")){
               // Cuts at the first dot, so only a whole number of kilometres loses its decimal
               // part.
               dis = dis.substring(0, dis.indexOf("."));
           }
            distance = dis+"km";
        }else{
            distance = mDataList.get(position).getDistance()+"m";
        }
        // The sub-title joins distance and address with a vertical bar, e.g. "1.5km | " followed
        // by the address.
        holder.tvSubTitle.setText(String.format("%s | %s", distance,mDataList.get(position).getAddress()));

        // The position passed to the callback is the one at bind time.
        holder.llGood.setOnClickListener(v -> {
            // A null listener turns taps into no-ops.
            if(null!=mOnItemClickListener){
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llGood;
        private RoundedImageView ivIcon;
        private TextView tvName;
        private TextView tvSubTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder and reused on every bind.
            llGood = itemView.findViewById(R.id.ll_item_shop);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title);

        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the adapter position of the tapped shop row.
         */
        void onItemClick(int position);
    }
}
