/*
 * Maps layout resource ids and view tags to the binding classes for the seventeen layouts listed
 * here, and turns binding variable ids into names. A layout id is first turned into a small local
 * id through INTERNAL_LAYOUT_ID_LOOKUP. The switch in getDataBinder uses that local id to pick the
 * binding class, after checking the root view's tag. getLayoutId works the other way, from a tag
 * string to a layout id, through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup.
 * Every table is static and filled once when its class loads, and collectDependencies gives the
 * framework three more mappers to consult.
 */
package com.solnorio.android.user.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnorio.android.user.library.databinding.ActBaseFragmentContainerBindingImpl;
import com.solnorio.android.user.library.databinding.ActBaseTabFragmentContainerBindingImpl;
import com.solnorio.android.user.library.databinding.BaseEmptyPageBindingImpl;
import com.solnorio.android.user.library.databinding.BaseFooterViewBindingImpl;
import com.solnorio.android.user.library.databinding.DialogGiftAnimationBindingImpl;
import com.solnorio.android.user.library.databinding.DialogGiftAnimationMessageBindingImpl;
import com.solnorio.android.user.library.databinding.DialogGiftAnimationPerfectDayBindingImpl;
import com.solnorio.android.user.library.databinding.IncludeBaseEmptyViewBindingImpl;
import com.solnorio.android.user.library.databinding.IncludeLlLoadingBindingImpl;
import com.solnorio.android.user.library.databinding.ItemBaseTabTitleBindingImpl;
import com.solnorio.android.user.library.databinding.LayoutBaseListBindingImpl;
import com.solnorio.android.user.library.databinding.LayoutBaseListWithEmptyBindingImpl;
import com.solnorio.android.user.library.databinding.LayoutHeaderEditBindingImpl;
import com.solnorio.android.user.library.databinding.LibDialogCommonConfirmBindingImpl;
import com.solnorio.android.user.library.databinding.MaltLoadMoreView4bBindingImpl;
import com.solnorio.android.user.library.databinding.MaltLoadMoreViewBindingImpl;
import com.solnorio.android.user.library.databinding.SmallTargetLoadMoreViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A lookup that misses gives null or 0 rather than an exception; the exceptions come from a known
 * layout whose root view has no tag or the wrong one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
   * treats 0 as a layout that does not belong here.
   */
  private static final int LAYOUT_ACTBASEFRAGMENTCONTAINER = 1;

  private static final int LAYOUT_ACTBASETABFRAGMENTCONTAINER = 2;

  private static final int LAYOUT_BASEEMPTYPAGE = 3;

  private static final int LAYOUT_BASEFOOTERVIEW = 4;

  private static final int LAYOUT_DIALOGGIFTANIMATION = 5;

  private static final int LAYOUT_DIALOGGIFTANIMATIONMESSAGE = 6;

  private static final int LAYOUT_DIALOGGIFTANIMATIONPERFECTDAY = 7;

  private static final int LAYOUT_INCLUDEBASEEMPTYVIEW = 8;

  private static final int LAYOUT_INCLUDELLLOADING = 9;

  private static final int LAYOUT_ITEMBASETABTITLE = 10;

  private static final int LAYOUT_LAYOUTBASELIST = 11;

  private static final int LAYOUT_LAYOUTBASELISTWITHEMPTY = 12;

  private static final int LAYOUT_LAYOUTHEADEREDIT = 13;

  private static final int LAYOUT_LIBDIALOGCOMMONCONFIRM = 14;

  private static final int LAYOUT_MALTLOADMOREVIEW = 15;

  private static final int LAYOUT_MALTLOADMOREVIEW4B = 16;

  private static final int LAYOUT_SMALLTARGETLOADMOREVIEW = 17;

  /**
   * Capacity 17 gives one slot per local id, so the array need not grow while the static block
   * fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Keys are resource ids from R and values are the local ids above; for example,
    // R.layout.base_empty_page maps to 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_base_fragment_container, LAYOUT_ACTBASEFRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_base_tab_fragment_container, LAYOUT_ACTBASETABFRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_empty_page, LAYOUT_BASEEMPTYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_footer_view, LAYOUT_BASEFOOTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_animation, LAYOUT_DIALOGGIFTANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_animation_message, LAYOUT_DIALOGGIFTANIMATIONMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_animation_perfect_day, LAYOUT_DIALOGGIFTANIMATIONPERFECTDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_base_empty_view, LAYOUT_INCLUDEBASEEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_ll_loading, LAYOUT_INCLUDELLLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_base_tab_title, LAYOUT_ITEMBASETABTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_list, LAYOUT_LAYOUTBASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_list_with_empty, LAYOUT_LAYOUTBASELISTWITHEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_edit, LAYOUT_LAYOUTHEADEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_dialog_common_confirm, LAYOUT_LIBDIALOGCOMMONCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.malt_load_more_view, LAYOUT_MALTLOADMOREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.malt_load_more_view_4b, LAYOUT_MALTLOADMOREVIEW4B);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.small_target_load_more_view, LAYOUT_SMALLTARGETLOADMOREVIEW);
  }

  /**
   * Builds the binding for a single root view. Example: given R.layout.base_empty_page, the lookup
   * yields 3 and the switch reaches LAYOUT_BASEEMPTYPAGE. A view tagged "layout/base_empty_page_0"
   * then gets a new BaseEmptyPageBindingImpl built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table comes back as the default 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A zero skips the tag check and falls through to null, so an unknown layout never throws
    // here.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a missing tag fails the same way for every layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one tag string, the layout name written as "layout/<name>_0", which
      // matches the keys in InnerLayoutIdLookup.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTBASEFRAGMENTCONTAINER: {
          if ("layout/act_base_fragment_container_0".equals(tag)) {
            return new ActBaseFragmentContainerBindingImpl(component, view);
          }
          // A tag that is present but different, such as one belonging to another layout, is
          // rejected here instead of being bound to the wrong class; every case below ends the
          // same way.
          throw new IllegalArgumentException("The tag for act_base_fragment_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTBASETABFRAGMENTCONTAINER: {
          if ("layout/act_base_tab_fragment_container_0".equals(tag)) {
            return new ActBaseTabFragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_base_tab_fragment_container is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEEMPTYPAGE: {
          if ("layout/base_empty_page_0".equals(tag)) {
            return new BaseEmptyPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_empty_page is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEFOOTERVIEW: {
          if ("layout/base_footer_view_0".equals(tag)) {
            return new BaseFooterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_footer_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGIFTANIMATION: {
          if ("layout/dialog_gift_animation_0".equals(tag)) {
            return new DialogGiftAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_animation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGIFTANIMATIONMESSAGE: {
          if ("layout/dialog_gift_animation_message_0".equals(tag)) {
            return new DialogGiftAnimationMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_animation_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGIFTANIMATIONPERFECTDAY: {
          if ("layout/dialog_gift_animation_perfect_day_0".equals(tag)) {
            return new DialogGiftAnimationPerfectDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_animation_perfect_day is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEBASEEMPTYVIEW: {
          if ("layout/include_base_empty_view_0".equals(tag)) {
            return new IncludeBaseEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_base_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELLLOADING: {
          if ("layout/include_ll_loading_0".equals(tag)) {
            return new IncludeLlLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ll_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBASETABTITLE: {
          if ("layout/item_base_tab_title_0".equals(tag)) {
            return new ItemBaseTabTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_base_tab_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBASELIST: {
          if ("layout/layout_base_list_0".equals(tag)) {
            return new LayoutBaseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_base_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBASELISTWITHEMPTY: {
          if ("layout/layout_base_list_with_empty_0".equals(tag)) {
            return new LayoutBaseListWithEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_base_list_with_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEADEREDIT: {
          if ("layout/layout_header_edit_0".equals(tag)) {
            return new LayoutHeaderEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_header_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBDIALOGCOMMONCONFIRM: {
          if ("layout/lib_dialog_common_confirm_0".equals(tag)) {
            return new LibDialogCommonConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_dialog_common_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_MALTLOADMOREVIEW: {
          if ("layout/malt_load_more_view_0".equals(tag)) {
            return new MaltLoadMoreViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for malt_load_more_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MALTLOADMOREVIEW4B: {
          if ("layout/malt_load_more_view_4b_0".equals(tag)) {
            return new MaltLoadMoreView4bBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for malt_load_more_view_4b is invalid. Received: " + tag);
        }
        case  LAYOUT_SMALLTARGETLOADMOREVIEW: {
          if ("layout/small_target_load_more_view_0".equals(tag)) {
            return new SmallTargetLoadMoreViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for small_target_load_more_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because each local id
    // from 1 to 17 has a case that either returns or throws.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. Only the first view's tag is checked, and no
   * layout here has a case in this method, so a known layout with a tagged first view still gives
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so it cannot cause an index
    // error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup and the same zero-means-unknown rule as the single-view method.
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
   * Inverse of the tag checks: it turns a tag such as "layout/layout_base_list_0" into
   * R.layout.layout_base_list.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    // The null check before returning avoids the NullPointerException that unboxing a missing
    // entry would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding id from InnerBrLookup; SparseArray.get returns null
   * for an id that was never stored, such as 3.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list of three other mappers, starting with the androidx base adapters
   * mapper, for the framework to consult alongside this one; capacity 3 matches the three adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
    result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the table is built the first time sKeys is read, not when the outer
   * mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Binding ids are 0, 1, 2 and 4, the app's one BR numbering. Id 0 maps to "_all" and the rest
     * map to the variable names used in the layouts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      // SparseArray keeps its keys sorted, so storing 4 before 1 and 2 does not change lookups.
      sKeys.put(4, "onLongClickPresenter");
      sKeys.put(1, "onClickPresenter");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Also built the first time it is used. Each key is the tag string that getDataBinder checks,
   * and each value is the matching R.layout id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // These entries must stay in step with the string tests in getDataBinder and with
      // INTERNAL_LAYOUT_ID_LOOKUP; a layout added to one table but not the others resolves in only
      // one direction.
      sKeys.put("layout/act_base_fragment_container_0", R.layout.act_base_fragment_container);
      sKeys.put("layout/act_base_tab_fragment_container_0", R.layout.act_base_tab_fragment_container);
      sKeys.put("layout/base_empty_page_0", R.layout.base_empty_page);
      sKeys.put("layout/base_footer_view_0", R.layout.base_footer_view);
      sKeys.put("layout/dialog_gift_animation_0", R.layout.dialog_gift_animation);
      sKeys.put("layout/dialog_gift_animation_message_0", R.layout.dialog_gift_animation_message);
      sKeys.put("layout/dialog_gift_animation_perfect_day_0", R.layout.dialog_gift_animation_perfect_day);
      sKeys.put("layout/include_base_empty_view_0", R.layout.include_base_empty_view);
      sKeys.put("layout/include_ll_loading_0", R.layout.include_ll_loading);
      sKeys.put("layout/item_base_tab_title_0", R.layout.item_base_tab_title);
      sKeys.put("layout/layout_base_list_0", R.layout.layout_base_list);
      sKeys.put("layout/layout_base_list_with_empty_0", R.layout.layout_base_list_with_empty);
      sKeys.put("layout/layout_header_edit_0", R.layout.layout_header_edit);
      sKeys.put("layout/lib_dialog_common_confirm_0", R.layout.lib_dialog_common_confirm);
      sKeys.put("layout/malt_load_more_view_0", R.layout.malt_load_more_view);
      sKeys.put("layout/malt_load_more_view_4b_0", R.layout.malt_load_more_view_4b);
      sKeys.put("layout/small_target_load_more_view_0", R.layout.small_target_load_more_view);
    }
  }
}
