/*
 * Binds the deepest level of the questionnaire, where each row is one question rendered by
 * SelectProblemView with no further nesting. Every option tap is forwarded to
 * GuideBabyItemItemSelectListener without looking at which option changed, and the middle-level
 * adapter passes it on up.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyGuideQuestionMO;
import com.lornelio.malt.widgets.SelectProblemView;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class YAGuideBabyItemItemAdapter extends BaseSimpleAdapter<BabyGuideQuestionMO.QuestionListBean, BaseViewHolder> {

    private GuideBabyItemItemSelectListener onSelectListener;
    private boolean isMultiSelect;

    public void setOnSelectListener(GuideBabyItemItemSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public YAGuideBabyItemItemAdapter(Context context, int layoutResId, @Nullable List<BabyGuideQuestionMO.QuestionListBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder helper, BabyGuideQuestionMO.QuestionListBean item) {
        SelectProblemView selectProblemView = helper.getView(R.id.select_view);
        // The question and the listener are both replaced on each bind, so a recycled row shows
        // this item's options and reports no taps for an earlier item.
        selectProblemView.bindQuestion(item);
        selectProblemView.setSelectListener(new SelectProblemView.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                if (onSelectListener != null) {
                    onSelectListener.onSelect();
                }
            }
        });
    }

    public interface GuideBabyItemItemSelectListener {
        void onSelect();
    }
}
