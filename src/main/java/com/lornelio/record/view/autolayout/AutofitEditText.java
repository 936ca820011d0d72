/*
 * Makes an editable text field in which each wrapped line gets its own font size: the largest size
 * between a minimum and a maximum that fits the field's width. A text watcher handles every edit.
 * It reports the length, then either resets to a hint when the text is empty or calls
 * applyLineSizes. applyLineSizes finds the line breaks by laying the text out at the minimum size,
 * sizes each line with computeTextSize, and sets the text again with one AbsoluteSizeSpan per
 * line. The lines list holds the last applied lines and is shared by the watcher, both sizing
 * passes and getTextCount.
 */
package com.lornelio.record.view.autolayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.DynamicLayout;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lornelio.record.R;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.utils.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自适应EditText
 */
public class AutofitEditText extends EditText {
    private Context context;
    /* Minimum size of the text in pixels */
    private int minTextSize;
    /**
     * Largest per-line size in pixels. It is 0 until set from attributes and, if still 0, init
     * gives it a default.
     */
    private int maxTextSize;
    /**
     * Registered in init, so every edit, including this class's own setText calls, passes through
     * it.
     */
    private TextWatcher textWatcher = new TextChangeWatcher();

    private TextLengthCallback textChangeCallback;
    /* Interface for text length change callback */
    public interface TextLengthCallback {
        void onLengthChanged(int textLength);
    }

    /**
     * Lines from the last sizing pass. applyLineSizes reuses their sizes, and the watcher compares
     * their total length with the text to tell this class's own setText calls apart from user
     * edits.
     */
    private List<LineInfo> lines = new ArrayList<>();
    /**
     * layoutWidth and layoutHeight are taken once, at the first onLayout, and are not updated when
     * the view is later resized.
     */
    private boolean needsLayoutInit = true;
    private int layoutWidth;
    private int layoutHeight;

    public AutofitEditText(Context context) {
        super(context);
        init();
    }

    public AutofitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutofitEditText);
            // The fallback here is the field's current value, 0, so a missing attribute is left
            // for init to fill.
            minTextSize = ta.getDimensionPixelSize(R.styleable.AutofitEditText_minEditTextSize, minTextSize);
            maxTextSize = ta.getDimensionPixelSize(R.styleable.AutofitEditText_maxEditTextSize, maxTextSize);
            ta.recycle();
        }
        init();
    }

    public AutofitEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,
                defStyle);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutofitEditText, defStyle, 0);
            minTextSize = ta.getDimensionPixelSize(R.styleable.AutofitEditText_minEditTextSize, minTextSize);
            maxTextSize = ta.getDimensionPixelSize(R.styleable.AutofitEditText_maxEditTextSize, maxTextSize);
            ta.recycle();
        }
        init();
    }

    public void setTextChaneCallback(TextLengthCallback textChangeCallback) {
        this.textChangeCallback = textChangeCallback;
    }

    private float scaledDensity;

    private void init() {
        context = getContext();
        addTextChangedListener(textWatcher);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        scaledDensity = metrics.scaledDensity;
        // A size that is still 0 after the attributes falls back to 54 dp for the minimum and 184
        // dp for the maximum.
        if (minTextSize == 0) {
            minTextSize = ScreenUtils2.dpToPx(context, 54);//字体最小尺寸
        }
        if (maxTextSize == 0) {
            maxTextSize = ScreenUtils2.dpToPx(context, 184);//字体最大尺寸
        }
        setIncludeFontPadding(false);//去掉字体内边距
        setLineSpacing(0, 1);//可以设置间距为0
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (needsLayoutInit) {
            layoutWidth = getWidth();
            layoutHeight = getHeight();
            // A zero width at first layout falls back to 200 dp, so computeTextSize and
            // createLayout never wrap at a zero width after this point.
            if (layoutWidth == 0) {
                layoutWidth = ScreenUtils2.dpToPx(getContext(), 200);
            }
            needsLayoutInit = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 应用每行字体大小，startIndex 当前光标开始位置
     */
    public void applyLineSizes(String originString, int startIndex) {
        // createLayout copies alignment and spacing from the view's current layout, so nothing
        // runs before the view has one; empty text leaves the existing spans alone.
        if (TextUtils.isEmpty(originString) || getLayout() == null) {
            return;
        }
        System.currentTimeMillis();
        // Breaks are found at the minimum size and layoutWidth, so each line holds as many
        // characters as fit at the smallest size; each line is then enlarged on its own as far as
        // it still fits.
        Layout layout = createLayout(originString, this);
        int nextIndex = startIndex;
        int lineCount = layout.getLineCount();
        List<LineInfo> finalInfos = new ArrayList<>();
        int expectLineIdx = 0;
        for (int i = 0; i < lineCount; i++) {
            int tmpStartIndex = layout.getLineStart(i);
            int tmpEndIndex = layout.getLineEnd(i);
            // expectLineIdx ends as the last line whose [start, end) range holds the cursor. A
            // cursor at the very end of the text lies in no such range, so the value found before
            // it, starting at 0, is kept.
            expectLineIdx = (nextIndex >= tmpStartIndex && nextIndex < tmpEndIndex) ? i : expectLineIdx;

            LineInfo lineInfo = new LineInfo();
            lineInfo.text = originString.substring(tmpStartIndex, tmpEndIndex);
            lineInfo.start = tmpStartIndex;
            lineInfo.end = tmpEndIndex;

            // Blank lines have nothing to fit, so they take the minimum size.
            if (lineInfo.text.equals("\n") || lineInfo.text.equals("")) {//换行文本
                lineInfo.textSize = minTextSize;
            } else {
                // Earlier lines away from the cursor keep their previous sizes while their text is
                // unchanged, so typing does not resize text above. The cursor line, a line whose
                // text reflowed and the last two lines are always recomputed.
                // The guard keeps lines.get(i) in range.
                if (i < (lines.size() - 2)) {
                    //不是最后两行
                    if (i == expectLineIdx || !lineInfo.text.equals(lines.get(i).text)) {
                        lineInfo.textSize = computeTextSize(lineInfo.text, false);
                    } else {
                        lineInfo.textSize = lines.get(i).textSize;
                    }

                } else {
                    lineInfo.textSize = computeTextSize(lineInfo.text, false);
                }
            }
            finalInfos.add(lineInfo);
        }

        // The stored lines are replaced before setText, so when the watcher fires again their
        // total length equals the new text and it does not re-enter.
        lines.clear();
        lines.addAll(finalInfos);
        // Consecutive layout lines cover the string end to end, so the joined texts rebuild
        // originString and each line's start and end still index into it.
        String newString = "";
        for (int i = 0; i < lines.size(); i++) {
            newString += lines.get(i).text;
        }
        SpannableString spannableString = new SpannableString(newString);
        for (int i = 0; i < lines.size(); i++) {
            LineInfo info = lines.get(i);
            // Each span covers one line's [start, end) range; the int cast drops any fraction of
            // the size.
            spannableString.setSpan(new AbsoluteSizeSpan((int) info.textSize), info.start, info.end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            Logger2.log("TAG", "textSize=" + info.textSize + " start=" + info.start + " end" + info.end);
        }
        // setText fires the watcher again, which stops because the length now matches
        // getTextCount.
        setText(spannableString);
        // Moves the cursor to the position worked out by the watcher, after text was replaced by
        // the respanned copy.
        setSelection(nextIndex);
    }

    /**
     * Adds up the line height of every stored line at its own size.
     */
    private int getTextHeight() {
        int h = 0;
        for (LineInfo info : lines) {
            h += measureLineHeight(info.textSize);
        }
        return h;
    }

    private int measureLineHeight(float fontSize) {
        // Works on a copy, so the view's own paint keeps its text size.
        Paint p = new Paint(getPaint());
        p.setTextSize(fontSize);
        return p.getFontMetricsInt(null);
    }

    /**
     * 按当前文本重新计算每行字体大小
     */
    public void setChangeAutoText(boolean flag) {
        // Unlike applyLineSizes, this resizes every line and ignores the earlier sizes, then puts
        // the cursor at the end; text made only of whitespace is skipped.
        String originString = getText().toString();
        if (TextUtils.isEmpty(originString.trim()) || getLayout() == null) {
            return;
        }
        System.currentTimeMillis();
        Layout layout = createLayout(originString, this);
        int lineCount = layout.getLineCount();
        List<LineInfo> finalInfos = new ArrayList<>();
        for (int i = 0; i < lineCount; i++) {
            int tmpStartIndex = layout.getLineStart(i);
            int tmpEndIndex = layout.getLineEnd(i);
            LineInfo lineInfo = new LineInfo();
            lineInfo.text = originString.substring(tmpStartIndex, tmpEndIndex);
            lineInfo.start = tmpStartIndex;
            lineInfo.end = tmpEndIndex;
            lineInfo.textSize = computeTextSize(lineInfo.text, flag);
            finalInfos.add(lineInfo);
        }

        lines.clear();
        lines.addAll(finalInfos);
        String newString = "";
        for (int i = 0; i < lines.size(); i++) {
            newString += lines.get(i).text;
        }

        SpannableString spannableString = new SpannableString(newString);
        for (int i = 0; i < lines.size(); i++) {
            LineInfo info = lines.get(i);
            spannableString.setSpan(new AbsoluteSizeSpan((int) info.textSize), info.start, info.end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            Logger2.log("TAG", "textSize=" + info.textSize + " start=" + info.start + " end" + info.end);
        }

        setText(spannableString);
        setSelection(newString.length());
    }

    //字数变化更新
    private class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The callback gets the full length after this edit, before any resizing, and also
            // runs for this class's own setText calls.
            if (textChangeCallback != null) {
                textChangeCallback.onLengthChanged(s.length());
            }
            // When the text is emptied, the stored lines are cleared, the size is reset, a 40 dp
            // hint is shown and the field shrinks to 50 dp high. The lines.size check means this
            // runs only once per emptying.
            if (s.length() == 0) {
                if (lines.size() > 0) {
                    Logger2.log("TAG", "getTextCount=" + getTextCount());
                    lines.clear();
                    setTextSize(minTextSize);
                    SpannableString span = new SpannableString("点击输入...");
                    span.setSpan(new AbsoluteSizeSpan(40, true), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setHint(new SpannedString(span));
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.height = ScreenUtils2.dpToPx(getContext(), 50);
                    setLayoutParams(layoutParams);
                }
            } else if (s.toString().length() != getTextCount()) {
                // A non-empty field goes back to wrapping its content, undoing the fixed 50 dp
                // height set when it was empty.
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(layoutParams);
                // For a pure insertion (before is 0) the cursor goes after the inserted text, so
                // start 3 with count 2 gives 5. For a deletion or replacement it stays at start.
                int nextPos = start;
                if (before <= 0) {
                    nextPos = start - before + count;
                }
                // Clamped to the range [0, length] so that setSelection gets a valid offset.
                nextPos = nextPos < 0 ? 0 : nextPos;
                nextPos = nextPos > s.length() ? s.length() : nextPos;
                applyLineSizes(s.toString(), nextPos);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private int getTextCount() {
        int textCot = 0;
        for (int i = 0; i < lines.size(); i++) {
            textCot += lines.get(i).text.length();
        }
        return textCot;
    }

    /**
     * Starts at maxTextSize and, if the text is wider than layoutWidth, steps down 1 px at a time
     * until it fits or reaches minSize. It sizes the view's own paint, so that paint is left at
     * the last size tried. If nothing fits, the loop ends with the paint at minSize+1. With
     * minSize 100 and a scaledDensity of 2.75, 101 is below 102.75 and snaps to 100. In the same
     * way, 499 against a maximum of 500 snaps to 500.
     */
    private float computeTextSize(String originString, boolean stable) {
        final int minWidth = layoutWidth;
        final Paint paint = getPaint();

        int minSize = stable ? minTextSize : minTextSize;
        int size = maxTextSize;

        paint.setTextSize(size);
        float textWidth = paint.measureText(originString);
        if (textWidth > minWidth) {
            while (size > minSize) {
                paint.setTextSize(size);
                textWidth = paint.measureText(originString);

                if (textWidth <= minWidth) {
                    break;
                } else {
                    size--;
                }
            }
        }

        float resultSize = paint.getTextSize();

        if (resultSize < minSize + scaledDensity) {
            resultSize = minSize;
        }
        if (resultSize > maxTextSize - scaledDensity) {
            resultSize = maxTextSize;
        }
        return resultSize;
    }

    /**
     * One wrapped line: its text, its [start, end) offsets in the full string, and its size in
     * pixels.
     */
    private class LineInfo {
        private String text;
        private int start;
        private int end;
        private float textSize;
    }

    /**
     * Builds a layout from a copy of the view's paint at the minimum size and the current
     * typeface, wrapping at layoutWidth with the view's alignment and spacing. view.getLayout()
     * must be non-null.
     */
    protected Layout createLayout(String text, EditText view) {
        TextPaint paint = new TextPaint(view.getPaint());
        paint.setTextSize(minTextSize);
        paint.setTypeface(getTypeface());
        return new DynamicLayout(text, paint, layoutWidth, view.getLayout().getAlignment(),
                view.getLayout().getSpacingMultiplier(), view.getLayout().getSpacingAdd(),
                view.getIncludeFontPadding());
    }

    //设置字体
    public void setTf(String path) {
        // An empty or null path sets the default typeface back in place of a custom one.
        if (TextUtils.isEmpty(path)) {
            setTypeface(null);
        } else {
            setTypeface(TypefaceUtils.getTypefaceFromPath(path));
        }
    }
}
