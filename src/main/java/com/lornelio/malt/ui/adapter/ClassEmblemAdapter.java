/*
 * Binds each emblem group as a row with a title and a nested five-column grid of its badges. Every
 * bind builds a fresh ClassEmblemItemAdapter. setOnItemClick stores both the listener and a type
 * string, and it must be called before rows bind, because bindView reads that type to decide
 * whether the grade title row and divider appear. A badge tap travels up from the inner adapter,
 * which reports only the badge position, to this adapter. This adapter then adds the group
 * position and looks up the badge bean.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.GradeEmblemMO;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.luck.picture.lib.R;

import java.util.List;

/**
 * 勋章
 */
public class ClassEmblemAdapter extends BaseSimpleAdapter<GradeEmblemMO, BaseViewHolder> {

    /**
     * Header mode compared against "GRADE_EMBLEM" and "SCHOOL_EMBLEM" on every bind. It is set
     * only through setOnItemClick.
     */
    private String mType;

    public ClassEmblemAdapter(Context context, int layoutResId, @Nullable List<GradeEmblemMO> data) {
        super(context, layoutResId, data);
    }

    public interface OnEmblemClickListener{
        void onEmblemClick(int position, GradeEmblemMO.BadgeListBean id);
    }

    private OnEmblemClickListener onItemClick;

    public void setOnItemClick(OnEmblemClickListener onItemClick,String mType) {
        this.onItemClick = onItemClick;
        this.mType = mType;
    }

    @Override
    protected void bindView(final BaseViewHolder holder, final GradeEmblemMO item) {
        holder.setText(R.id.tv_title, item.getCnTypeName());
        RecyclerView rv = holder.getView(com.lornelio.malt.R.id.swipe_target);
        rv.setLayoutManager(LayoutManagerFactory.grid(5).create(rv.getContext()));
        // The inner grid leaves scrolling to the outer list.
        rv.setNestedScrollingEnabled(false);

        // Any other value, including null, touches neither view, so a recycled row keeps whatever
        // visibility it had before.
        if ("GRADE_EMBLEM".equals(mType)){
            holder.setGone(com.lornelio.malt.R.id.ll_grade_title,true);
            holder.setGone(com.lornelio.malt.R.id.v_view,true);
        }else if ("SCHOOL_EMBLEM".equals(mType)){
            holder.setGone(com.lornelio.malt.R.id.ll_grade_title,false);
            holder.setGone(com.lornelio.malt.R.id.v_view,false);
        }

        ClassEmblemItemAdapter adapter = new ClassEmblemItemAdapter(rv.getContext(), com.lornelio.malt.R.layout.item_grade_emble_item, item.getBadgeList());
        adapter.setOnItemClick(new ClassEmblemItemAdapter.OnBadgeClickListener() {
            @Override
            public void onBadgeClick(int posi) {
                if (null != onItemClick){
                    // The group position is read at click time. posi indexes the same badge list
                    // that was handed to the inner adapter, so the bean matches the tapped cell.
                    onItemClick.onEmblemClick(holder.getAdapterPosition(),item.getBadgeList().get(posi));
                }
            }
        });
        rv.setAdapter(adapter);
    }

}
