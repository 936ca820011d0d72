/*
 * Sizes itself to the video's aspect ratio inside the space its parent gives, once adaptVideoSize
 * has been told the video's width and height.
 */
package com.norvabex.sspsdk.component.player.view;

import android.content.Context;
import android.view.TextureView;

/**
 * The surface of the ad video; it keeps the video's aspect ratio inside the space it is given.
 */
public class VideoTextureView extends TextureView {

    private int videoWidth;
    private int videoHeight;

    public VideoTextureView(Context context) {
        super(context);
    }

    public void adaptVideoSize(int width, int height) {
        if (width != videoWidth || height != videoHeight) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // Until both sizes are known, the view takes its default size.
        if (videoWidth > 0 && videoHeight > 0) {
            // Cross-multiplying compares the two ratios without division. For example, a 1280x720
            // video in 1080x1920 gives 1280*1920 > 1080*720, so the height becomes 1080*720/1280 =
            // 607.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
