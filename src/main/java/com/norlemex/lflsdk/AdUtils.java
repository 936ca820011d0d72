/*
 * Static helpers for the SDK. Most methods read device and network values already stored under
 * fixed keys in the "spUtils" store from PrefsStore, and fall back to an empty string, "0" or a
 * numeric default when a value is missing or the read throws. The rest check local web resources
 * and assets, build the ad JSON sent with every event, run AES, walk view trees, delete
 * directories, style the system bars and probe by reflection for optional SDK classes. No method
 * keeps state, so they can be called in any order.
 */
package com.norlemex.lflsdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUtils {
    /**
     * Runs AES in CBC mode with PKCS5 padding, and i goes straight to Cipher.init, so pass
     * Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE. The same bytes act as key and IV, and an AES CBC
     * IV must be 16 bytes, so only a 16-byte secretKey gets through init. Other lengths throw
     * InvalidAlgorithmParameterException. Encrypted output grows to the next multiple of 16, e.g.
     * 20 input bytes give 32.
     */
    public static byte[] aesCrypt(int i, byte[] secretKey, byte[] bytes) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(secretKey, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(secretKey);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(i, keySpec, ivParameterSpec);
        return cipher.doFinal(bytes);
    }

    /**
     * Returns the stored value, or an empty string when the key is missing or the lookup throws.
     * The imei, mac, imsi, bssid, ip and android_id getters follow the same pattern with their own
     * keys.
     */
    public static String getUuid(Context context) {
        String str = "";
        try {
            str = PrefsStore.get(context, "spUtils").preferences.getString("uuid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getImei(Context context) {
        String str = "";
        try {
            str = PrefsStore.get(context, "spUtils").preferences.getString("imei", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getMac(Context context) {
        String str = "";
        try {
            str = PrefsStore.get(context, "spUtils").preferences.getString("mac", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getImsi(Context context) {
        String str = "";
        try {
            str = PrefsStore.get(context, "spUtils").preferences.getString("imsi", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getBssid(Context context) {
        String str = "";
        try {
            str = PrefsStore.get(context, "spUtils").preferences.getString("bssid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getIp(Context context) {
        String str = "";
        try {
            str = PrefsStore.get(context, "spUtils").preferences.getString("ip", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Falls back to "0" when the stored value is missing or empty as well as when the lookup
     * throws, so callers never get an empty string; getLng works the same way.
     */
    public static String getLat(Context context) {
        String str = "0";
        try {
            String string = PrefsStore.get(context, "spUtils").preferences.getString("lat", "");
            if (!TextUtils.isEmpty(string)) {
                str = string;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getLng(Context context) {
        String str = "0";
        try {
            String string = PrefsStore.get(context, "spUtils").preferences.getString("lng", "");
            if (!TextUtils.isEmpty(string)) {
                str = string;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Gives 0 both for a missing key and for a failed lookup.
     */
    public static int getConnectionType(Context context) {
        int t = 0;
        try {
            t = PrefsStore.get(context, "spUtils").preferences.getInt("connectionType", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static int getScreenBrightness(Context context) {
        // The -1 start value comes back only when the lookup throws. A missing key returns the
        // getInt default of 0, so a failed read can be told apart from an absent one.
        int t = -1;
        try {
            t = PrefsStore.get(context, "spUtils").preferences.getInt("screenBrightness", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String getAndroidId(Context context) {
        String str = "";
        try {
            str = PrefsStore.get(context, "spUtils").preferences.getString("android_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Checks for <localResPath>/<curLocalResVer>/www/index.html, reading the version from the
     * store named by an empty string rather than "spUtils". For example, path "/data/res" with
     * version "3" checks "/data/res/3/www/index.html". If the directory or index.html is missing,
     * it resets LflSDK.localResVer to 0 and stores "0" as the version before returning false.
     */
    public static boolean isLocalResValid(String localResPath, Context context) {
        String curLocalResVer = PrefsStore.get(context, "").preferences.getString("curLocalResVer", "0");
        File localResDir = new File(localResPath + File.separator + curLocalResVer + File.separator + "www" + File.separator);
        if (localResDir.exists() && new File(localResDir, "index.html").exists()) {
            return true;
        }
        LflSDK.localResVer = 0;
        PrefUtils.putString(PrefsStore.get(context, "").preferences, "curLocalResVer", "0");
        return false;
    }

    /**
     * Returns null instead of throwing when the package info cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes two uppercase hex digits per byte, high nibble first, so the output is twice the
     * input length and an empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bArr) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] cArr = new char[bArr.length * 2];
        int i = 0;
        for (byte b : bArr) {
            // Masking with 255 maps a negative byte into 0..255, e.g. -1 becomes 255 and encodes
            // as "FF", so the table is never indexed with a negative value.
            int i2 = b & 255;
            int i3 = i + 1;
            cArr[i] = hexArray[i2 >>> 4];
            i = i3 + 1;
            cArr[i3] = hexArray[i2 & 15];
        }
        return new String(cArr);
    }

    /**
     * Collects every descendant depth-first in pre-order, leaving out view itself. A root with
     * children A (holding A1) and B yields [A, A1, B], and a view that is not a ViewGroup yields
     * an empty list.
     */
    public static List<View> getAllChildViews(View view) {
        List<View> arrayList = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup2 = (ViewGroup) view;
            int i = 0;
            while (i < viewGroup2.getChildCount()) {
                View childAt = viewGroup2.getChildAt(i);
                arrayList.add(childAt);
                arrayList.addAll(getAllChildViews(childAt));
                i++;
            }
        }
        return arrayList;
    }

    /**
     * Builds the {"id": adKey, "code_id": codeId} descriptor that RewardVideoAdBridge attaches to
     * every event. Because org.json's put removes a key given a null value, a null adKey leaves
     * "id" out.
     */
    public static JSONObject buildAdJson(String codeId, String adKey) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("id", adKey);
            jsonObj.put("code_id", codeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * Produces {"ad": {"id": adKey, "code_id": codeId}, "id": eventId}.
     */
    public static JSONObject buildAdEventJson(String codeId, String adKey, String eventId) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ad", buildAdJson(codeId, adKey));
            jsonObj.put("id", eventId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * On Lollipop and later it drops the translucent flags, makes the status bar transparent and
     * paints the navigation bar with colour i. KitKat only gets the translucent status and
     * navigation flags, and older versions are left unchanged.
     */
    public static void setStatusBarStyle(Window window, int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // Colour 0 is Color.TRANSPARENT, so translucent navigation is added back after the
            // clear above; the clear has to come first for this to take effect.
            if (i == 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            window.setNavigationBarColor(i);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Deletes children before their directory, since a non-empty directory cannot be deleted. It
     * stops at the first failure and returns false, leaving the entries not yet reached. A missing
     * path returns false from delete.
     */
    public static boolean deleteRecursive(File file) {
        if (file.isDirectory()) {
            for (String child : file.list()) {
                if (!deleteRecursive(new File(file, child))) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * Maps a known name to a class and reports whether Class.forName finds it. An unknown name
     * leaves c at 65535, which matches no case, so the result is false. A missing class and a null
     * name, which makes the string switch throw NullPointerException, are both caught and also
     * give false.
     */
    public static boolean isSdkAvailable(String sdkName) {
        Class cls = null;
        boolean z = false;
        try {
            char c = 65535;
            switch (sdkName) {
                case "wread":
                    c = 2;
                    break;
                case "baiduNovel":
                    c = 0;
                    break;
                case "yunbaoGame":
                    c = 1;
                    break;
                case "fusionAdSDK":
                    c = 4;
                    break;
                case "wxAuthorization":
                    c = 3;
                    break;
            }
            switch (c) {
                case 0:
                    cls = Class.forName("com.baidu.searchbox.sdkenvironment.application.NovelSDKApplication");
                    break;
                case 1:
                    cls = Class.forName("com.xiaoyun.yunbao.YunBaoSdk");
                    break;
                case 2:
                    cls = Class.forName("com.touchxd.wreadsdk.WReadSDK");
                    break;
                case 3:
                    cls = Class.forName("com.tencent.mm.opensdk.openapi.WXAPIFactory");
                    break;
                case 4:
                    // Each of the two fusionAdSDK lookups has its own catch, so a missing first
                    // class does not skip the second, and either one being present gives true.
                    Class<?> cls2 = null;
                    try {
                        cls2 = Class.forName("com.touchxd.fusionsdk.FusionAdSDK");
                    } catch (Exception e) {
                    }
                    Class<?> cls3 = null;
                    try {
                        cls3 = Class.forName("com.pelvavik.fusionsdk.FusionAdSDK");
                    } catch (Exception e2) {
                    }
                    if (cls2 != null) {
                        cls = cls2;
                    } else if (cls3 != null) {
                        cls = cls3;
                    }
                    break;
            }
            if (cls != null) {
                z = true;
            }
            return z;
        } catch (Exception e3) {
            return false;
        }
    }

    /**
     * Appends a comma after each requested permission, so two permissions give "a,b," with a
     * trailing comma. An app with none gives an empty string, and a failed package lookup gives
     * null.
     */
    public static String getPermissionsString(Context context) {
        try {
            StringBuilder sb = new StringBuilder();
            String[] requestedPermissions = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requestedPermissions != null && requestedPermissions.length > 0) {
                for (String permission : requestedPermissions) {
                    sb.append(permission);
                    sb.append(",");
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean hasWebResConfig(Context context) {
        try {
            // Opens the asset only to test that it exists and closes it at once; any failure, a
            // missing file included, gives false.
            context.getResources().getAssets().open("lfl_web_res_config.json").close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
