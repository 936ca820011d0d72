package com.evrilin.android.common.h5.action;

import android.content.Context;

/**
 * 由 H5/推送链接解析出的应用内动作。
 */
public interface H5Action {
    void execute(Context context);
}
