/*
 * Shows a shared track as a card and opens its album when tapped. onBind casts the message content
 * to TrackMessageContent and fills the title, the description and the cover, and hides the
 * description row when the text is empty. onClickTest reads the album id from the holder's current
 * message and routes to the album detail page with that id as a long.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.ixderia.module_im.annotation.ContentType;
import com.ixderia.module_im.annotation.ReceiveLayout;
import com.ixderia.module_im.annotation.SendLayout;
import com.ixderia.module_im.annotation.ViewHolderRegistration;
import com.ixderia.module_im.client.message.TrackMessageContent;
import com.ixderia.module_im.model.UiMessage;

/**
 * Renders a shared audio track (title, description, cover); a tap opens its album.
 */
@ViewHolderRegistration
@ContentType(TrackMessageContent.class)
@ReceiveLayout(R.layout.module_im_conversation_item_track_receive)
@SendLayout(R.layout.module_im_conversation_item_track_send)
public class TrackMessageContentViewHolder extends NormalMessageContentViewHolder {
    TextView tvTrackTitle;
    TextView tvTrackContent;
    ImageView ivTrackCover;
    ImageView ivPlay;
    LinearLayout llContent;
    View viewCover;

    public TrackMessageContentViewHolder(FragmentActivity activity, RecyclerView.Adapter adapter, View itemView) {
        super(activity, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        TrackMessageContent content = (TrackMessageContent) message.message.content;
        tvTrackTitle.setText(content.title);
        tvTrackContent.setText(content.desc);
        // A null or empty desc sets the row to GONE, so the card keeps no blank line.
        tvTrackContent.setVisibility(TextUtils.isEmpty(content.desc) ? View.GONE : View.VISIBLE);
        // The logo placeholder is shown until Glide has loaded the cover from imageUrl.
        Glide.with(context).load(content.imageUrl).placeholder(R.mipmap.icon_logo).into(ivTrackCover);
    }

    public void onClickTest(View v) {
        TrackMessageContent content = (TrackMessageContent) message.message.content;
        // With no album id there is nothing to open, so the tap is ignored.
        if (content == null || TextUtils.isEmpty(content.albumId)) {
            return;
        }
        try {
            // Long.parseLong throws NumberFormatException on a non-numeric id such as "abc12". The
            // catch below swallows that exception, so the tap then does nothing.
            ARouter.getInstance().build("/listen/album/detail")
                    .withLong("albumId", Long.parseLong(content.albumId))
                    .navigation();
        } catch (Exception e) {
            // a malformed album id or a failed route leaves the chat as it is
        }
    }
}
