/*
 * Row for attaching products to a feed. setData stores the feed and refreshes the text. The row
 * hides itself when the feed's getEffectiveDooluuId is not positive. A click opens
 * SelectProductTabAct with request code 803, and its result replaces feedInfo.productList.
 * onConfigLoaded, called through PublishConfigPresenter.PublishConfigListener, shows or hides the
 * row from productEnable. prepareProducts runs fillMissingIds on each chosen product.
 */
package com.lornelio.malt.publish.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.api.model.PublishConfigModel;
import com.lornelio.malt.databinding.IncludePublishFeedProductBinding;
import com.lornelio.malt.publish.presenter.PublishConfigPresenter;
import com.lornelio.malt.ui.feed.SelectProductTabAct;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.List;

public class PublishProductView extends LinearLayout implements PublishConfigPresenter.PublishConfigListener {
    private BaseEnjoyActivity activity;

    private Context context;

    private IncludePublishFeedProductBinding binding;

    private FeedInfo feedInfo;

    private boolean editable = true;


    public PublishProductView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        if (!isInEditMode()) {
            activity = (BaseEnjoyActivity) context;
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.include_publish_feed_product,
                this, true);
        bindListeners();
    }

    public void setData(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
        updateGoodsText(feedInfo);
    }

    public void bindListeners() {
        binding.llRoot.setOnClickListener(v -> {
            onRootClick(v);
        });

        activity.setOnActivityResultCallback((requestCode, resultCode, data) -> {
            handleActivityResult(requestCode, resultCode, data);
        });
    }

    private void onRootClick(View v) {
        if (editable) {
            SelectProductTabAct.show(activity, feedInfo, 803);
        } else {
            ToastUtils.showDeduped(activity, "无法修改该选项");
        }
    }

    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 803 && resultCode == Activity.RESULT_OK && data != null) {
            // The returned list replaces productList outright and is null if the extra is missing.
            feedInfo.productList = (List<ProductMO>) data.getSerializableExtra("feed_selected_product");
            updateGoodsText(feedInfo);
        }
    }

    private void updateGoodsText(FeedInfo feedInfo) {
        if (this.feedInfo != null && this.feedInfo.getEffectiveDooluuId() > 0L) {
            if (feedInfo.productList == null) {
                // A missing list is replaced by an empty one, so the feed carries a non-null
                // productList from here on.
                feedInfo.productList = new ArrayList<>();
            }
            // Example: zero products shows "添加商品" with the count hidden. One product shows its
            // name with the count hidden. Three products show the first name plus a visible
            // "3个商品".
            binding.tvGoods.setText(this.feedInfo.getProductCount() > 0 ? this.feedInfo.getFirstProductName() : "添加商品");
            binding.tvGoodCount.setText(this.feedInfo.getProductCount() + "个商品");
            binding.tvGoodCount.setVisibility(this.feedInfo.getProductCount() > 1 ? View.VISIBLE : View.GONE);
        } else {
            // Only onConfigLoaded sets the row VISIBLE again, and it checks productEnable alone,
            // not the id.
            setVisibility(GONE);
        }
    }

    public void prepareProducts() {
        // Without a feed or with no products there is nothing to fill.
        if (feedInfo == null || MediaUtils.isListEmpty(feedInfo.productList)) {
            return;
        }

        for (ProductMO product : feedInfo.productList) {
            product.fillMissingIds();
        }
    }

    public void setEdit(boolean edit) {
        this.editable = edit;
    }

    @Override
    public void onConfigLoaded(PublishConfigModel model) {
        // A null model leaves the current visibility unchanged.
        if (model != null) {
            setVisibility(model.productEnable ? VISIBLE : GONE);
        }
    }
}
