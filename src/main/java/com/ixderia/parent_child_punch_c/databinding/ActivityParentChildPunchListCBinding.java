/*
 * Holds typed references to the six views of the activity_parent_child_punch_list_c layout. These
 * are an empty-state view, a loading row, a scrolling content area holding two PunchListView
 * lists, and a title toolbar. A concrete subclass locates the views and passes them up to the
 * constructor. Callers get an instance only through the static inflate and bind overloads, which
 * all end in DataBindingUtil with this layout id. The cast on each result therefore depends on
 * that layout id resolving to a binding of this class.
 */
package com.ixderia.parent_child_punch_c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnorio.android.tabbar.TitleToolbar;
import com.ixderia.parent_child_punch_c.R;
import com.ixderia.parent_child_punch_c.view.PunchListView;

public abstract class ActivityParentChildPunchListCBinding extends ViewDataBinding {

    @NonNull
    public final View llEmpty;
    @NonNull
    public final LinearLayout llLoading;
    @NonNull
    public final NestedScrollView nsvContent;
    @NonNull
    public final PunchListView punchListDoing;
    @NonNull
    public final PunchListView punchListDone;
    @NonNull
    public final TitleToolbar toolbarMain;

    protected ActivityParentChildPunchListCBinding(DataBindingComponent localBindingComponent, View rootView, int localFieldCount, View llEmpty, LinearLayout llLoading, NestedScrollView nsvContent, PunchListView punchListDoing, PunchListView punchListDone, TitleToolbar toolbarMain) {
        super(localBindingComponent, rootView, localFieldCount);
        this.llEmpty = llEmpty;
        this.llLoading = llLoading;
        this.nsvContent = nsvContent;
        this.punchListDoing = punchListDoing;
        this.punchListDone = punchListDone;
        this.toolbarMain = toolbarMain;
    }

    @NonNull
    public static ActivityParentChildPunchListCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's app-wide default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityParentChildPunchListCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With a root and attachToRoot false, root only supplies layout params and the inflated
        // view is not added to it.
        return (ActivityParentChildPunchListCBinding) DataBindingUtil.inflate(inflater, R.layout.activity_parent_child_punch_list_c, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityParentChildPunchListCBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityParentChildPunchListCBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and attachToRoot false, so the inflated root view is detached and gets no
        // parent layout params.
        return (ActivityParentChildPunchListCBinding) DataBindingUtil.inflate(inflater, R.layout.activity_parent_child_punch_list_c, null, false, component);
    }

    public static ActivityParentChildPunchListCBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityParentChildPunchListCBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Uses ViewDataBinding's static bind to wrap a view of this layout that is already
        // inflated, instead of inflating a new one.
        return (ActivityParentChildPunchListCBinding) bind(component, view, R.layout.activity_parent_child_punch_list_c);
    }
}
