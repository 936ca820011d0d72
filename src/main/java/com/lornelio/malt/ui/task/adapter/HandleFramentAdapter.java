/*
 * Binds received or handled task entries to rows whose icon, texts and button labels all come from
 * the item's finish template, and hides each optional view when its text is empty. Each row has
 * two buttons. Their clicks go to the listener given to setOnItemClick, as the row's adapter
 * position at click time. A header strip with icon and title is chosen from the task type. Rows
 * without a template return early, so the recycled view keeps what it last showed.
 */
package com.lornelio.malt.ui.task.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HandleListMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * 我收到的  我经手的adapter
 */
public class HandleFramentAdapter extends BaseSimpleAdapter<HandleListMO, BaseViewHolder> {

    /**
     * Receives operation and back button clicks. The click handlers call it directly, so it must
     * be set before any bound row's button is tapped.
     */
    private OnItemClickListener onItemClick;
    private List<HandleListMO> dataBeanList;

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public HandleFramentAdapter(Context context, int layoutId, @Nullable List<HandleListMO> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void bindView(BaseViewHolder holder, HandleListMO item) {

        // Every field below is read from the finish template. An item without one is skipped
        // entirely, and its row keeps whatever the previous bind left in it.
        if (item == null || item.getShowFinishTemplate() == null) {
            return;
        }

        Glide.with(mContext).load(item.getShowFinishTemplate().getTaskFinishIcon()).into((ImageView) holder.getView(R.id.iv_head_logo));
        holder.setText(R.id.tv_name, item.getShowFinishTemplate().getTaskFinishTitle())
                .setText(R.id.tv_datetime, item.getShowFinishTemplate().getTaskFinishAttach())
                .setText(com.lornelio.record.R.id.tv_content, item.getShowFinishTemplate().getTaskFinishContent())
                .setText(R.id.tv_send_hint, item.getShowFinishTemplate().getTaskFinishAttach2())
                .setText(R.id.tv_operation, item.getShowFinishTemplate().getTaskFinishButton())
                .setText(R.id.tv_back, item.getShowFinishTemplate().getTaskFinishButton2())
                .setText(R.id.tv_state, item.getShowFinishTemplate().getTaskFinishSubtitle());

        // With this BaseViewHolder, setGone(id, true) makes the view visible and false removes it
        // from layout. An empty or null subtitle therefore collapses the state view instead of
        // leaving a blank gap.
        if (TextUtils.isEmpty(item.getShowFinishTemplate().getTaskFinishSubtitle())) {
            holder.setGone(R.id.tv_state,false);
        }else {
            holder.setGone(R.id.tv_state,true);
        }
        //提示语  (存在则显示,不存在则隐藏)
        if (TextUtils.isEmpty(item.getShowFinishTemplate().getTaskFinishAttach2())) {
            holder.setGone(R.id.tv_send_hint,false);
        }else {
            holder.setGone(R.id.tv_send_hint,true);
        }
        //操作按钮  (存在则显示,不存在则隐藏)
        holder.getView(R.id.tv_operation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onOperationClick(holder.getAdapterPosition());
            }
        });
        if (TextUtils.isEmpty(item.getShowFinishTemplate().getTaskFinishButton())) {
            holder.setGone(R.id.tv_operation,false);
        }else {
            holder.setGone(R.id.tv_operation,true);
        }
        //返回按钮  -----》返回文本
        holder.getView(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onBackClick(holder.getAdapterPosition());
            }
        });
        if (TextUtils.isEmpty(item.getShowFinishTemplate().getTaskFinishButton2())) {
            holder.setGone(R.id.tv_back,false);
        }else {
            holder.setGone(R.id.tv_back,true);
        }

        // The task type picks the header icon and title. COMMON_MESSAGE, HOMEWORK and PUNCH_NOTICE
        // each get their own. TEACHER_LEAVE and BABY_LEAVE share the leave variant. Any other
        // type, including null (TextUtils.equals returns false), hides the strip.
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

        if (TextUtils.isEmpty(item.getShowFinishTemplate().getTaskFinishAttach2())) {
            holder.setGone(R.id.tv_send_hint,false);
        }else {
            holder.setGone(R.id.tv_send_hint,true);
        }

    }
    /**
     * Callbacks for the two row buttons. Each receives the row's adapter position at the moment of
     * the click.
     */
    public interface OnItemClickListener {
        void onOperationClick(int positon);
        void onBackClick(int positon);//返回文本

    }
}
