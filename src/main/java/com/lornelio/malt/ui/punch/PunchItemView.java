/*
 * Custom row view for one punch task, showing its title, type tag, an action label and closing
 * text. updateUI binds a PunchInfo and must run before any tap, because onClick reads the stored
 * info. In Malt4C mode the action label is a button with done or to-do styling that opens either
 * the task details or the publish flow; in other builds it shows how many babies have punched.
 * setGrade supplies the grade passed along when navigating.
 */
package com.lornelio.malt.ui.punch;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.punch.PublishPunchStep1Act;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.parenting.activity.ParentingThemeInfoAct;
import com.solnorio.android.common.ToastUtils;

public class PunchItemView extends LinearLayoutCompat implements View.OnClickListener {

    ViewGroup mRootLayout;
    TextView mTvTitle;
    TextView mTvType;
    TextView mTvAction;
    TextView mTvClosed;

    private PunchInfo mPunchInfo;
    private GradeMO mGrade;

    /**
     * Every constructor chains to the three-argument one, so initView runs once for each instance.
     */
    public PunchItemView(Context context) {
        this(context, null);
    }

    public void setGrade(GradeMO grade) {
        this.mGrade = grade;
    }

    public PunchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PunchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.iv_punch_item_view, this);
        mRootLayout = findViewById(R.id.punch_review_container);
        mTvTitle = findViewById(R.id.tv_punch_title);
        mTvType = findViewById(R.id.tv_punch_type);
        mTvAction = findViewById(R.id.tv_punch_action);
        mTvClosed = findViewById(R.id.tv_punch_closed);
        mRootLayout.setOnClickListener(this);
        // Outside Malt4C the action label gets no click listener, so only the whole row responds
        // to taps.
        if(AppSdk.isMalt4C()) {
            mTvAction.setOnClickListener(this);
        }
    }

    public void updateUI(@NonNull PunchInfo punchInfo) {
        mPunchInfo = punchInfo;
        mTvTitle.setText(punchInfo.title);
        MyBindingAdapter.setPunchTypeTag(mTvType, punchInfo.type);
        if(AppSdk.isMalt4C()) {
            // In Malt4C, the action label is hidden unless the task has punched records.
            if (punchInfo.hasPunchedRecords()) {
                if(punchInfo.isAllPunched()) {
                    mTvAction.setText(R.string.punch_action_done);
                    mTvAction.setTextColor(getResources().getColor(R.color.c_text_tertiary));
                    // Clears the button background so a finished task reads as plain text.
                    mTvAction.setBackground(null);
                } else {
                    mTvAction.setText(R.string.punch_action_todo);
                    mTvAction.setTextColor(getResources().getColor(R.color.c_text_primary));
                    mTvAction.setBackgroundResource(R.drawable.bg_btn_corner_fff_ddd);
                }
                mTvAction.setVisibility(View.VISIBLE);
            } else {
                mTvAction.setVisibility(View.GONE);
            }
        } else {
            // Outside Malt4C the label shows a punched count, so the button styling is removed.
            mTvAction.setBackground(null);
            mTvAction.setTextColor(getResources().getColor(R.color.c_text_secondary));
            MyBindingAdapter.setPunchedNumText(mTvAction, punchInfo.type, punchInfo.punchedBabyCount);
        }
        MyBindingAdapter.setPunchEndText(mTvClosed, punchInfo.type, punchInfo.end);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.punch_review_container:
                // bundle is declared in this case, but all cases of a switch share one scope, so
                // the next case can assign it.
                Bundle bundle = new Bundle();
                bundle.putString("punch_id_key", mPunchInfo.punchId);
                // Passes the grade set by setGrade, which may be null if it was never set.
                bundle.putSerializable("grade_key", mGrade);
                RouteUtils.startActivity(getContext(), ParentingThemeInfoAct.class, bundle);
                break;

            case R.id.tv_punch_action:

                // 打卡完成
                if(mPunchInfo.isAllPunched()) {
                    bundle = new Bundle();
                    bundle.putString("punch_id_key", mPunchInfo.punchId);
                    bundle.putSerializable("grade_key", mGrade);
                    RouteUtils.startActivity(getContext(), ParentingThemeInfoAct.class, bundle);
                } else {

                    // Grade coverage passes the task's own grade, while school coverage passes
                    // mGrade plus the task's school; each branch needs its object to be non-null.
                    if (mPunchInfo.isGradeCoverage() && mPunchInfo.grade != null) {
                        bundle = new Bundle();
                        bundle.putSerializable("punch_key", mPunchInfo);
                        bundle.putString("punch_id_key", mPunchInfo.punchId);
                        bundle.putSerializable("grade_key", mPunchInfo.grade);
                        RouteUtils.startActivity(getContext(), PublishPunchStep1Act.class, bundle);
                    } else if (mPunchInfo.isSchoolCoverage() && mPunchInfo.school != null) {
                        bundle = new Bundle();
                        bundle.putSerializable("punch_key", mPunchInfo);
                        bundle.putString("punch_id_key", mPunchInfo.punchId);
                        bundle.putSerializable("grade_key", mGrade);
                        bundle.putSerializable("school_model_key", mPunchInfo.school);
                        RouteUtils.startActivity(getContext(), PublishPunchStep1Act.class, bundle);
                    } else {
                        // Reached when neither coverage applies, or when the required grade or
                        // school is null.
                        ToastUtils.showDeduped(getContext(), "");
                    }
                }
                break;
        }
    }
}
