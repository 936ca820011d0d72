/*
 * Shows a centered, wrap-content AlertDialog with an album's title and rounded cover, plus two
 * buttons. Taps report 0 for the left button and 1 for the right to the listener. The buttons do
 * not close the dialog, so the caller closes it with dismissTips. When the dialog is dismissed its
 * field is cleared, and the next showTips builds a new one.
 */
package com.lornelio.malt.listen.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.listen.R;
import com.solnorio.android.utils.GlideUtils;

public class TipsDialog {

    /**
     * Per instance, not shared, so each TipsDialog owns its own dialog; the dismiss listener sets
     * it back to null.
     */
    private AlertDialog dialog = null;
    private OnTipsClickListener listener = null;
    private Context context;

    public interface OnTipsClickListener {
        void onClick(int which);
    }

    public TipsDialog(Context context) {
        this.context = context;
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialog = null;
                }
            });
        }
    }

    public void showTips(ListenAlbumModel albumModel) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_listen_tips_view, null);
        TextView tv = view.findViewById(R.id.tv);
        ImageView iv = view.findViewById(R.id.iv);
        if (albumModel != null) {
            // A null title shows as empty text; with a null albumModel the layout's defaults stay
            // for both text and image.
            tv.setText(com.solnorio.android.utils.CountFormatter.emptyIfNull(albumModel.getAlbumTitle()));
            GlideUtils.loadRoundedImage(context, albumModel.getCoverUrlMiddle(), iv, R.drawable.img_round_placeholder_default);
        }
        TextView tvLeft = view.findViewById(R.id.tv_left);
        TextView tvRight = view.findViewById(R.id.tv_right);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnTipsClickListener must be called before a button is tapped, since both
                // handlers call the listener directly.
                listener.onClick(1);
            }
        });
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(0);
            }
        });
        // Reuses the held dialog with the new view, or rebuilds it with the same window setup when
        // a dismiss cleared the field.
        if (dialog != null) {
            dialog.setView(view);
            dialog.show();
        } else {
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialog = null;
                }
            });
            dialog.setView(view);
            dialog.show();
        }
    }

    /**
     * Clears the field right away, so a later showTips builds a new dialog instead of reusing this
     * one.
     */
    public void dismissTips() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void setOnTipsClickListener(OnTipsClickListener listener) {
        this.listener = listener;
    }

}
