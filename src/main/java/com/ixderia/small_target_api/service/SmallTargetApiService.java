/*
 * ARouter provider interface that adds no methods beyond IProvider.
 */
package com.ixderia.small_target_api.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SmallTargetApiService extends IProvider {
}
