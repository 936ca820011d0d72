/*
 * Adapter pages are kept in a sparse map from adapter position to the adapter's page object, and
 * populate() keeps that map in step with a window of offscreenPageLimit positions on each side of
 * curItem. Layout puts each child at the left padding plus its position times the page width, so
 * the scroll offset alone decides what shows; when idle, scrollX equals the page width times
 * curItem. A gesture goes from onInterceptTouchEvent or onTouchEvent through startDrag to
 * settleAfterDrag, which calls setCurrentItem; that starts a Scroller animation that computeScroll
 * drives frame by frame. Every scroll step is reported through dispatchScrolled, and state changes
 * through setScrollState.
 */
package com.lornelio.malt.ui.video.view.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal pager for the full-screen feed and its image carousels, fed by a BasePagerAdapter:
 * it keeps the current page and offscreenPageLimit pages on each side instantiated, lays them
 * out side by side, follows a drag and settles on the nearest page (or the next one on a fling),
 * and reports scroll offsets, the selected page and the scroll state to its listeners.
 */
public class YViewPager extends ViewGroup {

    /**
     * Scroll states passed to onPageScrollStateChanged; setScrollState notifies only when the new
     * state differs from the stored one.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /**
     * Fling threshold in dp, turned into pixels with the screen density in the constructor: at
     * density 3 a fling needs more than 1200 px/s.
     */
    private static final int MIN_FLING_VELOCITY_DP = 400;
    /**
     * Upper bound in milliseconds for a settle animation; smoothScrollTo caps its computed
     * duration at this value.
     */
    private static final int MAX_SETTLE_DURATION = 600;

    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private BasePagerAdapter adapter;
    /**
     * Adapter page objects keyed by adapter position; only positions inside the populate() window
     * stay here, and each entry is passed to destroyItem before it is removed.
     */
    private final SparseArray<Object> items = new SparseArray<>();
    /**
     * Every dispatch loops over a copy of this list, so a listener may add or remove listeners
     * from inside a callback.
     */
    private final List<PageChangeListener> listeners = new ArrayList<>();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on the first touch event and recycled in endDrag, so it exists only during a
     * gesture.
     */
    private VelocityTracker velocityTracker;
    /**
     * Selected adapter position; setCurrentItem and dataSetChanged keep it within 0..count-1, and
     * it is 0 for an empty adapter.
     */
    private int curItem;
    /**
     * Pages kept built on each side of curItem; setOffscreenPageLimit never lets it drop below 1.
     */
    private int offscreenPageLimit = 1;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * Touch-down coordinates used for the slop test; lastX holds the x of the previous move, and
     * each drag step scrolls by the difference.
     */
    private float initialX;
    private float initialY;
    private float lastX;
    /**
     * True while horizontal movement belongs to this pager; endDrag clears it, and so does
     * interception on up or cancel.
     */
    private boolean dragging;

    /**
     * Registered on the adapter in setAdapter, so each change the adapter reports runs
     * dataSetChanged.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public YViewPager(Context context) {
        this(context, null);
    }

    public YViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Paging touch slop: how far a finger must move horizontally before a drag starts.
        touchSlop = configuration.getScaledPagingTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = (int) (MIN_FLING_VELOCITY_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(BasePagerAdapter adapter) {
        // Pages of the previous adapter are destroyed inside one startUpdate/finishUpdate pair,
        // then the map and the child views are cleared.
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(null);
            this.adapter.startUpdate(this);
            for (int i = 0; i < items.size(); i++) {
                this.adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
            }
            this.adapter.finishUpdate(this);
            items.clear();
            removeAllViews();
        }
        this.adapter = adapter;
        // A new adapter always starts at page 0 with the scroll reset, and no onPageSelected is
        // sent.
        curItem = 0;
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
        requestLayout();
    }

    public BasePagerAdapter getAdapter() {
        return adapter;
    }

    public void setOffscreenPageLimit(int limit) {
        // Values below 1 become 1, so the direct neighbours are always built; populate() applies
        // the new window at once.
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // Does nothing without an adapter or with no pages.
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // Out-of-range requests are clamped: with 5 pages, 7 becomes 4 and -1 becomes 0.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        // Computed before curItem is overwritten, so onPageSelected fires only on a real change,
        // after the scroll has started or finished.
        boolean changed = item != curItem;
        curItem = item;
        populate();
        int destX = getPageWidth() * item;
        // Before the first layout the width is 0 and there is nothing to animate, so the jump path
        // is taken.
        if (smoothScroll && getWidth() > 0) {
            smoothScrollTo(destX, 0);
        } else {
            // Jump path: stops any running animation, places the scroll, reports the position once
            // and goes idle.
            scroller.forceFinished(true);
            scrollTo(destX, 0);
            dispatchScrolled(getScrollX());
            setScrollState(SCROLL_STATE_IDLE);
        }
        if (changed) {
            for (PageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public void addOnPageChangeListener(PageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(PageChangeListener listener) {
        listeners.remove(listener);
    }

    private int getPageWidth() {
        // Width of one page without horizontal padding; every scroll target and layout offset is a
        // multiple of it.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void dataSetChanged() {
        int count = adapter.getCount();
        // Iterates from the end because removeAt shifts the indices of later entries.
        for (int i = items.size() - 1; i >= 0; i--) {
            int position = items.keyAt(i);
            if (position >= count || adapter.getItemPosition(items.valueAt(i)) == -2) { // -2, POSITION_NONE: the adapter has no such page any more
                adapter.destroyItem(this, position, items.valueAt(i));
                items.removeAt(i);
            }
        }
        // If the current position fell off the end, it moves to the last page (0 when empty) and
        // the scroll jumps there with no animation and no onPageSelected.
        if (curItem >= count) {
            curItem = Math.max(0, count - 1);
            scrollTo(getPageWidth() * curItem, 0);
        }
        populate();
        requestLayout();
    }

    /** Instantiates the pages around the current one and destroys the ones out of range. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // Window clamped to the adapter: curItem 0 with limit 1 gives 0..1; with count 0, end is
        // -1, so nothing is built and every stored page is destroyed.
        int start = Math.max(0, curItem - offscreenPageLimit);
        int end = Math.min(count - 1, curItem + offscreenPageLimit);
        adapter.startUpdate(this);
        // Pages are destroyed before new ones are built, walking backwards so removeAt skips no
        // entry.
        for (int i = items.size() - 1; i >= 0; i--) {
            int position = items.keyAt(i);
            if (position < start || position > end) {
                adapter.destroyItem(this, position, items.valueAt(i));
                items.removeAt(i);
            }
        }
        for (int position = start; position <= end; position++) {
            // Only missing positions are instantiated, so repeated calls keep the pages that
            // exist.
            if (items.get(position) == null) {
                items.put(position, adapter.instantiateItem(this, position));
            }
        }
        if (count > 0) {
            // The page for curItem exists at this point because the loop above built every
            // position of the window.
            adapter.setPrimaryItem(this, curItem, items.get(curItem));
        }
        adapter.finishUpdate(this);
    }

    /**
     * Linear search asking the adapter which stored object owns the child; -1 for views it does
     * not claim, which onLayout then skips.
     */
    private int positionOf(View child) {
        for (int i = 0; i < items.size(); i++) {
            if (adapter != null && adapter.isViewFromObject(child, items.valueAt(i))) {
                return items.keyAt(i);
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent offers; each visible child is measured to exactly one page
        // with padding removed, and negative sizes become 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthSpec, heightSpec);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // After a resize the old pixel offsets no longer fit, so any animation stops and the
        // scroll snaps to curItem at the new page width.
        scroller.forceFinished(true);
        scrollTo(getPageWidth() * curItem, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int pageWidth = getPageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            if (position < 0 || child.getVisibility() == GONE) {
                continue;
            }
            // Position 2 with page width 1080 and no padding lands at left 2160; children sit in
            // content coordinates and the scroll brings them into view.
            int left = getPaddingLeft() + position * pageWidth;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = lastX = ev.getX();
                initialY = ev.getY();
                // A down while an animation is still running grabs the page at once: the animation
                // stops and the gesture is intercepted from the first event.
                dragging = !scroller.isFinished();
                if (dragging) {
                    scroller.forceFinished(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - initialX);
                float dy = Math.abs(ev.getY() - initialY);
                // Interception starts only for movement past the slop that is more horizontal than
                // vertical, leaving vertical gestures to the children.
                if (dx > touchSlop && dx > dy) {
                    startDrag(ev.getX());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent.
        return dragging;
    }

    private void startDrag(float x) {
        dragging = true;
        lastX = x;
        if (getParent() != null) {
            // Once the pager has claimed the gesture, ancestors may no longer intercept it.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An empty pager consumes no touches, so they fall through to the views behind.
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = lastX = ev.getX();
                initialY = ev.getY();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // This path handles gestures that no child took; here the slop test ignores
                // vertical movement.
                if (!dragging && Math.abs(ev.getX() - initialX) > touchSlop) {
                    startDrag(ev.getX());
                }
                if (dragging) {
                    int pageWidth = getPageWidth();
                    // A drag reaches only the neighbours of curItem: with curItem 3 and width
                    // 1000, the scroll stays within 2000..4000. A finger moving left (x falling)
                    // raises scrollX.
                    int minX = pageWidth * Math.max(0, curItem - 1);
                    int maxX = pageWidth * Math.min(adapter.getCount() - 1, curItem + 1);
                    int newX = (int) Math.max(minX, Math.min(maxX, getScrollX() + (lastX - ev.getX())));
                    lastX = ev.getX();
                    scrollTo(newX, 0);
                    dispatchScrolled(newX);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity in pixels per second, capped at the system's maximum fling
                    // velocity; a negative value means the finger moved left.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    settleAfterDrag((int) velocityTracker.getXVelocity());
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled drag animates back to the current page.
                    setCurrentItem(curItem, true);
                }
                endDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void endDrag() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** A fling goes one page in its direction; otherwise the page more than half shown wins. */
    private void settleAfterDrag(int velocityX) {
        int pageWidth = getPageWidth();
        // With no width the scroll stays where the drag left it.
        if (pageWidth <= 0) {
            return;
        }
        // fromPage is the page whose left edge is at or left of the scroll: scrollX 2600 with
        // width 1000 gives page 2 and offset 0.6.
        int fromPage = getScrollX() / pageWidth;
        float offset = (getScrollX() - fromPage * pageWidth) / (float) pageWidth;
        int target;
        // A fast leftward fling goes to fromPage+1 and a fast rightward one to fromPage, whatever
        // the offset; otherwise offset 0.6 picks page 3 and 0.4 picks page 2. setCurrentItem
        // clamps a target past the end.
        if (Math.abs(velocityX) > minFlingVelocity) {
            target = velocityX < 0 ? fromPage + 1 : fromPage;
        } else {
            target = offset > 0.5f ? fromPage + 1 : fromPage;
        }
        setCurrentItem(target, true);
    }

    private void smoothScrollTo(int x, int y) {
        int dx = x - getScrollX();
        // Already at the target: no animation, straight to idle.
        if (dx == 0) {
            scroller.forceFinished(true);
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        int width = Math.max(1, getPageWidth());
        // Duration grows with the distance in pages: half a page takes 300 ms, one page 400 ms,
        // and two pages or more hit the 600 ms cap.
        int duration = Math.min(MAX_SETTLE_DURATION, (int) ((Math.abs(dx) / (float) width + 1) * 200));
        scroller.startScroll(getScrollX(), getScrollY(), dx, y - getScrollY(), duration);
        // Schedules the next frame, in which computeScroll moves the animation on.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current value and asks for another frame; the first
        // frame after it finishes puts a settling pager into the idle state.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            dispatchScrolled(scroller.getCurrX());
            postInvalidateOnAnimation();
        } else if (scrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void dispatchScrolled(int scrollX) {
        int pageWidth = getPageWidth();
        if (pageWidth <= 0) {
            return;
        }
        // Splits scrollX into the page at the left edge and the distance past it: 2600 at width
        // 1000 reports position 2, offset 0.6 and 600 px.
        int position = scrollX / pageWidth;
        int offsetPixels = scrollX - position * pageWidth;
        float offset = offsetPixels / (float) pageWidth;
        for (PageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        for (PageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
