package com.lornelio.malt;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.databinding.ActAddBabyStep2BindingImpl;
import com.lornelio.malt.databinding.ActAddBabyStep3BindingImpl;
import com.lornelio.malt.databinding.ActAddFirstBabyBindingImpl;
import com.lornelio.malt.databinding.ActAddGradeBindingImpl;
import com.lornelio.malt.databinding.ActAddGradeStep2BindingImpl;
import com.lornelio.malt.databinding.ActAddGrowAlbumBindingImpl;
import com.lornelio.malt.databinding.ActAddInstitutionBindingImpl;
import com.lornelio.malt.databinding.ActAddSchoolBindingImpl;
import com.lornelio.malt.databinding.ActBabyFamilyInfoBindingImpl;
import com.lornelio.malt.databinding.ActBabyGraduateBindingImpl;
import com.lornelio.malt.databinding.ActBabyIndexBindingImpl;
import com.lornelio.malt.databinding.ActBabyIndexV2BindingImpl;
import com.lornelio.malt.databinding.ActBabyInfo4bBindingImpl;
import com.lornelio.malt.databinding.ActBabyInfoBindingImpl;
import com.lornelio.malt.databinding.ActBabyInformationBindingImpl;
import com.lornelio.malt.databinding.ActBindInstitutionBindingImpl;
import com.lornelio.malt.databinding.ActClockInThemeDetailBindingImpl;
import com.lornelio.malt.databinding.ActCreateSchoolBindingImpl;
import com.lornelio.malt.databinding.ActDuoluuNoMainLayoutBindingImpl;
import com.lornelio.malt.databinding.ActDuoluuNoPersonLayoutBindingImpl;
import com.lornelio.malt.databinding.ActEditFeedBindingImpl;
import com.lornelio.malt.databinding.ActEditGradeBindingImpl;
import com.lornelio.malt.databinding.ActEditInstitutionBindingImpl;
import com.lornelio.malt.databinding.ActEditSchoolBindingImpl;
import com.lornelio.malt.databinding.ActEvaluateDetailBindingImpl;
import com.lornelio.malt.databinding.ActGradeIndex4bBindingImpl;
import com.lornelio.malt.databinding.ActGradeIndex4bV2BindingImpl;
import com.lornelio.malt.databinding.ActGradeIndexBindingImpl;
import com.lornelio.malt.databinding.ActGradeInfoBindingImpl;
import com.lornelio.malt.databinding.ActHowToAttentionBabyBindingImpl;
import com.lornelio.malt.databinding.ActIdCardVerifyBindingImpl;
import com.lornelio.malt.databinding.ActInstitutionIndexBindingImpl;
import com.lornelio.malt.databinding.ActLivePlayBack4cLayoutBindingImpl;
import com.lornelio.malt.databinding.ActLivePlayBack4playLayoutBindingImpl;
import com.lornelio.malt.databinding.ActLivePlayBackLayoutBindingImpl;
import com.lornelio.malt.databinding.ActLocalSearchStoreBindingImpl;
import com.lornelio.malt.databinding.ActMyFollowBindingImpl;
import com.lornelio.malt.databinding.ActPermissionsGuideBindingImpl;
import com.lornelio.malt.databinding.ActPickUpStatisticalBBindingImpl;
import com.lornelio.malt.databinding.ActPublishFeedBindingImpl;
import com.lornelio.malt.databinding.ActPublishFeedV2BindingImpl;
import com.lornelio.malt.databinding.ActPublishGrowAlbumBBindingImpl;
import com.lornelio.malt.databinding.ActPublishProductSearchBindingImpl;
import com.lornelio.malt.databinding.ActPublishPunch4bBindingImpl;
import com.lornelio.malt.databinding.ActPublishPunch4cBindingImpl;
import com.lornelio.malt.databinding.ActPublishSingleFeedBindingImpl;
import com.lornelio.malt.databinding.ActPublishStep2BindingImpl;
import com.lornelio.malt.databinding.ActRedPacketBindingImpl;
import com.lornelio.malt.databinding.ActReportAppealLayoutBindingImpl;
import com.lornelio.malt.databinding.ActReportManageLayoutBindingImpl;

/**
 * The case numbers run through the layout names in sorted order: 11 is act_baby_index and 12 is
 * act_baby_index_v2, 13 is act_baby_info and 14 is act_baby_info_4b. If the ids are assigned by
 * that order, inserting a new layout name between two existing ones moves every later id. In that
 * case the case labels, tag strings and the source of localizedLayoutId have to change together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Picks the generated view binding for layout ids 1 to 50 after checking the layout tag;
   * returns null for any other id.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // The switch keys on a small consecutive index, not the Android resource id in R.layout.
    // Whatever supplies localizedLayoutId must use this same numbering. If one side is renumbered
    // and the other is not, a view gets the wrong binding class or hits the tag check and throws.
    switch(localizedLayoutId) {
      case 1: {
        // The tag must equal the full string exactly, including the "layout/" prefix and the "_0"
        // suffix. The match is case-sensitive and nothing is trimmed. A null tag makes equals
        // return false, so it throws with "Received: null" instead of causing a
        // NullPointerException. A tag that is not a String never equals a String, so it also
        // throws, and its toString() appears in the message.
        if ("layout/act_add_baby_step_2_0".equals(tag)) {
          // Each successful match builds a new binding object. Nothing is cached here, so two
          // calls with the same view return two distinct bindings.
          return new ActAddBabyStep2BindingImpl(component, view);
        }
        // The message uses the bare layout name without the "layout/" prefix or "_0" suffix.
        // Because the tag is concatenated into the message, a null tag still produces a readable
        // message.
        throw new IllegalArgumentException("The tag for act_add_baby_step_2 is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/act_add_baby_step_3_0".equals(tag)) {
          return new ActAddBabyStep3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_add_baby_step_3 is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/act_add_first_baby_0".equals(tag)) {
          return new ActAddFirstBabyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_add_first_baby is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/act_add_grade_0".equals(tag)) {
          return new ActAddGradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_add_grade is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/act_add_grade_step_2_0".equals(tag)) {
          return new ActAddGradeStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_add_grade_step_2 is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/act_add_grow_album_0".equals(tag)) {
          return new ActAddGrowAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_add_grow_album is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/act_add_institution_0".equals(tag)) {
          return new ActAddInstitutionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_add_institution is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/act_add_school_0".equals(tag)) {
          return new ActAddSchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_add_school is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/act_baby_family_info_0".equals(tag)) {
          return new ActBabyFamilyInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_baby_family_info is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/act_baby_graduate_0".equals(tag)) {
          return new ActBabyGraduateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_baby_graduate is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/act_baby_index_0".equals(tag)) {
          return new ActBabyIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_baby_index is invalid. Received: " + tag);
      }
      case 12: {
        // The tag for case 11 shares its start with this one, but the check is full equality. So
        // "layout/act_baby_index_0" never satisfies case 12, and the reverse also holds. Prefix
        // overlap between names is harmless.
        if ("layout/act_baby_index_v2_0".equals(tag)) {
          return new ActBabyIndexV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_baby_index_v2 is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/act_baby_info_0".equals(tag)) {
          return new ActBabyInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_baby_info is invalid. Received: " + tag);
      }
      case 14: {
        // Same rule as case 13: "layout/act_baby_info_0" and "layout/act_baby_info_4b_0" are only
        // ever matched by their own case.
        if ("layout/act_baby_info_4b_0".equals(tag)) {
          return new ActBabyInfo4bBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_baby_info_4b is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/act_baby_information_0".equals(tag)) {
          return new ActBabyInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_baby_information is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/act_bind_institution_0".equals(tag)) {
          return new ActBindInstitutionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_bind_institution is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/act_clock_in_theme_detail_0".equals(tag)) {
          return new ActClockInThemeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_clock_in_theme_detail is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/act_create_school_0".equals(tag)) {
          return new ActCreateSchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_create_school is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/act_duoluu_no_main_layout_0".equals(tag)) {
          return new ActDuoluuNoMainLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_duoluu_no_main_layout is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/act_duoluu_no_person_layout_0".equals(tag)) {
          return new ActDuoluuNoPersonLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_duoluu_no_person_layout is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/act_edit_feed_0".equals(tag)) {
          return new ActEditFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_edit_feed is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/act_edit_grade_0".equals(tag)) {
          return new ActEditGradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_edit_grade is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/act_edit_institution_0".equals(tag)) {
          return new ActEditInstitutionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_edit_institution is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/act_edit_school_0".equals(tag)) {
          return new ActEditSchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_edit_school is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/act_evaluate_detail_0".equals(tag)) {
          return new ActEvaluateDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_evaluate_detail is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/act_grade_index_0".equals(tag)) {
          return new ActGradeIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_grade_index is invalid. Received: " + tag);
      }
      case 27: {
        // Cases 26, 27 and 28 follow the same pattern: act_grade_index, then the 4b form, then
        // 4b_v2. A change to any one name must be made in both the tag string and the message of
        // its own case only.
        if ("layout/act_grade_index_4b_0".equals(tag)) {
          return new ActGradeIndex4bBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_grade_index_4b is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/act_grade_index_4b_v2_0".equals(tag)) {
          return new ActGradeIndex4bV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_grade_index_4b_v2 is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/act_grade_info_0".equals(tag)) {
          return new ActGradeInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_grade_info is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/act_how_to_attention_baby_0".equals(tag)) {
          return new ActHowToAttentionBabyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_how_to_attention_baby is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/act_id_card_verify_0".equals(tag)) {
          return new ActIdCardVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_id_card_verify is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/act_institution_index_0".equals(tag)) {
          return new ActInstitutionIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_institution_index is invalid. Received: " + tag);
      }
      case 33: {
        // Cases 33, 34 and 35 differ only inside the name: 4c, 4play, or nothing. Each case checks
        // only its own full tag, so a view tagged for one of these layouts is rejected by the
        // other two cases rather than bound to the wrong class.
        if ("layout/act_live_play_back_4c_layout_0".equals(tag)) {
          return new ActLivePlayBack4cLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_live_play_back_4c_layout is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/act_live_play_back_4play_layout_0".equals(tag)) {
          return new ActLivePlayBack4playLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_live_play_back_4play_layout is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/act_live_play_back_layout_0".equals(tag)) {
          return new ActLivePlayBackLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_live_play_back_layout is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/act_local_search_store_0".equals(tag)) {
          return new ActLocalSearchStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_local_search_store is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/act_my_follow_0".equals(tag)) {
          return new ActMyFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_my_follow is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/act_permissions_guide_0".equals(tag)) {
          return new ActPermissionsGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_permissions_guide is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/act_pick_up_statistical_b_0".equals(tag)) {
          return new ActPickUpStatisticalBBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pick_up_statistical_b is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/act_publish_feed_0".equals(tag)) {
          return new ActPublishFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_publish_feed is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/act_publish_feed_v2_0".equals(tag)) {
          return new ActPublishFeedV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_publish_feed_v2 is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/act_publish_grow_album_b_0".equals(tag)) {
          return new ActPublishGrowAlbumBBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_publish_grow_album_b is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/act_publish_product_search_0".equals(tag)) {
          return new ActPublishProductSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_publish_product_search is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/act_publish_punch_4b_0".equals(tag)) {
          return new ActPublishPunch4bBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_publish_punch_4b is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/act_publish_punch_4c_0".equals(tag)) {
          return new ActPublishPunch4cBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_publish_punch_4c is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/act_publish_single_feed_0".equals(tag)) {
          return new ActPublishSingleFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_publish_single_feed is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/act_publish_step_2_0".equals(tag)) {
          return new ActPublishStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_publish_step_2 is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/act_red_packet_0".equals(tag)) {
          return new ActRedPacketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_red_packet is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/act_report_appeal_layout_0".equals(tag)) {
          return new ActReportAppealLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_report_appeal_layout is invalid. Received: " + tag);
      }
      // This is the last id this method handles. The range noted on the method must be updated if
      // a case is added or removed, and a new layout past 50 is not picked up here.
      case 50: {
        // The last two cases differ only in "appeal" versus "manage". Each tag string has to stay
        // paired with its own binding class, because the check confirms the tag but cannot tell
        // whether the class built belongs to that layout.
        if ("layout/act_report_manage_layout_0".equals(tag)) {
          return new ActReportManageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_report_manage_layout is invalid. Received: " + tag);
      }
    }
    // Any id outside 1 to 50 ends here, including 0 and negative values. The result is null rather
    // than an exception, so a caller can tell "this method does not handle the id" apart from "the
    // id is handled but the view's tag is wrong", which throws.
    return null;
  }

}
