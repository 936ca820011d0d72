/*
 * Manages the push alias for this device and reports the push registration id to the backend. A
 * lazily created singleton holds a Handler and an alias callback that share state: on success the
 * callback saves the alias in preferences and reports the registration id; on code 6002 it posts a
 * delayed message that the Handler turns into another setAliasAndTags call with the same alias.
 * Reporting happens only when a user is logged in and the registration id is non-empty.
 * nextSequence supplies increasing numbers that the message receiver passes to
 * NotificationHelper.showNotification.
 */
package com.lornelio.malt.jpush;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.app.im.ImClientManager;
import com.lornelio.malt.utils.DeviceInfo;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.Map;
import java.util.Set;

public class JPushManager {

    /**
     * Marks a retry of setting the alias; the Handler only logs messages with any other code.
     */
    private final int aliasMsgWhat = 1111;
    private Handler handler;
    private TagAliasCallback aliasCallback;
    private static JPushManager instance;

    public JPushManager() {
        // Created in the constructor with no looper argument, so it binds to the looper of the
        // thread that first calls getInstance.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == aliasMsgWhat) {
                    Logger2.debug("JPushManager", "Set alias in handler.");
                    JPushInterface.setAliasAndTags(AndroidApp.getAppContext(), (String) msg.obj, null, aliasCallback);
                } else {
                    Logger2.warn("JPushManager", "Unhandled msg - " + msg.what);
                }
            }
        };
        aliasCallback = new TagAliasCallback() {

            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                String logs;
                switch (code) {
                    case 0:
                        logs = "Set tag and alias success";
                        Logger2.warn("JPushManager", logs);
                        // clearAlias writes an empty string under this same key.
                        SpHelper.put("SP_JPUSH_ALIAS_KEY", alias);
                        reportClientId();
                        break;

                    // The log text names this code as a timeout. The retry message carries the
                    // alias as obj, which handleMessage casts back to String, and it reuses this
                    // callback, so a retry repeats every 60 seconds for as long as this code comes
                    // back.
                    case 6002:
                        logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                        Logger2.warn("JPushManager", logs);
                        handler.sendMessageDelayed(handler.obtainMessage(aliasMsgWhat, alias), 1000 * 60);
                        break;

                    default:
                        logs = "Failed with errorCode = " + code;
                        Logger2.info("JPushManager", logs);
                        break;
                }
            }
        };
    }

    /**
     * Builds the instance on first call; the second null check inside the class lock stops two
     * threads from each constructing one.
     */
    public static JPushManager getInstance() {
        if (instance == null){
            synchronized (JPushManager.class){
                if (instance == null){
                    instance =  new JPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * The result arrives in aliasCallback, which handles both success and the timeout retry.
     */
    public  void setAlias(String alias){
        JPushInterface.setAlias(AndroidApp.getInstance(),alias,aliasCallback);
    }

    /**
     * Passes sequence 0 with no callback, and the saved alias is reset at once whatever the
     * deletion's outcome.
     */
    public  void clearAlias(){
        JPushInterface.deleteAlias(AndroidApp.getInstance(),0);
        SpHelper.put("SP_JPUSH_ALIAS_KEY", (Object) "");
    }

    /**
     * Runs after each successful alias set. Sends the registration id with the IM device id and
     * the brand through addUserDevice on the IO scheduler, delivering on the main thread; only a
     * response whose isCode00000000 is true gets logged.
     */
    public void reportClientId(){
        final String clientId = JPushInterface.getRegistrationID(AndroidApp.getInstance());
        Logger2.info("uuid",clientId);
        if (!AndroidApp.getUserInfo().isLoggedIn()){
            return;
        }
        if (TextUtils.isEmpty(clientId)){
            Logger2.debug("JPushManager", "client id is empty...");
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("juuid",clientId);
        params.put("dlDeviceId", ImClientManager.getDeviceId());
        params.put("brand", DeviceInfo.getBrand());
        RetrofitClient.getInstance().create(UserService.class).addUserDevice(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse commonResponse) {
                if (commonResponse != null && commonResponse.isCode00000000()){
                    Logger2.debug("JPushManager", "reported client id -> " + clientId);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });

    }

    private static int sequence = -1;

    /**
     * Starts at -1, so the first call seeds from the current time in seconds and later calls add
     * one. Example: if the clock reads 5,000 ms, the first call returns 5 and the next returns 6.
     */
    public static int nextSequence() {
        if (sequence > 0) {
            sequence++;
        } else {
            sequence = (int) (System.currentTimeMillis() / 1000);
        }
        return sequence;
    }
}
