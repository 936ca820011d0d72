/*
 * A loading overlay that inflates general_loading into itself and sets its circular progress view
 * to a stroke width of 3.0 and a single color.
 */
package com.lornelio.malt.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.lornelio.malt.R;
import com.github.runly.circularprogressview.ProgressView;

public class GeneralLoading extends RelativeLayout {

    private View loadingView;


    public GeneralLoading(Context context) {
        // Each constructor chains to the three-argument one, so the layout is inflated and styled
        // once per instance.
        this(context,null);
    }

    public GeneralLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }




    private void initView() {
        loadingView = inflate(getContext(), R.layout.general_loading, this);
        ProgressView progressView = loadingView.findViewById(R.id.loading_progress);
        progressView.setStrokeWidth(getContext(),3.0F);
        progressView.setStrokeColors(new int[]{ContextCompat.getColor(getContext(), R.color.color_ccffffff)});
    }
}
