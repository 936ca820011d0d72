/*
 * An empty interface that only marks its implementations as ARouter providers.
 */
package com.ixderia.parent_child_punch_c_api.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ParentChildPunchCApiService extends IProvider {
}
