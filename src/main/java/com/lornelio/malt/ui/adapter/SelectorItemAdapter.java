/*
 * Shows album photos and videos as square grid cells with a selection toggle. A cell can be locked
 * as already in the growth album, chosen, or free. Images below a pixel-count limit read from the
 * app config show a hint when chosen. Videos show a duration badge instead. Taps on the thumbnail
 * and on the select area are reported by position. The select tap also reports whether the image
 * is under the limit.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.album.AlbumPhotoMO;
import com.lornelio.malt.sdk.AppSdk;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.tools.DateUtils;

import java.util.List;

public class SelectorItemAdapter extends BaseSimpleAdapter<AlbumPhotoMO, BaseViewHolder> {

    /**
     * The minimum pixel count, width times height, is read once from the app config when the
     * adapter is built.
     */
    private int MIN_IMGE_SIZE;
    private OnSelectorPhotoListener onSelectorPhotoListener;

    public SelectorItemAdapter(Context context, int layoutResId, @Nullable List<AlbumPhotoMO> data) {
        super(context, layoutResId, data);
        MIN_IMGE_SIZE = AppSdk.getAppOpenRedPackageConfig().getResolutionLimit();
    }

    public void setOnSelectorPhotoListener(OnSelectorPhotoListener onSelectorPhotoListener) {
        this.onSelectorPhotoListener = onSelectorPhotoListener;
    }

    @Override
    protected void bindView(BaseViewHolder helper, AlbumPhotoMO item) {
        SimpleDraweeView mSimpleDraweeView = helper.getView(R.id.iv_user_logo);
        View mView = helper.getView(R.id.v_bg);
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mSimpleDraweeView.getLayoutParams();
        // Each cell is a square a quarter of the screen wide, for example 270px on a 1080px
        // screen. The same params object is given to the v_bg overlay so the two always match.
        mLayoutParams.width = DensityUtils.screenWidth / 4;
        mLayoutParams.height = DensityUtils.screenWidth / 4;
        mSimpleDraweeView.setLayoutParams(mLayoutParams);
        mView.setLayoutParams(mLayoutParams);
        com.lornelio.malt.databinding.ImageBindingAdapter.setCloudImage(mSimpleDraweeView, item.getCover());
        // An item already in the growth album shows as selected but disabled. Otherwise the toggle
        // is enabled and shows the chosen flag.
        if (item.inGrowthAlbum) {
            helper.getView(R.id.tv_select).setEnabled(false);
            helper.getView(R.id.tv_select).setSelected(true);
        } else if (item.isChoose()) {
            helper.getView(R.id.tv_select).setEnabled(true);
            helper.getView(R.id.tv_select).setSelected(true);
        } else {
            helper.getView(R.id.tv_select).setEnabled(true);
            helper.getView(R.id.tv_select).setSelected(false);
        }
        if (item.hasImage()) {
            helper.setGone(R.id.ll_video_type, false);
            // The hint shows only for a chosen image under the limit. For example, 800x600 is
            // 480000 pixels, so with a limit of 1000000 it gets the hint, and an unchosen one does
            // not.
            if (item.image.width * item.image.height < MIN_IMGE_SIZE && item.isChoose()) {

                helper.setGone(R.id.iv_hint, true);
            } else {

                helper.setGone(R.id.iv_hint, false);
            }

        } else {
            helper.setGone(R.id.iv_hint, false);
            helper.setGone(R.id.ll_video_type, true);
            // The duration is stored in seconds and formatted from milliseconds. For example, 75
            // becomes 75000 before formatting. A zero or negative duration shows empty text.
            if (item.getVideoDuration() > 0L) {
                helper.setText(R.id.tv_duration, DateUtils.formatDurationTime(item.getVideoDuration() * 1000L));
            } else {
                helper.setText(R.id.tv_duration, "");
            }
        }
        mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectorPhotoListener != null) {
                    // The position is read at click time, so it stays correct after items move.
                    onSelectorPhotoListener.onPhotoClick(helper.getAdapterPosition());
                }

            }
        });


        helper.getView(R.id.ll_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectorPhotoListener != null) {

                    if (item.hasImage()) {
                        // Only images get the flag recomputed before the callback. For videos, the
                        // item's stored flag is passed on unchanged.
                        if (item.image.width * item.image.height < MIN_IMGE_SIZE) {
                            item.setPixelInsufficient(true);
                        } else {
                            item.setPixelInsufficient(false);
                        }
                    }
                    onSelectorPhotoListener.onPhotoSelect(helper.getAdapterPosition(), item.isPixelInsufficient());

                }

            }
        });
    }

    public interface OnSelectorPhotoListener {

        void onPhotoClick(int position);

        void onPhotoSelect(int position, boolean isPixelInsufficient);

    }
}
