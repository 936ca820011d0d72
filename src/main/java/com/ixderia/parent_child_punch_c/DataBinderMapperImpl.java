/*
 * Turns an inflated view of one of this module's three layouts into its typed binding. The static
 * table maps each resource layout id to a small local number. getDataBinder checks the root view's
 * tag against the one string accepted for that layout and then builds the binding, and getLayoutId
 * maps a tag back to the resource id. convertBrIdToString names BR ids 0 to 5, and
 * collectDependencies lists six other mappers, including the api module's, which are asked as
 * well.
 */
package com.ixderia.parent_child_punch_c;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.parent_child_punch_c.databinding.ActivityParentChildPunchListCBindingImpl;
import com.ixderia.parent_child_punch_c.databinding.ItemPunchBindingImpl;
import com.ixderia.parent_child_punch_c.databinding.ParentChildPunchCActivityMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of module com.ixderia.parent_child_punch_c: maps the tags of its 3 layouts to their bindings, and the mappers of the libraries it uses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps resource layout ids to local numbers; looking up any other layout id returns
   * SparseIntArray's default of 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  /**
   * Local numbers start at 1, so 0 can only mean an unknown layout; the > 0 tests below rely on
   * this.
   */
  private static final int LAYOUT_ACTIVITYPARENTCHILDPUNCHLISTC = 1;

  private static final int LAYOUT_ITEMPUNCH = 2;

  private static final int LAYOUT_PARENTCHILDPUNCHCACTIVITYMAIN = 3;

  static {
    // Filled once when the class loads, before any lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.parent_child_punch_c.R.layout.activity_parent_child_punch_list_c, LAYOUT_ACTIVITYPARENTCHILDPUNCHLISTC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.parent_child_punch_c.R.layout.item_punch, LAYOUT_ITEMPUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.parent_child_punch_c.R.layout.parent_child_punch_c_activity_main, LAYOUT_PARENTCHILDPUNCHCACTIVITYMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.item_punch gives 2, the root's tag must then equal
    // "layout/item_punch_0", and an ItemPunchBindingImpl is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view of a known layout that has no tag cannot be matched, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPARENTCHILDPUNCHLISTC: {
          if ("layout/activity_parent_child_punch_list_c_0".equals(tag)) {
            return new ActivityParentChildPunchListCBindingImpl(bindingComponent, view);
          }
          // A tag naming another layout or variant is rejected, and the tag is included in the
          // message.
          throw new IllegalArgumentException("The tag for activity_parent_child_punch_list_c is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUNCH: {
          if ("layout/item_punch_0".equals(tag)) {
            return new ItemPunchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_punch is invalid. Received: " + tag);
        }
        case  LAYOUT_PARENTCHILDPUNCHCACTIVITYMAIN: {
          if ("layout/parent_child_punch_c_activity_main_0".equals(tag)) {
            return new ParentChildPunchCActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for parent_child_punch_c_activity_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in the table, which this mapper does not bind.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // With no views there is nothing to inspect, so this returns null straight away.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Even for this module's own layouts, this multi-view form only checks that the first view has
    // a tag, then returns null.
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
    // Inverse of the tag table below: "layout/item_punch_0" gives R.layout.item_punch, and a null
    // or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call, with the api module's mapper added last, after the five
    // shared library mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.biz.DataBinderMapperImpl());
    result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
    result.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
    result.add(new com.ixderia.parent_child_punch_c_api.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for BR ids 0 to 5; SparseArray returns null for any other id.
   */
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

  /**
   * These tag strings are the same ones getDataBinder compares against, so renaming a layout means
   * changing both places.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_parent_child_punch_list_c_0", com.ixderia.parent_child_punch_c.R.layout.activity_parent_child_punch_list_c);
      sKeys.put("layout/item_punch_0", com.ixderia.parent_child_punch_c.R.layout.item_punch);
      sKeys.put("layout/parent_child_punch_c_activity_main_0", com.ixderia.parent_child_punch_c.R.layout.parent_child_punch_c_activity_main);
    }
  }
}
