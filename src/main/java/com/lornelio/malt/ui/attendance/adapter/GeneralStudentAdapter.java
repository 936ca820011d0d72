/*
 * Shows one row per grade: a heading with the grade name and head count, and beneath it a nested
 * vertical list of that grade's students, built by GeneralStudentItemAdapter. A tap inside the
 * nested list reaches the outer listener as a pair: the grade row's adapter position and the
 * student's position in the nested list. The outer listener field is read only when a tap happens,
 * so a listener set after binding still receives clicks.
 */
package com.lornelio.malt.ui.attendance.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.StudentRecordMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class GeneralStudentAdapter extends BaseSimpleAdapter<StudentRecordMO.DrAttendGradeBabyTransferLogListDTO, BaseViewHolder> {

    private Context context;

    public GeneralStudentAdapter(Context context, int layoutResId, @Nullable List<StudentRecordMO.DrAttendGradeBabyTransferLogListDTO> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    private OnItemClickListener onItemClick;

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, StudentRecordMO.DrAttendGradeBabyTransferLogListDTO item) {
        // The returned view is discarded; the heading text is written at the end of bindView.
        holder.getView(R.id.tv_grade_name);
        RecyclerView recyclerView = holder.getView(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Turning off nested scrolling keeps the inner list from taking part in nested scrolling
        // with its enclosing scroll container.
        recyclerView.setNestedScrollingEnabled(false);
        // A new inner adapter is built on every bind, so a recycled row never shows the previous
        // grade's students.
        GeneralStudentItemAdapter generalStudentItemAdapter = new GeneralStudentItemAdapter(recyclerView.getContext(), R.layout.item_item_general_student, item.getAttendGradeBabyTransferLogList());
        generalStudentItemAdapter.setOnItemClick(new GeneralStudentItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (onItemClick != null) {
                    // holder.getAdapterPosition() is read at tap time, so it reflects the grade
                    // row's current position rather than the position at bind time.
                    onItemClick.onItemClick(holder.getAdapterPosition(), position);
                }
            }
        });
        recyclerView.setAdapter(generalStudentItemAdapter);
        // The heading needs getGrade() to be non-null. For example, a grade named "Class A" with
        // count 12 shows "Class A( 12人)".
        holder.setText(R.id.tv_grade_name, item.getGrade().getName() + "( " + item.getGrade().getCount() + "人)");
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int itemPosition);
    }

}
