/*
 * A FrameLayout that plays one live stream from a room into a TextureView and shows status,
 * quality and resolution text over it. startPlay stores the room and stream ids, sets the user and
 * initializes the SDK. Each success step then chains to the next: onInitSdkResult, loginRoom,
 * onLoginResult, then registerCallbacks and playStream. Each step reports integer states or errors
 * to the optional LiveStateAdapter. SDK and room events are translated into further state codes
 * and status text. Teardown is split: startRender stops playback, leaves the room and releases
 * callbacks, while stopPlay only uninitializes the SDK.
 */
package com.lornelio.malt.live_ui.play;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.live_lib.LiveRoomManager;
import com.lornelio.malt.live_lib.callback.LivePlayCallback;
import com.lornelio.malt.live_lib.callback.PlayStreamCallback;
import com.lornelio.malt.live_lib.callback.RoomStateCallback;
import com.lornelio.malt.live_lib.callback.LiveStateAdapter;
import com.lornelio.malt.live_lib.stream.PlayQualityInfo;
import com.lornelio.malt.live_lib.stream.StreamInfo;
import com.lornelio.malt.live_lib.utils.LiveLogger;
import com.lornelio.malt.live_ui.R;

import java.util.HashMap;

/**
 * 直播视图面板控件
 */
public class LivePlayView extends FrameLayout {
    /**
     * Views looked up once in the constructor; the SDK callbacks write quality, resolution and
     * status text into them.
     */
    private LinearLayout infoLayout;
    private TextView statusText, qualityText, videoSizeText;
    private Context context;
    private TextureView textureView;
    /**
     * Stored by startPlay and read later by loginRoom, playStream, startRender and the
     * stream-update matching; they stay null until startPlay runs.
     */
    private String roomId, streamId, userName;
    /**
     * Created in the constructor and replaceable through setLiveRoom; every SDK call in this view
     * goes through whichever instance is current.
     */
    private LiveRoomManager liveRoom;

    /**
     * Optional; every report checks for null. Codes sent: state 1 (SDK ready), 2 (room joined) and
     * 0 (playing); errors -1, -2 and -4 for init, login and play failures.
     */
    private LiveStateAdapter liveStateCallback;
    /**
     * Told only about playStream's immediate result, never about the later play state from the
     * SDK.
     */
    private LivePlayCallback playCallback;

    /**
     * The surface that playStream hands to the SDK for rendering.
     */
    public TextureView getTextureView() {
        return textureView;
    }

    public void setILivePlayViewCallBack(LivePlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    /**
     * Inflates the layout into this view; the looked-up ids must exist in that layout, or the
     * fields stay null and later setText calls throw.
     */
    public LivePlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_textureview, this);
        textureView = view.findViewById(R.id.textureView);
        infoLayout = view.findViewById(R.id.ll_info);
        statusText = view.findViewById(R.id.tv_status);
        qualityText = view.findViewById(R.id.tv_quality);
        videoSizeText = view.findViewById(R.id.tv_video_size);
        liveRoom = new LiveRoomManager();
    }

    /**
     * 初始化直播间
     *
     * @param userId   用户id
     * @param userName 用户名
     * @param roomId   直播间id
     * @param streamId 拉流id
     * @param appId    appid
     * @param signKey  签名key
     * @param testEnv  测试环境
     */
    public void startPlay(String userId, String userName, String roomId, String streamId, long appId,
            byte[] signKey, boolean testEnv) {
        //直播间
        this.roomId = roomId;
        //拉流id
        this.streamId = streamId;
        //用户名
        this.userName = userName;
        // The ids above are already stored when an empty or null userId shows a toast and stops
        // the chain before any SDK call.
        if (TextUtils.isEmpty(userId)){
            Toast.makeText(context, "用户信息出错，请联系客服", Toast.LENGTH_SHORT).show();
            return;
        }
        // The display name is built from userId, e.g. "42" gives "userName42"; the userName
        // parameter is only kept in its field.
        liveRoom.setUser(userId, "userName" + userId);
        // The outcome is delivered to onInitSdkResult, which continues the chain.
        liveRoom.initSdk(appId, signKey, testEnv, this::onInitSdkResult);
    }

    /**
     * 初始化zegoSDK回调
     *
     * @param errorCode 错误码，0-成功，其他-失败
     */
    private void onInitSdkResult(int errorCode) {
        // Only 0 moves on, reporting state 1 and logging in. Any other code reports error -1 with,
        // e.g., "initSDK5" for code 5, and the chain stops.
        if (errorCode == 0) {
            //初始化zegoSDK成功后登录房间
            LiveLogger.getInstance().info(context.getClass(), "初始化zegoSDK成功");
            //初始化sdk成功
            if (liveStateCallback != null) {
                liveStateCallback.onLiveStateChanged(1);
            }
            loginRoom();
        } else {
            //初始化zegoSDK失败
            LiveLogger.getInstance().info(context.getClass(), "初始化zegoSDK失败 错误码 : %d", errorCode);
            //初始化sdk错误
            if (liveStateCallback != null) {
                liveStateCallback.onLiveStateError(-1,
                        "initSDK" + errorCode);
            }
        }
    }

    /**
     * 登录房间
     */
    public void loginRoom() {
        // Uses the roomId stored by startPlay; called before startPlay it passes null.
        liveRoom.loginRoom(roomId, 1,
                this::onLoginResult);
    }

    /**
     * 登录房间回调
     *
     * @param errorCode   错误码 0-成功，其他-失败
     * @param streamInfos 直播流信息
     */
    private void onLoginResult(int errorCode, StreamInfo[] streamInfos) {
        //登录房间成功
        if (errorCode == 0) {
            //通知登陆房间成功
            notifyLoginResult(true, roomId, errorCode);
            //注册各类zegoSDK的各类回调
            registerCallbacks();
            //开始拉流
            playStream();
        } else {
            //登录房间失败
            notifyLoginResult(false, roomId, errorCode);
        }
    }

    /**
     * 登录房间状态通知
     *
     * @param roomLoginSuccess 是否登录成功
     * @param roomId           房间id
     * @param errorCode        错误码
     */
    private void notifyLoginResult(boolean roomLoginSuccess, String roomId, int errorCode) {
        // Success reports state 2 and failure reports error -2. In either case the live-event
        // listener is registered afterwards, so events arrive even after a failed login.
        if (roomLoginSuccess) {
            //登录房间成功
            if (liveStateCallback != null) {
                liveStateCallback.onLiveStateChanged(2);
            }
            //登录房间成功
            LiveLogger.getInstance().info(context.getClass(), "登陆房间成功 roomId : %s", roomId);
        } else {
            //登录房间失败
            if (liveStateCallback != null) {
                liveStateCallback.onLiveStateError(-2,"loginRoomError" + errorCode);
            }
            // Code -1 is replaced by a fixed text; other codes are logged as numbers.
            LiveLogger.getInstance().info(context.getClass(), "登陆房间失败 errorCode : %s", errorCode == -1 ? "api调用失败" : String.valueOf(errorCode));
        }
        //开启监听实时事件，会回调onLiveEvent
        liveRoom.setLiveEventCallback(this::onLiveEvent);
    }

    /**
     * 实时事件回调
     *
     * @param eventType 事件类型
     * @param params    事件参数
     */
    private void onLiveEvent(int eventType, HashMap params) {
        LiveLogger.getInstance().info(getClass(), "life event=" + eventType);
        // Event type to report: 1→state 8, 2→state 12, 3→state 7, 5→state 14 plus error 4, 6→state
        // 5, and 7 or 9→error 4 only. Other types are only logged, and params is never read.
        switch (eventType) {
            //重试拉流
            case 1:
                if (liveStateCallback != null) {
                    liveStateCallback.onLiveStateChanged(8);
                }
                LiveLogger.getInstance().info(context.getClass(), "重试拉流", " 重试拉流");
                break;
            //重试拉流成功
            case 2:
                if (liveStateCallback != null) {
                    liveStateCallback.onLiveStateChanged(12);
                }
                LiveLogger.getInstance().info(context.getClass(), "重试拉流成功", " 重试拉流成功");
                break;
            case 3:
                if (liveStateCallback != null) {
                    liveStateCallback.onLiveStateChanged(7);
                }
                break;
            //拉流临时中断
            case 5:
                if (liveStateCallback != null) {
                    liveStateCallback.onLiveStateChanged(14);
                    liveStateCallback.onLiveStateError(4,
                            "liveEventError" + eventType);
                }
                LiveLogger.getInstance().info(context.getClass(), "拉流临时中断", " 拉流临时中断");
                break;
            case 6:
                if (liveStateCallback != null) {
                    liveStateCallback.onLiveStateChanged(5);
                }
                break;
            case 7:
            case 9:
                if (liveStateCallback != null) {
                    liveStateCallback.onLiveStateError(4,
                            "liveEventError" + eventType);
                }
                break;
        }
    }

    //注册各类zegoSDK的各类回调
    private void registerCallbacks() {
        // The camera is switched off because this view only plays and never publishes.
        liveRoom.enableCamera(false);
        liveRoom.setPlayerCallback(new PlayStreamCallback() {
            // Code 0 sets the playing text and reports state 0. Any other code reports error -4,
            // shows the code in the status text and shows a toast.
            @Override public void onPlayState(int errorCode, String streamId) {
                //直播状态（拉流成功）
                if (errorCode == 0) {
                    statusText.setText("直播中");
                    LiveLogger.getInstance()
                            .info(context.getClass(), "拉流成功, streamID : %s", streamId);
                    if (liveStateCallback != null) {
                        liveStateCallback.onLiveStateChanged(0);
                    }
                } else {
                    //直播状态（拉流失败）
                    if (liveStateCallback != null) {
                        liveStateCallback.onLiveStateError(-4,
                                "onPlayStateUpdate" + errorCode);
                    }
                    statusText.setText("直播失败：" + errorCode);
                    LiveLogger.getInstance()
                            .info(context.getClass(), "拉流失败, streamID : %s, errorCode : %d", streamId,
                                    errorCode);
                    Toast.makeText(context, "拉流失败", Toast.LENGTH_SHORT).show();
                }
            }

            //拉流质量反馈
            @Override
            public void onPlayQualityUpdate(String streamId, PlayQualityInfo quality) {
                // The text comes from PlayQualityInfo.toDisplayString on each quality update.
                qualityText.setText(quality.toDisplayString());
            }

            @Override
            public void onVideoSizeChanged(String streamId, int width, int height) {
                // E.g. width 1280 and height 720 show "分辨率: 1280X720".
                videoSizeText.setText(String.format("分辨率: %dX%d", width, height));
            }

            // Play events and extra info are received but ignored.
            @Override
            public void onPlayEvent(int eventCode, String streamId, String streamDict, String url) {

            }

            @Override
            public void onPlayExtra(String streamId, String type, String content) {

            }
        });
        liveRoom.setRoomCallback(new RoomStateCallback() {
            //踢出房间回调
            @Override
            public void onKickOut(int reason, String roomId, String customReason) {
                //直播流的状态
                if (liveStateCallback != null) {
                    // A kick-out is reported only as error 11, with the reason, room and custom
                    // reason joined by underscores; no state change is sent.
                    liveStateCallback.onLiveStateError(11,
                            "onKickOut：" + reason + "_" + roomId + "_" + customReason);
                }
                statusText.setText("直播被踢：" + "reason=" + reason + ", " + "roomId=" + roomId + ", ");
                LiveLogger.getInstance()
                        .info(context.getClass(), "onKickOut：" + reason + "_" + roomId + "_" + customReason);
            }

            //房间连接断开回调
            @Override public void onDisconnect(int errorCode, String roomId) {
                //直播断开连接
                if (liveStateCallback != null) {
                    // A disconnect sends state 11 and then error 11, in that order.
                    liveStateCallback.onLiveStateChanged(11);
                    liveStateCallback.onLiveStateError(11,
                            "onDisconnectError:" + errorCode + "_" + roomId);
                }
                statusText.setText("断开连接：" + errorCode + "-" + roomId);
                LiveLogger.getInstance()
                        .info(context.getClass(), "onDisconnect：" + errorCode + "-" + roomId);
            }

            //重连回调
            @Override public void onReconnect(int t, String roomId) {
                //直播重连
                if (liveStateCallback != null) {
                    // A reconnect sends state 4, the same state as a stream being added in
                    // onStreamUpdated, so a listener can't tell the two apart by state alone;
                    // error 4 follows.
                    liveStateCallback.onLiveStateChanged(4);
                }
                if (liveStateCallback != null) {
                    liveStateCallback.onLiveStateError(4,
                            "onReconnect" + t + "_" + roomId);
                }
                statusText.setText("直播重连：" + t + "-" + roomId);
                LiveLogger.getInstance()
                        .info(context.getClass(), "onReconnect：" + t + "-" + roomId);
            }

            //临时中断回调
            @Override
            public void onTempBroken(int errorCode, String roomId) {
                //直播有短暂的网络中断
                if (liveStateCallback != null) {
                    // A temporary break sends state 6 and then error 6.
                    liveStateCallback.onLiveStateChanged(6);
                    liveStateCallback.onLiveStateError(6,
                            "onTempBrokenError" + errorCode + "_" + roomId);
                }
                statusText.setText("网络中断：" + errorCode + "-" + roomId);
                LiveLogger.getInstance()
                        .info(context.getClass(), "onTempBroken：" + errorCode + "-" + roomId);
            }

            // The third argument, named roomId in the interface, is used here only in the log.
            // Only entries whose id equals the stored streamId count: type 2001 sends state 4 and
            // type 2002 sends state 10, and other types are ignored.
            @Override public void onStreamUpdated(int type, StreamInfo[] streamInfos, String extendedData) {
                //直播流的状态
                LiveLogger.getInstance()
                        .info(context.getClass(), "onStreamUpdated：type=" + type + "_" + extendedData);
                for (StreamInfo streamInfo : streamInfos) {
                    // getStreamId never returns null, so equals can be called on it directly.
                    if (streamInfo.getStreamId().equals(streamId)) {
                        if (type == 2001) {
                            if (liveStateCallback != null) {
                                LiveLogger.getInstance().info(context.getClass(), "开始推流：");
                                liveStateCallback.onLiveStateChanged(4);
                            }
                        } else if (type == 2002) {
                            if (liveStateCallback != null) {
                                liveStateCallback.onLiveStateChanged(10);
                            }
                        }
                    }
                }
            }

            @Override
            public void onStreamExtraInfoUpdated(StreamInfo[] streamInfos, String roomId) {
                // Extra-info updates and custom commands are only logged.
                LiveLogger.getInstance().info(context.getClass(), "onStreamExtraInfoUpdated：" + roomId);
            }

            @Override public void onCustomCommand(String fromUserId, String fromUserName, String roomId, String command) {
                LiveLogger.getInstance()
                        .info(context.getClass(),
                                "onRecvCustomCommand：" + fromUserId + "，" + fromUserName + "，" + roomId + "，" + command
                                        + "，");
            }
        });
    }

    //拉流
    public void playStream() {
        // The boolean only says whether the play call was accepted; the actual outcome arrives
        // later in onPlayState. On acceptance, phone-state listening starts, and startRender stops
        // it.
        if (!liveRoom.startPlaying(streamId, textureView)) {
            LiveLogger.getInstance().info(context.getClass(), "拉流失败, streamID : %s", streamId);
            Toast.makeText(context, "拉流失败", Toast.LENGTH_SHORT).show();
            // A refused play call shows a toast and calls onPlayFailure.
            if (playCallback != null) playCallback.onPlayFailure();
        } else {
            //监听电话状态
            liveRoom.listenPhoneState(context);
            if (playCallback != null) playCallback.onPlaySuccess();
        }
    }

    /**
     * Teardown in this order: phone listener, preview, playback of streamId, room exit, then
     * callback release. The null check matters only after setLiveRoom(null).
     */
    public void startRender() {
        if (liveRoom != null) {
            liveRoom.stopListenPhoneState(context);
            liveRoom.stopPreview();
            liveRoom.stopPlaying(streamId);
            liveRoom.exitRoom();
            liveRoom.releaseRoomCallback();
        }
    }

    public void stopPlay() {
        if (liveRoom != null) {
            // Only uninitializes the SDK; leaving the room and stopping playback happen in
            // startRender.
            liveRoom.unInitSdk();
        }
    }

    public LiveRoomManager getLiveRoom() {
        return liveRoom;
    }

    public void setLiveRoom(LiveRoomManager liveRoom) {
        // Replaces the manager created in the constructor; nothing already registered on the old
        // one is registered again on the new one.
        this.liveRoom = liveRoom;
    }

    /**
     * 直播状态回调
     *
     * @param liveStateCallback 直播回调{@link LiveStateAdapter}
     */
    public void setOnLiveStateCallback(LiveStateAdapter liveStateCallback) {
        // Passing null turns off every state and error report, since each report checks for null.
        this.liveStateCallback = liveStateCallback;
    }
}
