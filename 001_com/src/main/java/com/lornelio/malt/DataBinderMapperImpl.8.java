package com.lornelio.malt;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lornelio.malt.databinding.RvIvSmallTargetAddFeedBindingImpl;
import com.lornelio.malt.databinding.RvIvSmallTargetFeedHeaderBindingImpl;
import com.lornelio.malt.databinding.RvIvSmallTargetFeedImageBindingImpl;
import com.lornelio.malt.databinding.RvIvSmallTargetFeedUpgradeBindingImpl;
import com.lornelio.malt.databinding.RvIvSmallTargetFeedVideoBindingImpl;
import com.lornelio.malt.databinding.RvIvSpreadSubjetListBindingImpl;
import com.lornelio.malt.databinding.RvIvStudent4GradeInfoBindingImpl;
import com.lornelio.malt.databinding.RvIvStudentInfoBindingImpl;
import com.lornelio.malt.databinding.RvIvStudentVisibleInfoBindingImpl;
import com.lornelio.malt.databinding.RvIvTeacherGradeBindingImpl;
import com.lornelio.malt.databinding.RvIvTeacherInfoBindingImpl;
import com.lornelio.malt.databinding.RvIvTeacherInstitutionBindingImpl;
import com.lornelio.malt.databinding.RvIvTeacherSchoolBindingImpl;
import com.lornelio.malt.databinding.RvIvTeacherTitleBindingImpl;
import com.lornelio.malt.databinding.RvIvThirdPartyAdContainerBindingImpl;
import com.lornelio.malt.databinding.RvIvTrackIndexOfFeedBindingImpl;
import com.lornelio.malt.databinding.RvIvTransferRecordBindingImpl;
import com.lornelio.malt.databinding.RvIvTransferSchoolInfoBindingImpl;
import com.lornelio.malt.databinding.RvIvUserAlbumInfoBindingImpl;
import com.lornelio.malt.databinding.RvIvUserAvatarBindingImpl;
import com.lornelio.malt.databinding.RvIvUserBabyBindingImpl;
import com.lornelio.malt.databinding.RvIvVisibleInfoBindingImpl;
import com.lornelio.malt.databinding.TeacherCircleTopViewBindingImpl;
import com.lornelio.malt.databinding.ViewHeadForTopicJoinListBindingImpl;
import com.lornelio.malt.databinding.ViewHeadForTopicSquareBindingImpl;
import com.lornelio.malt.databinding.ViewHeadForTopicSquareItemBindingImpl;
import com.lornelio.malt.databinding.ViewHeadForTopicSquareItemMoreBindingImpl;
import com.lornelio.malt.databinding.ViewHeadForTopicSquareTitleBindingImpl;
import com.lornelio.malt.databinding.VpIvFullImageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves layouts of this package to their binding classes. Resource ids are first mapped to
 * compact local ids, and a switch on those ids then picks the binding class, in blocks of 50 per
 * helper method.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The first local id handled by helper 6, since (301 - 1) / 50 = 6. The other cases in that
   * helper use the literal ids 302 to 329 that follow it.
   */
  private static final int LAYOUT_RVIVSMALLTARGETADDFEED = 301;

  /**
   * Maps a resource layout id to a local id from 1 to 329. The initial capacity matches those 329
   * entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(329);

  /**
   * Builds the binding for local ids 301 to 329. The view tag must exactly equal "layout/<name>_0"
   * for the matching layout, and any other tag throws. An id with no case here returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_RVIVSMALLTARGETADDFEED: {
        // The literal is the receiver of equals, so a tag that is not a String fails the match
        // instead of throwing ClassCastException. The caller has already rejected a null tag.
        if ("layout/rv_iv_small_target_add_feed_0".equals(tag)) {
          return new RvIvSmallTargetAddFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_small_target_add_feed is invalid. Received: " + tag);
      }
      case  302: {
        if ("layout/rv_iv_small_target_feed_header_0".equals(tag)) {
          return new RvIvSmallTargetFeedHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_small_target_feed_header is invalid. Received: " + tag);
      }
      case  303: {
        if ("layout/rv_iv_small_target_feed_image_0".equals(tag)) {
          return new RvIvSmallTargetFeedImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_small_target_feed_image is invalid. Received: " + tag);
      }
      case  304: {
        if ("layout/rv_iv_small_target_feed_upgrade_0".equals(tag)) {
          return new RvIvSmallTargetFeedUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_small_target_feed_upgrade is invalid. Received: " + tag);
      }
      case  305: {
        if ("layout/rv_iv_small_target_feed_video_0".equals(tag)) {
          return new RvIvSmallTargetFeedVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_small_target_feed_video is invalid. Received: " + tag);
      }
      case  306: {
        if ("layout/rv_iv_spread_subjet_list_0".equals(tag)) {
          return new RvIvSpreadSubjetListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_spread_subjet_list is invalid. Received: " + tag);
      }
      case  307: {
        if ("layout/rv_iv_student_4_grade_info_0".equals(tag)) {
          return new RvIvStudent4GradeInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_student_4_grade_info is invalid. Received: " + tag);
      }
      case  308: {
        if ("layout/rv_iv_student_info_0".equals(tag)) {
          return new RvIvStudentInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_student_info is invalid. Received: " + tag);
      }
      case  309: {
        if ("layout/rv_iv_student_visible_info_0".equals(tag)) {
          return new RvIvStudentVisibleInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_student_visible_info is invalid. Received: " + tag);
      }
      case  310: {
        if ("layout/rv_iv_teacher_grade_0".equals(tag)) {
          return new RvIvTeacherGradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_teacher_grade is invalid. Received: " + tag);
      }
      case  311: {
        if ("layout/rv_iv_teacher_info_0".equals(tag)) {
          return new RvIvTeacherInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_teacher_info is invalid. Received: " + tag);
      }
      case  312: {
        if ("layout/rv_iv_teacher_institution_0".equals(tag)) {
          return new RvIvTeacherInstitutionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_teacher_institution is invalid. Received: " + tag);
      }
      case  313: {
        if ("layout/rv_iv_teacher_school_0".equals(tag)) {
          return new RvIvTeacherSchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_teacher_school is invalid. Received: " + tag);
      }
      case  314: {
        if ("layout/rv_iv_teacher_title_0".equals(tag)) {
          return new RvIvTeacherTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_teacher_title is invalid. Received: " + tag);
      }
      case  315: {
        if ("layout/rv_iv_third_party_ad_container_0".equals(tag)) {
          return new RvIvThirdPartyAdContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_third_party_ad_container is invalid. Received: " + tag);
      }
      case  316: {
        if ("layout/rv_iv_track_index_of_feed_0".equals(tag)) {
          return new RvIvTrackIndexOfFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_track_index_of_feed is invalid. Received: " + tag);
      }
      case  317: {
        if ("layout/rv_iv_transfer_record_0".equals(tag)) {
          return new RvIvTransferRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_transfer_record is invalid. Received: " + tag);
      }
      case  318: {
        if ("layout/rv_iv_transfer_school_info_0".equals(tag)) {
          return new RvIvTransferSchoolInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_transfer_school_info is invalid. Received: " + tag);
      }
      case  319: {
        if ("layout/rv_iv_user_album_info_0".equals(tag)) {
          return new RvIvUserAlbumInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_user_album_info is invalid. Received: " + tag);
      }
      case  320: {
        if ("layout/rv_iv_user_avatar_0".equals(tag)) {
          return new RvIvUserAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_user_avatar is invalid. Received: " + tag);
      }
      case  321: {
        if ("layout/rv_iv_user_baby_0".equals(tag)) {
          return new RvIvUserBabyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_user_baby is invalid. Received: " + tag);
      }
      case  322: {
        if ("layout/rv_iv_visible_info_0".equals(tag)) {
          return new RvIvVisibleInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_visible_info is invalid. Received: " + tag);
      }
      case  323: {
        if ("layout/teacher_circle_top_view_0".equals(tag)) {
          return new TeacherCircleTopViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for teacher_circle_top_view is invalid. Received: " + tag);
      }
      case  324: {
        if ("layout/view_head_for_topic_join_list_0".equals(tag)) {
          return new ViewHeadForTopicJoinListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_head_for_topic_join_list is invalid. Received: " + tag);
      }
      case  325: {
        if ("layout/view_head_for_topic_square_0".equals(tag)) {
          return new ViewHeadForTopicSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_head_for_topic_square is invalid. Received: " + tag);
      }
      case  326: {
        if ("layout/view_head_for_topic_square_item_0".equals(tag)) {
          return new ViewHeadForTopicSquareItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_head_for_topic_square_item is invalid. Received: " + tag);
      }
      case  327: {
        if ("layout/view_head_for_topic_square_item_more_0".equals(tag)) {
          return new ViewHeadForTopicSquareItemMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_head_for_topic_square_item_more is invalid. Received: " + tag);
      }
      case  328: {
        if ("layout/view_head_for_topic_square_title_0".equals(tag)) {
          return new ViewHeadForTopicSquareTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_head_for_topic_square_title is invalid. Received: " + tag);
      }
      case  329: {
        if ("layout/vp_iv_full_image_0".equals(tag)) {
          return new VpIvFullImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vp_iv_full_image is invalid. Received: " + tag);
      }
    }
    // The switch covers only ids 301 to 329. Any other id reaching this helper returns null rather
    // than throwing.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource layout id into this mapper's local id, in the range 1 to 329.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for a key it does not hold, so 0 means the layout belongs to no
    // layout in this table. Local ids start at 1 for that reason.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is a hard error, raised before any dispatch. An
      // unknown layout never reaches this check.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in blocks of 50 ids per helper method
      switch((localizedLayoutId - 1) / 50) {
        // localizedLayoutId is 1-based, so 1 is subtracted before dividing by 50. For example, 50
        // gives 49 / 50 = 0 and goes to helper 0, 51 goes to helper 1, and 301 gives 300 / 50 = 6
        // and goes to helper 6. A new block of 50 ids needs its own case here, or its layouts fall
        // through to a null return.
        case 0:
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        case 1:
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        case 2:
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        case 3:
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        case 4:
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        case 5:
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        case 6:
          return internalGetViewDataBinding6(component, view, localizedLayoutId, tag);
      }
    }
    // Returned both for layouts this mapper does not know and for local ids above 350, which no
    // case covers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the rest of the array is never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload never builds a binding, even for
    // a known layout with a tagged view.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets the same answer as an unknown tag: 0, which means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps an absent key from being unboxed, and 0 keeps the "no layout" meaning
    // used by getDataBinder.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 42 matches the number of mappers added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(42);
    // Each dependency mapper is a fresh instance on every call. The list order is the order in
    // which callers receive them.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.biz.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.listen.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.live_biz.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.upload.DataBinderMapperImpl());
    result.add(new com.lornelio.record.DataBinderMapperImpl());
    result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
    result.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
    result.add(new com.calvomex.common_vm.DataBinderMapperImpl());
    result.add(new com.ixderia.article.DataBinderMapperImpl());
    result.add(new com.ixderia.article_api.DataBinderMapperImpl());
    result.add(new com.ixderia.growth_book.DataBinderMapperImpl());
    result.add(new com.ixderia.growth_book_api.DataBinderMapperImpl());
    result.add(new com.ixderia.module_data_statistics.DataBinderMapperImpl());
    result.add(new com.ixderia.module_data_statistics_api.DataBinderMapperImpl());
    result.add(new com.ixderia.module_dooby_ai.DataBinderMapperImpl());
    result.add(new com.ixderia.module_dooby_ai_api.DataBinderMapperImpl());
    result.add(new com.ixderia.module_im.DataBinderMapperImpl());
    result.add(new com.ixderia.module_im_api.DataBinderMapperImpl());
    result.add(new com.ixderia.module_share.DataBinderMapperImpl());
    result.add(new com.ixderia.module_test.DataBinderMapperImpl());
    result.add(new com.ixderia.module_test_api.DataBinderMapperImpl());
    result.add(new com.ixderia.notice.DataBinderMapperImpl());
    result.add(new com.ixderia.notice_api.DataBinderMapperImpl());
    result.add(new com.ixderia.parent_child_punch.DataBinderMapperImpl());
    result.add(new com.ixderia.parent_child_punch_api.DataBinderMapperImpl());
    result.add(new com.ixderia.parent_child_punch_b_api.DataBinderMapperImpl());
    result.add(new com.ixderia.parent_child_punch_c.DataBinderMapperImpl());
    result.add(new com.ixderia.parent_child_punch_c_api.DataBinderMapperImpl());
    result.add(new com.ixderia.plugin_other.DataBinderMapperImpl());
    result.add(new com.ixderia.plugin_other_api.DataBinderMapperImpl());
    result.add(new com.ixderia.publish.DataBinderMapperImpl());
    result.add(new com.ixderia.publish_api.DataBinderMapperImpl());
    result.add(new com.ixderia.qiyu_service.DataBinderMapperImpl());
    result.add(new com.ixderia.qiyu_service_api.DataBinderMapperImpl());
    result.add(new com.ixderia.search.DataBinderMapperImpl());
    result.add(new com.ixderia.search_api.DataBinderMapperImpl());
    result.add(new com.ixderia.small_target.DataBinderMapperImpl());
    result.add(new com.ixderia.small_target_api.DataBinderMapperImpl());
    result.add(new com.ixderia.small_target_punch.DataBinderMapperImpl());
    result.add(new com.ixderia.small_target_punch_api.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps a layout tag string to its resource layout id for getLayoutId. The initial capacity
     * matches the 329 layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(329);
  }
}
