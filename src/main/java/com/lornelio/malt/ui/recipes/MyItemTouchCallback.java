/*
 * Lets users reorder a meal list by dragging and remove entries by swiping, through RecyclerView's
 * ItemTouchHelper. getMovementFlags picks the allowed directions from the layout manager. onMove
 * and onSwiped then change the adapter's getData() list in place before reporting the change.
 */
package com.lornelio.malt.ui.recipes;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.ui.recipes.adapter.MealListAdapter;

import java.util.Collections;

public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * onMove and onSwiped change its getData() list directly, so that list must be mutable and
     * must be the data the adapter displays.
     */
    private MealListAdapter adapter;

    public MyItemTouchCallback(MealListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 设置拖动和侧滑的方向标记，网格布局下不处理侧滑
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {

        int dragFlags;
        int swipeFlags;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grid items can be dragged in all four directions and cannot be swiped; any other layout
        // drags only vertically and swipes only toward END.
        if (layoutManager instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN; // 拖动
            swipeFlags = 0;//侧滑
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;// 拖动
            swipeFlags = ItemTouchHelper.END; //侧滑
        }

        //  注意点 :用于设置是否处理拖拽事件和滑动事件，以及拖拽和滑动操作的方向
        return makeMovementFlags(dragFlags, swipeFlags);
    }


    /**
     * 拖拽处理
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition(); //得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition(); //得到目标ViewHolder的position

        // Adjacent swaps move the dragged item one slot at a time and keep the items in between in
        // order. E.g. moving from 1 to 3 swaps (1,2) then (2,3): the item lands at 3, and the old
        // items 2 and 3 move to 1 and 2.
        if (fromPosition < toPosition) {
            //分别把中间所有的item的位置重新交换
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(adapter.getData(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(adapter.getData(), i, i - 1);
            }
        }
        //并通知更新
        recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
        // Returning true tells ItemTouchHelper that the move was applied.
        return true;
    }

    /**
     * 侧滑处理
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int adapterPosition = viewHolder.getAdapterPosition();

        // Only END is handled, which is the only swipe flag given. The item leaves the data before
        // the removal is reported, so the adapter's count already matches.
        switch (direction) {
            case ItemTouchHelper.END:
                //侧滑删除
                adapter.getData().remove(adapterPosition);
                adapter.notifyItemRemoved(adapterPosition);
                break;
        }
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

}
