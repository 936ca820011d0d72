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
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.invitation.adapter.MsgPopMenuListAdapter;
import com.solnorio.android.common.DensityUtils;

import java.util.List;

/**
 * Centred menu dialog, 80% of the screen wide. Each instance builds and holds its own AlertDialog.
 */
public class MsgPopMenuDialog {

    private Context context;
    private AlertDialog dialog;
    private MsgPopMenuListener listener = null;

    public MsgPopMenuDialog(Context context) {
        this.context = context;
        // Each instance builds its own dialog, so the dismiss callback goes to this instance's
        // listener, and its context is the one used.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();

            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            // For example, a 1080px-wide screen gives 864px.
            lp.width = (int) (DensityUtils.screenWidth * 0.8);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                    // Clearing the reference releases the dialog once it is dismissed.
                    MsgPopMenuDialog.this.dialog = null;
                }
            });

        }
    }

    /**
     * Inflates a new view on every call and replaces the dialog content with it.
     */
    public void show(List<String> menus) {

        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_msg_long_click_pop_menu, null);
        RecyclerView recyclerView = view.findViewById(R.id.swipe_target);
        MsgPopMenuListAdapter adapter = new MsgPopMenuListAdapter(context, R.layout.item_msg_pop_menu, menus);
        adapter.setOnItemClick(new MsgPopMenuListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The dismiss also triggers onDismiss, so a menu pick produces both callbacks. A
                // listener must be set before any item can be clicked.
                dialog.dismiss();
                listener.onMenuItemClick(position);
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.notifyDataSetChanged();
        dialog.setView(view);
        dialog.show();
    }

    public void setListener(MsgPopMenuListener listener) {
        this.listener = listener;
    }

    public interface MsgPopMenuListener {
        void onMenuItemClick(int index);

        void onDismiss();
    }
}
