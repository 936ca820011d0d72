/*
 * Cycles through a list of strings in a text switcher. setTexts copies the list, builds the text
 * views from the size, color, length and gravity settings, shows the item at the current index,
 * and schedules a repeating task on a Handler. That task advances the index, wrapping to 0, every
 * interval milliseconds after a first delay. stop clears all pending tasks on that Handler, and
 * start schedules the loop again from the current index. Style setters must be called before
 * setTexts, because the factory reads them only when it builds the views.
 */
package com.lornelio.malt.biz.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lornelio.malt.biz.R;
import com.solnorio.android.common.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮番文字公告
 */
public class RollingTextView extends TextSwitcher {

    private Context context;

    /**
     * Milliseconds between switches. The loop reads it each time it reposts, so a change applies
     * from the next step.
     */
    private int interval = 1200;//默认间隔1200ms
    /**
     * Delay in milliseconds before the first switch. When it is 0, setTexts and start copy
     * interval into it, so after that it stays nonzero.
     */
    private int startOffset;

    private Handler handler = new Handler();
    /**
     * Animation resources; setTexts skips loading either one when it is -1.
     */
    private int inAnimRes = R.anim.anim_in_default;
    private int outAnimRes = R.anim.anim_out_default;
    /**
     * Size of the last list passed to setTexts; the loop wraps the index when it reaches this
     * count.
     */
    private int itemCount;
    private TextView textView;
    /**
     * Index of the text on screen; setTexts does not reset it.
     */
    private int currentIndex = 0;
    private List<String> texts = new ArrayList<>();
    private float textSize = 13.0f;
    /**
     * String for Color.parseColor; an empty value falls back to the default inside makeView.
     */
    private String textColor = "#ffbd29";
    /**
     * Maximum characters per text view; 0 or less adds no length filter.
     */
    private int maxLength = 0;
    private int gravity = Gravity.CENTER_HORIZONTAL;


    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setTextMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public RollingTextView setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setTextColor(String color) {
        this.textColor = color;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setStartOffect(int startOffect) {
        this.startOffset = startOffect;
    }

    public void setTexts(final List<String> texts) {
        // A null or empty list is ignored, which keeps the previous texts and any running loop.
        if (texts == null || texts.size() == 0) return;
        itemCount = texts.size();
        this.texts.clear();
        this.texts.addAll(texts);

        if (inAnimRes != -1)
            setInAnimation(AnimationUtils.loadAnimation(context, inAnimRes));
        if (outAnimRes != -1)
            setOutAnimation(AnimationUtils.loadAnimation(context, outAnimRes));

        // makeView reads the current field values, so this call is the point where the style
        // settings take effect.
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                textView = new TextView(context);
                // A positive size is applied in dip; otherwise 13 is used in TextView's default
                // unit, sp.
                if (textSize > 0)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
                else
                    textView.setTextSize(13);
                if (maxLength > 0) {
                    textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                }
                if (!TextUtils.isEmpty(textColor))
                    textView.setTextColor(Color.parseColor(textColor));
                else
                    textView.setTextColor(Color.parseColor("#ffbd29"));

                textView.setGravity(gravity);

                return textView;
            }
        });

        setText(texts.get(currentIndex));
        // Cancels any earlier loop before a new one is scheduled, so repeated setTexts calls do
        // not leave two tasks advancing the index.
        stop();
        // A single text is shown without animation or a loop.
        if (texts.size() == 1) return;
        if (startOffset == 0) startOffset = interval;

        // Example: interval 1200, startOffset 0 and three texts give the first switch after 1200
        // ms, then one every 1200 ms, with the index going 0, 1, 2, 0.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentIndex++;
                if (currentIndex >= itemCount) currentIndex = 0;
                setText(RollingTextView.this.texts.get(currentIndex));
                handler.postDelayed(this, interval);
            }
        }, startOffset);
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void start() {
        // Same single-text guard as setTexts. The task reads texts and itemCount, which setTexts
        // fills.
        if (texts.size() == 1) return;
        if (handler == null) handler = new Handler();
        if (startOffset == 0) startOffset = interval;
        // Clears pending tasks first, so calling start twice does not run two loops at once.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Logs the index before each advance.
                Logger2.log("" + this, "mCurrentIndex=" + currentIndex);
                currentIndex++;
                if (currentIndex >= itemCount) currentIndex = 0;
                setText(RollingTextView.this.texts.get(currentIndex));
                handler.postDelayed(this, interval);
            }
        }, startOffset);
    }
}
