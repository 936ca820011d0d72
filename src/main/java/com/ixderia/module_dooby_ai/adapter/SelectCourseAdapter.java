/*
 * Binds a list of course systems, each row showing a logo, Chinese name, study-state badge,
 * selection mark, new tag and message marker. The badge text and style come from the study status,
 * and showPermissions then fades inaccessible courses and decides whether their permission label
 * shows. The entry whose id equals the systemId given at construction carries the selection mark.
 * Tapping an accessible course passes its adapter position to the listener, while tapping an
 * inaccessible one shows its click toast instead.
 */
package com.ixderia.module_dooby_ai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.dobby.QueryLessonSystemModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.ImageLoadUtils;
import com.ixderia.module_dooby_ai.R;

import java.util.List;

public class SelectCourseAdapter extends BaseSimpleAdapter<QueryLessonSystemModel, BaseViewHolder> {

    private Context context;
    /**
     * Fixed at construction; the class has no setter, so moving the selection mark needs a new
     * adapter.
     */
    private String systemId;
    private OnItemClickListener onItemClickListener;

    public SelectCourseAdapter(Context context, int layoutResId, @Nullable List<QueryLessonSystemModel> data, String systemId) {
        super(context, layoutResId, data);
        this.context = context;
        this.systemId = systemId;
    }

    @Override
    protected void bindView(BaseViewHolder holder, QueryLessonSystemModel item) {
        ImageLoadUtils.loadImageIntoView(holder.getView(R.id.iv_logo), item.getAvatar());
        holder.setText(R.id.tv_title, item.getSystemChName());
        // Status INIT shows "in progress" in orange, in a paler orange when the course is not
        // accessible. FINISH shows "ended" in grey. Any other status, including null, shows "not
        // started" without setting a colour or background here.
        if (TextUtils.equals("INIT", item.getStudyStatus())) {
            if (!item.isAccessable()) {
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(context, R.color.color_80ff9600));
                holder.setBackgroundRes(R.id.tv_state, R.drawable.bg_white_80ff9600_radius_40);
            } else {
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(context, R.color.color_ff9600));
                holder.setBackgroundRes(R.id.tv_state, R.drawable.bg_white_ff9600_radius_40);
            }
            holder.setText(R.id.tv_state, "进行中");
            showPermissions(holder, item);
        } else if (TextUtils.equals("FINISH", item.getStudyStatus())) {
            holder.setTextColor(R.id.tv_state, ContextCompat.getColor(context, R.color.color_ccc));
            showPermissions(holder, item);
            holder.setBackgroundRes(R.id.tv_state, R.drawable.bg_round_btn_dddddd);
            holder.setText(R.id.tv_state, "已结束");
        } else {
            holder.setText(R.id.tv_state, "未开始");
            showPermissions(holder, item);
        }
        // setVisible hides the mark while keeping its space, unlike setGone, which removes the
        // view.
        if (TextUtils.equals(systemId, item.getSystemId())) {
            holder.setVisible(R.id.iv_select, true);
        } else {
            holder.setVisible(R.id.iv_select, false);
        }
        if (!TextUtils.isEmpty(item.getNewTag())) {
            holder.setGone(R.id.tv_new, true);
            holder.setText(R.id.tv_new, item.getNewTag());
        } else {
            holder.setGone(R.id.tv_new, false);
        }
        // Only a count above zero shows the message marker; its text is not set here.
        if (item.getLatestMessageCount() > 0){
            holder.setGone(R.id.tv_msg,true);
        } else {
            holder.setGone(R.id.tv_msg,false);
        }
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isAccessable()) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                } else {
                    ToastUtils.showDeduped(context, item.getClickToast());
                }
            }
        });
    }

    /**
     * Inaccessible courses get the logo at alpha 127 of 255, about half, and a translucent title.
     * The permission label then shows unless the status is NOTIN. Since the INIT and FINISH
     * branches never carry that status, only the not-started branch can hide the label this way.
     */
    private void showPermissions(BaseViewHolder holder, QueryLessonSystemModel item) {
        ImageView icon = holder.getView(R.id.iv_logo);
        if (item.isAccessable()) {
            holder.setGone(R.id.tv_permissions, false);
            icon.setAlpha(255);
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.black));
        } else {
            icon.setAlpha(127);
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.color_80000000));
            holder.setGone(R.id.tv_permissions, true);
            if (TextUtils.equals("NOTIN",item.getStudyStatus())){
                holder.setGone(R.id.tv_permissions, false);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
