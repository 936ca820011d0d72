/*
 * Lists photo groups, each with a date, an optional birthday line and a nested four-column grid of
 * its photos. Every bind creates a new BabyItemBabyPhotoAdapter with the current edit flag, so
 * setEditImg takes effect by rebinding all rows. Selection taps flip the photo's select flag here
 * and then report the group and photo positions through OnItemClickListener. The owning screen
 * must set that listener for new selections to take effect.
 */
package com.ixderia.growth_book.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.growth.ShowBabyPhotoMO;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.ixderia.growth_book.R;

import java.util.List;

public class BabyPhotoAdapter extends BaseSimpleAdapter<ShowBabyPhotoMO, BaseViewHolder> {
    /**
     * Read each time a row is bound and copied into that row's child adapter.
     */
    private boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }


    private OnItemClickListener onItemClick;

    public BabyPhotoAdapter(Context context, int layoutResId, List<ShowBabyPhotoMO> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder helper, ShowBabyPhotoMO item) {
        helper.setText(R.id.tv_time, item.getStrData());
        // An empty or null birthday string hides the whole birthday block.
        if (TextUtils.isEmpty(item.getStrBirthday())) {
            helper.setGone(R.id.ll_birthday, false);
        } else {
            helper.setGone(R.id.ll_birthday, true);
            helper.setText(R.id.tv_birthday, item.getStrBirthday());
        }

        RecyclerView item_recycleView = helper.getView(R.id.swipe_target);
        item_recycleView.setFocusableInTouchMode(false);

        // 设置布局管理器
        item_recycleView.setLayoutManager(LayoutManagerFactory.createGrid(4)
                .build(item_recycleView.getContext()));
        item_recycleView.setNestedScrollingEnabled(false);

        BabyItemBabyPhotoAdapter baseSimpleAdapter = new BabyItemBabyPhotoAdapter(item_recycleView.getContext(), R.layout.item_item_baby_photo, item.getMoList(), isEdit);
        baseSimpleAdapter.setOnSelectorPhotoListener(new BabyItemBabyPhotoAdapter.OnSelectorPhotoListener() {
            @Override
            public void onSelectorClick(int position) {
                // Selecting needs a listener, but deselecting does not: with no onItemClick an
                // unselected photo stays unselected, while a selected one is always cleared.
                if (!item.getMoList().get(position).isSelect()) {
                    if (onItemClick != null) {
                        item.getMoList().get(position).setSelect(!item.getMoList().get(position).isSelect());
                    }
                } else {
                    item.getMoList().get(position).setSelect(!item.getMoList().get(position).isSelect());
                }
                baseSimpleAdapter.notifyItemChanged(position);
                if (onItemClick != null) {
                    // The group index is the row's adapter position minus one, so row 3 is
                    // reported as group 2.
                    onItemClick.onPhotoSelect(baseSimpleAdapter, helper.getAdapterPosition() - 1, position);
                }
            }

            @Override
            public void onImageClick(int position) {
                if (onItemClick != null) {
                    onItemClick.onPhotoClick(helper.getAdapterPosition() - 1, position);
                }
            }
        });
        item_recycleView.setAdapter(baseSimpleAdapter);
    }

    public void setEditImg(boolean edit) {
        isEdit = edit;
        // Rebinding every row recreates the child adapters, which is how the new mode reaches the
        // photo cells.
        this.notifyDataSetChanged();
    }


    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        /**
         * 选择图片
         */
        void onPhotoSelect(BabyItemBabyPhotoAdapter adapter, int groupPosition, int position);

        void onPhotoClick(int groupPosition, int position);
    }


    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

}
