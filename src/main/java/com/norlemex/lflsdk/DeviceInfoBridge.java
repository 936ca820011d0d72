/*
 * Answers device, battery, network, identity and screen queries from WebView JavaScript, and
 * handles a few page actions. Every getter ignores its msg argument and returns a String built at
 * call time, except statusBarHeight, which returns an int; nothing is cached. Many getters
 * dereference the weakly held activity directly, so they need it to be alive. isDebug, isEmulator
 * and isRooted answer "1"/"0", while isScreenOn and isUnlock answer "true"/"false".
 * closeCurActivity is the one method that uses the EventListener.
 */
package com.norlemex.lflsdk;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.os.PowerManager;
import android.view.Window;
import android.webkit.JavascriptInterface;

import com.norlemex.lflsdk.listener.EventListener;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class DeviceInfoBridge {

    /**
     * Receives onPageClose from closeCurActivity. When it is null, closing does nothing.
     */
    public EventListener eventListener;
    /**
     * Weak so the bridge never keeps the activity alive. Methods that call the activity directly
     * throw NullPointerException after it is collected.
     */
    public final WeakReference<Activity> activityRef;

    // Constructor
    public DeviceInfoBridge(Activity activity, EventListener eventListener) {
        this.activityRef = new WeakReference<>(activity);
        this.eventListener = eventListener;
    }

    @JavascriptInterface
    public String androidId(Object msg) {
        Activity activity = activityRef.get();
        return AdUtils.getAndroidId(activity);
    }

    @JavascriptInterface
    public String androidVersion(Object msg) {
        Activity activity = activityRef.get();
        return AdUtils.getAppVersionName(activity);
    }

    @JavascriptInterface
    public String angle(Object msg) {
        // Always null to JavaScript. idfv, isXposed, manufacturer, reffer, usbState, userAgent and
        // userId do the same, while cid, idfa and lac always return an empty string.
        return null;
    }

    @JavascriptInterface
    public String appVersion(Object msg) {
        Activity activity = activityRef.get();
        return AdUtils.getAppVersionName(activity);
    }

    @JavascriptInterface
    public String battery(Object msg) {
        Activity activity = activityRef.get();
        int battery = DeviceUtils.getBatteryLevel(activity);
        return String.valueOf(battery);
    }

    @JavascriptInterface
    public String batteryHealthState(Object msg) {
        Activity activity = activityRef.get();
        // A null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without
        // registering anything, so nothing needs unregistering. Several battery getters below
        // repeat this step.
        Intent batteryStatus = activity.registerReceiver(
                null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // 0 stands for no data here, since the BatteryManager health constants start at 1.
        int health = 0;
        if (batteryStatus != null) {
            health = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        }
        return String.valueOf(health);
    }

    @JavascriptInterface
    public String batteryScale(Object msg) {
        Activity activity = activityRef.get();
        Intent batteryStatus = activity.registerReceiver(
                null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_SCALE is the maximum of the battery level range. It stays 0 when the sticky intent
        // is missing.
        int scale = 0;
        if (batteryStatus != null) {
            scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        }
        return String.valueOf(scale);
    }

    @JavascriptInterface
    public String batteryState(Object msg) {
        Activity activity = activityRef.get();
        int state = DeviceUtils.getBatteryStatus(activity);
        return String.valueOf(state);
    }

    @JavascriptInterface
    public String batterySurplusCapacity(Object msg) {
        Activity activity = activityRef.get();

        // Same value as battery(), since both come from DeviceUtils.getBatteryLevel.
        int surplusCapacity = DeviceUtils.getBatteryLevel(activity);
        return String.valueOf(surplusCapacity);
    }

    @JavascriptInterface
    public String batteryTechnology(Object msg) {
        Activity activity = activityRef.get();
        Intent batteryStatus = activity.registerReceiver(
                null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        String technology = "";
        if (batteryStatus != null) {
            // getStringExtra can return null, and String.valueOf then yields the text "null"
            // rather than an empty string.
            technology = batteryStatus.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        }
        return String.valueOf(technology);
    }

    @JavascriptInterface
    public String batteryTemperature(Object msg) {
        Activity activity = activityRef.get();
        Intent batteryStatus = activity.registerReceiver(
                null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int temperature = 0;
        if (batteryStatus != null) {
            // Reported in tenths of a degree Celsius, e.g. 312 means 31.2 °C.
            temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        }
        return String.valueOf(temperature);
    }

    @JavascriptInterface
    public String batteryVoltage(Object msg) {
        Activity activity = activityRef.get();
        Intent batteryStatus = activity.registerReceiver(
                null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int batteryVoltage = 0;
        if (batteryStatus != null) {
            // Reported in millivolts, e.g. 4200 means 4.2 V.
            batteryVoltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        }
        return String.valueOf(batteryVoltage);
    }

    @JavascriptInterface
    public String board(Object msg) {
        return Build.BOARD;
    }

    @JavascriptInterface
    public String brand(Object msg) {
        return Build.BRAND;
    }

    @JavascriptInterface
    public String bssid(Object msg) {
        Activity activity = activityRef.get();
        return AdUtils.getBssid(activity);
    }

    @JavascriptInterface
    public String buildId(Object msg) {
        return Build.ID;
    }

    @JavascriptInterface
    public String chargeType(Object msg) {
        Activity activity = activityRef.get();
        return String.valueOf(DeviceUtils.getChargeType(activity));
    }

    @JavascriptInterface
    public String cid(Object msg) {
        return "";
    }

    @JavascriptInterface
    public String connectionType(Object msg) {
        Activity activity = activityRef.get();
        String connectionType;
        // Maps the numeric code from AdUtils to a label: 100 is WIFI, 101 is ETHERNET, 2 to 5 are
        // the cellular generations, and any other code is UNKNOWN.
        switch (AdUtils.getConnectionType(activity)) {
            case 100:
                connectionType = "WIFI";
                break;
            case 2:
                connectionType = "2G";
                break;
            case 3:
                connectionType = "3G";
                break;
            case 4:
                connectionType = "4G";
                break;
            case 5:
                connectionType = "5G";
                break;
            case 101:
                connectionType = "ETHERNET";
                break;
            default:
                connectionType = "UNKNOWN";
                break;
        }
        return connectionType;
    }

    @JavascriptInterface
    public String coordinateType(Object msg) {
        return "1";
    }

    @JavascriptInterface
    public void closeCurActivity(Object msg) {
        try {
            Activity activity = activityRef.get();
            // Without a listener or a live activity, the request is dropped silently. Otherwise
            // onPageClose runs on the main thread, where UI changes are allowed.
            if (eventListener != null && activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String threadName = Thread.currentThread().getName();
                        eventListener.onPageClose();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String cpuAbi(Object msg) {
        return DeviceUtils.getCpuAbi();
    }

    @JavascriptInterface
    public String deviceType(Object msg) {
        Activity activity = activityRef.get();
        // Tablets report "2", all other devices "1".
        return String.valueOf(DeviceUtils.isTablet(activity) ? "2" : "1");
    }

    @JavascriptInterface
    public String hardware(Object msg) {
        return Build.HARDWARE;
    }

    @JavascriptInterface
    public String iccid(Object msg) {
        Activity activity = activityRef.get();
        return DeviceUtils.getSimSerialNumber(activity);
    }

    @JavascriptInterface
    public String idfa(Object msg) {
        return "";
    }

    @JavascriptInterface
    public String idfv(Object msg) {
        return null;
    }

    @JavascriptInterface
    public String imei(Object msg) {
        Activity activity = activityRef.get();
        return AdUtils.getImei(activity);
    }

    @JavascriptInterface
    public String imsi(Object msg) {
        Activity activity = activityRef.get();
        return AdUtils.getImsi(activity);
    }

    @JavascriptInterface
    public String incremental(Object msg) {
        return Build.VERSION.INCREMENTAL;
    }

    @JavascriptInterface
    public String installPkg(Object msg) {
        Activity activity = activityRef.get();
        String packageName = null;
        try {
            // When the activity is gone, the NullPointerException is swallowed and null is
            // returned. packageName below returns an empty string in the same case.
            packageName = activity.getPackageName();
        } catch (Exception e) {
        }
        return packageName;
    }

    @JavascriptInterface
    public String ip(Object msg) {
        Activity activity = activityRef.get();
        return AdUtils.getIp(activity);
    }

    @JavascriptInterface
    public String isDebug(Object msg) {
        Activity activity = activityRef.get();
        // Counts as debug when the app is built debuggable or a debugger is attached at call time.
        // For example, a release build with an attached debugger still yields "1".
        boolean isDebug = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (!isDebug) {
            isDebug = Debug.isDebuggerConnected();
        }
        return String.valueOf(isDebug ? 1 : 0);
    }

    @JavascriptInterface
    public String isEmulator(Object msg) {
        Activity activity = activityRef.get();
        // Uses the shared detector instance with an empty callback, so only the returned boolean
        // is used.
        boolean isEmulator = EmulatorDetector.Holder.INSTANCE.check(activity, new EmulatorCallback() {
        });
        return String.valueOf(isEmulator ? 1 : 0);
    }

    @JavascriptInterface
    public String isProxy(Object msg) {
        Activity activity = activityRef.get();
        return String.valueOf(DeviceUtils.isProxyEnabled(activity));
    }

    @JavascriptInterface
    public String isRooted(Object msg) {
        return String.valueOf(DeviceUtils.isRooted() ? 1 : 0);
    }

    @JavascriptInterface
    public String isScreenOn(Object msg) {
        Activity activity = activityRef.get();
        boolean isScreenOn = false;
        try {
            // Any failure, including a missing activity, leaves the answer "false".
            PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                isScreenOn = powerManager.isScreenOn();
            }
        } catch (Exception e) {
        }
        return String.valueOf(isScreenOn);
    }

    @JavascriptInterface
    public String isUnlock(Object msg) {
        Activity activity = activityRef.get();
        boolean isUnlock = false;
        try {
            KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            if (km != null) {
                // Unlocked means the keyguard is not restricting input. A missing service or any
                // exception reports "false".
                isUnlock = !km.inKeyguardRestrictedInputMode();
            }
        } catch (Exception e) {
        }
        return String.valueOf(isUnlock);
    }

    @JavascriptInterface
    public String isXposed(Object msg) {
        return null;
    }

    @JavascriptInterface
    public String lac(Object msg) {
        return "";
    }

    @JavascriptInterface
    public String lat(Object msg) {
        Activity activity = activityRef.get();
        return AdUtils.getLat(activity);
    }

    @JavascriptInterface
    public String lng(Object msg) {
        Activity activity = activityRef.get();
        return AdUtils.getLng(activity);
    }

    @JavascriptInterface
    public String locale(Object msg) {
        // Country code of the default locale, e.g. "US" for en_US. It is empty when the locale has
        // no country.
        return Locale.getDefault().getCountry();
    }

    @JavascriptInterface
    public String language(Object msg) {
        String language = null;
        try {
            // Language code of the default locale, e.g. "en".
            language = Locale.getDefault().getLanguage();
        } catch (Exception e) {
        }
        return language;
    }

    @JavascriptInterface
    public String mac(Object msg) {
        Activity activity = activityRef.get();
        return AdUtils.getMac(activity);
    }

    @JavascriptInterface
    public String manufacturer(Object msg) {
        return null;
    }

    @JavascriptInterface
    public String mcc(Object msg) {
        Activity activity = activityRef.get();
        String mcc = "";
        try {
            // mcc, mnc and oaid are not read from the system but from the "spUtils" preference
            // store. Each returns an empty string when its key is absent or the read throws.
            PrefsStore instance = PrefsStore.get(activity, "spUtils");
            mcc = instance.preferences.getString("mcc", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mcc;
    }

    @JavascriptInterface
    public String mnc(Object msg) {
        Activity activity = activityRef.get();
        String mnc = "";
        try {
            PrefsStore instance = PrefsStore.get(activity, "spUtils");
            mnc = instance.preferences.getString("mnc", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mnc;
    }

    @JavascriptInterface
    public String mno(Object msg) {
        Activity activity = activityRef.get();
        return DeviceUtils.getOperatorCode(activity);
    }

    @JavascriptInterface
    public String model(Object msg) {
        return Build.MODEL;
    }

    @JavascriptInterface
    public String oaid(Object msg) {
        Activity activity = activityRef.get();
        String oaid = "";
        try {
            PrefsStore instance = PrefsStore.get(activity, "spUtils");
            oaid = instance.preferences.getString("oaid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oaid;
    }

    @JavascriptInterface
    public String operatorType(Object msg) {
        Activity activity = activityRef.get();
        String operator = "OTHER";
        // Classifies the operator by IMSI prefix. A null IMSI, or a prefix outside the listed
        // ones, gives "OTHER".
        String IMSI = AdUtils.getImsi(activity);
        if (IMSI != null) {
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                operator = "CTCC";
            } else if (IMSI.startsWith("46001")) {
                operator = "CMCC";
            } else if (IMSI.startsWith("46003")) {
                operator = "CUCC";
            }
        }
        return operator;
    }

    @JavascriptInterface
    public String osType(Object msg) {
        return "1";
    }

    @JavascriptInterface
    public String osVersion(Object msg) {
        return Build.VERSION.RELEASE;
    }

    @JavascriptInterface
    public String packageName(Object msg) {
        String packageName = "";
        try {
            Activity activity = activityRef.get();
            // A missing activity throws here, and the result stays an empty string.
            packageName = activity.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    @JavascriptInterface
    public String permissions(Object msg) {
        Activity activity = activityRef.get();
        return AdUtils.getPermissionsString((activity));
    }

    @JavascriptInterface
    public String pushVersion(Object msg) {
        return String.valueOf(1041);
    }

    @JavascriptInterface
    public String reffer(Object msg) {
        return null;
    }

    @JavascriptInterface
    public String screenBrightness(Object msg) {
        Activity activity = activityRef.get();
        return String.valueOf(AdUtils.getScreenBrightness(activity));
    }

    @JavascriptInterface
    public String screenDensity(Object msg) {
        Activity activity = activityRef.get();
        // densityDpi is the screen density in dots per inch, e.g. 480.
        int dpi = activity.getResources().getDisplayMetrics().densityDpi;
        return String.valueOf(dpi);
    }

    @JavascriptInterface
    public String screenHeight(Object msg) {
        Activity activity = activityRef.get();
        // Pixel size from the current display metrics, so height and width follow the current
        // orientation.
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        return String.valueOf(screenHeight);
    }

    @JavascriptInterface
    public String screenSize(Object msg) {
        Activity activity = activityRef.get();
        return DeviceUtils.getScreenSize(activity);
    }

    @JavascriptInterface
    public String screenType(Object msg) {
        Activity activity = activityRef.get();
        return String.valueOf(DeviceUtils.getOrientation(activity));
    }

    @JavascriptInterface
    public String screenWidth(Object msg) {
        Activity activity = activityRef.get();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        return String.valueOf(screenWidth);
    }

    @JavascriptInterface
    public String seriaIno(Object msg) {
        return Build.SERIAL;
    }

    @JavascriptInterface
    public void setWebHeight(Object msg) {
        // The cast needs msg to be an Integer; any other type throws ClassCastException.
        int height = (int) msg;
    }

    @JavascriptInterface
    public void setWebWidth(Object msg) {
        int width = (int) msg;
    }

    @JavascriptInterface
    public void setNavigationBarColor(Object msg) {
        try {
            // Expects a color string that Color.parseColor accepts, such as "#RRGGBB" or
            // "#AARRGGBB". An invalid string or a non-String msg throws, and the error is only
            // logged.
            String color = (String) msg;
            Activity activity = activityRef.get();
            Window window = activity.getWindow();
            AdUtils.setStatusBarStyle(window, Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public int statusBarHeight(Object msg) {
        int result = -1;
        Activity activity = activityRef.get();
        // Looks up the platform dimension named status_bar_height. When that resource does not
        // exist, -1 is returned.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @JavascriptInterface
    public String udid(Object msg) {
        Activity activity = activityRef.get();
        // Same value as imei().
        return AdUtils.getImei(activity);
    }

    @JavascriptInterface
    public String usbState(Object msg) {
        return null;
    }

    @JavascriptInterface
    public String userAgent(Object msg) {
        return null;
    }

    @JavascriptInterface
    public String userId(Object msg) {
        return null;
    }

    @JavascriptInterface
    public String uuid(Object msg) {
        Activity activity = activityRef.get();
        return AdUtils.getUuid(activity);
    }

    @JavascriptInterface
    public String vendor(Object msg) {
        return Build.MANUFACTURER;
    }
}
