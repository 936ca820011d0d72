/*
 * Builds and shows a centered AlertDialog from one inflated layout, either with a single button or
 * with a left/right button pair. The constructor creates the dialog and sizes its window to wrap
 * its content. The fluent setters only store styling, which the show methods read when they run,
 * so call the setters first. Each show call inflates a fresh view and sets it on the same
 * AlertDialog. Button taps go to the ClickCallback as 0 for the left or single button and 1 for
 * the right. setCallback must come before any tap, because the listeners call the callback without
 * checking it.
 */
package com.solnorio.android.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solnorio.android.user.library.R;
import com.solnorio.android.utils.ScreenUtils2;

public class CenterDialog {
    private Context context;
   private AlertDialog dialog = null;
   private ClickCallback callback = null;
   /**
    * For the styling fields below, false or 0 means the layout's own look is kept. Not every show
    * method reads every field.
    */
   private boolean htmlContent;
   private boolean boldTitle;
   private boolean contentLeftAligned;
   private int contentTopMarginDp;
   private int leftButtonColor;
   private int rightButtonColor;
   private int contentColor;
   private int contentGravity;
   private int titleColor;
   /**
    * When nonzero, this replaces the title text in the single-button form only.
    */
   private int titleResId;

    public CenterDialog(Context context) {
        this.context = context;
        if (dialog == null) {
            // Zero decor padding leaves the inflated layout to set its own edges, and wrap-content
            // sizing makes the window fit that layout.
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

        }
    }

    public CenterDialog setTitleResId(int titleResId) {
        this.titleResId = titleResId;
        return this;
    }

    public CenterDialog setBoldTitle(boolean boldTitle) {
        this.boldTitle = boldTitle;
        return this;
    }

    public CenterDialog setHtmlContent(boolean htmlContent) {
        this.htmlContent = htmlContent;
        return this;
    }

    public CenterDialog setContentLeftAligned(boolean contentLeftAligned) {
        this.contentLeftAligned = contentLeftAligned;
        return this;
    }

    public CenterDialog setContentTopMargin(int contentTopMarginDp) {
        this.contentTopMarginDp = contentTopMarginDp;
        return this;
    }

    public CenterDialog setLeftButtonColor(int leftButtonColor) {
        this.leftButtonColor = leftButtonColor;
        return this;
    }

    public CenterDialog setRightButtonColor(int rightButtonColor) {
        this.rightButtonColor = rightButtonColor;
        return this;
    }

    public CenterDialog setContentColor(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public CenterDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public CenterDialog setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    /**
     * A button color of 0 keeps the layout's button color.
     */
    public void showSingleButtonDialog(String title, String content, String singer) {
        showSingleButtonDialogWithColor(title, content, singer, 0);
    }

    /**
     * Shows only the single button, whose tap reports position 0. This path honours titleResId,
     * boldTitle, htmlContent and contentGravity, but not titleColor or contentLeftAligned.
     */
    public void showSingleButtonDialogWithColor(String title, String content, String singer, int buttonColor) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lib_center_comm_view, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        // This runs after the visibility check, so the resource text overrides the title string.
        // If the title string is empty, the title stays hidden even with a resource id set.
        if (titleResId != 0) {
            tvTitle.setText(titleResId);
        }
        if (boldTitle) {
            // Fake bold thickens the painted glyphs without needing a bold typeface.
            tvTitle.getPaint().setFakeBoldText(true);
        }
        TextView tvContent = view.findViewById(R.id.tv_content);
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            if (htmlContent) {
                tvContent.setText(Html.fromHtml(content));
            } else {
                tvContent.setText(content);
            }
        }
        if (contentColor != 0) {
            tvContent.setTextColor(contentColor);
        }
        // The value is a Gravity flag set, so 0 is used as the "not set" marker here.
        if (contentGravity != 0) {
            tvContent.setGravity(contentGravity);
        }
        // The two-button row is hidden and the single button shown, whatever the other arguments
        // are.
        LinearLayout llDouble = view.findViewById(R.id.ll_double);
        TextView tvSinger = view.findViewById(R.id.tv_singer);
        llDouble.setVisibility(View.GONE);
        tvSinger.setVisibility(View.VISIBLE);

        // An empty label keeps the text already in the layout.
        if (!TextUtils.isEmpty(singer)) {
            tvSinger.setText(singer);
        }
        if (buttonColor != 0) {
            tvSinger.setTextColor(buttonColor);
        }
        tvSinger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(0);
            }
        });
        // setView replaces whatever an earlier show call installed on this dialog.
        dialog.setView(view);
        dialog.show();
    }

    /**
     * The empty singer argument forces the two-button form, using the colors stored by the
     * setters.
     */
    public void showTwoButtonDialog(String title, String content, String left, String right) {
        showCustomDialog(title, content, left, right, "", leftButtonColor, rightButtonColor);
    }

    /**
     * Empty content hides the content text view.
     */
    public void showTwoButtonNoContent(String title, String left, String right) {
        showCustomDialog(title, "", left, right, "", leftButtonColor, rightButtonColor);
    }


    /**
     * A non-empty singer switches to the single-button form. Left and right listeners are still
     * attached, but their row is hidden. Taps report 0 for left or single and 1 for right. A left
     * or right label equal to the R.string.dial text gets special handling instead of the
     * callback.
     */
    public void showCustomDialog(String title, String content, String left, String right, String singer, int leftColor, int rightColor) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lib_center_comm_view, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // titleColor is read only in this method.
        if (titleColor != 0) {
            tvTitle.setTextColor(titleColor);
        }
        TextView tvContent = view.findViewById(R.id.tv_content);
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (contentColor != 0) {
            tvContent.setTextColor(contentColor);
        }
        // Only this path reads contentLeftAligned; contentGravity is not applied here.
        if (contentLeftAligned) {
            tvContent.setGravity(Gravity.START);
        }
        // The dp value goes through ScreenUtils2.dp2px. The cast requires the content view's
        // parent to be a LinearLayout.
        if (contentTopMarginDp > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
            params.topMargin = ScreenUtils2.dp2px(context, contentTopMarginDp);
            tvContent.setLayoutParams(params);
        }
        LinearLayout llDouble = view.findViewById(R.id.ll_double);
        TextView tvSinger = view.findViewById(R.id.tv_singer);


        if (!TextUtils.isEmpty(singer)) {
            tvSinger.setText(singer);
            tvSinger.setVisibility(View.VISIBLE);
            llDouble.setVisibility(View.GONE);
            tvSinger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onClick(0);
                }
            });
        } else {
            llDouble.setVisibility(View.VISIBLE);
            tvSinger.setVisibility(View.GONE);
        }


        // Left and right labels stay as the layout's text when empty, but the click listeners
        // below call equals on them, so both must be non-null.
        TextView tv_left = view.findViewById(R.id.tv_left);
        TextView tv_right = view.findViewById(R.id.tv_right);
        if (!TextUtils.isEmpty(left)) {
            tv_left.setText(left);
        }
        if (leftColor != 0) {
            tv_left.setTextColor(leftColor);
        }
        if (rightColor != 0) {
            tv_right.setTextColor(rightColor);
        }
        // A right button labelled with the dial text only closes the dialog and never reaches the
        // callback.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (right.equals(context.getString(R.string.dial))) {
                    dialog.dismiss();
                } else {
                    callback.onClick(1);
                }
            }
        });
        if (!TextUtils.isEmpty(right)) {
            tv_right.setText(right);
        }
        if (rightColor > 0) {
            tv_right.setTextColor(rightColor);
        }
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the dial label, content is used as the phone number: for content "12345"
                // the dialer opens with "tel:12345", and no callback fires.
                if (left.equals(context.getString(R.string.dial))) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + content));
                    context.startActivity(intent);
                    dialog.dismiss();
                } else {
                    callback.onClick(0);
                }
            }
        });
        // If no dialog exists, one is built with the same window setup as in the constructor, then
        // shown.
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

            dialog.setView(view);
            dialog.show();
        }

    }

    /**
     * Receives the tapped button's position, 0 for the left or single button and 1 for the right.
     */
    public interface ClickCallback {
        void onClick(int position);
    }

    /**
     * One callback serves every show method of this instance; a later call replaces the earlier
     * one.
     */
    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Works before or after showing, because the dialog exists from construction. It stops the
     * back key from cancelling the dialog.
     */
    public void setNotCancelable(){
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Exposes the underlying dialog so callers can customise or listen to it directly.
     */
    public AlertDialog getDialog() {
        return dialog;
    }

    /**
     * Does nothing when context is null. The left button runs onConfirm and the right runs
     * onCancel, and either Runnable may be null. The dialog has no content line and a bold title.
     */
    public static void showConfirmDialog(Context context, String title, String leftText, String rightText, Runnable onConfirm, Runnable onCancel) {
        if (context == null) {
            return;
        }
        CenterDialog dialog = new CenterDialog(context)
                .setTitleColor(context.getResources().getColor(R.color.color_030303))
                .setLeftButtonColor(context.getResources().getColor(R.color.color_030303))
                .setRightButtonColor(context.getResources().getColor(R.color.color_ff9600))
                .setBoldTitle(true);
        dialog.setCallback(which -> dispatchButtonResult(dialog, onConfirm, onCancel, which));
        dialog.showTwoButtonNoContent(title, leftText, rightText);
    }

    /**
     * Dismisses first, so a Runnable may open another dialog. If rightText equals the dial string,
     * the right button closes the dialog without reaching here, and onCancel never runs.
     */
    private static void dispatchButtonResult(CenterDialog dialog, Runnable onConfirm, Runnable onCancel, int which) {
        dialog.dismiss();
        if (which == 0 && onConfirm != null) {
            onConfirm.run();
        }
        if (which == 1 && onCancel != null) {
            onCancel.run();
        }
    }
}
