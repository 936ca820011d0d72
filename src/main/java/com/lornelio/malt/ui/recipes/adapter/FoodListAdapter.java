/*
 * Binds FoodMo rows in a selectable food list: an optional photo, a check box that reflects
 * isChoose, the name, and the unit text. The adapter only reads isChoose and never changes it, so
 * each row shows whatever value the item holds at bind time.
 */
package com.lornelio.malt.ui.recipes.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.recipes.FoodMo;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class FoodListAdapter extends BaseSimpleAdapter<FoodMo, BaseViewHolder> {

    private OnItemTouchClickListener onItemTouchClick;

    public FoodListAdapter(Context context, int layoutResId, @Nullable List<FoodMo> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemTouchClick(OnItemTouchClickListener onItemTouchClick) {
        this.onItemTouchClick = onItemTouchClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, FoodMo mo) {
        // The icon is hidden when photo is null or empty, and otherwise shown and loaded. Both
        // branches set visibility because recycled rows keep the previous item's state.
        if (TextUtils.isEmpty(mo.photo)){
            holder.setGone(R.id.iv_recipes_icon, false);
        }else {
            holder.setGone(R.id.iv_recipes_icon, true);
            ImageView imageView = holder.getView(R.id.iv_recipes_icon);
            ImageBindingUtils.loadImage(imageView, mo.photo);
        }
        // Each bind sets the check image explicitly, so a recycled row never keeps a stale checked
        // state.
        if (mo.isChoose) {
            holder.setImageResource(R.id.iv_choose, R.mipmap.check_box);
        }else {
            holder.setImageResource(R.id.iv_choose, R.mipmap.check_box_normal);
        }
        // The quantity view is visible only when unit has text; an empty or null unit hides it
        // rather than leaving a blank label.
        holder.setGone(R.id.tv_recepis_quantity, !TextUtils.isEmpty(mo.unit));
        holder.setText(R.id.tv_recepis_name, mo.name);
        holder.setText(R.id.tv_recepis_quantity, mo.unit);
    }

    public interface OnItemTouchClickListener {
    }
}
