/*
 * Maps layout ids and layout tags to data binding classes for this module, and hands back the
 * mappers of the libraries it depends on. Both lookup tables are empty. As a result, both
 * getDataBinder overloads return null for every layout id and getLayoutId returns 0 for every tag.
 * Binding for the listed libraries' layouts therefore comes from the mappers returned by
 * collectDependencies. convertBrIdToString names the four binding variable ids in BrIdHolder.
 */
package com.ixderia.module_dooby_ai_api;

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
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and 0 is read as a layout this mapper does
    // not handle.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A data binding layout tags its root view, so a view without a tag cannot be matched to a
      // binding and the call fails at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Merged layouts have several root views; with none there is nothing to bind, and the first
    // root's tag stands for the whole set.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0, the value meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, e.g. 3.
    return BrIdHolder.brIdNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five library mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.biz.DataBinderMapperImpl());
    result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
    result.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested holder class delays building the table until the first lookup, because Java
   * initialises the class on first use.
   */
  private static class BrIdHolder {
    final static SparseArray<String> brIdNames;
    static {
      brIdNames = new SparseArray<String>(5);
      brIdNames.put(0, "_all");
      brIdNames.put(2, "viewModel");
      brIdNames.put(4, "onLongClickPresenter");
      brIdNames.put(1, "onClickPresenter");
    }
  }

  private static class LayoutIdHolder {
    final static HashMap<String, Integer> layoutIds;
    static {
      layoutIds = new HashMap<String, Integer>(0);
    }
  }

}
