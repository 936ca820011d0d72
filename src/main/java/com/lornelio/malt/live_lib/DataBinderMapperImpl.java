package com.lornelio.malt.live_lib;

import android.util.SparseArray;
<<<<<<< HEAD
import android.util.SparseIntArray;
=======
>>>>>>> p1d
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
<<<<<<< HEAD
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of module com.lornelio.malt.live_lib: it has no layouts of its own, and the mappers of the libraries it uses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
=======
import java.util.List;

/**
 * The data-binding mapper of the live_lib module. The module has no binding layouts, so it binds
 * nothing itself; it only names the base adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static class BrIdLookup {
    static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      brIds.put(0, "_all");
    }
  }
>>>>>>> p1d

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
<<<<<<< HEAD
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
=======
>>>>>>> p1d
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
<<<<<<< HEAD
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
=======
>>>>>>> p1d
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
<<<<<<< HEAD
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
=======
    return 0;
>>>>>>> p1d
  }

  @Override
  public String convertBrIdToString(int localId) {
<<<<<<< HEAD
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
=======
    return BrIdLookup.brIds.get(localId);
>>>>>>> p1d
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
<<<<<<< HEAD
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
    result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "onClickPresenter");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "isAllTabChecked");
      sKeys.put(4, "onLongClickPresenter");
      sKeys.put(5, "model");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
=======
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
>>>>>>> p1d
}
