/*
 * Binds lesson system rows to list items, choosing from the model's fields which group header,
 * counters, status badge and lock hint are visible. Clicks are passed as adapter positions to the
 * OnCourseItemClickListener set through setOnItemClick. The exchange button goes to
 * onExchangeClick, an accessible row with a click popup goes to onGroupLessonClick, and any other
 * accessible row goes to onLessonClick. A row that is not accessable only shows its click toast.
 * The constructor keeps its own reference to the list so that bindView can detect the last row.
 */
package com.ixderia.module_dooby_ai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.dobby.QueryLessonSystemModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.ImageLoadUtils;
import com.ixderia.module_dooby_ai.R;

import java.util.List;

public class CourseListAdapter extends BaseSimpleAdapter<QueryLessonSystemModel, BaseViewHolder> {

    private Context context;
    private OnCourseItemClickListener onItemClick;
    /**
     * Same list handed to the superclass; it is read only to compare the bound position against
     * its last index.
     */
    private List<QueryLessonSystemModel> data;
    public CourseListAdapter(Context context, int layoutResId,@Nullable List<QueryLessonSystemModel> data) {
        super(context, layoutResId, data);
        this.context = context;
        this.data = data;
    }

    public void setOnItemClick(OnCourseItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder base, QueryLessonSystemModel item) {

        // The group header is hidden only when the title is empty and there is no exchange popup,
        // and the no-group line is shown in its place; inside the header, the exchange button is
        // visible only when a popup exists.
        if (TextUtils.isEmpty(item.getGroupTitle()) && item.getExchangePopup() == null){
            base.setGone(R.id.ll_title,false);
            base.setGone(R.id.v_no_group_lines,true);
        }else{
            if (item.getExchangePopup() == null){
                base.setGone(R.id.tv_exchange,false);
            }else {
                base.setGone(R.id.tv_exchange,true);
            }
            base.setGone(R.id.ll_title,true);
            base.setGone(R.id.v_no_group_lines,false);
            base.setText(R.id.tv_group_title,item.getGroupTitle());
            // The listener is set even while the button is hidden, and the position is read at
            // click time rather than at bind time.
            base.getView(R.id.tv_exchange).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null){
                        onItemClick.onExchangeClick(base.getAdapterPosition());
                    }
                }
            });
        }
        // 赋值
        base.setText(R.id.tv_title,item.getSystemChName())
                .setText(R.id.tv_vocabulary_num,""+item.getWordCount())
                .setText(R.id.tv_sentence_num,""+item.getSentenceCount())
                .setText(R.id.tv_class_num,item.getClassPeriod()+"")
                .setText(R.id.tv_sub_context,item.getSystemGoal());
        // Each counter block is shown only when its value is above zero, so a word count of 0
        // hides the vocabulary block.
        if (item.getWordCount() > 0){
            base.setGone(R.id.ll_vocabulary,true);
        }else {
            base.setGone(R.id.ll_vocabulary,false);
        }
        if (item.getSentenceCount() > 0){
            base.setGone(R.id.ll_sentence,true);
        }else {
            base.setGone(R.id.ll_sentence,false);
        }

        if (item.getClassPeriod() > 0){
            base.setGone(R.id.ll_class,true);
        }else {
            base.setGone(R.id.ll_class,false);
        }
        // The bottom view is shown only for the last position; with five items, only position 4
        // shows it.
        if (base.getAdapterPosition() == data.size() - 1){
            base.setGone(R.id.v_bottom,true);
        }else {
            base.setGone(R.id.v_bottom,false);
        }
        // 图片
        ImageLoadUtils.loadImageIntoView(base.getView(R.id.iv_head_logo),item.getAvatar());

        // 单课点击事件
        base.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An item that is not accessable shows its click toast even when it also has a
                // click popup, and no listener callback runs.
                if (!item.isAccessable()){
                    ToastUtils.showDeduped(context, item.getClickToast());
                } else {
                    if (item.getClickPopup() != null){
                        if (onItemClick != null){
                            onItemClick.onGroupLessonClick(base.getAdapterPosition());
                        }
                    }else{
                        if (onItemClick != null){
                            onItemClick.onLessonClick(base.getAdapterPosition());
                        }
                    }
                }
            }
        });
        // 状态显示
        if (TextUtils.equals("INIT", item.getStudyStatus())){
            base.setBackgroundRes(R.id.rl_item,R.drawable.bg_ffffff_5c5f81);
            base.setBackgroundRes(R.id.ll_state,R.drawable.bg_current);
            base.setText(R.id.tv_state,"进行中");
            base.setTextColor(R.id.tv_state, ContextCompat.getColor(context,R.color.white));
            base.setGone(R.id.iv_icon,true);
            showPermissions(base,true,item.isAccessable());
        }else if (TextUtils.equals("NOTIN", item.getStudyStatus()) || TextUtils.equals("TRY", item.getStudyStatus())){
            base.setBackgroundRes(R.id.rl_item,R.drawable.bg_ffffff_1a6b6b85);
            base.setTextColor(R.id.tv_state, ContextCompat.getColor(context,R.color.color_804A4A54));
            base.setGone(R.id.iv_icon,false);
            base.setBackgroundRes(R.id.ll_state,R.drawable.bg_not_class);
            base.setText(R.id.tv_state,"未开始");
            showPermissions(base,false,item.isAccessable());

        }else {
            if (TextUtils.equals("FINISH", item.getStudyStatus())){
                base.setBackgroundRes(R.id.rl_item,R.drawable.bg_ffffff_1a6b6b85);
                base.setTextColor(R.id.tv_state, ContextCompat.getColor(context,R.color.white));
                base.setGone(R.id.iv_icon,false);
                base.setBackgroundRes(R.id.ll_state,R.drawable.bg_finished);
                base.setText(R.id.tv_state,"已结束");
                showPermissions(base,true,item.isAccessable());
            }
        }
    }

    /**
     * With flag true, the permissions view is visible only when accessable is false, so (true,
     * false) shows it and (true, true) hides it; with flag false it is always hidden.
     */
    private void showPermissions(BaseViewHolder base, boolean flag, boolean accessable) {
        if (flag){
            if (accessable){
                base.setGone(R.id.ll_permissions,false);
            }else {
                base.setGone(R.id.ll_permissions,true);
            }
        }else {
            base.setGone(R.id.ll_permissions,false);
        }
    }

    /**
     * Every callback receives the holder's adapter position as read when the click happens.
     */
    public interface OnCourseItemClickListener{
        void onLessonClick(int postion);

        void onExchangeClick(int postion);

        void onGroupLessonClick(int postion);
    }
}
