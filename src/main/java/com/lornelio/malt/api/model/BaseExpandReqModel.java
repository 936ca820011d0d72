/*
 * Base for list items that can expand to show child items of the same type, tracking the expanded
 * state, paging and the parent item.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseExpandReqModel<T> extends BaseReqModel {
    public static final int EXPAND_PAGE_SIZE = 5;

    public boolean isExpand = false;
    public boolean hasMore = true;
    public int pageNum;
    public T parent;
    public List<T> expandList = new ArrayList<>();

    public void insertExpand(int index, T item) {
        // When FormatUtils.isListEmpty reports the list empty, a new list replaces it, so only
        // index 0 is valid in that case.
        if (FormatUtils.isListEmpty(expandList)) {
            expandList = new ArrayList<>();
        }
        expandList.add(index, item);
    }

    public void removeExpand(T item) {
        if (!FormatUtils.isListEmpty(expandList)) {
            // List.remove(Object) drops only the first element equal to item.
            expandList.remove(item);
        }
    }

    public void prependExpand(T item) {
        insertExpand(0, item);
    }
}
