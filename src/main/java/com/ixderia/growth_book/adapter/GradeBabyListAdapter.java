/*
 * Binds one baby album row: avatar, name, page and item totals, and a purchased tag. It then picks
 * the action text and arrow from the level, the graduation flag and the admin role. setLevel and
 * setRole only take effect on rows bound after they are called.
 */
package com.ixderia.growth_book.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.growth.GradeGrowthInfoMo;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.ImageLoadUtils;
import com.ixderia.growth_book.R;

import java.util.List;

public class GradeBabyListAdapter extends BaseSimpleAdapter<GradeGrowthInfoMo.BabyAblum, BaseViewHolder> {

    private Context context;
    /**
     * Compared against two class-type names; any other value, null included, falls through to the
     * graduation check.
     */
    private String level;
    private boolean gradeAdmin;

    public GradeBabyListAdapter(Context context, int layoutResId, @Nullable List<GradeGrowthInfoMo.BabyAblum> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRole(boolean role) {
        this.gradeAdmin = role;
    }

    @Override
    protected void bindView(BaseViewHolder holder, GradeGrowthInfoMo.BabyAblum item) {
        ImageLoadUtils.loadImageIntoView(holder.getView(R.id.iv_avatar), item.babyImage);
        holder.setText(R.id.tv_baby_name, item.babyName);
        // Example: 12 pages and 40 items show "共12页  40条内容".
        holder.setText(R.id.tv_gb_desc, String.format("共%d页  %d条内容", item.totalPageNum, item.totalNum));
        holder.setVisible(R.id.tv_tag, item.hasBuyed);
        // For these two levels the row has no action text and no arrow, and graduation is not
        // looked at.
        if ("兴趣班".equals(level) || "培训班".equals(level)) {
            holder.setGone(R.id.iv_arrow, false);
            holder.setText(R.id.tv_go, "");
            return;
        }
         // A graduated row hides the arrow and shows a role-dependent notice in place of the
         // action text.
         if(item.isGraduated){
            holder.setText(R.id.tv_go,gradeAdmin?"已毕业，无法编辑":"已毕业，无法查看");
             holder.setGone(R.id.iv_arrow,false);
             return;
        }
        holder.setText(R.id.tv_go,gradeAdmin?"查看/添加":"查看");
         holder.setGone(R.id.iv_arrow,true);
    }

}
