/*
 * Loading dialog whose content is a single processing view with changeable text; showing and
 * dismissing also switch that view's visibility.
 */
package com.evrilin.android.common.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.evrilin.android.common.ui.R;
import com.evrilin.android.common.ui.view.loading.DefaultProcessingView;

/**
 * 加载中页面
 */
public class ProcessingDialog extends Dialog {

    private DefaultProcessingView processingView;

    public ProcessingDialog(Context context) {
        this(context, R.style.CustomDialog);
    }

    public ProcessingDialog(Context context, int theme) {
        super(context, theme);
        // The content view is set during construction, so it is in place before any show call.
        setContentView(createProcessingView());
    }

    public void setProcessingText(String text) {
        if (processingView != null) {
            processingView.setProcessingTxt(text);
        }
    }

    /**
     * Called from the constructor; a subclass may override it to supply another view, but
     * processingView then stays null unless the override assigns it, and the text and visibility
     * calls do nothing.
     */
    protected View createProcessingView() {
        processingView = new DefaultProcessingView(getContext());
        return processingView;
    }

    @Override
    public void show() {
        super.show();
        if (processingView != null) {
            processingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (processingView != null) {
            processingView.setVisibility(View.GONE);
        }
    }
}
