package com.ixderia.module_im_api.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The IM module's entry, found through ARouter at /module_im_api/service; init starts the module
 * when the app starts.
 */
public interface ModuleImApiService extends IProvider {
}
