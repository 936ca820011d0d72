/*
 * Empty ARouter provider interface, so an implementation can be found through ARouter navigation.
 */
package com.ixderia.growth_book_api.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface GrowthBookApiService extends IProvider {
}
