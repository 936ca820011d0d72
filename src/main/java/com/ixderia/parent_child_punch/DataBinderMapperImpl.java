/*
 * Turns the layout tags written into this module's eight bound layouts into typed binding objects.
 * A framework layout id is first folded into a small local id by INTERNAL_LAYOUT_ID_LOOKUP. The
 * switch in getDataBinder then checks the root view's tag against that layout's expected string
 * and builds the matching binding class. getLayoutId runs the reverse direction, from tag string
 * to layout id. Variable ids are named through InnerBrLookup, and collectDependencies lists the
 * mappers of the libraries whose layouts this module may also bind.
 */
package com.ixderia.parent_child_punch;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.parent_child_punch.databinding.ActivityParentChildPunchRankListBindingImpl;
import com.ixderia.parent_child_punch.databinding.ActivityPunchTemplatePreviewBindingImpl;
import com.ixderia.parent_child_punch.databinding.HeadChildPunchRankBindingImpl;
import com.ixderia.parent_child_punch.databinding.HeaderPunchListBindingImpl;
import com.ixderia.parent_child_punch.databinding.LayoutPunchPreviewBindingImpl;
import com.ixderia.parent_child_punch.databinding.LayoutRankPunchedDialogBindingImpl;
import com.ixderia.parent_child_punch.databinding.LayoutRankPunchingDialogBindingImpl;
import com.ixderia.parent_child_punch.databinding.ParentChildPunchActivityMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 always means
   * a layout this mapper doesn't own.
   */
  private static final int LAYOUT_ACTIVITYPARENTCHILDPUNCHRANKLIST = 1;

  private static final int LAYOUT_ACTIVITYPUNCHTEMPLATEPREVIEW = 2;

  private static final int LAYOUT_HEADCHILDPUNCHRANK = 3;

  private static final int LAYOUT_HEADERPUNCHLIST = 4;

  private static final int LAYOUT_LAYOUTPUNCHPREVIEW = 5;

  private static final int LAYOUT_LAYOUTRANKPUNCHEDDIALOG = 6;

  private static final int LAYOUT_LAYOUTRANKPUNCHINGDIALOG = 7;

  private static final int LAYOUT_PARENTCHILDPUNCHACTIVITYMAIN = 8;

  /**
   * Keyed by framework layout id and valued by the local ids above; capacity 8 matches the eight
   * entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_parent_child_punch_rank_list, LAYOUT_ACTIVITYPARENTCHILDPUNCHRANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_punch_template_preview, LAYOUT_ACTIVITYPUNCHTEMPLATEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_child_punch_rank, LAYOUT_HEADCHILDPUNCHRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_punch_list, LAYOUT_HEADERPUNCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_punch_preview, LAYOUT_LAYOUTPUNCHPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rank_punched_dialog, LAYOUT_LAYOUTRANKPUNCHEDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rank_punching_dialog, LAYOUT_LAYOUTRANKPUNCHINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parent_child_punch_activity_main, LAYOUT_PARENTCHILDPUNCHACTIVITYMAIN);
  }

  /**
   * Returns the typed binding for a single-root layout. For example, R.layout.header_punch_list
   * folds to 4, the root's tag must equal "layout/header_punch_list_0", and a
   * HeaderPunchListBindingImpl is built. A layout missing from the lookup folds to 0 and gives
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag fails here, before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPARENTCHILDPUNCHRANKLIST: {
          // Any other tag value throws IllegalArgumentException naming the tag, so a view inflated
          // from a different layout is rejected rather than bound to the wrong class.
          if ("layout/activity_parent_child_punch_rank_list_0".equals(tag)) {
            return new ActivityParentChildPunchRankListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_parent_child_punch_rank_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUNCHTEMPLATEPREVIEW: {
          if ("layout/activity_punch_template_preview_0".equals(tag)) {
            return new ActivityPunchTemplatePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_punch_template_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADCHILDPUNCHRANK: {
          if ("layout/head_child_punch_rank_0".equals(tag)) {
            return new HeadChildPunchRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for head_child_punch_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERPUNCHLIST: {
          if ("layout/header_punch_list_0".equals(tag)) {
            return new HeaderPunchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_punch_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPUNCHPREVIEW: {
          if ("layout/layout_punch_preview_0".equals(tag)) {
            return new LayoutPunchPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_punch_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRANKPUNCHEDDIALOG: {
          if ("layout/layout_rank_punched_dialog_0".equals(tag)) {
            return new LayoutRankPunchedDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rank_punched_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRANKPUNCHINGDIALOG: {
          if ("layout/layout_rank_punching_dialog_0".equals(tag)) {
            return new LayoutRankPunchingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rank_punching_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PARENTCHILDPUNCHACTIVITYMAIN: {
          if ("layout/parent_child_punch_activity_main_0".equals(tag)) {
            return new ParentChildPunchActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parent_child_punch_activity_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts outside the lookup, because every known case either returns or
    // throws.
    return null;
  }

  /**
   * The multi-root form only checks that the first view of a known layout carries a tag. None of
   * these layouts has a binding for this form, so it returns null after the check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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

  /**
   * Maps a tag to its layout id. For example, "layout/layout_punch_preview_0" gives
   * R.layout.layout_punch_preview, while a null or unlisted tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids absent from the table, such as 3, give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 for the eight dependency mappers; each call builds new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.biz.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.listen.DataBinderMapperImpl());
    result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
    result.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
    result.add(new com.ixderia.module_data_statistics_api.DataBinderMapperImpl());
    result.add(new com.ixderia.parent_child_punch_api.DataBinderMapperImpl());
    return result;
  }

  /**
   * Java initialises this class on first access, so the name table is built only when a variable
   * name is first requested.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "onClickPresenter");
      sKeys.put(7, "libAppUtil");
      sKeys.put(2, "viewModel");
      sKeys.put(4, "onLongClickPresenter");
    }
  }

  /**
   * Mirrors INTERNAL_LAYOUT_ID_LOOKUP from the tag side. Each key here must equal the string the
   * matching switch case tests, or getLayoutId and getDataBinder would disagree about which views
   * belong to which layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_parent_child_punch_rank_list_0", R.layout.activity_parent_child_punch_rank_list);
      sKeys.put("layout/activity_punch_template_preview_0", R.layout.activity_punch_template_preview);
      sKeys.put("layout/head_child_punch_rank_0", R.layout.head_child_punch_rank);
      sKeys.put("layout/header_punch_list_0", R.layout.header_punch_list);
      sKeys.put("layout/layout_punch_preview_0", R.layout.layout_punch_preview);
      sKeys.put("layout/layout_rank_punched_dialog_0", R.layout.layout_rank_punched_dialog);
      sKeys.put("layout/layout_rank_punching_dialog_0", R.layout.layout_rank_punching_dialog);
      sKeys.put("layout/parent_child_punch_activity_main_0", R.layout.parent_child_punch_activity_main);
    }
  }
}
