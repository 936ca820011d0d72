/*
 * Binds rows of the teacher's class member list, where each item is either a bare section header
 * or a member row. Header items hide the member content and the nested family list and show only
 * the title. Member rows show those views again, pass the shared binding to the base adapter, then
 * add the teacher admin badge and a header subtitle icon chosen by whether the item holds a baby
 * or a teacher. Nested family lists use TeacherGradeParentAdapter, and family-row clicks reach the
 * inherited listener with both positions.
 */
package com.lornelio.malt.ui.redesign.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.circle.MembersListV2MO;
import com.lornelio.malt.ui.redesign.activity.YAGradeMemberTeacherActivity;

import java.util.List;

public class TeacherGradeMemberAdapter extends BaseGradeMemberAdapter {

  private YAGradeMemberTeacherActivity mActivity;

  private GradeMO mGrade;

  public TeacherGradeMemberAdapter(YAGradeMemberTeacherActivity activity,
      int layoutResId, @Nullable List<MembersListV2MO.ShowDTO> data,
      GradeMO grade
  ) {
    super(activity, layoutResId, data);
    mGrade = grade;
    this.mActivity = activity;

  }

  @Override protected void onBindView(BaseViewHolder helper, MembersListV2MO.ShowDTO item) {
    // Empty items stand for section headers, so every view a member row uses is hidden and only
    // the title line remains.
    if (item.isEmpty()) {
      helper.setGone(R.id.swipe_target, false);
      helper.setGone(R.id.ll_item, false);
      helper.setGone(R.id.ll_header, true);
      helper.setGone(com.lornelio.record.R.id.v_lins, false);
      helper.setGone(R.id.v_grade_lins, false);
      helper.setText(R.id.tv_header_title, item.getHeaderName());
      if (item.hasHeaderMoreTitle()) {
        helper.setText(R.id.tv_header_more_title, item.getHeaderMoreTitle());
      }
    } else {
      // Views that a header item hid must be shown again here because row views are recycled.
      helper.setGone(R.id.swipe_target, true);
      helper.setGone(R.id.ll_item, true);
      helper.setGone(com.lornelio.record.R.id.v_lins, true);
      helper.setGone(R.id.v_grade_lins, true);
      super.onBindView(helper, item);
      // With no teacher object, the admin badge is hidden.
      if(item.getTeacher()!=null){
        helper.setGone(R.id.iv_teacher_admin, item.getTeacher().isAdminUser());
      } else {
        helper.setGone(R.id.iv_teacher_admin, false);
      }
      if (item.hasHeaderMoreTitle()) {
        helper.setText(R.id.tv_header_more_title, item.getHeaderMoreTitle());
        // A baby row is checked before a teacher row; if neither holds, the subtitle's visibility
        // and icon stay as they were before.
        if(item.hasBaby()) {
          helper.setVisible(R.id.tv_header_more_title, true);
          ((TextView) helper.getView(R.id.tv_header_more_title)).setCompoundDrawablesRelativeWithIntrinsicBounds(
              null, null, mContext.getResources().getDrawable(R.drawable.icon_admin), null);
        } else if(item.hasTeacher()){
          helper.setVisible(R.id.tv_header_more_title, true);
          ((TextView) helper.getView(R.id.tv_header_more_title)).setCompoundDrawablesRelativeWithIntrinsicBounds(
              null, null, mContext.getResources().getDrawable(R.drawable.icon_admin_blue), null);
        }
      }
    }
  }

  @Override protected GradeMemberFamilyAdapter onInitItemAdapter(BaseViewHolder helper, MembersListV2MO.ShowDTO item, RecyclerView recyclerView) {
    TeacherGradeParentAdapter adapter = new TeacherGradeParentAdapter(recyclerView.getContext(), R.layout.item_item_parents_b, item, mGrade);
    // Unlike the baby history list, the nested adapter here asks for stable item ids.
    adapter.setHasStableIds(true);
    adapter.setOnItemClick(position -> {
      if (onItemClick != null) {
        onItemClick.onItemClick(getPosition(helper), position);
      }
    });
    return adapter;
  }

}
