// Stand-in for NIM UIKit (com.netease.nim.uikit, not served by the registry):
// where the chat asks for the user's location and opens a map.
package com.netease.nim.uikit.api.model.location;

import android.content.Context;

public interface LocationProvider {
    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);
}
