/*
 * Holds the app's static tab and SDK settings. createTabs fills the caller's tab list with the
 * five main screens in a fixed order. The id getters return the ad SDK app id for the 4C build or
 * the other build, chosen by AppSdk.isMalt4C; initFusionAds uses getFusionAppId.
 */
package com.lornelio.malt.app;

import android.content.Context;

import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.FeedTabAct;
import com.lornelio.malt.tabs.MyTabNewAct;
import com.lornelio.malt.tabs.Tab3Act;
import com.lornelio.malt.tabs.YAMessageTabAct;
import com.solnorio.android.tabbar.TabInfo;
import com.ixderia.module_dooby_ai.activity.StudyIslandActivity;

import java.util.List;

public class TabConfig {
	/**
	 * Clears the given list and refills it in place, then returns that same list. Only the first
	 * tab, FeedTabAct, gets true as its third argument.
	 */
	public static List<TabInfo> createTabs(final Context context,
			final List<TabInfo> tabs) {
	    tabs.clear();
        tabs.add(new TabInfo(context, FeedTabAct.class, true));
        tabs.add(new TabInfo(context, StudyIslandActivity.class, false));
        tabs.add(new TabInfo(context, Tab3Act.class, false));
		tabs.add(new TabInfo(context, YAMessageTabAct.class, false));
		tabs.add(new TabInfo(context, MyTabNewAct.class, false));
		return tabs;
	}

	/**
	 * Passed by AndroidApp.initFusionAds to both FusionAdSDK.init and LflSDK.init.
	 */
	public static String getFusionAppId(){
		if(AppSdk.isMalt4C()){
			return "YOUR_FUSION_APP_ID";
		}else{
			return "YOUR_FUSION_APP_ID";
		}
	}

	public static String getZjAppIdOnline(){
		if(AppSdk.isMalt4C()){
			return "YOUR_ZJ_APP_ID_C";
		}else{
			return "YOUR_ZJ_APP_ID_B";
		}
	}

	public static String getLflAppId(){
		if(AppSdk.isMalt4C()){
			return "YOUR_LFL_APP_ID_C";
		}else{
			return "YOUR_LFL_APP_ID_B";
		}
	}

	public static String getAdAppIdBeta(){
		if(AppSdk.isMalt4C()){
			return "YOUR_AD_APP_ID_1";
		}else{
			return "YOUR_AD_APP_ID_1";
		}
	}

	public static String getAdAppIdSecondary(){
		if(AppSdk.isMalt4C()){
			return "YOUR_AD_APP_ID_2";
		}else{
			return "YOUR_AD_APP_ID_2";
		}
	}

	public static String getAdAppIdTertiary(){
		if(AppSdk.isMalt4C()){
			return "YOUR_AD_APP_ID_3";
		}else{
			return "YOUR_AD_APP_ID_3";
		}
	}
}
