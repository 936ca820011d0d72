/*
 * Shows a simple tip dialog with an optional title, an HTML-formatted description and two buttons
 * that both just close it. Each accepted show call builds a new dialog. The CountDownTextView and
 * click callbacks it implements are empty.
 */
package com.lornelio.malt.dialogs;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;
import com.solnorio.android.views.CountDownTextView;
import com.luck.picture.lib.tools.DoubleUtils;

public class CommonTipsDialog implements View.OnClickListener, CountDownTextView.Callback2 {

    private Context context;
    private AlertDialog dialog;

    private TextView titleView;
    private TextView descView;

    public void show(Context ctx, String title, String descTips, int submitColorId) {
        // A call that DoubleUtils counts as a fast repeat returns before anything is built, so
        // rapid repeated taps open only one dialog.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        context = ctx;
        dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme)
            .setView(R.layout.dialog_common_tips).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        titleView = dialog.findViewById(com.luck.picture.lib.R.id.tv_title);
        descView = dialog.findViewById(R.id.tv_del_desc);
        TextView mTvSubmit = dialog.findViewById(R.id.tv_submit);

        // submitColorId is a colour resource id. Zero keeps the layout's colour, which showSimple
        // relies on.
        if (submitColorId != 0) {
            mTvSubmit.setTextColor(context.getResources().getColor(submitColorId));
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(descTips)) {
            // descTips is parsed as HTML, so markup such as bold tags styles the text. An empty
            // value leaves the layout's default text visible.
            descView.setText(Html.fromHtml(descTips));
        }

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Confirm reports to no one, so callers get no result back from this dialog.
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void showSimple(Context ctx, String title, String descTips) {
        this.show(ctx, title, descTips, 0);
    }


    @Override
    public void onClick(View v) {

    }


    @Override
    public void onFinish(CountDownTextView view) {

    }

    @Override
    public void onTick(CountDownTextView view, long millisUntilFinished) {

    }
}
