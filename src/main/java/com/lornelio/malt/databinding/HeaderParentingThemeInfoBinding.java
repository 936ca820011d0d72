/*
 * Holds final references to the views of the header_parenting_theme_info layout, including the
 * theme title texts, a banner of images, a time-filter list, a baby ranking view and several
 * action rows. A concrete subclass supplies every view through the protected constructor, which
 * stores each argument in the field of the same name. The static inflate overloads inflate that
 * layout through DataBindingUtil and cast the result, and bind wraps a view already inflated from
 * that layout. Overloads without a DataBindingComponent fall back to
 * DataBindingUtil.getDefaultComponent(). Callers reach the views through these fields instead of
 * looking them up by id.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.parenting.view.ParentingBabyRankView;
import com.lornelio.malt.widgets.PunchContentView;
import com.ms.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HeaderParentingThemeInfoBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clSubtitle;
    @NonNull
    public final FrameLayout flContentRoot;
    @NonNull
    public final RelativeLayout imageContainer;
    @NonNull
    public final ImageView ivCover;
    /**
     * Typed as CircleImageView, so circle-specific settings can be made on it without a cast.
     */
    @NonNull
    public final CircleImageView ivGradeLogo;
    @NonNull
    public final ImageView ivScreenArrow;
    @NonNull
    public final ImageView ivVideoBigPlay;
    @NonNull
    public final LinearLayout llBabyNum;
    @NonNull
    public final LinearLayout llGradeList;
    @NonNull
    public final LinearLayout llRank;
    @NonNull
    public final LinearLayout llRemind;
    @NonNull
    public final LinearLayout llScreen;
    @NonNull
    public final LinearLayout llSeeAll;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    public final LinearLayout llStatistics;
    @NonNull
    public final LinearLayout llTeacherOperate;
    @NonNull
    public final LinearLayout llTeacherRight;
    /**
     * Typed as ParentingBabyRankView, so its own methods can be called directly through this
     * field.
     */
    @NonNull
    public final ParentingBabyRankView rankView;
    @NonNull
    public final RelativeLayout rlVideo;
    /**
     * Despite its prefix this field holds a Banner, not a RecyclerView; code using it must go
     * through the Banner API.
     */
    @NonNull
    public final Banner rvImageList;
    /**
     * Unlike rvImageList, this one is a RecyclerView and needs a layout manager and an adapter
     * from the caller.
     */
    @NonNull
    public final RecyclerView rvTimeScreen;
    @NonNull
    public final TextView tvBabyNum;
    @NonNull
    public final TextView tvCreateTime;
    @NonNull
    public final TextView tvGradeName;
    @NonNull
    public final TextView tvOperate;
    @NonNull
    public final TextView tvPublishGradeList;
    @NonNull
    public final TextView tvPublishGradeUnit;
    @NonNull
    public final TextView tvRelationName;
    @NonNull
    public final TextView tvScreen;
    @NonNull
    public final TextView tvTeacherName;
    @NonNull
    public final TextView tvThemeTitle;
    @NonNull
    public final TextView tvThemeType;
    @NonNull
    public final TextView tvTimeSection;
    @NonNull
    public final View vBottomLine;
    /**
     * Typed as PunchContentView, so its own methods can be called directly through this field.
     */
    @NonNull
    public final PunchContentView viewContent;
    @NonNull
    public final View viewScreenLine;

    /**
     * The parameter order must match the order in which the subclass passes its views; two views
     * of the same type swapped there would land in the wrong fields without a compile error.
     */
    protected HeaderParentingThemeInfoBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout clSubtitle, FrameLayout flContentRoot,
        RelativeLayout imageContainer, ImageView ivCover, CircleImageView ivGradeLogo,
        ImageView ivScreenArrow, ImageView ivVideoBigPlay, LinearLayout llBabyNum,
        LinearLayout llGradeList, LinearLayout llRank, LinearLayout llRemind, LinearLayout llScreen,
        LinearLayout llSeeAll, LinearLayout llShare, LinearLayout llStatistics,
        LinearLayout llTeacherOperate, LinearLayout llTeacherRight, ParentingBabyRankView rankView,
        RelativeLayout rlVideo, Banner rvImageList, RecyclerView rvTimeScreen, TextView tvBabyNum,
        TextView tvCreateTime, TextView tvGradeName, TextView tvOperate, TextView tvPublishGradeList,
        TextView tvPublishGradeUnit, TextView tvRelationName, TextView tvScreen,
        TextView tvTeacherName, TextView tvThemeTitle, TextView tvThemeType, TextView tvTimeSection,
        View vBottomLine, PunchContentView viewContent, View viewScreenLine) {
        // The base class receives the component, the root and the count of observed local fields
        // before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.clSubtitle = clSubtitle;
        this.flContentRoot = flContentRoot;
        this.imageContainer = imageContainer;
        this.ivCover = ivCover;
        this.ivGradeLogo = ivGradeLogo;
        this.ivScreenArrow = ivScreenArrow;
        this.ivVideoBigPlay = ivVideoBigPlay;
        this.llBabyNum = llBabyNum;
        this.llGradeList = llGradeList;
        this.llRank = llRank;
        this.llRemind = llRemind;
        this.llScreen = llScreen;
        this.llSeeAll = llSeeAll;
        this.llShare = llShare;
        this.llStatistics = llStatistics;
        this.llTeacherOperate = llTeacherOperate;
        this.llTeacherRight = llTeacherRight;
        this.rankView = rankView;
        this.rlVideo = rlVideo;
        this.rvImageList = rvImageList;
        this.rvTimeScreen = rvTimeScreen;
        this.tvBabyNum = tvBabyNum;
        this.tvCreateTime = tvCreateTime;
        this.tvGradeName = tvGradeName;
        this.tvOperate = tvOperate;
        this.tvPublishGradeList = tvPublishGradeList;
        this.tvPublishGradeUnit = tvPublishGradeUnit;
        this.tvRelationName = tvRelationName;
        this.tvScreen = tvScreen;
        this.tvTeacherName = tvTeacherName;
        this.tvThemeTitle = tvThemeTitle;
        this.tvThemeType = tvThemeType;
        this.tvTimeSection = tvTimeSection;
        this.vBottomLine = vBottomLine;
        this.viewContent = viewContent;
        this.viewScreenLine = viewScreenLine;
    }

    @NonNull
    public static HeaderParentingThemeInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderParentingThemeInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is true the inflated views join root, and the returned binding still
        // exposes every field.
        return (HeaderParentingThemeInfoBinding) DataBindingUtil.inflate(inflater, R.layout.header_parenting_theme_info, root, attachToRoot, component);
    }

    @NonNull
    public static HeaderParentingThemeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, inflating without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderParentingThemeInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false, so layout parameters from a parent are
        // not applied and the caller attaches the root itself.
        return (HeaderParentingThemeInfoBinding) DataBindingUtil.inflate(inflater, R.layout.header_parenting_theme_info, null, false, component);
    }

    public static HeaderParentingThemeInfoBinding bind(@NonNull View view) {
        // Wraps an existing view tree using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderParentingThemeInfoBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // The cast holds only if the view was inflated from header_parenting_theme_info.
        return (HeaderParentingThemeInfoBinding)bind(component, view, R.layout.header_parenting_theme_info);
    }
}
