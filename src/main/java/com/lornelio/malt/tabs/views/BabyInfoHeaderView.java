/*
 * A header for a baby's feed page, built from a data-binding layout. It shows the profile,
 * counters, two switch avatars, gold coins, an attention button and a background image sized to
 * the header. Clicks on its child views go through onClick to a single listener set with
 * setClickListener, which must tell the views apart by id. setBabyInfo fills most views from a
 * BabyMO and two optional BabyInfo entries, then refreshes the red dot and the background.
 * setRelatedCounts fills the praise, album and feed counts separately. Public fields such as
 * babyId and attentionEnabled are read during binding, so callers set them before calling
 * setBabyInfo.
 */
package com.lornelio.malt.tabs.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.AlbumStatusEnum;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.BabyInfo;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.FeedRelatedCountMo;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.databinding.RvItemFeedBabyInfoBinding;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.AvatarLoader;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.views.HeaderBgImageLayout;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class BabyInfoHeaderView extends LinearLayout implements View.OnClickListener {
    private final RvItemFeedBabyInfoBinding binding;
    public long babyId;
    public boolean isEditable;
    public boolean isFollowing;
    public boolean attentionEnabled;

    public Banner topBanner;
    public View feedStrip;
    public View albumStrip;
    public LinearLayout rootLayout;
    public HeaderBgImageLayout backgroundLayout;
    private View.OnClickListener clickListener;
    public ViewGroup inviteContainer;
    public TextView inviteText;
    private ViewGroup switchContainer;
    private ImageView avatarView1;
    private ImageView avatarView2;
    private TextView goldCoinText;
    private TextView attentionButton;
    public ViewGroup albumContainer;
    public ViewGroup familyContainer;
    private ViewGroup userInfoContainer;
    private TextView albumCountText;
    private TextView growthCountText;
    private ViewGroup adContainer;
    private ImageView adLogo;
    private TextView adContent;
    public LinearLayout tabContainer;
    private TextView infoText1;
    private TextView infoText2;
    public TextView feedCountText;
    private ViewGroup goldCoinContainer;
    private TextView familyCountText;
    public TextView filterText;
    private LinearLayout userInfoLayout;
    private LinearLayout albumLayout;
    private CircleImageView defaultAvatar;
    private TextView avatarSettingText;
    private ViewGroup infoContainer;
    private TextView nameText;
    private ImageView genderIcon;
    private ImageView editorIcon;
    private ViewGroup editorContainer;
    private ImageView preSaleIcon;
    public static String TAG = "BabyInfoHeaderView";
    private CommonAvatarView avatarView;
    private View redDot;

    public BabyInfoHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with no parent and then added, so the root's XML layout
        // attributes do not apply; it gets this LinearLayout's default layout params.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.rv_item_feed_baby_info, null, false);
        // Binding the click variable to this sends clicks declared in the layout through onClick
        // as well.
        binding.setClickListener(this);
        addView(binding.getRoot());
        // The findViewById calls in bindViews only work because the binding root has already been
        // added as a child.
        bindViews();
    }

    private void bindViews() {
        topBanner = binding.feedTopBanner;
        // Views are found partly by id and partly through binding fields; both refer to the same
        // inflated hierarchy.
        userInfoLayout = findViewById(R.id.ll_item_feed_baby_user_info);
        albumLayout = findViewById(R.id.ll_growth_album);
        preSaleIcon = findViewById(R.id.iv_pre_sale);
        tabContainer = findViewById(R.id.ll_tab_container);
        avatarView = findViewById(R.id.comment_avatar_view);
        //头像未设置
        defaultAvatar = findViewById(R.id.iv_default_avatar);
        //头像设置
        avatarSettingText = findViewById(R.id.tv_avatar_setting);
        //动态时间筛选
        filterText = findViewById(R.id.tv_feed_filter);
        //成长相册数量
        growthCountText = findViewById(R.id.tv_growth_cnt);
        avatarView.setOnClickListener(this);
        genderIcon = binding.ivGender;
        feedStrip = binding.viewStripFeed;
        editorContainer = binding.editorContainer;
        nameText = binding.tvName;
        editorIcon = binding.ivEditor;
        infoContainer = binding.objInfoContainer;
        infoText1 = binding.tvInfo1;
        rootLayout = binding.rootLayout;
        backgroundLayout = binding.ivBackground;
        backgroundLayout.setOnClickListener(this);
        infoText1.setOnClickListener(this);
        infoText2 = binding.tvInfo2;
        albumStrip = binding.viewStripAlbum;
        switchContainer = binding.switchContainer;
        avatarView1 = binding.ivAvatar1;
        avatarView2 = binding.ivAvatar2;
        goldCoinText = binding.tvGoldCoin;
        adContainer = binding.adContainer;
        adLogo = binding.ivAdLogo;
        adContent = binding.tvAdContent;
        inviteContainer = binding.inviteContainer;
        inviteText = binding.tvInvite;
        attentionButton = binding.tvAttentionBaby;
        attentionButton.setOnClickListener(this);
        feedCountText = binding.tvFeedCnt;
        albumCountText = binding.tvAlbumCnt;
        redDot = binding.redView;
        familyCountText = binding.tvFamilyCnt;
        findViewById(R.id.ll_time_filter).setOnClickListener(this);
        binding.userAvatarContainer.setOnClickListener(this);
        userInfoContainer = binding.userInfoContainer;
        userInfoContainer.setOnClickListener(this);
        editorIcon.setOnClickListener(this);
        switchContainer.setOnClickListener(this);
        inviteContainer.setOnClickListener(this);
        albumLayout.setOnClickListener(this);
        // The name is clickable only in the build where isMalt4C is true.
        if (AppSdk.isMalt4C()){
            nameText.setOnClickListener(this);
        }
        goldCoinContainer = binding.goldCoinContainer;
        goldCoinContainer.setOnClickListener(this);
        binding.feedContainer.setOnClickListener(this);
        albumContainer = binding.albumContainer;
        albumContainer.setOnClickListener(this);
        familyContainer = binding.familyContainer;
        familyContainer.setOnClickListener(this);
        binding.llPraiseRoot.setOnClickListener(this);
        // Sets the starting state of the attention button by build; setBabyInfo later overrides it
        // based on the relation and attentionEnabled.
        updateAttentionVisibility();
    }

    public void setHeaderPadding(int padding) {
        if (rootLayout != null) {
            // Only the top padding changes; the other three sides are kept.
            rootLayout.setPadding(rootLayout.getPaddingLeft(), padding, rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());
        }
    }

    public void showPlaceholders() {
        // setBabyInfo hides the placeholders again whenever it gets a non-null model.
        binding.viewPlaceholders.setVisibility(View.VISIBLE);
    }

    public void hidePlaceholders() {
        binding.viewPlaceholders.setVisibility(View.GONE);
    }

    public void setClickListener(OnClickListener listener) {
        // Until a listener is set, or after setting null, onClick drops every click.
        clickListener = listener;
    }

    public void setBabyInfo(Activity activity, BabyMO detail, BabyInfo babyInfo1, BabyInfo babyInfo2) {
        // Delegates with fromUpdateBaby set to false.
        setBabyInfo(activity, detail, babyInfo1, babyInfo2, false);
    }

    public void setBabyInfo(Activity context, BabyMO babyMO, BabyInfo babyInfo1, BabyInfo babyInfo2, boolean fromUpdateBaby) {
        // A null model changes nothing, so any placeholders and earlier content stay as they were.
        if (babyMO != null) {
            binding.tvPraiseLabel.setVisibility(View.VISIBLE);
            binding.tvFamilyLabel.setVisibility(View.VISIBLE);
            binding.tvGrowthAlbum.setVisibility(View.VISIBLE);
            hidePlaceholders();
            infoContainer.setVisibility(View.VISIBLE);
            userInfoContainer.setVisibility(View.VISIBLE);
            // Builds an avatar request with the id as a string and the BABY user type, and loads
            // it into the user-info layout.
            AvatarStandbyMO standbyMO = new AvatarStandbyMO(babyMO.avatar, babyMO.id + "", UserTypeEnum.BABY.name, false, true);
            AvatarLoader.getInstance().loadAvatar(standbyMO, userInfoLayout);
            // The prompt to set an avatar appears only in the isMalt4C build, only for admins, and
            // only when the avatar equals one of two fixed default-avatar URLs; in all other cases
            // both views are hidden.
            if (AppSdk.isMalt4C() && babyMO.isAdmin()) {
                if ("https://files.example/imgs/avatar_boy.png".equals(babyMO.avatar)
                        || "https://files.example/imgs/avatar_girl.png".equals(babyMO.avatar)) {
                    defaultAvatar.setVisibility(View.VISIBLE);
                    avatarSettingText.setVisibility(View.VISIBLE);
                } else {
                    defaultAvatar.setVisibility(View.GONE);
                    avatarSettingText.setVisibility(View.GONE);
                }
            } else {
                defaultAvatar.setVisibility(View.GONE);
                avatarSettingText.setVisibility(View.GONE);
            }

            // The gender icon is hidden when the model is neither male nor female.
            if (babyMO.isMale()) {
                genderIcon.setImageResource(R.drawable.ic_avatar_boy);
                genderIcon.setVisibility(View.VISIBLE);
            } else if (babyMO.isFemale()) {
                genderIcon.setImageResource(R.drawable.ic_avatar_girl);
                genderIcon.setVisibility(View.VISIBLE);
            } else {
                genderIcon.setVisibility(View.GONE);
            }
            MyBindingAdapter.setBindingText(nameText, babyMO.nickName);
            if (babyMO.isAdmin()) {
                editorIcon.setVisibility(View.VISIBLE);
            } else {
                editorIcon.setVisibility(View.GONE);
            }
            // The album row's visibility is set here and then set again from albumNum below, so
            // for a count of 0 the row ends up hidden whatever albumSchema holds.
            if (!TextUtils.isEmpty(babyMO.albumSchema)) {
                albumLayout.setVisibility(View.VISIBLE);
            } else {
                albumLayout.setVisibility(View.GONE);
            }

            if (TextUtils.equals(babyMO.albumStatus, AlbumStatusEnum.PRE_SALE.code)) {
                preSaleIcon.setVisibility(View.VISIBLE);
                preSaleIcon.setImageResource(R.mipmap.icon_album_pre_tips);
            } else {
                preSaleIcon.setVisibility(View.GONE);
            }

            // The count text is set even when it is 0, although the row is then hidden.
            growthCountText.setText(babyMO.albumNum + "");
            if (babyMO.albumNum > 0) {
                albumLayout.setVisibility(View.VISIBLE);
            } else {
                albumLayout.setVisibility(View.GONE);
            }

            MyBindingAdapter.setBindingText(infoText2, babyMO.birthYearDay);
            // The switch area is hidden only when both entries are null. Otherwise babyInfo1 fills
            // avatarView2 and babyInfo2 fills avatarView1, and a missing entry leaves its slot
            // INVISIBLE so the other avatar keeps its place.
            if (babyInfo1 == null && babyInfo2 == null) {
                switchContainer.setVisibility(GONE);
            } else {
                if (babyInfo1 != null) {
                    com.lornelio.malt.databinding.ImageBindingAdapter.setAvatarUrl(avatarView2, babyInfo1.avatar);
                    avatarView2.setVisibility(View.VISIBLE);
                } else {
                    avatarView2.setVisibility(View.INVISIBLE);
                }
                if (babyInfo2 != null) {
                    com.lornelio.malt.databinding.ImageBindingAdapter.setAvatarUrl(avatarView1, babyInfo2.avatar);
                    avatarView1.setVisibility(View.VISIBLE);
                } else {
                    avatarView1.setVisibility(View.INVISIBLE);
                }
                switchContainer.setVisibility(View.VISIBLE);
            }
            if (babyMO.isParentRole()) {
                inviteContainer.setVisibility(View.VISIBLE);
            } else {
                inviteContainer.setVisibility(View.GONE);
            }

            // With a relation, the attention button is hidden and the gold-coin area is shown.
            // That area is the same view as binding.goldCoinContainer, and it becomes INVISIBLE,
            // keeping its space, when the coin count is 0 or less.
            if (babyMO.hasRelation()) {
                attentionButton.setVisibility(View.GONE);
                goldCoinContainer.setVisibility(View.VISIBLE);
                MyBindingAdapter.setBindingText(goldCoinText, babyMO.goldCoins + "");
                if (babyMO.goldCoins > 0) {
                    binding.goldCoinContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.goldCoinContainer.setVisibility(View.INVISIBLE);
                }
            } else {
                // Without a relation, the attention button shows only when attentionEnabled is
                // true and the build is isMalt4C.
                if (attentionEnabled) {
                    if (AppSdk.isMalt4C()){
                        attentionButton.setVisibility(View.VISIBLE);
                    }else {
                        attentionButton.setVisibility(View.GONE);
                    }
                } else {
                    attentionButton.setVisibility(View.GONE);
                }
                goldCoinContainer.setVisibility(View.GONE);
            }

            MyBindingAdapter.setBindingText(familyCountText, babyMO.relatives + "");
            // The red dot is looked up with the babyId field rather than babyMO.id, so the field
            // must already hold this baby's id.
            updateRedDot();
            setBaImage(babyMO);
        }
    }

    public void setBaImage(BabyMO babyMO) {
        // Posting delays the sizing until after layout, when the root has a measured height. If
        // the height is still 0, a 260 dp fallback is used. The background is made as tall as the
        // whole header.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = backgroundLayout.getLayoutParams();
                int height = rootLayout.getHeight();
                if (height == 0) {
                    height = ScreenUtils.dip2px(getContext(), 260.0F);
                }
                layoutParams.height = height;
                backgroundLayout.setLayoutParams(layoutParams);
            }
        });
        // A null model sets an empty image string, which replaces any earlier background.
        if (babyMO != null) {
            String baProcessImage = babyMO.getBackgroundImage();
            backgroundLayout.setHeaderImage(baProcessImage, 0);
        } else {
            backgroundLayout.setHeaderImage("", 0);
        }
    }

    public void refreshHeaderHeight() {
        // Repeats the posted background sizing without changing the image, for use after the
        // header's content has changed its height.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = backgroundLayout.getLayoutParams();
                int height = rootLayout.getHeight();
                if (height == 0) {
                    height = ScreenUtils.dip2px(getContext(), 260.0F);
                }
                layoutParams.height = height;
                backgroundLayout.setLayoutParams(layoutParams);
            }
        });
    }

    public void setRelatedCounts(FeedRelatedCountMo relatedCountMO) {
        if (relatedCountMO != null) {
            // The praise text keeps its old value when the formatted count is empty; the album and
            // feed labels are always rewritten with their counts wrapped in literal text.
            String formatCount = com.solnorio.android.utils.CountFormatter.formatCount(relatedCountMO.praiseCount);
            if (!TextUtils.isEmpty(formatCount)) {
                MyBindingAdapter.setBindingText(infoText1, formatCount);
            }
            MyBindingAdapter.setBindingText(albumCountText, "云相册(" + relatedCountMO.albumCount + ")");
            MyBindingAdapter.setBindingText(feedCountText, "动态(" + relatedCountMO.feedCount + ")");
        }
    }

    public void setFlag(Boolean flag) {
    }

    private void updateAttentionVisibility() {
        if (AppSdk.isMalt4C()){
            attentionButton.setVisibility(View.VISIBLE);
        }else {
            attentionButton.setVisibility(View.GONE);
        }
    }

    public void updateRedDot() {
        // The lookup key is the fixed "ATTENTION_BABY" type plus babyId as a string, so an unset
        // id looks up "0".
        boolean hasDot = RedDotManager.hasRedDotByType("ATTENTION_BABY", babyId + "");
        if (hasDot) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every registered child view sends its click here, and the view itself is passed on so
        // the listener can branch on v.getId().
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
