/*
 * Detects the soft keyboard from layout changes. A global layout listener on the decor view
 * compares the visible display frame's height with the last recorded height. A drop of more than
 * 200 pixels is reported as shown, and a rise of more than 200 as hidden, each with the size of
 * the change. Smaller changes are ignored and not recorded, so they add up until one passes 200.
 * The listener is added in the constructor and is never removed.
 */
package com.lornelio.record.observer;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keyboard observer notifies other parts of the application when keyboard appears or disappears
 * Usage: new KeyboardObserver(this)
 *           .setKeyboardListener(...);
 */
public class KeyboardObserver {

    private View decorView;
    private KeyboardListener listener;


    /**
     * 0 means no layout has been measured yet; the first callback only records this baseline.
     */
    int lastVisibleHeight;  // last visible height of app view

    public KeyboardObserver(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
        this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {


                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                int visibleHeight = r.height();

                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }

                // no change
                if (lastVisibleHeight == visibleHeight) {
                    return;
                }

                // check Keyboard Popup
                if (lastVisibleHeight - visibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown(lastVisibleHeight - visibleHeight);
                    }
                    // Updated only after a reported change, so the next comparison starts from the
                    // new height.
                    lastVisibleHeight = visibleHeight;
                    return;
                }

                // check KeyboardHidden
                if (visibleHeight - lastVisibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                    }
                    lastVisibleHeight = visibleHeight;
                    return;
                }
            }

        });
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public void setKeyboardListener(KeyboardListener listener) {
        setListener(listener);
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

}
