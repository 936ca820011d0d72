/*
 * Shows a list of babies to switch between in a centred dialog 80% of the screen wide, from one
 * static AlertDialog that all instances share. Tapping a row marks it as the single chosen entry,
 * closes the dialog and reports the entry. Every dismissal, including the one after a pick, also
 * calls onCancel. The constructor builds the dialog only when none exists and the dismiss listener
 * clears it, so a new instance is needed before each show after a close.
 */
package com.lornelio.malt.dialogs;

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

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SwitchBabyMO;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.ui.invitation.adapter.SwitchBabyListAdapter;
import com.solnorio.android.common.DensityUtils;

import java.util.List;

public class SwitchBabyDialog {

    private Context context;
    private static AlertDialog dialog;
    private SwitchBabyListener listener = null;

    public SwitchBabyDialog(Context context) {
        this.context = context;
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();

            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = (int) (DensityUtils.screenWidth * 0.8);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);

            // The listener read here belongs to the instance that built the dialog, so an instance
            // that reuses an existing dialog does not receive onCancel.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                    SwitchBabyDialog.dialog = null;
                }
            });

        }
    }

    public void show(List<SwitchBabyMO> babies) {

        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_baby_switch, null);
        MaxHeightRecyclerView recyclerView = view.findViewById(R.id.swipe_target);
        recyclerView.setMaxHeight(DensityUtils.dp2px(context, 300.0F));
        SwitchBabyListAdapter adapter = new SwitchBabyListAdapter(context, R.layout.item_baby_switch_list, babies);
        adapter.setOnItemClick(new SwitchBabyListAdapter.OnBabyClickListener() {
            @Override
            public void onBabyClick(int position) {
                // Clears the flag on every entry of the caller's list and sets it on the tapped
                // one, so the list objects carry the choice.
                for (SwitchBabyMO baby : babies) {
                    baby.setClosse(false);
                }
                babies.get(position).setClosse(true);
                // The listener must be set before any row is tapped.
                dialog.dismiss();
                listener.onBabySelected(babies.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.notifyDataSetChanged();
        dialog.setView(view);
        dialog.show();
    }

    public void setListener(SwitchBabyListener listener) {
        this.listener = listener;
    }

    public interface SwitchBabyListener {
        void onCancel();

        void onBabySelected(SwitchBabyMO mo);
    }
}
