package com.ixderia.publish_api.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The publish module's service, looked up through ARouter at "/publish_api/service"; its init(Context)
 * (from IProvider) sets the module up.
 */
public interface PublishApiService extends IProvider {
}
