/*
 * Marker service interface that registers with ARouter as an IProvider and adds no methods of its
 * own.
 */
package com.ixderia.search_api.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SearchApiService extends IProvider {
}
