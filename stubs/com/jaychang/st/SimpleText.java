// Stand-in for SimpleText (com.jaychang.st, jaychang, jcenter only, not served by the registry): styles runs of a text
// (chosen by a search string or by offsets) with colours and bold, and makes them clickable with a tag each; a
// clickable run shows its pressed colour while touched.
package com.jaychang.st;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class SimpleText extends SpannableString {
    private final List<Range> ranges = new ArrayList<>();
    private Object[] tags;
    private int textColorRes;
    private int pressedTextColorRes;
    private boolean bold;

    protected SimpleText(CharSequence text) {
        super(text);
    }

    public static SimpleText from(CharSequence text) {
        return new SimpleText(text);
    }

    private void select(List<Range> selected) {
        ranges.clear();
        ranges.addAll(selected);
        tags = null;
        textColorRes = 0;
        pressedTextColorRes = 0;
        bold = false;
    }

    /** selects the first occurrence of target */
    public SimpleText first(String target) {
        List<Range> r = new ArrayList<>();
        int i = toString().indexOf(target);
        if (i >= 0) r.add(Range.create(i, i + target.length()));
        select(r);
        return this;
    }

    /** selects every occurrence of target */
    public SimpleText all(String target) {
        List<Range> r = new ArrayList<>();
        String s = toString();
        for (int i = s.indexOf(target); i >= 0 && !target.isEmpty(); i = s.indexOf(target, i + target.length())) {
            r.add(Range.create(i, i + target.length()));
        }
        select(r);
        return this;
    }

    /** selects the characters from start to end, both included */
    public SimpleText range(int start, int end) {
        List<Range> r = new ArrayList<>();
        r.add(Range.create(start, end + 1));
        select(r);
        return this;
    }

    /** one tag per selected run (the last tag is reused when there are fewer) */
    public SimpleText tags(Object... tags) {
        this.tags = tags;
        return this;
    }

    public SimpleText bold() {
        bold = true;
        for (Range r : ranges) setSpan(new StyleSpan(Typeface.BOLD), r.from, r.to, SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** the runs' colour, a colour resource */
    public SimpleText textColor(int colorRes) {
        textColorRes = colorRes;
        return this;
    }

    /** the runs' colour while pressed, a colour resource */
    public SimpleText pressedTextColor(int colorRes) {
        pressedTextColorRes = colorRes;
        return this;
    }

    /** applies the colours and makes the selected runs clickable in textView */
    public SimpleText onClick(TextView textView, OnTextClickListener listener) {
        int normal = textColorRes != 0 ? ContextCompat.getColor(textView.getContext(), textColorRes) : textView.getCurrentTextColor();
        int pressed = pressedTextColorRes != 0 ? ContextCompat.getColor(textView.getContext(), pressedTextColorRes) : normal;
        for (int i = 0; i < ranges.size(); i++) {
            final Range r = ranges.get(i);
            final Object tag = tags == null || tags.length == 0 ? null : tags[Math.min(i, tags.length - 1)];
            setSpan(new TouchableSpan(normal, pressed, bold) {
                @Override
                public void onClick(View widget) {
                    listener.onClicked(subSequence(r.from, r.to), r, tag);
                }
            }, r.from, r.to, SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setMovementMethod(new PressMovementMethod());
        textView.setHighlightColor(0);
        return this;
    }

    /** applies the text colour to the selected runs without making them clickable */
    public SimpleText applyColor(TextView textView) {
        if (textColorRes == 0) return this;
        int color = ContextCompat.getColor(textView.getContext(), textColorRes);
        for (Range r : ranges) setSpan(new ForegroundColorSpan(color), r.from, r.to, SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    abstract static class TouchableSpan extends ClickableSpan {
        private final int normal;
        private final int pressedColor;
        private final boolean bold;
        boolean pressed;

        TouchableSpan(int normal, int pressedColor, boolean bold) {
            this.normal = normal;
            this.pressedColor = pressedColor;
            this.bold = bold;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(pressed ? pressedColor : normal);
            ds.setUnderlineText(false);
            ds.setFakeBoldText(bold);
        }
    }

    private static class PressMovementMethod extends LinkMovementMethod {
        private TouchableSpan pressedSpan;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                pressedSpan = spanAt(widget, buffer, event);
                if (pressedSpan != null) {
                    pressedSpan.pressed = true;
                    Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (pressedSpan != null) {
                    pressedSpan.pressed = false;
                    pressedSpan = null;
                }
                Selection.removeSelection(buffer);
            }
            widget.invalidate();
            return super.onTouchEvent(widget, buffer, event);
        }

        private TouchableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null) return null;
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            TouchableSpan[] spans = buffer.getSpans(off, off, TouchableSpan.class);
            return spans.length > 0 ? spans[0] : null;
        }
    }
}
