/*
 * Shows a centred message dialog in one of two layouts from a single inflated view: a single
 * button, or a left/right button pair. Every instance writes into one static AlertDialog. The
 * constructor builds it unless one owned by the same Activity already exists, and each show call
 * inflates a fresh view, sets it on that dialog and shows it. Button taps report to the instance's
 * listener as index 0 for the right or single button and 1 for the left. When the left label
 * equals the dial string, the pair becomes dial and close instead. Any dismissal clears the static
 * dialog, so it is built again on the next construction.
 */
package com.lornelio.malt.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.lornelio.malt.R;

/**
 * Centred message dialog with either one button or a left/right pair. The instances of one screen
 * share one static AlertDialog sized to its content.
 */
public class CenterCommDialog {
    /**
     * Used to inflate views, resolve strings and colours, and start the dialer.
     */
    private Context context;
    /**
     * Static, so every instance shares it. It is null after any dismissal until a constructor or
     * showDoubleButtonWithColor builds it again.
     */
    private static AlertDialog dialog;
    /**
     * The constructor does not set it, so setListener must be called before any button that
     * reports to it is tapped.
     */
    private CenterCommListener listener = null;

    public CenterCommDialog(Context context) {
        this.context = context;
        // A dialog built on another screen is not reused: that screen may be gone, and its window
        // with it.
        if (dialog == null || dialog.getOwnerActivity() != context) {
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            if (context instanceof Activity) dialog.setOwnerActivity((Activity) context);

            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            win.getDecorView().setPadding(0, 0, 0, 0);
            // WRAP_CONTENT in both directions lets the dialog take the size of whatever view a
            // show call sets on it, and the zero decor padding keeps the frame from adding space
            // around it.
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            // This fires on back-key and outside-touch closes as well as on dismiss() calls, so a
            // closed dialog is not reused.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    CenterCommDialog.dialog = null;
                }
            });

        }

    }

    /**
     * Affects only the dialog held now; a dialog built later does not inherit this setting.
     */
    public void disableCancelOnTouchOutside() {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Passes the message as the title, so it appears in the title view and the content view is
     * hidden. For example showMessage("Saved") gives a dialog titled "Saved" with the layout's
     * default single-button label.
     */
    public void showMessage(String content) {
        showTitleContent(content, "", "", 0);
    }

    /**
     * Always uses the single-button layout. An empty title or content hides that view. An empty
     * singerText keeps the layout's label, and singerTextColorId is a colour resource id that is
     * resolved only when above zero. A tap reports index 0 but does not close the dialog, so the
     * listener has to do that.
     */
    public void showTitleContent(String title, String content, String singerText, int singerTextColorId) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_center_comm_view, null);
        TextView titleView = view.findViewById(com.luck.picture.lib.R.id.tv_title);

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        TextView contentView = view.findViewById(com.lornelio.record.R.id.tv_content);

        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }

        LinearLayout ll_double = view.findViewById(R.id.ll_double);
        TextView singer = view.findViewById(R.id.tv_singer);

        ll_double.setVisibility(View.GONE);
        singer.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(singerText)) {
            singer.setText(singerText);
        }

        if (singerTextColorId > 0) {
            singer.setTextColor(ContextCompat.getColor(contentView.getContext(), singerTextColorId));
        }

        singer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(0);
            }
        });

        dialog.setView(view);
        dialog.show();
    }

    /**
     * Forwards an empty singer label, which selects the two-button layout, and zero colours, which
     * keep the layout's colours.
     */
    public void showConfirmDialog(String title, String content, String confirmText, String cancelText) {
        showDoubleButton(title, content, confirmText, cancelText, "", 0, 0);
    }

    public void showDoubleButton(String title, String content, String rightText, String leftText, String singerText, int rightTextColorId, int leftTextColorId) {
        showDoubleButtonWithColor(title, content, rightText, leftText, singerText, rightTextColorId, leftTextColorId, 0);
    }

    /**
     * singerText picks the layout: a non-empty value shows only the single button, which reports
     * 0, and an empty value shows the left/right pair. The three colour arguments are applied
     * directly as colour values here, not as resource ids as in showTitleContent, and zero keeps
     * the layout's colour. For example, leftText equal to the dial string with content "12345"
     * makes the left button open the dialer for tel:12345 and the right button only close.
     */
    public void showDoubleButtonWithColor(String title, String content, String rightText, String leftText, String singerText, int rightTextColorId, int leftTextColorId, int singerTextColorId) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_center_comm_view, null);
        TextView titleView = view.findViewById(com.luck.picture.lib.R.id.tv_title);

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        TextView contentView = view.findViewById(com.lornelio.record.R.id.tv_content);

        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }

        LinearLayout ll_double = view.findViewById(R.id.ll_double);
        TextView singer = view.findViewById(R.id.tv_singer);

        if (!TextUtils.isEmpty(singerText)) {
            singer.setText(singerText);
            singer.setVisibility(View.VISIBLE);
            ll_double.setVisibility(View.GONE);
            singer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(0);
                }
            });
        } else {
            ll_double.setVisibility(View.VISIBLE);
            singer.setVisibility(View.GONE);
        }

        // The pair's handlers are wired even when the single-button layout hides the pair.
        TextView left = view.findViewById(R.id.tv_left);
        TextView right = view.findViewById(R.id.tv_right);

        if (!TextUtils.isEmpty(rightText)) {
            right.setText(rightText);
        }
        if (rightTextColorId != 0) {
            right.setTextColor(rightTextColorId);
        }
        if (leftTextColorId != 0) {
            left.setTextColor(leftTextColorId);
        }
        if (singerTextColorId != 0) {
            singer.setTextColor(singerTextColorId);
        }
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the dial label on the left, the right button only closes the dialog and
                // reports nothing.
                if (TextUtils.equals(leftText, context.getString(R.string.dial))) {
                    dialog.dismiss();
                    dialog = null;
                } else {
                    listener.onClick(0);
                }
            }
        });

        if (!TextUtils.isEmpty(leftText)) {
            left.setText(leftText);
        }
        if (leftTextColorId > 0) {
            left.setTextColor(leftTextColorId);
        }
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // when the left button is the dial button, the content is the number to dial
                if (TextUtils.equals(leftText, context.getString(R.string.dial))) {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + content));
                    context.startActivity(dialIntent);
                    // Setting dialog to null here takes effect at once, before the dismiss
                    // listener also clears it.
                    dialog.dismiss();
                    dialog = null;
                } else {
                    listener.onClick(1);
                }
            }
        });

        // A dismissal may have cleared the static dialog since this instance was constructed. In
        // that case the else branch builds one with the constructor's window setup before showing
        // it.
        if (dialog != null) {
            dialog.setView(view);
            dialog.show();
        } else {
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            if (context instanceof Activity) dialog.setOwnerActivity((Activity) context);

            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    CenterCommDialog.dialog = null;
                }
            });
            dialog.setView(view);
            dialog.show();
        }
    }

    /**
     * Does nothing when no dialog is held. Otherwise it closes the dialog and clears the shared
     * field, so the next dialog must come from a new constructor or from
     * showDoubleButtonWithColor.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 是否弹出
     */
    public boolean isShowing() {
        // Returns false instead of failing when the shared dialog has been cleared.
        return dialog == null ? false : dialog.isShowing();
    }

    public void setListener(CenterCommListener listener) {
        this.listener = listener;
    }

    /**
     * Index 0 is the right or single button, and 1 is the left button.
     */
    public interface CenterCommListener {
        void onClick(int i);
    }
}
