/*
 * Shows a popup card for one shop from a feed list, with a switch link, phone, chat and subscribe
 * actions, and a list of gifts. The constructor binds the views, takes the first list entry as the
 * current shop and renders it. setShopChat swaps the shop and renders again through the same
 * updateViews. Change, call and subscribe go to the host through ShopChatCallback after the popup
 * closes. The chat button is handled here: a cached serviceChatId opens the chat route at once;
 * otherwise the id is fetched from the server, and if that yields nothing a private chat is
 * created and its room id is used instead.
 */
package com.lornelio.malt.widgets;

import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.CreateMessagePrivateVO;
import com.lornelio.malt.api.model.FeedShopChatListMo;
import com.lornelio.malt.api.model.FeedShopChatMo;
import com.lornelio.malt.api.model.FeedShopPresentMo;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.views.BasePopupWindow;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 商户详情弹框
 *
 */

public class ShopChatPopupWindow extends BasePopupWindow {

    /**
     * Cast from the constructor's Activity. The network calls use it for the loading indicator and
     * for onLifecycle, so the popup must be created from a BaseWeActivity or the cast throws
     * ClassCastException.
     */
    private BaseWeActivity activity;
    private FrameLayout rootLayout;

    private LinearLayout windowLayout;
    /**
     * Full list from the feed. It is read only to pick the first shop and to decide whether the
     * switch link shows, which needs more than one entry.
     */
    private FeedShopChatListMo chatList;
    private ShopChatCallback callback;
    /**
     * Shop currently shown. Its serviceChatId is written back after a successful lookup or chat
     * creation, so the next tap on the chat button opens the chat without a request.
     */
    private FeedShopChatMo shopChat;

    private ImageView closeButton;
    private ImageView avatarView;
    private TextView shopNameView;
    private TextView changeView;
    private TextView addressView;
    private TextView addressDescView;
    private TextView consultationDescView;

    private ImageView callButton;
    private ImageView consultationButton;
    private ImageView subscribeButton;

    private LinearLayout callRootLayout;
    private LinearLayout imRootLayout;

    private LinearLayout orderRootLayout;

    private ImageView giftTipsIcon;
    private TextView giftTipsText;

    private View line1;
    private View line2;
    private View line3;

    private LinearLayout giftLayout;

    /**
     * Each method is called after the popup has been dismissed, and only when a callback was set;
     * without one these three buttons do nothing.
     */
    public interface ShopChatCallback {
        //切换商户
        void onShopChange(FeedShopChatMo shopChat);

        //打电话
        void onCallShop(FeedShopChatMo shopChat);

        //订阅
        void onSubscribeShop(FeedShopChatMo shopChat);
    }

    public ShopChatPopupWindow(Activity context, View anchor, FeedShopChatListMo shopChatList) {
        super(context, anchor);

        this.chatList = shopChatList;
        this.activity = (BaseWeActivity) context;

        bindViews();

        // With no shops the popup shows a toast and dismisses itself, leaving shopChat null;
        // updateViews returns early on this same check.
        if (chatList == null || chatList.list == null || chatList.list.size() == 0) {
            ToastUtils.showDeduped(context, "暂无数据");
            dismiss();
            return;
        }

        // The first entry is shown by default; other entries appear when the host calls
        // setShopChat, for example after onShopChange.
        this.shopChat = chatList.list.get(0);
        updateViews();
    }

    /**
     * 设置商户信息
     *
     * @param shopChat
     */
    public void setShopChat(FeedShopChatMo shopChat) {
        // Replaces the shown shop and re-renders. Nothing is drawn if the list given to the
        // constructor was empty, because updateViews checks chatList rather than the new shop.
        this.shopChat = shopChat;

        updateViews();
    }


    private void bindViews() {
        rootLayout = contentView.findViewById(R.id.root);
        windowLayout = contentView.findViewById(R.id.window);
        // Tapping the dimmed area around the card closes the popup.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The empty listener makes the card consume its own taps, so they don't reach rootLayout
        // and close the popup.
        windowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //禁止点击消失
            }
        });

        closeButton = contentView.findViewById(R.id.iv_close);
        avatarView = contentView.findViewById(R.id.iv_avatar);
        shopNameView = contentView.findViewById(R.id.tv_shop);
        changeView = contentView.findViewById(R.id.tv_change);
        addressView = contentView.findViewById(R.id.tv_address);
        addressDescView = contentView.findViewById(R.id.tv_address_desc);
        callButton = contentView.findViewById(R.id.iv_call);
        consultationDescView = contentView.findViewById(R.id.tv_consultation_desc);
        consultationButton = contentView.findViewById(R.id.iv_consultation);
        subscribeButton = contentView.findViewById(R.id.iv_subscribe);
        giftLayout = contentView.findViewById(R.id.ll_gift);

        line1 = contentView.findViewById(R.id.view_line1);
        line2 = contentView.findViewById(R.id.view_line2);
        line3 = contentView.findViewById(R.id.view_line3);

        callRootLayout = contentView.findViewById(R.id.ll_call_root);
        imRootLayout = contentView.findViewById(R.id.ll_im_root);

        orderRootLayout = contentView.findViewById(R.id.ll_order_root);

        giftTipsIcon = contentView.findViewById(R.id.iv_gift_tips);
        giftTipsText = contentView.findViewById(R.id.tv_gift_tips);

        // All five views are routed to this class's onClick, which dispatches by view id.
        changeView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        consultationButton.setOnClickListener(this);
    }

    /**
     * 更新视图
     */
    private void updateViews() {
        if (chatList == null || chatList.list == null || chatList.list.size() == 0) {
            return;
        }

        // Distance prefix for the description line. It is empty when distance is 0 or negative, in
        // kilometres from 1000 up (1500 gives "1.5km "), and in metres below that. The trailing
        // space separates it from addressInfo.
        String address = "";
        if (shopChat.distance > 0) {
            if (shopChat.distance >= 1000) {
                address = shopChat.distance * 1.0f / 1000 + "km ";
            } else {
                address = shopChat.distance + "m ";
            }
        }

        // The switch link is shown only when there are at least two shops to switch between.
        if (chatList.list.size() <= 1) {
            changeView.setVisibility(View.GONE);
        } else {
            changeView.setVisibility(View.VISIBLE);
        }

        //图标
        ImageBindingUtils.loadImage(avatarView, ImageBindingUtils.getThumbnailUrl(shopChat.avatar, 36));
        //商户信息
        if (shopChat.localType == 1) {
            // Local type 1 entries use name and show the phone number under the fixed label 官方电话
            // instead of an address; other shops use shopName and address.
            shopNameView.setText(shopChat.name);

            addressDescView.setVisibility(View.VISIBLE);
            if (shopChat.hasTel()) {
                addressDescView.setText(shopChat.decorationInfo.tel.phone);
            } else {
                addressDescView.setText("");
            }

            addressView.setText("官方电话");
        } else {
            //商户名称
            String shopName = shopChat.shopName;
            // A non-empty address is appended in parentheses after the shop name, as in
            // "Name(Address)".
            if (!TextUtils.isEmpty(shopChat.address)) {
                shopName = shopName + "(" + shopChat.address + ")";
            }
            shopNameView.setText(shopName);
            addressView.setText(shopChat.address);

            // The description line hides only when both the distance prefix and addressInfo are
            // empty; a null addressInfo is written as empty text.
            if (TextUtils.isEmpty(address) && TextUtils.isEmpty(shopChat.addressInfo)) {
                addressDescView.setVisibility(View.GONE);
            } else {
                addressDescView.setVisibility(View.VISIBLE);
                addressDescView.setText(address + (shopChat.addressInfo == null ? "" : shopChat.addressInfo));
            }

        }

        // When the shop has no chat option, the description is left as it was, but imRootLayout is
        // hidden further down, so it is not seen.
        if (shopChat.hasIm()) {
            if (!TextUtils.isEmpty(shopChat.decorationInfo.im.desc)) {
                consultationDescView.setText(shopChat.decorationInfo.im.desc);
                consultationDescView.setVisibility(View.VISIBLE);
            } else {
                consultationDescView.setVisibility(View.GONE);
            }
        }

        if (shopChat.hasForm()) {
            // Rows are removed first because updateViews runs again on each setShopChat; without
            // this, the previous shop's gifts would stay.
            giftLayout.removeAllViews();
            if (shopChat.decorationInfo.form.presents != null && shopChat.decorationInfo.form.presents.size() > 0) {
                for (int i = 0; i < shopChat.decorationInfo.form.presents.size(); i++) {
                    FeedShopPresentMo presentInfo = shopChat.decorationInfo.form.presents.get(i);

                    View giftView = LayoutInflater.from(context).inflate(R.layout.layout_gift_view, null);
                    TextView type = giftView.findViewById(R.id.tv_type_zh);
                    TextView content = giftView.findViewById(R.id.tv_name);

                    type.setText(presentInfo.presentName);
                    content.setText(presentInfo.presentContent);

                    giftLayout.addView(giftView);

                    // The tips icon and heading are set on every loop pass with the same values.
                    // With no presents, the icon is hidden and the heading falls back to the
                    // form's buttonText.
                    giftTipsIcon.setVisibility(View.VISIBLE);
                    giftTipsText.setText("多鹿特别礼遇");
                }
            } else {
                giftTipsIcon.setVisibility(View.GONE);
                giftTipsText.setText(shopChat.decorationInfo.form.buttonText);
            }
        }

        // Each action section is shown or hidden together with its divider line, so a divider
        // never outlives its section.
        if (shopChat.hasTel()) {
            callRootLayout.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
        } else {
            callRootLayout.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }

        if (shopChat.hasIm()) {
            imRootLayout.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else {
            imRootLayout.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }

        if (shopChat.hasForm()) {
            orderRootLayout.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
        } else {
            orderRootLayout.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, then the click is dispatched by view id.
        super.onClick(v);

        int id = v.getId();
        switch (id) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_change:
                // Change, call and subscribe close the popup before notifying the host, and do
                // nothing at all without a callback.
                if (callback != null) {
                    dismiss();
                    callback.onShopChange(shopChat);
                }
                break;
            case R.id.iv_consultation:
                // A missing serviceChatId means the chat room is not known yet, so it is looked up
                // first. A null shopChat also takes this path, where requestServiceChat stops with
                // a toast.
                if (shopChat == null || TextUtils.isEmpty(shopChat.serviceChatId)) {
                    requestServiceChat();
                } else {
                    openServiceChat();
                }
                break;
            case R.id.iv_call:
                //打电话
                if (callback != null) {
                    dismiss();
                    callback.onCallShop(shopChat);
                }
                break;
            case R.id.iv_subscribe:
                if (callback != null) {
                    dismiss();
                    callback.onSubscribeShop(shopChat);
                }
                break;
        }
    }

    /**
     * 客服聊天
     */
    private void openServiceChat() {

        // Builds a chat deep link from the cached serviceChatId and opens it through RouteUtils;
        // params carries a JSON object with the business type and a tip line naming the shop. For
        // local type 1 the scheme follows AppSdk.isMalt4C(); other shops always use the C scheme.
        if (shopChat.localType == 1) {
            String name = shopChat.name;
            String businessType = "SERVICE_DOOLUU";
            String params = "{\"bizType\":\"" + businessType + "\",\"tips\":\"用户正在浏览多鹿号" + name + "\"}";

            String url = "";
            if (AppSdk.isMalt4C()) {
                url = "maltbabyc://ixderia_c";
            } else {
                url = "maltbabyb://ixderia_b";
            }

            // The JSON is appended as is, after chatroomId and chatType, so the link reads
            // .../chat?chatroomId=<id>&chatType=PRIVATE&params={...}.
            url = url + "/chat?chatroomId=" + shopChat.serviceChatId +
                    "&chatType=PRIVATE&params=" + params;
            RouteUtils.openUrl(context, url);
        } else {
            String businessType = "SERVICE_SHOP";
            String name = shopChat.shopName;
            String chatType = "PRIVATE";

            String params = "{\"bizType\":\"" + businessType + "\",\"tips\":\"用户正在浏览商户" + name + "\"}";

            String url = "maltbabyc://ixderia_c";
            url = url + "/chat?chatroomId=" + shopChat.serviceChatId + "&chatType=" + chatType +
                    "&params=" + params;
            RouteUtils.openUrl(context, url);
        }
    }

    /**
     * 获取商家客服聊天ID
     */
    private void requestServiceChat() {
        // Returns early when DoubleUtils reports a fast repeated click, so a double tap doesn't
        // start two lookups.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        if (activity == null) {
            ToastUtils.showDedupedResId(AndroidApp.getInstance2(), R.string.app_error_data_miss);
            return;
        }

        if (shopChat == null) {
            ToastUtils.showDeduped(activity, "参数错误");
            return;
        }

        // Local type 1 entries are looked up by dooluuId with shopType DOOLUU; other shops send
        // only shopId.
        Map<String, Object> p = new ArrayMap<>();
        if (shopChat.localType == 1) {
            p.put("shopId", shopChat.dooluuId);
            p.put("shopType", "DOOLUU");
        } else {
            p.put("shopId", shopChat.shopId);
        }


        // The loading indicator is cleared in both onSuccess and onError, and the subscription is
        // handed to activity.onLifecycle.
        activity.showLoading();
        activity.onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
                .queryServiceChatId(RequestParams.toRequestBody(p))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> response) {
                        activity.dismissLoading();
                        // A failed or empty answer is not treated as an error here. It falls
                        // through to creating a private chat with the shop's service user, whose
                        // room id is then used.
                        if (response == null || response.model == null || !response.isSuccessCode()) {
                            //创建一下私聊
                            startImChat();
                            return;
                        }

                        // shopChat is read again when the answer arrives. The id is cached on it
                        // so later taps skip the lookup.
                        if (shopChat != null) {
                            shopChat.serviceChatId = response.model;
                            openServiceChat();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Network failures only show a toast; no private chat is attempted in this
                        // case.
                        activity.dismissLoading();
                        ToastUtils.showDedupedResId(activity, R.string.app_error_data_fail);
                    }
                }));
    }

    /**
     * 客服聊天
     */
    public void startImChat() {
        if (activity == null) {
            ToastUtils.showDedupedResId(AndroidApp.getInstance2(), R.string.app_error_data_miss);
            return;
        }

        if (shopChat == null) {
            ToastUtils.showDeduped(activity, "参数错误");
            return;
        }

        // Creates a two-member private chat between the current user and the shop's service user
        // taken from decorationInfo.im.user. It stores the result in the local chat table, caches
        // its room id and opens it. An empty id stops with a toast.
        String id = "" + shopChat.decorationInfo.im.user;

        if (TextUtils.isEmpty(id)) {
            ToastUtils.showDeduped(activity, "暂无客服");
            return;
        }

        // The chat is refused when the service user is the logged-in user.
        if (TextUtils.equals(AndroidApp.getUserInfo().getUserId(), id)) {
            ToastUtils.showDeduped(activity, "无法与自己聊天哦~");
            return;
        }

        CreateMessagePrivateVO vo = new CreateMessagePrivateVO();
        List<String> memberList = new ArrayList<>();
        memberList.add(id);
        memberList.add(AndroidApp.getUserInfo().getUserId());

        // The business id and type mirror openServiceChat's bizType: dooluuId with SERVICE_DOOLUU
        // for local type 1, and shopId with SERVICE_SHOP otherwise.
        if (shopChat.localType == 1) {
            vo.setBizId("" + shopChat.dooluuId);
            vo.setBizType("SERVICE_DOOLUU");
        } else {
            vo.setBizId("" + shopChat.shopId);
            vo.setBizType("SERVICE_SHOP");
        }

        vo.setType("PRIVATE");
        vo.setMemberList(memberList);

        // Roles are keyed by user id: the current user joins as C_MEMBER and the shop account as
        // SERVICE.
        HashMap<String, String> operateRoles = new HashMap<>();
        operateRoles.put(AndroidApp.getUserInfo().getUserId(), "C_MEMBER");
        operateRoles.put(id, "SERVICE");
        vo.setMemberOperateRoles(operateRoles);

        activity.showLoading();
        activity.onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).createChatPrivate(vo)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<RecentContactListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<RecentContactListMO> response) {
                        activity.dismissLoading();
                        // An unsuccessful answer returns silently once the loading indicator is
                        // hidden.
                        if (response == null || !response.isSuccessCode() || response.model == null) {
                            return;
                        }

                        //保存到数据库
                        ImDbManager.saveChatInfo(MessageConverter.toChatTableInfo(response.model));

                        // The chat is saved locally before opening. Its room id is then cached on
                        // shopChat, so the next tap on the chat button opens it directly.
                        if (shopChat != null) {
                            shopChat.serviceChatId = response.model.getRoomId();
                            openServiceChat();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The error's own message is shown as the toast.
                        ToastUtils.showDeduped(context, error.getLocalizedMessage());
                        activity.dismissLoading();
                    }
                }));
    }


    /**
     * 设置回调
     *
     * @param callback
     */
    public void setCallback(ShopChatCallback callback) {
        // Without a callback, the change, call and subscribe buttons are inert.
        this.callback = callback;
    }


}
