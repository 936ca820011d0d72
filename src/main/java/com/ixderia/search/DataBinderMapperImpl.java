/*
 * Maps this module's six layouts to their generated binding classes. Lookup runs in two steps.
 * First, a layout resource id becomes a local constant from 1 to 6. Then the view's tag must equal
 * that layout's "layout/<name>_0" string before the binding is built. getLayoutId works in
 * reverse, from tag to resource id. collectDependencies lists nine mappers from other modules,
 * which handle the layouts that are not in this module.
 */
package com.ixderia.search;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.search.databinding.ActSearchBindingImpl;
import com.ixderia.search.databinding.IncludeSearchHeaderBindingImpl;
import com.ixderia.search.databinding.IncludeSearchInBindingImpl;
import com.ixderia.search.databinding.RvIvDoluuUserBindingImpl;
import com.ixderia.search.databinding.RvIvListenHotSearchBindingImpl;
import com.ixderia.search.databinding.SearchActivityMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because the lookup returns 0 for an unknown layout, and getDataBinder
   * treats 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTSEARCH = 1;

  private static final int LAYOUT_INCLUDESEARCHHEADER = 2;

  private static final int LAYOUT_INCLUDESEARCHIN = 3;

  private static final int LAYOUT_RVIVDOLUUUSER = 4;

  private static final int LAYOUT_RVIVLISTENHOTSEARCH = 5;

  private static final int LAYOUT_SEARCHACTIVITYMAIN = 6;

  /**
   * Maps each resource id to a local constant; filled once by the static block below, with one
   * entry per constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.search.R.layout.act_search, LAYOUT_ACTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.search.R.layout.include_search_header, LAYOUT_INCLUDESEARCHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.search.R.layout.include_search_in, LAYOUT_INCLUDESEARCHIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.search.R.layout.rv_iv_doluu_user, LAYOUT_RVIVDOLUUUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.search.R.layout.rv_iv_listen_hot_search, LAYOUT_RVIVLISTENHOTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.search.R.layout.search_activity_main, LAYOUT_SEARCHACTIVITYMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.act_search yields 1 and reaches the first case, while a layout from
    // another module yields 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error rather than a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case builds its binding only when the tag matches exactly; any other tag value throws
      // instead of returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTSEARCH: {
          // The _0 string compared here is the same key InnerLayoutIdLookup maps to this layout's
          // resource id.
          if ("layout/act_search_0".equals(tag)) {
            return new ActSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for act_search is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESEARCHHEADER: {
          if ("layout/include_search_header_0".equals(tag)) {
            return new IncludeSearchHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_search_header is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESEARCHIN: {
          if ("layout/include_search_in_0".equals(tag)) {
            return new IncludeSearchInBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_search_in is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVDOLUUUSER: {
          if ("layout/rv_iv_doluu_user_0".equals(tag)) {
            return new RvIvDoluuUserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_doluu_user is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVLISTENHOTSEARCH: {
          if ("layout/rv_iv_listen_hot_search_0".equals(tag)) {
            return new RvIvListenHotSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_listen_hot_search is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHACTIVITYMAIN: {
          if ("layout/search_activity_main_0".equals(tag)) {
            return new SearchActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_activity_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, and the tag check reads only the first
    // view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so even a known layout whose first view is tagged ends at return
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/act_search_0" returns R.layout.act_search, while an unlisted tag
    // returns 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids 0, 1, 2 and 4 resolve; any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Nine mappers are added in a fixed order, and the capacity matches that count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.biz.DataBinderMapperImpl());
    result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
    result.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
    result.add(new com.calvomex.common_vm.DataBinderMapperImpl());
    result.add(new com.ixderia.module_data_statistics.DataBinderMapperImpl());
    result.add(new com.ixderia.module_data_statistics_api.DataBinderMapperImpl());
    result.add(new com.ixderia.search_api.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to names; filled the first time this nested class is used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(2, "viewModel");
      sKeys.put(4, "onLongClickPresenter");
      sKeys.put(1, "onClickPresenter");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of INTERNAL_LAYOUT_ID_LOOKUP's keys: each tag maps to the resource id whose binding
     * getDataBinder builds when it sees that same tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/act_search_0", com.ixderia.search.R.layout.act_search);
      sKeys.put("layout/include_search_header_0", com.ixderia.search.R.layout.include_search_header);
      sKeys.put("layout/include_search_in_0", com.ixderia.search.R.layout.include_search_in);
      sKeys.put("layout/rv_iv_doluu_user_0", com.ixderia.search.R.layout.rv_iv_doluu_user);
      sKeys.put("layout/rv_iv_listen_hot_search_0", com.ixderia.search.R.layout.rv_iv_listen_hot_search);
      sKeys.put("layout/search_activity_main_0", com.ixderia.search.R.layout.search_activity_main);
    }
  }
}
