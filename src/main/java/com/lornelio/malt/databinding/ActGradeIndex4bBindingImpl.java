/*
 * Binds a GradeMO onto the act_grade_index_4b views: it resolves the views once from the inflated
 * hierarchy, then on each binding pass turns the model's counts, flags and texts into formatted
 * strings and visibility decisions. Its only mutable state is one long, mDirtyFlags, guarded by
 * synchronized(this): setModel ORs in bit 0x1 and invalidateAll sets bit 0x2, and either one
 * schedules a pass through requestRebind. executeBindings snapshots and clears those bits and
 * reads the model and writes views only when 0x1 or 0x2 is present. Higher bits are added to the
 * local snapshot only, to decide which extra model methods must be called. The constructor ends
 * with invalidateAll, so a first pass is always scheduled.
 */
package com.lornelio.malt.databinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.utils.RedDotManager;

public class ActGradeIndex4bBindingImpl extends ActGradeIndex4bBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have an id but no binding expression to their slot in the
        // bindings array; the constructor reads exactly these slots, 33 to 42.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_home, 33);
        sViewsWithIds.put(R.id.ivImage, 34);
        sViewsWithIds.put(R.id.iv_edit_0, 35);
        sViewsWithIds.put(R.id.iv_edit, 36);
        sViewsWithIds.put(R.id.iv_edit_2, 37);
        sViewsWithIds.put(R.id.child_toolbar_2, 38);
        sViewsWithIds.put(R.id.refreshLayout, 39);
        sViewsWithIds.put(R.id.ll_feed, 40);
        sViewsWithIds.put(R.id.ll_album, 41);
        sViewsWithIds.put(R.id.switch_comment, 42);
    }
    /**
     * Views with binding expressions but no public field; each comes from the bindings slot in its
     * name, e.g. mboundView10 from bindings[10].
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.view.View mboundView21;
    @NonNull
    private final android.view.View mboundView24;
    @NonNull
    private final android.view.View mboundView27;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.view.View mboundView31;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;

    public ActGradeIndex4bBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy and fills an array of 43 slots, indexes 0 through
        // 42, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActGradeIndex4bBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parameter order of the ActGradeIndex4bBinding constructor
        // exactly; the local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[33]
            , (androidx.appcompat.widget.Toolbar) bindings[38]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ImageView) bindings[30]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[23]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[39]
            , (android.widget.Switch) bindings[42]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared on every bound view, and setRootTag then tags the root, so a later bind
        // on that root can find this binding again.
        this.createGroupChat.setTag(null);
        this.gradeCommentVisible.setTag(null);
        this.gradeInviteStudent.setTag(null);
        this.gradeInviteTeacher.setTag(null);
        this.gradeStudent.setTag(null);
        this.gradeTeacher.setTag(null);
        this.ivGroupChatFaq.setTag(null);
        this.ivHeadLogo.setTag(null);
        this.ivQrCode.setTag(null);
        this.llGradeBaby.setTag(null);
        this.llGradeFamily.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.view.View) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView24 = (android.view.View) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView27 = (android.view.View) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (android.view.View) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.redViewBaby.setTag(null);
        this.redViewTeacher.setTag(null);
        this.tvNickname.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 bit, which loses nothing because 0x2
                // alone makes executeBindings reread every model value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the same id that setModel passes to notifyPropertyChanged; any other id returns
        // false and leaves the model untouched, and a value that is neither a GradeMO nor null
        // throws ClassCastException at the cast.
        if (5 == variableId) {
            setModel((com.lornelio.malt.api.model.GradeMO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lornelio.malt.api.model.GradeMO Model) {
        this.mModel = Model;
        // The bit is ORed in under the lock, so a pass that has already taken its snapshot leaves
        // it set and the change is bound on the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, there is never a field change to react to.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setModel arriving during this pass sets 0x1 again
        // and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GradeMO model = mModel;
        String avatar = null;
        boolean joinGroup = false;
        boolean adminOrRelated = false;
        String teachersCount = null;
        String groupChatLabel = null;
        String familyCount = null;
        String studentsCount = null;
        String studentsCount2 = null;
        String name = null;
        String likedsCount = null;
        String albumSummary = null;
        String school = null;
        boolean admin = false;
        boolean teacherRedDot = false;
        String feedCount = null;
        boolean babyRedDot = false;
        // Model values are read only for 0x1 or 0x2; with a null model every value keeps its
        // default: counts 0, texts null, flags false, id 0.
        if ((dirtyFlags & 0x3L) != 0) {
            long id = 0L;
            int teachers = 0;
            int likeds = 0;
            int photoes = 0;
            int parent = 0;
            int dynamics = 0;
            int videoes = 0;
            int students = 0;
            if (model != null) {
                id = model.id;
                teachers = model.teachers;
                admin = model.isAdmin();
                likeds = model.likeds;
                avatar = model.avatar;
                joinGroup = model.joinGroup;
                adminOrRelated = model.isAdminOrRelated();
                videoes = model.videoes;
                photoes = model.photoes;
                school = model.school;
                parent = model.parent;
                name = model.name;
                dynamics = model.dynamics;
                students = model.students;
            }
            // Flag bits record which dependent values still have to be read below.
            if((dirtyFlags & 0x3L) != 0) {
                // Non-admins get 0x4, the only bit that makes isSchoolAdmin be called below;
                // admins get 0x8.
                if(admin) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // joinGroup true sets 0x200, which is what makes groupChatId be read below.
                if(joinGroup) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // adminOrRelated false sets 0x10, so hasRelation is consulted as a fallback below.
                if(adminOrRelated) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // The grade id as decimal text is the key given to RedDotManager; a null model gives
            // "0".
            String idText = "" + id;
            // Each count goes through a string resource with the number as its format argument, so
            // a null model still shows the resource text, with 0.
            teachersCount = mboundView14.getResources().getString(R.string.teacher_grade_teachers_count, Integer.valueOf(teachers));
            likedsCount = mboundView5.getResources().getString(R.string.baby_tab_praise_cnt, Integer.valueOf(likeds));
            Resources resources = mboundView29.getResources();
            if (joinGroup) {
                groupChatLabel = resources.getString(R.string.teacher_grade_chat_group);
            }
            else {
                groupChatLabel = resources.getString(R.string.teacher_grade_create_group);
            }
            // photoes and videoes go as two arguments to one resource, in that order.
            albumSummary = mboundView10.getResources().getString(R.string.teacher_grade_album_summary_info, photoes, videoes);
            familyCount = mboundView16.getResources().getString(R.string.teacher_grade_family_count, Integer.valueOf(parent));
            feedCount = mboundView8.getResources().getString(R.string.feed_content_count, Integer.valueOf(dynamics));
            studentsCount = mboundView18.getResources().getString(R.string.teacher_grade_students_count, Integer.valueOf(students));
            // Both student labels use the same resource and the same count; they differ only in
            // the view they are written to.
            studentsCount2 = mboundView20.getResources().getString(R.string.teacher_grade_students_count, Integer.valueOf(students));
            // The two red dots are looked up under separate keys but with the same grade id text.
            teacherRedDot = RedDotManager.hasRedDot("TEACHER_ATTENTION_GRADE", idText);
            babyRedDot = RedDotManager.hasRedDot("BABY_ATTENTION_GRADE", idText);
        }
        boolean hasGroupChat = false;
        // groupChatId is read only when joinGroup set 0x200; an empty or null id gives false
        // through TextUtils.isEmpty.
        if ((dirtyFlags & 0x200L) != 0) {
            String groupChatId = null;
            if (model != null) {
                groupChatId = model.groupChatId;
            }
            hasGroupChat = !TextUtils.isEmpty(groupChatId);
        }
        boolean canInviteTeacher = false;
        // isSchoolAdmin is called only for non-admins with a model; admins are forced true below,
        // so canInviteTeacher ends up as admin or isSchoolAdmin().
        if ((dirtyFlags & 0x4L) != 0 && model != null) {
            canInviteTeacher = model.isSchoolAdmin();
        }
        boolean showManageIcons = false;
        // In the same way, showManageIcons ends up as adminOrRelated or hasRelation(), and
        // hasRelation is called only when adminOrRelated is false.
        if ((dirtyFlags & 0x10L) != 0 && model != null) {
            showManageIcons = model.hasRelation();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (admin) {
                canInviteTeacher = true;
            }
            if (adminOrRelated) {
                showManageIcons = true;
            }
            // This ensures hasGroupChat is false whenever joinGroup is false, whatever groupChatId
            // holds.
            if (!joinGroup) {
                hasGroupChat = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // hasGroupChat false sets 0x400, the only case in which canCreateGroup is read
                // below.
                if(hasGroupChat) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        else {
            // No view is written below in this branch, so these resets only keep the locals
            // consistent.
            hasGroupChat = false;
            canInviteTeacher = false;
            showManageIcons = false;
        }
        // Example: joinGroup false gives 0x400 and the model's canCreateGroup decides; joinGroup
        // true with a nonempty groupChatId gives 0x800, so canCreateGroup is never read.
        boolean canCreateGroup = (dirtyFlags & 0x400L) != 0 && model != null ? model.canCreateGroup : false;
        // The group chat entry is shown when a chat exists or one may be created.
        boolean showGroupChat = false;
        if ((dirtyFlags & 0x3L) != 0) {
            showGroupChat = hasGroupChat ? true : canCreateGroup;
        }

        // Every view is written in this one block and only for 0x1 or 0x2; admin alone drives
        // gradeCommentVisible, gradeInviteStudent, ivQrCode, mboundView24 and mboundView31.
        if ((dirtyFlags & 0x3L) != 0) {
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.createGroupChat, showGroupChat);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.gradeCommentVisible, admin);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.gradeInviteStudent, admin);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.gradeInviteTeacher, canInviteTeacher);
            // ivGroupChatFaq takes joinGroup through setGone, unlike the setVisible calls around
            // it.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.ivGroupChatFaq, joinGroup);
            // avatar is null when the model is null and is passed on as it is.
            ImageBindingAdapter.setAvatarUrlOrDefault(this.ivHeadLogo, avatar);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.ivQrCode, admin);
            TextViewBindingAdapter.setText(this.mboundView10, albumSummary);
            // mboundView11 and mboundView9 use setInvisibleWhenFalse, while mboundView12 uses
            // setVisible for the same showManageIcons value.
            VisibilityBindingAdapter.setInvisibleWhenFalse(this.mboundView11, showManageIcons);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView12, showManageIcons);
            TextViewBindingAdapter.setText(this.mboundView14, teachersCount);
            TextViewBindingAdapter.setText(this.mboundView16, familyCount);
            TextViewBindingAdapter.setText(this.mboundView18, studentsCount);
            TextViewBindingAdapter.setText(this.mboundView20, studentsCount2);
            // canInviteTeacher drives mboundView21 and mboundView3 as well as gradeInviteTeacher.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView21, canInviteTeacher);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView24, admin);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView27, showGroupChat);
            TextViewBindingAdapter.setText(this.mboundView29, groupChatLabel);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView3, canInviteTeacher);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView31, admin);
            TextViewBindingAdapter.setText(this.mboundView4, school);
            TextViewBindingAdapter.setText(this.mboundView5, likedsCount);
            TextViewBindingAdapter.setText(this.mboundView8, feedCount);
            VisibilityBindingAdapter.setInvisibleWhenFalse(this.mboundView9, showManageIcons);
            // The red dot values come from RedDotManager, not from the model, but are refreshed
            // only in passes where the model or everything is dirty.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.redViewBaby, babyRedDot);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.redViewTeacher, teacherRedDot);
            TextViewBindingAdapter.setText(this.tvNickname, name);
        }
    }
    /**
     * Starts as all ones, so hasPendingBindings reports true until the constructor's invalidateAll
     * replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
