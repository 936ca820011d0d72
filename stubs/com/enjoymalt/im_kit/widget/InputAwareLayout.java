// Stand-in for the company IM kit widgets (com.enjoymalt.im_kit.widget; company-internal, not in the first commit):
// a keyboard-aware layout that switches between the soft keyboard and an attached input panel (emoji, extras)
// shown at the keyboard's height.
package com.enjoymalt.im_kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputAwareLayout extends KeyboardAwareLinearLayout implements KeyboardAwareLinearLayout.OnKeyboardShownListener {
    private InputView current;

    public InputAwareLayout(Context context) {
        this(context, null);
    }

    public InputAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnKeyboardShownListener(this);
    }

    @Override
    public void onKeyboardShown() {
        hideAttachedInput(true);
    }

    /** shows input in place of the keyboard */
    public void show(EditText editText, final InputView input) {
        if (isKeyboardOpen()) {
            hideSoftkey(editText, () -> {
                hideAttachedInput(true);
                input.show(getKeyboardHeight(), true);
                current = input;
            });
        } else {
            if (current != null && current != input) current.hide(true);
            input.show(getKeyboardHeight(), current != null);
            current = input;
        }
    }

    public InputView getCurrentInput() {
        return current;
    }

    public void hideCurrentInput(EditText editText) {
        if (isKeyboardOpen()) hideSoftkey(editText, null);
        else hideAttachedInput(false);
    }

    public void hideAttachedInput(boolean instant) {
        if (current != null) current.hide(instant);
        current = null;
    }

    public boolean isInputOpen() {
        return isKeyboardOpen() || (current != null && current.isShowing());
    }

    public void showSoftkey(final EditText editText) {
        editText.post(() -> {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(editText, 0);
            hideAttachedInput(true);
        });
    }

    /** hides the keyboard, then runs runnable (if any) once it is gone */
    public void hideSoftkey(final EditText editText, final Runnable runnable) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        if (runnable != null) {
            if (!isKeyboardOpen()) {
                runnable.run();
            } else {
                addOnKeyboardHiddenListener(new OnKeyboardHiddenListener() {
                    @Override
                    public void onKeyboardHidden() {
                        removeOnKeyboardHiddenListener(this);
                        runnable.run();
                    }
                });
            }
        }
    }

    /** a panel that can take the keyboard's place */
    public interface InputView {
        void show(int height, boolean immediate);

        void hide(boolean immediate);

        boolean isShowing();
    }
}
