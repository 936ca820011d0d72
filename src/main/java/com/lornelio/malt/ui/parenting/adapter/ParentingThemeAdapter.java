/*
 * Binds PunchItemMo rows for a punch theme list, with the layout depending on AppSdk.isMalt4C(),
 * the item's itemType and the adapter-wide type passed to the constructor. bindView first picks
 * which type-tag view and action button exist for the SDK mode. It then sets the action state per
 * itemType, followed by progress text, grade name, theme icon, title-header visibility and date
 * range. Later steps override earlier ones: view_divider is set in each itemType branch and again
 * in the type check, so the type check decides.
 */
package com.lornelio.malt.ui.parenting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PunchItemMo;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class ParentingThemeAdapter extends BaseSimpleAdapter<PunchItemMo, BaseViewHolder> {

    /**
     * Adapter-wide mode fixed at construction. 1 hides the grade name and divider on every row;
     * any other value shows grade information.
     */
    private int type;
    public ParentingThemeAdapter(Context context, int layoutResId, @Nullable List<PunchItemMo> data, int type) {
        super(context, layoutResId, data);
        this.type = type;
    }

    @Override
    protected void bindView(BaseViewHolder helper, PunchItemMo item) {
        // The action button is made visible and clickable again on each bind, because a recycled
        // holder may still carry the clickable=false set for an all-punched row. In the other mode
        // the button stays GONE.
        if(AppSdk.isMalt4C()){
            helper.getView(R.id.tv_punch_action).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_punch_action).setClickable(true);
            helper.getView(R.id.tv_theme_type).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_theme_type_4b).setVisibility(View.GONE);
            MyBindingAdapter.setPunchTypeTag((TextView) helper.getView(R.id.tv_theme_type), item.type);
        }else {
            helper.getView(R.id.tv_punch_action).setVisibility(View.GONE);
            helper.getView(R.id.tv_theme_type).setVisibility(View.GONE);
            helper.getView(R.id.tv_theme_type_4b).setVisibility(View.VISIBLE);
            MyBindingAdapter.setPunchTypeTag((TextView) helper.getView(R.id.tv_theme_type_4b), item.type);
        }
        if(item.itemType == 0){
            helper.setText(com.luck.picture.lib.R.id.tv_title,  "");
            helper.setVisible(R.id.tv_baby_num, AppSdk.isMalt4C() ? false : true);
            helper.getView(R.id.view_divider).setVisibility(AppSdk.isMalt4C() ? View.GONE : View.VISIBLE);
            // 去打卡操作
            TextView tvAction = helper.getView(R.id.tv_punch_action);
            // When all are punched, the button becomes plain, unclickable text. Otherwise
            // addOnClickListener registers tv_punch_action as a child view, so taps go to the
            // adapter's item-child click listener.
            if(item.isAllPunched()){
                tvAction.setText(R.string.punch_action_done);
                tvAction.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                tvAction.setBackground(null);
                tvAction.setClickable(false);
            }else {
                tvAction.setText(R.string.punch_action_todo);
                tvAction.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                tvAction.setBackgroundResource(R.drawable.bg_btn_corner_fff_ddd);
                helper.addOnClickListener(R.id.tv_punch_action);
            }
        }else if(item.itemType == 1){
            helper.setText(com.luck.picture.lib.R.id.tv_title,  "");
            helper.setVisible(R.id.tv_baby_num, AppSdk.isMalt4C() ? false : true);
            helper.getView(R.id.view_divider).setVisibility(AppSdk.isMalt4C() ? View.GONE : View.VISIBLE);
            helper.getView(R.id.tv_punch_action).setVisibility(View.GONE);
        } else {
            helper.setText(com.luck.picture.lib.R.id.tv_title,  "");
            helper.setVisible(R.id.tv_baby_num, AppSdk.isMalt4C() ? false : true);
            helper.getView(R.id.view_divider).setVisibility(AppSdk.isMalt4C() ? View.GONE : View.VISIBLE);
            helper.getView(R.id.tv_punch_action).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_baby_num, item.getPunchedProgressText());
        // This check runs after the itemType branches, so type 1 overrides the divider visibility
        // chosen there.
        if(type == 1){
            helper.getView(R.id.tv_grade_name).setVisibility(View.GONE);
            helper.getView(R.id.view_divider).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_divider).setVisibility(AppSdk.isMalt4C() ? View.GONE : View.VISIBLE);
            // 显示班级名称（单个班级或班级列表）
            if(item.hasSingleGrade() && item.grade != null) {
                helper.getView(R.id.tv_grade_name).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_grade_name, item.grade.name);
            }else if(item.hasGradeList()){
                helper.getView(R.id.tv_grade_name).setVisibility(View.VISIBLE);
                if(item.allGrade){
                    helper.setText(R.id.tv_grade_name, "");
                }else if(!MediaUtils.isListEmpty(item.gradeList) && item.gradeList.size() == 1){//班级只有1个
                    helper.setText(R.id.tv_grade_name, item.gradeList.get(0) != null ? item.gradeList.get(0).getName() : "");
                }else {
                    helper.setText(R.id.tv_grade_name, "");
                }
            }else {
                helper.getView(R.id.tv_grade_name).setVisibility(View.GONE);
            }
        }

        // The image is loaded even when there is no theme, so a recycled holder's old icon is
        // replaced.
        if(item.getTheme() != null) {
            ImageBindingUtils.loadRoundedImage((ImageView) helper.getView(R.id.iv_punch_theme_icon), item.getTheme().getIconUrl(), 10);
        }else {
            ImageBindingUtils.loadRoundedImage((ImageView) helper.getView(R.id.iv_punch_theme_icon), "", 10);
        }
        // BaseViewHolder.setGone shows a view when passed true and removes it when false. A title
        // row therefore shows the top spacer, title and title line and hides line_child; other
        // rows do the reverse.
        if(item.isShowItemTitle){
            helper.setGone(R.id.v_top, true);
            helper.setGone(com.luck.picture.lib.R.id.tv_title, true);
            helper.setGone(R.id.line_title, true);
            helper.setGone(R.id.line_child, false);
        }else {
            helper.setGone(R.id.v_top, false);
            helper.setGone(com.luck.picture.lib.R.id.tv_title, false);
            helper.setGone(R.id.line_title, false);
            helper.setGone(R.id.line_child, true);
        }

        helper.setText(R.id.tv_theme_title, item.title);
        helper.setText(R.id.tv_time, item.getDateRangeText());
    }
}
