/*
 * Maps this module's layout resources to their binding classes for the androidx data binding
 * library. A layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small
 * local number. The switch then picks the binding class, and the root view's tag is checked
 * against the layout's expected tag string before construction. getLayoutId runs the reverse
 * direction from tag to resource id, convertBrIdToString names binding variable ids, and
 * collectDependencies lists the mappers of the libraries this module binds against. All lookup
 * tables are static and filled once in static initializers.
 */
package com.ixderia.module_dooby_ai;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.module_dooby_ai.databinding.ActCourseReportBindingImpl;
import com.ixderia.module_dooby_ai.databinding.ActivityLessonPhonicsIslandBindingImpl;
import com.ixderia.module_dooby_ai.databinding.ActivityLessonSysIslandBindingImpl;
import com.ixderia.module_dooby_ai.databinding.CourseReportHeadviewBindingImpl;
import com.ixderia.module_dooby_ai.databinding.FrgCourseReportBindingImpl;
import com.ixderia.module_dooby_ai.databinding.ItemParentPermissionBindingImpl;
import com.ixderia.module_dooby_ai.databinding.LayoutIslandHeaderBindingImpl;
import com.ixderia.module_dooby_ai.databinding.LayoutIslandLocateBindingImpl;
import com.ixderia.module_dooby_ai.databinding.LayoutIslandSwitchBabyBindingImpl;
import com.ixderia.module_dooby_ai.databinding.LayoutIslandSwitchLevelBindingImpl;
import com.ixderia.module_dooby_ai.databinding.LayoutLessonReportContentBindingImpl;
import com.ixderia.module_dooby_ai.databinding.LayoutReportContentGapBindingImpl;
import com.ixderia.module_dooby_ai.databinding.LayoutReportIconVmBindingImpl;
import com.ixderia.module_dooby_ai.databinding.ModuleDoobyAiActivityMainBindingImpl;
import com.ixderia.module_dooby_ai.databinding.RvLessonUnitLayoutBindingImpl;
import com.ixderia.module_dooby_ai.databinding.RvStudyUnitLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and both
   * binder methods treat 0 as not a layout of this module; the values must stay distinct and
   * positive.
   */
  private static final int LAYOUT_ACTCOURSEREPORT = 1;

  private static final int LAYOUT_ACTIVITYLESSONPHONICSISLAND = 2;

  private static final int LAYOUT_ACTIVITYLESSONSYSISLAND = 3;

  private static final int LAYOUT_COURSEREPORTHEADVIEW = 4;

  private static final int LAYOUT_FRGCOURSEREPORT = 5;

  private static final int LAYOUT_ITEMPARENTPERMISSION = 6;

  private static final int LAYOUT_LAYOUTISLANDHEADER = 7;

  private static final int LAYOUT_LAYOUTISLANDLOCATE = 8;

  private static final int LAYOUT_LAYOUTISLANDSWITCHBABY = 9;

  private static final int LAYOUT_LAYOUTISLANDSWITCHLEVEL = 10;

  private static final int LAYOUT_LAYOUTLESSONREPORTCONTENT = 11;

  private static final int LAYOUT_LAYOUTREPORTCONTENTGAP = 12;

  private static final int LAYOUT_LAYOUTREPORTICONVM = 13;

  private static final int LAYOUT_MODULEDOOBYAIACTIVITYMAIN = 14;

  private static final int LAYOUT_RVLESSONUNITLAYOUT = 15;

  private static final int LAYOUT_RVSTUDYUNITLAYOUT = 16;

  /**
   * Keyed by R.layout resource id and valued by the local LAYOUT_ constants; sized for the 16
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each layout with a binding class needs an entry here, a case in the switch and a tag entry
    // in InnerLayoutIdLookup; a layout missing from this table is never bound here, since get
    // returns 0 and the method returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_dooby_ai.R.layout.act_course_report, LAYOUT_ACTCOURSEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_dooby_ai.R.layout.activity_lesson_phonics_island, LAYOUT_ACTIVITYLESSONPHONICSISLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_dooby_ai.R.layout.activity_lesson_sys_island, LAYOUT_ACTIVITYLESSONSYSISLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_dooby_ai.R.layout.course_report_headview, LAYOUT_COURSEREPORTHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_dooby_ai.R.layout.frg_course_report, LAYOUT_FRGCOURSEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_dooby_ai.R.layout.item_parent_permission, LAYOUT_ITEMPARENTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_dooby_ai.R.layout.layout_island_header, LAYOUT_LAYOUTISLANDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_dooby_ai.R.layout.layout_island_locate, LAYOUT_LAYOUTISLANDLOCATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_dooby_ai.R.layout.layout_island_switch_baby, LAYOUT_LAYOUTISLANDSWITCHBABY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_dooby_ai.R.layout.layout_island_switch_level, LAYOUT_LAYOUTISLANDSWITCHLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_dooby_ai.R.layout.layout_lesson_report_content, LAYOUT_LAYOUTLESSONREPORTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_dooby_ai.R.layout.layout_report_content_gap, LAYOUT_LAYOUTREPORTCONTENTGAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_dooby_ai.R.layout.layout_report_icon_vm, LAYOUT_LAYOUTREPORTICONVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_dooby_ai.R.layout.module_dooby_ai_activity_main, LAYOUT_MODULEDOOBYAIACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_dooby_ai.R.layout.rv_lesson_unit_layout, LAYOUT_RVLESSONUNITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_dooby_ai.R.layout.rv_study_unit_layout, LAYOUT_RVSTUDYUNITLAYOUT);
  }

  /**
   * Binds a single root view. For a foreign or unknown layoutId it returns null; for a known one
   * it returns the matching binding, or throws when the root's tag is absent or differs.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId = R.layout.frg_course_report gives 5 and reaches the
    // LAYOUT_FRGCOURSEREPORT case, while an id from another module gives 0 and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched to its expected tag, so it is
        // treated as an error rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every value stored in the lookup has a case, so no default is needed. Each case accepts
      // only its exact tag string, compared with equals, and otherwise throws
      // IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTCOURSEREPORT: {
          if ("layout/act_course_report_0".equals(tag)) {
            return new ActCourseReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_course_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLESSONPHONICSISLAND: {
          if ("layout/activity_lesson_phonics_island_0".equals(tag)) {
            return new ActivityLessonPhonicsIslandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lesson_phonics_island is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLESSONSYSISLAND: {
          if ("layout/activity_lesson_sys_island_0".equals(tag)) {
            return new ActivityLessonSysIslandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lesson_sys_island is invalid. Received: " + tag);
        }
        // Unlike the other cases, this binding's constructor takes a View array, so the single
        // root is wrapped in a one-element array; the multi-view overload below builds the same
        // class.
        case  LAYOUT_COURSEREPORTHEADVIEW: {
          if ("layout/course_report_headview_0".equals(tag)) {
            return new CourseReportHeadviewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for course_report_headview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGCOURSEREPORT: {
          if ("layout/frg_course_report_0".equals(tag)) {
            return new FrgCourseReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_course_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPARENTPERMISSION: {
          if ("layout/item_parent_permission_0".equals(tag)) {
            return new ItemParentPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parent_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTISLANDHEADER: {
          if ("layout/layout_island_header_0".equals(tag)) {
            return new LayoutIslandHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_island_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTISLANDLOCATE: {
          if ("layout/layout_island_locate_0".equals(tag)) {
            return new LayoutIslandLocateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_island_locate is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTISLANDSWITCHBABY: {
          if ("layout/layout_island_switch_baby_0".equals(tag)) {
            return new LayoutIslandSwitchBabyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_island_switch_baby is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTISLANDSWITCHLEVEL: {
          if ("layout/layout_island_switch_level_0".equals(tag)) {
            return new LayoutIslandSwitchLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_island_switch_level is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLESSONREPORTCONTENT: {
          if ("layout/layout_lesson_report_content_0".equals(tag)) {
            return new LayoutLessonReportContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lesson_report_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPORTCONTENTGAP: {
          if ("layout/layout_report_content_gap_0".equals(tag)) {
            return new LayoutReportContentGapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_report_content_gap is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPORTICONVM: {
          if ("layout/layout_report_icon_vm_0".equals(tag)) {
            return new LayoutReportIconVmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_report_icon_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEDOOBYAIACTIVITYMAIN: {
          if ("layout/module_dooby_ai_activity_main_0".equals(tag)) {
            return new ModuleDoobyAiActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_dooby_ai_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_RVLESSONUNITLAYOUT: {
          if ("layout/rv_lesson_unit_layout_0".equals(tag)) {
            return new RvLessonUnitLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_lesson_unit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RVSTUDYUNITLAYOUT: {
          if ("layout/rv_study_unit_layout_0".equals(tag)) {
            return new RvStudyUnitLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_study_unit_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Binds a layout whose root is given as several views. Only course_report_headview is handled
   * here, and every other layout, known or not, yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps the views[0] read
    // below from running on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-local table as the single-view overload, so a known layout other
    // than course_report_headview passes this check and then falls out of the switch to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; it must be the same tag the single-view case
      // expects.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COURSEREPORTHEADVIEW: {
          if ("layout/course_report_headview_0".equals(tag)) {
            return new CourseReportHeadviewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for course_report_headview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: turns a root tag such as "layout/frg_course_report_0" into
   * R.layout.frg_course_report, and answers 0 for null or unknown tags.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys first loads that nested class, so its map is filled on the
    // first call rather than when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding id from InnerBrLookup; ids without an entry, such as
   * 3, give null because SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call holding one mapper per library this module depends on, eight in
   * all, matching the initial capacity.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The first entry comes from the androidx data binding library itself. The others belong to
    // other libraries and modules and are written with fully qualified names, since every one
    // shares the class name DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.biz.DataBinderMapperImpl());
    result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
    result.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
    result.add(new com.ixderia.module_data_statistics.DataBinderMapperImpl());
    result.add(new com.ixderia.module_data_statistics_api.DataBinderMapperImpl());
    result.add(new com.ixderia.module_dooby_ai_api.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding variable names this mapper can report, keyed by their int ids 0, 1, 2 and 4.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Entries are put out of key order; SparseArray keeps its keys sorted internally, so
      // insertion order does not affect lookups.
      sKeys.put(0, "_all");
      sKeys.put(2, "viewModel");
      sKeys.put(4, "onLongClickPresenter");
      sKeys.put(1, "onClickPresenter");
    }
  }

  /**
   * Tag-to-layout table used only by getLayoutId. Its keys are the same tag strings the
   * getDataBinder cases compare against, so a tag change must be made in both places.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/act_course_report_0", com.ixderia.module_dooby_ai.R.layout.act_course_report);
      sKeys.put("layout/activity_lesson_phonics_island_0", com.ixderia.module_dooby_ai.R.layout.activity_lesson_phonics_island);
      sKeys.put("layout/activity_lesson_sys_island_0", com.ixderia.module_dooby_ai.R.layout.activity_lesson_sys_island);
      sKeys.put("layout/course_report_headview_0", com.ixderia.module_dooby_ai.R.layout.course_report_headview);
      sKeys.put("layout/frg_course_report_0", com.ixderia.module_dooby_ai.R.layout.frg_course_report);
      sKeys.put("layout/item_parent_permission_0", com.ixderia.module_dooby_ai.R.layout.item_parent_permission);
      sKeys.put("layout/layout_island_header_0", com.ixderia.module_dooby_ai.R.layout.layout_island_header);
      sKeys.put("layout/layout_island_locate_0", com.ixderia.module_dooby_ai.R.layout.layout_island_locate);
      sKeys.put("layout/layout_island_switch_baby_0", com.ixderia.module_dooby_ai.R.layout.layout_island_switch_baby);
      sKeys.put("layout/layout_island_switch_level_0", com.ixderia.module_dooby_ai.R.layout.layout_island_switch_level);
      sKeys.put("layout/layout_lesson_report_content_0", com.ixderia.module_dooby_ai.R.layout.layout_lesson_report_content);
      sKeys.put("layout/layout_report_content_gap_0", com.ixderia.module_dooby_ai.R.layout.layout_report_content_gap);
      sKeys.put("layout/layout_report_icon_vm_0", com.ixderia.module_dooby_ai.R.layout.layout_report_icon_vm);
      sKeys.put("layout/module_dooby_ai_activity_main_0", com.ixderia.module_dooby_ai.R.layout.module_dooby_ai_activity_main);
      sKeys.put("layout/rv_lesson_unit_layout_0", com.ixderia.module_dooby_ai.R.layout.rv_lesson_unit_layout);
      sKeys.put("layout/rv_study_unit_layout_0", com.ixderia.module_dooby_ai.R.layout.rv_study_unit_layout);
    }
  }
}
