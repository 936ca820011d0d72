/*
 * Opens a customer-service chat for a feed's dooluu account. requestShopChat asks the server for
 * an existing chat id. On a usable answer it stores chatRoomId and calls openChat; otherwise
 * createPrivateChat asks the server to create the chat, saves it to the local IM database, and
 * then opens it. openChat turns chatRoomId into a route URL whose scheme depends on
 * AppSdk.isMalt4C(). Both requests show the fragment's loading state and hand their subscription
 * to fragment.onLifecycle.
 */
package com.lornelio.malt.ui.video.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.CreateMessagePrivateVO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceChatHelper {

    private FeedInfo feedInfo;
    private Context context;
    private BaseEnjoyListFragment fragment;
    /**
     * Both requests set this before they call openChat. Because it is public, a caller may also
     * set it before calling openChat directly.
     */
    public String chatRoomId;

    public ServiceChatHelper(Context context, BaseEnjoyListFragment fragment, FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
        this.context = context;
        this.fragment = fragment;
    }

    public void openChat() {
        // Returns early only when there is no chat id and no dooluu account.
        if (TextUtils.isEmpty(chatRoomId)) {
            if (feedInfo.dooluu == null)
                return;
        }
        // A non-organization account gets a plain private-chat route. An organization account also
        // gets a params JSON with bizType SERVICE_DOOLUU and a tip naming the account.
        if (!feedInfo.dooluu.isOrganization()) {
            String url = (AppSdk.isMalt4C() ? "maltbabyc://ixderia_c" : "maltbabyb://ixderia_b") + "/chat?chatroomId=" + chatRoomId + "&chatType=PRIVATE";
            RouteUtils.openUrl(context, url);
        } else {
            String params = "{\"bizType\":\"SERVICE_DOOLUU\",\"tips\":\"用户正在浏览多鹿号" + feedInfo.dooluu.getSafeName() + "\"}";
            String url = (AppSdk.isMalt4C() ? "maltbabyc://ixderia_c" : "maltbabyb://ixderia_b") + "/chat?chatroomId=" + chatRoomId + "&chatType=PRIVATE&params=" + params;
            RouteUtils.openUrl(context, url);
        }
    }
    public void requestShopChat(){
        // A missing fragment, context or feed shows the data-missing toast through the application
        // context, because context itself may be null.
        if (fragment == null || context == null || feedInfo == null) {
            ToastUtils.showDedupedResId(AndroidApp.getInstance2(), R.string.app_error_data_miss);
            return;
        }
        if(feedInfo.dooluu==null){
            ToastUtils.showDeduped(context, "参数错误");
            return;
        }
        Map<String, Object> param = new ArrayMap<>();
        // The server looks up the service chat by shop id, with shop type DOOLUU.
        param.put("shopId", feedInfo.dooluu.getId());
        param.put("shopType", "DOOLUU");
        fragment.showLoading();
        fragment.onLifecycle(RetrofitClient.getInstance()
                .create(DooluuProductApi.class).queryServiceChatId(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        fragment.disLoading();
                        // A failed code or an empty model is treated as having no chat yet, and
                        // the code falls through to creating one. Only a transport error shows the
                        // failure toast.
                        if (result != null && result.model != null && result.isSuccessCode()) {
                            chatRoomId=result.model;
                            openChat();
                        }else {
                            //创建新的服务会话
                            createPrivateChat();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        fragment.disLoading();
                        ToastUtils.showDedupedResId(context, R.string.app_error_data_fail);
                    }
                }));

    }


    public void createPrivateChat() {
        if (fragment == null || context == null ||feedInfo==null) {
            ToastUtils.showDedupedResId(AndroidApp.getInstance2(), R.string.app_error_data_miss);
            return;
        }
        if(feedInfo.dooluu==null){
            ToastUtils.showDeduped(context, "参数错误");
            return;
        }
        // The id is turned into a string by concatenation. An empty result means there is no
        // service account to talk to.
        String serviceUserId=""+feedInfo.dooluu.getServiceUserId();
        if(TextUtils.isEmpty(serviceUserId)){
            ToastUtils.showDeduped(context, "暂无客服");
            return;
        }
        // The chat is refused when the current user is the service account itself.
        if(TextUtils.equals(AndroidApp.getUserInfo().getUserId(), serviceUserId)){
            ToastUtils.showDeduped(context, "无法与自己聊天哦~");
            return;
        }
        CreateMessagePrivateVO vo = new CreateMessagePrivateVO();
        List<String> list = new ArrayList<>();
        list.add(serviceUserId);
        // The member list is always the service account followed by the current user.
        list.add(AndroidApp.getUserInfo().getUserId());
        if(!feedInfo.dooluu.isOrganization()){
            String bizId="";
            try {
                // The numerically smaller id goes first, so both sides get the same key. For
                // example, ids 42 and 17 give 17_42 whichever user starts the chat. If either id
                // is not a number, parsing throws and bizId stays empty.
                if(Long.parseLong(feedInfo.dooluu.getServiceUserId())<Long.parseLong(AndroidApp.getUserInfo().getUserId())){
                    bizId=feedInfo.dooluu.getServiceUserId()+"_"+AndroidApp.getUserInfo().getUserId();
                }else {
                    bizId=AndroidApp.getUserInfo().getUserId()+"_"+feedInfo.dooluu.getServiceUserId();
                }
            }catch (Exception e){

            }
            vo.setBizId(bizId);
            vo.setBizType("USER");
            vo.setType("PRIVATE");
        }else {
            // For organizations, the chat is keyed by the account id and each member gets a role:
            // the user gets C_MEMBER and the service account gets SERVICE.
            vo.setBizId(""+feedInfo.dooluu.getId() );
            vo.setBizType("SERVICE_DOOLUU");
            vo.setType("PRIVATE");
            HashMap<String,String> map=new HashMap<>();
            map.put(AndroidApp.getUserInfo().getUserId(),"C_MEMBER");
            map.put(serviceUserId,"SERVICE");
            vo.setMemberOperateRoles(map);
        }
        vo.setMemberList(list);

        fragment.showLoading();
        fragment.onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class).createChatPrivate(vo)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<RecentContactListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<RecentContactListMO> result) {
                        fragment.disLoading();
                        // A non-success answer only hides the loading state. No chat opens and no
                        // toast is shown.
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            // The new chat is written to the local IM database before it is
                            // opened.
                            ImDbManager.saveChatInfo(MessageConverter.toChatTableInfo(result.model));
                            chatRoomId=result.model.getChatId();
                            openChat();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error's own message rather than a fixed string.
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        fragment.disLoading();
                    }
                }));
    }

}
