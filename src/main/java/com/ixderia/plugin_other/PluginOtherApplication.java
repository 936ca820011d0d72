/*
 * Application class for the module. When the class loads, it sets SmartRefreshLayout defaults for
 * the whole process. It stores itself as a static context, both on construction and in onCreate.
 * It then sets up Retrofit, ARouter, the user store and the host helper singletons.
 * attachBaseContext sets up ApiUrls first, because Android calls it before onCreate. The class
 * also caches the logged-in user read from UserStore and hands out its id.
 */
package com.ixderia.plugin_other;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.network.RetrofitFactory;
import com.solnorio.android.user.UserStore;
import com.solnorio.android.views.RefreshLayoutFootView;
import com.solnorio.android.views.RefreshLayoutHeaderView;
import com.jalriza.shadow.ARouterHelper;
import com.jalriza.shadow.HostEventSender;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class PluginOtherApplication extends Application {

  /**
   * Read in attachBaseContext; it is still false there unless a subclass or the initializer
   * changes it, because field initializers run in the constructor before that call.
   */
  public boolean debugMode = false;
  /**
   * Static handle set by both the constructor and onCreate, so it points at the most recently
   * built instance.
   */
  private static Context appContext;

  static {
    // Runs once when the class loads, before any instance exists, so these defaults apply to every
    // SmartRefreshLayout created later in the process.
    SmartRefreshLayout.setDefaultRefreshInitializer(
        new DefaultRefreshInitializer() {
          @Override
          public void initialize(Context context, RefreshLayout layout) {
            layout.setEnableScrollContentWhenLoaded(true);// 是否在加载完成时滚动列表显示新的内容
          }
        }
    );
    // Called by the library for each layout that needs a default header; it tunes that layout's
    // behaviour before returning the custom header view.
    SmartRefreshLayout.setDefaultRefreshHeaderCreator(
        new DefaultRefreshHeaderCreator() {
          @Override
          public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
            layout.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
            layout.setEnableOverScrollBounce(true);//是否启用越界回弹
            layout.setEnableFooterFollowWhenLoadFinished(true);
            layout.setEnableScrollContentWhenRefreshed(true);//是否在刷新完成时滚动列表显示新的内容
            layout.setEnableFooterTranslationContent(true);
            layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
            return new RefreshLayoutHeaderView(context);
          }
        }
    );
    // Called for each layout that needs a default footer; it adjusts scroll and footer-follow
    // options on that layout.
    SmartRefreshLayout.setDefaultRefreshFooterCreator(
        new DefaultRefreshFooterCreator() {
          @Override
          public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
            layout.setEnableFooterFollowWhenLoadFinished(false);//是否在全部加载结束之后Footer跟随内容
            layout.setEnableScrollContentWhenRefreshed(true);
            RefreshLayoutFootView footer = new RefreshLayoutFootView(context);
            // These are static fields of the footer class, so the assignment changes the text of
            // every ClassicsFooter, not only the one returned here.
            ClassicsFooter.REFRESH_FOOTER_NOTHING = "\u2014\u2014\u2014\u2014\u2014 已经到底啦 \u2014\u2014\u2014\u2014\u2014";
            ClassicsFooter.e = "";
            return footer;
          }
        }
    );
  }

  public static Context getAppContext() {
    return appContext;
  }

  /**
   * 判断是否是在主APP主，大多数时候插件代码其实是依附在宿主Application中
   */
  public static boolean isMaltMainApp() {
    return "com.ixderia.plugin_other".equals("com.lornelio.malt");
  }

  /**
   * Returns the stored context when it is this class. Otherwise it builds a new instance that has
   * not been through onCreate, and that instance's constructor also replaces appContext with
   * itself.
   */
  public static PluginOtherApplication getInstance() {
    if (appContext instanceof PluginOtherApplication) {
      return (PluginOtherApplication) appContext;
    }
    return new PluginOtherApplication();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Log.d("PluginOtherApplication", "onCreate");
    // Set before the initializers below, so that code calling getAppContext during them already
    // sees this instance.
    appContext = this;

    // ApiUrls was already set up in attachBaseContext, which runs before this.
    RetrofitFactory.initRetrofit(false, false);

    //init ARouter
    initRouter(this);

    //init UserStore
    UserStore.init(this);

    // Hands this context to the host-side helpers that PluginRouter and other callers use in
    // plugin mode.
    ARouterHelper.getInstance().setContext(this);
    HostEventSender.getInstance().setContext(this);
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Runs before onCreate, so the URL settings exist before RetrofitFactory is initialized.
    ApiUrls.init(debugMode, 203600, "2.3.600", "Android");
  }

  /**
   * Android creates the Application through this constructor; it records the instance right away,
   * before any context is attached.
   */
  public PluginOtherApplication() {
    Log.d("PluginOtherApplication", "init");
    appContext = this;
  }

  /**
   * 初始化路由
   */
  private void initRouter(Application application) {
    ARouter.init(application);
  }

  /**
   * =============================== Utils ==================================
   */

  public DUserInfo userInfo;

  /**
   * Reloads from UserStore when the cached user is missing, has an empty id, or has the
   * placeholder id "default_user_id". A null result from the store keeps the old cached value.
   * Example: cached id "default_user_id" and store returns null, so the cached placeholder user is
   * returned.
   */
  public DUserInfo getUserInfo() {
    if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId()) || TextUtils
        .equals("default_user_id", userInfo.getUserId())) {
      DUserInfo userInfo2 = UserStore.getUser(DUserInfo.class);
      if (userInfo2 != null) {
        userInfo = userInfo2;
      }
    }
    return userInfo;
  }

  /**
   * Uses the same three checks as getUserInfo and returns "" for any of them. Example: placeholder
   * id gives "", and id "42" gives "42".
   */
  public String getUserIdString() {
    DUserInfo userInfo = getUserInfo();
    if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId()) || TextUtils
        .equals("default_user_id", userInfo.getUserId())) {
      return "";
    }
    return userInfo.getUserId();
  }

}
