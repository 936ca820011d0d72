/*
 * A TextureView that tells one optional listener when it is attached to or detached from a window.
 * The listener runs before the superclass detaches and after the superclass attaches, so on detach
 * it is called while the view still has its window, and on attach only once attachment is
 * complete.
 */
package com.lornelio.malt.ui.aliyunplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.solnorio.android.common.Logger2;

public class CustomTextureView extends TextureView {

    /**
     * 监听该view是否绑定和解绑window
     */
    public interface WindowAttachListener {
        // 没有窗口
        void onDetach();

        //有窗口
        void onAttach();
    }

    /**
     * Only one listener is held; a new call to setOnFromWindowCallBack replaces it, and null stops
     * both callbacks.
     */
    private WindowAttachListener attachListener;

    public CustomTextureView(Context context) {
        super(context);
    }

    public CustomTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (attachListener != null) {
            attachListener.onDetach();
        }
        super.onDetachedFromWindow();
        // Logged at error level under tag "sur" after the superclass detach has returned.
        Logger2.error("sur", "DetachedAfter");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (attachListener != null) {
            attachListener.onAttach();
        }
    }

    public void setOnFromWindowCallBack(WindowAttachListener listener) {
        this.attachListener = listener;
    }
}
