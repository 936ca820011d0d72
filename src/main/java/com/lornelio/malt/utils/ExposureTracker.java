/*
 * Tracks which items of a staggered-grid RecyclerView have been fully shown, and passes each one
 * to a listener once it leaves view. The scroll listener added in the constructor calls
 * recordExposure when scrolling stops while the refresh layout is idle. It calls flushHiddenItems
 * once the summed vertical scroll goes past about 8dp either way. recordExposure stamps each newly
 * seen item with its index and time and stores it in exposedItems. flushHiddenItems reports
 * entries that are no longer fully visible and drops them. The map is keyed by layout position,
 * headers included, and every method here shares it. The layout manager must be a
 * StaggeredGridLayoutManager for the casts to succeed.
 */
package com.lornelio.malt.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.vm.BaseViewModel;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用来处理recyclerview的item的曝光事件.
 */
public class ExposureTracker {

    /**
     * 用来将曝光数据拿出来
     */
    private HashMap<Integer, BaseViewModel> exposedItems = new HashMap<>();
    /**
     * Holds only data items, so a layout position maps to index position minus headerCount in
     * adapter.getList().
     */
    private BaseWrapperRecyclerAdapter<BaseViewModel> adapter;
    private RecyclerView recyclerView;
    /**
     * Number of leading layout positions taken by headers. Both scans skip them, and it is 0 until
     * setHeaderCount is called.
     */
    private int headerCount;
    private ExposureListener listener;
    private com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    /**
     * Vertical scroll in pixels summed since the last flush. It goes back to 0 after each flush.
     */
    private int scrollOffset;
    /**
     * When positive, data indices at or past it have their exposureIndex lowered by it. For
     * example, footerCount 3 and data index 5 give exposureIndex 2.
     */
    private int footerCount;

    public ExposureTracker(RecyclerView recyclerView, BaseWrapperRecyclerAdapter<BaseViewModel> adapter,
                           com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(createScrollListener());
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setListener(ExposureListener listener) {
        this.listener = listener;
    }

    protected RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only records once scrolling has settled and the refresh layout is in its None
                // state, so items passed during a fling or a pull-to-refresh are not recorded.
                if (refreshLayout.getState() == RefreshState.None && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recordExposure();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The bound is checked before dy is added, so the offset grows while it is inside
                // ±8dp. The first callback that finds it outside flushes and resets, and that
                // callback's dy is dropped. For example, at density 1 the bound is 8px: dy 5 then
                // dy 6 give 11, and the next callback flushes.
                if (scrollOffset < DensityUtils.dpToPx(recyclerView.getContext(), 8) &&
                        scrollOffset > -DensityUtils.dpToPx(recyclerView.getContext(), 8)) {
                    scrollOffset += dy;
                } else {
                    flushHiddenItems();
                    scrollOffset = 0;
                }
            }
        };
    }

    /**
     * 记录曝光信息.
     */
    public void recordExposure() {

        // Any other layout manager type throws ClassCastException here.
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null)
            return;

        // The merged range is clamped to real data positions. A negative start (no position found)
        // becomes 0, and the end is capped at size - 1 + headerCount. For example, 10 items with 1
        // header cap it at 10.
        int[] ranges = getFullyVisibleRange(layoutManager);
        if (ranges[0] < 0) {
            ranges[0] = 0;
        }
        if (ranges[1] > adapter.getList().size() - 1 + headerCount) {
            ranges[1] = adapter.getList().size() - 1 + headerCount;
        }
        for (int i = ranges[0]; i <= ranges[1]; i++) {
            //header 不参入统计
            if (i < headerCount) {
                continue;
            }
            int adapterPos = i - headerCount;
            // Returns null for positions that have no laid-out view, and those are skipped.
            View cardView = layoutManager.findViewByPosition(i);
            if (cardView == null) {
                continue;
            }

            Rect parentRect = new Rect();
            cardView.getLocalVisibleRect(parentRect);
            int parentHeight = cardView.getHeight();
            // A local visible rect whose bottom equals the view height means the bottom edge is
            // not clipped. The map check means only the first sighting is stored, so saveTime
            // keeps that first time until the item is flushed.
            if (exposedItems.get(i) == null && parentRect.bottom == parentHeight) {
                BaseViewModel viewModel = adapter.getList().get(adapterPos);
                if (footerCount > 0 && adapterPos >= footerCount) {
                    viewModel.exposureIndex = adapterPos - footerCount;
                } else {
                    viewModel.exposureIndex = adapterPos;
                }
                viewModel.saveTime = System.currentTimeMillis();
                // Keyed by layout position, not by data index, which matches the keys
                // flushHiddenItems compares against.
                exposedItems.put(i, viewModel);
            }
        }
    }

    /**
     * Takes the smallest first position and the largest last position over all spans.
     */
    private int[] getFullyVisibleRange(StaggeredGridLayoutManager layoutManager) {
        int[] firstFullPos = new int[layoutManager.getSpanCount()];
        int[] lastFullPos = new int[layoutManager.getSpanCount()];
        layoutManager.findFirstCompletelyVisibleItemPositions(firstFullPos);
        layoutManager.findLastCompletelyVisibleItemPositions(lastFullPos);
        return mergeRange(firstFullPos, lastFullPos);
    }

    private int[] getVisibleRange(StaggeredGridLayoutManager layoutManager) {
        int[] firstFullPos = new int[layoutManager.getSpanCount()];
        int[] lastFullPos = new int[layoutManager.getSpanCount()];
        layoutManager.findFirstVisibleItemPositions(firstFullPos);
        layoutManager.findLastVisibleItemPositions(lastFullPos);
        return mergeRange(firstFullPos, lastFullPos);
    }

    /**
     * Expects arrays of at least one element, which a span count of one or more gives. For
     * example, firsts {4,3} and lasts {9,10} merge to {3,10}.
     */
    private int[] mergeRange(int[] first, int[] last) {
        int min = first[0];
        int max = last[0];
        for (int i = 1; i < first.length; i++) {
            if (min > first[i]) {
                min = first[i];
            }
        }
        for (int i = 1; i < last.length; i++) {
            if (max < last[i]) {
                max = last[i];
            }
        }
        return new int[]{min, max};
    }

    /**
     * 当滚动过程中，某个位置的ui恰好滚到了除屏幕之外，那么该曝光过程应该被汇报
     * 滑动即有可能飞过了某个状态
     */
    public void flushHiddenItems() {
        //获取当前的可视区域
        List<Integer> curVisibles = new ArrayList<>();
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null)
            return;
        // Uses the partly visible range here. The bottom-edge check below then narrows it to the
        // same rule recordExposure uses.
        int[] ranges = getVisibleRange(layoutManager);
        if (ranges[0] < 0) {
            ranges[0] = 0;
        }
        if (ranges[1] > adapter.getList().size() - 1 + headerCount) {
            ranges[1] = adapter.getList().size() - 1 + headerCount;
        }
        for (int i = ranges[0]; i <= ranges[1]; i++) {
            //header 不参入统计
            if (i < headerCount) {
                continue;
            }
            View cardView = layoutManager.findViewByPosition(i);
            if (cardView == null) {
                continue;
            }

            Rect parentRect = new Rect();
            cardView.getLocalVisibleRect(parentRect);

            int parentHeight = cardView.getHeight();
            // An item whose top is still on screen but whose bottom has slipped off does not count
            // as visible, so it is reported and removed.
            if (parentRect.bottom == parentHeight) {
                curVisibles.add(i);
            }
        }


        List<Integer> scrollHiddens = new ArrayList<>();
        //由于曝光的记录是事后追溯滑动过程中的重要节点，因此需要知道哪些是不在当前可视区内的而曝光记录中有记录的
        for (Integer pos : exposedItems.keySet()) {
            if (curVisibles.contains(pos)) {
                continue;
            }
            BaseViewModel viewModel = exposedItems.get(pos);
            // Entries from recordExposure always carry a set time. The saveTime check only filters
            // entries put in the map some other way.
            if (viewModel != null && viewModel.saveTime > 0) {
                listener.exposure(viewModel);
            }
            // Each hidden entry is removed whether or not it was reported.
            scrollHiddens.add(pos);
        }

        //将不再展现的uiList去除
        for (int i = 0; i < scrollHiddens.size(); i++) {
            exposedItems.remove(scrollHiddens.get(i));
        }

    }

    /**
     * 刷新所有的item曝光的保存时间
     */
    public void refreshExposureTime() {
        if (exposedItems == null || exposedItems.size() <= 0) {
            return;
        }
        // All entries share one timestamp. The put replaces the value of an existing key, which is
        // not a structural change, so it does not break the keySet iteration.
        long currentTime = System.currentTimeMillis();
        for (Integer pos : exposedItems.keySet()) {
            BaseViewModel viewModel = exposedItems.get(pos);
            if (viewModel != null) {
                viewModel.saveTime = currentTime;
                exposedItems.put(pos, viewModel);
                Logger2.log("exposure", "onRegister==" + pos);
            }
        }
    }

    /**
     * 汇报所有的 曝光PV
     */
    public void reportAllExposure() {
        if (exposedItems == null || exposedItems.size() <= 0) {
            return;
        }
        // Reports every held entry but leaves the map as it is, so a later flushHiddenItems can
        // report the same items again.
        for (Integer pos : exposedItems.keySet()) {
            BaseViewModel viewModel = exposedItems.get(pos);
            Logger2.log("exposure", "onRegister==" + pos);
            if (viewModel != null && viewModel.saveTime > 0) {
                listener.exposure(viewModel);
            }
        }
    }

    /**
     * Returns the live map, not a copy, so callers' changes affect tracking directly.
     */
    public HashMap<Integer, BaseViewModel> getExposedMap() {
        return exposedItems;
    }


    public interface ExposureListener {
        void exposure(BaseViewModel data);
    }

}
