/*
 * Header for the notice template list. It inflates its layout and forwards taps on its custom
 * entry to a callback supplied later through setCustomCallBack.
 */
package com.ixderia.notice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixderia.notice.R;

public class NoticeTemplateHeaderView extends LinearLayout {
    private CustomCallBack callback;

    public NoticeTemplateHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_notice_template_header, this);
        setupListeners();
    }

    private void setupListeners() {
        this.findViewById(R.id.tv_custom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a callback is set, or after it is set to null, are ignored.
                if (callback != null) {
                    callback.onCustomClick();
                }
            }
        });
    }

    public void setCustomCallBack(CustomCallBack callback) {
        this.callback = callback;
    }

    /**
     * 自定义按钮回调
     */
    public interface CustomCallBack {
        /**
         * 自定义
         */
        void onCustomClick();
    }
}
