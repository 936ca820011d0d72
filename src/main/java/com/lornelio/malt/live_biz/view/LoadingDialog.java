/*
 * Wraps a Dialog that shows a spinning progress ring and an optional hint line. The constructor
 * builds the dialog and the ring up front. show starts the ring animation with the dialog, and
 * hide dismisses the dialog and stops the ring, so calls should come in show/hide pairs.
 */
package com.lornelio.malt.live_biz.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.lornelio.malt.live_biz.R;

public class LoadingDialog {
    private final Dialog dialog;

    private CircularProgressDrawable progressDrawable;

    public LoadingDialog(Context context, String hint) {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);

        TextView textView = layout.findViewById(R.id.txt_hint);
        ImageView ivLoading = layout.findViewById(R.id.loading_progress);

        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.loading_hint_bg);
        // The back key can cancel the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A null or empty hint leaves the text the layout already defines.
        if (!TextUtils.isEmpty(hint)) {
            textView.setText(hint);
        }

        // The ring is drawn in code: a 9px stroke, a 30px centre radius and a single colour from
        // resources.
        progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setStrokeWidth(9F);
        progressDrawable.setCenterRadius(30F);
        progressDrawable.setColorSchemeColors(context.getResources().getColor(R.color.color_ccffffff));
        ivLoading.setImageDrawable(progressDrawable);
    }

    public void show() {
        if (null != dialog) {
            dialog.show();
            progressDrawable.start();
        }
    }

    public void hide() {
        if (null != dialog) {
            dialog.dismiss();
            progressDrawable.stop();
        }
    }

    /**
     * Reports the Dialog's own showing state, which also turns false after a back-key cancel.
     */
    public boolean isLoadingShowing() {
        return dialog != null && dialog.isShowing();
    }
}
