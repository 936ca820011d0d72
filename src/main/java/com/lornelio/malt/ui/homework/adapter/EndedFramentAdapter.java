/*
 * Binds each handled task record into a row filled entirely from its finish template: an icon, a
 * title, a subtitle, content, two attachment texts and up to two action buttons. Each text view is
 * written first and then hidden when its template text is empty, so the row collapses around
 * missing fields. Both buttons report the same row position through OnItemClickListener, which the
 * host sets with setOnItemClick. The callback does not say which button was pressed.
 */
package com.lornelio.malt.ui.homework.adapter;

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

public class EndedFramentAdapter extends BaseSimpleAdapter< HandleListMO, BaseViewHolder> {

    public EndedFramentAdapter(Context context, int layoutResId, @Nullable List< HandleListMO> data) {
        super(context, layoutResId, data);

    }
    private List< HandleListMO > dataBeanList;

    private OnItemClickListener onItemClick;

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, final HandleListMO dataBean) {
        // Every field comes from getShowFinishTemplate(); Glide loads the icon asynchronously into
        // iv_head_logo.
        Glide.with(mContext).load(dataBean.getShowFinishTemplate().getTaskFinishIcon()).into((ImageView) holder.getView(R.id.iv_head_logo));
        holder.setText(R.id.tv_name,dataBean.getShowFinishTemplate().getTaskFinishTitle())
                .setText(R.id.tv_datetime, dataBean.getShowFinishTemplate().getTaskFinishSubtitle())
                .setText(R.id.tv_content, dataBean.getShowFinishTemplate().getTaskFinishContent())
                .setText(R.id.tv_send_hint, dataBean.getShowFinishTemplate().getTaskFinishAttach())
                .setText(R.id.tv_operation, dataBean.getShowFinishTemplate().getTaskFinishButton())
                .setText(R.id.tv_back, dataBean.getShowFinishTemplate().getTaskFinishButton2())
                .setText(R.id.tv_state, dataBean.getShowFinishTemplate().getTaskFinishAttach2())
        ;
        // Visibility follows emptiness: TextUtils.isEmpty treats null and "" alike, so either one
        // hides the view (setGone false), and any other text shows it.
        if (TextUtils.isEmpty(dataBean.getShowFinishTemplate().getTaskFinishAttach2())){
            holder.setGone(R.id.tv_state,false);
        }else {
            holder.setGone(R.id.tv_state,true);
        }
        if (TextUtils.isEmpty(dataBean.getShowFinishTemplate().getTaskFinishAttach())){
            holder.setGone(R.id.tv_send_hint,false);
        }else {
            holder.setGone(R.id.tv_send_hint,true);
        }
        // The listener is attached before visibility is decided, so a hidden button still carries
        // it. The position is read at tap time, and onItemClick is not null-checked here.
        holder.getView(R.id.tv_operation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(holder.getAdapterPosition());
            }
        });
       if (TextUtils.isEmpty(dataBean.getShowFinishTemplate().getTaskFinishButton())){
            holder.setGone(R.id.tv_operation,false);
       }else {
            holder.setGone(R.id.tv_operation,true);
       }
        holder.getView(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(holder.getAdapterPosition());
            }
        });
        if (TextUtils.isEmpty(dataBean.getShowFinishTemplate().getTaskFinishButton2())){
            holder.setGone(R.id.tv_back,false);
        }else {
            holder.setGone(R.id.tv_back,true);
        }
        if (TextUtils.isEmpty(dataBean.getShowFinishTemplate().getTaskFinishAttach())){
            holder.setGone(R.id.tv_send_hint,false);
        }else {
            holder.setGone(R.id.tv_send_hint,true);
        }
    }

    /**
     * A single callback is shared by tv_operation and tv_back; it receives only the row position.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
