/*
 * Runs one payment for an order passed in as ORDER_NO and lets the user choose Alipay or WeChat.
 * onInit loads the order's amount, title, default channel and remaining time, then starts a
 * countdown. The confirm button asks the server for channel-specific pay parameters and hands them
 * to the chosen SDK. Both SDK paths lead to getPayDetail, which asks the server for the order
 * status. finishPay returns SUCCESS or CANCEL to the caller in the PAY_DETAIL_TYPE extra, and
 * reportPayDetail sends tracking events at start, end, cancel and timeout.
 */
package com.lornelio.malt.ui.yapay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.OrderMO;
import com.lornelio.malt.api.model.PayDetailMO;
import com.lornelio.malt.api.service.TradeApi;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.events.WeChatPayEvent;
import com.lornelio.malt.listen.utils.ListenUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.wxapi.WXShareManager;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付详情 （阿里、微信
 */

public class YAPayActivity extends BaseEnjoyActivity {

    private final static String TAG = "YAPayActivity";
    /**
     * The what code of the Message that the Alipay thread posts to mHandler; onDestroy removes
     * pending messages that carry it.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Order number, read once from the ORDER_NO extra in onInit; every server call and tracking
     * event is keyed to it.
     */
    private String strOrder;
    /**
     * Current channel: first taken from the PAY_TYPE extra, then from the order's default channel,
     * then from the user's taps.
     */
    private String mPayType;
    /**
     * True while a payDetail request is in flight; both of its callbacks reset it, so extra taps
     * on confirm during that time are ignored.
     */
    private boolean isClick;
    /**
     * Pay parameters set in payDetail's success callback before either onAlipay or onWeChatPay
     * reads them.
     */
    private PayDetailMO payDetailMO;
    private OrderMO orderMO;
    /**
     * Held so onDestroy can cancel it; otherwise its onFinish could still run finishPay after the
     * activity is gone.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_pay_wechat)
    LinearLayout llPayWechat;
    @BindView(R.id.ll_pay_ali)
    LinearLayout llPayAli;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_ali)
    ImageView ivAli;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // 支付宝返回后向服务端查询支付结果
                getPayDetail();
            }
        }
    };

    @Override
    public void onInit(Bundle bundle) {
        // setContentView must come before ButterKnife.bind, which looks the views up in the
        // inflated layout.
        setContentView(R.layout.act_pay);
        ButterKnife.bind(this);

        // The isRegistered check avoids the exception EventBus throws on double registration.
        // Because onEvent is sticky, a WeChatPayEvent that was already posted is delivered as soon
        // as register runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        strOrder = getExtraValue(String.class, "ORDER_NO");
        mPayType = getExtraValue(String.class, "PAY_TYPE");
        // Highlights the requested channel right away; getPayMentMethod later replaces it with the
        // order's default channel.
        selectPay(mPayType);

        tvBottom.setText(R.string.sting_pay_confirm);

        getPayMentMethod();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the Intent that getIntent returns; strOrder and mPayType were read in onInit
        // and are not re-read here.
        setIntent(intent);
    }

    /**
     * 支付宝
     * */
    private void onAlipay() {
        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread and hands
        // control back through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(YAPayActivity.this);
                Map<String, String> result = alipay.payV2(payDetailMO.getOrderInfo(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Reads the field into a local once, because onDestroy sets mHandler to null; a
                // payment that returns after that is dropped without posting.
                Handler handler = mHandler;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_confirm_pay);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_pay_wechat, R.id.ll_pay_ali, R.id.tv_bottom})
    public void onViewClicked(View view) {
        // Routes the three bound views by id: the two rows only change the selected channel, and
        // the bottom button starts payment.
        switch (view.getId()) {
            case R.id.ll_pay_wechat:
                // 选择微信支付
                selectPay(WECHAT_PAY);
                break;
            case R.id.ll_pay_ali:
                // 选择阿里支付
                selectPay(ALI_PAY);
                break;
            case R.id.tv_bottom:
                // 确认支付
                if (TextUtils.isEmpty(strOrder)) {
                    ToastUtils.showDeduped(YAPayActivity.this, "");
                    return;
                }

                // The client checks run before the isClick guard, so each tap with a missing app
                // reports result 1 and nothing is sent to the server.
                if (TextUtils.equals(mPayType, ALI_PAY) && !isAliPayInstalled()) {
                    reportPayDetail(1, "PAY_END");
                    ToastUtils.showDeduped(context, "你还未安装支付宝客户端");
                    return;
                }

                if (TextUtils.equals(mPayType, WECHAT_PAY) && !WXShareManager.getInstance().isWeChatInstalled(context)) {
                    reportPayDetail(1, "PAY_END");
                    ToastUtils.showDeduped(context, "你还未安装微信客户端");
                    return;
                }
                // Blocks a second payDetail while the first is pending; payDetail's callbacks
                // clear the flag again.
                if (isClick) {
                    return;
                }
                isClick = true;
                payDetail();
                break;
        }
    }

    private void reportPayDetail(String status) {
        reportPayDetail(99999, status);
    }

    /**
     * Sends one tracking event named by status and keyed to strOrder, carrying payMethod and,
     * unless result is 99999, payResult. Callers pass 1 for back press or a missing client, 2 for
     * a failed or unreadable status, 3 when the countdown ends, and 4 once the order is PAYED.
     */
    private void reportPayDetail(int result, String status) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("payMethod", mPayType);
        // 99999 表示不上报支付结果
        if (result != 99999) {
            map.put("payResult", result);
        }
        TrackDataManager.getInstance().trackCustomEvent(map, status, strOrder);
    }

    /**
     * 判断是否安装支付宝
     *
     * @return 已安装支付宝客户端时为 true
     */
    public boolean isAliPayInstalled() {
        // Asks the PackageManager whether any activity handles ACTION_VIEW for this alipays: URI;
        // a null component means no installed app can.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 微信去支付
     */
    private void onWeChatPay() {
        // Copies the server-supplied fields, including the signature, into the WeChat request. The
        // method returns right after sending, and the status query waits until onEvent receives a
        // WeChatPayEvent.
        PayReq request = new PayReq();

        Logger2.log("appId=" , payDetailMO.getAppId());
        request.appId = payDetailMO.getAppId();
        request.partnerId = payDetailMO.getPartnerId();
        request.prepayId = payDetailMO.getPrepayId();
        request.nonceStr = payDetailMO.getNonceStr();
        request.timeStamp = payDetailMO.getTimestamp();
        request.packageValue = payDetailMO.getPackageInfo();
        request.sign = payDetailMO.getSign();
        request.extData = "app data";


        WXShareManager.getInstance().wxApi.sendReq(request);

        WXShareManager.getInstance().wxApi.registerApp("");
    }


    /**
     * Updates the two check icons for ALIPAY or WECHAT; any other code, including null, leaves the
     * icons unchanged but is still stored in mPayType.
     */
    private void selectPay(String code) {
        if (TextUtils.equals(ALI_PAY, code)) {
            ivAli.setImageResource(R.drawable.icon_single_check);
            ivWechat.setImageResource(R.drawable.icon_single_uncheck);
        } else if (TextUtils.equals(WECHAT_PAY, code)) {
            ivAli.setImageResource(R.drawable.icon_single_uncheck);
            ivWechat.setImageResource(R.drawable.icon_single_check);
        }

        mPayType = code;
    }

    /**
     * 获取支付方式
     */
    private void getPayMentMethod() {
        onLifecycle(RetrofitClient.getInstance()
                .create(TradeApi.class)
                .getOrder(strOrder)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<OrderMO>>() {
            @Override
            public void onSuccess(CommonResult<OrderMO> result) {
                // All three conditions must hold before the model is read; otherwise the reply's
                // msgInfo is shown when present.
                if (result != null && result.model != null && result.isSuccessCode()) {
                    orderMO = result.model;
                    selectPay(orderMO.getDefaultChannel());
                    // The amount is divided by 100 as a double, so 1990 becomes 19.9 before
                    // formatting.
                    tvMoney.setText("" + String.format("", orderMO.getAmount() / 100d));


                    // restTime is used both here and as the CountDownTimer length, so it is a
                    // count of milliseconds.
                    tvTime.setText(ListenUtils.formatDuration(orderMO.getRestTime()));
                    tvName.setText(orderMO.getProductTitle());

                    // Starts the countdown only after orderMO is set; upDateUI returns early while
                    // orderMO is null.
                    upDateUI();

                } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                    ToastUtils.showDeduped(YAPayActivity.this.context, result.msgInfo);
                } else {
                    ToastUtils.showDeduped(YAPayActivity.this.context, "");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showDeduped(YAPayActivity.this.context, e.getLocalizedMessage());
            }
        }));
    }

    private void upDateUI() {
        if (orderMO == null) {
            return;
        }

        // Counts down from restTime in 1000 ms steps; for example, 90000 gives about 90 ticks that
        // each rewrite tvTime, and then onFinish ends the payment.
        countDownTimer = new CountDownTimer(orderMO.getRestTime(), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                tvTime.setText("支付剩余时间：" + ListenUtils.formatDuration(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Expiry reports result 3 and closes with CANCEL, the same outcome a back press
                // returns.
                reportPayDetail(3, "PAY_END");
                finishPay("CANCEL");
            }
        }.start();
    }

    private void finishPay(String result) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("PAY_DETAIL_TYPE", result);
        intent.putExtras(bundle);
        // RESULT_OK is set for both outcomes, so the caller tells success from cancel by the
        // PAY_DETAIL_TYPE string.
        setResult(Activity.RESULT_OK, intent);

        AppSdk.sendLogDefault("MBPayProcessManager", AppSdk.getUserId(), result);
        finish();
    }

    private void payDetail() {
        // The request body holds tradeNo and channel, plus appId for WeChat only.
        Map<String, Object> mParams = new ArrayMap<>();
        mParams.put("tradeNo", strOrder);
        if (TextUtils.equals(WECHAT_PAY, mPayType)) {
            mParams.put("appId", "");
        }
        mParams.put("channel", mPayType);

        // PAY_START is sent before the request, without a payResult field, because
        // reportPayDetail(String) passes 99999.
        reportPayDetail("PAY_START");

        onLifecycle(RetrofitClient.getInstance()
                .create(TradeApi.class)
                .getPayDetail(RequestParams.toRequestBody(mParams))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<PayDetailMO>>() {
            @Override
            public void onSuccess(CommonResult<PayDetailMO> result) {
                // Cleared first on every reply so the user can tap confirm again, whether or not
                // parameters came back.
                isClick = false;
                if (result != null && result.model != null && result.isSuccessCode()) {
                    payDetailMO = result.model;

                    // Only these two channels start an SDK; with any other mPayType the reply is
                    // stored and nothing more happens.
                    if (TextUtils.equals(mPayType, ALI_PAY)) {//支付宝
                        onAlipay();
                    } else if (TextUtils.equals(mPayType, WECHAT_PAY)) {
                        onWeChatPay();
                    }

                } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                    ToastUtils.showDeduped(YAPayActivity.this.context, result.msgInfo);
                } else {
                    ToastUtils.showDeduped(YAPayActivity.this.context, "");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                isClick = false;
                ToastUtils.showDeduped(YAPayActivity.this.context, e.getLocalizedMessage());
            }
        }));
    }

    @Override
    public void onBackPressed() {
        // Does not call super: it reports result 1, and finishPay returns CANCEL and ends the
        // activity.
        reportPayDetail(1, "PAY_END");
        finishPay("CANCEL");
    }

    /***
     * 获取支付结果
     */
    private void getPayDetail() {
        // Without an order number there is nothing to query, so both SDK return paths stop here
        // silently.
        if (TextUtils.isEmpty(strOrder)) {
            return;
        }

        onLifecycle(RetrofitClient.getInstance()
                .create(TradeApi.class)
                .getPayResult(strOrder)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<OrderMO>>() {
            @Override
            public void onSuccess(CommonResult<OrderMO> result) {
                if (result != null && result.model != null && result.isSuccessCode()) {
                    // PAYED closes with SUCCESS; finish() only schedules the close, so the
                    // tracking call after it still runs.
                    if (TextUtils.equals("PAYED", result.model.getStatus())) {
                        finishPay("SUCCESS");

                        reportPayDetail(4, "PAY_END");
                    } else if (TextUtils.equals("CANCEL", result.model.getStatus()) ||
                            TextUtils.equals("CREATED", result.model.getStatus())) {
                        // CANCEL and CREATED count as not paid: the activity stays open with its
                        // countdown running, so the user can confirm again.
                        reportPayDetail(1, "PAY_END");
                    } else {
                        // Any other status counts as a failure: it is logged, reported as 2, and
                        // shown in a dialog that closes on any button.
                        AppSdk.sendLogDefault("MBPayProcessManager", AppSdk.getUserId(), "FAILURE");
                        reportPayDetail(2, "PAY_END");
                        CenterCommDialog dialog = new CenterCommDialog(YAPayActivity.this);
                        dialog.showTitleContent("", "", "", R.color.color_ffbd29);
                        dialog.setListener(new CenterCommDialog.CenterCommListener() {
                            @Override
                            public void onClick(int position) {
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    // An unreadable reply also reports 2 but only shows a toast.
                    reportPayDetail(2, "PAY_END");
                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(YAPayActivity.this.context, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(YAPayActivity.this.context, "");
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A network failure only shows the error; no PAY_END event is reported.
                ToastUtils.showDeduped(YAPayActivity.this.context, e.getLocalizedMessage());
            }
        }));
    }

    @Override
    public String getPageName() {
        return TAG;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that no WeChatPayEvent reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            // Cancelling stops onFinish from calling finishPay after destruction.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (mHandler != null) {
            // Drops any pending Alipay result and nulls the field, which the worker thread checks
            // before posting.
            mHandler.removeMessages(SDK_PAY_FLAG);
            mHandler = null;
        }
    }

    /**
     * sticky lets an event posted before register still arrive, and MAIN runs getPayDetail on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(WeChatPayEvent event) {
        //需要走支付查询接口
        getPayDetail();
    }


    /**
     * Channel codes sent as channel and compared with mPayType and the default channel. As
     * instance fields they are set at construction, before onInit calls selectPay.
     */
    private final String ALI_PAY = "ALIPAY";//支付宝
    private final String WECHAT_PAY = "WECHAT";//wx
}
