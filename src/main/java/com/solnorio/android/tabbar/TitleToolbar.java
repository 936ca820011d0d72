package com.solnorio.android.tabbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

/**
 * Title bar of the screens: an AppCompat Toolbar (the activity's support action bar, which carries
 * the navigation icon and the menu) with the title centred over it in a TextView of its own.
 */
public class TitleToolbar extends FrameLayout {
    private final Toolbar mToolbar;
    private final TextView mTvCenter;

    public TitleToolbar(Context context) {
        this(context, null);
    }

    public TitleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mToolbar = new Toolbar(context);
        // the centred TextView shows the title, the Toolbar's own title stays empty
        mToolbar.setTitle("");
        addView(mToolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTvCenter = new TextView(context);
        mTvCenter.setSingleLine(true);
        mTvCenter.setEllipsize(TextUtils.TruncateAt.END);
        mTvCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvCenter.setTextColor(0xFF333333);
        mTvCenter.setGravity(Gravity.CENTER);
        int side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        titleParams.leftMargin = side;
        titleParams.rightMargin = side;
        addView(mTvCenter, titleParams);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public TextView getTvCenter() {
        return mTvCenter;
    }

    public void setTitle(CharSequence title) {
        mTvCenter.setText(title);
        // the action bar may have put a title on the Toolbar itself
        mToolbar.setTitle("");
    }

    public void setTitle(@StringRes int resId) {
        setTitle(getContext().getText(resId));
    }

    public CharSequence getTitle() {
        return mTvCenter.getText();
    }

    public void setEllipsize(TextUtils.TruncateAt where) {
        mTvCenter.setEllipsize(where);
    }

    public void setNavIcon(@DrawableRes int resId) {
        mToolbar.setNavigationIcon(resId);
    }
}
