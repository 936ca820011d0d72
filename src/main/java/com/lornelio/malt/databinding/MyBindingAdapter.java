/*
 * Static data-binding adapters turn feed, school, product and recommendation models into view
 * state: text, visibility, images, click routes, layout sizes and tracking tags. Layouts reach
 * each method through its attribute name, and where two methods share a name, the type of the
 * bound value picks between them. Most methods rebuild what they own on every bind, such as
 * adapters, label children, product rows and listeners, so each must cope with being called again
 * on the same view. Some state outlives a single bind: a preference flag kept through SpHelper
 * gates the face-album guide dialog, FeedInfo.isExpand keeps an expanded description open, and
 * banner lists are shrunk in place when an ad item closes. The banner layout helpers size the
 * Banner first and then hand it to loadBannerImages, which wires loading, exposure reporting and
 * clicks.
 */
package com.lornelio.malt.databinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.AvatarMO;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.BGMusic;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.FeedBoxMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.GradeBabyMO;
import com.lornelio.malt.api.model.GradeInfo;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.HomeRecommendProductMo;
import com.lornelio.malt.api.model.HomeWaterRecommendMo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.MineBannerMO;
import com.lornelio.malt.api.model.OrganizationGroupDTO;
import com.lornelio.malt.api.model.PersonMO;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.api.model.RequstMO;
import com.lornelio.malt.api.model.SchoolAndGradeData;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.model.SubjectMo;
import com.lornelio.malt.api.model.TeacherMO;
import com.lornelio.malt.api.model.TransferRecordMO;
import com.lornelio.malt.api.model.VisibleMO;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.api.model.album.MagicGradeAlbumDTOS;
import com.lornelio.malt.api.model.statistics.StatisticsData;
import com.lornelio.malt.api.model.statistics.StatisticsInfo;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.util.UriUtils;
import com.lornelio.malt.api.util.ZodiacUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.FeedDateFormatter;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.dialogs.FaceGuideDialog;
import com.lornelio.malt.events.UserEvent;
import com.lornelio.malt.medias.MediaFullScreenAct;
import com.lornelio.malt.music.AudioPlayer;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.sdk.MediaConverter;
import com.lornelio.malt.tabs.vm.CommentViewModel;
import com.lornelio.malt.ui.adapter.AlbumRubikFaceAdapter;
import com.lornelio.malt.ui.duoluu.viewmodel.DoluEvaluateViewModel;
import com.lornelio.malt.ui.feed.CommentAdapter;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.feed.vm.SelectProductViewModel;
import com.lornelio.malt.ui.homework.view.StarBar;
import com.lornelio.malt.ui.video.view.FullLessonPunchCommentView;
import com.lornelio.malt.ui.video.view.YALikeAnimationView;
import com.lornelio.malt.ui.vm.BGMusicViewModel;
import com.lornelio.malt.ui.vm.BabyInfoViewModel;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.ui.vm.GradeInfoViewModel;
import com.lornelio.malt.ui.vm.GradeViewModel;
import com.lornelio.malt.ui.vm.MaltMediaViewModel;
import com.lornelio.malt.ui.vm.RecommendInfoViewModel;
import com.lornelio.malt.utils.AvatarLoader;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.utils.VisibleTextHelper;
import com.lornelio.malt.widgets.AliyunAdDisplayArea;
import com.lornelio.malt.widgets.FeedSmallVoiceControllerView;
import com.lornelio.malt.widgets.FeedVoiceControllerView;
import com.lornelio.malt.widgets.GiftViewSwitcher;
import com.lornelio.malt.widgets.StAdDisplayArea;
import com.lornelio.record.activity.YAFigurePhotoCollectionActivity;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.utils.ApngLoader;
import com.solnorio.android.utils.CountFormatter;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.RepeatGuard;
import com.solnorio.android.views.AvatarView;
import com.solnorio.android.views.ImageTextUtils;
import com.solnorio.android.views.LoadingButton;
import com.solnorio.android.views.LoadingButtonNew;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.jaychang.st.Range;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.PictureDateUtils;
import com.ixderia.growth_book.activity.YABabyPhotoActivity;
import com.ixderia.growth_book.activity.YARubikCubeFaceActivity;
import com.ixderia.module_data_statistics.report.StatisticsBuffer;
import com.netease.nim.uikit.business.session.emoji.ImageSpanAlignCenter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;
import com.misatix.expandlayout.ExpandLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Custom BindingAdapter:data binding的拓展
 */
public class MyBindingAdapter {

    /**
     * Null and empty strings both clear the view, so a rebind with no value never leaves older
     * text behind.
     */
    @BindingAdapter("text")
    public static void setBindingText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setText("");
        } else {
            view.setText(text);
        }
    }

    /**
     * The value is parsed as HTML through Html.fromHtml. Null or empty input clears the view and
     * is never passed to the parser.
     */
    @BindingAdapter("htmlText")
    public static void setHtmlText(TextView view, String htmlText) {
        if (TextUtils.isEmpty(htmlText)) {
            view.setText("");
        } else {
            view.setText(Html.fromHtml(htmlText));
        }
    }

    /**
     * This Date overload of publishTime leaves the handling of a null date entirely to
     * FeedDateFormatter.formatTime. The overload further down takes a FeedInfoViewModel and adds a
     * publish suffix.
     */
    @BindingAdapter("publishTime")
    public static void setPublishTime(TextView view, Date date) {
        view.setText(FeedDateFormatter.formatTime(view.getContext(), date));
    }

    /**
     * In this Date overload of showDateTime, a null date clears the text rather than keeping the
     * previous value.
     */
    @BindingAdapter("showDateTime")
    public static void setDateTime(TextView view, Date date) {
        if (date != null) {
            view.setText(FeedDateFormatter.formatDateTime(date));
        } else {
            view.setText("");
        }
    }

    /**
     * This String overload of showDateTime only parses a plain day in yyyy-MM-dd form. Anything
     * the parser rejects, including a longer timestamp, is shown exactly as given.
     */
    @BindingAdapter("showDateTime")
    public static void setDateTimeFromString(TextView view, String date) {
        Date actualDate = DateUtils2.parse(date, "yyyy-MM-dd");
        if (actualDate != null) {
            view.setText(FeedDateFormatter.formatDateTime(actualDate));
        } else {
            view.setText(date);
        }
    }

    /**
     * Feeds announced as a baby hide the label outright. Other feeds show it only when
     * VisibleTextHelper yields text for mo.visible. The model must not be null, since it is read
     * before any check.
     */
    @BindingAdapter("feedVisible2")
    public static void setFeedVisibleText(TextView view, FeedInfo mo) {
        if (mo.isBabyAnnouncer()) {
            view.setVisibility(View.GONE);
        } else {
            String text = VisibleTextHelper.getBabyVisibleText(view.getContext(), mo.visible);
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setText(text);
            }
        }
    }

    /**
     * Ad feeds show the brand name, or nothing when no brand is attached. All other feeds show the
     * owner's name.
     */
    @BindingAdapter("feedName")
    public static void setFeedName(TextView view, FeedInfo mo) {
        view.setText(mo.isAdBiz() ? (mo.brand != null ? mo.brand.name : "") : mo.getOwnerName());
    }

    /**
     * The avatar URL and nickname follow the same ad-or-owner choice as setFeedName. For non-ad
     * feeds the nickname comes from getOwnerNameOf with the 4C flag, so its format can differ
     * between app variants. AvatarLoader fills the whole LinearLayout.
     */
    @BindingAdapter("feedHeadRoot")
    public static void setFeedHeadRoot(LinearLayout view, FeedInfo mo) {
        String avatarURl = mo.isAdBiz() ? (mo.brand != null ? mo.brand.logo : "") : mo.getOwnerAvatar();
        String nickname = mo.isAdBiz() ? (mo.brand != null ? mo.brand.name : "") : mo.getOwnerNameOf(AppSdk.isMalt4C());
        AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(avatarURl, mo.getOwnerIdText(), mo.getUserTypeName(), nickname, "", false), view);
    }

    /**
     * The box name shows only when both the box and its name are present; otherwise the text is
     * cleared.
     */
    @BindingAdapter("feedBoxName")
    public static void setFeedBoxName(TextView view, FeedBoxMO feedBox) {
        view.setText(feedBox != null && !TextUtils.isEmpty(feedBox.boxName) ? feedBox.boxName : "");
    }

    /**
     * A fresh AlbumRubikFaceAdapter replaces the previous one on every bind. Nested scrolling is
     * turned off so the list scrolls with its parent. Item taps go to openFaceAlbum with the
     * tapped index, and a null or empty list hides the view.
     */
    @BindingAdapter("selectPhoto")
    public static void setSelectPhotoList(RecyclerView list, List<MagicGradeAlbumDTOS> data) {
        if (data != null && data.size() != 0) {
            list.setLayoutManager(LayoutManagerFactory.create().build(list.getContext()));
            list.setNestedScrollingEnabled(false);
            AlbumRubikFaceAdapter faceAdapter = new AlbumRubikFaceAdapter(list.getContext(), R.layout.rv_iv_rubik_face_album_info, data);
            faceAdapter.setOnItemClick(new AlbumRubikFaceAdapter.AlbumRubikFaceClickListener() {
                @Override
                public void onItemClick(int position) {
                    openFaceAlbum(list, data, position);
                }
            });
            list.setAdapter(faceAdapter);
            list.setVisibility(View.VISIBLE);
        } else {
            list.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the face album for datas[position], choosing the screen by app variant and by whether
     * the item has a standard avatar. The preference value read here stays empty until this method
     * has run once. On that first run, navigation waits for the guide dialog's click; later runs
     * navigate at once. Both branches build the same bundles, so any change to keys or targets
     * must be made in both.
     */
    public static void openFaceAlbum(RecyclerView list, List<MagicGradeAlbumDTOS> datas, int position) {
        String isFrist = SpHelper.getString("FLASE", "");
        if (TextUtils.isEmpty(isFrist)) {
            // 首次进入时先展示引导弹窗
            FaceGuideDialog dialog = new FaceGuideDialog(list.getContext());
            dialog.show(new FaceGuideDialog.FaceGuideListener() {
                @Override
                public void onGuideClick() {
                    Bundle bundle = new Bundle();
                    // Destination rules. In 4C, items with a standard avatar go to
                    // YABabyPhotoActivity with babyId, BABY_NAME_KEY and grade_id. Items without
                    // one go to YAFigurePhotoCollectionActivity with BABY_NAME_KEY, ossFile and
                    // babyId. Outside 4C, YARubikCubeFaceActivity gets only grade_id.
                    if (AppSdk.isMalt4C()) {
                        if (datas.get(position).hasStandardAvatar()) {
                            // Ids are joined onto "" so they are passed as strings.
                            bundle.putString("babyId", "" + datas.get(position).getBabyId());
                            bundle.putString("BABY_NAME_KEY", datas.get(position).getTitle());
                            bundle.putString("grade_id", "" + datas.get(position).getGradeId());
                            RouteUtils.startActivity(list.getContext(), YABabyPhotoActivity.class, bundle);
                        } else {
                            bundle.putString("BABY_NAME_KEY", datas.get(position).getBabyName());
                            bundle.putString("ossFile", datas.get(position).getAvatar());
                            bundle.putString("babyId", "" + datas.get(position).getBabyId());
                            RouteUtils.startActivity(list.getContext(), YAFigurePhotoCollectionActivity.class, bundle);
                        }
                    } else {
                        bundle.putString("grade_id", "" + datas.get(position).getGradeId());
                        RouteUtils.startActivity(list.getContext(), YARubikCubeFaceActivity.class, bundle);
                    }
                }
            });
        } else {
            // This branch uses the same destinations and keys as the guide-click branch and runs
            // once the flag has been written.
            Bundle bundle = new Bundle();
            if (AppSdk.isMalt4C()) {
                if (datas.get(position).hasStandardAvatar()) {
                    bundle.putString("babyId", "" + datas.get(position).getBabyId());
                    bundle.putString("BABY_NAME_KEY", datas.get(position).getTitle());
                    bundle.putString("grade_id", "" + datas.get(position).getGradeId());
                    RouteUtils.startActivity(list.getContext(), YABabyPhotoActivity.class, bundle);
                } else {
                    bundle.putString("BABY_NAME_KEY", datas.get(position).getBabyName());
                    bundle.putString("ossFile", datas.get(position).getAvatar());
                    bundle.putString("babyId", "" + datas.get(position).getBabyId());
                    RouteUtils.startActivity(list.getContext(), YAFigurePhotoCollectionActivity.class, bundle);
                }
            } else {
                bundle.putString("grade_id", "" + datas.get(position).getGradeId());
                RouteUtils.startActivity(list.getContext(), YARubikCubeFaceActivity.class, bundle);
            }
        }
        // The flag is written right after the dialog is shown, not when it is clicked. Dismissing
        // the guide without tapping it therefore still skips the guide on the next open.
        SpHelper.put("FLASE", "FLASE");
    }

    /**
     * Ad feeds use the brand's ad tag and other feeds the organization description. An empty
     * result both hides the view and clears its text, so a reused view shows nothing stale.
     */
    @BindingAdapter("feedSubName")
    public static void setFeedSubName(TextView view, FeedInfo mo) {
        String text = mo.isAdBiz() ? (mo.brand != null ? mo.brand.adTag : "") : mo.getOrganizationDescription();
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
            view.setText("");
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * Builds the text "publisher · time发布", dropping the publisher part and its separator when the
     * formatted name is empty. A missing feed, a missing publisher, or a feed that fails isValid
     * hides the view. A null view is ignored.
     */
    @BindingAdapter("feedArticleSubName")
    public static void setFeedArticleSubName(TextView view, FeedInfo feedInfo) {
        if (view == null) return;
        if (feedInfo == null || feedInfo.publisher == null || !feedInfo.isValid()) {
            view.setVisibility(View.GONE);
            return;
        }
        String publisher = NameFormatter.withRelation(feedInfo.publisher.name, feedInfo.publisher.relationName);
        StringBuilder subName = new StringBuilder();
        if (!TextUtils.isEmpty(publisher)) {
            subName.append(publisher).append(" · ");
        }
        subName.append(FeedDateFormatter.formatTime(view.getContext(), feedInfo.createTime)).append("发布");
        view.setText(subName.toString());
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Goal feeds get the thumb pair, whose off state is white. Every other feed type gets the
     * heart mipmaps. If either argument is null, the button is left untouched.
     */
    @BindingAdapter("feedLikeButtonStyle")
    public static void setFeedLikeButtonStyle(LikeButton button, FeedInfo feedInfo) {
        if (button == null || feedInfo == null) return;
        if (feedInfo.isGoalBiz()) {
            button.setLikeDrawableRes(R.drawable.ic_praise_thumb_on);
            button.setUnlikeDrawableRes(R.drawable.ic_praise_thumb_white_off);
        } else {
            button.setLikeDrawableRes(R.mipmap.love_full_solid_selected);
            button.setUnlikeDrawableRes(R.mipmap.love_full_solid);
        }
    }


    /**
     * Drawables are set by feed type, then both like and unlike call the presenter with the same
     * arguments. The presenter gets no flag telling the two apart, so it must read the button's
     * liked state. The off-state thumb here differs from the white one in setFeedLikeButtonStyle.
     * A null presenter makes both events do nothing; a null view model skips only the drawable
     * setup.
     */
    @BindingAdapter({"onClickPresenter", "onClickViewModel"})
    public static void setFeedLikeClick(final LikeButton button, final OnClickPresenter onClickPresenter, final FeedInfoViewModel itemViewModel) {
        if (itemViewModel != null && itemViewModel.feedInfo != null) {
            if (itemViewModel.feedInfo.isGoalBiz()) {
                button.setLikeDrawableRes(R.drawable.ic_praise_thumb_on);
                button.setUnlikeDrawableRes(R.drawable.ic_praise_thumb_off);
            } else {
                button.setLikeDrawableRes(R.drawable.ic_m_like);
                button.setUnlikeDrawableRes(R.drawable.ic_un_like);
            }
        }
        button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (onClickPresenter != null) {
                    onClickPresenter.onClick(likeButton, itemViewModel);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (onClickPresenter != null) {
                    onClickPresenter.onClick(likeButton, itemViewModel);
                }
            }
        });

    }

    /**
     * Forwards like and unlike in the same way as setFeedLikeClick, without touching drawables.
     */
    @BindingAdapter({"onClickPresenter", "onClickViewModel"})
    public static void setRecommendLikeClick(final LikeButton button, final OnClickPresenter onClickPresenter, final RecommendInfoViewModel itemViewModel) {
        button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (onClickPresenter != null) {
                    onClickPresenter.onClick(likeButton, itemViewModel);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (onClickPresenter != null) {
                    onClickPresenter.onClick(likeButton, itemViewModel);
                }
            }
        });
    }

    /**
     * This is not a binding adapter; callers invoke it directly to pick the like-animation image.
     * Goal feeds get the thumb and all others the heart, and null arguments do nothing.
     */
    public static void setLikeAnimationPraise(YALikeAnimationView view, FeedInfo feedInfo) {
        if (feedInfo == null || view == null) return;
        if (feedInfo.isGoalBiz()) {
            view.setPraiseResource(R.mipmap.icon_praise_full_on);
        } else {
            view.setPraiseResource(R.mipmap.icon_heart);
        }
    }

    /**
     * The liked state is set from evaluate.isPraised before the listener is attached, so the view
     * model and its evaluate must be non-null. Both events then forward to the presenter, as in
     * the other like adapters.
     */
    @BindingAdapter({"onClickPresenter", "onClickViewModel"})
    public static void setEvaluateLikeClick(final LikeButton button, final OnClickPresenter onClickPresenter, final DoluEvaluateViewModel itemViewModel) {
        button.setLiked(itemViewModel.evaluate.isPraised());
        button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (onClickPresenter != null) {
                    onClickPresenter.onClick(likeButton, itemViewModel);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (onClickPresenter != null) {
                    onClickPresenter.onClick(likeButton, itemViewModel);
                }
            }
        });
    }

    /**
     * For comment rows, both like and unlike forward to the presenter with the comment view model.
     */
    @BindingAdapter({"onClickPresenter", "onClickViewModel"})
    public static void setCommentLikeClick(final LikeButton button, final OnClickPresenter onClickPresenter, final CommentViewModel itemViewModel) {
        button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (onClickPresenter != null) {
                    onClickPresenter.onClick(likeButton, itemViewModel);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (onClickPresenter != null) {
                    onClickPresenter.onClick(likeButton, itemViewModel);
                }
            }
        });
    }

    /**
     * Any null link in the view model chain, or an empty comment list, hides the list. Otherwise a
     * new CommentAdapter built from the whole view model replaces the old one on each bind.
     */
    @BindingAdapter("commentList")
    public static void setCommentList(RecyclerView list, FeedInfoViewModel itemViewModel) {
        if (itemViewModel == null || itemViewModel.feedInfo == null || itemViewModel.feedInfo.commentList == null || itemViewModel.feedInfo.commentList.size() == 0) {
            list.setVisibility(View.GONE);
            return;
        }
        list.setLayoutManager(LayoutManagerFactory.create().build(list.getContext()));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(new CommentAdapter(list.getContext(), itemViewModel));
        list.setVisibility(View.VISIBLE);
    }

    /**
     * A null switcher is ignored. Only a non-empty gift list reaches setGifts, so a switcher that
     * gets hidden keeps its last gifts.
     */
    @BindingAdapter("giftList")
    public static void setGiftList(GiftViewSwitcher list, FeedInfoViewModel itemViewModel) {
        if (list == null) return;
        if (itemViewModel == null || itemViewModel.feedInfo == null || itemViewModel.feedInfo.giftList == null || itemViewModel.feedInfo.giftList.size() == 0) {
            list.setVisibility(View.GONE);
        } else {
            list.setVisibility(View.VISIBLE);
            list.setGifts(itemViewModel.feedInfo.giftList);
        }
    }

    /**
     * When the row has layout params, its height is forced to 0 so it starts collapsed; then four
     * emoji text views are filled by id. Three of the values are built with Character.toChars
     * because code points above 0xFFFF need a surrogate pair in a Java String. Any failure, such
     * as a missing id, is swallowed and the remaining views stay as they were.
     */
    @BindingAdapter("commentNormal")
    public static void setCommentNormalEmoji(LinearLayout layout, FeedInfoViewModel itemViewModel) {
        if (layout.getLayoutParams() != null) {
            layout.getLayoutParams().height = 0;
            layout.requestLayout();
        }
        try {
            ((TextView) layout.findViewById(R.id.tv_emoji_1)).setText(new String(Character.toChars(0x1F44F)));
            ((TextView) layout.findViewById(R.id.tv_emoji_2)).setText("6⃣");
            ((TextView) layout.findViewById(R.id.tv_emoji_3)).setText(new String(Character.toChars(0x1F60D)));
            ((TextView) layout.findViewById(R.id.tv_emoji_4)).setText(new String(Character.toChars(0x1F389)));
        } catch (Exception e) {
        }

    }

    /**
     * The params are cast to FrameLayout.LayoutParams, so this only works on a direct child of a
     * FrameLayout; any other parent throws ClassCastException. Punchable items get a 25dp top
     * margin and others get 0, so a rebind always resets the margin.
     */
    @BindingAdapter("targetLineMargin")
    public static void setTargetLineMargin(View view, FeedInfoViewModel itemViewModel) {
        if (itemViewModel == null) return;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (itemViewModel.punchable) {
            layoutParams.topMargin = DensityUtils.dp2px(view.getContext(), 25.0F);
        } else {
            layoutParams.topMargin = 0;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Builds one line: a like icon followed by every non-empty display name. Each name carries a
     * clickable span that posts a UserEvent and tracks the click. A null or empty list hides the
     * view.
     */
    @BindingAdapter("praiseList")
    public static void setPraiseList(final TextView textView, final List<PersonMO> praisers) {
        if (praisers == null || praisers.size() == 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        StringBuilder stringBuilder = new StringBuilder();
        final int size = praisers.size();
        for (int i = 0; i < size; i++) {
            PersonMO item = praisers.get(i);
            if (item != null && !TextUtils.isEmpty(item.getDisplayName())) {
                stringBuilder.append(item.getDisplayName());
                // Every appended name is followed by exactly two characters, ", " between names
                // and two spaces after the last. The offset walk further down depends on this.
                if (i + 1 < size) {
                    stringBuilder.append(", ");
                } else {
                    stringBuilder.append("  ");
                }
            }
        }
        // The placeholder "[icon]" fills the first 6 characters and is replaced on screen by the
        // centered image span set next; two spaces follow it.
        final com.jaychang.st.SimpleText textBuilder = com.jaychang.st.SimpleText.from((CharSequence) ("[icon]  " + stringBuilder.toString()));
        textBuilder.setSpan(new ImageSpanAlignCenter(textView.getContext(), R.drawable.ic_has_like), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 名字从 "[icon]  " 之后开始，每个名字后跟两个分隔字符
        int k = 8;
        // maxLen guards the range calls: a name whose end would pass the text length stops the
        // loop instead of throwing.
        int maxLen = textBuilder.length();
        for (PersonMO item : praisers) {
            if (item == null) continue;
            String p = item.getDisplayName();
            if (TextUtils.isEmpty(p)) continue;

            final PersonMO person = item;
            // Worked example: the names Ann and Bo produce "[icon]  Ann, Bo  ". Ann spans 8 to 11,
            // then k moves by 3 + 2 to 13, and Bo spans 13 to 15. Null and empty names are skipped
            // here exactly as in the first loop, so the offsets stay aligned.
            int end = k + p.length();
            if (end > maxLen) break;
            try {
                // The uid is attached as the span's data and read back in onClicked as the user
                // id. An exception from the span library skips only this name's styling, and k
                // still advances.
                textBuilder.range(k, end).tags(new Object[]{item.uid})
                        .bold()
                        .textColor(R.color.c_text_black)
                        .pressedTextColor(R.color.c_text_primary)
                        .onClick(textView, new com.jaychang.st.OnTextClickListener() {
                            @Override
                            public void onClicked(CharSequence text, Range range, Object data) {
                                String userId = (String) data;
                                org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent(userId));

                                // indexOf gives the person's position in the original list, which
                                // counts skipped null or unnamed entries.
                                TrackDataManager.getInstance().trackClick(new TrackBusinessBean(praisers.indexOf(person), person.feedId, "FEED", "c1fdflowprlst"));
                            }
                        });
            } catch (Exception e) {
            }

            k += (p.length() + 2);
        }
        textView.setText(textBuilder);
    }

    /**
     * Children become BabyInfoViewModel rows with one divider decoration. Earlier
     * DividerItemDecoration2 instances are removed first so repeated binds do not stack dividers.
     * Tapping a row only posts its BabyMO to the default EventBus.
     */
    @BindingAdapter("babyList")
    public static void setBabyList(final RecyclerView list, List<BabyMO> children) {
        if (children == null || children.size() == 0) {
            list.setVisibility(View.GONE);
            return;
        }

        list.setLayoutManager(LayoutManagerFactory.create().build(list.getContext()));
        list.setNestedScrollingEnabled(false);
        BaseWrapperRecyclerAdapter<BabyInfoViewModel> adapter = new BaseWrapperRecyclerAdapter<BabyInfoViewModel>() {
        };
        removeDividers(list);
        list.addItemDecoration(new DividerItemDecoration2(list.getContext(), R.drawable.rv_item_divider, false, false));

        for (BabyMO baby : children) {
            adapter.add(new BabyInfoViewModel(baby));
        }

        adapter.setOnClickPresenter(new OnClickPresenter() {
            @Override
            public void onClick(View view, AdapterItem item) {
                onBabyItemClick(view, (BabyInfoViewModel) item);
            }

            public void onBabyItemClick(View view, BabyInfoViewModel itemViewModel) {
                org.greenrobot.eventbus.EventBus.getDefault().post(itemViewModel.baby);
            }
        });

        list.setAdapter(adapter);
        list.setVisibility(View.VISIBLE);
    }

    /**
     * Sizes the cover to the full screen width with a height taken from the media's aspect ratio.
     * It then loads either the media URI or a separate surface picture.
     */
    @BindingAdapter("videoCover")
    public static void setVideoCover(SimpleDraweeView imageView, MaltMediaMO media) {
        if (media == null) {
            imageView.setVisibility(View.GONE);
            return;
        }

        // URI fallback order is display URI, then cut path, then raw path; the first non-empty one
        // wins.
        String uri = media.getDisplayUri();
        if (TextUtils.isEmpty(uri)) {
            uri = media.getCutPathUri();
        }

        if (TextUtils.isEmpty(uri)) {
            uri = media.getPathUri();
        }

        int width = DensityUtils.screenWidth;
        int height = DensityUtils.screenWidth;

        // Height follows the media's height-to-width ratio, capped at the width so a cover is
        // never taller than square. On a 1080px screen, a 1920x1080 video gives 1080*1080/1920 =
        // 607. A 1080x1920 one gives 1920, which is capped to 1080. Unknown sizes keep a square.
        if (media.width > 0 && media.height > 0) {
            height = (int) (1f * media.height * width / media.width);
            height = Math.min(width, height);
        }

        // New RelativeLayout params replace the old ones, so the view is expected to sit inside a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        imageView.setLayoutParams(params);
        imageView.setVisibility(View.VISIBLE);

        // A surface picture, when set, overrides the media URI. URLs starting with http go to the
        // Fresco view's setImageURI; anything else is loaded through Glide.
        if (media.surface == null || TextUtils.isEmpty(media.surface.getUrl())) {
            imageView.setImageURI(uri);
        } else {
            String pic = media.surface.getUrl();
            if (pic.startsWith("http")) {
                imageView.setImageURI(pic);
            } else {
                loadGlideImage(imageView, pic);
            }
        }
    }

    /**
     * Loads pic as a bitmap through Glide at 0.8 of the target size, center-cropped, with a
     * placeholder. DiskCacheStrategy.ALL caches both the source and the transformed result. Empty
     * input returns early and leaves the view unchanged.
     */
    public static void loadGlideImage(ImageView imageView, String pic) {
        if (TextUtils.isEmpty(pic)) {
            return;
        }

        RequestOptions options = new RequestOptions().sizeMultiplier(0.8f).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.img_placeholder_default);
        Glide.with(imageView.getContext()).asBitmap().load(pic).apply(options).into(imageView);
    }

    /**
     * Uses the same URI fallback as setVideoCover, loaded through ImageBindingUtils without
     * resizing the view.
     */
    @BindingAdapter("listVideoCover")
    public static void setListVideoCover(ImageView imageView, MaltMediaMO media) {
        if (media == null) {
            imageView.setVisibility(View.GONE);
            return;
        }

        String uri = media.getDisplayUri();
        if (TextUtils.isEmpty(uri)) {
            uri = media.getCutPathUri();
        }

        if (TextUtils.isEmpty(uri)) {
            uri = media.getPathUri();
        }

        ImageBindingUtils.loadImage(imageView, uri);
    }

    /**
     * Identical to setListVideoCover, under a separate attribute name for ad items.
     */
    @BindingAdapter("listAdVideoCover")
    public static void setListAdVideoCover(ImageView imageView, MaltMediaMO media) {
        if (media == null) {
            imageView.setVisibility(View.GONE);
            return;
        }

        String uri = media.getDisplayUri();
        if (TextUtils.isEmpty(uri)) {
            uri = media.getCutPathUri();
        }

        if (TextUtils.isEmpty(uri)) {
            uri = media.getPathUri();
        }

        ImageBindingUtils.loadImage(imageView, uri);
    }

    /**
     * true shows the mute icon and false the voice icon; both drawables are loaded through
     * AppCompatResources.
     */
    @BindingAdapter("videoVoice")
    public static void setVideoVoiceIcon(ImageView imageView, boolean enable) {
        if (enable) {
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_mute1));
        } else {
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_voice));
        }
    }

    @BindingAdapter("mediaPlay")
    public static void setMediaPlayIcon(ImageView imageView, boolean started) {
        if (started) {
            imageView.setImageResource(R.drawable.ic_media_pause);
        } else {
            imageView.setImageResource(R.drawable.ic_media_play);
        }
    }

    /**
     * Type codes 13, 0 and 1 each pick an icon and show the view. Code 2, any other code and a
     * null model hide it.
     */
    @BindingAdapter("feedVisible")
    public static void setFeedVisibleIcon(ImageView v, VisibleMO mo) {
        if (mo == null) {
            v.setVisibility(View.GONE);
            return;
        }

        switch (mo.type) {
            case 13:
                v.setImageResource(R.drawable.ic_punch_4_class);
                v.setVisibility(View.VISIBLE);
                break;
            case 0:
                v.setImageResource(R.drawable.ic_m_group);
                v.setVisibility(View.VISIBLE);
                break;
            case 1:
                v.setImageResource(R.drawable.ic_feed_visible);
                v.setVisibility(View.VISIBLE);
                break;
            case 2:
                v.setVisibility(View.GONE);
                break;
            default:
                v.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Whole-class visibility shows a fixed label. Otherwise the first baby's nickname gets the
     * exclusive suffix. If that baby has no nickname the text is left unchanged, and a null model
     * clears it.
     */
    @BindingAdapter("feedVisible4B")
    public static void setFeedVisibleLabel(TextView textView, VisibleMO mo) {
        if (mo == null) {
            textView.setText("");
            return;
        }

        if (mo.type == VisibleEnum.VISIBLE_CLASSES.code) {
            textView.setText("全班可见");
        } else if (mo.babyList != null && mo.babyList.size() > 0) {
            String name = mo.babyList.get(0).nickName;
            if (!TextUtils.isEmpty(name)) {
                textView.setText(name + "专享");
            }
        } else {
            textView.setText("");
        }
    }


    /**
     * Maps mo.status to a status string. For status 1, only the feed whose localId equals
     * FeedInfoCache.getLastSyncTime() shows as uploading; every other status-1 feed shows as
     * waiting. Unlisted codes leave the current text, and a null model does nothing.
     */
    @BindingAdapter("feedStatus")
    public static void setFeedStatusText(TextView textView, FeedInfo mo) {
        if (mo == null) return;
        switch (mo.status) {
            case 0:
                textView.setText(R.string.publish_complete);
                break;
            case 1:
                if (mo.localId == FeedInfoCache.getLastSyncTime()) {
                    textView.setText(R.string.publish_upload);
                } else {
                    textView.setText(R.string.publish_wait);
                }

                break;
            case 55:
                textView.setText(R.string.publish_upload);
                break;
            case 66:
                textView.setText(R.string.publish_timeout);
                break;
            case 67:
                textView.setText(R.string.publish_file_no_fount);
                break;
            case 68:
                textView.setText(R.string.publish_feed_invalid);
                break;
            case 69:
                textView.setText(R.string.publish_feed_data_error);
                break;
            case 99:
                textView.setText(R.string.publish_error);
                break;
            case 6668:
                textView.setText(R.string.publish_server_error);
                break;
            case 6669:
                textView.setText("服务端动态发布失败");
                break;
            default:
                break;
        }
    }

    /**
     * Joins up to three counts, in the order browse, comments, praises, with " · " and skips any
     * that are zero. For 12 browses, no comments and 3 praises the text is "12次浏览 · 3次赞". With
     * every count at zero the view hides.
     */
    @BindingAdapter("setArticleBrowseCount")
    public static void setBrowseCountText(TextView textView, FeedInfo feedInfo) {
        if (textView == null) return;
        if (feedInfo == null || !feedInfo.isValid()) {
            textView.setVisibility(View.GONE);
            return;
        }
        String stats = "";
        if (feedInfo.feedStatics != null && feedInfo.feedStatics.getBrowseCount() > 0) {
            stats = feedInfo.feedStatics.getBrowseCount() + "次浏览";
        }
        if (feedInfo.commentList != null && feedInfo.commentList.size() > 0) {
            if (TextUtils.isEmpty(stats)) {
                stats += feedInfo.commentList.size() + "条评论";
            } else {
                stats += " · " + feedInfo.commentList.size() + "条评论";
            }
        }
        if (feedInfo.praiseList != null && feedInfo.praiseList.size() > 0) {
            if (TextUtils.isEmpty(stats)) {
                stats += feedInfo.praiseList.size() + "次赞";
            } else {
                stats += " · " + feedInfo.praiseList.size() + "次赞";
            }
        }
        textView.setText(stats);
        if (TextUtils.isEmpty(stats)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds a feed card's sub-line from several optional parts. In order: a baby code for goal
     * feeds, the publisher unless an organization announced the feed, a publish or shooting time,
     * then the praise, comment and browse counts. The view model itself must be non-null, since
     * only its fields are checked.
     */
    @BindingAdapter("publisherAndTime")
    public static void setPublisherAndTime(TextView view, FeedInfoViewModel itemViewModel) {
        if (view == null) return;
        if (itemViewModel.feedInfo == null
                || itemViewModel.feedInfo.publisher == null
                || !itemViewModel.feedInfo.isValid()) {
            view.setVisibility(View.GONE);
            return;
        }
        String subName = "";
        if (itemViewModel.feedInfo.isGoalBiz()) {
            if (!TextUtils.isEmpty(itemViewModel.feedInfo.getBabyCode())) {
                subName += itemViewModel.feedInfo.getBabyCode() + " · ";
            }
        }
        if (!itemViewModel.feedInfo.isOrgAnnouncer()) {
            String publisher = NameFormatter.withRelation(itemViewModel.feedInfo.publisher.name, itemViewModel.feedInfo.publisher.relationName);
            if (!TextUtils.isEmpty(publisher)) {
                // A non-empty publisher name follows the baby code prefix set above.
                subName += publisher + " · ";
            }
        }

        // Selected cards show the publish time in the special state and the record time in the
        // normal state; a selected card in neither state gets no time. Unselected cards always
        // show the publish time. Example: a selected goal feed in normal state, with code A1,
        // publisher name P and 2 praises, reads "A1 · P · <time>拍摄 · 2次赞".
        if (itemViewModel.selected) {
            if (itemViewModel.isSpecialState()) {
                subName += FeedDateFormatter.formatTime(view.getContext(), itemViewModel.feedInfo.createTime) + "发布";
            } else if (itemViewModel.isNormalState()) {
                subName += FeedDateFormatter.formatTime(view.getContext(), itemViewModel.feedInfo.recordTime) + "拍摄";
            }
        } else {
            subName += FeedDateFormatter.formatTime(view.getContext(), itemViewModel.feedInfo.createTime) + "发布";
        }

        // Each count is appended, with a leading " · ", only when it is above zero.
        if (itemViewModel.feedInfo.praiseList != null && itemViewModel.feedInfo.praiseList.size() > 0) {
            subName += " · " + itemViewModel.feedInfo.praiseList.size() + "次赞";
        }
        if (itemViewModel.feedInfo.commentList != null && itemViewModel.feedInfo.commentList.size() > 0) {
            subName += " · " + "共" + itemViewModel.feedInfo.commentList.size() + "条评论";
        }
        if (itemViewModel.feedInfo.feedStatics != null && itemViewModel.feedInfo.feedStatics.getBrowseCount() > 0) {
            subName += " · " + itemViewModel.feedInfo.feedStatics.getBrowseCount() + "次浏览";
        }
        view.setText(subName);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * The view model must be non-null; isPunchFinished alone picks the finished or unfinished
     * icon.
     */
    @BindingAdapter("targetPunchType")
    public static void setTargetPunchIcon(ImageView view, FeedInfoViewModel itemViewModel) {
        if (view == null) return;
        if (itemViewModel.isPunchFinished()) {
            view.setImageResource(R.mipmap.icon_target_punch_finish);
        } else {
            view.setImageResource(R.mipmap.icon_target_punch_no_finish);
        }
    }

    /**
     * punchTarget takes precedence over targetRecord. Times are epoch milliseconds, and a value of
     * 0 or less means no time. The text is "user · time" when both parts exist, otherwise
     * whichever part exists. With neither model, or with both parts empty, the view hides.
     */
    @BindingAdapter("targetPunchTime")
    public static void setTargetPunchTime(TextView view, FeedInfoViewModel itemViewModel) {
        if (view == null) return;
        String text = "";
        String punchTime, punchUser;
        if (itemViewModel.punchTarget != null) {
            punchTime = "";
            if (itemViewModel.punchTarget.punchTime > 0) {
                punchTime = FeedDateFormatter.formatTime(view.getContext(), new Date(itemViewModel.punchTarget.punchTime));
            }
            if (!TextUtils.isEmpty(itemViewModel.punchTarget.punchUserText) && !TextUtils.isEmpty(punchTime)) {
                text = itemViewModel.punchTarget.punchUserText + " · " + punchTime;
            } else if (TextUtils.isEmpty(itemViewModel.punchTarget.punchUserText)) {
                text = punchTime;
            } else if (TextUtils.isEmpty(punchTime)) {
                text = itemViewModel.punchTarget.punchUserText;
            }
        } else if (itemViewModel.targetRecord != null) {
            punchTime = "";

            // Unlike the punchTarget branch, the user part here is built from the nickname and the
            // baby relation.
            punchUser = NameFormatter.withRelation(itemViewModel.targetRecord.userNickName, itemViewModel.targetRecord.babyRelation);
            if (itemViewModel.targetRecord.punchTime > 0) {
                punchTime = FeedDateFormatter.formatTime(view.getContext(), new Date(itemViewModel.targetRecord.punchTime));
            }

            if (!TextUtils.isEmpty(punchUser) && !TextUtils.isEmpty(punchTime)) {
                text = punchUser + " · " + punchTime;
            } else {
                if (TextUtils.isEmpty(punchUser)) {
                    text = punchTime;
                } else if (TextUtils.isEmpty(punchTime)) {
                    text = punchUser;
                }
            }
        }

        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * This FeedInfoViewModel overload of publishTime appends the publish suffix and hides the view
     * when the model holds no feed. The view model itself must be non-null.
     */
    @BindingAdapter("publishTime")
    public static void setPublishTimeFromModel(TextView view, FeedInfoViewModel itemViewModel) {
        if (itemViewModel.feedInfo != null) {
            view.setText(FeedDateFormatter.formatTime(view.getContext(), itemViewModel.feedInfo.createTime) + "发布");
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    /**
     * The MOM and DAD codes, or an empty relation, show the generic "other" string. Any other code
     * shows the relation text.
     */
    @BindingAdapter({"babyRelationCode", "babyRelation"})
    public static void setBabyRelation(TextView textView, String babyRelationCode, String babyRelation) {
        if ("MOM".equals(babyRelationCode) || "DAD".equals(babyRelationCode) || TextUtils.isEmpty(babyRelation)) {
            textView.setText(R.string.add_baby_step_2_other);
        } else {
            textView.setText(babyRelation);
        }
    }

    /**
     * Parses a timestamp with milliseconds and a numeric zone offset, then shows only the day as
     * yyyy-MM-dd. Text that does not match the pattern clears the view.
     */
    @BindingAdapter("babyBirthday")
    public static void setBabyBirthday(TextView textView, String birthday) {
        Date date = DateUtils2.parse(birthday, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        if (date != null) {
            textView.setText(DateUtils2.formatWithPattern(date, "yyyy-MM-dd"));
        } else {
            textView.setText("");
        }
    }

    /**
     * Uses the same parsing as babyBirthday, then shows "constellation · zodiac animal" computed
     * from one Calendar.
     */
    @BindingAdapter("babyLunarYear")
    public static void setBabyLunarYear(TextView textView, String birthday) {
        Date date = DateUtils2.parse(birthday, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        if (date != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            String constellation = ZodiacUtils.getConstellation(cal);
            String zodiac = ZodiacUtils.getZodiacAnimal(cal);
            textView.setText(constellation + " · " + zodiac);
        } else {
            textView.setText("");
        }
    }

    /**
     * Both string resources take the visit count. The recent-time resource also takes the
     * formatted recentTime and is used only when that time is set. A null teacher leaves the text
     * unchanged.
     */
    @BindingAdapter("teacherRecentTime")
    public static void setTeacherRecentTime(TextView textView, TeacherMO teacherMO) {
        if (teacherMO == null) return;
        if (teacherMO.recentTime != null) {
            textView.setText(textView.getContext().getString(R.string.teacher_grade_recent_time, teacherMO.visit, FeedDateFormatter.formatRecentTime(textView.getContext(), teacherMO.recentTime)));
        } else {
            textView.setText(textView.getContext().getString(R.string.teacher_grade_visit_times, teacherMO.visit));
        }
    }

    /**
     * GradeBabyMO overload of teacherRecentTime, using the same two formats and the same null
     * handling.
     */
    @BindingAdapter("teacherRecentTime")
    public static void setGradeBabyRecentTime(TextView textView, GradeBabyMO babyMO) {
        if (babyMO == null) return;
        if (babyMO.recentTime != null) {
            textView.setText(textView.getContext().getString(R.string.teacher_grade_recent_time, babyMO.visit, FeedDateFormatter.formatRecentTime(textView.getContext(), babyMO.recentTime)));
        } else {
            textView.setText(textView.getContext().getString(R.string.teacher_grade_visit_times, babyMO.visit));
        }
    }

    /**
     * The value is multiplied by 1000 before formatting, so 75 is passed as 75000. Zero or
     * negative clears the text.
     */
    @BindingAdapter("videoDuration")
    public static void setVideoDuration(TextView textView, long duration) {
        if (duration > 0) {
            textView.setText(DateUtils.formatDurationTime(duration * 1000));
        } else {
            textView.setText("");
        }
    }

    /**
     * Binds the description with its stored expand state. The listener keeps mo.isExpand in step
     * with the view, so a later bind of the same FeedInfo reopens it as the user left it. Feedback
     * feeds never toggle: any expand change opens their comments instead. Every change, feedback
     * or not, is tracked with the feed's position.
     */
    @BindingAdapter("moreText")
    public static void setFeedMoreText(final ExpandLayout expandLayout, final FeedInfo mo) {
        if (TextUtils.isEmpty(mo.description)) {
            expandLayout.setVisibility(View.GONE);
            return;
        }

        expandLayout.setContent(mo.description, mo.isExpand);
        expandLayout.setListener(new ExpandLayout.OnExpandChangeListener() {
            @Override
            public void onExpandChanged(boolean isExpand) {
                if (mo.isFeedbackBiz()) {
                    RouteNavigator.openFeedComments(MediaUtils.getActivity(expandLayout.getContext()), mo.feedId);
                } else if (isExpand != mo.isExpand) {
                    mo.isExpand = isExpand;
                    expandLayout.setContent(mo.description, mo.isExpand);
                }
                TrackDataManager.getInstance().trackClick(new TrackBusinessBean(mo.position, mo.feedId, "FEED", "c1fdflowdesc"));
            }
        });

        expandLayout.setVisibility(View.VISIBLE);
    }

    /**
     * TransferRecordMO overload of moreText: it toggles and stores isExpand, with no routing or
     * tracking.
     */
    @BindingAdapter("moreText")
    public static void setTransferMoreText(final ExpandLayout expandLayout, final TransferRecordMO mo) {
        if (TextUtils.isEmpty(mo.description)) {
            expandLayout.setVisibility(View.GONE);
            return;
        }

        expandLayout.setContent(mo.description, mo.isExpand);
        expandLayout.setListener(new ExpandLayout.OnExpandChangeListener() {
            @Override
            public void onExpandChanged(boolean isExpand) {
                if (isExpand != mo.isExpand) {
                    mo.isExpand = isExpand;
                    expandLayout.setContent(mo.description, mo.isExpand);
                }
            }
        });

        expandLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The badge shows only when lastUpdateTime parses and its epoch milliseconds exceed
     * AppSdk.getLastPublishTime(). Empty or unparsable input hides it.
     */
    @BindingAdapter("photoNew")
    public static void setPhotoNewBadge(TextView textView, String lastUpdateTime) {
        if (TextUtils.isEmpty(lastUpdateTime)) {
            textView.setVisibility(View.GONE);
        } else {
            Date date = DateUtils2.parse(lastUpdateTime, PictureDateUtils.DATE_TIME_FORMAT);
            if (date != null) {
                if (date.getTime() > AppSdk.getLastPublishTime()) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one GradeViewModel row per grade, with a single divider decoration that replaces any
     * earlier ones. Tapping a row opens the grade manager route with the grade id as a long. A
     * null container or an empty grade list hides the list.
     */
    @BindingAdapter("gradeListOfSchool")
    public static void setSchoolGradeList(final RecyclerView list, final SchoolAndGradeData schoolAndGrade) {
        List<GradeMO> grades = schoolAndGrade != null ? schoolAndGrade.gradeList : null;
        if (grades == null || grades.size() == 0) {
            list.setVisibility(View.GONE);
            return;
        }

        final Context context = list.getContext();
        list.setLayoutManager(LayoutManagerFactory.create().build(list.getContext()));
        list.setNestedScrollingEnabled(false);
        removeDividers(list);
        list.addItemDecoration(new DividerItemDecoration2(context, R.drawable.rv_item_divider, true, false));

        BaseWrapperRecyclerAdapter<GradeViewModel> adapter = new BaseWrapperRecyclerAdapter<GradeViewModel>() {
        };

        for (GradeMO g : grades) {
            adapter.add(new GradeViewModel(g));
        }

        adapter.setOnClickPresenter(new OnClickPresenter() {
            @Override
            public void onClick(View view, AdapterItem item) {
                onGradeItemClick(view, (GradeViewModel) item);
            }

            public void onGradeItemClick(View view, GradeViewModel itemViewModel) {
                ARouter.getInstance().build("/school/gradeManager")
                        .withLong("gradeId", itemViewModel.grade.id)
                        .navigation(context);
            }
        });

        list.setAdapter(adapter);
        list.setVisibility(View.VISIBLE);
    }


    /**
     * Attribute order matches the parameters: babyId goes to babyId and gradeListOfBaby to grades.
     * Every row gets the same babyId. Taps open the grade manager with the grade's own id, as in
     * setSchoolGradeList.
     */
    @BindingAdapter({"babyId", "gradeListOfBaby"})
    public static void setBabyGradeList(final RecyclerView list, final long babyId, final List<GradeInfo> grades) {
        if (grades == null || grades.size() == 0) {
            list.setVisibility(View.GONE);
            return;
        }

        final Context context = list.getContext();
        list.setLayoutManager(LayoutManagerFactory.create().build(list.getContext()));
        list.setNestedScrollingEnabled(false);
        removeDividers(list);
        list.addItemDecoration(new DividerItemDecoration2(context, R.drawable.rv_item_divider, true, false));

        BaseWrapperRecyclerAdapter<GradeInfoViewModel> adapter = new BaseWrapperRecyclerAdapter<GradeInfoViewModel>() {
        };

        for (GradeInfo g : grades) {
            adapter.add(new GradeInfoViewModel(babyId, g));
        }

        adapter.setOnClickPresenter(new OnClickPresenter() {
            @Override
            public void onClick(View view, AdapterItem item) {
                onGradeInfoItemClick(view, (GradeInfoViewModel) item);
            }

            public void onGradeInfoItemClick(View view, GradeInfoViewModel itemViewModel) {
                ARouter.getInstance().build("/school/gradeManager")
                        .withLong("gradeId", itemViewModel.gradeInfo.id)
                        .navigation(context);
            }
        });

        list.setAdapter(adapter);
        list.setVisibility(View.VISIBLE);
    }

    /**
     * The two-count string is used when newDynamics is positive, otherwise the students-only
     * string. mo must not be null.
     */
    @BindingAdapter("gradeLabel")
    public static void setGradeLabel(TextView label, GradeMO mo) {
        if (mo.newDynamics > 0) {
            label.setText(label.getContext().getString(R.string.teacher_grade_baby_and_feed_count, mo.students, mo.newDynamics));
        } else {
            label.setText(label.getContext().getString(R.string.teacher_grade_feed_count, mo.students));
        }
    }

    /**
     * Shows the item count as text, or the default praise label for a null or empty list.
     */
    @BindingAdapter("praiseLabel")
    public static void setPraiseCount(TextView textView, List<?> items) {
        if (items != null && items.size() > 0) {
            textView.setText(items.size() + "");
        } else {
            textView.setText(R.string.feed_praise);
        }
    }

    /**
     * The Integer may be null; null, zero or a negative value hides the bar.
     */
    @BindingAdapter("punchStarBar")
    public static void setPunchStars(StarBar starBar, Integer stars) {
        if (stars != null && stars > 0) {
            starBar.setStarMark(stars);
            starBar.setVisibility(View.VISIBLE);
        } else {
            starBar.setVisibility(View.GONE);
        }
    }

    /**
     * initBanner sizes through layoutBannerPadded, initBannerPadded through layoutBannerMargined,
     * and initBannerMargined through layoutBanner. Of the three layout helpers, only
     * layoutBannerMargined adds vertical margins. All three entry points pass 14 as the extra
     * height.
     */
    public static void initBanner(final Banner banner, final List<MineBannerMO> bannerList, int marginDp) {
        layoutBannerPadded(banner, bannerList, marginDp, 14);
    }

    public static void initBannerPadded(final Banner banner, final List<MineBannerMO> bannerList, int marginDp) {
        layoutBannerMargined(banner, bannerList, marginDp, 14);
    }
    public static void initBannerMargined(final Banner banner, final List<MineBannerMO> bannerList, int marginDp) {
        layoutBanner(banner, bannerList, marginDp, 14);
    }

    /**
     * Width is the screen width minus marginDp on each side. Height is that width divided by the
     * first banner's ratio from ratioOrDefault (default 5), rounded, plus textHeight added as raw
     * pixels. With a 1080px screen, density 3, marginDp 16 and ratio 5: width = 1080 - 96 = 984,
     * height = 984 / 5 + 0.5 truncated to 197, plus 14 gives 211.
     */
    public static void layoutBanner(final Banner banner, final List<MineBannerMO> bannerList, int marginDp, int textHeight) {
        if (banner == null) return;

        if (bannerList != null && bannerList.size() > 0) {
            double best_aspect = 5d;
            MineBannerMO config = bannerList.get(0);
            best_aspect = UriUtils.ratioOrDefault(config.imgWidth, config.imgHeight, best_aspect);

            int textH = textHeight;
            int mWidth = DensityUtils.screenWidth - DensityUtils.dip2px(banner.getContext(), marginDp * 2);
            int mHeight = (int) (mWidth / best_aspect + 0.5f);
            LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            bannerParams.height = mHeight + textH;
            banner.setLayoutParams(bannerParams);

            banner.setVisibility(View.VISIBLE);
            loadBannerImages(banner, bannerList);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Same sizing as layoutBanner, line for line.
     */
    public static void layoutBannerPadded(final Banner banner, final List<MineBannerMO> bannerList, int marginDp, int textHeight) {
        if (banner == null) return;

        if (bannerList != null && bannerList.size() > 0) {
            double best_aspect = 5d;
            MineBannerMO config = bannerList.get(0);
            best_aspect = UriUtils.ratioOrDefault(config.imgWidth, config.imgHeight, best_aspect);

            int textH = textHeight;
            int mWidth = DensityUtils.screenWidth - DensityUtils.dip2px(banner.getContext(), marginDp * 2);
            int mHeight = (int) (mWidth / best_aspect + 0.5f);
            LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            bannerParams.height = mHeight + textH;
            banner.setLayoutParams(bannerParams);

            banner.setVisibility(View.VISIBLE);
            loadBannerImages(banner, bannerList);
        } else {
            banner.setVisibility(View.GONE);
        }
    }
    /**
     * Same sizing as layoutBanner, plus 8dp top and bottom margins.
     */
    public static void layoutBannerMargined(final Banner banner, final List<MineBannerMO> bannerList, int marginDp, int textHeight) {
        if (banner == null) return;

        if (bannerList != null && bannerList.size() > 0) {
            double best_aspect = 5d;
            MineBannerMO config = bannerList.get(0);
            best_aspect = UriUtils.ratioOrDefault(config.imgWidth, config.imgHeight, best_aspect);

            int textH = textHeight;
            int mWidth = DensityUtils.screenWidth - DensityUtils.dip2px(banner.getContext(), marginDp * 2);
            int mHeight = (int) (mWidth / best_aspect + 0.5f);
            LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            bannerParams.topMargin = DensityUtils.dp2px(banner.getContext(), 8.0F);
            bannerParams.bottomMargin = DensityUtils.dp2px(banner.getContext(), 8.0F);
            bannerParams.height = mHeight + textH;
            banner.setLayoutParams(bannerParams);

            banner.setVisibility(View.VISIBLE);
            loadBannerImages(banner, bannerList);
        } else {
            banner.setVisibility(View.GONE);
        }
    }


    /**
     * Wires a Banner to bannerList: the image loader, autoplay delay, page exposure reporting and
     * click handling. It then either refreshes the banner or starts it. bannerList is shared with
     * the loader's removal callback and the listeners, so removals change the caller's list too.
     */
    public static void loadBannerImages(final Banner banner, final List<MineBannerMO> bannerList) {
        // Exposure for the first banner is tracked here, at bind time; later pages are reported
        // from onPageSelected.
        if (null != bannerList && bannerList.size() > 0) {
            Type type = new TypeToken<Map<String, Object>>() {}.getType();
            Map<String, Object> map = (Map<String, Object>) GsonUtils.fromJson(bannerList.get(0).appStatisticsUpload, type);
            TrackDataManager.getInstance().trackExposure(new TrackBusinessBean(0, bannerList.get(0).bannerId, "BANNER", "c1banner", map));
            banner.setVisibility(View.VISIBLE);
        }
        // When an ad banner is closed, its item is removed from this same list. The banner hides
        // once the list is empty; otherwise it is refreshed with the remaining items.
        banner.setImageLoader(new BannerImageLoader(new BannerImageLoader.BannerDeleteListener() {
            @Override
            public void onBannerRemoved(MineBannerMO bannerMO) {
                if (bannerList != null) {
                    bannerList.remove(bannerMO);
                    if (bannerList.size() == 0) {
                        banner.setVisibility(View.GONE);
                    } else {
                        banner.update(bannerList);
                    }
                }

            }
        }));

        // Autoplay interval between pages, in milliseconds.
        banner.setDelayTime(3200);

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                Logger2.debug("MyBindingAdapter", "position=" + position);
                // isVaildChange decides whether this selection counts. When it does, the current
                // time is stored in banner.lastPageChangedTime before reporting.
                boolean vaildChange = banner.isVaildChange();
                if (vaildChange){
                    banner.lastPageChangedTime = System.currentTimeMillis();
                }
                // 仅在 banner 可见且为有效切换时上报曝光
                if (isViewOnScreen(banner) && vaildChange) {
                    // Reporting runs in a background task. Pages are skipped when the user is
                    // logged out or the item is an ad. Otherwise one marketing exposure is
                    // uploaded, and the same statistics JSON, parsed to a map, goes to
                    // TrackDataManager.
                    RxSchedulers.execute(new BackgroundTask() {
                        @Override
                        public void onTask() throws Exception {
                             if (null == bannerList || null == bannerList.get(position) || !AppSdk.isUserLoggedIn()||bannerList.get(position).isRhAd())
                                return;

                            List<StatisticsInfo> infoList = new ArrayList<>();
                            infoList.add(StatisticsBuffer.create(StatisticsBuffer.marketingExposureAction, StatisticsBuffer.marketingType, bannerList.get(position).appStatisticsUpload));
                            MaltApi.uploadStatistics(new StatisticsData(infoList));

                            Type type = new TypeToken<Map<String, Object>>() {}.getType();
                            Map<String, Object> map = (Map<String, Object>) GsonUtils.fromJson(bannerList.get(position).appStatisticsUpload, type);
                            TrackDataManager.getInstance().trackExposure(new TrackBusinessBean(position,bannerList.get(position).bannerId, "BANNER", "c1banner",map));

                            Log.e("MyBindingAdapter", "banner.is==" + bannerList.get(position).location + "bannerId:"+bannerList.get(position).bannerId);
                        }

                        @Override
                        public void onDone() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(final int position) {
                // Clicks outside the list, or on items without a jumpUrl, do nothing. The
                // statistics upload and tracking are queued in the background, and the URL opens
                // immediately without waiting for them.
                if (position < 0 || position >= bannerList.size()) {
                    return;
                }
                final MineBannerMO bannerMO = bannerList.get(position);
                if (bannerMO == null || TextUtils.isEmpty(bannerMO.jumpUrl)) {
                    return;
                }
                // 在后台上报点击统计
                RxSchedulers.execute(new BackgroundTask() {
                    @Override
                    public void onTask() throws Exception {
                        List<StatisticsInfo> infoList = new ArrayList<>();
                        infoList.add(StatisticsBuffer.create(StatisticsBuffer.marketingClickAction, StatisticsBuffer.marketingType, bannerMO.appStatisticsUpload));
                        MaltApi.uploadStatistics(new StatisticsData(infoList));

                        Type type = new TypeToken<Map<String, Object>>() {}.getType();
                        Map<String, Object> map = (Map<String, Object>) GsonUtils.fromJson(bannerList.get(position).appStatisticsUpload, type);
                        TrackDataManager.getInstance().trackClick(new TrackBusinessBean(position,bannerList.get(position).bannerId, "BANNER", "c1banner",map));
                    }

                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });


                RouteUtils.openUrl(banner.getContext(), bannerMO.jumpUrl);
            }
        });

        // A banner that already holds image URLs is refreshed with update. On the first call, the
        // images are set and autoplay starts.
        if (null != banner.getImageUrls() && banner.getImageUrls().size() > 0) {
            banner.update(bannerList);
        } else {
            banner.setImages(bannerList);
            banner.start();
        }
    }

    /**
     * Counts a view as on screen when its top edge is below the window's top. A y of 0 or less,
     * including a view scrolled above the window, returns false. The bottom edge and the view's
     * visibility are not checked.
     */
    public static boolean isViewOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1] > 0;
    }

    /**
     * Banner image loader that renders each page as a CommonBannerView. Ad items get a close
     * callback that reports the item to the BannerDeleteListener, and other items are shown from
     * toSupportImage. Paths that are not MineBannerMO are left unbound.
     */
    public static class BannerImageLoader implements ImageLoaderInterface {
        public interface BannerDeleteListener {
            void onBannerRemoved(MineBannerMO bannerMO);
        }

        private BannerDeleteListener listener;
        public BannerImageLoader(BannerDeleteListener listener) { this.listener = listener; }

        @Override
        public View createImageView(Context context) {
            return createBannerView(context);
        }

        /**
         * The view passed in is the one createImageView returned, so the cast to CommonBannerView
         * holds.
         */
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            bindBanner(context, path, (CommonBannerView) imageView);
        }

        public void bindBanner(Context context, Object path, CommonBannerView view) {
            if (path instanceof MineBannerMO) {
                final MineBannerMO banner = (MineBannerMO) path;
                if (banner.isRhAd()) {
                    view.bindAdData(banner, new BannerAdView.CloseCallback() {
                        @Override
                        public void onClose() {
                            if (listener != null) {
                                listener.onBannerRemoved(banner);
                            }
                        }
                    });
                } else {
                    view.setNormalData(banner.toSupportImage());
                }
            }
        }

        public CommonBannerView createBannerView(Context context) {
            return new CommonBannerView(context);
        }
    }

    /**
     * Media are shown as MaltMediaViewModel items in the layout from
     * LayoutManagerFactory.create(4). A tap opens the full-screen viewer with only the image and
     * video items, converted to FeedPhotoMO. The tapped item's index in the adapter list is passed
     * as position.
     */
    @BindingAdapter("fourGridImages")
    public static void setFourGridImages(RecyclerView list, final List<MaltMediaMO> medias) {
        if (medias == null || medias.size() == 0) {
            list.setVisibility(View.GONE);
            return;
        }

        list.setLayoutManager(LayoutManagerFactory.create(4).build(list.getContext()));
        list.setNestedScrollingEnabled(false);
        BaseWrapperRecyclerAdapter<MaltMediaViewModel> adapter = new BaseWrapperRecyclerAdapter<MaltMediaViewModel>() {};

        for (MaltMediaMO m : medias) {
            adapter.add(new MaltMediaViewModel(m));
        }

        adapter.setOnClickPresenter(new OnClickPresenter() {
            @Override
            public void onClick(View v, AdapterItem item) {
                onMediaItemClick(v, (MaltMediaViewModel) item);
            }

            public void onMediaItemClick(View v, MaltMediaViewModel itemViewModel) {
                List<FeedPhotoMO> photoList = new ArrayList<>();
                Bundle bundle = new Bundle();
                bundle.putInt("position", adapter.getList().indexOf(itemViewModel));
                for (MaltMediaMO mo : medias) {
                    FeedPhotoMO photoMO = MediaConverter.toFeedPhoto(mo);
                    if (photoMO.isImage() || photoMO.isVideo()) {
                        photoList.add(photoMO);
                    }
                }
                MediaFullScreenAct.start(list.getContext(), photoList, bundle);
            }
        });

        list.setAdapter(adapter);
        list.setVisibility(View.VISIBLE);
    }

    /**
     * A non-empty cycle that matches no case still shows the view, with its previous text. Null or
     * empty hides it.
     */
    @BindingAdapter("punchTypeTag")
    public static void setPunchTypeTag(TextView view, String punchCycle) {
        if (!TextUtils.isEmpty(punchCycle)) {
            /*
            0：单次（ONE）1：每天（DAY）2：每周（WEEK）
             */
            switch (punchCycle) {
                case "ONE":
                    view.setText(R.string.punch_type_once);
                    break;
                case "DAY":
                    view.setText(R.string.punch_type_day);
                    break;
                case "WEEK":
                    view.setText(R.string.punch_type_week);
                    break;
            }
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Attribute order maps punchedNum to punchCycle and number to the count. Each cycle formats
     * the count into its own string. Other non-empty cycles show the view with unchanged text.
     */
    @BindingAdapter({"punchedNum", "number"})
    public static void setPunchedNumText(TextView view, String punchCycle, int punchedNum) {
        if (!TextUtils.isEmpty(punchCycle)) {
            Context mContext = view.getContext();
            switch (punchCycle) {
                case "ONE":
                    view.setText(mContext.getString(R.string.punched_num_once, punchedNum));
                    break;
                case "DAY":
                    view.setText(mContext.getString(R.string.punched_num_day, punchedNum));
                    break;
                case "WEEK":
                    view.setText(mContext.getString(R.string.punched_num_week, punchedNum));
                    break;
            }
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Only the ONE cycle produces text. Deadlines in the current year use MM/dd and others
     * yyyy/MM/dd, followed by a space, the weekday name and the deadline suffix. Any other cycle,
     * or a null date, hides the view.
     */
    @BindingAdapter({"punchType", "punchEnd"})
    public static void setPunchEndText(TextView view, String punchCycle, Date punchEnd) {
        String punchEndText = "";
        if (!TextUtils.isEmpty(punchCycle) && punchEnd != null) {
            switch (punchCycle) {
                case "ONE":
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTime(punchEnd);
                    Calendar nowCalendar = Calendar.getInstance();
                    String format;

                    if (nowCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
                        format = "MM/dd";
                    } else {
                        format = "yyyy/MM/dd";
                    }
                    punchEndText = DateUtils2.formatWithPattern(punchEnd, format)
                            + " " + DateUtils2.weekdayName(punchEnd)
                            + "截止";
                    break;
            }
        }

        if (TextUtils.isEmpty(punchEndText)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(punchEndText);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Outside 4C, a baby feed tied to a grade gets the delete label; every other case gets the
     * edit label. Visibility depends only on isOwnerDeletable.
     */
    @BindingAdapter("normalFeedEditor")
    public static void setNormalFeedEditor(TextView view, FeedInfo feedInfo) {
        if (!AppSdk.isMalt4C() && feedInfo.isBabyWithGrade()) {
            view.setText(R.string.btn_delete);
        } else {
            view.setText(R.string.edit);
        }

        if (feedInfo.isOwnerDeletable()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Outside 4C the label is delete for baby-announced feeds and edit otherwise. In 4C the text
     * is left as the layout set it. Visibility follows isOwnerPunchFeed.
     */
    @BindingAdapter("punchEditor")
    public static void setPunchEditor(TextView view, FeedInfo feedInfo) {
        if (!AppSdk.isMalt4C()) {
            if (feedInfo.isBabyAnnouncer()) {
                view.setText(R.string.btn_delete);
            } else {
                view.setText(R.string.edit);
            }
        }

        if (feedInfo.isOwnerPunchFeed()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The label is edit outside 4C and unchanged in 4C; visibility follows isOwnerContentFeed.
     */
    @BindingAdapter("articleEditor")
    public static void setArticleEditor(TextView view, FeedInfo feedInfo) {
        if (!AppSdk.isMalt4C()) {
            if (feedInfo.isBabyAnnouncer()) {
                view.setText(R.string.edit);
            } else {
                view.setText(R.string.edit);
            }
        }

        if (feedInfo.isOwnerContentFeed()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Always hidden in 4C; elsewhere shown only for the owner's recipes.
     */
    @BindingAdapter("recipesEditor")
    public static void setRecipesEditor(TextView view, FeedInfo feedInfo) {
        view.setText(R.string.edit);

        if (!AppSdk.isMalt4C()) {
            if (feedInfo.isOwnerRecipes()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Always labeled edit; visible only for the owner's link feeds.
     */
    @BindingAdapter("linkEditor")
    public static void setLinkEditor(TextView view, FeedInfo feedInfo) {
        view.setText(R.string.edit);
        if (feedInfo.isOwnerLink()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The topic title shows only when the feed has one and showPunchTextTitle is true; every other
     * case clears the text.
     */
    @BindingAdapter({"punchTitle", "showPunchTextTitle"})
    public static void setPunchTitle(TextView view, FeedInfo mo, boolean showPunchTextTitle) {
        if (mo.hasTopicTitle() && !TextUtils.isEmpty(mo.topic.title)) {
            if (showPunchTextTitle) {
                view.setText(mo.topic.title);
            } else {
                view.setText("");
            }
        } else {
            view.setText("");
        }
    }

    /**
     * Picks the finished or unfinished target icon from isGoalFinished; null arguments are
     * ignored.
     */
    @BindingAdapter("feedTargetStatus")
    public static void setFeedTargetStatus(ImageView view, FeedInfo mo) {
        if (view == null || mo == null) return;
        if (mo.isGoalFinished()) {
            view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.mipmap.icon_target_punch_finish));
        } else {
            view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.mipmap.icon_target_punch_no_finish));
        }
    }

    /**
     * When the feed has a topic title and a punchCount, the count shows, prefixed with " | " when
     * the title is shown beside it. Otherwise the view is cleared and hidden.
     */
    @BindingAdapter({"punchCount", "showPunchTitle"})
    public static void setPunchCountText(TextView view, FeedInfo feedInfo, boolean showTopicTitle) {
        if (feedInfo.hasTopicTitle() && !TextUtils.isEmpty(feedInfo.punchCount)) {
            if (showTopicTitle) {
                view.setText(" | " + feedInfo.punchCount);
            } else {
                view.setText(feedInfo.punchCount);
            }
            view.setVisibility(View.VISIBLE);
        } else {
            view.setText("");
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Children whose plain tag is a String are kept as fixed parts of the layout, and every other
     * child is removed. Labels added here set only a keyed tag, so their plain tag is null and
     * they are removed on the next bind.
     */
    @BindingAdapter("listFeedLabels")
    public static void setListFeedLabels(final FlexboxLayout layout, FeedInfo feedInfo) {
        int count = layout.getChildCount();
        List<View> lableViews = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (!(layout.getChildAt(i).getTag() instanceof String))
                lableViews.add(layout.getChildAt(i));
        }
        for (int i = 0; i < lableViews.size(); i++)
            layout.removeView(lableViews.get(i));
        // Only labels with mIsSelected are added; views are still inflated for the others and then
        // discarded.
        if (feedInfo.labels != null && feedInfo.labels.size() > 0) {
            for (int i = 0; i < feedInfo.labels.size(); i++) {
                View v = LayoutInflater.from(layout.getContext()).inflate(R.layout.layout_feed_labels, null);
                TextView textView = v.findViewById(R.id.text);
                if (feedInfo.labels.get(i).mIsSelected) {
                    textView.setText(feedInfo.labels.get(i).text);
                    layout.addView(v);
                }
            }
        }
    }

    /**
     * Clears earlier label views the same way as setListFeedLabels, then adds every plain label
     * followed by the subject and its related subjects. Each view carries tracking data from
     * getTagAreaTrack with its type and its index within its own group. Plain labels and subjects
     * therefore both count from 0.
     */
    @BindingAdapter("feedLabels")
    public static void setFeedLabels(final FlexboxLayout layout, FeedInfo feedInfo) {
        int count = layout.getChildCount();
        List<View> lableViews = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (!(layout.getChildAt(i).getTag() instanceof String))
                lableViews.add(layout.getChildAt(i));
        }
        for (int i = 0; i < lableViews.size(); i++)
            layout.removeView(lableViews.get(i));
        if (feedInfo.labels != null && feedInfo.labels.size() > 0) {
            for (int i = 0; i < feedInfo.labels.size(); i++) {
                View v = LayoutInflater.from(layout.getContext()).inflate(R.layout.layout_feed_labels, null);
                TextView textView = v.findViewById(R.id.text);
                textView.setText(feedInfo.labels.get(i).text);
                HashMap<String, Object> extMaps = new HashMap<>();
                extMaps.put("tagType", "TAG");
                extMaps.put("tagIndex", i);
                v.setTag(TrackDataManager.TAG_STAT_KEY, feedInfo.getTagAreaTrack(extMaps));
                layout.addView(v);
            }
        }

        if (feedInfo.subject != null && !TextUtils.isEmpty(feedInfo.subject.getTitle())) {
            List<SubjectMo> labels = new ArrayList<>();
            // 按来源类型过滤：来源 1 不展示话题，来源 2 不展示打卡
            if (((feedInfo.localSourceType != 1) || !(feedInfo.subject.isTopic())) && ((feedInfo.localSourceType != 2) || !(feedInfo.subject.isPunch())))
                labels.add(feedInfo.subject);
            // Related subjects pass the same source-type filter as the main subject.
            if (feedInfo.subject.getRelatedSubjects() != null && feedInfo.subject.getRelatedSubjects().size() > 0) {
                for (int i = 0; i < feedInfo.subject.getRelatedSubjects().size(); i++) {
                    SubjectMo label = (SubjectMo) feedInfo.subject.getRelatedSubjects().get(i);
                    if (((feedInfo.localSourceType != 1) || !(label.isTopic())) && ((feedInfo.localSourceType != 2) || !(label.isPunch()))) {
                        labels.add(label);
                    }
                }
            }
            for (int i = 0; i < labels.size(); i++) {
                final SubjectMo label = labels.get(i);
                View v = LayoutInflater.from(layout.getContext()).inflate(R.layout.layout_feed_labels, null);
                TextView textView = v.findViewById(R.id.text);
                HashMap<String, Object> extMaps = new HashMap<>();
                extMaps.put("tagIndex", i);
                final Drawable drawable;
                // Punch subjects get the punch flag icon and all others the subject icon. Bounds
                // are set before setCompoundDrawables, because that method uses the drawable's
                // existing bounds.
                if (label.isPunch()) {
                    drawable = layout.getResources().getDrawable(R.mipmap.icon_punch_title_flag);
                    extMaps.put("tagType", "SUBJECT_PUNCH");
                } else {
                    drawable = layout.getResources().getDrawable(R.mipmap.icon_feed_lable_subject);
                    extMaps.put("tagType", "SUBJECT_NORMAL");
                }
                v.setTag(TrackDataManager.TAG_STAT_KEY, feedInfo.getTagAreaTrack(extMaps));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setText(label.getTitle());
                layout.addView(v);
                // A click is tracked first, then opens the punch or topic screen. A subject that
                // is neither is only tracked.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackDataManager.getInstance().trackClickView(v);
                        if (label.isPunch())
                            RouteNavigator.openTopicPunch(layout.getContext(), label.getSubjectId());
                        else if (label.isTopic())
                            RouteNavigator.openTopicDetail(layout.getContext(), label.getSubjectId());
                    }
                });
            }
        }


    }

    /**
     * Shows the same labels as setFeedLabels with the full-screen layout and icons, but without
     * the source-type filter. It removes no existing children first, so each call adds to whatever
     * the layout already holds.
     */
    @BindingAdapter("fullFeedLabels")
    public static void setFullFeedLabels(final FlexboxLayout layout, FeedInfo feedInfo) {
        if (feedInfo.labels != null && feedInfo.labels.size() > 0) {
            for (int i = 0; i < feedInfo.labels.size(); i++) {
                View v = LayoutInflater.from(layout.getContext()).inflate(R.layout.layout_full_feed_labels, null);
                TextView textView = v.findViewById(R.id.text);
                textView.setText(feedInfo.labels.get(i).text);
                HashMap<String, Object> extMaps = new HashMap<>();
                extMaps.put("tagType", "TAG");
                extMaps.put("tagIndex", i);
                v.setTag(TrackDataManager.TAG_STAT_KEY, feedInfo.getTagAreaTrack(extMaps));
                layout.addView(v);

            }
        }
        if (feedInfo.subject != null && !TextUtils.isEmpty(feedInfo.subject.getTitle())) {
            List<SubjectMo> labels = new ArrayList<>();
            labels.add(feedInfo.subject);
            if (feedInfo.subject.getRelatedSubjects() != null && feedInfo.subject.getRelatedSubjects().size() > 0) {
                labels.addAll(feedInfo.subject.getRelatedSubjects());
            }
            for (int i = 0; i < labels.size(); i++) {
                final SubjectMo label = labels.get(i);
                View v = LayoutInflater.from(layout.getContext()).inflate(R.layout.layout_full_feed_labels, null);
                TextView textView = v.findViewById(R.id.text);
                HashMap<String, Object> extMaps = new HashMap<>();
                extMaps.put("tagIndex", i);
                final Drawable drawable;
                if (label.isPunch()) {
                    drawable = layout.getResources().getDrawable(R.mipmap.icon_full_punch_flag);
                    extMaps.put("tagType", "SUBJECT_PUNCH");
                } else {
                    extMaps.put("tagType", "SUBJECT_NORMAL");
                    drawable = layout.getResources().getDrawable(R.mipmap.icon_full_lable_subject);
                }

                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setText(label.getTitle());
                layout.addView(v);
                // Here the tracking tag is set after addView, but still before any click can reach
                // the listener.
                v.setTag(TrackDataManager.TAG_STAT_KEY, feedInfo.getTagAreaTrack(extMaps));
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackDataManager.getInstance().trackClickView(v);
                        if (label.isPunch())
                            RouteNavigator.openTopicPunch(layout.getContext(), label.getSubjectId());
                        else if (label.isTopic())
                            RouteNavigator.openTopicDetail(layout.getContext(), label.getSubjectId());
                    }
                });
            }
        }
    }

    /**
     * Keeps the fixed String-tagged children and rebuilds the rest from topic subjects only: the
     * main subject and any related subjects that are topics. At most four labels are added, since
     * the loop stops after index 3. No tracking tags are set.
     */
    @BindingAdapter("recommendFeedLabels")
    public static void setRecommendFeedLabels(final FlexboxLayout layout, FeedInfo feedInfo) {
        int count = layout.getChildCount();
        List<View> lableViews = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (!(layout.getChildAt(i).getTag() instanceof String))
                lableViews.add(layout.getChildAt(i));
        }
        for (int i = 0; i < lableViews.size(); i++)
            layout.removeView(lableViews.get(i));

        if (feedInfo.subject != null && !TextUtils.isEmpty(feedInfo.subject.getTitle())) {
            List<SubjectMo> labels = new ArrayList<>();
            if (feedInfo.subject.isTopic()) {
                labels.add(feedInfo.subject);
            }
            if (feedInfo.subject.getRelatedSubjects() != null && feedInfo.subject.getRelatedSubjects().size() > 0) {
                for (int i = 0; i < feedInfo.subject.getRelatedSubjects().size(); i++) {
                    SubjectMo label = (SubjectMo) feedInfo.subject.getRelatedSubjects().get(i);
                    if (label.isTopic()) {
                        labels.add(label);
                    }
                }
            }

            for (int i = 0; i < labels.size(); i++) {
                final SubjectMo label = labels.get(i);
                View v = LayoutInflater.from(layout.getContext()).inflate(R.layout.layout_recommend_feed_labels, null);
                TextView textView = v.findViewById(R.id.text);
                ImageView imageView = v.findViewById(R.id.image);
                if (label.isPunch()) {
                    imageView.setImageResource(R.mipmap.icon_full_punch_flag);

                } else {
                    imageView.setImageResource(R.mipmap.icon_full_lable_subject);
                }
                textView.setText(label.getTitle());
                layout.addView(v);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (label.isPunch())
                            RouteNavigator.openTopicPunch(layout.getContext(), label.getSubjectId());
                        else if (label.isTopic())
                            RouteNavigator.openTopicDetail(layout.getContext(), label.getSubjectId());
                    }
                });
                if (i == 3) {
                    break;
                }
            }
        }
    }

    /**
     * The grade row shows only for a baby feed that is not a punch feed and has a grade with a
     * non-empty name.
     */
    @BindingAdapter("gradeCircleVisible")
    public static void setGradeCircleVisible(LinearLayout layout, FeedInfo feedInfo) {
        if (feedInfo.grade == null || !feedInfo.isBabyWithGrade() || feedInfo.isPunchBiz() || TextUtils.isEmpty(feedInfo.getGradeName())) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }

    @BindingAdapter("lessonPunchCommentView")
    public static void setLessonPunchComment(FullLessonPunchCommentView commentView, FeedInfo feedInfo) {
        commentView.bindFeed(feedInfo, true);
    }

    /**
     * The address shows only for feeds whose header is hidden, and getLocation() must be non-null
     * in that case.
     */
    @BindingAdapter("showAdLocation")
    public static void setAdLocation(TextView view, FeedInfo feedInfo) {
        if (feedInfo.shouldHideHeader()) {
            view.setText(feedInfo.getLocation().getAddress());
        } else {
            view.setText("");
        }
    }

    /**
     * Always clears the distance text; the feed is not read.
     */
    @BindingAdapter("showAdDistance")
    public static void setAdDistance(TextView view, FeedInfo feedInfo) {
        view.setText("");
    }

    /**
     * The feed's hash code and list position are passed to loadAd. Both ad areas receive the same
     * pair.
     */
    @BindingAdapter("registeStAd")
    public static void registerStAd(StAdDisplayArea adDisplayArea, FeedInfo feedInfo) {
        adDisplayArea.loadAd(feedInfo.hashCode(), feedInfo.position);
    }

    @BindingAdapter("registeAliyunAd")
    public static void registerAliyunAd(AliyunAdDisplayArea adDisplayArea, FeedInfo feedInfo) {
        adDisplayArea.loadAd(feedInfo.hashCode(), feedInfo.position);
    }

    /**
     * A volume listener is attached only when the view model has music. With no music, any earlier
     * listener stays attached.
     */
    @BindingAdapter("setSeekBarVolume")
    public static void setSeekBarVolumeBinding(final SeekBar seekBar, final BGMusicViewModel viewModel) {
        final BGMusic music = viewModel.music;
        if (music != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // 音量按 5 取整，最小为 5
                    int volume = Math.max(5, progress) / 5 * 5;
                    Log.e("BindingAdapter", "setSeekBarVolume progress=" + progress + ", volume=" + volume);
                    // Example: progress 3 gives 5, 17 gives 15, and 100 stays 100. The volume is
                    // written to the music item and the observable field. The player is updated
                    // only while this music is playing.
                    music.setVolume(volume);
                    viewModel.volume.set(volume);
                    if (music.isPlay()) {
                        AudioPlayer.getInstance().setVolumePercent(volume);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Releasing the thumb at 0 or 1 moves it to 1; the computed volume is 5 either
                    // way.
                    if (seekBar.getProgress() <= 1) {
                        seekBar.setProgress(1);
                    }
                }
            });
        }
    }

    /**
     * growthAlbumStatus 1 picks the pressed icon and 2 the normal one; any other value hides the
     * icon.
     */
    @BindingAdapter("feedAlbumIcon")
    public static void setFeedAlbumIcon(ImageView v, FeedInfo feedInfo) {
        v.setVisibility(View.VISIBLE);
        if (feedInfo.growthAlbumStatus == 1) {
            v.setImageResource(R.mipmap.icon_feed_album_press);
        } else if (feedInfo.growthAlbumStatus == 2) {
            v.setImageResource(R.mipmap.icon_feed_album_normal);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Prefixes ¥ and adds the strike-through paint flag. The flag is only ever added here, and
     * empty input clears only the text.
     */
    @BindingAdapter("originalPriceText")
    public static void setOriginalPrice(TextView v, String price) {
        if (TextUtils.isEmpty(price)) {
            v.setText("");
        } else {
            v.setText("¥" + price);
            v.getPaint().setFlags(v.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Builds the avatar from the icon URL and auth type with the third flag set. A null model
     * leaves the view as it is.
     */
    @BindingAdapter("loadDoluAvatar")
    public static void setDooluAvatar(AvatarView avatarView, DoluNmMO doluNm) {
        if (doluNm != null) {
            AvatarMO avatar = new AvatarMO(doluNm.getIcon(), doluNm.getAuthType(), true);
            avatarView.setData(avatar);
        }
    }

    /**
     * false does nothing, so a flag set by an earlier true bind stays on the paint.
     */
    @BindingAdapter("strikeText")
    public static void setStrikeText(TextView v, boolean strike) {
        if (strike) {
            v.getPaint().setFlags(v.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * ORG_DOOLUU and PERSON_DOOLUU each get their own gradient, while PRIVATE and every other type
     * share the third. A null group leaves the background unchanged.
     */
    @BindingAdapter("publisherTitleBg")
    public static void setPublisherTitleBg(RelativeLayout view, OrganizationGroupDTO orgGroup) {
        if (orgGroup != null) {
            if (TextUtils.equals(orgGroup.type, OrganizationGroupDTO.ORG_GROUP_TYPE.ORG_DOOLUU.type))
                view.setBackgroundResource(R.drawable.bg_gradient_top_corner_ff785a);
            else if (TextUtils.equals(orgGroup.type, OrganizationGroupDTO.ORG_GROUP_TYPE.PERSON_DOOLUU.type))
                view.setBackgroundResource(R.drawable.bg_gradient_top_corner_ffbd29);
            else if (TextUtils.equals(orgGroup.type, OrganizationGroupDTO.ORG_GROUP_TYPE.PRIVATE.type))
                view.setBackgroundResource(R.drawable.bg_gradient_top_corner_7873de);
            else
                view.setBackgroundResource(R.drawable.bg_gradient_top_corner_7873de);
        }
    }

    @BindingAdapter("loadImage")
    public static void loadImageUrl(ImageView imageView, String url) {
        GlideUtils.loadImageSafely(imageView,url);
    }

    @BindingAdapter("loadRes")
    public static void setImageRes(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * Colors the first occurrence of the keyword in the product name. For the name "Blue cup" and
     * the keyword "cup", i = 5 and the span covers 5 to 8. An empty name leaves the view
     * unchanged; an empty or absent keyword shows the plain name.
     */
    @BindingAdapter("searchHighLight")
    public static void setSearchHighLight(TextView v, SelectProductViewModel model) {
        if (TextUtils.isEmpty(model.product.getName())) {
            return;
        }

        if (TextUtils.isEmpty(model.searchKeyword)) {
            v.setText(model.product.getName());
            return;
        }

        int i = model.product.getName().indexOf(model.searchKeyword);
        if (i < 0) {
            v.setText(model.product.getName());
            return;
        }
        SpannableString spannableString = new SpannableString(model.product.getName());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EF7171")), i, i + model.searchKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        v.setText(spannableString);
    }

    /**
     * Both branches load by user id with an empty avatar URL. Anonymous users also get a request
     * that disables medal clicks and sets the anonymous placeholder image.
     */
    @BindingAdapter("commonAnonymousAvatar")
    public static void setAnonymousAvatar(View view, DoluNmMO mo) {
        if (mo == null) {
            return;
        }
        String userId = mo.getUserId();
        if (mo.isAnonymous()) {
            AvatarStandbyMO standbyMO = new AvatarStandbyMO("", userId, UserTypeEnum.USER.name);
            RequstMO requestBean = new RequstMO();
            requestBean.setMedalClick(false);
            requestBean.setAnonymousAvatar(R.mipmap.ic_anonymous_avatar);
            AvatarLoader.getInstance().loadAvatar(standbyMO, view, requestBean);
        } else {
            AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO("", userId, UserTypeEnum.USER.name), view);
        }
    }

    /**
     * An empty scheme attaches no listener, so any older listener stays. RepeatGuard drops rapid
     * repeat taps before the scheme is opened from the hosting activity.
     */
    @BindingAdapter("commonScheme")
    public static void setCommonScheme(View view, String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        view.setOnClickListener((v) -> {
            if (RepeatGuard.isFastClick()) return;
            RouteUtils.openUrl(MediaUtils.getActivity(view.getContext()), scheme);
        });
    }

    /**
     * A product scheme wins. Without one, the commodity detail page opens by product id and
     * pageType. Taps with no resolvable activity do nothing.
     */
    @BindingAdapter("commonProductScheme")
    public static void setCommonProductScheme(View view, ProductMO product) {
        if (product == null) {
            return;
        }
        view.setOnClickListener((v) -> {
            if (RepeatGuard.isFastClick()) return;
            Context activity = MediaUtils.getActivity(view.getContext());
            if (activity == null) {
                return;
            }
            if (!TextUtils.isEmpty(product.getScheme())) {
                RouteUtils.openUrl(activity, product.getScheme());
                return;
            }

            RouteNavigator.openCommodityDetail(activity, String.valueOf(product.getProductId()), product.pageType);

        });
    }

    @BindingAdapter("updateLikeButton")
    public static void setLikeState(LikeButton button, boolean liked) {
        button.setLiked(liked);
    }

    @BindingAdapter("enableLikeButton")
    public static void setLikeEnabled(LikeButton button, boolean enable) {
        button.setEnabled(enable);
    }

    /**
     * Animates to an absolute 180 or 0 degrees over 400ms, so binding the same value twice causes
     * no extra turn.
     */
    @BindingAdapter("rotationUpAndDown")
    public static void rotateUpAndDown(View view, boolean upDown) {
        ViewCompat.animate(view)
                .setDuration(400)
                .setInterpolator(new DecelerateInterpolator())
                .rotation(upDown ? 180 : 0).start();
    }

    /**
     * The follow button hides for the current user's own entry and for anonymous entries, and its
     * follow state is set in both cases. AndroidApp.getUserInfo() must return a user.
     */
    @BindingAdapter("dooluuFollow")
    public static void setDooluuFollow(LoadingButtonNew button, DoluNmMO nmMO) {
        if (nmMO != null) {
            if (!TextUtils.equals(nmMO.getUserId(), AndroidApp.getUserInfo().getUserId()) && !nmMO.isAnonymous()) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
            button.setFollow(nmMO.isFollowed());
        }
    }

    /**
     * Personal and teacher accounts open the person page with their userId, and with an empty
     * dooluuId when the id is 0 or less. All others open the organization page with the id as
     * given.
     */
    @BindingAdapter("commonDooluuScheme")
    public static void setCommonDooluuScheme(View view, DoluNmMO nmMO) {
        if (nmMO == null) {
            return;
        }
        view.setOnClickListener((v) -> {
            if (RepeatGuard.isFastClick()) return;
            Context activity = MediaUtils.getActivity(view.getContext());
            if (activity == null) {
                return;
            }
            if (nmMO.isPersonalOrTeacher()) {
                ARouter.getInstance().build("/duoluu/main/person")
                        .withString("dooluuId", nmMO.getId() > 0 ? String.valueOf(nmMO.getId()) : "")
                        .withString("userId", nmMO.getUserId())
                        .withString("dooluu_from",nmMO.dooluuFrom)
                        .navigation(activity);
            } else {
                ARouter.getInstance().build("/duoluu/main/organization")
                        .withString("dooluuId", String.valueOf(nmMO.getId()))
                        .withString("dooluu_from",nmMO.dooluuFrom)
                        .navigation(activity);
            }

        });
    }

    @BindingAdapter("evaluateDooluuFollow")
    public static void setEvaluateDooluuFollow(LoadingButton button, DoluNmMO nmMO) {
        if (nmMO != null) {

            button.setFollow(nmMO.isFollowed());
        }
    }

    /**
     * Order matters: the multi-image check runs first, so a single-image feed falls through to the
     * later checks. With no match, resource 0 clears the icon.
     */
    @BindingAdapter("setRecommendMediaType")
    public static void setRecommendMediaIcon(ImageView view, FeedInfo feedInfo) {
        if (feedInfo != null) {
            if (feedInfo.isImageType() && feedInfo.mediaList != null && feedInfo.mediaList.size() > 1) {
                view.setImageResource(R.drawable.ic_water_images);
            } else if (feedInfo.isVideoType()) {
                view.setImageResource(R.mipmap.icon_feed_video_tips);
            } else if (feedInfo.isDiaryBiz() || feedInfo.isArticleBiz() || feedInfo.isNoticeBiz()) {
                view.setImageResource(R.drawable.ic_water_article);
            } else if (feedInfo.isLinkType()) {
                view.setImageResource(R.drawable.ic_water_link);
            } else {
                view.setImageResource(0);
            }
        } else {
            view.setImageResource(0);
        }
    }

    /**
     * 设置话题图片，无图片时使用随机背景色
     */
    @BindingAdapter("setRecommendSubjectUrl")
    public static void setRecommendSubjectImage(ImageView view, SubjectMo subjectMo) {
        // Covers are requested at half the screen width through getResizedUrl. They are rounded
        // with an 8px radius and blurred, with a 10% thumbnail and a 500ms cross-fade.
        if (subjectMo != null && !TextUtils.isEmpty(subjectMo.getCoverUrl())) {

            RoundedCorners center = new RoundedCorners(8);

            RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(center,
                    new jp.wasabeef.glide.transformations.BlurTransformation(40, 3)));
            Glide.with(view.getContext())
                    .load(ImageBindingUtils.getResizedUrl(subjectMo.getCoverUrl(), ImageBindingUtils.getScreenWidth() / 2))
                    .apply(options)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(500))
                    .thumbnail(0.1f)
                    .into(view);
        } else {
            // Math.random() * 5 truncates to 0 through 4, so the index always falls inside the
            // five colors and a new one is picked on every bind. The image is cleared so the color
            // shows.
            int i = (int) (Math.random() * 5);
            List<Integer> colorList = new ArrayList<>();
            colorList.add(Color.parseColor("#FF589995"));
            colorList.add(Color.parseColor("#FFA0CDEB"));
            colorList.add(Color.parseColor("#FF9F9DC6"));
            colorList.add(Color.parseColor("#FFF5D077"));
            colorList.add(Color.parseColor("#FF684D42"));
            if (i < colorList.size()) {
                view.setBackgroundColor(colorList.get(i));
            }
            view.setImageResource(0);
        }
    }


    /**
     * 设置 圆圈“# 话题” 文字
     */
    @BindingAdapter("setRecommendSubjectTitle")
    public static void setRecommendSubjectLabel(TextView view, SubjectMo subjectMo) {
        if (subjectMo == null || TextUtils.isEmpty(subjectMo.getTitle())) {
            view.setVisibility(View.GONE);
            return;
        }
        // Topics get the topic icon and every other subject the punch icon, drawn before the title
        // by ImageTextUtils.
        int resId = subjectMo.isTopic() ? R.mipmap.icon_recommend_topic : R.mipmap.icon_recommend_punch;
        view.setVisibility(View.VISIBLE);
        ImageTextUtils.setImageText(view.getContext(), resId, subjectMo.getTitle(), view);
    }

    /**
     * 显示参与话题人数和浏览次数
     */
    @BindingAdapter("setRecommendSubjectDesc")
    public static void setRecommendSubjectStats(TextView view, SubjectMo subjectMo) {
        if (subjectMo == null) {
            view.setVisibility(View.GONE);
            return;
        }

        // Counts are formatted by CountFormatter and joined with " | " when both are positive.
        // With 1200 joins and no views, only the join part shows. With neither count positive, the
        // text is empty but the view is still shown.
        String content = "";
        if (subjectMo.getJoinCount() > 0 && subjectMo.getViewCount() > 0) {
            content = CountFormatter.formatCount(subjectMo.getJoinCount()) + "人参与 | "
                    + CountFormatter.formatCount(subjectMo.getViewCount()) + "次浏览";
        } else if (subjectMo.getJoinCount() > 0) {
            content = CountFormatter.formatCount(subjectMo.getJoinCount()) + "人参与";
        } else if (subjectMo.getViewCount() > 0) {
            content = CountFormatter.formatCount(subjectMo.getViewCount()) + "次浏览";
        }

        view.setText(content);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 设置直播入口logo
     */
    @BindingAdapter("setRecommendLive")
    public static void setRecommendLiveIcon(ImageView view, HomeRecommendProductMo recommendProductMo) {
        // The animated APNG asset is decoded again on each bind of a living product; otherwise the
        // icon hides.
        if (recommendProductMo != null && recommendProductMo.isLiving()) {
            view.setVisibility(View.VISIBLE);
            view.setImageDrawable(ApngLoader.createApngDrawable(view.getContext(), "apng/feed_live_loading_white.png"));

        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 设置直播logo背景
     */
    @BindingAdapter("setRecommendLiveStatusBg")
    public static void setRecommendLiveBg(LinearLayout view, HomeRecommendProductMo recommendProductMo) {
        if (recommendProductMo != null && recommendProductMo.isLiving()) {
            view.setBackgroundResource(R.drawable.bg_recommend_live_living);
        } else {
            view.setBackgroundResource(R.drawable.bg_recommend_live_other);
        }
    }

    /**
     * 推荐流链接背景颜色
     */
    @BindingAdapter("setRecommendLinkBg")
    public static void setRecommendLinkBg(ImageView view, FeedInfo feedInfo) {
        // Uses the same random five-color background as the subject cover fallback; feedInfo is
        // not read.
        int i = (int) (Math.random() * 5);
        List<Integer> colorList = new ArrayList<>();
        colorList.add(Color.parseColor("#FF589995"));
        colorList.add(Color.parseColor("#FFA0CDEB"));
        colorList.add(Color.parseColor("#FF9F9DC6"));
        colorList.add(Color.parseColor("#FFF5D077"));
        colorList.add(Color.parseColor("#FF684D42"));
        if (i < colorList.size()) {
            view.setBackgroundColor(colorList.get(i));
        }
        view.setImageResource(0);
    }

    /**
     * 按宽高比设置推荐卡片的高度
     */
    @BindingAdapter("setRecommendWH")
    public static void setRecommendSizeByRatio(View view, float ratio) {
        // Each card is half of the screen width minus 48dp, and ratio is width over height. With a
        // 1080px screen at density 3, realWidth = (1080 - 144) / 2 = 468, and a ratio of 0.75
        // gives a height of 624. A zero or negative ratio keeps the card square.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int realWidth = (DensityUtils.screenWidth - DensityUtils.dp2px(view.getContext(), 48.0F)) / 2;
        if (ratio > 0) {
            layoutParams.height = (int) (realWidth / ratio);
        } else {
            layoutParams.height = realWidth;
        }
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("setRecommendFeedWH")
    public static void setRecommendFeedSize(View view, FeedInfo feedInfo) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int realWidth = (DensityUtils.screenWidth - DensityUtils.dp2px(view.getContext(), 48.0F)) / 2;
        layoutParams.height = realWidth;
        if (feedInfo == null || feedInfo.mediaList == null || feedInfo.mediaList.size() <= 0) {
            view.setLayoutParams(layoutParams);
            return;
        }
        MaltMediaMO mediaMO = feedInfo.mediaList.get(0);
        int imageWidth = mediaMO.width;
        int imageHeight = mediaMO.height;
        if (imageWidth > 0 && imageHeight > 0) {
            // Here the ratio is height over width, clamped to the range 2/3 to 4/3, and only the
            // first media item is used. With realWidth 468, a 1080x1920 image (1.78) clamps to
            // 4/3, giving 624. A 1920x1080 one (0.56) clamps to 2/3, giving 312.
            float imageRatio = ((float) imageHeight) / ((float) imageWidth);
            float maxRatio = 4.0f / 3.0f;
            float minRatio = 2.0f / 3.0f;
            if (imageRatio < minRatio) {
                layoutParams.height = (int) (realWidth * minRatio);
            } else if (imageRatio > maxRatio) {
                layoutParams.height = (int) (realWidth * maxRatio);
            } else {
                layoutParams.height = (int) (realWidth * imageRatio);
            }
        } else {
            layoutParams.height = realWidth;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * 加载推荐图片
     *
     * @param object 计算宽高用的推荐对象
     * @param url    加载的地址
     */
    @BindingAdapter({"recommendObj", "recommendImage"})
    public static void setRecommendImage(final ImageView view, final HomeWaterRecommendMo object, final String url) {
        // Empty URLs return early and leave any earlier image in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        GlideUtils.loadImageWithAnimation(object, view.getContext(), url, view, 16);
    }

    /**
     * 设置动态推荐商品列表单个item的展示
     */
    @BindingAdapter("setFeedsProductList")
    public static void setFeedsProducts(LinearLayout view, FeedInfo feedInfo) {
        // The product row is rebuilt from scratch on every bind. Each item gets a tracking tag
        // holding its product id and index, a cover from getThumbnailUrl, and a title. Price and
        // original price are prefixed with ¥ only when present.
        view.removeAllViews();
        if (feedInfo != null && feedInfo.productList != null) {
            for (int i = 0; i < feedInfo.productList.size(); ++i) {
                ProductMO product = feedInfo.productList.get(i);
                View itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_feeds_product_item, null);

                HashMap<String, Object> extMap = new HashMap<>();
                extMap.put("productId", product.getProductId());
                extMap.put("productIndex", i);
                itemView.setTag(TrackDataManager.TAG_STAT_KEY, feedInfo.getProductItemTrack(extMap));

                LinearLayout contentView = itemView.findViewById(R.id.root);
                ImageView coverView = itemView.findViewById(R.id.iv_cover);
                TextView titleView = itemView.findViewById(com.luck.picture.lib.R.id.tv_title);
                TextView priceView = itemView.findViewById(R.id.tv_price);
                TextView originalView = itemView.findViewById(R.id.tv_original_price);

                String coverUrl = ImageBindingUtils.getThumbnailUrl(product.getImageUrl(), 48);
                ImageBindingUtils.loadImage(coverView, coverUrl);
                titleView.setText(product.getDisplayTitle());

                String price = !TextUtils.isEmpty(product.getRealPriceMax()) ? "¥" + product.getRealPriceMax() : "";
                priceView.setText(price);

                String originalPrice = !TextUtils.isEmpty(product.getRealOriginalPriceMax()) ? "¥" + product.getRealOriginalPriceMax() : "";
                originalView.setText(originalPrice);

                // The root's params are cast to FrameLayout.LayoutParams, so the item layout's
                // root must sit in a FrameLayout. Every item after the first gets an 8dp left
                // margin.
                FrameLayout.LayoutParams itemParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                if (i != 0) {
                    if (i == feedInfo.productList.size() - 1) {
                        itemParams.leftMargin = DensityUtils.dp2px(view.getContext(), 8.0F);
                    } else {
                        itemParams.leftMargin = DensityUtils.dp2px(view.getContext(), 8.0F);
                    }
                }

                // A single product spans the screen minus 32dp; with several products, each is
                // 240dp wide. At 1080px and density 3, a single product is 1080 - 96 = 984px.
                if (feedInfo.productList.size() == 1 && i == 0) {
                    itemParams.width = (DensityUtils.screenWidth - DensityUtils.dp2px(view.getContext(), 32.0F));
                } else {
                    itemParams.width = DensityUtils.dp2px(view.getContext(), 240.0F);
                }
                contentView.setLayoutParams(itemParams);

                // 设置点击事件
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The product scheme wins; otherwise the commodity detail opens with the
                        // page type "feed". The click is then tracked through the tag set on the
                        // item view.
                        if (!TextUtils.isEmpty(product.getScheme())) {
                            Context activity = MediaUtils.getActivity(view.getContext());
                            RouteUtils.openUrl(activity,product.getScheme());
                        } else {
                            RouteNavigator.openCommodityDetail(view.getContext(), "" + product.getProductId(), "feed");
                        }

                        TrackDataManager.getInstance().trackClickView(itemView);
                    }
                });

                view.addView(itemView);
            }
        }
    }
    /**
     * Stores the tracking bean under the stat key; null arguments do nothing.
     */
    @BindingAdapter("setViewTag")
    public static void setViewTrackTag(View itemView,TrackBusinessBean itemExtMap){
        if(itemExtMap!=null&&itemView!=null){
            itemView.setTag(TrackDataManager.TAG_STAT_KEY,itemExtMap);
        }
    }

    /**
     * Stores the view's own id under the child-list key; the feed argument is not read.
     */
    @BindingAdapter("setChildViewIdTag")
    public static void setChildViewIdTag(View childView,FeedInfo feedInfo){
        if(childView!=null){
            childView.setTag(TrackDataManager.TAG_CHILD_LIST_ID,childView.getId());
        }
    }

    /**
     * 设置我的页面学校卡片背景，
     * 管理员为白色，否则为半透明白色
     */
    @BindingAdapter("setSchoolListBg")
    public static void setSchoolCardBg(CardView view, SchoolVO schoolVO) {
        // Admins get an opaque white card and everyone else the translucent color. A null school
        // leaves the card unchanged.
        if (schoolVO != null) {
            if (schoolVO.isAdmin()) {
                view.setCardBackgroundColor(view.getContext().getResources().getColor(R.color.white));
            } else {
                view.setCardBackgroundColor(view.getContext().getResources().getColor(R.color.color_80ffffff));
            }
        }
    }

    /**
     * Audio feeds show the controller with their first audio media; every other feed hides it.
     */
    @BindingAdapter("setFeedVoiceView")
    public static void setFeedVoiceController(FeedVoiceControllerView view, FeedInfo feedInfo) {
        if (feedInfo.isAudioType()) {//语音类型
            view.setMedia(feedInfo.getFirstAudioMedia());
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Feeds of the audio-image type show the small controller with the first matching media; every
     * other feed hides it.
     */
    @BindingAdapter("setFeedSmallVoiceView")
    public static void setFeedSmallVoiceController(FeedSmallVoiceControllerView view, FeedInfo feedInfo) {
        if (feedInfo.isAudioImageType()) {
            view.setMedia(feedInfo.findFirstAudioImageMedia());
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
    @BindingAdapter({"viewForSetTag", "spmType"})
    public static void bindSpmTag(View view, FeedInfo feedInfo, String spmType) {
    }

    /**
     * Walks from the last decoration down, so removing one does not shift the indices still to be
     * visited. Decorations of other types are kept.
     */
    private static void removeDividers(RecyclerView list) {
        for (int i = list.getItemDecorationCount() - 1; i >= 0; i--) {
            if (list.getItemDecorationAt(i) instanceof DividerItemDecoration2) {
                list.removeItemDecorationAt(i);
            }
        }
    }
}
