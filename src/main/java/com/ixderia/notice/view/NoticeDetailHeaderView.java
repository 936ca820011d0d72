/*
 * Header for the notice detail screen. It inflates its layout into itself and, through bindData,
 * fills the title, the publisher line, the content and an optional tips row.
 */
package com.ixderia.notice.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixderia.notice.R;
import com.ixderia.notice_api.model.NoticeDetailMo;

public class NoticeDetailHeaderView extends LinearLayout {
    private LinearLayout tipsLayout;
    private TextView titleView;
    private TextView publisherView;
    private TextView descView;
    private TextView vagueTipsView;
    private ImageView tipsIcon;

    public NoticeDetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_header_notice_detail, this);
        initViews();
    }

    private void initViews() {
        tipsLayout = findViewById(R.id.ll_tips);
        titleView = findViewById(R.id.tv_title);
        publisherView = findViewById(R.id.tv_publisher);
        descView = findViewById(R.id.tv_desc);
        tipsLayout = findViewById(R.id.ll_tips);
        vagueTipsView = findViewById(R.id.tv_vague_tips);
        tipsIcon = findViewById(R.id.iv_tips);
    }

    /**
     * A null notice leaves every view as it was. With isTiming the tips icon switches to the
     * timing icon. The tips row is shown only when vagueTips is non-empty and is hidden otherwise,
     * even for timed notices.
     */
    public void bindData(NoticeDetailMo noticeDetail, boolean isTiming, String vagueTips) {
        if (noticeDetail == null) {
            return;
        }
        this.titleView.setText(noticeDetail.getTitle());
        this.publisherView.setText(noticeDetail.getPublishInfo());
        this.descView.setText(noticeDetail.getContent());
        if (isTiming) {
            this.vagueTipsView.setText(vagueTips);
            this.tipsIcon.setImageResource(R.mipmap.icon_notice_timing);
        }
        if (!TextUtils.isEmpty(vagueTips)) {
            this.tipsLayout.setVisibility(VISIBLE);
            this.vagueTipsView.setText(vagueTips);
        } else {
            this.tipsLayout.setVisibility(GONE);
        }
    }
}
