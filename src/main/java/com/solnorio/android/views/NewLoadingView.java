/*
 * FrameLayout wrapper that inflates a loading animation and keeps itself hidden until show or
 * showDelayed makes it visible and starts the animation. hide and detachment from the window both
 * cancel pending delayed shows through the shared Handler before stopping the animation, so a
 * delayed show does not appear after hiding. Exceptions from starting or stopping are caught and
 * printed.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.solnorio.android.common.DLLoadingView;
import com.solnorio.android.user.library.R;

public class NewLoadingView extends FrameLayout {
    private DLLoadingView loadingView;
    /**
     * Created lazily on the first delayed show, bound to the calling thread's Looper; null means
     * nothing has been posted yet.
     */
    private Handler handler;
    public NewLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_new_loading, this);
        bindView(view);
    }

    public void bindView(View view) {
        loadingView = view.findViewById(R.id.dll_loading_view);
        // Starts hidden, so inflating the layout shows nothing until show is called.
        setVisibility(View.GONE);
    }

    public void show() {
        try {
            if (null != loadingView) {
                setVisibility(VISIBLE);
                loadingView.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A zero or negative delay posts nothing and shows nothing rather than showing at once; each
     * positive call posts another runnable, and hide drops them all.
     */
    public void showDelayed(long delayMillis) {
        if (delayMillis > 0) {
            if (null == handler) {
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                @Override public void run() {
                    try {
                        if (null != loadingView) {
                            setVisibility(VISIBLE);
                            loadingView.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, delayMillis);
        }
    }

    public void hide() {
        try {
            if (null != handler) {
                // A null token removes every pending callback and message on this handler, i.e.
                // all delayed shows.
                handler.removeCallbacksAndMessages(null);
            }
            if (null != loadingView) {
                loadingView.stop();
                setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same cleanup as hide so a pending delayed show does not run on a detached view.
     */
    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (null != handler) {
                handler.removeCallbacksAndMessages(null);
            }
            if (null != loadingView) {
                loadingView.stop();
                setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
