/*
 * Shows the answer options of a guide question as SelectStateView rows and reports taps by
 * position to an optional listener. Each row shows the item's text and selected flag at bind time.
 * This adapter changes no selection itself.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyGuideQuestionMO;
import com.lornelio.malt.widgets.SelectStateView;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class SelectProblemAdapter extends BaseSimpleAdapter<BabyGuideQuestionMO.QuestionListBean.OptionListBean, BaseViewHolder> {

    private OnSelectListener onSelectListener;


    public SelectProblemAdapter(Context context, int layoutResId, @Nullable List<BabyGuideQuestionMO.QuestionListBean.OptionListBean> data) {
        super(context, layoutResId, data);
    }


    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void bindView(BaseViewHolder helper, BabyGuideQuestionMO.QuestionListBean.OptionListBean item) {
        SelectStateView selectState = helper.getView(R.id.ssv_quoted);
        selectState.setText(item.getText());
        // The view mirrors isSelect as it was at bind time. A change to the flag shows only after
        // the row is rebound.
        selectState.updateSelected(item.isSelect());
        selectState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectListener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after rows move. It can be RecyclerView.NO_POSITION while the
                    // row is being removed.
                    onSelectListener.onSelect(helper.getAdapterPosition());
                }

            }
        });

    }


    public interface OnSelectListener {
        void onSelect(int position);
    }
}
