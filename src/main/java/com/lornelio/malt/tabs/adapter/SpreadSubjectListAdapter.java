/*
 * Binds spread-link items into cards that show a background image, an optional middle cover, a
 * shortened title and a description, and open the item's link on tap. setData swaps in the list
 * and refreshes everything. For each card, onBindViewHolder picks which URL becomes the
 * background, cancels the holder's earlier background load, then starts a Glide bitmap load and
 * sets the result as the card's background drawable.
 */
package com.lornelio.malt.tabs.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SpreadMo;
import com.lornelio.malt.api.model.SupportImageMo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.RvIvSpreadSubjetListBinding;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.MultipleTypeDisplayView;

import java.util.List;

public class SpreadSubjectListAdapter extends RecyclerView.Adapter<SpreadSubjectListAdapter.ViewHolder> {
    private Context mContext;
    private List<SpreadMo.SpreadLinkMo> mDataList;
    private OnItemClickListener mOnItemClickListener;

    public SpreadSubjectListAdapter(Context context){
        this.mContext = context;
    }

    public SpreadSubjectListAdapter(Context context, OnItemClickListener listener) {
        this.mContext = context;
        this.mOnItemClickListener = listener;
    }

    /**
     * The given list is kept as is, so later changes to it appear on the next bind; null is
     * accepted and yields zero items.
     */
    public void setData(List<SpreadMo.SpreadLinkMo> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Throws if no list has been set or the position is out of range.
     */
    public SpreadMo.SpreadLinkMo getItem(int position) {
        return mDataList.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_iv_spread_subjet_list, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        SpreadMo.SpreadLinkMo mo = mDataList.get(position);
        final LinearLayout rlRoot = holder.binding.llCoverBg;
        final MultipleTypeDisplayView multiplyCover = holder.binding.multiplyCoverMiddle;
        // A null entry updates nothing, so the recycled holder keeps whatever it showed before.
        if (mo != null) {
            int coverWidth = MediaUtils.parseInt(mo.getCoverWidth());
            int coverHeight = MediaUtils.parseInt(mo.getCoverHeight());

            // 第一步：获取封面图资源
            String coverBg;
            // Without a content cover, the cover image fills the background. With one, the middle
            // view shows the cover and the content cover becomes the background.
            if (TextUtils.isEmpty(mo.getContentCoverUrl())) { // 没有中间封面时隐藏中间视图，用封面图作背景
                multiplyCover.setVisibility(View.GONE);
                coverBg = mo.getCoverUrl(); // 填充整个图层背景区域
            } else { // 设置了中间封面：中间视图显示封面数据，中间封面作为llCoverBg背景
                // A width or height of zero or less falls back to 13dp, e.g. 39px at density 3;
                // positive values are used as they are.
                int coverWidthDp = coverWidth > 0 ? coverWidth : ScreenUtils2.dp2px(mContext, 13);
                int coverHeightDp = coverHeight > 0 ? coverHeight : ScreenUtils2.dp2px(mContext, 13);

                ViewGroup.LayoutParams params = multiplyCover.getLayoutParams();
                params.width = coverWidthDp;
                params.height = coverHeightDp;
                multiplyCover.setLayoutParams(params);

                multiplyCover.setVisibility(View.VISIBLE);
                multiplyCover.setDataSource(new SupportImageMo(mo.getCoverType(), mo.getCoverUrl(), mo.getCoverExtra()));
                coverBg = mo.getContentCoverUrl();
            }
            // Clearing the holder's earlier request keeps a slow image from a previous item from
            // landing on this reused card.
            if (holder.bgTarget != null) {
                Glide.with(mContext).clear(holder.bgTarget);
            }
            holder.bgTarget = Glide.with(mContext).asBitmap().load(coverBg).into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    applyBackground((Bitmap) resource, transition);
                }

                void applyBackground(Bitmap resource, Transition transition) {
                    BitmapDrawable bgd_cover = new BitmapDrawable(resource);
                    rlRoot.setBackground(bgd_cover);
                }
            });

            // Empty colors fall back to fixed greys; a non-empty but malformed value makes
            // Color.parseColor throw IllegalArgumentException.
            String tagColor = TextUtils.isEmpty(mo.getTitleColor()) ? "#333333" : mo.getTitleColor();
            String descColor = TextUtils.isEmpty(mo.getDescColor()) ? "#999999" : mo.getDescColor();

            String title =mo.getName();
            if (!TextUtils.isEmpty(title)) {
                // Names longer than 14 characters keep their first 14 and gain "…", e.g. a
                // 20-character name becomes 15 characters.
                if (title.length() > 14) {
                    title = title.substring(0, 14) + "…";
                }
            }
            holder.binding.tvSpreadTitle.setText(title);
            holder.binding.tvSpreadTitle.setTextColor(Color.parseColor(tagColor));

            holder.binding.tvSpreadDesc.setText(mo.getDesc());
            holder.binding.tvSpreadDesc.setTextColor(Color.parseColor(descColor));

            // Rapid repeat taps are ignored; the lambda captures this item, so the link opened is
            // the one bound here.
            holder.binding.cardItemSpreadSubject.setOnClickListener(view ->{
                if(ClickThrottle.isRapidClick()){
                    return;
                }
                    RouteUtils.openUrl(mContext,mo.getLink());
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list both report zero items.
        return mDataList != null && mDataList.size() > 0 ? mDataList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RvIvSpreadSubjetListBinding binding;
        /**
         * The last background load started for this holder, kept so a rebind can cancel it.
         */
        private SimpleTarget bgTarget;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public interface OnItemClickListener {

    }

}
