/*
 * ARouter provider type for the notice module; it adds no methods beyond IProvider.
 */
package com.ixderia.notice_api.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface NoticeApiService extends IProvider {
}
