/*
 * A full-area error overlay inflated from a layout with an icon, a message, a refresh button and
 * two panels. showError makes it visible and connects the refresh button to the registered
 * RefreshListener, and hideError removes it. While shown, it consumes every touch, so views
 * underneath get none.
 */
package com.valratec.android.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valratec.android.common.R;

public class DoobyErrorPageView extends RelativeLayout {

    public interface RefreshListener {

        void onRefresh();

    }

    public RefreshListener refreshListener;
    public ImageView errorIcon;
    public TextView errorMessage;
    public TextView refreshButton;
    public RelativeLayout errorPanel;
    public LinearLayout iconPanel;

    public DoobyErrorPageView(@NonNull Context context) {
        this(context, null);
    }

    public DoobyErrorPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoobyErrorPageView(@NonNull Context context, @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOnClickRefresh(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Inflates the layout as children of this view and finds its parts by id. A missing id leaves
     * the matching field null.
     */
    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.dooby_error_page_layout, this);
        errorIcon = findViewById(R.id.erroricon);
        errorMessage = findViewById(R.id.errormsg);
        refreshButton = findViewById(R.id.refresh);
        errorPanel = findViewById(R.id.doobyErrorPageViewPanel);
        iconPanel = findViewById(R.id.doobyErrorIconPanel);
    }

    public void showError(Throwable error) {
        // getContext must be an Activity, or the cast throws. Nothing is shown while that Activity
        // is finishing, or when the icon, message or refresh button was not found.
        if (!((Activity) getContext()).isFinishing() && errorMessage != null && errorIcon != null) {
            if (refreshButton != null) {
                // refreshListener is read at click time, so setOnClickRefresh works before or
                // after showError.
                refreshButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                });
                setVisibility(VISIBLE);
            }
        }
    }

    public void showErrorPage() {
        showError(null);
    }

    public void hideError() {
        setVisibility(GONE);
    }

    public boolean isPageShown() {
        // True only when this view is attached and it and all its ancestors are visible, not
        // merely when hideError has not been called.
        return this.isShown();
    }

    public void setErrorPageBackground(int color) {
        // Needs both panels found by initView. A null panel throws here.
        errorPanel.setBackgroundColor(color);
        iconPanel.setBackgroundColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
