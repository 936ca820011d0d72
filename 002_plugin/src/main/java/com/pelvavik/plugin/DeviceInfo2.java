/*
 * Gathers a snapshot of hardware, OS, network, telephony, battery, display and locale attributes
 * into static fields and renders them as one JSON string. fillDeviceInfo runs its probes in a
 * fixed order, taking several values from the cached getters below and from DeviceUtils, and
 * toJson later reads whatever the static fields hold at that moment. The getters for IMEI, IMSI,
 * IP, MAC, SSID, BSSID, Android ID, user agent and UUID each pair a static value with a checked
 * flag, so an empty or failed lookup is not retried while the flag stays set, and each result is
 * written to the preferences returned by PrefsCache. Because every field is static, all instances
 * and callers share one set of values, and a value stays until something overwrites it.
 */
package com.pelvavik.plugin;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

import com.pelvavik.plugin.checker.AppChecker;

/**
 * Every field is static, so all instances share one set of values; fillDeviceInfo and toJson are
 * instance methods but work only on that shared static state.
 */
public class DeviceInfo2 {

    /**
     * 请求唯一id
     */
    public static String requestId;

    /**
     * app包名
     */
    public static String pkgName;

    /**
     * 设备id(当前默认使用手机的imei号)
     */
    public static String deviceId;

    /**
     * 设备类型(1-phone,2-pad)
     */
    public static Integer deviceType;

    /**
     * 操作系统类型
     */
    public static String osType;

    /**
     * 操作系统版本
     */
    public static String osVersion;

    /**
     * mac地址
     */
    public static String mac;

    /**
     * wifi名称
     */
    public static String ssid;

    /**
     * wifi的MAC地址
     */
    public static String bssid;

    /**
     * Android ID(没有为空)
     */
    public static String androidId;

    /**
     * 操作系统api等级
     */
    public static String apiLevel;

    /**
     * 序列号
     */
    public static String serialno;

    /**
     * dpi
     */
    public static Integer dpi;

    /**
     * rom版本号
     */
    public static String romVersion;

    /**
     * sys_compiling_time
     */
    public static Long sysCompilingTime;

    /**
     * 厂商
     */
    public static String vendor;

    /**
     * 品牌
     */
    public static String brand;

    /**
     * 设备型号
     */
    public static String model;

    /**
     * 屏幕宽度
     */
    public static Integer screenWidth;

    /**
     * 屏幕高度
     */
    public static Integer screenHeight;

    /**
     * 屏幕密度
     */
    public static Double density;

    /**
     * 屏幕尺寸
     */
    public static Double screenSize;

    /**
     * ip地址
     */
    public static String ip;

    /**
     * ip_v6
     */
    public static String ipV6;

    /**
     * user agent
     */
    public static String ua;

    /**
     * connection_type
     */
    public static String connectionType;

    /**
     * operator_type
     */
    public static String operatorType;

    /**
     * imsi
     */
    public static String imsi;

    /**
     * mcc
     */
    public static String mcc;

    /**
     * mnc
     */
    public static String mnc;

    /**
     * cid and lac are filled by fillDeviceInfo from the cached LocationInfo only while they are
     * empty, so the first non-empty value stays for the rest of the process.
     */
    public static String cid;

    public static String lac;

    /**
     * mno
     */
    public static String mno;

    /**
     * 坐标类型
     */
    public static Integer coordinateType;

    /**
     * 经度
     */
    public static Double lng;

    /**
     * 纬度
     */
    public static Double lat;

    /**
     * location_accur
     */
    public static Double locationAccuracy;

    /**
     * coord_time
     */
    public static Long coordTime;

    /**
     * idfa
     */
    public static String idfa;

    /**
     * idfv
     */
    public static String idfv;

    /**
     * openudid
     */
    public static String openudid;

    /**
     * ppi
     */
    public static Integer ppi;

    /**
     * country
     */
    public static String country;

    /**
     * timezone
     */
    public static String timezone;

    /**
     * sys_update_time
     */
    public static String sysUpdateTime;

    /**
     * sys_boot_time
     */
    public static String sysBootTime;

    /**
     * bid
     */
    public static String bid;

    /**
     * sys_name，系统名
     */
    public static String sysName;

    /**
     * 磁盘大小
     */
    public static Integer sysDiskSize;

    /**
     * 内存大小
     */
    public static Integer sysMemorySize;

    /**
     * cpu数量
     */
    public static Integer sysCpuNum;

    /**
     * cpu频率
     */
    public static Double sysCpuFreq;

    /**
     * 系统广告追踪策略
     */
    public static Integer sysIdfaPolicy;

    /**
     * 角度
     */
    public static String angle;

    /**
     * 设备硬件
     */
    public static String hardware;

    /**
     * 电量
     */
    public static Integer battery;

    /**
     * 是否root设备(0-否,1-是)
     */
    public static Integer rooted;

    /**
     * 是否设置代理(0-否,1-是)
     */
    public static Integer proxy;

    /**
     * 是否debug模式(0-否,1-是)
     */
    public static Integer debug;

    /**
     * 是否模拟器(0-否,1-是)
     */
    public static Integer emulator;

    /**
     * 充电接入状态
     */
    public static Integer usbState;

    /**
     * 电池充放电状态
     */
    public static Integer batteryState;

    /**
     * 电池健康状态
     */
    public static Integer batteryHealthState;

    /**
     * 电池容量
     */
    public static Integer batterySurplusCapacity;

    /**
     * 电池温度
     */
    public static Integer batteryTemperature;

    /**
     * 电池工作模式
     */
    public static String batteryTechnology;

    /**
     * 是否漫游(0-否,1-是)
     */
    public static Integer networkRoaming;

    /**
     * 是否支持相机(0-否,1-是)
     */
    public static Integer cameraSupport;

    /**
     * NFC支持(0-否,1-是)
     */
    public static Integer nfcSupport;

    /**
     * The fields below are written by fillDeviceInfo and serialized by toJson under camelCase
     * keys, unlike the snake_case keys used for most fields above.
     */
    public static String cpuAbi;
    public static String cpuSerial;
    public static String cpuHardware;
    public static String cpuProcessor;
    public static String cpuMaxFreq;
    public static String cpuCoresNumber;
    public static String radioVersion;
    public static String romProduct;
    public static String linuxVersion;
    public static String attitudeSensor;
    public static String accelerometer;
    public static String magneticSensor;
    public static String light;
    public static String otherSensor;
    public static String refreshRate;
    public static String localTime;
    public static String timeZoneId;
    public static String mobileBootTime;
    public static String mobileElapsedRealtime;
    public static String mobileUptimeMillis;
    public static String frequency;
    public static String wifiList;
    public static String language;
    public static String volumeSystem;
    public static String volumeRing;
    public static String volumeAlarms;
    public static String volumeMusic;
    public static String volumeNotifications;
    public static String connectedDeviceMac;
    /**
     * 1 only when the BLUETOOTH permission is granted, a default adapter exists and it is enabled;
     * otherwise 0.
     */
    public static Integer bluetoothIsOpen;
    public static String bluetoothDeviceName;
    public static String iccId;
    public static String voiceMailNumber;
    /**
     * Set from the external storage total size in MB, computed from block size times block count
     * in fillDeviceInfo.
     */
    public static String totalMemory;
    /**
     * Set from the external storage free space in MB, computed from block size times available
     * blocks in fillDeviceInfo.
     */
    public static String availableMemory;

    /**
     * uuid
     */
    public static String uuid;

    /**
     * 采集设备信息并写入各静态字段
     */
    public void fillDeviceInfo(Context context) {
        // A single outer try wraps every step, so an uncaught exception in any step skips all
        // later steps and leaves their fields with whatever they held before; the inner try blocks
        // let their own step fall back to a default and carry on.
        try {
            pkgName = context.getPackageName();
            // getSsid, getImsi, getMcc and getMnc store their result in the same static field they
            // return, so these assignments write back a value the getter has already set.
            ssid = getSsid(context);
            imsi = getImsi(context);
            mcc = getMcc(context);
            mnc = getMnc(context);
            // getLocation returns the same cached LocationInfo on the null check and on the read,
            // so both see one object; the field is only replaced while it is still empty.
            lac = TextUtils.isEmpty(lac) && getLocation(context) != null ? String.valueOf(getLocation(context).lac) : lac;
            cid = TextUtils.isEmpty(cid) && getLocation(context) != null ? String.valueOf(getLocation(context).cid) : cid;
            // mno and operatorType further down both come from DeviceUtils.getOperators, so they
            // always hold the same value.
            mno = DeviceUtils.getOperators(context);
            // getISO3Country gives the three-letter country code of the default locale, for
            // example USA rather than US.
            country = java.util.Locale.getDefault().getISO3Country();
            timezone = TimeZone.getDefault().getID();
            // battery and batterySurplusCapacity both hold DeviceUtils.getBatteryLevel, read by
            // two separate calls.
            battery = Integer.valueOf(DeviceUtils.getBatteryLevel(context));
            batterySurplusCapacity = Integer.valueOf(DeviceUtils.getBatteryLevel(context));
            batteryTemperature = Integer.valueOf(DeviceUtils.getBatteryTemperature(context));

            // Registering a null receiver for ACTION_BATTERY_CHANGED registers nothing and only
            // returns the current sticky battery intent, or null when there is none; the same
            // query is repeated below for the plug, status and health extras.
            Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryStatus != null) {
                batteryTechnology = batteryStatus.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            } else {
                batteryTechnology = "";
            }

            romVersion = Build.DISPLAY;//直接获取rom_version信息
            // rooted and debug are 0/1 flags; debug is 1 when the app's flags mark it debuggable
            // or a debugger is attached at this moment.
            rooted = isRooted() ? 1 : 0;
            debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 || Debug.isDebuggerConnected() ? 1 : 0;
            // emulator is 1 when the AppChecker check, called with a fresh InfoCallback, returns
            // true, and 0 otherwise.
            emulator = AppChecker.checker.check(context, new InfoCallback()) ? 1 : 0;
            try {
                String host;
                int port;
                // From API 14 the proxy comes from the http.proxyHost and http.proxyPort system
                // properties, with a missing port read as -1. Example: host null and port property
                // null give port -1, so proxy is 0. A non-numeric port makes parseInt throw, which
                // the catch also turns into 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    host = System.getProperty("http.proxyHost");
                    String portStr = System.getProperty("http.proxyPort");
                    port = Integer.parseInt((portStr != null ? portStr : "-1"));
                } else {
                    host = android.net.Proxy.getHost(context);
                    port = android.net.Proxy.getPort(context);
                }
                proxy = TextUtils.isEmpty(host) || port == -1 ? 0 : 1;
            } catch (Exception e) {
                e.printStackTrace();
                proxy = 0;
            }
            Intent extraIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            usbState = extraIntent != null ? extraIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) : 0;
            batteryState = extraIntent != null ? extraIntent.getIntExtra(BatteryManager.EXTRA_STATUS, 0) : 0;
            final Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            batteryHealthState = intent != null ? intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0) : 0;
            operatorType = DeviceUtils.getOperators(context);
            // angle encodes orientation as 1 for portrait, 2 for landscape, and 0 for any other
            // value or when reading the configuration throws.
            int orientation = 0;
            try {
                int rawOrientation = context.getResources().getConfiguration().orientation;
                if (rawOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    orientation = 2;
                } else if (rawOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    orientation = 1;
                }
            } catch (Exception e) {
            }

            Integer integer = orientation;
            angle = String.valueOf(integer);
            osType = "ANDROID";
            osVersion = Build.VERSION.RELEASE;
            // ppi and dpi below both take densityDpi, the density bucket Android assigns to the
            // screen.
            ppi = context.getResources().getDisplayMetrics().densityDpi;
            radioVersion = Build.getRadioVersion();
            // refreshRate is only set when DeviceUtils reports a current Activity; without one it
            // keeps its previous value, which starts as null.
            Activity activity = DeviceUtils.getCurrentActivity();
            if (activity != null) {
                refreshRate = String.valueOf(activity.getWindowManager().getDefaultDisplay().getRefreshRate());
            }

            requestId = "";

            romProduct = Build.PRODUCT;
            sysCompilingTime = Build.TIME;
            android.util.DisplayMetrics screenMetrics = context.getResources().getDisplayMetrics();
            // Diagonal in inches from pixels over dots-per-inch on each axis. Example: 1080 px /
            // 400 xdpi = 2.7 and 1920 px / 400 ydpi = 4.8, so sqrt(7.29 + 23.04) ≈ 5.51.
            screenSize = Math.sqrt(Math.pow(screenMetrics.widthPixels / screenMetrics.xdpi, 2) + Math.pow(screenMetrics.heightPixels / screenMetrics.ydpi, 2));
            serialno = Build.SERIAL;
            timeZoneId = TimeZone.getDefault().getID();
            // Total external storage in MB: block size times block count, then integer division by
            // 1024*1024. Example: 4096-byte blocks × 1,000,000 blocks = 4,096,000,000 bytes,
            // giving 3906. If StatFs throws, the value stays an empty string.
            String diskSize = "";
            try {
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getBlockCount();
                diskSize = String.valueOf(blockSize * availableBlocks / (1024 * 1024));
            } catch (Exception e) {
                e.printStackTrace();
            }
            totalMemory = diskSize;
            ua = getUserAgent(context);
            vendor = Build.MANUFACTURER;

            // The local voiceMailNumber shadows the static field of the same name, which is why
            // the assignment below is qualified with DeviceInfo2; availableMemory, cpuAbi,
            // cpuSerial and iccId follow the same pattern.
            String voiceMailNumber = "";
            try {
                if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // DeviceUtils.telephonyManager is a shared handle created lazily; each user in
                    // this class creates it only when it is still null, so the first caller fixes
                    // the instance.
                    if (DeviceUtils.telephonyManager == null) {
                        DeviceUtils.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    }
                    voiceMailNumber = DeviceUtils.telephonyManager.getVoiceMailNumber();
                }
            } catch (Exception e) {

            }
            DeviceInfo2.voiceMailNumber = voiceMailNumber;
            // Each volume is the current index of that audio stream as a string; AudioManager is
            // fetched again for every stream.
            DeviceInfo2.volumeAlarms = String.valueOf(((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_ALARM));
            DeviceInfo2.volumeMusic = String.valueOf(((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
            DeviceInfo2.volumeNotifications = String.valueOf(((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_NOTIFICATION));
            DeviceInfo2.volumeRing = String.valueOf(((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_RING));
            DeviceInfo2.volumeSystem = String.valueOf(((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_SYSTEM));
            DeviceInfo2.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            DeviceInfo2.wifiList = DeviceUtils.getWifiList(context);
            DeviceInfo2.androidId = getAndroidId(context);
            DeviceInfo2.apiLevel = String.valueOf(Build.VERSION.SDK_INT);
            // Same computation as the total size but with free blocks. Example: 4096-byte blocks ×
            // 250,000 free blocks = 1,024,000,000 bytes, giving 976. It stays an empty string if
            // StatFs throws.
            String availableMemory = "";
            try {
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                availableMemory = String.valueOf(blockSize * availableBlocks / (1024 * 1024));
            } catch (Exception e) {
                e.printStackTrace();
            }
            DeviceInfo2.availableMemory = availableMemory;
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Both Bluetooth fields need the BLUETOOTH permission and a default adapter; otherwise
            // the name is an empty string and the open flag is 0.
            DeviceInfo2.bluetoothDeviceName = DeviceUtils.hasPermission(context, Manifest.permission.BLUETOOTH) && bluetoothAdapter != null ? bluetoothAdapter.getName() : "";
            DeviceInfo2.bluetoothIsOpen = DeviceUtils.hasPermission(context, Manifest.permission.BLUETOOTH) && bluetoothAdapter != null ? bluetoothAdapter.isEnabled() ? 1 : 0 : 0;
            brand = Build.BRAND;
            bssid = getBssid(context);
            // getMac returns the static mac field after filling it, so connectedDeviceMac ends up
            // equal to mac.
            connectedDeviceMac = getMac(context);
            DeviceInfo2.connectionType = DeviceUtils.getConnectionType(context);
            // coordinateType is fixed at 1 on every run.
            DeviceInfo2.coordinateType = 1;

            // From API 21 every supported ABI is appended with a comma after it, so [arm64-v8a,
            // armeabi-v7a] becomes "arm64-v8a,armeabi-v7a," with a trailing comma. Older releases,
            // or an empty or null list, fall back to the single Build.CPU_ABI. On an exception the
            // value stays an empty string.
            String cpuAbi = "";
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    StringBuilder sb1 = new StringBuilder();
                    String[] abis = Build.SUPPORTED_ABIS;
                    if (abis != null && abis.length > 0) {
                        for (String abi : abis) {
                            sb1.append(abi).append(",");
                        }
                        cpuAbi = sb1.toString();
                    } else {
                        cpuAbi = Build.CPU_ABI;
                    }
                } else {
                    cpuAbi = Build.CPU_ABI;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            DeviceInfo2.cpuAbi = cpuAbi;


            // Core count is the runtime's available processor count from API 17 on, and 0 below
            // it.
            DeviceInfo2.cpuCoresNumber = String.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? Runtime.getRuntime().availableProcessors() : 0);
            DeviceInfo2.cpuHardware = DeviceUtils.getCpuInfo("Hardware");
            DeviceInfo2.cpuMaxFreq = DeviceUtils.getCpuMaxFreq();
            DeviceInfo2.cpuProcessor = DeviceUtils.getCpuInfo("Processor");
            // Scans /proc/cpuinfo through a cat process for the first line containing Serial and
            // keeps the trimmed text after its first colon, so "Serial : 12345" gives "12345". The
            // value stays "default" when no such line exists and becomes "exception" when starting
            // the process or reading fails. The finally block closes the reader and destroys the
            // process on every path.
            String cpuSerial = "default";
            Process process = null;
            LineNumberReader line = null;
            try {
                process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
                InputStream outs = process.getInputStream();
                InputStreamReader ins = new InputStreamReader(outs);
                line = new LineNumberReader(ins);
                String lines = "";
                while ((lines = line.readLine()) != null) {
                    int position = lines.indexOf("Serial");
                    if (position > -1) {
                        lines = lines.substring(lines.indexOf(":") + 1, lines.length()).trim();
                        cpuSerial = lines;
                        break;
                    }
                }
            } catch (Exception e) {
                cpuSerial = "exception";
            } finally {
                if (line != null) {
                    try {
                        line.close();
                    } catch (java.io.IOException e) {
                    }
                }
                if (process != null) {
                    process.destroy();
                }
            }
            DeviceInfo2.cpuSerial = cpuSerial;

            DeviceInfo2.density = (double) context.getResources().getDisplayMetrics().density;
            DeviceInfo2.deviceId = getImei(context);
            // deviceType is 2 when the screen size class is large or bigger and 1 for small,
            // normal or undefined.
            DeviceInfo2.deviceType = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
            DeviceInfo2.dpi = context.getResources().getDisplayMetrics().densityDpi;

            // Current scaling frequency of cpu0 as the kernel file reports it, trimmed; it stays
            // "N/A" when the file is missing, unreadable or empty, and the reader is closed in
            // every case.
            String freq = "N/A";
            java.io.BufferedReader br = null;
            try {
                java.io.FileReader fr = new java.io.FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
                br = new java.io.BufferedReader(fr);
                String raw = br.readLine();
                if (raw != null) {
                    freq = raw.trim();
                }
            } catch (java.io.FileNotFoundException e) {
                e.printStackTrace();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (java.io.IOException e) {
                    }
                }
            }
            DeviceInfo2.frequency = freq;
            DeviceInfo2.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            // iccId needs READ_PHONE_STATE; without it, or when the call throws, it stays an empty
            // string.
            String iccId = "";
            try {
                if (DeviceUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    if (DeviceUtils.telephonyManager == null) {
                        DeviceUtils.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    }
                    iccId = DeviceUtils.telephonyManager.getSimSerialNumber();
                }
            } catch (Exception e) {

            }
            DeviceInfo2.iccId = iccId;
            // idfa and idfv are set to null, so toJson leaves their keys out of the output.
            idfa = null;
            idfv = null;
            DeviceInfo2.ip = getIp(context);
            DeviceInfo2.ipV6 = "";
            String autoSync = String.valueOf(DeviceUtils.getAutoSync(context.getContentResolver()));
            // The roaming check is not in its own try, so any exception here is caught only by the
            // outer try and every later step is skipped.
            if (DeviceUtils.telephonyManager == null) {
                DeviceUtils.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            }
            DeviceInfo2.networkRoaming = DeviceUtils.telephonyManager.isNetworkRoaming() ? 1 : 0;

            DeviceInfo2.cameraSupport = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) ? 1 : 0;
            DeviceInfo2.nfcSupport = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC) ? 1 : 0;

            String lang = null;
            try {
                lang = java.util.Locale.getDefault().getLanguage();
            } catch (Exception e) {
            }
            DeviceInfo2.language = lang;
            DeviceInfo2.linuxVersion = System.getProperty("os.version");
            // lng and lat are written only when DeviceUtils returns a non-null value, so otherwise
            // they keep their previous value; each getter is called twice, once for the check and
            // once for the value.
            if (DeviceUtils.getLongitude(context) != null) {
                DeviceInfo2.lng = Double.valueOf(DeviceUtils.getLongitude(context));
            }
            if (DeviceUtils.getLatitude(context) != null) {
                DeviceInfo2.lat = Double.valueOf(DeviceUtils.getLatitude(context));
            }
            String dateTime = "yyyy-MM-dd HH:mm:ss";
            java.text.SimpleDateFormat sdf = new SimpleDateFormat(dateTime);
            DeviceInfo2.localTime = sdf.format(new Date());
            // Boot time is now minus time since boot, cut down to a multiple of 10 ms by the
            // integer /10*10; for example 1,234,567 − 4,000 = 1,230,567 becomes 1,230,560.
            // SimpleDateFormat formats it in the default time zone.
            DeviceInfo2.mobileBootTime = sdf.format(new Date((System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 10 * 10));
            DeviceInfo2.mobileElapsedRealtime = String.valueOf(SystemClock.elapsedRealtime());
            mobileUptimeMillis = String.valueOf(SystemClock.uptimeMillis());

            // openudid repeats the deviceId from getImei, so the two match once getImei has filled
            // it.
            DeviceInfo2.openudid = getImei(context);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否已检测imei
     */
    public static boolean imeiCheckedFlag;

    /**
     * mac地址是否已检测
     */
    public static boolean macCheckedFlag;

    /**
     * 是否已检测ip
     */
    public static boolean ipCheckedFlag;

    /**
     * imsi是否已检测
     */
    public static boolean imsiCheckedFlag;

    /**
     * 手机地理位置
     */
    public static LocationInfo locationInfo;

    /**
     * 手机地理位置是否已检测
     */
    public static boolean locationCheckedFlag;

    /**
     * wifi名称是否已检测
     */
    public static boolean ssidCheckedFlag;

    /**
     * wifi的mac地址是否已检测
     */
    public static boolean bssidCheckedFlag;

    /**
     * android id是否已检测
     */
    public static boolean androidIdCheckedFlag;

    /**
     * user agent是否已检测
     */
    public static boolean uaCheckedFlag;

    /**
     * uuid是否已检测
     */
    public static boolean uuidCheckedFlag;

    /**
     * Returns true when the ro.secure system property, read by reflection on
     * android.os.SystemProperties, is exactly "0". Otherwise, including when the property cannot
     * be read, it returns true only if one of the listed su paths exists, and false if none do.
     */
    public boolean isRooted() {
        boolean result = false;
        String secureProp = null;
        try {
            Object invoked = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, "ro.secure");
            if (invoked != null) {
                secureProp = (String) invoked;
            } else {
                secureProp = null;
            }
        } catch (Exception e) {
        } catch (Throwable th) {
        }
        try {
            if (secureProp == null || !"0".equals(secureProp)) {
                String[] files = new String[]{"/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"};
                for (String str : files) {
                    if (new File(str).exists()) {
                        return true;
                    }
                }
                return false;
            }
            result = true;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return result;
    }

    /**
     * Looks anything up only when READ_PHONE_STATE is granted. A non-empty cached deviceId is
     * returned at once; otherwise the first call reads the device id through
     * DeviceUtils.formatDeviceId and stores the result, even null, in deviceId and in the
     * preferences under "imei". Because imeiCheckedFlag is set before the attempt, an empty or
     * failed result is not retried while the flag stays set. Without the permission it returns
     * deviceId as it stands, possibly null.
     */
    public static String getImei(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }

            if (!imeiCheckedFlag) {
                imeiCheckedFlag = true;
                String imei = null;
                try {
                    if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        if (DeviceUtils.telephonyManager == null) {
                            DeviceUtils.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        }
                        imei = DeviceUtils.formatDeviceId(DeviceUtils.telephonyManager.getDeviceId());
                    } else {
                        imei = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10
                                + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10
                                + Build.USER.length() % 10;
                    }
                } catch (Exception e) {}
                deviceId = imei;
                PrefsCache.of(context, "").prefs.edit().putString("imei", deviceId).apply();
            }
        }
        return deviceId;
    }

    /**
     * Same once-only rule as getImei, gated on READ_PHONE_STATE through DeviceUtils.hasPermission;
     * an empty or failed result is stored and not retried while imsiCheckedFlag stays set.
     */
    public static String getImsi(final Context context) {
        if (DeviceUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            if (!TextUtils.isEmpty(imsi)) { // 已有imsi则不再重新获取
                return imsi;
            }
            if (!imsiCheckedFlag) {// 从未检查imsi
                imsiCheckedFlag = true;

                String imsi = null;
                try {
                    if (DeviceUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                        // Above API 28 the first active subscription is used; for example MCC
                        // "310" and MNC "260" give "310260". If that yields nothing,
                        // getSubscriberId is used instead, and any Throwable leaves the value
                        // null.
                        if (Build.VERSION.SDK_INT > 28) {
                            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                            List<SubscriptionInfo> infos = subscriptionManager.getActiveSubscriptionInfoList();
                            if (infos != null && !infos.isEmpty()) {
                                SubscriptionInfo sim = infos.get(0); // 获取第一张卡
                                String mcc = sim.getMccString(); // 移动国家码
                                String mnc = sim.getMncString(); // 移动网络码
                                if (!TextUtils.isEmpty(mcc) && !TextUtils.isEmpty(mnc)) {
                                    imsi = mcc + mnc; // 移动国家码+移动网络码
                                }
                            }
                        }

                        if (imsi == null) {
                            if (DeviceUtils.telephonyManager == null) {
                                DeviceUtils.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                            }
                            imsi = DeviceUtils.telephonyManager.getSubscriberId();
                        }
                    }
                } catch (Throwable e) {
                    imsi = null;
                }
                // The static field is assigned explicitly because the local imsi shadows it; the
                // final return reads the static field, since the local is out of scope there.
                DeviceInfo2.imsi = imsi;
                // 缓存imsi
                PrefsCache.of(context, "").prefs.edit().putString("imsi", DeviceInfo2.imsi).apply();
            }
        }
        return imsi;

    }

    /**
     * Needs ACCESS_WIFI_STATE and follows the same once-only rule as getImei. It first tries the
     * address of the current Wi-Fi connection and, if that gives nothing, the first non-loopback,
     * non-link-local interface address.
     */
    public static String getIp(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (!TextUtils.isEmpty(ip)) {
                return ip;
            }
            if (!ipCheckedFlag) {// 只获取一次ip
                ipCheckedFlag = true;
                String ip = null;
                try {
                    if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                        if (DeviceUtils.wifiManager == null) {
                            DeviceUtils.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        }
                        // 检查wifi状态
                        if (DeviceUtils.wifiManager != null && DeviceUtils.wifiManager.isWifiEnabled()) {
                            WifiInfo wifiInfo = DeviceUtils.wifiManager.getConnectionInfo();
                            // 获取32位整型ip地址
                            int ipAddress = wifiInfo.getIpAddress();
                            // 把整型ip地址转为点分十进制字符串
                            if (ipAddress != 0) {
                                ip = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "." + ((ipAddress >> 24) & 0xFF);
                            }
                        }
                    }
                    if (ip == null) {
                        // The fallback stops at the first qualifying address in the order the
                        // system lists interfaces and addresses, which may be IPv4 or IPv6.
                        Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                        while (en.hasMoreElements()) {
                            NetworkInterface nif = en.nextElement();
                            Enumeration<InetAddress> inet = nif.getInetAddresses();
                            while (inet.hasMoreElements()) {
                                InetAddress ip2 = inet.nextElement();
                                if (!ip2.isLoopbackAddress() && !ip2.isLinkLocalAddress()) {// 非回送地址,非链接地址
                                    ip = ip2.getHostAddress();
                                    break;
                                }
                            }
                            if (ip != null) {
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    ip = null;
                }
                DeviceInfo2.ip = ip;
                PrefsCache.of(context, "").prefs.edit().putString("ip", DeviceInfo2.ip).apply();
            }
        }
        return ip;
    }

    /**
     * Needs both ACCESS_WIFI_STATE and READ_PHONE_STATE, and follows the same once-only rule as
     * getImei. It reads the hardware address of the wlan0 interface, formats it as colon-separated
     * hex and stores the upper-case result.
     */
    public static String getMac(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (!TextUtils.isEmpty(mac)) {
                return mac;
            }

            if (!macCheckedFlag) {
                macCheckedFlag = true;
                String mac = null;
                try {
                    if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED
                            && context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        // 获取MAC地址
                        NetworkInterface nif = NetworkInterface.getByName("wlan0");
                        if (nif != null) {
                            byte[] macBytes = nif.getHardwareAddress();
                            if (macBytes != null && macBytes.length > 0) {
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < macBytes.length; i++) {
                                    if (i != 0) {
                                        builder.append(':');
                                    }
                                    // & 0xFF turns a negative byte such as -1 into 255 so
                                    // toHexString gives "ff"; single digits are left-padded, so 10
                                    // gives "a" and then "0a". Bytes 0x0A and 0xFF end up as
                                    // "0A:FF" after upper-casing.
                                    String hex = Integer.toHexString(macBytes[i] & 0xFF);
                                    if (hex.length() == 1) {
                                        hex = '0' + hex;
                                    }
                                    builder.append(hex);
                                }
                                mac = builder.toString();
                            }
                        }
                    }
                } catch (Exception e) {
                }

                // A missing interface, a missing or empty address, or an exception all store the
                // fixed value 02:00:00:00:00:00, which is non-empty, so later calls return it
                // without another lookup.
                if (mac == null) {
                    mac = "02:00:00:00:00:00";
                } else {
                    // 全部字符大写
                    mac = mac.toUpperCase();
                }
                DeviceInfo2.mac = mac;
                PrefsCache.of(context, "").prefs.edit().putString("mac", DeviceInfo2.mac).apply();
            }
        }
        return mac;
    }

    /**
     * There is no checked flag here: while mcc is empty and a LocationInfo exists, every call
     * reads it again and saves it again. getMnc below works the same way.
     */
    public static String getMcc(Context context) {
        if (TextUtils.isEmpty(mcc) && getLocation(context) != null) {
            mcc = getLocation(context).mcc;
            PrefsCache.of(context, "").prefs.edit().putString("mcc", mcc).apply();
        }
        return mcc;
    }

    public static String getMnc(Context context) {
        if (TextUtils.isEmpty(mnc) && getLocation(context) != null) {
            mnc = getLocation(context).mnc;
            PrefsCache.of(context, "").prefs.edit().putString("mnc", mnc).apply();
        }
        return mnc;
    }


    /**
     * Creates the LocationInfo once, from empty strings and zeros, and only when fine or coarse
     * location permission is granted. Without permission it returns whatever is cached, possibly
     * null.
     */
    public static LocationInfo getLocation(Context context) {
        if ((context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                && locationInfo == null && !locationCheckedFlag) {
            locationInfo = new LocationInfo("", "", 0, 0);
            locationCheckedFlag = true;
        }
        return locationInfo;
    }

    /**
     * The flag gate applies even without ACCESS_WIFI_STATE, so a first call without that
     * permission stores null, and later calls do not try again while ssidCheckedFlag stays set.
     */
    public static String getSsid(Context context) {
        if (TextUtils.isEmpty(ssid)) {
            if (!ssidCheckedFlag) {
                ssidCheckedFlag = true;
                String ssid = null;
                try {
                    if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                        if (DeviceUtils.wifiManager == null) {
                            DeviceUtils.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        }
                        if (DeviceUtils.wifiManager != null && DeviceUtils.wifiManager.isWifiEnabled()) {
                            WifiInfo wifiInfo = DeviceUtils.wifiManager.getConnectionInfo();
                            ssid = wifiInfo.getSSID();
                        }
                    }
                } catch (Exception e) {
                    ssid = null;
                }
                DeviceInfo2.ssid = ssid;
                PrefsCache.of(context, "").prefs.edit().putString("ssid", DeviceInfo2.ssid).apply();
            }
        }
        return ssid;
    }

    /**
     * Same rules as getSsid, but reads the BSSID of the current Wi-Fi connection; null when Wi-Fi
     * is off, the permission is missing or the call throws.
     */
    public static String getBssid(Context context) {
        if (TextUtils.isEmpty(bssid)) {
            if (!bssidCheckedFlag) {
                bssidCheckedFlag = true;
                String bssid = null;
                try {
                    if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                        if (DeviceUtils.wifiManager == null) {
                            DeviceUtils.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        }
                        // 检查wifi状态
                        if (DeviceUtils.wifiManager != null && DeviceUtils.wifiManager.isWifiEnabled()) {
                            WifiInfo wifiInfo = DeviceUtils.wifiManager.getConnectionInfo();
                            bssid = wifiInfo.getBSSID();
                        }
                    }
                } catch (Exception e) {
                    bssid = null;
                }
                DeviceInfo2.bssid = bssid;
                PrefsCache.of(context, "").prefs.edit().putString("bssid", DeviceInfo2.bssid).apply();
            }
        }
        return bssid;
    }

    /**
     * The flag is set after the attempt and the result, possibly null, is saved to the preferences
     * under "android_id"; an exception leaves androidId null.
     */
    public static String getAndroidId(Context context) {
        // 获取AndroidId,获取不到则为null
        if (TextUtils.isEmpty(androidId)) {// 无android_id才获取
            if (!androidIdCheckedFlag) {
                String android_id = null;
                try {
                    android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception e) {
                }
                androidId = android_id;
                androidIdCheckedFlag = true;
                PrefsCache.of(context, "").prefs.edit().putString("android_id", androidId).apply();
            }
        }
        return androidId;
    }

    /**
     * A failure stores "", which TextUtils.isEmpty treats as empty, but the flag set right after
     * stops another attempt while it stays set.
     */
    public static String getUserAgent(Context context) {
        // 默认userAgent由webView提供
        if (TextUtils.isEmpty(ua)) {// 无ua才获取
            if (!uaCheckedFlag) {
                String uA = null;

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        uA = WebSettings.getDefaultUserAgent(context);
                    } else {
                        uA = System.getProperty("http_agent");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    uA = "";
                }

                ua = uA;
                uaCheckedFlag = true;
                PrefsCache.of(context, "").prefs.edit().putString("ua", ua).apply();
            }
        }
        return ua;
    }

    /**
     * A stored id in the app's own "<package>_shared" preferences wins. Only when it is missing or
     * empty does the method derive one: from the Android ID unless it is absent or equals the
     * excluded value, then from deviceId, then a random UUID. Name-based UUIDs are deterministic,
     * so the same Android ID always gives the same id. The id is written to both preference
     * stores. deviceId is read as a static field, so calling getImei or fillDeviceInfo first
     * changes the source used when no Android ID is available.
     */
    public static String getUuid(Context context) {
        //同设备下保存一个唯一值，先取值，没有再生成
        if (TextUtils.isEmpty(uuid)) {
            if (!uuidCheckedFlag) {
                SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_shared", Context.MODE_PRIVATE);
                String id = null;
                // The assignment inside the condition runs only when the key exists, so id stays
                // null when it is missing; in either failing case a new id is derived below.
                if (!prefs.contains("uuid") || TextUtils.isEmpty(id = prefs.getString("uuid", null))) {
                    // 查找android_id
                    String androidId = null;
                    try {
                        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    } catch (Exception e) {
                    }
                    UUID uuid;
                    if (androidId != null && !"9774d56d682e549c".equals(androidId)) { // 存在android_id则计算其hash，使用md5
                        uuid = UUID.nameUUIDFromBytes(androidId.getBytes());
                    } else {
                        if (deviceId != null) { // 存在imei则md5
                            uuid = UUID.nameUUIDFromBytes(deviceId.getBytes());
                        } else { // 随机uuid
                            uuid = UUID.randomUUID();
                        }
                    }
                    id = uuid.toString();
                    prefs.edit().putString("uuid", id).apply();
                }
                uuid = id;
                uuidCheckedFlag = true;
                PrefsCache.of(context, "").prefs.edit().putString("uuid", uuid).apply();
            }
        }
        return uuid;
    }


    /**
     * 将设备信息序列化为JSON字符串
     */
    public String toJson() {
        // Reads the static fields as they stand at call time, so it reflects the latest
        // fillDeviceInfo and getter calls. org.json's put removes a key whose value is null, so
        // unset fields are left out. Some keys differ from field names, such as w, h and
        // isSupportNFC. Any exception is swallowed and the keys added so far are returned.
        JSONObject json = new JSONObject();
        try {

            json.put("cpuAbi", cpuAbi);
            json.put("cpuSerial", cpuSerial);
            json.put("cpuHardware", cpuHardware);
            json.put("cpuProcessor", cpuProcessor);
            json.put("cpuMaxFreq", cpuMaxFreq);
            json.put("cpuCoresNumber", cpuCoresNumber);
            json.put("radioVersion", radioVersion);
            json.put("romProduct", romProduct);
            json.put("linuxVersion", linuxVersion);
            json.put("isSupportNFC", nfcSupport);
            json.put("isSupportCamera", cameraSupport);
            json.put("attitudeSensor", attitudeSensor);
            json.put("accelerometer", accelerometer);
            json.put("magneticSensor", magneticSensor);
            json.put("light", light);
            json.put("otherSensor", otherSensor);
            json.put("refreshRate", refreshRate);
            json.put("localTime", localTime);
            json.put("timeZone", timeZoneId);
            json.put("mobileBootTime", mobileBootTime);
            json.put("mobileElapsedRealtime", mobileElapsedRealtime);
            json.put("mobileUptimeMillis", mobileUptimeMillis);
            json.put("frequency", frequency);
            json.put("wifiList", wifiList);
            json.put("language", language);

            json.put("isNetworkRoaming", DeviceInfo2.networkRoaming);
            json.put("volumeSystem", volumeSystem);
            json.put("volumeRing", volumeRing);
            json.put("volumeAlarms", volumeAlarms);
            json.put("volumeMusic", volumeMusic);
            json.put("volumeNotifications", volumeNotifications);

            json.put("connectedDeviceMac", connectedDeviceMac);
            json.put("bluetoothIsOpen", bluetoothIsOpen);
            json.put("bluetoothDeviceName", bluetoothDeviceName);

            json.put("iccId", iccId);
            json.put("voiceMailNumber", voiceMailNumber);

            json.put("totalMemory", totalMemory);
            json.put("availableMemory", availableMemory);

            json.put("request_id", requestId);
            json.put("pkg_name", pkgName);
            json.put("device_id", deviceId);
            json.put("device_type", deviceType);
            json.put("os_type", osType);
            json.put("os_version", osVersion);
            json.put("mac", mac);

            json.put("ssid", ssid);// wifi名
            json.put("bssid", bssid);
            json.put("android_id", androidId);
            json.put("api_level", apiLevel);
            json.put("serialno", serialno);
            json.put("dpi", dpi);
            json.put("rom_version", romVersion);

            json.put("sys_compiling_time", sysCompilingTime);

            json.put("vendor", vendor);
            json.put("brand", brand);
            json.put("model", model);
            json.put("w", screenWidth);
            json.put("h", screenHeight);
            json.put("density", density);
            json.put("screen_size", screenSize);

            json.put("ip", ip);
            json.put("ip_v6", ipV6);
            json.put("ua", ua);
            json.put("connection_type", connectionType);
            json.put("operator_type", operatorType);
            json.put("imsi", imsi);
            json.put("mcc", mcc);
            json.put("mnc", mnc);
            json.put("cid", cid);
            json.put("lac", lac);
            json.put("mno", mno);
            json.put("coordinate_type", coordinateType);
            json.put("lng", lng);
            json.put("lat", lat);

            json.put("location_accur", locationAccuracy);

            json.put("coord_time", coordTime);
            json.put("idfa", idfa);
            json.put("idfv", idfv);
            json.put("openudid", openudid);
            json.put("ppi", ppi);
            json.put("country", country);
            json.put("timezone", timezone);
            json.put("sys_update_time", sysUpdateTime);
            json.put("sys_boot_time", sysBootTime);
            json.put("bid", bid);
            json.put("sys_name", sysName);


            json.put("sys_disk_size", sysDiskSize);
            json.put("sys_memory_size", sysMemorySize);
            json.put("sys_cpu_num", sysCpuNum);
            json.put("sys_cpu_freq", sysCpuFreq);
            json.put("sys_idfa_policy", sysIdfaPolicy);

            json.put("angle", angle);
            json.put("hardware", hardware);
            json.put("battery", battery);
            json.put("rooted", rooted);
            json.put("proxy", proxy);
            json.put("debug", debug);
            json.put("emulator", emulator);
            json.put("usb_state", usbState);
            json.put("battery_state", batteryState);
            json.put("battery_health_state", batteryHealthState);
            json.put("battery_surplus_capacity", batterySurplusCapacity);
            json.put("battery_temperature", batteryTemperature);
            json.put("battery_technology", batteryTechnology);
        } catch (Exception e) {
        }
        return json.toString();
    }


}
