/*
 * Loads an ad entry page through FusionAdSDK into this activity and streams its events back to a
 * JavaScript bridge call. start launches the activity and stores the callback and code id in
 * static fields. onCreate reads them, requests the page, and when the page arrives registers page,
 * video and load listeners before adding the page's fragment to the container. Each event becomes
 * a JSONObject with an "event" key: lifecycle events go out through setProgressData, which keeps
 * the bridge call open, while a failed load goes out through complete, which ends it.
 */
package com.norlemex.lflsdk.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norlemex.lflsdk.JsCallback;
import com.norlemex.lflsdk.PrefUtils;
import com.norlemex.lflsdk.R;
import com.github.wendux.dsbridge.CompletionHandler;
import com.pelvavik.fusionsdk.FusionAdSDK;
import com.pelvavik.fusionsdk.ads.entry.EntryPage;
import com.pelvavik.fusionsdk.ads.entry.EntryPageListener;
import com.pelvavik.fusionsdk.model.AdCode;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdContainerActivity extends Activity {

    public LinearLayout backLayout;
    public LinearLayout containerLayout;

    /**
     * These are static so start can hand values to the instance it launches; each start call
     * overwrites both, so the last caller wins.
     */
    public static JsCallback<JSONObject> jsCallback;
    public static String adCodeId;

    /**
     * The callback must be a CompletionHandler, because every event handler
     * below casts it to that type.
     */
    public static void start(Context context, JsCallback<JSONObject> jsCallback, String codeId){
        // startActivity only queues the launch, so when start runs on the main thread the two
        // fields below are assigned before onCreate reads them.
        Intent intent = new Intent(context , AdContainerActivity.class);
        context.startActivity(intent);
        AdContainerActivity.jsCallback = jsCallback;
        AdContainerActivity.adCodeId = codeId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_container);
        // The container's view id is where the entry page fragment is added once loading succeeds.
        containerLayout = this.findViewById(R.id.container);
        backLayout = this.findViewById(R.id.ll_fanhui);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing only closes this screen; the bridge call is not completed here.
                AdContainerActivity.this.finish();
            }
        });
        // adCodeId and jsCallback are read once here, so a later start call does not change a page
        // that is already loading.
        final JsCallback<JSONObject> jsCallback = AdContainerActivity.jsCallback;
        // No fragment is added until onEntryPageLoad delivers a page, so on error the container
        // stays empty.
        FusionAdSDK.loadEntryPage(this, new AdCode.Builder().setCodeId(adCodeId).build(), new EntryPageListener<Fragment>() {
            @Override
            public void onError(int i, int i1, String s) {
                // For onError(1, 2, "timeout") the bridge receives
                // {"event":"onError","type":1,"code":2,"message":"timeout"} through complete.
                Map<String,Object> map = PrefUtils.singletonMap("event", "onError");
                map.put("type",i);
                map.put("code",i1);
                map.put("message",s);
                ((CompletionHandler) jsCallback).complete(new JSONObject(map));
            }

            @Override
            public void onEntryPageLoad(EntryPage<Fragment> fragmentEntryPage) {
                // The listeners are set before the fragment is committed below, so they are in
                // place by the time the page is shown.
                fragmentEntryPage.setPageListener(new EntryPage.PageListener() {
                    @Override
                    public void onPageEnter(EntryPage.EntryItem entryItem) {
                        Map<String,Object> map = PrefUtils.singletonMap("event", "onPageEnter");
                        // The value is the string from getEntryItemJson, so the JS side receives
                        // entryItem as a JSON-encoded string inside the event object and must
                        // parse it again; it is not a nested object.
                        map.put("entryItem",getEntryItemJson(entryItem));
                        ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
                    }

                    @Override
                    public void onPageLeave(EntryPage.EntryItem entryItem) {
                        Map<String,Object> map = PrefUtils.singletonMap("event", "onPageLeave");
                        map.put("entryItem",getEntryItemJson(entryItem));
                        ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
                    }

                    @Override
                    public void onPagePause(EntryPage.EntryItem entryItem) {
                        Map<String,Object> map = PrefUtils.singletonMap("event", "onPagePause");
                        map.put("entryItem",getEntryItemJson(entryItem));
                        ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
                    }

                    @Override
                    public void onPageResume(EntryPage.EntryItem entryItem) {
                        Map<String,Object> map = PrefUtils.singletonMap("event", "onPageResume");
                        map.put("entryItem",getEntryItemJson(entryItem));
                        ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
                    }
                });

                // Video events have the same shape as page events: the event name plus the
                // entryItem string.
                fragmentEntryPage.setVideoListener(new EntryPage.VideoListener() {
                    @Override
                    public void onVideoPlayCompleted(EntryPage.EntryItem entryItem) {
                        Map<String,Object> map = PrefUtils.singletonMap("event", "onVideoPlayCompleted");
                        map.put("entryItem",getEntryItemJson(entryItem));
                        ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
                    }

                    @Override
                    public void onVideoPlayError(EntryPage.EntryItem entryItem, int i, int i1) {
                        Map<String,Object> map = PrefUtils.singletonMap("event", "onVideoPlayError");
                        map.put("entryItem",getEntryItemJson(entryItem));
                        ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
                    }

                    @Override
                    public void onVideoPlayPaused(EntryPage.EntryItem entryItem) {
                        Map<String,Object> map = PrefUtils.singletonMap("event", "onVideoPlayPaused");
                        map.put("entryItem",getEntryItemJson(entryItem));
                        ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
                    }

                    @Override
                    public void onVideoPlayResume(EntryPage.EntryItem entryItem) {
                        Map<String,Object> map = PrefUtils.singletonMap("event", "onVideoPlayResume");
                        map.put("entryItem",getEntryItemJson(entryItem));
                        ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
                    }

                    @Override
                    public void onVideoPlayStart(EntryPage.EntryItem entryItem) {
                        Map<String,Object> map = PrefUtils.singletonMap("event", "onVideoPlayStart");
                        map.put("entryItem",getEntryItemJson(entryItem));
                        ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
                    }
                });

                // Load events carry only the "event" key; neither the page nor the int argument is
                // included.
                fragmentEntryPage.setPageLoadListener(new EntryPage.OnPageLoadListener() {
                    @Override
                    public void onLoadError(EntryPage entryPage) {
                        Map<String,Object> map = PrefUtils.singletonMap("event", "onLoadError");
                        ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
                    }

                    @Override
                    public void onLoadFinish(EntryPage entryPage, int i) {
                        Map<String,Object> map = PrefUtils.singletonMap("event", "onLoadFinish");
                        ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
                    }

                    @Override
                    public void onLoadStart(EntryPage entryPage, int i) {
                        Map<String,Object> map = PrefUtils.singletonMap("event", "onLoadStart");
                        ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
                    }
                });
                // commitAllowingStateLoss lets the add go through even if the load result arrives
                // after the activity's state was saved, where a plain commit would throw
                // IllegalStateException.
                AdContainerActivity.this.getFragmentManager().beginTransaction()
                        .add(containerLayout.getId(),fragmentEntryPage.getPage())
                        .commitAllowingStateLoss();
            }
        });
    }
    /**
     * Builds a JSON object from the item's materialType, position and id and returns it serialized
     * as a string. If a put throws JSONException, the stack trace is printed and the keys added so
     * far are still returned.
     */
    public final String getEntryItemJson(EntryPage.EntryItem entryItem) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("materialType",entryItem.materialType);
            jsonObject.put("position",entryItem.position);
            jsonObject.put("id",entryItem.id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
