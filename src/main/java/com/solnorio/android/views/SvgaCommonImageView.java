/*
 * Frame holding an SVGAImageView that plays an SVGA animation loaded from a URL string. setData
 * stores the string and starts an asynchronous parse through the shared parser, and the completion
 * callback sets the drawable and starts the animation. onAttachedToWindow calls setData again with
 * the stored string, so the animation is fetched and restarted on every attach.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnorio.android.user.library.R;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

public class SvgaCommonImageView extends FrameLayout {
    private SVGAImageView imageView;
    private String data;

    public SvgaCommonImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_svga_common_image, this);
        imageView = findViewById(R.id.iv_svga);
    }

    /**
     * Null or empty data changes nothing, leaving the current image and visibility; a string that
     * is not a valid URL only prints the exception.
     */
    public void setData(String data) {
        this.data = data;
        if (!TextUtils.isEmpty(this.data)) {
            imageView.setVisibility(VISIBLE);
            try {
                SVGAParser.shareParser().decodeFromURL(new URL(this.data),
                    new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity entity) {
                            SVGADrawable drawable = new SVGADrawable(entity);
                            imageView.setImageDrawable(drawable);
                            imageView.startAnimation();
                        }

                        @Override public void onError() {

                        }
                    });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-parses on each attach because the stored data persists; before any setData the field is
     * null and nothing happens.
     */
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setData(data);
    }
}
