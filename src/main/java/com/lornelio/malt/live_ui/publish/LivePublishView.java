/*
 * Drives a live broadcast view: it owns a LiveRoomManager, shows the camera in a TextureView and
 * writes status, quality and resolution into three text views. startPublish chains SDK init, room
 * login, then preview plus stream callbacks, each step started from the previous step's callback.
 * createRoom only initializes the SDK. Progress and failures go to one LiveStateAdapter as numeric
 * states and errors, so a listener set late misses earlier events. releaseRoom tears down the
 * previous manager before each new one is built.
 */
package com.lornelio.malt.live_ui.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.live_lib.LiveRoomManager;
import com.lornelio.malt.live_lib.callback.LiveStateAdapter;
import com.lornelio.malt.live_lib.callback.RoomCallback;
import com.lornelio.malt.live_lib.callback.RoomStateCallback;
import com.lornelio.malt.live_lib.stream.PublishQualityInfo;
import com.lornelio.malt.live_lib.stream.StreamInfo;
import com.lornelio.malt.live_lib.utils.LiveLogger;
import com.lornelio.malt.live_ui.R;

import java.util.HashMap;

public class LivePublishView extends FrameLayout {

    private Context context;
    private TextureView textureView;
    private LiveRoomManager liveRoom;
    private String streamId;
    private String roomId;
    private TextView statusView;
    private TextView qualityView;
    private TextView videoSizeView;
    /**
     * Optional receiver of state and error codes; every call site checks it for null, so without
     * it the view still updates its own text views.
     */
    private LiveStateAdapter listener;

    public LivePublishView(@NonNull Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_textureview, this);
        textureView = view.findViewById(R.id.textureView);
        statusView = view.findViewById(R.id.tv_status);
        qualityView = view.findViewById(R.id.tv_quality);
        videoSizeView = view.findViewById(R.id.tv_video_size);
    }

    //开始推流
    public void startPublish(String roomId, String streamId, long appId, byte[] token, boolean isTestEnv) {

        // The test-environment flag also controls the on-screen info panel; this method only ever
        // makes it visible.
        boolean logEnabled = isTestEnv;
        if (logEnabled) {
            findViewById(R.id.ll_info).setVisibility(View.VISIBLE);
        }
        // roomId must be stored before enterRoom because loginRoom reads this field later, from
        // inside the init callback.
        this.roomId = roomId;
        this.streamId = streamId;
        releaseRoom();
        this.liveRoom = new LiveRoomManager();
        enterRoom(appId, token, isTestEnv);
    }

    //创建房间推流
    public void createRoom(long appId, byte[] token, boolean isTestEnv) {
        // Unlike startPublish, this path stops after SDK init: onRoomInitResult never logs in, so
        // publishing needs a later call.
        releaseRoom();
        this.liveRoom = new LiveRoomManager();
        //电话监听
        liveRoom.listenPhoneState(context);
        this.liveRoom.initSdk(appId, token, isTestEnv, this::onRoomInitResult);

    }

    /**
     * Same success report as onRoomCreatedResult but without loginRoom; a failure goes to the
     * listener as error -1 with the code appended, e.g. 7 gives "初始化房间失败:7".
     */
    private void onRoomInitResult(int errCode) {
        if (errCode == 0) {
            LiveLogger.getInstance().info(getClass(), "初始化房间成功");
            if (listener != null) {
                this.listener.onLiveStateChanged(1);
            }
        } else {
            LiveLogger.getInstance().error(getClass(), "初始化房间失败 错误码 : %d", errCode);
            if (listener != null) {
                this.listener.onLiveStateError(-1, "初始化房间失败:" + errCode);
            }
        }
    }

    //初始化后登录房间
    public void enterRoom(long appId, byte[] token, boolean isTestEnv) {
        // Relies on liveRoom already being set, as startPublish does just before; phone-state
        // listening is undone by stopListenPhoneState in releaseRoom.
        liveRoom.listenPhoneState(context);
        this.liveRoom.initSdk(appId, token, isTestEnv, this::onRoomCreatedResult);
    }

    private void onRoomCreatedResult(int errCode) {

        if (errCode == 0) {
            LiveLogger.getInstance().info(getClass(), "初始化房间成功");
            if (listener != null) {
                this.listener.onLiveStateChanged(1);
            }
            // Login starts only after init returns 0 and after state 1 has been sent, so the
            // listener gets 1 before any login outcome.
            loginRoom();
        } else {
            LiveLogger.getInstance().error(getClass(), "初始化房间失败 错误码 : %d", errCode);
            if (listener != null) {
                this.listener.onLiveStateError(-1, "初始化房间失败:" + errCode);
            }
        }
    }

    private void loginRoom() {
        // A false return means the login request was not accepted; it is reported with code -1,
        // which reportLoginResult logs as an API call failure.
        boolean apiCall = liveRoom.loginRoom(roomId, 1, this::onLoginResult);
        if (!apiCall) {
            reportLoginResult(false, roomId, -1);
        }
    }

    /**
     * On success the beauty config, preview and callbacks are all set up before state 2 is
     * reported.
     */
    private void onLoginResult(int errCode, StreamInfo[] pushStreams) {
        if (errCode == 0) {
            liveRoom.applyBeautyConfig();
            startPushStream();
            reportLoginResult(true, roomId, errCode);
        } else {
            reportLoginResult(false, roomId, errCode);
        }
    }

    private void reportLoginResult(boolean isSuccess, String roomId, int errCode) {
        if (isSuccess) {
            LiveLogger.getInstance().info(getClass(), "登陆房间成功 roomId : %s", roomId);
            if (listener != null) {
                this.listener.onLiveStateChanged(2);
            }
        } else {
            // -1 marks a rejected loginRoom call; any other code is logged as its number. The
            // listener receives -2 with the raw code in the message either way.
            LiveLogger.getInstance().error(getClass(), "登陆房间失败 errorCode : %s", (errCode == -1) ? "api调用失败" : String.valueOf(errCode));
            if (listener != null) {
                this.listener.onLiveStateError(-2, "登录房间失败:" + errCode);
            }
        }
    }

    private void startPushStream() {

        liveRoom.startPreview(textureView);

        //设置监听回调
        liveRoom.setPublisherCallback(new RoomCallback() {

            @Override
            public void onRoomInfo(int errorCode, String roomID, HashMap<String, Object> roomInfo) {

                // Zero updates the status text and reports state 3; roomID is the value written to
                // the log as the stream id.
                if (errorCode == 0) {

                    statusView.setText("直播中");
                    LiveLogger.getInstance().info(getClass(), "推流成功, streamID : %s", roomID);
                    if (listener != null) {
                        listener.onLiveStateChanged(3);
                    }
                } else {

                    statusView.setText("直播失败：" + errorCode);
                    LiveLogger.getInstance().error(getClass(), "推流失败, streamID : %s, errorCode : %d", roomID, errorCode);
                    if (listener != null) {
                        // This single code is reported to the listener as -5 with a disconnect
                        // message; any other nonzero code becomes -3, e.g. 42 gives "推流失败:42".
                        if (errorCode == 10000105) {
                            listener.onLiveStateError(-5, "您已断开连接");
                        } else {
                            listener.onLiveStateError(-3, "推流失败:" + errorCode);
                        }
                    }
                }

            }

            @Override
            public void onRoomEvent(int errorCode, String param1, String param2, String param3) {
            }

            @Override
            public void onPublishQualityUpdate(String streamId, PublishQualityInfo stats) {

                // Each update rewrites the quality text and forwards the bitrate level through
                // onLiveStateChanged, the same channel that carries lifecycle states such as 1, 2
                // and 3.
                qualityView.setText(stats.toDisplayString());
                if (listener != null) {
                   listener.onLiveStateChanged(stats.getBitrateLevel());
                }
            }

            @Override
            public void onStateChanged(int width, int height) {

                // For example, 720 by 1280 shows "分辨率: 720*1280".
                videoSizeView.setText(String.format("分辨率: %d*%d", width, height));
            }

            @Override
            public void onStart() {
                LiveLogger.getInstance().info(getClass(), "onCaptureVideoFirstFrame");
            }

            @Override
            public void onStop() {
                LiveLogger.getInstance().info(getClass(), "onCaptureAudioFirstFrame");
            }
        });

        //设置直播监听回调
        liveRoom.setRoomCallback(new RoomStateCallback() {

            @Override
            public void onKickOut(int reasonCode, String roomId, String errorMsg) {
                LiveLogger.getInstance().info(getClass(), "onKickOut：" + reasonCode + "-" + roomId + "-" + errorMsg);
                if (listener != null) {
                    listener.onLiveStateError(18, "onKickOut：" + reasonCode + "-" + roomId + "-" + errorMsg);
                }
            }

            @Override
            public void onDisconnect(int reasonCode, String errorMsg) {
                statusView.setText("直播断开：" + reasonCode + "-" + errorMsg);
                LiveLogger.getInstance().info(getClass(), "onDisconnect：" + reasonCode + "-" + errorMsg);
                if (listener != null) {
                    listener.onLiveStateError(11, "直播断开:" + reasonCode + "_" + errorMsg);
                }
            }

            @Override
            public void onReconnect(int reconnectType, String errorMsg) {

                statusView.setText("直播重连：" + reconnectType + "-" + errorMsg);
                LiveLogger.getInstance().info(getClass(), "onReconnect：" + reconnectType + "-" + errorMsg);
                if (listener != null) {
                    listener.onLiveStateChanged(13);
                }
            }

            @Override
            public void onTempBroken(int breakType, String errorMsg) {

                statusView.setText("网络中断：" + breakType + "-" + errorMsg);
                LiveLogger.getInstance().info(getClass(), "onTempBroken：" + breakType + "-" + errorMsg);
                if (listener != null) {
                    // One break produces states 6 and then 103, followed by error 17, so the
                    // listener gets both kinds of notification.
                    listener.onLiveStateChanged(6);
                    listener.onLiveStateChanged(103);
                }

                if (listener != null) {
                    listener.onLiveStateError(17, "网络中断：" + breakType + "-" + errorMsg);
                }
            }


            @Override
            public void onStreamUpdated(int type, StreamInfo[] streamList, String hasMoreStreams) {
                LiveLogger.getInstance().info(getClass(), "onStreamUpdated：" + type + "_" + hasMoreStreams);
            }

            @Override
            public void onStreamExtraInfoUpdated(StreamInfo[] streamList, String hasMoreStreams) {
                LiveLogger.getInstance().info(getClass(), "onStreamExtraInfoUpdated：" + hasMoreStreams);
            }

            @Override
            public void onCustomCommand(String fromUserId, String commandContent, String roomId, String fromUserInfo) {
                LiveLogger.getInstance().info(getClass(), "onRecvCustomCommand：%s，%s，%s，%s，", fromUserId, commandContent, roomId, fromUserInfo);
            }

        });

        //直播事件监听
        liveRoom.setLiveEventCallback(this::onLiveEvent);


    }

    /**
     * Ids not handled below, such as 7 to 10, are only logged by the first line. Play events 1 and
     * 2 are logged without notifying the listener.
     */
    private void onLiveEvent(int eventId, HashMap param) {
        LiveLogger.getInstance().info(getClass(), "life event=" + eventId);
        switch (eventId) {
            case 1:
                LiveLogger.getInstance().info(getClass(), "Play_BeginRetry");
                break;
            case 2:
                LiveLogger.getInstance().info(getClass(), "Play_RetrySuccess");
                break;
            case 3:
                LiveLogger.getInstance().info(getClass(), "Publish_BeginRetry");
                if (listener != null ) {
                    listener.onLiveStateChanged(7);
                }
                break;
            case 4:
                LiveLogger.getInstance().info(getClass(), "Publish_RetrySuccess");
                if (listener != null ) {
                    listener.onLiveStateChanged(4);
                }
                break;
            case 5:
                LiveLogger.getInstance().info(getClass(), "Play_TempDisconnected");
                if (listener != null) {
                    listener.onLiveStateError(14, "拉流临时中断");
                }
                break;
            case 6:
                LiveLogger.getInstance().info(getClass(), "Publish_TempDisconnected");
                if (listener != null) {
                    // A temporary publish disconnect reports state 5 and also error 15, whereas
                    // the play variant (case 5) reports only an error.
                    listener.onLiveStateChanged(5);
                    listener.onLiveStateError(15, "推流临时中断");
                }
                break;
            case 11:
                LiveLogger.getInstance().info(getClass(), "PublishInfo_RegisterFailed");
                if (listener != null) {
                    listener.onLiveStateError(16, "注册推流信息失败");
                }
                break;
        }
    }

    /**
     * Passes both the streamId stored by startPublish and this argument to startPublishing. State
     * 3 is sent as soon as the call returns true, the same code onRoomInfo sends for a zero
     * result.
     */
    public void pushStream(String streamId) {
        boolean apiCall = liveRoom.startPublishing(this.streamId, streamId, 0);
        if (!apiCall) {
            LiveLogger.getInstance().error(getClass(), "推流失败, streamID : %s", this.streamId);
            if (listener != null) {
                this.listener.onLiveStateError(-1, "推流失败");
            }
        } else {
            LiveLogger.getInstance().info(getClass(), "推流成功, streamID : %s", this.streamId);
            if (listener != null) {
               listener.onLiveStateChanged(3);
            }
        }
    }

    public LiveRoomManager getLiveRoom() {
        return this.liveRoom;
    }

    /**
     * Preview stops first, and exitRoom runs only if stopPublishing returns true. Phone listening
     * and both callbacks are then released before unInitSdk. liveRoom is not cleared, so a later
     * call runs these steps again on the same manager.
     */
    public void releaseRoom() {
        if (this.liveRoom != null) {
            liveRoom.stopPreview();
            if (liveRoom.stopPublishing()) {
                liveRoom.exitRoom();
            }
            liveRoom.stopListenPhoneState(context);
            liveRoom.releaseRoomCallback();
            liveRoom.releasePublisherCallback();
            liveRoom.unInitSdk();
        }
    }

    /**
     * Turning camera and mic off and then on leaves both enabled before preview starts; liveRoom
     * must already exist.
     */
    public void setupPreview() {
        liveRoom.enableCamera(false);
        liveRoom.enableMic(false);
        //恢复状态
        liveRoom.enableCamera(true);
        liveRoom.enableMic(true);
        //开启预览
        liveRoom.startPreview(textureView);
    }

    public void setOnLiveStateCallback(LiveStateAdapter listener) {
        this.listener = listener;
    }
}
