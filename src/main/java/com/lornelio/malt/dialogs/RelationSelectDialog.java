/*
 * Shows a titled dialog with two text options and a cancel button. Tapping an option passes that
 * option's text to the listener and dismisses; cancel only dismisses. ClickThrottle gates show so
 * rapid repeat calls are dropped.
 */
package com.lornelio.malt.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;
import com.solnorio.android.dialog.ClickThrottle;

/**
 * 关系选择
 */

public class RelationSelectDialog extends ClickThrottle {

    /**
     * Public and read at click time by the handlers. A later change to option1 or option2 alters
     * the text reported, but not the label already set.
     */
    public String title, option1, option2;
    private AlertDialog dialog;
    private OnRelationSelectListener listener;

    public RelationSelectDialog(String title, String option1, String option2, OnRelationSelectListener l) {
        this.title = title;
        this.option1 = option1;
        this.option2 = option2;

        this.listener = l;
    }

    public void show(Context context) {
        // A call within the throttle window returns without building a dialog.
        if (!isClickAllowed()) {
            return;
        }

        // Back or an outside touch closes the dialog without notifying the listener.
        dialog = new AlertDialog.Builder(context).setView(R.layout.dialog_relation_select).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        TextView tvTitle = dialog.findViewById(com.luck.picture.lib.R.id.tv_title);
        tvTitle.setText(title);

        TextView tv1 = dialog.findViewById(R.id.tv_select_1);
        tv1.setText(option1);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is used without a null check, so the constructor must receive one.
                listener.onRelationSelected(option1);
                dialog.dismiss();
            }
        });

        TextView tv2 = dialog.findViewById(R.id.tv_select_2);
        tv2.setText(option2);
        // This looks up the same view as tv2 to attach its handler.
        dialog.findViewById(R.id.tv_select_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRelationSelected(option2);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public interface OnRelationSelectListener {
        void onRelationSelected(String relationTxt);
    }
}
