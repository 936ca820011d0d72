/*
 * A selectable option box showing a text label, whose height and initial text come from XML
 * attributes and whose look follows updateSelected. The attribute constructor inflates the layout,
 * reads the SelectCourse styleable and starts unselected. updateSelected swaps the background,
 * text colour and label icon visibility, and records the state that getSelect returns.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lornelio.malt.R;
import com.solnorio.android.common.DensityUtils;

public class SelectStateView extends LinearLayout {
    private boolean selected;
    protected RelativeLayout container;
    protected TextView courseText;
    protected ImageView labelIcon;

    private Context context;

    public SelectStateView(Context context) {
        super(context);
    }

    public SelectStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.act_select_state, this);
        initViews(view, attrs);
    }

    private void initViews(View view, @Nullable AttributeSet attrs) {

        container = view.findViewById(R.id.rl_select);
        courseText = view.findViewById(R.id.tv_course);
        labelIcon = view.findViewById(R.id.iv_select_label);

        // Attributes are read by styleable index: index 1 holds the text and index 0 the height,
        // which falls back to 40dp converted to pixels when absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.solnorio.android.user.library.R.styleable.SelectCourse);
        String text = typedArray.getString(1);
        float h = typedArray.getDimension(0, DensityUtils.dip2px(context, 40f));
        typedArray.recycle();
        courseText.setText(text);
        updateSelected(false);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // The float dimension is truncated to whole pixels, so 40.7px becomes 40.
        lp.height = (int) h;
        container.setLayoutParams(lp);
    }

    public void setText(String text) {
        courseText.setText(text);
    }

    public void updateSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            container.setBackgroundResource(R.drawable.bg_btn_corner_1aff9600_6);
            courseText.setTextColor(ContextCompat.getColor(context, R.color.color_ff9600));
            labelIcon.setVisibility(VISIBLE);
        } else {
            container.setBackgroundResource(R.drawable.bg_buttton_ffffff_dddddd_6);
            courseText.setTextColor(ContextCompat.getColor(context, R.color.color_33));
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when
            // the selection changes.
            labelIcon.setVisibility(INVISIBLE);
        }
    }

    public boolean getSelect() {
        return this.selected;
    }

}
