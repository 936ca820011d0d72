/*
 * A bottom popup that places an order for one product SKU at a shop, using a phone number.
 * showProduct must be called first: it stores the product, SKU and shop, fills in the views, shows
 * the account number as a masked hint, opens the popup and dims the activity window to alpha 0.8.
 * The order button runs submitOrder, which checks the phone number and posts the order. On success
 * it opens the order page with the returned string and closes the popup. Whenever the popup
 * closes, the dismiss listener sets the window alpha back to 1.
 */
package com.lornelio.malt.ui.duoluu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DoluNmShopMO;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.api.model.SkuDetailMO;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.popup.BasePopupView;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.Map;

public class ProductOrderDialog extends BasePopupView {

    /**
     * product, shop and sku are set only by showProduct and are read by submitOrder when it builds
     * the request.
     */
    private ProductMO product;
    private DoluNmShopMO shop;
    private SkuDetailMO sku;
    /**
     * The constructor casts its argument, so passing an Activity that is not a BaseEnjoyActivity
     * throws ClassCastException.
     */
    private BaseEnjoyActivity activity2;

    private TextView nameView;
    private TextView subTitleView;
    private EditText phoneEdit;
    private TextView orderButton;

    public ProductOrderDialog(Activity activity) {
        super(activity);
        activity2 = (BaseEnjoyActivity) activity;

        initPopup(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        // Setting the alpha back on dismiss covers every way the popup can close, not just the
        // successful order path.
        getPopupWindow().setOnDismissListener(() -> restoreWindow());

        nameView = rootView.findViewById(R.id.tv_name);
        subTitleView = rootView.findViewById(R.id.tv_sub_title);
        phoneEdit = rootView.findViewById(R.id.et_phone);
        orderButton = rootView.findViewById(R.id.btn_order);

        orderButton.setOnClickListener(this::onOrderClick);
    }

    private void restoreWindow() {
        // Does nothing when the activity is finishing or has no window, so a closing screen's
        // attributes are left alone.
        if (activity2 == null || activity2.isFinishing() || activity2.getWindow() == null) {
            return;
        }

        Window window = activity2.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Alpha 1 undoes the 0.8 dim applied in showWithAnimation.
        lp.alpha = 1f;
        window.setAttributes(lp);
    }

    private void onOrderClick(View v) {
        submitOrder();
    }

    private void submitOrder() {
        // A second tap in quick succession is ignored, so one press cannot send two orders.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        if (this.activity2 == null) {
            ToastUtils.showDedupedResId(AndroidApp.getInstance2(), R.string.app_error_data_miss);
            return;
        }

        String phone = phoneEdit.getText().toString();

        // An empty field falls back to the account number, or to "" if that is not a valid phone
        // number. A non-empty but invalid entry stops the order with a toast, so typed input is
        // never replaced.
        if (TextUtils.isEmpty(phone)) {
            phone = AndroidApp.getUserInfo().getAccount();
            if (!MediaUtils.isPhoneNumber(phone)) {
                phone = "";
            }
        } else if (!MediaUtils.isPhoneNumber(phone)) {
            ToastUtils.showDeduped(this.activity2, "请填写正确的手机号");
            return;
        }

        Map<String, Object> params = new ArrayMap<>();
        params.put("productId", product.getProductId());
        params.put("skuId", sku.getId());
        params.put("phone", phone);
        params.put("submitShopId", shop.getId());
        // The shop type is always sent as "SHOP", whichever shop was chosen.
        params.put("submitShopType", "SHOP");

        // The body is built with RequestParams.toRequestBody, and the subscription is handed to
        // the activity's onLifecycle.
        this.activity2.onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
                .submitOrder(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> response) {
                        if (ProductOrderDialog.this.activity2 != null) {
                            ProductOrderDialog.this.activity2.dismissLoading();
                        }

                        // Only a success response with a non-null model opens the order page and
                        // closes the popup. On any error the popup stays open so the user can try
                        // again.
                        if (response != null && response.model != null && response.isSuccessCode()) {
                            RouteNavigator.openOrderPage((Context) ProductOrderDialog.this.activity2, response.model);
                            ProductOrderDialog.this.dismissWithAnimation();
                        } else if(response!=null && !TextUtils.isEmpty(response.msgInfo)){
                            ToastUtils.showDeduped(ProductOrderDialog.this.activity2, response.msgInfo);
                        }else{
                            ToastUtils.showDedupedResId(ProductOrderDialog.this.activity2, R.string.app_error_data_fail);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (ProductOrderDialog.this.activity2 != null) {
                            ProductOrderDialog.this.activity2.dismissLoading();
                        }
                        ToastUtils.showDedupedResId(ProductOrderDialog.this.activity2, R.string.app_error_data_fail);
                    }
                }));
    }

    @Override
    protected View createContentView() {
        // The content view given to the base class is the popup_anim child of the inflated layout,
        // not the whole root.
        return rootView.findViewById(R.id.popup_anim);
    }

    @Override
    protected View createMaskView() {
        // There is no mask view; the background is dimmed through the activity window's alpha
        // instead.
        return null;
    }

    @Override
    protected View createRootView() {
        return inflateView(R.layout.dialog_product_order);
    }

    public void showProduct(ProductMO product, SkuDetailMO sku, DoluNmShopMO shop) {
        // If anything is missing, the popup is not shown and the fields keep whatever values they
        // had before.
        if (activity2 == null || product == null || sku == null || shop == null) {
            ToastUtils.showDedupedResId(AndroidApp.getInstance2(), R.string.app_error_data_miss);
            return;
        }

        this.product = product;
        this.shop = shop;
        this.sku = sku;

        nameView.setText(product.getName());
        subTitleView.setText(product.getButton());
        // Clearing the field stops an earlier entry from being reused; the account number appears
        // only as a hint.
        phoneEdit.setText("");

        String phone = AndroidApp.getUserInfo().getAccount();
        if (!TextUtils.isEmpty(phone) && MediaUtils.isPhoneNumber(phone)) {
            String phoneHint = "";
            try {
                // Keeps the first three and the last four of eleven characters. For example,
                // "12345678901" becomes "123****8901". A string shorter than 11 characters throws
                // here, and the hint then stays "".
                phoneHint = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            } catch (Exception e) {
                e.printStackTrace();
            }

            phoneEdit.setHint(phoneHint);
        }

        // Anchored to the bottom of the activity's content view, with no offset.
        this.popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        showWithAnimation();
    }

    @Override
    protected void showWithAnimation() {
        super.showWithAnimation();
        if (activity2 == null || activity2.getWindow() == null) {
            return;
        }

        Window window = activity2.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Alpha 0.8 dims the whole activity window while the popup is open.
        lp.alpha = 0.8f;
        window.setAttributes(lp);
    }

    @Override
    public Animation createInAnimation() {
        return AnimationUtils.loadAnimation(activity, R.anim.from_bottom_in);
    }

    @Override
    public Animation createOutAnimation() {
        return AnimationUtils.loadAnimation(activity,R.anim.from_bottom_out);
    }
}
