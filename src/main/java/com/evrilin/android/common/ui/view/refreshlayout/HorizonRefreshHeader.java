/*
 * Header for the horizontal refresh layout. It keeps DefaultRefreshHeader's behaviour but uses the
 * refresh_loading drawable as the arrow and a shorter idle text.
 */
package com.evrilin.android.common.ui.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrilin.android.common.ui.R;

public class HorizonRefreshHeader extends DefaultRefreshHeader {
    public HorizonRefreshHeader(@NonNull Context context) {
        super(context);
    }

    public HorizonRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizonRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void resetView() {
        // The parent sets its idle text first, so this text must follow super to win. It works
        // during construction because initView finds titleText before calling resetView.
        super.resetView();
        titleText.setText("刷新");
    }

    @Override
    public int getPullToRefreshImageId() {
        return R.drawable.refresh_loading;
    }
}
