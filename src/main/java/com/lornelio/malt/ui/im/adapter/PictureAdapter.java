/*
 * Binds a mixed list of ImItemEntity rows to two layouts: view type 0 draws a media grid tile and
 * view type 1 draws a section header. Tiles load their cover from the item's content string
 * through Glide, center-cropped. Once attached to a RecyclerView, type-1 rows are registered with
 * StickyHeaderHelper so headers stay pinned, and each holder that leaves the window is reported
 * back to it.
 */
package com.lornelio.malt.ui.im.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.luck.picture.lib.tools.DateUtils;
import com.ixderia.module_im.bean.ImItemEntity;
import com.ixderia.module_im.widgets.stickyheaders.StickyHeaderHelper;

import java.util.List;

public class PictureAdapter extends BaseMultiItemQuickAdapter<ImItemEntity, BaseViewHolder> {
    public PictureAdapter(@Nullable List<ImItemEntity> data) {
        super(data);
        // 0: media item, 1: sticky header
        addItemType(0, R.layout.media_collection_grid_item_view);
        addItemType(1, R.layout.media_collection_header_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImItemEntity item) {
        if (helper.getItemViewType() == 0) {
            // The video info block's visibility follows whether extra equals "VIDEO", so plain
            // pictures get no duration strip.
            helper.setGone(R.id.ll_video_info, TextUtils.equals(item.getExtra(), "VIDEO"));
            // The timestamp is multiplied by 1000 as a long before formatting, so a value of 75
            // becomes 75000.
            helper.setText(R.id.tv_duration, DateUtils.formatDurationTime(item.getTimestamp() * 1000L));
            Glide.with(mContext).load(item.getContent()).apply(new RequestOptions().centerCrop()).into((ImageView) helper.getView(R.id.iv_cover));
        } else if (helper.getItemViewType() == 1) {
            helper.setText(com.luck.picture.lib.R.id.tv_title, item.getTitle());
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The 1 passed here must match the header type registered in the constructor, or no row is
        // treated as sticky.
        StickyHeaderHelper.attachToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        StickyHeaderHelper.detachFromWindow(holder, this, 1);
    }
}
