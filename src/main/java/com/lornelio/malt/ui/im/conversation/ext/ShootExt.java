/*
 * Adds a camera entry to the conversation extension panel that lets the user record a video or
 * take photos, then turns the returned media into outgoing chat messages. The annotated shoot
 * method is invoked by the panel and shows a popup. Its buttons launch the video recorder or the
 * photo picker with request codes packed in the panel's format. When a result comes back, the
 * panel decodes the code and calls onActivityResult. That method builds one video message, or one
 * image message per photo, hands each to the view model through preSendMessage, and passes the
 * messages and media to UploadChatMediaTask.
 */
package com.lornelio.malt.ui.im.conversation.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.tasks.UploadChatMediaTask;
import com.lornelio.malt.ui.common.PhotoVideoPopup;
import com.lornelio.malt.ui.im.client.dispatch.ImClientManager;
import com.lornelio.malt.ui.im.conversation.ext.core.ConversationExt;
import com.lornelio.record.activity.VideoRecordActivity;
import com.luck.picture.lib.GlideEngine;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.ixderia.module_im.annotation.ExtContextMenuItem;
import com.ixderia.module_im.client.message.ImageMessageContent;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.VideoMessageContent;
import com.ixderia.module_im.client.message.core.MessageDirection;
import com.ixderia.module_im.client.message.core.MessageStatus;
import com.ixderia.module_im.client.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShootExt extends ConversationExt {

    /**
     * Handed to the picker as the media already selected when the camera opens.
     */
    private ArrayList<MaltMediaMO> mSelectedImages = new ArrayList<>();
    /**
     * Extension-local request codes; onActivityResult compares the decoded request code against
     * these, so each must fit in 8 bits.
     */
    private int record_request_code = 0xF4;
    private int phtot_request_code = 0xBE;

    /**
     * Packed the way ConversationExtPanel.startActivityForResult packs codes: (0xF4 << 7) is
     * 0x7A00, and OR 0x8001 sets the 0x8000 marker and index 1, giving 0xFA01.
     * dispatchActivityResult reads index 1 from the low 7 bits and 0xF4 from the next 8, so
     * results reach this extension only while it sits at position 1 in the panel's list.
     */
    private int RECORD_REQUEST = (record_request_code << 7) | 0x8001;
    /**
     * Same packing for the photo picker: (0xBE << 7) | 0x8001 is 0xDF01, which decodes back to
     * index 1 and request code 0xBE.
     */
    private int CHOOSE_REQUEST = (phtot_request_code << 7) | 0x8001;

    /**
     * Invoked reflectively by ConversationExtPanel with the panel container and the current
     * conversation; as the only annotated method in this class it runs directly, without a choice
     * dialog.
     */
    @ExtContextMenuItem(title = "拍摄")
    public void shoot(View view, Conversation conversation) {
        PhotoVideoPopup popup = new PhotoVideoPopup(context);
        popup.tvCameraVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches the recorder with the packed code, so its result comes back through the
                // panel's dispatch as record_request_code.
                RouteUtils.startActivityForResult(context, VideoRecordActivity.class, RECORD_REQUEST);
                popup.dismissWithAnimation();
            }
        });
        popup.tvCameraPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //启动相机
                PictureSelectionModel pictureSelectionModel = PictureSelector
                    .create(context)
                    .openCamera(PictureMimeType.ofImage())
                    .selectionMedia(PictureHelper.toLocalMedia(mSelectedImages))
                    .maxSelectNum(9)//最大图片选择数量
                    .selectionMode(2)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isCamera(true)
                    .enableCrop(false)
                    .compress(false);
                // The camera only opens once configurePicker reaches forResult, so the popup
                // closes right after the launch.
                configurePicker(pictureSelectionModel);
                popup.dismissWithAnimation();


            }

        });
        popup.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismissWithAnimation();
            }
        });
        popup.show();
    }


    /**
     * Applies the shared display options and ends with forResult, which starts the picker; its
     * result returns packed as CHOOSE_REQUEST and is decoded to phtot_request_code.
     */
    private void configurePicker(PictureSelectionModel model) {
        model.isZoomAnim(true)//图片列表点击 缩放效果 默认true
            .theme(R.style.PictureStyle)
            .synOrAsy(true)//同步true或异步false 压缩 默认同步
            .imageEngine(new GlideEngine(160, 160))// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
            .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
            .isGif(false)// 是否显示gif图片
            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
            .circleDimmedLayer(false)// 是否圆形裁剪
            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .openClickSound(false)// 是否开启点击声音
            .isDragFrame(true)// 是否可拖动裁剪框(固定)
            .scaleEnabled(true)
            .forResult(CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    /**
     * Receives the decoded request code (0xF4 or 0xBE), not the packed one; the video and photo
     * branches are separate ifs, and each builds messages in Sending state before the upload
     * starts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results or results without data send nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {

            /*
            视频
             */
            MaltMediaMO videoMeida = (MaltMediaMO) data.getSerializableExtra("local_video_key");
            // The video extra is read for every result, but only a record result with a non-null
            // media object is handled here.
            if (requestCode == record_request_code && videoMeida != null) {
                // When the timestamp reads 0, imageTime and createTime both get one shared Date of
                // the current time.
                if (videoMeida.getTimestampMillis() == 0L) {
                    videoMeida.imageTime = new Date();
                    videoMeida.createTime = videoMeida.imageTime;
                }
                // An empty path leaves nothing to send or upload, so the user only sees the error
                // toast.
                if(!TextUtils.isEmpty(videoMeida.path)){
                    // The video is appended to the media list the picker helper reads from this
                    // intent, and that list becomes the upload list paired with the single video
                    // message.
                    List<MaltMediaMO> photoMedia = PictureHelper.obtainMultipleResult(data);
                    videoMeida.status = 1;
                    photoMedia.add(videoMeida);
                    List<Message> messages = new ArrayList<>();
                    Message msg = new Message();
                    // The client message id comes from the app-level ImClientManager, while the
                    // sender id comes from the imported dispatch ImClientManager.
                    msg.localMessageId = com.lornelio.malt.app.im.ImClientManager.generateClientMessageId();
                    msg.media = videoMeida;
                    msg.sender = ImClientManager.getInstance().getSelfUserId();
                    msg.conversation = conversation;
                    msg.status = MessageStatus.Sending;
                    msg.direction = MessageDirection.Send;
                    msg.chatId = conversation.chatId;
                    VideoMessageContent videoMessageContent = new VideoMessageContent(videoMeida.path);
                    videoMessageContent.width = videoMeida.width;
                    videoMessageContent.height = videoMeida.height;
                    msg.content = videoMessageContent;
                    msg.msgType = ImMessageTypeConstants.VIDEO_CODE;
                    // The message goes to the view model while still in Sending state, before the
                    // upload starts.
                    conversationViewModel.preSendMessage(msg);
                    messages.add(msg );
                    if (photoMedia != null && photoMedia.size() > 0){
                        UploadChatMediaTask.startDefaultUpload(messages, photoMedia);
                    }
                } else {
                    Toast.makeText(context, "拍摄错误, 请向我们反馈", Toast.LENGTH_SHORT).show();
                }
            }

            /*
            拍照
             */
            if (requestCode == phtot_request_code) {
                // Each picked photo becomes its own image message; all the messages and the full
                // media list go to one upload call after the loop.
                List<MaltMediaMO> photoMedia = PictureHelper.obtainMultipleResult(data);
                List<Message> messages = new ArrayList<>();
                for (MaltMediaMO mo :photoMedia
                ) {
                    // Status 1 is set on every item, matching the video branch.
                    mo.status = 1;
                    Message msg = new Message();
                    msg.localMessageId = com.lornelio.malt.app.im.ImClientManager.generateClientMessageId();
                    msg.media = mo;
                    msg.sender = ImClientManager.getInstance().getSelfUserId();
                    msg.conversation = conversation;
                    msg.status = MessageStatus.Sending;
                    msg.direction = MessageDirection.Send;
                    msg.chatId = conversation.chatId;
                    File tmpPic = new File(mo.path) ;
                    Uri.fromFile(new java.io.File(mo.path));
                    Uri uri = Uri.fromFile(tmpPic);
                    // The content holds the encoded path of a file URI built from the local path,
                    // with the media's width and height copied over.
                    ImageMessageContent imageMessageContent = new ImageMessageContent(uri.getEncodedPath());
                    imageMessageContent.height =mo.height;
                    imageMessageContent.width = mo.width;
                    msg.content = imageMessageContent;
                    msg.msgType = ImMessageTypeConstants.PICTURE_CODE;
                    conversationViewModel.preSendMessage(msg);
                    messages.add(msg );
                }
                if (photoMedia != null && photoMedia.size() > 0){
                    UploadChatMediaTask.startDefaultUpload(messages, photoMedia);
                }
            }

        }
    }


    @Override
    public int getIconRes() {
        return R.mipmap.ic_func_video;
    }

    /**
     * Returns the same label as the annotation on shoot.
     */
    @Override
    public String getTitle(Context context) {
        return "拍摄";
    }
}
