/*
 * Frame that inflates a layout holding one TextView and lets callers put it in its normal look:
 * the given text, a fixed colour and the normal button background.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnorio.android.user.library.R;

public class LoadingTextView extends FrameLayout{
    private TextView textView;

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_loading_text_view, this);
        bindViews(inflate);
    }

    private void bindViews(View inflate) {
        textView = inflate.findViewById(R.id.tv_attention);
    }

    /**
     * Sets text, colour and background together, so calling it replaces any look set on the label
     * before.
     */
    public void setNormal(String txt) {
        textView.setText(txt);
        textView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        textView.setBackgroundResource(R.drawable.bg_loading_btn_normal);
    }
}
