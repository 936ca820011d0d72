/*
 * Binds interaction messages to rows. Each row is tagged for tracking and shows the sender's
 * avatar, whose click opens a profile page. It also shows a right-hand thumbnail chosen by feed
 * type, the sender's first tag, a name and a relative time, and either a like icon or the content
 * text with an optional icon. All shown data comes from the item's sender info and show template.
 * Most missing pieces hide their views. The bottom spacer is removed on the last row.
 */
package com.lornelio.malt.ui.task.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.InteractiveListMO;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.ui.invitation.YAGradeUserInfoActivity;
import com.lornelio.malt.utils.AvatarLoader;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class InteractiveMessageAdapter extends BaseSimpleAdapter<InteractiveListMO, BaseViewHolder> {

    public InteractiveMessageAdapter(Context context, int layoutId, @Nullable List<InteractiveListMO> list) {
        super(context, layoutId, list);
    }

    /**
     * Before anything visible is bound, the row view is tagged for the tracking manager with its
     * adapter position, item id, interaction type and a fixed item key.
     */
    @Override
    protected void bindView(BaseViewHolder holder, final InteractiveListMO item) {
        //统计
        holder.itemView.setTag(TrackDataManager.TAG_STAT_KEY,
                new TrackBusinessBean(holder.getAdapterPosition(), item.getId() + "", item.getInteractiveType(), "c1intermsgitem"));
        // The avatar is bound only when both the sender and its avatar are present. Otherwise
        // ll_item is not touched and may still show a recycled avatar.
        if (item.getFromUserInfo() != null && item.getFromUserInfo().getAvatar() != null) {
            AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(item.getFromUserInfo().getAvatar(), item.getFromUserInfo().getUserid() + "", UserTypeEnum.USER.name), holder.getView(R.id.ll_item), new CommonAvatarView.OnAvatarClickListener() {
                @Override
                public void onAvatarClick() {
                    if (TextUtils.isEmpty(item.getFromUserInfo().getUserid() + "")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id_key", item.getFromUserInfo().getUserid()+"");
                        RouteUtils.startActivity(mContext, YAGradeUserInfoActivity.class, bundle);
                    } else {
                        RouteNavigator.openUserProfile(mContext, "", item.getFromUserInfo().getUserid() + "", StatisticsSourceEnum.FEED.code);
                    }
                }
            }, null);
        }
        SimpleDraweeView ivRight = holder.getView(R.id.iv_baby_logo);
        // Audio and audio-image feeds always show the icon and the right image. When the template
        // has an image URL, they show a cover and the audio logo. When it does not, they show
        // placeholder drawables.
        if ("audio".equals(item.getFeedType()) || TextUtils.equals("audio-image",item.getFeedType())) {
            holder.setGone(R.id.iv_video_play, true);
            ivRight.setVisibility(View.VISIBLE);
            if (item.getShowTemplate() == null || TextUtils.isEmpty(item.getShowTemplate().getInteractiveImageUrl())) {
                holder.setImageResource(R.id.iv_video_play, R.mipmap.icon_audio_empty);
                ivRight.setImageResource(R.drawable.icon_audio_bg);
            } else {
                String bookCover = item.getShowTemplate().getInteractiveImageUrl();
                holder.setImageResource(R.id.iv_video_play, R.mipmap.icon_audio_logo);
                com.lornelio.malt.databinding.ImageBindingAdapter.setCloudImageHeader(ivRight, bookCover);
            }
        } else if (item.getShowTemplate() != null && item.getShowTemplate().getInteractiveImageUrl() != null) {
            String logoUrl = item.getShowTemplate().getInteractiveImageUrl();
            holder.setImageResource(R.id.iv_video_play, R.drawable.video_play);
            if (TextUtils.isEmpty(logoUrl)) {
                ivRight.setVisibility(View.INVISIBLE);
            } else {
                ivRight.setVisibility(View.VISIBLE);
                com.lornelio.malt.databinding.ImageBindingAdapter.setCloudImageHeader(ivRight, logoUrl);
            }
            if ("video".equals(item.getFeedType())) {
                holder.setGone(R.id.iv_video_play, true);
            } else {
                holder.setGone(R.id.iv_video_play, false);
            }
        } else {
            // With no template or a null URL, the overlay is removed and the image is made
            // INVISIBLE. INVISIBLE keeps the slot's space in the layout, unlike GONE.
            holder.setImageResource(R.id.iv_video_play, R.drawable.video_play);
            holder.setGone(R.id.iv_video_play, false);
            ivRight.setVisibility(View.INVISIBLE);
        }

        // Without sender info the label is hidden; without a show template the name is blank and
        // the content block is hidden. Only the first label is shown.
        if (item.getFromUserInfo() != null && item.getFromUserInfo().getTags() != null && item.getFromUserInfo().getTags().size() > 0) {
            holder.setText(R.id.tv_label, item.getFromUserInfo().getTags().get(0));
            holder.setGone(R.id.tv_label, true);
        } else {
            holder.setGone(R.id.tv_label, false);
        }

        // The name falls back to an empty string when there is no template. The time is formatted
        // from createTime using the application context rather than mContext.
        holder.setText(R.id.tv_name, item.getShowTemplate() != null ? item.getShowTemplate().getNickname() : "")
                .setText(R.id.tv_time, DateUtils2.formatRelativeTime(AndroidApp.getAppContext(), item.getCreateTime()));
        // Content has three cases. No template hides both the like icon and the content. Content
        // exactly equal to the fixed word below shows only the like icon. Anything else shows the
        // text, shows the content icon only when its URL is non-empty, and removes the like icon.
        if (item.getShowTemplate() == null) {
            holder.setGone(R.id.iv_like, false);
            holder.setGone(R.id.ll_content, false);
        } else if (item.getShowTemplate().getContent().equals("赞")) {
            // setVisible switches between VISIBLE and INVISIBLE. setGone(false) elsewhere removes
            // the view from layout instead.
            holder.setVisible(R.id.iv_like, true);
            holder.setGone(R.id.ll_content, false);
        } else {
            holder.setText(com.lornelio.record.R.id.tv_content, item.getShowTemplate().getContent());
            holder.setVisible(R.id.ll_content, true);
            if (!TextUtils.isEmpty(item.getShowTemplate().getContentIcon())) {
                ImageBindingUtils.loadImage((ImageView) holder.getView(R.id.iv_gift), item.getShowTemplate().getContentIcon());
                holder.setVisible(R.id.iv_gift, true);
            } else {
                holder.setVisible(R.id.iv_gift, false);
            }
            holder.setGone(R.id.iv_like, false);
        }

        // getData() is the adapter's list. With 5 items, only position 4 removes the spacer, so
        // the last row ends flush.
        if (getData().size() - 1 == holder.getAdapterPosition()) {
            holder.getView(R.id.v_margin).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v_margin).setVisibility(View.VISIBLE);
        }
    }
}
