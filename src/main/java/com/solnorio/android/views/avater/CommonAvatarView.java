/*
 * Builds an avatar from a rounded picture, an optional decorative frame image and an optional
 * badge logo, all sized from XML attributes at construction. After construction, bind or
 * bindUserInfo push an AvaterDetailMO through bindDetail, which shows or hides each layer
 * according to the data and the showAnim, showBorder and showVLogo flags. setLoadFailure is a
 * separate entry that loads a standby picture with a placeholder, and taps on the animated avatar
 * go to an OnAvatarClickListener.
 */
package com.solnorio.android.views.avater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.lornelio.lib.app.db.UserDetailInfo;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.AvaterDetailMO;
import com.lornelio.malt.api.model.RequstMO;
import com.lornelio.malt.utils.AvatarLoader;
import com.solnorio.android.user.library.R;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.ImageLoadUtils;
import com.solnorio.android.views.AvatarUserImgView;

public class CommonAvatarView extends RelativeLayout {

    private View logoBgView;
    private AnimateUserAvaterView animateAvatar;
    private AvatarUserImgView avatarImage;
    private ImageView logoView;
    private FrameLayout bgLayout;
    private Context context;
    private boolean showBorder;
    private boolean showAnim;
    private boolean showVLogo;
    private OnAvatarClickListener clickListener;


    /**
     * A null listener leaves any earlier handler in place; otherwise the new handler replaces the
     * previous one on the animated avatar only, not on this whole view.
     */
    public void setOnAvatarClick(OnAvatarClickListener l) {
        if (l == null) {
            return;
        }
        animateAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) {
                    l.onAvatarClick();
                }
            }
        });
    }


    public CommonAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(attrs);
    }

    /**
     * initViews must run before setOnAvatarClick, because the handler is attached to the animated
     * avatar that initViews looks up.
     */
    public CommonAvatarView(Context context, AttributeSet attrs, OnAvatarClickListener l) {
        super(context, attrs);
        this.context = context;
        this.clickListener = l;
        initViews(attrs);
        setOnAvatarClick(l);
    }


    /**
     * Each call sets the frame, avatar and logo layers from the given data alone, so a rebound
     * view shows only the latest detail; a null detail returns early and leaves the current
     * display as it is.
     */
    private void bindDetail(AvaterDetailMO detail, RequstMO requstMO) {
        if (detail == null) {
            return;
        }
        //bind frame
        if (detail.getFrameInfo() != null && showAnim) {
            // The frame image is shown only when the data has frame info and showAnim is set; its
            // image URL, download URL and type are all passed to AvatarUserImgView.
            avatarImage.loadImage(detail.getFrameInfo().getImageUrl(), detail.getFrameInfo().getDownloadUrl(), detail.getFrameInfo().getImageType());
            avatarImage.setVisibility(View.VISIBLE);
        } else {
            // Without a frame, the rounded picture gets a white border of padding_2 width instead,
            // but only when showBorder is set.
            if (showBorder) {
                animateAvatar.getAvatarView().setBorderWidth(getResources().getDimensionPixelSize(R.dimen.padding_2));
                animateAvatar.getAvatarView().setBorderColor(ContextCompat.getColor(getContext(), R.color.white));
            }
            avatarImage.setVisibility(View.GONE);
        }

        //bind avatar
        if (detail.getAvatarInfo() != null) {
            // A non-zero anonymous avatar resource takes precedence over the URL; 0 is never a
            // valid resource id, so it marks the option as unset.
            if (requstMO != null && requstMO.getAnonymousAvatar() != 0) {
                //设置匿名头像
                animateAvatar.getAvatarView().setImageResource(requstMO.getAnonymousAvatar());
            } else {
                if (animateAvatar.getAvatarView() != null) {
                    ImageLoadUtils.loadImageIntoView(animateAvatar.getAvatarView(), detail.getAvatarInfo().getImageUrl());
                    animateAvatar.setVisibility(View.VISIBLE);
                }
            }
        } else {
            animateAvatar.setVisibility(View.GONE);
        }

        //bind logo
        if (detail.getAuthTypeInfo() != null && showVLogo) {
            // Reached only when the data has auth-type info and showVLogo is set; the logo image
            // comes from that info's URL.
            if (logoView != null) {
                ImageLoadUtils.loadImageIntoView(logoView, detail.getAuthTypeInfo().getImageUrl());
            }
            logoView.setVisibility(View.VISIBLE);
        } else {
            logoView.setVisibility(View.GONE);
        }
    }

    //CommonAvatar view  bind data
    public void bind(AvaterDetailMO detail, Context context, RequstMO requstMO) {
        // A non-Activity context is resolved to its hosting Activity through CommonUtils before it
        // is stored.
        if (!(context instanceof Activity)) {
            this.context = CommonUtils.getActivity(context);
        } else {
            this.context = context;
        }

        bindDetail(detail, requstMO);
    }


    //CommonAvatar view  bind data
    public void bindUserInfo(UserDetailInfo userInfo, Context context, RequstMO requstMO) {
        if (!(context instanceof Activity)) {
            this.context = CommonUtils.getActivity(context);
        } else {
            this.context = context;
        }

        // The user record is converted to the same AvaterDetailMO shape, so both entry points
        // share one display path.
        bindDetail(AvatarLoader.toAvaterDetail(userInfo), requstMO);
    }

    //设置头像加载失败时显示头像
    public void setLoadFailure(AvatarStandbyMO standbyMO) {
        //bind avatar
        if (animateAvatar != null) {
            if (animateAvatar.getAvatarView() != null) {
                // The placeholder is the standby's own resource when it is non-zero, otherwise the
                // library's default avatar drawable; the standby URL is loaded in both cases.
                if (standbyMO.getDefaultAvatar() != 0) {
                    ImageLoadUtils.loadImageWithPlaceholder(animateAvatar.getAvatarView(), standbyMO.getImgUrl(), standbyMO.getDefaultAvatar());
                } else {
                    ImageLoadUtils.loadImageWithPlaceholder(animateAvatar.getAvatarView(), standbyMO.getImgUrl(), R.drawable.dooluu_default_avatar);
                }
            }
            animateAvatar.setVisibility(VISIBLE);
        }
    }

    private Context getmContext() {
        return CommonUtils.getActivity(context);
    }

    @SuppressLint("ResourceType")
    private void initViews(AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.common_avatar_view, this);


        logoView = rootView.findViewById(R.id.iv_logo);

        animateAvatar = rootView.findViewById(R.id.animate_avatar);
        avatarImage = rootView.findViewById(R.id.iv_animation);

        bgLayout = rootView.findViewById(R.id.fl_bg);

        logoBgView = rootView.findViewById(R.id.v_log_bg);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonAvatarView);
        // getDimension returns these defaults as raw pixels, so an unset avatar is 40px and an
        // unset logo 10px at any density; every size is later truncated to int.
        float avatarIconHeight = typedArray.getDimension(R.styleable.CommonAvatarView_avatarHeight, 40);
        float avatarIconWidth = typedArray.getDimension(R.styleable.CommonAvatarView_avatarWidth, 40);

        float bgIconHeight = typedArray.getDimension(R.styleable.CommonAvatarView_bgHeight, 40);
        float bgIconWidth = typedArray.getDimension(R.styleable.CommonAvatarView_bgWidth, 40);

        float lgIconHeight = typedArray.getDimension(R.styleable.CommonAvatarView_lgHeight, 10);
        float lgIconWidth = typedArray.getDimension(R.styleable.CommonAvatarView_lgWidth, 10);

        float lgIconMrgBottom = typedArray.getDimension(R.styleable.CommonAvatarView_lgMrgBottom, 0);
        float lgIconMrgRight = typedArray.getDimension(R.styleable.CommonAvatarView_lgMrgRight, 0);

        typedArray.getBoolean(R.styleable.CommonAvatarView_showBackground, true);
        showBorder = typedArray.getBoolean(R.styleable.CommonAvatarView_showBorder, false);
        showAnim = typedArray.getBoolean(R.styleable.CommonAvatarView_showAnim, true);
        showVLogo = typedArray.getBoolean(R.styleable.CommonAvatarView_showVLogo, true);

        typedArray.recycle();

        // The logo background is hidden here, and nothing in this view shows it again.
        logoBgView.setVisibility(View.GONE);

        // The casts require the layout to put the logo, frame image and avatar picture inside
        // FrameLayouts and the background inside a LinearLayout; any other parent type throws
        // ClassCastException.
        FrameLayout.LayoutParams logLayoutParams = (FrameLayout.LayoutParams) logoView.getLayoutParams();
        logLayoutParams.rightMargin = (int) lgIconMrgRight;
        logLayoutParams.bottomMargin = (int) lgIconMrgBottom;
        logLayoutParams.width = (int) lgIconWidth;
        logLayoutParams.height = (int) lgIconHeight;
        logoView.setLayoutParams(logLayoutParams);


        //动画parent
        FrameLayout.LayoutParams bgLayoutParams = (FrameLayout.LayoutParams) avatarImage.getLayoutParams();
        // The frame image and the background layout both take the bg width and height, so at
        // construction the frame covers the same box as the background.
        bgLayoutParams.width = (int) bgIconWidth;
        bgLayoutParams.height = (int) bgIconHeight;
        avatarImage.setLayoutParams(bgLayoutParams);


        //头像
        FrameLayout.LayoutParams avatarParams = (FrameLayout.LayoutParams) animateAvatar.getAvatarView().getLayoutParams();
        avatarParams.width = (int) avatarIconWidth;
        avatarParams.height = (int) avatarIconHeight;
        animateAvatar.getAvatarView().setLayoutParams(avatarParams);


        //背景
        LinearLayout.LayoutParams bgParams = (LinearLayout.LayoutParams) bgLayout.getLayoutParams();
        bgParams.width = (int) bgIconWidth;
        bgParams.height = (int) bgIconHeight;
        bgLayout.setLayoutParams(bgParams);
    }



    /**
     * Callback for a tap on the animated avatar; it passes no arguments, so a listener must keep
     * its own reference to the user being shown.
     */
    public interface OnAvatarClickListener {
        void onAvatarClick();
    }
}
