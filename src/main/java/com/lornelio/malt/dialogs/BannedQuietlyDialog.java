/*
 * Shows a hint dialog before opening YABannedListActivity for a chat, and remembers in shared
 * preferences when the user opts out of seeing it again. show stores the context, jumps straight
 * to the list when the opt-out flag is set, and otherwise builds the hint, whose check icon
 * toggles the opt-out and whose confirm button saves it and opens the list. openBannedList relies
 * on the context stored by show.
 */
package com.lornelio.malt.dialogs;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.im.ui.YABannedListActivity;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.SpHelper;

public class BannedQuietlyDialog {

    private AlertDialog dialog;

    private Context context;
    /**
     * Kept on the instance, so a second show on the same object starts with the previous choice
     * while the icon is freshly inflated.
     */
    private boolean checked;

    /**
     * Passes the chat id under CHAT_ID; uses the context saved by show, which is null until show
     * has run.
     */
    public void openBannedList(String to) {
        Bundle bundle = new Bundle();
        bundle.putString("CHAT_ID", to);
        RouteUtils.startActivity(context, YABannedListActivity.class, bundle);
    }

    public void show(Context context, String to) {

        this.context = context;

        // the user chose not to see this hint again
        boolean notShow = SpHelper.getBoolean("BANNED_QUIETLY_HINT_DIALOG_NOT_SHOW_NEXT_1", false);
        if (notShow) {
            openBannedList(to);
            return;
        }

        dialog = new AlertDialog.Builder(context,
                R.style.dialog_common_theme)
                .setView(R.layout.banned_quietly_hint_dialog)
                .setCancelable(true)
                .create();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 80% of DensityUtils.screenWidth, e.g. 864 px on a 1080 px screen.
        layoutParams.width = (int) (DensityUtils.screenWidth * 0.8);
        layoutParams.height = WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();


        ImageView checkIcon = dialog.findViewById(R.id.iv_choose);
        checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checked) {
                    checkIcon.setImageResource(R.mipmap.check_box);
                } else {
                    checkIcon.setImageResource(R.mipmap.check_box_normal);
                }
                checked = !checked;
            }
        });

        // Only confirm saves the opt-out and opens the list; Back or an outside tap just closes
        // the hint.
        dialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (checked) {
                    SpHelper.put("BANNED_QUIETLY_HINT_DIALOG_NOT_SHOW_NEXT_1", true);
                }

                openBannedList(to);
            }
        });
    }
}
