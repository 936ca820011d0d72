/*
 * Shows a full-width comment input dialog pinned to the bottom of the screen for live playback.
 * Call setCommentSource before the dialog is created, because onCreateDialog reads the draft text
 * from that callback and the send button hands text back to it. On creation the dialog wires up
 * the input panel, restores any draft with the caret at its end, focuses the field, and raises the
 * soft keyboard once a layout pass lets it. Tapping send with non-empty text forwards the text,
 * clears the field and dismisses the dialog, while empty text leaves the dialog open.
 */
package com.lornelio.malt.live_biz.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.live_biz.R;
import com.enjoymalt.im_kit.widget.InputAwareLayout;
import com.solnorio.android.iprovider.ImClientService;

public class CommentDialogFragment extends DialogFragment implements View.OnClickListener, com.lqr.emoji.IEmotionSelectedListener {
    private EditText commentEditText;
    private ImageView emotionButton;
    private Button sendButton;
    private InputMethodManager inputMethodManager;
    /**
     * Source of the draft and receiver of sent text. It must be set before onCreateDialog, because
     * restoreCommentText and onClick call it directly.
     */
    private CommentInputCallback commentSource;
    private InputAwareLayout inputRoot;

    /**
     * Filled by ARouter.inject at the end of onCreateDialog, so it is still null while the setup
     * steps before that call run.
     */
    @Autowired(name = "/im/client")
    ImClientService imClient;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The BottomDialog style, together with the gravity and width set below, anchors the
        // dialog to the bottom edge at full screen width.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_frament_comment_layout);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(params);
        }

        inputRoot = dialog.findViewById(R.id.input_root);
        LiveShownputPanel input = dialog.findViewById(R.id.input_panel);
        // The panel needs the hosting FragmentActivity and the root layout; the cast fails if the
        // fragment is attached to an activity of another type.
        input.init(((FragmentActivity) getActivity()), inputRoot);

        // These views are looked up inside the input panel, so they must exist in the panel's
        // layout and not only in the dialog's.
        commentEditText = input.findViewById(R.id.editText);
        emotionButton = input.findViewById(R.id.emotionImageView);
        sendButton = input.findViewById(R.id.sendButton);
        sendButton.setOnClickListener(this);

        // Both steps use commentEditText, so they must run after the panel lookups above.
        restoreCommentText();
        focusCommentInput();

        ARouter.getInstance().inject(this);

        return dialog;
    }

    public void setCommentSource(CommentInputCallback commentSource) {
        this.commentSource = commentSource;
    }

    /**
     * Copies the callback's draft into the field and moves the caret to its end only when the
     * draft is non-empty; for example, the draft "hello" gives selection 5. A null or empty draft
     * skips the selection call.
     */
    private void restoreCommentText() {
        commentEditText.setText(commentSource.getCommentText());
        if (!TextUtils.isEmpty(commentSource.getCommentText())) {
            commentEditText.setSelection(commentSource.getCommentText().length());
        }
    }

    private void focusCommentInput() {
        commentEditText.setFocusable(true);
        commentEditText.setFocusableInTouchMode(true);
        commentEditText.requestFocus();
        // Calls showSoftInput on every global layout pass until it reports success, then removes
        // itself so later layouts do not keep reopening the keyboard.
        commentEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Needs the fragment to still be attached, since getActivity() returns null after
                // it is detached.
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != inputMethodManager) {
                    boolean success = inputMethodManager.showSoftInput(commentEditText, 0);
                    if (success) {
                        commentEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    @Override
    public void onEmojiSelected(String path) {

    }

    @Override
    public void onStickerSelected(String name, String path, String url) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sendButton) {
            String text = commentEditText.getText().toString();
            // Empty text does nothing and the dialog stays open; otherwise the text is sent, the
            // field is cleared, and the dialog is dismissed even if state was already saved.
            if (!TextUtils.isEmpty(text)) {
                commentSource.sendCommentText(text);
                commentEditText.getText().clear();
                this.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment with commitAllowingStateLoss instead of the base show, so calling this
        // after the host has saved its state does not throw IllegalStateException.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(CommentDialogFragment.this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }
}
