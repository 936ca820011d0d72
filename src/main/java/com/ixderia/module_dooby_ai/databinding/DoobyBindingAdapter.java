/*
 * Static data-binding adapters that push lesson and study models into views. They cover visibility
 * toggles, image loading, a parent-permission caption and the pieces of a lesson unit map. Map
 * sizes are image dimensions from the model multiplied by ScreenScale.getScale, so every scaled
 * size and margin shares one factor. Container adapters clear their children, then add one child
 * view per model item before binding it, so the child already holds FrameLayout layout params. The
 * top and title adapters reuse the arrow adapter's offset: the split image's scaled height, or 91
 * dp for the first unit.
 */
package com.ixderia.module_dooby_ai.databinding;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.lornelio.malt.api.model.lesson.LessonElementMo;
import com.lornelio.malt.api.model.lesson.LessonUnitMo;
import com.lornelio.malt.api.model.study.StudyComponentMo;
import com.lornelio.malt.api.model.study.StudyModuleMo;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.MultipleTypeDisplayView;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evrilin.android.common.utils.ImageLoader;
import com.ixderia.module_dooby_ai.R;
import com.ixderia.module_dooby_ai.utils.ScreenScale;
import com.ixderia.module_dooby_ai.view.LessonElementView;
import com.ixderia.module_dooby_ai.view.StudyBubbleView;
import com.ixderia.module_dooby_ai.view.StudyElementView;
import com.ixderia.module_dooby_ai_api.model.ParentPermissionModel;

public class DoobyBindingAdapter {


    /**
     * Both visibility adapters use GONE rather than INVISIBLE, so a hidden view takes no layout
     * space.
     */
    @BindingAdapter("isGone")
    public static void setGone(View view, boolean isGone) {
        view.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    @BindingAdapter("isVisible")
    public static void setVisible(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("loadFrescoImage")
    public static void loadFrescoImage(SimpleDraweeView simpleDraweeView, String url) {
        ImageLoader.loadImage((DraweeView) simpleDraweeView, url);
    }

    /**
     * The text is left untouched when the model is null or its summary is empty, so a rebound view
     * keeps whatever it showed before. Otherwise the short summary is set first, and
     * getManagerSummaryWithCount may replace it once the view has a width.
     */
    @BindingAdapter(value = {"setParentPermission"})
    public static void setParentPermission(TextView textView, ParentPermissionModel parentPermissionModel) {
        if (parentPermissionModel != null) {
            Context activity = CommonUtils.getActivity(textView.getContext());
            String managerSummary = parentPermissionModel.getManagerSummary();
            if (!TextUtils.isEmpty(managerSummary)) {
                textView.setText(buildPermissionText(activity, managerSummary, parentPermissionModel.manageable));
                // Deferred with post so the measurement runs after the current pass, when the
                // TextView has normally been laid out; before layout getWidth is 0 and any text
                // would count as too wide.
                textView.post(() -> truncatePermissionText(textView, activity, parentPermissionModel));
            }
        }
    }

    //超过一行时换用另一文案
    private static void truncatePermissionText(TextView textView, Context activity, ParentPermissionModel parentPermissionModel) {
        // The paint's size is synced with the view before measuring, and the whole text's
        // single-line pixel width is compared with the view width, padding included. For example,
        // text measuring 420 px in a 360 px view triggers the swap, while 300 px keeps the text.
        TextPaint textPaint = textView.getPaint();
        textPaint.setTextSize(textView.getTextSize());
        int len = (int) textPaint.measureText(textView.getText().toString());
        if (len > textView.getWidth()) {
            String managerSummary = parentPermissionModel.getManagerSummaryWithCount();
            textView.setText(buildPermissionText(activity, managerSummary, parentPermissionModel.manageable));
        }
    }

    /**
     * A manageable summary gets its last two characters tinted with color_ff9600, so a
     * 10-character summary colors indices 8 to 10. The summary needs at least two characters for
     * these bounds.
     */
    private static SpannableString buildPermissionText(Context activity, String managerSummary, boolean manageable) {
        if (TextUtils.isEmpty(managerSummary)) {
            return new SpannableString("");
        }
        if (!manageable) {
            return new SpannableString(managerSummary);
        }
        final SpannableString spanString = new SpannableString(managerSummary);
        spanString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_ff9600)),
                managerSummary.length() - 2, managerSummary.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }


    @BindingAdapter(value = {"setUnitBgView"})
    public static void setUnitBgView(MultipleTypeDisplayView view, LessonUnitMo lessonUnitMo) {
        if (lessonUnitMo != null && lessonUnitMo.bgImg != null) {
            view.setDataSource(lessonUnitMo.bgImg);
        }
    }

    /**
     * Only the height is derived; the width stays as the layout declares it. An image 400 high at
     * a scale of 2.5 gives 1000 px, and the int cast drops any fraction.
     */
    @BindingAdapter(value = {"setUnitBgWh"})
    public static void setUnitBgWh(FrameLayout view, LessonUnitMo lessonUnitMo) {
        if (lessonUnitMo != null && lessonUnitMo.bgImg != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = (int) (lessonUnitMo.bgImg.imageHeight * ScreenScale.getScale(view.getContext()));
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * A null unit or lesson list leaves the existing children in place.
     */
    @BindingAdapter(value = {"setUnitLessonView"})
    public static void setUnitLessonView(FrameLayout view, LessonUnitMo lessonUnitMo) {
        if (lessonUnitMo != null && lessonUnitMo.lessons != null) {
            // Cleared first so rebinding the same unit does not stack a second set of lesson
            // tiles.
            view.removeAllViews();
            for (LessonElementMo lessonElementMo : lessonUnitMo.lessons) {
                LessonElementView elementView = new LessonElementView(view.getContext());
                // Added before setData because LessonElementView.applyRoadmapLayout only sets its
                // margins when it already has FrameLayout layout params, which addView to this
                // FrameLayout supplies.
                view.addView(elementView);
                elementView.setData(lessonElementMo);
            }
        }
    }

    @BindingAdapter(value = {"setStudyUnitBgView"})
    public static void setStudyUnitBgView(MultipleTypeDisplayView view, StudyModuleMo unitMo) {
        if (unitMo != null && unitMo.moduleImage != null) {
            view.setDataSource(unitMo.moduleImage);
        }
    }

    @BindingAdapter(value = {"setStudyUnitBgWh"})
    public static void setStudyUnitBgWh(FrameLayout view, StudyModuleMo unitMo) {
        if (unitMo != null && unitMo.moduleImage != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = (int) (unitMo.moduleImage.imageHeight * ScreenScale.getScale(view.getContext()));
            view.setLayoutParams(layoutParams);
        }
    }

    @BindingAdapter(value = {"setStudyUnitMapView"})
    public static void setStudyUnitMapView(FrameLayout view, StudyModuleMo unitMo) {
        // Same clear-then-rebuild pattern as setUnitLessonView, with one StudyElementView per
        // component; a null list keeps the old children.
        if (unitMo != null && unitMo.componentList != null) {
            view.removeAllViews();
            for (StudyComponentMo studyComponentMo : unitMo.componentList) {
                StudyElementView elementView = new StudyElementView(view.getContext());
                view.addView(elementView);
                elementView.setData(studyComponentMo);
            }
        }
    }

    @BindingAdapter(value = {"setStudyUnitBubbleView"})
    public static void setStudyUnitBubbleView(FrameLayout view, StudyModuleMo unitMo) {
        // While the guide is showing, nothing is cleared or rebuilt, so bubbles from an earlier
        // binding stay.
        if (unitMo != null && unitMo.componentList != null && !unitMo.isShowGuide) {
            view.removeAllViews();
            for (StudyComponentMo studyComponentMo : unitMo.componentList) {
                // Only components that carry both a bubble and a reddot get a bubble view.
                if (studyComponentMo.bubble != null && studyComponentMo.reddot != null) {
                    StudyBubbleView elementView = new StudyBubbleView(view.getContext());
                    view.addView(elementView);
                    elementView.setData(studyComponentMo);
                }
            }
        }
    }

    /**
     * The unit model is read without a null check, so it must be non-null.
     */
    @BindingAdapter(value = {"setUnitArrowView"})
    public static void setUnitArrowView(MultipleTypeDisplayView view, LessonUnitMo lessonUnitMo) {
        // The strip defaults to wrap-content width and 76 dp height.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ScreenUtils2.dpToPx(view.getContext(), 76);
        view.setVisibility(View.VISIBLE);
        // With a split image, the strip shows that image at its scaled height.
        if (lessonUnitMo.previousSplitImg != null) {
            float scale = ScreenScale.getScale(view.getContext());
            view.setDataSource(lessonUnitMo.previousSplitImg);
            layoutParams.height = (int) (lessonUnitMo.previousSplitImg.imageHeight * scale);
        } else {
            if (lessonUnitMo.localPosition == 0) {
                layoutParams.height = ScreenUtils2.dpToPx(view.getContext(), 91);
            }
            // INVISIBLE rather than GONE, so the strip still reserves 76 dp, or 91 dp for the unit
            // at localPosition 0.
            view.setVisibility(View.INVISIBLE);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Expects a non-null unit and a FrameLayout parent, because the layout params are cast.
     */
    @BindingAdapter(value = {"setUnitTopView"})
    public static void setUnitTopView(MultipleTypeDisplayView view, LessonUnitMo lessonUnitMo) {
        if (lessonUnitMo.avatarImg != null) {
            view.setVisibility(View.VISIBLE);
            float scale = ScreenScale.getScale(view.getContext());
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = (int) (lessonUnitMo.avatarImg.imageWidth * scale);
            layoutParams.height = (int) (lessonUnitMo.avatarImg.imageHeight * scale);
            layoutParams.leftMargin = (int) (lessonUnitMo.avatarImg.imageX * scale);
            int offset = 0;
            // The avatar is pushed down by the split image's scaled height, or by 91 dp for the
            // first unit when there is no split image, and otherwise by 0. For example, split
            // height 120, avatarImg.imageY 30 and scale 2 give topMargin 240 + 60 = 300.
            if (lessonUnitMo.previousSplitImg != null) {
                offset = (int) (lessonUnitMo.previousSplitImg.imageHeight * ScreenScale.getScale(view.getContext()));
            } else if (lessonUnitMo.localPosition == 0) {
                offset = ScreenUtils2.dpToPx(view.getContext(), 91);
            }
            layoutParams.topMargin = offset + (int) (lessonUnitMo.avatarImg.imageY * scale);
            view.setLayoutParams(layoutParams);
            view.setDataSource(lessonUnitMo.avatarImg);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors setUnitTopView with avatarBgImg in place of avatarImg and the same offset, so the
     * background lines up with the avatar when their image coordinates agree.
     */
    @BindingAdapter(value = {"setUnitTitleView"})
    public static void setUnitTitleView(MultipleTypeDisplayView view, LessonUnitMo lessonUnitMo) {
        if (lessonUnitMo.avatarBgImg != null) {
            view.setVisibility(View.VISIBLE);
            float scale = ScreenScale.getScale(view.getContext());
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = (int) (lessonUnitMo.avatarBgImg.imageWidth * scale);
            layoutParams.height = (int) (lessonUnitMo.avatarBgImg.imageHeight * scale);
            layoutParams.leftMargin = (int) (lessonUnitMo.avatarBgImg.imageX * scale);
            int offset = 0;
            if (lessonUnitMo.previousSplitImg != null) {
                offset = (int) (lessonUnitMo.previousSplitImg.imageHeight * ScreenScale.getScale(view.getContext()));
            } else if (lessonUnitMo.localPosition == 0) {
                offset = ScreenUtils2.dpToPx(view.getContext(), 91);
            }
            layoutParams.topMargin = offset + (int) (lessonUnitMo.avatarBgImg.imageY * scale);
            view.setLayoutParams(layoutParams);
            view.setDataSource(lessonUnitMo.avatarBgImg);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
