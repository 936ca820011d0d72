/*
 * Full-width dialog inflated from a replaceable layout, with a title, message, optional icons,
 * sub-message and list, and confirm, cancel and close buttons. It is set up through the nested
 * Builder, whose setters write straight into the dialog's views; build then hides each optional
 * view that ended up empty. Button clicks are debounced, dismiss the dialog first, and then call
 * the matching listener if one was set.
 */
package com.evrilin.android.common.ui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evrilin.android.common.ui.R;
import com.evrilin.android.common.ui.view.DebouncedClickListener;

public class PlusDialog extends BaseDialog {

    /**
     * Static and mutable, so assigning another layout changes every PlusDialog created after that;
     * any replacement must contain all the view ids looked up in initViews.
     */
    public static int layoutRes = R.layout.dialog_plus_layout;
    TextView message;
    TextView title;
    TextView cancelButton;
    TextView confirmButton;
    View closeButton;
    ImageView plusIcon;
    View middleLine;
    LinearLayout subMessageLayout;
    SimpleDraweeView subMessageIcon;
    TextView subMessageText;
    RecyclerView recyclerView;
    /**
     * Icon sources that hasIcon checks to decide whether the sub-message icon is shown.
     */
    String iconUrl;
    int iconResId;
    Bitmap iconBitmap;

    private ButtonClickListener buttonClickListener;
    private CloseListener closeListener;

    public PlusDialog(Context context) {
        this(context, R.style.CustomDialog);
    }

    public PlusDialog(Context context, int theme) {
        super(context, theme);
        initViews(context);
    }

    @Override
    public void show() {
        super.show();
    }

    private void initViews(Context context) {
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        /// 设置宽度，高度用wrap_content就行
        p.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度为屏宽
        // Applies the changed attributes so the dialog window spans the screen width.
        getWindow().setAttributes(p);

        // Views are looked up in the inflated tree before setContentView; a layout without the
        // close, cancel, confirm or list ids leaves a null field, and the setup below fails.
        View v = View.inflate(context, layoutRes, null);
        title = v.findViewById(R.id.title);
        closeButton = v.findViewById(R.id.closeDialogBtn);
        closeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Dismisses before notifying, so the listener runs with the dialog already closed;
                // the cancel and confirm buttons follow the same order.
                dismiss();
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        message = v.findViewById(R.id.message);
        cancelButton = v.findViewById(R.id.cancel_btn);
        confirmButton = v.findViewById(R.id.confirm_btn);
        plusIcon = v.findViewById(R.id.plusIcon);
        middleLine = v.findViewById(R.id.btn_middle_line);
        subMessageLayout = v.findViewById(R.id.sub_message_ll);
        subMessageIcon = v.findViewById(R.id.sub_message_icon);
        subMessageText = v.findViewById(R.id.sub_message_tv);
        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                dismiss();
                if (buttonClickListener != null) {
                    buttonClickListener.onCancel();
                }
            }
        });
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                dismiss();
                if (buttonClickListener != null) {
                    buttonClickListener.onConfirm();
                }
            }
        });
        setContentView(v);
    }

    /**
     * Creates the dialog right away and each setter changes it directly; build only sets
     * visibility, so text set after build still appears but does not change which views are
     * hidden.
     */
    public static class Builder {
        PlusDialog dialog;

        public Builder(Activity activity) {
            dialog = new PlusDialog(activity);
        }

        public Builder setMessage(String message) {
            dialog.message.setText(message);
            return this;
        }


        public Builder setTitle(String title) {
            dialog.title.setText(title);
            return this;
        }

        public Builder setConfirmText(String text) {
            dialog.confirmButton.setText(text);
            return this;
        }

        public Builder setCancelText(String text) {
            dialog.cancelButton.setText(text);
            return this;
        }


        public Builder setButtonClickListener(ButtonClickListener buttonClickListener) {
            dialog.buttonClickListener = buttonClickListener;
            return this;
        }

        public Builder setCloseListener(CloseListener closeListener) {
            dialog.closeListener = closeListener;
            return this;
        }

        public Builder setCancelable(boolean isCancel) {
            dialog.setCancelable(isCancel);
            return this;
        }

        public Builder hideCloseButton() {
            dialog.closeButton.setVisibility(View.GONE);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean isCancel) {
            dialog.setCanceledOnTouchOutside(isCancel);
            return this;
        }

        public Builder hideCancelButton() {
            dialog.cancelButton.setVisibility(View.GONE);
            // Also hides the divider between the two buttons, leaving the confirm button alone.
            dialog.middleLine.setVisibility(View.GONE);
            return this;
        }

        public PlusDialog build() {
            // Text is trimmed before the check, so a title of only spaces is hidden.
            setViewVisible(dialog.message, !TextUtils.isEmpty(dialog.message.getText().toString().trim()));
            setViewVisible(dialog.title, !TextUtils.isEmpty(dialog.title.getText().toString().trim()));
            // The icon shows only if the layout supplies a drawable, and the list only if an
            // adapter has been set on it.
            setViewVisible(dialog.plusIcon, dialog.plusIcon.getDrawable() != null);
            setViewVisible(dialog.recyclerView, dialog.recyclerView.getAdapter() != null);

            setViewVisible(dialog.subMessageIcon, hasIcon());
            setViewVisible(dialog.subMessageText, !TextUtils.isEmpty(dialog.subMessageText.getText().toString().trim()));
            // The row stays visible if either its text or its icon is present; for example, empty
            // text with an iconUrl set shows the row with only the icon.
            setViewVisible(dialog.subMessageLayout, !TextUtils.isEmpty(dialog.subMessageText.getText().toString().trim()) || hasIcon());
            return dialog;
        }

        /**
         * True for a non-empty iconUrl, or when both a bitmap and a non-zero resource id are set;
         * a bitmap on its own is not enough.
         */
        private boolean hasIcon() {
            return !TextUtils.isEmpty(dialog.iconUrl)
                    || (dialog.iconBitmap != null && dialog.iconResId != 0);
        }

        private void setViewVisible(View view, boolean isShow) {
            if (isShow) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
