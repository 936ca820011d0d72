/*
 * Turns layout resource ids into binding objects for this module's two layouts. A layout id is
 * first mapped to a local number of 1 or 2. Then the root view's tag is checked against the one
 * accepted tag before the matching binding class is built. getLayoutId does the reverse, from tag
 * to layout id. convertBrIdToString names binding variable ids 0 to 5. collectDependencies lists
 * the mappers of the libraries this module uses.
 */
package com.lornelio.record;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.record.databinding.ActivityCommonPreviewPictureBindingImpl;
import com.lornelio.record.databinding.ItemSelectPreviewImageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of module com.lornelio.record: maps the tags of its 2 layouts to their bindings, and the mappers of the libraries it uses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout resource id to local number. SparseIntArray.get returns 0 for a missing key, so the
   * local numbers start at 1 and 0 means the layout is not one of these.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  private static final int LAYOUT_ACTIVITYCOMMONPREVIEWPICTURE = 1;

  private static final int LAYOUT_ITEMSELECTPREVIEWIMAGE = 2;

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.record.R.layout.activity_common_preview_picture, LAYOUT_ACTIVITYCOMMONPREVIEWPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.record.R.layout.item_select_preview_image, LAYOUT_ITEMSELECTPREVIEWIMAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts fall through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view of a known layout must carry a tag, or this throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMMONPREVIEWPICTURE: {
          // Only this exact tag is accepted. Any other tag throws IllegalArgumentException instead
          // of returning null.
          if ("layout/activity_common_preview_picture_0".equals(tag)) {
            return new ActivityCommonPreviewPictureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_preview_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTPREVIEWIMAGE: {
          if ("layout/item_select_preview_image_0".equals(tag)) {
            return new ItemSelectPreviewImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_select_preview_image is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty view array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For either known layout this only checks that the first view has a tag. It returns null in
    // every case.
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
    // A null tag gives 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // An unknown tag is not in the map and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 to 5 have names; SparseArray.get gives null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.biz.DataBinderMapperImpl());
    result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
    result.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Variable ids and their names; id 0 is "_all".
     */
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

  private static class InnerLayoutIdLookup {
    /**
     * Each accepted tag and its layout id, the reverse of the tag check in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_common_preview_picture_0", com.lornelio.record.R.layout.activity_common_preview_picture);
      sKeys.put("layout/item_select_preview_image_0", com.lornelio.record.R.layout.item_select_preview_image);
    }
  }
}
