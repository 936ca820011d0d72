/*
 * Loading view the user can dismiss by tapping around the spinner. Clicks on the parent layout
 * hide it when cancelable is true, while clicks on the inner loading layout are caught but do
 * nothing, and a default processing text is loaded from resources.
 */
package com.evrilin.android.common.ui.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evrilin.android.common.ui.R;

public class DefaultProcessingView extends DefaultLoadingView implements View.OnClickListener {

    private boolean cancelable = false;//是否接收点击取消事件

    private View clickableParent;


    public DefaultProcessingView(Context context) {
        this(context, null);
    }


    public DefaultProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }


    @Override
    public void onClick(View v) {
        // Hiding with GONE goes through the overridden setVisibility, which also stops the spin.
        if (v == clickableParent && cancelable) {
            setVisibility(GONE);
        }
    }


    private void initViews(final Context context) {

        clickableParent = getParentLayout();
        clickableParent.setOnClickListener(this);

        getLoadingLayout().setOnClickListener(this);
        setProcessingTxt(context.getString(R.string.ui_processing_txt));
    }


}
