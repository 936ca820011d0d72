/*
 * Shows school classes as selectable rows with a logo, the class name, a composed subtitle and a
 * checkbox image that reflects isChosse. Taps on ll_item are passed to the GradeClickListener as
 * the holder's adapter position. The adapter never changes the selection itself, so the listener
 * has to update the item and refresh the list.
 */
package com.lornelio.malt.dialogs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolClassMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.ImageLoadUtils;

import java.util.List;

public class SelectGradeAdapter extends BaseSimpleAdapter<SchoolClassMO, BaseViewHolder> {

    private GradeClickListener onItemClickListener;

    public SelectGradeAdapter(Context context, int layoutResId, @Nullable List<SchoolClassMO> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder holder, SchoolClassMO schoolClassBean) {
        ImageLoadUtils.loadImageIntoView(holder.getView(R.id.iv_logo),schoolClassBean.getAvatar());
        // Each part is skipped when missing: a start year of zero or less, an empty school name,
        // or a class number of zero or less; the student count is always appended. For example,
        // year 2020, school A, class 3 and 30 students give "2020级 | A | 3班 | 学生30人". With no year
        // and no school it is "3班 | 学生30人".
        String subtitle = (schoolClassBean.getStartYear()<=0?"":schoolClassBean.getStartYear()+"级 | ") +
                (TextUtils.isEmpty(schoolClassBean.getSchoolName())? "" : schoolClassBean.getSchoolName() + " | ")+
                (schoolClassBean.getClassNumber()<=0 ?"" :schoolClassBean.getClassNumber()+"班 | ")+
                "学生" + schoolClassBean.getBabys() + "人";
        holder.setText(com.luck.picture.lib.R.id.tv_title, schoolClassBean.getName())
                .setText(R.id.tv_subtitle, subtitle);

        if (schoolClassBean.isChosse()){
            holder.setImageResource(R.id.iv_select,R.drawable.ic_ic_check_enable);
        }else {
            holder.setImageResource(R.id.iv_select,R.drawable.ic_check_box_normal);
        }
        // A new listener is set on every bind. Reading getAdapterPosition at click time keeps the
        // index right after items move, but it can be -1 while the row is being removed.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }
    public  void setOnItemClickListener(GradeClickListener onItemClickListener){
        this.onItemClickListener= onItemClickListener;
    }

    public interface GradeClickListener{
        void onItemClick(int position);
    }
}
