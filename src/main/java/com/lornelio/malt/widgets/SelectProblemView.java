/*
 * Shows one guide question with its options in a RecyclerView and keeps the selection state on the
 * bound question object. bindQuestion stores the question and feeds its options to the adapter. A
 * tap in the adapter first rewrites the options' select flags through onSelect, then redraws the
 * list and passes the tapped position to the registered listener. getQuestionListBean hands back
 * that same object, so callers read the selections from its options.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyGuideQuestionMO;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.ui.adapter.SelectProblemAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectProblemView extends LinearLayout {
    private RecyclerView recyclerView;
    private SelectProblemAdapter adapter;
    private List<BabyGuideQuestionMO.QuestionListBean.OptionListBean> options = new ArrayList<>();
    private TextView titleView;

    private OnSelectListener selectListener;
    private BabyGuideQuestionMO.QuestionListBean questionBean;
    public interface OnSelectListener {
        void onSelect(int index);
    }

    private Context context;

    public SelectProblemView(Context context) {
        super(context);
    }

    public SelectProblemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_select_problem, this);
        initViews(view, attrs);
    }

    /**
     * A null question or option list empties the adapter but leaves the previous title text in
     * place.
     */
    public void bindQuestion(BabyGuideQuestionMO.QuestionListBean questionListBean) {
        this.questionBean = questionListBean;
        if (questionListBean == null || questionListBean.getOptionList() == null) {
            adapter.setNewData(new ArrayList<BabyGuideQuestionMO.QuestionListBean.OptionListBean>());
            adapter.notifyDataSetChanged();
            return;
        }
        titleView.setText(questionListBean.getQuestion());
        adapter.setNewData(questionListBean.getOptionList());
        adapter.notifyDataSetChanged();
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    private void initViews(View view, @Nullable AttributeSet attrs) {
        recyclerView = view.findViewById(R.id.rv_select);
        titleView = view.findViewById(R.id.tv_title);
        adapter = new SelectProblemAdapter(context, R.layout.item_select_problem, null);
        // Selection flags are changed before notifyDataSetChanged so the redraw shows the new
        // state, and the listener runs last so it sees the updated question.
        adapter.setOnSelectListener(new SelectProblemAdapter.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                SelectProblemView.this.onSelect(position);
                adapter.notifyDataSetChanged();
                selectListener.onSelect(position);
            }
        });

        recyclerView.setLayoutManager(LayoutManagerFactory.of(2).create(context));
        recyclerView.setAdapter(adapter);
    }

    // multi-select questions toggle the option, single-select ones keep only the chosen option
    private void onSelect(int position) {
        // Needs a bound question with options and a position inside the option list. Example with
        // options A, B and C on a single-select question: tapping B clears all three and sets B,
        // and tapping B again keeps it set. On a multi-select question, the second tap clears it.
        if (questionBean.isMultiSelect()) {
            questionBean.getOptionList().get(position).setSelect(!questionBean.getOptionList().get(position).isSelect());

        } else {
            for (BabyGuideQuestionMO.QuestionListBean.OptionListBean optionListBean : questionBean.getOptionList()) {
                optionListBean.setSelect(false);
            }
            questionBean.getOptionList().get(position).setSelect(true);
        }
    }

    public BabyGuideQuestionMO.QuestionListBean getQuestionListBean() {
        return this.questionBean;
    }
}
