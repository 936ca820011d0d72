/*
 * Binds each class member row of the baby history list: an optional section header and bottom
 * divider, an avatar loaded with Glide, the name with nickname, and the entrance date. When the
 * member has family entries, a nested vertical list is built through onInitItemAdapter. A click on
 * a family row goes to the inherited listener with both the outer row position and the family row
 * position.
 */
package com.lornelio.malt.ui.redesign.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.circle.MembersListV2MO;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.utils.DateUtils2;
import com.lornelio.malt.utils.MediaUtils;

import java.util.List;

public class TeacherGradeMemBabyHisAdapter extends BaseGradeMemberAdapter {

  /**
   * Passed to each nested family adapter this class creates.
   */
  private GradeMO mGrade;

  public TeacherGradeMemBabyHisAdapter(Context context, int layoutResId,
      @Nullable List<MembersListV2MO.ShowDTO> data, GradeMO gradeMO) {
    super(context, layoutResId, data);
    this.mGrade = gradeMO;
  }

  @Override protected void onBindView(BaseViewHolder helper, MembersListV2MO.ShowDTO item) {
    helper.setGone(R.id.ll_bottom_divider, item.isDivider());
    // Header visibility is set in both branches because a recycled view may still show the header
    // of an earlier row.
    if (item.hasHeaderName()) {
      helper.setGone(R.id.ll_header, true);
      helper.setText(R.id.tv_header_title, item.getHeaderName());
    } else {
      helper.setGone(R.id.ll_header, false);
    }

    Glide.with(mContext).load(item.getAvatar())
        .into((ImageView) helper.getView(R.id.iv_head_logo));

    // Reads the position when the click happens, with header rows removed by getPosition.
    helper.getView(R.id.ll_item).setOnClickListener(v -> {
      if (onItemClick != null) {
        onItemClick.onItemClick(getPosition(helper));
      }
    });

    helper.setText(R.id.tv_name, NameFormatter.withRelation(item.getName(), item.getNickName()));
    helper.setText(R.id.tv_sub_title, DateUtils2.formatDate(item.getEntranceDate(), "yyyy/MM/dd") + "入学");

    // 有家庭成员时显示家长列表
    if (!MediaUtils.isListEmpty(item.getFamilyList())) {
      helper.setGone(R.id.swipe_target, true);
      RecyclerView recyclerView = helper.getView(R.id.swipe_target);
      // A new layout manager and adapter are set on every bind, so a recycled nested list always
      // shows the family of the current item.
      recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
      recyclerView.setNestedScrollingEnabled(false);
      recyclerView.setAdapter(onInitItemAdapter(helper, item, recyclerView));
    } else {
      helper.setGone(R.id.swipe_target, false);
    }
  }

  @Override
  protected GradeMemberFamilyAdapter onInitItemAdapter(BaseViewHolder helper,
      MembersListV2MO.ShowDTO dto, RecyclerView recyclerView) {
    TeacherBabyHisGradeParentAdapter adapter =
        new TeacherBabyHisGradeParentAdapter(recyclerView.getContext(),
            R.layout.item_item_parents_b, dto, mGrade);
    // The inner click gives only the family index; the outer row index is worked out from the
    // holder at click time.
    adapter.setOnItemClick(position -> {
      if (onItemClick != null) {
        onItemClick.onItemClick(getPosition(helper), position);
      }
    });
    return adapter;
  }
}
