/*
 * Binds the root LinearLayout of the parenting-theme header layout and 36 child views found by id,
 * and exposes them as fields of the superclass. The constructor maps the view tree into a 37-slot
 * array, casts each slot and passes it up, then schedules one binding pass. There are no variables
 * or observable fields, so the dirty-flag methods only track and clear that single pending pass,
 * and executeBindings writes nothing to the views.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class HeaderParentingThemeInfoBindingImpl extends HeaderParentingThemeInfoBinding  {

    /**
     * Null, so mapBindings creates no nested bindings for included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is kept for the root
     * view, so the ids take slots 1 through 36.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_video, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.iv_video_big_play, 3);
        sViewsWithIds.put(R.id.image_container, 4);
        sViewsWithIds.put(R.id.rv_image_list, 5);
        sViewsWithIds.put(R.id.tv_theme_title, 6);
        sViewsWithIds.put(R.id.iv_grade_logo, 7);
        sViewsWithIds.put(R.id.tv_grade_name, 8);
        sViewsWithIds.put(R.id.cl_subtitle, 9);
        sViewsWithIds.put(R.id.tv_teacher_name, 10);
        sViewsWithIds.put(R.id.ll_teacher_right, 11);
        sViewsWithIds.put(R.id.tv_relation_name, 12);
        sViewsWithIds.put(R.id.tv_create_time, 13);
        sViewsWithIds.put(R.id.tv_time_section, 14);
        sViewsWithIds.put(R.id.tv_theme_type, 15);
        sViewsWithIds.put(R.id.tv_operate, 16);
        sViewsWithIds.put(R.id.fl_content_root, 17);
        sViewsWithIds.put(R.id.view_content, 18);
        sViewsWithIds.put(R.id.ll_grade_list, 19);
        sViewsWithIds.put(R.id.tv_publish_grade_list, 20);
        sViewsWithIds.put(R.id.tv_publish_grade_unit, 21);
        sViewsWithIds.put(R.id.ll_see_all, 22);
        sViewsWithIds.put(R.id.rank_view, 23);
        sViewsWithIds.put(R.id.ll_teacher_operate, 24);
        sViewsWithIds.put(R.id.ll_statistics, 25);
        sViewsWithIds.put(R.id.ll_rank, 26);
        sViewsWithIds.put(R.id.ll_share, 27);
        sViewsWithIds.put(R.id.ll_remind, 28);
        sViewsWithIds.put(R.id.rv_time_screen, 29);
        sViewsWithIds.put(R.id.view_screen_line, 30);
        sViewsWithIds.put(R.id.ll_screen, 31);
        sViewsWithIds.put(R.id.tv_screen, 32);
        sViewsWithIds.put(R.id.iv_screen_arrow, 33);
        sViewsWithIds.put(R.id.ll_baby_num, 34);
        sViewsWithIds.put(R.id.tv_baby_num, 35);
        sViewsWithIds.put(R.id.v_bottom_line, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HeaderParentingThemeInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 37 is the array size: one slot for the root plus the 36 id slots numbered 1 to
        // 36 above. It must stay at least one more than the highest slot used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the order the superclass constructor expects; the 0 is
     * the count of observed local fields, which matches the empty onFieldChange switch.
     */
    private HeaderParentingThemeInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[11]
            , (com.lornelio.malt.ui.parenting.view.ParentingBabyRankView) bindings[23]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ms.banner.Banner) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[36]
            , (com.lornelio.malt.widgets.PunchContentView) bindings[18]
            , (android.view.View) bindings[30]
            );
        // The root sits in slot 0 because no id maps there; its tag is cleared so the layout's
        // binding tag no longer sits on the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view can find it.
        setRootTag(root);
        // Narrows the all-ones initial flags to the single full-rebind bit and requests the first
        // pass, which would otherwise never be scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x1 is the only flag and stands for a full rebind; the lock guards mDirtyFlags
        // against executeBindings clearing it at the same time.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending; with one flag, this is true from invalidateAll until
        // executeBindings clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored, yet the method returns true for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because no observable fields are registered; returning false means a field change
        // never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock; the copy is not read further, since no
        // view here has a bound expression.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
