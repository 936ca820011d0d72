/*
 * Lists recipe foods grouped by their index field. The first row of each group shows a title with
 * a meal name and an icon that cycles through three images. The last row of each group can show an
 * add button when edit mode is on. Each row decides its own title and footer by comparing its item
 * with the neighbouring items in getData(). refresh switches edit mode and rebinds all rows. Taps
 * on the add button and the photo are reported through the base adapter's child click listeners.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.recipes.FoodMo;
import com.lornelio.malt.biz.R;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class RecipesListAdapter extends BaseSimpleAdapter<FoodMo, BaseViewHolder> {




    private OnItemClickListener onItemClick;
    /**
     * Group number of the title being bound, to pick the meal icon. It is reset to 1 when the last row
     * is bound.
     */
    private int index = 1;
    /**
     * In edit mode, the add button is shown at the end of each group and the spacer is hidden.
     */
    private boolean enAbleEdit = false;

    public RecipesListAdapter(Context context, int layoutResId, @Nullable List<FoodMo> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Rebinds every row so the new edit mode reaches the add buttons, lines and spacers.
     */
    public void refresh(boolean enAbleEdit) {
        this.enAbleEdit = enAbleEdit;
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(BaseViewHolder helper, FoodMo item) {
        // The code reads adapter position p as data index p-1: position 1 is the first item, and
        // p-2 is the item before this one. The title shows on the first row and wherever the index
        // differs from the previous item's index.
        if (helper.getAdapterPosition() != 1) {
            FoodMo foodMo = getData().get(helper.getAdapterPosition() - 2);
            if (TextUtils.equals(item.index, foodMo.index)) {
                helper.setGone(R.id.ll_title, false);

            } else {
                helper.setGone(R.id.ll_title, true);
                setMealIcon(helper);
            }
        } else {
            helper.setGone(R.id.ll_title, true);
            setMealIcon(helper);
        }

        // Here getData().get(p) is the next item. Inner rows of a group hide the add button and
        // the line, while a group's last row shows the line and, only in edit mode, the add
        // button.
        if (helper.getAdapterPosition() < getData().size()) {
            FoodMo foodMo = getData().get(helper.getAdapterPosition());
            if (TextUtils.equals(item.index, foodMo.index)) {
                helper.setGone(com.lornelio.malt.R.id.ll_add_recipes, false);
                helper.setGone(com.lornelio.malt.R.id.lineView, false);
            } else {
                helper.setGone(com.lornelio.malt.R.id.ll_add_recipes, enAbleEdit);
                helper.setGone(com.lornelio.malt.R.id.lineView, true);
                helper.setGone(com.lornelio.malt.R.id.space, !enAbleEdit);

            }
        }

        // The final item closes the last group: its add button follows edit mode and its divider
        // line is hidden.
        if (helper.getAdapterPosition() == getData().size()) {
            helper.setGone(com.lornelio.malt.R.id.ll_add_recipes, enAbleEdit);
            helper.setGone(com.lornelio.malt.R.id.lineView, false);
            index = 1;

        }

        // A row without a name hides the whole food block, so a group can show only its title and
        // footer.
        if (TextUtils.isEmpty(item.name)) {
            helper.setGone(com.lornelio.malt.R.id.food_item, false);
        } else {
            helper.setGone(com.lornelio.malt.R.id.food_item, true);

        }

        if (TextUtils.isEmpty(item.unit)) {
            helper.setGone(com.lornelio.malt.R.id.tv_recepis_quantity, false);
        } else {
            helper.setGone(com.lornelio.malt.R.id.tv_recepis_quantity, true);
        }

        helper.setText(com.lornelio.malt.R.id.tv_meal, item.type);

        helper.setText(com.lornelio.malt.R.id.tv_recepis_name, item.name);
        helper.setText(com.lornelio.malt.R.id.tv_recepis_quantity, item.unit);
        // Glide loads the photo only when one is set; otherwise the icon stays gone, so a recycled
        // row never shows an old picture in its place.
        helper.setGone(com.lornelio.malt.R.id.iv_recipes_icon, !TextUtils.isEmpty(item.photo));
        if (TextUtils.isEmpty(item.photo)) {
            helper.setGone(com.lornelio.malt.R.id.iv_recipes_icon, false);
        } else {
            Glide.with(mContext).load(item.photo).into((ImageView) helper.getView(com.lornelio.malt.R.id.iv_recipes_icon));
            helper.setGone(com.lornelio.malt.R.id.iv_recipes_icon, true);
        }

        helper.addOnClickListener(com.lornelio.malt.R.id.ll_add_recipes, com.lornelio.malt.R.id.iv_recipes_icon);
    }

    /**
     * The group number is recomputed from the data, so rows bound in any order get the right icon.
     * Icons cycle by group: groups 1, 4, 7 get ic_meal_1, groups 2, 5 get ic_meal_2, and groups 3,
     * 6 get ic_meal_3.
     */
    private void setMealIcon(BaseViewHolder helper) {
        index = mealGroupNumber(helper.getAdapterPosition() - 1);
        int imoudType = (index % 3);
        if (imoudType == 1) {
            helper.setImageResource(com.lornelio.malt.R.id.iv_meal_icon, com.lornelio.malt.R.mipmap.ic_meal_1);
        } else if (imoudType == 2) {
            helper.setImageResource(com.lornelio.malt.R.id.iv_meal_icon, com.lornelio.malt.R.mipmap.ic_meal_2);
        } else if (imoudType == 0) {
            helper.setImageResource(com.lornelio.malt.R.id.iv_meal_icon, com.lornelio.malt.R.mipmap.ic_meal_3);
        }
        index++;
    }

    /**
     * Counts 1 plus each change of index between neighbouring items, up to dataIndex. For indices
     * a, a, b, c and dataIndex 3, the result is 3. Positions past the list end are not counted.
     */
    private int mealGroupNumber(int dataIndex) {
        List<FoodMo> data = getData();
        int count = 1;
        for (int i = 1; i <= dataIndex && i < data.size(); i++) {
            if (!TextUtils.equals(data.get(i).index, data.get(i - 1).index)) {
                count++;
            }
        }
        return count;
    }

    public interface OnItemClickListener {
    }
}
