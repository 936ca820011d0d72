/*
 * Turns system broadcasts and app foreground and background switches into event-bus posts and
 * analytics calls. The constructor registers the network, volume and headset receivers on the
 * given activity and adds this object to AppStateMonitor, so it is live as soon as it is built.
 * unregisterWifiReceiver releases the three receivers. Network and volume callbacks are reposted
 * as EventMessage and VolumeChangeEvent, while headset broadcasts go straight to
 * HeadsetPlugReceiver.
 */
package com.valratec.android.main.lesson;

import android.app.Activity;
import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.evrilin.android.common.ui.receiver.WifiStatusReceiver;
import com.evrilin.android.common.utils.Logger2;
import com.evrilin.android.common.utils.event.EventBusHelper;
import com.evrilin.android.common.utils.analytics.EventTracker;
import com.valratec.android.common.events.CommonEvent;
import com.valratec.android.common.events.EventMessage;
import com.valratec.android.common.events.PageResumeEvent;
import com.valratec.android.common.events.PlaceholderEvent;
import com.valratec.android.common.events.VolumeChangeEvent;
import com.valratec.android.common.utils.AnalyticsReporter;
import com.valratec.android.common.utils.HeadsetManager;
import com.valratec.android.common.utils.HeadsetPlugReceiver;
import com.valratec.android.common.utils.VolumeBroadcastReceiver;

/**
 * app广播接收处理
 */
public class AppLifecycleReceivers implements WifiStatusReceiver.ConnectionListener
        , VolumeBroadcastReceiver.VolumeChangeListener
        , AppStateMonitor.AppStateListener {

    /**
     * Every receiver is registered on this activity and unregistered from it, so registering and
     * releasing must use the same instance.
     */
    private Activity activity;
    //网络信号
    private WifiStatusReceiver wifiStatusReceiver;
    //音量广播
    private VolumeBroadcastReceiver volumeReceiver;
    // 耳机插拔广播
    private HeadsetPlugReceiver headsetReceiver;

    public AppLifecycleReceivers(Activity activity) {
        this.activity = activity;

        // 注册广播接收
        registerReceivers();

        // 添加应用状态监听
        AppStateMonitor.getInstance(activity)
                .addListener(this);
    }

    /**
     * Coming to the foreground switches the audio route, whereas going to the background only
     * updates it. Both then post bus events and record the switch for analytics.
     */
    @Override
    public void onForeground() {
        Logger2.logWarn("app切到前台了");
        HeadsetManager.switchAudioRoute();

        EventBusHelper.getInstance().post(new PageResumeEvent());

        EventTracker.getInstance().trackEvent("app_enter_foreground");
        AnalyticsReporter.INSTANCE.trackAppStart(true);
    }

    @Override
    public void onBackground() {
        Logger2.logWarn("app切到后台了");

        HeadsetManager.updateAudioRoute();

        // On the way to the background, two events are posted in order: PlaceholderEvent, then
        // CommonEvent.
        EventBusHelper.getInstance().post(new PlaceholderEvent());
        EventBusHelper.getInstance().post(new CommonEvent());

        EventTracker.getInstance().trackEvent("app_enter_background");
    }

    /**
     * 注册广播接收器
     */
    private void registerReceivers() {
        // One try covers all three registrations, so if one throws, the receivers after it stay
        // null; the null checks in unregisterWifiReceiver then skip them.
        try {
            wifiStatusReceiver = new WifiStatusReceiver(this);
            IntentFilter wifiFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            activity.registerReceiver(wifiStatusReceiver, wifiFilter);

            volumeReceiver = new VolumeBroadcastReceiver(this);
            // The volume action is written as a string literal because the platform offers no
            // public constant for it.
            IntentFilter volumeFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
            activity.registerReceiver(volumeReceiver, volumeFilter);

            headsetReceiver = new HeadsetPlugReceiver();
            // One receiver listens for both wired plug events and Bluetooth headset connection
            // changes, so both kinds of event arrive at the same HeadsetPlugReceiver.
            IntentFilter headsetFilter = new IntentFilter();
            headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            headsetFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            activity.registerReceiver(headsetReceiver, headsetFilter);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    /**
     * Releases the network, volume and headset receivers. Unregistering one that was never
     * registered, or was already released, throws IllegalArgumentException, which is caught and
     * logged.
     */
    public void unregisterWifiReceiver() {
        // Each receiver is released in its own try, so a failure on one still lets the others be
        // released.
        try {
            if (wifiStatusReceiver != null) {
                activity.unregisterReceiver(wifiStatusReceiver);
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
        try {
            if (volumeReceiver != null) {
                activity.unregisterReceiver(volumeReceiver);
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
        try {
            if (headsetReceiver != null) {
                activity.unregisterReceiver(headsetReceiver);
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    /**
     * 网络状态变化
     *
     * @param sn 网络信号
     */
    @Override
    public void onNetworkChanged(int sn) {
        Logger2.logInfo("网络状态变化  " + sn);
        // The value sn is passed on unchanged inside EventMessage for bus subscribers.
        EventBusHelper.getInstance().post(new EventMessage(sn));
    }

    @Override
    public void onVolumeChanged() {
        Logger2.logWarn("音量变化了");
        // VolumeChangeEvent is built with no arguments, so the new volume level is not passed on
        // from here.
        EventBusHelper.getInstance().post(new VolumeChangeEvent());
    }
}
