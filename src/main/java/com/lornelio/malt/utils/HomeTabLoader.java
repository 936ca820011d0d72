/*
 * Fetches the home tab configuration on a background task and stores it through AppSdk. When
 * AppSdk.isMalt4C() is true, the cached location (if any) is sent as request parameters.
 * RefreshHomeTableEvent is posted on the EventBus only when hasTabChanged reports a difference
 * from the stored list. onDone and onError are empty, so a failed fetch leaves the stored tabs and
 * the UI as they were.
 */
package com.lornelio.malt.utils;

import android.text.TextUtils;

import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.events.RefreshHomeTableEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class HomeTabLoader {
    public static void loadHomeTabs() {
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                MaltLocationMo native_location = H5CacheUtil.getLocation();//定位信息
                HashMap<String, Object> params = new HashMap<>();
                // With no cached location the map stays empty and the request is still made.
                if (native_location != null) {
                    params.put("province", native_location.province);
                    params.put("city", native_location.city);
                    params.put("longitude", native_location.longitude);
                    params.put("latitude", native_location.latitude);
                }
                HomeTabData tabData = null;
                if (AppSdk.isMalt4C()) {
                    tabData = MaltApi.getHomeTabDataByParams(params);
                } else
                    tabData = MaltApi.getHomeTabData();
                if (tabData != null) {
                    // The comparison must run before setHomeTabData: afterwards the stored list
                    // would be the new one, and no change would ever be detected.
                    boolean changed = hasTabChanged(tabData);
                    AppSdk.setHomeTabData(tabData);
                    if (changed) {
                        EventBus.getDefault().post(new RefreshHomeTableEvent());
                    }
                }
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * Returns true when nothing is stored yet, when the sizes differ, or when any tab at the same
     * index differs in name, defaultSelectId, show or viewed, so reordering counts as a change;
     * for example, two tabs swapped gives true. Null data or a null tabList gives false.
     */
    public static boolean hasTabChanged(HomeTabData tabData) {
        if (AppSdk.getHomeTabList() == null) {
            return true;
        } else {
            if (tabData != null && tabData.tabList != null) {
                if (tabData.tabList.size() != AppSdk.getHomeTabList().size()) {
                    return true;
                }
                else {
                    for (int i = 0; i < tabData.tabList.size(); i++) {
                        if(i >= AppSdk.getHomeTabList().size())
                            return true;
                        HomeTabInfo tabInfoNew = tabData.tabList.get(i);
                        HomeTabInfo tabInfoOld = AppSdk.getHomeTabList().get(i);
                        if (!TextUtils.equals(tabInfoNew.tabName, tabInfoOld.tabName)
                                || tabInfoNew.defaultSelectId != tabInfoOld.defaultSelectId
                                || tabInfoNew.show != tabInfoOld.show
                                || tabInfoNew.viewed != tabInfoOld.viewed)
                            return true;
                    }
                }
            }
        }
        return false;
    }
}
