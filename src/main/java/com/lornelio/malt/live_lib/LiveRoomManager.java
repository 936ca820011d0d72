/*
 * Wraps one Zego live-room instance and gates most calls on a state field that becomes
 * InitSuccessState only when the SDK init callback reports error code zero. A typical order is:
 * set the log config and user, call initSdk and wait for its callback, then log in and install the
 * room, publisher, player and event callbacks. After that come preview and publishing or playing,
 * and finally stop, release the callbacks, log out and unInitSdk. SDK callbacks are translated
 * into this library's callback types, with stream arrays wrapped as StreamInfo and quality objects
 * wrapped in quality info classes. Audio/video settings build up in a held config object that is
 * sent to the SDK when the state check passes. An optional phone listener pauses an SDK module
 * while a call rings and resumes it once the line is idle again.
 */
package com.lornelio.malt.live_lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lornelio.malt.live_lib.callback.InitSdkCallback;
import com.lornelio.malt.live_lib.callback.LiveEventListener;
import com.lornelio.malt.live_lib.callback.LoginCallback;
import com.lornelio.malt.live_lib.callback.PlayStreamCallback;
import com.lornelio.malt.live_lib.callback.RoomCallback;
import com.lornelio.malt.live_lib.callback.RoomStateCallback;
import com.lornelio.malt.live_lib.callback.SnapshotCallback;
import com.lornelio.malt.live_lib.constants.AvConfigHolder;
import com.lornelio.malt.live_lib.constants.LiveConstants;
import com.lornelio.malt.live_lib.sdk.LiveSdkManager;
import com.lornelio.malt.live_lib.stream.PlayQualityInfo;
import com.lornelio.malt.live_lib.stream.PublishQualityInfo;
import com.lornelio.malt.live_lib.stream.StreamInfo;
import com.lornelio.malt.live_lib.utils.LiveLogger;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.HashMap;

import lombok.Getter;
import lombok.Setter;

/**
 * 直播间操作统一管理器. <br />
 * 内部持有zego直播对象
 */
public class LiveRoomManager {

    /**
     * Lombok generates getState and setState. The default WaitInitState makes every
     * checkSdkReady-guarded method refuse until the init callback succeeds.
     */
    @Getter
    @Setter
    private LiveConstants.State state = LiveConstants.State.WaitInitState;
    private int mode = 0;
    private ZegoLiveRoom zegoLiveRoom;
    /**
     * Holds the audio/video config that the resolution, bitrate and fps setters change.
     * resetDefaultConfig and applyBeautyConfig replace it with a fresh holder built with the same
     * argument as here, which discards those earlier changes.
     */
    private AvConfigHolder avConfig;
    /**
     * Kept so that stopListenPhoneState can unregister the same instance that listenPhoneState
     * registered.
     */
    private CallStateListener phoneStateListener;
    /**
     * True only between a ringing event and the next idle event, so an idle state with no ring
     * before it resumes nothing.
     */
    private boolean pausedByCall;

    /**
     * The SDK object is created here and never reassigned in this class, so it stays non-null for
     * the manager's lifetime, while state still starts at WaitInitState.
     */
    public LiveRoomManager() {
        zegoLiveRoom = new ZegoLiveRoom();
        avConfig = new AvConfigHolder(3);
    }

    /**
     * Static and applied to the SDK class rather than to this instance, so the log path affects
     * every manager.
     */
    public static void setSdkConfig(String logPath) {
        ZegoLiveRoom.setConfig(logPath);
    }

    /**
     * 初始化sdk
     *
     * @param appId        应用ID
     * @param signKey      签名
     * @param testEnvFlag  是否使用测试环境
     * @param initCallback 初始化回调接口
     */
    public boolean initSdk(long appId, byte[] signKey, boolean testEnvFlag, InitSdkCallback initCallback) {
        // The test-environment flag is set on the SDK class before initSDK, so this init uses it.
        ZegoLiveRoom.setTestEnv(testEnvFlag);
        LiveLogger.getInstance().info(LiveSdkManager.class, "设置sdk测试环境 testEnv : %b", testEnvFlag);
        // The boolean returned here only reflects whether the request was accepted at once. State
        // changes only inside the callback, so callers must wait for the callback before calling
        // loginRoom or any guarded method.
        boolean flag = this.zegoLiveRoom.initSDK(appId, signKey, new IZegoInitSDKCompletionCallback() {
            @Override
            public void onInitSDK(int errCode) {
                if (errCode == 0) {
                    setState(LiveConstants.State.InitSuccessState);
                    LiveLogger.getInstance().info(LiveSdkManager.class, "初始化zegoSDK成功");
                } else {
                    setState(LiveConstants.State.InitFailureState);
                    LiveLogger.getInstance().info(LiveSdkManager.class, "初始化zegoSDK失败：" + errCode);
                    // On failure the SDK is released at once. unInitSdk also sets state to
                    // WaitInitState, so the InitFailureState set just above is overwritten before
                    // the caller's callback runs.
                    unInitSdk();
                }

                // The caller is notified only after state has settled, so isInitialized already
                // reflects the outcome inside that callback.
                if (initCallback != null) {
                    initCallback.onInitSDK(errCode);
                }
            }
        });
        LiveLogger.getInstance().info(LiveSdkManager.class, "初始化zegoSDK");
        return flag;
    }

    /**
     * 反初始化sdk
     */
    public boolean unInitSdk() {
        LiveLogger.getInstance().info(LiveSdkManager.class, "unInitSDK");
        // State is reset before the release call, so guarded methods refuse from now on even if
        // the SDK's unInitSDK returns false.
        if (zegoLiveRoom != null) {
            setState(LiveConstants.State.WaitInitState);
            boolean flag = zegoLiveRoom.unInitSDK();
            LiveLogger.getInstance().info(LiveSdkManager.class, "释放zego SDK!");
            return flag;
        }
        return false;
    }

    /**
     * 登录房间
     *
     * @param roomId        房间ID
     * @param role          角色
     * @param loginCallback 登录回调接口
     */
    public boolean loginRoom(String roomId, int role, LoginCallback loginCallback) {
        // Reads state directly instead of calling checkSdkReady, so only this method's own message
        // is logged when it refuses.
        if (getState() != LiveConstants.State.InitSuccessState) {
            LiveLogger.getInstance().info(LiveSdkManager.class, "登陆失败: 请先InitSdk");
            return false;
        }
        LiveLogger.getInstance().info(LiveSdkManager.class, "开始登陆房间!");
        return this.zegoLiveRoom.loginRoom(roomId, role, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                // The streams already present in the room at login are wrapped as StreamInfo
                // before being passed to the caller together with the error code.
                loginCallback.onLoginCompletion(errorCode, StreamInfo.wrapAll(zegoStreamInfos));
            }
        });
    }

    /**
     * 退出房间
     */
    public boolean exitRoom() {
        if (zegoLiveRoom != null) {
            LiveLogger.getInstance().info(LiveSdkManager.class, "退出房间");
            // The room callback is detached before logout, so room events raised during or after
            // logout are no longer forwarded. This method is not gated on state.
            zegoLiveRoom.setZegoRoomCallback(null);
            return zegoLiveRoom.logoutRoom();
        }
        return false;
    }

    /**
     * 设置房间代理相关逻辑
     *
     * @param roomCallback 回调代理
     */
    public void setRoomCallback(RoomStateCallback roomCallback) {
        // When the SDK is not ready, no handler is installed and nothing is queued, so the method
        // must be called again after a successful init.
        if (getState() != LiveConstants.State.InitSuccessState) {
            LiveLogger.getInstance().warn(LiveSdkManager.class, "设置房间代理失败! SDK未初始化, 请先初始化SDK");
            return;
        }

        // Each event is forwarded only when roomCallback is non-null; a null argument still
        // installs a handler that does nothing but log some events.
        this.zegoLiveRoom.setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onDisconnect(int reason, String roomID) {
                if (roomCallback != null) {
                    roomCallback.onDisconnect(reason, roomID);
                }
            }

            @Override
            public void onKickOut(int reason, String roomID, String customReason) {
                LiveLogger.getInstance().info(LiveSdkManager.class, "您已被踢出房间 reason : %d, roomID : %s", reason, roomID);
                if (roomCallback != null) {
                    roomCallback.onKickOut(reason, roomID, customReason);
                }
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomID) {
                // Every updated stream is logged first, then the whole array is wrapped and
                // forwarded once.
                for (ZegoStreamInfo stream : streamList) {
                    LiveLogger.getInstance().info(LiveSdkManager.class, "房间内收到流额外信息更新. streamID : %s, userName : %s, extraInfo : %s",
                            stream.streamID, stream.userName, stream.extraInfo);
                }

                if (roomCallback != null) {
                    roomCallback.onStreamExtraInfoUpdated(StreamInfo.wrapAll(streamList), roomID);
                }
            }

            @Override
            public void onReconnect(int errorCode, String roomID) {
                if (roomCallback != null) {
                    roomCallback.onReconnect(errorCode, roomID);
                }
            }

            @Override
            public void onTempBroken(int errorCode, String roomID) {
                if (roomCallback != null) {
                    roomCallback.onTempBroken(errorCode, roomID);
                }
            }

            @Override
            public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {
                LiveLogger.getInstance().info(LiveSdkManager.class, "收到自定义消息. userID : %s, userID : %s, content : %s, roomID : %s",
                        userID, userName, content, roomID);

                if (roomCallback != null) {
                    roomCallback.onCustomCommand(userID, userName, content, roomID);
                }
            }

            // Room info updates are received but not forwarded.
            @Override
            public void onRoomInfoUpdated(ZegoRoomInfo roomInfo, String s) {
            }

            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] streamInfos, String roomID) {
                // Other type codes are not logged per stream, but they are still forwarded with
                // their code unchanged.
                for (ZegoStreamInfo stream : streamInfos) {
                    // 2001: 流新增, 2002: 流删除
                    if (type == 2001) {
                        LiveLogger.getInstance().info(LiveSdkManager.class, "房间内收到流新增通知. streamID : %s, userName : %s, extraInfo : %s",
                                stream.streamID, stream.userName, stream.extraInfo);
                    } else if (type == 2002) {
                        LiveLogger.getInstance().info(LiveSdkManager.class, "房间内收到流删除通知. streamID : %s, userName : %s, extraInfo : %s",
                                stream.streamID, stream.userName, stream.extraInfo);
                    }
                }

                if (roomCallback != null) {
                    roomCallback.onStreamUpdated(type, StreamInfo.wrapAll(streamInfos), roomID);
                }
            }
        });
    }

    /**
     * 设置发布流(推流)代理相关逻辑
     *
     * @param roomCallback 回调代理
     */
    public void setPublisherCallback(RoomCallback roomCallback) {
        // Publisher events go to RoomCallback methods with different names: state update to
        // onRoomInfo, join request to onRoomEvent, capture size change to onStateChanged, first
        // video frame to onStart, and first audio frame to onStop.
        if (this.zegoLiveRoom != null && checkSdkReady("setPublisherCallback")) {
            this.zegoLiveRoom.setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
                @Override
                public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> map) {
                    roomCallback.onRoomInfo(stateCode, streamID, map);
                }

                @Override
                public void onJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {
                    roomCallback.onRoomEvent(seq, fromUserId, fromUserName, roomId);
                }

                @Override
                public void onPublishQualityUpdate(String streamId, ZegoPublishStreamQuality qualityInfo) {
                    roomCallback.onPublishQualityUpdate(streamId, new PublishQualityInfo(qualityInfo));
                }

                @Override
                public void onCaptureVideoSizeChangedTo(int width, int height) {
                    roomCallback.onStateChanged(width, height);
                }

                @Override
                public void onCaptureVideoFirstFrame() {
                    roomCallback.onStart();
                }

                @Override
                public void onCaptureAudioFirstFrame() {
                    roomCallback.onStop();
                }

            });
        } else {
            LiveLogger.getInstance().warn(LiveSdkManager.class, "设置推流代理失败! SDK未初始化, 请先初始化SDK");
        }
    }

    /**
     * 设置直播事件代理相关逻辑
     *
     * @param liveEventListener 回调代理
     */
    public void setLiveEventCallback(LiveEventListener liveEventListener) {
        if (this.zegoLiveRoom != null && checkSdkReady("setLiveEventCallback")) {
            this.zegoLiveRoom.setZegoLiveEventCallback(new IZegoLiveEventCallback() {
                @Override
                public void onLiveEvent(int type, HashMap<String, String> infos) {
                    // Types 1 to 12 are forwarded with the same code; any other type is dropped
                    // without logging.
                    switch (type) {
                        case 1:
                            liveEventListener.onLiveEvent(1, infos);
                            break;
                        case 2:
                            liveEventListener.onLiveEvent(2, infos);
                            break;
                        case 3:
                            liveEventListener.onLiveEvent(3, infos);
                            break;
                        case 4:
                            liveEventListener.onLiveEvent(4, infos);
                            break;
                        case 5:
                            liveEventListener.onLiveEvent(5, infos);
                            break;
                        case 6:
                            liveEventListener.onLiveEvent(6, infos);
                            break;
                        case 7:
                            liveEventListener.onLiveEvent(7, infos);
                            break;
                        case 8:
                            liveEventListener.onLiveEvent(8, infos);
                            break;
                        case 9:
                            liveEventListener.onLiveEvent(9, infos);
                            break;
                        case 10:
                            liveEventListener.onLiveEvent(10, infos);
                            break;
                        case 11:
                            liveEventListener.onLiveEvent(11, infos);
                            break;
                        case 12:
                            liveEventListener.onLiveEvent(12, infos);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * 反初始化推流代理
     */
    public void releasePublisherCallback() {
        // Passing null detaches the publisher handler. The call is skipped when the SDK is not
        // ready, so after unInitSdk has reset state, a handler set earlier is not detached by this
        // method.
        if (zegoLiveRoom != null && checkSdkReady("releasePublisherCallback")) {
            zegoLiveRoom.setZegoLivePublisherCallback(null);
        }
    }

    /**
     * 反初始化房间代理
     */
    public void releaseRoomCallback() {
        if (zegoLiveRoom != null && checkSdkReady("releaseZegoRoomCallback")) {
            zegoLiveRoom.setZegoRoomCallback(null);
        }
    }

    public boolean startPreview(View view) {
        if (zegoLiveRoom != null && checkSdkReady("startPreview")) {
            // The view is bound first; if binding fails, preview is not started and false is
            // returned.
            if (!zegoLiveRoom.setPreviewView(view)) {
                return false;
            }
            return zegoLiveRoom.startPreview();
        }
        return false;
    }

    public boolean stopPreview() {
        LiveLogger.getInstance().info(LiveRoomManager.class, "停止预览");
        if (zegoLiveRoom != null && checkSdkReady("stopPreviewView")) {
            return zegoLiveRoom.stopPreview();
        }
        return false;
    }

    /**
     * Shared gate for most operations. It returns true only in InitSuccessState; otherwise it logs
     * a warning naming the operation, and that log is its only side effect.
     */
    public boolean checkSdkReady(String operate) {
        if (getState() != LiveConstants.State.InitSuccessState) {
            LiveLogger.getInstance().warn(LiveRoomManager.class, "设置失败(" + operate + ")! SDK未初始化, 请先初始化SDK");
            return false;
        }

        return true;
    }

    /**
     * 判断sdk是否初始化成功
     */
    public boolean isInitialized() {
        LiveConstants.State state = getState();
        return state == LiveConstants.State.InitSuccessState;
    }

    public boolean enableMic(boolean isEnable) {
        if (zegoLiveRoom != null && checkSdkReady("enableMic")) {
            return zegoLiveRoom.enableMic(isEnable);
        }
        return false;
    }

    public boolean enableSpeaker(boolean isEnable) {
        if (zegoLiveRoom != null && checkSdkReady("enableSpeaker")) {
            return zegoLiveRoom.enableSpeaker(isEnable);
        }
        return false;
    }

    public boolean enableCamera(boolean isEnable) {
        if (zegoLiveRoom != null && checkSdkReady("enableCamera")) {
            return zegoLiveRoom.enableCamera(isEnable);
        }
        return false;
    }

    public boolean setFrontCam(boolean isFrontCam) {
        if (zegoLiveRoom != null && checkSdkReady("setFrontCam")) {
            return zegoLiveRoom.setFrontCam(isFrontCam);
        }
        return false;
    }

    /**
     * 设置app方向
     *
     * @param orientation 方向
     * @return 成功返回true, 否则返回false
     */
    public boolean setAppOrientation(int orientation) {
        if (zegoLiveRoom != null && checkSdkReady("setAppOrientation")) {
            return zegoLiveRoom.setAppOrientation(orientation);
        }
        return false;
    }

    public boolean enableBeautifying(int beautifying) {
        if (zegoLiveRoom != null && checkSdkReady("enableBeautifying")) {
            return zegoLiveRoom.enableBeautifying(beautifying);
        }
        return false;
    }

    /**
     * 设置推流分辨率.
     *
     * @param width  分辨率宽
     * @param height 分辨率高
     */
    public void setPublishResolution(int width, int height) {
        // Capture and encode resolution are set to the same size. The held config changes even
        // when the SDK is not ready and goes out with the next setAVConfig, unless a reset
        // replaces the holder first.
        avConfig.getAvConfig().setVideoCaptureResolution(width, height);
        avConfig.getAvConfig().setVideoEncodeResolution(width, height);
        if (zegoLiveRoom != null && checkSdkReady("setPublishResolution")) {
            zegoLiveRoom.setAVConfig(avConfig.getAvConfig());
        }
    }

    public void setVideoBitrate(int bitrate) {
        LiveLogger.getInstance().info(LiveRoomManager.class, "设置视频码率 videoBitrate : %d", bitrate);
        // As with resolution, the bitrate stays in the held config when not ready, and this method
        // reports no result.
        avConfig.getAvConfig().setVideoBitrate(bitrate);
        if (zegoLiveRoom != null && checkSdkReady("setVideoBitrate")) {
            zegoLiveRoom.setAVConfig(avConfig.getAvConfig());
        }
    }

    /**
     * 设置推流帧率
     *
     * @param fps 视频每秒帧数
     * @return 如果设置成功返回true，否则返回false
     */
    public boolean setVideoFps(int fps) {
        LiveLogger.getInstance().info(LiveRoomManager.class, "设置视频帧率 fps : %d", fps);
        avConfig.getAvConfig().setVideoFPS(fps);
        if (zegoLiveRoom != null && checkSdkReady("setPublishVideoFps")) {
            // Unlike the resolution and bitrate setters, this returns the SDK's result, and
            // returns false when not ready even though the held config was already changed.
            return zegoLiveRoom.setAVConfig(avConfig.getAvConfig());
        }
        return false;
    }

    /**
     * 设置预览镜像
     *
     * @param isMirror true镜像,false非镜像
     * @return 成功返回true, 否则返回false
     */
    public boolean enablePreviewMirror(boolean isMirror) {
        LiveLogger.getInstance().info(LiveRoomManager.class, isMirror ? "开启预览镜像" : "关闭预览镜像");
        // The mirror setting is applied to the SDK at once and is not kept in the held config, so
        // resetDefaultConfig's own mirror call overrides it.
        if (zegoLiveRoom != null && checkSdkReady("enablePreviewMirror")) {
            return zegoLiveRoom.enablePreviewMirror(isMirror);
        }
        return false;
    }

    /**
     * 设置推流镜像
     *
     * @param isMirror true镜像,false非镜像
     * @return 成功返回true, 否则返回false
     */
    public boolean enableCaptureMirror(boolean isMirror) {
        LiveLogger.getInstance().info(LiveRoomManager.class, isMirror ? "开启采集镜像" : "关闭采集镜像");
        if (zegoLiveRoom != null && checkSdkReady("enableCaptureMirror")) {
            return zegoLiveRoom.enableCaptureMirror(isMirror);
        }
        return false;
    }


    public void resetDefaultConfig() {
        // Not gated on state, and each SDK call's result is ignored. Replacing the holder drops
        // any resolution, bitrate or fps set earlier, and the rear camera is selected.
        zegoLiveRoom.setPreviewViewMode(1);
        zegoLiveRoom.enableCamera(true);
        zegoLiveRoom.setFrontCam(false);
        zegoLiveRoom.enablePreviewMirror(true);
        avConfig = new AvConfigHolder(3);
        zegoLiveRoom.setAVConfig(avConfig.getAvConfig());
    }

    public void applyBeautyConfig() {
        // Follows the same steps as resetDefaultConfig, but it also turns on beautifying and the
        // mic and leaves the camera facing as it was.
        zegoLiveRoom.setPreviewViewMode(1);
        zegoLiveRoom.enableBeautifying(5);
        zegoLiveRoom.enableMic(true);
        zegoLiveRoom.enableCamera(true);
        zegoLiveRoom.enablePreviewMirror(true);
        avConfig = new AvConfigHolder(3);
        zegoLiveRoom.setAVConfig(avConfig.getAvConfig());
    }

    /**
     * 设置拉流代理相关逻辑
     *
     * @param playCallback 回调代理
     */
    public void setPlayerCallback(PlayStreamCallback playCallback) {
        // Gated on state only. Besides the two state and quality updates, an invite-to-join
        // request goes to onPlayEvent, an end-join command goes to onPlayExtra, and a size change
        // goes to onVideoSizeChanged.
        if (checkSdkReady("setPlayerCallback")) {
            this.zegoLiveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
                @Override
                public void onPlayStateUpdate(int stateCode, String streamID) {
                    playCallback.onPlayState(stateCode, streamID);
                }

                @Override
                public void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality qualityInfo) {
                    playCallback.onPlayQualityUpdate(streamId, new PlayQualityInfo(qualityInfo));
                }

                @Override
                public void onInviteJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {
                    playCallback.onPlayEvent(seq, fromUserId, fromUserName, roomId);
                }

                @Override
                public void onVideoSizeChangedTo(String grid, int iWidth, int iHeight) {
                    playCallback.onVideoSizeChanged(grid, iWidth, iHeight);
                }

                @Override
                public void onRecvEndJoinLiveCommand(String fromUserId, String fromUserName, String roomId) {
                    playCallback.onPlayExtra(fromUserId, fromUserName, roomId);
                }
            });
        } else {
            LiveLogger.getInstance().warn(LiveRoomManager.class, "设置拉流代理失败! SDK未初始化, 请先初始化SDK");
        }
    }

    /**
     * 开始推流
     *
     * @param streamId 推流ID
     * @param title    推流标题
     * @param flag     模式标记
     * @return 开始推流动作执行是否成功
     */
    public boolean startPublishing(@NonNull String streamId, @NonNull String title, int flag) {
        // When not ready, two warnings are logged, one from checkSdkReady and one here. Otherwise
        // streamId, title and flag go to the SDK unchanged.
        if (!checkSdkReady("startPublishing")) {
            LiveLogger.getInstance().warn(LiveRoomManager.class, "推流失败, 请先初始化sdk再进行推流");
            return false;
        }
        LiveLogger.getInstance().info(LiveRoomManager.class, "开始推流, streamID : %s, title : %s, flag : %s", streamId, title, flag);
        return this.zegoLiveRoom.startPublishing(streamId, title, flag);
    }

    /**
     * 停止推流
     *
     * @return 停止推流动作执行是否成功
     */
    public boolean stopPublishing() {
        if (!checkSdkReady("stopPublishing")) {
            LiveLogger.getInstance().warn(LiveRoomManager.class, "停止推流失败, 请先初始化sdk");
            return false;
        }
        LiveLogger.getInstance().info(LiveRoomManager.class, "停止推流");
        return this.zegoLiveRoom.stopPublishing();
    }

    /**
     * 开始拉流
     *
     * @param streamId 拉流ID
     * @return 开始拉流动作执行是否成功
     */
    public boolean startPlaying(@NonNull String streamId, View view) {
        if (this.zegoLiveRoom != null && checkSdkReady("startPlaying")) {
            LiveLogger.getInstance().info(LiveRoomManager.class, "开始拉流, streamID : %s", streamId);
            // The stream is rendered into the given view; use updatePlayView to move it to another
            // view later.
            return this.zegoLiveRoom.startPlayingStream(streamId, view);
        }
        LiveLogger.getInstance().warn(LiveRoomManager.class, "拉流失败! SDK未初始化, 请先初始化SDK");
        return false;
    }

    /**
     * 停止拉流
     *
     * @param streamId 拉流ID
     */
    public void stopPlaying(@NonNull String streamId) {
        if (this.zegoLiveRoom != null && checkSdkReady("stopPlaying")) {
            // A null or empty stream id is ignored silently, so callers need not check it before
            // stopping.
            if (!TextUtils.isEmpty(streamId)) {
                this.zegoLiveRoom.stopPlayingStream(streamId);
            }
        }
    }

    /**
     * 设置当前用户信息
     *
     * @param userId   用户ID
     * @param userName 用户名字
     */
    public void setUser(String userId, String userName) {
        // Static on the SDK class and not gated on state, so it can be called before initSdk.
        ZegoLiveRoom.setUser(userId, userName);
    }
    /**
     * 设置预览和拉流渲染模式
     */
    public void setViewMode(int type, String streamID) {
        // Only types 0, 1 and 2 reach the SDK; any other value is ignored. The method is not gated
        // on state.
        switch (type) {
            case 0:
                zegoLiveRoom.setViewMode(0, streamID);
                break;
            case 1:
                zegoLiveRoom.setViewMode(1, streamID);
                break;
            case 2:
                zegoLiveRoom.setViewMode(2, streamID);
                break;
            default:
                break;
        }

    }
    public void listenPhoneState(Context context) {
        // Each call creates a new listener and overwrites the field, and stopListenPhoneState
        // unregisters only the one stored last.
        phoneStateListener = new CallStateListener();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // If the telephony service is unavailable, nothing is registered, but the listener is
            // still stored in the field.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public void stopListenPhoneState(Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null && phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // The field is cleared even when no service was found, so a second stop call does nothing.
        phoneStateListener = null;
    }

    public void takePreviewSnapshot(SnapshotCallback snapshotCallback) {
        if (zegoLiveRoom != null && checkSdkReady("takePreviewSnapshot")) {
            // The bitmap arrives later through the SDK callback and is passed on through
            // notifySnapshot, which skips a null callback.
            zegoLiveRoom.takePreviewSnapshot(bitmap -> notifySnapshot(snapshotCallback, bitmap));
        }
    }

    private static void notifySnapshot(SnapshotCallback snapshotCallback, Bitmap bitmap) {
        if (snapshotCallback != null) {
            snapshotCallback.onSnapshotCompletion(bitmap);
        }
    }

    public void updatePlayView(String roomId, View renderView) {
        // Uses isInitialized instead of checkSdkReady, so a call made when not ready returns
        // without logging a warning.
        if (zegoLiveRoom != null && isInitialized()) {
            zegoLiveRoom.updatePlayView(roomId, renderView);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * An inner class, so it can read and write pausedByCall and reach the owning manager's SDK
     * object.
     */
    private class CallStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // 电话挂断或者无通话
                    if (pausedByCall) {
                        pausedByCall = false;
                        // The flag is cleared first, then only the module that the ring paused is
                        // resumed.
                        zegoLiveRoom.resumeModule(12);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    // 来电响铃
                    pausedByCall = true;
                    // The off-hook state falls through to default, so ringing, answering and
                    // hanging up pause once and resume once at idle. An outgoing call that goes
                    // straight to off-hook pauses nothing.
                    zegoLiveRoom.pauseModule(12);
                    break;
                default:
                    break;
            }
        }
    }
}
