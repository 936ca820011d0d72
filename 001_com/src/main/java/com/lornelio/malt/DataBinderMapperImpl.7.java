package com.lornelio.malt;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lornelio.malt.databinding.RvIvLeaveGradeBindingImpl;
import com.lornelio.malt.databinding.RvIvLeaveImageBindingImpl;
import com.lornelio.malt.databinding.RvIvLeaveSchoolBindingImpl;
import com.lornelio.malt.databinding.RvIvLinkIndexOfFeedBindingImpl;
import com.lornelio.malt.databinding.RvIvLocalSearchingBindingImpl;
import com.lornelio.malt.databinding.RvIvLocalTopBindingImpl;
import com.lornelio.malt.databinding.RvIvMaltImageBindingImpl;
import com.lornelio.malt.databinding.RvIvMediaGridItemBindingImpl;
import com.lornelio.malt.databinding.RvIvMyBabyBindingImpl;
import com.lornelio.malt.databinding.RvIvNoResultBindingImpl;
import com.lornelio.malt.databinding.RvIvOfficialAccountIndexOfImageBindingImpl;
import com.lornelio.malt.databinding.RvIvPhotoDateBindingImpl;
import com.lornelio.malt.databinding.RvIvPhotoFacePickBindingImpl;
import com.lornelio.malt.databinding.RvIvPhotoImageBindingImpl;
import com.lornelio.malt.databinding.RvIvPhotoImageV2BindingImpl;
import com.lornelio.malt.databinding.RvIvPickUpDeviceBindingImpl;
import com.lornelio.malt.databinding.RvIvProductSearchingBindingImpl;
import com.lornelio.malt.databinding.RvIvPubFeedInfo4bBindingImpl;
import com.lornelio.malt.databinding.RvIvPubFeedInfoBindingImpl;
import com.lornelio.malt.databinding.RvIvPunchIndexOfImageBindingImpl;
import com.lornelio.malt.databinding.RvIvPunchIndexOfVideoBindingImpl;
import com.lornelio.malt.databinding.RvIvPunchInfoOfCommentBindingImpl;
import com.lornelio.malt.databinding.RvIvReadAlbumBindingImpl;
import com.lornelio.malt.databinding.RvIvRecipesIndexOfImageBindingImpl;
import com.lornelio.malt.databinding.RvIvRecipesSchoolBindingImpl;
import com.lornelio.malt.databinding.RvIvRecommendBannerBindingImpl;
import com.lornelio.malt.databinding.RvIvRecommendBoxBindingImpl;
import com.lornelio.malt.databinding.RvIvRecommendDuotingBindingImpl;
import com.lornelio.malt.databinding.RvIvRecommendFeedAdBindingImpl;
import com.lornelio.malt.databinding.RvIvRecommendFeedContentBindingImpl;
import com.lornelio.malt.databinding.RvIvRecommendFeedGeneralBindingImpl;
import com.lornelio.malt.databinding.RvIvRecommendFeedMediaBindingImpl;
import com.lornelio.malt.databinding.RvIvRecommendLinkNoCoverBindingImpl;
import com.lornelio.malt.databinding.RvIvRecommendProductLiveBindingImpl;
import com.lornelio.malt.databinding.RvIvRecommendSubjectBindingImpl;
import com.lornelio.malt.databinding.RvIvRecommendUserinfoLayoutBindingImpl;
import com.lornelio.malt.databinding.RvIvRecommendUserinfoPraiseLayoutBindingImpl;
import com.lornelio.malt.databinding.RvIvSchoolInfoBindingImpl;
import com.lornelio.malt.databinding.RvIvSchoolTransferItemBindingImpl;
import com.lornelio.malt.databinding.RvIvSelectBabyBindingImpl;
import com.lornelio.malt.databinding.RvIvSelectDolunmBindingImpl;
import com.lornelio.malt.databinding.RvIvSelectGradeBindingImpl;
import com.lornelio.malt.databinding.RvIvSelectGradeForHomeworkBindingImpl;
import com.lornelio.malt.databinding.RvIvSelectGrowthGradeBindingImpl;
import com.lornelio.malt.databinding.RvIvSelectMyPunchBabyBindingImpl;
import com.lornelio.malt.databinding.RvIvSelectOrganizationBindingImpl;
import com.lornelio.malt.databinding.RvIvSelectOrganizationNewBindingImpl;
import com.lornelio.malt.databinding.RvIvSelectSchoolBindingImpl;
import com.lornelio.malt.databinding.RvIvSelectTransferBabyBindingImpl;
import com.lornelio.malt.databinding.RvIvSmallTargetBindingImpl;

/**
 * Maps internal layout ids to their binding classes. The ids here run from 251 to 300 with no
 * gaps. Each id has exactly one constant and appears as exactly one case label in
 * internalGetViewDataBinding5.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Java rejects duplicate case labels, so two constants with the same value stop the switch from
   * compiling rather than letting one binding win silently. Keep every value distinct when adding
   * or renumbering layouts.
   */
  private static final int LAYOUT_RVIVLEAVEGRADE = 251;

  private static final int LAYOUT_RVIVLEAVEIMAGE = 252;

  private static final int LAYOUT_RVIVLEAVESCHOOL = 253;

  private static final int LAYOUT_RVIVLINKINDEXOFFEED = 254;

  private static final int LAYOUT_RVIVLOCALSEARCHING = 255;

  private static final int LAYOUT_RVIVLOCALTOP = 256;

  private static final int LAYOUT_RVIVMALTIMAGE = 257;

  private static final int LAYOUT_RVIVMEDIAGRIDITEM = 258;

  private static final int LAYOUT_RVIVMYBABY = 259;

  private static final int LAYOUT_RVIVNORESULT = 260;

  private static final int LAYOUT_RVIVOFFICIALACCOUNTINDEXOFIMAGE = 261;

  private static final int LAYOUT_RVIVPHOTODATE = 262;

  private static final int LAYOUT_RVIVPHOTOFACEPICK = 263;

  private static final int LAYOUT_RVIVPHOTOIMAGE = 264;

  private static final int LAYOUT_RVIVPHOTOIMAGEV2 = 265;

  private static final int LAYOUT_RVIVPICKUPDEVICE = 266;

  private static final int LAYOUT_RVIVPRODUCTSEARCHING = 267;

  private static final int LAYOUT_RVIVPUBFEEDINFO = 268;

  private static final int LAYOUT_RVIVPUBFEEDINFO4B = 269;

  private static final int LAYOUT_RVIVPUNCHINDEXOFIMAGE = 270;

  private static final int LAYOUT_RVIVPUNCHINDEXOFVIDEO = 271;

  private static final int LAYOUT_RVIVPUNCHINFOOFCOMMENT = 272;

  private static final int LAYOUT_RVIVREADALBUM = 273;

  private static final int LAYOUT_RVIVRECIPESINDEXOFIMAGE = 274;

  private static final int LAYOUT_RVIVRECIPESSCHOOL = 275;

  private static final int LAYOUT_RVIVRECOMMENDBANNER = 276;

  private static final int LAYOUT_RVIVRECOMMENDBOX = 277;

  private static final int LAYOUT_RVIVRECOMMENDDUOTING = 278;

  private static final int LAYOUT_RVIVRECOMMENDFEEDAD = 279;

  private static final int LAYOUT_RVIVRECOMMENDFEEDCONTENT = 280;

  private static final int LAYOUT_RVIVRECOMMENDFEEDGENERAL = 281;

  private static final int LAYOUT_RVIVRECOMMENDFEEDMEDIA = 282;

  private static final int LAYOUT_RVIVRECOMMENDLINKNOCOVER = 283;

  private static final int LAYOUT_RVIVRECOMMENDPRODUCTLIVE = 284;

  private static final int LAYOUT_RVIVRECOMMENDSUBJECT = 285;

  private static final int LAYOUT_RVIVRECOMMENDUSERINFOLAYOUT = 286;

  private static final int LAYOUT_RVIVRECOMMENDUSERINFOPRAISELAYOUT = 287;

  private static final int LAYOUT_RVIVSCHOOLINFO = 288;

  private static final int LAYOUT_RVIVSCHOOLTRANSFERITEM = 289;

  private static final int LAYOUT_RVIVSELECTBABY = 290;

  private static final int LAYOUT_RVIVSELECTDOLUNM = 291;

  private static final int LAYOUT_RVIVSELECTGRADE = 292;

  private static final int LAYOUT_RVIVSELECTGRADEFORHOMEWORK = 293;

  private static final int LAYOUT_RVIVSELECTGROWTHGRADE = 294;

  private static final int LAYOUT_RVIVSELECTMYPUNCHBABY = 295;

  private static final int LAYOUT_RVIVSELECTORGANIZATION = 296;

  private static final int LAYOUT_RVIVSELECTORGANIZATIONNEW = 297;

  private static final int LAYOUT_RVIVSELECTSCHOOL = 298;

  private static final int LAYOUT_RVIVSELECTTRANSFERBABY = 299;

  /**
   * This is the highest id handled here. Any id above 300, or below 251, matches no case and ends
   * at the null return.
   */
  private static final int LAYOUT_RVIVSMALLTARGET = 300;

  /**
   * Returns the binding for layout ids 251 to 300, checking each tag before
   * creating the binding.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case compares the literal with the tag rather than the tag with the literal. A null
    // tag therefore never raises a NullPointerException. It fails the equals test and ends in an
    // IllegalArgumentException whose message reads "Received: null".
    switch(internalId) {
      // Each case accepts only the single tag ending in "_0" for its layout. A view carrying a
      // different suffix, or the tag of another layout, throws instead of being wrapped in this
      // binding class. So a view inflated from the wrong layout cannot silently get a binding that
      // expects other child views.
      case  LAYOUT_RVIVLEAVEGRADE:
        // The tag literal, the layout name in the error message and the binding class all name the
        // same layout. When a layout is renamed, all three must change together, or valid views
        // start throwing here.
        if ("layout/rv_iv_leave_grade_0".equals(tag)) {
          // The component and view are handed to the binding constructor as received. This method
          // checks neither for null, only the tag.
          return new RvIvLeaveGradeBindingImpl(component, view);
        }
        // The throw follows the if with no else, so every case either returns or throws. No case
        // can fall through into the next layout's check, and no break statements are needed.
        throw new IllegalArgumentException("The tag for rv_iv_leave_grade is invalid. Received: " + tag);
      case  LAYOUT_RVIVLEAVEIMAGE:
        if ("layout/rv_iv_leave_image_0".equals(tag)) {
          return new RvIvLeaveImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_leave_image is invalid. Received: " + tag);
      case  LAYOUT_RVIVLEAVESCHOOL:
        if ("layout/rv_iv_leave_school_0".equals(tag)) {
          return new RvIvLeaveSchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_leave_school is invalid. Received: " + tag);
      case  LAYOUT_RVIVLINKINDEXOFFEED:
        if ("layout/rv_iv_link_index_of_feed_0".equals(tag)) {
          return new RvIvLinkIndexOfFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_link_index_of_feed is invalid. Received: " + tag);
      case  LAYOUT_RVIVLOCALSEARCHING:
        if ("layout/rv_iv_local_searching_0".equals(tag)) {
          return new RvIvLocalSearchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_local_searching is invalid. Received: " + tag);
      case  LAYOUT_RVIVLOCALTOP:
        if ("layout/rv_iv_local_top_0".equals(tag)) {
          return new RvIvLocalTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_local_top is invalid. Received: " + tag);
      case  LAYOUT_RVIVMALTIMAGE:
        if ("layout/rv_iv_malt_image_0".equals(tag)) {
          return new RvIvMaltImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_malt_image is invalid. Received: " + tag);
      case  LAYOUT_RVIVMEDIAGRIDITEM:
        if ("layout/rv_iv_media_grid_item_0".equals(tag)) {
          return new RvIvMediaGridItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_media_grid_item is invalid. Received: " + tag);
      case  LAYOUT_RVIVMYBABY:
        if ("layout/rv_iv_my_baby_0".equals(tag)) {
          return new RvIvMyBabyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_my_baby is invalid. Received: " + tag);
      case  LAYOUT_RVIVNORESULT:
        if ("layout/rv_iv_no_result_0".equals(tag)) {
          return new RvIvNoResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_no_result is invalid. Received: " + tag);
      case  LAYOUT_RVIVOFFICIALACCOUNTINDEXOFIMAGE:
        if ("layout/rv_iv_official_account_index_of_image_0".equals(tag)) {
          return new RvIvOfficialAccountIndexOfImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_official_account_index_of_image is invalid. Received: " + tag);
      case  LAYOUT_RVIVPHOTODATE:
        if ("layout/rv_iv_photo_date_0".equals(tag)) {
          return new RvIvPhotoDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_photo_date is invalid. Received: " + tag);
      case  LAYOUT_RVIVPHOTOFACEPICK:
        if ("layout/rv_iv_photo_face_pick_0".equals(tag)) {
          return new RvIvPhotoFacePickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_photo_face_pick is invalid. Received: " + tag);
      case  LAYOUT_RVIVPHOTOIMAGE:
        if ("layout/rv_iv_photo_image_0".equals(tag)) {
          return new RvIvPhotoImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_photo_image is invalid. Received: " + tag);
      // This is a separate id (265) from rv_iv_photo_image (264). The match is exact string
      // equality, not a prefix test, so a view tagged "layout/rv_iv_photo_image_0" is rejected
      // here with an exception.
      case  LAYOUT_RVIVPHOTOIMAGEV2:
        if ("layout/rv_iv_photo_image_v2_0".equals(tag)) {
          return new RvIvPhotoImageV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_photo_image_v2 is invalid. Received: " + tag);
      case  LAYOUT_RVIVPICKUPDEVICE:
        if ("layout/rv_iv_pick_up_device_0".equals(tag)) {
          return new RvIvPickUpDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_pick_up_device is invalid. Received: " + tag);
      case  LAYOUT_RVIVPRODUCTSEARCHING:
        if ("layout/rv_iv_product_searching_0".equals(tag)) {
          return new RvIvProductSearchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_product_searching is invalid. Received: " + tag);
      case  LAYOUT_RVIVPUBFEEDINFO:
        if ("layout/rv_iv_pub_feed_info_0".equals(tag)) {
          return new RvIvPubFeedInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_pub_feed_info is invalid. Received: " + tag);
      // The same exact-match rule applies as for the plain rv_iv_pub_feed_info case (268). The
      // "4b" layout has its own id, 269, and only "layout/rv_iv_pub_feed_info_4b_0" passes.
      case  LAYOUT_RVIVPUBFEEDINFO4B:
        if ("layout/rv_iv_pub_feed_info_4b_0".equals(tag)) {
          return new RvIvPubFeedInfo4bBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_pub_feed_info_4b is invalid. Received: " + tag);
      case  LAYOUT_RVIVPUNCHINDEXOFIMAGE:
        if ("layout/rv_iv_punch_index_of_image_0".equals(tag)) {
          return new RvIvPunchIndexOfImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_punch_index_of_image is invalid. Received: " + tag);
      case  LAYOUT_RVIVPUNCHINDEXOFVIDEO:
        if ("layout/rv_iv_punch_index_of_video_0".equals(tag)) {
          return new RvIvPunchIndexOfVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_punch_index_of_video is invalid. Received: " + tag);
      case  LAYOUT_RVIVPUNCHINFOOFCOMMENT:
        if ("layout/rv_iv_punch_info_of_comment_0".equals(tag)) {
          return new RvIvPunchInfoOfCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_punch_info_of_comment is invalid. Received: " + tag);
      case  LAYOUT_RVIVREADALBUM:
        if ("layout/rv_iv_read_album_0".equals(tag)) {
          return new RvIvReadAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_read_album is invalid. Received: " + tag);
      case  LAYOUT_RVIVRECIPESINDEXOFIMAGE:
        if ("layout/rv_iv_recipes_index_of_image_0".equals(tag)) {
          return new RvIvRecipesIndexOfImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_recipes_index_of_image is invalid. Received: " + tag);
      case  LAYOUT_RVIVRECIPESSCHOOL:
        if ("layout/rv_iv_recipes_school_0".equals(tag)) {
          return new RvIvRecipesSchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_recipes_school is invalid. Received: " + tag);
      case  LAYOUT_RVIVRECOMMENDBANNER:
        if ("layout/rv_iv_recommend_banner_0".equals(tag)) {
          return new RvIvRecommendBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_recommend_banner is invalid. Received: " + tag);
      case  LAYOUT_RVIVRECOMMENDBOX:
        if ("layout/rv_iv_recommend_box_0".equals(tag)) {
          return new RvIvRecommendBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_recommend_box is invalid. Received: " + tag);
      case  LAYOUT_RVIVRECOMMENDDUOTING:
        if ("layout/rv_iv_recommend_duoting_0".equals(tag)) {
          return new RvIvRecommendDuotingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_recommend_duoting is invalid. Received: " + tag);
      case  LAYOUT_RVIVRECOMMENDFEEDAD:
        if ("layout/rv_iv_recommend_feed_ad_0".equals(tag)) {
          return new RvIvRecommendFeedAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_recommend_feed_ad is invalid. Received: " + tag);
      case  LAYOUT_RVIVRECOMMENDFEEDCONTENT:
        if ("layout/rv_iv_recommend_feed_content_0".equals(tag)) {
          return new RvIvRecommendFeedContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_recommend_feed_content is invalid. Received: " + tag);
      case  LAYOUT_RVIVRECOMMENDFEEDGENERAL:
        if ("layout/rv_iv_recommend_feed_general_0".equals(tag)) {
          return new RvIvRecommendFeedGeneralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_recommend_feed_general is invalid. Received: " + tag);
      case  LAYOUT_RVIVRECOMMENDFEEDMEDIA:
        if ("layout/rv_iv_recommend_feed_media_0".equals(tag)) {
          return new RvIvRecommendFeedMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_recommend_feed_media is invalid. Received: " + tag);
      case  LAYOUT_RVIVRECOMMENDLINKNOCOVER:
        if ("layout/rv_iv_recommend_link_no_cover_0".equals(tag)) {
          return new RvIvRecommendLinkNoCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_recommend_link_no_cover is invalid. Received: " + tag);
      case  LAYOUT_RVIVRECOMMENDPRODUCTLIVE:
        if ("layout/rv_iv_recommend_product_live_0".equals(tag)) {
          return new RvIvRecommendProductLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_recommend_product_live is invalid. Received: " + tag);
      case  LAYOUT_RVIVRECOMMENDSUBJECT:
        if ("layout/rv_iv_recommend_subject_0".equals(tag)) {
          return new RvIvRecommendSubjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_recommend_subject is invalid. Received: " + tag);
      // rv_iv_recommend_userinfo_layout (286) and rv_iv_recommend_userinfo_praise_layout (287)
      // share a long prefix but need different tags. Neither accepts the other's views.
      case  LAYOUT_RVIVRECOMMENDUSERINFOLAYOUT:
        if ("layout/rv_iv_recommend_userinfo_layout_0".equals(tag)) {
          return new RvIvRecommendUserinfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_recommend_userinfo_layout is invalid. Received: " + tag);
      case  LAYOUT_RVIVRECOMMENDUSERINFOPRAISELAYOUT:
        if ("layout/rv_iv_recommend_userinfo_praise_layout_0".equals(tag)) {
          return new RvIvRecommendUserinfoPraiseLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_recommend_userinfo_praise_layout is invalid. Received: " + tag);
      case  LAYOUT_RVIVSCHOOLINFO:
        if ("layout/rv_iv_school_info_0".equals(tag)) {
          return new RvIvSchoolInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_school_info is invalid. Received: " + tag);
      case  LAYOUT_RVIVSCHOOLTRANSFERITEM:
        if ("layout/rv_iv_school_transfer_item_0".equals(tag)) {
          return new RvIvSchoolTransferItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_school_transfer_item is invalid. Received: " + tag);
      case  LAYOUT_RVIVSELECTBABY:
        if ("layout/rv_iv_select_baby_0".equals(tag)) {
          return new RvIvSelectBabyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_select_baby is invalid. Received: " + tag);
      case  LAYOUT_RVIVSELECTDOLUNM:
        if ("layout/rv_iv_select_dolunm_0".equals(tag)) {
          return new RvIvSelectDolunmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_select_dolunm is invalid. Received: " + tag);
      case  LAYOUT_RVIVSELECTGRADE:
        if ("layout/rv_iv_select_grade_0".equals(tag)) {
          return new RvIvSelectGradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_select_grade is invalid. Received: " + tag);
      case  LAYOUT_RVIVSELECTGRADEFORHOMEWORK:
        if ("layout/rv_iv_select_grade_for_homework_0".equals(tag)) {
          return new RvIvSelectGradeForHomeworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_select_grade_for_homework is invalid. Received: " + tag);
      case  LAYOUT_RVIVSELECTGROWTHGRADE:
        if ("layout/rv_iv_select_growth_grade_0".equals(tag)) {
          return new RvIvSelectGrowthGradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_select_growth_grade is invalid. Received: " + tag);
      case  LAYOUT_RVIVSELECTMYPUNCHBABY:
        if ("layout/rv_iv_select_my_punch_baby_0".equals(tag)) {
          return new RvIvSelectMyPunchBabyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_select_my_punch_baby is invalid. Received: " + tag);
      case  LAYOUT_RVIVSELECTORGANIZATION:
        if ("layout/rv_iv_select_organization_0".equals(tag)) {
          return new RvIvSelectOrganizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_select_organization is invalid. Received: " + tag);
      // The "_new" layout is kept apart from rv_iv_select_organization (296). Passing id 297 with
      // a view tagged for the older layout throws rather than building either binding.
      case  LAYOUT_RVIVSELECTORGANIZATIONNEW:
        if ("layout/rv_iv_select_organization_new_0".equals(tag)) {
          return new RvIvSelectOrganizationNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_select_organization_new is invalid. Received: " + tag);
      case  LAYOUT_RVIVSELECTSCHOOL:
        if ("layout/rv_iv_select_school_0".equals(tag)) {
          return new RvIvSelectSchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_select_school is invalid. Received: " + tag);
      case  LAYOUT_RVIVSELECTTRANSFERBABY:
        if ("layout/rv_iv_select_transfer_baby_0".equals(tag)) {
          return new RvIvSelectTransferBabyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_select_transfer_baby is invalid. Received: " + tag);
      // This is the last case in the range. A new layout needs a new constant, a new case in this
      // switch and an import for its binding class. Without the case, its id silently returns
      // null.
      case  LAYOUT_RVIVSMALLTARGET:
        if ("layout/rv_iv_small_target_0".equals(tag)) {
          return new RvIvSmallTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_small_target is invalid. Received: " + tag);
    }
    // This is reached only when internalId matches none of the constants 251 to 300. Null here
    // means the id is not handled by this method, unlike a wrong tag, which throws. A caller
    // therefore gets null rather than an exception for an unknown id and has to handle that result
    // itself.
    return null;
  }

}
