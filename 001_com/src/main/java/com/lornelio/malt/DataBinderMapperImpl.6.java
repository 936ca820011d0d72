package com.lornelio.malt;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lornelio.malt.databinding.RvIvCloudPhotoImageBindingImpl;
import com.lornelio.malt.databinding.RvIvDateTimeInfoBindingImpl;
import com.lornelio.malt.databinding.RvIvEvaluateImageBindingImpl;
import com.lornelio.malt.databinding.RvIvEvaluateIndexOfImageBindingImpl;
import com.lornelio.malt.databinding.RvIvEvaluateIndexOfVideoBindingImpl;
import com.lornelio.malt.databinding.RvIvEvaluateInfoOfContentBindingImpl;
import com.lornelio.malt.databinding.RvIvFamliyInvitatPersonInfoBindingImpl;
import com.lornelio.malt.databinding.RvIvFamliyPersonInfoBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedArticleOfContentBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedBoxAttentionBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedBoxCourseBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedBoxNewsBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedBoxShopBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedBoxWebviewBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedHeadInfoBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedImageBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedIndexArticleHeaderBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedIndexHeaderBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedIndexOfImageBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedIndexOfVideoBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedIndexOfVoiceBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedInfoOfCommentBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedInfoOfContentBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedInfoOfContentImageBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedInfoOfContentLiveBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedInfoOfContentVideoBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedInfoOfContentVideoV2BindingImpl;
import com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedInfoOfShareBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedInfoOfStatusBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedInfoOfUploadStatusBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedLinkOfContentBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedLiveOfImageBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedPhotoDateBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedPhotoNatureDateBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedRecipesOfContentBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedUpgradeBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedUploadOfImageBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedUploadOfVideoBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedZoneHeaderBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedZoneOfImageBindingImpl;
import com.lornelio.malt.databinding.RvIvFeedZoneOfVideoBindingImpl;
import com.lornelio.malt.databinding.RvIvGradeOfBabyBindingImpl;
import com.lornelio.malt.databinding.RvIvGrowthBabyBindingImpl;
import com.lornelio.malt.databinding.RvIvGrowthHealthyBabyBindingImpl;
import com.lornelio.malt.databinding.RvIvGuideFeedInfoBindingImpl;
import com.lornelio.malt.databinding.RvIvHomewrokGradeBindingImpl;
import com.lornelio.malt.databinding.RvIvInviteGradeBabyBindingImpl;
import com.lornelio.malt.databinding.RvIvLeaveBabyBindingImpl;

/**
 * Every binding in this file is built from the component and the view passed in. The mapper adds
 * nothing of its own to either one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps internal ids 201 through 250 to binding classes. Any other id falls out of the switch and
   * returns null, so a null result means only that this method has no layout for that id. It never
   * signals a bad tag, which always throws instead. Each id is checked against exactly one tag
   * string and builds exactly one binding class. Adding or renumbering a layout means the case
   * number, the tag literal, the constructed class and the error text must all change together.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // No case uses break. Every case block ends in either a return or a throw, so control never
    // falls through into the next case. A new case written without one of these would run into the
    // following case.
    switch(internalId) {
      // Case numbers run in one unbroken sequence from 201 to 250 and follow the alphabetical
      // order of the layout names. Inserting a name in the middle of that order shifts every id
      // after it.
      case  201: {
        // The literal is the receiver of equals, so a null tag gives false rather than a
        // NullPointerException. It then reaches the throw below, whose message reads "Received:
        // null". A tag of any non-String type is rejected the same way.
        if ("layout/rv_iv_cloud_photo_image_0".equals(tag)) {
          return new RvIvCloudPhotoImageBindingImpl(component, view);
        }
        // A known id paired with a different tag throws rather than returning null. This keeps a
        // view from silently getting no binding when its id and tag disagree. The message names
        // the layout without the "layout/" prefix and the "_0" suffix, so the expected layout and
        // the received tag can be compared directly.
        throw new IllegalArgumentException("The tag for rv_iv_cloud_photo_image is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/rv_iv_date_time_info_0".equals(tag)) {
          return new RvIvDateTimeInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_date_time_info is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/rv_iv_evaluate_image_0".equals(tag)) {
          return new RvIvEvaluateImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_evaluate_image is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/rv_iv_evaluate_index_of_image_0".equals(tag)) {
          return new RvIvEvaluateIndexOfImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_evaluate_index_of_image is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/rv_iv_evaluate_index_of_video_0".equals(tag)) {
          return new RvIvEvaluateIndexOfVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_evaluate_index_of_video is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/rv_iv_evaluate_info_of_content_0".equals(tag)) {
          return new RvIvEvaluateInfoOfContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_evaluate_info_of_content is invalid. Received: " + tag);
      }
      case  207: {
        // The spelling "famliy" here must stay identical in the tag, the class name and the
        // message. Correcting it in only one place would make every view with this id throw.
        if ("layout/rv_iv_famliy_invitat_person_info_0".equals(tag)) {
          return new RvIvFamliyInvitatPersonInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_famliy_invitat_person_info is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/rv_iv_famliy_person_info_0".equals(tag)) {
          return new RvIvFamliyPersonInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_famliy_person_info is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/rv_iv_feed_article_of_content_0".equals(tag)) {
          return new RvIvFeedArticleOfContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_article_of_content is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/rv_iv_feed_box_attention_0".equals(tag)) {
          return new RvIvFeedBoxAttentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_box_attention is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/rv_iv_feed_box_course_0".equals(tag)) {
          return new RvIvFeedBoxCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_box_course is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/rv_iv_feed_box_news_0".equals(tag)) {
          return new RvIvFeedBoxNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_box_news is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/rv_iv_feed_box_shop_0".equals(tag)) {
          return new RvIvFeedBoxShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_box_shop is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/rv_iv_feed_box_webview_0".equals(tag)) {
          return new RvIvFeedBoxWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_box_webview is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/rv_iv_feed_head_info_0".equals(tag)) {
          return new RvIvFeedHeadInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_head_info is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/rv_iv_feed_image_0".equals(tag)) {
          return new RvIvFeedImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_image is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/rv_iv_feed_index_article_header_0".equals(tag)) {
          return new RvIvFeedIndexArticleHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_index_article_header is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/rv_iv_feed_index_header_0".equals(tag)) {
          return new RvIvFeedIndexHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_index_header is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/rv_iv_feed_index_of_image_0".equals(tag)) {
          return new RvIvFeedIndexOfImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_index_of_image is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/rv_iv_feed_index_of_video_0".equals(tag)) {
          return new RvIvFeedIndexOfVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_index_of_video is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/rv_iv_feed_index_of_voice_0".equals(tag)) {
          return new RvIvFeedIndexOfVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_index_of_voice is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/rv_iv_feed_info_of_comment_0".equals(tag)) {
          return new RvIvFeedInfoOfCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_info_of_comment is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/rv_iv_feed_info_of_content_0".equals(tag)) {
          return new RvIvFeedInfoOfContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_info_of_content is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/rv_iv_feed_info_of_content_image_0".equals(tag)) {
          return new RvIvFeedInfoOfContentImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_info_of_content_image is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/rv_iv_feed_info_of_content_live_0".equals(tag)) {
          return new RvIvFeedInfoOfContentLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_info_of_content_live is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/rv_iv_feed_info_of_content_video_0".equals(tag)) {
          return new RvIvFeedInfoOfContentVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_info_of_content_video is invalid. Received: " + tag);
      }
      case  227: {
        // Matching is exact, not by prefix. Id 221 accepts only
        // "layout/rv_iv_feed_index_of_voice_0". Any other spelling or a different trailing number
        // is rejected.
        if ("layout/rv_iv_feed_info_of_content_video_v2_0".equals(tag)) {
          return new RvIvFeedInfoOfContentVideoV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_info_of_content_video_v2 is invalid. Received: " + tag);
      }
      case  228: {
        // This name and the one in case 226 share a prefix. Because equals is exact, id 227 with
        // the case 226 tag "layout/rv_iv_feed_info_of_content_video_0" throws and does not fall
        // back to the older binding. The reverse pairing throws as well.
        if ("layout/rv_iv_feed_info_of_praises_0".equals(tag)) {
          return new RvIvFeedInfoOfPraisesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_info_of_praises is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/rv_iv_feed_info_of_publisher_0".equals(tag)) {
          return new RvIvFeedInfoOfPublisherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_info_of_publisher is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/rv_iv_feed_info_of_share_0".equals(tag)) {
          return new RvIvFeedInfoOfShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_info_of_share is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/rv_iv_feed_info_of_status_0".equals(tag)) {
          return new RvIvFeedInfoOfStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_info_of_status is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/rv_iv_feed_info_of_upload_status_0".equals(tag)) {
          return new RvIvFeedInfoOfUploadStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_info_of_upload_status is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/rv_iv_feed_link_of_content_0".equals(tag)) {
          return new RvIvFeedLinkOfContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_link_of_content is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/rv_iv_feed_live_of_image_0".equals(tag)) {
          return new RvIvFeedLiveOfImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_live_of_image is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/rv_iv_feed_photo_date_0".equals(tag)) {
          return new RvIvFeedPhotoDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_photo_date is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/rv_iv_feed_photo_nature_date_0".equals(tag)) {
          return new RvIvFeedPhotoNatureDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_photo_nature_date is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/rv_iv_feed_recipes_of_content_0".equals(tag)) {
          return new RvIvFeedRecipesOfContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_recipes_of_content is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/rv_iv_feed_upgrade_0".equals(tag)) {
          return new RvIvFeedUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_upgrade is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/rv_iv_feed_upload_of_image_0".equals(tag)) {
          return new RvIvFeedUploadOfImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_upload_of_image is invalid. Received: " + tag);
      }
      case  240: {
        if ("layout/rv_iv_feed_upload_of_video_0".equals(tag)) {
          return new RvIvFeedUploadOfVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_upload_of_video is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/rv_iv_feed_zone_header_0".equals(tag)) {
          return new RvIvFeedZoneHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_zone_header is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/rv_iv_feed_zone_of_image_0".equals(tag)) {
          return new RvIvFeedZoneOfImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_zone_of_image is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/rv_iv_feed_zone_of_video_0".equals(tag)) {
          return new RvIvFeedZoneOfVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_zone_of_video is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/rv_iv_grade_of_baby_0".equals(tag)) {
          return new RvIvGradeOfBabyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_grade_of_baby is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/rv_iv_growth_baby_0".equals(tag)) {
          return new RvIvGrowthBabyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_growth_baby is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/rv_iv_growth_healthy_baby_0".equals(tag)) {
          return new RvIvGrowthHealthyBabyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_growth_healthy_baby is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/rv_iv_guide_feed_info_0".equals(tag)) {
          return new RvIvGuideFeedInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_guide_feed_info is invalid. Received: " + tag);
      }
      case  248: {
        // The same rule applies to "homewrok": the tag literal has to match the tag on the view
        // character for character.
        if ("layout/rv_iv_homewrok_grade_0".equals(tag)) {
          return new RvIvHomewrokGradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_homewrok_grade is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/rv_iv_invite_grade_baby_0".equals(tag)) {
          return new RvIvInviteGradeBabyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_invite_grade_baby is invalid. Received: " + tag);
      }
      case  250: {
        if ("layout/rv_iv_leave_baby_0".equals(tag)) {
          return new RvIvLeaveBabyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_leave_baby is invalid. Received: " + tag);
      }
    }
    // This is reached only for ids outside 201 through 250. It is never reached for a known id
    // with a wrong tag.
    return null;
  }

}
