/*
 * Shows album entries with a cover, a name and a chosen mark, and reports taps on an entry by its
 * position. An entry with a title shows that title. An entry without one is named by year and
 * month and gets a hint that counts its photos and videos.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.album.UserAlbumMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SelectorPhotoAdapter extends BaseSimpleAdapter<UserAlbumMO, BaseViewHolder> {

    private OnItemClickListener onItemClick;

    public SelectorPhotoAdapter(Context context, int layoutResId, @Nullable List<UserAlbumMO> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder helper, UserAlbumMO item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_user_logo);
        // cover must be non-null; its resolved URL is what the drawee loads.
        simpleDraweeView.setImageURI(item.cover.resolveUrl());
        if (!TextUtils.isEmpty(item.title)) {
            helper.setText(R.id.tv_title_name, item.title);
            helper.setGone(R.id.tv_hint_num, false);
        } else {
            // The hint joins the non-zero counts. For example, 3 photos and 2 videos give
            // "3张照片，2段视频", only videos give "2段视频", and none give an empty string.
            helper.setGone(R.id.tv_hint_num, true);
            String tempHisIcon = "";
            if (item.imgCnt > 0) {
                tempHisIcon = item.imgCnt + "张照片";
            }
            if (item.videoCnt > 0) {
                if (TextUtils.isEmpty(tempHisIcon)) {
                    tempHisIcon = item.videoCnt + "段视频";
                } else {
                    tempHisIcon = tempHisIcon + "，" + item.videoCnt + "段视频";
                }
            }
            helper.setText(R.id.tv_hint_num, tempHisIcon);
            // Without a title, the row is named by joining the year and month fields with 年 and 月.
            helper.setText(R.id.tv_title_name, item.year + "年" + item.month + "月");
        }
        // The check mark follows the chosen flag at bind time and is set on every bind, so
        // recycled rows do not keep an old mark.
        if (item.isChoose()) {
            helper.setGone(R.id.iv_choose, true);
        } else {
            helper.setGone(R.id.iv_choose, false);
        }
        helper.getView(R.id.ll_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // The position is read at click time, so it stays correct after the list
                    // changes.
                    onItemClick.onAlbumClick(helper.getAdapterPosition());
                }

            }
        });



    }


    public interface OnItemClickListener {

        void onAlbumClick(int position);
    }
}
