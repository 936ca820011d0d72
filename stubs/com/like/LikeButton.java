// Stand-in for LikeButton (com.like, jd-alexander), which the registry does not serve:
// an icon button that toggles between a liked and an unliked drawable on click and tells its OnLikeListener.
// As the library, it shows a heart until its caller gives other drawables (here the app's own feed hearts),
// drawn at the library's default icon size of 40 px.
package com.like;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public class LikeButton extends FrameLayout implements View.OnClickListener {
    private final ImageView icon;
    private Drawable likeDrawable;
    private Drawable unLikeDrawable;
    private boolean isChecked;
    private boolean isEnabled = true;
    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(icon, new LayoutParams(40, 40, Gravity.CENTER));
        likeDrawable = ContextCompat.getDrawable(context, com.lornelio.malt.R.mipmap.love_full_solid_selected);
        unLikeDrawable = ContextCompat.getDrawable(context, com.lornelio.malt.R.mipmap.love_full_solid);
        refreshIcon();
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled) return;
        isChecked = !isChecked;
        refreshIcon();
        if (likeListener != null) {
            if (isChecked) likeListener.liked(this);
            else likeListener.unLiked(this);
        }
    }

    private void refreshIcon() {
        icon.setImageDrawable(isChecked ? likeDrawable : unLikeDrawable);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setLiked(Boolean status) {
        isChecked = status != null && status;
        refreshIcon();
    }

    public boolean isLiked() {
        return isChecked;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        isEnabled = enabled;
    }

    public void setLikeDrawableRes(int resId) {
        setLikeDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setLikeDrawable(Drawable drawable) {
        likeDrawable = drawable;
        refreshIcon();
    }

    public void setUnlikeDrawableRes(int resId) {
        setUnlikeDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setUnlikeDrawable(Drawable drawable) {
        unLikeDrawable = drawable;
        refreshIcon();
    }
}
