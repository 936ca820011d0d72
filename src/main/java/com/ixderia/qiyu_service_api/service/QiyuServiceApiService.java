/*
 * Service interface that adds no methods of its own to IProvider.
 */
package com.ixderia.qiyu_service_api.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface QiyuServiceApiService extends IProvider {
}
