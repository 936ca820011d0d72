/*
 * A PhotoView subclass with no behaviour of its own; each of its three constructors passes its
 * arguments straight to PhotoView.
 */
package com.lornelio.malt.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;

import com.luck.picture.lib.photoview.PhotoView;

public class PImageView extends PhotoView {
    public PImageView(Context context) {
        super(context);
    }

    public PImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
