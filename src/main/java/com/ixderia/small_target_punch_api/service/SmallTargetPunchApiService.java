package com.ixderia.small_target_punch_api.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The small-target punch module's service, looked up through ARouter at "/small_target_punch_api/service";
 * its init(Context) (from IProvider) sets the module up.
 */
public interface SmallTargetPunchApiService extends IProvider {
}
