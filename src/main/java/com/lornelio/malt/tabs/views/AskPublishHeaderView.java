/*
 * A list header that asks the user to request an update for a target and sends the request through
 * a RemindRequester built from the hosting fragment. Call setTarget before any tap, because both
 * click paths read targetId and targetStatus from the fields. A status of "0" selects one pair of
 * flags and one dialog label, and any other value, including null, selects the other. Tapping
 * close opens a confirmation dialog instead of removing the header. Its first option sends the
 * same request as the publish button, its second cancels the remind, and every choice dismisses
 * the dialog.
 */
package com.lornelio.malt.tabs.views;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.ttslecast.dialog.CommonDialog;
import com.solnorio.android.ui.BaseEnjoyListFragment;

public class AskPublishHeaderView extends LinearLayout implements View.OnClickListener {
    protected ImageView closeButton;
    protected TextView tipsView;
    protected TextView publishButton;

    private BaseEnjoyListFragment fragment;
    private RemindRequester controller;
    private long targetId;
    private String targetStatus;

    public static String TAG = "AskPublishHeaderView";

    public AskPublishHeaderView(BaseEnjoyListFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
        // The requester is created before inflation, and setOnRemoveHeaderListener later passes
        // its listener to it.
        controller = new RemindRequester(this.fragment);
        // Inflating with this view as the root attaches the layout's children here, which lets
        // initViews find them with findViewById.
        LayoutInflater.from(fragment.getActivity()).inflate(R.layout.rv_iv_ask_publish_view,
                this);
        initViews();
    }

    public void setTarget(long targetId, String targetStatus) {
        this.targetStatus = targetStatus;
        this.targetId = targetId;
    }

    private void initViews() {
        publishButton = findViewById(R.id.tv_ask_publish_btn);
        tipsView = findViewById(R.id.tv_tips);
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
    }

    public void setTipsText(String text) {
        tipsView.setText(text);
    }

    public void setButtonText(String text) {
        publishButton.setText(text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            CommonDialog commonDialog = new CommonDialog(fragment.getActivity());
            // Only the first button label depends on the status; the title, second label, empty
            // fields and highlight color are fixed.
            commonDialog.showCenterDialogDetailed("", "不想求更新？", TextUtils.equals("0", targetStatus) ? "求更新" : "匿名求更新", "仍然关闭", "", getResources().getColor(R.color.color_ff9600), 0);
            commonDialog.setClickListener(option -> handleDialogChoice(commonDialog, option));
        } else if (id == R.id.tv_ask_publish_btn) {
            // The third argument is true and the fourth false unless the status equals "0", in
            // which case both are reversed; a null status counts as not "0".
            controller.submitRemind(targetId, targetStatus, !TextUtils.equals("0", targetStatus), TextUtils.equals("0", targetStatus));
        }
    }

    private void handleDialogChoice(CommonDialog commonDialog, int option) {
        // Option 0 sends the request, option 1 cancels the remind, and any other value only
        // dismisses the dialog below.
        switch (option) {
            case 0:
                controller.submitRemind(targetId, targetStatus, !TextUtils.equals("0", targetStatus), TextUtils.equals("0", targetStatus));
                break;
            case 1:
                requestUpdate(targetId, targetStatus);
                break;
            default:
                break;
        }
        commonDialog.dismissDialog();
    }

    /**
     * Uses the ids passed in rather than the fields, and sends both flags as false regardless of
     * status.
     */
    public void requestNoticeRefresh(long targetId, String targetStatus) {
        controller.submitRemind(targetId, targetStatus, false, false);
    }

    private void requestUpdate(long targetId, String targetStatus) {
        controller.cancelRemind(targetId, targetStatus);
    }

    public void setOnRemoveHeaderListener(RemindRequester.OnRemoveListener listener) {
        controller.setRemoveListener(listener);
    }
}
