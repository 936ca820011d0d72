/*
 * A tap list of leave types built in code. The constructor makes one padded row per type plus a
 * closing cancel row and appends them to the caller's content view. Each row's click captures its
 * own type and index, calls the listener if one is set, then dismisses. The listener can be set or
 * replaced after construction because rows read the field at click time.
 */
package com.lornelio.malt.ui.leave.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornelio.malt.api.model.LeaveTypeMo;

import java.util.List;

/**
 * Bottom popup listing the leave types the server offers: a tap hands the type and its index to
 * the listener and closes. The rows are added to the content view the caller inflates.
 */
public class LeaveTypePopup extends PopupWindow {

    /**
     * Receives the tapped type and its position in the list passed to the constructor.
     */
    public interface OnLeaveTypeSelectedListener {
        void onLeaveTypeSelected(LeaveTypeMo leaveTypeMo, int i);
    }

    private OnLeaveTypeSelectedListener listener;

    public LeaveTypePopup(Context context, View contentView, List<LeaveTypeMo> types) {
        // Focusable, so the popup takes input focus while shown.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // 14 dp in pixels, e.g. density 2 gives 28 px, shared by every row.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        // A null list yields only the cancel row.
        if (types != null) {
            for (int i = 0; i < types.size(); i++) {
                final LeaveTypeMo type = types.get(i);
                // Copies of the loop values, so each row's lambda keeps its own type and index.
                final int index = i;
                TextView row = new TextView(context);
                row.setText(type.name);
                row.setPadding(pad, pad, pad, pad);
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onLeaveTypeSelected(type, index);
                    }
                    dismiss();
                });
                list.addView(row);
            }
        }
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        list.addView(cancel);
        // The rows are appended after whatever the content view already holds; a non-ViewGroup
        // content view gets no rows.
        if (contentView instanceof ViewGroup) {
            ((ViewGroup) contentView).addView(list);
        }
    }

    public void setOnLeaveTypeSelectedListener(OnLeaveTypeSelectedListener listener) {
        this.listener = listener;
    }
}
