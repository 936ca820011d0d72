/*
 * Acts as a pager indicator tab title: a text label with an arrow icon that turns bold when
 * selected and normal when deselected. Colours and the arrow image come from the static
 * FeedTabAct.mIsShowWhiteTab flag, read on each call, which picks a white theme or a grey one. The
 * scroll-progress callbacks do nothing, so the change happens at once.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.tabs.FeedTabAct;

public class HomeLocalTitleView extends FrameLayout
        implements net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {

    private TextView titleView;
    private ImageView arrowView;
    private boolean showWhiteTab;

    public HomeLocalTitleView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_local_title_view,this);
        initViews();
    }

    public HomeLocalTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_local_title_view,this);
        initViews();
    }

    private void initViews(){
        titleView = findViewById(com.luck.picture.lib.R.id.tv_title);
        arrowView = findViewById(R.id.image);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Both styling methods return early when the title view was not found in the inflated
        // layout, which leaves the arrow untouched as well.
        if(titleView==null){
            return;
        }
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The flag is read at selection time, so changing it does not restyle an already selected
        // title until onSelected or onDeselected runs again.
        if (FeedTabAct.mIsShowWhiteTab) {
            titleView.setTextColor(getContext().getResources().getColor(R.color.white));
            arrowView.setImageResource(R.mipmap.icon_home_tab_local_down);
        } else {
            titleView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            arrowView.setImageResource(R.mipmap.icon_home_tab_local_down_gray);
        }

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if(titleView==null){
            return;
        }
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        if (FeedTabAct.mIsShowWhiteTab) {
            // In both themes a deselected title keeps the same arrow as a selected one; only the
            // text colour and weight change.
            titleView.setTextColor(getContext().getResources().getColor(R.color.color_b3ffffff));
            arrowView.setImageResource(R.mipmap.icon_home_tab_local_down);
        } else {
            titleView.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            arrowView.setImageResource(R.mipmap.icon_home_tab_local_down_gray);
        }

    }

    @Override
    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    public void setIsShowWhiteTab(boolean showWhiteTab) {
        this.showWhiteTab = showWhiteTab;
    }
}
