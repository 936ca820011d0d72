/*
 * Shows the menu items as a horizontally scrolling grid of two rows. setData inflates one view per
 * item and places it in the top or bottom row. It gives each item a gradient background chosen by
 * position and sets margins from the screen width. It then decides whether the content is wider
 * than the screen; if so, it shows a strip that tracks the scroll position. Taps go through
 * onItemClicked to the single OnClickTitleListener.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.hubert.guide.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MenuMO;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.views.HorizontalScrollListenerView;

import java.util.ArrayList;
import java.util.List;

public class PublishMenuView extends LinearLayout {

    private HorizontalScrollListenerView scrollView;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    private List<MenuMO> menuItems = new ArrayList<>();
    /**
     * Backgrounds are used in item order. Items past the last entry all reuse the last one.
     */
    private List<Integer> backs = new ArrayList<>();
    private OnClickTitleListener clickListener;
    //滑动条
    private View strip;
    /**
     * Width in px of the scroll indicator, scaled from a 24 dp base by screen width divided by
     * content width.
     */
    private int stripWidth;
    /**
     * Estimated content width, set in setData. onScroll falls back to the scroll view's width when
     * this is still 0.
     */
    private int contentWidth;
    private FrameLayout stripContainer;

    public interface OnClickTitleListener{
        void onClickTitle(MenuMO menuMO);
    }

    public void setOnClickTitleListener(OnClickTitleListener listener){
        clickListener = listener;
    }

    public PublishMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_menu_list, this, true);
        // initViews must run after inflation because it looks up the inflated children by id.
        initViews();
    }

    private void initViews(){
        // Filled before any setData call, which reads backs by index.
        initBackgrounds();
        stripContainer = findViewById(R.id.fl_strip);
        strip = findViewById(R.id.view_strip);
        topLayout = findViewById(R.id.ll_top);
        bottomLayout = findViewById(R.id.ll_bottom);
        scrollView = findViewById(R.id.sc_root);
        // The strip's layout params are fetched once and changed in place on every scroll.
        final FrameLayout.LayoutParams lp =(FrameLayout.LayoutParams)strip.getLayoutParams();
        scrollView.setOnScrollListener(new HorizontalScrollListenerView.OnScrollListener() {
            @Override
            public void onScroll(int x, int y) {
                // Returns without moving the strip when no width is known, which also prevents
                // division by zero.
                if(contentWidth ==0){
                    contentWidth = scrollView.getWidth();
                }if(contentWidth==0){
                    return;
                }
                // Scales the scroll x into a 24 dp range. For example, with 24 dp = 72 px, a
                // contentWidth of 1350 and x = 675, the left margin is 675*72/1350 = 36 px.
                lp.leftMargin = x* ScreenUtils.dp2px(getContext(),24)/ contentWidth;
                strip.setLayoutParams(lp);
            }
        });

    }

    private void initBackgrounds(){
        backs.add(R.drawable.bg_gradient_ffbd29);
        backs.add(R.drawable.bg_gradient_fd7647);
        backs.add(R.drawable.bg_gradient_d05e87);
        backs.add(R.drawable.bg_gradient_8b6bcf);
        backs.add(R.drawable.bg_gradient_fe9a38);
        backs.add(R.drawable.bg_gradient_fc5955);
        backs.add(R.drawable.bg_gradient_aa65b4);
        backs.add(R.drawable.bg_gradient_6f79df);
        backs.add(R.drawable.bg_gradient_667edf);
    }

    /**
     * A null or empty list returns early, so the rows keep their previous items.
     */
    public void setData(List<MenuMO> datas){
        if(MediaUtils.isListEmpty(datas)){
            return;
        }
        menuItems = datas;
        topLayout.removeAllViews();
        bottomLayout.removeAllViews();
        View itemView;
        LinearLayout llItem;
        LinearLayout llBack;
        ImageView itemImg;
        TextView itemTv;
        for (int i = 0; i < menuItems.size(); i++) {
            final MenuMO menu = menuItems.get(i);
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_menu_item, null);
            itemView.setTag(menu.getName());
            llItem = itemView.findViewById(R.id.ll_item);
            llBack = itemView.findViewById(R.id.ll_back);
            itemImg = itemView.findViewById(R.id.image);
            itemTv = itemView.findViewById(com.luck.picture.lib.R.id.tv_title);
            // Item 0 gets the first background. Item 9 and every later item reuse backs.get(8).
            if(i<backs.size()){
               llBack.setBackgroundResource(backs.get(i));
            }else {
                llBack.setBackgroundResource(backs.get(backs.size()-1));
            }
            FrameLayout.LayoutParams lp =(FrameLayout.LayoutParams) llItem.getLayoutParams();
            itemTv.setText(menu.getName());
            if(menu.getDrawableId()>0){
                Glide.with(getContext()).load(menu.getDrawableId()).into(itemImg);
            }
            final int index = i;

            llItem.setOnClickListener(v -> onItemClicked(datas, index, v));
            // The horizontal margin l is one fifth of the screen width left after 240 dp. For
            // example, (1080 - 720) / 5 = 72 px when 240 dp equals 720 px.
            int l = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(),240)) / 5;
            // Items 0 to 3 go to the top row and 4 to 7 to the bottom row. From 8 on, even indices
            // go to the top row and odd ones to the bottom row, which is the layout getMenuChild
            // reads back.
            if (i < 4)
                topLayout.addView(itemView);
            else if (i < 8)
                bottomLayout.addView(itemView);
            else {
                if (i % 2 == 0)
                    topLayout.addView(itemView);
                else
                    bottomLayout.addView(itemView);
            }
            // The first item of each row (i == 0 top, i == 4 bottom) gets a left margin, and every
            // item gets a right margin of l.
            if (i == 0)
                lp.leftMargin = l;
            if (i == 4)
                lp.leftMargin = l;
            lp.rightMargin = l;
        }
        int w = ScreenUtils.getScreenWidth(getContext());
        // Estimates content width as a quarter screen width per column, with two items per column.
        // For example, 10 items on 1080 px gives 1080*5/4 = 1350. Eight items give exactly 1080,
        // which is not wider than the screen, so the strip stays hidden.
        int offset = (int)(w*Math.ceil(menuItems.size()*1.0f/2)/4);
        if(offset==0){
            offset = ScreenUtils.getScreenWidth(getContext());
        }
        contentWidth = offset;
        if(contentWidth>ScreenUtils.getScreenWidth(getContext())){
            //超出滚动
            stripContainer.setVisibility(VISIBLE);
            // For example, 1080*72/1350 = 57 px, using integer division.
            stripWidth = ScreenUtils.getScreenWidth(getContext())*ScreenUtils.dp2px(getContext(),24)/contentWidth;
            ViewGroup.LayoutParams lp = strip.getLayoutParams();
            lp.width = stripWidth;
            strip.setLayoutParams(lp);
        }else {
            stripContainer.setVisibility(INVISIBLE);
        }
    }

    /**
     * Reads the item from the list passed to the setData call that created this click listener,
     * using the captured index.
     */
    private void onItemClicked(List<MenuMO> menuMOList,int pos,View view){
        if(clickListener!=null)
            clickListener.onClickTitle(menuMOList.get(pos));
    }

    /**
     * 菜单子项个数
     *
     * @return
     */
    public int getMenuChildCount() {
        // Total number of children in both rows, which is the upper bound that the callers of
        // getMenuChild loop to.
        return getLlTop().getChildCount() + getLlBottom().getChildCount();
    }

    /***
     * 获取菜单子项
     * @param index
     * @return
     */
    public View getMenuChild(int index) {
        // Indices 0–3 read the top row and 4–7 read the bottom row at index minus 4, matching
        // setData for the range showMenuItems uses.
        // From index 8 on, even indices read the top row and odd ones the bottom row, after the
        // first four items of each row.
        if (index >= 8) {
            LinearLayout row = index % 2 == 0 ? getLlTop() : getLlBottom();
            return row.getChildAt(4 + (index - 8) / 2);
        }
        if (index >= 0 && index < 4) {//第一排
            return getLlTop().getChildAt(index);
        } else {
            int t = index - 4;
            return getLlBottom().getChildAt(t);
        }
    }

    public LinearLayout getLlTop() {
        return topLayout;
    }

    public LinearLayout getLlBottom() {
        return bottomLayout;
    }
}
