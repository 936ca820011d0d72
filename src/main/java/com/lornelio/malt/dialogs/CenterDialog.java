/*
 * Shows a centered dialog, either with one button or with a two-button row that a single button
 * can replace. Each show call inflates a fresh layout and sets it as the view of one static
 * AlertDialog. The constructor builds or reuses that dialog, the show methods fill it and display
 * it, and taps reach the OnCenterButtonListener given to setCallback. Because the dialog is static
 * and its field is cleared on every dismissal, each show replaces what the previous one displayed,
 * and setCallback has to be called before any button can be tapped.
 */
package com.lornelio.malt.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;
import com.lornelio.malt.widgets.AlxUrlTextView;

/**
 * The AlertDialog is static, so the CenterDialog instances of one screen share one dialog, and each
 * show replaces its content.
 */
public class CenterDialog {
    /**
     * Used to inflate layouts and read resource strings, and recorded as the owner activity when
     * it is an Activity.
     */
    private Context context;
    private static AlertDialog dialog;
    /**
     * Read by every button click handler without a null check, so it must be set through
     * setCallback before the dialog is shown.
     */
    private OnCenterButtonListener callback = null;

    /**
     * Receives 0 from the single button and from the right-hand button of the pact dialog, and 1
     * from the left-hand button.
     */
    public interface OnCenterButtonListener {
        void onButtonClick(int which);
    }

    public CenterDialog(Context context) {
        this.context = context;
        // An existing dialog is reused only on the screen it was built on: a dialog of another
        // screen is not, as that screen may be gone, and its window with it. The dismiss listener
        // clears the static field, so the next instance builds a new one.
        if (dialog == null || dialog.getOwnerActivity() != context) {
            // Built with the shared theme; showPactDialog repeats the window setup below
            // (centered, no decor padding, wrap-content size) for when the field has been cleared.
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            // Recording the owner lets the check above tell whether the dialog belongs to the
            // current screen; a non-Activity context leaves the owner null, so it never matches
            // and a new dialog is built every time.
            if (context instanceof Activity) dialog.setOwnerActivity((Activity) context);
            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            // Zeroing the decor padding lets the inflated layout reach the window edges, so the
            // layout alone decides the margins.
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The attributes are read, changed and written back, since the window only takes the
            // new size once setAttributes is called.
            win.setAttributes(lp);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Runs on any dismissal, including back press and outside touch, so a later
                    // instance or showPactDialog builds a new dialog.
                    CenterDialog.dialog = null;
                }
            });
        }

    }

    /**
     * Single-button variant with default button text and color: the empty action and color 0 keep
     * whatever the layout defines.
     */
    public void showMessage(String title, String number) {
        showMessageWithAction(title, number, "", 0);
    }

    public void showMessageWithAction(String title, String number, String action, int color) {
        // Inflated with a null parent because the dialog holds the view through setView; a new
        // view per call means nothing carries over between shows.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_center_comm_view, null);

        TextView titleView = contentView.findViewById(com.luck.picture.lib.R.id.tv_title);
        // An empty or null title hides the title row rather than leaving a blank line; the content
        // text below follows the same rule.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        TextView contentTxtView = contentView.findViewById(com.lornelio.record.R.id.tv_content);
        if (TextUtils.isEmpty(number)) {
            contentTxtView.setVisibility(View.GONE);
        } else {
            contentTxtView.setVisibility(View.VISIBLE);
            contentTxtView.setText(number);
        }

        LinearLayout lin_double = contentView.findViewById(R.id.ll_double);
        TextView tv_singer = contentView.findViewById(R.id.tv_singer);

        // The layout holds both button styles, and this variant always hides the double row and
        // shows tv_singer.
        lin_double.setVisibility(View.GONE);
        tv_singer.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(action)) {
            tv_singer.setText(action);
        }
        // The color is applied only when greater than zero, so 0 keeps the layout color;
        // showPactDialog instead applies any nonzero value.
        if (color > 0) {
            tv_singer.setTextColor(color);
        }

        // Reports 0 and leaves the dialog open; closing is up to the callback, for example through
        // dismiss().
        tv_singer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onButtonClick(0);
            }
        });

        dialog.setView(contentView);
        dialog.show();
    }

    /**
     * Two-button variant with default labels and colors; the empty singer selects the double row.
     */
    public void showPact(String title, String number, String close, String action) {
        showPactDialog(title, number, close, action, "", 0, 0);
    }

    /**
     * title and number fill the header and the link-capable content; close and action label the
     * left and right buttons; a nonempty singer replaces both with one button; actionColor colors
     * the left button and singerColor the right one, each only when nonzero.
     */
    public void showPactDialog(String title, String number, String close, String action, String singer, int actionColor, int singerColor) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_center_pact_view, null);

        TextView titleView = contentView.findViewById(com.luck.picture.lib.R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        AlxUrlTextView contentTxtView = contentView.findViewById(com.lornelio.record.R.id.tv_content);
        if (TextUtils.isEmpty(number)) {
            contentTxtView.setVisibility(View.GONE);
        } else {
            contentTxtView.setVisibility(View.VISIBLE);
            contentTxtView.setText(number);
        }

        LinearLayout lin_double = contentView.findViewById(R.id.ll_double);
        TextView tv_singer = contentView.findViewById(R.id.tv_singer);
        // A nonempty singer shows the single button, which reports 0, and hides the two-button
        // row; otherwise the row is shown and tv_singer is hidden. The left and right buttons
        // below are wired in both cases.
        if (!TextUtils.isEmpty(singer)) {
            tv_singer.setText(singer);
            tv_singer.setVisibility(View.VISIBLE);
            lin_double.setVisibility(View.GONE);
            tv_singer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onButtonClick(0);
                }
            });

        } else {
            lin_double.setVisibility(View.VISIBLE);
            tv_singer.setVisibility(View.GONE);
        }

        TextView tv_close = contentView.findViewById(R.id.tv_left);
        TextView tv_action = contentView.findViewById(R.id.tv_right);

        if (!TextUtils.isEmpty(close)) {
            tv_close.setText(close);
        }
        if (actionColor != 0) {
            tv_close.setTextColor(actionColor);
        }
        if (!TextUtils.isEmpty(action)) {
            tv_action.setText(action);
        }
        if (singerColor != 0) {
            tv_action.setTextColor(singerColor);
        }

        tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the action argument equals the dial string, the tap closes the dialog
                // itself and skips the callback; any other label reports 0. The comparison uses
                // the argument, not the text the view shows.
                if (action.equals(context.getString(R.string.dial))) {
                    dialog.dismiss();
                    // Clearing the field here makes it null right after this call, without waiting
                    // for the dismiss listener.
                    dialog = null;
                } else {
                    callback.onButtonClick(0);
                }
            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button reports 1 and, like the others, leaves closing to the callback.
                callback.onButtonClick(1);
            }
        });
        // The static field may have been cleared since construction by a dismissal or by the dial
        // button, so the dialog is rebuilt here with the constructor's setup before it is shown.
        if (dialog != null) {
            dialog.setView(contentView);
            dialog.show();
        }else {
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            if (context instanceof Activity) dialog.setOwnerActivity((Activity) context);
            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    CenterDialog.dialog = null;
                }
            });
            dialog.setView(contentView);
            dialog.show();
        }
    }

    /**
     * Clears the field so that the next CenterDialog or showPactDialog builds a new dialog; the
     * dismiss listener would clear it as well.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Affects only the dialog held now; a rebuilt dialog is cancelable again, so this has to be
     * called after each rebuild.
     */
    public void disableCancel() {
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    /**
     * The callback belongs to this instance while the dialog is shared: the handlers capture this
     * instance, so taps report to the CenterDialog that last set the content.
     */
    public void setCallback(OnCenterButtonListener callback) {
        this.callback = callback;
    }
}
