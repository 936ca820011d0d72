/*
 * Binds one media cell of a four-column picker: a square thumbnail, a play badge for videos, a
 * selection marker and a low-resolution warning. A positive sort marks the item as selected.
 * Images show that value as their order number, while videos show only a check mark. Taps on the
 * marker reach onSelectClick for any media, but taps on the cell reach onItemClick only for
 * images.
 */
package com.ixderia.growth_book.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.GlideUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixderia.growth_book.R;

import java.util.List;

public class BookImageAdapter extends BaseSimpleAdapter<MaltMediaMO, BaseViewHolder> {
    private ImageOperateCallBack imageOperateCallBack;
    private Context context;

    public BookImageAdapter(Context context, int layoutResId, @Nullable List<MaltMediaMO> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void bindView(BaseViewHolder helper, MaltMediaMO item) {
        FrameLayout root = helper.getView(R.id.root);
        ImageView image = helper.getView(R.id.image);
        TextView numberText = helper.getView(R.id.number);
        ImageView imageView = helper.getView(R.id.iv_video_play);
        FrameLayout frameLayout = helper.getView(R.id.fl_number);
        ImageView ivVagueTips = helper.getView(R.id.iv_vague_tips);
        if (item.isVideo()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        if (item.isVideo()) {
            // Videos get a check drawable with no text, so they carry no visible order number.
            if (item.sort > 0) {
                numberText.setBackgroundResource(R.drawable.check_box_selected);
                numberText.setText("");
            } else {
                numberText.setBackgroundResource(R.drawable.bg_image_select_normal);
                numberText.setText("");
            }
        } else {
            if (item.sort > 0) {
                numberText.setBackgroundResource(R.drawable.bg_image_select_press);
                // For images, sort is shown as the number; for example, sort 3 puts "3" on the
                // press background.
                numberText.setText(item.sort + "");
            } else {
                numberText.setBackgroundResource(R.drawable.bg_image_select_normal);
                numberText.setText("");
            }
        }


        // 两个条件：本地， 被选中
        boolean lowResolution = item.localLowResolution && item.sort>0 ;
        if ( lowResolution) {
            ivVagueTips.setVisibility(View.VISIBLE);
        } else {
            ivVagueTips.setVisibility(View.GONE);
        }

        // The thumbnail is resized to a quarter of the target image width.
        String url = GlideUtils.appendResizeParam(item.getCoverUrl(), GlideUtils.getImageTargetWidth() / 4);
        // A rotation from 0 to 359 adds a rotate segment, so 90 gives url + "/rotate,90"; negative
        // values or values of 360 and above leave the resized URL unchanged.
        if (item.rotation >= 0 && item.rotation < 360) {
            url = url + "/rotate," + item.rotation;
        }
        GlideUtils.loadImageSafely(image, url);

        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageOperateCallBack != null) {
                    imageOperateCallBack.onSelectClick(helper.getAdapterPosition());
                }
            }
        });

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Videos ignore taps on the cell; they can still be selected through the marker.
                if (imageOperateCallBack != null && item.isImage()) {
                    imageOperateCallBack.onItemClick(helper.getAdapterPosition());
                }
            }
        });

        // Cells are square: screen width minus 35 dp, split over four columns. For example, 1080
        // px at density 3 gives (1080 - 105) / 4 = 243 px.
        int imageWidth = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 35)) / 4;
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.width = imageWidth;
        params.height = imageWidth;
        image.setLayoutParams(params);
    }

    public void setImageOperateCallBack(ImageOperateCallBack imageOperateCallBack) {
        this.imageOperateCallBack = imageOperateCallBack;
    }

    public interface ImageOperateCallBack {
        void onSelectClick(int index);

        void onItemClick(int index);
    }
}
