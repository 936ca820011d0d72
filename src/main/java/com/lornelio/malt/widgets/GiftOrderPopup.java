/*
 * Popup that shows a shop's order form from chatInfo and places an order when its button is
 * tapped. It looks up its views from the base class's contentView, fills them from the form's
 * presents or the shop name, and masks the account phone as the input hint. A tap runs a same-city
 * check; when the server returns a result a confirm dialog gates the order, and on any failure the
 * order goes ahead. proceedOrder reuses the cached productDetail or loads it, by SKU list when
 * localType is 1 and by shop id otherwise. submitOrder then posts the order, opens the order page
 * and dismisses. Dismissal plays an exit animation before the base dismiss and the DismissListener
 * callback.
 */
package com.lornelio.malt.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CheckSameCityMo;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedShopChatMo;
import com.lornelio.malt.api.model.FeedShopPresentMo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.ProductDetailMo;
import com.lornelio.malt.api.model.SkuDetailMO;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.dialogs.CheckSameCityDialog;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.views.BasePopupWindow;
import com.solnorio.android.views.LoadingButton;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftOrderPopup extends BasePopupWindow {
    /**
     * Cast from the constructor's Activity; shows toasts and the loading indicator, and every
     * request is passed to its onLifecycle.
     */
    private BaseEnjoyActivity activity=null;
    /**
     * Product with its SKUs, filled by either loader and reused by proceedOrder so later taps skip
     * the lookup.
     */
    private ProductDetailMo productDetail;
    private FeedShopChatMo chatInfo;

    private TextView giftTitle;
    private TextView shopNameText;
    private TextView introText;
    private EditText phoneInput;
    private LinearLayout giftLayout;
    private FrameLayout rootView,windowView;
    private LoadingButton orderButton;
    private ImageView tipsIcon;

    /**
     * The cast throws if the activity is not a BaseEnjoyActivity. initViews must precede the null
     * check because dismiss animates windowView; with missing data chatInfo stays null and nothing
     * is bound.
     */
    public GiftOrderPopup(Activity activity, View parentView, FeedShopChatMo chatInfo) {
        super(activity,parentView);
        this.activity=(BaseEnjoyActivity)activity;
        initViews();
        if(chatInfo==null){
            ToastUtils.showDeduped(activity,"暂无数据");
            dismiss();
            return;
        }
        showEnterAnimation();
        this.chatInfo=chatInfo;
        bindData();
    }

    private void initViews(){
        rootView=contentView.findViewById(R.id.root);
        windowView=contentView.findViewById(R.id.window);
        // Tapping the area around the window dismisses the popup.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Swallow clicks on the window so they don't reach the root
        windowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        giftLayout=contentView.findViewById(R.id.ll_gift);
        orderButton =contentView.findViewById(R.id.tv_order);
        phoneInput=contentView.findViewById(R.id.edt_mobile);
        tipsIcon=contentView.findViewById(R.id.iv_tips);
        giftTitle=contentView.findViewById(R.id.tv_gift_title);
        shopNameText=contentView.findViewById(R.id.tv_shop_name);
        introText=contentView.findViewById(R.id.tv_order_introduce);

        // The button starts un-followed; its label comes from setDisFollowText in bindData and it
        // switches to followed only after a successful order.
        orderButton.setFollow(false);
        orderButton.setOnClickListener(this);
    }

    private void bindData(){
        // Without a form no view is changed from how it was inflated; only the phone hint is set.
        if(chatInfo.hasForm()){
            giftLayout.removeAllViews();
            // A non-empty present list gives one gold-styled row per present and the gradient
            // layout with gift title and tips icon; otherwise the white layout shows the shop name
            // and the button text as intro.
            if(chatInfo.decorationInfo.form.presents!=null&&chatInfo.decorationInfo.form.presents.size()>0){
                for(int i=0;i<chatInfo.decorationInfo.form.presents.size();i++){
                    FeedShopPresentMo feedShopPresentMo=chatInfo.decorationInfo.form.presents.get(i);
                    // Inflating with a null parent drops the row's root layout params, so addView
                    // applies LinearLayout defaults.
                    View itemGiftView=LayoutInflater.from(context).inflate(R.layout.layout_gift_view,null);
                    TextView typeNameView=itemGiftView.findViewById(R.id.tv_type_zh);
                    TextView contentView=itemGiftView.findViewById(R.id.tv_name);
                    contentView.setTextColor(context.getResources().getColor(R.color.color_f0c689));
                    typeNameView.setBackgroundResource(R.drawable.bg_btn_stroke_f1c88a);
                    typeNameView.setTextColor(context.getResources().getColor(R.color.color_f0c689));
                    typeNameView.setText(feedShopPresentMo.presentName);
                    contentView.setText(feedShopPresentMo.presentContent);
                    giftLayout.addView(itemGiftView);
                }


                shopNameText.setVisibility(View.GONE);
                introText.setVisibility(View.GONE);
                tipsIcon.setVisibility(View.VISIBLE);
                giftTitle.setVisibility(View.VISIBLE);
                windowView.setBackgroundResource(R.drawable.bg_gradient_consultation_order);
            }else {
                // shopName wins over name; when both are empty the view keeps its current text.
                if(!TextUtils.isEmpty(chatInfo.shopName)){
                    shopNameText.setText(chatInfo.shopName);
                }else if(!TextUtils.isEmpty(chatInfo.name)){
                    shopNameText.setText(chatInfo.name);
                }
                introText.setText(chatInfo.decorationInfo.form.buttonText);

                shopNameText.setVisibility(View.VISIBLE);
                introText.setVisibility(View.VISIBLE);
                tipsIcon.setVisibility(View.GONE);
                giftTitle.setVisibility(View.GONE);
                windowView.setBackgroundResource(R.drawable.bg_white_consultation_order);
            }

            orderButton.setDisFollowText(chatInfo.decorationInfo.form.buttonText);
        }

        // The account number becomes the masked hint while the input stays empty, so an order with
        // no typed phone falls back to that account.
        setPhoneHint(AndroidApp.getUserInfo().account);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.tv_order) {                //下单
            // Rapid repeat taps are dropped so one tap starts one check-and-order chain.
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            checkSameCity();
        }

    }

    /**
     * 设置手机号显示方式
     */
    private void setPhoneHint(String phone) {
        // Accounts shorter than 11 characters get no hint.
        if (TextUtils.isEmpty(phone) || phone.length() < 11){
            return;
        }

        // Keeps characters 0–2 and 7–10 and masks 3–6, so "13800001234" becomes "138****1234";
        // characters past the eleventh are dropped.
        String realPhone = phone.substring(0, 3)+"****"+phone.substring(7, 11);

        SpannableString textHint = new SpannableString(realPhone);
        phoneInput.setHint(textHint);
    }
    /**
     * Called once the exit animation has finished and the base popup is dismissed.
     */
    private DismissListener dismissListener;

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Run from the constructor only when chatInfo is present.
     */
    public void showEnterAnimation(){
        Animation enterAnim=AnimationUtils.loadAnimation(context, R.anim.popup_up);
        windowView.startAnimation(enterAnim);
    }

    @Override
    public void dismiss() {

        // The base dismiss is deferred to the end of the slide-out animation, so the window stays
        // on screen while the animation plays.
        Animation outAnim=AnimationUtils.loadAnimation(context, R.anim.popup_selector_out);
        windowView.startAnimation(outAnim);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                GiftOrderPopup.super.dismiss();
                if(dismissListener!=null){
                    dismissListener.onDismissed();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 立即下单
     */
    private void submitOrder(ProductDetailMo productDetailMo){
        // With no activity held, the error toast goes through the application instance instead.
        if(activity==null){
            ToastUtils.showDedupedResId(AndroidApp.getInstance2(), R.string.app_error_data_miss);
            return;
        }
        // Phone rule shared with both loaders: empty input falls back to the account if it is a
        // valid number, else an empty phone is sent; a non-empty invalid input stops with a toast.
        String mobile = phoneInput.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            mobile = AndroidApp.getUserInfo().getAccount();
            if (!MediaUtils.isPhoneNumber(mobile)) {
                mobile = "";
            }

        } else if (!MediaUtils.isPhoneNumber(mobile)) {
            ToastUtils.showDeduped(activity, "请填写正确的手机号");
            return;
        }
        // A first SKU id of -1 aborts; finishLoading(false) resets the spinner a loader may
        // already have started.
        if (productDetailMo.getFirstSkuId() == -1) {
            orderButton.finishLoading(false);
            ToastUtils.showDeduped(activity, "参数错误");
            return;
        }

        Map<String, Object> params = new ArrayMap<>();
        params.put("productId", productDetailMo.id);
        params.put("skuId", productDetailMo.getFirstSkuId());
        params.put("phone", mobile);

        // localType 1 submits under dooluuId as a DOOLUU shop, any other value under shopId as a
        // SHOP; proceedOrder picks its loader on the same value.
        if(chatInfo.localType==1){
            params.put("submitShopId", chatInfo.dooluuId);
            params.put("submitShopType", "DOOLUU");
        }else {
            params.put("submitShopId", chatInfo.shopId);
            params.put("submitShopType", "SHOP");
        }

        // When reached from a loader callback the button is already loading; on the cached path
        // this is the first startLoading.
        orderButton.startLoading();
        activity.onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
                .submitOrder(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.<CommonResult<String>>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> response) {
                        // Success needs a non-null response and model plus a success code; the
                        // returned string goes to the order page, and the button is switched to
                        // its followed state before the popup closes.
                        if (response != null && response.model != null && response.isSuccessCode()) {
                            orderButton.finishLoading(true);
                            orderButton.setFollow(true);
                            RouteNavigator.openOrderPage((Context) activity, response.model);
                            dismiss();
                        }else {
                            orderButton.finishLoading(false);
                            // The server's message is shown when present, else a generic failure
                            // string; both loaders use the same pattern.
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(activity, response.msgInfo);
                            }else {
                                ToastUtils.showDedupedResId(activity, R.string.app_error_data_fail);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        orderButton.finishLoading(false);
                        ToastUtils.showDedupedResId(activity, R.string.app_error_data_fail);
                    }
                }));
    }
    /**
     * 获取产品详情
     */
    private void loadProductDetail(){
        if(activity==null){
            ToastUtils.showDedupedResId(AndroidApp.getInstance2(), R.string.app_error_data_miss);
            return;
        }
        // The phone is validated before any request so a bad number fails at once; submitOrder
        // reads the input again after the response.
        String mobile = phoneInput.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            mobile = AndroidApp.getUserInfo().getAccount();
            if (!MediaUtils.isPhoneNumber(mobile)) {
                mobile = "";
            }
        } else if (!MediaUtils.isPhoneNumber(mobile)) {
            ToastUtils.showDeduped(activity, "请填写正确的手机号");
            return;
        }

        // Checked after the phone, so a missing chatInfo reports a parameter error instead of
        // failing on shopId.
        if(chatInfo==null){
            ToastUtils.showDeduped(activity, "参数错误");
            return;
        }

        orderButton.startLoading();
        // Looks the product up by chatInfo.shopId sent as a string; on success the result is
        // cached in productDetail and passed straight to submitOrder, with the button still
        // loading.
        activity.onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
                .queryProductDetailByShopId(""+chatInfo.shopId)
                .compose(RxSchedulers.<CommonResult<ProductDetailMo>>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ProductDetailMo>>() {
                    @Override
                    public void onSuccess(CommonResult<ProductDetailMo> response) {
                        if (response != null && response.model != null && response.isSuccessCode()) {

                            productDetail=response.model;
                            submitOrder(productDetail);

                        }else {
                            orderButton.finishLoading(false);
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(activity, response.msgInfo);
                            }else {
                                ToastUtils.showDedupedResId(activity, R.string.app_error_data_fail);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        orderButton.finishLoading(false);
                        ToastUtils.showDedupedResId(activity, R.string.app_error_data_fail);
                    }
                }));
    }

    /**
     * 直接查询sku信息
     */
    private void loadSkuDetails(){
        if(activity==null){
            ToastUtils.showDedupedResId(AndroidApp.getInstance2(), R.string.app_error_data_miss);
            return;
        }
        String mobile = phoneInput.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            mobile = AndroidApp.getUserInfo().getAccount();
            if (!MediaUtils.isPhoneNumber(mobile)) {
                mobile = "";
            }
        } else if (!MediaUtils.isPhoneNumber(mobile)) {
            ToastUtils.showDeduped(activity, "请填写正确的手机号");
            return;
        }
        // Used when localType is 1; needs the form because the product id comes from
        // decorationInfo.form.
        if(chatInfo==null||!chatInfo.hasForm()){
            ToastUtils.showDeduped(activity, "参数错误");
            return;
        }

        orderButton.startLoading();
        HashMap<String,Object> queryMap=new HashMap<>();
        queryMap.put("productId",""+chatInfo.decorationInfo.form.productId);
        activity.onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
                .querySkuListByProductId(queryMap)
                .compose(RxSchedulers.<CommonResult<List<SkuDetailMO>>>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<SkuDetailMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<SkuDetailMO>> response) {
                        if (response != null && response.model != null && response.isSuccessCode()) {

                            // Builds a product from the form's product id and the fetched SKU
                            // list, cached like the product-detail path so getFirstSkuId can pick
                            // from it.
                            productDetail=new ProductDetailMo();
                            productDetail.id=chatInfo.decorationInfo.form.productId;
                            productDetail.skus=response.model;

                            submitOrder(productDetail);
                        }else {
                            orderButton.finishLoading(false);
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(activity, response.msgInfo);
                            }else {
                                ToastUtils.showDedupedResId(activity, R.string.app_error_data_fail);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        orderButton.finishLoading(false);
                        ToastUtils.showDedupedResId(activity, R.string.app_error_data_fail);
                    }
                }));
    }

    /**
     * Notified after the popup has fully closed.
     */
    public interface DismissListener{
        void onDismissed();
    }

    /**
     * Reads chatInfo.localType, so chatInfo must be set whenever no product is cached.
     */
    private void proceedOrder(){
        if(productDetail!=null){
            submitOrder(productDetail);
        }else {
            if(chatInfo.localType==1){
                loadSkuDetails();
            }else {
                loadProductDetail();
            }
        }
    }

    private void checkSameCity(){
        if(activity==null){
            ToastUtils.showDedupedResId(AndroidApp.getInstance2(), R.string.app_error_data_miss);
            return;
        }
        HashMap<String,Object> params=new HashMap<>();
        params.put("shopType","SHOP");
        // The check always sends shopType SHOP with chatInfo.shopId, whatever localType is; shopId
        // is omitted when chatInfo is null.
        if(chatInfo!=null){
            params.put("shopId",chatInfo.shopId);
        }

        MaltLocationMo maltLocationMo= H5CacheUtil.getLocation();
        // Coordinates are sent only when at least one is non-zero, so (0, 0) counts as no
        // location; getLocation must not return null.
        if(maltLocationMo.latitude!=0||maltLocationMo.longitude!=0){
            params.put("longitude",maltLocationMo.longitude);
            params.put("latitude",maltLocationMo.latitude);
        }

        // The activity's loading indicator covers only this check and is cleared in both callbacks
        // before ordering continues.
        activity.showLoading();
        activity.onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
                .checkSameCity(RequestBodies.mapBody(params))
                .compose(RxSchedulers.<CommonResult<CheckSameCityMo>>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<CheckSameCityMo>>() {
                    @Override
                    public void onSuccess(CommonResult<CheckSameCityMo> response) {
                        activity.disLoading();
                        // With a check result the dialog decides, and the order goes ahead only
                        // through onConfirm; a missing result or a failed request proceeds
                        // directly, so the check never blocks ordering by itself.
                        if (response != null && response.model != null && response.isSuccessCode()) {
                            CheckSameCityDialog checkSameCityDialog=new CheckSameCityDialog();
                            checkSameCityDialog.setListener(new CheckSameCityDialog.CheckSameCityListener() {
                                @Override
                                public void onConfirm() {
                                    proceedOrder();
                                }
                            });
                            checkSameCityDialog.show(context,response.model);
                        }else{
                            proceedOrder();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.disLoading();
                        proceedOrder();
                    }
                }));
    }
}
