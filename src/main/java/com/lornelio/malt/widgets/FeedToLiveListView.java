package com.lornelio.malt.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.ToDoCommonRootMO;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of live lessons still to attend at the head of the attention feed and the teacher
 * circle. setData replaces the items: with none the strip hides, else it shows how many wait.
 */
public class FeedToLiveListView extends LinearLayout {

    private final List<ToDoCommonRootMO> mItems = new ArrayList<>();
    private final TextView mCountView;

    public FeedToLiveListView(Context context) {
        this(context, null);
    }

    public FeedToLiveListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mCountView = new TextView(context);
        addView(mCountView);
        setVisibility(GONE);
    }

    public void setData(List<ToDoCommonRootMO> list) {
        mItems.clear();
        if (list != null) {
            mItems.addAll(list);
        }
        mCountView.setText(mItems.size() + " 场直播待参加");
        setVisibility(mItems.isEmpty() ? GONE : VISIBLE);
    }
}
