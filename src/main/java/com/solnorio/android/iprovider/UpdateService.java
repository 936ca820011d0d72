/*
 * Declares an ARouter-provided update trigger whose only input is the forceUpdate flag.
 */
package com.solnorio.android.iprovider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UpdateService extends IProvider {
    void update(boolean forceUpdate);
}
