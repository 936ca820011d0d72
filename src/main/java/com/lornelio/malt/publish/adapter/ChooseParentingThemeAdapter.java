/*
 * Fills one row of a list of punch themes from a PunchItemMo. The row shows a class label, the
 * title and a punch-type label, and it is greyed out and disabled when unPunchedCount is zero. It
 * also shows the date range and a rounded cover image taken from the item's first media. Every
 * view is set on each bind because recycled rows keep their previous values.
 */
package com.lornelio.malt.publish.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PunchItemMo;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class ChooseParentingThemeAdapter extends BaseSimpleAdapter<PunchItemMo, BaseViewHolder> {

    public ChooseParentingThemeAdapter(Context context, int layoutResId, @Nullable List<PunchItemMo> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder helper, PunchItemMo parentingTheme) {
        // A grade name takes precedence over school-level labels. When both grade and school are
        // null, tv_grade_name is cleared.
        if (parentingTheme.grade != null) {
            helper.setText(R.id.tv_grade_name, parentingTheme.grade.name);
        } else if (parentingTheme.school != null) {
            // This branch handles school-level items. allGrade shows the all-classes label. A
            // gradeList of exactly one entry shows that grade's name, or a placeholder when the
            // entry is null. An empty list with allGrade false, or a list of two or more, falls to
            // the multiple-classes label.
            if (parentingTheme.allGrade) {
                helper.setText(R.id.tv_grade_name, "所有班级");
            } else if (!MediaUtils.isListEmpty(parentingTheme.gradeList) && parentingTheme.gradeList.size() == 1) {
                helper.setText(R.id.tv_grade_name, parentingTheme.gradeList.get(0) != null ? parentingTheme.gradeList.get(0).getName() : "无");
            } else {
                helper.setText(R.id.tv_grade_name, "多个班级");
            }
        } else {
            helper.setText(R.id.tv_grade_name, "");
        }
        helper.setText(R.id.tv_theme_title, parentingTheme.title);

        TextView tvThemeType = helper.getView(R.id.tv_theme_type);

        // Only ONE, DAY and WEEK map to a label. A null or unknown type leaves the empty string,
        // which is then written to whichever type view is shown.
        String type = "";
        if (parentingTheme.type != null) {
            switch (parentingTheme.type) {
                case "ONE":
                    type = "单次打卡";
                    break;
                case "DAY":
                    type = "每日打卡";
                    break;
                case "WEEK":
                    type = "每周打卡";
                    break;
            }
        }

        // 打卡量为0的打卡，不可点击，灰色；有打卡量，正常点击
        if (parentingTheme.unPunchedCount == 0) {
            // A negative unPunchedCount matches neither branch, so the recycled row keeps the
            // enabled state, alpha and panel visibility from its last bind.
            helper.itemView.setEnabled(false);
            helper.itemView.setAlpha(0.5f);
            helper.getView(R.id.punch_type_unenable).setVisibility(View.VISIBLE);
            helper.getView(R.id.punch_type_enable).setVisibility(View.GONE);
            helper.setText(R.id.tv_theme_type_unable, type);
        } else if (parentingTheme.unPunchedCount > 0) {
            helper.itemView.setEnabled(true);
            helper.itemView.setAlpha(1);
            helper.getView(R.id.punch_type_unenable).setVisibility(View.GONE);
            helper.getView(R.id.punch_type_enable).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_theme_type, type);
        }

        // The tag is applied to tv_theme_type whether or not its enabled panel is currently
        // visible.
        MyBindingAdapter.setPunchTypeTag(tvThemeType, parentingTheme.type);
        helper.setText(R.id.tv_time, parentingTheme.getDateRangeText());
        // Without a first media item, loadRoundedImage is still called with an empty URL rather
        // than skipped. Both branches use the same radius of 10.
        if (parentingTheme.getFirstMedia() != null) {
            ImageBindingUtils.loadRoundedImage(helper.getView(R.id.iv_theme_icon), parentingTheme.getFirstMedia().getCoverUrl(), 10);
        } else {
            ImageBindingUtils.loadRoundedImage(helper.getView(R.id.iv_theme_icon), "", 10);
        }
    }
}
