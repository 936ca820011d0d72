package com.evrilin.android.common.ui.router;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Router调用接口
 */
public interface IRouterCallAction extends IProvider {

    /**
     * 调用
     * @param context 上下文
     * @param params 调用参数
     * @return 调用结果
     */
    Object call(Context context, Intent params);
}
