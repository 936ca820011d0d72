/*
 * Renders one recommended shop as a page card: avatar, name, an enterprise badge and the first
 * gift's name and description. The model and page index come from fragment arguments that
 * BoxShopPageAdapter.getItem fills. They are read in onCreateView, before onViewCreated binds the
 * views and then fills them. Tapping the card's root opens that shop's detail page, tagged with
 * the recommend-box statistics source.
 */
package com.lornelio.malt.ui.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.model.BoxShopMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.support.library.WeLazyFragment;

public class BoxShopFragment extends WeLazyFragment {

    private LinearLayout mLlRoot;
    private ImageView mIvAvatar;
    private TextView mTvTitle;
    private TextView mTvIntoShop;
    private TextView mTvTips;
    private TextView mTvLocation;
    private TextView mTvCouponDesc;
    private ImageView mIvVip;

    /**
     * Read from the "MODEL_KEY" argument; it can be null, and every use checks for that first.
     */
    private BoxShopMO mModel;
    /**
     * Read from the "POSITION" argument, which BoxShopPageAdapter sets to the pager position.
     */
    private int mIndex;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments are read here, before the layout is inflated, so both fields are ready by
        // the time onViewCreated runs initData.
        mModel = (BoxShopMO) getArgumentByKey("MODEL_KEY");
        mIndex = (Integer) getArgumentByKey("POSITION");
        return inflater.inflate(R.layout.fragment_feed_box_shop, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, because initData writes into the views that initView
        // looks up.
        initView(view);
        initData();
    }

    private void initView(View view) {
        mLlRoot = view.findViewById(R.id.ll_root);
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvIntoShop = view.findViewById(R.id.tv_into_shop);
        mTvTips = view.findViewById(R.id.tv_tips);
        mTvLocation = view.findViewById(R.id.tv_location);
        mTvCouponDesc = view.findViewById(R.id.tv_coupon_desc);
        mIvVip = view.findViewById(R.id.iv_vip);

        mLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop id is turned into a String by concatenation, and the click is tagged
                // with RECOMMEND_BOX as its statistics source.
                if (mModel != null) {
                    RouteNavigator.openStoreDetail(getActivity(), "" + mModel.shopId,
                            StatisticsSourceEnum.RECOMMEND_BOX.code);
                }
            }
        });
    }

    private void initData() {
        if (mModel != null) {
            // The avatar URL is first resized to 240 through getResizedUrl and then loaded into
            // the image view.
            ImageBindingUtils.loadImage(mIvAvatar, ImageBindingUtils.getResizedUrl(mModel.avatar, 240));
            mTvTitle.setText(mModel.name);
            // The badge is only ever made visible here, and only for enterprise shops; other shops
            // keep the visibility set in the layout.
            if (mModel.isEnterprise()) {
                mIvVip.setVisibility(View.VISIBLE);
            }
            // Only the first gift is shown: its name goes to the tips text and its content to the
            // coupon text. A null or empty gift list leaves both texts as the layout set them.
            if (mModel.giftList != null && mModel.giftList.size() > 0) {
                mTvTips.setText(mModel.giftList.get(0).name);
                mTvCouponDesc.setText(mModel.giftList.get(0).content);
            }
        }
    }

    @Override
    public void onVisibleFragment() {

    }

    @Override
    public void onInvisibleFragment() {

    }

    @Override
    public void onRegister() {
        super.onRegister();
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onUnregister() {
        super.onUnregister();
    }
}
