/*
 * Shows album entries with an avatar loaded by Glide, a title and a subtitle. Taps on the ll_item
 * container are passed to the listener set through setOnItemClick as the row's adapter position.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.album.MagicGradeAlbumDTOS;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class AlbumRubikFaceAdapter extends BaseSimpleAdapter<MagicGradeAlbumDTOS, BaseViewHolder> {

    private AlbumRubikFaceClickListener onItemClick;

    public AlbumRubikFaceAdapter(Context context, int layoutResId, @Nullable List<MagicGradeAlbumDTOS> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemClick(AlbumRubikFaceClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(final BaseViewHolder holder, final MagicGradeAlbumDTOS item) {
        Glide.with(mContext).load(item.getAvatar()).into((ImageView) holder.getView(R.id.iv_head_logo));
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_sub_title, item.getSubTitle());
        // With this ViewHolder, setGone with true makes the view visible, so every row shows the
        // new-photo marker whatever the item holds.
        holder.setGone(R.id.iv_new_photo,true);

        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped, not when bound; with no listener set, the tap
                // does nothing.
                if (onItemClick != null) {
                    onItemClick.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public interface AlbumRubikFaceClickListener {
        void onItemClick(int position);
    }
}
