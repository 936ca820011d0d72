/*
 * Scans a view tree for views that carry an exposure stat tag and reports the business beans of
 * those judged exposed, in one list. As a ViewScrollStateListener it rescans when the scroll state
 * becomes 0. refreshExposure rescans the constructor's view 300 ms later. Each scan rebuilds its
 * list, so each report holds every view exposed at that moment.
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
 * 屏幕可见区域自上到下遍历带曝光tag的View并上报；
 * 滚动状态停止时重新统计
 */
public class ScreenExposureTracker implements ViewScrollStateListener {

    private static final String TAG = ScreenExposureTracker.class.getSimpleName();
    private View view;
    private ArrayList<ExposureBean> exposureBeans;
    /**
     * Replaced on every scan; holds the ExposureBeans found by the latest pass.
     */
    private List<ExposureBean> visibleExposures;
    private boolean visible = true;

    public ScreenExposureTracker(View view) {
        this.view = view;
    }


    public void findScreenVisibleViews(View rootView) {
        Log.d("findScreenVisible", "findScreenVisibleViewsAndNotify=" + rootView + ";mVisible=" + visible);
        exposureBeans = new ArrayList<>();
        //找到所有的可见视图
        visibleExposures = new ArrayList<>();
        collectVisibleViews(rootView, visibleExposures);

        Log.d("notifyExposure", "currentVisibleViewMap=" + visibleExposures.size());
        List<TrackBusinessBean> beans = new ArrayList<>();
        // Only tags that are TrackBusinessBean are reported; other tag objects are collected but
        // dropped here.
        for (ExposureBean bean : visibleExposures) {
            if (bean.itemData instanceof TrackBusinessBean) {
                beans.add((TrackBusinessBean)bean.itemData);
            }
        }
        TrackDataManager.getInstance().trackExposureList(beans);
    }


    /*
   曝光视图的判断标准
    */
    private void collectVisibleViews(View view, List<ExposureBean> list) {
        Log.d("notifyExposure", "wrapVisibleViews=" + view + ";hasExposureTag(view)=" + hasExposureTag(view));
        // A tagged view is tested and its children are still visited, so nested tagged views are
        // reported along with their parent, depth-first in child order.
        if (hasExposureTag(view)) {
            addIfExposed(view, list);
        }
        if (view instanceof ViewGroup) { //ViewGroup or RecyclerView OR ScrollView
            ViewGroup viewGroup = ((ViewGroup) view);
            int childrenCount = viewGroup.getChildCount();
            for (int i = 0; i < childrenCount; i++) {
                View childView = viewGroup.getChildAt(i);
                collectVisibleViews(childView, list);
            }
        }
    }

    private void addIfExposed(View view, List<ExposureBean> list) {
        // Needs the view's window to have focus, so nothing is collected while another window,
        // such as a dialog, holds focus.
        boolean viewFullyVisible = view.hasWindowFocus() && isExposed(view);
        if (!viewFullyVisible) {
            return;
        }
        list.add(new ExposureBean(view.getTag(TrackDataManager.TAG_STAT_KEY), view, 0));
    }

    private boolean isExposed(View view) {
        return TrackDataManager.isViewExposed(view);
    }

    /**
     * 是否设置了曝光tag
     */
    private boolean hasExposureTag(View view) {
        final Object tag = view.getTag(TrackDataManager.TAG_STAT_KEY);
        return tag != null;
    }

    @Override
    public void onStateChanged(View view, int newState) {
        // Any state other than 0 is ignored.
        if(newState == 0){
            findScreenVisibleViews(view);
        }
    }

    public void refreshExposure() {
        if (this.view != null) {
            // Runs the scan on the view's message queue 300 ms later; nothing cancels earlier
            // posts, so quick repeated refreshes each produce a scan.
            this.view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findScreenVisibleViews(view);
                }
            }, 300);
        }
    }
}
