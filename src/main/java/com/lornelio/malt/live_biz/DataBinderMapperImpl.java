/*
 * Maps this module's layout resources to their binding classes for the data binding runtime. A
 * layout resource id is first turned into a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number then checks the root view's tag and builds
 * the matching binding. getLayoutId goes the other way, from a tag string to a resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString turns a binding variable id into its name
 * through InnerBrLookup. collectDependencies lists the mappers of other modules, which a caller
 * can consult for layouts this mapper answers with null. The static tables are filled once, when
 * their class is initialised, and this class only reads them afterwards.
 */
package com.lornelio.malt.live_biz;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.live_biz.databinding.ActivityLiveCreateBindingImpl;
import com.lornelio.malt.live_biz.databinding.ActivityLivePlayBackListBindingImpl;
import com.lornelio.malt.live_biz.databinding.ActivityLivePlayBindingImpl;
import com.lornelio.malt.live_biz.databinding.ActivityLivePlayDataBindingImpl;
import com.lornelio.malt.live_biz.databinding.ActivityLivePublishBindingImpl;
import com.lornelio.malt.live_biz.databinding.ActivityLivePublishFinishBindingImpl;
import com.lornelio.malt.live_biz.databinding.ActivityLivePublishPublicUiBindingImpl;
import com.lornelio.malt.live_biz.databinding.ActivityLivePublishUiBindingImpl;
import com.lornelio.malt.live_biz.databinding.ActivityMainBindingImpl;
import com.lornelio.malt.live_biz.databinding.ActivityPlayLiveInitBindingImpl;
import com.lornelio.malt.live_biz.databinding.ActivityPublishLiveInitBindingImpl;
import com.lornelio.malt.live_biz.databinding.DialogLiveMoreBindingImpl;
import com.lornelio.malt.live_biz.databinding.DialogLiveUserDetailBindingImpl;
import com.lornelio.malt.live_biz.databinding.DialogLiveUserListBindingImpl;
import com.lornelio.malt.live_biz.databinding.FragmentLivePlayDataBindingImpl;
import com.lornelio.malt.live_biz.databinding.IncludeLiveCreateContentHBindingImpl;
import com.lornelio.malt.live_biz.databinding.IncludeLiveCreateContentVBindingImpl;
import com.lornelio.malt.live_biz.databinding.IncludeLiveDoluActionsBindingImpl;
import com.lornelio.malt.live_biz.databinding.IncludeLiveDoluTitleBindingImpl;
import com.lornelio.malt.live_biz.databinding.IncludeLiveEmptyViewBindingImpl;
import com.lornelio.malt.live_biz.databinding.IncludeLiveErrorPageBindingImpl;
import com.lornelio.malt.live_biz.databinding.IncludeLivePlayPublicFullUiBindingImpl;
import com.lornelio.malt.live_biz.databinding.IncludeStartLiveBindingImpl;
import com.lornelio.malt.live_biz.databinding.ItemLiveDataBindingImpl;
import com.lornelio.malt.live_biz.databinding.ItemLivePlayBackLabelBindingImpl;
import com.lornelio.malt.live_biz.databinding.ItemLivePlayBackV2BindingImpl;
import com.lornelio.malt.live_biz.databinding.ItemResolutionDialogBindingImpl;
import com.lornelio.malt.live_biz.databinding.ItemUserListBindingImpl;
import com.lornelio.malt.live_biz.databinding.LayoutLiveProductBindingImpl;
import com.lornelio.malt.live_biz.databinding.LayoutMoreLiveBindingImpl;
import com.lornelio.malt.live_biz.databinding.LiveMaltLoadMoreViewBindingImpl;
import com.lornelio.malt.live_biz.databinding.MaltLoadMoreViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads static tables or builds new objects, so any number
 * of instances behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run from 1 to 32 without gaps. 0 is left unused because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads that as an unknown layout. A new layout
   * needs four things: a new, unused positive number here, a put in the static block below, a case
   * in the switch, and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYLIVECREATE = 1;

  private static final int LAYOUT_ACTIVITYLIVEPLAY = 2;

  private static final int LAYOUT_ACTIVITYLIVEPLAYBACKLIST = 3;

  private static final int LAYOUT_ACTIVITYLIVEPLAYDATA = 4;

  private static final int LAYOUT_ACTIVITYLIVEPUBLISH = 5;

  private static final int LAYOUT_ACTIVITYLIVEPUBLISHFINISH = 6;

  private static final int LAYOUT_ACTIVITYLIVEPUBLISHPUBLICUI = 7;

  private static final int LAYOUT_ACTIVITYLIVEPUBLISHUI = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYPLAYLIVEINIT = 10;

  private static final int LAYOUT_ACTIVITYPUBLISHLIVEINIT = 11;

  /**
   * The numbers only need to be unique and positive. Their order among activity, dialog, include
   * and item layouts carries no meaning anywhere in this code.
   */
  private static final int LAYOUT_DIALOGLIVEMORE = 12;

  private static final int LAYOUT_DIALOGLIVEUSERDETAIL = 13;

  private static final int LAYOUT_DIALOGLIVEUSERLIST = 14;

  private static final int LAYOUT_FRAGMENTLIVEPLAYDATA = 15;

  private static final int LAYOUT_INCLUDELIVECREATECONTENTH = 16;

  private static final int LAYOUT_INCLUDELIVECREATECONTENTV = 17;

  private static final int LAYOUT_INCLUDELIVEDOLUACTIONS = 18;

  private static final int LAYOUT_INCLUDELIVEDOLUTITLE = 19;

  private static final int LAYOUT_INCLUDELIVEEMPTYVIEW = 20;

  private static final int LAYOUT_INCLUDELIVEERRORPAGE = 21;

  private static final int LAYOUT_INCLUDELIVEPLAYPUBLICFULLUI = 22;

  private static final int LAYOUT_INCLUDESTARTLIVE = 23;

  private static final int LAYOUT_ITEMLIVEDATA = 24;

  private static final int LAYOUT_ITEMLIVEPLAYBACKLABEL = 25;

  private static final int LAYOUT_ITEMLIVEPLAYBACKV2 = 26;

  private static final int LAYOUT_ITEMRESOLUTIONDIALOG = 27;

  private static final int LAYOUT_ITEMUSERLIST = 28;

  private static final int LAYOUT_LAYOUTLIVEPRODUCT = 29;

  private static final int LAYOUT_LAYOUTMORELIVE = 30;

  private static final int LAYOUT_LIVEMALTLOADMOREVIEW = 31;

  /**
   * Highest internal number, equal to the count of layouts and to the initial capacity passed to
   * both INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_MALTLOADMOREVIEW = 32;

  /**
   * Keys are this module's R.layout resource ids and values are the final constants above.
   * R.layout fields in an Android library module are not compile-time constants, so they cannot
   * serve as case labels. Translating them to these constants is what lets getDataBinder switch on
   * the layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Runs once during class initialisation, before any getDataBinder call can read the table, so
    // the lookup is complete by its first use.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.activity_live_create, LAYOUT_ACTIVITYLIVECREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.activity_live_play, LAYOUT_ACTIVITYLIVEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.activity_live_play_back_list, LAYOUT_ACTIVITYLIVEPLAYBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.activity_live_play_data, LAYOUT_ACTIVITYLIVEPLAYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.activity_live_publish, LAYOUT_ACTIVITYLIVEPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.activity_live_publish_finish, LAYOUT_ACTIVITYLIVEPUBLISHFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.activity_live_publish_public_ui, LAYOUT_ACTIVITYLIVEPUBLISHPUBLICUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.activity_live_publish_ui, LAYOUT_ACTIVITYLIVEPUBLISHUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.activity_play_live_init, LAYOUT_ACTIVITYPLAYLIVEINIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.activity_publish_live_init, LAYOUT_ACTIVITYPUBLISHLIVEINIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.dialog_live_more, LAYOUT_DIALOGLIVEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.dialog_live_user_detail, LAYOUT_DIALOGLIVEUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.dialog_live_user_list, LAYOUT_DIALOGLIVEUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.fragment_live_play_data, LAYOUT_FRAGMENTLIVEPLAYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.include_live_create_content_h, LAYOUT_INCLUDELIVECREATECONTENTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.include_live_create_content_v, LAYOUT_INCLUDELIVECREATECONTENTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.include_live_dolu_actions, LAYOUT_INCLUDELIVEDOLUACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.include_live_dolu_title, LAYOUT_INCLUDELIVEDOLUTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.include_live_empty_view, LAYOUT_INCLUDELIVEEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.include_live_error_page, LAYOUT_INCLUDELIVEERRORPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.include_live_play_public_full_ui, LAYOUT_INCLUDELIVEPLAYPUBLICFULLUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.include_start_live, LAYOUT_INCLUDESTARTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.item_live_data, LAYOUT_ITEMLIVEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.item_live_play_back_label, LAYOUT_ITEMLIVEPLAYBACKLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.item_live_play_back_v2, LAYOUT_ITEMLIVEPLAYBACKV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.item_resolution_dialog, LAYOUT_ITEMRESOLUTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.item_user_list, LAYOUT_ITEMUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.layout_live_product, LAYOUT_LAYOUTLIVEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.layout_more_live, LAYOUT_LAYOUTMORELIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.live_malt_load_more_view, LAYOUT_LIVEMALTLOADMOREVIEW);
    // The three tables must stay in step. A layout left out of this block makes getDataBinder
    // return null. One left out of the switch also falls through to null. One left out of
    // InnerLayoutIdLookup gives 0 from getLayoutId.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.live_biz.R.layout.malt_load_more_view, LAYOUT_MALTLOADMOREVIEW);
  }

  /**
   * Builds the binding for a single root view. For example, a layoutId of R.layout.item_user_list
   * reads back 28, the tag must then equal "layout/item_user_list_0", and an
   * ItemUserListBindingImpl is returned. The result is null only when the layout id is not in this
   * module's table; for a known layout it is either a binding or an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module, or any id not put in the static block, yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are internal numbers, so this test jumps straight to the null return
    // for layouts this mapper does not own, without reading the view's tag.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so a view without a tag
      // does not throw for a layout of another module.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws instead of returning null. This keeps
      // null meaning only that the layout id is not this module's.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, so a tag that is not a String fails the
      // match and reaches the throw. Every case either returns a binding or throws, so no case
      // falls through into the next.
      switch(localizedLayoutId) {
        // Internal number 1; the case labels are the final constants, while the resource id itself
        // has already been replaced by the lookup above.
        case  LAYOUT_ACTIVITYLIVECREATE: {
          if("layout/activity_live_create_0".equals(tag)) {
            return new ActivityLiveCreateBindingImpl(component, view);
          }
          // The message carries the received tag. For example, a view tagged
          // "layout/activity_live_play_0" passed with R.layout.activity_live_create ends here and
          // reports that tag.
          throw new IllegalArgumentException("The tag for activity_live_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEPLAY: {
          if("layout/activity_live_play_0".equals(tag)) {
            return new ActivityLivePlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEPLAYBACKLIST: {
          if("layout/activity_live_play_back_list_0".equals(tag)) {
            return new ActivityLivePlayBackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_play_back_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEPLAYDATA: {
          if("layout/activity_live_play_data_0".equals(tag)) {
            return new ActivityLivePlayDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_play_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEPUBLISH: {
          if("layout/activity_live_publish_0".equals(tag)) {
            return new ActivityLivePublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEPUBLISHFINISH: {
          if("layout/activity_live_publish_finish_0".equals(tag)) {
            return new ActivityLivePublishFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_publish_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEPUBLISHPUBLICUI: {
          if("layout/activity_live_publish_public_ui_0".equals(tag)) {
            return new ActivityLivePublishPublicUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_publish_public_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEPUBLISHUI: {
          if("layout/activity_live_publish_ui_0".equals(tag)) {
            return new ActivityLivePublishUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_publish_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYLIVEINIT: {
          if("layout/activity_play_live_init_0".equals(tag)) {
            return new ActivityPlayLiveInitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_live_init is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHLIVEINIT: {
          if("layout/activity_publish_live_init_0".equals(tag)) {
            return new ActivityPublishLiveInitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_live_init is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEMORE: {
          if("layout/dialog_live_more_0".equals(tag)) {
            return new DialogLiveMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEUSERDETAIL: {
          if("layout/dialog_live_user_detail_0".equals(tag)) {
            return new DialogLiveUserDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_user_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEUSERLIST: {
          if("layout/dialog_live_user_list_0".equals(tag)) {
            return new DialogLiveUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEPLAYDATA: {
          if("layout/fragment_live_play_data_0".equals(tag)) {
            return new FragmentLivePlayDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_play_data is invalid. Received: " + tag);
        }
        // The h and v content layouts have separate internal numbers, 16 and 17, and separate
        // binding classes. A view inflated from one cannot be bound as the other because its tag
        // string differs.
        case  LAYOUT_INCLUDELIVECREATECONTENTH: {
          if("layout/include_live_create_content_h_0".equals(tag)) {
            return new IncludeLiveCreateContentHBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_live_create_content_h is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELIVECREATECONTENTV: {
          if("layout/include_live_create_content_v_0".equals(tag)) {
            return new IncludeLiveCreateContentVBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_live_create_content_v is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELIVEDOLUACTIONS: {
          if("layout/include_live_dolu_actions_0".equals(tag)) {
            return new IncludeLiveDoluActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_live_dolu_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELIVEDOLUTITLE: {
          if("layout/include_live_dolu_title_0".equals(tag)) {
            return new IncludeLiveDoluTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_live_dolu_title is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELIVEEMPTYVIEW: {
          if("layout/include_live_empty_view_0".equals(tag)) {
            return new IncludeLiveEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_live_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELIVEERRORPAGE: {
          if("layout/include_live_error_page_0".equals(tag)) {
            return new IncludeLiveErrorPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_live_error_page is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELIVEPLAYPUBLICFULLUI: {
          if("layout/include_live_play_public_full_ui_0".equals(tag)) {
            return new IncludeLivePlayPublicFullUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_live_play_public_full_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESTARTLIVE: {
          if("layout/include_start_live_0".equals(tag)) {
            return new IncludeStartLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_start_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEDATA: {
          if("layout/item_live_data_0".equals(tag)) {
            return new ItemLiveDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEPLAYBACKLABEL: {
          if("layout/item_live_play_back_label_0".equals(tag)) {
            return new ItemLivePlayBackLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_play_back_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEPLAYBACKV2: {
          if("layout/item_live_play_back_v2_0".equals(tag)) {
            return new ItemLivePlayBackV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_play_back_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESOLUTIONDIALOG: {
          if("layout/item_resolution_dialog_0".equals(tag)) {
            return new ItemResolutionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_resolution_dialog is invalid. Received: " + tag);
        }
        // Internal number 28, the worked example above: only the exact tag
        // "layout/item_user_list_0" produces an ItemUserListBindingImpl.
        case  LAYOUT_ITEMUSERLIST: {
          if("layout/item_user_list_0".equals(tag)) {
            return new ItemUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEPRODUCT: {
          if("layout/layout_live_product_0".equals(tag)) {
            return new LayoutLiveProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_product is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMORELIVE: {
          if("layout/layout_more_live_0".equals(tag)) {
            return new LayoutMoreLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_more_live is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEMALTLOADMOREVIEW: {
          if("layout/live_malt_load_more_view_0".equals(tag)) {
            return new LiveMaltLoadMoreViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_malt_load_more_view is invalid. Received: " + tag);
        }
        // Last case, internal number 32. A higher value could only come from a put added to the
        // static block without a matching case, and would leave the switch and return null.
        case  LAYOUT_MALTLOADMOREVIEW: {
          if("layout/malt_load_more_view_0".equals(tag)) {
            return new MaltLoadMoreViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for malt_load_more_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id this mapper does not own, and for a known internal number that has
    // no case in the switch.
    return null;
  }

  /**
   * Variant that builds a binding over an array of root views, taking the tag from the first view
   * only. The switch below has no cases, so every call that passes the tag check returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method; a value of 0 skips the tag check and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only index 0 is inspected. A null element there throws NullPointerException on getTag, and
      // the other views' tags are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a known layout without a tag throws rather than returning
        // null.
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, control always leaves the switch and reaches the null return below,
      // whatever the tag is.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to this module's layout resource id. For example,
   * "layout/item_live_data_0" gives R.layout.item_live_data, while a tag of another module, or a
   * misspelled one, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so its table is not loaded by
    // such a call.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initialises InnerLayoutIdLookup and runs its static block, so all 32
    // entries are present before get sees the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when non-null, since unboxing null would throw. A missing tag
    // therefore becomes 0, the same value INTERNAL_LAYOUT_ID_LOOKUP gives for an unknown layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Answers the name of a binding variable id through InnerBrLookup. The id is used directly as
   * the key, with no range check before the lookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id other than 0 to 2 and 4 to 7, so callers must handle a
    // null name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new ArrayList of eight freshly built mappers on every call, matching the initial
   * capacity. Callers may change the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The first entry is the base adapters mapper of the androidx data binding library; the other
    // seven belong to modules whose classes this module references.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.biz.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.live_lib.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.live_ui.DataBinderMapperImpl());
    result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
    result.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
    // A module dependency with layouts of its own must be listed here too, or its mapper is not
    // reachable through this list.
    result.add(new com.calvomex.common_vm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding variable names by numeric id. Id 0 is "_all", and the rest are 1, 2 and 4 to 7. The
   * lookup is filled the first time convertBrIdToString reads it.
   */
  private static class InnerBrLookup {
    /**
     * SparseArray keeps its keys sorted, so the puts below may come in any order. The put of 7
     * before 2 still reads back correctly by key.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Ids and names are fixed pairs. Changing an id here changes what convertBrIdToString
      // reports for it, and a reused id replaces the earlier name.
      sKeys.put(0, "_all");
      sKeys.put(1, "onClickPresenter");
      sKeys.put(7, "libAppUtil");
      sKeys.put(2, "viewModel");
      sKeys.put(4, "onLongClickPresenter");
      sKeys.put(5, "model");
      sKeys.put(6, "isMySelf");
    }
  }

  /**
   * Tag-string to layout-resource table used only by getLayoutId. Being a nested class, it is
   * initialised on the first call that reaches its sKeys, not when DataBinderMapperImpl itself
   * loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Each key is the exact tag string that the matching switch case in getDataBinder compares
     * against. A tag accepted there also resolves here, and the reverse.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Values are R.layout ids, the same keys used in INTERNAL_LAYOUT_ID_LOOKUP. A result of
      // getLayoutId can therefore be passed back to getDataBinder as layoutId and reach the
      // matching case.
      sKeys.put("layout/activity_live_create_0", com.lornelio.malt.live_biz.R.layout.activity_live_create);
      sKeys.put("layout/activity_live_play_0", com.lornelio.malt.live_biz.R.layout.activity_live_play);
      sKeys.put("layout/activity_live_play_back_list_0", com.lornelio.malt.live_biz.R.layout.activity_live_play_back_list);
      sKeys.put("layout/activity_live_play_data_0", com.lornelio.malt.live_biz.R.layout.activity_live_play_data);
      sKeys.put("layout/activity_live_publish_0", com.lornelio.malt.live_biz.R.layout.activity_live_publish);
      sKeys.put("layout/activity_live_publish_finish_0", com.lornelio.malt.live_biz.R.layout.activity_live_publish_finish);
      sKeys.put("layout/activity_live_publish_public_ui_0", com.lornelio.malt.live_biz.R.layout.activity_live_publish_public_ui);
      sKeys.put("layout/activity_live_publish_ui_0", com.lornelio.malt.live_biz.R.layout.activity_live_publish_ui);
      sKeys.put("layout/activity_main_0", com.lornelio.malt.live_biz.R.layout.activity_main);
      sKeys.put("layout/activity_play_live_init_0", com.lornelio.malt.live_biz.R.layout.activity_play_live_init);
      sKeys.put("layout/activity_publish_live_init_0", com.lornelio.malt.live_biz.R.layout.activity_publish_live_init);
      sKeys.put("layout/dialog_live_more_0", com.lornelio.malt.live_biz.R.layout.dialog_live_more);
      sKeys.put("layout/dialog_live_user_detail_0", com.lornelio.malt.live_biz.R.layout.dialog_live_user_detail);
      sKeys.put("layout/dialog_live_user_list_0", com.lornelio.malt.live_biz.R.layout.dialog_live_user_list);
      sKeys.put("layout/fragment_live_play_data_0", com.lornelio.malt.live_biz.R.layout.fragment_live_play_data);
      sKeys.put("layout/include_live_create_content_h_0", com.lornelio.malt.live_biz.R.layout.include_live_create_content_h);
      sKeys.put("layout/include_live_create_content_v_0", com.lornelio.malt.live_biz.R.layout.include_live_create_content_v);
      sKeys.put("layout/include_live_dolu_actions_0", com.lornelio.malt.live_biz.R.layout.include_live_dolu_actions);
      sKeys.put("layout/include_live_dolu_title_0", com.lornelio.malt.live_biz.R.layout.include_live_dolu_title);
      sKeys.put("layout/include_live_empty_view_0", com.lornelio.malt.live_biz.R.layout.include_live_empty_view);
      sKeys.put("layout/include_live_error_page_0", com.lornelio.malt.live_biz.R.layout.include_live_error_page);
      sKeys.put("layout/include_live_play_public_full_ui_0", com.lornelio.malt.live_biz.R.layout.include_live_play_public_full_ui);
      sKeys.put("layout/include_start_live_0", com.lornelio.malt.live_biz.R.layout.include_start_live);
      sKeys.put("layout/item_live_data_0", com.lornelio.malt.live_biz.R.layout.item_live_data);
      sKeys.put("layout/item_live_play_back_label_0", com.lornelio.malt.live_biz.R.layout.item_live_play_back_label);
      sKeys.put("layout/item_live_play_back_v2_0", com.lornelio.malt.live_biz.R.layout.item_live_play_back_v2);
      sKeys.put("layout/item_resolution_dialog_0", com.lornelio.malt.live_biz.R.layout.item_resolution_dialog);
      sKeys.put("layout/item_user_list_0", com.lornelio.malt.live_biz.R.layout.item_user_list);
      sKeys.put("layout/layout_live_product_0", com.lornelio.malt.live_biz.R.layout.layout_live_product);
      sKeys.put("layout/layout_more_live_0", com.lornelio.malt.live_biz.R.layout.layout_more_live);
      sKeys.put("layout/live_malt_load_more_view_0", com.lornelio.malt.live_biz.R.layout.live_malt_load_more_view);
      // A duplicate tag key here would silently replace the earlier value through HashMap.put, so
      // each tag string must stay unique across all 32 entries.
      sKeys.put("layout/malt_load_more_view_0", com.lornelio.malt.live_biz.R.layout.malt_load_more_view);
    }
  }
}
