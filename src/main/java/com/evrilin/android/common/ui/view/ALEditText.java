/*
 * EditText with a right-hand clear icon and a callback interface: the icon shows only while the
 * field is focused, enabled and non-empty, a tap in its horizontal strip empties the field and
 * reports onClear, and IME search or Enter reports onDone. ContentWatcher keeps the icon in step
 * with the text and forwards every change, while FocusListener toggles the icon on focus.
 * handleTextChange holds length-limit and separator-grouping logic gated by maxLengthPending. The
 * public notifyListener flag silences onDone, onClear and onTextChanged, but not onFocusChanged.
 */
package com.evrilin.android.common.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evrilin.android.common.ui.R;

/**
 * 带清除按钮的输入框
 */
public class ALEditText extends EditText implements TextView.OnEditorActionListener {
    /** 是否启用清除按钮 */
    private boolean clearEnabled = true;
    /** 是否需要清除按钮 */
    private boolean needClear;
    /** OnEditorActionListener */
    private EditTextListener listener;
    /** 保存内部清除按钮图片对象 */
    private Drawable clearDrawable;
    /** focus状态 */
    private boolean focused;

    /**
     * Text inserted at each group boundary by handleTextChange; setSeparator refuses null.
     */
    private String separator = " ";
    /**
     * Zero-based index of the last character in each group, indexed with the same counter as
     * groupLengths.
     */
    private int[] groupEnds;
    private int maxLength;
    private int[] groupLengths;
    private int currentLength;
    private boolean maxLengthPending;
    /**
     * Length recorded in beforeTextChanged, compared with the new length to tell typing from
     * deleting.
     */
    private int lastLength;

    /** 是否通知监听器 */
    public boolean notifyListener;
    /** 文本变化监听 */
    private ContentWatcher contentWatcher;

    public ALEditText(Context context) {
        super(context);
        maxLength = Integer.MAX_VALUE;
        maxLengthPending = true;
        needClear = true;
        notifyListener = true;
        initView();
    }

    public ALEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLength = Integer.MAX_VALUE;
        maxLengthPending = true;
        needClear = true;
        notifyListener = true;
        initView();
    }

    public ALEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxLength = Integer.MAX_VALUE;
        maxLengthPending = true;
        needClear = true;
        notifyListener = true;
        initView();
    }

    private void initView() {
        setOnEditorActionListener(this);
        // 获取 EditText 右侧的图片，没有则使用默认清除图标
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.login_btn_delete);
        }
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

        // 设置焦点改变的监听
        setOnFocusChangeListener(new FocusListener());

        contentWatcher = new ContentWatcher();
        addTextChangedListener(contentWatcher);

        // 默认设置隐藏图标
        setClearDrawableVisible(false);
    }

    public void setSeparator(String separator) {
        if (separator == null) {
            throw new IllegalArgumentException("separator can't be null !");
        } else {
            this.separator = separator;
        }

    }

    public void setALEditorActionListener(EditTextListener l) {
        listener = l;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the action whether or not a listener is set.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null)
                && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            if (notifyListener && (listener != null)) {
                listener.onDone();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟它 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // getTotalPaddingRight includes the right drawable and its padding, so this strip is
            // the icon column; width 300, paddingRight 10 and a 40 px icon give x between 250 and
            // 290. With the icon hidden both values match and no touch qualifies.
            boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
                    && (event.getX() < (getWidth() - getPaddingRight()));
            if (isInnerWidth) {
                setText("");
                if (notifyListener && (listener != null)) {
                    listener.onClear();
                }
            }
        }
        // The event still reaches EditText, so cursor placement and focus behave as usual.
        return super.onTouchEvent(event);
    }

    /**
     * 是否显示清除图标，显示则画出图标，否则不画
     * @param visible 是否显示
     */
    public void setClearDrawableVisible(boolean visible) {
        Drawable right = null;
        // With needClear false the right drawable is removed outright, even one set in layout;
        // clearEnabled false hides it too.
        if (needClear) {
            right = visible ? clearDrawable : null;

            if (!clearEnabled) {
                right = null;
            }
        }

        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

    /**
     * 设置是否需要显示清除按钮
     * @param needClear 是否需要
     */
    public void setNeedClear(boolean needClear) {
        this.needClear = needClear;
    }

    private void handleTextChange(CharSequence s) {
        // While maxLengthPending is true, as every constructor leaves it, the method returns at
        // once and nothing below runs.
        if (maxLengthPending) {
            return;
        }
        currentLength = s.length();
        if (maxLengthPending) {
            maxLength = currentLength;
        }
        if (currentLength > maxLength) {
            getText().delete(currentLength - 1, currentLength);
            return;
        }
        if (groupLengths == null) {
            return;
        }
        int i = 0;
        // Looks for a group boundary at the last character. With groupEnds {3}, typing a fourth
        // character into 123 inserts the separator before it, giving 123 4; deleting from 123 4
        // down to 123 plus separator removes that separator, giving 123.
        while (i < groupLengths.length) {
            if (currentLength - 1 != groupEnds[i]) {
                i++;
                continue;
            }
            if (currentLength > lastLength) {
                if (currentLength < maxLength) {
                    // Detached so the edit below does not re-enter this method.
                    removeTextChangedListener(contentWatcher);
                    getText().insert(currentLength - 1, separator);
                }
            } else if (lastLength <= maxLength) {
                removeTextChangedListener(contentWatcher);
                getText().delete(currentLength - 1, currentLength);
            }
            addTextChangedListener(contentWatcher);
            break;
        }

    }

    private class FocusListener implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            focused = hasFocus;
            if (focused) {
                // The icon returns only when enabled, but focus is reported to the listener every
                // time.
                boolean hasContent = getText().toString().length() >= 1;
                if (isEnabled()) {
                    setClearDrawableVisible(hasContent);
                }
            } else {
                setClearDrawableVisible(false);
            }
            if (listener != null) {
                listener.onFocusChanged(focused);
            }

        }
    }

    private class ContentWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable arg0) {
            // Runs after every edit, including the clearing setText, so the icon hides once the
            // field is empty.
            boolean hasContent = getText().toString().length() >= 1;
            if (isEnabled()) {
                setClearDrawableVisible(hasContent);
            }
            if (notifyListener && (listener != null)) {
                listener.onTextChanged(getText().toString());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int position, int arg2, int arg3) {
            lastLength = sequence.length();
        }

        @Override
        public void onTextChanged(CharSequence sequence, int arg1, int arg2, int arg3) {
            handleTextChange(sequence);
        }

    }

    public interface EditTextListener {

        /**
         * 输入法动作为搜索或按下回车键时
         */
        void onDone();

        void onTextChanged(String content);

        /**
         * 当EditText获取焦点改变时
         * @param focused 是否获得焦点
         */
        void onFocusChanged(boolean focused);

        /**
         * 当内部清除按钮被点击时
         */
        void onClear();
    }
}
