// Stand-in for the company IM kit widgets (com.enjoymalt.im_kit.widget; company-internal, not in the first commit):
// a vertical layout that notices the soft keyboard opening and closing (the window's visible height drops by
// more than a fifth of the screen), remembers its height, and tells its listeners.
package com.enjoymalt.im_kit.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class KeyboardAwareLinearLayout extends LinearLayout {
    private static final String PREFS = "im_kit_keyboard";
    private final Rect rect = new Rect();
    private final Set<OnKeyboardShownListener> shownListeners = new CopyOnWriteArraySet<>();
    private final Set<OnKeyboardHiddenListener> hiddenListeners = new CopyOnWriteArraySet<>();
    private boolean keyboardOpen;
    private int keyboardHeight;

    public KeyboardAwareLinearLayout(Context context) {
        this(context, null);
    }

    public KeyboardAwareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        keyboardHeight = prefs().getInt("height", (int) (260 * getResources().getDisplayMetrics().density));
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        updateKeyboardState();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateKeyboardState() {
        if (getRootView() == null) return;
        getWindowVisibleDisplayFrame(rect);
        int screen = getRootView().getHeight();
        if (screen <= 0) return;
        int hidden = screen - rect.bottom;
        if (hidden > screen / 5) {
            if (hidden != keyboardHeight) {
                keyboardHeight = hidden;
                prefs().edit().putInt("height", hidden).apply();
            }
            if (!keyboardOpen) onKeyboardOpen();
        } else if (keyboardOpen) {
            onKeyboardClose();
        }
    }

    protected void onKeyboardOpen() {
        keyboardOpen = true;
        for (OnKeyboardShownListener l : shownListeners) l.onKeyboardShown();
    }

    protected void onKeyboardClose() {
        keyboardOpen = false;
        for (OnKeyboardHiddenListener l : hiddenListeners) l.onKeyboardHidden();
    }

    public boolean isKeyboardOpen() {
        return keyboardOpen;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void addOnKeyboardShownListener(OnKeyboardShownListener listener) {
        shownListeners.add(listener);
    }

    public void removeOnKeyboardShownListener(OnKeyboardShownListener listener) {
        shownListeners.remove(listener);
    }

    public void addOnKeyboardHiddenListener(OnKeyboardHiddenListener listener) {
        hiddenListeners.add(listener);
    }

    public void removeOnKeyboardHiddenListener(OnKeyboardHiddenListener listener) {
        hiddenListeners.remove(listener);
    }

    public interface OnKeyboardShownListener {
        void onKeyboardShown();
    }

    public interface OnKeyboardHiddenListener {
        void onKeyboardHidden();
    }
}
