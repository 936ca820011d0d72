/*
 * Draws a user's avatar in a rounded image with a small badge overlaid, the badge image picked by
 * the account's authentication type. The constructors inflate the layout and size and place the
 * badge from XML attributes. setData then sets the badge's visibility and image and loads the
 * avatar through GlideUtils with a light grey placeholder. A click listener passed to the
 * three-argument constructor fires when the avatar is tapped.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lornelio.malt.api.constants.DoluAuthEnum;
import com.lornelio.malt.api.model.AvatarMO;
import com.solnorio.android.user.library.R;
import com.solnorio.android.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class AvatarView extends RelativeLayout {
    /**
     * Names from DoluAuthEnum that setData matches against the model's type to choose a badge.
     */
    public static final String ENTERPRISE_NAME = DoluAuthEnum.ENTERPRISE.name;
    public static final String PERSONAL_NAME = DoluAuthEnum.PERSONAL.name;
    public static final String OFFICIAL_NAME = DoluAuthEnum.OFFICIAL.name;

    private ImageView vipIcon;
    private RoundedImageView logoView;
    private AvatarMO avatar;
    private Context context;
    private OnAvatarClickListener clickListener;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadAttributes(attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, OnAvatarClickListener clickListener) {
        super(context, attrs);
        this.context = context;
        // The listener is stored before loadAttributes because that is where it gets attached to
        // the avatar image.
        this.clickListener = clickListener;
        loadAttributes(attrs);
    }

    /**
     * Null data leaves the current view untouched. isShow sets the badge visibility first, but an
     * unmatched type then hides it, so the badge shows only when isShow is true and the type is
     * one of the three names.
     */
    public void setData(AvatarMO data) {
        avatar = data;
        if (avatar == null) {
            return;
        }
        if (avatar.isShow()) {
            vipIcon.setVisibility(VISIBLE);
        } else {
            vipIcon.setVisibility(GONE);
        }
        if (TextUtils.equals(avatar.getMType(), ENTERPRISE_NAME)) {
            vipIcon.setImageResource(R.mipmap.icon_vip_enterprise);
        } else if (TextUtils.equals(avatar.getMType(), PERSONAL_NAME)) {
            vipIcon.setImageResource(R.mipmap.icon_personal);
        } else if (TextUtils.equals(avatar.getMType(), OFFICIAL_NAME)) {
            vipIcon.setImageResource(R.mipmap.icon_vip_offcial);
        } else {
            vipIcon.setVisibility(GONE);
        }

        // The avatar URL goes through appendResizeParam with 300 before loading, and the colour
        // resource is the placeholder while it loads.
        GlideUtils.loadImageWithDrawablePlaceholder(logoView, GlideUtils.appendResizeParam(avatar.getAvatar(), 300), getResources().getDrawable(R.color.color_F7F7F7));
    }

    private void loadAttributes(AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.avatar_view, this);
        vipIcon = view.findViewById(R.id.iv_logo);
        logoView = view.findViewById(R.id.iv_user_logo);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AvatarView);
        // Dimensions come back in pixels; the defaults give a 10 by 10 badge with no margins, and
        // the int casts below drop fractions, e.g. 10.7 becomes 10.
        float logoHeight = attributes.getDimension(R.styleable.AvatarView_logoHeight, 10);
        float logoWidth = attributes.getDimension(R.styleable.AvatarView_logoWidth, 10);
        float logoBottom = attributes.getDimension(R.styleable.AvatarView_logoMrgBottom, 0);
        float logoRight = attributes.getDimension(R.styleable.AvatarView_logoMrgRight, 0);
        attributes.recycle();
        // The cast relies on the badge being a direct child of this RelativeLayout, which the
        // inflate into this view provides.
        LayoutParams layoutParams = (LayoutParams) vipIcon.getLayoutParams();
        layoutParams.rightMargin = (int) logoRight;
        layoutParams.bottomMargin = (int) logoBottom;
        layoutParams.width = (int) logoWidth;
        layoutParams.height = (int) logoHeight;
        vipIcon.setLayoutParams(layoutParams);

        // Only the three-argument constructor sets clickListener before this runs, so views built
        // by the two-argument one never get a click handler.
        if (clickListener != null) {
            logoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onAvatarClick();
                }
            });
        }
    }

    public interface OnAvatarClickListener {
        void onAvatarClick();
    }
}
