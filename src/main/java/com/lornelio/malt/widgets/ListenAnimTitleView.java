/*
 * Acts as a pager title view that only inflates a fixed layout; its four indicator callbacks are
 * empty, so selecting or scrolling tabs never changes how it looks.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lornelio.malt.R;

public class ListenAnimTitleView extends FrameLayout
        implements net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
    /**
     * Both constructors inflate into this frame, so the content is the same however the view is
     * created.
     */
    public ListenAnimTitleView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_listen_title_view,this);
    }

    public ListenAnimTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_listen_title_view,this);
    }

    @Override
    public void onSelected(int i, int i1) {

    }

    @Override
    public void onLeave(int i, int i1, float v, boolean b) {

    }

    @Override
    public void onDeselected(int i, int i1) {

    }

    @Override
    public void onEnter(int i, int i1, float v, boolean b) {

    }
}
