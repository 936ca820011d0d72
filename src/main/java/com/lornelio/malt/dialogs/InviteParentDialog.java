/*
 * Shows a baby-invites-parent dialog with the baby's avatar and a formatted line naming the baby.
 * The URL, name and listener come from the constructor. show builds a new dialog on each allowed
 * call and keeps it in a field, which lets isShowing report on it.
 */
package com.lornelio.malt.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;
import com.luck.picture.lib.tools.DoubleUtils;

/**
 * 宝宝邀请家长
 */
public class InviteParentDialog {
    private Context context;
    private AlertDialog dialog;

    private ImageView avatarView;
    private TextView babyInfoView;

    private String avatarUrl;
    private String babyName;
    private CancelListener listener;

    public InviteParentDialog(String url, String babyName, CancelListener listener) {
        this.avatarUrl = url;
        this.babyName = babyName;
        this.listener = listener;
    }

    /**
     * False before the first show and after the latest dialog is dismissed.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show(Context context) {
        // A fast second tap returns without building another dialog.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        this.context = context;
        dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme)
                .setView(R.layout.dialog_invite_parent)
                .setCancelable(true)
                .create();

        // Back still cancels, since the dialog is cancelable, but an outside tap does not;
        // cancelling this way does not call the listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        avatarView = dialog.findViewById(R.id.iv_avatar);
        babyInfoView = dialog.findViewById(R.id.tv_baby_info);

        com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(avatarView, avatarUrl);
        // The baby name fills the format argument of the invite_parent_dialog_baby string.
        babyInfoView.setText(context.getString(R.string.invite_parent_dialog_baby, babyName));

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the cancel button notifies the listener; submit just dismisses.
                    listener.onCancel();
                }
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public interface CancelListener {
        void onCancel();
    }
}
