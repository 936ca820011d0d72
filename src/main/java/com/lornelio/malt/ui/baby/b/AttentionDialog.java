/*
 * Builds a centred dialog, 80% of the screen wide, when the object is constructed, and fills it in
 * show() with the baby's avatar and name. A tap on the relation row asks the callback to pick a
 * relation, and the result comes back through setRelation. A tap on the submit view checks the
 * inputs, posts the attention request, and on success closes the dialog and calls callback.update.
 * setRelation needs show() to have run first, and the callback must be set before the relation row
 * is tapped or a request succeeds.
 */
package com.lornelio.malt.ui.baby.b;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyListMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

public class AttentionDialog implements View.OnClickListener {
    private Context context;
    /**
     * The baby from the latest show() call; submitAttention reads its id.
     */
    private BabyListMO.MybabyBean baby;

    private ImageView closeButton;
    private CircleImageView avatarView;
    private TextView nameView;
    private EditText markEdit;
    private TextView relationView;
    private TextView attentionView;
    private RelativeLayout relationLayout;

    private String relationName;
    private String relationCode;

    /**
     * Each instance holds its own window, built by the constructor and cleared by the dismiss
     * listener.
     */
    private AlertDialog dialog;

    public AttentionDialog(Context context) {
        this.context = context;
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The dialog width is a fraction of the screen width; for example, a screen 1080 px
            // wide gives (int)(1080 * 0.8) = 864 px.
            lp.width = (int) (DensityUtils.screenWidth * 0.8);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the field makes later dismiss() calls do nothing. show() uses this
                    // field, so a dismissed instance cannot be shown again; a new one must be
                    // created for each showing.
                    AttentionDialog.this.dialog = null;
                }
            });
        }
    }

    /*
     * 显示弹出框
     */
    public void show(BabyListMO.MybabyBean baby) {
        this.baby = baby;
        // The content view is inflated again on every show() call, so the view fields always point
        // at the views currently on screen.
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_attention, null);
        closeButton = contentView.findViewById(R.id.iv_close);
        avatarView = contentView.findViewById(R.id.iv_avatar);
        relationLayout = contentView.findViewById(R.id.rl_relation);
        attentionView = contentView.findViewById(R.id.tv_attention_baby);
        markEdit = contentView.findViewById(R.id.et_mark);
        relationView = contentView.findViewById(R.id.tv_relation);
        nameView = contentView.findViewById(R.id.tv_name);
        ImageBindingUtils.loadAvatar(avatarView, baby.getAvatar());
        // The baby's name is used unless it is empty, in which case the nickname is used. For
        // example, an empty name and the nickname "A" give "关注A".
        nameView.setText("关注" + (TextUtils.isEmpty(baby.getName()) ? baby.getNickName() : baby.getName()));
        attentionView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        relationLayout.setOnClickListener(this);
        // setView replaces any content left from an earlier show() call before the dialog appears.
        dialog.setView(contentView);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private AttentionCallback callback = null;

    @Override
    public void onClick(View v) {
        // Clicks from any view other than these three are ignored.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rl_relation:
                // The callback has to pick a relation and pass it back through setRelation;
                // otherwise submitting stops at the relation check.
                callback.onRelationClick();
                break;
            case R.id.tv_attention_baby:
                submitAttention();
                break;

        }

    }

    public void setRelation(String cahName, String relationCode) {
        this.relationName = cahName;
        this.relationCode = relationCode;
        // relationView exists only after show() has inflated the layout.
        relationView.setText(cahName);
    }

    public void setCallback(AttentionCallback callback) {
        this.callback = callback;
    }

    public interface AttentionCallback {
        void update();

        void onRelationClick();
    }

    @SuppressLint("CheckResult")
    private void submitAttention() {
        // The relation is checked before the message, so when both are missing only the relation
        // prompt appears.
        if (TextUtils.isEmpty(relationName)) {
            ToastUtils.showDedupedResId(context, R.string.add_baby_step_2_relation);
            return;
        }
        // A message made only of spaces counts as empty, because the text is trimmed before the
        // check.
        if (TextUtils.isEmpty(markEdit.getText().toString().trim())) {
            ToastUtils.showDedupedResId(context, R.string.please_enter_additional_information);
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("babyId", baby.getBabyId());
        map.put("message", markEdit.getText().toString().trim());
        // Both the relation code and its display name are sent, and both come from the last
        // setRelation call.
        map.put("relation", relationCode);
        map.put("relationName", relationName);
        // ioToMain runs the request off the main thread and delivers the result on the main
        // thread, where the views and toasts can be touched.
        RetrofitClient.getInstance().create(MaltApi.class)
                .attentionBaby(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> result) {
                        if (result != null && result.isSuccessCode()) {
                            // The dialog is closed before the caller refreshes through update().
                            AttentionDialog.this.dismiss();
                            callback.update();
                            ToastUtils.showDeduped(context, "已提交关注申请");
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(context, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(context, "关注失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Network and parsing errors only show the exception's localized message;
                        // the dialog stays open, so the user can submit again.
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                    }
                });
    }

}
