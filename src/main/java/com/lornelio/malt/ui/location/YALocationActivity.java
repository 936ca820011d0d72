/*
 * On init, shows a deduplicated toast saying the location feature is not yet supported, and
 * reports a fixed page name string.
 */
package com.lornelio.malt.ui.location;

import android.os.Bundle;

import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class YALocationActivity extends BaseEnjoyActivity  {

    @Override
    public void onInit(Bundle bundle) {
        ToastUtils.showDeduped(this,"暂不支持此功能");

    }

    @Override
    public String getPageName() {
        return "BaseEnjoyActivity";
    }
}
