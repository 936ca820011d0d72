/*
 * Feeds a staggered-grid RecyclerView with a mixed list of feed rows, load-more footers and empty
 * views. Each view type is a layout resource id: onCreateViewHolder maps it to an inner holder,
 * and onBindViewHolder casts the item at that position to the matching view model and hands its
 * FeedInfo to that holder. All holders read the adapter's shared state (context, mFromType,
 * mOwnerId, mPageType) and pass titles, statistics, like buttons, labels and most navigation to
 * one WaterFallsFeedHelper. A like change comes back in through setPositionSel or a click, then
 * updateRefreshSomeItem, which posts a "praise" payload that the payload overload turns into
 * refreshPraise on that row. Set-top taps go to SetItemToTopListener along with the cover view
 * that is showing.
 */
package com.lornelio.malt.tabs.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.api.constants.WaterFallsTypeEnum;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.SurfaceMO;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.recipes.activity.ViewRecipesActivity;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.live_biz.adapter.WaterCourseViewHolder;
import com.lornelio.malt.tabs.comment.WaterFallsFeedHelper;
import com.lornelio.malt.ui.vm.waterfalls.WaterArticleViewModel;
import com.lornelio.malt.ui.vm.waterfalls.WaterFallsCourseViewModel;
import com.lornelio.malt.ui.vm.waterfalls.WaterFallsTextEvaluateViewModel;
import com.lornelio.malt.ui.vm.waterfalls.WaterImageMostViewModel;
import com.lornelio.malt.ui.vm.waterfalls.WaterTapeViewModel;
import com.lornelio.malt.ui.vm.waterfalls.WaterVideoViewModel;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.CountFormatter;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ImageLoadUtils;
import com.solnorio.android.utils.LibNetworkUtil;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.vm.BaseViewModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.like.LikeButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calvomex.common_vm.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Items are BaseViewModel subclasses, and the item at each position must be the view model class
 * that its layout expects, because every bind below casts getItem(position) without checking its
 * type first.
 */
public class WaterFallsAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {
    private WaterFallsAdapter mAdapter;
    private static final String TAG = "WaterFallsAdapter";
    /**
     * One value is passed both to ImageLoadUtils.getResizedUrl for every avatar and to the
     * GlideUtils animated cover loaders, so changing it affects avatars and covers in all holders
     * at once.
     */
    private final int BLUR_RATIO = 16;

    private Context mContext;
    /**
     * Built once in each constructor from the context and this adapter. Every holder sends shared
     * binding work and most click navigation through this single instance, so its state lasts as
     * long as the adapter, not as long as one row.
     */
    private WaterFallsFeedHelper mWaterFallsPresenter; // 工具类

    //form类型
    public static final int FORM_TYPE_TEACHER_CIRCLE = WaterFallsTypeEnum.TYPE_TEACHER_CIRCLE.code;
    /**
     * These public constants copy code values from WaterFallsTypeEnum so callers can pass them to
     * setFromType. This class itself compares mFromType only against TYPE_TARGET_DETAIL_HOT and
     * otherwise just forwards it to the helper.
     */
    public static final int FORM_TYPE_TAG_LIST = WaterFallsTypeEnum.TYPE_TAG_LIST.code;
    public static final int FORM_TYPE_TEACHER_SEARCH = WaterFallsTypeEnum.TYPE_TEACHER_SEARCH.code;
    public static final int FORM_TYPE_DUOLUU_PERSON = WaterFallsTypeEnum.TYPE_DUOLUU_PERSON.code;
    public static final int FORM_TYPE_C_TOPIC_HOT = WaterFallsTypeEnum.TYPE_C_TOPIC_HOT.code;
    public static final int FORM_TYPE_C_TOPIC_NEW = WaterFallsTypeEnum.TYPE_C_TOPIC_NEW.code;
    public static final int FORM_TYPE_C_GLOBAL_SEARCH = WaterFallsTypeEnum.TYPE_C_GLOBAL_SEARCH.code;

    /**
     * Source type of the list, 1 until setFromType is called. It is forwarded to the helper's
     * like, placeholder, top-icon and openFeed calls. It also hides the target tag and sets the
     * empty text when it equals TYPE_TARGET_DETAIL_HOT.
     */
    private int mFromType = 1;
    /**
     * Stays "0" unless the two-argument setFromType is used. Nothing here reads it except the
     * openFeed calls in the tape, image and video clicks.
     */
    private String mOwnerId = "0";
    /**
     * Null until setPageType is called. It is passed on to bindTopIcons, bindSubjectLabels and
     * openFeed, so those helper methods must accept a null page type if it is never set.
     */
    private String mPageType;
    /**
     * Only stored by setPage and returned by getPage; no binding or click code in this class reads
     * it.
     */
    private int page;  //分页页数

    /**
     * Null when the one-argument constructor is used, until setWfSetItemToTopListener is called.
     * Both onSetTopClick methods call it without a null check, so it has to be set before any
     * set-top icon can be tapped.
     */
    private SetItemToTopListener mSetItemToTopListener;

    /**
     * Holds the FeedInfo from the last updateRefreshSomeItem call. Every refreshPraise copies
     * praised and praiseList from it into the row's own FeedInfo, so it must be non-null whenever
     * a payload bind runs.
     */
    private FeedInfo mFeedInfoForRef;
    /**
     * Row that updateRefreshSomeItem refreshes, 0 by default. It is written by setPositionSel and
     * by clicks on image and video rows; tape, article and evaluate clicks leave it unchanged.
     */
    private int mPositionSel;

    /**
     * Leaves mSetItemToTopListener null; use this form only where set-top icons cannot be tapped,
     * or call setWfSetItemToTopListener afterwards.
     */
    public WaterFallsAdapter(Context context) {
        super();
        Logger2.info(TAG, "WaterFallsAdapter……");
        mContext = context;
        mAdapter = this;
        mWaterFallsPresenter = new WaterFallsFeedHelper(mContext, mAdapter);
    }

    /**
     * Same setup as the one-argument constructor, and also stores the set-top listener so set-top
     * taps can be forwarded from the start.
     */
    public WaterFallsAdapter(Context context, SetItemToTopListener setItemToTopListener) {
        super();
        Logger2.info(TAG, "WaterFallsAdapter……");
        mContext = context;
        mAdapter = this;
        mWaterFallsPresenter = new WaterFallsFeedHelper(mContext, mAdapter);
        mSetItemToTopListener = setItemToTopListener;
    }

    public void setPage(int p) {
        page = p;
    }

    public int getPage() {
        return page;
    }

    //保存不同的加载类型
    public void setFromType(int fromType) {
        mFromType = fromType;
    }

    /**
     * Replaces both the source type and the owner id; the one-argument form changes only the type
     * and keeps whatever owner id was set before.
     */
    public void setFromType(int fromType, String ownerId) {
        mFromType = fromType;
        mOwnerId = ownerId;
    }

    public void setWfSetItemToTopListener(SetItemToTopListener setItemToTopListener) {
        mSetItemToTopListener = setItemToTopListener;
    }

    public void setPageType(String pageType) {
        mPageType = pageType;
    }

    /**
     * Stores feedInfo as the praise source and, only when it is non-null, notifies mPositionSel
     * with a "praise" payload so only the like state is redrawn instead of the whole row. The
     * target row must be chosen first, through setPositionSel or an image or video click, or row 0
     * is refreshed. A null argument sends no notification but still replaces the stored value.
     */
    public void updateRefreshSomeItem(FeedInfo feedInfo) {
        mFeedInfoForRef = feedInfo;
        Logger2.info("onMessageEvent", "updateRefreshSomeItem---mPositionSel-->" + mPositionSel);
        Logger2.info("onMessageEvent", "updateRefreshSomeItem---feedInfo-->" + mFeedInfoForRef);
        if (mFeedInfoForRef != null) {
            Logger2.info("onMessageEvent", "updateRefreshSomeItem---feedInfo.praised-->" + mFeedInfoForRef.praised);
            notifyItemChanged(mPositionSel, "praise");
        }
    }

    public void setPositionSel(int positionSel) {
        mPositionSel = positionSel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates the layout id given as viewType into the parent without attaching it. Ids are
        // matched only when isContentViewType accepts them. Both empty layouts share
        // EmptyViewHolder, the course layout gets the external WaterCourseViewHolder built with
        // the adapter context, and any other id goes to the base class.
        if (isContentViewType(viewType)) {
            if (viewType == R.layout.layout_water_falls_video_vm) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new VideoViewHolder(itemView);
            }
            if (viewType == R.layout.layout_water_falls_image_double_vm) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new ImageDoubleViewHolder(itemView);
            }
            if (viewType == R.layout.layout_water_falls_article_vm) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new ArticleViewHolder(itemView);
            }
            if (viewType == R.layout.malt_load_more_view) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new LoadMoreViewHolder(itemView);
            }
            if (viewType == R.layout.rv_iv_empty_view) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new EmptyViewHolder(itemView);
            }
            if (viewType == R.layout.rv_subject_empty_view) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new EmptyViewHolder(itemView);
            }
            if (viewType == R.layout.layout_water_falls_course_vm) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new WaterCourseViewHolder(itemView, mContext);
            }
            if (viewType == R.layout.layout_water_falls_article_evaluate_vm) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new ArticleEvaluateViewHolder(itemView);
            }
            if (viewType == R.layout.layout_water_falls_tape_vm) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new TapeViewHolder(itemView);
            }
            if (viewType == R.layout.small_target_load_more_view) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new SmallLoadMoreViewHolder(itemView);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by view type, and each feed branch casts the item to
        // its own view model. Load-more and empty holders read no item. Empty rows are made to
        // span every staggered column here, while load-more holders set their span inside their
        // own bind.
        if (holder instanceof VideoViewHolder) {
            WaterVideoViewModel waterVideoViewModel = (WaterVideoViewModel) getItem(position);
            ((VideoViewHolder) holder).bindVideo(position, waterVideoViewModel);
        } else if (holder instanceof ImageDoubleViewHolder) {
            WaterImageMostViewModel waterImageMostViewModel = (WaterImageMostViewModel) getItem(position);
            ((ImageDoubleViewHolder) holder).bindImage(position, waterImageMostViewModel);
        } else if (holder instanceof ArticleViewHolder) {
            WaterArticleViewModel waterArticleViewModel = (WaterArticleViewModel) getItem(position);
            ((ArticleViewHolder) holder).bindArticle(position, waterArticleViewModel);
        } else if (holder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) holder).bind();
        } else if (holder instanceof SmallLoadMoreViewHolder) {
            ((SmallLoadMoreViewHolder) holder).bind();
        } else if (holder instanceof EmptyViewHolder) {
            ((StaggeredGridLayoutManager.LayoutParams) (holder.itemView.getLayoutParams())).setFullSpan(true);
            ((EmptyViewHolder) holder).bindEmpty();
        } else if (holder instanceof WaterCourseViewHolder) {
            WaterFallsCourseViewModel viewModel = (WaterFallsCourseViewModel) getItem(position);
            ((WaterCourseViewHolder) holder).onBindViewHolder(position, viewModel);
        } else if (holder instanceof ArticleEvaluateViewHolder) {
            WaterFallsTextEvaluateViewModel viewModel = (WaterFallsTextEvaluateViewModel) getItem(position);
            ((ArticleEvaluateViewHolder) holder).bindEvaluate(position, viewModel);
        } else if (holder instanceof TapeViewHolder) {
            WaterTapeViewModel viewModel = (WaterTapeViewModel) getItem(position);
            ((TapeViewHolder) holder).bindTape(position, viewModel);
        }

        // Runs after every branch above, including rows already bound here, so the base class
        // always sees each bind.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Any non-empty payload list is treated as a praise refresh; its contents are never
        // inspected. Only the five feed holders respond, and in this branch the base bind is not
        // called, so other holders get no bind at all when a payload arrives.
        if (payloads != null && payloads.size() > 0) {
            if (holder instanceof VideoViewHolder) {
                WaterVideoViewModel waterVideoViewModel = (WaterVideoViewModel) getItem(position);
                ((VideoViewHolder) holder).refreshPraise(position, waterVideoViewModel.getFeedInfo());
            } else if (holder instanceof ImageDoubleViewHolder) {
                WaterImageMostViewModel waterImageMostViewModel = (WaterImageMostViewModel) getItem(position);
                ((ImageDoubleViewHolder) holder).refreshPraise(position, waterImageMostViewModel.getFeedInfo());
            } else if (holder instanceof ArticleViewHolder) {
                WaterArticleViewModel waterArticleViewModel = (WaterArticleViewModel) getItem(position);
                ((ArticleViewHolder) holder).refreshPraise(position, waterArticleViewModel.getFeedInfo());
            } else if (holder instanceof ArticleEvaluateViewHolder) {
                WaterFallsTextEvaluateViewModel waterFallsTextEvaluateViewModel = (WaterFallsTextEvaluateViewModel) getItem(position);
                ((ArticleEvaluateViewHolder) holder).refreshPraise(position, waterFallsTextEvaluateViewModel.getFeedInfo());
            } else if (holder instanceof TapeViewHolder) {
                WaterTapeViewModel waterArticleViewModel = (WaterTapeViewModel) getItem(position);
                ((TapeViewHolder) holder).refreshPraise(position, waterArticleViewModel.getFeedInfo());
            }
        } else {
            // With no payload, or a null list, the full bind runs, including the base class call.
            onBindViewHolder(holder, position);
        }
    }

    private void setLikeButtonDrawable(FeedInfo feedInfo, LikeButton likeBtnView) {
        // Goal feeds get the thumb pair of drawables and every other feed gets the water-like
        // pair. Both the liked and the unliked resource are set in each branch, so a recycled
        // button never keeps the previous row's pair.
        if (feedInfo.isGoalBiz()) {
            likeBtnView.setLikeDrawableRes(R.drawable.ic_praise_thumb_on);
            likeBtnView.setUnlikeDrawableRes(R.drawable.ic_praise_thumb_off);
        } else {
            likeBtnView.setLikeDrawableRes(R.drawable.ic_water_like);
            likeBtnView.setUnlikeDrawableRes(R.drawable.ic_water_like_un);
        }
    }

    /**
     * 空列表
     */
    private class EmptyViewHolder extends UniqueViewHolder {
        private TextView emptyText;

        public EmptyViewHolder(View itemView) {
            super(itemView);

            emptyText = itemView.findViewById(R.id.tv_empty);
        }

        /**
         * Only the target-detail-hot source replaces the text; for any other source the TextView
         * is left untouched, which keeps the text that comes from the layout.
         */
        public void bindEmpty() {

            //初始化界面样式
            if (WaterFallsTypeEnum.TYPE_TARGET_DETAIL_HOT.code == mFromType) {
                emptyText.setText("快来当第一个发动态的宝宝");
            }
        }
    }

    /**
     * 分页更多样式
     */
    private class SmallLoadMoreViewHolder extends UniqueViewHolder {

        private ImageView moreIcon;
        private RelativeLayout rootLayout;
        private View itemView;

        public SmallLoadMoreViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            moreIcon = (ImageView) itemView.findViewById(R.id.iv_more);
        }

        /**
         * White background, 8 dp side margins on the icon converted to pixels for the screen
         * density, then full span so the footer crosses every staggered column. The span is set
         * only when the params are staggered-grid params, so the footer also binds safely under
         * another layout manager.
         */
        public void bind() {
            rootLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            // The cast requires iv_more to sit directly inside a RelativeLayout in
            // small_target_load_more_view; any other parent would make this line throw.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) moreIcon.getLayoutParams();
            lp.leftMargin = ScreenUtils2.dp2px(mContext, 8);
            lp.rightMargin = ScreenUtils2.dp2px(mContext, 8);
            moreIcon.setLayoutParams(lp);

            //初始化界面样式
            ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    /**
     * 加载更多样式
     */
    private class LoadMoreViewHolder extends UniqueViewHolder {

        private ImageView moreIcon;
        private RelativeLayout rootLayout;
        private View itemView;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            moreIcon = (ImageView) itemView.findViewById(R.id.iv_more);
        }

        /**
         * Same styling as SmallLoadMoreViewHolder.bind, applied to malt_load_more_view, whose
         * rl_root and iv_more must be a RelativeLayout and a child of one for these casts to hold.
         */
        public void bind() {
            rootLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) moreIcon.getLayoutParams();
            lp.leftMargin = ScreenUtils2.dp2px(mContext, 8);
            lp.rightMargin = ScreenUtils2.dp2px(mContext, 8);
            moreIcon.setLayoutParams(lp);

            //初始化界面样式
            ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    /**
     * 唱片样式
     */
    private class TapeViewHolder extends UniqueViewHolder {
        private LinearLayout articleLayout;
        private ImageView userIcon;
        private TextView userNameText;
        private LinearLayout browseEyeLayout;
        private TextView browseNumText;
        private LikeButton likeButton;
        private TextView likeNumText;

        private TextView timeText; //时间
        private TextView contentText; // 标题内容

        /**
         * Views are looked up once per holder. ll_water_article is both the row root and the click
         * target, and the like and browse ids are the same ones the article holders use.
         */
        public TapeViewHolder(View itemView) {
            super(itemView);
            articleLayout = (LinearLayout) itemView.findViewById(R.id.ll_water_article);
            timeText = itemView.findViewById(R.id.tv_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_wf_content);
            userIcon = (ImageView) itemView.findViewById(R.id.iv_wf_user_icon);
            userNameText = (TextView) itemView.findViewById(R.id.tv_wf_user_name);
            likeButton = (LikeButton) itemView.findViewById(R.id.btn_wf_like);
            likeNumText = (TextView) itemView.findViewById(R.id.tv_wf_like_num);
            browseEyeLayout = (LinearLayout) itemView.findViewById(R.id.ll_wf_browse_num_eye);
            browseNumText = (TextView) itemView.findViewById(R.id.tv_wf_browse_num_eye);
        }

        /**
         * Binds nothing when the model has no FeedInfo. The title goes through the helper, while
         * the duration text is read from the first media entry only, and only when that entry is a
         * tape.
         */
        public void bindTape(final int position, WaterTapeViewModel tapeViewModel) {

            final FeedInfo feedInfo = tapeViewModel.getFeedInfo();
            if (feedInfo != null) {
                // title
                mWaterFallsPresenter.bindTitle(contentText, feedInfo);
                List<MaltMediaMO> mediaList = feedInfo.mediaList;
                if (mediaList != null && mediaList.size() > 0) {
                    MaltMediaMO media = mediaList.get(0);
                    if (media.isTape()) {
                        timeText.setText(media.getDurationText());
                    }
                }

                // The avatar URL is resized with BLUR_RATIO and loaded as a circle. An empty or
                // null owner name is shown as an empty string rather than as "null".
                String AvatarUrl = ImageLoadUtils.getResizedUrl(feedInfo.getOwnerAvatar(), BLUR_RATIO);
                String nameText = feedInfo.getOwnerName();
                GlideUtils.loadCircleImage(mContext, AvatarUrl, userIcon);
                userNameText.setText(TextUtils.isEmpty(nameText) ? "" : nameText);

                setLikeButtonDrawable(feedInfo, likeButton);
                likeButton.setLiked(feedInfo.praised);
                // The like count is the size of praiseList, or 0 when the list is null or empty.
                // When CountFormatter returns an empty string the count view is hidden instead of
                // showing blank text. Every bind and refreshPraise in this file repeats this
                // block.
                int userNum = 0;
                if (feedInfo != null && feedInfo.praiseList != null && feedInfo.praiseList.size() > 0) {
                    userNum = feedInfo.praiseList.size();
                }
                String likeNum = CountFormatter.formatCountW(userNum);
                if (TextUtils.isEmpty(likeNum)) {
                    likeNumText.setVisibility(View.GONE);
                } else {
                    likeNumText.setVisibility(View.VISIBLE);
                    likeNumText.setText(likeNum);
                }

                // The helper gets the announcer flag together with the feed statistics and fills
                // the eye layout and its counter from them.
                mWaterFallsPresenter.bindStatics(feedInfo.isOrgAnnouncer(), feedInfo.getFeedStatics(), browseEyeLayout, browseNumText);

                // The helper receives the row position and source type with the like button, so a
                // like toggle here can be tied back to this row.
                mWaterFallsPresenter.bindLikeButton(likeButton, position, feedInfo, mFromType);

                mWaterFallsPresenter.bindPlaceholder(articleLayout, position, feedInfo, mFromType);

                // Opening goes through the helper's openFeed with the source type, owner id and
                // page type. This click does not update mPositionSel, so a later
                // updateRefreshSomeItem still targets the last image or video row chosen.
                articleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mWaterFallsPresenter.openFeed(tapeViewModel, feedInfo, mFromType, mOwnerId, mPageType);
                    }
                });
            }
        }

        /**
         * Copies the like state from mFeedInfoForRef into the row's own FeedInfo, so the model
         * itself changes and a later full bind shows the same state. Then it redraws the button
         * and the count. This needs updateRefreshSomeItem to have stored a non-null FeedInfo
         * first.
         */
        public void refreshPraise(final int position, FeedInfo feedInfo) {
            feedInfo.praised = mFeedInfoForRef.praised;
            feedInfo.praiseList = mFeedInfoForRef.praiseList;
            likeButton.setLiked(feedInfo.praised);
            likeButton.refreshDrawableState();
            int userNum = 0;
            if (feedInfo != null && feedInfo.praiseList != null && feedInfo.praiseList.size() > 0) {
                userNum = feedInfo.praiseList.size();
            }
            String likeNum = CountFormatter.formatCountW(userNum);
            if (TextUtils.isEmpty(likeNum)) {
                likeNumText.setVisibility(View.GONE);
            } else {
                likeNumText.setVisibility(View.VISIBLE);
                likeNumText.setText(likeNum);
            }
        }
    }

    /**
     * 文字评价样式
     */
    private class ArticleEvaluateViewHolder extends UniqueViewHolder {
        private LinearLayout articleLayout;
        private ImageView userIcon;
        private TextView contentText;
        private TextView userNameText;
        private LinearLayout browseEyeLayout;
        private TextView browseNumText;

        private LikeButton likeButton;
        private TextView likeNumText;

        private LinearLayout orgInfoLayout;
        private ImageView orgIcon;
        private TextView orgNameText;


        public ArticleEvaluateViewHolder(View itemView) {
            super(itemView);
            articleLayout = (LinearLayout) itemView.findViewById(R.id.ll_water_article);
            contentText = (TextView) itemView.findViewById(R.id.tv_wf_article_content);
            userIcon = (ImageView) itemView.findViewById(R.id.iv_wf_user_icon);
            userNameText = (TextView) itemView.findViewById(R.id.tv_wf_user_name);
            likeButton = (LikeButton) itemView.findViewById(R.id.btn_wf_like);
            likeNumText = (TextView) itemView.findViewById(R.id.tv_wf_like_num);
            browseEyeLayout = (LinearLayout) itemView.findViewById(R.id.ll_wf_browse_num_eye);
            browseNumText = (TextView) itemView.findViewById(R.id.tv_wf_browse_num_eye);
            orgInfoLayout = (LinearLayout) itemView.findViewById(R.id.ll_wf_for_org_info);
            orgIcon = (ImageView) itemView.findViewById(R.id.iv_wf_for_org_icon);
            orgNameText = (TextView) itemView.findViewById(R.id.tv_wf_for_org_name);
        }

        /**
         * Binds nothing when there is no FeedInfo. The content shows the description, or the title
         * when the description is empty.
         */
        public void bindEvaluate(final int position, WaterFallsTextEvaluateViewModel textEvaluateViewModel) {

            final FeedInfo feedInfo = textEvaluateViewModel.getFeedInfo();
            if (feedInfo != null) {
                String content = feedInfo.getDescription();
                if (TextUtils.isEmpty(content)) {
                    content = feedInfo.getTitle();
                }
                contentText.setText(content);
                String AvatarUrl = ImageLoadUtils.getResizedUrl(feedInfo.getOwnerAvatar(), BLUR_RATIO);
                String nameText = feedInfo.getOwnerName();
                GlideUtils.loadCircleImage(mContext, AvatarUrl, userIcon);
                userNameText.setText(TextUtils.isEmpty(nameText) ? "" : nameText);

                setLikeButtonDrawable(feedInfo, likeButton);
                likeButton.setLiked(feedInfo.praised);
                int userNum = 0;
                if (feedInfo != null && feedInfo.praiseList != null && feedInfo.praiseList.size() > 0) {
                    userNum = feedInfo.praiseList.size();
                }
                String likeNum = CountFormatter.formatCountW(userNum);
                if (TextUtils.isEmpty(likeNum)) {
                    likeNumText.setVisibility(View.GONE);
                } else {
                    likeNumText.setVisibility(View.VISIBLE);
                    likeNumText.setText(likeNum);
                }

                mWaterFallsPresenter.bindStatics(feedInfo.isOrgAnnouncer(), feedInfo.getFeedStatics(), browseEyeLayout, browseNumText);

                //机构头像和名称
                mWaterFallsPresenter.bindMasterLabel(feedInfo, orgInfoLayout, orgIcon, orgNameText);

                mWaterFallsPresenter.bindLikeButton(likeButton, position, feedInfo, mFromType);

                // Taps inside the throttle window are dropped first, then rows without a feedId.
                // With no targetScheme the comments screen opens for feedId; otherwise the scheme
                // is opened as a URL. This row skips the helper's openFeed and does not update
                // mPositionSel.
                articleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //为了防止快速点击，设置防抖动处理
                        if (ClickThrottle.isRapidClick()) {
                            return;
                        }

                        if (TextUtils.isEmpty(feedInfo.feedId)) {
                            return;
                        }

                        if (TextUtils.isEmpty(feedInfo.targetScheme)) {
                            RouteNavigator.openFeedComments(mContext, feedInfo.feedId);
                        } else {
                            RouteUtils.openUrl(mContext, feedInfo.targetScheme);
                        }
                    }
                });
            }
        }

        /**
         * Same copy-and-redraw as the tape holder: the row's FeedInfo takes praised and praiseList
         * from mFeedInfoForRef, then the button and count are updated to match.
         */
        public void refreshPraise(final int position, FeedInfo feedInfo) {
            feedInfo.praised = mFeedInfoForRef.praised;
            feedInfo.praiseList = mFeedInfoForRef.praiseList;
            likeButton.setLiked(feedInfo.praised);
            likeButton.refreshDrawableState();
            int userNum = 0;
            if (feedInfo != null && feedInfo.praiseList != null && feedInfo.praiseList.size() > 0) {
                userNum = feedInfo.praiseList.size();
            }
            String likeNum = CountFormatter.formatCountW(userNum);
            if (TextUtils.isEmpty(likeNum)) {
                likeNumText.setVisibility(View.GONE);
            } else {
                likeNumText.setVisibility(View.VISIBLE);
                likeNumText.setText(likeNum);
            }
        }
    }

    /**
     * 文章样式
     */
    private class ArticleViewHolder extends UniqueViewHolder {
        private LinearLayout articleLayout;
        private ImageView userIcon;
        private TextView contentText;
        private TextView userNameText;
        private LinearLayout browseEyeLayout;
        private TextView browseNumText;

        private LikeButton likeButton;
        private TextView likeNumText;

        private RelativeLayout contentLayout;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            articleLayout = (LinearLayout) itemView.findViewById(R.id.ll_water_article);
            contentText = (TextView) itemView.findViewById(R.id.tv_wf_article_content);
            userIcon = (ImageView) itemView.findViewById(R.id.iv_wf_user_icon);
            userNameText = (TextView) itemView.findViewById(R.id.tv_wf_user_name);
            likeButton = (LikeButton) itemView.findViewById(R.id.btn_wf_like);
            likeNumText = (TextView) itemView.findViewById(R.id.tv_wf_like_num);
            browseEyeLayout = (LinearLayout) itemView.findViewById(R.id.ll_wf_browse_num_eye);
            browseNumText = (TextView) itemView.findViewById(R.id.tv_wf_browse_num_eye);
            contentLayout = itemView.findViewById(R.id.rl_content);
        }

        /**
         * Binds nothing when there is no FeedInfo. The content falls back from description to
         * title. For link shares it then falls back to the link title and finally the link URL,
         * and any value still empty becomes "".
         */
        public void bindArticle(final int position, WaterArticleViewModel articleViewModel) {

            final FeedInfo feedInfo = articleViewModel.getFeedInfo();
            if (feedInfo != null) {
                int ic_water_article_yellow = R.drawable.ic_water_article_yellow;
                String content = feedInfo.getDescription();
                if (TextUtils.isEmpty(content)) {
                    content = feedInfo.getTitle();
                }
                // Example: a link share with empty description and title, a link whose title is
                // empty and whose URL is set, shows the URL. A plain article with neither
                // description nor title shows an empty string.
                if (feedInfo.isLinkShareBiz()) {
                    ic_water_article_yellow = R.drawable.ic_water_article_yellow;
                    if (TextUtils.isEmpty(content) && feedInfo.link != null) {
                        if (!TextUtils.isEmpty(feedInfo.link.title)) {
                            content = feedInfo.link.title;
                        } else {
                            content = feedInfo.link.url;
                        }
                    }
                } else if (feedInfo.isArticleBiz()) {
                    ic_water_article_yellow = R.drawable.ic_water_article_yellow;
                }
                if (TextUtils.isEmpty(content)) {
                    content = "";
                }
                contentText.setText(content);
                //自适应高度
                mWaterFallsPresenter.adjustLayoutHeight(contentLayout, contentText);
                String userAvatarUrl = ImageLoadUtils.getResizedUrl(feedInfo.getOwnerAvatar(), BLUR_RATIO);
                String nameText = feedInfo.getOwnerName();
                GlideUtils.loadCircleImage(mContext, userAvatarUrl, userIcon);
                userNameText.setText(TextUtils.isEmpty(nameText) ? "" : nameText);

                setLikeButtonDrawable(feedInfo, likeButton);
                likeButton.setLiked(feedInfo.praised);
                int userNum = 0;
                if (feedInfo != null && feedInfo.praiseList != null && feedInfo.praiseList.size() > 0) {
                    userNum = feedInfo.praiseList.size();
                }
                String likeNum = CountFormatter.formatCountW(userNum);
                if (TextUtils.isEmpty(likeNum)) {
                    likeNumText.setVisibility(View.GONE);
                } else {
                    likeNumText.setVisibility(View.VISIBLE);
                    likeNumText.setText(likeNum);
                }

                mWaterFallsPresenter.bindStatics(feedInfo.isOrgAnnouncer(), feedInfo.getFeedStatics(), browseEyeLayout, browseNumText);

                mWaterFallsPresenter.bindLikeButton(likeButton, position, feedInfo, mFromType);

                mWaterFallsPresenter.bindPlaceholder(articleLayout, position, feedInfo, mFromType);

                articleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A non-empty targetScheme wins over the business type. Recipes open
                        // ViewRecipesActivity for the school, using recipesDate in epoch
                        // milliseconds or the current time when it is unset, and nothing opens
                        // without a school. Link shares open getLinkUrl, and everything else opens
                        // the article page for feedId.
                        if (!TextUtils.isEmpty(feedInfo.targetScheme)) {
                            RouteUtils.openUrl(mContext, feedInfo.targetScheme);
                            // 食谱
                        } else if (feedInfo.isRecipesBiz()) {
                            long time = System.currentTimeMillis();
                            if (feedInfo.recipesDate != null) {
                                time = feedInfo.recipesDate.getTime();
                            }
                            if (feedInfo.school != null) {
                                ViewRecipesActivity.start(mContext, feedInfo.school.id, time, feedInfo.recipesId, feedInfo.getSchoolName());
                            }
                        } else if (feedInfo.isLinkShareBiz()) {
                            RouteUtils.openWebPage(mContext, feedInfo.getLinkUrl());
                        } else {
                            RouteUtils.openWebPage(mContext, ApiUrls.getArticleUrl(feedInfo.feedId));
                        }
                    }
                });
            }
        }

        public void refreshPraise(final int position, FeedInfo feedInfo) {
            feedInfo.praised = mFeedInfoForRef.praised;
            feedInfo.praiseList = mFeedInfoForRef.praiseList;
            likeButton.setLiked(feedInfo.praised);
            likeButton.refreshDrawableState();
            int userNum = 0;
            if (feedInfo != null && feedInfo.praiseList != null && feedInfo.praiseList.size() > 0) {
                userNum = feedInfo.praiseList.size();
            }
            String likeNum = CountFormatter.formatCountW(userNum);
            if (TextUtils.isEmpty(likeNum)) {
                likeNumText.setVisibility(View.GONE);
            } else {
                likeNumText.setVisibility(View.VISIBLE);
                likeNumText.setText(likeNum);
            }
        }
    }

    /**
     * 双图样式
     */
    private class ImageDoubleViewHolder extends UniqueViewHolder {
        private LinearLayout imagesLayout;
        private RelativeLayout coverLayout;
        private RoundedImageView coverImage;
        private ImageView videoTypeIcon;
        private TextView showNumText;
        private TextView browseNumText;
        private LinearLayout browseEyeLayout;
        private TextView browseEyeText;

        private TextView contentText;
        private ImageView userIcon;
        private TextView userNameText;

        private LinearLayout likeLayout;
        private LikeButton likeButton;
        private TextView likeNumText;
        private ImageView privateIcon; //私密
        private ImageView setTopIcon; //置顶
        private ImageView recommendTagIcon; //推荐标签

        private FlexboxLayout labelsLayout; //labels

        private LinearLayout targetTagLayout; //目标标签
        private TextView targetNameText;
        private ImageView targetStatusIcon;

        private LinearLayout orgInfoLayout;
        private ImageView orgIcon;
        private TextView orgNameText;

        /**
         * Recomputed by bindImage whenever the filtered media list is non-empty; otherwise they
         * keep the values from this holder's previous bind.
         */
        String coverUrl = "";
        float coverWidth = 0f;
        float coverHeight = 0f;

        public ImageDoubleViewHolder(View itemView) {
            super(itemView);
            imagesLayout = itemView.findViewById(R.id.ll_wf_images_double);
            coverLayout = itemView.findViewById(R.id.rl_water_images_cover);
            coverImage = (RoundedImageView) itemView.findViewById(R.id.riv_wf_video_img);
            videoTypeIcon = (ImageView) itemView.findViewById(R.id.iv_wf_video_type);
            showNumText = (TextView) itemView.findViewById(R.id.tv_wf_show_num);
            browseNumText = (TextView) itemView.findViewById(R.id.tv_wf_browse_num);
            browseEyeLayout = (LinearLayout) itemView.findViewById(R.id.ll_wf_browse_num_eye);
            browseEyeText = (TextView) itemView.findViewById(R.id.tv_wf_browse_num_eye);
            contentText = (TextView) itemView.findViewById(R.id.tv_wf_content);
            userIcon = (ImageView) itemView.findViewById(R.id.iv_wf_user_icon);
            userNameText = (TextView) itemView.findViewById(R.id.tv_wf_user_name);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_wf_like);
            likeButton = (LikeButton) itemView.findViewById(R.id.btn_wf_like);
            likeNumText = (TextView) itemView.findViewById(R.id.tv_wf_like_num);
            privateIcon = (ImageView) itemView.findViewById(R.id.iv_wf_image_type_private);
            setTopIcon = (ImageView) itemView.findViewById(R.id.iv_wf_image_set_top);
            recommendTagIcon = (ImageView) itemView.findViewById(R.id.iv_wf_images_recommend_tag);
            labelsLayout = (FlexboxLayout) itemView.findViewById(R.id.flex_box_wf_labels);

            targetTagLayout = (LinearLayout) itemView.findViewById(R.id.ll_wf_target_type_tag);
            targetNameText = (TextView) itemView.findViewById(R.id.tv_target_name);
            targetStatusIcon = (ImageView) itemView.findViewById(R.id.iv_target_status);

            orgInfoLayout = (LinearLayout) itemView.findViewById(R.id.ll_wf_for_org_info);
            orgIcon = (ImageView) itemView.findViewById(R.id.iv_wf_for_org_icon);
            orgNameText = (TextView) itemView.findViewById(R.id.tv_wf_for_org_name);
        }

        /**
         * Same copy-and-redraw as the other holders, applied to the double-image row's like button
         * and count.
         */
        public void refreshPraise(final int position, FeedInfo feedInfo) {
            feedInfo.praised = mFeedInfoForRef.praised;
            feedInfo.praiseList = mFeedInfoForRef.praiseList;
            likeButton.setLiked(feedInfo.praised);
            likeButton.refreshDrawableState();
            int userNum = 0;
            if (feedInfo != null && feedInfo.praiseList != null && feedInfo.praiseList.size() > 0) {
                userNum = feedInfo.praiseList.size();
            }
            String likeNum = CountFormatter.formatCountW(userNum);
            if (TextUtils.isEmpty(likeNum)) {
                likeNumText.setVisibility(View.GONE);
            } else {
                likeNumText.setVisibility(View.VISIBLE);
                likeNumText.setText(likeNum);
            }
        }

        /**
         * Unlike the tape, evaluate and article binds, this one has no check that FeedInfo is
         * present, so the model must always carry one.
         */
        public void bindImage(final int position, WaterImageMostViewModel imagesViewModel) {

            final FeedInfo feedInfo = imagesViewModel.getFeedInfo();
            // Works on a copy of mediaList so that removing the tape entry below leaves
            // feedInfo.mediaList unchanged for other readers.
            List<MaltMediaMO> mediaList = new ArrayList<>();
            if (feedInfo.mediaList != null) {
                mediaList.addAll(feedInfo.mediaList);
            }

            // The type icon is chosen in this order: link share, article, audio-image, more than
            // one media entry, otherwise hidden. For example, a plain feed with three images shows
            // the images icon, while a link share shows the link icon whatever its media count.
            int ic_water_images = R.drawable.ic_water_images;
            if (feedInfo.isLinkShareBiz()) {
                videoTypeIcon.setVisibility(View.VISIBLE);
                ic_water_images = R.drawable.ic_water_link;
            } else if (feedInfo.isArticleBiz()) {
                videoTypeIcon.setVisibility(View.VISIBLE);
                ic_water_images = R.drawable.ic_water_article;
            } else if (feedInfo.isAudioImageType()) {
                videoTypeIcon.setVisibility(View.VISIBLE);
                ic_water_images = R.drawable.ic_water_tape;
            } else if (mediaList.size() > 1) {
                videoTypeIcon.setVisibility(View.VISIBLE);
                ic_water_images = R.drawable.ic_water_images;
            } else {
                videoTypeIcon.setVisibility(View.GONE);
            }
            videoTypeIcon.setBackgroundResource(ic_water_images);

            // For audio-image feeds the first tape entry is dropped from the copy so the cover
            // size comes from an image. For example, [image, tape] becomes [image]; a list with no
            // tape stays as it is, because index stays -1.
            if (feedInfo.isAudioImageType()) {
                int index = -1;
                int len = mediaList.size();
                for (int i = 0; i < len; i++) {
                    MaltMediaMO mm = mediaList.get(i);
                    if (mm.isTape()) {
                        index = i;
                        break;
                    }
                }

                if (index >= 0 && index < len) {
                    mediaList.remove(index);
                }
            }

            if (mediaList.size() > 0) {

                // The cover URL comes from getMediaUrlForDisplay, not from the list, resized to
                // half the target width using integer division, so 1081 becomes 540. The size
                // comes from the first remaining entry and is applied before the image loads.
                coverUrl = GlideUtils.appendResizeParam(feedInfo.getMediaUrlForDisplay(), GlideUtils.getImageTargetWidth() / 2);
                coverWidth = mediaList.get(0).width;
                coverHeight = mediaList.get(0).height;

                mWaterFallsPresenter.adjustImageSize(feedInfo, coverWidth, coverHeight, coverImage);
                // With a feedId the cover loads from its URL; without one it loads from the first
                // entry's local path as a file Uri, so that entry must have a path.
                if (imagesViewModel.getFeedInfo().feedId != null) {
                    GlideUtils.loadImageWithAnimation(imagesViewModel.getFeedInfo(), mContext, coverUrl, coverImage, BLUR_RATIO);
                } else {
                    String path = mediaList.get(0).path;
                    Uri uri = Uri.fromFile(new File(path));
                    GlideUtils.loadUriWithAnimation(imagesViewModel.getFeedInfo(), mContext, uri, coverImage, BLUR_RATIO);
                }
            }

            // title
            mWaterFallsPresenter.bindTitle(contentText, feedInfo);

            String userAvatarUrl = ImageLoadUtils.getResizedUrl(feedInfo.getOwnerAvatar(), BLUR_RATIO);
            String nameText = feedInfo.getOwnerName();
            GlideUtils.loadCircleImage(mContext, userAvatarUrl, userIcon);
            userNameText.setText(TextUtils.isEmpty(nameText) ? "" : nameText);

            setLikeButtonDrawable(feedInfo, likeButton);
            likeButton.setLiked(feedInfo.praised);
            int userNum = 0;
            if (feedInfo != null && feedInfo.praiseList != null && feedInfo.praiseList.size() > 0) {
                userNum = feedInfo.praiseList.size();
            }
            String likeNum = CountFormatter.formatCountW(userNum);
            if (TextUtils.isEmpty(likeNum)) {
                likeNumText.setVisibility(View.GONE);
            } else {
                likeNumText.setVisibility(View.VISIBLE);
                likeNumText.setText(likeNum);
            }

            mWaterFallsPresenter.bindStatics(feedInfo.isOrgAnnouncer(), feedInfo.getFeedStatics(), browseEyeLayout, browseEyeText);

            mWaterFallsPresenter.bindPlaceholder(imagesLayout, position, feedInfo, mFromType);

            // 机构头像和名称
            mWaterFallsPresenter.bindMasterLabel(feedInfo, orgInfoLayout, orgIcon, orgNameText);
            imagesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A row without a feedId only shows a deduplicated toast and opens nothing.
                    if (feedInfo.feedId == null) {
                        ToastUtils.showDeduped(mContext, "发布中");
                        return;
                    }

                    // Recorded before navigation so a praise change made on the opened screen can
                    // be pushed back to this row through updateRefreshSomeItem.
                    mPositionSel = position;
                    // Feed, punch and goal rows open through the helper; recipes, link shares and
                    // the remaining types use the same routes as ArticleViewHolder, except that
                    // targetScheme is not checked here.
                    if (feedInfo.isFeedBiz() || feedInfo.isPunchBiz() || feedInfo.isGoalBiz()) {
                        mWaterFallsPresenter.openFeed(imagesViewModel, feedInfo, mFromType, mOwnerId, mPageType);
                    } else if (feedInfo.isRecipesBiz()) {
                        long time = System.currentTimeMillis();
                        if (feedInfo.recipesDate != null) {
                            time = feedInfo.recipesDate.getTime();
                        }
                        if (feedInfo.school != null) {
                            ViewRecipesActivity.start(mContext, feedInfo.school.id, time, feedInfo.recipesId, feedInfo.getSchoolName());
                        }
                    } else if (feedInfo.isLinkShareBiz()) {
                        RouteUtils.openWebPage(mContext, feedInfo.getLinkUrl());
                    } else {
                        RouteUtils.openWebPage(mContext, ApiUrls.getArticleUrl(feedInfo.feedId));
                    }

                }
            });

            mWaterFallsPresenter.bindLikeButton(likeButton, position, feedInfo, mFromType);

            mWaterFallsPresenter.bindVisibleIcon(feedInfo, privateIcon);
            // Recommend and set-top icons are bound only for rows that have a feedId.
            if (feedInfo.feedId != null) {
                mWaterFallsPresenter.bindTopIcons(feedInfo, recommendTagIcon, setTopIcon, mFromType, mPageType);
            }

            // Set again on every bind so the lambda captures this row's FeedInfo and position, not
            // the values of an earlier row that used this holder.
            setTopIcon.setOnClickListener(view -> onSetTopClick(feedInfo, position, view));

            mWaterFallsPresenter.bindSubjectLabels(labelsLayout, feedInfo, mPageType);

            // The target-detail-hot source always hides the target tag; every other source lets
            // the helper fill the target name and status.
            if (WaterFallsTypeEnum.TYPE_TARGET_DETAIL_HOT.code == mFromType) {
                targetTagLayout.setVisibility(View.GONE);
            } else {
                mWaterFallsPresenter.bindTargetGoal(targetTagLayout, targetNameText, targetStatusIcon, feedInfo);
            }
        }

        /**
         * Always passes the static cover view, because this layout has no animated cover.
         */
        private void onSetTopClick(FeedInfo feedInfo, int position, View view) {
            mSetItemToTopListener.wfSetItemToTop(coverImage, feedInfo, position);
        }
    }

    /**
     * 视频样式
     */
    private class VideoViewHolder extends UniqueViewHolder {
        private VideoViewHolder self;
        private LinearLayout videoLayout;
        private RoundedImageView coverImage;
        private ImageView videoTypeIcon;
        private TextView showNumText;
        private TextView browseNumText;
        private LinearLayout browseEyeLayout;
        private TextView browseEyeText;

        private TextView contentText;
        private ImageView userIcon;
        private TextView userNameText;

        private LinearLayout likeLayout;
        private LikeButton likeButton;
        private TextView likeNumText;

        //支持gif
        private SimpleDraweeView gifCoverImage;

        private ImageView privateIcon; //私密
        private ImageView setTopIcon; //置顶
        private ImageView recommendTagIcon; //推荐标签

        private FlexboxLayout labelsLayout;

        private LinearLayout targetTagLayout; //目标标签
        private TextView targetNameText;
        private ImageView targetStatusIcon;

        private LinearLayout orgInfoLayout;
        private ImageView orgIcon;
        private TextView orgNameText;

        /**
         * Set in bindVideo from the GIF surface, the static surface or the media cover, depending
         * on the branch taken.
         */
        String coverUrl;
        float coverWidth;
        float coverHeight;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoLayout = itemView.findViewById(R.id.ll_water_video_1);
            coverImage = (RoundedImageView) itemView.findViewById(R.id.riv_wf_video_img_1);
            gifCoverImage = itemView.findViewById(R.id.sdv_wf_video_img_1);
            videoTypeIcon = (ImageView) itemView.findViewById(R.id.iv_wf_video_type);
            showNumText = (TextView) itemView.findViewById(R.id.tv_wf_show_num);
            browseNumText = (TextView) itemView.findViewById(R.id.tv_wf_browse_num);
            browseEyeLayout = (LinearLayout) itemView.findViewById(R.id.ll_wf_browse_num_eye);
            browseEyeText = (TextView) itemView.findViewById(R.id.tv_wf_browse_num_eye);
            contentText = (TextView) itemView.findViewById(R.id.tv_wf_content);
            userIcon = (ImageView) itemView.findViewById(R.id.iv_wf_user_icon);
            userNameText = (TextView) itemView.findViewById(R.id.tv_wf_user_name);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_wf_like);
            likeButton = (LikeButton) itemView.findViewById(R.id.btn_wf_like);
            likeNumText = (TextView) itemView.findViewById(R.id.tv_wf_like_num);
            privateIcon = (ImageView) itemView.findViewById(R.id.iv_wf_video_type_private);
            setTopIcon = (ImageView) itemView.findViewById(R.id.iv_wf_video_set_top);
            recommendTagIcon = (ImageView) itemView.findViewById(R.id.iv_wf_video_recommend_tag);
            labelsLayout = (FlexboxLayout) itemView.findViewById(R.id.flex_box_wf_labels);

            targetTagLayout = (LinearLayout) itemView.findViewById(R.id.ll_wf_target_type_tag);
            targetNameText = (TextView) itemView.findViewById(R.id.tv_target_name);
            targetStatusIcon = (ImageView) itemView.findViewById(R.id.iv_target_status);

            orgInfoLayout = (LinearLayout) itemView.findViewById(R.id.ll_wf_for_org_info);
            orgIcon = (ImageView) itemView.findViewById(R.id.iv_wf_for_org_icon);
            orgNameText = (TextView) itemView.findViewById(R.id.tv_wf_for_org_name);
            self = this;
        }

        public void refreshPraise(final int position, FeedInfo feedInfo) {
            feedInfo.praised = mFeedInfoForRef.praised;
            feedInfo.praiseList = mFeedInfoForRef.praiseList;
            likeButton.setLiked(feedInfo.praised);
            likeButton.refreshDrawableState();
            int userNum = 0;
            if (feedInfo != null && feedInfo.praiseList != null && feedInfo.praiseList.size() > 0) {
                userNum = feedInfo.praiseList.size();
            }
            String likeNum = CountFormatter.formatCountW(userNum);
            if (TextUtils.isEmpty(likeNum)) {
                likeNumText.setVisibility(View.GONE);
            } else {
                likeNumText.setVisibility(View.VISIBLE);
                likeNumText.setText(likeNum);
            }
        }

        /**
         * There is no check that FeedInfo is present. Only the first media entry is used for the
         * cover; an empty or null list skips the cover and binds the rest of the row as usual.
         */
        public void bindVideo(final int position, final WaterVideoViewModel videoViewModel) {

            final FeedInfo feedInfo = videoViewModel.getFeedInfo();
            List<MaltMediaMO> mediaList = feedInfo.mediaList;

            if (mediaList != null && mediaList.size() > 0) {
                MaltMediaMO mediaMO = mediaList.get(0);
                if (mediaMO != null) {
                    SurfaceMO surface = mediaMO.surface;
                    SurfaceMO gifSurface = mediaMO.gifSurface;
                    // The GIF path needs hasGifSurface() and a non-empty GIF surface URL.
                    // Otherwise the static cover from mediaMO.cover is used in the outer else
                    // branch.
                    if (feedInfo.hasGifSurface() && !TextUtils.isEmpty(gifSurface.getUrl())) {
                        // An animated Fresco cover is used only on Wi-Fi. The static cover view is
                        // hidden and the drawee view shown, so onSetTopClick later passes the
                        // drawee view.
                        if (LibNetworkUtil.isWifi(mContext)) {
                            coverImage.setVisibility(View.GONE);
                            gifCoverImage.setVisibility(View.VISIBLE);
                            coverUrl = gifSurface.getUrl();
                            coverWidth = gifSurface.width;
                            coverHeight = gifSurface.height;
                            Logger2.info("gifSurFace", "before-imageCover---->" + coverUrl + "<-----");
                            if (!TextUtils.isEmpty(coverUrl)) {
                                // lastIndexOf returns -1 when ".webp" is absent, so only URLs
                                // without ".webp" get the half-width resize parameter; URLs that
                                // contain it are used unchanged.
                                if (coverUrl.lastIndexOf(".webp") <= -1) {
                                    coverUrl = GlideUtils.appendResizeParam(coverUrl, GlideUtils.getImageTargetWidth() / 2);
                                }
                                Logger2.info("gifSurFace", "after-imageCover---->" + coverUrl + "<-----");
                                AbstractDraweeController controller = null;
                                if (feedInfo.feedId != null) {
                                    Uri uri = Uri.parse(coverUrl);
                                    controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
                                } else {
                                    String path = "file:///" + mediaMO.path;
                                    controller = Fresco.newDraweeControllerBuilder().setUri(path).setAutoPlayAnimations(true).build();
                                    int outate = mediaMO.orientation;
                                }
                                gifCoverImage.setController(controller);
                            }
                            // Sizing runs even when the GIF URL turns out empty, using the GIF
                            // surface's width and height.
                            mWaterFallsPresenter.adjustImageSize(feedInfo, coverWidth, coverHeight, gifCoverImage);
                        } else {
                            // Off Wi-Fi the GIF row falls back to a static image: the surface URL
                            // when present, otherwise the media cover.
                            coverImage.setVisibility(View.VISIBLE);
                            gifCoverImage.setVisibility(View.GONE);
                            if (surface != null && !TextUtils.isEmpty(surface.getUrl())) {
                                coverUrl = surface.getUrl();
                                coverWidth = surface.width;
                                coverHeight = surface.height;

                                // The GIF surface's size replaces the static surface's size only
                                // when both of its dimensions are positive. For example, a surface
                                // of 720x1280 with a GIF surface of 360x640 is sized as 360x640,
                                // while a GIF size of 0x640 leaves 720x1280.
                                if (gifSurface != null && gifSurface.width > 0 && gifSurface.height > 0) {
                                    coverWidth = gifSurface.width;
                                    coverHeight = gifSurface.height;
                                }
                            } else {
                                coverUrl = mediaMO.cover;
                                coverWidth = mediaMO.width;
                                coverHeight = mediaMO.height;
                            }

                            // The resize parameter is always appended on this path, since there is
                            // no webp check here, and then the size is applied before loading.
                            coverUrl = GlideUtils.appendResizeParam(coverUrl, GlideUtils.getImageTargetWidth() / 2);
                            mWaterFallsPresenter.adjustImageSize(feedInfo, coverWidth, coverHeight, coverImage);
                            if (feedInfo.feedId != null) {
                                GlideUtils.loadImageWithAnimation(videoViewModel.getFeedInfo(), mContext, coverUrl, coverImage, BLUR_RATIO);
                            } else {
                                String path = mediaList.get(0).path;
                                Uri uri = Uri.fromFile(new File(path));
                                GlideUtils.loadUriWithAnimation(videoViewModel.getFeedInfo(), mContext, uri, coverImage, BLUR_RATIO);
                            }
                        }
                    } else {
                        // Same static-cover flow as the non-Wi-Fi branch, but always from
                        // mediaMO.cover and its media width and height.
                        coverImage.setVisibility(View.VISIBLE);
                        gifCoverImage.setVisibility(View.GONE);
                        coverUrl = mediaMO.cover;
                        coverWidth = mediaMO.width;
                        coverHeight = mediaMO.height;

                        coverUrl = GlideUtils.appendResizeParam(coverUrl, GlideUtils.getImageTargetWidth() / 2);
                        mWaterFallsPresenter.adjustImageSize(feedInfo, coverWidth, coverHeight, coverImage);
                        if (feedInfo.feedId != null) {
                            GlideUtils.loadImageWithAnimation(videoViewModel.getFeedInfo(), mContext, coverUrl, coverImage, BLUR_RATIO);
                        } else {
                            String path = mediaList.get(0).path;
                            Uri uri = Uri.fromFile(new File(path));
                            GlideUtils.loadUriWithAnimation(videoViewModel.getFeedInfo(), mContext, uri, coverImage, BLUR_RATIO);
                        }
                    }
                }
            }

            // Here the drawables are set before the title and the avatar, but still before
            // setLiked further down, as in the other holders.
            setLikeButtonDrawable(feedInfo, likeButton);
            // title
            mWaterFallsPresenter.bindTitle(contentText, feedInfo);
            String userAvatarUrl = ImageLoadUtils.getResizedUrl(feedInfo.getOwnerAvatar(), BLUR_RATIO);
            String nameText = feedInfo.getOwnerName();
            GlideUtils.loadCircleImage(mContext, userAvatarUrl, userIcon);
            userNameText.setText(TextUtils.isEmpty(nameText) ? "" : nameText);

            likeButton.setLiked(feedInfo.praised);

            int userNum = 0;
            if (feedInfo != null && feedInfo.praiseList != null && feedInfo.praiseList.size() > 0) {
                userNum = feedInfo.praiseList.size();
            }
            String likeNum = CountFormatter.formatCountW(userNum);
            if (TextUtils.isEmpty(likeNum)) {
                likeNumText.setVisibility(View.GONE);
            } else {
                likeNumText.setVisibility(View.VISIBLE);
                likeNumText.setText(likeNum);
            }

            mWaterFallsPresenter.bindStatics(feedInfo.isOrgAnnouncer(), feedInfo.getFeedStatics(), browseEyeLayout, browseEyeText);

            mWaterFallsPresenter.bindMasterLabel(feedInfo, orgInfoLayout, orgIcon, orgNameText);

            mWaterFallsPresenter.bindPlaceholder(videoLayout, position, feedInfo, mFromType);

            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (feedInfo.feedId == null) {
                        ToastUtils.showDeduped(mContext, "发布中");
                        return;
                    }

                    // Recorded before openFeed so a praise change on the opened screen can be sent
                    // back to this row through updateRefreshSomeItem.
                    mPositionSel = position;
                    mWaterFallsPresenter.openFeed(videoViewModel, feedInfo, mFromType, mOwnerId, mPageType);
                }
            });

            //点赞
            mWaterFallsPresenter.bindLikeButton(likeButton, position, feedInfo, mFromType);

            //私密标签
            mWaterFallsPresenter.bindVisibleIcon(feedInfo, privateIcon);

            // As in the double-image holder, top icons are bound only when the row has a feedId.
            if (feedInfo.feedId != null) {
                //置顶和推荐
                mWaterFallsPresenter.bindTopIcons(feedInfo, recommendTagIcon, setTopIcon, mFromType, mPageType);
            }

            setTopIcon.setOnClickListener(view -> onSetTopClick(feedInfo, position, view));

            mWaterFallsPresenter.bindSubjectLabels(labelsLayout, feedInfo, mPageType);

            if (WaterFallsTypeEnum.TYPE_TARGET_DETAIL_HOT.code == mFromType) {
                targetTagLayout.setVisibility(View.GONE);
            } else {
                //目标和目标状态标签
                mWaterFallsPresenter.bindTargetGoal(targetTagLayout, targetNameText, targetStatusIcon, feedInfo);
            }
        }

        /**
         * Passes whichever cover view is visible, checking the GIF view first; if neither is
         * visible the tap is ignored.
         */
        private void onSetTopClick(FeedInfo feedInfo, int position, View view) {
            if (gifCoverImage.getVisibility() == View.VISIBLE) {
                mSetItemToTopListener.wfSetItemToTop(gifCoverImage, feedInfo, position);
            } else if (coverImage.getVisibility() == View.VISIBLE) {
                mSetItemToTopListener.wfSetItemToTop(coverImage, feedInfo, position);
            }
        }
    }

    /**
     * 置顶接口
     */
    public interface SetItemToTopListener {

        /**
         * Receives the row's visible cover view, its FeedInfo and its adapter position. It is
         * called straight from the click without a null check on the listener.
         */
        void wfSetItemToTop(View view, final FeedInfo feedInfo, final int position);

    }
}
