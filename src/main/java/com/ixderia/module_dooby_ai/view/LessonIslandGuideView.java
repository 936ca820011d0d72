/*
 * An overlay that walks the user through one lesson-island guide step. showGuide rebuilds it from
 * scratch: one LessonElementView per lesson element at its screen position, then an optional
 * bubble image and an optional pointer image, both placed relative to the first element. With a
 * pointer image, only a tap on the first element advances the guide, 500 ms later, and other taps
 * on the overlay are swallowed. Without one, a tap on the click layer clears the overlay and
 * advances at once. Advancing calls the GuideNextCallBack set through setOnGuideNextCallBack and
 * is skipped when none is set.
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

import com.lornelio.malt.api.model.lesson.LessonElementMo;
import com.lornelio.malt.api.model.lesson.LessonPopupMo;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.MultipleTypeDisplayView;
import com.ixderia.module_dooby_ai.R;
import com.ixderia.module_dooby_ai.utils.ScreenScale;

import java.util.List;

public class LessonIslandGuideView extends FrameLayout {

    private GuideNextCallBack guideNextCallBack;
    private FrameLayout rootLayout;
    private FrameLayout clickLayout;

    private float scale;

    public LessonIslandGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_lesson_island_guide, this);
        rootLayout = findViewById(R.id.fl_root);
        clickLayout = findViewById(R.id.fl_click);
        scale = ScreenScale.getScale(getContext());
    }

    public void showGuide(LessonPopupMo popup, List<LessonElementMo> lessonElements) {
        // Cleared first so repeated calls never stack; missing or empty input leaves the overlay
        // empty.
        rootLayout.removeAllViews();
        if (popup == null || lessonElements == null || lessonElements.size() == 0) {
            return;
        }
        //填充课程元素布局
        int capX = 0;
        int capY = 0;
        LessonElementView capView = null;
        for (int j = 0; j < lessonElements.size(); j++) {
            LessonElementMo lessonElementMo = lessonElements.get(j);
            LessonElementView elementView = new LessonElementView(getContext());
            // Added before its params are read, so they are FrameLayout params that can be cast.
            rootLayout.addView(elementView);

            //设置容器区域
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) elementView.getLayoutParams();
            // screenX and screenY are used as pixel margins as they stand, without the scale
            // factor applied to image sizes.
            layoutParams.leftMargin = lessonElementMo.screenX;
            layoutParams.topMargin = lessonElementMo.screenY;
            elementView.setLayoutParams(layoutParams);

            //设置图块大小
            View bgView = elementView.findViewById(R.id.view_bg);
            ViewGroup.LayoutParams layoutParams1 = bgView.getLayoutParams();
            // A tile defaults to a 60 dp square; a roadmap image overrides that with its scaled
            // size.
            int width = ScreenUtils2.dpToPx(getContext(), 60);
            int height = width;
            if (lessonElementMo.roadmapImg != null) {
                width = (int) (lessonElementMo.roadmapImg.imageWidth * scale);
                height = (int) (lessonElementMo.roadmapImg.imageHeight * scale);
            }
            layoutParams1.width = width;
            layoutParams1.height = height;
            bgView.setLayoutParams(layoutParams1);

            //设置引导数据
            elementView.setGuideData(lessonElementMo);
            // The first element anchors the bubble and pointer images and is the only tile whose
            // tap can advance the guide.
            if (j == 0) {
                capX = layoutParams.leftMargin;
                capY = layoutParams.topMargin;
                capView = elementView;
            }
        }

        //设置引导气泡图
        if (popup.popupImage != null) {
            //加入引导气泡图
            MultipleTypeDisplayView guideBubbleView = new MultipleTypeDisplayView(getContext());
            rootLayout.addView(guideBubbleView);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guideBubbleView.getLayoutParams();
            layoutParams.width = (int) (popup.popupImage.imageWidth * scale);
            layoutParams.height = (int) (popup.popupImage.imageHeight * scale);
            // Offsets are relative to the anchor: popupImage.imageX 20 at scale 2 with capX 100
            // gives leftMargin 140.
            layoutParams.leftMargin = (int) (popup.popupImage.imageX * scale) + capX;
            layoutParams.topMargin = (int) (popup.popupImage.imageY * scale) + capY;
            guideBubbleView.setLayoutParams(layoutParams);
            guideBubbleView.setDataSource(popup.popupImage);
        }

        //添加引导图
        if (popup.pointOutImage != null) {
            MultipleTypeDisplayView pointOutView = new MultipleTypeDisplayView(getContext());
            rootLayout.addView(pointOutView);

            //设置引导图
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pointOutView.getLayoutParams();
            layoutParams.width = (int) (popup.pointOutImage.imageWidth * scale);
            layoutParams.height = (int) (popup.pointOutImage.imageHeight * scale);
            layoutParams.leftMargin = capX + (int) (popup.pointOutImage.imageX * scale);
            layoutParams.topMargin = capY + (int) (popup.pointOutImage.imageY * scale);
            pointOutView.setLayoutParams(layoutParams);
            pointOutView.setDataSource(popup.pointOutImage);

            //只允许点击指定的按钮事件
            clickLayout.setClickable(false);
            if (capView != null) {
                // Runs after the tile's own jump or toast handling; the advance is posted 500 ms
                // later on the root.
                capView.setClickCallBack(() -> {
                    //触发引导
                    if (guideNextCallBack != null) {
                        rootLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                guideNextCallBack.onGuideNext(popup);
                            }
                        }, 500);
                    }
                });
            }
            rootLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拦截点击，不做处理
                }
            });
            // Returning here skips the click-layer setup, which is only used when there is no
            // pointer image.
            return;
        }
        // 点击触发引导
        clickLayout.setClickable(true);
        clickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is emptied before the callback, so the next step starts from a blank
                // root.
                rootLayout.removeAllViews();
                if (guideNextCallBack != null) {
                    guideNextCallBack.onGuideNext(popup);
                }
            }
        });
    }

    public void setOnGuideNextCallBack(GuideNextCallBack guideNextCallBack) {
        this.guideNextCallBack = guideNextCallBack;
    }

    public interface GuideNextCallBack {
        void onGuideNext(LessonPopupMo popupMo);
    }
}
