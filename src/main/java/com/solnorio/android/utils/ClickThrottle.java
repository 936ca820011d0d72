/*
 * Treats a call as a rapid click when it repeats the last key within the interval. Only calls that
 * are not rapid update the shared static time and key.
 */
package com.solnorio.android.utils;

public class ClickThrottle {

	private static long lastTimeMillis;
	private static long intervalMillis = 1000;
	private static int lastKey = -1;

	public static boolean isRapidClick() {
		return isRapidClick(-1, intervalMillis);
	}

	public static boolean isRapidClick(int eventKey, long intervalMills) {
		long curTimeMills = System.currentTimeMillis();
		long diffTimeMills = curTimeMills - lastTimeMillis;

		// The lastTimeMillis > 0 test lets the very first call pass, and diffTimeMills > 0 lets a
		// backward clock jump pass instead of blocking.
		if (lastKey == eventKey && lastTimeMillis > 0 && diffTimeMills > 0 && diffTimeMills < intervalMills) {
			return true;
		}
		lastTimeMillis = curTimeMills;
		lastKey = eventKey;
		return false;
	}
}
