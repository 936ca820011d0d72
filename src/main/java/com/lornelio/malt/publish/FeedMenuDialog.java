/*
 * Shows a feed action menu in an AlertDialog and passes each tap to the MenuListener given at
 * construction, closing the dialog after the callback. The showTop flag decides whether the top
 * item is visible. show() returns early when the inherited isClickAllowed check fails.
 */
package com.lornelio.malt.publish;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solnorio.android.dialog.ClickThrottle;
import com.solnorio.android.user.library.R;

public class FeedMenuDialog extends ClickThrottle {
    private MenuListener listener;
    private AlertDialog dialog;
    private boolean showTop;

    public interface MenuListener {
        void onTopClick();
        void onDeleteClick();
        void onCancelClick();
    }

    public FeedMenuDialog(MenuListener listener, boolean showTop) {
        this.listener = listener;
        this.showTop = showTop;
    }

    public void show(Context context) {
        if (!isClickAllowed()) {
            return;
        }

        // A new dialog is built on every permitted call and replaces the one held in the field, so
        // the click handlers below dismiss the most recent dialog.
        dialog = new AlertDialog.Builder(context)
                .setView(R.layout.menu_edit_feed_layout)
                .setCancelable(true)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        // The content view from setView is inflated when the dialog is shown, so the findViewById
        // lookups below must come after show().
        dialog.show();

        // GONE rather than INVISIBLE, so a hidden top item takes no space in the menu. Its click
        // listener is still attached below but cannot be tapped while hidden.
        if (showTop) {
            dialog.findViewById(R.id.tv_item_top).setVisibility(View.VISIBLE);
        } else {
            dialog.findViewById(R.id.tv_item_top).setVisibility(View.GONE);
        }
        dialog.findViewById(R.id.tv_item_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler calls the listener first and dismisses afterwards, so the callback
                // runs while the dialog is still on screen.
                listener.onTopClick();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_item_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_item_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelClick();
                dialog.dismiss();
            }
        });
    }
}
