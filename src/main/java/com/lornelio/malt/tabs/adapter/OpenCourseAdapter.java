/*
 * Shows open-class cards in a two-column waterfall list with a load-more footer, picking the
 * holder by the layout id used as the view type. CourseViewHolder works out the column width once
 * from the screen width. Each bind then fills the status label, cover and blurred background
 * images, description and organization row from the item's public class record. It also sets the
 * title area's height by measuring the title against that width. Tapping a card opens its scheme
 * either through a web view route or through RouteUtils, and the footer holder stretches across
 * both columns under a staggered grid.
 */
package com.lornelio.malt.tabs.adapter;

import android.content.Context;
import android.text.TextPaint;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PublicClassInfo;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.vm.OpenClassViewModel;
import com.solnorio.android.common.LogUtils;
import com.solnorio.android.utils.ApngLoader;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.vm.BaseViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Items are BaseViewModel, but every position bound to a course card must hold an
 * OpenClassViewModel.
 */
public class OpenCourseAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {

    private static final String TAG = "OpenCourseAdapter";

    /**
     * Context handed to the holders for dp conversion, image loading, color lookup and navigation.
     */
    private Context mContext;

    public OpenCourseAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are layout resource ids; only content types matching one of these two layouts
        // are handled here, and every other type goes to the superclass.
        if (isContentViewType(viewType)) {
            if (viewType == R.layout.layout_water_falls_course_vm) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_water_falls_course_vm, parent, false);
                return new CourseViewHolder(inflate, mContext);
            } else if (viewType == R.layout.malt_load_more_view) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.malt_load_more_view, parent, false);
                return new LoadMoreViewHolder(inflate);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CourseViewHolder) {
            // The unchecked cast relies on course positions holding OpenClassViewModel; any other
            // model there would throw ClassCastException.
            OpenClassViewModel data = (OpenClassViewModel) getItem(position);
            ((CourseViewHolder) holder).bind(position, data);
        } else if (holder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) holder).applyLayout();
        }
        // The superclass bind runs after the holder-specific bind for every holder, including
        // those the superclass created itself.
        super.onBindViewHolder(holder, position);

    }


    private class CourseViewHolder extends UniqueViewHolder {

        public LinearLayout courseLayout;
        public RoundedImageView coverImage;
        public RelativeLayout titleLayout;
        public RoundedImageView blurBg;
        public TextView titleView;
        public TextView contentView;
        public ImageView orgCover;
        public TextView orgName;
        public TextView orgDistance;
        private LinearLayout liveStatesLayout;
        public ImageView liveStateIcon;
        public TextView liveStateText;

        public int sidePadding;
        public int titlePadding;
        public String imageUrl;
        public Context context;
        public TextPaint titlePaint;
        /**
         * Measured pixel width of the current title on one unwrapped line, set in bind and read by
         * adjustTitleHeight.
         */
        public float textWidth;
        public float itemWidth;
        public float screenWidth;

        public View emptyLeft8;
        public View emptyLeft4;
        public View emptyRight8;
        public View emptyRight4;

        public CourseViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;

            this.titlePadding = ScreenUtils2.dpToPx(this.context, 8);
            this.sidePadding = ScreenUtils2.dpToPx(this.context, 16);

            // Worked example: a 1080px screen at density 3 gives sidePadding 48px, so itemWidth is
            // (1080 - 96 - 48) / 2 = 468px, computed in float once per holder.
            this.screenWidth = ScreenUtils2.getScreenWidth(this.context);
            // two columns with side padding on both edges and in between
            this.itemWidth = (screenWidth - sidePadding * 2 - sidePadding) / 2;

            this.courseLayout = itemView.findViewById(R.id.ll_water_course);
            this.emptyLeft8 = itemView.findViewById(R.id.view_empty_left_8);
            this.emptyLeft4 = itemView.findViewById(R.id.view_empty_left_4);
            this.emptyRight8 = itemView.findViewById(R.id.view_empty_right_8);
            this.emptyRight4 = itemView.findViewById(R.id.view_empty_right_4);

            this.coverImage = itemView.findViewById(R.id.miv_wf_course_img);
            this.titleLayout = itemView.findViewById(R.id.rl_course_title);
            this.titleView = itemView.findViewById(R.id.tv_course_title);
            this.contentView = itemView.findViewById(R.id.tv_course_content);
            this.orgCover = itemView.findViewById(R.id.iv_course_org_cover);
            this.orgName = itemView.findViewById(R.id.tv_course_org_name);
            this.orgDistance = itemView.findViewById(R.id.tv_course_org_distance);
            this.blurBg = itemView.findViewById(R.id.iv_course_title_blur_bg);
            this.liveStatesLayout = itemView.findViewById(R.id.ll_course_live_states);
            this.liveStateIcon = itemView.findViewById(R.id.iv_live_course_states);
            this.liveStateText = itemView.findViewById(R.id.tv_live_course_states);
            // The TextView's own paint is kept so titles are measured with the same font settings
            // they are drawn with.
            this.titlePaint = titleView.getPaint();

        }

        public void bind(int position, OpenClassViewModel entity) {
            final PublicClassInfo.PublicClassMo openClass = entity.getPublicClass();
            // Without a public class record the method returns before touching any view, so the
            // holder keeps what a previous bind set.
            if (null == openClass) return;

            this.imageUrl = openClass.getImageUrl();
            String liveStates = openClass.getShowLabel();
            if (TextUtils.isEmpty(liveStates)) {
                this.liveStatesLayout.setVisibility(View.GONE);
            } else {
                this.liveStatesLayout.setVisibility(View.VISIBLE);
                this.liveStateText.setText(liveStates);
                // The animated icon appears only when the label contains this fixed substring and
                // a context exists; any other non-empty label shows text with the icon hidden.
                if (liveStates.contains("\u76f4\u64ad\u4e2d") && this.context != null) {
                    this.liveStateIcon.setVisibility(View.VISIBLE);
                    this.liveStateIcon.setImageDrawable(ApngLoader.createApngDrawable(context, "apng/feed_live_loading_white.png"));
                } else {
                    this.liveStateIcon.setVisibility(View.GONE);
                }
            }
            String courseTitle = openClass.getName();
            this.titleView.setText(courseTitle);
            // The unwrapped width must be set before adjustTitleHeight, which compares it with the
            // column width.
            this.textWidth = this.titlePaint.measureText(courseTitle);
            adjustTitleHeight(itemWidth);
            if (!TextUtils.isEmpty(imageUrl)) {
                // The URL is replaced by a variant resized to the column width, and that variant
                // feeds both the cover and the blurred background load.
                this.imageUrl = ImageBindingUtils.getResizedUrl(imageUrl, (int) itemWidth);
                GlideUtils.loadImageWithAnimation(openClass, this.context, imageUrl, this.coverImage, 16);
                GlideUtils.loadTransformedImage(this.context, imageUrl, this.blurBg, 70);
            } else {
                // Clearing both images stops a recycled holder from showing the previous card's
                // picture when this item has no URL.
                this.coverImage.setImageDrawable(null);
                this.blurBg.setImageDrawable(null);
            }
            String content = openClass.getTitle();
            if (TextUtils.isEmpty(content)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                this.contentView.setText(content);
            }
            String orgIcon = ImageBindingUtils.getResizedUrl(openClass.getDooluuAvatar(), 16);
            String orgTitle = openClass.getDooluuName();
            // The avatar load uses the same neutral drawable while loading and on error.
            GlideUtils.loadImageWithPlaceholders(this.context, orgIcon, this.orgCover, R.drawable.common_bg_f7f7f7, R.drawable.common_bg_f7f7f7);
            this.orgName.setText(TextUtils.isEmpty(orgTitle) ? "" : orgTitle);
            // Distance is hidden on every bind whatever the data holds.
            this.orgDistance.setVisibility(View.GONE);

            // The tracking bean records the adapter position, live id and type, with empty strings
            // in place of null or empty values, and is stored on the card view as its tag.
            TrackBusinessBean businessBean = new TrackBusinessBean(
                    position,
                    TextUtils.isEmpty(openClass.getLiveId()) ? "" : openClass.getLiveId(),
                    TextUtils.isEmpty(openClass.getType()) ? "" : openClass.getType(),
                    "live");
            this.courseLayout.setTag(businessBean);
            // The lambda captures this bind's record, so each rebind replaces the listener with
            // one for the current item.
            courseLayout.setOnClickListener(view -> {
                onCourseClick(openClass, view);
            });
        }

        private void onCourseClick(PublicClassInfo.PublicClassMo openClass, View view) {
            // Taps that ClickThrottle judges too rapid are dropped.
            if (ClickThrottle.isRapidClick()) {
                return;
            }
            // A null or empty scheme makes the tap do nothing; one starting with http, which also
            // matches https, opens the web view route with the URL under webUrl, and any other
            // goes to RouteUtils.
            if (!TextUtils.isEmpty(openClass.getScheme())) {
                if (openClass.getScheme().startsWith("http")) {
                    ARouter.getInstance().build("/ixderia/webView/").withSerializable("webUrl", openClass.getScheme()).navigation(context);
                } else {
                    RouteUtils.openUrl(context, openClass.getScheme());
                }
            }
        }

        /**
         * Picks 60dp when the title is wider than the column minus titlePadding and 40dp
         * otherwise, then forces that height and full width on the title container. With itemWidth
         * 468px and titlePadding 24px the limit is 444px, so a 500px title gets 60dp and a 300px
         * title gets 40dp.
         */
        public void adjustTitleHeight(float currViewWidth) {
            int height = 0;
            LogUtils.log("setCourseTitleLayoutHeight", "currViewWidth=" + currViewWidth);

            float _width = currViewWidth - this.titlePadding;
            LogUtils.log("setCourseTitleLayoutHeight", this.titleView.getText() + "-textPaintWidth=" + this.textWidth + ";_width=" + _width);
            if (this.textWidth > _width) {
                height = 60;
            } else {
                height = 40;
            }
            int commHeight = ScreenUtils2.dpToPx(this.context, height);
            LogUtils.log("setCourseTitleLayoutHeight", "2- commHeight=" + commHeight);
            ViewGroup.LayoutParams params = this.titleLayout.getLayoutParams();
            params.height = commHeight;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.titleLayout.setLayoutParams(params);
        }
    }

    private class LoadMoreViewHolder extends UniqueViewHolder {
        private View itemView;
        private RelativeLayout rootLayout;
        private ImageView moreIcon;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.rootLayout = itemView.findViewById(R.id.rl_root);
            this.moreIcon = itemView.findViewById(R.id.iv_more);
        }

        /**
         * Called on every footer bind: sets a white background and 8dp side margins on the icon
         * using the outer adapter's context. Only under StaggeredGridLayoutManager is the footer
         * marked full span, so that it occupies both columns instead of one.
         */
        public void applyLayout() {
            rootLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) this.moreIcon.getLayoutParams();
            iconLayoutParams.leftMargin = ScreenUtils2.dpToPx(mContext, 8);
            iconLayoutParams.rightMargin = ScreenUtils2.dpToPx(mContext, 8);
            this.moreIcon.setLayoutParams(iconLayoutParams);

            ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                lp.setFullSpan(true);
            }
        }
    }

}
