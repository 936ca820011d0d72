package com.ixderia.plugin_other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalriza.shadow.ARouterHelper;

import java.lang.ref.WeakReference;

/**
 * PluginRouter
 * <p>
 * 插件应该优先推荐使用本路由，方便同时支持跳转到独立APP和插件方式
 * 1.集成ARouter，注解参考此方案。
 * 2.添加请求唯一标示，统一处理
 */
public class PluginRouter {

  /**
   * One shared router. extras and context persist between calls, so only one navigation can be
   * built at a time.
   */
  @SuppressLint("StaticFieldLeak")
  private static final PluginRouter instance = new PluginRouter();

  private Bundle extras;
  private ArrayMap<Integer, WeakReference<Context>> pendingResults = new ArrayMap();// 要与onActivityResult相关联的对象
  private Context context;

  public static PluginRouter getInstance() {
    return instance;
  }

  //---------------- ARouter Impatation -------------------------//

  /**
   * Set target plugin path.
   *
   * @param path URL
   * @return this
   */
  public PluginRouter withPath(@NonNull String path) {
    // withPath must be called first: it replaces extras with a fresh bundle that every with*
    // method writes into.
    extras = new Bundle();
    withString("route_path", path);
    return this;
  }

  /**
   * Set String value.
   *
   * @param key   key
   * @param value value
   * @return current
   */
  public PluginRouter withString(@Nullable String key, @Nullable String value) {
    extras.putString(key, value);
    return this;
  }

  /**
   * Set long value.
   *
   * @param key   key
   * @param value value
   * @return current
   */
  public PluginRouter withLong(@Nullable String key, @Nullable Long value) {
    extras.putLong(key, value);
    return this;
  }

  /**
   * Set int value.
   *
   * @param key   key
   * @param value value
   * @return current
   */
  public PluginRouter withInt(@Nullable String key, @Nullable int value) {
    extras.putInt(key, value);
    return this;
  }

  /**
   * Set boolean value.
   *
   * @param key   key
   * @param value value
   * @return current
   */
  public PluginRouter withBoolean(@Nullable String key, boolean value) {
    extras.putBoolean(key, value);
    return this;
  }

  /**
   * Set the bundle to target Activity.
   *
   * @param bundle params
   * @return this
   */
  public PluginRouter withBundle(@Nullable Bundle bundle) {
    extras.putAll(bundle);
    return this;
  }

  /**
   * Maps request codes to callers. PluginOtherReceiver reads and removes entries when a result
   * comes back from the host.
   */
  public ArrayMap<Integer, WeakReference<Context>> getPendingResults() {
    return pendingResults;
  }

  /**
   * Launch the navigation with request code.
   *
   * @param requestCode requestCode
   */
  public void navigateForResult(@NonNull Context context, int requestCode) {
    // The request code is stored in extras, so it also travels to the target page.
    withInt("request_code", requestCode);
    navigate(context);
  }

  /**
   * Trigger the navigation.
   */
  public void navigate() {
    // With no context given, the last non-null context from an earlier call is used.
    navigate(null);
  }

  //---------------- ARouter Impatation end-------------------------//

  /**
   * Trigger the navigation.
   */
  public void navigate(Context context) {

    // A null argument keeps the previous context instead of clearing it.
    if (context != null) {
      this.context = context;
    }

    // getInt gives 0 when no request code was set; the checks below treat 0 and below as no result
    // wanted.
    int requestCode = extras.getInt("request_code");
    String path = extras.getString("route_path");
    // The call goes to the host only in plugin mode for a path listed in RouteTable; everything
    // else goes straight to ARouter.
    if (PluginModeChecker.isPluginMode() && isPluginRoute(path)) {
      ARouterHelper.getInstance().route(path).putAll(extras).send();

      //save context for result
      if (requestCode > 0 && this.context != null && !pendingResults.containsKey(requestCode)) {
        pendingResults.put(requestCode, new WeakReference(this.context));
      }
    } else {
      // A result can only be requested from an Activity; any other context falls through to a
      // plain navigation with no result.
      if (requestCode > 0 && this.context != null && this.context instanceof Activity) {
        ARouter.getInstance().build(extras.getString("route_path"))
            .with(extras).navigation((Activity) this.context, requestCode);

        //save context for result
        if (requestCode > 0 && this.context != null && !pendingResults
            .containsKey(requestCode)) {
          pendingResults.put(requestCode, new WeakReference(this.context));
        }
      } else {
        if (this.context != null) {
          ARouter.getInstance().build(extras.getString("route_path"))
              .with(extras).navigation(this.context);
        } else {
          ARouter.getInstance().build(extras.getString("route_path"))
              .with(extras).navigation();
        }
      }
    }
  }

  /**
   * Exact key match against RouteTable.routes.
   */
  private boolean isPluginRoute(String path) {
    return RouteTable.routes.containsKey(path);
  }
}
