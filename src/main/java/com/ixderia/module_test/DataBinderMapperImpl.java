/*
 * Turns a layout resource id and an inflated root view into the matching binding object for this
 * module's 24 layouts, and also answers the reverse and name lookups that a data-binding mapper
 * serves. getDataBinder translates the resource id through INTERNAL_LAYOUT_ID_LOOKUP into a code
 * from 1 to 24. It then checks that the root view's tag is exactly "layout/<name>_0" and
 * constructs that layout's binding class. getLayoutId maps such a tag back to the resource id, and
 * convertBrIdToString names binding variable ids. All tables are static, filled once at class load
 * and shared by every instance.
 */
package com.ixderia.module_test;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.module_test.databinding.ActivityTestAppBindingImpl;
import com.ixderia.module_test.databinding.ActivityTestDemoBindingImpl;
import com.ixderia.module_test.databinding.DialogTemplateFixedListBindingImpl;
import com.ixderia.module_test.databinding.FragmentTemplateComposeBindingImpl;
import com.ixderia.module_test.databinding.FragmentTemplateCustomAdapterBindingImpl;
import com.ixderia.module_test.databinding.FragmentTemplateDetailBindingImpl;
import com.ixderia.module_test.databinding.FragmentTemplateExpandActionListBindingImpl;
import com.ixderia.module_test.databinding.FragmentTemplateExpandListBindingImpl;
import com.ixderia.module_test.databinding.FragmentTemplateFixedListBindingImpl;
import com.ixderia.module_test.databinding.FragmentTemplateHListBindingImpl;
import com.ixderia.module_test.databinding.FragmentTemplateStaggeredListBindingImpl;
import com.ixderia.module_test.databinding.FragmentTemplateTabListBindingImpl;
import com.ixderia.module_test.databinding.FragmentTemplateVListBindingImpl;
import com.ixderia.module_test.databinding.ItemHeaderViewBindingImpl;
import com.ixderia.module_test.databinding.ModuleTestActivityMainBindingImpl;
import com.ixderia.module_test.databinding.TemplateDooluuDetailBindingImpl;
import com.ixderia.module_test.databinding.TemplateFooterViewBindingImpl;
import com.ixderia.module_test.databinding.TemplateHItemBindingImpl;
import com.ixderia.module_test.databinding.TemplateHeaderViewBindingImpl;
import com.ixderia.module_test.databinding.TemplateItemExpandBindingImpl;
import com.ixderia.module_test.databinding.TemplateItemGridBindingImpl;
import com.ixderia.module_test.databinding.TemplateItemV2BindingImpl;
import com.ixderia.module_test.databinding.TemplateUserDetailBindingImpl;
import com.ixderia.module_test.databinding.TemplateVItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every table and switch case below covers the same 24 layouts, so adding or removing a layout
 * means changing four places together: a LAYOUT_ constant, a put in each static block and a case
 * in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes run from 1 to 24 and each is used once. 0 is left out because SparseIntArray.get returns
   * 0 for a missing key, which getDataBinder reads as "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYTESTAPP = 1;

  private static final int LAYOUT_ACTIVITYTESTDEMO = 2;

  private static final int LAYOUT_DIALOGTEMPLATEFIXEDLIST = 3;

  private static final int LAYOUT_FRAGMENTTEMPLATECOMPOSE = 4;

  private static final int LAYOUT_FRAGMENTTEMPLATECUSTOMADAPTER = 5;

  private static final int LAYOUT_FRAGMENTTEMPLATEDETAIL = 6;

  private static final int LAYOUT_FRAGMENTTEMPLATEEXPANDACTIONLIST = 7;

  private static final int LAYOUT_FRAGMENTTEMPLATEEXPANDLIST = 8;

  private static final int LAYOUT_FRAGMENTTEMPLATEFIXEDLIST = 9;

  private static final int LAYOUT_FRAGMENTTEMPLATEHLIST = 10;

  private static final int LAYOUT_FRAGMENTTEMPLATESTAGGEREDLIST = 11;

  private static final int LAYOUT_FRAGMENTTEMPLATETABLIST = 12;

  private static final int LAYOUT_FRAGMENTTEMPLATEVLIST = 13;

  private static final int LAYOUT_ITEMHEADERVIEW = 14;

  private static final int LAYOUT_MODULETESTACTIVITYMAIN = 15;

  private static final int LAYOUT_TEMPLATEDOOLUUDETAIL = 16;

  private static final int LAYOUT_TEMPLATEFOOTERVIEW = 17;

  /**
   * HEADERVIEW takes 19 and HITEM takes 18 even though they are declared in the other order. Only
   * the values matter to the switch, and they must stay unique within 1 to 24.
   */
  private static final int LAYOUT_TEMPLATEHEADERVIEW = 19;

  private static final int LAYOUT_TEMPLATEHITEM = 18;

  private static final int LAYOUT_TEMPLATEITEMEXPAND = 20;

  private static final int LAYOUT_TEMPLATEITEMGRID = 21;

  private static final int LAYOUT_TEMPLATEITEMV2 = 22;

  private static final int LAYOUT_TEMPLATEUSERDETAIL = 23;

  private static final int LAYOUT_TEMPLATEVITEM = 24;

  /**
   * Keys are R.layout resource ids and values are the codes above. The capacity of 24 equals the
   * number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Runs once when the class is first loaded, before any getDataBinder call can read the table;
    // each layout gets its own code, for example R.layout.activity_test_app maps to 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.activity_test_app, LAYOUT_ACTIVITYTESTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.activity_test_demo, LAYOUT_ACTIVITYTESTDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.dialog_template_fixed_list, LAYOUT_DIALOGTEMPLATEFIXEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.fragment_template_compose, LAYOUT_FRAGMENTTEMPLATECOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.fragment_template_custom_adapter, LAYOUT_FRAGMENTTEMPLATECUSTOMADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.fragment_template_detail, LAYOUT_FRAGMENTTEMPLATEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.fragment_template_expand_action_list, LAYOUT_FRAGMENTTEMPLATEEXPANDACTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.fragment_template_expand_list, LAYOUT_FRAGMENTTEMPLATEEXPANDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.fragment_template_fixed_list, LAYOUT_FRAGMENTTEMPLATEFIXEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.fragment_template_h_list, LAYOUT_FRAGMENTTEMPLATEHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.fragment_template_staggered_list, LAYOUT_FRAGMENTTEMPLATESTAGGEREDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.fragment_template_tab_list, LAYOUT_FRAGMENTTEMPLATETABLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.fragment_template_v_list, LAYOUT_FRAGMENTTEMPLATEVLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.item_header_view, LAYOUT_ITEMHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.module_test_activity_main, LAYOUT_MODULETESTACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.template_dooluu_detail, LAYOUT_TEMPLATEDOOLUUDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.template_footer_view, LAYOUT_TEMPLATEFOOTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.template_h_item, LAYOUT_TEMPLATEHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.template_header_view, LAYOUT_TEMPLATEHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.template_item_expand, LAYOUT_TEMPLATEITEMEXPAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.template_item_grid, LAYOUT_TEMPLATEITEMGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.template_item_v2, LAYOUT_TEMPLATEITEMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.template_user_detail, LAYOUT_TEMPLATEUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.module_test.R.layout.template_v_item, LAYOUT_TEMPLATEVITEM);
  }

  /**
   * Builds the binding for a single-root layout by going from resource id to code, then through a
   * tag check, then to a constructor. Ids not in the table return null, while owned ids with a
   * missing or wrong tag throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id this module did not register comes back as 0, SparseIntArray's default for a
    // missing key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A zero code skips every check, so foreign layouts go straight to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read only for owned layouts, so views of foreign layouts are never required to
      // carry one.
      final Object tag = view.getTag();
      // A missing tag throws RuntimeException here, before the switch, so it is reported the same
      // way for all 24 layouts rather than as the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every code from 1 to 24 has a case, and every case either returns or throws, so no owned
      // layout falls through to the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTESTAPP: {
          // The tag must equal the literal exactly. Because equals is called on the literal, a tag
          // that is not a String simply fails the test and reaches the throw.
          if ("layout/activity_test_app_0".equals(tag)) {
            return new ActivityTestAppBindingImpl(component, view);
          }
          // A tag that is present but different, such as "layout/activity_test_app_1", lands here,
          // and the received value is put into the message.
          throw new IllegalArgumentException("The tag for activity_test_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTDEMO: {
          if ("layout/activity_test_demo_0".equals(tag)) {
            return new ActivityTestDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEMPLATEFIXEDLIST: {
          if ("layout/dialog_template_fixed_list_0".equals(tag)) {
            return new DialogTemplateFixedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_template_fixed_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATECOMPOSE: {
          if ("layout/fragment_template_compose_0".equals(tag)) {
            return new FragmentTemplateComposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATECUSTOMADAPTER: {
          if ("layout/fragment_template_custom_adapter_0".equals(tag)) {
            return new FragmentTemplateCustomAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_custom_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATEDETAIL: {
          if ("layout/fragment_template_detail_0".equals(tag)) {
            return new FragmentTemplateDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATEEXPANDACTIONLIST: {
          if ("layout/fragment_template_expand_action_list_0".equals(tag)) {
            return new FragmentTemplateExpandActionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_expand_action_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATEEXPANDLIST: {
          if ("layout/fragment_template_expand_list_0".equals(tag)) {
            return new FragmentTemplateExpandListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_expand_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATEFIXEDLIST: {
          if ("layout/fragment_template_fixed_list_0".equals(tag)) {
            return new FragmentTemplateFixedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_fixed_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATEHLIST: {
          if ("layout/fragment_template_h_list_0".equals(tag)) {
            return new FragmentTemplateHListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_h_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATESTAGGEREDLIST: {
          if ("layout/fragment_template_staggered_list_0".equals(tag)) {
            return new FragmentTemplateStaggeredListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_staggered_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATETABLIST: {
          if ("layout/fragment_template_tab_list_0".equals(tag)) {
            return new FragmentTemplateTabListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_tab_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATEVLIST: {
          if ("layout/fragment_template_v_list_0".equals(tag)) {
            return new FragmentTemplateVListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_v_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERVIEW: {
          if ("layout/item_header_view_0".equals(tag)) {
            return new ItemHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULETESTACTIVITYMAIN: {
          if ("layout/module_test_activity_main_0".equals(tag)) {
            return new ModuleTestActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_test_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEDOOLUUDETAIL: {
          if ("layout/template_dooluu_detail_0".equals(tag)) {
            return new TemplateDooluuDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for template_dooluu_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEFOOTERVIEW: {
          if ("layout/template_footer_view_0".equals(tag)) {
            return new TemplateFooterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for template_footer_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEHITEM: {
          // Example: R.layout.template_h_item looks up to 18, and a root tag of
          // "layout/template_h_item_0" then yields a new TemplateHItemBindingImpl.
          if ("layout/template_h_item_0".equals(tag)) {
            return new TemplateHItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for template_h_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEHEADERVIEW: {
          if ("layout/template_header_view_0".equals(tag)) {
            return new TemplateHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for template_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEITEMEXPAND: {
          if ("layout/template_item_expand_0".equals(tag)) {
            return new TemplateItemExpandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for template_item_expand is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEITEMGRID: {
          if ("layout/template_item_grid_0".equals(tag)) {
            return new TemplateItemGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for template_item_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEITEMV2: {
          if ("layout/template_item_v2_0".equals(tag)) {
            return new TemplateItemV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for template_item_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEUSERDETAIL: {
          if ("layout/template_user_detail_0".equals(tag)) {
            return new TemplateUserDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for template_user_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEVITEM: {
          if ("layout/template_v_item_0".equals(tag)) {
            return new TemplateVItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for template_v_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in INTERNAL_LAYOUT_ID_LOOKUP, since every owned code
    // returns or throws above.
    return null;
  }

  /**
   * Variant for layouts inflated into several root views. It uses the same lookup and null-tag
   * rule, but binds none of this module's layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is read, so the tag read below cannot index
    // past the end.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a null tag there still throws for an owned
      // layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once the tag is non-null the method always falls through to
      // return null, including for the 24 owned layouts.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its layout resource id; null and unknown tags both give
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that class is not loaded for
    // it.
    if (tag == null) {
      return 0;
    }
    // The first reference to InnerLayoutIdLookup loads that class and fills its map. Matching is
    // exact: "layout/template_v_item_0" gives R.layout.template_v_item, but
    // "layout/template_v_item" gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A null result becomes 0 rather than being unboxed, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable id, for example 9 gives "user". Ids with no
   * entry, such as 3, give null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding ten freshly constructed mappers from other libraries
   * and modules; the capacity of 10 matches the ten adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.biz.DataBinderMapperImpl());
    result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
    result.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
    result.add(new com.ixderia.module_dooby_ai_api.DataBinderMapperImpl());
    result.add(new com.ixderia.module_template_api.DataBinderMapperImpl());
    result.add(new com.ixderia.module_test_api.DataBinderMapperImpl());
    result.add(new com.ixderia.plugin_other_api.DataBinderMapperImpl());
    result.add(new com.ixderia.small_target_punch_api.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable-id-to-name table, loaded only when convertBrIdToString first runs. The ids present
   * are 0, 1, 2, 4, 8 and 9.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // The puts are not in numeric order, which does no harm because SparseArray keeps its keys
      // sorted and finds them by binary search.
      sKeys.put(0, "_all");
      sKeys.put(2, "viewModel");
      sKeys.put(4, "onLongClickPresenter");
      sKeys.put(1, "onClickPresenter");
      sKeys.put(8, "hasBanner");
      sKeys.put(9, "user");
    }
  }

  /**
   * Tag-to-resource-id table, loaded on the first getLayoutId call with a non-null tag. It must
   * list the same 24 layouts as INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Each key has the same "layout/<name>_0" form that getDataBinder accepts, so a tag valid
      // there also resolves here.
      sKeys.put("layout/activity_test_app_0", com.ixderia.module_test.R.layout.activity_test_app);
      sKeys.put("layout/activity_test_demo_0", com.ixderia.module_test.R.layout.activity_test_demo);
      sKeys.put("layout/dialog_template_fixed_list_0", com.ixderia.module_test.R.layout.dialog_template_fixed_list);
      sKeys.put("layout/fragment_template_compose_0", com.ixderia.module_test.R.layout.fragment_template_compose);
      sKeys.put("layout/fragment_template_custom_adapter_0", com.ixderia.module_test.R.layout.fragment_template_custom_adapter);
      sKeys.put("layout/fragment_template_detail_0", com.ixderia.module_test.R.layout.fragment_template_detail);
      sKeys.put("layout/fragment_template_expand_action_list_0", com.ixderia.module_test.R.layout.fragment_template_expand_action_list);
      sKeys.put("layout/fragment_template_expand_list_0", com.ixderia.module_test.R.layout.fragment_template_expand_list);
      sKeys.put("layout/fragment_template_fixed_list_0", com.ixderia.module_test.R.layout.fragment_template_fixed_list);
      sKeys.put("layout/fragment_template_h_list_0", com.ixderia.module_test.R.layout.fragment_template_h_list);
      sKeys.put("layout/fragment_template_staggered_list_0", com.ixderia.module_test.R.layout.fragment_template_staggered_list);
      sKeys.put("layout/fragment_template_tab_list_0", com.ixderia.module_test.R.layout.fragment_template_tab_list);
      sKeys.put("layout/fragment_template_v_list_0", com.ixderia.module_test.R.layout.fragment_template_v_list);
      sKeys.put("layout/item_header_view_0", com.ixderia.module_test.R.layout.item_header_view);
      sKeys.put("layout/module_test_activity_main_0", com.ixderia.module_test.R.layout.module_test_activity_main);
      sKeys.put("layout/template_dooluu_detail_0", com.ixderia.module_test.R.layout.template_dooluu_detail);
      sKeys.put("layout/template_footer_view_0", com.ixderia.module_test.R.layout.template_footer_view);
      sKeys.put("layout/template_h_item_0", com.ixderia.module_test.R.layout.template_h_item);
      sKeys.put("layout/template_header_view_0", com.ixderia.module_test.R.layout.template_header_view);
      sKeys.put("layout/template_item_expand_0", com.ixderia.module_test.R.layout.template_item_expand);
      sKeys.put("layout/template_item_grid_0", com.ixderia.module_test.R.layout.template_item_grid);
      sKeys.put("layout/template_item_v2_0", com.ixderia.module_test.R.layout.template_item_v2);
      sKeys.put("layout/template_user_detail_0", com.ixderia.module_test.R.layout.template_user_detail);
      sKeys.put("layout/template_v_item_0", com.ixderia.module_test.R.layout.template_v_item);
    }
  }
}
