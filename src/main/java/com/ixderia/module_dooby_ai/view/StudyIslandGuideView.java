/*
 * Builds a guide overlay from a guide description and a list of components. Each call clears the
 * content layer, adds a guide-mode StudyElementView for each component, then adds optional popup
 * and pointer images. The first component's clamped position is the anchor for both images. A
 * popup tap reports to the GuideNextCallback after 500 ms. With a pointer image, a tap on the
 * first element does the same and other taps on the content are absorbed; without one, a tap on
 * the click layer clears the content and reports at once.
 */
package com.ixderia.module_dooby_ai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.study.StudyComponentMo;
import com.lornelio.malt.api.model.study.StudyGuideMo;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.MultipleTypeDisplayView;
import com.ixderia.module_dooby_ai.R;
import com.ixderia.module_dooby_ai.utils.ScreenScale;

import java.util.List;

/**
 * 岛屿引导页
 */
public class StudyIslandGuideView extends FrameLayout {

    /**
     * Receives the same guide object that was shown.
     */
    public interface GuideNextCallback {
        void onNext(StudyGuideMo guideMo);
    }

    private FrameLayout contentLayout;
    private GuideNextCallback listener;
    private FrameLayout clickLayer;
    private float scale;


    public StudyIslandGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_study_island_guide, this);
        contentLayout = findViewById(R.id.fl_root);
        clickLayer = findViewById(R.id.fl_click);
        scale = ScreenScale.getScale(getContext());
    }

    public void showGuide(StudyGuideMo guideData, List<StudyComponentMo> componentData) {

        // Cleared before the null checks, so null or empty input also removes a previous guide.
        contentLayout.removeAllViews();
        if (guideData == null || componentData == null || componentData.size() == 0) {
            return;
        }
        int elementXGap = 0;
        int elementYGap = 0;
        StudyElementView elementView = null;
        for (int i = 0; i < componentData.size(); i++) {
            StudyComponentMo data = componentData.get(i);
            // The APNG display type is set on the object returned by copy(), for every guide
            // element that has an image.
            StudyComponentMo guideComponent = data.copy();
            if (guideComponent.componentImage != null) {
                guideComponent.componentImage.imageType = MultipleTypeDisplayView.DISPLAY.APNG.type;
            }

            StudyElementView itemView = new StudyElementView(getContext());
            contentLayout.addView(itemView);
            FrameLayout.LayoutParams layoutParams = (LayoutParams) itemView.getLayoutParams();
            // screenX and screenY are used as pixels without scaling, and negatives are clamped:
            // screenX -12 becomes 0.
            layoutParams.leftMargin = guideComponent.screenX;
            layoutParams.topMargin = guideComponent.screenY;
            if (layoutParams.leftMargin < 0) {
                layoutParams.leftMargin = 0;
            }

            if (layoutParams.topMargin < 0) {
                layoutParams.topMargin = 0;
            }
            itemView.setLayoutParams(layoutParams);

            // Sizes the element's inner image view here because setGuideData does not. A 60 dp
            // square is used when there is no componentImage.
            View bgView = itemView.findViewById(R.id.view_bg);
            ViewGroup.LayoutParams elementParamas = bgView.getLayoutParams();
            int elementWidth = ScreenUtils2.dpToPx(getContext(), 60);
            int elementHeight = elementWidth;
            if (guideComponent.componentImage != null) {
                elementWidth = (int) (guideComponent.componentImage.imageWidth * scale);
                elementHeight = (int) (guideComponent.componentImage.imageHeight * scale);
            }
            elementParamas.width = elementWidth;
            elementParamas.height = elementHeight;
            bgView.setLayoutParams(elementParamas);
            itemView.setGuideData(guideComponent);

            // Only the first component gives the anchor offsets and the element whose tap can
            // advance the guide.
            if (i == 0) {
                elementXGap = layoutParams.leftMargin;
                elementYGap = layoutParams.topMargin;
                elementView = itemView;
            }
        }

        if (guideData.popupImage != null) {
            MultipleTypeDisplayView bgView = new MultipleTypeDisplayView(getContext());
            contentLayout.addView(bgView);
            FrameLayout.LayoutParams layoutParams = (LayoutParams) bgView.getLayoutParams();
            layoutParams.width = (int) (guideData.popupImage.imageWidth * scale);
            layoutParams.height = (int) (guideData.popupImage.imageHeight * scale);
            // Scaled design offset plus the anchor: imageX 40 at scale 2 with an anchor of 100
            // gives 180 px. It is added after the elements, so it draws above them.
            layoutParams.leftMargin = (int) (guideData.popupImage.imageX * scale) + elementXGap;
            layoutParams.topMargin = (int) (guideData.popupImage.imageY * scale) + elementYGap;
            bgView.setLayoutParams(layoutParams);

            bgView.setDataSource(guideData.popupImage);
            bgView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Each tap schedules its own delayed onNext, and the listener field is
                        // read when the runnable runs.
                        contentLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listener.onNext(guideData);
                            }
                        }, 500);
                    }
                }
            });
        }



        if (guideData.pointOutImage != null) {
            MultipleTypeDisplayView bgView = new MultipleTypeDisplayView(getContext());
            contentLayout.addView(bgView);
            FrameLayout.LayoutParams pointLayoutParams = (LayoutParams) bgView.getLayoutParams();
            pointLayoutParams.width = (int) (guideData.pointOutImage.imageWidth * scale);
            pointLayoutParams.height = (int) (guideData.pointOutImage.imageHeight * scale);
            pointLayoutParams.leftMargin = elementXGap + (int) (guideData.pointOutImage.imageX * scale);
            pointLayoutParams.topMargin = elementYGap + (int) (guideData.pointOutImage.imageY * scale);
            bgView.setLayoutParams(pointLayoutParams);
            bgView.setDataSource(guideData.pointOutImage);

            // Stops the click layer from handling taps, so a listener left from an earlier call
            // without a pointer image no longer fires.
            clickLayer.setClickable(false);

            if (elementView != null) {
                // The first element's tap advances the guide only after its own handling: URL,
                // sticky events, dot hidden.
                elementView.setClickCallBack(new StudyElementView.ClickCallback() {
                    @Override
                    public void onElementClick() {
                        if (listener != null) {
                            contentLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onNext(guideData);
                                }
                            }, 500);
                        }
                    }
                });
            }

            // Setting any listener makes the content layer clickable, so taps on empty areas are
            // consumed and do not reach views behind it.
            contentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 拦截空白区域的点击
                }
            });
        } else {
            // Without a pointer image, the guide ends on a click-layer tap: the content is cleared
            // first, then onNext runs immediately with no delay.
            clickLayer.setClickable(true);
            clickLayer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentLayout.removeAllViews();
                    if (listener != null) {
                        listener.onNext(guideData);
                    }
                }
            });
        }
    }

    /**
     * Can be set at any time, since the tap handlers read the field only when they run.
     */
    public void setOnGuideNextCallBack(GuideNextCallback listener) {
        this.listener = listener;
    }
}
