/*
 * Static helpers for screen width and height, navigation bar and status bar height, and dp-to-px
 * conversion. The real screen height and the status bar height are kept in static fields after the
 * first non-zero read and returned from then on. getScreenHeight builds on getRealScreenHeight
 * and, when asked, subtracts getNavigationBarHeight.
 */
package com.lornelio.malt.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 文件说明： 屏幕宽度、高度、密度、虚拟功能键、状态栏高度，底部导航栏高度工具类
 */
public class ScreenUtils2 {

	/** 状态栏高度 */
	private static int statusBarHeightCache = 0;
	private static int screenHeightCache = 0;
	private static int screenWidthCache = 0;

	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth(Context context) {
	 	if(screenWidthCache > 0)
	 		return screenWidthCache;
		if (context == null)
			return 0;
		// Width is read from the context's resource display metrics on each call.
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		return displayMetrics.widthPixels;
	}

	/**
	 * 获取屏幕高度
	 */
	public static int getScreenHeight(Context context, boolean containNav) {
		if (context == null)
			return 0;

		int height = getRealScreenHeight(context);

		if (containNav) {
			return height;
		}else{
			return height - getNavigationBarHeight(context);
		}

	}


	/**
	 * 获取手机包含底部工具栏真实的屏幕高度。
	 */
	public static int getRealScreenHeight(Context context) {
		// The cache is static and shared across contexts. Once it is set, later calls return it
		// without using the context, even a null one.
		if(screenHeightCache > 0)
			return screenHeightCache;

		if (context == null)
			return 0;

		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = getWindowManager(context);
		Display defaultDisplay = windowManager.getDefaultDisplay();

		try {
			// getRealMetrics on API 17+ includes the area of system bars. Older versions use
			// getMetrics, and any exception falls back to the display's getHeight.
			if (Build.VERSION.SDK_INT >= 17) {
				defaultDisplay.getRealMetrics(displayMetrics);
			} else {
				defaultDisplay.getMetrics(displayMetrics);
			}
			screenHeightCache = displayMetrics.heightPixels;

		} catch (Exception e) {
			screenHeightCache = defaultDisplay.getHeight();
		}

		return screenHeightCache;
	}

	public static WindowManager getWindowManager(Context context) {
		if (context == null)
			return null;
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * 获取虚拟功能键高度
	 */
	public static int getNavigationBarHeight(Context context) {
		if(!hasNavigationBar(context))
			return 0;
		Resources resources = context.getResources();
		// Looks up the framework dimen by name, and getDimensionPixelSize returns it in pixels.
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		return resources.getDimensionPixelSize(resourceId);
	}

	/**
	 * 判断手机是否存在虚拟按键
	 *
	 * @return 是否存在虚拟按键
	 */
	public static boolean hasNavigationBar(Context context) {
		// On API 17+ a navigation bar is assumed when the real display size differs from the
		// usable size on either axis. On older versions it is assumed when the device has neither
		// a permanent menu key nor a back key.
		boolean hasMenuKey = true;
		if (Build.VERSION.SDK_INT >= 17) {
			WindowManager windowManager = getWindowManager(context);
			Display d = windowManager.getDefaultDisplay();

			Point realDisplaySize = new Point();
			Point displaySize = new Point();
			d.getSize(displaySize);
			d.getRealSize(realDisplaySize);
			hasMenuKey = !(realDisplaySize.x == displaySize.x && realDisplaySize.y == displaySize.y);

		} else {
			hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
			boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
			hasMenuKey = !hasMenuKey && !hasBackKey;
		}

		return hasMenuKey;
	}


	/**
	 * dp转换成px
	 */
	public static int dpToPx(Context context, float dpValue) {
		// Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
		// 8dp at density 2.75 gives 22.5, which becomes 22.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}


	/**
	 * 获取状态栏高度
	 */
	public static int getStatusBarHeight(Context context) {
		if (statusBarHeightCache > 0) {
			return statusBarHeightCache;
		}

		try {
			// Reads the status bar dimen id by reflection. Any failure sets 0, and since only
			// values above 0 count as cached, the lookup is tried again on the next call.
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object obj = clazz.newInstance();
			Field field = clazz.getField("status_bar_height");
			int resourceId = Integer.parseInt(field.get(obj).toString());
			statusBarHeightCache = context.getResources().getDimensionPixelSize(resourceId);
		} catch (Exception e1) {
			e1.printStackTrace();
			statusBarHeightCache = 0;
		}

		return statusBarHeightCache;
	}

	public static int getStatusBarHeightOrDefault(Context context){
		int statusBarHeight = getStatusBarHeight(context);
		// Falls back to 30dp when the lookup gives 0.
		if (statusBarHeight == 0){//返回一个状态栏的默认高度
			return ScreenUtils2.dpToPx(context, 30f);
		}
		return statusBarHeight;
	}
}
