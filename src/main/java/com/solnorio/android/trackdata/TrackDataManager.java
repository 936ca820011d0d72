/*
 * Collects analytics events (page views, clicks, exposures, custom events, app sessions and A/B
 * tags) and stores them in a local SQLite "events" table. Page, click, exposure and custom events
 * are built as beans and held in an in-memory pending queue; a caller drains it with
 * pollPendingBeans and writes it with insertTrackEvents, while app-session and A/B events are
 * inserted directly. queryTrackEvents reads every row back newest first, rebuilding beans by
 * eventType and remembering each row's _id, so getMaxRecordId followed by deleteTrackDataUpTo
 * removes exactly what was read. Exposure tracking walks a view tree, attaches listeners grouped
 * by an exposure key, and suppresses repeat exposures per spm and item key. init must run first,
 * because it sets the context, database and device id that the other methods read.
 */
package com.solnorio.android.trackdata;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.api.model.WebViewInfoMo;
import com.lornelio.malt.api.model.trackdata.TrackABSessionEventBean;
import com.lornelio.malt.api.model.trackdata.TrackBaseBean;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.api.model.trackdata.TrackClickEventBean;
import com.lornelio.malt.api.model.trackdata.TrackPageEventBean;
import com.lornelio.malt.api.model.trackdata.TrackSessionBean;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.config.ApiUrls;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.trackdata.db.TrackDatabaseHelper;
import com.solnorio.android.trackdata.util.DeviceInfoUtils;
import com.solnorio.android.trackdata.listener.ActivityDurationListener;
import com.solnorio.android.trackdata.listener.ExposureListenerForRecycleview;
import com.solnorio.android.trackdata.listener.ScreenExposureTracker;
import com.solnorio.android.trackdata.listener.ScreenExposureWatcher;
import com.solnorio.android.trackdata.view.ExposureHorizontalScrollView;
import com.solnorio.android.trackdata.view.ExposureScrollView;
import com.solnorio.android.user.UserStore;
import com.solnorio.android.utils.LibAppUtil;
import com.solnorio.android.utils.LibNetworkUtil;
import com.solnorio.android.utils.ScreenUtils2;
import com.google.gson.Gson;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

/**
 * 打点数据收集处理
 */
@SuppressLint("LongLogTag")
public class TrackDataManager {
    /**
     * Created lazily by getInstance. All state lives in static fields, so every instance method
     * reads and writes the same shared values.
     */
    private static TrackDataManager instance;
    /**
     * Assigned only in init. Device-info helpers and the orientation listener depend on it being
     * set before they are called.
     */
    private static Context context;
    /**
     * Persisted in UserStore under APP_DEVICE_UUID_KEY. It also forms the first part of every
     * session id and event id built here.
     */
    private static String deviceId;     //初始化生成，持久保存
    /**
     * Cleared by saveAppSessionEvent. getSessionId rebuilds it whenever it is empty, in the form
     * deviceId.millis.suffix.
     */
    private static String sessionId;    //页面切换时重置
    private static String userId;
    private static String source;
    /**
     * Overwritten at the end of every trackPage with the current page id taken from
     * ActivityAndFragmentStatistics.
     */
    private static String parentId;     //父ID，用于组件内
    /**
     * Prefix joined with "." in front of the page and component parts of the spm, both in
     * saveBusinessEvent and in trackPage.
     */
    private static String spm;      //附加SPM(页面上)
    /**
     * When non-empty, the next trackPage uses it in place of its referrerPageId argument and then
     * clears it, so it applies to exactly one page view.
     */
    public static String pendingReferrerPageId;     //待绑定的来源页面ID
    /**
     * Consumed once: trackPage copies it into the page bean and then empties it, so a second page
     * view without a new click gets no referrer event.
     */
    private static String lastClickEventId;         //最后点击事件ID，用于 trackPage时绑定 referrerEventId
    /**
     * Opened in init. The writable handle is kept for the whole process and shared by every
     * insert, query and delete below.
     */
    private static TrackDatabaseHelper dbHelper;
    private static SQLiteDatabase database;

    /**
     * The int comes from a fixed string's hashCode, so the key stays the same across runs. Views
     * carry a TrackBusinessBean under this key for trackClickView and trackExposureView, and
     * collectVisibleViews also descends into tagged views that are not visible.
     */
    public static final int TAG_STAT_KEY = "key_of_tag_for_stat".hashCode();    //统计tag便签KEY
    /**
     * Built with the same hashCode scheme as TAG_STAT_KEY, giving a second tag slot.
     */
    public static final int TAG_CHILD_LIST_ID = "key_of_tag_child_list_id".hashCode();    //统计TAG子列表ListID
    /**
     * Read through getLongitude and getLatitude. trackPage turns a blank value into an empty
     * string before storing it.
     */
    private static String longitude;
    private static String latitude;

    /**
     * Order matters: context is assigned first because the orientation listener is built from it,
     * the database is opened before any insert can run, and the session id is built last so it
     * uses the device id resolved from storage.
     */
    public static void init(Application ctx) {
        context = ctx;

        TrackDataManager.initOrientationListener();
        // 初始化数据库
        dbHelper = new TrackDatabaseHelper(context);
        // getWritableDatabase creates the schema through TrackDatabaseHelper on first use. The
        // handle is then reused for every later call.
        database = dbHelper.getWritableDatabase();

        // 初始化deviceid
        deviceId = UserStore.getString("APP_DEVICE_UUID_KEY", "");
        // On first launch the stored value is empty. A random UUID is generated and saved, so
        // later launches reuse the same device id.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            UserStore.putValue("APP_DEVICE_UUID_KEY", deviceId);
        }
        // ActivityDurationListener receives the lifecycle callbacks of every activity in the
        // application from this point on.
        ctx.registerActivityLifecycleCallbacks(new ActivityDurationListener());

        // 初始化sessionId
        sessionId = getDeviceId() + "." + System.currentTimeMillis() + "." + createRandomSuffix();
    }

    /**
     * Fallback for calls made before init: it generates a random UUID but does not persist it, so
     * that id lasts only for this process.
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceId))
            deviceId = UUID.randomUUID().toString();
        return deviceId;
    }

    /**
     * Math.random is in [0,1), so the suffix is between 0 and 9999 with no zero padding. For
     * example, 0.0427 gives 427.
     */
    private static String createRandomSuffix() {
        int suffix = (int) (Math.random() * 10000);
        return "" + suffix;
    }

    /**
     * Builds an id of the form <deviceId>.<currentMillis>.<suffix>. The same layout is used for
     * session ids.
     */
    private static String createEventId() {
        return getDeviceId() + "." + System.currentTimeMillis() + "." + createRandomSuffix();
    }


    /**
     * The outer null check skips taking the class lock once the instance exists. The inner check
     * stops two threads that both passed the outer check from each creating an instance.
     */
    public static TrackDataManager getInstance() {
        if (instance == null) {
            synchronized (TrackDataManager.class) {
                if (instance == null)
                    instance = new TrackDataManager();

            }
        }

        return instance;
    }

    /**
     * Current page id from ActivityAndFragmentStatistics. It is stored as the pageId of business
     * events and becomes parentId after trackPage.
     */
    private static String getSdkAppId() {
        return ActivityAndFragmentStatistics.getCurrentPageId();
    }

    private static void setParentId(String aParentId) {
        parentId = aParentId;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * Marks which app the events come from (for example a1appc / a1appb); sent with each upload.
     */
    public TrackDataManager setSource(String aSource) {
        source = aSource;
        // Returns this so it can be chained with setSpm on the same call.
        return this;
    }

    public static String getSource() {
        return source;
    }

    public void setUserId(String aUserId) {
        userId = aUserId;
    }

    /**
     * Returns an empty string when device info is not allowed or the lookup throws, so these paths
     * give "" rather than an exception.
     */
    public static String getIpAddress() {
        if (!LibAppUtil.isDeviceInfoAllowed())
            return "";
        try {
            TrackDataManager.checkInitialized();
            return com.lornelio.malt.utils.DeviceInfo.getIpAddress(context);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 1 means Wi-Fi. 0 covers both "not on Wi-Fi" and "device info not allowed", so the two cases
     * cannot be told apart in stored rows.
     */
    public static int getWifiState() {
        if (!LibAppUtil.isDeviceInfoAllowed())
            return 0;
        TrackDataManager.checkInitialized();
        return LibNetworkUtil.isWifi(context) ? 1 : 0;
    }

    /**
     * Any exception gives an empty string. If init never ran, context is null and the
     * NullPointerException is caught here as well.
     */
    public static String getPackageName() {
        TrackDataManager.checkInitialized();
        try {
            return context.getPackageName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Orientation codes assigned by the listener: 1 portrait, 2 reverse portrait, 3 landscape, 4
     * reverse landscape, 5 flat or unknown. It starts at 5 until the first sensor callback.
     */
    private static int deviceOrientation = 5;

    private static int getDeviceOrientation() {
        return deviceOrientation;
    }

    private static void setDeviceOrientation(int orientation) {
        deviceOrientation = orientation;
    }

    /**
     * 开启屏幕翻转监听
     */
    private static void initOrientationListener() {
        TrackDataManager.checkInitialized();

        // onOrientationChanged receives degrees from 0 to 359, or ORIENTATION_UNKNOWN when no
        // angle can be measured.
        OrientationEventListener orientationEventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {//手机平放时，检测不到有效的角度
                    setDeviceOrientation(5);
                    return;
                }
                // Angles within 10 degrees of 0 count as portrait. Inside 10 to 350, only the
                // narrow windows around 270, 180 and 90 change the code. For example, 265 sets 3,
                // while 45 leaves the previous code in place.
                if (orientation >= 10 && orientation <= 350) {//设置任何许可方向
                    if (orientation < 280 && orientation > 260) {    //可以识别横屏（相对于竖屏）);
                        setDeviceOrientation(3);
                    } else if (orientation < 190 && orientation > 170) {    //可以识别反向竖屏
                        setDeviceOrientation(2);
                    } else if (orientation < 100 && orientation > 80) {    //可以识别反向横屏
                        setDeviceOrientation(4);
                    }
                } else {    //可以识别正常竖屏
                    setDeviceOrientation(1);
                }
            }
        };

        // Starts sensor callbacks. The listener is held only in this local variable, and nothing
        // in this class disables it.
        orientationEventListener.enable();

    }

    public static String getLatitude() {
        return latitude;
    }

    public static String getLongitude() {
        return longitude;
    }

    /**
     * saveAppSessionEvent relies on this rebuild: it empties sessionId and then calls this method,
     * so every app session event starts a new session.
     */
    public static String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) //重新初始化
            sessionId = getDeviceId() + "." + System.currentTimeMillis() + "." + createRandomSuffix();

        return sessionId;
    }

    private static String getSpm() {
        return spm; //附加SPM(页面上)
    }

    /**
     * Assigns the static field through this, so the prefix applies to all later events from every
     * caller.
     */
    public TrackDataManager setSpm(String spm) {
        this.spm = spm;
        return this;
    }

    private static String getPageName() {
        return ActivityAndFragmentStatistics.getCurrentPageName();
    }

    public TrackDataManager setStatPageName(String statPageName) {
        return this;
    }

    /**
     * Ids of the views that findExposureView wires up. Vector is used so that adds and clears are
     * synchronized.
     */
    private static Vector<Integer> layoutIds = new Vector<>();

    /**
     * Clears before adding, so each call replaces the previous ids rather than appending to them.
     */
    public void addLayoutId(Integer ids) {
        clearLayoutIds();
        layoutIds.add(ids);
    }

    /**
     * Also clears first. Each int is boxed to an Integer so that layoutIds.contains(view.getId())
     * matches it later.
     */
    public void addLayoutIds(int[] ids) {
        clearLayoutIds();
        for (Integer id : ids) {
            Log.d("addLayoutIds", this.getClass().getSimpleName() + "/id=" + id);
            layoutIds.add(id);
        }
    }

    public static void clearLayoutIds() {
        if (layoutIds != null && layoutIds.size() > 0)
            layoutIds.clear();
    }


    /**
     * _id values of the rows returned by the last queryTrackEvents call. The query clears it
     * before refilling it, and getMaxRecordId reads it.
     */
    private static Vector<Integer> recordIds = new Vector<>();

    /**
     * Returns the live Vector, not a copy, so callers see later queries refill it.
     */
    public static Vector<Integer> getRecordIds() {
        return recordIds;
    }

    public static void addRecordId(int recordId) {
        recordIds.add(recordId);
    }


    /**
     * enqueueTrackBean adds to it, and pollPendingBeans swaps it for a new Vector, both while
     * holding the class lock.
     */
    private static Vector<TrackBaseBean> pendingTrackBeans = new Vector<>();    //打点界面事件缓存
    /**
     * saveBusinessEvent uses its last element as the referrer event id, or an empty string when it
     * is empty.
     */
    private static Vector<String> spmStack = new Vector<>();    //spm缓存
    /**
     * Maps spm to a map of idOrIndex to bean for items already reported. trackExposures checks it
     * to skip repeats, and trackPage and clearPageExposure clear it entirely.
     */
    private static HashMap<String, HashMap<String, TrackBusinessBean>> exposureCache = new HashMap();

    /**
     * 查找曝光UI
     * <p>
     * rootView 根view，如 Fragment/Activity的  this.getWindow().getDecorView()
     */
    public static void findExposureView(View rootView, String exposureKey) {
        // Every view below rootView whose id is in layoutIds gets a listener chosen by its type,
        // stored under exposureKey so that resetExposure can refresh it later. Branch order
        // matters: ExpandableListView is checked before ListView because it is a subclass of it,
        // and all the specific types come before the generic ViewGroup case.
        Log.d("findExposureView", "findExposureView--->" + rootView);
        List<View> viewList = null;
        // A null root registers nothing and leaves exposureListeners unchanged.
        if (rootView != null) {
            // The returned list holds descendants only, so the root's own id is never matched
            // against layoutIds.
            viewList = collectVisibleViews(rootView);
            Log.e("findExposureView", "viewList--->" + viewList.size());

            for (int i = 0; i < viewList.size(); i++) {
                View view = viewList.get(i);
                Log.e("findExposureView", i + ";isHad--->" + view.getClass().getSimpleName() + "/id=" + view.getId() + ";visible=" + view.getVisibility());

                if (view != null) {
                    Log.d("addLayoutIds", "ids-size--->" + layoutIds.size() + "/id=" + (layoutIds.size() > 0 ? layoutIds.get(0) : -1));
                    boolean hadAdd = layoutIds.contains(view.getId());
                    Log.d("findExposureView", "isHad--->" + hadAdd);

                    if (hadAdd) {
                        // RecyclerView items are tracked through scroll callbacks. Calling this
                        // again with the same key adds another listener to both the view and the
                        // list.
                        if (view instanceof RecyclerView) {
                            Log.d("RecyclerView", i + ";/RecyclerView-----");
                            RecyclerView recyclerView = (RecyclerView) view;
                            ExposureListenerForRecycleview listener = new ExposureListenerForRecycleview(recyclerView);

                            // exposureListeners maps an exposure key to a list of listener objects
                            // of mixed types. resetExposure sorts them by type with instanceof,
                            // and clearPageExposure drops a whole key.
                            List<Object> list = exposureListeners.get(exposureKey);
                            if (list == null) {
                                list = new ArrayList<>();
                                list.add(listener);
                                exposureListeners.put(exposureKey, list);
                            } else list.add(listener);

                            recyclerView.addOnScrollListener(listener);
                        } else if (view instanceof ExpandableListView) {
                            Log.d("findExposureView", i + ";/ExpandableListView-----");
                        } else if (view instanceof ListView) {
                            Log.d("findExposureView", i + ";/ListView-----");
                        } else if (view instanceof ExposureScrollView) {   //垂直滚动
                            Log.d("findExposureView", i + ";/ScrollView-----");
                            ExposureScrollView scrollView = (ExposureScrollView) view;
                            // The vertical and horizontal custom scroll views share
                            // ScreenExposureTracker and differ only in the view it wraps.
                            ScreenExposureTracker listener = new ScreenExposureTracker(scrollView);

                            List<Object> list = exposureListeners.get(exposureKey);
                            if (list == null) {
                                list = new ArrayList<>();
                                list.add(listener);
                                exposureListeners.put(exposureKey, list);
                            } else list.add(listener);

                            scrollView.setOnScrollListener(listener);
                        } else if (view instanceof ExposureHorizontalScrollView) {   //水平滚动
                            Log.d("findExposureView", i + ";/ScrollView-----");
                            ExposureHorizontalScrollView scrollView = (ExposureHorizontalScrollView) view;
                            ScreenExposureTracker listener = new ScreenExposureTracker(scrollView);
                            List<Object> list = exposureListeners.get(exposureKey);
                            if (list == null) {
                                list = new ArrayList<>();
                                list.add(listener);
                                exposureListeners.put(exposureKey, list);
                            } else list.add(listener);

                            scrollView.setOnScrollListener(listener);
                        } else if (view instanceof ViewGroup) {
                            //添加ViewGroup观察者
                            ScreenExposureWatcher listener = new ScreenExposureWatcher(view);
                            // A plain ViewGroup gets a watcher but no scroll hook, so it is
                            // evaluated only when resetExposure or refreshExposure is called.
                            List<Object> list = exposureListeners.get(exposureKey);
                            if (list == null) {
                                list = new ArrayList<>();
                                list.add(listener);
                                exposureListeners.put(exposureKey, list);
                            } else list.add(listener);
                        }

                    }
                }

            }
        }
    }

    /**
     * 注册曝光监听
     *
     * @param aView          要曝光的view，如： listview，recycleview， viewpage
     * @param aTrackPageName 包含曝光的页面名字
     */
    public static void registerExposureView(String aTrackPageName, View aView) {
        // Registers the view under the page name in the same map findExposureView uses.
        // refreshExposure runs at once, so the current visibility is evaluated without waiting for
        // the next resetExposure.
        ScreenExposureWatcher listener = new ScreenExposureWatcher(aView);
        List<Object> list = exposureListeners.get(aTrackPageName);
        if (list == null) {
            list = new ArrayList<>();
            list.add(listener);
            exposureListeners.put(aTrackPageName, list);
        } else list.add(listener);

        listener.refreshExposure();
    }

    /**
     * 从Window的根View开始，向下遍历View
     *
     * @param view
     * @return
     */
    private static List<View> collectVisibleViews(View view) {
        // Depth-first pre-order: each child is added before its own descendants. Every child is
        // listed, but a child's subtree is searched only if that child is VISIBLE or carries
        // TAG_STAT_KEY. For example, a visible root with a GONE untagged child A that contains B
        // lists A but not B.
        List<View> viewList = new ArrayList<>();
        if (view != null && (view.getVisibility() == View.VISIBLE || view.getTag(TAG_STAT_KEY) != null)) {
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                // 获取viewgroup 下的所有子视图

                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    viewList.add(child);
                    viewList.addAll(collectVisibleViews(child));
                }
            }
        }

        return viewList;
    }

    /**
     * Only logs when init has not run. It does not throw, so callers continue either way.
     */
    private static void checkInitialized() {
        if (context == null) {
            Log.d("ActivityAndFragmentStatistics", "You can must should TrackDataManage mContext is init");
            return;
        }
    }

    /**
     * App会话打点
     *
     * @param eventType 打点类型
     * @param tag       打点时间
     */
    public static void saveAppSessionEvent(String eventType, long tag) {
        // Writes one row synchronously, bypassing the pending queue. The tag argument becomes the
        // time column, and the stored eventType is the literal SSO.
        Log.d("ActivityAndFragmentStatistics", "trackAppSession time " + tag);

        Context ctx = context;

        // buildDeviceInfo runs with the Android id before the IMEI and Android id are read for the
        // row below.
        String androidId = DeviceInfoUtils.getAndroidId(ctx);
        DeviceInfoUtils.buildDeviceInfo(ctx, androidId);

        long start = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        // Emptying sessionId here forces getSessionId on the next line to generate a new id, which
        // every later event then shares.
        sessionId = "";     //sessionId每次sso重置
        values.put("sessionId", getSessionId());
        values.put("spm", getSpm());
        values.put("time", tag);
        values.put("userId", getUserId());
        values.put("platform", "Android");
        values.put("domain", getPackageName());
        values.put("os", "Android");
        // A null release string is stored as UNKNOWN.
        values.put("osVersion", null == Build.VERSION.RELEASE ? "UNKNOWN" : Build.VERSION.RELEASE);

        values.put("language", DeviceInfoUtils.getLanguage(context));
        values.put("screenHeight", ScreenUtils2.getScreenHeight(context));
        values.put("screenWidth", ScreenUtils2.getScreenWidth(context));
        values.put("deviceId", getDeviceId());
        // A blank brand or model is stored as UNKNOWN. Otherwise surrounding whitespace is
        // trimmed.
        values.put("deviceBrand", TextUtils.isEmpty(Build.BRAND) ? "UNKNOWN" : Build.BRAND.trim());
        values.put("deviceModel", TextUtils.isEmpty(Build.MODEL) ? "UNKNOWN" : Build.MODEL.trim());
        // Stores the last code set by the orientation listener, which is 5 if no sensor reading
        // has arrived yet.
        values.put("deviceOrientation", getDeviceOrientation());
        values.put("userAgent", "");      //ua，暂时无法获取

        try {
            // If the package lookup fails, clientVersion becomes UNKNOWN instead of aborting the
            // insert.
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            values.put("clientVersion", packageInfo.versionName);
        } catch (Exception e) {
            Log.d("ActivityAndFragmentStatistics", "Exception getting app version name", e);
            values.put("clientVersion", "UNKNOWN");
        }
        values.put("imei", DeviceInfoUtils.getImei(ctx));
        values.put("idfa", "");
        values.put("androidId", DeviceInfoUtils.getAndroidId(ctx));

        // Both values honour the device-info permission check, giving "" and 0 when it is not
        // allowed.
        values.put("ip", getIpAddress());
        values.put("wifi", getWifiState());

        values.put("latitude", getLatitude());
        values.put("longitude", getLongitude());

        values.put("eventType", "SSO");

        // insert returns -1 on error. The transaction is marked successful only for a positive row
        // id, so otherwise endTransaction rolls it back.
        try {
            database.beginTransaction();
            long result = database.insert("events", null, values);

            Log.d("ActivityAndFragmentStatistics", "trackAppSession insert result = " + result);
            if (result > 0) {
                Log.d("ActivityAndFragmentStatistics", "trackAppSession insert need time = " + (System.currentTimeMillis() - start));
                database.setTransactionSuccessful();
            } else {
                Log.d("ActivityAndFragmentStatistics", "trackAppSession insert failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, so the transaction begun above is always committed or rolled
            // back, even after an exception.
            database.endTransaction();
        }

    }

    /**
     * AB实验曝光：暂定onResume时曝光
     *
     * @param ab
     */
    public static void saveAbSessionEvent(String ab) {
        // A null or empty tag stores nothing. Otherwise the value goes in ext_txt_0 with eventType
        // SAB, and queryTrackEvents reads it back into a TrackABSessionEventBean.
        if (TextUtils.isEmpty(ab))
            return;
        ContentValues values = new ContentValues();
        values.put("sessionId", getSessionId());
        values.put("ext_txt_0", ab);
        values.put("userId", getUserId());
        values.put("eventType", "SAB");

        try {
            database.beginTransaction();
            long result = database.insert("events", null, values);

            Log.d("ActivityAndFragmentStatistics", "trackAppSession insert result = " + result);
            if (result > 0) {
                long start = System.currentTimeMillis();
                database.setTransactionSuccessful();
            } else {
                Log.d("ActivityAndFragmentStatistics", "trackAppSession insert failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /*
     * 小组件曝光
     */

    /**
     * eg.
     * TrackDataManager.getInstance().trackExposure(data);
     *
     * @param aBeans
     */
    public void trackExposure(TrackBusinessBean aBeans) {
        // Sends straight to saveBusinessEvent without the per-spm check. Use trackExposureList
        // when repeat exposures must be suppressed.
        aBeans.eventType = EventTypeEnum.EXPOSURE.code;
        saveBusinessEvent(aBeans);
    }

    /**
     * Only a TrackBusinessBean under TAG_STAT_KEY is reported. A null view, a missing tag or any
     * other tag type does nothing.
     */
    public void trackExposureView(View aView) {
        if (aView != null) {
            Object tag = aView.getTag(TAG_STAT_KEY);
            if (tag instanceof TrackBusinessBean)
                TrackDataManager.getInstance().trackExposure((TrackBusinessBean) tag);
        }
    }

    /**
     * 超过一条，需要根据spm分组
     *
     * @param aBeans
     */
    public void trackExposureList(List<TrackBusinessBean> aBeans) {
        //根据spm分组
        HashMap<String, List<TrackBusinessBean>> tmpMap = new HashMap<>();

        for (TrackBusinessBean bean : aBeans) {
            // HashMap allows a null key, so beans with a null spm are grouped together rather than
            // rejected.
            List<TrackBusinessBean> tmpList = tmpMap.get(bean.spm);
            if (tmpList == null) {
                tmpList = new ArrayList<>();
                tmpList.add(bean);
                tmpMap.put(bean.spm, tmpList);
            } else {
                tmpList.add(bean);
            }
        }

        // HashMap iteration order is unspecified, so the groups may be saved in any order.
        for (Map.Entry<String, List<TrackBusinessBean>> entrySet : tmpMap.entrySet()) {
            trackExposures(entrySet.getValue());
        }
    }

    /** Forgets every item already reported under spm, so a refreshed list reports them again. */
    public static void clearExposure(String spm) {
        exposureCache.remove(spm);
    }

    /**
     * Removing one item lets the next trackExposures call for this spm report it again.
     */
    public void removeExposure(String spm, String idOrIndex) {
        HashMap<String, TrackBusinessBean> map = exposureCache.get(spm);
        if (map != null)
            map.remove(idOrIndex);
    }

    /**
     * 同一spm的曝光去重后打点
     *
     * @param aBeans
     */
    private void trackExposures(List<TrackBusinessBean> aBeans) {
        // The first bean's spm keys the whole list. This relies on trackExposureList having
        // grouped the beans by spm.
        if (aBeans != null && aBeans.size() > 0) {
            String spm = aBeans.get(0).spm;

            HashMap<String, TrackBusinessBean> map = exposureCache.get(spm);
            // The first call for an spm reports every bean and records each under getIdOrIndex.
            if (map == null) {
                map = new HashMap<>();

                for (TrackBusinessBean bean : aBeans) {
                    bean.eventType = EventTypeEnum.EXPOSURE.code;
                    saveBusinessEvent(bean);
                    map.put(bean.getIdOrIndex(), bean);
                }
                exposureCache.put(spm, map);
            } else {
                //需要判断哪些没有曝光过，才添加
                List<TrackBusinessBean> unExposureBeans = new ArrayList<>();
                // On later calls only keys absent from the cache are reported. The cache is then
                // replaced by the current list, so items that drop out and return are reported
                // again. For example, with cache {a,b}, a call with [b,c] reports c and leaves
                // {b,c}; a next call with [a,b] then reports a.
                for (TrackBusinessBean bean : aBeans) {
                    if (map.get(bean.getIdOrIndex()) == null)
                        unExposureBeans.add(bean);
                }
                //无曝光的删除map数据再添加
                map.clear();
                for (TrackBusinessBean bean : aBeans) {
                    map.put(bean.getIdOrIndex(), bean);
                }

                for (TrackBusinessBean bean : unExposureBeans) {
                    bean.eventType = EventTypeEnum.EXPOSURE.code;
                    saveBusinessEvent(bean);
                }
            }
        }
    }

    /*
     * 打点
     */

    /**
     * eg.
     * TrackDataManager.getInstance().trackClick(TrackBusinessBean);
     *
     * @param aBean
     */
    public void trackClick(TrackBusinessBean aBean) {
        // Every click gets a new id, overwriting any id already on the bean. It is also remembered
        // so the next trackPage can record it as referrerEventId.
        aBean.eventId = createEventId();
        lastClickEventId = aBean.eventId; //保存，供trackPage时设置 referrerEventId

        aBean.eventType = EventTypeEnum.CLICK.code;
        saveBusinessEvent(aBean);
    }

    /**
     * Same tag lookup as trackExposureView, routed to trackClick.
     */
    public void trackClickView(View aView) {
        if (aView != null) {
            Object tag = aView.getTag(TAG_STAT_KEY);
            if (tag instanceof TrackBusinessBean)
                TrackDataManager.getInstance().trackClick((TrackBusinessBean) tag);
        }
    }

    /**
     * 存储打点数据
     *
     * @param aBean 打点事件数据
     */
    private void saveBusinessEvent(TrackBusinessBean aBean) {
        // The bean's smpPage overrides the current page name. If both are empty, the event is
        // dropped without logging.
        String statPageName = getPageName();
        if (!TextUtils.isEmpty(aBean.smpPage))
            statPageName = aBean.smpPage;

        if (TextUtils.isEmpty(statPageName)) {
            return;
        }

        TrackClickEventBean event = new TrackClickEventBean();

        event.setBizId(TextUtils.isEmpty(aBean.bizId) ? "" : aBean.bizId);
        event.setBizType(TextUtils.isEmpty(aBean.bizType) ? "" : aBean.bizType);
        event.setIp(getIpAddress());
        event.setTime(System.currentTimeMillis());
        event.setWifi(getWifiState());
        event.setUserId(getUserId());
        event.setPageId(getSdkAppId());       //小组件没有 Activity|Fragment的页面id
        String referrerId = "";
        // Takes the newest entry of spmStack as the referrer event id.
        if (spmStack != null && spmStack.size() > 0)               //上一个打点事件eventId
            referrerId = spmStack.get(spmStack.size() - 1);
        event.setReferrerEventId(referrerId);
        event.setSessionId(getSessionId());
        event.setIndex("" + aBean._index);
        // Joins prefix, page and component with dots. For example, prefix "a", page "Home" and spm
        // "banner" give "a.Home.banner".
        event.setSpm(getSpm() + "." + statPageName + "." + aBean.spm);
        // Exposure beans get an id on their first save. The id is written back to the bean, so
        // saving the same bean object again reuses it.
        if (TextUtils.isEmpty(aBean.eventId))
            aBean.eventId = createEventId();
        event.setEventId(aBean.eventId);
        event.setEventType(aBean.eventType);
        // ext is stored as a JSON string, or as an empty string when the bean has none.
        event.setExt(aBean.ext != null ? new Gson().toJson(aBean.ext) : "");

        String json = new Gson().toJson(event);

        Logger2.log("ActivityAndFragmentStatistics", "Statistics.trackView\npageId(" + event.getSpm() + "): " + event.getPageId()
                + "\nreferrerEventId: " + event.getReferrerEventId() + "\nbizType: " + event.getBizType() + "\nbizId: "
                + event.getBizId() + "\next: " + event.getExt()
        );
        Log.d("ActivityAndFragmentStatistics", "Statistics.trackView: " + json);

        // The event is only queued here. It reaches the database after pollPendingBeans and
        // insertTrackEvents.
        enqueueTrackBean(event);
    }

    /**
     * 自定义事件
     *
     * @param ext       自定义参数
     * @param eventType 事件类型
     * @param bizId     业务ID
     */
    public void trackCustomEvent(Map<String, Object> ext, String eventType, String bizId) {
        // bizType is fixed to PAY, and no pageId or spm is set. The event id is a random UUID
        // rather than createEventId, and lastClickEventId is not touched.
        TrackClickEventBean mo = new TrackClickEventBean();
        mo.setSessionId(getSessionId());
        mo.setUserId(getUserId());
        mo.setEventType(eventType);
        mo.setBizType("PAY");
        mo.setBizId(bizId);

        mo.setIp(getIpAddress());
        mo.setTime(System.currentTimeMillis());
        mo.setWifi(getWifiState());

        mo.setEventId(UUID.randomUUID().toString()); //eventId唯一件，可以用非过程随机id
        mo.setExt(ext != null ? new Gson().toJson(ext) : "");

        Logger2.log("customEvents", "customEvents=" + GsonUtils.toJson(mo) + "\n ");
        enqueueTrackBean(mo);
    }

    /*
     * 页面PV
     */

    /**
     * 需要及时处理,无分发，存储一个缓存队列
     */
    public static void trackPage(String spm, String referrerPageId, String pageId, String page, HashMap<String, String> config, String exposureKey) {
        // Same as the full overload, with an empty parent page id.
        trackPage(spm, referrerPageId, "", pageId, page, config, exposureKey);
    }

    /**
     * 需要及时处理,无分发，存储一个缓存队列
     */
    public static void trackPage(String spm, String referrerPageId, String aParentPageId, String pageId, String page, HashMap<String, String> config, String exposureKey) {
        if (!TextUtils.isEmpty(pendingReferrerPageId)) //如果带 referrerPageId 优先用该值
            referrerPageId = pendingReferrerPageId;
        pendingReferrerPageId = "";
        // Refreshes this key's listeners, then clears cached exposures for every spm, not only
        // this page's, so items shown on the new page are reported afresh.
        resetExposure(exposureKey);
        exposureCache.clear();

        TrackPageEventBean bean = new TrackPageEventBean();
        bean.setIp(getIpAddress());
        bean.setDeviceOrientation(getDeviceOrientation());
        bean.setDomain(getPackageName());
        bean.setTime(System.currentTimeMillis());
        bean.setWifi(getWifiState());
        bean.setUserId(getUserId());
        bean.setLongitude(TextUtils.isEmpty(getLongitude()) ? "" : getLongitude());
        bean.setLatitude(TextUtils.isEmpty(getLatitude()) ? "" : getLatitude());
        bean.setPage(page);

        bean.setSpm(getSpm() + "." + spm);
        bean.setPageId(pageId);
        bean.setSessionId(getSessionId());
        bean.setQueryParameters("");
        // If no click has happened since the last page view, referrerEventId is left unset on the
        // bean.
        if (!TextUtils.isEmpty(lastClickEventId)) {
            bean.setReferrerEventId(lastClickEventId);
            lastClickEventId = "";
        }
        bean.setReferrerPageId(referrerPageId);
        bean.setParentPageId(aParentPageId);

        // Only the keys bizType, bizId and ext are read. With a non-null config that lacks ext,
        // ext stays null and insertTrackEvent stores it as an empty string.
        if (config != null) {
            if (config.containsKey("bizType"))
                bean.setBizType(config.get("bizType"));
            if (config.containsKey("bizId"))
                bean.setBizId(config.get("bizId"));
            if (config.containsKey("ext"))
                bean.setExt(GsonUtils.toJson(config.get("ext")));
        } else {
            bean.setExt("");
        }

        bean.setUserAgent("");//UA无法获得

        bean.setEventType(EventTypeEnum.PAGE.code);

        Log.d("ActivityAndFragmentStatistics", "Statistics.onResume\npageId(" + bean.getSpm() + "): " + bean.getPageId()
                + "\nparentId: " + bean.getParentPageId() + "\nreferrerPageId: " + bean.getReferrerPageId()
                + "\nreferrerEventId: " + bean.getReferrerEventId() + "\nbizType: " + bean.getBizType() + "\nbizId: " + bean.getBizId()
                + "\next: " + bean.getExt()
        );

        Log.d("ActivityAndFragmentStatistics", "Statistics.onResume: " + GsonUtils.toJson(bean));

        enqueueTrackBean(bean);

        // Runs after queueing, and uses the page id from ActivityAndFragmentStatistics rather than
        // the pageId argument.
        setParentId(getSdkAppId());     //记住自己为父ID，供同页面组件使用
    }


    /*
     * 页面离开停留
     */
    public static void trackActivityEnd(Activity initClass) {
        // Only logs the activity's simple class name, or UNKNOWN for null. No event is stored.
        logPageEnd(initClass != null ? initClass.getClass().getSimpleName() : "UNKNOWN");
    }

    /**
     * 页面离开停留，trackPageEnd
     *
     * @param pageName
     */
    public static void trackPageEnd(String pageName) {
        // Only logs. No page-end event is queued.
        logPageEnd(pageName);
    }

    /**
     * 清除页面曝光监听及曝光缓存
     */
    public void clearPageExposure(String pageName) {
        // Removing the key forgets the listeners without detaching them from their views. Cached
        // exposures are cleared for every spm.
        exposureListeners.remove(pageName);
        exposureCache.clear();
    }

    private static void logPageEnd(String className) {
        Log.d("trackPageEnd", "trackPageEnd=" + className);
    }

    /**
     * Common columns are written for every bean. Page beans add the page columns, and click beans
     * add eventId and _index. Other bean types store only the common columns.
     */
    private static void insertTrackEvent(TrackBaseBean bean) {
        long start = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("sessionId", bean.getSessionId());
        values.put("pageId", bean.getPageId());
        values.put("spm", bean.getSpm());
        values.put("time", bean.getTime());
        values.put("userId", bean.getUserId());
        values.put("ip", bean.getIp());
        values.put("wifi", bean.getWifi());
        // A null ext becomes an empty string, so the read-back ext is never SQL NULL for rows
        // written here.
        values.put("ext", bean.getExt() != null ? bean.getExt() : "");
        values.put("bizId", bean.getBizId());
        values.put("bizType", bean.getBizType());
        values.put("eventType", bean.getEventType());


        if (bean instanceof TrackPageEventBean) {
            TrackPageEventBean b = (TrackPageEventBean) bean;
            values.put("domain", b.getDomain());
            values.put("page", b.getPage());
            values.put("queryParameters", b.getQueryParameters());
            values.put("referrerPageId", b.getReferrerPageId());
            values.put("referrerEventId", b.getReferrerEventId());
            values.put("deviceOrientation", b.getDeviceOrientation());
            values.put("userAgent", b.getUserAgent());
            values.put("latitude", b.getLatitude());
            values.put("longitude", b.getLongitude());
            values.put("parentPageId", b.getParentPageId());
        } else if (bean instanceof TrackClickEventBean) {
            TrackClickEventBean b = (TrackClickEventBean) bean;
            values.put("eventId", b.getEventId());
            values.put("_index", b.getIndex());
        }

        try {
            database.beginTransaction();
            // Each bean gets its own transaction, with the same positive-row-id rule as
            // saveAppSessionEvent.
            long result = database.insert("events", null, values);

            Log.d("ActivityAndFragmentStatistics", "insterDataInDb insert result = " + result);
            if (result > 0) {
                Log.d("ActivityAndFragmentStatistics", "insterDataInDb insert need time = " + (System.currentTimeMillis() - start));
                database.setTransactionSuccessful();
            } else {
                Log.d("ActivityAndFragmentStatistics", "insterDataInDb insert failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * Reads every row with no limit, newest _id first. recordIds gets the id of every row read,
     * including rows with an empty eventType that are not returned, so deleting up to the max also
     * removes those rows.
     */
    public static List<TrackBaseBean> queryTrackEvents() {
        List<TrackBaseBean> events = new ArrayList<>();

        StringBuilder sql = new StringBuilder();
        Cursor cursor = null;
        try {
            sql.append("select * from ").append("events")
                    .append(" order by _id desc");

            cursor = database.rawQuery(sql.toString(), null);

            Log.d("max_id", "2-max_id=getCount=" + cursor.getCount());
            if (cursor != null) {
                // Clearing first keeps ids from an earlier query out of getMaxRecordId.
                recordIds.clear();
                while (cursor.moveToNext()) {
                    TrackBaseBean event = null;
                    // If a column is missing, getColumnIndex yields -1 and the read throws. The
                    // catch below then returns the beans built before that row.
                    int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                    //一定要添加，否则删除不了
                    addRecordId(_id);

                    String eventType = cursor.getString(cursor.getColumnIndex("eventType"));
                    String sessionId = cursor.getString(cursor.getColumnIndex("sessionId"));
                    String bizId = cursor.getString(cursor.getColumnIndex("bizId"));
                    String bizType = cursor.getString(cursor.getColumnIndex("bizType"));
                    String ip = cursor.getString(cursor.getColumnIndex("ip"));
                    long time = cursor.getLong(cursor.getColumnIndex("time"));
                    int wifi = cursor.getInt(cursor.getColumnIndex("wifi"));
                    String userId = cursor.getString(cursor.getColumnIndex("userId"));
                    String pageId = cursor.getString(cursor.getColumnIndex("pageId"));
                    String parentPageId = cursor.getString(cursor.getColumnIndex("parentPageId"));
                    String spm = cursor.getString(cursor.getColumnIndex("spm"));
                    String referrerEventId = cursor.getString(cursor.getColumnIndex("referrerEventId"));

                    // Click and exposure rows share the click bean, and the stored eventType tells
                    // them apart.
                    if (EventTypeEnum.CLICK.code.equals(eventType) || EventTypeEnum.EXPOSURE.code.equals(eventType)) {
                        TrackClickEventBean b = new TrackClickEventBean();
                        b.setBizId(bizId);
                        b.setBizType(bizType);
                        b.setIp(ip);
                        b.setTime(time);
                        b.setWifi(wifi);
                        b.setUserId(userId);
                        b.setPageId(pageId);
                        b.setReferrerEventId(referrerEventId);
                        b.setSessionId(sessionId);

                        b.setExt(cursor.getString(cursor.getColumnIndex("ext")));
                        b.setIndex(cursor.getString(cursor.getColumnIndex("_index")));

                        b.setSpm(spm);
                        b.setEventId(cursor.getString(cursor.getColumnIndex("eventId")));
                        b.setEventType(eventType);

                        event = b;
                    } else if (EventTypeEnum.PAGE.code.equals(eventType)) {
                        TrackPageEventBean b = new TrackPageEventBean();
                        b.setBizId(bizId);
                        b.setBizType(bizType);
                        b.setIp(ip);
                        b.setTime(time);
                        b.setWifi(wifi);
                        b.setUserId(userId);
                        b.setPageId(pageId);
                        b.setParentPageId(parentPageId);
                        b.setReferrerEventId(referrerEventId);

                        b.setSessionId(sessionId);
                        //PV
                        b.setExt(cursor.getString(cursor.getColumnIndex("ext")));

                        b.setSpm(spm);
                        b.setDeviceOrientation(cursor.getInt(cursor.getColumnIndex("deviceOrientation")));
                        b.setDomain(cursor.getString(cursor.getColumnIndex("domain")));
                        b.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                        b.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));

                        b.setPage(cursor.getString(cursor.getColumnIndex("page")));
                        b.setQueryParameters(cursor.getString(cursor.getColumnIndex("queryParameters")));
                        b.setReferrerPageId(cursor.getString(cursor.getColumnIndex("referrerPageId")));

                        b.setUserAgent(cursor.getString(cursor.getColumnIndex("userAgent")));

                        b.setEventType(eventType);

                        event = b;
                    } else if (EventTypeEnum.SESSION.code.equals(eventType)) {
                        TrackSessionBean b = new TrackSessionBean();
                        b.setSessionId(sessionId);
                        b.setSpm(spm);
                        b.setTime(time);
                        b.setUserId(userId);

                        b.setPlatform("Android");

                        b.setDomain(cursor.getString(cursor.getColumnIndex("domain")));
                        b.setOs(cursor.getString(cursor.getColumnIndex("os")));
                        b.setOsVersion(cursor.getString(cursor.getColumnIndex("osVersion")));
                        b.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
                        b.setScreenHeight(cursor.getInt(cursor.getColumnIndex("screenHeight")));
                        b.setScreenWidth(cursor.getInt(cursor.getColumnIndex("screenWidth")));
                        b.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
                        b.setDeviceBrand(cursor.getString(cursor.getColumnIndex("deviceBrand")));
                        b.setDeviceModel(cursor.getString(cursor.getColumnIndex("deviceModel")));
                        b.setDeviceOrientation(cursor.getInt(cursor.getColumnIndex("deviceOrientation")));

                        b.setUserAgent(cursor.getString(cursor.getColumnIndex("userAgent")));
                        b.setClientVersion(cursor.getString(cursor.getColumnIndex("clientVersion")));
                        b.setImei(cursor.getString(cursor.getColumnIndex("imei")));
                        b.setIdfa(cursor.getString(cursor.getColumnIndex("idfa")));
                        b.setAndroidId(cursor.getString(cursor.getColumnIndex("androidId")));

                        b.setIp(ip);
                        b.setWifi(wifi);
                        b.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                        b.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));

                        b.setEventType(eventType);

                        event = b;
                    } else if (TextUtils.equals(EventTypeEnum.SAB.code, eventType)) {

                        TrackABSessionEventBean b = new TrackABSessionEventBean();

                        b.setSessionId(sessionId);

                        b.setEventType(eventType);
                        b.setUserId(userId);

                        b.setAb(cursor.getString(cursor.getColumnIndex("ext_txt_0")));

                        event = b;
                    } else if (!TextUtils.isEmpty(eventType)) {
                        TrackClickEventBean b = new TrackClickEventBean();

                        b.setBizId(bizId);
                        b.setBizType(bizType);
                        b.setIp(ip);
                        b.setTime(time);
                        b.setWifi(wifi);
                        b.setUserId(userId);
                        b.setPageId(pageId);
                        b.setReferrerEventId(referrerEventId);
                        b.setSessionId(sessionId);
                        b.setExt(cursor.getString(cursor.getColumnIndex("ext")));
                        b.setIndex(cursor.getString(cursor.getColumnIndex("_index")));
                        b.setSpm(spm);
                        b.setEventId(cursor.getString(cursor.getColumnIndex("eventId")));
                        b.setEventType(eventType);

                        event = b;
                    }


                    // Rows with a null or empty eventType produce no bean and are skipped.
                    if (event != null)
                        events.add(event);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("max_id", "1-catch=" + e.getMessage());
        } finally {
            Log.d("max_id", "1-finally=");
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }

        return events;
    }


    /**
     * 获取上次发送最大的ID
     *
     * @return
     */
    public int getMaxRecordId() {
        // Returns the largest id from the last query, or -1 when no query has run or it read no
        // rows.
        Vector<Integer> ids = getRecordIds();

        int maxId = -1;
        if (ids != null && ids.size() > 0) {
            maxId = Collections.max(ids);
        }

        return maxId;
    }

    /**
     * 删除上次发送的数据
     *
     * @param id
     */
    public boolean deleteTrackDataUpTo(int id) {
        Log.d("deleteTrackData", "_id=" + id);

        // An id of 0 or below deletes nothing and returns false, so passing -1 from getMaxRecordId
        // is harmless. Rows inserted after the query normally have larger _id values and are kept.
        if (id > 0) {
            // id is an int, so the SQL text contains only digits.
            String sql = "delete from events where _id<=" + id;
            database.execSQL(sql);
            return true;
        } else
            return false;
    }

    /**
     * 页面显示时重置曝光状态
     */
    public static void resetExposure(String aExposureKey) {
        // An unknown key does nothing. RecyclerView listeners are reset, and the two other
        // listener types are refreshed.
        Logger2.log("ActivityAndFragmentStatistics", "onResumeResetExposure……");
        List<Object> list = exposureListeners.get(aExposureKey);
        if (list != null) {
            for (Object obj : list) {
                if (obj instanceof ExposureListenerForRecycleview) {
                    ((ExposureListenerForRecycleview) obj).resetExposure();
                } else if (obj instanceof ScreenExposureTracker) {
                    ((ScreenExposureTracker) obj).refreshExposure();
                } else if (obj instanceof ScreenExposureWatcher) {
                    ((ScreenExposureWatcher) obj).refreshExposure();
                }
            }
        }
    }

    /********************************************************
     * private method
     **************************************************************************/

    /**
     * 事件入队列
     *
     * @param bean
     */
    private static synchronized void enqueueTrackBean(TrackBaseBean bean) {
        // Locks the class, the same lock pollPendingBeans uses, so no add can land in a vector
        // that has just been swapped out.
        pendingTrackBeans.add(bean);
    }

    /**
     * 队列元素出栈
     * contains 和 poll的非线程安全
     *
     * @return
     */
    public static synchronized List<TrackBaseBean> pollPendingBeans() {
        // Hands the filled vector to the caller and installs a new one, so the caller owns the
        // returned list while new events collect separately. An empty queue yields a new
        // ArrayList.
        List<TrackBaseBean> aBeans;
        if (pendingTrackBeans.size() > 0) {
            aBeans = pendingTrackBeans;
            pendingTrackBeans = new Vector<>();
        } else
            aBeans = new ArrayList<>();

        return aBeans;
    }


    /**
     * 插入数据到数据库
     *
     * @param events
     */
    public static void insertTrackEvents(List<TrackBaseBean> events) {
        // A null or empty list is a no-op. Each bean is committed separately, so one failed insert
        // does not undo the others.
        if (events == null || events.size() == 0)
            return;

        for (TrackBaseBean bean : events) {
            TrackDataManager.insertTrackEvent(bean);
        }
    }


    /**
     * view是否已经曝光
     *
     * @param view
     * @return
     */
    public static boolean isViewExposed(View view) {
        // Screen size comes from DensityUtils fields. The view counts only if its window y is
        // above 0 and at least 70% of both its height and width are visible. Integer division
        // applies: a 95 px tall view needs 95*7/10 = 66 px.
        int screenWidth = DensityUtils.screenWidth;
        int screenHeight = DensityUtils.screenHeight;

        //slide 是否滑入屏幕
        if (view != null) {
            int location[] = new int[2];
            view.getLocationInWindow(location);
            if (location[1] > 0) {  // getLeft, getTop等获取不到窗口的偏移量，所以只能用getLocationInWindow方法获取view的坐标
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);

                int vHeight = view.getHeight();
                int vWidth = view.getWidth();

                // The empty branches mean "not exposed" and fall through to the final false.
                if ((rect.top <= 0 && rect.bottom <= 0) || rect.top > screenHeight || vHeight <= 0 || (rect.bottom - rect.top) < (vHeight * 7 / 10)) {    //y
                    ;
                } else if ((rect.left <= 0 && rect.right <= 0) || rect.left > screenWidth || vWidth <= 0 || (rect.right - rect.left) < (vWidth * 7 / 10)) { //x
                    ;
                } else {
                    //划入可视窗口
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 获取曝光级别
     *
     * @param view
     * @return 1：完全曝光； 2：部分曝光；0：没有曝光
     */
    public static int getExposureLevel(View view) {
        // Level 1 needs at least 70% on both axes. Level 2 needs both axes between 20% and 70%. A
        // mixed case returns 0: for example, a 100x200 view showing 100x100 fails level 1 on
        // height and level 2 on width.
        int screenWidth = DensityUtils.screenWidth;
        int screenHeight = DensityUtils.screenHeight;

        //slide 是否滑入屏幕
        if (view != null) {
            int location[] = new int[2];
            view.getLocationInWindow(location);
            if (location[1] > 0) {  // getLeft, getTop等获取不到窗口的偏移量，所以只能用getLocationInWindow方法获取view的坐标
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);

                int vHeight = view.getHeight();
                int vWidth = view.getWidth();
                boolean yInScreen = (rect.top > 0 || rect.bottom > 0) && rect.top <= screenHeight && vHeight > 0;
                boolean xInScreen = (rect.left > 0 || rect.right > 0) && rect.left <= screenWidth && vWidth > 0;
                int visibleHeight = rect.bottom - rect.top;
                int visibleWidth = rect.right - rect.left;

                if (yInScreen && visibleHeight >= vHeight * 7 / 10 && xInScreen && visibleWidth >= vWidth * 7 / 10) {
                    //完全曝光
                    return 1;
                }
                if (yInScreen && visibleHeight < vHeight * 7 / 10 && visibleHeight >= vHeight * 2 / 10
                        && xInScreen && visibleWidth < vWidth * 7 / 10 && visibleWidth >= vWidth * 2 / 10) {
                    //部分曝光
                    return 2;
                }
            }
        }

        return 0;
    }

    /**
     * 获取H5打点信息
     *
     * @return
     */
    public static String getWebViewInfoJson(WebView aWebView, String spm) {
        // clientVersion comes from ApiUrls.apiKey and parentPageId is the spm argument. Geometry
        // fields are filled only for a non-null WebView.
        WebViewInfoMo mo = new WebViewInfoMo();
        mo.clientVersion = ApiUrls.apiKey;
        mo.sessionId = getSessionId();
        mo.parentPageId = spm;

        if (aWebView != null) {
            int location[] = new int[2];
            aWebView.getLocationInWindow(location);

            mo.x = location[0];
            mo.y = location[1];
            mo.width = aWebView.getWidth();
            mo.height = aWebView.getHeight();
            // Counts as full screen within 50 px of the screen width and 150 px of its height. For
            // example, on a 1080x1920 screen, a 1040x1800 WebView qualifies because 1040 >= 1030
            // and 1800 >= 1770.
            mo.isFullScreen = (aWebView.getWidth() >= (DensityUtils.screenWidth - 50)) && (aWebView.getHeight() >= (DensityUtils.screenHeight - 150));
        }

        return GsonUtils.toJson(mo);
    }


    /********************************************************
     * variables
     **************************************************************************/
    private static HashMap<String, List<Object>> exposureListeners = new HashMap<>();   //曝光监听器

}
