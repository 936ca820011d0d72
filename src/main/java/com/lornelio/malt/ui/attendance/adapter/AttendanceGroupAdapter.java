/*
 * Binds each attendance group entry to one row of the layout passed to the constructor, writing
 * only the group's name into the row's text view; the base adapter decides when each row is bound.
 */
package com.lornelio.malt.ui.attendance.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.AttendGroupListDTO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class AttendanceGroupAdapter extends BaseSimpleAdapter<AttendGroupListDTO, BaseViewHolder> {

    private Context context;

    public AttendanceGroupAdapter(Context context, int layoutResId, @Nullable List<AttendGroupListDTO> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void bindView(BaseViewHolder holder, AttendGroupListDTO item) {
        // Only the name is shown, and no click handler is attached, so tapping a group row does
        // nothing inside this adapter.
        holder.setText(R.id.tv_attend_name, item.getName());

    }
}
