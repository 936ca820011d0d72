// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), written from the project's
// callers: an item of a BaseMultiItemQuickAdapter names its item type, which picks its layout.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
