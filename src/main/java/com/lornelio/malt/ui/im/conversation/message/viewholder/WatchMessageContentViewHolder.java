/*
 * Shows a shared-content card for WatchMessageContent, choosing the title, description, cover
 * image and play overlay from its bizType, and opens the shared item on tap. VIDEO items go to an
 * in-app player route along with their metadata. PICTUREBOOK and ALBUM items open their jumpUrl in
 * a web page. stripHtml turns an HTML description into plain text for the card.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lornelio.malt.R;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.ixderia.module_im.annotation.ContentType;
import com.ixderia.module_im.annotation.ReceiveLayout;
import com.ixderia.module_im.annotation.SendLayout;
import com.ixderia.module_im.annotation.ViewHolderRegistration;
import com.ixderia.module_im.client.message.WatchMessageContent;
import com.ixderia.module_im.model.UiMessage;

@ViewHolderRegistration
@ContentType(WatchMessageContent.class)
@ReceiveLayout(R.layout.module_im_conversation_item_watch)
@SendLayout(R.layout.module_im_conversation_item_watch)
public class WatchMessageContentViewHolder extends NormalMessageContentViewHolder {

    @BindView(R.id.tv_watch_title)
    TextView tvWatchTitle;
    @BindView(R.id.tv_watch_content)
    TextView tvWatchContent;
    @BindView(R.id.iv_watch_cover)
    ImageView ivWatchCover;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.view_cover)
    View viewCover;

    public WatchMessageContentViewHolder(FragmentActivity fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        final WatchMessageContent content = (WatchMessageContent) message.message.content;


        // The album title is used only for ALBUM items that have one. Every other case shows
        // title.
        if (TextUtils.equals(content.bizType, "ALBUM") && !TextUtils.isEmpty(content.albumTitle)) {
            tvWatchTitle.setText(content.albumTitle);
        } else {
            tvWatchTitle.setText(content.title);
        }

        // An empty desc falls back to a fixed sharing phrase for ALBUM, PICTUREBOOK or VIDEO. For
        // any other bizType with an empty desc, the text is not set here.
        if (TextUtils.isEmpty(content.desc)) {
            if (TextUtils.equals(content.bizType, "ALBUM")) {
                tvWatchContent.setText("我分享给你一张有趣的专辑！");
            } else if (TextUtils.equals(content.bizType, "PICTUREBOOK")) {
                tvWatchContent.setText("我分享给你一个很有趣的绘本～");
            } else if (TextUtils.equals(content.bizType, "VIDEO")) {
                tvWatchContent.setText("我分享给你一个很有趣的视频～");
            }
        } else {
            tvWatchContent.setText(stripHtml(content.desc));
        }
        // The app logo is shown as the placeholder while the cover loads.
        Glide.with(context).load(content.imageUrl).placeholder(R.mipmap.icon_logo).into(ivWatchCover);
        // Only VIDEO items show the play icon and the cover overlay view.
        if (TextUtils.equals(content.bizType, "VIDEO")) {
            ivPlay.setVisibility(View.VISIBLE);
            viewCover.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.GONE);
            viewCover.setVisibility(View.GONE);
        }

    }

    /**
     * Order matters: paragraph and break tags become CRLF before the catch-all tag removal, which
     * would otherwise delete them. Example: "a<br/>b&nbsp;c" becomes "a\r\nb c". The only caller
     * here passes non-empty text.
     */
    public static String stripHtml(String content) {
        // <p>段落替换为换行
        content = content.replaceAll("<p .*?>", "\r\n");
        // <br><br/>替换为换行
        content = content.replaceAll("<br\\s*/?>", "\r\n");
        // 去掉其它的<>之间的东西
        content = content.replaceAll("\\<.*?>", "");
        // &ldquo; &rdquo; 替换为双引号
        content = content.replaceAll("&.dquo;", "\"");
        // 替换&nbsp;
        content = content.replaceAll("&nbsp;", " ");
        return content;
    }


    @OnClick
    public void onClickTest(View v) {
        // Reads the message currently bound to the holder, not anything from the tapped view.
        final WatchMessageContent content = (WatchMessageContent) message.message.content;
        if (content != null) {
            if (TextUtils.equals(content.bizType, "VIDEO")) {
                try {
                    // Any exception from building or navigating the route is caught and dropped,
                    // so a failed launch leaves the tap with no effect.
                    ARouter.getInstance().build("/read/video/play")
                            .withString("videoPath", content.videoUrl)
                            .withString("albumTitle", content.albumTitle)
                            .withString("videoTitle", content.title)
                            .withLong("albumId", content.albumId)
                            .withLong("videoId", content._id)
                            .withString("coverPath", content.imageUrl)
                            .navigation();
                } catch (Exception e) {
                }
            } else if (TextUtils.equals(content.bizType, "PICTUREBOOK") || TextUtils.equals(content.bizType, "ALBUM")) {
                // ALBUM and PICTUREBOOK both open jumpUrl. Any other bizType does nothing on tap.
                MaltWebToolbarAct.openWebUrl(context, content.jumpUrl);
            }
        }
    }

    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        // Returns true for "task" only when AppSdk.isMalt4C() holds, and always for "reply" and
        // "reply_private". Every other tag gets the parent's answer.
        if (AppSdk.isMalt4C() && tag.equals("task")) {
            return true;
        }
        if (tag.equals("reply") || tag.equals("reply_private")) {
            return true;
        }

        return super.contextMenuItemFilter(uiMessage, tag);
    }
}
