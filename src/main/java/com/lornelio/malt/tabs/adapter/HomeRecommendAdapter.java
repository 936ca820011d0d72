/*
 * Builds the home recommendation feed, where each content view type is a layout resource id that
 * onCreateViewHolder maps to its own holder class. onBindViewHolder fills the banner, box and
 * general feed holders from the RecommendInfoViewModel at that position and asks the load-more
 * holder to bind itself. The general feed binder shows an animated GIF through Fresco on Wi-Fi and
 * a static cover through Glide otherwise. Both image paths size their view with
 * setImageWidthHeight. The row at adapter position 0 has its second-tab view started and stopped
 * as it attaches to and detaches from the window.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.HomeRecommendBoxItemMo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.SurfaceMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.feeds.vh.BaseRecommendViewHolder;
import com.lornelio.malt.listen.utils.ListenUtils;
import com.lornelio.malt.ui.globalsearch.viewholder.MoreViewHolder;
import com.lornelio.malt.ui.vm.RecommendInfoViewModel;
import com.lornelio.malt.widgets.FeedSecondTabView;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ImageLoadUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.vm.BaseViewModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

import java.io.File;
import java.util.List;

/**
 * Items are held as BaseViewModel, but the binders cast every bound content item to
 * RecommendInfoViewModel, so each content item must be one.
 */
public class HomeRecommendAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {

    /**
     * Used to inflate box items, read screen metrics, check the network, load images and open jump
     * URLs, and passed on to MoreViewHolder.
     */
    private Context mContext;

    public HomeRecommendAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type with no matching layout here, like any non-content type, falls through to the
        // base adapter.
        if (isContentViewType(viewType)) {
            if (viewType == R.layout.rv_iv_recommend_banner) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_recommend_banner, parent, false);
                return new RecommendBannerViewHolder(v);
            } else if (viewType == R.layout.rv_iv_recommend_box) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_recommend_box, parent, false);
                return new RecommendBoxViewHolder(v);
            } else if (viewType == R.layout.rv_iv_recommend_feed_general) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_recommend_feed_general, parent, false);
                return new RecommendFeedGeneralViewHolder(v);
            } else if (viewType == R.layout.rv_iv_recommend_product_live) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_recommend_product_live, parent, false);
                return new RecommendProductLiveViewHolder(v);
            } else if (viewType == R.layout.rv_iv_recommend_subject) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_recommend_subject, parent, false);
                return new RecommendSubjectViewHolder(v);
            } else if (viewType == R.layout.rv_iv_recommend_link_no_cover) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_recommend_link_no_cover, parent, false);
                return new RecommendLinkNoCoverViewHolder(v);
            } else if (viewType == R.layout.rv_iv_recommend_duoting) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_recommend_duoting, parent, false);
                return new RecommendListenViewHolder(v);
            } else if (viewType == R.layout.rv_iv_recommend_feed_ad) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_recommend_feed_ad, parent, false);
                return new RecommendFeedAdViewHolder(v);
            } else if (viewType == R.layout.malt_load_more_view) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.malt_load_more_view, parent, false);
                return new MoreViewHolder(v, mContext);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch goes by the holder's class rather than by view type, so holders with no branch
        // here get no binding from this adapter.
        if (isContentView(position)) {
            if (viewHolder instanceof RecommendBoxViewHolder) {
                onBindBoxViewHolder(position, (RecommendInfoViewModel) getItem(position), (RecommendBoxViewHolder) viewHolder);
            } else if (viewHolder instanceof RecommendBannerViewHolder) {
                onBindBannerViewHolder(position, (RecommendInfoViewModel) getItem(position), (RecommendBannerViewHolder) viewHolder);
            } else if (viewHolder instanceof RecommendFeedGeneralViewHolder) {
                onBindFeedGeneralViewHolder(position, (RecommendInfoViewModel) getItem(position), (RecommendFeedGeneralViewHolder) viewHolder);
            } else if (viewHolder instanceof MoreViewHolder) {
                MoreViewHolder moreViewHolder = (MoreViewHolder) viewHolder;
                moreViewHolder.onBindViewHolder();
            }
        }
        // The base bind runs after this adapter's own binding, for content and non-content
        // positions alike.
        super.onBindViewHolder(viewHolder, position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        // Only the first row can hold the rolling second-tab view, so rolling starts only when
        // that row comes on screen.
        if (position == 0) {
            FeedSecondTabView secondTabView = holder.itemView.findViewById(R.id.view_second_tab);
            if (secondTabView != null) {
                secondTabView.startRolling();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int position = holder.getAdapterPosition();
        // A holder being removed or whose item has changed can report NO_POSITION, so that case
        // also stops rolling; otherwise the first row could keep rolling after it leaves the
        // window.
        if (position == 0 || position == RecyclerView.NO_POSITION) {
            FeedSecondTabView secondTabView = holder.itemView.findViewById(R.id.view_second_tab);
            if (secondTabView != null) {
                secondTabView.stopRolling();
            }
        }
    }

    /**
     * 喜欢数量更新
     */
    public void onUpdatePayload(RecyclerView listData, int position, RecommendInfoViewModel recommendInfoViewModel) {
        // Changes only the like count on the holder shown at this position, without a full rebind;
        // if that row is not laid out the lookup yields null and nothing changes until the next
        // bind.
        RecyclerView.ViewHolder viewHolder = listData.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof RecommendFeedGeneralViewHolder) {
            ((RecommendFeedGeneralViewHolder) viewHolder).likeNum.setText(recommendInfoViewModel.recommend.getPraiseCountText());
        }
    }

    private void onBindBannerViewHolder(int position, RecommendInfoViewModel model, RecommendBannerViewHolder viewHolder) {
        // A null or empty banner list hides the whole banner view rather than showing an empty
        // one.
        if (model.recommend.banner != null && model.recommend.banner.size() > 0) {
            viewHolder.recommendBanner.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams params = viewHolder.recommendBanner.getLayoutParams();
            // Height is half of the screen width minus 48dp, using integer pixels; for example a
            // 1080px screen at density 3 gives (1080 − 144) / 2 = 468px.
            params.height = (DensityUtils.screenWidth - DensityUtils.dpToPx(mContext, 48.0F)) / 2;
            viewHolder.recommendBanner.setLayoutParams(params);

            MyBindingAdapter.loadBannerImages(viewHolder.recommendBanner, model.recommend.banner);
        } else {
            viewHolder.recommendBanner.setVisibility(View.GONE);
        }
    }

    private void onBindFeedGeneralViewHolder(int position, RecommendInfoViewModel model, RecommendFeedGeneralViewHolder viewHolder) {
        // Only the first media item drives the cover; a missing feed, an empty media list or a
        // null first item returns without changing any view.
        FeedInfo feedInfo = model.recommend.feed;
        if (feedInfo == null) {
            return;
        }

        List<MaltMediaMO> media = feedInfo.mediaList;
        if (media == null || media.size() <= 0) {
            return;
        }

        MaltMediaMO maltMediaMO = media.get(0);
        if (maltMediaMO == null) {
            return;
        }
        SurfaceMO surface = maltMediaMO.surface;
        SurfaceMO gifSurface = maltMediaMO.gifSurface;
        // The GIF branch needs both the feed's GIF flag and a non-empty GIF URL; otherwise the
        // plain cover branch at the bottom is used.
        if (feedInfo.hasGifSurface() && !TextUtils.isEmpty(gifSurface.getUrl())) {
            //设置gif图片
            if (ListenUtils.isWifiConnected(mContext)) {
                //wifi模式加载Gif
                viewHolder.mRoundedImageView.setVisibility(View.GONE);
                // Only one of the two image views is visible at a time: the Fresco view plays the
                // GIF and the rounded Glide view is hidden.
                viewHolder.mSimpleDraweeView.setVisibility(View.VISIBLE);
                String imageCover = gifSurface.getUrl();
                float width = gifSurface.width;
                float height = gifSurface.height;

                Logger2.debug("gifSurFace", "before-imageCover---->" + imageCover + "<-----");
                if (!TextUtils.isEmpty(imageCover)) {
                    // lastIndexOf matches ".webp" anywhere in the URL, not only at its end.
                    if (imageCover.lastIndexOf(".webp") > -1) {
                        //webp图片不裁切
                    } else {
                        //非webp图片裁切处理
                        imageCover = ImageBindingUtils.getResizedUrl(imageCover, ImageBindingUtils.getScreenWidth() / 2);
                    }
                    Logger2.debug("gifSurFace", "after-imageCover---->" + imageCover + "<-----");
                    com.facebook.drawee.controller.AbstractDraweeController draweeController;

                    // A non-null feedId means the media comes from the server and the resized URL
                    // is used; a null feedId means local media, loaded from maltMediaMO.path, and
                    // imageCover is not used.
                    if (feedInfo.feedId != null) {
                        Uri uri = Uri.parse(imageCover);
                        draweeController = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
                    } else {
                        // file://本地gif图片加载
                        String uri = "file:///" + maltMediaMO.path;
                        draweeController = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
                        int orientation = maltMediaMO.orientation;
                    }
                    viewHolder.mSimpleDraweeView.setController(draweeController);
                }
                // The view is sized from the GIF's own width and height even when imageCover was
                // empty and no controller was set.
                setImageWidthHeight(width,height, viewHolder.mSimpleDraweeView);
            } else {
                //非WIFI模式加载封面图
                viewHolder.mRoundedImageView.setVisibility(View.VISIBLE);
                viewHolder.mSimpleDraweeView.setVisibility(View.GONE);

                String imageCover;
                float width;
                float height;
                // Off Wi-Fi the static surface URL is preferred, but the GIF's dimensions win when
                // both are positive; with no surface URL the media's own cover and size are used.
                if (surface != null && !TextUtils.isEmpty(surface.getUrl())) {
                    imageCover = surface.getUrl();
                    width = surface.width;
                    height = surface.height;
                    if (gifSurface != null && gifSurface.width > 0 && gifSurface.height > 0) {
                        width = gifSurface.width;
                        height = gifSurface.height;
                    }
                } else {
                    imageCover = maltMediaMO.cover;
                    width = maltMediaMO.width;
                    height = maltMediaMO.height;
                }

                // Unlike the Wi-Fi branch, the URL here is always resized to half the screen
                // width, WebP or not.
                imageCover = ImageBindingUtils.getResizedUrl(imageCover, ImageBindingUtils.getScreenWidth() / 2);
                setImageWidthHeight(width, height, viewHolder.mRoundedImageView);
                // 图片加载分为网络地址和本地url地址两种方式，根据 feedInfo.feedId 来区分这两种加载方式
                if (feedInfo.feedId != null) {
                    GlideUtils.loadImageWithAnimation(model.recommend.feed, mContext, imageCover, viewHolder.mRoundedImageView, 16);
                } else {
                    String fileUrl = media.get(0).path;
                    File srcFile = new File(fileUrl);
                    Uri uri = Uri.fromFile(srcFile);
                    GlideUtils.loadUriWithAnimation(model.recommend.feed, mContext, uri, viewHolder.mRoundedImageView, 16);
                }
            }
        } else {
            // Plain covers take their URL from the recommend model but their dimensions from the
            // first media item.
            viewHolder.mRoundedImageView.setVisibility(View.VISIBLE);
            viewHolder.mSimpleDraweeView.setVisibility(View.GONE);
            //加载普通图片
            String imageCover;
            float width;
            float height;
            imageCover = model.recommend.getCoverUrl();
            width = maltMediaMO.width;
            height = maltMediaMO.height;

            imageCover = ImageBindingUtils.getResizedUrl(imageCover, ImageBindingUtils.getScreenWidth() / 2);
            setImageWidthHeight(width,height, viewHolder.mRoundedImageView);

            if (feedInfo.feedId != null) {
                GlideUtils.loadImageWithAnimation(model.recommend.feed, mContext, imageCover, viewHolder.mRoundedImageView, 16);
            } else {
                String fileUrl = media.get(0).path;
                File srcFile = new File(fileUrl);
                Uri uri = Uri.fromFile(srcFile);
                GlideUtils.loadUriWithAnimation(model.recommend.feed, mContext, uri, viewHolder.mRoundedImageView, 16);
            }
        }
    }

    /**
     * Sizes a view for a two-column grid: width is half of the screen minus 48dp, and height
     * follows the source aspect ratio clamped between 2/3 and 4/3 of that width; unknown or zero
     * sizes give a square.
     */
    private void setImageWidthHeight(float width, float height, ImageView imageView){
        float itemWidth = (ScreenUtils2.getScreenWidth(mContext) - ScreenUtils2.dpToPx(mContext, 48)) / 2.0f;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = (int) itemWidth;

        if (width <= 0.0f || height <= 0.0f) {
            params.height = (int) itemWidth;
        } else {
            // With itemWidth 468: a 1000×2000 source has ratio 2, clamped to 4/3, giving 624;
            // 1000×500 has ratio 0.5, raised to 2/3, giving 312; 900×1000 keeps 1.11, giving 520.
            float percent = height / width;
            if (percent < 2f / 3f) {
                params.height = (int) (itemWidth * (2f / 3f));
            } else if (percent > 4f / 3f) {
                params.height = (int) (itemWidth * (4f / 3f));
            } else {
                params.height = (int) (itemWidth * percent);
            }
        }
        imageView.setLayoutParams(params);
        // CENTER_CROP fills the clamped box, cropping whatever of the image falls outside it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
    private void onBindBoxViewHolder(int position, RecommendInfoViewModel model, RecommendBoxViewHolder viewHolder) {
        // Clearing first keeps a recycled holder from stacking entries from earlier binds.
        viewHolder.llBoxRoot.removeAllViews();
        if (model.recommend.box != null && model.recommend.box.boxList != null && model.recommend.box.boxList.size() > 0) {
            for (int i = 0; i < model.recommend.box.boxList.size(); i++) {
                HomeRecommendBoxItemMo item = model.recommend.box.boxList.get(i);
                // Inflated with no parent, so the entry's root layout attributes are dropped and
                // addView gives it llBoxRoot's default layout params.
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_recommend_box_item, null);
                ImageView ivCover = itemView.findViewById(R.id.iv_cover);
                TextView tvTitle = itemView.findViewById(com.luck.picture.lib.R.id.tv_title);
                TextView tvDesc = itemView.findViewById(R.id.tv_desc);
                // The icon is requested at 40dp so the loader fetches a small image.
                ImageLoadUtils.loadImageIntoView(ivCover, ImageLoadUtils.getResizedUrl(item.icon, ScreenUtils2.dpToPx(mContext, 40)));
                tvTitle.setText(item.title);
                tvDesc.setText(item.subtitle);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An entry with an empty jumpUrl stays clickable but does nothing.
                        if (!TextUtils.isEmpty(item.jumpUrl)) {
                            RouteUtils.openUrl(mContext, item.jumpUrl);
                        }
                    }
                });

                viewHolder.llBoxRoot.addView(itemView);
            }
        }
    }

    /**
     * Holds both image views because the feed binder shows exactly one of them; likeNum is also
     * updated in place by onUpdatePayload.
     */
    public class RecommendFeedGeneralViewHolder extends BaseRecommendViewHolder {
        public RoundedImageView mRoundedImageView;
        public SimpleDraweeView mSimpleDraweeView;
        public TextView likeNum;

        public RecommendFeedGeneralViewHolder(View itemView) {
            super(itemView);
            mRoundedImageView = itemView.findViewById(R.id.iv_cover);
            mSimpleDraweeView = itemView.findViewById(R.id.sdv_wf_video_img_1);
            likeNum = itemView.findViewById(R.id.tv_wf_like_num);
        }
    }

    public class RecommendProductLiveViewHolder extends BaseRecommendViewHolder {

        public RecommendProductLiveViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class RecommendSubjectViewHolder extends BaseRecommendViewHolder {

        public RecommendSubjectViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class RecommendLinkNoCoverViewHolder extends BaseRecommendViewHolder {

        public RecommendLinkNoCoverViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class RecommendListenViewHolder extends BaseRecommendViewHolder {

        public RecommendListenViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class RecommendFeedAdViewHolder extends BaseRecommendViewHolder {

        public RecommendFeedAdViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The container is emptied and refilled with one inflated entry per box item on every bind.
     */
    public class RecommendBoxViewHolder extends BaseRecommendViewHolder {

        public LinearLayout llBoxRoot;

        public RecommendBoxViewHolder(View itemView) {
            super(itemView);
            llBoxRoot = itemView.findViewById(R.id.ll_box_root);
        }
    }

    /**
     * Its height is reset on each bind from the screen width before images are loaded.
     */
    public class RecommendBannerViewHolder extends BaseRecommendViewHolder {

        public Banner recommendBanner;

        public RecommendBannerViewHolder(View itemView) {
            super(itemView);
            recommendBanner = itemView.findViewById(R.id.recommend_banner);
        }
    }
}
