/*
 * Shows a centred AlertDialog built from one shared layout, with an optional title and message and
 * either one button or a left/right pair. A single static AlertDialog is shared by every instance:
 * the constructor creates it only when none exists, each show call replaces its content view and
 * shows it again, and its dismiss listener clears the static field so a later constructor or
 * showCustomDialog builds a new one. Button taps go to the ClickListener set through setListener,
 * reporting 0 for the single or right button and 1 for the left, so setListener has to be called
 * before the dialog is tapped.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import androidx.core.content.ContextCompat;

import com.solnorio.android.user.library.R;

public class CenterDialog {
    /**
     * Static, so every CenterDialog shows in the same window; it is null after any dismissal,
     * which forces the next build.
     */
    private static AlertDialog dialog;
    private Context context;
    private ClickListener listener = null;

    public CenterDialog(Context context) {
        this.context = context;

        // Builds the window only when none is held; an instance created while a dialog is live
        // reuses it along with settings such as cancelability.
        if (null == dialog) {
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // Removing the decor padding and using WRAP_CONTENT lets the inflated layout decide
            // the dialog's size instead of the theme's default width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface dialog) {
                    // Clearing the static reference on every dismissal, including the back key,
                    // makes the next show path build a new window instead of reusing a dismissed
                    // one.
                    CenterDialog.dialog = null;
                }

                ;
            });
        }
    }

    /**
     * Fills the layout for one button: the double-button row is hidden, the single button keeps
     * its layout text unless singerText is non-empty, and singerColor is a color resource ID
     * applied only when positive.
     */
    public void showSingleButtonDialog(String title, String content, String singerText, int singerColor) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_center_comm_view, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // An empty or null title hides the view so the layout collapses around it; the same rule
        // holds for content below.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        TextView tvContent = view.findViewById(R.id.tv_content);
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }

        //操作按钮部分
        LinearLayout llDouble = view.findViewById(R.id.ll_double);
        TextView tvSinger = view.findViewById(R.id.tv_singer);
        llDouble.setVisibility(View.GONE);
        tvSinger.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(singerText)) {
            tvSinger.setText(singerText);
        }

        if (singerColor > 0) {
            // Resolved through ContextCompat because singerColor is a resource ID here, unlike the
            // raw color ints taken by showCustomDialog.
            tvSinger.setTextColor(ContextCompat.getColor(tvContent.getContext(), singerColor));
        }
        tvSinger.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.onClick(0);
            }

            ;
        });

        // Uses the dialog created by a constructor; this method does not build one, so a
        // constructor call must come after the last dismissal.
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Two-button form: empty singerText selects the left/right pair, and zero colors keep the
     * layout's colors.
     */
    public void showSimpleDialog(String title, String content, String rightText, String leftText) {
        showDialogWithButtons(title, content, rightText, leftText, "", 0, 0);
    }

    /**
     * Content stays centred with the layout's own color and size, because showCustomDialog treats
     * zero as leaving them unchanged.
     */
    public void showDialogWithButtons(String title, String content, String rightText, String leftText,
        String singerText, int rightColor, int leftColor) {
        showCustomDialog(title, content, rightText, leftText, singerText, rightColor, leftColor,
            Gravity.CENTER, 0, 0);
    }

    /**
     * singerText picks the button mode, non-empty for one button, empty for the pair; contentColor
     * is a raw color int and contentSize a value for setTextSize in its default scaled-pixel unit,
     * each skipped when zero.
     */
    public void showCustomDialog(String title, String content, String rightText, String leftText,
        String singerText, int rightColor, int leftColor, int contentGravity, int contentColor,
        int contentSize) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_center_comm_view, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        TextView tvContent = view.findViewById(R.id.tv_content);
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }

        tvContent.setGravity(contentGravity);
        if (contentColor != 0) {
            tvContent.setTextColor(contentColor);
        }
        if (contentSize != 0) {
            tvContent.setTextSize(contentSize);
        }

        //操作按钮部分
        LinearLayout llDouble = view.findViewById(R.id.ll_double);
        TextView tvSinger = view.findViewById(R.id.tv_singer);
        // With a non-empty singerText the pair is hidden; the left and right buttons below are
        // still filled in and wired but not visible.
        if (!TextUtils.isEmpty(singerText)) {
            tvSinger.setText(singerText);
            tvSinger.setVisibility(View.VISIBLE);
            llDouble.setVisibility(View.GONE);
            tvSinger.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    listener.onClick(0);
                }

                ;
            });
        } else {
            llDouble.setVisibility(View.VISIBLE);
            tvSinger.setVisibility(View.GONE);
        }
        //操作按钮部分
        TextView tvLeft = view.findViewById(R.id.tv_left);
        TextView tvRight = view.findViewById(R.id.tv_right);
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
        }
        // rightColor and leftColor are raw color ints with zero meaning keep the layout color, so
        // fully transparent black cannot be chosen.
        if (rightColor != 0) {
            tvRight.setTextColor(rightColor);
        }
        if (leftColor != 0) {
            tvLeft.setTextColor(leftColor);
        }
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (leftText.equals(context.getString(R.string.dial))) {
                    dialog.dismiss();
                    dialog = null;
                } else {
                    listener.onClick(0);
                }
            }

            ;
        });
        if (!TextUtils.isEmpty(leftText)) {
            tvLeft.setText(leftText);
        }
        if (leftColor > 0) {
            tvLeft.setTextColor(leftColor);
        }
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // When the left label equals the dial string resource, the left button opens the
                // phone dialer with the message text as the number, e.g. content "12345" gives
                // "tel:12345", then dismisses; any other label reports 1 to the listener.
                if (leftText.equals(context.getString(R.string.dial))) {
                    Intent dialIntent =
                        new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + content));
                    context.startActivity(dialIntent);
                    dialog.dismiss();
                    dialog = null;
                } else {
                    listener.onClick(1);
                }
            }

            ;
        });

        // The static dialog may have been cleared by a dismissal since construction, so this
        // branch rebuilds it with the same window setup as the constructor before showing.
        if (null != dialog) {
            dialog.setView(view);
            dialog.show();
        } else {
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface dialog) {
                    CenterDialog.dialog = null;
                }

                ;
            });
            dialog.setView(view);
            dialog.show();
        }
    }

    /**
     * Does nothing when no dialog is held; nulling the field here clears it at once rather than
     * waiting for the dismiss listener.
     */
    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Applies only to the dialog held now; a dialog rebuilt after a dismissal is cancelable again.
     */
    public void setNotCancelable() {
        if (null != dialog) {
            dialog.setCancelable(false);
        }
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * clickNum is 0 for the single or right button and 1 for the left button.
     */
    public interface ClickListener {
        void onClick(int clickNum);
    }
}
