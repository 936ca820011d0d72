/*
 * A TextView that cuts its text to a set number of lines during measurement and, when collapsed,
 * ends the last kept line with an ellipsis string. The full string, the expanded flag and a state
 * callback are set together by setText(String, boolean, callback). onMeasure lays out the full
 * string at the current width, picks one of three cases, shows the full or shortened text, reports
 * the case to the callback and sets its height to the lines kept. setChanged flips the flag and
 * forces a new measure pass.
 */
package com.misatix.expandlayout;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandTextView extends AppCompatTextView {

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean mExpanded = false;
    /**
     * Keeps the full string even while the displayed text is shortened; getFullText returns this
     * one.
     */
    private String mText;
    private ExpandStateCallback mCallback = null;
    private int maxLineCount;
    private String ellipsizeText;


    void setMaxLineCount(int maxLineCount) {
        this.maxLineCount = maxLineCount;
    }

    void setEllipsizeText(String ellipsizeText) {
        this.ellipsizeText = ellipsizeText;
    }

    public String getFullText(){
        return mText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Line breaks are computed for the full string at the width left after horizontal padding,
        // so the cut follows the real wrapping.
        StaticLayout staticLayout = new StaticLayout(mText, getPaint(),
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);
        int mNewLineCount;
        if (staticLayout.getLineCount() > maxLineCount) {
            if (!mExpanded) {
                mNewLineCount = maxLineCount;
                if (mCallback != null) {
                    mCallback.onCollapsed();
                }
                float shorterWidth = getPaint().measureText(ellipsizeText);
                int lastLineStart = staticLayout.getLineStart(mNewLineCount - 1);
                int lastLineEnd = staticLayout.getLineEnd(mNewLineCount - 1);
                String lastLineString = mText.substring(lastLineStart, lastLineEnd);
                // cut off enough trailing characters to make room for the ellipsis
                int offset = 0;
                // Walks back from the end of the last kept line until the removed tail is at least
                // as wide as the ellipsis. Example: an ellipsis of 12 px and 5 px characters in
                // "abcdef" give "f" 5, "ef" 10, "def" 15, so offset is 3 and the line becomes
                // "abc" plus the ellipsis. If no tail is wide enough, offset stays 0 and the line
                // holds only the ellipsis.
                for (int i = lastLineString.length() - 1; i >= 0; i--) {
                    String substring = lastLineString.substring(i);
                    float measureText = getPaint().measureText(substring);
                    if (measureText >= shorterWidth) {
                        offset = i;
                        break;
                    }
                }
                String replacement = lastLineString.substring(0, offset) + ellipsizeText;
                setText(mText.substring(0, lastLineStart) + replacement);
            } else {
                mNewLineCount = staticLayout.getLineCount();
                if (mCallback != null) {
                    mCallback.onExpanded();
                }
                setText(mText);
            }
        } else {
            mNewLineCount = staticLayout.getLineCount();
            if (mCallback != null) {
                mCallback.onNoOverflow();
            }
            setText(mText);
        }
        // Height is the first line's height times the lines kept plus vertical padding, then 7.5
        // is added and the result is truncated: 40 px lines, 3 kept and 10 px padding on each side
        // give 140 + 7.5, measured as 147.
        float height = 0;
        if (mNewLineCount > 0) {
            Rect lineBounds = new Rect();
            staticLayout.getLineBounds(0, lineBounds);
            float lineHeight = lineBounds.height();
            height += lineHeight * mNewLineCount;
        }
        height += getPaddingTop();
        height += getPaddingBottom();
        setMeasuredDimension(getMeasuredWidth(), (int) (height + 7.5));
    }

    void setText(String text, boolean expand, ExpandStateCallback callback) {
        mText = text;
        mExpanded = expand;
        mCallback = callback;
        setText(mText);
    }

    void setChanged(boolean changed) {
        // The new flag takes effect only in the next onMeasure, which requestLayout schedules.
        mExpanded = changed;
        requestLayout();
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    interface ExpandStateCallback {
        void onExpanded();

        void onCollapsed();

        void onNoOverflow();
    }
}
