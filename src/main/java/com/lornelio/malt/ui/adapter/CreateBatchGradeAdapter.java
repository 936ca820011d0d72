/*
 * Shows one row per planned grade, with its level, entrance year and count. Taps on the reduce,
 * add and entrance-year controls are forwarded to one listener as the row's current adapter
 * position. The adapter never changes the models itself: the listener must update the data and
 * refresh the list for a new count or year to appear.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CreateGradeModel;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * 批量创建班级
 */
public class CreateBatchGradeAdapter extends BaseSimpleAdapter<CreateGradeModel, BaseViewHolder> {

    public CreateBatchGradeAdapter(Context context, int layoutResId, @Nullable List<CreateGradeModel> data) {
        super(context, layoutResId, data);
    }

    public interface OnGradeItemClickListener{
        void onEntranceYearClick(int position);

        void onAddClick(int position);

        void onReduceClick(int position);
    }

    private OnGradeItemClickListener onClickItemListener;

    public void setOnClickItemListener(OnGradeItemClickListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    protected void bindView(final BaseViewHolder holder, CreateGradeModel item) {
        holder.setText(R.id.tv_grade_name,item.getGradeLevel());
        holder.setText(R.id.tv_year,item.getGradeYear());
        // Concatenating with "" turns the count into a String, so the text overload of setText is
        // used rather than the one that takes a string resource id.
        holder.setText(R.id.tv_num,""+item.getGradeNum());

        holder.getView(R.id.tv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onClickItemListener){
                    // The position is read at click time, so it follows rows that have moved. It
                    // is RecyclerView.NO_POSITION (-1) if the row was removed, and no listener
                    // means the tap is ignored.
                    onClickItemListener.onReduceClick(holder.getAdapterPosition());
                }
            }
        });

        holder.getView(R.id.ll_entrance_year).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onClickItemListener){
                    onClickItemListener.onEntranceYearClick(holder.getAdapterPosition());
                }
            }
        });

        holder.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onClickItemListener){
                    onClickItemListener.onAddClick(holder.getAdapterPosition());
                }
            }
        });

    }
}
