/*
 * Shows a gift guide bubble from a popup layout, places it against an anchor view and hides the
 * whole view three seconds later. The caller passes the anchor, a vertical position called foot
 * that the bubble's bottom should sit near, and whether the screen is landscape. The bubble's
 * background and margins are worked out again from its current or measured size on every call.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lornelio.malt.R;
import com.luck.picture.lib.tools.ScreenUtils;

public class FeedGiftGuideView extends FrameLayout {

    private LinearLayout contentLayout;

    public FeedGiftGuideView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.popup_gift_guide, this);
        initViews();
    }

    public FeedGiftGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.popup_gift_guide, this);
        initViews();
    }

    private void initViews() {
        contentLayout = findViewById(R.id.window);
    }

    // Positions the guide bubble above the anchor view and hides it after a delay.
    public void showNearView(View view, int foot, boolean landscape) {
        if (view == null)
            return;

        if (landscape)
            contentLayout.setBackgroundResource(R.mipmap.bg_full_gift_guide);
        else
            contentLayout.setBackgroundResource(R.mipmap.bg_feed_gift_guide);

        int[] location1 = new int[2];
        view.getLocationOnScreen(location1);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        int contentHeight, contentWidth;
        // Before the first layout the height is zero, so an unspecified measure supplies the
        // bubble's natural size.
        if (contentLayout.getHeight() > 0) {
            contentHeight = contentLayout.getHeight();
            contentWidth = contentLayout.getWidth();
        } else {
            contentLayout.measure(0, 0);
            contentHeight = contentLayout.getMeasuredHeight();
            contentWidth = contentLayout.getMeasuredWidth();
        }
        // This is the distance in pixels from the anchor's horizontal center to the screen's right
        // edge; a 1080px screen with a 200px wide anchor at x 700 gives 1080 - 100 - 700 = 280.
        int offset = ScreenUtils.getScreenWidth(getContext()) - view.getWidth() / 2 - location1[0];

        if (landscape) {
            // In landscape the bubble is fixed 11dp from the right and its bottom ends 5dp below
            // foot, whatever the anchor's position.
            params.rightMargin = ScreenUtils.dip2px(getContext(), 11);
            params.topMargin = foot - contentHeight + ScreenUtils.dip2px(getContext(), 5);
        } else {
            // With a 300px wide bubble this gives 280 - 150 = 130, so, counted from the right
            // edge, the bubble spans 650 to 950 and its middle lands on the anchor's middle at
            // 800.
            params.rightMargin = offset - contentWidth / 2;
            params.topMargin = foot - contentHeight + ScreenUtils.dip2px(getContext(), 15);
        }
        contentLayout.setLayoutParams(params);

        // Each call posts its own hide, so every call hides the view 3000ms after that call.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }, 3000);
    }

}
