/*
 * Contract for the statistics provider, an ARouter IProvider, that records page views of
 * activities and fragments and business events described by a TrackBusinessBean.
 */
package com.ixderia.module_data_statistics_api.service;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;

import java.util.HashMap;

public interface ModuleDataStatisticsApiService extends IProvider {

    String getPageName(Activity object);

    void trackPage(Activity activity, String spm, String pageName, HashMap<String, String> ext);

    void trackFragment(Fragment fragment, String spm, String pageName, HashMap<String, String> ext);

    void trackBusiness(TrackBusinessBean businessBean);
}
