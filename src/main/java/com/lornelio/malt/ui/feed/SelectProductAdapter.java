/*
 * RecyclerView adapter that shows products as rows with an icon, a name and a check mark. The
 * check mark is set only on the row whose product id equals the current id. Row taps go to the
 * listener as an adapter position, and the caller resolves the product through getItem. setData
 * must run before the list is laid out, because getItemCount reads the list without a null check.
 */
package com.lornelio.malt.ui.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SelectProductAdapter extends RecyclerView.Adapter<SelectProductAdapter.ViewHolder> {

    private Context mContext;
    private SelectProductAdapter.OnItemClickListener mOnItemClickListener;
    private List<ProductMO> mDataList;
    private long mCurProductId;

    public SelectProductAdapter(Context mContext, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the given list reference as the data set and redraws every row; the current id decides
     * which row shows the check mark.
     */
    public void setData(long productId, List<ProductMO> data) {
        this.mCurProductId = productId;
        this.mDataList = data;
        notifyDataSetChanged();
    }

    public ProductMO getItem(int position) {
        return mDataList.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //绑定商品信息
        ImageBindingUtils.loadAvatar(holder.ivIcon, mDataList.get(position).getImageUrl());
        holder.tvName.setText(mDataList.get(position).getName());
        // Selection is a plain id comparison. With mCurProductId 0 and no product having id 0, no
        // row is checked.
        holder.ivChoose.setSelected(mCurProductId == mDataList.get(position).getProductId());
        // The lambda captures the position from bind time, and the listener receives that index.
        holder.llGood.setOnClickListener(v -> {
            if (null != mOnItemClickListener) {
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
        private ImageView ivChoose;

        public ViewHolder(View itemView) {
            super(itemView);
            llGood = itemView.findViewById(R.id.ll_item_good);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            ivChoose = itemView.findViewById(R.id.iv_choose);
        }
    }

    /**
     * Callback that receives the tapped row's adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
