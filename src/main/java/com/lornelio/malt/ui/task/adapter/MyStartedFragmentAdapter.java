/*
 * Binds tasks the user sent to rows built from the item's owner template: date, content, title,
 * send hint and a detail button. Each optional text is removed when empty. The task type selects a
 * header icon and title strip, and the progress view is removed on every bind. Detail clicks reach
 * the listener as the row's adapter position. Two helper methods map task type and status codes to
 * display labels, returning an empty string for any other non-null code.
 */
package com.lornelio.malt.ui.task.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MinecreateListMO;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * 我发出
 */
public class MyStartedFragmentAdapter extends BaseSimpleAdapter<MinecreateListMO, BaseViewHolder> {
    /**
     * Set through setOnItemClick. The detail click handler calls it directly, so it must be set
     * before a detail button is tapped.
     */
    private OnItemClickListener onItemClick;


    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }


    public MyStartedFragmentAdapter(Context context, int layoutId, @Nullable List<MinecreateListMO> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void bindView(BaseViewHolder holder, MinecreateListMO item) {
        // A row without an owner template shows a toast through showDeduped and is otherwise left
        // unbound, keeping what its recycled view last displayed.
        if (item.getShowTemplate() == null) {
            ToastUtils.showDeduped(holder.getView(R.id.tv_datetime).getContext(), "数据异常,请重试~");
            return;
        }
        holder.setText(R.id.tv_datetime, item.getShowTemplate().getTaskOwnerAttach())
                .setText(com.lornelio.record.R.id.tv_content, item.getShowTemplate().getTaskOwnerContent())
                .setText(R.id.tv_notice, item.getShowTemplate().getTaskOwnerTitle())
                .setText(R.id.tv_send_hint, item.getShowTemplate().getTaskOwnerAttach2())
                .setText(R.id.tv_detail, item.getShowTemplate().getTaskOwnerButton());

        //提示语（存在显示，不存在隐藏）
        if (TextUtils.isEmpty(item.getShowTemplate().getTaskOwnerTitle())) {
            holder.setGone(R.id.tv_notice,false);
        }else {
            holder.setGone(R.id.tv_notice,true);
        }
        //发送提示（存在显示，不存在隐藏）
        if (TextUtils.isEmpty(item.getShowTemplate().getTaskOwnerAttach2())) {
            holder.setGone(R.id.tv_send_hint,false);
        }else {
            holder.setGone(R.id.tv_send_hint,true);
        }

        //详情（存在显示，不存在隐藏）
        if (TextUtils.isEmpty(item.getShowTemplate().getTaskOwnerButton())) {
            holder.setGone(R.id.tv_detail,false);
        }else {
            holder.setGone(R.id.tv_detail,true);
        }

        // Uses the same mapping as the handled-task adapter. There are four header variants, both
        // leave types share one, and any other or null type removes the strip.
        if (TextUtils.equals("COMMON_MESSAGE",item.getTaskType())) {//普通消息
            holder.setGone(com.lornelio.malt.biz.R.id.ll_title,true);
            holder.setImageResource(R.id.iv_ding,R.mipmap.icon_ding);
            holder.setText(com.luck.picture.lib.R.id.tv_title, R.string.activity_title_task_detail);
        }else if(TextUtils.equals("HOMEWORK",item.getTaskType())){//作业
            holder.setGone(com.lornelio.malt.biz.R.id.ll_title,true);
            holder.setImageResource(R.id.iv_ding,R.mipmap.home_work);
            holder.setText(com.luck.picture.lib.R.id.tv_title, R.string.homework);
        }else if(TextUtils.equals("PUNCH_NOTICE",item.getTaskType())){//家长打卡
            holder.setGone(com.lornelio.malt.biz.R.id.ll_title,true);
            holder.setImageResource(R.id.iv_ding,R.mipmap.icon_parent_child);
            holder.setText(com.luck.picture.lib.R.id.tv_title, R.string.parent_child);
        }else if(TextUtils.equals("TEACHER_LEAVE",item.getTaskType()) || TextUtils.equals("BABY_LEAVE",item.getTaskType())){//请假
            holder.setGone(com.lornelio.malt.biz.R.id.ll_title,true);
            holder.setImageResource(R.id.iv_ding,R.mipmap.icon_leave);
            holder.setText(com.luck.picture.lib.R.id.tv_title, R.string.string_leave);
        }else {
            holder.setGone(com.lornelio.malt.biz.R.id.ll_title,false);
        }


        //进度  始终隐藏
        holder.setGone(R.id.tv_progress,false);


        //详情按钮点击
        holder.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            // The position is read at click time, so it tracks the row after list changes. It is
            // -1 (NO_POSITION) while the row is being removed.
            @Override
            public void onClick(View v) {
                onItemClick.onDetailClick(holder.getAdapterPosition());
            }
        });
    }


    public interface OnItemClickListener {
        void onDetailClick(int positon);

    }

    /**
     * Maps a task type code to its label by exact, case-sensitive match. For example,
     * "COMMON_MESSAGE" returns its label, but "HOMEWORK" returns an empty string because it has no
     * case here. The argument must not be null, since switching on a null String throws
     * NullPointerException.
     */
    public String getTaskType(String taskType) {
        String taskStatus = "";
        switch (taskType) {
            case "NEW_FRIEND":
                taskStatus = "好友添加";
                break;
            case "NEW_ATTENTION_BABY":
                taskStatus = "宝宝有新的关注";
                break;
            case "BABY_ATTENTION_CLASS":
                taskStatus = "宝宝加入班级申请";
                break;
            case "TEACHER_ATTENTION_CLASS":
                taskStatus = "老师加入班级申请";
                break;
            case "TEACHER_ATTENTION_SCHOOL":
                taskStatus = "老师加入学校";
                break;
            case "COMMON_MESSAGE":
                taskStatus = "普通消息";
                break;
        }
        return taskStatus;
    }

    /**
     * Maps INIT, PROCESS and FINISH to their labels. Any other code returns an empty string, and
     * null throws for the same reason as getTaskType.
     */
    public String getStatus(String status) {
        String taskStatus = "";
        switch (status) {
            case "INIT":
                taskStatus = "初始化";
                break;
            case "PROCESS":
                taskStatus = "处理中";
                break;
            case "FINISH":
                taskStatus = "完成";
                break;
        }
        return taskStatus;
    }


}
