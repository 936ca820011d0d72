/*
 * Shows a user's coupons in a RecyclerView, with each coupon row built from item_my_coupon and
 * bound by CouponViewHolder. Rows of any other view type are handed to BaseWrapperRecyclerAdapter.
 * The look of every row depends on the selection type given to the constructor: "use_no" gives the
 * red style with a go-to-use button, and any other value gives a grey style with a status tag. The
 * rule text is measured after layout, collapsed to one line when it is longer, and a tap toggles
 * it open and shut. The use button opens the coupon's scheme through RouteUtils.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CouponBean;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ItemMyCouponBinding;
import com.lornelio.malt.ui.vm.MyCouponViewModel;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.DateUtils2;
import com.solnorio.android.utils.RepeatGuard;
import com.solnorio.android.vm.BaseViewModel;

public class MyCouponAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {

    private static final String TAG = "MyCouponAdapter";
    private Context mContext;
    /**
     * Only the exact value "use_no" selects the active style; null or any other string selects the
     * greyed style.
     */
    private String mSelType;
    private boolean flag=false;

    public MyCouponAdapter(Context mContext,String selType) {
        this.mContext = mContext;
        this.mSelType=selType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only content rows whose view type is the item_my_coupon layout get a CouponViewHolder;
        // everything else falls through to the base class.
        if (isContentViewType(viewType)) {
            if (viewType == R.layout.item_my_coupon) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_coupon, parent, false);
                return new CouponViewHolder(inflate);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds first. For coupon holders, getItem's result is then cast to
        // MyCouponViewModel, so any other model at such a row throws ClassCastException.
        super.onBindViewHolder(holder, position);
        if (holder instanceof CouponViewHolder) {
            MyCouponViewModel myCouponViewModel = (MyCouponViewModel) getItem(position);
            CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
            couponViewHolder.bind(position, myCouponViewModel);
        }
    }

    private class CouponViewHolder extends UniqueViewHolder {

        /**
         * The binding is fetched once, when the holder is built, and is reused for every coupon
         * later bound into this recycled holder.
         */
        ItemMyCouponBinding binding = (ItemMyCouponBinding) getBinding();
        private boolean flag = false;

        public CouponViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(int position, MyCouponViewModel myCouponViewModel) {
            // When the model or coupon is missing, the method returns before touching any view, so
            // the row keeps what its previous bind showed.
            if (myCouponViewModel == null || myCouponViewModel.getCoupon() == null) return;
            // The bottom spacer shows only under the last row. For example, with 5 items only
            // position 4 gets it.
            if (position < getItemCount() && position == getItemCount() - 1) {
                binding.spaceItemMyCouponBottom.setVisibility(View.VISIBLE);
            } else {
                binding.spaceItemMyCouponBottom.setVisibility(View.GONE);
            }

            // Every style property is set in both branches, so a recycled row never keeps colours
            // or visibility from the other tab.
            if("use_no".equals(mSelType)){
                binding.rlCouponItem.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cor8_fc5855_8));
                binding.llCouponPriceBg.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cor8_fc5855));
                binding.btnCouponGoToUse.setVisibility(View.VISIBLE);
                binding.tvCouponName.setTextColor(mContext.getResources().getColor(R.color.theme_red));
                binding.tvCouponDesc.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                binding.tvCouponDate.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                binding.tvCouponTagStatus.setVisibility(View.GONE);
            }else{
                binding.rlCouponItem.setBackground(mContext.getResources().getDrawable(R.drawable.bg_common_feed_bar));
                binding.llCouponPriceBg.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cor8_dddddd));
                binding.btnCouponGoToUse.setVisibility(View.GONE);
                binding.tvCouponName.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                binding.tvCouponDesc.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                binding.tvCouponDate.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                binding.tvCouponTagStatus.setVisibility(View.VISIBLE);

            }

            CouponBean coupon = myCouponViewModel.getCoupon();
            if (coupon == null) return;
            // A missing used amount is shown as "0.00".
            binding.tvCouponPrice.setText(TextUtils.isEmpty(coupon.getUsedAmount()) ? "0.00" : coupon.getUsedAmount());
            binding.tvCouponName.setText(coupon.getTitle());
            // INVISIBLE rather than GONE keeps the summary's space, so rows with and without a
            // summary have the same height.
            if (TextUtils.isEmpty(coupon.getSummary())) {
                binding.tvCouponDesc.setVisibility(View.INVISIBLE);
            } else {
                binding.tvCouponDesc.setVisibility(View.VISIBLE);
                binding.tvCouponDesc.setText(coupon.getSummary());
            }
            // Each end is reformatted as yyyy.MM.dd by DateUtils2. A missing end leaves its side
            // blank, so a coupon with no end time reads "有效期: <start>-".
            String date = "有效期: " + (TextUtils.isEmpty(coupon.getValidStartTime()) ? "" : DateUtils2.parseDateString(coupon.getValidStartTime(), "yyyy.MM.dd"))
                    + "-" + (TextUtils.isEmpty(coupon.getValidEndTime()) ? "" : DateUtils2.parseDateString(coupon.getValidEndTime(), "yyyy.MM.dd"));
            binding.tvCouponDate.setText(date);
            binding.tvCouponContent.setText(TextUtils.isEmpty(coupon.getRule()) ? "" : coupon.getRule());
            // This clears state left by the recycled row: unlimited lines so the measurement below
            // sees the full line count, no old toggle listener, and the collapsed flag.
            binding.tvCouponContent.setMaxLines(Integer.MAX_VALUE);
            binding.tvCouponContent.setOnClickListener(null);
            flag = false;

            // Posting delays the check until after layout, when getLineCount is meaningful. It
            // runs after the rest of this bind, so it measures the text set last, including the
            // used-user info below, and its drawable choice replaces the ones set below.
            binding.tvCouponContent.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount = binding.tvCouponContent .getLineCount();
                    Logger2.log("lineCount", "lineCount=" + lineCount);
                    // A rule longer than one line is cut to one line with a down arrow and made
                    // tappable. A one-line rule gets no arrow.
                    if (lineCount > 1) {
                        binding.tvCouponContent .setMaxLines(1);
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_arrow_down);
                        binding.tvCouponContent .setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
                        binding.tvCouponContent .setOnClickListener(view -> {
                            toggleMaxLines(drawable,view);
                        });

                    } else {
                        binding.tvCouponContent .setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    }
                }

                // flag is a field of the view holder, so each row keeps its own expanded/collapsed
                // state.
                private void toggleMaxLines(Drawable drawable,View view) {
                    // Expanded text shows no arrow. Collapsing restores the one-line limit and the
                    // same arrow drawable that was captured when the listener was set.
                    if (flag) {
                        // 如果当前文本已经展开，则收起
                        flag = false;
                        binding.tvCouponContent .setMaxLines(1);
                        binding.tvCouponContent .setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
                    } else {
                        // 如果当前文本收起，则展开
                        flag = true;
                        binding.tvCouponContent .setMaxLines(Integer.MAX_VALUE);
                        binding.tvCouponContent .setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    }
                }
            });


           // Only a non-empty status string fills the tag. A used coupon that has user info shows
           // that info instead of the rule, with no arrow.
           if(!TextUtils.isEmpty(coupon.getStatusStr())){
               binding.tvCouponTagStatus.setText(coupon.getStatusStr());
               if(coupon.getStatusStr().contains("已使用") && !TextUtils.isEmpty(coupon.getUsedUserInfo())){
                   binding.tvCouponContent.setText(coupon.getUsedUserInfo());
                   binding.tvCouponContent.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
               }else{
                   Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_arrow_down);
                   binding.tvCouponContent .setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
               }
           }
           // The listener captures this bind's coupon, so a recycled row always opens the scheme
           // of the coupon bound into it last.
           binding.btnCouponGoToUse.setOnClickListener(view -> onUseClick(coupon,view));

        }
    }

    /**
     * Quick repeat taps caught by RepeatGuard are ignored, and so are coupons with an empty
     * scheme. Otherwise the scheme is handed to RouteUtils with the adapter's context.
     */
    private void onUseClick(CouponBean data,View view){

        if (RepeatGuard.isRepeatedClick ()) {
            return;
        }
        if(TextUtils.isEmpty(data.getScheme())){return;}
        RouteUtils.openUrl (mContext, data.getScheme());
    }


}
