/*
 * Lists AssemblyData groups, where each row holds a nested four-column grid of its beans, and the
 * first row also carries a header with the grade's name, logo and collection counts. The header
 * values arrive through setGradeDetail and setCubeFaceNum, and each of these redraws every row. A
 * tap on a grid cell is turned into its bean and passed to the RubikCubeFaceItemClickListener, if
 * one is set.
 */
package com.ixderia.growth_book.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.growth.AssemblyData;
import com.lornelio.malt.api.model.growth.GradeBabyListMO;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.ImageLoadUtils;
import com.ixderia.growth_book.R;

import java.util.List;

public class RubikCubeFaceAdapter extends BaseSimpleAdapter<AssemblyData, BaseViewHolder> {
    private String gradeAvatar, gradeName;
    private int haveToken, collected;
    private RubikCubeFaceItemClickListener onItemClick;

    public RubikCubeFaceAdapter(Context context, int layoutResId, List<AssemblyData> data) {
        super(context, layoutResId, data);
    }

    public void setGradeDetail(String gradeName, String gradeAvatar) {
        this.gradeAvatar = gradeAvatar;
        this.gradeName = gradeName;
        notifyDataSetChanged();
    }

    public void setCubeFaceNum(int haveToken, int collected) {
        this.collected = collected;
        this.haveToken = haveToken;
        notifyDataSetChanged();
    }


    public void setOnItemClick(RubikCubeFaceItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder helper, AssemblyData item) {
        // The hint depends only on whether the first bean is an avatar; a null or empty bean list
        // is handled the same way as a non-avatar first bean.
        if (item.getBeanList() != null && item.getBeanList().size() > 0 && item.getBeanList().get(0).isAvatar) {
            helper.setGone(R.id.tv_hint, false);
        } else {
            helper.setGone(R.id.tv_hint, true);
        }
        if (helper.getAdapterPosition() == 0){
            helper.setGone(R.id.ll_title,true);
            // Name and logo are written only when both are non-empty, so with either one missing
            // the header keeps what the reused view showed before.
            if (!TextUtils.isEmpty(gradeName) && !TextUtils.isEmpty(gradeAvatar)) {
                helper.setText(R.id.tv_grade_name, gradeName);
                ImageLoadUtils.loadImageIntoView(helper.getView(R.id.iv_grade_logo), gradeAvatar);
            }
            // The counts label shows haveToken in the first slot and collected in the second.
            helper.setText(R.id.tv_collect, "已采集" + haveToken + " | 未采集" + collected);
        }else{
            helper.setGone(R.id.ll_title,false);
        }
        RecyclerView recyclerView = helper.getView(R.id.swipe_target);
        // A new layout manager and inner adapter are built on every bind. Nested scrolling is
        // turned off so the inner grid does not scroll on its own inside the outer list.
        recyclerView.setLayoutManager(LayoutManagerFactory.grid(4).create(recyclerView.getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        ItemRubikCubeFaceAdapter homeAdapter = new ItemRubikCubeFaceAdapter(recyclerView.getContext(),
                R.layout.item_item_rubik_cube_face, item.getBeanList());
        homeAdapter.setOnItemClick(new ItemRubikCubeFaceAdapter.ItemClickCallBack() {
            @Override
            public void onItemClick(int position) {
                if (onItemClick != null) {
                    // The inner position indexes the same bean list the inner adapter was given,
                    // so it maps back to the tapped bean.
                    onItemClick.onItemClick(item.getBeanList().get(position));
                }
            }
        });
        recyclerView.setAdapter(homeAdapter);

    }

    public interface RubikCubeFaceItemClickListener {
        public void onItemClick(GradeBabyListMO.HasAvatarBabyDTOSBean tokenInfo);
    }
}
