/*
 * Shows one live-room product card that the user can dismiss or tap. setProduct stores the model,
 * binds it to the inflated layout and strikes through the original price, while a null model only
 * hides the card. Tapping the image opens the product's web detail page through the router and
 * then tells any registered ProductClickListener. Without a product or product id, the tap only
 * shows a toast. The close icon hides the card with INVISIBLE, so the card keeps its layout space.
 */
package com.lornelio.malt.live_biz.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.databinding.LayoutLiveProductBinding;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class LiveProductView extends FrameLayout {

    private LayoutLiveProductBinding binding;
    private LiveRoomMO.LiveProductMO product;

    private BaseEnjoyActivity activity;

    public LiveProductView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The host is kept only when it is a BaseEnjoyActivity; otherwise activity stays null, and
        // that null is what the toast in openProduct receives.
        if (context instanceof BaseEnjoyActivity) {
            activity = (BaseEnjoyActivity) context;
        }
        // The layout is attached to this view. Both click listeners are wired only if data binding
        // returns a binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_live_product, this, true);
        if (binding != null) {
            binding.ivDelProduct.setOnClickListener(this::hideProduct);
            binding.ivProduct.setOnClickListener(this::openProduct);
        }
    }

    private void hideProduct(View view) {
        setVisibility(INVISIBLE);
    }

    private void openProduct(View view) {
        if (product == null || TextUtils.isEmpty(product.getProductId())) {
            ToastUtils.showDeduped(activity, "\u5546\u54c1\u4e0d\u5b58\u5728");
        } else {
            // The URL is the mobile base URL plus a path holding the product id. For example, id
            // 42 gives base + /homepage/commodity/SHOP/42/detail.
            String webUrl = ApiUrls.getMobileUrl() + String.format("/homepage/commodity/SHOP/%s/detail", product.getProductId());
            Log.d("LiveProductView", webUrl);
            ARouter.getInstance()
                    .build("/ixderia/webView/")
                    .withSerializable("webUrl", webUrl)
                    .navigation();
            // The listener is told only on the navigation branch, after navigation is requested,
            // and never when the toast is shown.
            if (productClickListener != null) {
                productClickListener.onClickProduct(product);
            }
        }
    }

    private ProductClickListener productClickListener;

    public void setProduct(LiveRoomMO.LiveProductMO productMO) {
        if (productMO == null) {
            setVisibility(INVISIBLE);
            return;
        }
        product = productMO;
        // The strike-through flag is ORed into the existing paint flags, so other flags survive
        // and repeated calls leave it set once.
        binding.tvOriPrice.getPaint().setFlags(binding.tvOriPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.setModel(productMO);
        setVisibility(VISIBLE);
    }

    public void setOnProductClickListener(ProductClickListener onProductClickListener) {
        productClickListener = onProductClickListener;
    }

    public interface ProductClickListener {
        void onClickProduct(LiveRoomMO.LiveProductMO productMO);
    }
}
