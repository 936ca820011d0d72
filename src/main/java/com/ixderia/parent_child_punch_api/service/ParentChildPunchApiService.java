package com.ixderia.parent_child_punch_api.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The parent-child punch module's entry, found through ARouter at /parent_child_punch_api/service;
 * init starts the module when the app starts.
 */
public interface ParentChildPunchApiService extends IProvider {
}
