package com.ixderia.module_dooby_ai.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.api.model.UserInfoMO;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.utils.GlideUtils;
import com.ixderia.module_dooby_ai.R;

/**
 * <p>
 * 描述:信息授权弹窗
 */

public class UserAuthDialog {

    private Context context;
    private CenterDialog.ClickCallback callback = null;
    /**
     * Each instance holds its own dialog. It is created by the constructor
     * and cleared on dismiss.
     */
    private AlertDialog sharedDialog;

    /**
     * A new dialog is built with the given context and window settings.
     */
    public UserAuthDialog(Context activity, CenterDialog.ClickCallback callback) {
        this.context = activity;
        this.callback = callback;

        if (sharedDialog == null) {
            sharedDialog = new AlertDialog.Builder(activity, R.style.dialog_common_theme).create();

            Window window = sharedDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);

            sharedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    sharedDialog = null;
                }
            });
        }
    }

    /**
     * Each call inflates fresh content and replaces the dialog's view. A null current user leaves
     * the layout's defaults. The second user row is shown only when authUserInfo is present.
     * Once a dismiss has cleared the dialog, the show goes to a fresh instance with a new dialog.
     */
    public void show(UserInfoMO currentUserInfo, UserInfoMO authUserInfo) {
        if (sharedDialog == null) {
            new UserAuthDialog(context, callback).show(currentUserInfo, authUserInfo);
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_auth_set, null);
        LinearLayout userSecondLayout = view.findViewById(R.id.ll_user_second);
        if (currentUserInfo != null) {
            ImageView avatar = view.findViewById(R.id.iv_avatar);
            TextView title = view.findViewById(R.id.tv_name);

            GlideUtils.loadImageSafely(avatar, currentUserInfo.avatar);
            title.setText(currentUserInfo.nickName);
        }

        if (authUserInfo != null) {
            ImageView avatar = view.findViewById(R.id.iv_avatar2);
            TextView title = view.findViewById(R.id.tv_name2);

            GlideUtils.loadImageSafely(avatar, authUserInfo.avatar);
            title.setText(authUserInfo.nickName);

            userSecondLayout.setVisibility(View.VISIBLE);
        } else {
            userSecondLayout.setVisibility(View.GONE);
        }


        view.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedDialog.dismiss();
            }
        });

        // The callback receives 0 before the dialog is dismissed.
        view.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(0);
                }
                sharedDialog.dismiss();
            }
        });

        sharedDialog.setView(view);
        sharedDialog.show();
    }
}
