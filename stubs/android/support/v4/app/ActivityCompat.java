// Stands in for the support library's ActivityCompat (com.android.support:support-compat): ARouter
// 1.5.2 starts the activity a route names through it. The app is on androidx, so both calls go to
// androidx's ContextCompat/ActivityCompat, which do the same.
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
