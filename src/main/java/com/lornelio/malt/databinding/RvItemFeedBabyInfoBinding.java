/*
 * Holds the typed references to every view in the rv_item_feed_baby_info layout, together with the
 * three variables that layout can bind: an ObservableBoolean upload status, a FeedBarData and a
 * click listener. The static inflate overloads build the layout through DataBindingUtil, and the
 * bind overloads wrap a view that already exists; all of them return this abstract type. The
 * constructor stores each view once in a public final field, so a field never points at a
 * different view later. Setters are abstract, so a subclass such as RvItemFeedBabyInfoBindingImpl
 * decides how a new value is stored, while the getters here just read the protected fields.
 */
package com.lornelio.malt.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lornelio.malt.cache.FeedBarData;

/**
 * Callers hold this type. View lookup, dirty tracking and variable dispatch all live in the
 * subclass, which passes the looked-up views into the constructor below.
 */
abstract public class RvItemFeedBabyInfoBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Protected so the subclass setter can write it directly. The subclass passes a local field
     * count of 1 and routes change events for local field 0 to this observable.
     */
    @Bindable
    protected androidx.databinding.ObservableBoolean mUploadStatus;
    /**
     * Null until setFeedBar or setVariable stores a value. getFeedBar returns whatever was stored
     * last, including null.
     */
    @Bindable
    protected FeedBarData mFeedBar;
    /**
     * Set only through the subclass setter or through setVariable. The layout's click handlers can
     * read it from here.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    /**
     * The subclass fills this from bindings[44], the slot that sViewsWithIds gives to
     * R.id.ad_container. If the layout holds a different view class at that id, the cast throws
     * ClassCastException while the binding is being built.
     */
    @NonNull
    public final android.widget.LinearLayout adContainer;
    @NonNull
    public final android.widget.LinearLayout albumContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clEditorContainer;
    @NonNull
    public final com.solnorio.android.views.avater.CommonAvatarView commentAvatarView;
    @NonNull
    public final android.widget.LinearLayout editorContainer;
    @NonNull
    public final android.widget.LinearLayout familyContainer;
    @NonNull
    public final android.widget.LinearLayout feedContainer;
    /**
     * Filled from bindings[5]. Its type comes from a third-party library, so that view class must
     * be present in the layout at R.id.feed_top_banner.
     */
    @NonNull
    public final com.youth.banner.Banner feedTopBanner;
    @NonNull
    public final android.widget.LinearLayout goldCoinContainer;
    @NonNull
    public final android.widget.LinearLayout inviteContainer;
    @NonNull
    public final android.widget.ImageView ivAdLogo;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivAvatar1;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivAvatar2;
    /**
     * Filled from bindings[1], the first id in the subclass's table. Its declared type is a custom
     * layout class, not a plain ImageView.
     */
    @NonNull
    public final com.solnorio.android.views.HeaderBgImageLayout ivBackground;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivDefaultAvatar;
    @NonNull
    public final android.widget.ImageView ivEditor;
    @NonNull
    public final android.widget.ImageView ivGender;
    @NonNull
    public final com.solnorio.android.views.avater.MedalView ivMedal;
    @NonNull
    public final android.widget.ImageView ivPreSale;
    @NonNull
    public final android.widget.LinearLayout llGenderRoot;
    @NonNull
    public final android.widget.LinearLayout llGrowthAlbum;
    @NonNull
    public final android.widget.LinearLayout llItemFeedBabyUserInfo;
    @NonNull
    public final android.widget.LinearLayout llLevelRoot;
    @NonNull
    public final android.widget.LinearLayout llMedalGold;
    @NonNull
    public final android.widget.LinearLayout llPlaceholders;
    @NonNull
    public final android.widget.LinearLayout llPraiseRoot;
    @NonNull
    public final android.widget.LinearLayout llTabContainer;
    @NonNull
    public final android.widget.LinearLayout llTimeFilter;
    @NonNull
    public final android.widget.LinearLayout llUserInfoRoot;
    @NonNull
    public final android.widget.LinearLayout objInfoContainer;
    @NonNull
    public final android.view.View redView;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.RelativeLayout switchContainer;
    @NonNull
    public final android.widget.TextView tvAdContent;
    @NonNull
    public final android.widget.TextView tvAlbumCnt;
    @NonNull
    public final android.widget.TextView tvAttentionBaby;
    @NonNull
    public final android.widget.TextView tvAvatarSetting;
    @NonNull
    public final com.solnorio.android.views.DinTextView tvFamilyCnt;
    @NonNull
    public final android.widget.TextView tvFamilyLabel;
    @NonNull
    public final android.widget.TextView tvFeedCnt;
    @NonNull
    public final android.widget.TextView tvFeedFilter;
    @NonNull
    public final com.solnorio.android.views.DinTextView tvGoldCoin;
    @NonNull
    public final android.widget.TextView tvGrowthAlbum;
    @NonNull
    public final com.solnorio.android.views.DinTextView tvGrowthCnt;
    @NonNull
    public final com.solnorio.android.views.DinTextView tvInfo1;
    @NonNull
    public final android.widget.TextView tvInfo2;
    @NonNull
    public final com.solnorio.android.views.DinTextView tvInvite;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPraiseLabel;
    @NonNull
    public final android.widget.RelativeLayout userAvatarContainer;
    @NonNull
    public final android.widget.LinearLayout userInfoContainer;
    @NonNull
    public final com.lornelio.malt.tabs.views.HeadPlaceholdersView viewPlaceholders;
    @NonNull
    public final android.view.View viewPublishSubstitute;
    @NonNull
    public final android.view.View viewStripAlbum;
    @NonNull
    public final android.view.View viewStripFeed;
    /**
     * Takes the views already looked up and cast by the subclass, in the same order as the field
     * declarations. Many parameters share a type, such as the LinearLayouts, so swapping two of
     * them would still compile but would point the fields at the wrong views. _localFieldCount
     * tells ViewDataBinding how many observables to track.
     */
    protected RvItemFeedBabyInfoBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout adContainer, android.widget.LinearLayout albumContainer, androidx.constraintlayout.widget.ConstraintLayout clEditorContainer
        , com.solnorio.android.views.avater.CommonAvatarView commentAvatarView, android.widget.LinearLayout editorContainer, android.widget.LinearLayout familyContainer
        , android.widget.LinearLayout feedContainer, com.youth.banner.Banner feedTopBanner, android.widget.LinearLayout goldCoinContainer
        , android.widget.LinearLayout inviteContainer, android.widget.ImageView ivAdLogo, de.hdodenhof.circleimageview.CircleImageView ivAvatar1
        , de.hdodenhof.circleimageview.CircleImageView ivAvatar2, com.solnorio.android.views.HeaderBgImageLayout ivBackground, de.hdodenhof.circleimageview.CircleImageView ivDefaultAvatar
        , android.widget.ImageView ivEditor, android.widget.ImageView ivGender, com.solnorio.android.views.avater.MedalView ivMedal
        , android.widget.ImageView ivPreSale, android.widget.LinearLayout llGenderRoot, android.widget.LinearLayout llGrowthAlbum
        , android.widget.LinearLayout llItemFeedBabyUserInfo, android.widget.LinearLayout llLevelRoot, android.widget.LinearLayout llMedalGold
        , android.widget.LinearLayout llPlaceholders, android.widget.LinearLayout llPraiseRoot, android.widget.LinearLayout llTabContainer
        , android.widget.LinearLayout llTimeFilter, android.widget.LinearLayout llUserInfoRoot, android.widget.LinearLayout objInfoContainer
        , android.view.View redView, android.widget.LinearLayout rootLayout, android.widget.RelativeLayout switchContainer
        , android.widget.TextView tvAdContent, android.widget.TextView tvAlbumCnt, android.widget.TextView tvAttentionBaby
        , android.widget.TextView tvAvatarSetting, com.solnorio.android.views.DinTextView tvFamilyCnt, android.widget.TextView tvFamilyLabel
        , android.widget.TextView tvFeedCnt, android.widget.TextView tvFeedFilter, com.solnorio.android.views.DinTextView tvGoldCoin
        , android.widget.TextView tvGrowthAlbum, com.solnorio.android.views.DinTextView tvGrowthCnt, com.solnorio.android.views.DinTextView tvInfo1
        , android.widget.TextView tvInfo2, com.solnorio.android.views.DinTextView tvInvite, android.widget.TextView tvName
        , android.widget.TextView tvPraiseLabel, android.widget.RelativeLayout userAvatarContainer, android.widget.LinearLayout userInfoContainer
        , com.lornelio.malt.tabs.views.HeadPlaceholdersView viewPlaceholders, android.view.View viewPublishSubstitute, android.view.View viewStripAlbum
        , android.view.View viewStripFeed) {
        // Must come first in Java. ViewDataBinding stores the component and root and sizes its
        // observer slots from _localFieldCount before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.albumContainer = albumContainer;
        this.clEditorContainer = clEditorContainer;
        this.commentAvatarView = commentAvatarView;
        this.editorContainer = editorContainer;
        this.familyContainer = familyContainer;
        this.feedContainer = feedContainer;
        this.feedTopBanner = feedTopBanner;
        this.goldCoinContainer = goldCoinContainer;
        this.inviteContainer = inviteContainer;
        this.ivAdLogo = ivAdLogo;
        this.ivAvatar1 = ivAvatar1;
        this.ivAvatar2 = ivAvatar2;
        this.ivBackground = ivBackground;
        this.ivDefaultAvatar = ivDefaultAvatar;
        this.ivEditor = ivEditor;
        this.ivGender = ivGender;
        this.ivMedal = ivMedal;
        this.ivPreSale = ivPreSale;
        this.llGenderRoot = llGenderRoot;
        this.llGrowthAlbum = llGrowthAlbum;
        this.llItemFeedBabyUserInfo = llItemFeedBabyUserInfo;
        this.llLevelRoot = llLevelRoot;
        this.llMedalGold = llMedalGold;
        this.llPlaceholders = llPlaceholders;
        this.llPraiseRoot = llPraiseRoot;
        this.llTabContainer = llTabContainer;
        this.llTimeFilter = llTimeFilter;
        this.llUserInfoRoot = llUserInfoRoot;
        this.objInfoContainer = objInfoContainer;
        this.redView = redView;
        this.rootLayout = rootLayout;
        this.switchContainer = switchContainer;
        this.tvAdContent = tvAdContent;
        this.tvAlbumCnt = tvAlbumCnt;
        this.tvAttentionBaby = tvAttentionBaby;
        this.tvAvatarSetting = tvAvatarSetting;
        this.tvFamilyCnt = tvFamilyCnt;
        this.tvFamilyLabel = tvFamilyLabel;
        this.tvFeedCnt = tvFeedCnt;
        this.tvFeedFilter = tvFeedFilter;
        this.tvGoldCoin = tvGoldCoin;
        this.tvGrowthAlbum = tvGrowthAlbum;
        this.tvGrowthCnt = tvGrowthCnt;
        this.tvInfo1 = tvInfo1;
        this.tvInfo2 = tvInfo2;
        this.tvInvite = tvInvite;
        this.tvName = tvName;
        this.tvPraiseLabel = tvPraiseLabel;
        this.userAvatarContainer = userAvatarContainer;
        this.userInfoContainer = userInfoContainer;
        this.viewPlaceholders = viewPlaceholders;
        this.viewPublishSubstitute = viewPublishSubstitute;
        this.viewStripAlbum = viewStripAlbum;
        this.viewStripFeed = viewStripFeed;
    }
    /**
     * A null argument is allowed; after it, getUploadStatus returns null until a new value is set.
     */
    public abstract void setUploadStatus(@Nullable androidx.databinding.ObservableBoolean UploadStatus);
    @Nullable
    public androidx.databinding.ObservableBoolean getUploadStatus() {
        return mUploadStatus;
    }
    /**
     * The implementation stores the reference as given, so getFeedBar returns the same object.
     */
    public abstract void setFeedBar(@Nullable FeedBarData FeedBar);
    @Nullable
    public FeedBarData getFeedBar() {
        return mFeedBar;
    }
    /**
     * Also reachable through setVariable with the clickListener id; both paths end in this method.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
    /**
     * Uses the app-wide default DataBindingComponent. When attachToRoot is true, the new layout is
     * added to root. When it is false, root only supplies layout params.
     */
    @NonNull
    public static RvItemFeedBabyInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates R.layout.rv_item_feed_baby_info and builds the binding class
     * registered for that layout. The type argument only fixes the return type.
     */
    @NonNull
    public static RvItemFeedBabyInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<RvItemFeedBabyInfoBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_item_feed_baby_info, root, attachToRoot, bindingComponent);
    }
    /**
     * For callers that have no parent view. It forwards with the default component.
     */
    @NonNull
    public static RvItemFeedBabyInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null root and false attachToRoot, so the inflated root view gets no parent layout
     * params until it is added to a parent.
     */
    @NonNull
    public static RvItemFeedBabyInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<RvItemFeedBabyInfoBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_item_feed_baby_info, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was inflated without data binding, using the default component.
     */
    public static RvItemFeedBabyInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id is passed so the matching binding class is chosen. The cast therefore holds
     * only when view was inflated from rv_item_feed_baby_info.
     */
    public static RvItemFeedBabyInfoBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (RvItemFeedBabyInfoBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.rv_item_feed_baby_info);
    }
}
