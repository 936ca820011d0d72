/*
 * Holds one ad creative that belongs to an AdOrder and supplies its timing, creative URLs and
 * tracking data to playback and reporting code. The constructor takes the placement type from the
 * order's policy. parseAd or parseEmptyAd then fills the remaining fields from a server JSON item,
 * and later getters read those fields. Tracking requests are assembled from three sources: the
 * stored third-party URLs, and the cupid and adx parameter maps, which are filtered by the
 * comma-delimited lists of enabled events. tryMarkTracking and tryMarkStat keep per-event bit
 * flags so that each report is sent only once. getAdTunnelData caches its JSON after the first
 * successful build.
 */
package com.norvabex.sspsdk.ssp.adinfo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.norvabex.sspsdk.config.SdkConfig;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.constant.ClickThroughType;
import com.norvabex.sspsdk.constant.DeliverType;
import com.norvabex.sspsdk.constant.ExtraKey;
import com.norvabex.sspsdk.constant.PlacementType;
import com.norvabex.sspsdk.ssp.AdUrls;
import com.norvabex.sspsdk.ssp.tracking.StatType;
import com.norvabex.sspsdk.ssp.tracking.TrackingEvent;
import com.norvabex.sspsdk.util.AppInstallUtils;
import com.norvabex.sspsdk.util.Logger2;
import com.norvabex.sspsdk.util.SspUtils;
import com.norvabex.sspsdk.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 *  广告信息类，包含广告创意的基本信息及各种追踪统计上报相关的信息。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class AdInfo {

    // 基本参数
    private final int index;
    private final AdOrder order;
    /**
     * Set only by the constructor; isEnabled reports it and nothing in this class changes it
     * afterwards.
     */
    private boolean enabled = true;   // 是否可用
    private int sequence = 0;
    private int pendingFlag = 0;
    private long lastCheckTime = 0L;
    /**
     * Delay before billing on repeat shows of non-roll placements; parseBillingPoint fills it from
     * billingPoint.cp in seconds times 1000, and getBillingTime returns it once showCount is above
     * zero.
     */
    private int cpDelay = 0;          // cp点延时，单位：ms

    private DeliverType deliverType = DeliverType.DELIVER_UNSUPPORTED;  // 投放类型
    /**
     * Read from the item's guideShowDuration in seconds and stored in ms; getTotalDuration adds it
     * only for skippable pre-roll delivery.
     */
    private int guideShowDuration = 0; // 可跳过贴片引导页的展示时长，单位：ms

    private String timePosition;      // 广告投放位置
    private ClickThroughType clickThroughType = ClickThroughType.UNKNOWN;  // 广告点击类型
    private String clickThroughUrl;   // 点击跳转地址

    // 素材内容
    private PlacementType adType = PlacementType.UNKNOW;     // 广告位类型
    private long creativeId;          // 创意id
    /**
     * parseAd reads this directly through parseCreativeUrl, parseAppName and parseAppIcon;
     * getCreativeObject substitutes an empty JSONObject only for callers that read it after
     * parsing.
     */
    private JSONObject creativeObject = null;// 创意对象文档
    private String creativeType;      // 创意类型
    private String creativeUrl = "";
    private String templateType = ""; // 素材模板类型，如 roll

    private long orderItemId;         // 订单id
    private int orderItemType = 0;    // 订单类型
    private int index2 = 0;
    private int pendingIndex = 0;
    private String adPbCustomInfo;
    private long adId = 0L;

    // cupid 追踪相关字段
    private String cupidEvents;
    /**
     * cupidParams and cupidEvents are always assigned together, both in parseEmptyAd and in
     * parsePlatformTracking, so a non-null cupidParams implies cupidEvents is non-null too.
     */
    private Map<String, Object> cupidParams = null;

    // adx 追踪相关字段
    private String adxEvents;
    /**
     * Assigned together with adxEvents in parsePlatformTracking; getAdxParams relies on that
     * pairing when it calls adxEvents.contains.
     */
    private Map<String, Object> adxParams = null;

    // 第三方追踪相关
    private Map<String, List<String>> trackingUrls = null;  // 第三方追踪地址

    // 追踪超时时间
    private int[] trackingTimeouts = null;

    // 下载相关透传数据
    private String adTunnelData;

    // 素材附加信息
    private JSONObject adConfigInfo = null;      // 广告自定义配置信息
    private String lpSdkUrl;          // 落地页sdk URL
    private String adExtras = "";     // 广告附加信息

    // 时间控制相关
    private int duration = 0;         // 广告时长，单位：ms
    private int sequenceOffset = 0;
    /**
     * Remains -1 unless parseBillingPoint runs for a roll or reward placement, and getBillingTime
     * returns it only for those placements.
     */
    private int impressionTime = -1;  // 曝光计费时间点，单位：ms
    private int skipTime = 0;         // 可跳过时间，单位：ms
    /**
     * Default of 5000 ms applies to non-roll placements when the item has no billingPoint object;
     * otherwise it becomes billingPoint.ap seconds times 1000, which is 5000 again if ap is
     * absent.
     */
    private int apDelay = 5000;       // ap点延时，单位：ms
    private int showCount = 0;        // 展示次数
    private long playTime = 0L;
    private int billingClickTimes = 0;

    // 定制属性
    private long firedTrackingFlags=0L; // 已上报的事件
    /**
     * Bit set indexed by StatType.index; tryMarkStat sets the bits, and resetStatFlags clears them
     * so stat points can fire again.
     */
    private long firedStatFlags = 0L;  // 已上报的统计打点
    private int progress = 0;          // 播放进度
    /**
     * Set by parseCreativeUrl only on its video branches; getCoverUrl and hasVideo depend on it.
     */
    private boolean isVideo = false;   // 解析出的 creativeUrl 是否为视频
    private String hint = null;
    private String extraText = null;
    private String appName = "";      // app名称
    private String appIcon = "";      // app图标
    private int downloadToolType = 0; // 下载工具类型
    private int firstDownloadType = 0; //默认0
    private String downloadPackageName;
    private String downloadDeepLink;
    /**
     * Defaults to 1 when the item omits it, so isAutoPlay is true unless the server sends another
     * value.
     */
    private int autoPlaySwitch;       // 自动播放开关，1 为开启
    private int creativeOrientation;

    /**
     * Caller-supplied values such as the click area; getExtra turns any entry into a string and
     * getClickArea type-checks its entry.
     */
    private Map<ExtraKey, Object> extras = new HashMap<>();

    public DeliverType getDeliverType() {
        return deliverType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        // Takes effect only while no positive duration is stored. For example, after parseAd
        // stores 15000, setDuration(20000) is ignored, but when the parsed duration is 0 the new
        // value is kept.
        if (this.duration <= 0) {
            this.duration = duration;
        }
    }

    public int getTotalDuration() {
        // 可跳过贴片需加上引导页展示时长
        if (deliverType == DeliverType.DELIVER_SKIPPABLE_PRE_ROLL) {
            return duration + guideShowDuration;
        }
        return duration;
    }

    public int getCreativeOrientation() {
        return creativeOrientation;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public int getBillingTime() {
        // Roll and reward use the impression point parsed from the item. For other placements the
        // first show bills at apDelay and later shows at cpDelay, so the result depends on whether
        // increaseShowCount has been called before this.
        if (PlacementType.ROLL.equals(adType) || PlacementType.REWARD.equals(adType)) {
            return impressionTime;
        }
        if (showCount > 0) {
            return cpDelay;
        }
        return apDelay;
    }

    public int getBillingClickTimes() {
        return billingClickTimes;
    }


    public int increaseShowCount() {
        showCount += 1;
        return showCount;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getGuideShowDuration() {
        return guideShowDuration;
    }

    public ClickThroughType getClickThroughType() {
        return clickThroughType;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    @NonNull
    public String getAppName() {
        return appName;
    }

    @NonNull
    public String getAppIcon() {
        return appIcon;
    }


    /**
     * 创建广告信息
     */
    AdInfo(int index, @NonNull AdOrder order, boolean enabled, int[] trackingTimeoutArray) {
        // adType stays UNKNOW when the order has no policy, which sends parseCreativeUrl and
        // parseBillingPoint down their fallback paths.
        this.index = index;
        this.order = order;
        this.enabled = enabled;
        this.trackingTimeouts = trackingTimeoutArray;

        AdPolicy adPolicy = order.getPolicy();

        if (adPolicy != null) {
            adType = adPolicy.getPlacementType();
        }
    }

    /**
     * 解析空广告
     */
    void parseEmptyAd(@NonNull JSONObject adItem, Map<String, Object> adMappingInfoMap) {
        // An empty ad reports only impression: cupidEvents becomes the single-event list in the
        // same comma-wrapped form that joinEvents produces.
        timePosition = adItem.optString("w");
        cupidEvents = "," + TrackingEvent.TRACKING_IMPRESSION.getEventId() + ",";
        cupidParams = SspUtils.jsonToMap(adItem);
        // Applied after the item's own fields, so mapping entries with the same key override
        // values copied from the item.
        cupidParams.putAll(adMappingInfoMap);

        Logger2.debug("ssp_AdInfo", "parseEmptyAd: ", this.index, ", cupid: ", cupidEvents);
    }

    void parseAd(@NonNull JSONObject item) {

        // Plain fields are read first because the derived parsers below read templateType,
        // creativeObject and adType, and parseBillingPoint reads the duration that parseDuration
        // has just set.
        sequence  = item.optInt("order");
        timePosition = item.optString("timePosition");
        deliverType = DeliverType.fromValue(item.optInt("deliverType", 0));
        creativeId = item.optLong("creativeId", 0L);
        adConfigInfo = item.optJSONObject("adConfigInfo");
        templateType = item.optString("templateType");
        lpSdkUrl = item.optString("lpSdkUrl");

        orderItemType = item.optInt("orderItemType");
        adPbCustomInfo = item.optString("adPbCustomInfo");
        creativeType = item.optString("creativeType");
        orderItemId = item.optLong("orderItemId");
        creativeObject = item.optJSONObject("creativeObject");
        billingClickTimes= item.optInt("billingClickTimes");

        guideShowDuration =  item.optInt("guideShowDuration", 0) * 1000;

        downloadToolType = item.optInt("downloadToolType", 0);
        firstDownloadType = item.optInt("firstDownloadType", 0);
        downloadPackageName = item.optString("downloadPackageName");
        downloadDeepLink = item.optString("downloadDeepLink");

        // A missing autoPlaySwitch or creativeOrientation falls back to 1, not to optInt's usual
        // 0.
        autoPlaySwitch = item.optInt("autoPlaySwitch", 1);
        creativeOrientation = item.optInt("creativeOrientation", 1);


        // 放在三者后面，要使用到以上赋值的对象
        creativeUrl = parseCreativeUrl();
        appName = parseAppName();
        appIcon = parseAppIcon();
        adExtras = parseAdExtras(item);

        parseClickThrough(item);    // 获取创意点击类型和点击地址

        parseDuration(item);    // 解析时长、跳过时间和计费点

        parseThirdPartyTrackings(item);    // 提取各个阶段的事件上报的地址

        parsePlatformTrackings(item);    // 提取 cupid 和 adx 的追踪上报参数

        parseTrackingTimeouts(item.optJSONArray("trackingTimeouts"));   // 追踪超时时间

        Logger2.debug("iad_ad", "parseAd: creative url: ", creativeUrl);
        if (StringUtils2.isBlank(creativeUrl)) {
            Logger2.debug("ssp_AdInfo","parseAd: error " + creativeId + "; " + orderItemId + ";" + creativeObject);
        }
    }

    @NonNull
    private String parseAdExtras(JSONObject item) {
        JSONObject extrasJson = item.optJSONObject("adExtras");
        // When adExtras is absent or not an object the result is an empty string, which keeps
        // getAdExtras non-null.
        return extrasJson != null ? extrasJson.toString() : "";
    }

    /**
     * appName 为空时使用 account 替代
     */
    @NonNull
    private String parseAppName() {
        // Assigns the field and also returns it; parseAd then stores the same value again.
        appName = creativeObject.optString("appName");
        if (StringUtils2.isBlank(appName)) {
            appName = creativeObject.optString("account");
        }
        return appName;
    }

    /**
     *  appIcon 为空时使用 portrait 替代
     */
    @NonNull
    private String parseAppIcon() {
        appIcon = creativeObject.optString("appIcon");
        if (StringUtils2.isBlank(appIcon)) {
            appIcon = creativeObject.optString("portrait");
        }
        // The fallback portrait URL passes through the same extension check, so a non-image
        // portrait also ends up as an empty string.
        appIcon = validateImageUrl(appIcon);
        return appIcon;
    }

    @NonNull
    private String validateImageUrl(String url) {
        if (StringUtils2.isBlank(url)) {
            return "";
        }
        String extension = StringUtils2.getFileExtension(url);
        // The extension is accepted only if its lowercase form occurs as a substring of the
        // literal list of png, jpeg and jpg suffixes; any other extension is logged and replaced
        // by an empty string.
        if (!(".png.jpeg.jpg".contains(extension.toLowerCase()))) {
            Logger2.debug("ssp_AdInfo", "illegal image url");
            return "";
        }
        return url;
    }

    private void parseClickThrough(JSONObject item) {
        clickThroughUrl = item.optString("clickThroughUrl");
        // optString returns an empty string for a missing clickThroughUrl, so the isEmpty test
        // below has a value to work on. A DEFAULT type with no URL has nowhere to go and is
        // downgraded to UNKNOWN.
        clickThroughType = ClickThroughType.fromValue(item.optString("clickThroughType", "0"));
        if (ClickThroughType.DEFAULT == clickThroughType && clickThroughUrl.isEmpty()) {
            clickThroughType = ClickThroughType.UNKNOWN;
        }
    }

    private void parseDuration(@NonNull JSONObject item) {
        // 时长解析规范化
        duration = item.optInt("duration", 0) * 1000;
        if (creativeObject != null) {
            int creativeDuration = creativeObject.optInt("duration", -1);
            if (creativeDuration > 0) {
                duration = creativeDuration * 1000;
            }
        }

        // 跳过按钮显示时间
        parseSkipTime(item);

        // 计费点
        parseBillingPoint(item);

    }

    /**
     *  获取跳过按钮显示时间
     */
    private void parseSkipTime(@NonNull JSONObject item) {
        // A missing or negative skipTime becomes 5 seconds, giving 5000 ms; an explicit 0 is kept
        // and gives 0 ms.
        int skipSecond = item.optInt("skipTime", 5);
        if (skipSecond < 0) {
            skipSecond = 5;
        }
        skipTime = skipSecond * 1000;
    }

    private void parseBillingPoint(@NonNull JSONObject item) {
        // Trace with duration 15000: no impressionTime string leaves 7500; "5" gives 5000; "30%"
        // gives 15000 * 30 / 100 = 4500; a negative value keeps 7500; an unparsable string such as
        // "5s" hits the catch and also gives 7500.
        if (PlacementType.ROLL.equals(adType) || PlacementType.REWARD.equals(adType)) {
            //默认为时长的一半。
            impressionTime = duration/2;
            String impressionTimeStr = item.optString("impressionTime");

            if (StringUtils2.isBlank(impressionTimeStr)) {
                return;
            }

            try {
                if (!impressionTimeStr.contains("%")) {
                    // 绝对时间
                    int absoluteTime = Integer.parseInt(impressionTimeStr);
                    if (absoluteTime >= 0) {
                        impressionTime = absoluteTime * 1000;
                    }
                } else {
                    // 相对时间
                    int delta = Integer.parseInt(impressionTimeStr.replace("%", ""));
                    if (delta >= 0) {
                        impressionTime = duration * delta / 100;
                    }
                }
            } catch (Exception e) {
                impressionTime = duration / 2;
            }
        } else {
            // Non-roll placements take their ap and cp billing delays, given in seconds, from
            // billingPoint; without that object both keep their field defaults of 5000 and 0.
            JSONObject item2 = item.optJSONObject("billingPoint");
            if(item2!= null){
                apDelay = item2.optInt("ap", 5) * 1000;
                cpDelay = item2.optInt("cp",0) * 1000;
            }
        }
    }

    /**
     * 解析第三方追踪地址
     */
    private void parseThirdPartyTrackings(JSONObject item) {

        // A fresh map is built on every call, so the impression and click keys are always present,
        // possibly with empty lists.
        trackingUrls = new HashMap<>();
        trackingUrls.put(TrackingEvent.TRACKING_IMPRESSION.getKey(), parseThirdPartyUrls(item.optJSONObject("impressionTracking")));
        trackingUrls.put(TrackingEvent.TRACKING_CLICK.getKey(), parseThirdPartyUrls(item.optJSONObject("clickTracking")));

        JSONArray eventTracking = item.optJSONArray("eventTracking");
        if (eventTracking == null) {
            Logger2.debug("ssp_AdInfo", "parseThirdPartyTrackings: events tracking is null"
            );
            return;
        }

        int count = eventTracking.length();
        for (int i = 0; i < count; i++) {
            JSONObject element = eventTracking.optJSONObject(i);
            // Elements without a tracking array are skipped; every other element adds its URLs,
            // with optString turning non-string entries into text.
            JSONArray urls = element.optJSONArray("tracking");
            if (urls == null) {
                continue;
            }

            List<String> testUrls= new ArrayList<>();
            for (int j = 0; j < urls.length(); j++) {
                testUrls.add(urls.optString(j));
            }

            String eventType = element.optString("event");
            List<String> list = trackingUrls.get(eventType);

            // A repeated event name merges into the existing list. An eventTracking entry whose
            // event matches the impression or click key therefore adds to the URLs parsed above.
            if (list == null) {
                trackingUrls.put(eventType, testUrls);
            } else {
                list.addAll(testUrls);
            }
        }
    }

    private List<String> parseThirdPartyUrls(JSONObject trackings) {
        List<String> urls = new ArrayList<>();

        // Always returns a list, never null, so both fixed keys map to a list even when the item
        // has no third-party URLs.
        if (trackings == null) {
            return urls;
        }
        JSONArray thirdPartyTracking = trackings.optJSONArray("thirdPartyTracking");
        if (thirdPartyTracking == null) {
            return urls;
        }

        int count = thirdPartyTracking.length();
        for (int i = 0; i < count; i++) {
            urls.add(thirdPartyTracking.optString(i));
        }
        return urls;
    }

    /**
     * 解析广告平台追踪相关信息
     * @param platformTrackingJson 追踪平台
     * @param space 追踪内容类型
     */
    private void parsePlatformTracking(JSONObject platformTrackingJson, String space) {
        // Fields change only when events and params are both present; otherwise the earlier
        // values, such as those from parseEmptyAd, are kept.
        if (platformTrackingJson == null) {
            return;
        }

        JSONArray eventJson = platformTrackingJson.optJSONArray("events");
        if (eventJson == null) {
            return;
        }

        JSONObject paramsJson = platformTrackingJson.optJSONObject("params");
        if (paramsJson == null) {
            return;
        }

        // Any space other than the exact string cupid is stored as adx.
        if ("cupid".equals(space)) {
            cupidEvents = joinEvents(eventJson);
            cupidParams = SspUtils.jsonToMap(paramsJson);
        } else {
            adxEvents = joinEvents(eventJson);
            adxParams = SspUtils.jsonToMap(paramsJson);
        }
    }

    private static String joinEvents(@NonNull JSONArray jsonArray) {
        // Empty input gives an empty string, so no event will match the contains test in
        // getCupidParams or getAdxParams.
        if (jsonArray.length() <= 0) {
            Logger2.debug("ssp_AdInfo",
                    "setAvailableEvents: events is empty. ", jsonArray.toString());
            return "";
        }

        // Each ID is wrapped in commas, so ["1","15"] gives ",1,15,". A lookup for ",1," then
        // matches only event 1 and not 15.
        StringBuilder events = new StringBuilder(",");
        for (int i = 0; i < jsonArray.length(); i++) {
            events.append(jsonArray.optString(i)).append(",");
        }
        return events.toString();    // 格式：,e0,e1,
    }

    private void parsePlatformTrackings(JSONObject item) {
        JSONObject platformTracking = item.optJSONObject("iqiyiTracking");
        if (platformTracking == null) {
            return;
        }

        // cupid 配置
        JSONObject trackingJson1 = platformTracking.optJSONObject("cupidTracking");
        parsePlatformTracking(trackingJson1, "cupid");

        // adx 配置
        JSONObject trackingJson2 = platformTracking.optJSONObject("adxTracking");
        parsePlatformTracking(trackingJson2, "adx");
    }

    private void parseTrackingTimeouts(JSONArray trackingTimeoutJson) {
        if (trackingTimeoutJson == null || trackingTimeoutJson.length() <= 0) {
            return;
        }
        // Replaces the constructor's array only when the item supplies at least one timeout.
        trackingTimeouts = SspUtils.toIntArray(trackingTimeoutJson);
    }

    public String getAdPbCustomInfo() {
        return adPbCustomInfo;
    }

    public Long getOrderItemId() {
        return orderItemId;
    }

    public Long getCreativeId() {
        return creativeId;
    }
    public Long getAdId() {
        return adId;
    }

    @Nullable
    public AdPolicy getPolicy() {
        if (order == null) {
            return null;
        }
        return order.getPolicy();
    }

    public String getTemplateType() {
        return templateType;
    }
    // 创意----------------------------------------------------------------------------------------

    @Nullable
    public List<String> getTrackingUrls(@NonNull TrackingEvent action) {
        return trackingUrls == null ? null: trackingUrls.get(action.getKey());
    }

    @Nullable
    private List<String> getThirdPartyTrackingUrls(@NonNull TrackingEvent action) {
        // Rewrites entries of the stored list in place, so getTrackingUrls afterwards returns the
        // URLs with any eti parameter already appended.
        List<String> list = trackingUrls == null ? null : trackingUrls.get(action.getKey());
        if (list == null) {
            return null;
        }

        AdPolicy adPolicy = getPolicy();
        if (adPolicy == null) {
            return list;
        }

        for (int i = 0; i < list.size(); i++) {
            String url = list.get(i);
            // The policy decides per URL whether to add the eti placeholder; URLs it rejects are
            // left unchanged.
            if (adPolicy.shouldAppendEti(url)) {
                list.set(i, SspUtils.appendQueryParam(url, "eti=__CUPID_ETI__"));
            }
        }
        return list;
    }

    @NonNull
    public String getExtra(ExtraKey key) {
        Object obj = extras.get(key);
        // A missing key gives an empty string rather than null; any other value is converted with
        // String.valueOf.
        return obj != null ? String.valueOf(obj) : "";
    }

    @Nullable
    public ClickArea getClickArea() {
        Object obj = extras.get(ExtraKey.KEY_CLICK_AREA);
        if (obj == null) {
            return null;
        }
        // A value stored under the click-area key that is not a ClickArea is treated the same as a
        // missing one.
        return obj instanceof ClickArea ? (ClickArea) obj : null;
    }

    public void putExtras(@NonNull Map<ExtraKey, Object> mappings) {
        extras.putAll(mappings);
    }

    public void putExtra(ExtraKey key, Object value) {
        extras.put(key, value);
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
    public int getProgress() {
        return progress;
    }

    @NonNull
    public Map<String, Object> getCupidParams(@NonNull TrackingEvent action) {
        Map<String, Object> map = new HashMap<>();

        // Returns an empty map when this ad has no cupid parameters or the event is not in the
        // enabled list; getCupidTrackingUrls treats empty as having nothing to report.
        if (cupidParams == null) {
            return map;
        }

        if (!cupidEvents.contains("," + action.getEventId() + ",")) {
            return map;
        }

        // The fixed keys go in first and the server parameters are added last, so a server value
        // with the same key replaces the default.
        map.put("a", action.getEventId());
        map.put("cv", SdkConfig.getInstance().getCupidVersion());
        map.put("sv", "1.2.5");
        AdPolicy adPolciy = getPolicy();
        if (adPolciy != null) {
            map.put("r", adPolciy.getRequestId());
        }
        map.put("st", 0);
        map.putAll(cupidParams);
        return map;
    }

    @Nullable
    public Map<String, Object> getAdxParams(@NonNull TrackingEvent action) {
        Map<String, Object> map = new HashMap<>();

        if (adxParams == null) {
            return map;
        }

        // Follows the same rules as getCupidParams, but uses the adx event list and parameter map.
        if (!adxEvents.contains("," + action.getEventId() + ",")) {
            return map;
        }
        map.put("a", action.getEventId());
        map.put("cv", SdkConfig.getInstance().getCupidVersion());
        map.put("sv", "1.2.5");
        AdPolicy adPolicy = getPolicy();
        if (adPolicy != null) {
            map.put("r", adPolicy.getRequestId());
        }

        map.put("st", 0);

        map.putAll(adxParams);
        return map;
    }
    public int[] getTrackingTimeouts() {
        return trackingTimeouts;
    }


    // 状态相关-------------------------------------------------------------------------------------------

    /**
     * 指定追踪点是否已经发送过
     * @param action 指定点
     * @return true : 未发送过, false：已发送过
     */
    public synchronized boolean tryMarkTracking(TrackingEvent action) {
        // Test and set happen under the object lock, so when several threads try the same event
        // only one of them receives true. Example: with mask 4, the first call sees bit 4 clear,
        // sets it and returns true; later calls return false.
        boolean status = (firedTrackingFlags & action.getMask()) == 0;
        firedTrackingFlags |= action.getMask();
        return status;
    }

    /**
     * 指定统计点是否已经发送过
     * @param action 统计点
     * @return true : 未发送过, false：已发送过
     */
    public boolean tryMarkStat(StatType action) {
        // Same test-and-set as tryMarkTracking, using the bit 1 << index computed as an int and
        // then ORed into the long flags; this method is not synchronized.
        boolean status = (firedStatFlags & (1 << action.index)) == 0;
        firedStatFlags |= 1 << action.index;
        return status;
    }

    public void resetStatFlags() {
        firedStatFlags = 0L;
    }

    public PlacementType getPlacementType() {
        return adType;
    }

    public long getPlayTime() {
        return playTime;
    }
    public void setPlayTime(long time) {
        playTime = time;
    }


    /**
     * 素材模板为 roll 或投放类型为可跳过前贴
     */
    public boolean isRoll() {
        // True for the roll template whatever the delivery type, and also for skippable pre-roll
        // delivery with any template.
        return "roll".equals(templateType) || DeliverType.DELIVER_SKIPPABLE_PRE_ROLL.equals(this.deliverType);
    }

    public AdOrder getOrder() {
        return order;
    }

    public List<AdInfo> getOrderAdInfos() {
        // Returns the order's own list, not a copy.
        return order.adInfos;
    }



    // 转换方法--------------------------------------------------------------------------------------------

    @Nullable
    private List<String> getCupidTrackingUrls(TrackingEvent action) {
        Map<String, Object> map = getCupidParams(action);
        // The map from getCupidParams is freshly allocated, so adding eti here does not alter the
        // stored cupidParams.
        if (map == null || map.isEmpty()) {
            return null;
        }

        map.put("eti", "__CUPID_ETI__");
        List<String> list = new ArrayList<>();
        // Produces a one-element list: the cupid tracking endpoint followed by the query string
        // built from the map.
        list.add(AdUrls.getCupidTrackingUrl() + "?" + SspUtils.buildQuery(map, false));
        return list;
    }

    @Nullable
    private List<String> getAdxTrackingUrls(TrackingEvent action) {
        Map<String, Object> map = getAdxParams(action);
        if (map == null || map.isEmpty()) {
            return null;
        }
        map.put("eti", "__CUPID_ETI__");
        List<String> list = new ArrayList<>();
        list.add(AdUrls.getAdxTrackingUrl() + "?" + SspUtils.buildQuery(map, false));
        return list;
    }


    @NonNull
    private JSONObject buildTrackingJson(TrackingEvent action) throws JSONException {
        JSONObject trackingJson = new JSONObject();
        // putOpt leaves a key out when its value is null, so a source with nothing to report for
        // this event is missing from the object.
        trackingJson.putOpt("cupid", SspUtils.toJsonArray(getCupidTrackingUrls(action)));
        trackingJson.putOpt("thirdParty", SspUtils.toJsonArray(getThirdPartyTrackingUrls(action)));
        trackingJson.putOpt("adx", SspUtils.toJsonArray(getAdxTrackingUrls(action)));
        return trackingJson;
    }

    @NonNull
    public String getAdTunnelData() {
        // Cached after the first successful build. The tracking URLs and download fields are
        // captured at that point, so later changes to them are not reflected.
        if (!StringUtils2.isBlank(adTunnelData)){
            return adTunnelData;
        }

        // JSONStringer writes the keys in call order: the four download fields first, then one
        // tracking object each for download, downloaded and installed.
        JSONStringer tunnelDataJson = new JSONStringer();
        try {
            tunnelDataJson.object();
            tunnelDataJson.key("downloadToolType").value(downloadToolType);
            tunnelDataJson.key("firstDownloadType").value(firstDownloadType);
            tunnelDataJson.key("downloadPackageName").value(downloadPackageName);
            tunnelDataJson.key("downloadDeepLink").value(downloadDeepLink);

            // download
            JSONObject downloadJson = buildTrackingJson(TrackingEvent.TRACKING_DOWNLOAD);
            tunnelDataJson.key(TrackingEvent.TRACKING_DOWNLOAD.getKey()).value(downloadJson);

            //downloaded
            JSONObject downloadedJson = buildTrackingJson(TrackingEvent.TRACKING_DOWNLOADED);
            tunnelDataJson.key(TrackingEvent.TRACKING_DOWNLOADED.getKey()).value(downloadedJson);

            //installed
            JSONObject installedJson = buildTrackingJson(TrackingEvent.TRACKING_INSTALLES);
            tunnelDataJson.key(TrackingEvent.TRACKING_INSTALLES.getKey()).value(installedJson);

            tunnelDataJson.endObject();
            adTunnelData = tunnelDataJson.toString();

        } catch (JSONException e) {
            Logger2.debug("iad_ad", "getAdTunnelData(): ", e);
            // A JSON failure leaves the cache unset, so the next call tries the build again.
            return null;
        }
        return TextUtils.isEmpty(adTunnelData) ? "" : adTunnelData ;
    }

    @NonNull
    public String getButtonTitle() {
        String buttonTitle = creativeObject != null ? creativeObject.optString("buttonTitle") : null;
        if (StringUtils2.isBlank(buttonTitle)) {
            // When the creative has no button title, a direct-download click type gets the Chinese
            // label for downloading now and every other type gets the one for learning more.
            buttonTitle = ClickThroughType.DIRECT_DOWNLOAD.equals(this.clickThroughType) ?
                    "立即下载"
                    :
                    "了解详情";
        }
        return buttonTitle;
    }

    // 广告是否启用
    public boolean isEnabled() {
        return this.enabled;
    }

    public int getDownloadToolType() {
        return this.downloadToolType;
    }

    // 是否自动播放
    public boolean isAutoPlay() {
        return this.autoPlaySwitch == 1;
    }

    public int getDownloadType() {
        // Type 6 is returned only when its package is installed. Otherwise tool types 0 and 1 map
        // to 1 and 2, and 2 or above pass through unchanged; for example, tool type 0 with first
        // type 6 and the app not installed gives 1.
        if (this.firstDownloadType == 6 && AppInstallUtils.isInstalled(this.downloadPackageName)) {
            return this.firstDownloadType;
        } else if (downloadToolType <= 1) {
            return downloadToolType + 1;
        } else {
            return downloadToolType;
        }
    }

    @NonNull
    public String getAdExtras() {
        // 这里仅返回 JSON 格式的 adExtras
        return adExtras;
    }

    // 视频素材返回 background，否则返回 creativeUrl
    @NonNull
    public String getCoverUrl() {
        // Video creatives use the creative object's background as the cover image; all others
        // reuse creativeUrl, which is already checked as an image URL.
        return isVideo ? creativeObject.optString("background") : this.creativeUrl;
    }

    // 按广告位类型和模板类型解析 creativeUrl
    @NonNull
    private String parseCreativeUrl() {
        String videoUri = "";
        // The URL key depends on placement and template. Video branches add the pv parameter and
        // set isVideo, image branches go through validateImageUrl, and any unmatched combination
        // returns an empty string with isVideo left false.
        if (PlacementType.ROLL.equals(adType) || PlacementType.REWARD.equals(adType)) {
            if ("roll".equals(templateType)) {
                videoUri = SspUtils.addPvParam(creativeObject.optString("m400Url"));
                isVideo = true;
            }
        } else if (PlacementType.BANNER.equals(adType)) {
            if ("mobile_flow_new".equals(templateType)) {
                videoUri = validateImageUrl(creativeObject.optString("url"));
            } else if ("mobile_focus".equals(templateType)) {
                videoUri = validateImageUrl(creativeObject.optString("gPhoneUrl"));
            } else if ("common_pause".equals(templateType)) {
                // common_pause chooses by renderType: image goes through validateImageUrl, video
                // gets the pv parameter, and any other render type leaves the result empty.
                if (TextUtils.equals("image", getRenderType())) {
                    videoUri = validateImageUrl(creativeObject.optString("url"));
                } else if (TextUtils.equals("video", getRenderType())) {
                    videoUri = SspUtils.addPvParam(creativeObject.optString("url"));
                    isVideo = true;
                }
            }else if("banner_pic".equals(templateType)){
                videoUri = validateImageUrl(creativeObject.optString("url"));
            }else if("roll".equals(templateType)){
                videoUri = SspUtils.addPvParam(creativeObject.optString("m400Url"));
                isVideo = true;
            }
        } else if (PlacementType.SPLASH.equals(adType)) {
            // For splash, renderType alone selects dynamicUrl for video or portraitUrl for image;
            // any other value is logged and yields an empty string.
            if (TextUtils.equals("video", getRenderType())) {
                videoUri = SspUtils.addPvParam(creativeObject.optString("dynamicUrl"));
                isVideo = true;
            } else if (TextUtils.equals("image", getRenderType())) {
                videoUri = validateImageUrl(creativeObject.optString("portraitUrl"));
            } else {
                Logger2.debug("ssp_AdInfo", "parseCreativeUrl: error splash creative type");
            }
        }
        return videoUri;
    }

    // 创意的渲染类型
    public String getRenderType() {
        // Goes through getCreativeObject, so a missing creative object gives an empty string
        // instead of throwing.
        return getCreativeObject().optString("renderType");
    }

    @NonNull
    public JSONObject getCreativeObject() {
        return creativeObject != null ? creativeObject : new JSONObject();
    }

    public boolean hasVideo() {
        // Requires both the video flag from parsing and a non-empty URL, so a video template with
        // a missing m400Url still counts as having no video.
        return isVideo && !TextUtils.isEmpty(getCreativeUrl());
    }

    public String getCreativeType() {
        return creativeType;
    }

    @NonNull
    public String getCreativeUrl() {
        return creativeUrl;
    }

    public int getSequence() {
        return sequence;
    }

    public String getTimePosition() {
        return timePosition;
    }

    public int getOrderType() {
        // A null order reports type 0.
        return this.order != null ? this.order.getOrderType() : 0;
    }

    @NonNull
    public String getStatExtra(StatType applyForbidStat) {
        // A click stat carries the click area's value when one was stored. A play-duration stat
        // carries the last setProgress value, for example "pg:40". Every other stat type gets an
        // empty string.
        if (StatType.ST_CLICK.equals(applyForbidStat)) {
            ClickArea area = getClickArea();
            if (area != null) {
                return area.getValue();
            }
        } else if (StatType.ST_VIDEO_PLAY_DURATION.equals(applyForbidStat)) {
            return "pg:" + this.progress;
        }
        return "";
    }


    public int getIndex() {
        return index;
    }

    @NonNull
    public String getUniqueKey() {
        // Example: order id 7, adId 0, item 12, creative 34 and template roll give
        // "7||0||12||34||roll". The creativeType is used only when templateType is blank.
        StringBuilder builder = new StringBuilder();
        builder.append(this.order.getId()).append("||");
        builder.append(this.adId).append("||");
        builder.append(this.orderItemId).append("||");
        builder.append(this.creativeId).append("||");
        builder.append(!StringUtils2.isBlank(templateType) ? templateType : this.creativeType);
        return builder.toString();
    }

    @NonNull
    public String getPositionKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.order.getId()).append(":");
        // Commas are stripped from this ad's own time position and from each sibling's. The
        // siblings come from every AdInfo the order lists, joined by "|". For example, order 7
        // with positions "1,0" and "2", read from the first ad, gives "7:10:10|2".
        sb.append(timePosition.replaceAll(",", "")).append(":");

        List<String> list = new ArrayList<>();
        List<AdInfo> adInfoList = this.order.getAdInfos();
        if (adInfoList != null && !adInfoList.isEmpty()) {
            for (AdInfo adInfo : adInfoList) {
                list.add(adInfo.getTimePosition().replaceAll(",", ""));
            }
        }
        return sb.append(SspUtils.join(list, "|")).toString();
    }
}
