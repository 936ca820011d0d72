/*
 * Serves as a data binding mapper for a module that has no layouts of its own. Both lookup tables
 * are empty, so both getDataBinder overloads return null for every layout id and getLayoutId
 * returns 0 for every tag. Its working parts are the BR id names and the list of dependency
 * mappers, through which bindings from the five listed libraries are resolved.
 */
package com.ixderia.parent_child_punch_c_api;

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
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
             int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // SparseIntArray.get returns 0 for an absent key, so with an empty table this branch is
        // never entered.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
             int layoutId) {
        // A null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for an id with no entry, for example 3.
        String tmpVal = BrIdMap.brIds.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 matches the five mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
        result.add(new com.lornelio.malt.biz.DataBinderMapperImpl());
        result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
        result.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
       return result;
    }

    private static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }

    private static class BrIdMap {
        /**
         * Names ids 0, 1, 2 and 4; id 3 has no entry.
         */
        static final SparseArray<String> brIds = new SparseArray<String>(5);
        static {
            brIds.put(0, "_all");
            brIds.put(2, "viewModel");
            brIds.put(4, "onLongClickPresenter");
            brIds.put(1, "onClickPresenter");
        }
    }
}
