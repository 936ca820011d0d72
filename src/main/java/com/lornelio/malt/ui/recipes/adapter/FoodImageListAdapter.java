/*
 * Binds each MaltMediaMO into an image tile of a food photo list. An item whose path is the
 * sentinel "add_img_default" becomes the add-photo tile: a placeholder drawable with rounded
 * corners and the cancel icon hidden. Any other item shows its picture with the cancel icon
 * visible. Clicks on that icon reach the base adapter's child-click listener.
 */
package com.lornelio.malt.ui.recipes.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class FoodImageListAdapter extends BaseSimpleAdapter<MaltMediaMO, BaseViewHolder> {

    private OnItemTouchClickListener onItemTouchClick;

    public FoodImageListAdapter(Context context, int layoutResId, @Nullable List<MaltMediaMO> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemTouchClick(OnItemTouchClickListener onItemTouchClick) {
        this.onItemTouchClick = onItemTouchClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, MaltMediaMO mImg) {
        // The sentinel is matched exactly and case-sensitively; a null path simply falls to the
        // normal branch.
        if ("add_img_default".equals(mImg.path)) {
            holder.setGone(R.id.iv_cancel, false);
            ImageView imageView = holder.getView(R.id.iv_pic);
            com.lornelio.malt.databinding.ImageBindingAdapter.setResGlideCorner(imageView, R.drawable.add_img_default_tips, 8);
        } else {
            holder.setGone(R.id.iv_cancel, true);
            // A non-empty path is loaded in preference to getUrl(); a null or empty path falls
            // back to the URL.
            String url = TextUtils.isEmpty(mImg.path) ? mImg.getUrl() : mImg.path;
            ImageView imageView = holder.getView(R.id.iv_pic);
            ImageBindingUtils.loadImage(imageView, url);
        }
        holder.addOnClickListener(R.id.iv_cancel);
    }

    public interface OnItemTouchClickListener {
    }
}
