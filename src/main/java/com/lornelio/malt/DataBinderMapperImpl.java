/*
 * Turns an inflated layout root into its binding object. getDataBinder looks the layout's R.layout
 * value up in INTERNAL_LAYOUT_ID_LOOKUP to get a local id from 1 to 329. It requires the root view
 * to carry a tag, then passes the call to one of seven helpers chosen by (localId - 1) / 50. Each
 * helper compares the tag with the one string it expects, "layout/<name>_0", and either builds the
 * matching *BindingImpl from the component and view or throws IllegalArgumentException.
 * getLayoutId maps a tag string back to its R.layout value through LayoutIdLookup,
 * convertBrIdToString names binding variable ids through BrIdNames, and collectDependencies lists
 * the other mappers. All tables are static and filled once, so for every layout the local id, its
 * case label and its tag string must agree.
 */
package com.lornelio.malt;

import androidx.databinding.DataBinderMapper;
import android.view.View;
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
import android.util.SparseIntArray;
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
import android.util.SparseArray;

/*
 * Declares the layout id constants that the data binder mapper uses to identify each layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local id 1 for R.layout.act_add_baby_step_2. (1 - 1) / 50 = 0, so getDataBinder hands it to
   * internalGetViewDataBinding0, which accepts only the tag "layout/act_add_baby_step_2_0". Local
   * ids start at 1 because SparseIntArray.get returns 0 for an unknown key, and getDataBinder
   * treats 0 as "not this module's layout".
   */
  private static final int LAYOUT_ACTADDBABYSTEP2 = 1;

  /**
   * Local id 2 for R.layout.act_add_baby_step_3. (2 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_add_baby_step_3_0".
   */
  private static final int LAYOUT_ACTADDBABYSTEP3 = 2;

  /**
   * Local id 3 for R.layout.act_add_first_baby. (3 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_add_first_baby_0".
   */
  private static final int LAYOUT_ACTADDFIRSTBABY = 3;

  /**
   * Local id 4 for R.layout.act_add_grade. (4 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_add_grade_0".
   */
  private static final int LAYOUT_ACTADDGRADE = 4;

  /**
   * Local id 5 for R.layout.act_add_grade_step_2. (5 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_add_grade_step_2_0".
   */
  private static final int LAYOUT_ACTADDGRADESTEP2 = 5;

  /**
   * Local id 6 for R.layout.act_add_grow_album. (6 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_add_grow_album_0".
   */
  private static final int LAYOUT_ACTADDGROWALBUM = 6;

  /**
   * Local id 7 for R.layout.act_add_institution. (7 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_add_institution_0".
   */
  private static final int LAYOUT_ACTADDINSTITUTION = 7;

  /**
   * Local id 8 for R.layout.act_add_school. (8 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_add_school_0".
   */
  private static final int LAYOUT_ACTADDSCHOOL = 8;

  /**
   * Local id 9 for R.layout.act_baby_family_info. (9 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_baby_family_info_0".
   */
  private static final int LAYOUT_ACTBABYFAMILYINFO = 9;

  /**
   * Local id 10 for R.layout.act_baby_graduate. (10 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_baby_graduate_0".
   */
  private static final int LAYOUT_ACTBABYGRADUATE = 10;

  /**
   * Local id 11 for R.layout.act_baby_index. (11 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_baby_index_0".
   */
  private static final int LAYOUT_ACTBABYINDEX = 11;

  /**
   * Local id 12 for R.layout.act_baby_index_v2. (12 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_baby_index_v2_0". That tag
   * differs from the one for id 11, so the two layouts cannot be confused.
   */
  private static final int LAYOUT_ACTBABYINDEXV2 = 12;

  /**
   * Local id 13 for R.layout.act_baby_info. (13 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_baby_info_0".
   */
  private static final int LAYOUT_ACTBABYINFO = 13;

  /**
   * Local id 14 for R.layout.act_baby_info_4b. (14 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_baby_info_4b_0".
   */
  private static final int LAYOUT_ACTBABYINFO4B = 14;

  /**
   * Local id 15 for R.layout.act_baby_information. (15 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_baby_information_0".
   */
  private static final int LAYOUT_ACTBABYINFORMATION = 15;

  /**
   * Local id 16 for R.layout.act_bind_institution. (16 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_bind_institution_0".
   */
  private static final int LAYOUT_ACTBINDINSTITUTION = 16;

  /**
   * Local id 17 for R.layout.act_clock_in_theme_detail. (17 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_clock_in_theme_detail_0".
   */
  private static final int LAYOUT_ACTCLOCKINTHEMEDETAIL = 17;

  /**
   * Local id 18 for R.layout.act_create_school. (18 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_create_school_0".
   */
  private static final int LAYOUT_ACTCREATESCHOOL = 18;

  /**
   * Local id 19 for R.layout.act_duoluu_no_main_layout. (19 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_duoluu_no_main_layout_0".
   */
  private static final int LAYOUT_ACTDUOLUUNOMAINLAYOUT = 19;

  /**
   * Local id 20 for R.layout.act_duoluu_no_person_layout. (20 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_duoluu_no_person_layout_0".
   */
  private static final int LAYOUT_ACTDUOLUUNOPERSONLAYOUT = 20;

  /**
   * Local id 21 for R.layout.act_edit_feed. (21 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_edit_feed_0".
   */
  private static final int LAYOUT_ACTEDITFEED = 21;

  /**
   * Local id 22 for R.layout.act_edit_grade. (22 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_edit_grade_0".
   */
  private static final int LAYOUT_ACTEDITGRADE = 22;

  /**
   * Local id 23 for R.layout.act_edit_institution. (23 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_edit_institution_0".
   */
  private static final int LAYOUT_ACTEDITINSTITUTION = 23;

  /**
   * Local id 24 for R.layout.act_edit_school. (24 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_edit_school_0".
   */
  private static final int LAYOUT_ACTEDITSCHOOL = 24;

  /**
   * Local id 25 for R.layout.act_evaluate_detail. (25 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_evaluate_detail_0".
   */
  private static final int LAYOUT_ACTEVALUATEDETAIL = 25;

  /**
   * Local id 26 for R.layout.act_grade_index. (26 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_grade_index_0".
   */
  private static final int LAYOUT_ACTGRADEINDEX = 26;

  /**
   * Local id 27 for R.layout.act_grade_index_4b. (27 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_grade_index_4b_0".
   */
  private static final int LAYOUT_ACTGRADEINDEX4B = 27;

  /**
   * Local id 28 for R.layout.act_grade_index_4b_v2. (28 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_grade_index_4b_v2_0".
   */
  private static final int LAYOUT_ACTGRADEINDEX4BV2 = 28;

  /**
   * Local id 29 for R.layout.act_grade_info. (29 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_grade_info_0".
   */
  private static final int LAYOUT_ACTGRADEINFO = 29;

  /**
   * Local id 30 for R.layout.act_how_to_attention_baby. (30 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_how_to_attention_baby_0".
   */
  private static final int LAYOUT_ACTHOWTOATTENTIONBABY = 30;

  /**
   * Local id 31 for R.layout.act_id_card_verify. (31 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_id_card_verify_0".
   */
  private static final int LAYOUT_ACTIDCARDVERIFY = 31;

  /**
   * Local id 32 for R.layout.act_institution_index. (32 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_institution_index_0".
   */
  private static final int LAYOUT_ACTINSTITUTIONINDEX = 32;

  /**
   * Local id 33 for R.layout.act_live_play_back_4c_layout. (33 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_live_play_back_4c_layout_0".
   */
  private static final int LAYOUT_ACTLIVEPLAYBACK4CLAYOUT = 33;

  /**
   * Local id 34 for R.layout.act_live_play_back_4play_layout. (34 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_live_play_back_4play_layout_0".
   */
  private static final int LAYOUT_ACTLIVEPLAYBACK4PLAYLAYOUT = 34;

  /**
   * Local id 35 for R.layout.act_live_play_back_layout. (35 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_live_play_back_layout_0".
   */
  private static final int LAYOUT_ACTLIVEPLAYBACKLAYOUT = 35;

  /**
   * Local id 36 for R.layout.act_local_search_store. (36 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_local_search_store_0".
   */
  private static final int LAYOUT_ACTLOCALSEARCHSTORE = 36;

  /**
   * Local id 37 for R.layout.act_my_follow. (37 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_my_follow_0".
   */
  private static final int LAYOUT_ACTMYFOLLOW = 37;

  /**
   * Local id 38 for R.layout.act_permissions_guide. (38 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_permissions_guide_0".
   */
  private static final int LAYOUT_ACTPERMISSIONSGUIDE = 38;

  /**
   * Local id 39 for R.layout.act_pick_up_statistical_b. (39 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_pick_up_statistical_b_0".
   */
  private static final int LAYOUT_ACTPICKUPSTATISTICALB = 39;

  /**
   * Local id 40 for R.layout.act_publish_feed. (40 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_publish_feed_0".
   */
  private static final int LAYOUT_ACTPUBLISHFEED = 40;

  /**
   * Local id 41 for R.layout.act_publish_feed_v2. (41 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_publish_feed_v2_0".
   */
  private static final int LAYOUT_ACTPUBLISHFEEDV2 = 41;

  /**
   * Local id 42 for R.layout.act_publish_grow_album_b. (42 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_publish_grow_album_b_0".
   */
  private static final int LAYOUT_ACTPUBLISHGROWALBUMB = 42;

  /**
   * Local id 43 for R.layout.act_publish_product_search. (43 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_publish_product_search_0".
   */
  private static final int LAYOUT_ACTPUBLISHPRODUCTSEARCH = 43;

  /**
   * Local id 44 for R.layout.act_publish_punch_4b. (44 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_publish_punch_4b_0".
   */
  private static final int LAYOUT_ACTPUBLISHPUNCH4B = 44;

  /**
   * Local id 45 for R.layout.act_publish_punch_4c. (45 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_publish_punch_4c_0".
   */
  private static final int LAYOUT_ACTPUBLISHPUNCH4C = 45;

  /**
   * Local id 46 for R.layout.act_publish_single_feed. (46 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_publish_single_feed_0".
   */
  private static final int LAYOUT_ACTPUBLISHSINGLEFEED = 46;

  /**
   * Local id 47 for R.layout.act_publish_step_2. (47 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_publish_step_2_0".
   */
  private static final int LAYOUT_ACTPUBLISHSTEP2 = 47;

  /**
   * Local id 48 for R.layout.act_red_packet. (48 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_red_packet_0".
   */
  private static final int LAYOUT_ACTREDPACKET = 48;

  /**
   * Local id 49 for R.layout.act_report_appeal_layout. (49 - 1) / 50 = 0 routes it to
   * internalGetViewDataBinding0, which needs the tag "layout/act_report_appeal_layout_0".
   */
  private static final int LAYOUT_ACTREPORTAPPEALLAYOUT = 49;

  /**
   * Local id 50 for R.layout.act_report_manage_layout is the last id of block 0: (50 - 1) / 50 =
   * 49 / 50 = 0 with integer division, so it still goes to internalGetViewDataBinding0 and needs
   * the tag "layout/act_report_manage_layout_0".
   */
  private static final int LAYOUT_ACTREPORTMANAGELAYOUT = 50;

  /**
   * Local id 51 for R.layout.act_scan_result opens block 1: (51 - 1) / 50 = 1, so getDataBinder
   * calls internalGetViewDataBinding1, which needs the tag "layout/act_scan_result_0". Moving an
   * id across a multiple of 50 changes which helper must hold its case.
   */
  private static final int LAYOUT_ACTSCANRESULT = 51;

  /**
   * Local id 52 for R.layout.act_school_index. (52 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/act_school_index_0".
   */
  private static final int LAYOUT_ACTSCHOOLINDEX = 52;

  /**
   * Local id 53 for R.layout.act_school_index_new. (53 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/act_school_index_new_0".
   */
  private static final int LAYOUT_ACTSCHOOLINDEXNEW = 53;

  /**
   * Local id 54 for R.layout.act_search_product. (54 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/act_search_product_0".
   */
  private static final int LAYOUT_ACTSEARCHPRODUCT = 54;

  /**
   * Local id 55 for R.layout.act_select_baby_step_1_new. (55 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/act_select_baby_step_1_new_0".
   */
  private static final int LAYOUT_ACTSELECTBABYSTEP1NEW = 55;

  /**
   * Local id 56 for R.layout.act_select_baby_step_2. (56 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/act_select_baby_step_2_0".
   */
  private static final int LAYOUT_ACTSELECTBABYSTEP2 = 56;

  /**
   * Local id 57 for R.layout.act_select_product. (57 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/act_select_product_0".
   */
  private static final int LAYOUT_ACTSELECTPRODUCT = 57;

  /**
   * Local id 58 for R.layout.act_select_tab_product. (58 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/act_select_tab_product_0".
   */
  private static final int LAYOUT_ACTSELECTTABPRODUCT = 58;

  /**
   * Local id 59 for R.layout.act_small_target_detail. (59 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/act_small_target_detail_0".
   */
  private static final int LAYOUT_ACTSMALLTARGETDETAIL = 59;

  /**
   * Local id 60 for R.layout.act_sms_verify. (60 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/act_sms_verify_0".
   */
  private static final int LAYOUT_ACTSMSVERIFY = 60;

  /**
   * Local id 61 for R.layout.act_tab_05. (61 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/act_tab_05_0".
   */
  private static final int LAYOUT_ACTTAB05 = 61;

  /**
   * Local id 62 for R.layout.act_tab_feed. (62 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/act_tab_feed_0".
   */
  private static final int LAYOUT_ACTTABFEED = 62;

  /**
   * Local id 63 for R.layout.act_tab_feed2. (63 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/act_tab_feed2_0", with no underscore
   * before the 2.
   */
  private static final int LAYOUT_ACTTABFEED2 = 63;

  /**
   * Local id 64 for R.layout.act_tab_main. (64 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/act_tab_main_0".
   */
  private static final int LAYOUT_ACTTABMAIN = 64;

  /**
   * Local id 65 for R.layout.act_tab_my_new_layout. (65 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/act_tab_my_new_layout_0".
   */
  private static final int LAYOUT_ACTTABMYNEWLAYOUT = 65;

  /**
   * Local id 66 for R.layout.act_tab_my_new_layout_2. (66 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/act_tab_my_new_layout_2_0".
   */
  private static final int LAYOUT_ACTTABMYNEWLAYOUT2 = 66;

  /**
   * Local id 67 for R.layout.act_topic. (67 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/act_topic_0".
   */
  private static final int LAYOUT_ACTTOPIC = 67;

  /**
   * Local id 68 for R.layout.act_topic_square. (68 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/act_topic_square_0".
   */
  private static final int LAYOUT_ACTTOPICSQUARE = 68;

  /**
   * Local id 69 for R.layout.act_user_info. (69 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/act_user_info_0".
   */
  private static final int LAYOUT_ACTUSERINFO = 69;

  /**
   * Local id 70 for R.layout.activity_chat_blank_list. (70 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/activity_chat_blank_list_0".
   */
  private static final int LAYOUT_ACTIVITYCHATBLANKLIST = 70;

  /**
   * Local id 71 for R.layout.activity_coupon_detail. (71 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/activity_coupon_detail_0".
   */
  private static final int LAYOUT_ACTIVITYCOUPONDETAIL = 71;

  /**
   * Local id 72 for R.layout.activity_feed_statistics. (72 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/activity_feed_statistics_0".
   */
  private static final int LAYOUT_ACTIVITYFEEDSTATISTICS = 72;

  /**
   * Local id 73 for R.layout.activity_parent_child_interaction. (73 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/activity_parent_child_interaction_0".
   */
  private static final int LAYOUT_ACTIVITYPARENTCHILDINTERACTION = 73;

  /**
   * Local id 74 for R.layout.activity_parent_child_punch_statistics_c. (74 - 1) / 50 = 1 routes it
   * to internalGetViewDataBinding1, which needs the tag
   * "layout/activity_parent_child_punch_statistics_c_0".
   */
  private static final int LAYOUT_ACTIVITYPARENTCHILDPUNCHSTATISTICSC = 74;

  /**
   * Local id 75 for R.layout.choose_dialog_rv_item. (75 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/choose_dialog_rv_item_0".
   */
  private static final int LAYOUT_CHOOSEDIALOGRVITEM = 75;

  /**
   * Local id 76 for R.layout.dialog_common_confirm. (76 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/dialog_common_confirm_0".
   */
  private static final int LAYOUT_DIALOGCOMMONCONFIRM = 76;

  /**
   * Local id 77 for R.layout.dialog_common_confirm_v2. (77 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/dialog_common_confirm_v2_0".
   */
  private static final int LAYOUT_DIALOGCOMMONCONFIRMV2 = 77;

  /**
   * Local id 78 for R.layout.dialog_gb_date_attention. (78 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/dialog_gb_date_attention_0".
   */
  private static final int LAYOUT_DIALOGGBDATEATTENTION = 78;

  /**
   * Local id 79 for R.layout.dialog_punch_confirm. (79 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/dialog_punch_confirm_0".
   */
  private static final int LAYOUT_DIALOGPUNCHCONFIRM = 79;

  /**
   * Local id 80 for R.layout.fragment_duoluu_discount. (80 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/fragment_duoluu_discount_0".
   */
  private static final int LAYOUT_FRAGMENTDUOLUUDISCOUNT = 80;

  /**
   * Local id 81 for R.layout.fragment_duoluu_fans. (81 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/fragment_duoluu_fans_0".
   */
  private static final int LAYOUT_FRAGMENTDUOLUUFANS = 81;

  /**
   * Local id 82 for R.layout.fragment_duoluu_shop. (82 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/fragment_duoluu_shop_0".
   */
  private static final int LAYOUT_FRAGMENTDUOLUUSHOP = 82;

  /**
   * Local id 83 for R.layout.fragment_duoluu_trends. (83 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/fragment_duoluu_trends_0".
   */
  private static final int LAYOUT_FRAGMENTDUOLUUTRENDS = 83;

  /**
   * Local id 84 for R.layout.fragment_evaluate_detail. (84 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/fragment_evaluate_detail_0".
   */
  private static final int LAYOUT_FRAGMENTEVALUATEDETAIL = 84;

  /**
   * Local id 85 for R.layout.fragment_live_play_back. (85 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/fragment_live_play_back_0".
   */
  private static final int LAYOUT_FRAGMENTLIVEPLAYBACK = 85;

  /**
   * Local id 86 for R.layout.fragment_my_trends. (86 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/fragment_my_trends_0".
   */
  private static final int LAYOUT_FRAGMENTMYTRENDS = 86;

  /**
   * Local id 87 for R.layout.fragment_publish_target. (87 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/fragment_publish_target_0".
   */
  private static final int LAYOUT_FRAGMENTPUBLISHTARGET = 87;

  /**
   * Local id 88 for R.layout.fragment_trends_target_hot. (88 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/fragment_trends_target_hot_0".
   */
  private static final int LAYOUT_FRAGMENTTRENDSTARGETHOT = 88;

  /**
   * Local id 89 for R.layout.frg_full_image_feed. (89 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/frg_full_image_feed_0".
   */
  private static final int LAYOUT_FRGFULLIMAGEFEED = 89;

  /**
   * Local id 90 for R.layout.frg_full_video_feed. (90 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/frg_full_video_feed_0".
   */
  private static final int LAYOUT_FRGFULLVIDEOFEED = 90;

  /**
   * Local id 91 for R.layout.frg_full_vocie_feed. (91 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/frg_full_vocie_feed_0", spelled
   * exactly as the resource name.
   */
  private static final int LAYOUT_FRGFULLVOCIEFEED = 91;

  /**
   * Local id 92 for R.layout.frg_grow_album_baby_choose. (92 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/frg_grow_album_baby_choose_0".
   */
  private static final int LAYOUT_FRGGROWALBUMBABYCHOOSE = 92;

  /**
   * Local id 93 for R.layout.header_parenting_theme_info. (93 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/header_parenting_theme_info_0".
   */
  private static final int LAYOUT_HEADERPARENTINGTHEMEINFO = 93;

  /**
   * Local id 94 for R.layout.include_all_evaluate. (94 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/include_all_evaluate_0".
   */
  private static final int LAYOUT_INCLUDEALLEVALUATE = 94;

  /**
   * Local id 95 for R.layout.include_all_evaluate_append_content. (95 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag
   * "layout/include_all_evaluate_append_content_0".
   */
  private static final int LAYOUT_INCLUDEALLEVALUATEAPPENDCONTENT = 95;

  /**
   * Local id 96 for R.layout.include_all_evaluate_bottom. (96 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/include_all_evaluate_bottom_0".
   */
  private static final int LAYOUT_INCLUDEALLEVALUATEBOTTOM = 96;

  /**
   * Local id 97 for R.layout.include_all_evaluate_content. (97 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/include_all_evaluate_content_0".
   */
  private static final int LAYOUT_INCLUDEALLEVALUATECONTENT = 97;

  /**
   * Local id 98 for R.layout.include_all_evaluate_org. (98 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/include_all_evaluate_org_0".
   */
  private static final int LAYOUT_INCLUDEALLEVALUATEORG = 98;

  /**
   * Local id 99 for R.layout.include_all_evaluate_product. (99 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1, which needs the tag "layout/include_all_evaluate_product_0".
   */
  private static final int LAYOUT_INCLUDEALLEVALUATEPRODUCT = 99;

  /**
   * Local id 100 for R.layout.include_auth_sign_layout closes block 1: (100 - 1) / 50 = 99 / 50 =
   * 1, so it still goes to internalGetViewDataBinding1 and needs the tag
   * "layout/include_auth_sign_layout_0".
   */
  private static final int LAYOUT_INCLUDEAUTHSIGNLAYOUT = 100;

  /**
   * Local id 101 for R.layout.include_clock_in_header opens block 2: (101 - 1) / 50 = 2, so
   * getDataBinder calls internalGetViewDataBinding2, which needs the tag
   * "layout/include_clock_in_header_0".
   */
  private static final int LAYOUT_INCLUDECLOCKINHEADER = 101;

  /**
   * Local id 102 for R.layout.include_evaluate_parise_layout. (102 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_evaluate_parise_layout_0".
   */
  private static final int LAYOUT_INCLUDEEVALUATEPARISELAYOUT = 102;

  /**
   * Local id 103 for R.layout.include_feed_detail_target. (103 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_feed_detail_target_0".
   */
  private static final int LAYOUT_INCLUDEFEEDDETAILTARGET = 103;

  /**
   * Local id 104 for R.layout.include_feed_list_target. (104 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_feed_list_target_0".
   */
  private static final int LAYOUT_INCLUDEFEEDLISTTARGET = 104;

  /**
   * Local id 105 for R.layout.include_layout_feedbar. (105 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_layout_feedbar_0".
   */
  private static final int LAYOUT_INCLUDELAYOUTFEEDBAR = 105;

  /**
   * Local id 106 for R.layout.include_ll_join. (106 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_ll_join_0".
   */
  private static final int LAYOUT_INCLUDELLJOIN = 106;

  /**
   * Local id 107 for R.layout.include_menu_my_duoluu_four_layout. (107 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag
   * "layout/include_menu_my_duoluu_four_layout_0".
   */
  private static final int LAYOUT_INCLUDEMENUMYDUOLUUFOURLAYOUT = 107;

  /**
   * Local id 108 for R.layout.include_no_evaluate_product. (108 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_no_evaluate_product_0".
   */
  private static final int LAYOUT_INCLUDENOEVALUATEPRODUCT = 108;

  /**
   * Local id 109 for R.layout.include_publish_feed_class. (109 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_publish_feed_class_0".
   */
  private static final int LAYOUT_INCLUDEPUBLISHFEEDCLASS = 109;

  /**
   * Local id 110 for R.layout.include_publish_feed_date. (110 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_publish_feed_date_0".
   */
  private static final int LAYOUT_INCLUDEPUBLISHFEEDDATE = 110;

  /**
   * Local id 111 for R.layout.include_publish_feed_labels. (111 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_publish_feed_labels_0".
   */
  private static final int LAYOUT_INCLUDEPUBLISHFEEDLABELS = 111;

  /**
   * Local id 112 for R.layout.include_publish_feed_music. (112 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_publish_feed_music_0".
   */
  private static final int LAYOUT_INCLUDEPUBLISHFEEDMUSIC = 112;

  /**
   * Local id 113 for R.layout.include_publish_feed_product. (113 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_publish_feed_product_0".
   */
  private static final int LAYOUT_INCLUDEPUBLISHFEEDPRODUCT = 113;

  /**
   * Local id 114 for R.layout.include_publish_feed_punch. (114 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_publish_feed_punch_0".
   */
  private static final int LAYOUT_INCLUDEPUBLISHFEEDPUNCH = 114;

  /**
   * Local id 115 for R.layout.include_publish_grow_album. (115 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_publish_grow_album_0".
   */
  private static final int LAYOUT_INCLUDEPUBLISHGROWALBUM = 115;

  /**
   * Local id 116 for R.layout.include_publish_grow_album_b. (116 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_publish_grow_album_b_0".
   */
  private static final int LAYOUT_INCLUDEPUBLISHGROWALBUMB = 116;

  /**
   * Local id 117 for R.layout.include_publish_punch_counts. (117 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_publish_punch_counts_0".
   */
  private static final int LAYOUT_INCLUDEPUBLISHPUNCHCOUNTS = 117;

  /**
   * Local id 118 for R.layout.include_publish_punch_grade. (118 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_publish_punch_grade_0".
   */
  private static final int LAYOUT_INCLUDEPUBLISHPUNCHGRADE = 118;

  /**
   * Local id 119 for R.layout.include_publish_punch_valid_date. (119 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_publish_punch_valid_date_0".
   */
  private static final int LAYOUT_INCLUDEPUBLISHPUNCHVALIDDATE = 119;

  /**
   * Local id 120 for R.layout.include_publish_punch_visible. (120 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_publish_punch_visible_0".
   */
  private static final int LAYOUT_INCLUDEPUBLISHPUNCHVISIBLE = 120;

  /**
   * Local id 121 for R.layout.include_publisher_group. (121 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_publisher_group_0".
   */
  private static final int LAYOUT_INCLUDEPUBLISHERGROUP = 121;

  /**
   * Local id 122 for R.layout.include_small_target_detail_medal. (122 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_small_target_detail_medal_0".
   */
  private static final int LAYOUT_INCLUDESMALLTARGETDETAILMEDAL = 122;

  /**
   * Local id 123 for R.layout.include_small_target_head_layout. (123 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_small_target_head_layout_0".
   */
  private static final int LAYOUT_INCLUDESMALLTARGETHEADLAYOUT = 123;

  /**
   * Local id 124 for R.layout.include_spread_banner_layout. (124 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_spread_banner_layout_0".
   */
  private static final int LAYOUT_INCLUDESPREADBANNERLAYOUT = 124;

  /**
   * Local id 125 for R.layout.include_spread_my_guide_layout. (125 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_spread_my_guide_layout_0".
   */
  private static final int LAYOUT_INCLUDESPREADMYGUIDELAYOUT = 125;

  /**
   * Local id 126 for R.layout.include_spread_subject_layout. (126 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_spread_subject_layout_0".
   */
  private static final int LAYOUT_INCLUDESPREADSUBJECTLAYOUT = 126;

  /**
   * Local id 127 for R.layout.include_spread_website_layout. (127 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_spread_website_layout_0".
   */
  private static final int LAYOUT_INCLUDESPREADWEBSITELAYOUT = 127;

  /**
   * Local id 128 for R.layout.include_topic_header. (128 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_topic_header_0".
   */
  private static final int LAYOUT_INCLUDETOPICHEADER = 128;

  /**
   * Local id 129 for R.layout.include_user_level. (129 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/include_user_level_0".
   */
  private static final int LAYOUT_INCLUDEUSERLEVEL = 129;

  /**
   * Local id 130 for R.layout.item_all_evaluate. (130 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_all_evaluate_0".
   */
  private static final int LAYOUT_ITEMALLEVALUATE = 130;

  /**
   * Local id 131 for R.layout.item_chat_current_file. (131 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_chat_current_file_0".
   */
  private static final int LAYOUT_ITEMCHATCURRENTFILE = 131;

  /**
   * Local id 132 for R.layout.item_circle_grade_not_publish. (132 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_circle_grade_not_publish_0".
   */
  private static final int LAYOUT_ITEMCIRCLEGRADENOTPUBLISH = 132;

  /**
   * Local id 133 for R.layout.item_circle_grade_publish. (133 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_circle_grade_publish_0".
   */
  private static final int LAYOUT_ITEMCIRCLEGRADEPUBLISH = 133;

  /**
   * Local id 134 for R.layout.item_comment_expand. (134 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_comment_expand_0".
   */
  private static final int LAYOUT_ITEMCOMMENTEXPAND = 134;

  /**
   * Local id 135 for R.layout.item_comment_level_one. (135 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_comment_level_one_0".
   */
  private static final int LAYOUT_ITEMCOMMENTLEVELONE = 135;

  /**
   * Local id 136 for R.layout.item_comment_level_two. (136 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_comment_level_two_0".
   */
  private static final int LAYOUT_ITEMCOMMENTLEVELTWO = 136;

  /**
   * Local id 137 for R.layout.item_dolu_evaluate. (137 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_dolu_evaluate_0".
   */
  private static final int LAYOUT_ITEMDOLUEVALUATE = 137;

  /**
   * Local id 138 for R.layout.item_dolu_product. (138 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_dolu_product_0".
   */
  private static final int LAYOUT_ITEMDOLUPRODUCT = 138;

  /**
   * Local id 139 for R.layout.item_duoluu_evaluate. (139 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_duoluu_evaluate_0". This tag is
   * distinct from id 137's, so the two layouts never share a case.
   */
  private static final int LAYOUT_ITEMDUOLUUEVALUATE = 139;

  /**
   * Local id 140 for R.layout.item_feed_add_label. (140 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_feed_add_label_0".
   */
  private static final int LAYOUT_ITEMFEEDADDLABEL = 140;

  /**
   * Local id 141 for R.layout.item_feed_label. (141 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_feed_label_0".
   */
  private static final int LAYOUT_ITEMFEEDLABEL = 141;

  /**
   * Local id 142 for R.layout.item_feed_topic_label. (142 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_feed_topic_label_0".
   */
  private static final int LAYOUT_ITEMFEEDTOPICLABEL = 142;

  /**
   * Local id 143 for R.layout.item_group_publisher. (143 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_group_publisher_0".
   */
  private static final int LAYOUT_ITEMGROUPPUBLISHER = 143;

  /**
   * Local id 144 for R.layout.item_grow_album_publish. (144 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_grow_album_publish_0".
   */
  private static final int LAYOUT_ITEMGROWALBUMPUBLISH = 144;

  /**
   * Local id 145 for R.layout.item_head_feed. (145 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_head_feed_0".
   */
  private static final int LAYOUT_ITEMHEADFEED = 145;

  /**
   * Local id 146 for R.layout.item_music_bg. (146 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_music_bg_0".
   */
  private static final int LAYOUT_ITEMMUSICBG = 146;

  /**
   * Local id 147 for R.layout.item_my_coupon. (147 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_my_coupon_0".
   */
  private static final int LAYOUT_ITEMMYCOUPON = 147;

  /**
   * Local id 148 for R.layout.item_my_tab_new_magic. (148 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_my_tab_new_magic_0".
   */
  private static final int LAYOUT_ITEMMYTABNEWMAGIC = 148;

  /**
   * Local id 149 for R.layout.item_my_tab_product_select. (149 - 1) / 50 = 2 routes it to
   * internalGetViewDataBinding2, which needs the tag "layout/item_my_tab_product_select_0".
   */
  private static final int LAYOUT_ITEMMYTABPRODUCTSELECT = 149;

  /**
   * Local id 150 for R.layout.item_my_trade_detail closes block 2: (150 - 1) / 50 = 2, so it goes
   * to internalGetViewDataBinding2 and needs the tag "layout/item_my_trade_detail_0".
   */
  private static final int LAYOUT_ITEMMYTRADEDETAIL = 150;

  /**
   * Local id 151 for R.layout.item_no_evaluate opens block 3: (151 - 1) / 50 = 3, so getDataBinder
   * calls internalGetViewDataBinding3, which needs the tag "layout/item_no_evaluate_0".
   */
  private static final int LAYOUT_ITEMNOEVALUATE = 151;

  /**
   * Local id 152 for R.layout.item_parent_child_punch_statistics_day_c. (152 - 1) / 50 = 3 routes
   * it to internalGetViewDataBinding3, which needs the tag
   * "layout/item_parent_child_punch_statistics_day_c_0".
   */
  private static final int LAYOUT_ITEMPARENTCHILDPUNCHSTATISTICSDAYC = 152;

  /**
   * Local id 153 for R.layout.item_parent_child_punch_statistics_week_c. (153 - 1) / 50 = 3 routes
   * it to internalGetViewDataBinding3, which needs the tag
   * "layout/item_parent_child_punch_statistics_week_c_0".
   */
  private static final int LAYOUT_ITEMPARENTCHILDPUNCHSTATISTICSWEEKC = 153;

  /**
   * Local id 154 for R.layout.item_product_select. (154 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/item_product_select_0".
   */
  private static final int LAYOUT_ITEMPRODUCTSELECT = 154;

  /**
   * Local id 155 for R.layout.item_punch_confirm. (155 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/item_punch_confirm_0".
   */
  private static final int LAYOUT_ITEMPUNCHCONFIRM = 155;

  /**
   * Local id 156 for R.layout.item_punch_grade_join. (156 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/item_punch_grade_join_0".
   */
  private static final int LAYOUT_ITEMPUNCHGRADEJOIN = 156;

  /**
   * Local id 157 for R.layout.item_punch_grade_publish. (157 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/item_punch_grade_publish_0".
   */
  private static final int LAYOUT_ITEMPUNCHGRADEPUBLISH = 157;

  /**
   * Local id 158 for R.layout.item_punch_rank_list. (158 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/item_punch_rank_list_0".
   */
  private static final int LAYOUT_ITEMPUNCHRANKLIST = 158;

  /**
   * Local id 159 for R.layout.item_red_packet_trade_detail. (159 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/item_red_packet_trade_detail_0".
   */
  private static final int LAYOUT_ITEMREDPACKETTRADEDETAIL = 159;

  /**
   * Local id 160 for R.layout.item_shop_scope_publish. (160 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/item_shop_scope_publish_0".
   */
  private static final int LAYOUT_ITEMSHOPSCOPEPUBLISH = 160;

  /**
   * Local id 161 for R.layout.item_topic. (161 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/item_topic_0".
   */
  private static final int LAYOUT_ITEMTOPIC = 161;

  /**
   * Local id 162 for R.layout.layout_dolu_evaluate. (162 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/layout_dolu_evaluate_0".
   */
  private static final int LAYOUT_LAYOUTDOLUEVALUATE = 162;

  /**
   * Local id 163 for R.layout.layout_dolu_evaluate_float_view. (163 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/layout_dolu_evaluate_float_view_0".
   */
  private static final int LAYOUT_LAYOUTDOLUEVALUATEFLOATVIEW = 163;

  /**
   * Local id 164 for R.layout.layout_evaluate_header. (164 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/layout_evaluate_header_0".
   */
  private static final int LAYOUT_LAYOUTEVALUATEHEADER = 164;

  /**
   * Local id 165 for R.layout.layout_full_feed_sidebar. (165 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/layout_full_feed_sidebar_0".
   */
  private static final int LAYOUT_LAYOUTFULLFEEDSIDEBAR = 165;

  /**
   * Local id 166 for R.layout.layout_my_empty. (166 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/layout_my_empty_0".
   */
  private static final int LAYOUT_LAYOUTMYEMPTY = 166;

  /**
   * Local id 167 for R.layout.local_top_view. (167 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/local_top_view_0".
   */
  private static final int LAYOUT_LOCALTOPVIEW = 167;

  /**
   * Local id 168 for R.layout.malt_load_more_view. (168 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/malt_load_more_view_0".
   */
  private static final int LAYOUT_MALTLOADMOREVIEW = 168;

  /**
   * Local id 169 for R.layout.menu_tab_my_new_left_layout. (169 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/menu_tab_my_new_left_layout_0".
   */
  private static final int LAYOUT_MENUTABMYNEWLEFTLAYOUT = 169;

  /**
   * Local id 170 for R.layout.parent_child_interactive_headview. (170 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/parent_child_interactive_headview_0".
   */
  private static final int LAYOUT_PARENTCHILDINTERACTIVEHEADVIEW = 170;

  /**
   * Local id 171 for R.layout.picture_preview_2. (171 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/picture_preview_2_0".
   */
  private static final int LAYOUT_PICTUREPREVIEW2 = 171;

  /**
   * Local id 172 for R.layout.publish_header_layout. (172 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/publish_header_layout_0".
   */
  private static final int LAYOUT_PUBLISHHEADERLAYOUT = 172;

  /**
   * Local id 173 for R.layout.rv_attend_school. (173 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_attend_school_0".
   */
  private static final int LAYOUT_RVATTENDSCHOOL = 173;

  /**
   * Local id 174 for R.layout.rv_item_feed_baby_info. (174 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_item_feed_baby_info_0".
   */
  private static final int LAYOUT_RVITEMFEEDBABYINFO = 174;

  /**
   * Local id 175 for R.layout.rv_item_feed_grade_info. (175 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_item_feed_grade_info_0".
   */
  private static final int LAYOUT_RVITEMFEEDGRADEINFO = 175;

  /**
   * Local id 176 for R.layout.rv_item_feed_school_info. (176 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_item_feed_school_info_0".
   */
  private static final int LAYOUT_RVITEMFEEDSCHOOLINFO = 176;

  /**
   * Local id 177 for R.layout.rv_item_my_follow. (177 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_item_my_follow_0".
   */
  private static final int LAYOUT_RVITEMMYFOLLOW = 177;

  /**
   * Local id 178 for R.layout.rv_item_my_follow_4c_topic. (178 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_item_my_follow_4c_topic_0".
   */
  private static final int LAYOUT_RVITEMMYFOLLOW4CTOPIC = 178;

  /**
   * Local id 179 for R.layout.rv_item_my_follow_child. (179 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_item_my_follow_child_0".
   */
  private static final int LAYOUT_RVITEMMYFOLLOWCHILD = 179;

  /**
   * Local id 180 for R.layout.rv_item_my_follow_parent. (180 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_item_my_follow_parent_0".
   */
  private static final int LAYOUT_RVITEMMYFOLLOWPARENT = 180;

  /**
   * Local id 181 for R.layout.rv_item_topic_user_join. (181 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_item_topic_user_join_0".
   */
  private static final int LAYOUT_RVITEMTOPICUSERJOIN = 181;

  /**
   * Local id 182 for R.layout.rv_iv_ad_image_feed. (182 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_iv_ad_image_feed_0".
   */
  private static final int LAYOUT_RVIVADIMAGEFEED = 182;

  /**
   * Local id 183 for R.layout.rv_iv_ad_jump_content. (183 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_iv_ad_jump_content_0".
   */
  private static final int LAYOUT_RVIVADJUMPCONTENT = 183;

  /**
   * Local id 184 for R.layout.rv_iv_ad_video_feed. (184 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_iv_ad_video_feed_0".
   */
  private static final int LAYOUT_RVIVADVIDEOFEED = 184;

  /**
   * Local id 185 for R.layout.rv_iv_add_item_image. (185 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_iv_add_item_image_0".
   */
  private static final int LAYOUT_RVIVADDITEMIMAGE = 185;

  /**
   * Local id 186 for R.layout.rv_iv_album_folder. (186 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_iv_album_folder_0".
   */
  private static final int LAYOUT_RVIVALBUMFOLDER = 186;

  /**
   * Local id 187. (187 - 1) / 50 = 3 routes it to internalGetViewDataBinding3, whose case 187
   * checks the tag built from the same layout name before it constructs the binding.
   */
  private static final int LAYOUT_RVIVALIYUNADCONTAINER = 187;

  /**
   * Local id 188 for R.layout.rv_iv_app_baby_info. (188 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_iv_app_baby_info_0".
   */
  private static final int LAYOUT_RVIVAPPBABYINFO = 188;

  /**
   * Local id 189 for R.layout.rv_iv_article_index_of_image. (189 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_iv_article_index_of_image_0".
   */
  private static final int LAYOUT_RVIVARTICLEINDEXOFIMAGE = 189;

  /**
   * Local id 190 for R.layout.rv_iv_attend_statistics_school. (190 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_iv_attend_statistics_school_0".
   */
  private static final int LAYOUT_RVIVATTENDSTATISTICSSCHOOL = 190;

  /**
   * Local id 191 for R.layout.rv_iv_attention_baby. (191 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_iv_attention_baby_0".
   */
  private static final int LAYOUT_RVIVATTENTIONBABY = 191;

  /**
   * Local id 192 for R.layout.rv_iv_baby_grade. (192 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_iv_baby_grade_0".
   */
  private static final int LAYOUT_RVIVBABYGRADE = 192;

  /**
   * Local id 193 for R.layout.rv_iv_baby_info. (193 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_iv_baby_info_0".
   */
  private static final int LAYOUT_RVIVBABYINFO = 193;

  /**
   * Local id 194 for R.layout.rv_iv_baby_leave_record. (194 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_iv_baby_leave_record_0".
   */
  private static final int LAYOUT_RVIVBABYLEAVERECORD = 194;

  /**
   * Local id 195 for R.layout.rv_iv_bind_institution_info. (195 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_iv_bind_institution_info_0".
   */
  private static final int LAYOUT_RVIVBINDINSTITUTIONINFO = 195;

  /**
   * Local id 196 for R.layout.rv_iv_black_list. (196 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_iv_black_list_0".
   */
  private static final int LAYOUT_RVIVBLACKLIST = 196;

  /**
   * Local id 197 for R.layout.rv_iv_career_info. (197 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_iv_career_info_0".
   */
  private static final int LAYOUT_RVIVCAREERINFO = 197;

  /**
   * Local id 198 for R.layout.rv_iv_choose_grade_invate_family. (198 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_iv_choose_grade_invate_family_0".
   */
  private static final int LAYOUT_RVIVCHOOSEGRADEINVATEFAMILY = 198;

  /**
   * Local id 199 for R.layout.rv_iv_choose_grade_invate_parent. (199 - 1) / 50 = 3 routes it to
   * internalGetViewDataBinding3, which needs the tag "layout/rv_iv_choose_grade_invate_parent_0".
   */
  private static final int LAYOUT_RVIVCHOOSEGRADEINVATEPARENT = 199;

  /**
   * Local id 200 for R.layout.rv_iv_cloud_photo_header closes block 3: (200 - 1) / 50 = 3, so
   * internalGetViewDataBinding3 handles it with the tag "layout/rv_iv_cloud_photo_header_0".
   */
  private static final int LAYOUT_RVIVCLOUDPHOTOHEADER = 200;

  /**
   * Local id 201 for R.layout.rv_iv_cloud_photo_image opens block 4: (201 - 1) / 50 = 4, so
   * getDataBinder calls internalGetViewDataBinding4, which needs the tag
   * "layout/rv_iv_cloud_photo_image_0".
   */
  private static final int LAYOUT_RVIVCLOUDPHOTOIMAGE = 201;

  /**
   * Local id 202 for R.layout.rv_iv_date_time_info. (202 - 1) / 50 = 4 routes it to
   * internalGetViewDataBinding4, which needs the tag "layout/rv_iv_date_time_info_0".
   */
  private static final int LAYOUT_RVIVDATETIMEINFO = 202;

  /**
   * Local id 203 for R.layout.rv_iv_evaluate_image is the last named constant before the range 204
   * to 250. Ids in that range appear only as bare numbers, in the lookup table and in the case
   * labels of internalGetViewDataBinding4. It routes there too, since (203 - 1) / 50 = 4, and
   * needs the tag "layout/rv_iv_evaluate_image_0".
   */
  private static final int LAYOUT_RVIVEVALUATEIMAGE = 203;

  /**
   * Picks the generated view binding for layout ids 1 to 50 after checking the layout tag;
   * returns null for any other id.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Each case checks the tag the caller read from the root view, so a view inflated from a
    // different layout is caught even though its R.layout value mapped to this id. For example, a
    // view with local id 3 is accepted only when its tag is exactly "layout/act_add_first_baby_0".
    switch(localizedLayoutId) {
      // The switch matches bare numbers 1 to 50 rather than the LAYOUT_ constants, so these labels
      // must keep matching the constant values declared above. Renumbering a constant without
      // updating its label would send that layout to the wrong case.
      case 1: {
        // The string literal is the receiver of equals, so the comparison is null-safe.
        // getDataBinder has already thrown on a null tag, and any non-String tag simply compares
        // unequal.
        if ("layout/act_add_baby_step_2_0".equals(tag)) {
          // Each call builds a new binding from the same component and view; nothing is cached
          // here, so two calls for one view produce two distinct objects.
          return new ActAddBabyStep2BindingImpl(component, view);
        }
        // A tag that is present but wrong ends in IllegalArgumentException rather than null, so
        // the caller cannot fall back to another mapper for this layout. The message embeds the
        // received tag through string concatenation to show what the view actually carried.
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
      case 50: {
        if ("layout/act_report_manage_layout_0".equals(tag)) {
          return new ActReportManageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_report_manage_layout is invalid. Received: " + tag);
      }
    }
    // Reached only when the id matches none of the cases 1 to 50. Every value in that range has a
    // case, and getDataBinder sends only that range here, so this line returns null only for a
    // direct call with an id outside the block.
    return null;
  }
  
  /**
   * Maps layout ids from the 51 to 100 range onto their generated binding implementations,
   * checking each layout tag and throwing when it does not match.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Same pattern as block 0 for local ids 51 to 100. getDataBinder reaches it when (id - 1) / 50
    // = 1; for example id 75 gives 74 / 50 = 1 and lands on case 75.
    switch(layoutId) {
        // The first case of this block. A view tagged "layout/act_scan_result_0" yields
        // ActScanResultBindingImpl, while the same view looked up under any other id in this block
        // would fail that case's tag check and throw.
        case  51: {
          if ("layout/act_scan_result_0".equals(tag)) {
            return new ActScanResultBindingImpl(component, view);
          }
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
        // Layouts whose names start with activity_ rather than act_ need their full names in the
        // tag: case 70 accepts only "layout/activity_chat_blank_list_0".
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
        // The last case of block 1. Id 100 belongs here because (100 - 1) / 50 = 1, not 2.
        case  100: {
          if ("layout/include_auth_sign_layout_0".equals(tag)) {
            return new IncludeAuthSignLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_auth_sign_layout is invalid. Received: " + tag);
        }
    }
    // Ids 51 to 100 all have cases, so through getDataBinder this null is not reached; a direct
    // call with another id gets null rather than an exception.
    return null;
  }

  /**
   * Builds the binding for local ids 101 to 150, after checking that the view's tag names the
   * expected layout. It throws IllegalArgumentException when the tag names a different layout, and
   * returns null for ids outside the block.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // getDataBinder calls this when (id - 1) / 50 = 2. For example, id 130 gives 129 / 50 = 2 and
    // matches case 130, which expects "layout/item_all_evaluate_0".
    switch(internalId) {
      // Id 101 is the first of this block: (101 - 1) / 50 = 100 / 50 = 2.
      case  101: {
        if ("layout/include_clock_in_header_0".equals(tag)) {
          return new IncludeClockInHeaderBindingImpl(component, view);
        }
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
      // Case 130 mirrors LAYOUT_ITEMALLEVALUATE; the literal and the constant must stay equal
      // because the lookup table stores the constant while this switch tests the literal.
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
      // The last case of block 2, for id 150: (150 - 1) / 50 = 2.
      case  150: {
        if ("layout/item_my_trade_detail_0".equals(tag)) {
          return new ItemMyTradeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_trade_detail is invalid. Received: " + tag);
      }
    }
    // Ids 101 to 150 are all covered by cases, so this null is reached only for a direct call with
    // an id outside the block.
    return null;
  }

  /**
   * Builds the binding for local ids 151 to 200 once the tag check passes. A mismatched tag throws
   * IllegalArgumentException, and an id not listed returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // getDataBinder calls this when (id - 1) / 50 = 3. For example, id 168 gives 167 / 50 = 3 and
    // matches case 168, which expects "layout/malt_load_more_view_0".
    switch(internalId) {
      // Id 151 opens the block, because (151 - 1) / 50 = 3 while 150 still yields 2.
      case 151: {
        if ("layout/item_no_evaluate_0".equals(tag)) {
          return new ItemNoEvaluateBindingImpl(component, view);
        }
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
      // As in every case, the tag literal is the layout name wrapped as "layout/" plus name plus
      // "_0", and the layout name in the exception message must match it.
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
      // The last case of block 3, for id 200: (200 - 1) / 50 = 3.
      case 200: {
        if ("layout/rv_iv_cloud_photo_header_0".equals(tag)) {
          return new RvIvCloudPhotoHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_cloud_photo_header is invalid. Received: " + tag);
      }
    }
    // Ids 151 to 200 all have cases, so through getDataBinder this null is not reached.
    return null;
  }

  /**
   * Builds the binding for local ids 201 to 250 when the view's tag names the expected layout. It
   * throws IllegalArgumentException on a mismatched tag and returns null for ids it does not list.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // getDataBinder calls this when (id - 1) / 50 = 4. For example, id 223 gives 222 / 50 = 4 and
    // matches case 223, which expects "layout/rv_iv_feed_info_of_content_0".
    switch(internalId) {
      // Id 201 opens the block. Ids 204 to 250 have no named constant, so these labels must match
      // the literal values stored for the same layouts in the static lookup block.
      case  201: {
        if ("layout/rv_iv_cloud_photo_image_0".equals(tag)) {
          return new RvIvCloudPhotoImageBindingImpl(component, view);
        }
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
      // Case 204 is the first id stored as a literal in INTERNAL_LAYOUT_ID_LOOKUP; changing either
      // side alone would leave rv_iv_evaluate_index_of_image unreachable or bound to the wrong
      // case.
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
        if ("layout/rv_iv_feed_info_of_content_video_v2_0".equals(tag)) {
          return new RvIvFeedInfoOfContentVideoV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_feed_info_of_content_video_v2 is invalid. Received: " + tag);
      }
      case  228: {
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
      // The last case of block 4, for id 250: (250 - 1) / 50 = 4.
      case  250: {
        if ("layout/rv_iv_leave_baby_0".equals(tag)) {
          return new RvIvLeaveBabyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_leave_baby is invalid. Received: " + tag);
      }
    }
    // Ids 201 to 250 all have cases, so this null is reached only for a direct call with an id
    // outside the block.
    return null;
  }
  /**
   * Local id 251 for R.layout.rv_iv_leave_grade opens block 5: (251 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5. That helper uses this constant as a case label, which works
   * because a static final int set from a literal is a compile-time constant, even though it is
   * declared after the earlier helpers.
   */
  private static final int LAYOUT_RVIVLEAVEGRADE = 251;

  /**
   * Local id 252 for R.layout.rv_iv_leave_image. (252 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_leave_image_0".
   */
  private static final int LAYOUT_RVIVLEAVEIMAGE = 252;

  /**
   * Local id 253 for R.layout.rv_iv_leave_school. (253 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_leave_school_0".
   */
  private static final int LAYOUT_RVIVLEAVESCHOOL = 253;

  /**
   * Local id 254 for R.layout.rv_iv_link_index_of_feed. (254 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_link_index_of_feed_0".
   */
  private static final int LAYOUT_RVIVLINKINDEXOFFEED = 254;

  /**
   * Local id 255 for R.layout.rv_iv_local_searching. (255 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_local_searching_0".
   */
  private static final int LAYOUT_RVIVLOCALSEARCHING = 255;

  /**
   * Local id 256 for R.layout.rv_iv_local_top. (256 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_local_top_0".
   */
  private static final int LAYOUT_RVIVLOCALTOP = 256;

  /**
   * Local id 257 for R.layout.rv_iv_malt_image. (257 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_malt_image_0".
   */
  private static final int LAYOUT_RVIVMALTIMAGE = 257;

  /**
   * Local id 258 for R.layout.rv_iv_media_grid_item. (258 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_media_grid_item_0".
   */
  private static final int LAYOUT_RVIVMEDIAGRIDITEM = 258;

  /**
   * Local id 259 for R.layout.rv_iv_my_baby. (259 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_my_baby_0".
   */
  private static final int LAYOUT_RVIVMYBABY = 259;

  /**
   * Local id 260 for R.layout.rv_iv_no_result. (260 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_no_result_0".
   */
  private static final int LAYOUT_RVIVNORESULT = 260;

  /**
   * Local id 261 for R.layout.rv_iv_official_account_index_of_image. (261 - 1) / 50 = 5 routes it
   * to internalGetViewDataBinding5, which needs the tag
   * "layout/rv_iv_official_account_index_of_image_0".
   */
  private static final int LAYOUT_RVIVOFFICIALACCOUNTINDEXOFIMAGE = 261;

  /**
   * Local id 262 for R.layout.rv_iv_photo_date. (262 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_photo_date_0".
   */
  private static final int LAYOUT_RVIVPHOTODATE = 262;

  /**
   * Local id 263 for R.layout.rv_iv_photo_face_pick. (263 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_photo_face_pick_0".
   */
  private static final int LAYOUT_RVIVPHOTOFACEPICK = 263;

  /**
   * Local id 264 for R.layout.rv_iv_photo_image. (264 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_photo_image_0".
   */
  private static final int LAYOUT_RVIVPHOTOIMAGE = 264;

  /**
   * Local id 265 for R.layout.rv_iv_photo_image_v2. (265 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_photo_image_v2_0".
   */
  private static final int LAYOUT_RVIVPHOTOIMAGEV2 = 265;

  /**
   * Local id 266 for R.layout.rv_iv_pick_up_device. (266 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_pick_up_device_0".
   */
  private static final int LAYOUT_RVIVPICKUPDEVICE = 266;

  /**
   * Local id 267 for R.layout.rv_iv_product_searching. (267 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_product_searching_0".
   */
  private static final int LAYOUT_RVIVPRODUCTSEARCHING = 267;

  /**
   * Local id 268 for R.layout.rv_iv_pub_feed_info. (268 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_pub_feed_info_0".
   */
  private static final int LAYOUT_RVIVPUBFEEDINFO = 268;

  /**
   * Local id 269 for R.layout.rv_iv_pub_feed_info_4b. (269 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_pub_feed_info_4b_0".
   */
  private static final int LAYOUT_RVIVPUBFEEDINFO4B = 269;

  /**
   * Local id 270 for R.layout.rv_iv_punch_index_of_image. (270 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_punch_index_of_image_0".
   */
  private static final int LAYOUT_RVIVPUNCHINDEXOFIMAGE = 270;

  /**
   * Local id 271 for R.layout.rv_iv_punch_index_of_video. (271 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_punch_index_of_video_0".
   */
  private static final int LAYOUT_RVIVPUNCHINDEXOFVIDEO = 271;

  /**
   * Local id 272 for R.layout.rv_iv_punch_info_of_comment. (272 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_punch_info_of_comment_0".
   */
  private static final int LAYOUT_RVIVPUNCHINFOOFCOMMENT = 272;

  /**
   * Local id 273 for R.layout.rv_iv_read_album. (273 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_read_album_0".
   */
  private static final int LAYOUT_RVIVREADALBUM = 273;

  /**
   * Local id 274 for R.layout.rv_iv_recipes_index_of_image. (274 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_recipes_index_of_image_0".
   */
  private static final int LAYOUT_RVIVRECIPESINDEXOFIMAGE = 274;

  /**
   * Local id 275 for R.layout.rv_iv_recipes_school. (275 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_recipes_school_0".
   */
  private static final int LAYOUT_RVIVRECIPESSCHOOL = 275;

  /**
   * Local id 276 for R.layout.rv_iv_recommend_banner. (276 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_recommend_banner_0".
   */
  private static final int LAYOUT_RVIVRECOMMENDBANNER = 276;

  /**
   * Local id 277 for R.layout.rv_iv_recommend_box. (277 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_recommend_box_0".
   */
  private static final int LAYOUT_RVIVRECOMMENDBOX = 277;

  /**
   * Local id 278 for R.layout.rv_iv_recommend_duoting. (278 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_recommend_duoting_0".
   */
  private static final int LAYOUT_RVIVRECOMMENDDUOTING = 278;

  /**
   * Local id 279 for R.layout.rv_iv_recommend_feed_ad. (279 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_recommend_feed_ad_0".
   */
  private static final int LAYOUT_RVIVRECOMMENDFEEDAD = 279;

  /**
   * Local id 280 for R.layout.rv_iv_recommend_feed_content. (280 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_recommend_feed_content_0".
   */
  private static final int LAYOUT_RVIVRECOMMENDFEEDCONTENT = 280;

  /**
   * Local id 281 for R.layout.rv_iv_recommend_feed_general. (281 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_recommend_feed_general_0".
   */
  private static final int LAYOUT_RVIVRECOMMENDFEEDGENERAL = 281;

  /**
   * Local id 282 for R.layout.rv_iv_recommend_feed_media. (282 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_recommend_feed_media_0".
   */
  private static final int LAYOUT_RVIVRECOMMENDFEEDMEDIA = 282;

  /**
   * Local id 283 for R.layout.rv_iv_recommend_link_no_cover. (283 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_recommend_link_no_cover_0".
   */
  private static final int LAYOUT_RVIVRECOMMENDLINKNOCOVER = 283;

  /**
   * Local id 284 for R.layout.rv_iv_recommend_product_live. (284 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_recommend_product_live_0".
   */
  private static final int LAYOUT_RVIVRECOMMENDPRODUCTLIVE = 284;

  /**
   * Local id 285 for R.layout.rv_iv_recommend_subject. (285 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_recommend_subject_0".
   */
  private static final int LAYOUT_RVIVRECOMMENDSUBJECT = 285;

  /**
   * Local id 286 for R.layout.rv_iv_recommend_userinfo_layout. (286 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_recommend_userinfo_layout_0".
   */
  private static final int LAYOUT_RVIVRECOMMENDUSERINFOLAYOUT = 286;

  /**
   * Local id 287 for R.layout.rv_iv_recommend_userinfo_praise_layout. (287 - 1) / 50 = 5 routes it
   * to internalGetViewDataBinding5, which needs the tag
   * "layout/rv_iv_recommend_userinfo_praise_layout_0".
   */
  private static final int LAYOUT_RVIVRECOMMENDUSERINFOPRAISELAYOUT = 287;

  /**
   * Local id 288 for R.layout.rv_iv_school_info. (288 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_school_info_0".
   */
  private static final int LAYOUT_RVIVSCHOOLINFO = 288;

  /**
   * Local id 289 for R.layout.rv_iv_school_transfer_item. (289 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_school_transfer_item_0".
   */
  private static final int LAYOUT_RVIVSCHOOLTRANSFERITEM = 289;

  /**
   * Local id 290 for R.layout.rv_iv_select_baby. (290 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_select_baby_0".
   */
  private static final int LAYOUT_RVIVSELECTBABY = 290;

  /**
   * Local id 291 for R.layout.rv_iv_select_dolunm. (291 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_select_dolunm_0".
   */
  private static final int LAYOUT_RVIVSELECTDOLUNM = 291;

  /**
   * Local id 292 for R.layout.rv_iv_select_grade. (292 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_select_grade_0".
   */
  private static final int LAYOUT_RVIVSELECTGRADE = 292;

  /**
   * Local id 293 for R.layout.rv_iv_select_grade_for_homework. (293 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_select_grade_for_homework_0".
   */
  private static final int LAYOUT_RVIVSELECTGRADEFORHOMEWORK = 293;

  /**
   * Local id 294 for R.layout.rv_iv_select_growth_grade. (294 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_select_growth_grade_0".
   */
  private static final int LAYOUT_RVIVSELECTGROWTHGRADE = 294;

  /**
   * Local id 295 for R.layout.rv_iv_select_my_punch_baby. (295 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_select_my_punch_baby_0".
   */
  private static final int LAYOUT_RVIVSELECTMYPUNCHBABY = 295;

  /**
   * Local id 296 for R.layout.rv_iv_select_organization. (296 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_select_organization_0".
   */
  private static final int LAYOUT_RVIVSELECTORGANIZATION = 296;

  /**
   * Local id 297 for R.layout.rv_iv_select_organization_new. (297 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_select_organization_new_0".
   */
  private static final int LAYOUT_RVIVSELECTORGANIZATIONNEW = 297;

  /**
   * Local id 298 for R.layout.rv_iv_select_school. (298 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_select_school_0".
   */
  private static final int LAYOUT_RVIVSELECTSCHOOL = 298;

  /**
   * Local id 299 for R.layout.rv_iv_select_transfer_baby. (299 - 1) / 50 = 5 routes it to
   * internalGetViewDataBinding5, which needs the tag "layout/rv_iv_select_transfer_baby_0".
   */
  private static final int LAYOUT_RVIVSELECTTRANSFERBABY = 299;

  /**
   * Local id 300 for R.layout.rv_iv_small_target closes block 5: (300 - 1) / 50 = 299 / 50 = 5, so
   * internalGetViewDataBinding5 handles it with the tag "layout/rv_iv_small_target_0".
   */
  private static final int LAYOUT_RVIVSMALLTARGET = 300;

  /**
   * Returns the binding for layout ids 251 to 300, checking each tag before
   * creating the binding.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Unlike the other helpers, this switch uses the named constants as labels and its cases have
    // no braces. No case falls through to the next, because each one ends in either a return or a
    // throw. Example: id 276 is LAYOUT_RVIVRECOMMENDBANNER and expects
    // "layout/rv_iv_recommend_banner_0".
    switch(internalId) {
      // Id 251 opens the block, because (251 - 1) / 50 = 5 while 250 still yields 4.
      case  LAYOUT_RVIVLEAVEGRADE:
        if ("layout/rv_iv_leave_grade_0".equals(tag)) {
          return new RvIvLeaveGradeBindingImpl(component, view);
        }
        // Without this throw, a wrong tag would fall into the next case label and test that
        // layout's tag instead; the throw keeps each case self-contained.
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
      // The last case of block 5, for id 300. Id 301 yields (301 - 1) / 50 = 6 and is handled by
      // internalGetViewDataBinding6.
      case  LAYOUT_RVIVSMALLTARGET:
        if ("layout/rv_iv_small_target_0".equals(tag)) {
          return new RvIvSmallTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_iv_small_target is invalid. Received: " + tag);
    }
    // Every id from 251 to 300 has a labelled case, so through getDataBinder this null is not
    // reached.
    return null;
  }
  /**
   * Local id 301 for R.layout.rv_iv_small_target_add_feed opens block 6: (301 - 1) / 50 = 6 routes
   * it to internalGetViewDataBinding6, whose first case uses this constant. Ids 302 to 329 have no
   * named constant and appear as literals in the lookup and in that helper.
   */
  private static final int LAYOUT_RVIVSMALLTARGETADDFEED = 301;

  /**
   * Keys are R.layout values and values are local ids from 1 to 329; the capacity 329 equals the
   * number of entries put below. SparseIntArray.get returns 0 for a key that is absent, which is
   * why no layout uses local id 0 and getDataBinder treats 0 as unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(329);

  static {
    // each layout id to its binding's local id in getDataBinder
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_add_baby_step_2, LAYOUT_ACTADDBABYSTEP2);
    // Same scheme as the first entry: the layout's R.layout value maps to LAYOUT_ACTADDBABYSTEP3,
    // which is 2, so getDataBinder later picks case 2 of internalGetViewDataBinding0. Every layout
    // appears once, and a duplicate key would silently overwrite the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_add_baby_step_3, LAYOUT_ACTADDBABYSTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_add_first_baby, LAYOUT_ACTADDFIRSTBABY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_add_grade, LAYOUT_ACTADDGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_add_grade_step_2, LAYOUT_ACTADDGRADESTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_add_grow_album, LAYOUT_ACTADDGROWALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_add_institution, LAYOUT_ACTADDINSTITUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_add_school, LAYOUT_ACTADDSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_baby_family_info, LAYOUT_ACTBABYFAMILYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_baby_graduate, LAYOUT_ACTBABYGRADUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_baby_index, LAYOUT_ACTBABYINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_baby_index_v2, LAYOUT_ACTBABYINDEXV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_baby_info, LAYOUT_ACTBABYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_baby_info_4b, LAYOUT_ACTBABYINFO4B);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_baby_information, LAYOUT_ACTBABYINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_bind_institution, LAYOUT_ACTBINDINSTITUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_clock_in_theme_detail, LAYOUT_ACTCLOCKINTHEMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_create_school, LAYOUT_ACTCREATESCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_duoluu_no_main_layout, LAYOUT_ACTDUOLUUNOMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_duoluu_no_person_layout, LAYOUT_ACTDUOLUUNOPERSONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_edit_feed, LAYOUT_ACTEDITFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_edit_grade, LAYOUT_ACTEDITGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_edit_institution, LAYOUT_ACTEDITINSTITUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_edit_school, LAYOUT_ACTEDITSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_evaluate_detail, LAYOUT_ACTEVALUATEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_grade_index, LAYOUT_ACTGRADEINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_grade_index_4b, LAYOUT_ACTGRADEINDEX4B);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_grade_index_4b_v2, LAYOUT_ACTGRADEINDEX4BV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_grade_info, LAYOUT_ACTGRADEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_how_to_attention_baby, LAYOUT_ACTHOWTOATTENTIONBABY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_id_card_verify, LAYOUT_ACTIDCARDVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_institution_index, LAYOUT_ACTINSTITUTIONINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_live_play_back_4c_layout, LAYOUT_ACTLIVEPLAYBACK4CLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_live_play_back_4play_layout, LAYOUT_ACTLIVEPLAYBACK4PLAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_live_play_back_layout, LAYOUT_ACTLIVEPLAYBACKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_local_search_store, LAYOUT_ACTLOCALSEARCHSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_my_follow, LAYOUT_ACTMYFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_permissions_guide, LAYOUT_ACTPERMISSIONSGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_pick_up_statistical_b, LAYOUT_ACTPICKUPSTATISTICALB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_publish_feed, LAYOUT_ACTPUBLISHFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_publish_feed_v2, LAYOUT_ACTPUBLISHFEEDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_publish_grow_album_b, LAYOUT_ACTPUBLISHGROWALBUMB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_publish_product_search, LAYOUT_ACTPUBLISHPRODUCTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_publish_punch_4b, LAYOUT_ACTPUBLISHPUNCH4B);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_publish_punch_4c, LAYOUT_ACTPUBLISHPUNCH4C);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_publish_single_feed, LAYOUT_ACTPUBLISHSINGLEFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_publish_step_2, LAYOUT_ACTPUBLISHSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_red_packet, LAYOUT_ACTREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_report_appeal_layout, LAYOUT_ACTREPORTAPPEALLAYOUT);
    // Entries here follow the local-id order, so this entry (id 50) is the last one served by
    // internalGetViewDataBinding0 and the next entry (id 51) is the first served by
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_report_manage_layout, LAYOUT_ACTREPORTMANAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_scan_result, LAYOUT_ACTSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_school_index, LAYOUT_ACTSCHOOLINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_school_index_new, LAYOUT_ACTSCHOOLINDEXNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_search_product, LAYOUT_ACTSEARCHPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_select_baby_step_1_new, LAYOUT_ACTSELECTBABYSTEP1NEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_select_baby_step_2, LAYOUT_ACTSELECTBABYSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_select_product, LAYOUT_ACTSELECTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_select_tab_product, LAYOUT_ACTSELECTTABPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_small_target_detail, LAYOUT_ACTSMALLTARGETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_sms_verify, LAYOUT_ACTSMSVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_tab_05, LAYOUT_ACTTAB05);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_tab_feed, LAYOUT_ACTTABFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_tab_feed2, LAYOUT_ACTTABFEED2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_tab_main, LAYOUT_ACTTABMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_tab_my_new_layout, LAYOUT_ACTTABMYNEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_tab_my_new_layout_2, LAYOUT_ACTTABMYNEWLAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_topic, LAYOUT_ACTTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_topic_square, LAYOUT_ACTTOPICSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.act_user_info, LAYOUT_ACTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.activity_chat_blank_list, LAYOUT_ACTIVITYCHATBLANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.activity_coupon_detail, LAYOUT_ACTIVITYCOUPONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.activity_feed_statistics, LAYOUT_ACTIVITYFEEDSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.activity_parent_child_interaction, LAYOUT_ACTIVITYPARENTCHILDINTERACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.activity_parent_child_punch_statistics_c, LAYOUT_ACTIVITYPARENTCHILDPUNCHSTATISTICSC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.choose_dialog_rv_item, LAYOUT_CHOOSEDIALOGRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.dialog_common_confirm, LAYOUT_DIALOGCOMMONCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.dialog_common_confirm_v2, LAYOUT_DIALOGCOMMONCONFIRMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.dialog_gb_date_attention, LAYOUT_DIALOGGBDATEATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.dialog_punch_confirm, LAYOUT_DIALOGPUNCHCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.fragment_duoluu_discount, LAYOUT_FRAGMENTDUOLUUDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.fragment_duoluu_fans, LAYOUT_FRAGMENTDUOLUUFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.fragment_duoluu_shop, LAYOUT_FRAGMENTDUOLUUSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.fragment_duoluu_trends, LAYOUT_FRAGMENTDUOLUUTRENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.fragment_evaluate_detail, LAYOUT_FRAGMENTEVALUATEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.fragment_live_play_back, LAYOUT_FRAGMENTLIVEPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.fragment_my_trends, LAYOUT_FRAGMENTMYTRENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.fragment_publish_target, LAYOUT_FRAGMENTPUBLISHTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.fragment_trends_target_hot, LAYOUT_FRAGMENTTRENDSTARGETHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.frg_full_image_feed, LAYOUT_FRGFULLIMAGEFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.frg_full_video_feed, LAYOUT_FRGFULLVIDEOFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.frg_full_vocie_feed, LAYOUT_FRGFULLVOCIEFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.frg_grow_album_baby_choose, LAYOUT_FRGGROWALBUMBABYCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.header_parenting_theme_info, LAYOUT_HEADERPARENTINGTHEMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_all_evaluate, LAYOUT_INCLUDEALLEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_all_evaluate_append_content, LAYOUT_INCLUDEALLEVALUATEAPPENDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_all_evaluate_bottom, LAYOUT_INCLUDEALLEVALUATEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_all_evaluate_content, LAYOUT_INCLUDEALLEVALUATECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_all_evaluate_org, LAYOUT_INCLUDEALLEVALUATEORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_all_evaluate_product, LAYOUT_INCLUDEALLEVALUATEPRODUCT);
    // Id 100 is the last entry for internalGetViewDataBinding1; the next entry,
    // include_clock_in_header with id 101, belongs to internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_auth_sign_layout, LAYOUT_INCLUDEAUTHSIGNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_clock_in_header, LAYOUT_INCLUDECLOCKINHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_evaluate_parise_layout, LAYOUT_INCLUDEEVALUATEPARISELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_feed_detail_target, LAYOUT_INCLUDEFEEDDETAILTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_feed_list_target, LAYOUT_INCLUDEFEEDLISTTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_layout_feedbar, LAYOUT_INCLUDELAYOUTFEEDBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_ll_join, LAYOUT_INCLUDELLJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_menu_my_duoluu_four_layout, LAYOUT_INCLUDEMENUMYDUOLUUFOURLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_no_evaluate_product, LAYOUT_INCLUDENOEVALUATEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_publish_feed_class, LAYOUT_INCLUDEPUBLISHFEEDCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_publish_feed_date, LAYOUT_INCLUDEPUBLISHFEEDDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_publish_feed_labels, LAYOUT_INCLUDEPUBLISHFEEDLABELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_publish_feed_music, LAYOUT_INCLUDEPUBLISHFEEDMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_publish_feed_product, LAYOUT_INCLUDEPUBLISHFEEDPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_publish_feed_punch, LAYOUT_INCLUDEPUBLISHFEEDPUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_publish_grow_album, LAYOUT_INCLUDEPUBLISHGROWALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_publish_grow_album_b, LAYOUT_INCLUDEPUBLISHGROWALBUMB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_publish_punch_counts, LAYOUT_INCLUDEPUBLISHPUNCHCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_publish_punch_grade, LAYOUT_INCLUDEPUBLISHPUNCHGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_publish_punch_valid_date, LAYOUT_INCLUDEPUBLISHPUNCHVALIDDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_publish_punch_visible, LAYOUT_INCLUDEPUBLISHPUNCHVISIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_publisher_group, LAYOUT_INCLUDEPUBLISHERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_small_target_detail_medal, LAYOUT_INCLUDESMALLTARGETDETAILMEDAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_small_target_head_layout, LAYOUT_INCLUDESMALLTARGETHEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_spread_banner_layout, LAYOUT_INCLUDESPREADBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_spread_my_guide_layout, LAYOUT_INCLUDESPREADMYGUIDELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_spread_subject_layout, LAYOUT_INCLUDESPREADSUBJECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_spread_website_layout, LAYOUT_INCLUDESPREADWEBSITELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_topic_header, LAYOUT_INCLUDETOPICHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.include_user_level, LAYOUT_INCLUDEUSERLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_all_evaluate, LAYOUT_ITEMALLEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_chat_current_file, LAYOUT_ITEMCHATCURRENTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_circle_grade_not_publish, LAYOUT_ITEMCIRCLEGRADENOTPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_circle_grade_publish, LAYOUT_ITEMCIRCLEGRADEPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_comment_expand, LAYOUT_ITEMCOMMENTEXPAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_comment_level_one, LAYOUT_ITEMCOMMENTLEVELONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_comment_level_two, LAYOUT_ITEMCOMMENTLEVELTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_dolu_evaluate, LAYOUT_ITEMDOLUEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_dolu_product, LAYOUT_ITEMDOLUPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_duoluu_evaluate, LAYOUT_ITEMDUOLUUEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_feed_add_label, LAYOUT_ITEMFEEDADDLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_feed_label, LAYOUT_ITEMFEEDLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_feed_topic_label, LAYOUT_ITEMFEEDTOPICLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_group_publisher, LAYOUT_ITEMGROUPPUBLISHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_grow_album_publish, LAYOUT_ITEMGROWALBUMPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_head_feed, LAYOUT_ITEMHEADFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_music_bg, LAYOUT_ITEMMUSICBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_my_coupon, LAYOUT_ITEMMYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_my_tab_new_magic, LAYOUT_ITEMMYTABNEWMAGIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_my_tab_product_select, LAYOUT_ITEMMYTABPRODUCTSELECT);
    // Id 150 is the last entry for internalGetViewDataBinding2; item_no_evaluate on the next line
    // is 151 and goes to internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_my_trade_detail, LAYOUT_ITEMMYTRADEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_no_evaluate, LAYOUT_ITEMNOEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_parent_child_punch_statistics_day_c, LAYOUT_ITEMPARENTCHILDPUNCHSTATISTICSDAYC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_parent_child_punch_statistics_week_c, LAYOUT_ITEMPARENTCHILDPUNCHSTATISTICSWEEKC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_product_select, LAYOUT_ITEMPRODUCTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_punch_confirm, LAYOUT_ITEMPUNCHCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_punch_grade_join, LAYOUT_ITEMPUNCHGRADEJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_punch_grade_publish, LAYOUT_ITEMPUNCHGRADEPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_punch_rank_list, LAYOUT_ITEMPUNCHRANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_red_packet_trade_detail, LAYOUT_ITEMREDPACKETTRADEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_shop_scope_publish, LAYOUT_ITEMSHOPSCOPEPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.item_topic, LAYOUT_ITEMTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.layout_dolu_evaluate, LAYOUT_LAYOUTDOLUEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.layout_dolu_evaluate_float_view, LAYOUT_LAYOUTDOLUEVALUATEFLOATVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.layout_evaluate_header, LAYOUT_LAYOUTEVALUATEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.layout_full_feed_sidebar, LAYOUT_LAYOUTFULLFEEDSIDEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.layout_my_empty, LAYOUT_LAYOUTMYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.local_top_view, LAYOUT_LOCALTOPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.malt_load_more_view, LAYOUT_MALTLOADMOREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.menu_tab_my_new_left_layout, LAYOUT_MENUTABMYNEWLEFTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.parent_child_interactive_headview, LAYOUT_PARENTCHILDINTERACTIVEHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.picture_preview_2, LAYOUT_PICTUREPREVIEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.publish_header_layout, LAYOUT_PUBLISHHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_attend_school, LAYOUT_RVATTENDSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_item_feed_baby_info, LAYOUT_RVITEMFEEDBABYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_item_feed_grade_info, LAYOUT_RVITEMFEEDGRADEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_item_feed_school_info, LAYOUT_RVITEMFEEDSCHOOLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_item_my_follow, LAYOUT_RVITEMMYFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_item_my_follow_4c_topic, LAYOUT_RVITEMMYFOLLOW4CTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_item_my_follow_child, LAYOUT_RVITEMMYFOLLOWCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_item_my_follow_parent, LAYOUT_RVITEMMYFOLLOWPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_item_topic_user_join, LAYOUT_RVITEMTOPICUSERJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_ad_image_feed, LAYOUT_RVIVADIMAGEFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_ad_jump_content, LAYOUT_RVIVADJUMPCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_ad_video_feed, LAYOUT_RVIVADVIDEOFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_add_item_image, LAYOUT_RVIVADDITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_album_folder, LAYOUT_RVIVALBUMFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_aliyun_ad_container, LAYOUT_RVIVALIYUNADCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_app_baby_info, LAYOUT_RVIVAPPBABYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_article_index_of_image, LAYOUT_RVIVARTICLEINDEXOFIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_attend_statistics_school, LAYOUT_RVIVATTENDSTATISTICSSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_attention_baby, LAYOUT_RVIVATTENTIONBABY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_baby_grade, LAYOUT_RVIVBABYGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_baby_info, LAYOUT_RVIVBABYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_baby_leave_record, LAYOUT_RVIVBABYLEAVERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_bind_institution_info, LAYOUT_RVIVBINDINSTITUTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_black_list, LAYOUT_RVIVBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_career_info, LAYOUT_RVIVCAREERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_choose_grade_invate_family, LAYOUT_RVIVCHOOSEGRADEINVATEFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_choose_grade_invate_parent, LAYOUT_RVIVCHOOSEGRADEINVATEPARENT);
    // Id 200 is the last entry for internalGetViewDataBinding3; rv_iv_cloud_photo_image on the
    // next line is 201, the first for internalGetViewDataBinding4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_cloud_photo_header, LAYOUT_RVIVCLOUDPHOTOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_cloud_photo_image, LAYOUT_RVIVCLOUDPHOTOIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_date_time_info, LAYOUT_RVIVDATETIMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_evaluate_image, LAYOUT_RVIVEVALUATEIMAGE);
    // From here through rv_iv_leave_baby, ids 204 to 250 are written as bare numbers with no
    // LAYOUT_ constant. Each must equal the case label in internalGetViewDataBinding4 for the same
    // layout: for example, 204 here must pair with case 204, which expects
    // "layout/rv_iv_evaluate_index_of_image_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_evaluate_index_of_image, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_evaluate_index_of_video, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_evaluate_info_of_content, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_famliy_invitat_person_info, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_famliy_person_info, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_article_of_content, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_box_attention, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_box_course, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_box_news, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_box_shop, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_box_webview, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_head_info, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_image, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_index_article_header, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_index_header, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_index_of_image, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_index_of_video, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_index_of_voice, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_info_of_comment, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_info_of_content, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_info_of_content_image, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_info_of_content_live, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_info_of_content_video, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_info_of_content_video_v2, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_info_of_praises, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_info_of_publisher, 229);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_info_of_share, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_info_of_status, 231);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_info_of_upload_status, 232);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_link_of_content, 233);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_live_of_image, 234);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_photo_date, 235);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_photo_nature_date, 236);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_recipes_of_content, 237);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_upgrade, 238);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_upload_of_image, 239);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_upload_of_video, 240);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_zone_header, 241);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_zone_of_image, 242);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_feed_zone_of_video, 243);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_grade_of_baby, 244);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_growth_baby, 245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_growth_healthy_baby, 246);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_guide_feed_info, 247);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_homewrok_grade, 248);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_invite_grade_baby, 249);
    // 250 is the last id of block 4: (250 - 1) / 50 = 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_leave_baby, 250);
    // Named constants resume for ids 251 to 300, and internalGetViewDataBinding5 uses the same
    // constants as its case labels, so values here and there cannot drift apart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_leave_grade, LAYOUT_RVIVLEAVEGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_leave_image, LAYOUT_RVIVLEAVEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_leave_school, LAYOUT_RVIVLEAVESCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_link_index_of_feed, LAYOUT_RVIVLINKINDEXOFFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_local_searching, LAYOUT_RVIVLOCALSEARCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_local_top, LAYOUT_RVIVLOCALTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_malt_image, LAYOUT_RVIVMALTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_media_grid_item, LAYOUT_RVIVMEDIAGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_my_baby, LAYOUT_RVIVMYBABY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_no_result, LAYOUT_RVIVNORESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_official_account_index_of_image, LAYOUT_RVIVOFFICIALACCOUNTINDEXOFIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_photo_date, LAYOUT_RVIVPHOTODATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_photo_face_pick, LAYOUT_RVIVPHOTOFACEPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_photo_image, LAYOUT_RVIVPHOTOIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_photo_image_v2, LAYOUT_RVIVPHOTOIMAGEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_pick_up_device, LAYOUT_RVIVPICKUPDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_product_searching, LAYOUT_RVIVPRODUCTSEARCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_pub_feed_info, LAYOUT_RVIVPUBFEEDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_pub_feed_info_4b, LAYOUT_RVIVPUBFEEDINFO4B);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_punch_index_of_image, LAYOUT_RVIVPUNCHINDEXOFIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_punch_index_of_video, LAYOUT_RVIVPUNCHINDEXOFVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_punch_info_of_comment, LAYOUT_RVIVPUNCHINFOOFCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_read_album, LAYOUT_RVIVREADALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_recipes_index_of_image, LAYOUT_RVIVRECIPESINDEXOFIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_recipes_school, LAYOUT_RVIVRECIPESSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_recommend_banner, LAYOUT_RVIVRECOMMENDBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_recommend_box, LAYOUT_RVIVRECOMMENDBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_recommend_duoting, LAYOUT_RVIVRECOMMENDDUOTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_recommend_feed_ad, LAYOUT_RVIVRECOMMENDFEEDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_recommend_feed_content, LAYOUT_RVIVRECOMMENDFEEDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_recommend_feed_general, LAYOUT_RVIVRECOMMENDFEEDGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_recommend_feed_media, LAYOUT_RVIVRECOMMENDFEEDMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_recommend_link_no_cover, LAYOUT_RVIVRECOMMENDLINKNOCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_recommend_product_live, LAYOUT_RVIVRECOMMENDPRODUCTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_recommend_subject, LAYOUT_RVIVRECOMMENDSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_recommend_userinfo_layout, LAYOUT_RVIVRECOMMENDUSERINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_recommend_userinfo_praise_layout, LAYOUT_RVIVRECOMMENDUSERINFOPRAISELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_school_info, LAYOUT_RVIVSCHOOLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_school_transfer_item, LAYOUT_RVIVSCHOOLTRANSFERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_select_baby, LAYOUT_RVIVSELECTBABY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_select_dolunm, LAYOUT_RVIVSELECTDOLUNM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_select_grade, LAYOUT_RVIVSELECTGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_select_grade_for_homework, LAYOUT_RVIVSELECTGRADEFORHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_select_growth_grade, LAYOUT_RVIVSELECTGROWTHGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_select_my_punch_baby, LAYOUT_RVIVSELECTMYPUNCHBABY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_select_organization, LAYOUT_RVIVSELECTORGANIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_select_organization_new, LAYOUT_RVIVSELECTORGANIZATIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_select_school, LAYOUT_RVIVSELECTSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_select_transfer_baby, LAYOUT_RVIVSELECTTRANSFERBABY);
    // LAYOUT_RVIVSMALLTARGET is 300, the last id routed to internalGetViewDataBinding5.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_small_target, LAYOUT_RVIVSMALLTARGET);
    // LAYOUT_RVIVSMALLTARGETADDFEED is 301, the first id routed to internalGetViewDataBinding6;
    // that helper matches it by the same constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_small_target_add_feed, LAYOUT_RVIVSMALLTARGETADDFEED);
    // Ids 302 to 329 from here on are bare numbers that must equal the literal case labels in
    // internalGetViewDataBinding6. For example, 302 must pair with case 302, which expects
    // "layout/rv_iv_small_target_feed_header_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_small_target_feed_header, 302);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_small_target_feed_image, 303);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_small_target_feed_upgrade, 304);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_small_target_feed_video, 305);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_spread_subjet_list, 306);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_student_4_grade_info, 307);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_student_info, 308);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_student_visible_info, 309);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_teacher_grade, 310);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_teacher_info, 311);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_teacher_institution, 312);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_teacher_school, 313);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_teacher_title, 314);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_third_party_ad_container, 315);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_track_index_of_feed, 316);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_transfer_record, 317);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_transfer_school_info, 318);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_user_album_info, 319);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_user_avatar, 320);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_user_baby, 321);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.rv_iv_visible_info, 322);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.teacher_circle_top_view, 323);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.view_head_for_topic_join_list, 324);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.view_head_for_topic_square, 325);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.view_head_for_topic_square_item, 326);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.view_head_for_topic_square_item_more, 327);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.view_head_for_topic_square_title, 328);
    // 329 is the highest local id; (329 - 1) / 50 = 6, so no id reaches a block index above 6.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lornelio.malt.R.layout.vp_iv_full_image, 329);
  }

  /**
   * Builds the binding for local ids 301 to 329 after the tag check. A mismatched tag throws
   * IllegalArgumentException, and any id it does not list returns null; this block has only 29 of
   * the 50 possible ids.
   */
  private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // getDataBinder calls this when (id - 1) / 50 = 6. For example, id 315 gives 314 / 50 = 6 and
    // matches case 315, which expects "layout/rv_iv_third_party_ad_container_0".
    switch(localizedLayoutId) {
      // The only named label in this helper is 301; the rest are literals paired with literals in
      // the lookup table.
      case  LAYOUT_RVIVSMALLTARGETADDFEED: {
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
      // Case 329 is the highest id in use, for "layout/vp_iv_full_image_0".
      case  329: {
        if ("layout/vp_iv_full_image_0".equals(tag)) {
          return new VpIvFullImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vp_iv_full_image is invalid. Received: " + tag);
      }
    }
    // Ids 330 to 350 would also route here, but the lookup table never produces them, so through
    // getDataBinder this line is reached only if such an entry is added without a case.
    return null;
  }

  /**
   * Finds the binding for a single inflated root. The R.layout value is turned into a local id,
   * the root's tag must be non-null, and the local id selects one of seven helpers that check the
   * tag and construct the binding. An unknown layout returns null, a missing tag throws
   * RuntimeException, and a wrong tag throws IllegalArgumentException from the helper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 when layoutId is not a key, so a layout outside this table comes
    // out as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not in this table, and the method returns null without reading the
    // tag at all.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed to the helper, so the helper compares the same object
      // the null check saw.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked against the expected
      // "layout/<name>_0" string, so it fails here with RuntimeException rather than reaching a
      // helper.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in blocks of 50 ids per helper method
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
        case 0:
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        // Ids 51 to 100: (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1.
        case 1:
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        // Ids 101 to 150, because 100 / 50 and 149 / 50 both equal 2.
        case 2:
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        // Ids 151 to 200, because 150 / 50 and 199 / 50 both equal 3.
        case 3:
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        // Ids 201 to 250, because 200 / 50 and 249 / 50 both equal 4.
        case 4:
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        // Ids 251 to 300, because 250 / 50 and 299 / 50 both equal 5.
        case 5:
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        // Ids 301 to 329, because 300 / 50 and 328 / 50 both equal 6. The switch has no default,
        // so a block index of 7 or more would drop through to return null.
        case 6:
          return internalGetViewDataBinding6(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for any layout not in INTERNAL_LAYOUT_ID_LOOKUP, and for a block index no case
    // covers.
    return null;
  }

  /**
   * The overload that receives several root views for one layout. It returns null for a null or
   * empty array, and it throws RuntimeException when the layout is known but the first view
   * carries no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes before views[0] is read, so an empty array returns null instead of
    // throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view overload, 0 from SparseIntArray.get means this table does not know the
    // layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the tags of later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string such as "layout/act_topic_0" back to the R.layout value of act_topic through
   * LayoutIdLookup. It returns 0 for a null tag or for any string not in that table.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check is explicit, so a null tag returns 0 before any map lookup.
    if (tag == null) {
      return 0;
    }
    // The first use of LayoutIdLookup here triggers its static initializer, so idsByName is filled
    // on the first call to getLayoutId rather than when this class loads.
    Integer tmpVal = LayoutIdLookup.idsByName.get(tag);
    // Unboxing happens only when the value is present, which avoids a NullPointerException for an
    // unknown tag; 0 then stands for "not found".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a binding variable id, for example 2 gives "viewModel" and 0
   * gives "_all". An id with no entry yields null, because SparseArray.get returns null for an
   * absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here initializes BrIdNames and fills brNames.
    String tmpVal = BrIdNames.brNames.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call holding a fresh mapper instance for each of 42 library and
   * module packages. The order of the adds is the order of the returned list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 42 equals the number of add calls below, so the list never grows
    // while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(42);
    // This entry is the base-adapters mapper of the androidx data binding library; the remaining
    // entries come from the app's own modules and other libraries.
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
    // The caller gets a mutable ArrayList; no copy of it is kept here, so changes the caller makes
    // do not affect later calls.
    return result;
  }


  // Maps layout tags to layout resource ids.
  private static class LayoutIdLookup {
    /**
     * Keys are the same tag strings the helpers compare against, and values are R.layout values,
     * so this map inverts the tag check. Entries cover all 329 layouts and are filled the first
     * time LayoutIdLookup is used.
     */
    static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(329);

    static {
      // Example: the key "layout/act_add_baby_step_2_0" maps to the R.layout value that
      // INTERNAL_LAYOUT_ID_LOOKUP turns into local id 1, so getLayoutId and getDataBinder agree on
      // this layout.
      idsByName.put("layout/act_add_baby_step_2_0", R.layout.act_add_baby_step_2);
      // Each key must be spelled exactly like the tag literal in its helper case; a mismatch would
      // make getLayoutId return 0 for a tag that getDataBinder accepts.
      idsByName.put("layout/act_add_baby_step_3_0", R.layout.act_add_baby_step_3);
      idsByName.put("layout/act_add_first_baby_0", R.layout.act_add_first_baby);
      idsByName.put("layout/act_add_grade_0", R.layout.act_add_grade);
      idsByName.put("layout/act_add_grade_step_2_0", R.layout.act_add_grade_step_2);
      idsByName.put("layout/act_add_grow_album_0", R.layout.act_add_grow_album);
      idsByName.put("layout/act_add_institution_0", R.layout.act_add_institution);
      idsByName.put("layout/act_add_school_0", R.layout.act_add_school);
      idsByName.put("layout/act_baby_family_info_0", R.layout.act_baby_family_info);
      idsByName.put("layout/act_baby_graduate_0", R.layout.act_baby_graduate);
      idsByName.put("layout/act_baby_index_0", R.layout.act_baby_index);
      idsByName.put("layout/act_baby_index_v2_0", R.layout.act_baby_index_v2);
      idsByName.put("layout/act_baby_info_0", R.layout.act_baby_info);
      idsByName.put("layout/act_baby_info_4b_0", R.layout.act_baby_info_4b);
      idsByName.put("layout/act_baby_information_0", R.layout.act_baby_information);
      idsByName.put("layout/act_bind_institution_0", R.layout.act_bind_institution);
      idsByName.put("layout/act_clock_in_theme_detail_0", R.layout.act_clock_in_theme_detail);
      idsByName.put("layout/act_create_school_0", R.layout.act_create_school);
      idsByName.put("layout/act_duoluu_no_main_layout_0", R.layout.act_duoluu_no_main_layout);
      idsByName.put("layout/act_duoluu_no_person_layout_0", R.layout.act_duoluu_no_person_layout);
      idsByName.put("layout/act_edit_feed_0", R.layout.act_edit_feed);
      idsByName.put("layout/act_edit_grade_0", R.layout.act_edit_grade);
      idsByName.put("layout/act_edit_institution_0", R.layout.act_edit_institution);
      idsByName.put("layout/act_edit_school_0", R.layout.act_edit_school);
      idsByName.put("layout/act_evaluate_detail_0", R.layout.act_evaluate_detail);
      idsByName.put("layout/act_grade_index_0", R.layout.act_grade_index);
      idsByName.put("layout/act_grade_index_4b_0", R.layout.act_grade_index_4b);
      idsByName.put("layout/act_grade_index_4b_v2_0", R.layout.act_grade_index_4b_v2);
      idsByName.put("layout/act_grade_info_0", R.layout.act_grade_info);
      idsByName.put("layout/act_how_to_attention_baby_0", R.layout.act_how_to_attention_baby);
      idsByName.put("layout/act_id_card_verify_0", R.layout.act_id_card_verify);
      idsByName.put("layout/act_institution_index_0", R.layout.act_institution_index);
      idsByName.put("layout/act_live_play_back_4c_layout_0", R.layout.act_live_play_back_4c_layout);
      idsByName.put("layout/act_live_play_back_4play_layout_0", R.layout.act_live_play_back_4play_layout);
      idsByName.put("layout/act_live_play_back_layout_0", R.layout.act_live_play_back_layout);
      idsByName.put("layout/act_local_search_store_0", R.layout.act_local_search_store);
      idsByName.put("layout/act_my_follow_0", R.layout.act_my_follow);
      idsByName.put("layout/act_permissions_guide_0", R.layout.act_permissions_guide);
      idsByName.put("layout/act_pick_up_statistical_b_0", R.layout.act_pick_up_statistical_b);
      idsByName.put("layout/act_publish_feed_0", R.layout.act_publish_feed);
      idsByName.put("layout/act_publish_feed_v2_0", R.layout.act_publish_feed_v2);
      idsByName.put("layout/act_publish_grow_album_b_0", R.layout.act_publish_grow_album_b);
      idsByName.put("layout/act_publish_product_search_0", R.layout.act_publish_product_search);
      idsByName.put("layout/act_publish_punch_4b_0", R.layout.act_publish_punch_4b);
      idsByName.put("layout/act_publish_punch_4c_0", R.layout.act_publish_punch_4c);
      idsByName.put("layout/act_publish_single_feed_0", R.layout.act_publish_single_feed);
      idsByName.put("layout/act_publish_step_2_0", R.layout.act_publish_step_2);
      idsByName.put("layout/act_red_packet_0", R.layout.act_red_packet);
      idsByName.put("layout/act_report_appeal_layout_0", R.layout.act_report_appeal_layout);
      idsByName.put("layout/act_report_manage_layout_0", R.layout.act_report_manage_layout);
      idsByName.put("layout/act_scan_result_0", R.layout.act_scan_result);
      idsByName.put("layout/act_school_index_0", R.layout.act_school_index);
      idsByName.put("layout/act_school_index_new_0", R.layout.act_school_index_new);
      idsByName.put("layout/act_search_product_0", R.layout.act_search_product);
      idsByName.put("layout/act_select_baby_step_1_new_0", R.layout.act_select_baby_step_1_new);
      idsByName.put("layout/act_select_baby_step_2_0", R.layout.act_select_baby_step_2);
      idsByName.put("layout/act_select_product_0", R.layout.act_select_product);
      idsByName.put("layout/act_select_tab_product_0", R.layout.act_select_tab_product);
      idsByName.put("layout/act_small_target_detail_0", R.layout.act_small_target_detail);
      idsByName.put("layout/act_sms_verify_0", R.layout.act_sms_verify);
      idsByName.put("layout/act_tab_05_0", R.layout.act_tab_05);
      idsByName.put("layout/act_tab_feed_0", R.layout.act_tab_feed);
      idsByName.put("layout/act_tab_feed2_0", R.layout.act_tab_feed2);
      idsByName.put("layout/act_tab_main_0", R.layout.act_tab_main);
      idsByName.put("layout/act_tab_my_new_layout_0", R.layout.act_tab_my_new_layout);
      idsByName.put("layout/act_tab_my_new_layout_2_0", R.layout.act_tab_my_new_layout_2);
      idsByName.put("layout/act_topic_0", R.layout.act_topic);
      idsByName.put("layout/act_topic_square_0", R.layout.act_topic_square);
      idsByName.put("layout/act_user_info_0", R.layout.act_user_info);
      idsByName.put("layout/activity_chat_blank_list_0", R.layout.activity_chat_blank_list);
      idsByName.put("layout/activity_coupon_detail_0", R.layout.activity_coupon_detail);
      idsByName.put("layout/activity_feed_statistics_0", R.layout.activity_feed_statistics);
      idsByName.put("layout/activity_parent_child_interaction_0", R.layout.activity_parent_child_interaction);
      idsByName.put("layout/activity_parent_child_punch_statistics_c_0", R.layout.activity_parent_child_punch_statistics_c);
      idsByName.put("layout/choose_dialog_rv_item_0", R.layout.choose_dialog_rv_item);
      idsByName.put("layout/dialog_common_confirm_0", R.layout.dialog_common_confirm);
      idsByName.put("layout/dialog_common_confirm_v2_0", R.layout.dialog_common_confirm_v2);
      idsByName.put("layout/dialog_gb_date_attention_0", R.layout.dialog_gb_date_attention);
      idsByName.put("layout/dialog_punch_confirm_0", R.layout.dialog_punch_confirm);
      idsByName.put("layout/fragment_duoluu_discount_0", R.layout.fragment_duoluu_discount);
      idsByName.put("layout/fragment_duoluu_fans_0", R.layout.fragment_duoluu_fans);
      idsByName.put("layout/fragment_duoluu_shop_0", R.layout.fragment_duoluu_shop);
      idsByName.put("layout/fragment_duoluu_trends_0", R.layout.fragment_duoluu_trends);
      idsByName.put("layout/fragment_evaluate_detail_0", R.layout.fragment_evaluate_detail);
      idsByName.put("layout/fragment_live_play_back_0", R.layout.fragment_live_play_back);
      idsByName.put("layout/fragment_my_trends_0", R.layout.fragment_my_trends);
      idsByName.put("layout/fragment_publish_target_0", R.layout.fragment_publish_target);
      idsByName.put("layout/fragment_trends_target_hot_0", R.layout.fragment_trends_target_hot);
      idsByName.put("layout/frg_full_image_feed_0", R.layout.frg_full_image_feed);
      idsByName.put("layout/frg_full_video_feed_0", R.layout.frg_full_video_feed);
      idsByName.put("layout/frg_full_vocie_feed_0", R.layout.frg_full_vocie_feed);
      idsByName.put("layout/frg_grow_album_baby_choose_0", R.layout.frg_grow_album_baby_choose);
      idsByName.put("layout/header_parenting_theme_info_0", R.layout.header_parenting_theme_info);
      idsByName.put("layout/include_all_evaluate_0", R.layout.include_all_evaluate);
      idsByName.put("layout/include_all_evaluate_append_content_0", R.layout.include_all_evaluate_append_content);
      idsByName.put("layout/include_all_evaluate_bottom_0", R.layout.include_all_evaluate_bottom);
      idsByName.put("layout/include_all_evaluate_content_0", R.layout.include_all_evaluate_content);
      idsByName.put("layout/include_all_evaluate_org_0", R.layout.include_all_evaluate_org);
      idsByName.put("layout/include_all_evaluate_product_0", R.layout.include_all_evaluate_product);
      idsByName.put("layout/include_auth_sign_layout_0", R.layout.include_auth_sign_layout);
      idsByName.put("layout/include_clock_in_header_0", R.layout.include_clock_in_header);
      idsByName.put("layout/include_evaluate_parise_layout_0", R.layout.include_evaluate_parise_layout);
      idsByName.put("layout/include_feed_detail_target_0", R.layout.include_feed_detail_target);
      idsByName.put("layout/include_feed_list_target_0", R.layout.include_feed_list_target);
      idsByName.put("layout/include_layout_feedbar_0", R.layout.include_layout_feedbar);
      idsByName.put("layout/include_ll_join_0", R.layout.include_ll_join);
      idsByName.put("layout/include_menu_my_duoluu_four_layout_0", R.layout.include_menu_my_duoluu_four_layout);
      idsByName.put("layout/include_no_evaluate_product_0", R.layout.include_no_evaluate_product);
      idsByName.put("layout/include_publish_feed_class_0", R.layout.include_publish_feed_class);
      idsByName.put("layout/include_publish_feed_date_0", R.layout.include_publish_feed_date);
      idsByName.put("layout/include_publish_feed_labels_0", R.layout.include_publish_feed_labels);
      idsByName.put("layout/include_publish_feed_music_0", R.layout.include_publish_feed_music);
      idsByName.put("layout/include_publish_feed_product_0", R.layout.include_publish_feed_product);
      idsByName.put("layout/include_publish_feed_punch_0", R.layout.include_publish_feed_punch);
      idsByName.put("layout/include_publish_grow_album_0", R.layout.include_publish_grow_album);
      idsByName.put("layout/include_publish_grow_album_b_0", R.layout.include_publish_grow_album_b);
      idsByName.put("layout/include_publish_punch_counts_0", R.layout.include_publish_punch_counts);
      idsByName.put("layout/include_publish_punch_grade_0", R.layout.include_publish_punch_grade);
      idsByName.put("layout/include_publish_punch_valid_date_0", R.layout.include_publish_punch_valid_date);
      idsByName.put("layout/include_publish_punch_visible_0", R.layout.include_publish_punch_visible);
      idsByName.put("layout/include_publisher_group_0", R.layout.include_publisher_group);
      idsByName.put("layout/include_small_target_detail_medal_0", R.layout.include_small_target_detail_medal);
      idsByName.put("layout/include_small_target_head_layout_0", R.layout.include_small_target_head_layout);
      idsByName.put("layout/include_spread_banner_layout_0", R.layout.include_spread_banner_layout);
      idsByName.put("layout/include_spread_my_guide_layout_0", R.layout.include_spread_my_guide_layout);
      idsByName.put("layout/include_spread_subject_layout_0", R.layout.include_spread_subject_layout);
      idsByName.put("layout/include_spread_website_layout_0", R.layout.include_spread_website_layout);
      idsByName.put("layout/include_topic_header_0", R.layout.include_topic_header);
      idsByName.put("layout/include_user_level_0", R.layout.include_user_level);
      idsByName.put("layout/item_all_evaluate_0", R.layout.item_all_evaluate);
      idsByName.put("layout/item_chat_current_file_0", R.layout.item_chat_current_file);
      idsByName.put("layout/item_circle_grade_not_publish_0", R.layout.item_circle_grade_not_publish);
      idsByName.put("layout/item_circle_grade_publish_0", R.layout.item_circle_grade_publish);
      idsByName.put("layout/item_comment_expand_0", R.layout.item_comment_expand);
      idsByName.put("layout/item_comment_level_one_0", R.layout.item_comment_level_one);
      idsByName.put("layout/item_comment_level_two_0", R.layout.item_comment_level_two);
      idsByName.put("layout/item_dolu_evaluate_0", R.layout.item_dolu_evaluate);
      idsByName.put("layout/item_dolu_product_0", R.layout.item_dolu_product);
      idsByName.put("layout/item_duoluu_evaluate_0", R.layout.item_duoluu_evaluate);
      idsByName.put("layout/item_feed_add_label_0", R.layout.item_feed_add_label);
      idsByName.put("layout/item_feed_label_0", R.layout.item_feed_label);
      idsByName.put("layout/item_feed_topic_label_0", R.layout.item_feed_topic_label);
      idsByName.put("layout/item_group_publisher_0", R.layout.item_group_publisher);
      idsByName.put("layout/item_grow_album_publish_0", R.layout.item_grow_album_publish);
      idsByName.put("layout/item_head_feed_0", R.layout.item_head_feed);
      idsByName.put("layout/item_music_bg_0", R.layout.item_music_bg);
      idsByName.put("layout/item_my_coupon_0", R.layout.item_my_coupon);
      idsByName.put("layout/item_my_tab_new_magic_0", R.layout.item_my_tab_new_magic);
      idsByName.put("layout/item_my_tab_product_select_0", R.layout.item_my_tab_product_select);
      idsByName.put("layout/item_my_trade_detail_0", R.layout.item_my_trade_detail);
      idsByName.put("layout/item_no_evaluate_0", R.layout.item_no_evaluate);
      idsByName.put("layout/item_parent_child_punch_statistics_day_c_0", R.layout.item_parent_child_punch_statistics_day_c);
      idsByName.put("layout/item_parent_child_punch_statistics_week_c_0", R.layout.item_parent_child_punch_statistics_week_c);
      idsByName.put("layout/item_product_select_0", R.layout.item_product_select);
      idsByName.put("layout/item_punch_confirm_0", R.layout.item_punch_confirm);
      idsByName.put("layout/item_punch_grade_join_0", R.layout.item_punch_grade_join);
      idsByName.put("layout/item_punch_grade_publish_0", R.layout.item_punch_grade_publish);
      idsByName.put("layout/item_punch_rank_list_0", R.layout.item_punch_rank_list);
      idsByName.put("layout/item_red_packet_trade_detail_0", R.layout.item_red_packet_trade_detail);
      idsByName.put("layout/item_shop_scope_publish_0", R.layout.item_shop_scope_publish);
      idsByName.put("layout/item_topic_0", R.layout.item_topic);
      idsByName.put("layout/layout_dolu_evaluate_0", R.layout.layout_dolu_evaluate);
      idsByName.put("layout/layout_dolu_evaluate_float_view_0", R.layout.layout_dolu_evaluate_float_view);
      idsByName.put("layout/layout_evaluate_header_0", R.layout.layout_evaluate_header);
      idsByName.put("layout/layout_full_feed_sidebar_0", R.layout.layout_full_feed_sidebar);
      idsByName.put("layout/layout_my_empty_0", R.layout.layout_my_empty);
      idsByName.put("layout/local_top_view_0", R.layout.local_top_view);
      idsByName.put("layout/malt_load_more_view_0", R.layout.malt_load_more_view);
      idsByName.put("layout/menu_tab_my_new_left_layout_0", R.layout.menu_tab_my_new_left_layout);
      idsByName.put("layout/parent_child_interactive_headview_0", R.layout.parent_child_interactive_headview);
      idsByName.put("layout/picture_preview_2_0", R.layout.picture_preview_2);
      idsByName.put("layout/publish_header_layout_0", R.layout.publish_header_layout);
      idsByName.put("layout/rv_attend_school_0", R.layout.rv_attend_school);
      idsByName.put("layout/rv_item_feed_baby_info_0", R.layout.rv_item_feed_baby_info);
      idsByName.put("layout/rv_item_feed_grade_info_0", R.layout.rv_item_feed_grade_info);
      idsByName.put("layout/rv_item_feed_school_info_0", R.layout.rv_item_feed_school_info);
      idsByName.put("layout/rv_item_my_follow_0", R.layout.rv_item_my_follow);
      idsByName.put("layout/rv_item_my_follow_4c_topic_0", R.layout.rv_item_my_follow_4c_topic);
      idsByName.put("layout/rv_item_my_follow_child_0", R.layout.rv_item_my_follow_child);
      idsByName.put("layout/rv_item_my_follow_parent_0", R.layout.rv_item_my_follow_parent);
      idsByName.put("layout/rv_item_topic_user_join_0", R.layout.rv_item_topic_user_join);
      idsByName.put("layout/rv_iv_ad_image_feed_0", R.layout.rv_iv_ad_image_feed);
      idsByName.put("layout/rv_iv_ad_jump_content_0", R.layout.rv_iv_ad_jump_content);
      idsByName.put("layout/rv_iv_ad_video_feed_0", R.layout.rv_iv_ad_video_feed);
      idsByName.put("layout/rv_iv_add_item_image_0", R.layout.rv_iv_add_item_image);
      idsByName.put("layout/rv_iv_album_folder_0", R.layout.rv_iv_album_folder);
      idsByName.put("layout/rv_iv_aliyun_ad_container_0", R.layout.rv_iv_aliyun_ad_container);
      idsByName.put("layout/rv_iv_app_baby_info_0", R.layout.rv_iv_app_baby_info);
      idsByName.put("layout/rv_iv_article_index_of_image_0", R.layout.rv_iv_article_index_of_image);
      idsByName.put("layout/rv_iv_attend_statistics_school_0", R.layout.rv_iv_attend_statistics_school);
      idsByName.put("layout/rv_iv_attention_baby_0", R.layout.rv_iv_attention_baby);
      idsByName.put("layout/rv_iv_baby_grade_0", R.layout.rv_iv_baby_grade);
      idsByName.put("layout/rv_iv_baby_info_0", R.layout.rv_iv_baby_info);
      idsByName.put("layout/rv_iv_baby_leave_record_0", R.layout.rv_iv_baby_leave_record);
      idsByName.put("layout/rv_iv_bind_institution_info_0", R.layout.rv_iv_bind_institution_info);
      idsByName.put("layout/rv_iv_black_list_0", R.layout.rv_iv_black_list);
      idsByName.put("layout/rv_iv_career_info_0", R.layout.rv_iv_career_info);
      idsByName.put("layout/rv_iv_choose_grade_invate_family_0", R.layout.rv_iv_choose_grade_invate_family);
      idsByName.put("layout/rv_iv_choose_grade_invate_parent_0", R.layout.rv_iv_choose_grade_invate_parent);
      idsByName.put("layout/rv_iv_cloud_photo_header_0", R.layout.rv_iv_cloud_photo_header);
      idsByName.put("layout/rv_iv_cloud_photo_image_0", R.layout.rv_iv_cloud_photo_image);
      idsByName.put("layout/rv_iv_date_time_info_0", R.layout.rv_iv_date_time_info);
      idsByName.put("layout/rv_iv_evaluate_image_0", R.layout.rv_iv_evaluate_image);
      idsByName.put("layout/rv_iv_evaluate_index_of_image_0", R.layout.rv_iv_evaluate_index_of_image);
      idsByName.put("layout/rv_iv_evaluate_index_of_video_0", R.layout.rv_iv_evaluate_index_of_video);
      idsByName.put("layout/rv_iv_evaluate_info_of_content_0", R.layout.rv_iv_evaluate_info_of_content);
      idsByName.put("layout/rv_iv_famliy_invitat_person_info_0", R.layout.rv_iv_famliy_invitat_person_info);
      idsByName.put("layout/rv_iv_famliy_person_info_0", R.layout.rv_iv_famliy_person_info);
      idsByName.put("layout/rv_iv_feed_article_of_content_0", R.layout.rv_iv_feed_article_of_content);
      idsByName.put("layout/rv_iv_feed_box_attention_0", R.layout.rv_iv_feed_box_attention);
      idsByName.put("layout/rv_iv_feed_box_course_0", R.layout.rv_iv_feed_box_course);
      idsByName.put("layout/rv_iv_feed_box_news_0", R.layout.rv_iv_feed_box_news);
      idsByName.put("layout/rv_iv_feed_box_shop_0", R.layout.rv_iv_feed_box_shop);
      idsByName.put("layout/rv_iv_feed_box_webview_0", R.layout.rv_iv_feed_box_webview);
      idsByName.put("layout/rv_iv_feed_head_info_0", R.layout.rv_iv_feed_head_info);
      idsByName.put("layout/rv_iv_feed_image_0", R.layout.rv_iv_feed_image);
      idsByName.put("layout/rv_iv_feed_index_article_header_0", R.layout.rv_iv_feed_index_article_header);
      idsByName.put("layout/rv_iv_feed_index_header_0", R.layout.rv_iv_feed_index_header);
      idsByName.put("layout/rv_iv_feed_index_of_image_0", R.layout.rv_iv_feed_index_of_image);
      idsByName.put("layout/rv_iv_feed_index_of_video_0", R.layout.rv_iv_feed_index_of_video);
      idsByName.put("layout/rv_iv_feed_index_of_voice_0", R.layout.rv_iv_feed_index_of_voice);
      idsByName.put("layout/rv_iv_feed_info_of_comment_0", R.layout.rv_iv_feed_info_of_comment);
      idsByName.put("layout/rv_iv_feed_info_of_content_0", R.layout.rv_iv_feed_info_of_content);
      idsByName.put("layout/rv_iv_feed_info_of_content_image_0", R.layout.rv_iv_feed_info_of_content_image);
      idsByName.put("layout/rv_iv_feed_info_of_content_live_0", R.layout.rv_iv_feed_info_of_content_live);
      idsByName.put("layout/rv_iv_feed_info_of_content_video_0", R.layout.rv_iv_feed_info_of_content_video);
      idsByName.put("layout/rv_iv_feed_info_of_content_video_v2_0", R.layout.rv_iv_feed_info_of_content_video_v2);
      idsByName.put("layout/rv_iv_feed_info_of_praises_0", R.layout.rv_iv_feed_info_of_praises);
      idsByName.put("layout/rv_iv_feed_info_of_publisher_0", R.layout.rv_iv_feed_info_of_publisher);
      idsByName.put("layout/rv_iv_feed_info_of_share_0", R.layout.rv_iv_feed_info_of_share);
      idsByName.put("layout/rv_iv_feed_info_of_status_0", R.layout.rv_iv_feed_info_of_status);
      idsByName.put("layout/rv_iv_feed_info_of_upload_status_0", R.layout.rv_iv_feed_info_of_upload_status);
      idsByName.put("layout/rv_iv_feed_link_of_content_0", R.layout.rv_iv_feed_link_of_content);
      idsByName.put("layout/rv_iv_feed_live_of_image_0", R.layout.rv_iv_feed_live_of_image);
      idsByName.put("layout/rv_iv_feed_photo_date_0", R.layout.rv_iv_feed_photo_date);
      idsByName.put("layout/rv_iv_feed_photo_nature_date_0", R.layout.rv_iv_feed_photo_nature_date);
      idsByName.put("layout/rv_iv_feed_recipes_of_content_0", R.layout.rv_iv_feed_recipes_of_content);
      idsByName.put("layout/rv_iv_feed_upgrade_0", R.layout.rv_iv_feed_upgrade);
      idsByName.put("layout/rv_iv_feed_upload_of_image_0", R.layout.rv_iv_feed_upload_of_image);
      idsByName.put("layout/rv_iv_feed_upload_of_video_0", R.layout.rv_iv_feed_upload_of_video);
      idsByName.put("layout/rv_iv_feed_zone_header_0", R.layout.rv_iv_feed_zone_header);
      idsByName.put("layout/rv_iv_feed_zone_of_image_0", R.layout.rv_iv_feed_zone_of_image);
      idsByName.put("layout/rv_iv_feed_zone_of_video_0", R.layout.rv_iv_feed_zone_of_video);
      idsByName.put("layout/rv_iv_grade_of_baby_0", R.layout.rv_iv_grade_of_baby);
      idsByName.put("layout/rv_iv_growth_baby_0", R.layout.rv_iv_growth_baby);
      idsByName.put("layout/rv_iv_growth_healthy_baby_0", R.layout.rv_iv_growth_healthy_baby);
      idsByName.put("layout/rv_iv_guide_feed_info_0", R.layout.rv_iv_guide_feed_info);
      idsByName.put("layout/rv_iv_homewrok_grade_0", R.layout.rv_iv_homewrok_grade);
      idsByName.put("layout/rv_iv_invite_grade_baby_0", R.layout.rv_iv_invite_grade_baby);
      idsByName.put("layout/rv_iv_leave_baby_0", R.layout.rv_iv_leave_baby);
      // Entries continue in local-id order: this key belongs to id 251, the first layout of
      // internalGetViewDataBinding5.
      idsByName.put("layout/rv_iv_leave_grade_0", R.layout.rv_iv_leave_grade);
      idsByName.put("layout/rv_iv_leave_image_0", R.layout.rv_iv_leave_image);
      idsByName.put("layout/rv_iv_leave_school_0", R.layout.rv_iv_leave_school);
      idsByName.put("layout/rv_iv_link_index_of_feed_0", R.layout.rv_iv_link_index_of_feed);
      idsByName.put("layout/rv_iv_local_searching_0", R.layout.rv_iv_local_searching);
      idsByName.put("layout/rv_iv_local_top_0", R.layout.rv_iv_local_top);
      idsByName.put("layout/rv_iv_malt_image_0", R.layout.rv_iv_malt_image);
      idsByName.put("layout/rv_iv_media_grid_item_0", R.layout.rv_iv_media_grid_item);
      idsByName.put("layout/rv_iv_my_baby_0", R.layout.rv_iv_my_baby);
      idsByName.put("layout/rv_iv_no_result_0", R.layout.rv_iv_no_result);
      idsByName.put("layout/rv_iv_official_account_index_of_image_0", R.layout.rv_iv_official_account_index_of_image);
      idsByName.put("layout/rv_iv_photo_date_0", R.layout.rv_iv_photo_date);
      idsByName.put("layout/rv_iv_photo_face_pick_0", R.layout.rv_iv_photo_face_pick);
      idsByName.put("layout/rv_iv_photo_image_0", R.layout.rv_iv_photo_image);
      idsByName.put("layout/rv_iv_photo_image_v2_0", R.layout.rv_iv_photo_image_v2);
      idsByName.put("layout/rv_iv_pick_up_device_0", R.layout.rv_iv_pick_up_device);
      idsByName.put("layout/rv_iv_product_searching_0", R.layout.rv_iv_product_searching);
      idsByName.put("layout/rv_iv_pub_feed_info_0", R.layout.rv_iv_pub_feed_info);
      idsByName.put("layout/rv_iv_pub_feed_info_4b_0", R.layout.rv_iv_pub_feed_info_4b);
      idsByName.put("layout/rv_iv_punch_index_of_image_0", R.layout.rv_iv_punch_index_of_image);
      idsByName.put("layout/rv_iv_punch_index_of_video_0", R.layout.rv_iv_punch_index_of_video);
      idsByName.put("layout/rv_iv_punch_info_of_comment_0", R.layout.rv_iv_punch_info_of_comment);
      idsByName.put("layout/rv_iv_read_album_0", R.layout.rv_iv_read_album);
      idsByName.put("layout/rv_iv_recipes_index_of_image_0", R.layout.rv_iv_recipes_index_of_image);
      idsByName.put("layout/rv_iv_recipes_school_0", R.layout.rv_iv_recipes_school);
      idsByName.put("layout/rv_iv_recommend_banner_0", R.layout.rv_iv_recommend_banner);
      idsByName.put("layout/rv_iv_recommend_box_0", R.layout.rv_iv_recommend_box);
      idsByName.put("layout/rv_iv_recommend_duoting_0", R.layout.rv_iv_recommend_duoting);
      idsByName.put("layout/rv_iv_recommend_feed_ad_0", R.layout.rv_iv_recommend_feed_ad);
      idsByName.put("layout/rv_iv_recommend_feed_content_0", R.layout.rv_iv_recommend_feed_content);
      idsByName.put("layout/rv_iv_recommend_feed_general_0", R.layout.rv_iv_recommend_feed_general);
      idsByName.put("layout/rv_iv_recommend_feed_media_0", R.layout.rv_iv_recommend_feed_media);
      idsByName.put("layout/rv_iv_recommend_link_no_cover_0", R.layout.rv_iv_recommend_link_no_cover);
      idsByName.put("layout/rv_iv_recommend_product_live_0", R.layout.rv_iv_recommend_product_live);
      idsByName.put("layout/rv_iv_recommend_subject_0", R.layout.rv_iv_recommend_subject);
      idsByName.put("layout/rv_iv_recommend_userinfo_layout_0", R.layout.rv_iv_recommend_userinfo_layout);
      idsByName.put("layout/rv_iv_recommend_userinfo_praise_layout_0", R.layout.rv_iv_recommend_userinfo_praise_layout);
      idsByName.put("layout/rv_iv_school_info_0", R.layout.rv_iv_school_info);
      idsByName.put("layout/rv_iv_school_transfer_item_0", R.layout.rv_iv_school_transfer_item);
      idsByName.put("layout/rv_iv_select_baby_0", R.layout.rv_iv_select_baby);
      idsByName.put("layout/rv_iv_select_dolunm_0", R.layout.rv_iv_select_dolunm);
      idsByName.put("layout/rv_iv_select_grade_0", R.layout.rv_iv_select_grade);
      idsByName.put("layout/rv_iv_select_grade_for_homework_0", R.layout.rv_iv_select_grade_for_homework);
      idsByName.put("layout/rv_iv_select_growth_grade_0", R.layout.rv_iv_select_growth_grade);
      idsByName.put("layout/rv_iv_select_my_punch_baby_0", R.layout.rv_iv_select_my_punch_baby);
      idsByName.put("layout/rv_iv_select_organization_0", R.layout.rv_iv_select_organization);
      idsByName.put("layout/rv_iv_select_organization_new_0", R.layout.rv_iv_select_organization_new);
      idsByName.put("layout/rv_iv_select_school_0", R.layout.rv_iv_select_school);
      idsByName.put("layout/rv_iv_select_transfer_baby_0", R.layout.rv_iv_select_transfer_baby);
      idsByName.put("layout/rv_iv_small_target_0", R.layout.rv_iv_small_target);
      // This key belongs to id 301, the first layout of internalGetViewDataBinding6.
      idsByName.put("layout/rv_iv_small_target_add_feed_0", R.layout.rv_iv_small_target_add_feed);
      idsByName.put("layout/rv_iv_small_target_feed_header_0", R.layout.rv_iv_small_target_feed_header);
      idsByName.put("layout/rv_iv_small_target_feed_image_0", R.layout.rv_iv_small_target_feed_image);
      idsByName.put("layout/rv_iv_small_target_feed_upgrade_0", R.layout.rv_iv_small_target_feed_upgrade);
      idsByName.put("layout/rv_iv_small_target_feed_video_0", R.layout.rv_iv_small_target_feed_video);
      idsByName.put("layout/rv_iv_spread_subjet_list_0", R.layout.rv_iv_spread_subjet_list);
      idsByName.put("layout/rv_iv_student_4_grade_info_0", R.layout.rv_iv_student_4_grade_info);
      idsByName.put("layout/rv_iv_student_info_0", R.layout.rv_iv_student_info);
      idsByName.put("layout/rv_iv_student_visible_info_0", R.layout.rv_iv_student_visible_info);
      idsByName.put("layout/rv_iv_teacher_grade_0", R.layout.rv_iv_teacher_grade);
      idsByName.put("layout/rv_iv_teacher_info_0", R.layout.rv_iv_teacher_info);
      idsByName.put("layout/rv_iv_teacher_institution_0", R.layout.rv_iv_teacher_institution);
      idsByName.put("layout/rv_iv_teacher_school_0", R.layout.rv_iv_teacher_school);
      idsByName.put("layout/rv_iv_teacher_title_0", R.layout.rv_iv_teacher_title);
      idsByName.put("layout/rv_iv_third_party_ad_container_0", R.layout.rv_iv_third_party_ad_container);
      idsByName.put("layout/rv_iv_track_index_of_feed_0", R.layout.rv_iv_track_index_of_feed);
      idsByName.put("layout/rv_iv_transfer_record_0", R.layout.rv_iv_transfer_record);
      idsByName.put("layout/rv_iv_transfer_school_info_0", R.layout.rv_iv_transfer_school_info);
      idsByName.put("layout/rv_iv_user_album_info_0", R.layout.rv_iv_user_album_info);
      idsByName.put("layout/rv_iv_user_avatar_0", R.layout.rv_iv_user_avatar);
      idsByName.put("layout/rv_iv_user_baby_0", R.layout.rv_iv_user_baby);
      idsByName.put("layout/rv_iv_visible_info_0", R.layout.rv_iv_visible_info);
      idsByName.put("layout/teacher_circle_top_view_0", R.layout.teacher_circle_top_view);
      idsByName.put("layout/view_head_for_topic_join_list_0", R.layout.view_head_for_topic_join_list);
      idsByName.put("layout/view_head_for_topic_square_0", R.layout.view_head_for_topic_square);
      idsByName.put("layout/view_head_for_topic_square_item_0", R.layout.view_head_for_topic_square_item);
      idsByName.put("layout/view_head_for_topic_square_item_more_0", R.layout.view_head_for_topic_square_item_more);
      idsByName.put("layout/view_head_for_topic_square_title_0", R.layout.view_head_for_topic_square_title);
      // The last key, for local id 329; with it the map holds one entry per layout in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      idsByName.put("layout/vp_iv_full_image_0", R.layout.vp_iv_full_image);
    }
  }

  // Maps binding variable ids to their names.
  private static class BrIdNames {
    /**
     * Keys are binding variable ids and values are their names. Ids 0 to 32 are filled, 33 entries
     * against a capacity hint of 34, and the array is filled the first time BrIdNames is used.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(34);

    static {
      // Id 0 is registered under the name "_all".
      brNames.put(0, "_all");
      // Ids from 1 upward name the variables one by one; convertBrIdToString(1) returns
      // "onClickPresenter".
      brNames.put(1, "onClickPresenter");
      brNames.put(2, "viewModel");
      brNames.put(3, "isAllTabChecked");
      brNames.put(4, "onLongClickPresenter");
      brNames.put(5, "model");
      // Names are stored exactly as written, so convertBrIdToString(6) returns "isMySelf" with
      // that capitalisation.
      brNames.put(6, "isMySelf");
      brNames.put(7, "libAppUtil");
      brNames.put(8, "hasBanner");
      brNames.put(9, "user");
      brNames.put(10, "cloudProgress");
      brNames.put(11, "feedBar");
      brNames.put(12, "uploadStatus");
      brNames.put(13, "graduateStr");
      brNames.put(14, "feedStatistics");
      brNames.put(15, "hasGrades");
      brNames.put(16, "context");
      brNames.put(17, "scanResult");
      brNames.put(18, "notifyPermission");
      brNames.put(19, "clickListener");
      brNames.put(20, "isGraduation");
      brNames.put(21, "energy");
      brNames.put(22, "feedInfo");
      brNames.put(23, "hasData");
      brNames.put(24, "index");
      brNames.put(25, "isAdmin");
      brNames.put(26, "punchInfo");
      brNames.put(27, "showGraduation");
      brNames.put(28, "storagePermission");
      brNames.put(29, "baby");
      brNames.put(30, "orderDetail");
      brNames.put(31, "gpsPermission");
      // Id 32 is the highest registered; convertBrIdToString returns null for 33 and above.
      brNames.put(32, "entranceStr");
    }
  }
}
