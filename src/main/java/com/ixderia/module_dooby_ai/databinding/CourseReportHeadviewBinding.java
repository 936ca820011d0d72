package com.ixderia.module_dooby_ai.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for course_report_headview. It exposes thirteen non-null views and declares no
 * variables, so it has nothing to observe or set.
 */
public abstract class CourseReportHeadviewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flImg;
    @NonNull
    public final android.widget.FrameLayout flTecAvatar;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivLessonImage;
    @NonNull
    public final android.widget.ImageView ivTecAvatar;
    @NonNull
    public final android.widget.LinearLayout llTec;
    @NonNull
    public final android.widget.TextView tvEng;
    @NonNull
    public final android.widget.TextView tvLesson;
    @NonNull
    public final android.widget.TextView tvSubLesson;
    @NonNull
    public final android.widget.TextView tvTecFlag;
    @NonNull
    public final android.widget.TextView tvTecInstead;
    @NonNull
    public final android.widget.TextView tvTecName;
    @NonNull
    public final android.widget.TextView tvTecTime;
    @NonNull
    public final android.widget.TextView tvUnit;

    /**
     * _localFieldCount is handed straight to ViewDataBinding. Each view is assigned once here, and
     * the fields are final afterwards.
     */
    protected CourseReportHeadviewBinding(DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout flImg
        , android.widget.FrameLayout flTecAvatar
        , com.makeramen.roundedimageview.RoundedImageView ivLessonImage
        , android.widget.ImageView ivTecAvatar
        , android.widget.LinearLayout llTec
        , android.widget.TextView tvEng
        , android.widget.TextView tvLesson
        , android.widget.TextView tvSubLesson
        , android.widget.TextView tvTecFlag
        , android.widget.TextView tvTecInstead
        , android.widget.TextView tvTecName
        , android.widget.TextView tvTecTime
        , android.widget.TextView tvUnit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flImg = flImg;
        this.flTecAvatar = flTecAvatar;
        this.ivLessonImage = ivLessonImage;
        this.ivTecAvatar = ivTecAvatar;
        this.llTec = llTec;
        this.tvEng = tvEng;
        this.tvLesson = tvLesson;
        this.tvSubLesson = tvSubLesson;
        this.tvTecFlag = tvTecFlag;
        this.tvTecInstead = tvTecInstead;
        this.tvTecName = tvTecName;
        this.tvTecTime = tvTecTime;
        this.tvUnit = tvUnit;
    }
    /**
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @return The generated data binding component.
     */
    @NonNull
    public static CourseReportHeadviewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as the two-argument form, using the default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @param bindingComponent The binding component to be set on the returned binding object
     * @return The generated data binding component.
     */
    @NonNull
    public static CourseReportHeadviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and no attach, the returned root is detached. The caller must add it to a
        // parent, and no parent layout params are applied while inflating.
        return androidx.databinding.DataBindingUtil.<CourseReportHeadviewBinding>inflate(inflater, com.ixderia.module_dooby_ai.R.layout.course_report_headview,
                    null, false, bindingComponent);
    }
    /**
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @param root The root viewGroup that the layout is bound to.
     * @return The generated data binding component.
     */
    @NonNull
    public static CourseReportHeadviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @param root The root viewGroup that the layout is bound to.
     * @param bindingComponent The binding component to be set on the returned binding object
     * @return The generated data binding component.
     */
    @NonNull
    public static CourseReportHeadviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<CourseReportHeadviewBinding>inflate(inflater, com.ixderia.module_dooby_ai.R.layout.course_report_headview,
                    root, attachToRoot, bindingComponent);
    }

    /**
     * Binds an already inflated view, using the default component.
     */
    public static CourseReportHeadviewBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CourseReportHeadviewBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from course_report_headview, or the binding returned will not be of
        // this type.
        return (CourseReportHeadviewBinding)bind(bindingComponent, view, com.ixderia.module_dooby_ai.R.layout.course_report_headview);
    }

}
