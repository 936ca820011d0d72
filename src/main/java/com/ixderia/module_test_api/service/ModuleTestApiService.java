/*
 * ARouter provider interface that adds no methods beyond IProvider's.
 */
package com.ixderia.module_test_api.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ModuleTestApiService extends IProvider {}
