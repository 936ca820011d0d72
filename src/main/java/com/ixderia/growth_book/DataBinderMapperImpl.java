/*
 * Maps this module's layout resource IDs and root-view tags to its data binding classes for the
 * androidx data binding framework. A static table turns each R.layout ID into a local number from
 * 1 to 21. getDataBinder switches on that number, requires the root view's tag to equal one exact
 * string for that layout, and constructs the matching BindingImpl. getLayoutId goes the other way,
 * from tag to resource ID, and convertBrIdToString names binding variable IDs. Anything not owned
 * here yields null or 0, and collectDependencies supplies other modules' mappers. Every table is
 * static, filled once when its class loads, then only read.
 */
package com.ixderia.growth_book;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.growth_book.databinding.ActAddPatchGrowAlbumBindingImpl;
import com.ixderia.growth_book.databinding.ActGrowthBookCommentListBindingImpl;
import com.ixderia.growth_book.databinding.ActGrowthCommentDetailBindingImpl;
import com.ixderia.growth_book.databinding.ActGrowthCommentEditBindingImpl;
import com.ixderia.growth_book.databinding.ActGrowthCommentNameEditBindingImpl;
import com.ixderia.growth_book.databinding.ActGrowthMineTeacherCommentEditBindingImpl;
import com.ixderia.growth_book.databinding.ActGrowthMineTeacherListBindingImpl;
import com.ixderia.growth_book.databinding.ActGrowthNameEditBindingImpl;
import com.ixderia.growth_book.databinding.ActPublishPatchGrowAlbumBindingImpl;
import com.ixderia.growth_book.databinding.DialogGrowthVoiceBindingImpl;
import com.ixderia.growth_book.databinding.IncludeGbSkuPickerBindingImpl;
import com.ixderia.growth_book.databinding.IncludeGrowthCommentVoiceBindingImpl;
import com.ixderia.growth_book.databinding.IncludeGrowthContentVoiceBindingImpl;
import com.ixderia.growth_book.databinding.IncludeSchoolYearPickerBindingImpl;
import com.ixderia.growth_book.databinding.ItemAlbumImageBindingImpl;
import com.ixderia.growth_book.databinding.ItemGrowthCommentBindingImpl;
import com.ixderia.growth_book.databinding.ItemGrowthMineTeacherBindingImpl;
import com.ixderia.growth_book.databinding.ItemPublishGrowthBabyBindingImpl;
import com.ixderia.growth_book.databinding.ItemPublishGrowthBabyVBindingImpl;
import com.ixderia.growth_book.databinding.RvIvContentPageBindingImpl;
import com.ixderia.growth_book.databinding.RvIvNormalPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and are all distinct, because 0 is what the lookup table
   * returns for an unknown resource ID. A new layout needs four things together: a new number
   * here, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and a tag entry in
   * InnerLayoutIdLookup. Without all of them it maps to null or throws.
   */
  private static final int LAYOUT_ACTADDPATCHGROWALBUM = 1;

  private static final int LAYOUT_ACTGROWTHBOOKCOMMENTLIST = 2;

  private static final int LAYOUT_ACTGROWTHCOMMENTDETAIL = 3;

  private static final int LAYOUT_ACTGROWTHCOMMENTEDIT = 4;

  private static final int LAYOUT_ACTGROWTHCOMMENTNAMEEDIT = 5;

  private static final int LAYOUT_ACTGROWTHMINETEACHERCOMMENTEDIT = 6;

  private static final int LAYOUT_ACTGROWTHMINETEACHERLIST = 7;

  private static final int LAYOUT_ACTGROWTHNAMEEDIT = 8;

  private static final int LAYOUT_ACTPUBLISHPATCHGROWALBUM = 9;

  private static final int LAYOUT_DIALOGGROWTHVOICE = 10;

  private static final int LAYOUT_INCLUDEGBSKUPICKER = 11;

  private static final int LAYOUT_INCLUDEGROWTHCOMMENTVOICE = 12;

  private static final int LAYOUT_INCLUDEGROWTHCONTENTVOICE = 13;

  private static final int LAYOUT_INCLUDESCHOOLYEARPICKER = 14;

  private static final int LAYOUT_ITEMALBUMIMAGE = 15;

  private static final int LAYOUT_ITEMGROWTHCOMMENT = 16;

  private static final int LAYOUT_ITEMGROWTHMINETEACHER = 17;

  private static final int LAYOUT_ITEMPUBLISHGROWTHBABY = 18;

  private static final int LAYOUT_ITEMPUBLISHGROWTHBABYV = 19;

  private static final int LAYOUT_RVIVCONTENTPAGE = 20;

  private static final int LAYOUT_RVIVNORMALPAGE = 21;

  /**
   * Keyed by R.layout resource ID and valued by the local numbers above; the capacity of 21
   * matches the 21 entries put in the static block below, so the array does not need to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Filled once at class load; both getDataBinder overloads treat a resource ID not put here as
    // belonging to some other module.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_add_patch_grow_album, LAYOUT_ACTADDPATCHGROWALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_growth_book_comment_list, LAYOUT_ACTGROWTHBOOKCOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_growth_comment_detail, LAYOUT_ACTGROWTHCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_growth_comment_edit, LAYOUT_ACTGROWTHCOMMENTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_growth_comment_name_edit, LAYOUT_ACTGROWTHCOMMENTNAMEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_growth_mine_teacher_comment_edit, LAYOUT_ACTGROWTHMINETEACHERCOMMENTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_growth_mine_teacher_list, LAYOUT_ACTGROWTHMINETEACHERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_growth_name_edit, LAYOUT_ACTGROWTHNAMEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_publish_patch_grow_album, LAYOUT_ACTPUBLISHPATCHGROWALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_growth_voice, LAYOUT_DIALOGGROWTHVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_gb_sku_picker, LAYOUT_INCLUDEGBSKUPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_growth_comment_voice, LAYOUT_INCLUDEGROWTHCOMMENTVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_growth_content_voice, LAYOUT_INCLUDEGROWTHCONTENTVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_school_year_picker, LAYOUT_INCLUDESCHOOLYEARPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_image, LAYOUT_ITEMALBUMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_growth_comment, LAYOUT_ITEMGROWTHCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_growth_mine_teacher, LAYOUT_ITEMGROWTHMINETEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_publish_growth_baby, LAYOUT_ITEMPUBLISHGROWTHBABY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_publish_growth_baby_v, LAYOUT_ITEMPUBLISHGROWTHBABYV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_content_page, LAYOUT_RVIVCONTENTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_normal_page, LAYOUT_RVIVNORMALPAGE);
  }

  /**
   * Builds the binding for a single root view: resource ID to local number, then a tag check, then
   * construction of the BindingImpl. Returns null when the resource ID is not one of this module's
   * layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an unknown layoutId gives 0 here rather
    // than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are this module's layouts; 0 skips straight to the final return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error, not a fall-through, since the tag
      // is what each case below verifies before building.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and either returns a new binding or throws; no
      // case falls through to the next.
      switch(localizedLayoutId) {
        // Example: layoutId R.layout.act_add_patch_grow_album maps to 1, so a root tagged
        // "layout/act_add_patch_grow_album_0" yields an ActAddPatchGrowAlbumBindingImpl built on
        // that view with the given component.
        case  LAYOUT_ACTADDPATCHGROWALBUM: {
          if ("layout/act_add_patch_grow_album_0".equals(tag)) {
            return new ActAddPatchGrowAlbumBindingImpl(component, view);
          }
          // A tag that differs in any way, even only in its suffix, fails the equals test and ends
          // here with the received tag in the message.
          throw new IllegalArgumentException("The tag for act_add_patch_grow_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTGROWTHBOOKCOMMENTLIST: {
          if ("layout/act_growth_book_comment_list_0".equals(tag)) {
            return new ActGrowthBookCommentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_growth_book_comment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTGROWTHCOMMENTDETAIL: {
          if ("layout/act_growth_comment_detail_0".equals(tag)) {
            return new ActGrowthCommentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_growth_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTGROWTHCOMMENTEDIT: {
          if ("layout/act_growth_comment_edit_0".equals(tag)) {
            return new ActGrowthCommentEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_growth_comment_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTGROWTHCOMMENTNAMEEDIT: {
          if ("layout/act_growth_comment_name_edit_0".equals(tag)) {
            return new ActGrowthCommentNameEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_growth_comment_name_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTGROWTHMINETEACHERCOMMENTEDIT: {
          if ("layout/act_growth_mine_teacher_comment_edit_0".equals(tag)) {
            return new ActGrowthMineTeacherCommentEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_growth_mine_teacher_comment_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTGROWTHMINETEACHERLIST: {
          if ("layout/act_growth_mine_teacher_list_0".equals(tag)) {
            return new ActGrowthMineTeacherListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_growth_mine_teacher_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTGROWTHNAMEEDIT: {
          if ("layout/act_growth_name_edit_0".equals(tag)) {
            return new ActGrowthNameEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_growth_name_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPUBLISHPATCHGROWALBUM: {
          if ("layout/act_publish_patch_grow_album_0".equals(tag)) {
            return new ActPublishPatchGrowAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_publish_patch_grow_album is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGROWTHVOICE: {
          if ("layout/dialog_growth_voice_0".equals(tag)) {
            return new DialogGrowthVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_growth_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEGBSKUPICKER: {
          if ("layout/include_gb_sku_picker_0".equals(tag)) {
            return new IncludeGbSkuPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_gb_sku_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEGROWTHCOMMENTVOICE: {
          if ("layout/include_growth_comment_voice_0".equals(tag)) {
            return new IncludeGrowthCommentVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_growth_comment_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEGROWTHCONTENTVOICE: {
          if ("layout/include_growth_content_voice_0".equals(tag)) {
            return new IncludeGrowthContentVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_growth_content_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESCHOOLYEARPICKER: {
          if ("layout/include_school_year_picker_0".equals(tag)) {
            return new IncludeSchoolYearPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_school_year_picker is invalid. Received: " + tag);
        }
        // Same pattern: R.layout.item_album_image maps to 15, and only the tag
        // "layout/item_album_image_0" builds an ItemAlbumImageBindingImpl.
        case  LAYOUT_ITEMALBUMIMAGE: {
          if ("layout/item_album_image_0".equals(tag)) {
            return new ItemAlbumImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROWTHCOMMENT: {
          if ("layout/item_growth_comment_0".equals(tag)) {
            return new ItemGrowthCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_growth_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROWTHMINETEACHER: {
          if ("layout/item_growth_mine_teacher_0".equals(tag)) {
            return new ItemGrowthMineTeacherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_growth_mine_teacher is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUBLISHGROWTHBABY: {
          if ("layout/item_publish_growth_baby_0".equals(tag)) {
            return new ItemPublishGrowthBabyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_publish_growth_baby is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUBLISHGROWTHBABYV: {
          if ("layout/item_publish_growth_baby_v_0".equals(tag)) {
            return new ItemPublishGrowthBabyVBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_publish_growth_baby_v is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVCONTENTPAGE: {
          if ("layout/rv_iv_content_page_0".equals(tag)) {
            return new RvIvContentPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_content_page is invalid. Received: " + tag);
        }
        // Local number 21 is the last case. A number with no case would fall out of the switch to
        // return null, but the lookup table above never produces one.
        case  LAYOUT_RVIVNORMALPAGE: {
          if ("layout/rv_iv_normal_page_0".equals(tag)) {
            return new RvIvNormalPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_normal_page is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload for an array of root views. It builds no binding for any input and returns null in
   * every case. Its only effect is to throw when a layout of this module arrives with an untagged
   * first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the rest of the array is not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a layout tag string back into its R.layout resource ID using InnerLayoutIdLookup, with 0
   * meaning the tag is not one of this module's. For example, "layout/rv_iv_normal_page_0" gives
   * R.layout.rv_iv_normal_page, while any other unlisted string gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first so a null tag returns 0 instead of being looked up.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer, mapped to 0 here so unboxing never sees null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable ID from InnerBrLookup, or null for any ID not
   * put there, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the other modules this one depends on. Their lookups complement this
   * one's, since this mapper answers null or 0 for layouts it does not own. Each call builds a
   * fresh list of new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 12 equals the twelve add calls below, so the list does not resize.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    // The first entry is the androidx data binding base adapters mapper; the rest come from other
    // modules and libraries the app uses.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.biz.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.live_biz.DataBinderMapperImpl());
    result.add(new com.lornelio.record.DataBinderMapperImpl());
    result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
    result.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
    result.add(new com.ixderia.growth_book_api.DataBinderMapperImpl());
    result.add(new com.ixderia.module_data_statistics.DataBinderMapperImpl());
    result.add(new com.ixderia.module_data_statistics_api.DataBinderMapperImpl());
    result.add(new com.ixderia.qiyu_service.DataBinderMapperImpl());
    result.add(new com.ixderia.qiyu_service_api.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of binding variable IDs used by convertBrIdToString; as a nested static class,
   * its table is filled only when first touched.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 8 leaves room for the seven entries below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Keys need not be put in order, because SparseArray keeps its keys sorted, so putting 4
      // after 7 still lands it in place.
      sKeys.put(0, "_all");
      sKeys.put(1, "onClickPresenter");
      sKeys.put(2, "viewModel");
      sKeys.put(5, "model");
      sKeys.put(6, "isMySelf");
      sKeys.put(7, "libAppUtil");
      sKeys.put(4, "onLongClickPresenter");
    }
  }

  /**
   * Maps tag strings to R.layout resource IDs for getLayoutId, the reverse of the tag checks in
   * getDataBinder. Each key must equal, character for character, the string its switch case
   * compares against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 21 is an initial capacity, rounded up to a table of 32 slots, which holds these 21 entries
     * without resizing at the default load factor.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // The qualified R class is this module's, so these values are the same R.layout IDs used as
      // keys in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/act_add_patch_grow_album_0", com.ixderia.growth_book.R.layout.act_add_patch_grow_album);
      sKeys.put("layout/act_growth_book_comment_list_0", com.ixderia.growth_book.R.layout.act_growth_book_comment_list);
      sKeys.put("layout/act_growth_comment_detail_0", com.ixderia.growth_book.R.layout.act_growth_comment_detail);
      sKeys.put("layout/act_growth_comment_edit_0", com.ixderia.growth_book.R.layout.act_growth_comment_edit);
      sKeys.put("layout/act_growth_comment_name_edit_0", com.ixderia.growth_book.R.layout.act_growth_comment_name_edit);
      sKeys.put("layout/act_growth_mine_teacher_comment_edit_0", com.ixderia.growth_book.R.layout.act_growth_mine_teacher_comment_edit);
      sKeys.put("layout/act_growth_mine_teacher_list_0", com.ixderia.growth_book.R.layout.act_growth_mine_teacher_list);
      sKeys.put("layout/act_growth_name_edit_0", com.ixderia.growth_book.R.layout.act_growth_name_edit);
      sKeys.put("layout/act_publish_patch_grow_album_0", com.ixderia.growth_book.R.layout.act_publish_patch_grow_album);
      sKeys.put("layout/dialog_growth_voice_0", com.ixderia.growth_book.R.layout.dialog_growth_voice);
      sKeys.put("layout/include_gb_sku_picker_0", com.ixderia.growth_book.R.layout.include_gb_sku_picker);
      sKeys.put("layout/include_growth_comment_voice_0", com.ixderia.growth_book.R.layout.include_growth_comment_voice);
      sKeys.put("layout/include_growth_content_voice_0", com.ixderia.growth_book.R.layout.include_growth_content_voice);
      sKeys.put("layout/include_school_year_picker_0", com.ixderia.growth_book.R.layout.include_school_year_picker);
      sKeys.put("layout/item_album_image_0", com.ixderia.growth_book.R.layout.item_album_image);
      sKeys.put("layout/item_growth_comment_0", com.ixderia.growth_book.R.layout.item_growth_comment);
      sKeys.put("layout/item_growth_mine_teacher_0", com.ixderia.growth_book.R.layout.item_growth_mine_teacher);
      sKeys.put("layout/item_publish_growth_baby_0", com.ixderia.growth_book.R.layout.item_publish_growth_baby);
      sKeys.put("layout/item_publish_growth_baby_v_0", com.ixderia.growth_book.R.layout.item_publish_growth_baby_v);
      sKeys.put("layout/rv_iv_content_page_0", com.ixderia.growth_book.R.layout.rv_iv_content_page);
      sKeys.put("layout/rv_iv_normal_page_0", com.ixderia.growth_book.R.layout.rv_iv_normal_page);
    }
  }
}
