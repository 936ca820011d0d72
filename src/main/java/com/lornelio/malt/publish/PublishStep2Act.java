package com.lornelio.malt.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.api.model.OrganizationGroupDTO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.OrganizationCache;
import com.lornelio.malt.ui.baby.PublisherCache;
import com.lornelio.malt.ui.institutions.PublishSingleFeedAct;
import com.lornelio.malt.ui.photos.SelectPhotosOrVideoAct;
import com.lornelio.malt.widgets.PublishMenuComponent;
import com.luck.picture.lib.PictureHelper;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The page the centre tab button opens (and the publish entries of a class, a school and an
 * institution): it shows who the post goes out as, the publisher picked last time (PublisherCache)
 * or the school a school page handed over under the SpHelper key "id", and offers to take a photo
 * or pick from the album. The media then go to the publish screen of that publisher's kind; a
 * published post closes this page with RESULT_OK (a class post, which the editor hands back, is
 * saved and queued here first). "Choose other" opens the publisher list
 * (PublishStep1NewAct), whose pick comes back under "selected_publisher2.3.600".
 */
public class PublishStep2Act extends BasePublishStep2Act<OrganizationDTO> {

    private static final int REQUEST_MEDIA = 188;
    private static final int REQUEST_PUBLISHER = 702;
    private static final int REQUEST_PUBLISH = 703;

    private PublishMenuComponent mMenu;

    @Override
    public void onInitData() {
        mData = PublisherCache.getSelectedPublisher();
        // A school page hands its school over once, through SpHelper.
        long schoolId = SpHelper.getLong("id", 0L);
        if (schoolId > 0) {
            SpHelper.remove("id");
            if (mData == null || !mData.isSchool() || mData.id != schoolId) {
                mData = new OrganizationDTO(OrganizationDTO.ORG_TYPE.SCHOOL.type, schoolId);
            }
        }
    }

    @Override
    public void onUpdateUI() {
        if (mData == null) {
            return;
        }
        if (mTvTitle != null) {
            mTvTitle.setText(mData.name);
        }
        if (mTvSubtitle != null) {
            mTvSubtitle.setText(!TextUtils.isEmpty(mData.desc) ? mData.desc : mData.getPrivacyText());
        }
        if (mIvAvatar != null && !TextUtils.isEmpty(mData.avatar)) {
            Glide.with(this).load(mData.avatar).into(mIvAvatar);
        }
        if (mMenu == null) {
            mMenu = findViewById(R.id.publish_menu_layout);
            mMenu.setOnMenuItemClickListener(menuType -> {
                if (menuType == PublishMenuComponent.MenuType.CAMERA) {
                    onOpenCamera();
                } else if (menuType == PublishMenuComponent.MenuType.ALBUM) {
                    onOpenAlbum();
                }
            });
        }
        mMenu.setMenuType(PublishMenuComponent.TYPE_SIMPLE);
        mMenu.showMenuItems();
    }

    @Override
    public void onChooseData() {
        RouteUtils.startActivityForResult(this, PublishStep1NewAct.class, REQUEST_PUBLISHER);
    }

    @Override
    public void onOpenAlbum() {
        if (mData == null) {
            onChooseData();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_publish", true);
        bundle.putInt("photo_select_type", 0);
        bundle.putInt("photo_select_max_size", 9);
        RouteUtils.startActivityForResult(this, SelectPhotosOrVideoAct.class, bundle, REQUEST_MEDIA);
    }

    @Override
    public void onOpenCamera() {
        if (mData == null) {
            onChooseData();
            return;
        }
        PictureHelper.openCamera(this, new ArrayList<>(), 9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PUBLISHER && data != null) {
            OrganizationDTO picked = (OrganizationDTO) data.getSerializableExtra("selected_publisher2.3.600");
            if (picked != null) {
                mData = picked;
                PublisherCache.setSelectedPublisher(picked);
                onUpdateUI();
            }
        } else if (requestCode == REQUEST_MEDIA) {
            List<MaltMediaMO> medias = PictureHelper.obtainMultipleResult(data);
            if (!medias.isEmpty()) {
                openPublish(medias);
            }
        } else if (requestCode == REQUEST_PUBLISH && data != null && data.hasExtra("feed_key")) {
            // the class post the editor hands back is saved and queued as the publish list saves its posts
            FeedInfo feed = (FeedInfo) data.getSerializableExtra("feed_key");
            RxSchedulers.execute(new BackgroundTask() {
                @Override
                public void onTask() throws Exception {
                    PublishListAct.saveFeed(PublishStep2Act.this, feed, feed.baby);
                }

                @Override
                public void onDone() {
                    PublishListAct.startUpload(feed.recordTime.getTime());
                    setResult(RESULT_OK);
                    onFinishAct();
                }
            });
        } else if (requestCode == REQUEST_PUBLISH) {
            setResult(RESULT_OK);
            onFinishAct();
        }
    }

    /**
     * The publish screen of the publisher's kind: a child's post, a dooluu's post by its kind, a
     * school's or institution's post, a class post.
     */
    private void openPublish(List<MaltMediaMO> medias) {
        Bundle bundle = new Bundle();
        if (mData.isBaby() && mData.baby != null) {
            bundle.putSerializable("image_list_key", (Serializable) medias);
            bundle.putSerializable("baby_key", mData.baby);
            RouteUtils.startActivityForResult(this, PublishFeedAct.class, bundle, REQUEST_PUBLISH);
        } else if (mData.isDooluu() && mData.doluNm != null) {
            DoluNmMO doluNm = mData.doluNm;
            bundle.putSerializable("image_list_key", (Serializable) medias);
            bundle.putSerializable("dolunm_key", doluNm);
            if (doluNm.isOrgType()) {
                RouteUtils.startActivityForResult(this, PublishDoluShopFeedAct.class, bundle, REQUEST_PUBLISH);
            } else if (doluNm.isBrandType()) {
                RouteUtils.startActivityForResult(this, PublishDoluBrandFeedAct.class, bundle, REQUEST_PUBLISH);
            } else {
                RouteUtils.startActivityForResult(this, PublishDoluNmFeedAct.class, bundle, REQUEST_PUBLISH);
            }
        } else if (mData.isSchoolOrInstitution()) {
            bundle.putSerializable("MODEL_KEY", mData.getOrgInfo());
            bundle.putSerializable("media_key", new ArrayList<>(medias));
            RouteUtils.startActivityForResult(this, PublishSingleFeedAct.class, bundle, REQUEST_PUBLISH);
        } else if (mData.isGrade() && mData.grade != null) {
            FeedInfo feed = new FeedInfo();
            feed.grade = mData.grade;
            // the editor posts as one of the user's babies (the publisher list's first) and syncs it to the class
            feed.baby = firstBaby();
            feed.mediaList = new ArrayList<>(medias);
            bundle.putSerializable("feed_key", feed);
            bundle.putSerializable("grade_key", mData.grade);
            RouteUtils.startActivityForResult(this, EditFeedAct.class, bundle, REQUEST_PUBLISH);
        }
    }

    /** The first baby of the publisher list the user picked from (OrganizationCache), or null. */
    private static BabyMO firstBaby() {
        for (OrganizationGroupDTO group : OrganizationCache.getOrganizationGroups()) {
            for (OrganizationDTO publisher : group.organizationList) {
                if (publisher.isBaby()) {
                    return publisher.baby;
                }
            }
        }
        return null;
    }
}
