/*
 * Collects tracking data for one Activity or Fragment page and passes it to the statistics service
 * taken from ModuleServiceProvider. Subclasses supply getSpm. Parameters build up in one map
 * through chained calls, and send picks trackPage or trackFragment by which constructor set a
 * target.
 */
package com.ixderia.module_data_statistics_api.model;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.lornelio.base.ModuleServiceProvider;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;
import com.ixderia.module_data_statistics_api.service.ModuleDataStatisticsApiService;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import java.util.HashMap;

public abstract class BaseStatisticsBuilder implements TrackingParams {
    private Activity activity;
    private Fragment fragment;
    /**
     * getParams returns this same map, so edits made through it appear in every later send.
     */
    private HashMap<String, String> extraParams = new HashMap<>();
    private boolean enabled = true;

    public BaseStatisticsBuilder(Activity activity) {
        this.activity = activity;
    }

    public BaseStatisticsBuilder(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getPageName() {
        // Each constructor sets only one target, so at most one branch applies; passing null to
        // either constructor yields "NONE".
        if (activity != null) {
            return  ActivityAndFragmentStatistics.getActivityPageId(activity);
        } else if (fragment != null){
            return   ActivityAndFragmentStatistics.getFragmentPageId(fragment);
        }
        return  "NONE";
    }

    @Override
    public HashMap<String, String> getParams() {
        return extraParams;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public BaseStatisticsBuilder send() {
        // With no service registered, neither branch runs and nothing is tracked, but this is
        // still returned for chaining.
        ModuleDataStatisticsApiService service = ModuleServiceProvider.getInstance().getStatisticsService();
        if (activity != null && service != null) {
            service.trackPage(activity, getSpm(), getPageName(), getParams());
        } else if (fragment != null && service != null) {
            service.trackFragment(fragment, getSpm(), getPageName(), getParams());
        }
        return this;
    }

    public BaseStatisticsBuilder addParam(String key, String value) {
        this.extraParams.put(key, value);
        return this;
    }

    public BaseStatisticsBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
