// Stand-in for the company-internal "sunflower" view library: the load-more footer that the unique adapter shows
// below its items. It inflates the layout a subclass names (or builds a spinner and a label when the layout is 0)
// and switches between a loading state and a "no more data" state, writing the matching text into the first
// TextView of the layout and showing the first ProgressBar only while loading.
package com.dahuo.sunflower.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseLoadMoreFooterView extends FrameLayout {

    private String mLoadingText = "正在加载...";
    private String mNoMoreText = "没有更多了";
    private TextView mTextView;
    private ProgressBar mProgressBar;

    public BaseLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public BaseLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        init(context, attrs);
    }

    /** The footer's layout, or 0 for the built-in spinner and label. */
    public abstract int getLoadMoreLayoutResource();

    protected void init(Context context, AttributeSet attrs) {
        int layout = getLoadMoreLayoutResource();
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this, true);
        } else {
            addView(defaultContent(context));
        }
        mTextView = first(this, TextView.class);
        mProgressBar = first(this, ProgressBar.class);
        showLoading();
    }

    public String getLoadingText() {
        return mLoadingText;
    }

    public String getNoMoreText() {
        return mNoMoreText;
    }

    public void setLoadingText(int resId) {
        setLoadingText(getContext().getString(resId));
    }

    public void setLoadingText(String text) {
        mLoadingText = text;
    }

    public void setNoMoreText(int resId) {
        setNoMoreText(getContext().getString(resId));
    }

    public void setNoMoreText(String text) {
        mNoMoreText = text;
    }

    public void showLoading() {
        updateText(getLoadingText(), true);
    }

    public void showNoMore() {
        updateText(getNoMoreText(), false);
    }

    protected void updateText(String text, boolean isLoading) {
        if (mTextView != null) {
            mTextView.setText(text);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    private static View defaultContent(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(context);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        row.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        TextView label = new TextView(context);
        label.setPadding(padding / 2, 0, 0, 0);
        row.addView(label);
        row.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static <V extends View> V first(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
