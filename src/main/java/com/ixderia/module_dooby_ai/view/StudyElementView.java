/*
 * Draws one study component as a scaled image at its design position, with an optional red dot,
 * and handles taps on it. setData tags the view, updates the dot, and sets position and size.
 * setGuideData sets guide mode and only updates the dot and image, leaving sizing to the caller. A
 * tap on the image opens the component's jump URL when there is one, posts sticky BubbleWrapper
 * and StringWrapper events with the bubble and component type, hides the dot, then notifies the
 * optional ClickCallback.
 */
package com.ixderia.module_dooby_ai.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.study.StudyComponentMo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.views.MultipleTypeDisplayView;
import com.ixderia.module_dooby_ai.R;
import com.ixderia.module_dooby_ai_api.wrapper.BubbleWrapper;
import com.ixderia.module_dooby_ai_api.wrapper.StringWrapper;
import com.ixderia.module_dooby_ai.utils.ScreenScale;

import org.greenrobot.eventbus.EventBus;

/**
 * 静态元素
 */
public class StudyElementView extends FrameLayout {

    /**
     * Tag key under which setData attaches the component to this view.
     */
    public static final int TAG_KEY = "tag_key".hashCode();

    /**
     * Called after the built-in tap handling has finished.
     */
    public interface ClickCallback {
        void onElementClick();
    }

    private FrameLayout rootLayout;
    private StudyComponentMo componentData;
    private MultipleTypeDisplayView bgView;
    private FrameLayout elementContainer;
    private View redDot;
    private LinearLayout contentLayout;
    private float scale;
    private ClickCallback clickCallback;
    private boolean guideMode;

    public StudyElementView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_study_element, this);
        initViews();
    }

    public StudyElementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_study_element, this);
        initViews();
    }

    private void initViews() {
        elementContainer = findViewById(R.id.fl_element);
        scale = ScreenScale.getScale(getContext());
        contentLayout = findViewById(R.id.ll_element_root);
        rootLayout = findViewById(R.id.fl_root);
        bgView = findViewById(R.id.view_bg);
        redDot = findViewById(R.id.red_view);
        bgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing before any data is set, or after null data.
                if (componentData != null) {

                    if (!TextUtils.isEmpty(componentData.jumpUrl)) {
                        RouteUtils.openUrl(CommonUtils.getActivity(getContext()),componentData.jumpUrl);
                    }

                    // Sticky posts keep the latest bubble and type available to subscribers that
                    // register later. The bubble can be null when the component has none.
                    EventBus.getDefault().postSticky(new BubbleWrapper(componentData.bubble));
                    EventBus.getDefault().postSticky(new StringWrapper(componentData.componentType));
                    // Hidden only in this view; a later setData can show it again through
                    // updateRedDot.
                    redDot.setVisibility(GONE);

                    if (clickCallback != null) {
                        clickCallback.onElementClick();
                    }
                }
            }
        });
    }

    public void setData(StudyComponentMo componentData) {
        this.componentData = componentData;
        if (this.componentData == null) {
            return;
        }
        setTag(TAG_KEY, componentData);
        updateRedDot();
        layoutElement();
    }

    public void setClickCallBack(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }


    private void layoutElement() {
        if (componentData.componentImage == null) {
            return;
        }

        // Design units times scale, truncated: imageX 150 at scale 1.5 gives 225 px.
        int leftMargin = (int) (componentData.componentImage.imageX * scale);
        int topMargin = (int) (componentData.componentImage.imageY * scale);

        int elementWidth = (int) (componentData.componentImage.imageWidth * scale);
        int elementHeight = (int) (componentData.componentImage.imageHeight * scale);

        // Position is applied only when the parent uses FrameLayout params.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (LayoutParams) getLayoutParams();
            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            setLayoutParams(params);
        }

        doNothing();

        // The size goes on the container that holds the image, not on this view.
        ViewGroup.LayoutParams layoutParams = elementContainer.getLayoutParams();
        layoutParams.width = elementWidth;
        layoutParams.height = elementHeight;
        elementContainer.setLayoutParams(layoutParams);
        bgView.setLoadAnimSingle(true);
        bgView.setDataSource(componentData.componentImage);
    }

    public void setGuideData(StudyComponentMo componentData) {
        this.componentData = componentData;
        if (this.componentData == null) {
            return;
        }
        guideMode = true;

        doNothing();
        updateRedDot();

        // Unlike setData, this sets no tag and no position or size, and passes the image, even a
        // null one, straight to the display view.
        bgView.setDataSource(this.componentData.componentImage);
    }

    private void updateRedDot() {
        // The dot shows only when both reddot and bubble exist, the same pair StudyBubbleView
        // needs. reddot.imageX 40 at scale 2 gives an 80 px margin inside this view.
        if (componentData.reddot != null && componentData.bubble != null) {
            redDot.setVisibility(VISIBLE);
            LayoutParams redDotLayoutParams = (LayoutParams) redDot.getLayoutParams();
            redDotLayoutParams.leftMargin = (int) (componentData.reddot.imageX * scale);
            redDotLayoutParams.topMargin = (int) (componentData.reddot.imageY * scale);
        } else {
            redDot.setVisibility(GONE);
        }
    }

    private void doNothing() {
    }
}
