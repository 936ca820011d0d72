/*
 * Binds one photo cell of a four-column grid. It loads the image and sizes the cell as a square
 * from the screen width. In edit mode it also shows a check box and a tinted overlay that follow
 * the bean's select flag. Taps on the image and on the check box go to OnSelectorPhotoListener
 * with the cell's current adapter position; the listener changes the data, and this adapter only
 * redraws it.
 */
package com.ixderia.growth_book.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.growth.BabyListMO;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.ImageLoadUtils;
import com.ixderia.growth_book.R;

import java.util.List;

public class BabyItemBabyPhotoAdapter extends BaseSimpleAdapter<BabyListMO.ImageListBean, BaseViewHolder> {
    private OnSelectorPhotoListener onSelectorPhotoListener;
    /**
     * Fixed at construction; to switch mode the owner builds a new adapter, as BabyPhotoAdapter
     * does on every bind.
     */
    private boolean isEdit;


    public BabyItemBabyPhotoAdapter(Context context, int layoutResId, @Nullable List<BabyListMO.ImageListBean> data, boolean isEdit) {
        super(context, layoutResId, data);
        this.isEdit = isEdit;
    }

    public void setOnSelectorPhotoListener(OnSelectorPhotoListener onSelectorPhotoListener) {
        this.onSelectorPhotoListener = onSelectorPhotoListener;
    }

    @Override
    protected void bindView(BaseViewHolder helper, BabyListMO.ImageListBean item) {
        ImageView imageView = helper.getView(R.id.iv_baby_img);
        View view = helper.getView(R.id.v_bg);
        ImageLoadUtils.loadImageIntoView(imageView, item.getImageUrl());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Width and height use the same formula; for example, a 1080 px screen at density 3 gives
        // (1080 - 9) / 4 = 267 px after integer division.
        params.width = (DensityUtils.screenWidth - DensityUtils.dp2px(imageView.getContext(), 3)) / 4;
        params.height = (DensityUtils.screenWidth - DensityUtils.dp2px(imageView.getContext(), 3)) / 4;
        imageView.setLayoutParams(params);
        // The overlay reuses the image's params object, so it always covers the same square as the
        // photo.
        view.setLayoutParams(params);
        if (isEdit) {
            // BaseViewHolder.setGone with true makes the view visible and with false sets it to
            // GONE.
            helper.setGone(R.id.iv_selector, true);
            helper.setGone(R.id.v_bg, true);
            // Selected cells get the filled check box and the color_4d000000 overlay; unselected
            // ones get the white outline box and color_1a000000.
            if (item.isSelect()) {
                helper.setImageResource(R.id.iv_selector, R.drawable.check_box_selected);
                view.setBackgroundResource(R.color.color_4d000000);
            } else {
                view.setBackgroundResource(R.color.color_1a000000);
                helper.setImageResource(R.id.iv_selector, R.drawable.check_box_normal_white);
            }
        } else {
            // Outside edit mode, both the check box and the overlay are removed from the layout.
            helper.setGone(R.id.iv_selector, false);
            helper.setGone(R.id.v_bg, false);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectorPhotoListener != null) {
                    // The position is read at click time rather than at bind time, so it stays
                    // right after items move; it can be RecyclerView.NO_POSITION while the holder
                    // is being removed.
                    onSelectorPhotoListener.onImageClick(helper.getAdapterPosition());
                }
            }
        });

        helper.getView(R.id.iv_selector).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectorPhotoListener != null) {
                    onSelectorPhotoListener.onSelectorClick(helper.getAdapterPosition());
                }
            }
        });
    }

    public interface OnSelectorPhotoListener {
        void onSelectorClick(int position);

        void onImageClick(int position);
    }
}
