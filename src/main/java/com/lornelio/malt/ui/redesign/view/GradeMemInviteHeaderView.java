/*
 * Header row for a grade's member list that shows a red-dot badge and opens an invitation dialog.
 * refreshRedDot reads the grade's two role fields and RedDotManager's pending flags to decide
 * whether the badge shows. Tapping the header calls showInviteDialog, which builds a fresh
 * InviteDialog whose four callbacks each dismiss it and route to a different activity with a
 * Bundle. The host window is dimmed while the dialog shows and restored when its popup is
 * dismissed.
 */
package com.lornelio.malt.ui.redesign.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.InviteDialog;
import com.lornelio.malt.teacher.InviteOfStudentListAct;
import com.lornelio.malt.ui.baby.YAChooseTeacherActivity;
import com.lornelio.malt.ui.baby.YAGradeQrCodeActivity;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;
import com.lornelio.malt.ui.redesign.activity.YAGradeMemberTeacherActivity;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.common.ToastUtils;

public class GradeMemInviteHeaderView extends LinearLayout {
    private GradeMO grade;
    private YAGradeMemberTeacherActivity activity;
    private View redDot;

    public GradeMemInviteHeaderView(YAGradeMemberTeacherActivity activity, GradeMO grade) {
        super(activity);
        this.activity = activity;
        this.grade = grade;
        LayoutInflater.from(this.activity).inflate(R.layout.item_grade_mem_invite_header, this);
        initView();
    }


    private void initView() {
        // The constructor has already inflated the layout, so this second inflate runs only when
        // the view has no children.
        if (getChildCount() == 0) {
            LayoutInflater.from(activity).inflate(R.layout.item_grade_mem_invite_header, GradeMemInviteHeaderView.this);
        }
        redDot = findViewById(R.id.red_view);
        // The badge's final visibility is decided by refreshRedDot just below.
        redDot.setVisibility(View.VISIBLE);
        refreshRedDot();
        setOnClickListener(this::onHeaderClick);
    }

    private void onHeaderClick(View view) {
        showInviteDialog();
    }

    /**
     * The badge starts hidden and turns visible if either role check finds a pending flag; a null
     * grade leaves it hidden. Call this again after the pending flags change to update the badge.
     */
    public void refreshRedDot(){
        redDot.setVisibility(View.GONE);
        if (grade == null) {
            return;
        }
        // schoolRole as admin only counts the teacher-attention dot, while role as admin also
        // counts the baby-attention dot.
        if (!TextUtils.isEmpty(grade.schoolRole) && TextUtils.equals(RoleEnum.ADMIN.name, grade.schoolRole)) {
            if (RedDotManager.isRedDotPending("TEACHER_ATTENTION_GRADE",  String.valueOf(grade.id))) {
                // 老师关注班级红点
                redDot.setVisibility(View.VISIBLE);
            }
        }

        if(!TextUtils.isEmpty(grade.role) && TextUtils.equals(RoleEnum.ADMIN.name, grade.role)){
            if (RedDotManager.isRedDotPending("BABY_ATTENTION_GRADE",  String.valueOf(grade.id))
                    || RedDotManager.isRedDotPending("TEACHER_ATTENTION_GRADE",  String.valueOf(grade.id))) {
                //老师或者宝贝关注班级红点
                redDot.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaced on each showInviteDialog call; restoreWindowAlpha acts on whichever instance was
     * created last.
     */
    private InviteDialog inviteDialog;

    // 显示邀请宝贝与老师的弹窗
    public void showInviteDialog() {
        // If the grade is missing or the user is not a family member, an error toast is shown
        // instead of the dialog.
        if (grade != null && grade.isFamilyMember()) {
            // Copied once here for use inside the callbacks.
            final long gradeId = grade.id;
            inviteDialog = new InviteDialog(activity, new InviteDialog.InviteListener() {
                @Override
                public void onBabyClick() {
                    inviteDialog.dismissWithAnimation();
                    Bundle bundle = new Bundle();
                    bundle.putInt("inviteType", 2);
                    // gradeId goes out with a different type per target: a boxed long here, a
                    // String for the teacher chooser and a long for the QR screen. Any change must
                    // match what the receiving activity reads.
                    bundle.putSerializable("gradeId", grade.id);
                    bundle.putSerializable("source", "OUTCHAINSOURCE");
                    bundle.putSerializable("sourceId", "OUTCHAINSOURCE_BABYATTENTIONGRADE_GRADEMANAGE");
                    RouteUtils.startActivity(activity, YAInvitationTeacherActivity.class, bundle);
                    // Only the baby route clears and reports the baby-attention red dot; the other
                    // routes leave the flags as they are.
                    RedDotManager.onRedDotChanged("BABY_ATTENTION_GRADE",  String.valueOf(gradeId));
                    RedDotManager.reportRedDot("BABY_ATTENTION_GRADE", "", String.valueOf(gradeId));
                }

                @Override
                public void onParentClick() {
                    inviteDialog.dismissWithAnimation();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("grade_key", grade);
                    // Results come back to the host activity's onActivityResult under request code
                    // 1699 here and 600 for the teacher chooser.
                    RouteUtils.startActivityForResult(activity, InviteOfStudentListAct.class, bundle, 1699);
                }

                @Override
                public void onTeacherClick() {
                    inviteDialog.dismissWithAnimation();
                    Bundle bundle = new Bundle();
                    bundle.putString("CHOOSE_TEACHER_TYPE", "CHOOSE_TEACHER_JOIN_GRADE");
                    bundle.putString("gradeId", String.valueOf(gradeId));
                    bundle.putString("schoolId", String.valueOf(grade.schoolId));
                    bundle.putString("source", "OUTCHAINSOURCE");
                    bundle.putString("sourceId", "OUTCHAINSOURCE_TEACHERATTENTIONGRADE_GRADEMANAGE");
                    RouteUtils.startActivityForResult(activity, YAChooseTeacherActivity.class, bundle, 600);
                }

                @Override
                public void onQrCodeClick() {
                    inviteDialog.dismissWithAnimation();
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "OUTCHAINSOURCE");
                    bundle.putString("sourceId", "OUTCHAINSOURCE_ATTENTIONBABY_BABYMANAGE");
                    bundle.putLong("gradeId", grade.id);
                    RouteUtils.startActivity(activity, YAGradeQrCodeActivity.class, bundle);
                }
            });
            if (activity != null && activity.getWindow() != null) {
                // Dims the host window to 60% while the popup shows.
                inviteDialog.setBackgroundAlpha(activity.getWindow(), 0.6f);
            }
            // Restores full alpha however the popup closes.
            inviteDialog.getPopupWindow().setOnDismissListener(this::restoreWindowAlpha);
            // The admin flag fills three of the four option arguments, and family membership fills
            // the other.
            inviteDialog.showInviteOptions(grade.isAdmin(), grade.isAdmin(), grade.isFamilyMember(), grade.isAdmin());
        } else {
            ToastUtils.showDeduped(activity, activity.getString(R.string.app_error_data_fail));
        }
    }

    private void restoreWindowAlpha() {
        if (activity != null && activity.getWindow() != null) {
            inviteDialog.setBackgroundAlpha(activity.getWindow(), 1.f);
        }
    }
}
