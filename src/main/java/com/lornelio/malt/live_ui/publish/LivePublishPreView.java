/*
 * Hosts a camera preview backed by a LiveRoomManager. startRoom tears down any earlier manager,
 * builds a new one and starts SDK init; the result arrives later in onRoomCreated. On success that
 * callback sends state 1 to the registered callback; on failure it logs and toasts the error code.
 * startPreview resets the default config and renders into the inflated TextureView. releaseRoom
 * stops preview and uninitializes the SDK.
 */
package com.lornelio.malt.live_ui.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.live_lib.LiveRoomManager;
import com.lornelio.malt.live_lib.callback.LiveStateCallback;
import com.lornelio.malt.live_lib.utils.LiveLogger;
import com.lornelio.malt.live_ui.R;

public class LivePublishPreView extends FrameLayout {

    private LiveRoomManager liveRoom;
    private LiveStateCallback listener;
    private TextureView textureView;
    private Context context;

    public LivePublishPreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_textureview, this);
        textureView = view.findViewById(R.id.textureView);
    }


    /**
     * The earlier manager is released first so its preview and SDK session are shut down before
     * the replacement is initialized.
     */
    public void startRoom(long appId, byte[] token, boolean isTestEnv) {
        releaseRoom();
        liveRoom = new LiveRoomManager();
        this.liveRoom.initSdk(appId, token, isTestEnv, this::onRoomCreated);

    }

    /**
     * Only a zero code reaches the listener; on failure the listener hears nothing, and the code
     * appears only in the log and a short toast.
     */
    private void onRoomCreated(int errCode) {
        if (errCode == 0) {
            LiveLogger.getInstance().info(context.getClass(), "初始化房间成功");
            if (listener != null) {
                this.listener.onLiveStateChanged(1);
            }
        } else {
            LiveLogger.getInstance().info(context.getClass(), "初始化房间失败 错误码 : %d", errCode);
            Toast.makeText(context, String.format("初始化房间失败 错误码 : %d", errCode), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Precondition: startRoom must have run, since liveRoom is null until then.
     */
    public void startPreview() {
        this.liveRoom.resetDefaultConfig();
        liveRoom.startPreview(textureView);
    }

    public LiveRoomManager getLiveRoom() {
        return this.liveRoom;
    }

    public void releaseRoom() {
        if (this.liveRoom != null) {
            liveRoom.stopPreview();
            liveRoom.unInitSdk();
        }
    }

    public void setOnPublishListener(LiveStateCallback listener) {
        this.listener = listener;
    }
}
