/*
 * Shows a horizontal RecyclerView of topic chips and reports each topic's exposure at most once
 * per data set. setTopics replaces the list, clears the exposure set, rewinds to the start and
 * posts an exposure check for after layout. The scroll listener checks again each time scrolling
 * settles. startAutoScroll posts a task that repeats every three seconds, scrolling to the item
 * after the first visible one and wrapping to the start at the end. stopAutoScroll and detaching
 * from the window cancel that task. A tap on a chip reports a click with the source and position,
 * then opens the topic's jump URL.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.api.model.RecommendTopicListMo;
import com.lornelio.malt.api.model.StatisticsExtMo;
import com.lornelio.malt.api.model.SubjectMo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The row of recommended topics at the head of a feed list (attention, local, teacher circle):
 * one "#title" chip per topic, a tap opens the topic's page. The row can roll on by itself one
 * topic at a time, and reports each topic the first time it shows, tagged with the list's source.
 */
public class FeedTopicListView extends RecyclerView {

    /**
     * Delay before the first auto-scroll step and between each step after it.
     */
    private static final long ROLL_INTERVAL_MS = 3000L;

    private final List<SubjectMo> topics = new ArrayList<>();
    /**
     * Ids already reported since the last setTopics or stopExposure; checkExposure skips a repeat
     * because HashSet.add returns false for it.
     */
    private final Set<String> exposed = new HashSet<>();
    /**
     * Kept non-null because setTopics turns a null source into an empty string before it goes into
     * the report JSON.
     */
    private String source = "";
    /**
     * Read by every run of the roll task, so clearing it also stops a run that was already queued.
     */
    private boolean rolling;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            if (!rolling || topics.isEmpty()) {
                return;
            }
            LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
            // Example with 5 topics: if the first visible item is 2, the row scrolls to 3. If it
            // is 4, then next is 5, which is not below the size, so the row goes to 0. If topic 4
            // is already fully visible while the first visible is 2, the row also goes back to 0.
            int next = lm.findFirstVisibleItemPosition() + 1;
            // After the last topic the row starts over at the first one.
            if (next >= topics.size() || lm.findLastCompletelyVisibleItemPosition() == topics.size() - 1) {
                next = 0;
            }
            smoothScrollToPosition(next);
            checkExposure();
            // The task posts itself again, so it keeps running until rolling is false or its
            // callbacks are removed.
            postDelayed(this, ROLL_INTERVAL_MS);
        }
    };

    public FeedTopicListView(@NonNull Context context) {
        this(context, null);
    }

    public FeedTopicListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new TopicAdapter());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkExposure();
                }
            }
        });
    }

    /** Shows the page's topics; source names the list they are reported under. */
    public void setTopics(RecommendTopicListMo data, String source) {
        this.source = source == null ? "" : source;
        topics.clear();
        exposed.clear();
        if (data != null && data.content != null) {
            topics.addAll(data.content);
        }
        getAdapter().notifyDataSetChanged();
        scrollToPosition(0);
        // Posted so the check runs after the new items are laid out; before that, the layout
        // manager still reports the old visible positions.
        post(this::checkExposure);
    }

    public List<SubjectMo> getTopics() {
        return topics;
    }

    public void startAutoScroll() {
        removeCallbacks(rollTask);
        // With one topic or none there is nothing to roll, so no task is posted; the
        // removeCallbacks call just before keeps repeated starts from queuing a second task.
        rolling = topics.size() > 1;
        if (rolling) {
            postDelayed(rollTask, ROLL_INTERVAL_MS);
        }
    }

    public void stopAutoScroll() {
        rolling = false;
        removeCallbacks(rollTask);
    }

    /** Reports the topics now on screen that have not been reported since the data came. */
    public void checkExposure() {
        // Nothing is reported while this view or any ancestor is hidden, so exposures only count
        // topics actually on screen.
        if (getVisibility() != VISIBLE || !isShown()) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();
        // findFirstVisibleItemPosition returns NO_POSITION (-1) when no item is laid out.
        if (first < 0) {
            return;
        }
        // The size bound guards against visible positions from a layout not yet updated to a
        // shorter list.
        for (int i = first; i <= last && i < topics.size(); i++) {
            SubjectMo topic = topics.get(i);
            // Topics with no id are never reported.
            if (topic != null && !TextUtils.isEmpty(topic.getId()) && exposed.add(topic.getId())) {
                AppSdk.reportOrganizationExposureRaw("TOPIC", topic.getId(), GsonUtils.toJson(new StatisticsExtMo(source, i)));
            }
        }
    }

    /** Leaving the screen: the topics are reported again when they next show. */
    public void stopExposure() {
        exposed.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting roll task so it does not keep scrolling a view that has left the
        // window.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    private class TopicAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            int pad = ScreenUtils2.dip2px(parent.getContext(), 10);
            // Vertical padding is half the horizontal: 10 dp at the sides and 5 dp at the top and
            // bottom.
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setSingleLine(true);
            tv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            SubjectMo topic = topics.get(position);
            // Falls back to the name when the title is empty; if both are missing, the chip shows
            // just "#".
            String title = !TextUtils.isEmpty(topic.getTitle()) ? topic.getTitle() : topic.getName();
            ((TextView) holder.itemView).setText("#" + (title == null ? "" : title));
            holder.itemView.setOnClickListener(v -> {
                // A chip without a jump URL ignores taps and reports no click.
                if (TextUtils.isEmpty(topic.getJumpUrl())) {
                    return;
                }
                // getAdapterPosition is read at tap time, so the reported position is the chip's
                // position then, not when it was bound.
                AppSdk.reportOrganizationClickRaw("TOPIC", topic.getId(), GsonUtils.toJson(new StatisticsExtMo(source, holder.getAdapterPosition())));
                RouteUtils.openUrl(MediaUtils.getActivity(getContext()), topic.getJumpUrl());
            });
        }

        @Override
        public int getItemCount() {
            return topics.size();
        }
    }
}
