/*
 * Shows a bottom-sheet comment box over an activity, either for a new comment or as a reply whose
 * hint names the user being answered. It posts the typed text, together with the caller's
 * parameters, to the feed API. Each show builds a new dialog and clears the submitting flag. Send
 * writes the text into the caller's map under "content" and lets only one request run at a time. A
 * success code closes the dialog and passes the created comment to the listener; any other outcome
 * shows a toast and leaves the dialog open for another try.
 */
package com.lornelio.malt.tabs.comment;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dalong.dialoglib.BottomDialog;
import com.lornelio.base.TextWatcherAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommentV2MO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.FeedApi;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class CommentDialog {

    private OnAddCommentListener listener;
    private BaseEnjoyActivity activity;
    private BottomDialog dialog;
    /**
     * Stops requests from overlapping. It is set on send and cleared when a response or error
     * arrives, and also whenever the dialog is shown again.
     */
    private AtomicBoolean submitting = new AtomicBoolean(false);

    public CommentDialog(BaseEnjoyActivity activity) {
        this.activity = activity;
    }

    public void show(Map<String, Object> paramsMap) {
        // A new comment is a reply with an empty nickname, which selects the generic hint.
        showReply("", paramsMap);
    }

    public void showReply(String nickname, Map<String, Object> paramsMap) {
        submitting.set(false);
        // dialog is replaced on each call, and a successful submission dismisses only the latest
        // one. setCancelOutside(false) stops touches outside the sheet from closing it.
        dialog = BottomDialog.create(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.fragment_comment_dialog)
                .setViewListener(view -> onDialogViewCreated(nickname, paramsMap, view))
                .setDimAmount(0.6f)
                .setCancelOutside(false)
                .setTag("comment")
                .show();
    }

    private void onDialogViewCreated(String nickname, Map paramsMap, View view) {
        setupInput(nickname, view, paramsMap);
    }

    private void setupInput(String nickname, View view, Map<String, Object> paramsMap) {
        EditText editText = view.findViewById(R.id.et_comment);
        TextView tvSend = view.findViewById(R.id.iv_send);
        // Caps input at 500 characters; the filter cuts longer pasted text to that length.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        if (!TextUtils.isEmpty(nickname)) {
            editText.setHint("回复 " + nickname + ":");
        } else {
            editText.setHint(R.string.say_something);
        }
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The send button only looks active while there is text. It still takes clicks
                // when the field is empty, and onSendClick ignores those.
                tvSend.setBackgroundResource(s.length() > 0 ? R.drawable.bg_btn_geberal_ffbd29 : R.drawable.bg_btn_geberal_dddddd);
            }
        });
        editText.requestFocus();
        // Posting runs showKeyboard after the current layout pass, once the field has requested
        // focus.
        editText.post(() -> showKeyboard(editText));
        tvSend.setOnClickListener(v -> onSendClick(editText, paramsMap, v));
    }

    private void showKeyboard(EditText editText) {
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    private void onSendClick(EditText editText, Map paramsMap, View v) {
        // Rapid repeat taps are dropped before any state changes.
        if (DoubleUtils.isFastDoubleClick()) return;
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            // The caller's map is changed in place, so it carries the latest text into this and
            // any later request.
            paramsMap.put("content", editText.getText().toString());
            // getAndSet reads and claims the flag in one step, so when two sends overlap only the
            // first goes ahead. The map's content has already been overwritten by then.
            boolean wasSubmitting = submitting.getAndSet(true);
            // a previous submission is still running
            if (wasSubmitting) {
                ToastUtils.showDeduped(activity, "请稍等，评论正在添加中~");
                return;
            }
            submitComment(paramsMap);
        }
    }

    private void submitComment(Map<String, Object> params) {
        activity.showLoading();
        // The request body is built from the whole map, and ioToMain delivers results on the main
        // thread. The subscription is handed to activity.onLifecycle.
        activity.onLifecycle(RetrofitClient.getInstance()
                .create(FeedApi.class)
                .addComment(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<CommentV2MO>>() {
                    @Override
                    public void onSuccess(CommonResult<CommentV2MO> value) {
                        activity.disLoading();
                        // A null result and a non-success code both keep the dialog open. msgInfo
                        // goes through String.valueOf, so a null message shows as "null".
                        if (value != null) {
                            if (value.isSuccessCode()) {
                                dialog.dismiss();
                                if (listener != null) listener.onAddComment(value.model);
                            } else {
                                ToastUtils.showDeduped(activity, String.valueOf(value.msgInfo));
                            }
                        } else {
                            ToastUtils.showDedupedResId(activity, R.string.app_error_data_fail);
                        }
                        // Cleared in every success branch, so the user can send again after a
                        // rejected submission.
                        submitting.set(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.disLoading();
                        // Clearing the flag here too means a failed call does not block later
                        // sends.
                        submitting.set(false);
                        ToastUtils.showDeduped(activity, e.getLocalizedMessage());
                    }
                }));
    }

    public void setOnAddCommentListener(OnAddCommentListener listener) {
        this.listener = listener;
    }

    public interface OnAddCommentListener {
        void onAddComment(CommentV2MO comment);
    }
}
