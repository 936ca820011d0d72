/*
 * A loading overlay that inflates general_progress_loading into itself and looks up its round
 * progress bar and hint text view.
 */
package com.lornelio.malt.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.videoedit.view.RoundProgressBarWidthNumber;

public class GeneralProgressLoading extends RelativeLayout {

    private View rootView;
    private RoundProgressBarWidthNumber progressBar;
    private TextView hintText;

    public GeneralProgressLoading(Context context) {
        // Each constructor chains to the three-argument one, so initView runs once per
        // construction.
        this(context,null);
    }

    public GeneralProgressLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralProgressLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        rootView = inflate(getContext(), R.layout.general_progress_loading, this);
         progressBar = rootView.findViewById(R.id.round_loading);
         hintText = rootView.findViewById(R.id.txt_hint);
    }
}
