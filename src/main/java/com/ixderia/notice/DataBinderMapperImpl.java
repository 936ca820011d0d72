/*
 * Resolves data-binding classes for the notice module's fifteen layouts. Two tables link three
 * keys: LayoutIdLookup turns a root-view tag such as "layout/item_notice_publish_media_0" into its
 * R.layout id, and INTERNAL_LAYOUT_ID_LOOKUP turns that R.layout id into a local number from 1 to
 * 15 that picks a switch case in getDataBinder. Each case checks the view's tag against the one
 * string expected for its layout before building that layout's BindingImpl, so both tables and the
 * switch must list the same layouts. convertBrIdToString names bindable property ids, and
 * collectDependencies supplies the mappers of the libraries and modules this one uses.
 */
package com.ixderia.notice;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.notice.databinding.ActivityNoticePublishBindingImpl;
import com.ixderia.notice.databinding.ActivityNoticePublishVisibleSchoolBindingImpl;
import com.ixderia.notice.databinding.IncludeNoticePublishConfirmBindingImpl;
import com.ixderia.notice.databinding.IncludeNoticePublishDateBindingImpl;
import com.ixderia.notice.databinding.IncludeNoticePublishDescBindingImpl;
import com.ixderia.notice.databinding.IncludeNoticePublishTimingBindingImpl;
import com.ixderia.notice.databinding.IncludeNoticePublishTitleBindingImpl;
import com.ixderia.notice.databinding.IncludeNoticePublishVisibleBindingImpl;
import com.ixderia.notice.databinding.ItemNoticePublishLabelBindingImpl;
import com.ixderia.notice.databinding.ItemNoticePublishMediaBindingImpl;
import com.ixderia.notice.databinding.ItemNoticeVisibleGradeLevelOneBindingImpl;
import com.ixderia.notice.databinding.ItemNoticeVisibleGradeLevelTwoBindingImpl;
import com.ixderia.notice.databinding.ItemNoticeVisibleSchoolLevelOneBindingImpl;
import com.ixderia.notice.databinding.ItemNoticeVisibleSchoolLevelTwoBindingImpl;
import com.ixderia.notice.databinding.ItemNoticeVisibleSchoolTeacherBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats anything not above 0 as a layout it does not own. Each value must also
   * stay unique so that it selects a single case.
   */
  private static final int LAYOUT_ACTIVITYNOTICEPUBLISH = 1;

  private static final int LAYOUT_ACTIVITYNOTICEPUBLISHVISIBLESCHOOL = 2;

  private static final int LAYOUT_INCLUDENOTICEPUBLISHCONFIRM = 3;

  private static final int LAYOUT_INCLUDENOTICEPUBLISHDATE = 4;

  private static final int LAYOUT_INCLUDENOTICEPUBLISHDESC = 5;

  private static final int LAYOUT_INCLUDENOTICEPUBLISHTIMING = 6;

  private static final int LAYOUT_INCLUDENOTICEPUBLISHTITLE = 7;

  private static final int LAYOUT_INCLUDENOTICEPUBLISHVISIBLE = 8;

  private static final int LAYOUT_ITEMNOTICEPUBLISHLABEL = 9;

  private static final int LAYOUT_ITEMNOTICEPUBLISHMEDIA = 10;

  private static final int LAYOUT_ITEMNOTICEVISIBLEGRADELEVELONE = 11;

  private static final int LAYOUT_ITEMNOTICEVISIBLEGRADELEVELTWO = 12;

  private static final int LAYOUT_ITEMNOTICEVISIBLESCHOOLLEVELONE = 13;

  private static final int LAYOUT_ITEMNOTICEVISIBLESCHOOLLEVELTWO = 14;

  private static final int LAYOUT_ITEMNOTICEVISIBLESCHOOLTEACHER = 15;

  /**
   * Sized for the fifteen puts below; keys are R.layout ids and values are the local numbers
   * above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // The order of these puts does not matter, but a layout left out here makes getDataBinder
    // return null for it instead of building or throwing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_publish, LAYOUT_ACTIVITYNOTICEPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_publish_visible_school, LAYOUT_ACTIVITYNOTICEPUBLISHVISIBLESCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_notice_publish_confirm, LAYOUT_INCLUDENOTICEPUBLISHCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_notice_publish_date, LAYOUT_INCLUDENOTICEPUBLISHDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_notice_publish_desc, LAYOUT_INCLUDENOTICEPUBLISHDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_notice_publish_timing, LAYOUT_INCLUDENOTICEPUBLISHTIMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_notice_publish_title, LAYOUT_INCLUDENOTICEPUBLISHTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_notice_publish_visible, LAYOUT_INCLUDENOTICEPUBLISHVISIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice_publish_label, LAYOUT_ITEMNOTICEPUBLISHLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice_publish_media, LAYOUT_ITEMNOTICEPUBLISHMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice_visible_grade_level_one, LAYOUT_ITEMNOTICEVISIBLEGRADELEVELONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice_visible_grade_level_two, LAYOUT_ITEMNOTICEVISIBLEGRADELEVELTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice_visible_school_level_one, LAYOUT_ITEMNOTICEVISIBLESCHOOLLEVELONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice_visible_school_level_two, LAYOUT_ITEMNOTICEVISIBLESCHOOLLEVELTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice_visible_school_teacher, LAYOUT_ITEMNOTICEVISIBLESCHOOLTEACHER);
  }

  /**
   * Takes an R.layout id and that layout's root view, and returns a binding only for layouts
   * registered in this module.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.include_notice_publish_date gives 4, which reaches the
    // LAYOUT_INCLUDENOTICEPUBLISHDATE case. An id from another module gives 0, and the method
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The view is read only for registered ids, so a null view with an unknown id returns null,
      // while a null view with a registered id fails here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, and none breaks, so the final return
      // null is reached only for unregistered ids.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNOTICEPUBLISH: {
          // The tag must equal this layout's "_0" string exactly. Any other tag, such as one
          // belonging to a different layout, raises IllegalArgumentException naming the expected
          // layout and the tag received.
          if ("layout/activity_notice_publish_0".equals(tag)) {
            return new ActivityNoticePublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICEPUBLISHVISIBLESCHOOL: {
          if ("layout/activity_notice_publish_visible_school_0".equals(tag)) {
            return new ActivityNoticePublishVisibleSchoolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_publish_visible_school is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENOTICEPUBLISHCONFIRM: {
          if ("layout/include_notice_publish_confirm_0".equals(tag)) {
            return new IncludeNoticePublishConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_notice_publish_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENOTICEPUBLISHDATE: {
          if ("layout/include_notice_publish_date_0".equals(tag)) {
            return new IncludeNoticePublishDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_notice_publish_date is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENOTICEPUBLISHDESC: {
          if ("layout/include_notice_publish_desc_0".equals(tag)) {
            // This layout's binding takes a view array, so the single view is wrapped in a
            // one-element array. It is the only layout that the array overload below also handles.
            return new IncludeNoticePublishDescBindingImpl(component, new android.view.View[]{view});
          }
          throw new IllegalArgumentException("The tag for include_notice_publish_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENOTICEPUBLISHTIMING: {
          if ("layout/include_notice_publish_timing_0".equals(tag)) {
            return new IncludeNoticePublishTimingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_notice_publish_timing is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENOTICEPUBLISHTITLE: {
          if ("layout/include_notice_publish_title_0".equals(tag)) {
            return new IncludeNoticePublishTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_notice_publish_title is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENOTICEPUBLISHVISIBLE: {
          if ("layout/include_notice_publish_visible_0".equals(tag)) {
            return new IncludeNoticePublishVisibleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_notice_publish_visible is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTICEPUBLISHLABEL: {
          if ("layout/item_notice_publish_label_0".equals(tag)) {
            return new ItemNoticePublishLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice_publish_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTICEPUBLISHMEDIA: {
          if ("layout/item_notice_publish_media_0".equals(tag)) {
            return new ItemNoticePublishMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice_publish_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTICEVISIBLEGRADELEVELONE: {
          if ("layout/item_notice_visible_grade_level_one_0".equals(tag)) {
            return new ItemNoticeVisibleGradeLevelOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice_visible_grade_level_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTICEVISIBLEGRADELEVELTWO: {
          if ("layout/item_notice_visible_grade_level_two_0".equals(tag)) {
            return new ItemNoticeVisibleGradeLevelTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice_visible_grade_level_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTICEVISIBLESCHOOLLEVELONE: {
          if ("layout/item_notice_visible_school_level_one_0".equals(tag)) {
            return new ItemNoticeVisibleSchoolLevelOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice_visible_school_level_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTICEVISIBLESCHOOLLEVELTWO: {
          if ("layout/item_notice_visible_school_level_two_0".equals(tag)) {
            return new ItemNoticeVisibleSchoolLevelTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice_visible_school_level_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTICEVISIBLESCHOOLTEACHER: {
          if ("layout/item_notice_visible_school_teacher_0".equals(tag)) {
            return new ItemNoticeVisibleSchoolTeacherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice_visible_school_teacher is invalid. Received: " + tag);
        }
      }
    }
    // Null here means this mapper has no binding for the given id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty input returns null before views[0] is touched. Only the first view's tag is
    // checked, and the whole array is passed on to the binding.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only include_notice_publish_desc has a case, so the other fourteen registered ids leave
      // the switch and return null.
      switch(localizedLayoutId) {
        case  LAYOUT_INCLUDENOTICEPUBLISHDESC: {
          if ("layout/include_notice_publish_desc_0".equals(tag)) {
            return new IncludeNoticePublishDescBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_notice_publish_desc is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverses the tag check above: "layout/include_notice_publish_title_0" yields
   * R.layout.include_notice_publish_title, and a null or unknown tag yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The missing-key case becomes 0 before unboxing, which avoids a NullPointerException.
    Integer tmpVal = LayoutIdLookup.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for ids that brIdNames lacks, so only ids 0 to 5 return a name.
    String tmpVal = BrIdLookup.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 11 matches the mappers added, and a new list with new mapper instances is created
    // on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.biz.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.upload.DataBinderMapperImpl());
    result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
    result.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
    result.add(new com.ixderia.module_data_statistics.DataBinderMapperImpl());
    result.add(new com.ixderia.module_data_statistics_api.DataBinderMapperImpl());
    result.add(new com.ixderia.notice_api.DataBinderMapperImpl());
    result.add(new com.ixderia.publish.DataBinderMapperImpl());
    result.add(new com.ixderia.publish_api.DataBinderMapperImpl());
    return result;
  }

  private static class LayoutIdLookup {
    /**
     * The holder class delays building the map until LayoutIdLookup is first used. Its keys must
     * match the tag literals in getDataBinder character for character.
     */
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(15);

    static {
      layoutIdMap.put("layout/activity_notice_publish_0", com.ixderia.notice.R.layout.activity_notice_publish);
      layoutIdMap.put("layout/activity_notice_publish_visible_school_0", com.ixderia.notice.R.layout.activity_notice_publish_visible_school);
      layoutIdMap.put("layout/include_notice_publish_confirm_0", com.ixderia.notice.R.layout.include_notice_publish_confirm);
      layoutIdMap.put("layout/include_notice_publish_date_0", com.ixderia.notice.R.layout.include_notice_publish_date);
      layoutIdMap.put("layout/include_notice_publish_desc_0", com.ixderia.notice.R.layout.include_notice_publish_desc);
      layoutIdMap.put("layout/include_notice_publish_timing_0", com.ixderia.notice.R.layout.include_notice_publish_timing);
      layoutIdMap.put("layout/include_notice_publish_title_0", com.ixderia.notice.R.layout.include_notice_publish_title);
      layoutIdMap.put("layout/include_notice_publish_visible_0", com.ixderia.notice.R.layout.include_notice_publish_visible);
      layoutIdMap.put("layout/item_notice_publish_label_0", com.ixderia.notice.R.layout.item_notice_publish_label);
      layoutIdMap.put("layout/item_notice_publish_media_0", com.ixderia.notice.R.layout.item_notice_publish_media);
      layoutIdMap.put("layout/item_notice_visible_grade_level_one_0", com.ixderia.notice.R.layout.item_notice_visible_grade_level_one);
      layoutIdMap.put("layout/item_notice_visible_grade_level_two_0", com.ixderia.notice.R.layout.item_notice_visible_grade_level_two);
      layoutIdMap.put("layout/item_notice_visible_school_level_one_0", com.ixderia.notice.R.layout.item_notice_visible_school_level_one);
      layoutIdMap.put("layout/item_notice_visible_school_level_two_0", com.ixderia.notice.R.layout.item_notice_visible_school_level_two);
      layoutIdMap.put("layout/item_notice_visible_school_teacher_0", com.ixderia.notice.R.layout.item_notice_visible_school_teacher);
    }
  }

  private static class BrIdLookup {
    /**
     * Capacity 7 holds these six entries. The puts need not be in id order because SparseArray
     * keeps its keys sorted.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(7);

    static {
      // The ids are the app's one BR numbering, as in every module's table.
      brIdNames.put(0, "_all");
      brIdNames.put(4, "onLongClickPresenter");
      brIdNames.put(1, "onClickPresenter");
      brIdNames.put(2, "viewModel");
      brIdNames.put(5, "model");
      brIdNames.put(3, "isAllTabChecked");
    }
  }
}
