/*
 * A centred, full-width dialog that offers to create a school or to join one by scanning a QR
 * code. The AlertDialog lives in a static field shared by all instances. A constructor builds it
 * only when the field is empty, and every dismissal clears the field. show inflates a fresh view
 * on each call, and each of its three buttons closes the dialog.
 */
package com.lornelio.malt.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.teacher.YACreateSchoolActivity;
import com.solnorio.android.common.DensityUtils;

public class SchoolAddDialog {
    private Activity activity;
    private DialogCallback listener = null;
    /**
     * Static and shared. An instance created while another's dialog is still open reuses that
     * dialog, which was built with the earlier activity.
     */
    private static AlertDialog dialog;

    public SchoolAddDialog(Activity activity) {
        this.activity = activity;
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity, R.style.dialog_common_theme).create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Runs on any dismissal, including a back press or a tap outside, so the next
                    // constructor builds a new dialog.
                    dialog = null;
                }
            });
        }
    }

    public void show() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_first_school_view, null);
        ImageView mImageView = contentView.findViewById(R.id.iv_top_image);
        ViewGroup.LayoutParams para = mImageView.getLayoutParams();
        // Two thirds of the screen width minus 76 dp. For example, a 1080 px screen at density 3
        // gives 76 dp = 228 px, so the height is (1080 - 228) * 2 / 3 = 568 px.
        para.height = (DensityUtils.screenWidth - DensityUtils.dp2px(activity, 76.0F)) * 2 / 3;
        mImageView.setLayoutParams(para);

        contentView.findViewById(R.id.tv_create_school).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the create-school screen opens. The bundle carries the
                // source values.
                AppSdk.setCreateSchoolFlag(true);
                Bundle bundle = new Bundle();
                bundle.putString("source", "SCHOOLADD");
                bundle.putString("sourceId", "SCHOOLADD_APP");
                RouteUtils.startActivity(activity, YACreateSchoolActivity.class, bundle);
                dismissDialog();
            }
        });

        contentView.findViewById(R.id.tv_join_school).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSdk.startQrScan(activity);
                dismissDialog();
            }
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

        // Needs the static dialog to exist, that is, not to have been dismissed since this
        // instance was constructed.
        dialog.setView(contentView);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared here right away; the dismiss listener clears it as well.
            dialog = null;
        }
    }


    public interface DialogCallback {

    }
}
