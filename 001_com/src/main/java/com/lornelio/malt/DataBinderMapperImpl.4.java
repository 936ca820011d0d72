package com.lornelio.malt;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lornelio.malt.databinding.IncludeClockInHeaderBindingImpl;
import com.lornelio.malt.databinding.IncludeEvaluatePariseLayoutBindingImpl;
import com.lornelio.malt.databinding.IncludeFeedDetailTargetBindingImpl;
import com.lornelio.malt.databinding.IncludeFeedListTargetBindingImpl;
import com.lornelio.malt.databinding.IncludeLayoutFeedbarBindingImpl;
import com.lornelio.malt.databinding.IncludeLlJoinBindingImpl;
import com.lornelio.malt.databinding.IncludeMenuMyDuoluuFourLayoutBindingImpl;
import com.lornelio.malt.databinding.IncludeNoEvaluateProductBindingImpl;
import com.lornelio.malt.databinding.IncludePublishFeedClassBindingImpl;
import com.lornelio.malt.databinding.IncludePublishFeedDateBindingImpl;
import com.lornelio.malt.databinding.IncludePublishFeedLabelsBindingImpl;
import com.lornelio.malt.databinding.IncludePublishFeedMusicBindingImpl;
import com.lornelio.malt.databinding.IncludePublishFeedProductBindingImpl;
import com.lornelio.malt.databinding.IncludePublishFeedPunchBindingImpl;
import com.lornelio.malt.databinding.IncludePublishGrowAlbumBBindingImpl;
import com.lornelio.malt.databinding.IncludePublishGrowAlbumBindingImpl;
import com.lornelio.malt.databinding.IncludePublishPunchCountsBindingImpl;
import com.lornelio.malt.databinding.IncludePublishPunchGradeBindingImpl;
import com.lornelio.malt.databinding.IncludePublishPunchValidDateBindingImpl;
import com.lornelio.malt.databinding.IncludePublishPunchVisibleBindingImpl;
import com.lornelio.malt.databinding.IncludePublisherGroupBindingImpl;
import com.lornelio.malt.databinding.IncludeSmallTargetDetailMedalBindingImpl;
import com.lornelio.malt.databinding.IncludeSmallTargetHeadLayoutBindingImpl;
import com.lornelio.malt.databinding.IncludeSpreadBannerLayoutBindingImpl;
import com.lornelio.malt.databinding.IncludeSpreadMyGuideLayoutBindingImpl;
import com.lornelio.malt.databinding.IncludeSpreadSubjectLayoutBindingImpl;
import com.lornelio.malt.databinding.IncludeSpreadWebsiteLayoutBindingImpl;
import com.lornelio.malt.databinding.IncludeTopicHeaderBindingImpl;
import com.lornelio.malt.databinding.IncludeUserLevelBindingImpl;
import com.lornelio.malt.databinding.ItemAllEvaluateBindingImpl;
import com.lornelio.malt.databinding.ItemChatCurrentFileBindingImpl;
import com.lornelio.malt.databinding.ItemCircleGradeNotPublishBindingImpl;
import com.lornelio.malt.databinding.ItemCircleGradePublishBindingImpl;
import com.lornelio.malt.databinding.ItemCommentExpandBindingImpl;
import com.lornelio.malt.databinding.ItemCommentLevelOneBindingImpl;
import com.lornelio.malt.databinding.ItemCommentLevelTwoBindingImpl;
import com.lornelio.malt.databinding.ItemDoluEvaluateBindingImpl;
import com.lornelio.malt.databinding.ItemDoluProductBindingImpl;
import com.lornelio.malt.databinding.ItemDuoluuEvaluateBindingImpl;
import com.lornelio.malt.databinding.ItemFeedAddLabelBindingImpl;
import com.lornelio.malt.databinding.ItemFeedLabelBindingImpl;
import com.lornelio.malt.databinding.ItemFeedTopicLabelBindingImpl;
import com.lornelio.malt.databinding.ItemGroupPublisherBindingImpl;
import com.lornelio.malt.databinding.ItemGrowAlbumPublishBindingImpl;
import com.lornelio.malt.databinding.ItemHeadFeedBindingImpl;
import com.lornelio.malt.databinding.ItemMusicBgBindingImpl;
import com.lornelio.malt.databinding.ItemMyCouponBindingImpl;
import com.lornelio.malt.databinding.ItemMyTabNewMagicBindingImpl;
import com.lornelio.malt.databinding.ItemMyTabProductSelectBindingImpl;
import com.lornelio.malt.databinding.ItemMyTradeDetailBindingImpl;

/**
 * Turns a layout id plus the tag found on a view into the matching generated binding class,
 * covering ids 101 to 150. The id chooses the case, and the tag must then confirm the same layout
 * before any binding is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for layout ids 101 through 150. Each case accepts exactly one tag string
   * and then either returns a new binding or throws. So for an id in this range the method never
   * returns null. Any other id falls through the switch to the null at the end, which means "not
   * handled here" rather than "bad tag".
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each number is paired with one layout, and that pairing must hold in both the case label and
    // the tag string it checks. The cases run 101 to 150 with the layout names in alphabetical
    // order, continuing from the include_ names straight into the item_ names at 130 with no gap.
    // If a case checks another layout's tag, every view of its own layout throws
    // IllegalArgumentException instead of binding.
    switch(internalId) {
      case  101: {
        // The literal is the receiver of equals, so a null tag compares false instead of raising a
        // NullPointerException. It then ends in the IllegalArgumentException below with "Received:
        // null", and every case behaves the same way. Only the "_0" form of the tag is accepted. A
        // tag for the same layout with any other suffix, such as one ending in "_1", is rejected
        // like an unrelated string.
        if ("layout/include_clock_in_header_0".equals(tag)) {
          // A new binding object is created on every successful call, and nothing is cached here.
          // Two calls with the same view therefore return two distinct binding instances.
          return new IncludeClockInHeaderBindingImpl(component, view);
        }
        // The message names the layout without the "layout/" prefix or the "_0" suffix, while the
        // check above needs the full string. "Received:" shows the tag exactly as it arrived,
        // which helps tell a wrong layout apart from a missing tag.
        throw new IllegalArgumentException("The tag for include_clock_in_header is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/include_evaluate_parise_layout_0".equals(tag)) {
          return new IncludeEvaluatePariseLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_evaluate_parise_layout is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/include_feed_detail_target_0".equals(tag)) {
          return new IncludeFeedDetailTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_feed_detail_target is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/include_feed_list_target_0".equals(tag)) {
          return new IncludeFeedListTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_feed_list_target is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/include_layout_feedbar_0".equals(tag)) {
          return new IncludeLayoutFeedbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_feedbar is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/include_ll_join_0".equals(tag)) {
          return new IncludeLlJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_ll_join is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/include_menu_my_duoluu_four_layout_0".equals(tag)) {
          return new IncludeMenuMyDuoluuFourLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_menu_my_duoluu_four_layout is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/include_no_evaluate_product_0".equals(tag)) {
          return new IncludeNoEvaluateProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_no_evaluate_product is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/include_publish_feed_class_0".equals(tag)) {
          return new IncludePublishFeedClassBindingImpl(component, view);
        }
        // Matching is exact, so this tag and the one in case 115 never accept each other even
        // though one name is a prefix of the other. The numbering follows the layout names, not
        // the class names. That is why include_publish_grow_album takes 115 ahead of this one,
        // although its binding class sorts after this one's in the imports.
        throw new IllegalArgumentException("The tag for include_publish_feed_class is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/include_publish_feed_date_0".equals(tag)) {
          return new IncludePublishFeedDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_publish_feed_date is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/include_publish_feed_labels_0".equals(tag)) {
          return new IncludePublishFeedLabelsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_publish_feed_labels is invalid. Received: " + tag);
      }
      // From here on the same id sequence covers the item_ layouts. The include_ and item_ groups
      // do not have separate ranges, so an id is enough to pick the case without looking at the
      // name prefix.
      case  112: {
        if ("layout/include_publish_feed_music_0".equals(tag)) {
          return new IncludePublishFeedMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_publish_feed_music is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/include_publish_feed_product_0".equals(tag)) {
          return new IncludePublishFeedProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_publish_feed_product is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/include_publish_feed_punch_0".equals(tag)) {
          return new IncludePublishFeedPunchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_publish_feed_punch is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/include_publish_grow_album_0".equals(tag)) {
          return new IncludePublishGrowAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_publish_grow_album is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/include_publish_grow_album_b_0".equals(tag)) {
          return new IncludePublishGrowAlbumBBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_publish_grow_album_b is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/include_publish_punch_counts_0".equals(tag)) {
          return new IncludePublishPunchCountsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_publish_punch_counts is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/include_publish_punch_grade_0".equals(tag)) {
          return new IncludePublishPunchGradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_publish_punch_grade is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/include_publish_punch_valid_date_0".equals(tag)) {
          return new IncludePublishPunchValidDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_publish_punch_valid_date is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/include_publish_punch_visible_0".equals(tag)) {
          return new IncludePublishPunchVisibleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_publish_punch_visible is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/include_publisher_group_0".equals(tag)) {
          return new IncludePublisherGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_publisher_group is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/include_small_target_detail_medal_0".equals(tag)) {
          return new IncludeSmallTargetDetailMedalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_small_target_detail_medal is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/include_small_target_head_layout_0".equals(tag)) {
          return new IncludeSmallTargetHeadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_small_target_head_layout is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/include_spread_banner_layout_0".equals(tag)) {
          return new IncludeSpreadBannerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_spread_banner_layout is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/include_spread_my_guide_layout_0".equals(tag)) {
          return new IncludeSpreadMyGuideLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_spread_my_guide_layout is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/include_spread_subject_layout_0".equals(tag)) {
          return new IncludeSpreadSubjectLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_spread_subject_layout is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/include_spread_website_layout_0".equals(tag)) {
          return new IncludeSpreadWebsiteLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_spread_website_layout is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/include_topic_header_0".equals(tag)) {
          return new IncludeTopicHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_topic_header is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/include_user_level_0".equals(tag)) {
          return new IncludeUserLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_user_level is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/item_all_evaluate_0".equals(tag)) {
          return new ItemAllEvaluateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_all_evaluate is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/item_chat_current_file_0".equals(tag)) {
          return new ItemChatCurrentFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_current_file is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/item_circle_grade_not_publish_0".equals(tag)) {
          return new ItemCircleGradeNotPublishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_circle_grade_not_publish is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/item_circle_grade_publish_0".equals(tag)) {
          return new ItemCircleGradePublishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_circle_grade_publish is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/item_comment_expand_0".equals(tag)) {
          return new ItemCommentExpandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_expand is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/item_comment_level_one_0".equals(tag)) {
          return new ItemCommentLevelOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_level_one is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/item_comment_level_two_0".equals(tag)) {
          return new ItemCommentLevelTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_level_two is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/item_dolu_evaluate_0".equals(tag)) {
          return new ItemDoluEvaluateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dolu_evaluate is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/item_dolu_product_0".equals(tag)) {
          return new ItemDoluProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dolu_product is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/item_duoluu_evaluate_0".equals(tag)) {
          return new ItemDuoluuEvaluateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_duoluu_evaluate is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/item_feed_add_label_0".equals(tag)) {
          return new ItemFeedAddLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_add_label is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/item_feed_label_0".equals(tag)) {
          return new ItemFeedLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_label is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/item_feed_topic_label_0".equals(tag)) {
          return new ItemFeedTopicLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_topic_label is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/item_group_publisher_0".equals(tag)) {
          return new ItemGroupPublisherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_publisher is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/item_grow_album_publish_0".equals(tag)) {
          return new ItemGrowAlbumPublishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grow_album_publish is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/item_head_feed_0".equals(tag)) {
          return new ItemHeadFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_head_feed is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/item_music_bg_0".equals(tag)) {
          return new ItemMusicBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_music_bg is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/item_my_coupon_0".equals(tag)) {
          return new ItemMyCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_coupon is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/item_my_tab_new_magic_0".equals(tag)) {
          return new ItemMyTabNewMagicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_tab_new_magic is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/item_my_tab_product_select_0".equals(tag)) {
          return new ItemMyTabProductSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_tab_product_select is invalid. Received: " + tag);
      }
      case  150: {
        if ("layout/item_my_trade_detail_0".equals(tag)) {
          return new ItemMyTradeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_trade_detail is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 101 to 150. A known id with a mismatched or null tag
    // has already thrown above, so a null result never signals a wrong tag.
    return null;
  }

}
