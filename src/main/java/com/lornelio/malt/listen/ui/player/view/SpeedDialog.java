/*
 * Shows a centered playback-speed picker. The constructor builds and sizes one AlertDialog and
 * takes the listener up front. show(speed) builds the speed list, marks the entry equal to the
 * current speed, and binds it through DialogTimesAdapter into a freshly inflated list. A tap
 * passes the tapped entry's speed to the listener and dismisses the dialog. The dismiss listener
 * then clears the dialog field, so show() works only on an instance not yet dismissed.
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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.player.adapter.DialogTimesAdapter;
import com.lornelio.malt.listen.ui.player.model.TimesModel;
import com.solnorio.android.common.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SpeedDialog {

    private Context context;
    /**
     * Like SleepTimerDialog, each instance holds its own dialog until it is dismissed.
     */
    private AlertDialog dialog;
    private OnSpeedSelectedListener listener = null;

    public SpeedDialog(Context context, OnSpeedSelectedListener listener) {
        this.context = context;
        this.listener = listener;

        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog_common_theme);
            dialog = builder.create();

            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = (int) (DensityUtils.screenWidth * 0.8);
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attr);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SpeedDialog.this.dialog = null;
                }
            });
        }
    }

    public void show(float speed) {
        // Declared final so the click callback can read the same list and map the tapped position
        // back to its speed.
        final List<TimesModel> times = buildTimes(speed);
        LayoutInflater inflater = LayoutInflater.from(context);

        @SuppressLint("InflateParams")
        View dialogView = inflater.inflate(R.layout.dialog_times_listview, null);

        MaxHeightRecyclerView listview = dialogView.findViewById(R.id.swipe_target);
        // Caps the list at 400 dp converted to pixels, so a longer list scrolls inside the dialog
        // instead of growing it.
        listview.setMaxHeight(DensityUtils.dp2px(context, 400.0f));
        DialogTimesAdapter adapter = new DialogTimesAdapter(times, context, new DialogTimesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int selectPosition) {
                if (null != listener)
                    listener.onSpeedSelected(times.get(selectPosition).getTimes());
                // Unlike the sleep timer, dismissal happens here even when no listener was given.
                dismiss();
            }
        });
        listview.setAdapter(adapter);
        listview.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        listview.setLayoutManager(layoutManager);
        adapter.notifyDataSetChanged();
        dialog.setView(dialogView);
        dialog.show();
    }

    public void dismiss() {
        if (null != dialog)
            dialog.dismiss();
    }

    private List<TimesModel> buildTimes(float speed) {
        List<TimesModel> data = new ArrayList<>();
        // Steps of 0.5 are exact in binary floating point, so the loop yields exactly 0.5, 1.0,
        // 1.5 and 2.0, and the == comparisons with the current speed can match.
        for (float time = 0.5f; time <= 2.0f; time += 0.5f) {
            TimesModel model = new TimesModel();
            // Only an exact float match marks an entry; a speed such as 0.75 leaves every entry
            // unmarked.
            if (speed == time) {
                model.setChosse(true);
            }
            model.setTimes(time);
            data.add(model);
        }

        TimesModel model = new TimesModel();
        model.setTimes(1.25f);
        if (1.25f == speed) {
            model.setChosse(true);
        }

        // Inserting at index 2 keeps the list ascending: [0.5, 1.0, 1.25, 1.5, 2.0].
        data.add(2, model);

        return data;
    }

    public interface OnSpeedSelectedListener {
        void onSpeedSelected(float speed);
    }
}
