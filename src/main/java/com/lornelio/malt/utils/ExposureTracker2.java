/*
 * Records RecyclerView items once they are fully on screen and reports each one to an
 * ExposureListener after it has scrolled completely away. The scroll listener installed by the
 * constructor drives both steps. When scrolling settles with the refresh layout idle,
 * reportVisibleExposure stamps newly visible items into exposedItems. After roughly 8dp of
 * scrolling, reportHiddenExposure reports and drops entries that are no longer even partly
 * visible. The host calls onRegister and onUnregister to restart timing and to flush the held
 * items.
 */
package com.lornelio.malt.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.vm.BaseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExposureTracker2 {

    /**
     * Keys are adapter positions, headers included; values are models from adapter.getList(),
     * whose saveTime marks when they first became fully visible.
     */
    private HashMap<Integer, BaseViewModel> exposedItems = new HashMap<>();
    private RecyclerView recyclerView;
    private BaseWrapperRecyclerAdapter<BaseViewModel> adapter;
    private RefreshLayout refreshLayout;
    private int headerCount;
    /**
     * Running total of dy since the last hidden check; reset to 0 each time a check runs.
     */
    private int scrollDistance;
    private ExposureListener listener;

    /**
     * When positive, list indexes at or beyond it are renumbered from 0 in exposureIndex.
     */
    private int indexOffset;

    public ExposureTracker2(RecyclerView recyclerView, BaseWrapperRecyclerAdapter<BaseViewModel> adapter, RefreshLayout refreshLayout) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(createScrollListener());
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setIndexOffset(int indexOffset) {
        this.indexOffset = indexOffset;
    }

    public void setListener(ExposureListener listener) {
        this.listener = listener;
    }

    protected RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Visibility is recorded only while the refresh layout reports RefreshState.None,
                // so no items are stamped during a refresh.
                if (refreshLayout.getState() == RefreshState.None) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportVisibleExposure();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is added while the total stays strictly inside plus or minus dip2px(context,
                // 8). The first callback that finds it at or beyond that runs the hidden check and
                // resets, dropping its own dy. Example with a threshold of 24: dy of 10, 10, 10
                // gives 10, 20, 30, and the next callback runs the check.
                if (scrollDistance < DensityUtils.dip2px(recyclerView.getContext(), 8.0F) && scrollDistance > -DensityUtils.dip2px(recyclerView.getContext(), 8.0F)) {
                    scrollDistance += dy;
                } else {
                    reportHiddenExposure();
                    scrollDistance = 0;
                }
            }
        };
    }

    public void reportVisibleExposure() {
        // Requires a LinearLayoutManager; only completely visible positions count as exposed.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        // A negative position means no item is completely visible, so nothing is recorded.
        if (first < 0) {
            return;
        }
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        // Caps last at the final data position so rows after the list are skipped; with
        // headerCount 1 and 10 items, last is at most 10.
        if (last > adapter.getList().size() + headerCount - 1) {
            last = adapter.getList().size() + headerCount - 1;
        }
        for (int i = first; i <= last; i++) {
            // Positions below headerCount are header rows and have no model.
            if (i >= headerCount) {
                int index = i - headerCount;
                // Positions already held keep their first saveTime, so the stamp is not refreshed
                // while an item stays on screen.
                if (exposedItems.get(i) == null) {
                    BaseViewModel model = adapter.getList().get(index);
                    // Example with indexOffset 3: index 5 gets exposureIndex 2, while index 2
                    // stays 2.
                    if (indexOffset > 0 && index >= indexOffset) {
                        model.exposureIndex = index - indexOffset;
                    } else {
                        model.exposureIndex = index;
                    }
                    model.saveTime = System.currentTimeMillis();
                    exposedItems.put(i, model);
                }
            }
        }
        Logger2.log("exposure", "saveData==" + exposedItems.size());
    }

    public void reportHiddenExposure() {

        List<Integer> specifiedList = new ArrayList<>();
        //得到第一个可见的条目位置
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Partly visible positions are used here, so an entry is reported only after its row has
        // left the screen entirely.
        int first = layoutManager.findFirstVisibleItemPosition();
        if (first < 0) {
            return;
        }
        //得到最后一个可见的条目位置
        int last = layoutManager.findLastVisibleItemPosition();
        if (last > adapter.getList().size() + headerCount - 1) {
            last = adapter.getList().size() + headerCount - 1;
        }
        //循环获取所有可曝光的列表
        for (int i = first; i <= last; i++) {
            specifiedList.add(i);
        }
        // Keys are collected and removed after the loop because removing from the HashMap while
        // iterating its keySet would throw ConcurrentModificationException.
        List<Integer> removeKeys = new ArrayList<>();
        for (Integer key : exposedItems.keySet()) {
            if (!specifiedList.contains(key)) {
                BaseViewModel model = exposedItems.get(key);
                // listener must be set by now; entries whose saveTime is not positive are dropped
                // without a report.
                if (model != null && model.saveTime > 0) {
                    listener.exposure(model);
                }
                removeKeys.add(key);
            }
        }
        for (int i = 0; i < removeKeys.size(); i++) {
            exposedItems.remove(removeKeys.get(i));
        }
        Logger2.log("exposure", "saveData==" + exposedItems.size());
    }

    /**
     * Gives every held entry the same current time. put on an existing key is not a structural
     * change, so iterating the keySet stays valid.
     */
    public void onRegister() {
        if (exposedItems != null) {
            long now = System.currentTimeMillis();
            for (Integer key : exposedItems.keySet()) {
                BaseViewModel model = exposedItems.get(key);
                if (model != null) {
                    model.saveTime = now;
                    exposedItems.put(key, model);
                    Logger2.log("exposure", "onRegister==" + key);

                }
            }
        }
    }

    /**
     * Reports each held entry with a positive saveTime but leaves the map as it is, so onRegister
     * can later restamp the same items.
     */
    public void onUnregister() {
        if (exposedItems != null) {
            for (Integer key : exposedItems.keySet()) {
                BaseViewModel model = exposedItems.get(key);
                Logger2.log("exposure", "onUnregister==" + key);
                if (model != null && model.saveTime > 0) {
                    listener.exposure(model);
                }
            }
        }
    }

    /**
     * Returns the live map, so changes made by callers affect the tracker.
     */
    public HashMap<Integer, BaseViewModel> getExposedItems() {
        return exposedItems;
    }

    public interface ExposureListener {
        void exposure(BaseViewModel model);
    }
}
