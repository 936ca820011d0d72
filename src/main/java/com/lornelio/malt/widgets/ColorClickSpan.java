/*
 * Styles a clickable text span as bold, non-underlined text in a color resource and forwards its
 * clicks to an optional listener.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ColorClickSpan extends ClickableSpan {
    View.OnClickListener listener;
    private Context context;
    private int colorRes;
    public ColorClickSpan(Context context, View.OnClickListener listener, int colorRes) {
        this.listener=listener;
        this.context=context;
        this.colorRes=colorRes;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color is resolved through the held context on every draw-state update.
        ds.setColor(context.getResources().getColor(colorRes));//设置文字颜色
        ds.setFakeBoldText(true);
        ds.setUnderlineText(false);//设置下划线
    }

    @Override
    public void onClick(View widget) {
        // A null listener makes clicks do nothing.
        if(listener!=null){
            listener.onClick(widget);
        }
    }
}
