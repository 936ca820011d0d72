// Stands in for the support library's ActivityCompat (com.android.support:support-compat). ARouter
// 1.5.2 is built against the support library (before AndroidX) and calls these two to start a routed
// activity; they hand the call to AndroidX, as Jetifier's rewrite of ARouter would.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
