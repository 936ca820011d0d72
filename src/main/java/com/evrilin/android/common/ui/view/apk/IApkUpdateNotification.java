/*
 * Marker type for notifications that receive the same download progress callbacks.
 */
package com.evrilin.android.common.ui.view.apk;

public interface IApkUpdateNotification extends IApkUpdate {

}
