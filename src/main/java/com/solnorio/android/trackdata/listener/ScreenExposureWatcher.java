/*
 * Scans a view tree depth-first for stat-tagged views, like ScreenExposureTracker, but is driven
 * only by refreshExposure and applies the exposure-level test itself. A view counts when its
 * window has focus and its level is 1. A level of 0 also removes the bean's earlier exposure
 * record. The TrackBusinessBean tags collected in each scan go to the track data manager as one
 * list.
 */
package com.solnorio.android.trackdata.listener;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.malt.api.model.trackdata.ExposureBean;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.solnorio.android.trackdata.TrackDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏幕可见区域自上到下遍历带曝光tag的View并上报
 */
public class ScreenExposureWatcher {

    private static final String TAG = ScreenExposureWatcher.class.getSimpleName();
    private View view;
    /**
     * Replaced on every scan; holds only the ExposureBeans from the latest pass.
     */
    private List<ExposureBean> exposureBeans;

    private boolean visible = true;

    public ScreenExposureWatcher(View view) {
        this.view = view;
    }

    public void findScreenVisibleViews(View rootView) {
        Log.d("findScreenVisible", "findScreenVisibleViewsAndNotify=" + rootView + ";mVisible=" + visible);
        exposureBeans = new ArrayList<>();
        collectVisibleViews(rootView, exposureBeans);
        Log.d("notifyExposure", "currentVisibleViewMap=" + exposureBeans.size());
        List<TrackBusinessBean> beans = new ArrayList<>();
        // Tags that are not TrackBusinessBean are collected but left out of the report.
        for (ExposureBean bean : exposureBeans) {
            if (bean.itemData instanceof TrackBusinessBean) {
                beans.add((TrackBusinessBean)bean.itemData);
            }
        }
        TrackDataManager.getInstance().trackExposureList(beans);
    }

    private void collectVisibleViews(View view, List<ExposureBean> list) {
        Log.d("notifyExposure", "wrapVisibleViews=" + view + ";hasExposureTag(view)=" + hasExposureTag(view));
        // A tagged view is tested and its children are still visited, so tagged parents and tagged
        // children can both be reported.
        if (hasExposureTag(view)) {
            addIfExposed(view, list);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) view);
            int childrenCount = viewGroup.getChildCount();
            for (int i = 0; i < childrenCount; i++) {
                View childView = viewGroup.getChildAt(i);
                collectVisibleViews(childView, list);
            }
        }
    }

    private void addIfExposed(View view, List<ExposureBean> list) {
        // The && stops early: the level is read, and a level-0 record removed, only for views
        // whose window has focus.
        boolean viewFullyVisible = view.hasWindowFocus() && checkExposureDimension(view);
        if (!viewFullyVisible) {
            return;
        }
        list.add(new ExposureBean(view.getTag(TrackDataManager.TAG_STAT_KEY), view, 0));
    }

    /**
     * 曝光等级为0时移除已有曝光记录，等级为1时视为曝光
     */
    private boolean checkExposureDimension(View view) {
        // Any level other than 0 or 1 returns false and leaves the existing record in place.
        int level = TrackDataManager.getExposureLevel(view);
        if (level == 0 && view.getTag(TrackDataManager.TAG_STAT_KEY) instanceof TrackBusinessBean) {
            TrackBusinessBean bean = (TrackBusinessBean) view.getTag(TrackDataManager.TAG_STAT_KEY);
            TrackDataManager.getInstance().removeExposure(bean.spm, bean.getIdOrIndex());
        }
        return level == 1;
    }

    private boolean hasExposureTag(View view) {
        final Object tag = view.getTag(TrackDataManager.TAG_STAT_KEY);
        return (tag != null);
    }


    /**
     * Posts a scan of the constructor's view 300 ms later; with a null view nothing happens, and
     * earlier posts are not cancelled.
     */
    public void refreshExposure() {
        if (view != null) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findScreenVisibleViews(view);
                }
            }, 300);
        }
    }

}
