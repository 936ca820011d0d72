/*
 * Binds each SchoolGradeV2 to a row showing its name, start year, head count and type, and
 * registers three child views with the list's child-click callback.
 */
package com.ixderia.growth_book.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.growth.SchoolGradeV2;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.ixderia.growth_book.R;

import java.util.List;

public class SchoolGradeListAdapter extends BaseSimpleAdapter<SchoolGradeV2, BaseViewHolder> {

    private Context context;

    public SchoolGradeListAdapter(Context context, int layoutResId, @Nullable List<SchoolGradeV2> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void bindView(BaseViewHolder helper, SchoolGradeV2 item) {
        helper.setText(R.id.tv_grade_name, item.name);
        // A year of zero or less writes an empty string, so a reused row does not keep the
        // previous grade's year.
        if (item.startYear > 0) {
            helper.setText(R.id.tv_school_year, item.startYear + "级");
        } else {
            helper.setText(R.id.tv_school_year, "");
        }
        if (item.babys >= 0) {
            helper.setGone(R.id.tv_grade_num, true);
        } else {
            helper.setGone(R.id.tv_grade_num, false);
        }
        // The count text is written whichever visibility the branch above chose.
        helper.setText(R.id.tv_grade_num, item.babys + "人");
        // A finished grade shows the graduated label in place of its level.
        helper.setText(R.id.tv_grade_type, item.finish ? "已毕业班级" : item.level);
        helper.addOnClickListener(R.id.ll_grade_name,R.id.ll_grade,R.id.ll_grade_year);
    }
}
