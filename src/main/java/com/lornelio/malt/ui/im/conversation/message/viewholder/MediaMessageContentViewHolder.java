/*
 * Base holder for media messages that manages the shared progressBar and computes a display size
 * for image bubbles. For received messages, onBind shows the bar only while the UiMessage is
 * downloading. For sent media content, setSendStatus shows it while Sending and hides it on Sent
 * or failure. getImageSize scales a bitmap's dimensions against limits of 200 dp maximum and 125
 * dp minimum, converted to pixels.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solnorio.android.utils.ScreenUtils2;
import com.ixderia.module_im.client.message.MediaMessageContent;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.core.MessageDirection;
import com.ixderia.module_im.client.message.core.MessageStatus;
import com.ixderia.module_im.model.UiMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class MediaMessageContentViewHolder extends NormalMessageContentViewHolder {

    public MediaMessageContentViewHolder(FragmentActivity fragmentActivity, RecyclerView.Adapter adapter, View itemView) {
        super(fragmentActivity, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        if (message.message.direction == MessageDirection.Receive) {
            if (message.isDownloading) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns {width, height} in pixels, or null for a null or recycled bitmap.
     */
    public int[] getImageSize(Bitmap bitmap) {
        int[] data = new int[2];
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // Encode the bitmap and decode only its bounds to read the image dimensions
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        BitmapFactory.Options optionGet = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating a second bitmap.
        optionGet.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, optionGet);
        int imageWidth = optionGet.outWidth;
        int imageHeight = optionGet.outHeight;
        int limitMaxWidth = ScreenUtils2.dip2px(context, 200);
        int limitMaxHeight = ScreenUtils2.dip2px(context, 200);
        int limitMinWidth = ScreenUtils2.dip2px(context, 125);
        int limitMinHeight = ScreenUtils2.dip2px(context, 125);
        int limitHeight = 0;
        int limitWidth = 0;
        // Integer division means the width branch is taken only when the width spans more whole
        // multiples of the max width than the height does of the max height. Example with limits
        // of 400 and 250 px: a 1000x300 image gives 2 > 0, width is clamped to 400, and height
        // scales to 300*400/1000 = 120; the minimum check then tests the original 300, so 400x120
        // is returned.
        if (imageWidth / limitMaxWidth > imageHeight / limitMaxHeight) {
            if (imageWidth >= limitMaxWidth) {
                limitWidth = limitMaxWidth;
                limitHeight = imageHeight * limitMaxWidth / imageWidth;
            } else {
                limitWidth = imageWidth;
                limitHeight = imageHeight;
            }
            if (imageHeight < limitMinHeight) {
                limitHeight = limitMinHeight;
                limitWidth = imageWidth * limitMinHeight / imageHeight;
                if (limitWidth > limitMaxWidth) {
                    limitWidth = limitMaxWidth;
                }
            }
        } else {
            if (imageHeight >= limitMaxHeight) {
                limitHeight = limitMaxHeight;
                limitWidth = imageWidth * limitMaxHeight / imageHeight;
            } else {
                limitHeight = imageHeight;
                limitWidth = imageWidth;
            }
            if (imageWidth < limitMinWidth) {
                limitWidth = limitMinWidth;
                limitHeight = imageHeight * limitMinWidth / imageWidth;
                if (limitHeight > limitMaxHeight) {
                    limitHeight = limitMaxHeight;
                }
            }
        }
        data[0] = limitWidth;
        data[1] = limitHeight;
        return data;
    }

    /**
     * Base status handling runs first, then media content gets its progress bar overridden;
     * statuses other than the three below leave the bar as the superclass set it.
     */
    @Override
    protected void setSendStatus(Message message) {
        super.setSendStatus(message);
        if (message.content instanceof MediaMessageContent) {
            MessageStatus status = message.status;
            if (status == MessageStatus.Sending) {
                progressBar.setVisibility(View.VISIBLE);
            } else if (status == MessageStatus.Send_Failure) {
                progressBar.setVisibility(View.GONE);
            } else if (status == MessageStatus.Sent) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
