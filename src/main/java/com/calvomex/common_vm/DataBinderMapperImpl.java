/*
 * Maps this module's data-binding layouts to their binding classes and back. getDataBinder turns a
 * framework layout resource id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, checks
 * that the root view's tag names the same layout, and constructs the matching binding. getLayoutId
 * goes the other way, from a tag string to the resource id, and convertBrIdToString turns a
 * binding variable id into its name. The local-id constants, the resource-to-local map, the switch
 * cases and the tag-to-resource map all cover the same eighteen layouts and must be edited
 * together. collectDependencies lists the mappers of the library modules this one builds on.
 */
package com.calvomex.common_vm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvomex.common_vm.databinding.IncludeWaterFallsCommonBrowseLayoutVmBindingImpl;
import com.calvomex.common_vm.databinding.IncludeWaterFallsCommonContentUserinfoPraiseLayoutVmBindingImpl;
import com.calvomex.common_vm.databinding.LayoutWaterFallsArticleEvaluateVmBindingImpl;
import com.calvomex.common_vm.databinding.LayoutWaterFallsArticleVmBindingImpl;
import com.calvomex.common_vm.databinding.LayoutWaterFallsCourseVmBindingImpl;
import com.calvomex.common_vm.databinding.LayoutWaterFallsImageDoubleVmBindingImpl;
import com.calvomex.common_vm.databinding.LayoutWaterFallsTapeVmBindingImpl;
import com.calvomex.common_vm.databinding.LayoutWaterFallsVideoVmBindingImpl;
import com.calvomex.common_vm.databinding.RvItemTopicRankBindingImpl;
import com.calvomex.common_vm.databinding.RvItemTopicRankChildBindingImpl;
import com.calvomex.common_vm.databinding.RvIvEmptyViewBindingImpl;
import com.calvomex.common_vm.databinding.RvIvGlobalSearchDuoxueBindingImpl;
import com.calvomex.common_vm.databinding.RvIvGlobalSearchGoodsBindingImpl;
import com.calvomex.common_vm.databinding.RvIvLocStoreBindingImpl;
import com.calvomex.common_vm.databinding.RvIvMoreRecommendBindingImpl;
import com.calvomex.common_vm.databinding.RvIvPublicTopicBindingImpl;
import com.calvomex.common_vm.databinding.RvIvTecCircleSearchingBindingImpl;
import com.calvomex.common_vm.databinding.RvSubjectEmptyViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once, so any instance serves any
 * number of lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Local ids run from 1 to 18, one per layout; they must stay distinct and above zero, because
   * getDataBinder reads 0 from the lookup as a layout this mapper does not own.
   */
  private static final int LAYOUT_INCLUDEWATERFALLSCOMMONBROWSELAYOUTVM = 1;

  private static final int LAYOUT_INCLUDEWATERFALLSCOMMONCONTENTUSERINFOPRAISELAYOUTVM = 2;

  private static final int LAYOUT_LAYOUTWATERFALLSARTICLEEVALUATEVM = 3;

  private static final int LAYOUT_LAYOUTWATERFALLSARTICLEVM = 4;

  private static final int LAYOUT_LAYOUTWATERFALLSCOURSEVM = 5;

  private static final int LAYOUT_LAYOUTWATERFALLSIMAGEDOUBLEVM = 6;

  private static final int LAYOUT_LAYOUTWATERFALLSTAPEVM = 7;

  private static final int LAYOUT_LAYOUTWATERFALLSVIDEOVM = 8;

  private static final int LAYOUT_RVITEMTOPICRANK = 9;

  private static final int LAYOUT_RVITEMTOPICRANKCHILD = 10;

  private static final int LAYOUT_RVIVEMPTYVIEW = 11;

  private static final int LAYOUT_RVIVGLOBALSEARCHDUOXUE = 12;

  private static final int LAYOUT_RVIVGLOBALSEARCHGOODS = 13;

  private static final int LAYOUT_RVIVLOCSTORE = 14;

  private static final int LAYOUT_RVIVMORERECOMMEND = 15;

  private static final int LAYOUT_RVIVPUBLICTOPIC = 16;

  private static final int LAYOUT_RVIVTECCIRCLESEARCHING = 17;

  private static final int LAYOUT_RVSUBJECTEMPTYVIEW = 18;

  /**
   * Maps an R.layout resource id to its local id; SparseIntArray.get returns 0 for a key it
   * doesn't hold, which is why no local id uses 0. The 18 is the initial capacity, matching the
   * entry count.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // A layout added here also needs a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup; without the case its local id falls through the switch and the method
    // returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_water_falls_common_browse_layout_vm, LAYOUT_INCLUDEWATERFALLSCOMMONBROWSELAYOUTVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_water_falls_common_content_userinfo_praise_layout_vm, LAYOUT_INCLUDEWATERFALLSCOMMONCONTENTUSERINFOPRAISELAYOUTVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_water_falls_article_evaluate_vm, LAYOUT_LAYOUTWATERFALLSARTICLEEVALUATEVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_water_falls_article_vm, LAYOUT_LAYOUTWATERFALLSARTICLEVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_water_falls_course_vm, LAYOUT_LAYOUTWATERFALLSCOURSEVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_water_falls_image_double_vm, LAYOUT_LAYOUTWATERFALLSIMAGEDOUBLEVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_water_falls_tape_vm, LAYOUT_LAYOUTWATERFALLSTAPEVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_water_falls_video_vm, LAYOUT_LAYOUTWATERFALLSVIDEOVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_topic_rank, LAYOUT_RVITEMTOPICRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_topic_rank_child, LAYOUT_RVITEMTOPICRANKCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_empty_view, LAYOUT_RVIVEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_global_search_duoxue, LAYOUT_RVIVGLOBALSEARCHDUOXUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_global_search_goods, LAYOUT_RVIVGLOBALSEARCHGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_loc_store, LAYOUT_RVIVLOCSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_more_recommend, LAYOUT_RVIVMORERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_public_topic, LAYOUT_RVIVPUBLICTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_tec_circle_searching, LAYOUT_RVIVTECCIRCLESEARCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_subject_empty_view, LAYOUT_RVSUBJECTEMPTYVIEW);
  }

  /**
   * Builds the binding for a single-root layout. Example: R.layout.rv_iv_loc_store maps to 14, the
   * view's tag must be exactly "layout/rv_iv_loc_store_0", and a RvIvLocStoreBindingImpl is
   * returned; a layout id unknown here maps to 0 and yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only for layouts this mapper owns; an untagged root for any of them
      // throws before the switch, so it fails at once instead of getting a mismatched binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact string and on a mismatch throws
      // IllegalArgumentException naming the layout and the received tag, e.g. a view tagged
      // "layout/rv_iv_empty_view_0" passed with R.layout.rv_iv_loc_store.
      switch(localizedLayoutId) {
        case  LAYOUT_INCLUDEWATERFALLSCOMMONBROWSELAYOUTVM: {
          if ("layout/include_water_falls_common_browse_layout_vm_0".equals(tag)) {
            return new IncludeWaterFallsCommonBrowseLayoutVmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_water_falls_common_browse_layout_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEWATERFALLSCOMMONCONTENTUSERINFOPRAISELAYOUTVM: {
          if ("layout/include_water_falls_common_content_userinfo_praise_layout_vm_0".equals(tag)) {
            return new IncludeWaterFallsCommonContentUserinfoPraiseLayoutVmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_water_falls_common_content_userinfo_praise_layout_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWATERFALLSARTICLEEVALUATEVM: {
          if ("layout/layout_water_falls_article_evaluate_vm_0".equals(tag)) {
            return new LayoutWaterFallsArticleEvaluateVmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_water_falls_article_evaluate_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWATERFALLSARTICLEVM: {
          if ("layout/layout_water_falls_article_vm_0".equals(tag)) {
            return new LayoutWaterFallsArticleVmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_water_falls_article_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWATERFALLSCOURSEVM: {
          if ("layout/layout_water_falls_course_vm_0".equals(tag)) {
            return new LayoutWaterFallsCourseVmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_water_falls_course_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWATERFALLSIMAGEDOUBLEVM: {
          if ("layout/layout_water_falls_image_double_vm_0".equals(tag)) {
            return new LayoutWaterFallsImageDoubleVmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_water_falls_image_double_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWATERFALLSTAPEVM: {
          if ("layout/layout_water_falls_tape_vm_0".equals(tag)) {
            return new LayoutWaterFallsTapeVmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_water_falls_tape_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWATERFALLSVIDEOVM: {
          if ("layout/layout_water_falls_video_vm_0".equals(tag)) {
            return new LayoutWaterFallsVideoVmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_water_falls_video_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMTOPICRANK: {
          if ("layout/rv_item_topic_rank_0".equals(tag)) {
            return new RvItemTopicRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_topic_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMTOPICRANKCHILD: {
          if ("layout/rv_item_topic_rank_child_0".equals(tag)) {
            return new RvItemTopicRankChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_topic_rank_child is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVEMPTYVIEW: {
          if ("layout/rv_iv_empty_view_0".equals(tag)) {
            return new RvIvEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVGLOBALSEARCHDUOXUE: {
          if ("layout/rv_iv_global_search_duoxue_0".equals(tag)) {
            return new RvIvGlobalSearchDuoxueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_global_search_duoxue is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVGLOBALSEARCHGOODS: {
          if ("layout/rv_iv_global_search_goods_0".equals(tag)) {
            return new RvIvGlobalSearchGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_global_search_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVLOCSTORE: {
          if ("layout/rv_iv_loc_store_0".equals(tag)) {
            return new RvIvLocStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_loc_store is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVMORERECOMMEND: {
          if ("layout/rv_iv_more_recommend_0".equals(tag)) {
            return new RvIvMoreRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_more_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVPUBLICTOPIC: {
          if ("layout/rv_iv_public_topic_0".equals(tag)) {
            return new RvIvPublicTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_public_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVTECCIRCLESEARCHING: {
          if ("layout/rv_iv_tec_circle_searching_0".equals(tag)) {
            return new RvIvTecCircleSearchingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_tec_circle_searching is invalid. Received: " + tag);
        }
        case  LAYOUT_RVSUBJECTEMPTYVIEW: {
          if ("layout/rv_subject_empty_view_0".equals(tag)) {
            return new RvSubjectEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_subject_empty_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id maps to 0 here, or to a local id with no case.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array returns null at once; for a layout owned here a null
   * tag on the first view throws; every other path returns null, since no case here builds a
   * binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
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
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/rv_iv_empty_view_0" returns R.layout.rv_iv_empty_view; a string not in the
    // table, such as the same name without the _0 suffix, gets null from the map and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so an id such as 3 yields null rather
    // than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a fresh list on each call with one mapper per library module; the 6 is only the
    // initial capacity and matches the six entries, which the caller receives in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.biz.DataBinderMapperImpl());
    result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
    result.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
    result.add(new com.ixderia.module_data_statistics.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder: by Java's class-initialization rules its table is built the first time sKeys is
   * read, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // The ids are 0, 1, 2 and 4. The 5 above is only an initial capacity.
      sKeys.put(0, "_all");
      // Keys are put out of numeric order; SparseArray keeps its keys sorted, so insertion order
      // has no effect on lookups.
      sKeys.put(2, "viewModel");
      sKeys.put(4, "onLongClickPresenter");
      sKeys.put(1, "onClickPresenter");
    }
  }

  /**
   * Same lazy holder for the tag-to-resource map; its keys are the exact tag strings getDataBinder
   * compares against, so renaming a layout means changing both places.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/include_water_falls_common_browse_layout_vm_0", R.layout.include_water_falls_common_browse_layout_vm);
      sKeys.put("layout/include_water_falls_common_content_userinfo_praise_layout_vm_0", R.layout.include_water_falls_common_content_userinfo_praise_layout_vm);
      sKeys.put("layout/layout_water_falls_article_evaluate_vm_0", R.layout.layout_water_falls_article_evaluate_vm);
      sKeys.put("layout/layout_water_falls_article_vm_0", R.layout.layout_water_falls_article_vm);
      sKeys.put("layout/layout_water_falls_course_vm_0", R.layout.layout_water_falls_course_vm);
      sKeys.put("layout/layout_water_falls_image_double_vm_0", R.layout.layout_water_falls_image_double_vm);
      sKeys.put("layout/layout_water_falls_tape_vm_0", R.layout.layout_water_falls_tape_vm);
      sKeys.put("layout/layout_water_falls_video_vm_0", R.layout.layout_water_falls_video_vm);
      sKeys.put("layout/rv_item_topic_rank_0", R.layout.rv_item_topic_rank);
      sKeys.put("layout/rv_item_topic_rank_child_0", R.layout.rv_item_topic_rank_child);
      sKeys.put("layout/rv_iv_empty_view_0", R.layout.rv_iv_empty_view);
      sKeys.put("layout/rv_iv_global_search_duoxue_0", R.layout.rv_iv_global_search_duoxue);
      sKeys.put("layout/rv_iv_global_search_goods_0", R.layout.rv_iv_global_search_goods);
      sKeys.put("layout/rv_iv_loc_store_0", R.layout.rv_iv_loc_store);
      sKeys.put("layout/rv_iv_more_recommend_0", R.layout.rv_iv_more_recommend);
      sKeys.put("layout/rv_iv_public_topic_0", R.layout.rv_iv_public_topic);
      sKeys.put("layout/rv_iv_tec_circle_searching_0", R.layout.rv_iv_tec_circle_searching);
      sKeys.put("layout/rv_subject_empty_view_0", R.layout.rv_subject_empty_view);
    }
  }
}
