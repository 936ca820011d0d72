/*
 * Turns the views of a drawer-based main screen into typed binding fields and passes a click
 * listener on to the binding of an included left-menu layout. The two static tables tell
 * mapBindings which slot of the bindings array each view lands in, and the private constructor
 * casts those slots into the base-class fields. A long of dirty bits, guarded by
 * synchronized(this), records what changed. Setters and change callbacks set bits and request a
 * rebind; executeBindings later takes the bits, pushes the listener if needed and then runs the
 * included binding's own pass.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class ActTabMainBindingImpl extends ActTabMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are twelve slots. Slot 0 is the root drawer layout, slot 1 the content frame, slot
        // 2 the included menu binding, and slots 3 to 11 the views listed by id below. The include
        // is declared as a child of slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"menu_tab_my_new_left_layout"},
            new int[] {2},
            new int[] { R.layout.menu_tab_my_new_left_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(android.R.id.tabhost, 3);
        sViewsWithIds.put(android.R.id.tabcontent, 4);
        sViewsWithIds.put(android.R.id.tabs, 5);
        sViewsWithIds.put(R.id.bottom_navigation, 6);
        sViewsWithIds.put(R.id.iv_publish, 7);
        sViewsWithIds.put(R.id.cover, 8);
        sViewsWithIds.put(R.id.view_play_listen, 9);
        sViewsWithIds.put(R.id.iv_happy_new_year, 10);
        sViewsWithIds.put(R.id.course_anim_view, 11);
    }

    public ActTabMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an array of 12 from both tables, so the
        // private constructor can cast each slot by a fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActTabMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. The included menu binding is local field 0,
        // and onFieldChange dispatches on that number.
        super(bindingComponent, root, 1
            , (com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx) bindings[6]
            , (com.lornelio.malt.tabs.views.HomeCourseAnimView) bindings[11]
            , (android.view.View) bindings[8]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (com.solnorio.android.views.MultipleTypeDisplayView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (com.lornelio.malt.databinding.MenuTabMyNewLeftLayoutBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TabHost) bindings[3]
            , (android.widget.TabWidget) bindings[5]
            , (com.lornelio.malt.listen.views.ListenPlayView) bindings[9]
            );
        // These two views are found without an id in sViewsWithIds, so their tags are cleared once
        // mapping is done.
        this.drawerLayout.setTag(null);
        this.flContent.setTag(null);
        setRootTag(root);
        // The field initializer runs before this body and leaves mDirtyFlags at all ones;
        // invalidateAll then replaces that with the full-refresh bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x8 lies inside the mask 0xa that
                // executeBindings checks, so a full refresh also pushes the listener.
                mDirtyFlags = 0x8L;
        }
        // The include keeps its own flags, so it has to be invalidated separately.
        menuTabMyNewLeft.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (menuTabMyNewLeft.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (19 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setUser((com.lornelio.malt.biz.common.DUserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.lornelio.malt.biz.common.DUserInfo User) {
        // This only stores the value. It sets no dirty bit, requests no rebind, and
        // executeBindings never reads it.
        this.mUser = User;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        menuTabMyNewLeft.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMenuTabMyNewLeft((com.lornelio.malt.databinding.MenuTabMyNewLeftLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuTabMyNewLeft(com.lornelio.malt.databinding.MenuTabMyNewLeftLayoutBinding MenuTabMyNewLeft, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during the pass
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener clickListener = mClickListener;
        // The mask 0xa is 0x2 | 0x8. For example, after construction and setClickListener the
        // flags are 0xa, so the listener is pushed. If only the include changed, the flags are
        // 0x1, 0x1 & 0xa is 0, and the listener is not pushed again.
        if ((dirtyFlags & 0xaL) != 0) {
            this.menuTabMyNewLeft.setClickListener(clickListener);
        }
        executeBindingsOn(menuTabMyNewLeft);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
