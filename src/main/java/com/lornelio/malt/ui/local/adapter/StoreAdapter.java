/*
 * Binds the nearby store list and picks a holder for each view type, which here is a layout id: a
 * recommendation row with no data, a store row, or a load-more footer. Any other type is left to
 * the base adapter. Store rows read the shop from a LocalStoreVM and fill its name, flag, praise
 * count, area and categories, tags, gifts, icon, counters and star rating. headSize is set from
 * outside and marks a second row, after row 0, that hides its divider.
 */
package com.lornelio.malt.ui.local.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.model.DoluNmShopMO;
import com.lornelio.malt.ui.local.view.GiftView;
import com.lornelio.malt.ui.vm.LocalStoreVM;
import com.solnorio.android.utils.CountFormatter;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.flowlayout.TagFlowLayout;
import com.solnorio.android.vm.BaseViewModel;
import com.calvomex.common_vm.R;
import com.calvomex.common_vm.databinding.RvIvLocStoreBinding;

import java.math.BigDecimal;

/**
 * 附近
 */
public class StoreAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {

    private SparseArray<String> mSparseArray = new SparseArray<>();
    private Context mContext;
    private int headSize;

    public StoreAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (isContentViewType(viewType)) {
            if (viewType == R.layout.rv_iv_more_recommend) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_more_recommend,
                        parent, false);
                return new RecommendViewHolder(view);
            } else if (viewType == R.layout.rv_iv_loc_store) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_loc_store,
                        parent, false);
                return new StoreViewHolder(view);
            } else if (viewType == R.layout.malt_load_more_view) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.malt_load_more_view,
                        parent, false);
                return new LoadMoreViewHolder(view);
            } else {
                return super.onCreateViewHolder(parent, viewType);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recommendation rows carry no data, so only the base binding runs for them.
        if (holder instanceof RecommendViewHolder) {
            //推荐店家

        } else if (holder instanceof StoreViewHolder) {
            final LocalStoreVM vm = (LocalStoreVM) getItem(position);
            StoreViewHolder storeViewHolder = (StoreViewHolder) holder;
            storeViewHolder.bindData(position, vm);


        }
        // Runs for every holder after the type-specific binding.
        super.onBindViewHolder(holder, position);

    }

    private class RecommendViewHolder extends UniqueViewHolder {
        public RecommendViewHolder(View itemView) {
            super(itemView);
        }

    }

    private class StoreViewHolder extends UniqueViewHolder {
        private final RvIvLocStoreBinding binding;
        private TagFlowLayout tagLayout;
        private LinearLayout giftLayout;
        private TextView nameView;
        private TextView flagView;
        private TextView likeView;
        private TextView fansView;
        private TextView busAreaView;
        private TextView distanceView;
        private ImageView storeImage;
        private StoreTagAdapter tagAdapter;

        public StoreViewHolder(View itemView) {
            super(itemView);
            this.tagLayout = itemView.findViewById(R.id.tfl);
            this.giftLayout = itemView.findViewById(R.id.ll_gift);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.flagView = itemView.findViewById(R.id.tv_flag);
            this.likeView = itemView.findViewById(R.id.tv_like);
            this.fansView = itemView.findViewById(R.id.tv_fans);
            this.busAreaView = itemView.findViewById(R.id.tv_bus_area);
            this.distanceView = itemView.findViewById(R.id.tv_distance);
            this.storeImage = itemView.findViewById(R.id.iv_store);
            this.binding = (RvIvLocStoreBinding) getBinding();
        }

        public void bindData(final int position, final LocalStoreVM vm) {
            // The divider is hidden on row 0 and on the row at index headSize; with headSize left
            // at 0, only row 0 hides it.
            if (position == 0 || position == headSize) {
                binding.view.setVisibility(View.GONE);
            } else {
                binding.view.setVisibility(View.VISIBLE);
            }
            DoluNmShopMO doluNmShopMO = vm.shop;
            nameView.setText(doluNmShopMO.getName());
            if (doluNmShopMO.isBrand()) {
                flagView.setVisibility(View.VISIBLE);
            } else {
                flagView.setVisibility(View.GONE);
            }
            // The distance row is hidden only when there is neither a business center name nor a
            // nonzero distance.
            if (TextUtils.isEmpty(doluNmShopMO.getBusinessCenterName()) && doluNmShopMO.getDistance() == 0) {
                binding.rlDistance.setVisibility(View.GONE);
            } else {
                binding.rlDistance.setVisibility(View.VISIBLE);
            }
            likeView.setText(String.format("获赞 %s", CountFormatter.formatCountW(doluNmShopMO.getPraiseCount())));

            // Same layout as the search list: the center name, then the category names, separated
            // by spaces; center "Mall" with categories "Tea" and "Cake" gives "Mall Tea Cake".
            StringBuilder sbBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(doluNmShopMO.getBusinessCenterName())) {
                sbBuilder.append(doluNmShopMO.getBusinessCenterName());
                sbBuilder.append(" ");
            }

            if (doluNmShopMO.getCategoryList() != null) {
                int size = doluNmShopMO.getCategoryList().size();
                for (int i = 0; i < size; i++) {

                    if (i != 0) {
                        sbBuilder.append(" ");
                    }
                    sbBuilder.append(doluNmShopMO.getCategoryList().get(i).getName());
                }
            }

            busAreaView.setText(sbBuilder.toString());
            if (doluNmShopMO.getTags() != null && doluNmShopMO.getTags().size() > 0) {
                // A new tag adapter is built on every bind so the flow layout shows this shop's
                // tags and not those of the recycled row.
                tagAdapter = new StoreTagAdapter(mContext, doluNmShopMO.getTags(), tagLayout);
                tagLayout.setAdapter(tagAdapter);
                tagLayout.setVisibility(View.VISIBLE);
            } else {
                tagLayout.setVisibility(View.GONE);
            }
            // Clears gift views left by the previously bound shop before adding one GiftView per
            // present of this shop.
            giftLayout.removeAllViews();
            if (doluNmShopMO.getPresentList() != null) {
                int size = doluNmShopMO.getPresentList().size();
                if (size > 0) {
                    giftLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < size; i++) {
                        GiftView giftView = new GiftView(mContext, doluNmShopMO.getPresentList().get(i));
                        giftLayout.addView(giftView);
                    }
                } else {
                    giftLayout.setVisibility(View.GONE);
                }
            } else {
                giftLayout.setVisibility(View.GONE);
            }

            // Loads the icon through GlideUtils with a resized URL, passing the view model along
            // with the target image view.
            GlideUtils.loadImageMarkReady(vm.shop, mContext, GlideUtils.appendResizeParamByColumns(doluNmShopMO.getIcon(), 90), storeImage);

            binding.tvViewCount.setText("浏览" + doluNmShopMO.getScanPv());
            binding.tvShowCount.setText("展示" + doluNmShopMO.getShowPv());

            // isStaticsVisible sets the visibility first, and the page-type check then hides the
            // counters for search result and search more pages, so this order must be kept.
            binding.llPv.setVisibility(doluNmShopMO.isStaticsVisible() ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(doluNmShopMO.getPageType())){
                String pageType = doluNmShopMO.getPageType();
                if (pageType.equals(StatisticsSourceEnum.SEARCH_RESULT.code)
                        ||pageType.equals(StatisticsSourceEnum.SEARCH_MORE.code)){
                    binding.llPv.setVisibility(View.GONE);
                }
            }
            binding.tvOrderCount.setText(doluNmShopMO.getExperienceOrderedCount() + "人预约体验");

            if (doluNmShopMO.hasStarLevel()) {
                // The stored level is divided by 100 and rounded half-up to two decimals, and the
                // same rounded value drives both the rating bar and the score text.
                float rat = doluNmShopMO.getStarLevel() / 100;
                BigDecimal bigDecimal = new BigDecimal(rat);
                float round = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                binding.ratBar.setRating(round);
                binding.tvScore.setText(round + "");
                binding.tvScore.setTextColor(ContextCompat.getColor(mContext,R.color.color_fc5855));

            } else {
                binding.ratBar.setRating(0);
                binding.tvScore.setText("暂无评分");
                binding.tvScore.setTextColor(ContextCompat.getColor(mContext,R.color.color_666666));

            }

        }
    }

    private class LoadMoreViewHolder extends UniqueViewHolder {
        private RelativeLayout rootLayout;
        private ImageView moreImage;

        /**
         * The background and the 16dp side margins of the image are set once here, since binding
         * never touches this footer.
         */
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            this.moreImage = itemView.findViewById(R.id.iv_more);
            this.rootLayout = itemView.findViewById(R.id.rl_root);


            rootLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) moreImage.getLayoutParams();
            layoutParams.leftMargin = ScreenUtils2.dp2px(mContext, 16);
            layoutParams.rightMargin = ScreenUtils2.dp2px(mContext, 16);
            moreImage.setLayoutParams(layoutParams);

        }

    }

    /**
     * Only stores the value; rows already bound keep their divider state until they are bound
     * again.
     */
    public void setHeadSize(int headSize) {
        this.headSize = headSize;
    }
}
