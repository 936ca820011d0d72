/*
 * Derives a device identifier from two sources. The telephony device id is read only when
 * READ_PHONE_STATE is granted; it is concatenated with Settings.Secure.ANDROID_ID and the result
 * is hashed with MD5 into lowercase hex. getDeviceId wraps the build so any exception yields an
 * empty string. md5 and its hex helpers also work on their own for any string.
 */
package com.solnorio.android.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import java.security.MessageDigest;

public class DeviceIdUtils {
	
	/**
	 * Lowercase hex digits indexed by nibble value 0 to 15.
	 */
	private final static String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5",
		"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };
	
	public static String getDeviceId(Context context) {
		String deviceID = null;
		try {
			deviceID = buildDeviceId(context);// 获取手机唯一标识
		} catch (Exception e) {
			deviceID = "";
		}
		return deviceID;
	}
	
	@SuppressLint("HardwareIds")
	private static String buildDeviceId(Context context) {
		String phoneimei = "";
		String andoridid = "";
		
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		
		// Without the permission or a telephony service, the phone part stays empty and the id
		// depends on ANDROID_ID alone.
		if (telephonyManager != null && ActivityCompat.checkSelfPermission( context,
				android.Manifest.permission.READ_PHONE_STATE ) == PackageManager.PERMISSION_GRANTED) {
			// 读取手机状态出现异常
			try {
				phoneimei = telephonyManager.getDeviceId();
			} catch (Exception e) {
				phoneimei = "";
			}
		}
		
		ContentResolver cr = context.getContentResolver();
		if(cr!=null){
			andoridid = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
		}
		
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		
		StringBuilder sbbuild = new StringBuilder();
		// Null parts are skipped rather than appended as the text null.
		if(phoneimei!=null){
			sbbuild.append( phoneimei );
		}
		
		if(andoridid!=null){
			sbbuild.append( andoridid );
		}
		
		return md5( sbbuild.toString(), "utf-8" );
	}
	
	private static String toHex(byte[] bytes) {
		StringBuffer ret = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			ret.append(byteToHex(bytes[i]));
		}
		return ret.toString();
	}
	
	private static String byteToHex( byte bt ) {
		// Adding 256 maps negative signed bytes into 0..255. For example, -1 becomes 255, which
		// splits into 15 and 15 and prints as ff.
		int iRet = bt;
		if (iRet < 0) {
			iRet += 256;
		}
		int iD1 = iRet / 16;
		int iD2 = iRet % 16;
		return HEX_DIGITS[iD1] + HEX_DIGITS[iD2];
	}
	
	/**
	 * A null or empty charset uses the platform default encoding. If digesting fails, the method
	 * returns the copy of origin; if origin is null, the constructor throws and null is returned.
	 */
	public static String md5(String origin, String charsetname) {
		String resultString = null;
		try {
			resultString = new String(origin);
			MessageDigest md = MessageDigest.getInstance("MD5");
			if (charsetname == null || "".equals(charsetname))
				resultString = toHex(md.digest(resultString.getBytes()));
			else
				resultString = toHex(md.digest(resultString
						.getBytes(charsetname)));
		} catch (Exception e) {
		}
		return resultString;
	}
	
}
