/*
 * Inflates the home second-tab layout into itself from both constructors and keeps a reference to
 * its ll_root container; setTextColor only stores the given colour string in the textColor field.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lornelio.malt.R;

import java.util.ArrayList;
import java.util.List;

public class SecondTabTextSwitcher extends LinearLayout {

    private String textColor;
    private LinearLayout rootLayout;

    private List<String> items = new ArrayList<>();

    public SecondTabTextSwitcher(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_home_second_tab, this);
        initViews();
    }

    public SecondTabTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_home_second_tab, this);
        initViews();
    }

    /**
     * Both constructors call this after inflating, because ll_root can only be found once the
     * layout has been added to this view.
     */
    private void initViews() {
        rootLayout = findViewById(R.id.ll_root);
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
