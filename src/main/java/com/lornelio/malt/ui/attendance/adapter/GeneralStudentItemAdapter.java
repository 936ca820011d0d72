/*
 * Binds one student row inside a grade's nested list: the avatar, the name, and an attendance
 * status with a fallback label when no status is present. Taps on the row's content area report
 * the row's current adapter position. GeneralStudentAdapter pairs that position with the position
 * of its own grade row.
 */
package com.lornelio.malt.ui.attendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.StudentRecordMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * @description:考勤汇总（学生）
 */
public class GeneralStudentItemAdapter extends BaseSimpleAdapter<StudentRecordMO.DrAttendGradeBabyTransferLogListDTO.AttendGradeBabyTransferLogListDTO, BaseViewHolder> {

    private Context context;

    public GeneralStudentItemAdapter(Context context, int layoutResId, @Nullable List<StudentRecordMO.DrAttendGradeBabyTransferLogListDTO.AttendGradeBabyTransferLogListDTO> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    private OnItemClickListener onItemClick;

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, StudentRecordMO.DrAttendGradeBabyTransferLogListDTO.AttendGradeBabyTransferLogListDTO item) {
        // The click listener is reattached on every bind so that it refers to this holder. The
        // listener field is checked at tap time, so no callback fires until setOnItemClick has
        // been called.
        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        ImageBindingUtils.loadAvatar((ImageView) holder.getView(R.id.iv_head_image), item.getAvatar());
        holder.setText(R.id.tv_name, item.getName());
        // The status view id comes from another module's R class. A null or empty status shows
        // "未入园"; any other status text is shown unchanged.
        holder.setText(com.lornelio.record.R.id.tv_content, TextUtils.isEmpty(item.getStatusText()) ? "未入园" : item.getStatusText());
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
