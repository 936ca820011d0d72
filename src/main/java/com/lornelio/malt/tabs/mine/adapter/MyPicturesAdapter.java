/*
 * Binds album summary rows through the BaseQuickAdapter convert callback, one row for each
 * UserAlbumMO item. Each row shows a cover thumbnail, the year and month, and the image and video
 * counts. The year label is shown only for items whose isShow is true. A bottom spacer appears
 * only on the row whose layout position matches the adapter's data size. The constructor keeps a
 * reference to the adapter itself, and convert reads the current data through it to place that
 * spacer.
 */
package com.lornelio.malt.tabs.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.album.UserAlbumMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.common.Logger2;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyPicturesAdapter extends BaseQuickAdapter<UserAlbumMO, BaseViewHolder> {

    private List<UserAlbumMO> mList;
    private Context mContext;
    private List<String> mYearList = new ArrayList<>();
    private MyPicturesAdapter mAdapter;

    /**
     * The data list goes to the superclass, and mAdapter is set to this so convert can read
     * getData().
     */
    public MyPicturesAdapter(Context context, int layoutResId,@Nullable List<UserAlbumMO> data) {
        super(layoutResId, data);
        this.mContext = context;
        this.mList = data;
        this.mAdapter = this;
    }

    public List<String> getYearList() {
        return mYearList;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper,UserAlbumMO item) {
        RoundedImageView picView = helper.getView(R.id.riv_my_pictures_pic);

        if (item != null) {
            // With no cover, any pending load is cleared and the picture view is emptied.
            // The thumbnail is requested at size 64.
            if (item.cover != null) {
                String coverUrl = ImageBindingUtils.getThumbnailUrl(item.getCoverUrl(), 64);
                Glide.with(mContext).load(coverUrl).into(picView);
            } else {
                Glide.with(mContext).clear(picView);
                picView.setImageDrawable(null);
            }

            View bottomEmptyView = helper.getView(R.id.view_pictures_bottom_empty);
            TextView year = helper.getView(R.id.tv_pictures_year);
            // The year is printed as stored, followed by a literal suffix; the month and the two
            // counts are joined to literal text the same way.
            year.setText(item.year+"年");
            helper.setText(R.id.tv_pictures_month, item.month + "月");
            helper.setText(R.id.tv_pictures_count, item.imgCnt + "张照片，" + item.videoCnt + "段视频");

            // Hiding with GONE removes the year label's space, so only the rows flagged by isShow
            // take the extra height.
            if (item.isShow()) {
                year.setVisibility(View.VISIBLE);
            } else {
                year.setVisibility(View.GONE);
            }

            Logger2.log("getLayoutPosition", "holder.getLayoutPosition()=" + helper.getLayoutPosition());
            Logger2.log("getLayoutPosition", "mAdapter.size()=" + mAdapter.getData().size());
            // The spacer shows when the layout position minus one equals the last data index. With
            // 5 items that means layout position 5, which is the last item when one row comes
            // before the data. Every other row hides the spacer, so recycled views do not keep it.
            if (helper.getLayoutPosition() - 1 == mAdapter.getData().size() - 1) {
                bottomEmptyView.setVisibility(View.VISIBLE);
            } else {
                bottomEmptyView.setVisibility(View.GONE);
            }
        }
    }
}
