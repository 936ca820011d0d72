/*
 * Renders an InstitutionVO into the institution home screen. Views that carry binding expressions
 * occupy slots 0 to 21 of the mapped array, and the views listed in sViewsWithIds take slots 22 to
 * 28. The constructor hands out the slots and clears the layout tags. setModel and invalidateAll
 * set a dirty bit and request a rebind. executeBindings later takes a snapshot of the bits,
 * derives texts, visibility and red-dot states from the model, and applies them through binding
 * adapters. Bit 0x1 marks a new model and 0x2 a full invalidation, and any work happens only when
 * one of them is set.
 */
package com.lornelio.malt.databinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.InstitutionVO;
import com.lornelio.malt.utils.RedDotManager;

public class ActInstitutionIndexBindingImpl extends ActInstitutionIndexBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        // Views in this table are found by id. The views in slots 0 to 21 are found through the
        // tags the layout puts on them.
        sViewsWithIds.put(R.id.app_bar_home, 22);
        sViewsWithIds.put(R.id.ivImage, 23);
        sViewsWithIds.put(R.id.iv_edit_0, 24);
        sViewsWithIds.put(R.id.iv_edit, 25);
        sViewsWithIds.put(R.id.iv_edit_2, 26);
        sViewsWithIds.put(R.id.child_toolbar_2, 27);
        sViewsWithIds.put(R.id.refreshLayout, 28);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final android.view.View mboundView18;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.view.View mboundView21;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActInstitutionIndexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots, indices 0 to 28, covering the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActInstitutionIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order; for example, slot 16
        // becomes createSchool and slot 2 becomes tvNickname.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[22]
            , (androidx.appcompat.widget.Toolbar) bindings[27]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[14]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[28]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.createSchool.setTag(null);
        this.createSchoolTeam.setTag(null);
        this.institutionSchools.setTag(null);
        this.institutionTeachers.setTag(null);
        this.inviteTeacher.setTag(null);
        this.ivHeadLogo.setTag(null);
        this.ivQrCode.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.view.View) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.redViewBaby.setTag(null);
        this.redViewTeacher.setTag(null);
        this.tvNickname.setTag(null);
        setRootTag(root);
        // Schedules the first bind. With no model set yet, it renders the null-model defaults:
        // zero counts and admin views hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced. That does no harm
                // because executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id used for the model variable and must agree with notifyPropertyChanged(5) in
        // setModel. A non-null value of another type throws ClassCastException at the cast.
        if (5 == variableId) {
            setModel((com.lornelio.malt.api.model.InstitutionVO) variable);
        }
        else {
            // Any other id is left alone and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lornelio.malt.api.model.InstitutionVO Model) {
        // The model is stored before the dirty bit is set, so the rebind triggered below reads the
        // new value.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 5 and then schedules the rebind; the views change on the
        // next executeBindings, not here.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count is 0 and nothing is observed. Edits inside a model that is already set
        // show only after another setModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing it under the lock lets a setModel during this pass
            // raise a fresh bit, which triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InstitutionVO model = mModel;
        // Nonzero when 0x1 (new model) or 0x2 (invalidateAll) is set. Otherwise every derived
        // value takes the defaults below and no view is touched.
        long modelChanged = dirtyFlags & 0x3L;
        String modelAvatar;
        boolean modelJoinGroup;
        String teachersCountText;
        String schoolsCountText;
        boolean createGradeSchoolDot;
        boolean attentionSchoolDot;
        String groupActionText;
        String headerSchoolsCountText;
        String modelName;
        String gradesCountText;
        boolean modelIsAdmin;
        if (modelChanged != 0) {
            long modelId;
            int modelTeachers;
            int modelSchools;
            int modelGrades;
            // A null model reads as id 0, zero counts, no name or avatar, not joined and not
            // admin.
            if (model != null) {
                modelId = model.id;
                modelTeachers = model.teachers;
                modelIsAdmin = model.isAdmin();
                modelAvatar = model.avatar;
                modelSchools = model.schools;
                modelGrades = model.grades;
                modelJoinGroup = model.joinGroup;
                modelName = model.name;
            } else {
                modelGrades = 0;
                modelName = null;
                modelAvatar = null;
                modelSchools = 0;
                modelId = 0L;
                modelTeachers = 0;
                modelJoinGroup = false;
                modelIsAdmin = false;
            }
            if (modelChanged != 0) {
                // These bits record which side of the joinGroup conditionals is live, and 0x20
                // later permits reading groupChatId. They exist only in the local copy and never
                // reach mDirtyFlags.
                if (modelJoinGroup) {
                    dirtyFlags |= 0x20L | 0x80L;
                } else {
                    dirtyFlags |= 0x10L | 0x40L;
                }
            }
            // Red-dot keys use the decimal id; for example, id 42 becomes "42", and a null model
            // gives "0".
            String modelIdString = "" + modelId;
            // Each count text fills a format resource with the count; for example, 3 teachers
            // fills teacher_institution_teachers_count with 3. Both the header (slot 4) and the
            // schools row (slot 9) use the schools-count format.
            teachersCountText = mboundView11.getResources().getString(R.string.teacher_institution_teachers_count, modelTeachers);
            schoolsCountText = mboundView9.getResources().getString(R.string.teacher_institution_schools_count, modelSchools);
            headerSchoolsCountText = mboundView4.getResources().getString(R.string.teacher_institution_schools_count, modelSchools);
            gradesCountText = mboundView5.getResources().getString(R.string.teacher_institution_grades_count, modelGrades);
            Resources groupActionResources;
            int groupActionTextId;
            // Joined institutions get the chat-group label and others the add-school-team label.
            // Both read their resources from mboundView20.
            if (modelJoinGroup) {
                groupActionResources = mboundView20.getResources();
                groupActionTextId = R.string.teacher_institution_chat_group;
            } else {
                groupActionResources = mboundView20.getResources();
                groupActionTextId = R.string.teacher_institution_add_school_team;
            }
            groupActionText = groupActionResources.getString(groupActionTextId);
            // Both dots are looked up per institution id. createGradeSchoolDot drives two views
            // below.
            createGradeSchoolDot = RedDotManager.hasRedDot("CREATE_GRADE_SCHOOL", modelIdString);
            attentionSchoolDot = RedDotManager.hasRedDot("TEACHER_ATTENTION_SCHOOL", modelIdString);
        } else {
            // Defaults for a pass with neither 0x1 nor 0x2 set. They are never applied, because
            // the view updates are guarded by the same mask.
            modelIsAdmin = false;
            gradesCountText = null;
            modelAvatar = null;
            modelName = null;
            attentionSchoolDot = false;
            teachersCountText = null;
            schoolsCountText = null;
            headerSchoolsCountText = null;
            groupActionText = null;
            modelJoinGroup = false;
            createGradeSchoolDot = false;
        }
        // groupChatId is read only when bit 0x20 is set, meaning the model is joined; otherwise
        // the result is false and the model is not touched. For example, joined with "g1" gives
        // true, and joined with "" or null gives false.
        boolean hasGroupChat = (dirtyFlags & 0x20L) != 0 ? !TextUtils.isEmpty(model != null ? model.groupChatId : null) : false;
        long groupChanged = dirtyFlags & 0x3L;
        if (groupChanged != 0) {
            // a chat id only counts once the group is joined
            if (!modelJoinGroup) {
                hasGroupChat = false;
            }
            if (groupChanged != 0) {
                if (hasGroupChat) {
                    // 0x8 and 0x4 record which branch of hasGroupChat is live, in the same way as
                    // the joinGroup bits.
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        } else {
            hasGroupChat = false;
        }
        long bindChanged = dirtyFlags & 0x3L;
        // The school-team row shows for a joined group with a chat id, or for an admin. Joined
        // with "g1" and not admin gives true; not joined and admin gives true; not joined and not
        // admin gives false.
        boolean showSchoolTeam = bindChanged != 0 ? (hasGroupChat ? true : modelIsAdmin) : false;
        if (bindChanged != 0) {
            // createSchool, inviteTeacher, ivQrCode and the views in slots 3, 12, 15 and 18 all
            // follow modelIsAdmin alone.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.createSchool, modelIsAdmin);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.createSchoolTeam, showSchoolTeam);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.inviteTeacher, modelIsAdmin);
            // A null avatar is passed to the adapter as it is.
            com.lornelio.malt.databinding.ImageBindingAdapter.setAvatarUrlOrDefault(this.ivHeadLogo, modelAvatar);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.ivQrCode, modelIsAdmin);
            TextViewBindingAdapter.setText(this.mboundView11, teachersCountText);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView12, modelIsAdmin);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView15, modelIsAdmin);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView18, modelIsAdmin);
            TextViewBindingAdapter.setText(this.mboundView20, groupActionText);
            // mboundView21 and redViewBaby share createGradeSchoolDot, while redViewTeacher
            // follows the attention-school dot.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView21, createGradeSchoolDot);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView3, modelIsAdmin);
            TextViewBindingAdapter.setText(this.mboundView4, headerSchoolsCountText);
            TextViewBindingAdapter.setText(this.mboundView5, gradesCountText);
            TextViewBindingAdapter.setText(this.mboundView9, schoolsCountText);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.redViewBaby, createGradeSchoolDot);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.redViewTeacher, attentionSchoolDot);
            TextViewBindingAdapter.setText(this.tvNickname, modelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
