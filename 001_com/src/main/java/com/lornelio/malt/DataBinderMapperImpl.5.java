package com.lornelio.malt;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lornelio.malt.databinding.ItemNoEvaluateBindingImpl;
import com.lornelio.malt.databinding.ItemParentChildPunchStatisticsDayCBindingImpl;
import com.lornelio.malt.databinding.ItemParentChildPunchStatisticsWeekCBindingImpl;
import com.lornelio.malt.databinding.ItemProductSelectBindingImpl;
import com.lornelio.malt.databinding.ItemPunchConfirmBindingImpl;
import com.lornelio.malt.databinding.ItemPunchGradeJoinBindingImpl;
import com.lornelio.malt.databinding.ItemPunchGradePublishBindingImpl;
import com.lornelio.malt.databinding.ItemPunchRankListBindingImpl;
import com.lornelio.malt.databinding.ItemRedPacketTradeDetailBindingImpl;
import com.lornelio.malt.databinding.ItemShopScopePublishBindingImpl;
import com.lornelio.malt.databinding.ItemTopicBindingImpl;
import com.lornelio.malt.databinding.LayoutDoluEvaluateBindingImpl;
import com.lornelio.malt.databinding.LayoutDoluEvaluateFloatViewBindingImpl;
import com.lornelio.malt.databinding.LayoutEvaluateHeaderBindingImpl;
import com.lornelio.malt.databinding.LayoutFullFeedSidebarBindingImpl;
import com.lornelio.malt.databinding.LayoutMyEmptyBindingImpl;
import com.lornelio.malt.databinding.LocalTopViewBindingImpl;
import com.lornelio.malt.databinding.MaltLoadMoreViewBindingImpl;
import com.lornelio.malt.databinding.MenuTabMyNewLeftLayoutBindingImpl;
import com.lornelio.malt.databinding.ParentChildInteractiveHeadviewBindingImpl;
import com.lornelio.malt.databinding.PicturePreview2BindingImpl;
import com.lornelio.malt.databinding.PublishHeaderLayoutBindingImpl;
import com.lornelio.malt.databinding.RvAttendSchoolBindingImpl;
import com.lornelio.malt.databinding.RvItemFeedBabyInfoBindingImpl;
import com.lornelio.malt.databinding.RvItemFeedGradeInfoBindingImpl;
import com.lornelio.malt.databinding.RvItemFeedSchoolInfoBindingImpl;
import com.lornelio.malt.databinding.RvItemMyFollow4cTopicBindingImpl;
import com.lornelio.malt.databinding.RvItemMyFollowBindingImpl;
import com.lornelio.malt.databinding.RvItemMyFollowChildBindingImpl;
import com.lornelio.malt.databinding.RvItemMyFollowParentBindingImpl;
import com.lornelio.malt.databinding.RvItemTopicUserJoinBindingImpl;
import com.lornelio.malt.databinding.RvIvAdImageFeedBindingImpl;
import com.lornelio.malt.databinding.RvIvAdJumpContentBindingImpl;
import com.lornelio.malt.databinding.RvIvAdVideoFeedBindingImpl;
import com.lornelio.malt.databinding.RvIvAddItemImageBindingImpl;
import com.lornelio.malt.databinding.RvIvAlbumFolderBindingImpl;
import com.lornelio.malt.databinding.RvIvAliyunAdContainerBindingImpl;
import com.lornelio.malt.databinding.RvIvAppBabyInfoBindingImpl;
import com.lornelio.malt.databinding.RvIvArticleIndexOfImageBindingImpl;
import com.lornelio.malt.databinding.RvIvAttendStatisticsSchoolBindingImpl;
import com.lornelio.malt.databinding.RvIvAttentionBabyBindingImpl;
import com.lornelio.malt.databinding.RvIvBabyGradeBindingImpl;
import com.lornelio.malt.databinding.RvIvBabyInfoBindingImpl;
import com.lornelio.malt.databinding.RvIvBabyLeaveRecordBindingImpl;
import com.lornelio.malt.databinding.RvIvBindInstitutionInfoBindingImpl;
import com.lornelio.malt.databinding.RvIvBlackListBindingImpl;
import com.lornelio.malt.databinding.RvIvCareerInfoBindingImpl;
import com.lornelio.malt.databinding.RvIvChooseGradeInvateFamilyBindingImpl;
import com.lornelio.malt.databinding.RvIvChooseGradeInvateParentBindingImpl;
import com.lornelio.malt.databinding.RvIvCloudPhotoHeaderBindingImpl;

/**
 * Maps a layout's internal id and the root view's tag to the binding class for that layout. This
 * part covers internal ids 151 through 200 only.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Returns a new binding for the view when internalId is in 151..200 and the tag matches that
   * id's layout. Returns null for any id outside that range, so a caller can try another range.
   * Throws IllegalArgumentException when the id is known but the tag does not match. A null result
   * therefore means "not handled here", while an exception means "handled here but the view is
   * wrong". Each call constructs a fresh binding, and nothing is cached or reused between calls.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The ids run without gaps and follow the layout names in alphabetical order. An id here must
    // come from the same numbering that produced internalId. Shifting or reusing a number would
    // pair a layout's tag with the wrong binding class, and every matching view would then throw.
    switch(internalId) {
      // The tag is compared by exact, case-sensitive string equality. It has no prefix or pattern
      // match, so a tag that differs only in its trailing "_0" part is rejected.
      case 151: {
        // The literal is the receiver of equals, so a null or non-String tag gives false rather
        // than a NullPointerException. Such a view falls through to the exception below.
        if ("layout/item_no_evaluate_0".equals(tag)) {
          return new ItemNoEvaluateBindingImpl(component, view);
        }
        // A view whose tag is missing or mismatched fails loudly here. It never receives a binding
        // built for the wrong layout. The message names the expected layout and shows the received
        // tag, which prints as "null" when the tag is absent.
        throw new IllegalArgumentException("The tag for item_no_evaluate is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/item_parent_child_punch_statistics_day_c_0".equals(tag)) {
          return new ItemParentChildPunchStatisticsDayCBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_parent_child_punch_statistics_day_c is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/item_parent_child_punch_statistics_week_c_0".equals(tag)) {
          return new ItemParentChildPunchStatisticsWeekCBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_parent_child_punch_statistics_week_c is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/item_product_select_0".equals(tag)) {
          return new ItemProductSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_select is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/item_punch_confirm_0".equals(tag)) {
          return new ItemPunchConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_punch_confirm is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/item_punch_grade_join_0".equals(tag)) {
          return new ItemPunchGradeJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_punch_grade_join is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/item_punch_grade_publish_0".equals(tag)) {
          return new ItemPunchGradePublishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_punch_grade_publish is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/item_punch_rank_list_0".equals(tag)) {
          return new ItemPunchRankListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_punch_rank_list is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/item_red_packet_trade_detail_0".equals(tag)) {
          return new ItemRedPacketTradeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_red_packet_trade_detail is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/item_shop_scope_publish_0".equals(tag)) {
          return new ItemShopScopePublishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_scope_publish is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/item_topic_0".equals(tag)) {
          return new ItemTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/layout_dolu_evaluate_0".equals(tag)) {
          return new LayoutDoluEvaluateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dolu_evaluate is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/layout_dolu_evaluate_float_view_0".equals(tag)) {
          return new LayoutDoluEvaluateFloatViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dolu_evaluate_float_view is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/layout_evaluate_header_0".equals(tag)) {
          return new LayoutEvaluateHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_evaluate_header is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/layout_full_feed_sidebar_0".equals(tag)) {
          return new LayoutFullFeedSidebarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_full_feed_sidebar is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/layout_my_empty_0".equals(tag)) {
          return new LayoutMyEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_empty is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/local_top_view_0".equals(tag)) {
          return new LocalTopViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for local_top_view is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/malt_load_more_view_0".equals(tag)) {
          return new MaltLoadMoreViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for malt_load_more_view is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/menu_tab_my_new_left_layout_0".equals(tag)) {
          return new MenuTabMyNewLeftLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_tab_my_new_left_layout is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/parent_child_interactive_headview_0".equals(tag)) {
          return new ParentChildInteractiveHeadviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_child_interactive_headview is invalid. Received: " + tag);
      }
      case 171: {
        // "rv_iv_add_item_image" sorts after "rv_iv_ad_video_feed" because "_" sorts before "d" in
        // plain character order. This keeps the alphabetical numbering consistent with the
        // neighbouring cases.
        if ("layout/picture_preview_2_0".equals(tag)) {
          return new PicturePreview2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for picture_preview_2 is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/publish_header_layout_0".equals(tag)) {
          return new PublishHeaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for publish_header_layout is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/rv_attend_school_0".equals(tag)) {
          return new RvAttendSchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_attend_school is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/rv_item_feed_baby_info_0".equals(tag)) {
          return new RvItemFeedBabyInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_feed_baby_info is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/rv_item_feed_grade_info_0".equals(tag)) {
          return new RvItemFeedGradeInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_feed_grade_info is invalid. Received: " + tag);
      }
      case 176: {
        if ("layout/rv_item_feed_school_info_0".equals(tag)) {
          return new RvItemFeedSchoolInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_feed_school_info is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/rv_item_my_follow_0".equals(tag)) {
          return new RvItemMyFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_my_follow is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/rv_item_my_follow_4c_topic_0".equals(tag)) {
          return new RvItemMyFollow4cTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_my_follow_4c_topic is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/rv_item_my_follow_child_0".equals(tag)) {
          return new RvItemMyFollowChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_my_follow_child is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/rv_item_my_follow_parent_0".equals(tag)) {
          return new RvItemMyFollowParentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_my_follow_parent is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/rv_item_topic_user_join_0".equals(tag)) {
          return new RvItemTopicUserJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_topic_user_join is invalid. Received: " + tag);
      }
      case 182: {
        if ("layout/rv_iv_ad_image_feed_0".equals(tag)) {
          return new RvIvAdImageFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_ad_image_feed is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/rv_iv_ad_jump_content_0".equals(tag)) {
          return new RvIvAdJumpContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_ad_jump_content is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/rv_iv_ad_video_feed_0".equals(tag)) {
          return new RvIvAdVideoFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_ad_video_feed is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/rv_iv_add_item_image_0".equals(tag)) {
          return new RvIvAddItemImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_add_item_image is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/rv_iv_album_folder_0".equals(tag)) {
          return new RvIvAlbumFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_album_folder is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/rv_iv_aliyun_ad_container_0".equals(tag)) {
          return new RvIvAliyunAdContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_aliyun_ad_container is invalid. Received: " + tag);
      }
      case 188: {
        if ("layout/rv_iv_app_baby_info_0".equals(tag)) {
          return new RvIvAppBabyInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_app_baby_info is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/rv_iv_article_index_of_image_0".equals(tag)) {
          return new RvIvArticleIndexOfImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_article_index_of_image is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/rv_iv_attend_statistics_school_0".equals(tag)) {
          return new RvIvAttendStatisticsSchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_attend_statistics_school is invalid. Received: " + tag);
      }
      case 191: {
        if ("layout/rv_iv_attention_baby_0".equals(tag)) {
          return new RvIvAttentionBabyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_attention_baby is invalid. Received: " + tag);
      }
      case 192: {
        if ("layout/rv_iv_baby_grade_0".equals(tag)) {
          return new RvIvBabyGradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_baby_grade is invalid. Received: " + tag);
      }
      case 193: {
        if ("layout/rv_iv_baby_info_0".equals(tag)) {
          return new RvIvBabyInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_baby_info is invalid. Received: " + tag);
      }
      case 194: {
        if ("layout/rv_iv_baby_leave_record_0".equals(tag)) {
          return new RvIvBabyLeaveRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_baby_leave_record is invalid. Received: " + tag);
      }
      case 195: {
        if ("layout/rv_iv_bind_institution_info_0".equals(tag)) {
          return new RvIvBindInstitutionInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_bind_institution_info is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/rv_iv_black_list_0".equals(tag)) {
          return new RvIvBlackListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_black_list is invalid. Received: " + tag);
      }
      case 197: {
        if ("layout/rv_iv_career_info_0".equals(tag)) {
          return new RvIvCareerInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_career_info is invalid. Received: " + tag);
      }
      case 198: {
        if ("layout/rv_iv_choose_grade_invate_family_0".equals(tag)) {
          return new RvIvChooseGradeInvateFamilyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_choose_grade_invate_family is invalid. Received: " + tag);
      }
      case 199: {
        if ("layout/rv_iv_choose_grade_invate_parent_0".equals(tag)) {
          return new RvIvChooseGradeInvateParentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_choose_grade_invate_parent is invalid. Received: " + tag);
      }
      case 200: {
        if ("layout/rv_iv_cloud_photo_header_0".equals(tag)) {
          return new RvIvCloudPhotoHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_cloud_photo_header is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case above, since every case either returns or
    // throws. Any id below 151 or above 200 ends here, as does any value with no case of its own.
    return null;
  }

}
