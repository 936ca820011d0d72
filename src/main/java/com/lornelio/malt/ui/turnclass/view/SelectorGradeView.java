/*
 * Builds the transfer dialog's content in code: a cancel/title/confirm bar above a list of grades.
 * A row tap marks only that grade through turnClassChoose. Confirm passes the marked grade to the
 * listener. setData refills the same list the adapter reads from.
 */
package com.lornelio.malt.ui.turnclass.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolGraduationMO;
import com.lornelio.malt.ui.turnclass.adapter.SelectorGradeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of the transfer dialog: the school's grades, one of which is chosen as the babies' new
 * class (marked by turnClassChoose), with cancel and confirm.
 */
public class SelectorGradeView extends LinearLayout {

    public interface OnSelectListener {
        void onSelect(SchoolGraduationMO.SchoolGradeListDTO dto);

        void onCancel();
    }

    /**
     * This is the adapter's backing list; setData and the click handler change it in place and
     * then notify.
     */
    private final List<SchoolGraduationMO.SchoolGradeListDTO> grades = new ArrayList<>();
    private final SelectorGradeAdapter adapter;

    public SelectorGradeView(Context context, OnSelectListener listener) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        TextView cancel = barButton(context, "取消");
        TextView title = barButton(context, "选择班级");
        TextView confirm = barButton(context, "确定");
        bar.addView(cancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        bar.addView(confirm, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SelectorGradeAdapter(context, R.layout.item_selector_grade, grades);
        // One grade at a time: choosing a row clears the mark of every other row.
        adapter.setOnItemClick(position -> {
            for (int i = 0; i < grades.size(); i++) {
                // For example, with three grades a tap on row 1 leaves the flags false, true,
                // false, whatever they were before.
                grades.get(i).setTurnClassChoose(i == position);
            }
            adapter.notifyDataSetChanged();
        });
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(v -> listener.onCancel());
        // Nothing is confirmed until a grade is chosen.
        confirm.setOnClickListener(v -> {
            // The first marked grade in list order is sent. This matters only if the data arrived
            // with several grades already marked and no row has been tapped since.
            for (SchoolGraduationMO.SchoolGradeListDTO grade : grades) {
                if (grade.getTurnClassChoose()) {
                    listener.onSelect(grade);
                    return;
                }
            }
        });
    }

    private static TextView barButton(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // 14dp turned into pixels, for example 42 px at density 3.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    /**
     * The marks are not reset, so a grade that arrives already marked counts as chosen until a row
     * is tapped; null data gives an empty list.
     */
    public void setData(List<SchoolGraduationMO.SchoolGradeListDTO> data) {
        grades.clear();
        if (data != null) {
            grades.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }
}
