/*
 * Inflates a guide layout into this frame and hides the whole view with GONE when the window area
 * is tapped; nothing in this class makes it visible again, so showing it is up to whoever holds
 * the view.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lornelio.malt.R;

public class GradeGrowthGuideView extends FrameLayout {

    private LinearLayout windowLayout;

    public GradeGrowthGuideView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.popup_grade_growth_guide,this);
        initViews();
    }

    public GradeGrowthGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.popup_grade_growth_guide,this);
        initViews();
    }

    private void initViews(){
        // Both constructors inflate first, so the window view exists when this lookup runs.
        windowLayout = findViewById(R.id.window);
        windowLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GradeGrowthGuideView.this.setVisibility(View.GONE);
            }
        });
    }

}
