/*
 * Reports which tagged items of a RecyclerView are exposed, either when scrolling comes to rest or
 * after a delayed reset. getVisibleViews reads the visible position range from the layout manager,
 * passes each item view to recordViewCount, and sends the collected beans to the track data
 * manager as one list. If an item carries a child-list tag, that child is searched too. A nested
 * RecyclerView adds to the same list, and any other view group is scanned child by child by
 * recordChildViewCount. Views whose exposure level is 0 have their earlier exposure record
 * removed.
 */
package com.solnorio.android.trackdata.listener;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.trackdata.util.LayoutPositionUtils;
import com.solnorio.android.trackdata.view.ExposureHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 针对RecyclerView数据源曝光监听
 */
public class ExposureListenerForRecycleview extends RecyclerView.OnScrollListener {

    private static final String TAG = ExposureListenerForRecycleview.class.getSimpleName();
    private boolean mVisible;
    private RecyclerView mRecyclerView;
    /**
     * Holds the delayed reset task; resetExposure clears this handler before posting, so several
     * quick calls collapse into one scan 300 ms after the last call.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Handler mExposureHandler = new Handler(Looper.getMainLooper());

    public ExposureListenerForRecycleview(RecyclerView recyclerView) {
        super();
        Log.e("RecyclerView", "ExposureListenerForRecycleview/RecyclerView-----" + recyclerView);
        this.mRecyclerView = recyclerView;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state starts a scan, so nothing is reported while the list is being
        // dragged or is still settling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Log.e("RecyclerView", "ExposureListenerForRecycleview/newState-----" + newState);
            getVisibleViews(recyclerView, null, false);
        }
    }

    public void resetExposure() {
        Log.e(TAG, "resetExposure……");
        // Cancels any pending scan, so only the scan from the most recent call runs.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getVisibleViews(mRecyclerView, null, false);
                setVisible(true);
            }
        }, 300);
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }


    /**
     * Fills result with exposed beans from the visible rows of view; when flag is false this call
     * owns the list and reports it, when true it only adds to a list owned by an outer call.
     */
    private static void getVisibleViews(RecyclerView view, List<TrackBusinessBean> result,
                                        boolean flag) {
        Log.i("expouse_rv_show", "1-getVisibleViews：" + view +
                "<---visibile--->" + view );
        Log.i("expouse_rv_show", "1-getVisibleViews：" + view +
                "<---visibile--->" + view.getVisibility());
        Log.i("expouse_rv_show", "1-getVisibleViews：" + view +
                "<---visibile--->" + view.isShown());
        Log.i("expouse_rv_show", "1-getVisibleViews：" + view +
                "<---visibile--->" + view.getGlobalVisibleRect(new Rect()));

        // A list that is hidden, not shown through its parent chain, or fully off screen adds
        // nothing, so nested lists out of sight contribute no beans.
        if (view == null
                || view.getVisibility() != View.VISIBLE
                || !view.isShown()
                || !view.getGlobalVisibleRect(new Rect())
        ) {
            return;
        }
        Log.i("expouse_rv_show", "2-getVisibleViews：" +
                "<---visibile--->" + view.getVisibility());
        try {
            Log.i("expouse_rv_show", "3-getVisibleViews:" +
                    "<---visibile--->" + view.getVisibility());
            int[] range = new int[2];
            RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
            // GridLayoutManager is checked before LinearLayoutManager because it is a subclass; in
            // the other order the grid branch could never run. Any other layout manager leaves
            // range at {0, 0}, so only position 0 is examined.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager layoutManagerTemp = (GridLayoutManager) layoutManager;
                range = LayoutPositionUtils.getVisiblePositions(layoutManagerTemp);
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                range = LayoutPositionUtils.getVisiblePositions(linearLayoutManager);
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                range = LayoutPositionUtils.getVisiblePositions(staggeredGridLayoutManager);
            }
            Log.i("expouse_rv_show", "4-getVisibleViews:" +
                    "<---range.length--->" + range.length);
            if (range == null || range.length < 2) {
                return;
            }
            Log.i("expouse_rv_show", "屏幕内可见条目的起始位置："+range[0]+"---" +
                    ""+ range[1]);
            // A top-level call starts a new list; nested calls pass the outer list down, so all
            // beans go out in one report.
            if (result == null) {
                result = new ArrayList<>();
            }
            // Both ends are inclusive: a range of {3, 6} visits positions 3, 4, 5 and 6. Positions
            // with no view laid out return null and are skipped.
            for (int i = range[0]; i <= range[1]; i++) {
                if (layoutManager != null) {
                    View itemView = layoutManager.findViewByPosition(i); // 获取当前位置View
                    if (itemView != null) {
                        recordViewCount(itemView, result);
                    }
                }
            }
            if (!flag) {
                TrackDataManager.getInstance().trackExposureList(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1-复用内部计数（判断内部是否有子RecyclerView、子VG）
     */
    private static void recordViewCount(View view, List<TrackBusinessBean> result) {
        //递归
        Object tag = view.getTag(TrackDataManager.TAG_CHILD_LIST_ID);
        // The child-list tag holds a view id; the matching descendant is scanned before the item
        // itself, so nested beans come before the item's own bean in result.
        if (tag instanceof Integer) {
            View contentView = view.findViewById((Integer) tag);
            if (contentView instanceof RecyclerView) {
                getVisibleViews((RecyclerView) contentView, result, true);  //true: 不单独上报，由外层汇总
            } else if (contentView instanceof ViewGroup) {
                recordChildViewCount((ViewGroup) contentView, result);
            }
        }
        // The item is added only if the manager judges it exposed and its stat tag holds a
        // TrackBusinessBean.
        if (TrackDataManager.isViewExposed(view)) {
            Object object = view.getTag(TrackDataManager.TAG_STAT_KEY);
            Log.i("expouse_rv_show", "object=" + object);
            if (object != null && object instanceof TrackBusinessBean) {
                result.add((TrackBusinessBean) object);
            }
        }
    }


    /**
     * 2-复用内部计数（一般Item的矩形区域中内部计数）
     * 判断是否有子RecyclerView
     */
    private static void recordChildViewCount(ViewGroup wrapViewGroup, List<TrackBusinessBean> result) {
        // A hidden group ends the search for its whole subtree.
        if (wrapViewGroup == null || wrapViewGroup.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int index = 0; index < wrapViewGroup.getChildCount(); index++) {
            View subView = wrapViewGroup.getChildAt(index);
            if (subView instanceof ViewGroup) {
                if (subView instanceof RecyclerView) {
                    getVisibleViews((RecyclerView) subView, result, true);
                } else {
                    // Each scan sets a new ScreenExposureTracker, built on this scroll view, as
                    // the scroll listener of every ExposureHorizontalScrollView it finds,
                    // replacing the one set by the previous scan.
                    if (subView instanceof ExposureHorizontalScrollView) {
                        ExposureHorizontalScrollView exposureHorizontalScrollView = (ExposureHorizontalScrollView) subView;
                        exposureHorizontalScrollView.setOnScrollListener(new ScreenExposureTracker(exposureHorizontalScrollView));
                    }
                    recordChildViewCount((ViewGroup) subView, result);
                }
            }
            // Child groups are searched first and then checked for their own stat tag, so a tagged
            // container and its tagged children can all be added.
            final Object object = subView.getTag(TrackDataManager.TAG_STAT_KEY);
            if (object == null) {
                continue;
            }

            if (checkExposureViewDimension(subView)) {
                if (object instanceof TrackBusinessBean) {
                    result.add((TrackBusinessBean) object);
                }
            }
        }
    }

    /**
     * 已经曝光，但缩小到一定程度后又置为未曝光状态
     */
    private static boolean checkExposureViewDimension(View view) {
        // Level 0 removes the exposure record stored under the bean's spm and id-or-index. Level 1
        // counts as exposed. Any other level returns false and changes nothing.
        int level = TrackDataManager.getExposureLevel(view);
        if (level == 0 && view.getTag(TrackDataManager.TAG_STAT_KEY) instanceof TrackBusinessBean) {
            TrackBusinessBean bean = (TrackBusinessBean) view.getTag(TrackDataManager.TAG_STAT_KEY);
            TrackDataManager.getInstance().removeExposure(bean.spm, bean.getIdOrIndex());
        }
        return level == 1;
    }

}
