package com.lornelio.malt;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lornelio.malt.databinding.ActScanResultBindingImpl;
import com.lornelio.malt.databinding.ActSchoolIndexBindingImpl;
import com.lornelio.malt.databinding.ActSchoolIndexNewBindingImpl;
import com.lornelio.malt.databinding.ActSearchProductBindingImpl;
import com.lornelio.malt.databinding.ActSelectBabyStep1NewBindingImpl;
import com.lornelio.malt.databinding.ActSelectBabyStep2BindingImpl;
import com.lornelio.malt.databinding.ActSelectProductBindingImpl;
import com.lornelio.malt.databinding.ActSelectTabProductBindingImpl;
import com.lornelio.malt.databinding.ActSmallTargetDetailBindingImpl;
import com.lornelio.malt.databinding.ActSmsVerifyBindingImpl;
import com.lornelio.malt.databinding.ActTab05BindingImpl;
import com.lornelio.malt.databinding.ActTabFeed2BindingImpl;
import com.lornelio.malt.databinding.ActTabFeedBindingImpl;
import com.lornelio.malt.databinding.ActTabMainBindingImpl;
import com.lornelio.malt.databinding.ActTabMyNewLayout2BindingImpl;
import com.lornelio.malt.databinding.ActTabMyNewLayoutBindingImpl;
import com.lornelio.malt.databinding.ActTopicBindingImpl;
import com.lornelio.malt.databinding.ActTopicSquareBindingImpl;
import com.lornelio.malt.databinding.ActUserInfoBindingImpl;
import com.lornelio.malt.databinding.ActivityChatBlankListBindingImpl;
import com.lornelio.malt.databinding.ActivityCouponDetailBindingImpl;
import com.lornelio.malt.databinding.ActivityFeedStatisticsBindingImpl;
import com.lornelio.malt.databinding.ActivityParentChildInteractionBindingImpl;
import com.lornelio.malt.databinding.ActivityParentChildPunchStatisticsCBindingImpl;
import com.lornelio.malt.databinding.ChooseDialogRvItemBindingImpl;
import com.lornelio.malt.databinding.DialogCommonConfirmBindingImpl;
import com.lornelio.malt.databinding.DialogCommonConfirmV2BindingImpl;
import com.lornelio.malt.databinding.DialogGbDateAttentionBindingImpl;
import com.lornelio.malt.databinding.DialogPunchConfirmBindingImpl;
import com.lornelio.malt.databinding.FragmentDuoluuDiscountBindingImpl;
import com.lornelio.malt.databinding.FragmentDuoluuFansBindingImpl;
import com.lornelio.malt.databinding.FragmentDuoluuShopBindingImpl;
import com.lornelio.malt.databinding.FragmentDuoluuTrendsBindingImpl;
import com.lornelio.malt.databinding.FragmentEvaluateDetailBindingImpl;
import com.lornelio.malt.databinding.FragmentLivePlayBackBindingImpl;
import com.lornelio.malt.databinding.FragmentMyTrendsBindingImpl;
import com.lornelio.malt.databinding.FragmentPublishTargetBindingImpl;
import com.lornelio.malt.databinding.FragmentTrendsTargetHotBindingImpl;
import com.lornelio.malt.databinding.FrgFullImageFeedBindingImpl;
import com.lornelio.malt.databinding.FrgFullVideoFeedBindingImpl;
import com.lornelio.malt.databinding.FrgFullVocieFeedBindingImpl;
import com.lornelio.malt.databinding.FrgGrowAlbumBabyChooseBindingImpl;
import com.lornelio.malt.databinding.HeaderParentingThemeInfoBindingImpl;
import com.lornelio.malt.databinding.IncludeAllEvaluateAppendContentBindingImpl;
import com.lornelio.malt.databinding.IncludeAllEvaluateBindingImpl;
import com.lornelio.malt.databinding.IncludeAllEvaluateBottomBindingImpl;
import com.lornelio.malt.databinding.IncludeAllEvaluateContentBindingImpl;
import com.lornelio.malt.databinding.IncludeAllEvaluateOrgBindingImpl;
import com.lornelio.malt.databinding.IncludeAllEvaluateProductBindingImpl;
import com.lornelio.malt.databinding.IncludeAuthSignLayoutBindingImpl;

/**
 * Maps layout ids to binding objects by checking each view's tag against the one string its layout
 * id allows. The id, the tag string and the binding class in each case form a fixed triple, so
 * changing one of them means changing all three.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Maps layout ids from the 51 to 100 range onto their generated binding implementations,
   * checking each layout tag and throwing when it does not match.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Every case ends in either a return or a throw, so none falls through into the next case and
    // no break is needed. A new case must end the same way, or control would drop into the next
    // case's tag check.
    switch(layoutId) {
        // Worked example: id 51 with tag "layout/act_scan_result_0" returns a new
        // ActScanResultBindingImpl. Id 51 with tag "layout/act_topic_0" throws, even though that
        // tag is valid for id 67.
        case  51: {
          // The match is exact and case-sensitive, including the "layout/" prefix and the "_0"
          // suffix, so a tag with any other suffix is rejected. Calling equals on the literal
          // means a null tag gives false here rather than a NullPointerException.
          if ("layout/act_scan_result_0".equals(tag)) {
            // Each matching call builds a new binding around the given view. Nothing is cached, so
            // two calls for the same view give two separate objects.
            return new ActScanResultBindingImpl(component, view);
          }
          // A mismatched or missing tag fails fast instead of returning null. Returning null would
          // look the same as an id outside this range. The message uses the bare layout name and
          // appends the received tag, which prints as "null" when the view had none.
          throw new IllegalArgumentException("The tag for act_scan_result is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/act_school_index_0".equals(tag)) {
            return new ActSchoolIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_school_index is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/act_school_index_new_0".equals(tag)) {
            return new ActSchoolIndexNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_school_index_new is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/act_search_product_0".equals(tag)) {
            return new ActSearchProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_search_product is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/act_select_baby_step_1_new_0".equals(tag)) {
            return new ActSelectBabyStep1NewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_select_baby_step_1_new is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/act_select_baby_step_2_0".equals(tag)) {
            return new ActSelectBabyStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_select_baby_step_2 is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/act_select_product_0".equals(tag)) {
            return new ActSelectProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_select_product is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/act_select_tab_product_0".equals(tag)) {
            return new ActSelectTabProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_select_tab_product is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/act_small_target_detail_0".equals(tag)) {
            return new ActSmallTargetDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_small_target_detail is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/act_sms_verify_0".equals(tag)) {
            return new ActSmsVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_sms_verify is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/act_tab_05_0".equals(tag)) {
            return new ActTab05BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_tab_05 is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/act_tab_feed_0".equals(tag)) {
            return new ActTabFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_tab_feed is invalid. Received: " + tag);
        }
        case  63: {
          // The tag spells act_tab_feed2 with no underscore before the 2, while
          // act_tab_my_new_layout_2 at id 66 has one. Each string must match its layout name
          // character for character.
          if ("layout/act_tab_feed2_0".equals(tag)) {
            return new ActTabFeed2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_tab_feed2 is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/act_tab_main_0".equals(tag)) {
            return new ActTabMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_tab_main is invalid. Received: " + tag);
        }
        case  65: {
          if ("layout/act_tab_my_new_layout_0".equals(tag)) {
            return new ActTabMyNewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_tab_my_new_layout is invalid. Received: " + tag);
        }
        case  66: {
          // This tag and the one for id 65 share a prefix, but equals compares whole strings, so
          // neither id accepts the other's tag.
          if ("layout/act_tab_my_new_layout_2_0".equals(tag)) {
            return new ActTabMyNewLayout2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_tab_my_new_layout_2 is invalid. Received: " + tag);
        }
        case  67: {
          if ("layout/act_topic_0".equals(tag)) {
            return new ActTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_topic is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/act_topic_square_0".equals(tag)) {
            return new ActTopicSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_topic_square is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/act_user_info_0".equals(tag)) {
            return new ActUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_info is invalid. Received: " + tag);
        }
        case  70: {
          if ("layout/activity_chat_blank_list_0".equals(tag)) {
            return new ActivityChatBlankListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_blank_list is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/activity_coupon_detail_0".equals(tag)) {
            return new ActivityCouponDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_detail is invalid. Received: " + tag);
        }
        case  72: {
          if ("layout/activity_feed_statistics_0".equals(tag)) {
            return new ActivityFeedStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_statistics is invalid. Received: " + tag);
        }
        case  73: {
          if ("layout/activity_parent_child_interaction_0".equals(tag)) {
            return new ActivityParentChildInteractionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_parent_child_interaction is invalid. Received: " + tag);
        }
        case  74: {
          if ("layout/activity_parent_child_punch_statistics_c_0".equals(tag)) {
            return new ActivityParentChildPunchStatisticsCBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_parent_child_punch_statistics_c is invalid. Received: " + tag);
        }
        case  75: {
          if ("layout/choose_dialog_rv_item_0".equals(tag)) {
            return new ChooseDialogRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_dialog_rv_item is invalid. Received: " + tag);
        }
        case  76: {
          if ("layout/dialog_common_confirm_0".equals(tag)) {
            return new DialogCommonConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_confirm is invalid. Received: " + tag);
        }
        case  77: {
          if ("layout/dialog_common_confirm_v2_0".equals(tag)) {
            return new DialogCommonConfirmV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_confirm_v2 is invalid. Received: " + tag);
        }
        case  78: {
          if ("layout/dialog_gb_date_attention_0".equals(tag)) {
            return new DialogGbDateAttentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gb_date_attention is invalid. Received: " + tag);
        }
        case  79: {
          if ("layout/dialog_punch_confirm_0".equals(tag)) {
            return new DialogPunchConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_punch_confirm is invalid. Received: " + tag);
        }
        case  80: {
          if ("layout/fragment_duoluu_discount_0".equals(tag)) {
            return new FragmentDuoluuDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_duoluu_discount is invalid. Received: " + tag);
        }
        case  81: {
          if ("layout/fragment_duoluu_fans_0".equals(tag)) {
            return new FragmentDuoluuFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_duoluu_fans is invalid. Received: " + tag);
        }
        case  82: {
          if ("layout/fragment_duoluu_shop_0".equals(tag)) {
            return new FragmentDuoluuShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_duoluu_shop is invalid. Received: " + tag);
        }
        case  83: {
          if ("layout/fragment_duoluu_trends_0".equals(tag)) {
            return new FragmentDuoluuTrendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_duoluu_trends is invalid. Received: " + tag);
        }
        case  84: {
          if ("layout/fragment_evaluate_detail_0".equals(tag)) {
            return new FragmentEvaluateDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_evaluate_detail is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/fragment_live_play_back_0".equals(tag)) {
            return new FragmentLivePlayBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_play_back is invalid. Received: " + tag);
        }
        case  86: {
          if ("layout/fragment_my_trends_0".equals(tag)) {
            return new FragmentMyTrendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_trends is invalid. Received: " + tag);
        }
        case  87: {
          if ("layout/fragment_publish_target_0".equals(tag)) {
            return new FragmentPublishTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_publish_target is invalid. Received: " + tag);
        }
        case  88: {
          if ("layout/fragment_trends_target_hot_0".equals(tag)) {
            return new FragmentTrendsTargetHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trends_target_hot is invalid. Received: " + tag);
        }
        case  89: {
          if ("layout/frg_full_image_feed_0".equals(tag)) {
            return new FrgFullImageFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_full_image_feed is invalid. Received: " + tag);
        }
        case  90: {
          if ("layout/frg_full_video_feed_0".equals(tag)) {
            return new FrgFullVideoFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_full_video_feed is invalid. Received: " + tag);
        }
        case  91: {
          // The spelling "vocie" has to stay the same in the tag, the message and the class name,
          // FrgFullVocieFeedBindingImpl. A corrected spelling in just one of these places would
          // make every lookup for id 91 throw.
          if ("layout/frg_full_vocie_feed_0".equals(tag)) {
            return new FrgFullVocieFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_full_vocie_feed is invalid. Received: " + tag);
        }
        case  92: {
          if ("layout/frg_grow_album_baby_choose_0".equals(tag)) {
            return new FrgGrowAlbumBabyChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_grow_album_baby_choose is invalid. Received: " + tag);
        }
        case  93: {
          if ("layout/header_parenting_theme_info_0".equals(tag)) {
            return new HeaderParentingThemeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_parenting_theme_info is invalid. Received: " + tag);
        }
        case  94: {
          // Ids 94 to 99 all start with include_all_evaluate. Because each comparison is exact, a
          // view tagged for one of these layouts cannot be bound as another, even a longer or
          // shorter sibling.
          if ("layout/include_all_evaluate_0".equals(tag)) {
            return new IncludeAllEvaluateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_all_evaluate is invalid. Received: " + tag);
        }
        case  95: {
          if ("layout/include_all_evaluate_append_content_0".equals(tag)) {
            return new IncludeAllEvaluateAppendContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_all_evaluate_append_content is invalid. Received: " + tag);
        }
        case  96: {
          if ("layout/include_all_evaluate_bottom_0".equals(tag)) {
            return new IncludeAllEvaluateBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_all_evaluate_bottom is invalid. Received: " + tag);
        }
        case  97: {
          if ("layout/include_all_evaluate_content_0".equals(tag)) {
            return new IncludeAllEvaluateContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_all_evaluate_content is invalid. Received: " + tag);
        }
        case  98: {
          if ("layout/include_all_evaluate_org_0".equals(tag)) {
            return new IncludeAllEvaluateOrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_all_evaluate_org is invalid. Received: " + tag);
        }
        case  99: {
          if ("layout/include_all_evaluate_product_0".equals(tag)) {
            return new IncludeAllEvaluateProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_all_evaluate_product is invalid. Received: " + tag);
        }
        case  100: {
          // Id 100 is the upper end of this range. A layout numbered 101 or higher is not handled
          // here and reaches the null return below.
          if ("layout/include_auth_sign_layout_0".equals(tag)) {
            return new IncludeAuthSignLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_auth_sign_layout is invalid. Received: " + tag);
        }
    }
    // Only an id with no case in 51 to 100 gets here, for example 50 or 101. Null means "not in
    // this range", unlike the exceptions above, which mean "right id, wrong tag". Callers have to
    // check for null before using the result.
    return null;
  }

}
