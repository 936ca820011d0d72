/*
 * Binds one class row in a list of collapsible groups. The flags hide, showHeader and showBottom
 * on each SchoolGrade decide which parts of the row show and which rounded background it gets.
 * Taps on rl_arrow go to the adapter's child-click listener, so the flags are changed outside this
 * class and the row is bound again.
 */
package com.ixderia.growth_book.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.growth.SchoolGrade;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.ImageLoadUtils;
import com.ixderia.growth_book.R;

import java.util.List;

public class GradeListAdapter extends BaseSimpleAdapter<SchoolGrade, BaseViewHolder> {

    private Context context;

    public GradeListAdapter(Context context, int layoutResId, @Nullable List<SchoolGrade> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void bindView(BaseViewHolder holder, SchoolGrade item) {
        // With hide set, the content and both split lines are gone; the header and divider follow
        // showHeader on their own.
        holder.setGone(R.id.content_root, !item.hide);
        holder.setGone(R.id.split_line, !item.hide);
        holder.setGone(R.id.split_lines, !item.hide);
        holder.setGone(R.id.ll_header, item.showHeader);
        holder.setGone(R.id.view_divider, item.showHeader);
        holder.setText(R.id.tv_name, item.name);
        holder.setText(R.id.tv_level_name, item.level);
        // Example: startYear 2020 and 25 babies show "2020级 | 25个宝宝".
        holder.setText(R.id.tv_desc, item.startYear + "级 | " + item.babys + "个宝宝");
        ImageLoadUtils.loadImageIntoView((ImageView) holder.getView(R.id.iv_avatar), item.avatar);
        // A collapsed row shows a down arrow and a fully rounded background.
        if (item.hide) {
            holder.setImageResource(R.id.iv_arrow, R.drawable.ic_arrow_drop_down);
            holder.setBackgroundRes(R.id.root, R.drawable.bg_round_fff_radius_8);
        } else {
            holder.setImageResource(R.id.iv_arrow, R.drawable.ic_arrow_drop_up);
            // An expanded row rounds its top when it has a header and its bottom when it is last.
            // If both flags are set, the bottom background wins because it is applied second. A
            // middle row is plain white.
            if (item.showHeader) {
                holder.setBackgroundRes(R.id.root, R.drawable.bg_round_fff_radius_8_top);
            }
            if (item.showBottom) {
                holder.setBackgroundRes(R.id.root, R.drawable.bg_round_fff_radius_8_bottom);
            }
            if (!item.showBottom && !item.showHeader) {
                holder.setBackgroundRes(R.id.root, R.color.white);
            }
        }
        // Registers rl_arrow for the adapter's item child click listener.
        holder.addOnClickListener(R.id.rl_arrow);

    }

}
