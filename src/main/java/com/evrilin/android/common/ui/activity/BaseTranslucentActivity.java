/*
 * Base for translucent activities. On create it sets the layout from getContentLayoutId and gives
 * the content root the translucent colour. Only after that does it call initActivity, so
 * subclasses start work once their views exist.
 */
package com.evrilin.android.common.ui.activity;

import android.os.Bundle;

import com.evrilin.android.common.ui.R;

/**
 * 透明的基本窗口类
 *
 */

public abstract class BaseTranslucentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        // 透明activity根布局背景透顶
        findViewById(android.R.id.content).setBackgroundColor(getResources().getColor(R.color.translucent));
        initActivity(savedInstanceState);
    }
}
