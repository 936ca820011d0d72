package com.ixderia.module_dooby_ai_api.iprovider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Dooby模块路由服务代理，目前仅作占位
 */
public interface IDoobyArouterService extends IProvider {
}
