/*
 * Binds the top level of a three-level questionnaire. Each row is a question shown by
 * SelectProblemView, with a nested list of follow-up questions run by YAGuideBabyItemAdapter,
 * which in turn nests YAGuideBabyItemItemAdapter. Selection events bubble up from the deepest
 * level through each adapter's listener to GuideBabySelectorListener, so the owner hears about a
 * change at any depth.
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

public class YAGuideBabyAdapter extends BaseSimpleAdapter<BabyGuideQuestionMO.QuestionListBean, BaseViewHolder> {

    private GuideBabySelectorListener onGuideBabySelectorListener;

    public void setOnGuideBabySelectorListener(GuideBabySelectorListener onGuideBabySelectorListener) {
        this.onGuideBabySelectorListener = onGuideBabySelectorListener;
    }

    public YAGuideBabyAdapter(Context context, int layoutResId, @Nullable List<BabyGuideQuestionMO.QuestionListBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder helper, BabyGuideQuestionMO.QuestionListBean item) {
        // A fresh inner adapter with no data is set up on every bind, so a recycled row starts
        // with an empty follow-up list until a tap fills it.
        RecyclerView rvItemGuide = (RecyclerView) helper.getView(R.id.rv_item_guide);
        rvItemGuide.setFocusableInTouchMode(false);
        rvItemGuide.setLayoutManager(new LinearLayoutManager(rvItemGuide.getContext()));
        // With nested scrolling off, the inner list lays out inside the outer one and scrolling is
        // left to the outer list.
        rvItemGuide.setNestedScrollingEnabled(false);
        YAGuideBabyItemAdapter itemAdapter = new YAGuideBabyItemAdapter(rvItemGuide.getContext(), R.layout.item_item_guide_baby, null);
        itemAdapter.setOnSelectListener(new YAGuideBabyItemAdapter.GuideBabyItemSelectListener() {
            @Override
            public void onSelect() {
                if (onGuideBabySelectorListener != null) {
                    onGuideBabySelectorListener.onSelect();
                }
            }
        });
        rvItemGuide.setAdapter(itemAdapter);
        SelectProblemView selectProblemView = helper.getView(R.id.select_view);
        selectProblemView.bindQuestion(item);
        selectProblemView.setSelectListener(new SelectProblemView.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // The nested list shows when any option of the bound question is selected. Its
                // follow-ups come from the tapped option if selected, else from a selected one.
                if (isShow(selectProblemView.getQuestionListBean().getOptionList())) {
                    List<BabyGuideQuestionMO.QuestionListBean.OptionListBean> options = selectProblemView.getQuestionListBean().getOptionList();
                    // Example: options A and B with B selected; the user taps A off, so A is not
                    // selected, the loop finds B, and B's follow-ups stay shown.
                    BabyGuideQuestionMO.QuestionListBean.OptionListBean shown = options.get(position);
                    if (!shown.isSelect()) {
                        for (BabyGuideQuestionMO.QuestionListBean.OptionListBean option : options) {
                            if (option.isSelect()) {
                                shown = option;
                                break;
                            }
                        }
                    }
                    itemAdapter.setNewData(shown.getQuestionList());
                    rvItemGuide.setVisibility(View.VISIBLE);
                } else {
                    // When no option is selected the list is hidden, but the inner adapter keeps
                    // its old data until the next selection fills it.
                    rvItemGuide.setVisibility(View.GONE);

                }
                // The owner is told on every tap, whether the follow-ups were shown or hidden.
                if (onGuideBabySelectorListener != null) {
                    onGuideBabySelectorListener.onSelect();
                }
            }
        });
    }


    /**
     * Returns true when at least one option is selected. The flag is assigned only from selected
     * options, so once true it stays true. A null or empty list gives false.
     */
    private boolean isShow(List<BabyGuideQuestionMO.QuestionListBean.OptionListBean> optionList) {
        if (optionList != null && optionList.size() != 0) {
            boolean isShow = false;
            for (BabyGuideQuestionMO.QuestionListBean.OptionListBean optionListBean : optionList) {
                if (optionListBean.isSelect()) isShow = optionListBean.isSelect();
            }
            return isShow;
        } else {
            return false;
        }
    }

    public interface GuideBabySelectorListener {
        void onSelect();
    }
}
