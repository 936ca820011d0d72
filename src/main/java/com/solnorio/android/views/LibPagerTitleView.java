/*
 * A pager tab title that blends its text colour between the normal and selected colours as the
 * pager moves, and can switch to a fixed text size and to bold or normal style on entering and
 * leaving. Size and style changes happen only after their setters receive values that pass the
 * checks; the -1 defaults keep them off. onSelected and onDeselected are empty, so onEnter and
 * onLeave make every change.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class LibPagerTitleView extends net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView {

    //修改字体大小的关键字段
    protected int selectedTextSize = -1;
    protected int normalTextSize = -1;
    //修改字体类型的关键字段
    protected int selectedTextType = -1;
    protected int normalTextType = -1;

    public LibPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {

    }

    @Override
    public void onDeselected(int index, int totalCount) {

    }

    @Override
    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 离开选中状态
        // The colour moves from the selected colour toward the normal colour as enterPercent
        // rises, sitting halfway between them at 0.5.
        setTextColor(net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(enterPercent, mSelectedColor, mNormalColor));
        //修改字体大小
        if (normalTextSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
        }
        //修改字体类型
        if (normalTextType >= 0) {
            // A null typeface with NORMAL falls back to the default family, which drops any custom
            // face set earlier.
            setTypeface(null,Typeface.NORMAL);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 进入选中状态
        setTextColor(net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
        if (selectedTextSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize);
        }
        //修改字体类型
        if (selectedTextType >= 0) {
            // Bold is derived from the current typeface, so the font family is kept.
            setTypeface(getTypeface(), Typeface.BOLD);
        }
    }

    public int getSelectedTextSize() {
        return selectedTextSize;
    }

    public void setSelectedTextSize(int selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
    }

    public int getNormalTextSize() {
        return normalTextSize;
    }

    public void setNormalTextSize(int normalTextSize) {
        this.normalTextSize = normalTextSize;
    }

    public int getSelectedTextType() {
        return selectedTextType;
    }

    public void setSelectedTextType(int selectedTextType) {
        this.selectedTextType = selectedTextType;
    }

    public int getNormalTextType() {
        return normalTextType;
    }

    public void setNormalTextType(int normalTextType) {
        this.normalTextType = normalTextType;
    }

}
