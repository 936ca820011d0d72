/*
 * Shows a list of babies in a centred dialog 80% of the screen wide, from one static AlertDialog
 * that all instances share. The constructor builds that dialog only when none exists, and the
 * dismiss listener clears it. After any close, a new PickUpBabyDialog therefore has to be
 * constructed before show is called again. Tapping a selectable row marks it as the only chosen
 * one, closes the dialog and reports it, while the apply action reports only a position.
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
import com.lornelio.malt.api.model.PickUpBabyListMO;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.ui.pickup.adapter.BabyListAdapter;
import com.solnorio.android.common.DensityUtils;

import java.util.List;

public class PickUpBabyDialog {

    private Context context;
    private static AlertDialog dialog;
    private PickUpBabyListener listener = null;

    public PickUpBabyDialog(Context context) {
        this.context = context;
        // An existing dialog is reused even if it was built with another context.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();

            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = (int) (DensityUtils.screenWidth * 0.8);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PickUpBabyDialog.dialog = null;
                }
            });

        }
    }

    public void show(List<PickUpBabyListMO> babies) {

        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_baby_listview, null);
        MaxHeightRecyclerView recyclerView = view.findViewById(R.id.swipe_target);
        // Caps the list's height at 300dp, converted to pixels.
        recyclerView.setMaxHeight(DensityUtils.dp2px(context, 300.0F));
        BabyListAdapter adapter = new BabyListAdapter(context, R.layout.item_baby_list, babies);
        adapter.setOnItemClick(new BabyListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rows whose isSw() is false ignore taps. For a selectable row, the flag is
                // cleared on every list entry and set on the tapped one, so the caller's list
                // objects carry the choice.
                if (babies.get(position).isSw()) {
                    //单选
                    for (PickUpBabyListMO baby : babies) {
                        baby.setClosse(false);
                    }
                    babies.get(position).setClosse(true);

                    dialog.dismiss();
                    listener.onBabySelected(babies.get(position));
                }
            }

            @Override
            public void onApplyClick(int position) {
                // The dialog stays open, and the listener receives only the row position.
                listener.onBabyIndexAction(position);
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.notifyDataSetChanged();
        dialog.setView(view);
        dialog.show();
    }


    /**
     * Clearing the static field is left to the dismiss listener.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public void setListener(PickUpBabyListener listener) {
        this.listener = listener;
    }

    public interface PickUpBabyListener {
        void onBabySelected(PickUpBabyListMO mo);

        void onBabyIndexAction(int position);
    }
}
