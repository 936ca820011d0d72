/*
 * Declares the typed binding for the school home layout, R.layout.act_school_index. It exposes the
 * layout's id-bearing views as final fields and holds a SchoolVO that a subclass renders. Its
 * static inflate and bind overloads delegate to DataBindingUtil, using the default component when
 * none is given, and cast the result to this type. The concrete subclass decides which slot of its
 * mapped view array feeds each constructor argument.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolVO;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActSchoolIndexBinding extends ViewDataBinding {

    /**
     * Bindable SchoolVO read by the subclass in executeBindings; getModel returns the last value
     * passed to setModel, which may be null.
     */
    @Bindable
    protected SchoolVO mModel;

    /**
     * Every public view field is set once in the constructor and marked non-null, so callers can
     * use it right after inflate or bind returns.
     */
    @NonNull
    public final AppBarLayout appBarHome;

    @NonNull
    public final Toolbar childToolbar2;

    @NonNull
    public final LinearLayout createGrade;

    @NonNull
    public final LinearLayout createGroupChat;

    @NonNull
    public final LinearLayout inviteTeacher;

    @NonNull
    public final LinearLayout ivEdit;

    @NonNull
    public final RelativeLayout ivEdit0;

    @NonNull
    public final LinearLayout ivEdit2;

    @NonNull
    public final ImageView ivGroupChatFaq;

    @NonNull
    public final CircleImageView ivHeadLogo;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final LinearLayout llStudentManager;

    /**
     * Plain View fields whose visibility the subclass sets from the two RedDotManager lookups
     * keyed by the school id.
     */
    @NonNull
    public final View redViewBaby;

    @NonNull
    public final View redViewTeacher;

    /**
     * Located by id rather than by a binding expression, so the subclass neither sets its tag nor
     * writes to it in executeBindings.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout schoolGrades;

    @NonNull
    public final LinearLayout schoolIndex;

    @NonNull
    public final LinearLayout schoolStudentManager;

    @NonNull
    public final LinearLayout schoolTeachers;

    @NonNull
    public final TextView tvNickname;

    /**
     * Only stores the views; argument order must match the order the subclass passes its array
     * slots, or views land in the wrong fields.
     */
    protected ActSchoolIndexBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, AppBarLayout appBarHome, Toolbar childToolbar2,
        LinearLayout createGrade, LinearLayout createGroupChat, LinearLayout inviteTeacher,
        LinearLayout ivEdit, RelativeLayout ivEdit0, LinearLayout ivEdit2,
        ImageView ivGroupChatFaq, CircleImageView ivHeadLogo, ImageView ivImage,
        ImageView ivQrCode, LinearLayout llStudentManager, View redViewBaby,
        View redViewTeacher, SmartRefreshLayout refreshLayout, LinearLayout schoolGrades,
        LinearLayout schoolIndex, LinearLayout schoolStudentManager, LinearLayout schoolTeachers,
        TextView tvNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarHome = appBarHome;
        this.childToolbar2 = childToolbar2;
        this.createGrade = createGrade;
        this.createGroupChat = createGroupChat;
        this.inviteTeacher = inviteTeacher;
        this.ivEdit = ivEdit;
        this.ivEdit0 = ivEdit0;
        this.ivEdit2 = ivEdit2;
        this.ivGroupChatFaq = ivGroupChatFaq;
        this.ivHeadLogo = ivHeadLogo;
        this.ivImage = ivImage;
        this.ivQrCode = ivQrCode;
        this.llStudentManager = llStudentManager;
        this.redViewBaby = redViewBaby;
        this.redViewTeacher = redViewTeacher;
        this.refreshLayout = refreshLayout;
        this.schoolGrades = schoolGrades;
        this.schoolIndex = schoolIndex;
        this.schoolStudentManager = schoolStudentManager;
        this.schoolTeachers = schoolTeachers;
        this.tvNickname = tvNickname;
    }

    /**
     * Abstract so the concrete class can set its dirty bit, notify observers and request a rebind
     * along with storing the value.
     */
    public abstract void setModel(@Nullable SchoolVO model);

    @Nullable
    public SchoolVO getModel() {
        return mModel;
    }

    @NonNull
    public static ActSchoolIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSchoolIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActSchoolIndexBinding) DataBindingUtil.inflate(inflater, R.layout.act_school_index, root, attachToRoot, component);
    }

    @NonNull
    public static ActSchoolIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSchoolIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false returns a root view that is not yet attached; the
        // caller must add it.
        return (ActSchoolIndexBinding) DataBindingUtil.inflate(inflater, R.layout.act_school_index, null, false, component);
    }

    public static ActSchoolIndexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActSchoolIndexBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The result is cast to this type, so the view should be the root of an act_school_index
        // layout.
        return (ActSchoolIndexBinding) bind(component, view, R.layout.act_school_index);
    }
}
