/*
 * Data binding mapper for the statistics API module. The module registers no layouts, so the
 * layout tables are empty and layout-based queries return null or 0. It still maps binding
 * variable ids to names, and lists the mappers of dependent libraries so the runtime can resolve
 * their layouts through collectDependencies.
 */
package com.ixderia.module_data_statistics_api;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // The lookup table is empty, so get returns 0 for any id and this returns null. The
        // exception could only be reached for a registered layout whose root view has no tag.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(i) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // A null or empty array is checked before viewArr[0] is read. Past that check it behaves
        // like the single-view overload.
        if (viewArr == null || viewArr.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String str) {
        Integer num;
        // A null name, or a name missing from the empty table, gives 0.
        if (str == null || (num = LayoutIdHolder.layoutIds.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int i) {
        // Ids with no entry, such as 3, return null from SparseArray.get.
        return BrIdHolder.brIdNames.get(i);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 matches the four mappers added below.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
        arrayList.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
        arrayList.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
        return arrayList;
    }

    private static class BrIdHolder {
        /**
         * Entries are registered for ids 0, 1, 2 and 4, and id 0 maps to "_all".
         */
        static final SparseArray<String> brIdNames = new SparseArray<>(5);

        static {
            brIdNames.put(0, "_all");
            brIdNames.put(2, "viewModel");
            brIdNames.put(4, "onLongClickPresenter");
            brIdNames.put(1, "onClickPresenter");
        }
    }

    private static class LayoutIdHolder {
        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }
}
