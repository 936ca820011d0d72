/*
 * Shows a full-screen preview of a background image and, depending on a state string, a button
 * that lets the user pick a new image by camera or album. getModifyState and getBackgroundImage
 * derive that state and that image from a SchoolVO. showFromActivity or showFromFragment builds a
 * new AlertDialog and BottomDialog2 on each call and records its host. In the REPLACE state the
 * button opens the picker list, and the choice arrives in onClick, which passes it to
 * PictureHelper together with the recorded host.
 */
package com.lornelio.malt.dialogs;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StateEnum;
import com.lornelio.malt.api.model.SchoolVO;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.solnorio.android.utils.RepeatGuard;
import com.luck.picture.lib.PictureHelper;

/**
 * 更换背景图弹框
 *
 */
public class ReplaceBackgroundDialog implements BottomDialog2.OnItemClickListener {

    private AlertDialog dialog;
    private BottomDialog2 dialogHelper;
    /**
     * Set by showFromActivity and checked first in onClick; when it is null, the fragment set by
     * showFromFragment is used. Neither show method clears the other field, so once an activity is
     * set it takes precedence.
     */
    private Activity activity;
    private Fragment fragment;
    private ImageView logoView;
    private TextView replaceView;
    /**
     * Three distinct constants that let onClick tell the picker items apart; as final fields with
     * constant initializers they are constant expressions and can serve as case labels.
     */
    private final int cameraCode = -0x7FFFFFF4;//拍摄
    private final int albumCode = -0x7FFFFFF3;//从手机相册选择
    private final int previewCode = -0x7FFFFFF2;//查看大图


    /**
     * 获取当前的状态
     */
    public static String getModifyState(SchoolVO info){
        // Null info yields an empty string, which both show methods treat like VIEW by hiding the
        // button.
        if (info == null) return "";
        // Only admins get a changeable state: REVIEW while modifyStatus is RUNNING, otherwise
        // REPLACE. Everyone else gets VIEW.
        if(info.isAdmin()){
            return TextUtils.equals(info.modifyStatus, "RUNNING") ? StateEnum.REVIEW.name : StateEnum.REPLACE.name;
        }
        return StateEnum.VIEW.name;
    }

    /**
     * 获取当前的背景图片
     */
    public static String getBackgroundImage(SchoolVO info){
        if(info != null){
            if(info.isAdmin()){ //管理员
                // An admin whose change is RUNNING sees the draft image, matching the REVIEW state
                // from getModifyState; everyone else sees bgImage.
                return TextUtils.equals(info.modifyStatus, "RUNNING") ? info.bgImageDraft : info.bgImage;
            }else {
                return info.bgImage;
            }
        }

        // Empty for null info, so the show methods fall back to a default image.
        return "";
    }


    /**
     * 弹出对话框
     *
     * @param headImage  背景
     */
    public void showFromActivity(String headImage, Activity activity, String state, int defaultImg) {

        // Recorded before the repeat check, so even a call that returns early changes which host
        // onClick uses.
        this.activity = activity;
        // A call that RepeatGuard flags as a repeated click returns here without building
        // anything, leaving the previous dialog and picker in place.
        if (RepeatGuard.isRepeatedClick()) return;
        dialogHelper = new BottomDialog2(activity);
        dialogHelper.setOnItemClickListener(this);
        // A new dialog on each call; a previous one that is still showing is not dismissed here.
        dialog = new AlertDialog.Builder(activity, R.style.dialog_common_theme).create();
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Match-parent size, zero decor padding and center gravity make the preview cover the
        // whole window.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_replace_background, null);
        logoView = contentView.findViewById(R.id.iv_logo);
        // Any tap on the preview area closes the dialog.
        contentView.findViewById(R.id.rl_preview_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        replaceView = contentView.findViewById(R.id.tv_replace);

        dialog.setView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // The image is chosen in this order: the given URL if nonempty, else the defaultImg
        // resource if positive, else bg_header_image_1. For example, an empty headImage with
        // defaultImg 0 shows bg_header_image_1.
        if (!TextUtils.isEmpty(headImage)) {
            Glide.with(activity).load(headImage).into(logoView);
        } else if (defaultImg > 0) {
            Glide.with(activity).load(defaultImg).into(logoView);
        } else {
            Glide.with(activity).load(R.mipmap.bg_header_image_1).into(logoView);
        }

        // VIEW or an empty state hides the button. REPLACE wires it to the picker without the
        // preview item. REVIEW changes its text to the review notice, greys it and attaches no
        // listener. Any other state leaves the button visible with its layout text and no
        // listener.
        if (TextUtils.equals(state, StateEnum.VIEW.name) || TextUtils.isEmpty(state)) {
            replaceView.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals(state, StateEnum.REPLACE.name)) {
                replaceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores taps while the button shows the review notice, matched by its
                        // exact text.
                        if (TextUtils.equals(replaceView.getText().toString(), "背景图正在后台审核中，无法修改"))
                            return;
                        showPickerOptions(false);

                    }
                });
            } else if (TextUtils.equals(state, StateEnum.REVIEW.name)) {
                replaceView.setText("背景图正在后台审核中，无法修改");
                replaceView.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
            }
        }
        dialog.show();
    }

    /**
     * 默认显示
     */
    public void showFromActivityDefault(String headImage, Activity activity, String state) {

        // defaultImg 0 skips the custom resource, so an empty headImage falls back to
        // bg_header_image_1.
        showFromActivity(headImage, activity, state, 0);
    }

    /**
     * 弹出对话框
     *
     * @param headImage 背景
     */
    public void showFromFragment(String headImage, Fragment fragment, String state, int defaultImg) {
        // Works like showFromActivity, taking the context from the fragment and recording the
        // fragment for onClick. activity is not cleared, so if an earlier call set it, the picker
        // still opens from that activity.
        this.fragment = fragment;
        if (RepeatGuard.isRepeatedClick()) return;
        dialogHelper = new BottomDialog2(fragment.getContext());
        dialogHelper.setOnItemClickListener(this);
        dialog = new AlertDialog.Builder(fragment.getContext(), R.style.dialog_common_theme).create();
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        View contentView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_replace_background, null);
        logoView = contentView.findViewById(R.id.iv_logo);
        contentView.findViewById(R.id.rl_preview_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        replaceView = contentView.findViewById(R.id.tv_replace);

        dialog.setView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        if (!TextUtils.isEmpty(headImage)) {
            Glide.with(fragment.getContext()).load(headImage).into(logoView);
        } else if (defaultImg > 0) {
            Glide.with(fragment.getContext()).load(defaultImg).into(logoView);
        } else {
            Glide.with(fragment.getContext()).load(R.mipmap.bg_header_image_1).into(logoView);
        }

        if (TextUtils.equals(state, StateEnum.VIEW.name) || TextUtils.isEmpty(state)) {
            replaceView.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals(state, StateEnum.REPLACE.name)) {
                replaceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(replaceView.getText().toString(), "背景图正在后台审核中，无法修改"))
                            return;
                        showPickerOptions(false);

                    }
                });
            } else if (TextUtils.equals(state, StateEnum.REVIEW.name)) {
                replaceView.setText("背景图正在后台审核中，无法修改");
                replaceView.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.color_999999));
            }
        }
        dialog.show();
    }

    /**
     * 默认显示
     */
    public void showFromFragmentDefault(String headImage, Fragment fragment, String state) {

        showFromFragment(headImage, fragment, state, 0);
    }

    /**
     * 显示选项框
     */
    public void showPickerOptions(boolean showPreview) {

        // Items are added to the BottomDialog2 built by the last show call, so a show call must
        // come first. showPreview adds the item that shows the preview dialog again; both show
        // methods pass false.
        dialogHelper.addItem("拍摄", cameraCode);
        dialogHelper.addItem("从手机相册选择", albumCode);
        if (showPreview)
            dialogHelper.addItem("查看大图", previewCode);
        dialogHelper.show();
    }

    @Override
    public void onClick(int id) {
        // The camera and album branches pass the recorded host and the same 343 by 256 pair to
        // PictureHelper; previewCode shows the preview dialog again.
        switch (id) {
            case cameraCode: //拍摄
                if (activity == null) {
                    PictureHelper.openCameraCrop(fragment, 343, 256);
                } else {
                    PictureHelper.openCameraCrop(activity, 343, 256);
                }
                break;
            case albumCode: //相册
                if (activity == null) {
                    PictureHelper.openAlbumCrop(fragment, 343, 256);
                } else {
                    PictureHelper.openAlbumCrop(activity, 343, 256);
                }
                break;
            case previewCode://查看大图
                dialog.show();
                break;
        }
        // The picker list closes after every item, including ids that match no case.
        dialogHelper.dismiss();

    }


    /**
     * 隐藏对话框
     */
    public void dismissDialog(String operator) {
        // Only hides the dialog; the field keeps it, so onClick with previewCode can show it
        // again.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


}
