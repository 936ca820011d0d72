/*
 * Bridges a native express ad SDK to JavaScript running in a DWebView. When a batch of ads loads,
 * each ad is wrapped in a TypedHolder tagged with a generated view id. The list is stored in
 * AdCache.nativeAds under a generated group id, and an onAdLoad event listing those ids is sent
 * through jsCallback. JavaScript then names an ad by its view id and group id to render it, lay it
 * out over or inside the web view, detach it, or destroy it. SDK callbacks find the holder again
 * by object identity within the current group and report as progress data, while errors use
 * complete. View changes are posted to the UI thread.
 */
package com.norlemex.lflsdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import com.github.wendux.dsbridge.DWebView;
import com.github.wendux.dsbridge.CompletionHandler;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAdListener;
import com.pelvavik.fusionsdk.model.AdCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeExpressAdHandler implements NativeExpressAdListener {

    /**
     * Id of the most recent loaded group, "A" followed by the load time in milliseconds. Every SDK
     * callback looks holders up under this id only.
     */
    public String adGroupId;
    /**
     * The same list object is stored in AdCache.nativeAds, so both see the same holders. Each load
     * replaces the list rather than clearing it, so earlier lists stay in the cache under their
     * own group ids.
     */
    public List<TypedHolder<NativeExpressAd>> adViews = new ArrayList<>();
    public AdCode adCode;
    /**
     * Cast to dsbridge's CompletionHandler. setProgressData streams an event while keeping the JS
     * call open, and complete finishes the call.
     */
    public JsCallback<JSONObject> jsCallback;
    public String codeId;

    /**
     * Accepts three selectors that may be combined: ad.id destroys a whole group, view.id with
     * view.ad.id destroys one ad, and views lists several view/ad pairs. removeAds runs first, and
     * its runnables are queued or run ahead of these, so each view is detached from its container
     * before it is destroyed.
     */
    public void destroyAds(final Activity activity, JSONObject data) {
        removeAds(activity, data);

        JSONObject ad = data.optJSONObject("ad");
        // An empty string marks an absent selector, and the TextUtils.isEmpty checks below skip
        // it.
        String groupId = "";
        if (ad != null)
            groupId = ad.optString("id");
        JSONObject view = data.optJSONObject("view");
        String viewId = "";
        String adGroupId = "";
        if (view != null) {
            viewId = view.optString("id");
            JSONObject subAd = view.optJSONObject("ad");
            if (subAd != null)
                adGroupId = subAd.optString("id");
        }

        final JSONArray views = data.optJSONArray("views");

        if (!TextUtils.isEmpty(groupId)) {
            // Holders are read now, on the calling thread; only the destroy calls are posted.
            final List<TypedHolder<NativeExpressAd>> holders = AdCache.getInstance().getNativeAds(groupId);
            if (holders != null && holders.size() > 0) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (TypedHolder<NativeExpressAd> holder : holders) {
                            if (holder != null && holder.value != null)
                                holder.value.destroy();
                        }
                    }
                });
            }
        }

        if (!TextUtils.isEmpty(viewId) && !TextUtils.isEmpty(adGroupId)) {
            final TypedHolder<NativeExpressAd> holder = findView(viewId, adGroupId);
            if (holder != null && holder.value != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        holder.value.destroy();
                    }
                });
            }
        }

        if (views != null && views.length() > 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A views entry without an ad object makes getJSONObject throw, which ends the
                    // loop and leaves the later entries untouched. Entries whose lookup finds no
                    // holder are skipped without any event.
                    try {
                        for (int i = 0; i < views.length(); i++) {
                            JSONObject o = views.getJSONObject(i);
                            String vid = o.optString("id");
                            String adid = o.getJSONObject("ad").optString("id");
                            TypedHolder<NativeExpressAd> holder = findView(vid, adid);
                            if (holder != null && holder.value != null)
                                holder.value.destroy();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onAdClicked(NativeExpressAd nativeAd, View view) {
        // The lookup uses only the current group, so a click on an ad from an earlier load finds
        // no holder and sends nothing.
        TypedHolder<NativeExpressAd> holder = findViewByAd(this.adGroupId, nativeAd);
        if (holder == null || jsCallback == null)
            return;

        String id = holder.tag;
        // The view id reported is the holder's tag, matching the ids sent in onAdLoad, so
        // JavaScript can tell which ad the event is about.
        Map<String, Object> map = PrefUtils.singletonMap("event", "onAdClicked");
        map.put("ad", AdUtils.buildAdJson(codeId, adGroupId));
        map.put("view", AdUtils.buildAdEventJson(codeId, adGroupId, id));
        ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
    }

    @Override
    public void onAdClosed(NativeExpressAd nativeAd) {
        TypedHolder<NativeExpressAd> holder = findViewByAd(this.adGroupId, nativeAd);
        AdCache cache = AdCache.getInstance();
        if (cache.rewardVideoAds != null)
            cache.rewardVideoAds.remove(adGroupId);

        if (holder == null || jsCallback == null)
            return;

        String id = holder.tag;
        Map<String, Object> map = PrefUtils.singletonMap("event", "onAdClosed");
        map.put("ad", AdUtils.buildAdJson(codeId, adGroupId));
        map.put("view", AdUtils.buildAdEventJson(codeId, adGroupId, id));
        ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
    }

    @Override
    public void onAdShow(NativeExpressAd nativeAd) {
        TypedHolder<NativeExpressAd> holder = findViewByAd(this.adGroupId, nativeAd);
        if (holder == null || jsCallback == null)
            return;

        // Width and height are the view's current laid-out size, which Android reports as 0 before
        // layout. No event is sent if the SDK gives no view.
        View ads = holder.value.getNativeExpressView();
        if (ads == null)
            return;

        String id = holder.tag;
        Map<String, Object> map = PrefUtils.singletonMap("event", "onAdShow");
        map.put("ad", AdUtils.buildAdJson(codeId, adGroupId));
        map.put("view", AdUtils.buildAdEventJson(codeId, adGroupId, id));
        map.put("w", ads.getWidth());
        map.put("h", ads.getHeight());
        ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));

    }

    @Override
    public void onError(int code, int errorCode, String msg) {
        // Unlike the other events this uses complete, which finishes the JS call rather than
        // streaming progress. Error events carry no ad or view ids.
        if (jsCallback != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("event", "onError");
            map.put("type", code);
            map.put("code", errorCode);
            map.put("msg", msg);
            ((CompletionHandler) jsCallback).complete(new JSONObject(map));
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<NativeExpressAd> ads) {
        // A null or empty batch is reported as an error with type and code both 0.
        if (ads == null || ads.isEmpty()) {
            onError(0, 0, "ads is empty");
            return;
        }

        // Each load makes a new group id. For example, three ads give view ids ending in _0, _1
        // and _2; the suffix from viewIds.size() keeps them distinct even when all are made in the
        // same millisecond.
        this.adGroupId = "A" + System.currentTimeMillis();
        adViews = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();

        List<String> viewIds = new ArrayList<>();
        JSONArray array = new JSONArray();
        for (NativeExpressAd ad : ads) {
            String viewId = "V" + System.currentTimeMillis() + "_" + viewIds.size();
            TypedHolder<NativeExpressAd> holder = new TypedHolder<>();
            holder.value = ad;
            holder.tag = viewId;

            viewIds.add(viewId);
            adViews.add(holder);

            JSONObject item = AdUtils.buildAdEventJson(codeId, adGroupId, viewId);
            array.put(item);
        }

        // Registering the list is what lets findView and findViewByAd reach these holders. Without
        // it, later render, layout and event lookups would all return null.
        AdCache.getInstance().nativeAds.put(adGroupId, adViews);
        map.put("event", "onAdLoad");
        map.put("ad", AdUtils.buildAdJson(codeId, adGroupId));
        map.put("views", array);
        JSONObject json = new JSONObject(map);

        if (jsCallback != null)
            ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
    }

    @Override
    public void onRenderFail(NativeExpressAd nativeAd) {
        TypedHolder<NativeExpressAd> holder = findViewByAd(this.adGroupId, nativeAd);
        if (holder == null || jsCallback == null)
            return;

        String id = holder.tag;
        // Render failures are sent as progress, not through complete, so the JS call stays open
        // for further events.
        Map<String, Object> map = PrefUtils.singletonMap("event", "onRenderFail");
        map.put("ad", AdUtils.buildAdJson(codeId, adGroupId));
        map.put("view", AdUtils.buildAdEventJson(codeId, adGroupId, id));
        ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));

    }

    @Override
    public void onRenderSuccess(NativeExpressAd nativeAd) {
        TypedHolder<NativeExpressAd> holder = findViewByAd(this.adGroupId, nativeAd);
        if (holder == null || jsCallback == null)
            return;

        String id = holder.tag;
        Map<String, Object> map = PrefUtils.singletonMap("event", "onRenderSuccess");
        map.put("ad", AdUtils.buildAdJson(codeId, adGroupId));
        map.put("view", AdUtils.buildAdEventJson(codeId, adGroupId, id));
        ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));

    }

    /**
     * Matches viewId against the holder tags inside the group stored under adId. Returns null for
     * an empty id, an unknown group or no matching tag, and returns the first match if tags
     * repeat.
     */
    public final TypedHolder<NativeExpressAd> findView(String viewId, String adId) {
        if (TextUtils.isEmpty(viewId) || TextUtils.isEmpty(adId))
            return null;

        AdCache cache = AdCache.getInstance();
        Map<String, List<TypedHolder<NativeExpressAd>>> nativeAds = cache.nativeAds;
        List<TypedHolder<NativeExpressAd>> holders = null;
        if (nativeAds != null)
            holders = nativeAds.get(adId);

        if (holders != null) {
            for (TypedHolder<NativeExpressAd> holder : holders) {
                if (viewId.equals(holder.tag))
                    return holder;
            }
        }

        return null;
    }

    /**
     * Compares by reference, so only the exact object stored at load time matches; a distinct
     * object does not.
     */
    public final TypedHolder<NativeExpressAd> findViewByAd(String adId, NativeExpressAd ad) {
        if (ad == null || TextUtils.isEmpty(adId))
            return null;

        AdCache cache = AdCache.getInstance();
        Map<String, List<TypedHolder<NativeExpressAd>>> nativeAds = cache.nativeAds;
        List<TypedHolder<NativeExpressAd>> holders = null;
        if (nativeAds != null)
            holders = nativeAds.get(adId);
        if (holders != null) {
            for (TypedHolder<NativeExpressAd> holder : holders) {
                if (holder.value == ad) {
                    return holder;
                }
            }
        }

        return null;
    }

    /**
     * Filled by findWebView and reused by layoutView and removeAds.
     */
    public DWebView webView = null;

    // Looks up the first DWebView in the activity's view tree and caches it.
    public final DWebView findWebView(Activity activity) {
        if (webView == null) {
            List<View> views = AdUtils.getAllChildViews(activity.getWindow().getDecorView());
            for (View v : views) {
                if (v instanceof DWebView) {
                    webView = (DWebView) v;
                    return webView;
                }
            }
        }
        return webView;
    }

    // Removes the view from whichever container currently holds it.
    private static void detachView(View v) {
        // Has no effect for null or for a view whose parent is not a ViewGroup, so it can be
        // called on a view that is not attached.
        if (v != null && v.getParent() instanceof ViewGroup)
            ((ViewGroup) v.getParent()).removeView(v);
    }

    /**
     * data must hold a view object with a nested ad object. optJSONObject returns null when either
     * is missing, and the next call then throws NullPointerException. If no holder is found,
     * nothing is posted.
     */
    public void render(final Activity activity, JSONObject data) {
        JSONObject view = data.optJSONObject("view");
        final String viewId = view.optString("id");
        JSONObject subAd = view.optJSONObject("ad");
        String adId = subAd.optString("id");
        final TypedHolder<NativeExpressAd> holder = findView(viewId, adId);
        if (holder != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (holder.value != null)
                        holder.value.render();
                }
            });
        }
    }

    public void layoutView(final Activity activity, JSONObject data) {
        JSONObject view = data.optJSONObject("view");
        final String viewId = view.optString("id");
        JSONObject subAd = view.optJSONObject("ad");
        String adId = subAd.optString("id");
        // optBoolean and optInt return false and 0 for missing keys, so an absent w or h gives a
        // zero-sized ad.
        final boolean fixedOn = data.optBoolean("fixedOn");
        final int posX = data.optInt("x");
        final int posY = data.optInt("y");
        final int width = data.optInt("w");
        final int height = data.optInt("h");

        final TypedHolder<NativeExpressAd> holder = findView(viewId, adId);
        if (holder != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The web view is looked up on the UI thread. Without one, the ad stays where
                    // it is.
                    webView = findWebView(activity);
                    if (webView == null)
                        return;
                    if (fixedOn) {
                        // Fixed ads sit above the web view in its parent and do not scroll with the page
                        ViewGroup parent = (ViewGroup) webView.getParent();
                        View ads = holder.value.getNativeExpressView();
                        int w = width;
                        int h = height;
                        int x = posX;
                        int y = posY;
                        // For example, x=10, y=200, w=300, h=250 sets leftMargin 10 and topMargin
                        // 200, placing a 300x250 ad at that offset in the web view's parent.
                        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(w, h);
                        ((FrameLayout.LayoutParams) params).topMargin = y;
                        ((FrameLayout.LayoutParams) params).leftMargin = x;

                        ads.setTag(R.id.tag_ht_lfl_ad_view_id, viewId);
                        // A view that already has a parent cannot be added again. Removing it
                        // from its current parent first lets repeated layout calls move the ad.
                        detachView(ads);
                        parent.addView(ads, params);
                    } else {
                        // Other ads are placed inside the web view and scroll with its content
                        View ads = holder.value.getNativeExpressView();
                        int w = width;
                        int h = height;
                        int x = posX;
                        int y = posY;
                        // The initial MATCH_PARENT and WRAP_CONTENT sizes are overwritten below by
                        // w and h. WebView lays out its children with AbsoluteLayout params, so x
                        // and y are positions in the web view's content.
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        AbsoluteLayout.LayoutParams absParams = new AbsoluteLayout.LayoutParams(params);
                        absParams.x = x;
                        absParams.y = y;
                        absParams.height = h;
                        absParams.width = w;

                        // The view id is stored on the ad view itself under the same tag key in
                        // both branches.
                        ads.setTag(R.id.tag_ht_lfl_ad_view_id, viewId);
                        detachView(ads);
                        webView.addView(ads, absParams);
                    }
                }
            });
        }
    }

    /**
     * Takes the same selectors as destroyAds. This method only detaches the views from their
     * containers and leaves the ads undestroyed. The container is found before any work is posted to the UI
     * thread.
     */
    public void removeAds(Activity activity, JSONObject data) {
        JSONObject ad = data.optJSONObject("ad");
        String groupId = "";
        if (ad != null)
            groupId = ad.optString("id");
        JSONObject view = data.optJSONObject("view");
        String viewId = "";
        String adGroupId = "";
        if (view != null) {
            viewId = view.optString("id");
            JSONObject subAd = view.optJSONObject("ad");
            if (subAd != null)
                adGroupId = subAd.optString("id");
        }
        final JSONArray views = data.optJSONArray("views");
        final DWebView container = findWebView(activity);

        if (!TextUtils.isEmpty(groupId)) {
            final List<TypedHolder<NativeExpressAd>> holders = AdCache.getInstance().getNativeAds(groupId);
            if (holders != null && holders.size() > 0) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (TypedHolder<NativeExpressAd> holder : holders) {
                            // A missing web view blocks detaching in all three branches. This
                            // holds even though detachView removes the ad from whatever parent it
                            // has, including the fixed-mode parent.
                            if (holder != null && container != null) {
                                detachView(holder.value.getNativeExpressView());
                            }
                        }
                    }
                });
            }
        }

        if (!TextUtils.isEmpty(viewId) && !TextUtils.isEmpty(adGroupId)) {
            final TypedHolder<NativeExpressAd> holder = findView(viewId, adGroupId);
            if (holder != null && container != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        detachView(holder.value.getNativeExpressView());
                    }
                });
            }
        }

        if (views != null && views.length() > 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (int i = 0; i < views.length(); i++) {
                            JSONObject o = views.getJSONObject(i);
                            String vid = o.optString("id");
                            // As in destroyAds, an entry without an ad object throws and ends the
                            // loop.
                            String adid = o.getJSONObject("ad").optString("id");
                            TypedHolder<NativeExpressAd> holder = findView(vid, adid);
                            if (holder != null && container != null)
                                detachView(holder.value.getNativeExpressView());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
