/*
 * Statistics service that ARouter can find by its route path. Page and fragment events go to
 * TrackDataManager.trackPage, with page ids and keys resolved by ActivityAndFragmentStatistics.
 * Business events go to trackClick on the TrackDataManager instance. init builds a
 * ModuleDataStatisticsApplication, which stores the context and registers a new instance of this
 * class with ModuleServiceProvider.
 */
package com.ixderia.module_data_statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.solnorio.android.trackdata.TrackDataManager;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;
import com.ixderia.module_data_statistics_api.service.ModuleDataStatisticsApiService;

import java.util.HashMap;

@Route(path = "/module_data_statistics_api/service")
public class ModuleDataStatisticsServiceImpl implements ModuleDataStatisticsApiService {

    @Override
    public void trackPage(Activity activity, String eventKey, String declaredPageKey, HashMap<String, String> kv) {
        // The activity's class name becomes the current page id, while the previous page id and
        // the page key are also taken from the activity.
        String pageId = ActivityAndFragmentStatistics.getActivityClassName(activity);
        TrackDataManager.trackPage(
                eventKey,
                ActivityAndFragmentStatistics.getPreviousPageId(activity),
                declaredPageKey,
                pageId,
                kv,
                ActivityAndFragmentStatistics.getActivityPageKey(activity));
    }

    @Override
    public void trackFragment(Fragment fragment, String eventKey, String declaredPageKey, HashMap<String, String> kv) {
        String pageName = ActivityAndFragmentStatistics.getFragmentClassName(fragment);
        // The fragment path passes an extra statistics key before the declared page key, so it
        // calls a trackPage overload that takes one more argument than the activity path.
        TrackDataManager.trackPage(
                eventKey,
                ActivityAndFragmentStatistics.resolveFragmentPageId(fragment),
                ActivityAndFragmentStatistics.getFragmentStatisticsKey(fragment),
                declaredPageKey,
                pageName,
                kv,
                ActivityAndFragmentStatistics.getFragmentPageKey(fragment));
    }

    @Override
    public void trackBusiness(TrackBusinessBean trackBusinessBean) {
        TrackDataManager.getInstance().trackClick(trackBusinessBean);
    }

    @Override
    public String getPageName(Activity activity) {
        return ActivityAndFragmentStatistics.resolveActivityPageId(activity, null);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void init(Context context) {
        Log.e("ModuleDataStatisticsServiceImpl", "init=" + context);
        // The application object is built only for its constructor's effects, so each init call
        // stores the context again and registers another service instance.
        new ModuleDataStatisticsApplication(context);
    }
}
