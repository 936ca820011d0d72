/*
 * Shows a centered sleep-timer picker. The constructor builds and sizes one AlertDialog per
 * instance. show() inflates a fresh list view, fills it through DialogScheduleTimeAdapter with the
 * parallel label and value arrays, and attaches it to that dialog. A tap is forwarded to the
 * listener registered with setTimeSelectedListener, and the dialog is then dismissed. The dismiss
 * listener clears the dialog field, so each instance can be shown only until its first dismissal.
 */
package com.lornelio.malt.listen.ui.player.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.player.adapter.DialogScheduleTimeAdapter;
import com.solnorio.android.common.DensityUtils;

import java.util.Arrays;

public class SleepTimerDialog {

    private Context context;
    /**
     * Each instance holds its own dialog, built with its context until it is dismissed.
     */
    private AlertDialog dialog;
    private OnTimeSelectedListener listener = null;
    /**
     * Entries pair by index with timeValues, so both arrays must keep the same length and order;
     * the first entry pairs with 0.
     */
    private String[] timeLabels = new String[]{"不开启", "10分钟以后", "20分钟以后", "30分钟以后",
            "60分钟以后", "90分钟以后"};
    private int[] timeValues = new int[]{0, 10, 20, 30, 60, 90};


    public SleepTimerDialog(Context context) {
        this.context = context;

        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog_common_theme);
            dialog = builder.create();

            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams attr = window.getAttributes();
            // The dialog is 80% of DensityUtils.screenWidth wide, truncated to an int, so 1080
            // gives 864; the height wraps the list.
            attr.width = (int) (DensityUtils.screenWidth * 0.8);
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attr);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Dropping the reference makes later dismiss() calls do nothing, while show()
                    // still needs the field to be set.
                    SleepTimerDialog.this.dialog = null;
                }
            });
        }
    }

    public void show() {
        LayoutInflater inflater = LayoutInflater.from(context);

        @SuppressLint("InflateParams")
        View dialogView = inflater.inflate(R.layout.dialog_times_listview, null);

        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        tvTitle.setText("设置定时");
        MaxHeightRecyclerView listview = dialogView.findViewById(R.id.swipe_target);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        listview.setLayoutManager(layoutManager);
        // The adapter receives the labels and the values separately and reports the tapped
        // position together with a long time; which value it passes is decided inside the adapter.
        DialogScheduleTimeAdapter adapter = new DialogScheduleTimeAdapter(Arrays.asList(timeLabels), context, new DialogScheduleTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int selectPosition, long time) {
                if (null != listener) {
                    listener.onTimeSelected(selectPosition, time);
                    // Dismissal sits inside the null check, so with no listener set a tap leaves
                    // the dialog open.
                    dismiss();
                }
            }
        }, timeValues);
        listview.setAdapter(adapter);

        dialog.setView(dialogView);
        dialog.show();
    }

    public void dismiss() {
        if (null != dialog)
            dialog.dismiss();
    }

    public void setTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(int selectPosition, long time);
    }

}
