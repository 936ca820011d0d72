/*
 * Places a text bubble under a component's red dot. setData stores the component, tags the view
 * with it and sets the bubble text. layoutBubble then turns the component and red-dot design
 * coordinates into pixels using the screen scale. The view's top margin follows the dot's vertical
 * position. The arrow is moved sideways to the dot, and the text is aligned to start or end
 * depending on which half of the screen the dot is in.
 */
package com.ixderia.module_dooby_ai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.study.StudyComponentMo;
import com.solnorio.android.utils.ScreenUtils2;
import com.ixderia.module_dooby_ai.R;
import com.ixderia.module_dooby_ai.utils.ScreenScale;

/**
 * 部件气泡
 */
public class StudyBubbleView extends FrameLayout {

    /**
     * Tag key under which setData attaches the component to this view.
     */
    public static final int BUBBLE_TAG_KEY = "bubble_key".hashCode();

    private FrameLayout rootLayout;
    private ImageView arrowImage;
    private StudyComponentMo componentData;
    private LinearLayout popupLayout;
    private TextView descText;
    /**
     * Design-to-pixel factor from ScreenScale, read once during construction.
     */
    private float scale;

    public StudyBubbleView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_study_buble, this);
        initViews();
    }

    public StudyBubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_study_buble, this);
        initViews();
    }

    private void initViews() {
        arrowImage = findViewById(R.id.iv_arrow);
        popupLayout = findViewById(R.id.ll_popup);
        descText = findViewById(R.id.tv_desc);
        scale = ScreenScale.getScale(getContext());
        rootLayout = findViewById(R.id.fl_root);
    }


    public void setData(StudyComponentMo componentData) {
        this.componentData = componentData;
        // If the component, its bubble or its red dot is missing, there is no tag, text or layout,
        // but the field still takes the new value.
        if (this.componentData == null || this.componentData.bubble == null ||this.componentData.reddot == null) {
            return;
        }
        setTag(BUBBLE_TAG_KEY, componentData);
        descText.setText(componentData.bubble.text);
        layoutBubble();
    }



    private void layoutBubble() {
        if (componentData.componentImage == null) {
            return;
        }
        // The dot position is the component offset plus the dot offset, scaled: (100 + 20) × 2.0 =
        // 240 px, minus 3 dp. The top margin adds 20 dp so the bubble sits below the dot.
        int leftMargin = (int) ((componentData.componentImage.imageX + componentData.reddot.imageX) * scale ) - ScreenUtils2.dpToPx(getContext(), 3);
        int topMargin = (int) ((componentData.componentImage.imageY + componentData.reddot.imageY) * scale) + ScreenUtils2.dpToPx(getContext(), 20);

        // Applied only when the parent uses FrameLayout params. Only the top margin changes here;
        // horizontal placement comes from the arrow margin.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (LayoutParams) getLayoutParams();
            params.topMargin = topMargin;
            setLayoutParams(params);
        }

        ViewGroup.LayoutParams layoutParams = popupLayout.getLayoutParams();
        popupLayout.setLayoutParams(layoutParams);

        int screenWidth = ScreenUtils2.getScreenWidth(getContext());
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) descText.getLayoutParams();
        // Example: on a 1080 px screen, leftMargin 600 is in the right half, so the text aligns to
        // END.
        if (leftMargin < screenWidth / 2) {
            textParams.gravity = Gravity.START;
        } else {
            textParams.gravity = Gravity.END;
        }
        descText.setLayoutParams(textParams);

        LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) arrowImage.getLayoutParams();
        // The arrow's left margin equals the dot's x, so it points at the dot.
        arrowParams.leftMargin = leftMargin;
        arrowImage.setLayoutParams(arrowParams);
    }

}
