/*
 * Builds the graduation dialog's content in code: a bar with cancel, title and confirm over a
 * DatePicker that starts on its default date. Confirm turns the picked day into a Date and passes
 * it to the listener. setData only rewrites the title with the number of babies.
 */
package com.lornelio.malt.ui.turnclass.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.api.model.GraduationDTO;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Content of the graduation dialog: how many babies graduate, the graduation date (today unless
 * changed), with cancel and confirm.
 */
public class GraduationSetView extends LinearLayout {

    public interface OnSetListener {
        void onSet(Date date);

        void onCancel();
    }

    private final TextView title;
    private final DatePicker datePicker;

    public GraduationSetView(Context context, OnSetListener listener) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        TextView cancel = barButton(context, "取消");
        title = barButton(context, "设置毕业时间");
        TextView confirm = barButton(context, "确定");
        // Width 0 with weights 1:2:1 gives the title half of the bar and each button a quarter.
        bar.addView(cancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        bar.addView(confirm, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        datePicker = new DatePicker(context);
        addView(datePicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(v -> listener.onCancel());
        confirm.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // clear() zeroes the time fields, so the Date is midnight of the picked day in the
            // default time zone. DatePicker and Calendar both count months from 0, so the month
            // passes through unchanged.
            calendar.clear();
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            listener.onSet(calendar.getTime());
        });
    }

    private static TextView barButton(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // 14dp turned into pixels, for example 42 px at density 3; the cast drops any fraction.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    /** The babies to graduate, grouped by grade: the title says how many. */
    public void setData(List<GraduationDTO> data) {
        // A null list or a count of 0 falls back to the plain title.
        int babies = data == null ? 0 : GraduationDTO.countBabies(data);
        title.setText(babies > 0 ? "设置" + babies + "个宝宝的毕业时间" : "设置毕业时间");
    }
}
