/*
 * Concrete binding that turns a SchoolVO into the school home screen: name, address, teacher and
 * grade counts, avatar, chat-group label, admin-only controls and red-dot markers. setModel sets
 * dirty bit 0x1 and invalidateAll sets 0x2. executeBindings copies and clears the bits under the
 * instance lock, then, when either is set, reads the model, derives strings and flags, and pushes
 * them through the project's visibility and image adapters and the library's TextView adapter.
 * Extra local bits record which way the joinGroup and group-chat tests went, so groupChatId and
 * canCreateGroup are read only when the outcome can depend on them.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolVO;

public class ActSchoolIndexBindingImpl extends ActSchoolIndexBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views without binding expressions are found by id and given slots 27 to 33; the
        // remaining slots 0 to 26 hold the bound views.
        sViewsWithIds.put(R.id.app_bar_home, 27);
        sViewsWithIds.put(R.id.ivImage, 28);
        sViewsWithIds.put(R.id.iv_edit_0, 29);
        sViewsWithIds.put(R.id.iv_edit, 30);
        sViewsWithIds.put(R.id.iv_edit_2, 31);
        sViewsWithIds.put(R.id.child_toolbar_2, 32);
        sViewsWithIds.put(R.id.refreshLayout, 33);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView14;
    @NonNull
    private final android.view.View mboundView17;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.view.View mboundView21;
    @NonNull
    private final android.view.View mboundView23;
    @NonNull
    private final android.view.View mboundView25;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;

    public ActSchoolIndexBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // The 34 slots cover indices 0 through 33 used by the private constructor.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 34, sIncludes, sViewsWithIds));
    }
    private ActSchoolIndexBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Each slot index here must line up with the parameter order of the superclass
        // constructor; a swap would store the wrong view in a public field.
        super(_bindingComponent, _root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[27]
            , (androidx.appcompat.widget.Toolbar) bindings[32]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[20]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[26]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[13]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are reset only on views that carry binding expressions; the id-only views in slots
        // 27 to 33 are left as found.
        this.createGrade.setTag(null);
        this.createGroupChat.setTag(null);
        this.inviteTeacher.setTag(null);
        this.ivGroupChatFaq.setTag(null);
        this.ivHeadLogo.setTag(null);
        this.ivQrCode.setTag(null);
        this.llStudentManager.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (android.view.View) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.view.View) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (android.view.View) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.redViewBaby.setTag(null);
        this.redViewTeacher.setTag(null);
        this.schoolGrades.setTag(null);
        this.schoolIndex.setTag(null);
        this.schoolStudentManager.setTag(null);
        this.schoolTeachers.setTag(null);
        this.tvNickname.setTag(null);
        setRootTag(_root);
        // Invalidating at the end makes the first pass fill every view, so with no model set the
        // views still receive the default values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags, but 0x2 alone still satisfies every 0x3 test in
                // executeBindings.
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
        // Variable id 5 is the only one accepted and matches the id notified in setModel; other
        // ids return false.
        if (5 == variableId) {
            setModel((SchoolVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SchoolVO Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 5 are notified before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside an existing SchoolVO are not
        // picked up until setModel or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setModel that runs after this point mark a new pass
            // rather than be lost.
            mDirtyFlags = 0;
        }
        // Locals start at Java defaults, so a null model still produces a full pass: texts get
        // null, counts format as 0, the id string becomes "0", and every setVisible call receives
        // false.
        com.lornelio.malt.api.model.SchoolVO model = mModel;
        java.lang.String modelGroupChatId = null;
        java.lang.String modelFullAddress = null;
        int modelTeachers = 0;
        boolean modelCreateRed = false;
        java.lang.String modelIdString = null;
        boolean modelTeacherReddot = false;
        java.lang.String stringValueOfModelTeachers = null;
        java.lang.String modelAvatarPath = null;
        java.lang.String stringValueOfModelGrades = null;
        boolean modelIsAdmin = false;
        int modelGrades = 0;
        boolean modelCanCreateGroup = false;
        long modelId = 0;
        boolean modelGroupChatIdJavaLangStringEmpty = false;
        java.lang.String modelName = null;
        boolean modelJoinGroupAndGroupChatIdNotEmpty = false;
        boolean modelJoinGroupAndModelCanCreateGroup = false;
        boolean modelJoinGroup = false;
        java.lang.String modelJoinGroupMaltStringTeacherSchoolChatGroupMaltStringTeacherSchoolCreateChatGroup = null;
        boolean modelJoinGroupAndModelCanCreateGroup2 = false;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null model skips all these reads, leaving the defaults in place.
            if (model != null) {
                // read model.fullAddress
                modelFullAddress = model.getFullAddress();
                // read model.id
                modelId = model.id;
                // read model.teachers
                modelTeachers = model.teachers;
                // read model.admin
                modelIsAdmin = model.isAdmin();
                // read model.avatar
                modelAvatarPath = model.avatar;
                // read model.grades
                modelGrades = model.grades;
                // read model.joinGroup
                modelJoinGroup = model.joinGroup;
                // read model.name
                modelName = model.name;
            }
            // Chooses branch bits: joinGroup true adds 0x8 and 0x80, false adds 0x4 and 0x40, and
            // only 0x8 is tested later. The rest of this block turns the id into a string (id 42
            // gives "42") that keys the CREATE_GRADE_SCHOOL and TEACHER_ATTENTION_SCHOOL red-dot
            // lookups. It also formats the teacher and grade counts through string templates and
            // picks the chat-group label from joinGroup.
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelJoinGroup) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read ("") + (model.id)
                modelIdString = ("") + (modelId);
                // read teacher_school_teachers_count formatted with model.teachers
                stringValueOfModelTeachers = mboundView10.getResources().getString(R.string.teacher_school_teachers_count, modelTeachers);
                // read teacher_school_grades_count formatted with model.grades
                stringValueOfModelGrades = mboundView8.getResources().getString(R.string.teacher_school_grades_count, modelGrades);
                // read model.joinGroup ? @string/teacher_school_chat_group : @string/teacher_school_create_chat_group
                modelJoinGroupMaltStringTeacherSchoolChatGroupMaltStringTeacherSchoolCreateChatGroup = modelJoinGroup ? mboundView19.getResources().getString(R.string.teacher_school_chat_group) : mboundView19.getResources().getString(R.string.teacher_school_create_chat_group);
                // read RedDotUtils.hasRedDot("CREATE_GRADE_SCHOOL", ("") + (model.id))
                modelCreateRed = com.lornelio.malt.utils.RedDotManager.hasRedDot("CREATE_GRADE_SCHOOL", modelIdString);
                // read RedDotUtils.hasRedDot("TEACHER_ATTENTION_SCHOOL", ("") + (model.id))
                modelTeacherReddot = com.lornelio.malt.utils.RedDotManager.hasRedDot("TEACHER_ATTENTION_SCHOOL", modelIdString);
        }
        // Reached only when joinGroup was true; otherwise groupChatId is never read and the
        // not-empty flag stays false.
        if ((dirtyFlags & 0x8L) != 0) {

                if (model != null) {
                    // read model.groupChatId
                    modelGroupChatId = model.groupChatId;
                }
                // read !TextUtils.isEmpty(model.groupChatId)
                modelGroupChatIdJavaLangStringEmpty = !android.text.TextUtils.isEmpty(modelGroupChatId);
        }
        // Combines joinGroup with a non-empty groupChatId; true adds 0x20, false adds 0x10, and
        // only 0x10 is tested, to decide whether canCreateGroup is read.
        if ((dirtyFlags & 0x3L) != 0) {

                // read model.joinGroup && !TextUtils.isEmpty(model.groupChatId)
                modelJoinGroupAndGroupChatIdNotEmpty = modelJoinGroup && modelGroupChatIdJavaLangStringEmpty;
            if (modelJoinGroupAndGroupChatIdNotEmpty) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // canCreateGroup matters only when the combined test failed, because a passing test
        // already makes the result true.
        if ((dirtyFlags & 0x10L) != 0) {

            if (model != null) {
                // read model.canCreateGroup
                modelCanCreateGroup = model.canCreateGroup;
            }
        }
        // Both variables get the same value: true when the user has joined a group with a
        // non-empty chat id, else canCreateGroup. Example: joinGroup true, groupChatId empty,
        // canCreateGroup false gives false, so createGroupChat and mboundView17 both receive
        // false.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (model.joinGroup && !TextUtils.isEmpty(model.groupChatId)) ? true : model.canCreateGroup
                modelJoinGroupAndModelCanCreateGroup = modelJoinGroupAndGroupChatIdNotEmpty ? true : modelCanCreateGroup;
                // read (model.joinGroup && !TextUtils.isEmpty(model.groupChatId)) ? true : model.canCreateGroup
                modelJoinGroupAndModelCanCreateGroup2 = modelJoinGroupAndGroupChatIdNotEmpty ? true : modelCanCreateGroup;
        }

        // View writes share the 0x3 condition, so a pass with neither bit set touches no view.
        if ((dirtyFlags & 0x3L) != 0) {

            // modelIsAdmin drives createGrade, inviteTeacher, ivQrCode, llStudentManager,
            // schoolIndex, schoolStudentManager and the unnamed views in slots 3, 11, 14, 21, 23
            // and 25.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.createGrade, modelIsAdmin);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.createGroupChat, modelJoinGroupAndModelCanCreateGroup2);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.inviteTeacher, modelIsAdmin);
            // Uses setGone with joinGroup, unlike the setVisible calls around it.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.ivGroupChatFaq, modelJoinGroup);
            // Receives the raw avatar path, which is null when there is no model.
            com.lornelio.malt.databinding.ImageBindingAdapter.setAvatarUrlOrDefault(this.ivHeadLogo, modelAvatarPath);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.ivQrCode, modelIsAdmin);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.llStudentManager, modelIsAdmin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, stringValueOfModelTeachers);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView11, modelIsAdmin);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView14, modelIsAdmin);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView17, modelJoinGroupAndModelCanCreateGroup);
            // Label chosen from two string resources by joinGroup alone, independent of
            // groupChatId.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, modelJoinGroupMaltStringTeacherSchoolChatGroupMaltStringTeacherSchoolCreateChatGroup);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView21, modelIsAdmin);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView23, modelIsAdmin);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView25, modelIsAdmin);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView3, modelIsAdmin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelFullAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, stringValueOfModelGrades);
            // Both red markers follow the RedDotManager lookups keyed by the id string, so a null
            // model queries the key "0".
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.redViewBaby, modelCreateRed);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.redViewTeacher, modelTeacherReddot);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.schoolIndex, modelIsAdmin);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.schoolStudentManager, modelIsAdmin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, modelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
