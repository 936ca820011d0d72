/*
 * Creates the data binding objects for the eight layouts of this module. getDataBinder turns an
 * Android layout resource id into a local index from 1 to 8. It checks that the root view's tag is
 * "layout/<name>_0" and then builds the matching BindingImpl. It returns null for layouts it does
 * not know and throws for a missing or mismatched tag. getLayoutId goes the other way, from tag to
 * resource id, and convertBrIdToString names BR ids. collectDependencies lists the nine other
 * mappers consulted alongside this one.
 */
package com.ixderia.small_target_punch;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.small_target_punch.databinding.StActTargetPublishBindingImpl;
import com.ixderia.small_target_punch.databinding.StActTargetPunchBindingImpl;
import com.ixderia.small_target_punch.databinding.StDialogGifAnimationMedalBindingImpl;
import com.ixderia.small_target_punch.databinding.StLayoutTargetPublishContentBindingImpl;
import com.ixderia.small_target_punch.databinding.StLayoutTargetPublishFooterBindingImpl;
import com.ixderia.small_target_punch.databinding.StLayoutTargetPublishHeaderBindingImpl;
import com.ixderia.small_target_punch.databinding.StLayoutTargetPunchFooterBindingImpl;
import com.ixderia.small_target_punch.databinding.StPunchActivityMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because 0 is the value SparseIntArray returns for an unknown layout;
   * they must stay distinct and positive.
   */
  private static final int LAYOUT_STACTTARGETPUBLISH = 1;

  private static final int LAYOUT_STACTTARGETPUNCH = 2;

  private static final int LAYOUT_STDIALOGGIFANIMATIONMEDAL = 3;

  private static final int LAYOUT_STLAYOUTTARGETPUBLISHCONTENT = 4;

  private static final int LAYOUT_STLAYOUTTARGETPUBLISHFOOTER = 5;

  private static final int LAYOUT_STLAYOUTTARGETPUBLISHHEADER = 6;

  private static final int LAYOUT_STLAYOUTTARGETPUNCHFOOTER = 7;

  private static final int LAYOUT_STPUNCHACTIVITYMAIN = 8;

  /**
   * Translates a layout resource id to a local index, for example R.layout.st_act_target_punch to
   * 2; capacity 8 covers all entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.st_act_target_publish, LAYOUT_STACTTARGETPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.st_act_target_punch, LAYOUT_STACTTARGETPUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.st_dialog_gif_animation_medal, LAYOUT_STDIALOGGIFANIMATIONMEDAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.st_layout_target_publish_content, LAYOUT_STLAYOUTTARGETPUBLISHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.st_layout_target_publish_footer, LAYOUT_STLAYOUTTARGETPUBLISHFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.st_layout_target_publish_header, LAYOUT_STLAYOUTTARGETPUBLISHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.st_layout_target_punch_footer, LAYOUT_STLAYOUTTARGETPUNCHFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.st_punch_activity_main, LAYOUT_STPUNCHACTIVITYMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout that is not in the table yields 0, which skips the tag check and reaches the final
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag on a known layout throws a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the exact tag of its own layout with the "_0" suffix. Any other
        // tag, such as one from a different layout, throws IllegalArgumentException naming the
        // received tag.
        case  LAYOUT_STACTTARGETPUBLISH: {
          if ("layout/st_act_target_publish_0".equals(tag)) {
            return new StActTargetPublishBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for st_act_target_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_STACTTARGETPUNCH: {
          if ("layout/st_act_target_punch_0".equals(tag)) {
            return new StActTargetPunchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for st_act_target_punch is invalid. Received: " + tag);
        }
        case  LAYOUT_STDIALOGGIFANIMATIONMEDAL: {
          if ("layout/st_dialog_gif_animation_medal_0".equals(tag)) {
            return new StDialogGifAnimationMedalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for st_dialog_gif_animation_medal is invalid. Received: " + tag);
        }
        case  LAYOUT_STLAYOUTTARGETPUBLISHCONTENT: {
          if ("layout/st_layout_target_publish_content_0".equals(tag)) {
            return new StLayoutTargetPublishContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for st_layout_target_publish_content is invalid. Received: " + tag);
        }
        case  LAYOUT_STLAYOUTTARGETPUBLISHFOOTER: {
          if ("layout/st_layout_target_publish_footer_0".equals(tag)) {
            return new StLayoutTargetPublishFooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for st_layout_target_publish_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_STLAYOUTTARGETPUBLISHHEADER: {
          if ("layout/st_layout_target_publish_header_0".equals(tag)) {
            return new StLayoutTargetPublishHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for st_layout_target_publish_header is invalid. Received: " + tag);
        }
        case  LAYOUT_STLAYOUTTARGETPUNCHFOOTER: {
          if ("layout/st_layout_target_punch_footer_0".equals(tag)) {
            return new StLayoutTargetPunchFooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for st_layout_target_punch_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_STPUNCHACTIVITYMAIN: {
          if ("layout/st_punch_activity_main_0".equals(tag)) {
            return new StPunchActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for st_punch_activity_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts outside this module, letting the caller try other mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a non-null tag this overload returns null for every
      // layout, including the eight handled above. A null tag on a known layout still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0 rather than being passed to the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/st_punch_activity_main_0" gives its layout id; an unknown tag gives
    // null, which is returned as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids absent from the table, such as 3, return null; 5 returns "model".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.biz.DataBinderMapperImpl());
    result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
    result.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
    result.add(new com.ixderia.module_data_statistics.DataBinderMapperImpl());
    result.add(new com.ixderia.module_data_statistics_api.DataBinderMapperImpl());
    result.add(new com.ixderia.publish.DataBinderMapperImpl());
    result.add(new com.ixderia.small_target_punch_api.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The app's one BR numbering, as in the small_target_api mapper.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 3 has no entry here.
      sKeys.put(0, "_all");
        sKeys.put(4, "onLongClickPresenter");
        sKeys.put(1, "onClickPresenter");
        sKeys.put(2, "viewModel");
        sKeys.put(5, "model");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder checks, and the values are layout ids
     * from com.ixderia.small_target.R.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/st_act_target_publish_0", com.ixderia.small_target.R.layout.st_act_target_publish);
      sKeys.put("layout/st_act_target_punch_0", com.ixderia.small_target.R.layout.st_act_target_punch);
      sKeys.put("layout/st_dialog_gif_animation_medal_0", com.ixderia.small_target.R.layout.st_dialog_gif_animation_medal);
      sKeys.put("layout/st_layout_target_publish_content_0", com.ixderia.small_target.R.layout.st_layout_target_publish_content);
      sKeys.put("layout/st_layout_target_publish_footer_0", com.ixderia.small_target.R.layout.st_layout_target_publish_footer);
      sKeys.put("layout/st_layout_target_publish_header_0", com.ixderia.small_target.R.layout.st_layout_target_publish_header);
      sKeys.put("layout/st_layout_target_punch_footer_0", com.ixderia.small_target.R.layout.st_layout_target_punch_footer);
      sKeys.put("layout/st_punch_activity_main_0", com.ixderia.small_target.R.layout.st_punch_activity_main);
    }
  }
}
