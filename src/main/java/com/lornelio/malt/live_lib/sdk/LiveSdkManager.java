/*
 * Process-wide singleton that forwards global settings to the static ZegoLiveRoom API and logs
 * each one through LiveLogger. initSdkContext hands the SDK an SDKContextEx whose getters return
 * the values captured from its parameters. setHardwareEncoder and setUser are thin pass-throughs
 * that also log. The instance itself holds no state, so every setting lives inside the SDK.
 */
package com.lornelio.malt.live_lib.sdk;

import android.app.Application;

import androidx.annotation.Nullable;

import com.lornelio.malt.live_lib.utils.LiveLogger;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLogHookCallback;

/**
 * zegoSDK 管理类
 */
public class LiveSdkManager {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static LiveSdkManager instance;

    public static LiveSdkManager getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (LiveSdkManager.class) {
                if (instance == null) {
                    instance = new LiveSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化zegoSDK全局配置
     * @param logPath 日志路径
     * @param soPath so库路径
     * @param logFileSize 日志文件大小
     * @param appContext 应用上下文
     * @param debug 调试模式
     */
    public void initSdkContext(String logPath, String soPath, long logFileSize, Application appContext, boolean debug) {
        // The anonymous context captures the parameters, and the SDK reads them through these
        // getters when it needs them.
        ZegoLiveRoom.setSDKContext(new ZegoLiveRoom.SDKContextEx() {
            @Override public long getLogFileSize() {
                return logFileSize;
            }

            @Override public String getSoFullPath() {
                return soPath;
            }

            @Override public String getLogPath() {
                return logPath;
            }

            @Override public Application getAppContext() {
                return appContext;
            }

            // Returning null means no log hook is installed and no sub-folder is used for logs.
            @Override public IZegoLogHookCallback getLogHookCallback() {
                return null;
            }

            @Nullable
            @Override public String getSubLogFolder() {
                return null;
            }
        });
        // The debug flag is only written into this log line; it never reaches the SDK context.
        LiveLogger.getInstance().info(LiveSdkManager.class, "setSDKContext=" + debug);
    }

    /**
     * 是否开启硬件编码
     */
    public void setHardwareEncoder(boolean enable) {
        LiveLogger.getInstance().info(LiveSdkManager.class, enable ? "开启硬编" : "关闭硬编");
        ZegoLiveRoom.requireHardwareEncoder(enable);
    }

    /**
     * 设置用户信息
     * @param userId 用户id
     * @param userName 用户名称
     */
    public void setUser(String userId, String userName) {
        // Logged as userId and userName joined by an underscore, e.g. "setUser=42_guest".
        ZegoLiveRoom.setUser(userId, userName);
        LiveLogger.getInstance().info(LiveSdkManager.class, "setUser=%s_%s", userId, userName);
    }
}
