/*
 * Lazily created singleton in front of ARouter: init starts ARouter, route looks up a provider
 * registered under a path and invokes its call, and the startActivity and startActivityForResult
 * overloads open annotated pages. Before navigating, the page methods swap the account paths
 * listed in ACCOUNT_PAGES for their targets; route does not. init has to run once with the
 * Application before the other methods, since ARouter navigation depends on it.
 */
package com.evrilin.android.common.ui.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrilin.android.common.utils.DebugConfig;
import com.evrilin.android.common.utils.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理器
 */
public class RouterManager {

    private static RouterManager instance;

    /** The account pages that this build holds under paths of their own. */
    private static final Map<String, String> ACCOUNT_PAGES = new HashMap<>();

    static {
        ACCOUNT_PAGES.put("/biz_account_ui/login", "/user/login");
        ACCOUNT_PAGES.put("/biz_account_ui/exchange_code", "/module_dooby_ai/exchangeCode");
    }

    private RouterManager() {
    }

    public static RouterManager getInstance() {
        if (instance == null) {
            instance = new RouterManager();
        }
        return instance;
    }

    public void init(Application application) {
        // The debug and log switches are turned on before ARouter.init because ARouter reads them
        // while initialising.
        if (DebugConfig.isDebug()) {
            ARouter.openDebug();
            ARouter.openLog();
        }
        ARouter.init(application);
    }

    public Object route(String routerKey, Context context, Intent intent) {
        try {
            // navigation() without a context returns the provider instance for a provider route;
            // an unknown path gives null, and a provider of another type fails the cast and lands
            // in the catch.
            IRouterCallAction service = (IRouterCallAction) ARouter.getInstance().build(routerKey).navigation();
            if (service != null) {
                return service.call(context, intent);
            }
        } catch (Exception e) {
            Logger2.logError(RouterManager.class, e);
        }
        // A null return can mean no provider, a failure, or a provider whose call returned null.
        return null;
    }

    /**
     * 用来进行页面跳转（进入另一个Activity）
     * @param startPath (页面注解路由地址)
     */
    public void startActivity(String startPath) {
        this.startActivity(startPath, null);
    }

    public void startActivity(Context context, String startPath, int flag) {
        startPath = ACCOUNT_PAGES.containsKey(startPath) ? ACCOUNT_PAGES.get(startPath) : startPath;
        // Unlike the overloads without a context, this one has no catch, so ARouter exceptions
        // reach the caller; flag is applied as Intent flags.
        ARouter.getInstance().build(startPath).withFlags(flag).navigation(context);
    }

    public void startActivity(Context context, String startPath, Bundle bundle, int flag) {
        startPath = ACCOUNT_PAGES.containsKey(startPath) ? ACCOUNT_PAGES.get(startPath) : startPath;
        ARouter.getInstance().build(startPath).with(bundle).withFlags(flag).navigation(context);
    }

    /**
     * 用来进行页面跳转（进入另一个Activity）
     * @param startPath (页面注解路由地址)
     * @param bundle (跳转页面传递的参数)
     */
    public void startActivity(String startPath, Bundle bundle) {
        startPath = ACCOUNT_PAGES.containsKey(startPath) ? ACCOUNT_PAGES.get(startPath) : startPath;
        try {
            // A null bundle skips with(bundle), so the page gets no extras.
            if (null != bundle) {
                ARouter.getInstance().build(startPath).with(bundle).navigation();
            } else {
                ARouter.getInstance().build(startPath).navigation();
            }
        } catch (Exception e) {
            Logger2.logError(RouterManager.class, e);
        }
    }

    /**
     * 该方法启动Activity，而且期望该Activity运行完成后能返回结果
     */
    public void startActivityForResult(Activity context, String startPath, int requestCode) {
        this.startActivityForResult(context, startPath, null, requestCode);
    }

    /**
     * 该方法启动Activity，而且期望该Activity运行完成后能返回结果
     */
    public void startActivityForResult(Activity context, String startPath, Bundle bundle, int requestCode) {
        startPath = ACCOUNT_PAGES.containsKey(startPath) ? ACCOUNT_PAGES.get(startPath) : startPath;
        try {
            if (null != bundle) {
                // The result comes back to onActivityResult of the given Activity under
                // requestCode.
                ARouter.getInstance().build(startPath).with(bundle).navigation(context, requestCode);
            } else {
                ARouter.getInstance().build(startPath).navigation(context, requestCode);
            }
        } catch (Exception e) {
            Logger2.logError(RouterManager.class, e);
        }
    }
}
