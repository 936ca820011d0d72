/*
 * Broadcast receiver that returns a result to whichever context started a navigation through
 * PluginRouter. It checks the action and plugin mode, then reads the request and result codes. It
 * takes the matching context out of PluginRouter's pending map and calls that context's
 * onActivityResult by reflection, passing the broadcast intent as the data. Removing the entry
 * means each request code is delivered at most once.
 */
package com.ixderia.plugin_other;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * PluginOtherReceiver
 * <p>
 * 插件接收广播，用于页面跳转后返回跟随
 */
public class PluginOtherReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent != null && "action_for_plugin_other".equals(intent.getAction())) {
      try {
        // In app mode ARouter delivers results through normal Activity results, so this path stops
        // here.
        if (!PluginModeChecker.isPluginMode()) {
          Log.e("PluginOtherReceiver", "is not plugin");
          return;
        }

        // A missing extra gives -1, which can never match a key, because PluginRouter stores only
        // codes greater than zero.
        int requestCode = intent.getIntExtra("request_code", -1);
        int resultCode = intent.getIntExtra("result_code", Activity.RESULT_CANCELED);
        Log.e("PluginOtherReceiver",
            "onReceive: requestCode=" + requestCode + ", resultCode=" + resultCode);
        if (PluginRouter.getInstance().getPendingResults() != null && PluginRouter.getInstance()
            .getPendingResults().containsKey(requestCode)) {
          // The entry is removed before use. If the weak reference was cleared, get() returns
          // null, and the exception that follows is logged by the catch below.
          Context ctx = PluginRouter.getInstance().getPendingResults().remove(requestCode).get();
          Log.e("PluginOtherReceiver", "onInvoke=" + ctx);
          // getMethod finds public methods only, so the target needs a public
          // onActivityResult(int, int, Intent).
          Method method = ctx.getClass()
              .getMethod("onActivityResult", int.class, int.class, Intent.class);
          method.invoke(ctx, requestCode, resultCode, intent);
        }
      } catch (Exception e) {
        Log.e("PluginOtherReceiver", "onException=" + e.getLocalizedMessage());
        e.printStackTrace();
      }
    }
  }
}
