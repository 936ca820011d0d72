/*
 * Binds the middle level of the questionnaire: each row shows a follow-up question with a nested
 * list of its own follow-ups rendered by YAGuideBabyItemItemAdapter. On bind it restores the
 * nested list from options that are already selected. On each tap it shows or hides that list for
 * the tapped option. Events from the inner level and from this level's own taps go on to
 * GuideBabyItemSelectListener.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyGuideQuestionMO;
import com.lornelio.malt.widgets.SelectProblemView;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class YAGuideBabyItemAdapter extends BaseSimpleAdapter<BabyGuideQuestionMO.QuestionListBean, BaseViewHolder> {

    private GuideBabyItemSelectListener onSelectListener;

    public void setOnSelectListener(GuideBabyItemSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public YAGuideBabyItemAdapter(Context context, int layoutResId, @Nullable List<BabyGuideQuestionMO.QuestionListBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder helper, BabyGuideQuestionMO.QuestionListBean item) {
        RecyclerView rvItemItemGuide = (RecyclerView) helper.getView(R.id.rv_item_item_guide);
        rvItemItemGuide.setFocusableInTouchMode(false);
        rvItemItemGuide.setLayoutManager(new LinearLayoutManager(rvItemItemGuide.getContext()));
        rvItemItemGuide.setNestedScrollingEnabled(false);
        // A new inner adapter starts empty on each bind; the default-selection block below fills
        // it from options already selected.
        YAGuideBabyItemItemAdapter itemAdapter = new YAGuideBabyItemItemAdapter(rvItemItemGuide.getContext(), R.layout.item_item_item_guide_baby, null);
        itemAdapter.setOnSelectListener(new YAGuideBabyItemItemAdapter.GuideBabyItemItemSelectListener() {
            @Override
            public void onSelect() {
                if (onSelectListener != null) {
                    onSelectListener.onSelect();
                }
            }
        });
        rvItemItemGuide.setAdapter(itemAdapter);
// 初始化默认选项
        if(!item.isMultiSelect() && item.getOptionList().size() > 0) {
            boolean isSelect = false;
            for (BabyGuideQuestionMO.QuestionListBean.OptionListBean optionListBean : item.getOptionList()) {
                if (optionListBean.isSelect()) {
                    itemAdapter.setNewData(optionListBean.getQuestionList());
                    rvItemItemGuide.setVisibility(View.VISIBLE);
                    isSelect = true;
                }
            }

            // Every branch sets visibility, which resets whatever a recycled row was showing.
            if (!isSelect) {
                rvItemItemGuide.setVisibility(View.GONE);
            }
        }else {
            rvItemItemGuide.setVisibility(View.GONE);
        }
        SelectProblemView selectProblemView = helper.getView(R.id.select_view);
        selectProblemView.bindQuestion(item);
        selectProblemView.setSelectListener(new SelectProblemView.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // Unlike the top level, only the tapped option is checked. Tapping an option off
                // hides the follow-ups even if another option is still selected, and a selected
                // option whose question list is null also hides them.
                if (selectProblemView.getQuestionListBean().getOptionList().get(position).isSelect() && selectProblemView.getQuestionListBean().getOptionList().get(position).getQuestionList() != null) {
                    itemAdapter.setNewData(selectProblemView.getQuestionListBean().getOptionList().get(position).getQuestionList());
                    rvItemItemGuide.setVisibility(View.VISIBLE);
                } else {
                    rvItemItemGuide.setVisibility(View.GONE);

                }
                // This level's own taps are forwarded after the nested list has been updated.
                onSelectListener.onSelect();
            }
        });
    }

    private boolean isShow(List<BabyGuideQuestionMO.QuestionListBean> questionListBean) {
        if (questionListBean != null && questionListBean.size() != 0) {
            boolean isShow = false;
            for (BabyGuideQuestionMO.QuestionListBean questionMOS : questionListBean) {
                if (questionMOS.isSelect()) isShow = questionMOS.isSelect();
            }
            return isShow;
        } else {
            return false;
        }
    }

    public interface GuideBabyItemSelectListener {
        void onSelect();
    }
}
