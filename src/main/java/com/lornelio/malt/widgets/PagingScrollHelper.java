/*
 * Makes a RecyclerView snap by whole pages, one page being the RecyclerView's own width or height.
 * A scroll listener keeps a running total of the scrolled distance, and a touch listener saves
 * that total as the settled position when a gesture begins. A fling, or the scroll stopping after
 * a drag, is turned into a move of one page forward or back, or a return to the settled page. A
 * single ValueAnimator is reused to scroll from the current total to the target page and to notify
 * the page listener when it ends. attachToRecyclerView must be called first, with a layout manager
 * already set, before the other methods work.
 */
package com.lornelio.malt.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * recyclerview整页滚动
 */
public class PagingScrollHelper {
    RecyclerView recyclerView = null;
    private MyOnScrollListener scrollListener = new MyOnScrollListener();
    private MyOnFlingListener flingListener = new MyOnFlingListener();
    //总共Y轴滚动的大小
    private int totalScrollY = 0;
    //总共X轴滚动的大小
    private int totalScrollX = 0;
    //当前RecyclerView停留时的Y轴的大小
    int settledY = 0;
    //当前RecyclerView停留时的X轴的大小
    int settledX = 0;
    private Orientation orientation = Orientation.HORIZONTAL;
    ValueAnimator animator = null;
    private TouchListener touchListener = new TouchListener();
    PageChangeListener pageChangeListener;
    /**
     * True between gestures; the first touch event after it is set saves the current totals as the
     * settled position.
     */
    private boolean idle = true;

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    enum Orientation {
        /**
         * 水平滚动
         */
        HORIZONTAL,
        /**
         * 垂直滚动
         */
        VERTICAL,
        NULL
    }

    public class TouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the first event of a gesture saves the position, so the settled page is where
            // the gesture began, not where it is now.
            if (idle) {
                idle = false;
                //更新当前的停留位置
                settledY = totalScrollY;
                settledX = totalScrollX;
            }
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                idle = true;
            }
            // Returning false leaves the RecyclerView to handle the touch normally.
            return false;
        }
    }


    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new IllegalArgumentException("recycleView must be not null");
        }
        this.recyclerView = recyclerView;
        // The helper replaces any fling, scroll and touch listeners already set on the view, then
        // reads the orientation from the layout manager.
        this.recyclerView.setOnFlingListener(flingListener);
        this.recyclerView.setOnScrollListener(scrollListener);
        this.recyclerView.setOnTouchListener(touchListener);
        reset();
    }

    /**
     * 重置所有初始参数
     */
    public void reset() {
        // With no layout manager yet, the orientation and totals are left as they were; call reset
        // again after setting one.
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm == null) {
            return;
        }
        //根据LayoutManager判断方向
        if (lm.canScrollVertically()) {
            orientation = Orientation.VERTICAL;
        } else if (lm.canScrollHorizontally()) {
            orientation = Orientation.HORIZONTAL;
        } else {
            orientation = Orientation.NULL;
        }
        //如果当前已经在执行动画的话需要停止掉动画
        if (animator != null) {
            animator.cancel();
        }
        //重置所有的滚动参数
        settledX = settledY = totalScrollX = totalScrollY = 0;
    }

    /**
     * @param pageIndex 要滚动到的页数
     */
    public void scrollToPage(int pageIndex) {
        int curPos;
        // The first call goes through onFling with zero velocity only to create the animator,
        // which also starts a move back to the settled page.
        if (animator == null) {
            // 根据给定的页数根据fling滚动
            flingListener.onFling(0, 0);
        }
        if (animator != null) {
            if (orientation == Orientation.VERTICAL) {
                curPos = totalScrollY;
            } else {
                curPos = totalScrollX;
            }
            int endValue;
            if (orientation == Orientation.VERTICAL) {
                endValue = recyclerView.getHeight() * pageIndex;
            } else {
                endValue = recyclerView.getWidth() * pageIndex;
            }
            // The target is the page index times the page size from offset 0; if the view already
            // sits there, no animation starts.
            if (curPos != endValue) {
                this.animator.setIntValues(curPos, endValue);
                animator.start();
            }
        }
    }

    /**
     * 根据滚动的位置获取当前停留在第多少页
     *
     * @return 当前滚动到第几页
     */
    private int getCurrentPage() {
        // Both sizes are checked whatever the orientation, so a view with either size at 0 reports
        // page 0 and avoids dividing by zero.
        if (recyclerView.getHeight() == 0 || recyclerView.getWidth() == 0) {
            return 0;
        }
        //根据每次滚动的Y 或者 X 除以RecyclerView的高度 和 宽度来算
        return orientation == Orientation.VERTICAL ?
                totalScrollY / recyclerView.getHeight() : totalScrollX / recyclerView.getWidth();
    }

    private int getSettledPage() {
        if (recyclerView.getHeight() == 0 || recyclerView.getWidth() == 0) {
            return 0;
        }
        //根据每次滚动的Y 或者 X 除以RecyclerView的高度 和 宽度来算
        return orientation == Orientation.VERTICAL ?
                settledY / recyclerView.getHeight() : settledX / recyclerView.getWidth();
    }

    public class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            //newState滚动状态 且在水平方向上有能滑动的控件
            if (newState == RecyclerView.SCROLL_STATE_IDLE && orientation != Orientation.NULL) {
                //当前滚动总距离-当前滚动位置距离/2 大于0 说明是要到下页开始位置，
                if (orientation == Orientation.VERTICAL) {//垂直方向的项目
                    final boolean needScrollNext = Math.abs(totalScrollY - settledY) > recyclerView.getHeight() / 2;
                    final int dy = needScrollNext ? (totalScrollY - settledY >= 0 ? 1000 : -1000) : 0;
                    flingListener.onFling(0, dy);
                } else {//水平方向的项目
                    final boolean needScrollNext = Math.abs(totalScrollX - settledX) > recyclerView.getWidth() / 2;
                    final int dx = needScrollNext ? (totalScrollX - settledX >= 0 ? 1000 : -1000) : 0;
                    flingListener.onFling(dx, 0);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // This also runs for the animator's own scrollBy calls, so the totals always match the
            // real offset.
            totalScrollY += dy;
            totalScrollX += dx;
        }
    }

    /**
     * {最后手指离开屏幕的fling回调}
     */
    public class MyOnFlingListener extends RecyclerView.OnFlingListener {

        @Override
        public boolean onFling(int velocityX, int velocityY) {
            // Returning false for a layout that cannot scroll lets the RecyclerView handle the
            // fling itself.
            if (orientation == Orientation.NULL) {
                return false;
            }
            // Only the sign of the velocity counts. From settled page 2, any negative velocity
            // aims at page 1, any positive one at page 3, and zero at page 2 again.
            int curPage = getSettledPage();
            int startPos;
            int endPos;
            if (orientation == Orientation.VERTICAL) {
                startPos = totalScrollY;
                if (velocityY < 0) {
                    curPage--;
                } else if (velocityY > 0) {
                    curPage++;
                }
                endPos = curPage * recyclerView.getHeight();
            } else {
                startPos = totalScrollX;
                if (velocityX < 0) {
                    curPage--;
                } else if (velocityX > 0) {
                    curPage++;
                }
                endPos = curPage * recyclerView.getWidth();
            }
            // Only the lower bound is clamped here, so a backward fling from page 0 stays at 0.
            if (endPos < 0) {
                endPos = 0;
            }
            if (animator == null) {
                animator = ValueAnimator.ofInt(startPos, endPos);
                animator.setDuration(300);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame scrolls by the gap between the animated value and the current
                        // total, so the view reaches the target even if it moved on its own during
                        // the animation.
                        int value = (int) animation.getAnimatedValue();
                        if (orientation == Orientation.VERTICAL) {
                            int dy = value - totalScrollY;
                            recyclerView.scrollBy(0, dy);
                        } else {
                            int dx = value - totalScrollX;
                            recyclerView.scrollBy(dx, 0);
                        }
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Also runs when the animator is cancelled, since ValueAnimator.cancel()
                        // ends the animation, so a new fling reports a page change and moves the
                        // settled position first.
                        if (pageChangeListener != null) {
                            pageChangeListener.onPageChange(getCurrentPage());
                        }
                        //直接停止滚动掉当前RecyclerView内部的滚动
                        recyclerView.stopScroll();
                        // 设置当前停靠的位置为最新的值
                        settledY = totalScrollY;
                        settledX = totalScrollX;
                    }
                });
            } else {// 动画已经创建完成的话
                // Reusing one animator means its listeners are added only once; the new start and
                // end values are set after the cancel.
                animator.cancel();
                // 重新设置当前执行的动画起点与终点的值
                animator.setIntValues(startPos, endPos);
            }
            animator.start();
            // Returning true consumes the fling, so the RecyclerView does not run its own fling on
            // top of the animation.
            return true;
        }
    }

    public interface PageChangeListener {
        void onPageChange(int index);
    }
}
