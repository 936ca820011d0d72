/*
 * Estimates network speed in KB per second from TrafficStats byte counters. Each estimate is taken
 * against a static snapshot of the last reading. updateSnapshot sets every baseline and should be
 * called before the first speed reading; otherwise the baseline is zero and the elapsed time runs
 * from boot. Download uses device-wide received bytes, while upload uses this app's own sent
 * bytes.
 */
package com.solnorio.android.utils;

import android.net.TrafficStats;
import android.os.SystemClock;

import java.text.NumberFormat;

public class NetworkSpeedMonitor {
	private static NumberFormat numberFormat = NumberFormat.getInstance();
	private static long lastRxTime;
	private static long lastTotalRxKb;

	private static long lastTxTime;
	private static long lastTotalTxKb;

	private static long lastUidTxTime;
	private static long lastUidTxKb;

	public static void updateSnapshot() {
		lastTotalRxKb = getTotalRxKb();
		lastRxTime = SystemClock.elapsedRealtime();
		lastTotalTxKb = getTotalTxKb();
		lastTxTime = lastRxTime;
		lastUidTxKb = getUidTxKb();
		lastUidTxTime = lastRxTime;
	}

	public static long getTotalRxKb() {
		// Both counters return 0 when the per-app counter reports UNSUPPORTED.
		return TrafficStats.getUidRxBytes(android.os.Process.myUid()) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);
	}

	public static long getTotalTxKb() {
		return TrafficStats.getUidTxBytes(android.os.Process.myUid()) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalTxBytes() / 1024);
	}

	public static long getUidTxKb() {
		return TrafficStats.getUidTxBytes(android.os.Process.myUid()) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getUidTxBytes(android.os.Process.myUid()) / 1024);
	}

	public static float getDownloadSpeed() {
		long totalRxKb = getTotalRxKb();
		long curTime = SystemClock.elapsedRealtime();

		// For example, 500 KB received over 2000 ms gives 500 / 2.0 = 250 KB/s. Two calls within
		// the same millisecond divide by zero, which gives an infinite or NaN float.
		float speed = ((totalRxKb - lastTotalRxKb) * 1.0f / ((curTime - lastRxTime) / 1000f));

		// Each call moves the baseline forward, so the next call measures only the following
		// interval.
		lastRxTime = curTime;
		lastTotalRxKb = totalRxKb;

		return speed;
	}

	public static float getUploadSpeed() {
		long totalTxKb = getUidTxKb();
		long curTime = SystemClock.elapsedRealtime();

		float speed = ((totalTxKb - lastUidTxKb) * 1.0f / ((curTime - lastUidTxTime) / 1000f));

		lastUidTxTime = curTime;
		lastUidTxKb = totalTxKb;
		return speed;
	}

	public static String formatSpeed(float speed) {
		return formatSpeed(speed, 2) + "kb/s";
	}

	/**
	 * The shared formatter is reconfigured on every call, and grouping is off, so 1234.5 with two
	 * decimals gives "1234.50" in the default locale.
	 */
	public static String formatSpeed(float speed, int decimals) {
		try	{
			numberFormat.setMaximumFractionDigits(decimals);
			numberFormat.setMinimumFractionDigits(decimals);
			numberFormat.setGroupingUsed(false);
			return numberFormat.format(speed);
		} catch (Exception ignored) {}
		return String.valueOf(speed);
	}
}
