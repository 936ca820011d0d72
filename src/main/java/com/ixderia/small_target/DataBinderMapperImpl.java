/*
 * Turns the layouts activity_perfect_day_rank and small_target_activity_main into their binding
 * classes, checking the root view's tag before building either one. Any other layout gives null,
 * and the list from collectDependencies names the mappers for those. getLayoutId goes the other
 * way, from a tag string to a resource id. convertBrIdToString names variable ids from BrNames.
 */
package com.ixderia.small_target;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.small_target.databinding.ActivityPerfectDayRankBindingImpl;
import com.ixderia.small_target.databinding.SmallTargetActivityMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to a small local number used as the switch key. The capacity of 2
   * matches the two entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  private static final int LAYOUT_ACTIVITYPERFECTDAYRANK = 1;

  private static final int LAYOUT_SMALLTARGETACTIVITYMAIN = 2;

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_perfect_day_rank, LAYOUT_ACTIVITYPERFECTDAYRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.small_target_activity_main, LAYOUT_SMALLTARGETACTIVITYMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For R.layout.activity_perfect_day_rank this yields 1, and for small_target_activity_main it
    // yields 2. Any other id yields 0, skips the tag check and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPERFECTDAYRANK: {
          // The tag must match this exact string. A view tagged with any other value for this
          // layout throws IllegalArgumentException naming the received tag, rather than returning
          // null.
          if ("layout/activity_perfect_day_rank_0".equals(tag)) {
            return new ActivityPerfectDayRankBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_perfect_day_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_SMALLTARGETACTIVITYMAIN: {
          if ("layout/small_target_activity_main_0".equals(tag)) {
            return new SmallTargetActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for small_target_activity_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so even the two known layouts return null here once the first
      // view has a non-null tag. A null tag on views[0] still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/small_target_activity_main_0" yields
    // R.layout.small_target_activity_main, and any unlisted tag returns 0.
    Integer tmpVal = LayoutIds.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrNames.names.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Six entries: the five shared mappers plus the small_target_api mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.biz.DataBinderMapperImpl());
    result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
    result.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
    result.add(new com.ixderia.small_target_api.DataBinderMapperImpl());
    return result;
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> ids = new HashMap<String, Integer>(2);
    static {
      ids.put("layout/activity_perfect_day_rank_0", com.ixderia.small_target.R.layout.activity_perfect_day_rank);
      ids.put("layout/small_target_activity_main_0", com.ixderia.small_target.R.layout.small_target_activity_main);
    }
  }

  private static class BrNames {
    /**
     * Capacity 5 with four entries. An id not put here, such as 3, gives null from
     * convertBrIdToString.
     */
    static final SparseArray<String> names = new SparseArray<String>(5);
    static {
      names.put(0, "_all");
      names.put(2, "viewModel");
      names.put(4, "onLongClickPresenter");
      names.put(1, "onClickPresenter");
    }
  }
}
