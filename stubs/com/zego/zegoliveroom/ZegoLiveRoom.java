// Stand-in for the Zego LiveRoom SDK (vendor download, not served): only the members the project calls.
// No media leaves the device: rooms and their streams live in this process, so a publisher and the
// players logged into the same room see each other's streams through the room and player callbacks.
package com.zego.zegoliveroom;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLogHookCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.IZegoSnapshotCompletionCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rooms are a process-wide map of published streams plus a list of logged-in instances. Starting
 * or stopping a stream posts onStreamUpdated with 2001 or 2002, on each member's main-looper
 * handler, to every other member in the same room. Members playing a removed stream also get play
 * state 1. No network is used and no media is captured or rendered; views are only stored.
 */
public class ZegoLiveRoom {

    /** Global SDK context given before init. */
    public interface SDKContextEx {
        long getLogFileSize();

        String getSoFullPath();

        String getLogPath();

        Application getAppContext();

        IZegoLogHookCallback getLogHookCallback();

        String getSubLogFolder();
    }

    /** roomID -> published streams, shared by every instance in the process */
    private static final Map<String, Map<String, ZegoStreamInfo>> ROOMS = new HashMap<>();
    /** logged-in instances */
    private static final List<ZegoLiveRoom> MEMBERS = new ArrayList<>();
    private static String userID = "";
    private static String userName = "";
    private static SDKContextEx sdkContext;
    private static boolean testEnv;
    private static boolean hardwareEncoder;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private String roomID;
    private String publishingStreamID;
    private final Map<String, View> playing = new LinkedHashMap<>();
    private View previewView;
    private boolean previewing;
    private ZegoAvConfig avConfig;
    private IZegoRoomCallback roomCallback;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoLiveEventCallback liveEventCallback;

    /**
     * The config string is ignored here, whereas the SDK applies it.
     */
    public static void setConfig(String config) {
    }

    public static void setTestEnv(boolean test) {
        testEnv = test;
    }

    public static void setUser(String id, String name) {
        userID = id == null ? "" : id;
        userName = name == null ? "" : name;
    }

    public static void setSDKContext(SDKContextEx context) {
        sdkContext = context;
    }

    public static void requireHardwareEncoder(boolean enable) {
        hardwareEncoder = enable;
    }

    /**
     * Only a null or empty sign key fails. The app ID is not checked, and the completion always
     * reports 0 without any server contact.
     */
    public boolean initSDK(long appID, byte[] signKey, IZegoInitSDKCompletionCallback callback) {
        if (signKey == null || signKey.length == 0) {
            return false;
        }
        initialized = true;
        if (callback != null) {
            handler.post(() -> callback.onInitSDK(0));
        }
        return true;
    }

    public boolean unInitSDK() {
        logoutRoom();
        initialized = false;
        return true;
    }

    public boolean loginRoom(String roomID, int role, IZegoLoginCompletionCallback callback) {
        if (!initialized || roomID == null || roomID.isEmpty()) {
            return false;
        }
        synchronized (ROOMS) {
            this.roomID = roomID;
            if (!MEMBERS.contains(this)) {
                MEMBERS.add(this);
            }
        }
        ZegoStreamInfo[] streams = streamsOf(roomID);
        if (callback != null) {
            handler.post(() -> callback.onLoginCompletion(0, streams));
        }
        return true;
    }

    public boolean logoutRoom() {
        if (roomID == null) {
            return false;
        }
        stopPublishing();
        for (String streamID : new ArrayList<>(playing.keySet())) {
            stopPlayingStream(streamID);
        }
        synchronized (ROOMS) {
            MEMBERS.remove(this);
            roomID = null;
        }
        return true;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoLiveEventCallback(IZegoLiveEventCallback callback) {
        liveEventCallback = callback;
    }

    public boolean setPreviewView(View view) {
        previewView = view;
        return view != null;
    }

    public boolean startPreview() {
        if (previewView == null) {
            return false;
        }
        previewing = true;
        IZegoLivePublisherCallback callback = publisherCallback;
        if (callback != null) {
            handler.post(() -> {
                ZegoAvConfig config = avConfig;
                if (config != null) {
                    callback.onCaptureVideoSizeChangedTo(config.getVideoCaptureResolutionWidth(), config.getVideoCaptureResolutionHeight());
                }
                callback.onCaptureVideoFirstFrame();
            });
        }
        return true;
    }

    public boolean stopPreview() {
        boolean was = previewing;
        previewing = false;
        return was;
    }

    public boolean setPreviewViewMode(int mode) {
        return true;
    }

    public boolean setViewMode(int mode, String streamID) {
        return playing.containsKey(streamID);
    }

    /**
     * This and the following device switches change nothing here; each only reports whether
     * initSDK has succeeded.
     */
    public boolean enableMic(boolean enable) {
        return initialized;
    }

    public boolean enableSpeaker(boolean enable) {
        return initialized;
    }

    public boolean enableCamera(boolean enable) {
        return initialized;
    }

    public boolean setFrontCam(boolean front) {
        return initialized;
    }

    public boolean setAppOrientation(int orientation) {
        return initialized;
    }

    public boolean enableBeautifying(int feature) {
        return initialized;
    }

    public boolean enablePreviewMirror(boolean enable) {
        return initialized;
    }

    public boolean enableCaptureMirror(boolean enable) {
        return initialized;
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        if (config == null) {
            return false;
        }
        avConfig = config;
        return true;
    }

    public boolean startPublishing(String streamID, String title, int flag) {
        if (roomID == null || streamID == null || streamID.isEmpty() || publishingStreamID != null) {
            return false;
        }
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.streamID = streamID;
        info.userID = userID;
        info.userName = userName;
        info.extraInfo = title == null ? "" : title;
        String room = roomID;
        synchronized (ROOMS) {
            Map<String, ZegoStreamInfo> streams = ROOMS.get(room);
            if (streams == null) {
                streams = new LinkedHashMap<>();
                ROOMS.put(room, streams);
            }
            streams.put(streamID, info);
        }
        publishingStreamID = streamID;
        IZegoLivePublisherCallback callback = publisherCallback;
        if (callback != null) {
            handler.post(() -> callback.onPublishStateUpdate(0, streamID, new HashMap<>()));
        }
        notifyOthers(room, 2001, info);
        return true;
    }

    public boolean stopPublishing() {
        String streamID = publishingStreamID;
        String room = roomID;
        if (streamID == null || room == null) {
            return false;
        }
        publishingStreamID = null;
        ZegoStreamInfo info;
        synchronized (ROOMS) {
            Map<String, ZegoStreamInfo> streams = ROOMS.get(room);
            info = streams == null ? null : streams.remove(streamID);
        }
        if (info != null) {
            notifyOthers(room, 2002, info);
        }
        return true;
    }

    public boolean startPlayingStream(String streamID, View view) {
        if (roomID == null || streamID == null) {
            return false;
        }
        playing.put(streamID, view);
        boolean live = findStream(roomID, streamID) != null;
        IZegoLivePlayerCallback callback = playerCallback;
        if (callback != null) {
            // 0: playing; any other code: the stream is not (or no longer) being published
            handler.post(() -> callback.onPlayStateUpdate(live ? 0 : 1, streamID));
        }
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return playing.remove(streamID) != null;
    }

    public boolean updatePlayView(String streamID, View view) {
        if (!playing.containsKey(streamID)) {
            return false;
        }
        playing.put(streamID, view);
        return true;
    }

    /**
     * Empty here: no module is paused or resumed.
     */
    public void pauseModule(int module) {
    }

    public void resumeModule(int module) {
    }

    public boolean takePreviewSnapshot(IZegoSnapshotCompletionCallback callback) {
        if (!previewing || previewView == null || callback == null) {
            return false;
        }
        // The snapshot is a blank ARGB bitmap the size of the preview view, at least 1 by 1, not a
        // captured frame as the SDK gives.
        int w = Math.max(1, previewView.getWidth());
        int h = Math.max(1, previewView.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        handler.post(() -> callback.onZegoSnapshotCompletion(bitmap));
        return true;
    }

    private static ZegoStreamInfo[] streamsOf(String room) {
        synchronized (ROOMS) {
            Map<String, ZegoStreamInfo> streams = ROOMS.get(room);
            return streams == null ? new ZegoStreamInfo[0] : streams.values().toArray(new ZegoStreamInfo[0]);
        }
    }

    private static ZegoStreamInfo findStream(String room, String streamID) {
        synchronized (ROOMS) {
            Map<String, ZegoStreamInfo> streams = ROOMS.get(room);
            return streams == null ? null : streams.get(streamID);
        }
    }

    private void notifyOthers(String room, int type, ZegoStreamInfo info) {
        List<ZegoLiveRoom> members;
        synchronized (ROOMS) {
            members = new ArrayList<>(MEMBERS);
        }
        for (ZegoLiveRoom member : members) {
            if (member == this || !room.equals(member.roomID)) {
                continue;
            }
            IZegoRoomCallback callback = member.roomCallback;
            if (callback != null) {
                member.handler.post(() -> callback.onStreamUpdated(type, new ZegoStreamInfo[]{info}, room));
            }
            if (type == 2002 && member.playing.containsKey(info.streamID) && member.playerCallback != null) {
                IZegoLivePlayerCallback player = member.playerCallback;
                member.handler.post(() -> player.onPlayStateUpdate(1, info.streamID));
            }
        }
    }
}
