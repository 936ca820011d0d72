/*
 * Registered on a lifecycle owner, onResume asks lastKnownLocation for the freshest cached fix
 * and, if there is one, overwrites only the coordinates of the stored location object before
 * writing it back as JSON. No new fix is requested from the system, so the stored value stays as
 * it was whenever no provider holds a cached fix.
 */
package com.lornelio.malt.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.util.GsonUtils;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.utils.CommonUtils;

/**
 * Keeps the device's position for the screens that send it (CommonUtils.getCurrentLocation reads
 * it back): each time its owner resumes, the newest position the system knows (with the location
 * permission granted) is stored under "sp_key_cur_location", keeping the address fields already
 * there.
 */
public class LocationManager implements LifecycleObserver {
    private final Context context;

    public LocationManager(Context context) {
        // The application context is kept so that this observer does not hold its owning Activity
        // alive.
        this.context = context.getApplicationContext();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Location location = lastKnownLocation();
        if (location == null) {
            return;
        }
        MaltLocationMo mo = CommonUtils.getCurrentLocation();
        mo.latitude = location.getLatitude();
        mo.longitude = location.getLongitude();
        SpHelper.put("sp_key_cur_location", GsonUtils.toJson(mo));
    }

    private Location lastKnownLocation() {
        // Either permission is enough; null is returned only when both fine and coarse are denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            // Only enabled providers are asked, and the fix with the latest getTime wins, e.g. a
            // network fix newer than a GPS fix is chosen; on equal times the first one stays.
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            // A permission revoked between the check and the read throws here, and is treated as
            // no location.
            return null;
        }
        return best;
    }
}
