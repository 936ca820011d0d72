/*
 * Fades a header view in as a RecyclerView scrolls. attach works on an ImageView and attachFrame
 * on a FrameLayout; both size the header to 90 dp plus the status bar height and register a scroll
 * listener. The listener adds each dy to the shared public scrollOffset and resets it to 0 when
 * the list can no longer scroll up. It then sets the header's alpha to the offset divided by a 50
 * dp threshold, capped at 1. setScrollOffset applies the same alpha rule from outside, and
 * updateHeight grows the header to fit an extra pager height. Both of these prefer the frame when
 * both views are attached.
 */
package com.solnorio.android.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnorio.android.common.Logger2;

public class ScrollTopImageHelper {
    private FrameLayout topFrame;
    private ImageView topImage;
    /**
     * Running total of vertical scroll in pixels. It is public so callers can read it, and every
     * listener this helper registers shares it.
     */
    public int scrollOffset;
    /**
     * Pixel distance over which the header goes from transparent to opaque. The note refers to its
     * 50 dp source value.
     */
    private int threshold; //注意，使用dp值

    public void attach(Context context, ImageView headTop, RecyclerView frgFeedList){
        if ( null == context || null == headTop || null == frgFeedList){
            return;
        }
        topImage = headTop;

        int topHeight = ScreenUtils2.getStatusBarHeight( context );
        ViewGroup.LayoutParams lp = headTop.getLayoutParams();
        lp.height = ScreenUtils2.dpToPx( context, 90 ); //必须保证你的布局文件图片大小比这个要大才行
        // Example: 90 dp at density 3 is 270 px, so with a 72 px status bar the header becomes 342
        // px tall.
        lp.height += topHeight;
        headTop.setLayoutParams( lp );

        threshold = ScreenUtils2.dpToPx( context, 50 );
        // A zero threshold would turn the alpha division into infinity or NaN, so 200 px is used
        // instead.
        if ( threshold ==0 ){
            threshold =200;
        }
        frgFeedList.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled( recyclerView, dx, dy );
                // dy is positive while the content moves up, so the offset grows as the user
                // scrolls further down the list.
                scrollOffset += dy;
                //如果当前已经在顶部，scrollOffset将异常的小,在代码中修复一下
                if ( scrollOffset<0 ){
                    scrollOffset = 0;
                }
                //-1代表向上滚动，1代表向下滚动
                if(recyclerView.canScrollVertically(-1)){
                    Logger2.debug("FeedTabTopImageUtils","direction -1: true");
                }else {
                    Logger2.debug("FeedTabTopImageUtils","direction -1: false");

                    // When the list cannot scroll up it is at its top. The running total is reset
                    // to 0 so the header becomes fully transparent.
                    scrollOffset=0;
                }

                // Example with a 150 px threshold: an offset of 75 gives alpha 0.5, and any offset
                // above 150 gives full opacity.
                if(scrollOffset > threshold){
                    headTop.setVisibility( View.VISIBLE );
                    headTop.setAlpha( 1f );
                }else if(scrollOffset<=threshold){
                    headTop.setVisibility( View.VISIBLE );
                    float percent=scrollOffset * 1.0f / threshold;
                    headTop.setAlpha( percent );
                }else {
                    headTop.setVisibility( View.INVISIBLE );
                    headTop.setAlpha( 1.0f );
                }

            }
        } );

    }

    public void updateHeight(Context context, int pagerHeight){
        int topHeight = ScreenUtils2.getStatusBarHeight( context );
        // The 5 dp extra is added only when pagerHeight is positive. A zero or negative
        // pagerHeight is added as given.
        int roundCornerExtraHieght = ScreenUtils2.dpToPx(context, 5) ; //多加的高度
        // The frame takes precedence over the image when both have been attached.
        if ( null != topFrame ) {
            ViewGroup.LayoutParams lp = topFrame.getLayoutParams();
            int pHeight = pagerHeight > 0 ? pagerHeight + roundCornerExtraHieght : pagerHeight;
            lp.height = ScreenUtils2.dpToPx( context, 90 ); //必须保证你的布局文件图片大小比这个要大才行
            // Example at density 2 with a 50 px status bar and pagerHeight 100: 180 + 50 + (100 +
            // 10) = 340 px.
            lp.height += topHeight + pHeight;
            topFrame.setLayoutParams( lp );
        }else if (topImage!=null){
            int pHeight = pagerHeight > 0 ? pagerHeight + roundCornerExtraHieght : pagerHeight;
            ViewGroup.LayoutParams lp = topImage.getLayoutParams();
            lp.height = ScreenUtils2.dpToPx( context, 90 ); //必须保证你的布局文件图片大小比这个要大才行
            lp.height += topHeight + pHeight;
            topImage.setLayoutParams( lp );
        }
    }

    public void attachFrame(Context context, FrameLayout headTop, ImageView headTopBg, RecyclerView frgFeedList){
        if ( null == context || null == headTop || null == frgFeedList || null == headTopBg){
            return;
        }
        topFrame = headTop;

        int topHeight = ScreenUtils2.getStatusBarHeight( context );
        ViewGroup.LayoutParams lp = headTop.getLayoutParams();
        lp.height = ScreenUtils2.dpToPx( context, 90 ); //必须保证你的布局文件图片大小比这个要大才行
        lp.height += topHeight;
        headTop.setLayoutParams( lp );

        threshold = ScreenUtils2.dpToPx( context, 50 );
        if ( threshold ==0 ){
            threshold =200;
        }
        frgFeedList.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled( recyclerView, dx, dy );
                System.out.println("-----"+scrollOffset);

                scrollOffset += dy;
                //如果当前已经在顶部，scrollOffset将异常的小,在代码中修复一下
                if ( scrollOffset<0 ){
                    scrollOffset = 0;
                }
                //-1代表向上滚动，1代表向下滚动
                if(recyclerView.canScrollVertically(-1)){
                    Logger2.debug("FeedTabTopImageUtils","direction -1: true");
                }else {
                    Logger2.debug("FeedTabTopImageUtils","direction -1: false");

                    scrollOffset=0;
                }

                // Alpha set on the frame also applies to its children, so the background image
                // fades with it.
                if(scrollOffset > threshold){
                    headTop.setVisibility( View.VISIBLE );
                    headTop.setAlpha( 1f );
                }else if(scrollOffset<=threshold){
                    headTop.setVisibility( View.VISIBLE );
                    float percent=scrollOffset * 1.0f / threshold;
                    headTop.setAlpha( percent );
                }else {
                    headTop.setVisibility( View.INVISIBLE );
                    headTop.setAlpha( 1.0f );
                }


            }
        } );

    }

    public void setScrollOffset(int scrllOffset){
        // Negative values are ignored entirely, leaving both the offset and the alpha as they
        // were.
        if ( scrllOffset>=0 ){
            scrollOffset = scrllOffset;
            // Unlike the scroll listeners, this path does not check whether the list is at its
            // top.
            if( null != topFrame ){
                if(scrollOffset > threshold){
                    topFrame.setVisibility( View.VISIBLE );
                    topFrame.setAlpha( 1f );
                }else if(scrollOffset<=threshold){
                    topFrame.setVisibility( View.VISIBLE );
                    float percent=scrollOffset * 1.0f / threshold;
                    topFrame.setAlpha( percent );
                }else {
                    topFrame.setVisibility( View.INVISIBLE );
                    topFrame.setAlpha( 1.0f );
                }
            } else if (topImage!=null){
                if(scrollOffset > threshold){
                    topImage.setVisibility( View.VISIBLE );
                    topImage.setAlpha( 1f );
                }else if(scrollOffset<=threshold){
                    topImage.setVisibility( View.VISIBLE );
                    float percent=scrollOffset * 1.0f / threshold;
                    topImage.setAlpha( percent );
                }else {
                    topImage.setVisibility( View.INVISIBLE );
                    topImage.setAlpha( 1.0f );
                }
            }
        }
    }
}
