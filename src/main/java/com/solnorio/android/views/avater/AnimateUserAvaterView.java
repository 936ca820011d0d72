/*
 * Inflates a fixed layout into itself and exposes the rounded avatar picture inside it so callers
 * can load images into it. Both constructors inflate first and then look up the child views, so
 * the fields are set only once the layout is in place.
 */
package com.solnorio.android.views.avater;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solnorio.android.user.library.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AnimateUserAvaterView extends FrameLayout {

    private FrameLayout avatarContainer;
    private RoundedImageView avatarView;
    private CircularRingView outerRing, outerSmallRing;


    public AnimateUserAvaterView(Context context) {
        super(context);
        inflate(context, R.layout.layout_animate_user_view, this);
        initViews();
    }

    public AnimateUserAvaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_animate_user_view, this);
        initViews();
    }

    /**
     * findViewById returns null for an id the layout lacks, and getAvatarView hands such a null
     * straight to callers.
     */
    private void initViews() {
        avatarContainer = findViewById(R.id.fl_avater_container);
        avatarView = findViewById(R.id.interaction_icon);
        outerRing = findViewById(R.id.avatar_outer);
        outerSmallRing = findViewById(R.id.avatar_outer_smail);

    }

    public RoundedImageView getAvatarView() {
        return avatarView;
    }
}
