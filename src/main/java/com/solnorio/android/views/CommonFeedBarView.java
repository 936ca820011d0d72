/*
 * Banner for a feed upload in progress; tapping anywhere on it opens the upload feed list route
 * through ARouter. update shows the bar, percentage text and arrow, and hides the whole banner
 * once progress reaches 100. showUploadError switches to the warning icon and failure text, with
 * the "see" label in place of the arrow.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnorio.android.user.library.R;

public class CommonFeedBarView extends FrameLayout {
    private TextView progressText;
    private ProgressBar progressBar;
    private ImageView tipsIcon;
    private ImageView arrowIcon;
    private TextView seeText;
    private LinearLayout rootLayout;

    public CommonFeedBarView(Context context) {
        super(context);
        initView();
    }

    public CommonFeedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_common_feed_bar, this);
        rootLayout = findViewById(R.id.root);
        arrowIcon = findViewById(R.id.iv_arrow);
        progressBar = findViewById(R.id.pub_progress);
        seeText = findViewById(R.id.tv_see);
        tipsIcon = findViewById(R.id.iv_tips);
        // A maximum of 100 lets update pass the progress straight through as a percentage.
        progressBar.setMax(100);
        progressText = findViewById(R.id.tv_progress);
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/upload/feedList").navigation(getContext());
            }
        });

    }

    /**
     * Progress of 100 or more hides the banner; below that, e.g. 42, the text reads 42%, the bar
     * sits at 42 and the banner is shown. Each call also undoes any error state set by
     * showUploadError.
     */
    public void update(int progress) {
        progressText.setText("已上传 " + progress + "%");
        progressBar.setProgress(progress);
        progressBar.setVisibility(VISIBLE);
        tipsIcon.setImageResource(R.mipmap.icon_feed_upload_cloud);
        seeText.setVisibility(GONE);
        arrowIcon.setVisibility(VISIBLE);
        if (progress < 100) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Leaves this view's own visibility alone, so if an earlier update of 100 hid the banner, the
     * error stays hidden.
     */
    public void showUploadError() {
        seeText.setVisibility(VISIBLE);
        arrowIcon.setVisibility(GONE);
        progressText.setText("有动态发布失败");
        progressBar.setVisibility(INVISIBLE);
        tipsIcon.setImageResource(R.mipmap.ic_common_m_warn);
    }
}
