/*
 * A placeholder address screen: on init it shows a deduplicated toast saying the feature is not
 * yet supported and closes itself, while startAct builds the launch bundle and routes to it.
 */
package com.lornelio.malt.ui.location;

import android.content.Context;
import android.os.Bundle;

import com.lornelio.malt.api.model.LocationMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class YAAddressActivity extends BaseEnjoyActivity {



    @Override
    public void onInit(Bundle bundle) {
        ToastUtils.showDeduped(this,"暂不支持此功能");
        finish();
    }

    public static void startAct(Context context, LocationMO location) {
        Bundle bundle = new Bundle();
        // With a null location the screen is still opened, just with an empty bundle.
        if (location != null) {
            bundle.putSerializable("feed_location_key", location);
            bundle.putString("model_type_key",location.address);
        }

        RouteUtils.startActivity(context, YAAddressActivity.class, bundle);
    }


}
