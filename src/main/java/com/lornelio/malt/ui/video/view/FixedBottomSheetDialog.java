/*
 * A BottomSheetDialog whose peek height and window height can be set in a constructor or through
 * setters. Stored values are applied in onCreate, and setters called after that apply at once.
 * When the sheet is dragged to hidden, the dialog dismisses and resets the sheet to collapsed.
 * dismiss posts a message to an optional Handler and hides the soft keyboard if a TextView has
 * focus.
 */
package com.lornelio.malt.ui.video.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.lornelio.malt.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * BottomSheetDialog可定制
 */
public class FixedBottomSheetDialog extends BottomSheetDialog {

    private BottomSheetBehavior mBottomSheetBehavior;
    private Window mWindow;
    private int mPeekHeight;
    private int mMaxHeight;
    /**
     * Set in onCreate. Until then the setters only store their values, because the
     * design_bottom_sheet view and its behavior are looked up through the window later.
     */
    private boolean mCreated;
    private Handler cleanPhootHandler;

    public void setHandler(Handler handler){
        cleanPhootHandler = handler;
    }
    /**
     * 滑动状态事件推送
     */
    private final BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback
            = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // After dismissing, the sheet is put back to STATE_COLLAPSED, so the next show does
            // not begin from the hidden state.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
                //当下一次出现的时候，状态设置为半展开状态STATE_COLLAPSED
                final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
    };

    public FixedBottomSheetDialog(@NonNull Context context) {
        this(context, 0);
    }

    public FixedBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        mWindow = getWindow();
    }


    /**
     * Both heights are in pixels and go through the same checks as the setters: 0 or less leaves
     * that setting unchanged.
     */
    public FixedBottomSheetDialog(@NonNull Context context, int peekHeight, int screenHeight, @StyleRes int theme) {
        this(context, theme);
        mPeekHeight = peekHeight;
        mMaxHeight = screenHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCreated = true;
        setPeekHeight();
        setMaxHeight();
        setBottomSheetCallback();
    }

    public void setPeekHeight(int peekHeight) {
        mPeekHeight = peekHeight;
        // Before onCreate the value is only stored, and onCreate applies it.
        if (mCreated) {
            setPeekHeight();
        }
    }

    public void setMaxHeight(int screenHeight) {
        mMaxHeight = screenHeight;
        if (mCreated) {
            setMaxHeight();
        }
    }

    private void setPeekHeight() {
        // A height of 0 or less is ignored, so the behavior keeps its current peek height.
        if (mPeekHeight <= 0) {
            return;
        }
        if (getBottomSheetBehavior() != null) {
            mBottomSheetBehavior.setPeekHeight(mPeekHeight);
        }
    }

    private void setMaxHeight() {
        if (mMaxHeight <= 0) {
            return;
        }
        // The window fills the width, is mMaxHeight pixels tall and sits at the bottom of the
        // screen.
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mMaxHeight);
        mWindow.setGravity(Gravity.BOTTOM);
    }

    /**
     * Finds the behavior on first use and caches it. It returns null if the window has no
     * design_bottom_sheet view, and callers then skip their change.
     */
    private BottomSheetBehavior getBottomSheetBehavior() {
        if (mBottomSheetBehavior != null) {
            return mBottomSheetBehavior;
        }
        View bottomSheet = mWindow.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return null;
        }
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        return mBottomSheetBehavior;
    }

    private void setBottomSheetCallback() {
        if (getBottomSheetBehavior() != null) {
            mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetCallback);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Focus is read before super.dismiss so the keyboard can be hidden with that view's window
        // token. Only a focused TextView, which includes EditText, triggers hiding.
        View view = getCurrentFocus();
        if(cleanPhootHandler != null){
            Message message = cleanPhootHandler.obtainMessage();
            message.what = 1120;
            cleanPhootHandler.sendMessage(message);
        }
        if (view instanceof TextView) {
            InputMethodManager imm =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
