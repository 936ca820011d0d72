/*
 * Opens when the user taps a push notification, routes to the page its payload names, then
 * finishes, showing only a blank TextView meanwhile. handleOpenClick looks for the payload in
 * order: the intent data URI, the JMessageExtra extra, then the MEIZU_KEY extra that
 * MyJPushMessageReceiver fills from notification extras. The first two are JSON that is reported
 * to JPush as opened and parsed into JPushMO; the MEIZU_KEY path builds a JPushMO from PushMsgInfo
 * or falls back to the home tab. dealData records click statistics when a push id exists, then
 * opens either the return URL carrying the jump URL or the jump URL itself.
 */
package com.lornelio.malt.jpush;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.constants.StatisticsTypeEnum;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.PushMsgInfo;
import com.lornelio.malt.api.model.statistics.StatisticsData;
import com.lornelio.malt.api.model.statistics.StatisticsInfo;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_data_statistics.report.StatisticsBuffer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushActivity extends BaseEnjoyActivity {

    private TextView        mTextView;
    private static final String TAG  = "JpushActivity";
    public static final String MEIZU_KEY = "MEIZU_KEY";

    /**
     * Field names of the notification JSON; they match JPushMO's field names, which Gson maps by
     * name.
     */
    private static final String KEY_TITLE   = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS  = "n_extras";
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public String getPageName() {
        return "JpushActivity";
    }

    /**
     * ARouter is initialised before handleOpenClick, which navigates and then finishes the
     * activity.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        mTextView = new TextView(this);
        initSDK();
        setContentView(mTextView);
        handleOpenClick();
    }

    /**
     * Any exception from ARouter.init is caught and ignored, so startup continues into
     * handleOpenClick.
     */
    private void initSDK() {
        try {
            ARouter.init(AndroidApp.getInstance());
        } catch (Exception e) {

        }
    }

    private void handleOpenClick() {
        String data = null;

        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }

        if (TextUtils.isEmpty(data)) {
            if (getIntent().getExtras() != null) {
                data = getIntent().getExtras().getString("JMessageExtra");
            }
        }
        // Fall back to the notification extras forwarded by MyJPushMessageReceiver
        if (TextUtils.isEmpty(data)){
            String meizuContent = getIntent().getStringExtra(MEIZU_KEY);
            if (!TextUtils.isEmpty(meizuContent)){
                // Parsed as the same PushMsgInfo class the receiver uses for custom messages; only
                // jumpurl, returnJumpUrl and pushId are copied into a fresh JPushMO.
                PushMsgInfo   jPushMO = GsonUtils.fromJson(meizuContent, PushMsgInfo.class);
                JPushMO bean = new JPushMO();
                if (jPushMO != null && !TextUtils.isEmpty(jPushMO.jumpurl)){
                    JPushMO.NExtrasBean extrasBean = new JPushMO.NExtrasBean();
                    extrasBean.setJumpurl(jPushMO.jumpurl);
                    extrasBean.setReturnJumpUrl(jPushMO.returnJumpUrl);
                    extrasBean.setPushId(jPushMO.pushId);
                    bean.setNExtras(extrasBean);
                    dealData(bean);
                }else {
                    // With no usable jump URL the user lands on the home tab of whichever app
                    // flavour AppSdk reports.
                    if (AppSdk.isMalt4C()){
                        RouteUtils.openUrl(this,"maltbabyc://ixderia_c/homeTab");
                    }else {
                        RouteUtils.openUrl(this,"maltbabyb://ixderia_b/homeTab");
                    }
                }
            }
            // Every branch of this path ends here, including an empty MEIZU_KEY extra; dealData
            // may already have called finish, and the return keeps the JSON path below from
            // running.
            finish();
            return;
        }
        Log.w(TAG, "msg content is " + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        JSONObject contentJson;
        try {
            contentJson = new JSONObject(data);
            // opt* reads give an empty string and 0 for missing keys, and rom_type is narrowed to
            // a byte. A parse failure is only logged, and the raw string still goes to JPushMO
            // below.
            JPushInterface.reportNotificationOpened(this,contentJson.optString("msg_id"),(byte)contentJson.optInt("rom_type"));
        } catch (JSONException e) {
            Log.w(TAG, "parse notification error");
        }
        dealData(new JPushMO(data));

    }

    private void dealData(JPushMO jPushMO) {
        // Null extras means there is nothing to route, so the activity just closes.
        if (jPushMO.getNExtras() == null) {
            finish();
            return;
        }
        Logger2.info("SchemeAct","targetUrl="+jPushMO.getNExtras().getJumpurl());
        Logger2.info("SchemeAct","returnUrl="+jPushMO.getNExtras().getReturnJumpUrl());
        // Click tracking and statistics happen only with a push id; the statistics upload runs as
        // a background task whose result is not acted on.
        if (jPushMO.getNExtras() != null && !TextUtils.isEmpty(jPushMO.getNExtras().getPushId())){
            TrackBusinessBean bean = new TrackBusinessBean(0,jPushMO.getNExtras().getPushId(),"PUSH","c1push");
            bean.smpPage = "b1push";
            TrackDataManager.getInstance().trackClick(bean);
            RxSchedulers.execute(new BackgroundTask() {
                @Override
                public void onTask() throws Exception {
                    List<StatisticsInfo> list = new ArrayList<>();
                    list.add(StatisticsBuffer.create("MESSAGE_CLICK",StatisticsTypeEnum.MESSAGE.code,jPushMO.getNExtras().getPushId(),"1","PUSH"));
                    MaltApi.uploadStatistics(new StatisticsData(list));
                }

                @Override
                public void onDone() {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
        // The jump URL is rewritten before either route so that an embedded web address stays a
        // single query value.
        jPushMO.getNExtras().setJumpurl(assemblyData(jPushMO.getNExtras().getJumpurl()));
        // With a return URL, that page opens with the jump URL in the JUMP_URL extra; otherwise
        // the jump URL opens directly; with neither, nothing opens and the activity just finishes.
        if (!TextUtils.isEmpty(jPushMO.getNExtras().getReturnJumpUrl()) && !TextUtils.isEmpty(jPushMO.getNExtras().getJumpurl())){
            Bundle bundle = new Bundle();
            bundle.putString("JUMP_URL",jPushMO.getNExtras().getJumpurl());
            RouteUtils.openUrl(this,jPushMO.getNExtras().getReturnJumpUrl(),bundle);
        }else if(!TextUtils.isEmpty(jPushMO.getNExtras().getJumpurl())){
            RouteUtils.openUrl(this,jPushMO.getNExtras().getJumpurl());
        }
        finish();
    }

    private String assemblyData(String url){
        if (!TextUtils.isEmpty(url) && url.contains("webUrl=") && url.contains("webview")){
            String[] arr = url.split("webUrl=");
            if (arr.length >1){
                return arr[0] +"webUrl="+ Uri.encode(arr[1]);
            }
        }
        return url;
    }


}
