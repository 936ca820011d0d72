/*
 * Binds report-type rows that are grouped by their type field. Each row shows its content text,
 * and a row that starts a group shows the type as a title. Whether a row starts a group, and its
 * top margin and bottom divider, are decided by comparing its type with the rows before and after
 * it. The data list must therefore already hold equal types next to each other.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ReportTypeVO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.ScreenUtils2;

import java.util.List;

/**
 * 举报类型
 */

public class ChooseReportTypeListAdapter extends BaseSimpleAdapter<ReportTypeVO, BaseViewHolder> {

    public ChooseReportTypeListAdapter(Context context, int layoutResId, @Nullable List<ReportTypeVO> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(final BaseViewHolder holder, ReportTypeVO item) {
        holder.setText(R.id.tv_type, item.content);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getView(R.id.content_root).getLayoutParams();
        // The first row always starts a group, so it shows its title and gets no top margin.
        if (holder.getAdapterPosition() == 0){
            holder.setText(com.luck.picture.lib.R.id.tv_title, item.type);
            holder.setGone(com.luck.picture.lib.R.id.tv_title,true);
            layoutParams.topMargin = ScreenUtils2.dp2px(mContext,0);
        }else {
            ReportTypeVO typeVO = getData().get(holder.getAdapterPosition() -1 );
            // Same type as the previous row, so the title is hidden and a 30 dp top margin is
            // added. For types [A, A, B], row 1 gets no title and a 30 dp margin, while rows 0 and
            // 2 show a title and have no margin.
            if (typeVO.type.equals(item.type)){
                holder.setGone(com.luck.picture.lib.R.id.tv_title,false);
                layoutParams.topMargin = ScreenUtils2.dp2px(mContext,30);
            }else {
                holder.setText(com.luck.picture.lib.R.id.tv_title, item.type);
                holder.setGone(com.luck.picture.lib.R.id.tv_title,true);
                layoutParams.topMargin = ScreenUtils2.dp2px(mContext,0);
            }
        }

        // The divider is hidden on the last row and inside a group. It is shown only on a row
        // whose next row has a different type, so for [A, A, B] only row 1 shows it.
        if (holder.getAdapterPosition() == getItemCount() - 1){
            holder.setGone(com.lornelio.record.R.id.v_lins, false);
        }else {
            ReportTypeVO typeVO = getData().get(holder.getAdapterPosition() + 1);
            if (item.type.equals(typeVO.type)){
                holder.setGone(com.lornelio.record.R.id.v_lins, false);
            }else {
                holder.setGone(com.lornelio.record.R.id.v_lins, true);
            }
        }
    }
}
